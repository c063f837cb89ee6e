/*
 * Shows a three-column grid of sports under category headers, lets the user search it, set a skill
 * level per sport in a bottom sheet, and send the chosen sports and skills to the backend.
 * onCreate wires the views, stores the user id and starts sportListPagination, whose first page
 * fills loadedSportList and DataConstants.sportList before updateAdapter shows them. Typing two or
 * more characters in search_et schedules SearchSportFromServer after a 700 ms pause, and clearing
 * the box reloads or refills the grid. The adapter reports selections back through
 * SportSelectionCallBack and OnSportClick, and Continue posts SportModel's temporary selection
 * through SignUpSelectedSports, whose outcome depends on callType. The tasks read post_url and
 * post_value from fields, so those must be set just before each execute().
 */
package com.ss.sportido.activity.mySports;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ss.sportido.R;
import com.ss.sportido.activity.chatGroups.GroupModel;
import com.ss.sportido.activity.chatGroups.GroupSuggestionActivity;
import com.ss.sportido.activity.eventsFeed.PaidEvent.SportidoEventLanding;
import com.ss.sportido.activity.eventsFeed.UserEventLanding;
import com.ss.sportido.activity.home.HomeActivity;
import com.ss.sportido.activity.location.SignUpLocalityActivity;
import com.ss.sportido.activity.playersFeed.PlayersProfile;
import com.ss.sportido.activity.servicesFeed.FitnessQuestionsActivity;
import com.ss.sportido.activity.servicesFeed.booking.SubTypeModel;
import com.ss.sportido.activity.servicesFeed.serviceSlot.ServiceSlotListActivity;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.backThreadServices.DownloadService;
import com.ss.sportido.callbacks.UpdateSportText;
import com.ss.sportido.constants.DataConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.dataParsing.DataExchangeWithBackend;
import com.ss.sportido.models.EventModel;
import com.ss.sportido.models.SportModel;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.CustomAlert;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own tab listener, click listener and adapter callback (UpdateSportText), so
 * each adapter is built with this activity passed as both the context and the callback.
 */
public class SelectSportActivity extends Activity implements TabHost.OnTabChangeListener, UpdateSportText, View.OnClickListener {
    /**
     * Request code checked in onActivityResult, where a result of 1 under it reloads page 1 of the
     * sport list.
     */
    private static int SPORT_NAME_FILTER = 101;
    SportModel sportModel = new SportModel();
    /**
     * Holds only the user id, which SignUpWithSelectedSports puts in the request body.
     */
    UserModel userModel = new UserModel();
    private TabHost mTabHost;
    /**
     * Used by getSuggestedGroups. The other AsyncTasks below keep their own response field, so
     * overlapping requests each read their own answer.
     */
    private JSONObject jsonObj;
    /**
     * Request address and form body shared with the AsyncTasks; each caller assigns them on the UI
     * thread just before execute(), and the task reads them in doInBackground.
     */
    private String post_url;
    private String post_value;
    private RecyclerView sportRecyclerView;
    UserPreferences pref;
    private TextView headtext, welcome_head_txt;
    private ProgressDialog progress;
    /**
     * Latched true by loadSportListForSelection once the fresh list is found empty, and never
     * reset in this class.
     */
    private boolean AddBoolean = false;
    private SelectSportAdapter adapter;
    /**
     * The user's current sports from SportModel.getList(), which loadSportListForSelection uses to
     * drop those sports from the offer by name.
     */
    private ArrayList<SportModel> List = new ArrayList<>();
    private ArrayList<SportModel> mainList = new ArrayList<>();
    /**
     * Headers and sports gathered by sportListPagination. Page 1 publishes this same object as
     * DataConstants.sportList, so clearing it before a reload also empties the shared cache until
     * the new response arrives.
     */
    private ArrayList<SportModel> loadedSportList = new ArrayList<>();
    /**
     * callType comes from the "AddSport" extra. The values compared are SignUpSportAdd,
     * AlternateSignUpSportAdd, AddSportClicked and AddSportCall, and they pick the heading, the
     * filtering, the analytics events and where the screen goes after a successful submit.
     */
    private String categoryFilter, callType;
    private GridLayoutManager gridLayoutManager;
    private EditText sportSearch_et, search_et;
    private SearchView searchView;
    private Context mContext;
    private ArrayList<String> categoryFilterList = new ArrayList<>();
    private ImageView topStrip_img;
    private TextView sub_heading_txt, result_txt;
    private ImageView back_imgBtn;
    private TextView tv_sport_name;
    private ImageView img_close_bs, img_sport_info;
    private RelativeLayout rl_sport_bs;
    private BottomSheetBehavior bottomSheetBehavior;
    private RadioButton rb_beginner, rb_intermediate, rb_advanced, rb_pro;
    private TextView tvContinue;
    private View bottom_sheet_bg;
    private String TAG = "SelectSportActivity";
    /**
     * Holds the pending delayed search; every text change cancels it, so only the text left after
     * a 700 ms pause is searched.
     */
    private Timer searchTimer;
    private String DEFAULT_SPORT_CAT = "Popular";
    /**
     * page_no is reset to 1 for every fresh load. noMoreData blocks customLoadMoreDataFromApi
     * while a request runs, and also after a later page leaves loadedSportList empty.
     */
    private int page_no = 1;
    private Boolean noMoreData = false;

    //Select Sport Tab coding
    private static void AddTab(SelectSportActivity activity, TabHost tabHost, TabHost.TabSpec tabSpec) {
        // Every tab gets an empty placeholder view from TabFactory. The tabs only select a
        // category, while the sports always show in the shared RecyclerView.
        tabSpec.setContent(activity.new TabFactory(activity));
        tabHost.addTab(tabSpec);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_selectsport_new);
        //Initialise all components
        initElements();
        Utilities.ChangeStatusBarHome(SelectSportActivity.this);
        // mContext must be set here, before the deep-link code below, because getIntentWhereToGo
        // builds the providersubtype intent with mContext.
        mContext = this;


        //getting user pref and current user id :
        pref = new UserPreferences(SelectSportActivity.this);
        // When preferences have no user id yet, the one passed as the "user_id" extra is saved
        // first. Both branches end with userModel holding the stored id.
        if (pref.getUserId() == null) {
            pref.setUserId(getIntent().getStringExtra("user_id"));
            userModel.setUser_id(pref.getUserId());
        } else {
            userModel.setUser_id(pref.getUserId());
        }

        // Must come before initiateSportList, because the sportListPagination constructor calls
        // getCategoryFilter().equalsIgnoreCase and would throw on a null filter.
        setCategoryFilter(DEFAULT_SPORT_CAT);
        //Progress bar
        progress = CustomProgressBar.createNonCancelableProgressDialog(SelectSportActivity.this);
        // The dialog is created once and hidden at once; the AsyncTasks later show and dismiss
        // this same instance.
        progress.dismiss();
        try {
            // A missing extra leaves callType null, so changeHeading sets no text and
            // fillSportAdapter shows every cached sport unfiltered.
            callType = getIntent().getStringExtra("AddSport");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        sportRecyclerView.setHasFixedSize(true);

        //grid layout manager to show as grid(bubble)
        gridLayoutManager = new GridLayoutManager(SelectSportActivity.this, 3);
        // Three columns: the span lookup in updateAdapter makes a header take all 3 and each sport
        // 1.
        sportRecyclerView.setLayoutManager(gridLayoutManager);

        //Load the list of sports
        initiateSportList();

        welcome_head_txt = findViewById(R.id.welcome_head_txt);
        changeHeading();

        result_txt = findViewById(R.id.result_txt);
        result_txt.setVisibility(View.GONE);
        searchView = findViewById(R.id.search);
        search_et = findViewById(R.id.search_editText);
        // search_src_text is the EditText inside the appcompat SearchView, and it is restyled
        // white here. The second hint colour call replaces the first.
        sportSearch_et = searchView.findViewById(R.id.search_src_text);
        sportSearch_et.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
        sportSearch_et.setHintTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
        sportSearch_et.setHint("Search");
        sportSearch_et.setHintTextColor(ContextCompat.getColor(getApplicationContext(), R.color.whiteTranslucent));
        // Expanding the search box hides the heading and the strip; onClose below restores them.
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Search icon onClick listener by default
                headtext.setVisibility(View.GONE);
                topStrip_img.setVisibility(View.GONE);
            }
        });


        // Closing restores the header and jumps back to the first tab. Returning false leaves
        // SearchView to do its own close handling.
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                //When close SearchView -- full text should be visible
                headtext.setVisibility(View.VISIBLE);
                topStrip_img.setVisibility(View.VISIBLE);
                if (mTabHost != null) {
                    mTabHost.setCurrentTab(0);
                }

                return false;
            }
        });


        // search_et is a separate field from the SearchView text, and only this one drives the
        // server search and the reloads.
        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cancelling on every keystroke restarts the 700 ms delay. Example: typing "te"
                // and then "ten" quickly schedules a search for "te", cancels it on the next key,
                // and sends only "ten".
                if (searchTimer != null) {
                    searchTimer.cancel();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Needs at least two characters. The text is lowercased into a final copy, so the
                // timer searches exactly what was typed when the search was scheduled.
                if (search_et.getText().toString().length() > 1) {
                    final String text = search_et.getText().toString().toLowerCase(Locale.getDefault());

                    searchTimer = new Timer();
                    // The TimerTask runs on the Timer's own background thread, not on the UI
                    // thread.
                    searchTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (text.length() > 1) {
                                SearchSport(text);
                            }
                        }
                    }, 700); // 700ms delay before the search runs
                } else if (search_et.getText().toString().length() == 0 && "SignUpSportAdd".equalsIgnoreCase(callType)) {
                    // In both sign-up flows an emptied box reloads page 1 of the default category
                    // from the server. loadedSportList is cleared first so the sports are not
                    // listed twice.
                    progress.show();
                    setCategoryFilter(DEFAULT_SPORT_CAT);
                    page_no = 1;
                    loadedSportList.clear();
                    new sportListPagination(String.valueOf(page_no), getCategoryFilter()).execute();
                } else if (search_et.getText().toString().length() == 0 && "AlternateSignUpSportAdd".equalsIgnoreCase(callType)) {
                    progress.show();
                    setCategoryFilter(DEFAULT_SPORT_CAT);
                    page_no = 1;
                    loadedSportList.clear();
                    new sportListPagination(String.valueOf(page_no), getCategoryFilter()).execute();

                } else {
                    // Otherwise (one character, or an empty box outside sign-up) the grid is
                    // rebuilt from the cached DataConstants.sportList without a request, and
                    // result_txt is hidden.
                    fillSportAdapter();
                    setCategoryFilter(DEFAULT_SPORT_CAT);
                    result_txt.setVisibility(View.GONE);
                }
            }
        });

        /*Deeplink*/
        try {
            // Intent extras, such as a push payload, may carry a deep-link key. getIntentWhereToGo
            // returns null when none is present, and then nothing is started.
            if (getIntent().getExtras() != null) {
                Intent intentDeepLink = getIntentWhereToGo(getIntent().getExtras());
                if (intentDeepLink != null) {
                    this.startActivity(intentDeepLink);
                }
                Log.d(TAG, "Push notification deep link call");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Link data parked in DataConstants.shareJsonData is checked on its own, so if both
        // sources match, two screens are started in turn.
        try {
            if (DataConstants.shareJsonData != null) {
                Intent intentDeepLink = getIntentWhereToGo(DataConstants.shareJsonData);
                if (intentDeepLink != null) {
                    this.startActivity(intentDeepLink);
                }
                Log.d(TAG, "Branch deep link call");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Both sign-up flows hide the back button and log a screen-view analytics event named for
        // the flow.
        if (callType != null) {
            if (callType.equalsIgnoreCase("SignUpSportAdd")) {
                back_imgBtn.setVisibility(View.GONE);
                AddAnalytics.addFireBaseAppsFlyerEvent(SelectSportActivity.this, "View_sportsadd_signup", "");

            } else if (callType.equalsIgnoreCase("AlternateSignUpSportAdd")) {
                back_imgBtn.setVisibility(View.GONE);
                AddAnalytics.addFireBaseAppsFlyerEvent(SelectSportActivity.this, "View_altsignup_sportsadd", "");

            }
        }
    }

    /**
     * With a null callType no text is set and the layout's own heading stays. Both sign-up types
     * share the welcome text, and every other type gets the add-sport text.
     */
    private void changeHeading() {
        if (callType != null) {
            if (callType.equalsIgnoreCase("SignUpSportAdd")) {
                welcome_head_txt.setText(getString(R.string.welcome_to_sportido));
            } else if (callType.equalsIgnoreCase("AlternateSignUpSportAdd")) {
                welcome_head_txt.setText(getString(R.string.welcome_to_sportido));
            } else {
                welcome_head_txt.setText(getString(R.string.sportido_add_sport));
            }
        }
    }

    /**
     * Keys are tried in a fixed order (eventid, playerid, providersubtype, fitnesstrainer, then
     * the last event key) and the first one present wins. Example: a bundle with both eventid and
     * playerid opens only the event screen. Each intent is given FLAG_ACTIVITY_NEW_TASK.
     */
    private Intent getIntentWhereToGo(Bundle extra) {
        Intent intentDeepLink = null;
        if (extra.containsKey("eventid")) {
            EventModel eventModel = new EventModel();
            // get() returns the raw stored object, and toString() turns it into a String whatever
            // type was stored, such as a number.
            eventModel.setEvent_id(extra.get("eventid").toString());
            intentDeepLink = new Intent(this, UserEventLanding.class);
            intentDeepLink.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentDeepLink.putExtra("EventModel", eventModel);
        } else if (extra.containsKey("playerid")) {
            intentDeepLink = new Intent(this, PlayersProfile.class);
            intentDeepLink.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentDeepLink.putExtra("Player_id", extra.get("playerid").toString());
        } else if (extra.containsKey("providersubtype")) {
            intentDeepLink = new Intent(mContext, ServiceSlotListActivity.class);
            intentDeepLink.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The subtype model carries only the id; its second argument is passed as null.
            intentDeepLink.putExtra("SUBTYPE_MODEL", new SubTypeModel(extra.get("providersubtype").toString(), null));
        } else if (extra.containsKey("fitnesstrainer")) {
            intentDeepLink = new Intent(this, FitnessQuestionsActivity.class);
            intentDeepLink.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (extra.containsKey("sportidoeventid")) {
            EventModel eventModel = new EventModel();
            eventModel.setEvent_id(extra.get("sportidoeventid").toString());
            intentDeepLink = new Intent(this, SportidoEventLanding.class);
            intentDeepLink.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentDeepLink.putExtra("EventModel", eventModel);
        }
        return intentDeepLink;
    }

    /**
     * Uses the same key order as the Bundle version. isNull is true both for an absent key and for
     * a JSON null, so either one skips that key. A JSONException is printed, and the intent built
     * so far, possibly null, is returned.
     */
    private Intent getIntentWhereToGo(JSONObject extra) {
        Intent intentDeepLink = null;
        try {
            if (!extra.isNull("eventid")) {
                EventModel eventModel = new EventModel();
                eventModel.setEvent_id(extra.getString("eventid"));
                intentDeepLink = new Intent(this, UserEventLanding.class);
                intentDeepLink.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentDeepLink.putExtra("EventModel", eventModel);
            } else if (!extra.isNull("playerid")) {
                intentDeepLink = new Intent(this, PlayersProfile.class);
                intentDeepLink.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentDeepLink.putExtra("Player_id", extra.getString("playerid"));
            } else if (!extra.isNull("providersubtype")) {
                intentDeepLink = new Intent(mContext, ServiceSlotListActivity.class);
                intentDeepLink.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentDeepLink.putExtra("SUBTYPE_MODEL", new SubTypeModel(extra.get("providersubtype").toString(), null));
            } else if (!extra.isNull("fitnesstrainer")) {
                intentDeepLink = new Intent(this, FitnessQuestionsActivity.class);
                intentDeepLink.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else if (!extra.isNull("sportidoeventid")) {
                EventModel eventModel = new EventModel();
                eventModel.setEvent_id(extra.get("sportidoeventid").toString());
                intentDeepLink = new Intent(this, SportidoEventLanding.class);
                intentDeepLink.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentDeepLink.putExtra("EventModel", eventModel);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return intentDeepLink;
    }

        /*function to initialise all components*/

    private void initElements() {
        // Looks up the views and wires the listeners. It has to run after setContentView, and
        // onCreate relies on it before touching sportRecyclerView.
        sportRecyclerView = findViewById(R.id.rv);
        headtext = findViewById(R.id.headText);
        topStrip_img = findViewById(R.id.topStrip);
        tvContinue = findViewById(R.id.tv_selectSportContinue);
        tvContinue.setOnClickListener(continueClickListener);
        // Placeholder label until the adapter reports a count through SportSelectionCallBack.
        tvContinue.setText("Select at least 1 Sport");
        back_imgBtn = findViewById(R.id.backBtn);
        if (back_imgBtn != null) {
            back_imgBtn.setOnClickListener(this);
        }
        // The skill sheet starts hidden and is opened only by OnSportClick.
        bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.skill_bottom_sheet_));
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        rl_sport_bs = findViewById(R.id.rl_sport_bs);
        rl_sport_bs.setOnClickListener(this);
        tv_sport_name = findViewById(R.id.tv_sport_name);
        img_close_bs = findViewById(R.id.img_close_bs);
        img_close_bs.setOnClickListener(this);
        img_sport_info = findViewById(R.id.img_sport_info);
        img_sport_info.setOnClickListener(this);

        rb_beginner = findViewById(R.id.rb_beginner_);
        // These listeners route to onClick until OnSportClick replaces each one with a lambda
        // bound to the tapped position.
        rb_beginner.setOnClickListener(this);
        rb_intermediate = findViewById(R.id.rb_intermediate_);
        rb_intermediate.setOnClickListener(this);
        rb_advanced = findViewById(R.id.rb_advanced_);
        rb_advanced.setOnClickListener(this);
        rb_pro = findViewById(R.id.rb_pro_);
        rb_pro.setOnClickListener(this);
        bottom_sheet_bg = findViewById(R.id.bottom_sheet_bg);
        bottom_sheet_bg.setOnClickListener(this);

        // Keeps the dim background in step with the sheet: the hidden state removes it and any
        // slide shows it. The expanded, settling and dragging states are set back to expanded.
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View view, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        bottom_sheet_bg.setVisibility(View.GONE);
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        break;
                    case BottomSheetBehavior.STATE_DRAGGING:
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        break;
                }
            }

            @Override
            public void onSlide(View view, float v) {
                bottom_sheet_bg.setVisibility(View.VISIBLE);
            }
        });
    }

    /*Initiate call to get list of sports available*/
    private void initiateSportList() {
        //getting list of Sports available
        try {
            // The dialog is shown before the task starts, and any exception while launching the
            // task is printed rather than thrown.
            progress.show();
            new sportListPagination(String.valueOf(page_no), getCategoryFilter()).execute();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds one tab per category and listens for tab changes
     *
     * @param categoryList category names used as tab tags and labels
     */
    private void initialiseTabHost(ArrayList<String> categoryList) {
        // setup() is required before tabs are added to a TabHost found by id. clearAllTabs makes a
        // repeated call rebuild the tabs instead of appending duplicates.
        mTabHost = findViewById(android.R.id.tabhost);
        mTabHost.setup();
        mTabHost.clearAllTabs();
        try {
            for (String category : categoryList) {
                // The tag and the label are both the category name, so onTabChanged receives the
                // name itself and uses it directly as the filter.
                AddTab(this, mTabHost, mTabHost.newTabSpec(category).setIndicator(category));
            }
            // Colours the tab that starts out selected; the change listener is attached only after
            // all tabs exist.
            setTabSelectionChange(mTabHost);
            mTabHost.setOnTabChangedListener(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Each tab switch starts a fresh page-1 load for that category and then recolours the tabs.
     * Any failure is printed, and the tab stays switched.
     */
    @Override
    public void onTabChanged(String tabId) {
        try {
            setCategoryFilter(tabId);
            CallFreshSportWithCategory();
            setTabSelectionChange(mTabHost);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Set the tab selection change for onTabChange call
     *
     * @param mTabHost current tabhost
     */
    private void setTabSelectionChange(TabHost mTabHost) {
        try {
            // First paints every tab as unselected, then repaints the current one, so exactly one
            // tab shows the selected colour and background. Only a missing resource is caught
            // here.
            for (int i = 0; i < mTabHost.getTabWidget().getChildCount(); i++) {
                TextView tv = mTabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
                tv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.info_text_color));
                mTabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.tab_unselected);
                tv.setPadding(5, 0, 5, 0);

            }
            TextView tv = mTabHost.getCurrentTabView().findViewById(android.R.id.title);
            tv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.AppThemeBlue));
            mTabHost.getTabWidget().getChildAt(mTabHost.getCurrentTab()).setBackgroundResource(R.drawable.tab_selector);
            tv.setPadding(5, 0, 5, 0);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * load list of sports from sportList object for user selection
     */
    private void loadSportListForSelection() {
        try {
            // Once the fresh list is found empty the flag latches, and every later call rebuilds
            // the fresh list as new SportModel copies of DataConstants.sportList, leaving the
            // cached objects untouched.
            if (SportModel.getFreshSportList().size() == 0) {
                AddBoolean = true;
            }
            if (AddBoolean) {
                ArrayList<SportModel> list = new ArrayList<>();
                if (DataConstants.sportList != null && DataConstants.sportList.size() > 0) {
                    for (int i = 0; i < DataConstants.sportList.size(); i++) {
                        SportModel data = new SportModel();
                        data.setSport_Name(DataConstants.sportList.get(i).getSport_Name());
                        data.setSport_id(DataConstants.sportList.get(i).getSport_id());
                        data.setSport_category(DataConstants.sportList.get(i).getSport_category());
                        data.setSportsImage(DataConstants.sportList.get(i).getSportsImage());
                        data.setSportsPopularityPoints(DataConstants.sportList.get(i).getSportsPopularityPoints());
                        data.setSport_Description(DataConstants.sportList.get(i).getSport_Description());
                        list.add(data);
                    }
                    SportModel.setFreshSportList(list);
                }
            }

            // With a "sport_list" extra, the user's current sports are removed from the fresh list
            // by case-insensitive name before it is shown. Without that extra, the cached list is
            // shown through fillSportAdapter.
            if (getIntent().getStringExtra("sport_list") != null) {
                mainList = SportModel.getFreshSportList();
                List = SportModel.getList();
                if (List != null && List.size() >= 0) {
                    for (int i = 0; i < List.size(); i++) {
                        String checkName = List.get(i).getSport_Name();
                        for (int j = 0; j < mainList.size(); j++) {
                            if (checkName.equalsIgnoreCase(mainList.get(j).getSport_Name())) {
                                mainList.remove(j);
                            }
                        }
                    }
                }
                updateAdapter(mainList);
            } else {
                fillSportAdapter();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds a new adapter on every call rather than updating the old one. The span lookup reads
     * the adapter field, so it follows whichever adapter is current. Example: a header followed by
     * five sports fills one full row, then a row of three and a row of two.
     */
    private void updateAdapter(ArrayList<SportModel> list) {
        adapter = new SelectSportAdapter(SelectSportActivity.this, list.size(), SelectSportActivity.this, list);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter != null) {
                    // view type 0 is a category header spanning the row, 1 is a sport item
                    switch (adapter.getItemViewType(position)) {
                        case 0:
                            return 3;
                        case 1:
                            return 1;
                        default:
                            return -1;
                    }
                }
                return -1;
            }
        });
        sportRecyclerView.setAdapter(adapter);
    }

    /**
     * Returns false for the my_sports header, or for a sport whose id matches one of the user's
     * sports; otherwise it returns true. The header check sits inside the loop, so with an empty
     * mysportList even that header counts as available, and a null list throws inside the try and
     * also gives true.
     */
    private boolean isSportAvailable(SportModel sport) {
        try {
            for (SportModel model : DataConstants.mysportList) {

                if (sport.getSport_category().equalsIgnoreCase("my_sports")) {
                    return false;
                } else if (sport.getSport_id() != null && sport.getSport_id().equalsIgnoreCase(model.getSport_id())) {
                    return false;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return true;
    }

    /**
     * With a callType, the cached list is filtered through isSportAvailable; without one it is
     * shown whole. A null or empty cache leaves the current adapter untouched.
     */
    private void fillSportAdapter() {
        if (DataConstants.sportList != null && DataConstants.sportList.size() > 0) {
            ArrayList<SportModel> list = new ArrayList<>();
            for (SportModel sport : DataConstants.sportList) {
                if (callType != null) {
                    if (isSportAvailable(sport)) {
                        list.add(sport);
                    }
                } else {
                    list.add(sport);
                }
            }
            updateAdapter(list);
        }
    }

    public String getCategoryFilter() {
        return categoryFilter;
    }

    public void setCategoryFilter(String categoryFilter) {
        this.categoryFilter = categoryFilter;
    }

    /**
     * Shows loadedSportList and does nothing when it is empty. The "Top N" count includes header
     * rows: 3 headers and 20 sports give "Top 23 Sports", although that text stays hidden.
     */
    private void fillSportAdapterPagination() {
        if (loadedSportList.size() > 0) {

            updateAdapter(loadedSportList);
            if (search_et.getText().toString().isEmpty()) {
                result_txt.setText("Top " + loadedSportList.size() + " Sports");
                result_txt.setVisibility(View.GONE);
            } else {
                result_txt.setText("Showing result for " + "\"" + search_et.getText().toString() + "\" " );
                result_txt.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Continue submits only when SportModel's temporary list holds between 1 and 20 sports; 21
     * selections show the limit toast and nothing is sent. The sign-up analytics event is logged
     * right after the request is launched, before its result is known.
     */
    private View.OnClickListener continueClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (SportModel.getTempSportList().size() > 0) {
                if (SportModel.getTempSportList().size() <= 20) {
                    SignUpWithSelectedSports(SportModel.getTempSportList());
                    if (callType != null) {
                        if (callType.equalsIgnoreCase("SignUpSportAdd")) {
                            AddAnalytics.addFireBaseAppsFlyerEvent(SelectSportActivity.this,
                                    "View_sportsadd_fbsignup", new HashMap<String, Object>() {
                                        {
                                            put("player_id", pref.getUserId());
                                        }
                                    });
                        } else if (callType.equalsIgnoreCase("AlternateSignUpSportAdd")) {
                            AddAnalytics.addFireBaseAppsFlyerEvent(SelectSportActivity.this,
                                    "View_sportsadd_altsignup", new HashMap<String, Object>() {
                                        {
                                            put("player_id", pref.getUserId());
                                        }
                                    });
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Select up to only 20 sports here. \n" +
                            "We’ll introduce you to a few more along your journey!", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getApplicationContext(), "Select at least one sport to continue!",
                        Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * noMoreData works as a guard: it is set before the request, so repeated calls do nothing
     * until onPostExecute clears it. Any page string other than "1" makes onPostExecute append the
     * "list" array instead of rebuilding the categories. Example: offset 1 requests page "2".
     */
    private void customLoadMoreDataFromApi(int offset, int page) {
        if (!noMoreData) {
            progress.show();
            noMoreData = true;
            new sportListPagination(String.valueOf(offset + 1), getCategoryFilter()).execute();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog here keeps its window from outliving the activity when a task is
        // still showing it.
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }

    /**
     * For each of the user's sports, the first name match in the fresh list is removed through
     * SportModel.DeleteMainListValue, and the break stops after that one match. The list read
     * before the deletions is then stored back as the fresh list.
     */
    private void RemoveSelectedSports() {
        ArrayList<SportModel> list = new ArrayList<>();
        ArrayList<SportModel> cleanList = new ArrayList<>();
        list = SportModel.getList();
        cleanList = SportModel.getFreshSportList();
        for (int i = 0; i < list.size(); i++) {
            String sportName = list.get(i).getSportName();
            for (int j = 0; j < cleanList.size(); j++) {
                if (sportName.equalsIgnoreCase(cleanList.get(j).getSport_Name())) {
                    SportModel.DeleteMainListValue(j);
                    break;
                }
            }
        }
        SportModel.setFreshSportList(cleanList);
    }

    /**
     * Called by the adapter with the current selection count. Example: 3 gives "Continue (3)" on
     * the red background, and 0 restores the grey prompt. The limits themselves are checked only
     * by continueClickListener.
     */
    @Override
    public void SportSelectionCallBack(int sportSelected) {
        if (sportSelected == 0) {
            tvContinue.setText("Select at least 1 Sport");
            tvContinue.setBackgroundColor(ContextCompat.getColor(mContext, R.color.light_gray_v3));
        } else {
            tvContinue.setText(String.format("Continue (%s)", String.valueOf(sportSelected)));
            tvContinue.setBackgroundColor(ContextCompat.getColor(mContext, R.color.AppThemeRed));
        }
    }

    /**
     * Each tap reopens the sheet with all four levels unchecked and rebinds the radio buttons to
     * this position, so a choice always writes to the sport tapped last. The levels map to 1
     * beginner, 2 intermediate, 3 advanced and 4 pro.
     */
    @Override
    public void OnSportClick(int position, SportModel sport) {
        Utilities.hide_keyboard(SelectSportActivity.this);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottom_sheet_bg.setVisibility(View.VISIBLE);
        tv_sport_name.setText(sport.getSport_Name());
        rb_beginner.setChecked(false);
        rb_intermediate.setChecked(false);
        rb_advanced.setChecked(false);
        rb_pro.setChecked(false);
        rb_beginner.setOnClickListener(view -> {
            hideBottomSheet();
            adapter.updateSkill(position, 1);
        });
        rb_intermediate.setOnClickListener(view -> {
            hideBottomSheet();
            adapter.updateSkill(position, 2);
        });
        rb_advanced.setOnClickListener(view -> {
            hideBottomSheet();
            adapter.updateSkill(position, 3);
        });
        rb_pro.setOnClickListener(view -> {
            hideBottomSheet();
            adapter.updateSkill(position, 4);
        });
    }

    /**
     * Hides both the sheet and the dim background together, without waiting for the sheet
     * callback.
     */
    private void hideBottomSheet() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        bottom_sheet_bg.setVisibility(View.GONE);
    }

    /**
     * Views are told apart by id. The skill row shows a short alert about skill levels, and the
     * four radio buttons stop reaching this method once OnSportClick has rebound them.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == back_imgBtn.getId()) {
            onBackPressed();
        } else if (view.getId() == img_close_bs.getId()) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            bottom_sheet_bg.setVisibility(View.GONE);
        } else if (view.getId() == img_sport_info.getId()) {
            // the info icon has no action
        } else if (view.getId() == rl_sport_bs.getId()) {
            CustomAlert.getAlert("Your skill level helps us match you with other players that have a similar skill level.", mContext);
        }
    }

    /**
     * The key goes into the URL path rather than the body. post_url is set before the task starts
     * because its doInBackground reads that field.
     */
    private void SearchSport(String search_key) {
        if (!search_key.isEmpty()) {
            post_url = Utilities.removeSpaceForUrl("http://api.example/sports/search/" + search_key);
            new SearchSportFromServer().execute(search_key);
        }
    }

    /**
     * Get the Result of the page user is navigating
     *
     * @param requestCode call request code send from onCreate
     * @param resultCode  Result code send from Individual Activity
     * @param data        Data from Individual activity
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only resultCode 1 counts as success for either request. Under SPORT_NAME_FILTER the list
        // is rebuilt from page 1 with categoryFilterList cleared; the other request code submits
        // the list returned in "player_selected_sport_list".
        if (requestCode == SPORT_NAME_FILTER) {
            if (resultCode == 1) {
                String sport_category = data.getStringExtra("Category");
                progress.show();
                page_no = 1;
                loadedSportList.clear();
                categoryFilterList.clear();
                new sportListPagination(String.valueOf(page_no), getCategoryFilter()).execute();
            }
        } else if (requestCode == 913) {
            if (resultCode == 1) {
                SignUpWithSelectedSports((ArrayList<SportModel>) data.getSerializableExtra("player_selected_sport_list"));
            }
        }
    }

    /**
     * Resets paging completely, including noMoreData, before loading page 1 for the current
     * filter.
     */
    private void CallFreshSportWithCategory() {
        progress.show();
        page_no = 1;
        loadedSportList.clear();
        noMoreData = false;
        new sportListPagination(String.valueOf(page_no), getCategoryFilter()).execute();
    }

    /**
     * Joins the ids and the skills in the same order, so the n-th skill belongs to the n-th sport.
     * Example: ids 4 and 9 with skills 2 and 1 give "player_id=U&sport=4,9&skill=2,1". With an
     * empty list, the add-sport flows return result 1 carrying false, the other flows get a toast,
     * and a null callType does nothing.
     */
    private void SignUpWithSelectedSports(ArrayList<SportModel> final_list) {
        if (final_list.size() > 0) {
            StringBuilder sports_string = new StringBuilder();
            StringBuilder skill_string = new StringBuilder();
            post_url = "http://api.example/player/addSports";
            post_value = "player_id=" + userModel.getUser_id();

            for (int i = 0; i < final_list.size(); i++) {
                if (i == 0) {
                    // The first element starts each builder and later ones are prefixed with a
                    // comma, so neither string begins with a comma.
                    sports_string = new StringBuilder(final_list.get(i).getSport_id());
                    skill_string = new StringBuilder(final_list.get(i).getSportSkill());
                } else {
                    sports_string.append(",").append(final_list.get(i).getSport_id());
                    skill_string.append(",").append(final_list.get(i).getSportSkill());
                }
            }
            post_value = post_value + "&sport=" + sports_string + "&skill=" + skill_string;
            new SignUpSelectedSports().execute();
        } else {
            if (callType != null) {
                if (callType.equalsIgnoreCase("AddSportClicked") || callType.equalsIgnoreCase("AddSportCall")) {
                    Intent intent = new Intent();
                    intent.putExtra("AddSportResult", false);
                    setResult(1, intent);
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "Please select at-least one sport.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * A back press first closes an open skill sheet. Only when the sheet is not expanded does it
     * finish and clear the temporary selection, so the next visit starts with nothing chosen.
     */
    @Override
    public void onBackPressed() {
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            bottom_sheet_bg.setVisibility(View.GONE);
        } else {
            finish();
            SportModel.setTempSportList(new ArrayList<>());
        }
    }

    /**
     * Sets result 1 with a result Intent holding (boolean) true and finishes
     */
    private void setResult() {
        Intent intent = new Intent();
        // Boolean value for Result Intent status
        intent.putExtra("AddSportResult", true);
        setResult(1, intent);
        finish();
    }

    /**
     * Builds a header row with no id. "my_sports" becomes "My Sports", and any other type gets "
     * Sports" appended in both fields, so "Indoor" becomes "Indoor Sports".
     */
    private SportModel getSportCategory(String type) {
        SportModel tempSport = new SportModel();
        if (type.equalsIgnoreCase("my_sports")) {
            tempSport.setSportMainCategory("My Sports");
            tempSport.setSport_category("my_sports");
        } else {
            tempSport.setSportMainCategory(type + " Sports");
            tempSport.setSport_category(type + " Sports");
        }
        return tempSport;
    }

    /**
     * Passes callType on as "Type" and finishes, so going back from the locality screen does not
     * return here.
     */
    private void initiateLocality() {
        Intent intent = new Intent(mContext, SignUpLocalityActivity.class);
        intent.putExtra("Type", callType);
        startActivity(intent);
        finish();
    }

    /**
     * Same hand-off as initiateLocality, but to the home screen.
     */
    private void goToHomeActivity() {
        Intent intent = new Intent(mContext, HomeActivity.class);
        intent.putExtra("Type", callType);
        startActivity(intent);
        finish();
    }

    /**
     * Passes the suggested groups along with callType and, like the other hand-offs, finishes this
     * screen.
     */
    private void goToGroupSelectionActivity(ArrayList<GroupModel> groupModelArrayList) {
        Intent intent = new Intent(SelectSportActivity.this, GroupSuggestionActivity.class);
        intent.putExtra("Type", callType);
        intent.putExtra("GroupSuggested", groupModelArrayList);
        startActivity(intent);
        finish();
    }

    /*Search Sports Asynctask class*/
    public class SearchSportFromServer extends AsyncTask<String, Void, Void> {
        /**
         * Posts only the player id; the search key travels in post_url, which SearchSport sets
         * beforehand.
         */
        private JSONObject jsonObj;
        private String searchKey;

        @Override
        protected Void doInBackground(String... params) {
            // Kept only for the analytics event logged after a successful search.
            searchKey = params.length > 0 ? params[0] : null;
            WSMain serverRequest;
            try {
                serverRequest = new WSMain();
                jsonObj = serverRequest.getJsonObjectViaPostCall("player_id=" + pref.getUserId(),
                        post_url);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            ArrayList<SportModel> tempList = new ArrayList<>();
            // A null response means the request failed: the toast is shown and the current grid
            // stays as it was.
            if (jsonObj == null) {
                Toast.makeText(getApplicationContext(), "Search failed, please try again.", Toast.LENGTH_SHORT).show();
                return;
            }
            if (jsonObj != null) {
                try {
                    // Only success "1" fills tempList; any other value leaves it empty, so an
                    // empty grid is shown. Each item needs all seven keys, because getString
                    // throws on a missing key and stops parsing with only the items read so far.
                    if (jsonObj.getString("success").equalsIgnoreCase("1")) {
                        AddAnalytics.addFireBaseAppsFlyerEvent(SelectSportActivity.this, "Sport_searched", searchKey);
                        JSONArray jArray = jsonObj.getJSONArray("data");
                        for (int i = 0; i < jArray.length(); i++) {
                            SportModel tempSport = new SportModel();
                            tempSport.setSport_id(jArray.getJSONObject(i).getString("id"));
                            tempSport.setSport_Name(jArray.getJSONObject(i).getString("sport"));
                            tempSport.setSport_category(jArray.getJSONObject(i).getString("category"));
                            tempSport.setSportMainCategory(jArray.getJSONObject(i).getString("category"));
                            tempSport.setSportsImage(jArray.getJSONObject(i).getString("image"));
                            tempSport.setSportsPopularityPoints(jArray.getJSONObject(i).getString("popularity_points"));
                            tempSport.setSport_Description(jArray.getJSONObject(i).getString("description"));
                            tempList.add(tempSport);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Drops the results the user already has, matching by case-insensitive name.
            if (DataConstants.mysportList != null && DataConstants.mysportList.size() >= 0) {
                for (int i = 0; i < DataConstants.mysportList.size(); i++) {
                    String checkName = DataConstants.mysportList.get(i).getSport_Name();
                    for (int j = 0; j < tempList.size(); j++) {
                        if (checkName.equalsIgnoreCase(tempList.get(j).getSport_Name())) {
                            tempList.remove(j);
                        }
                    }
                }
            }

            // Search results are shown flat, with no header rows, in a new adapter.
            adapter = new SelectSportAdapter(SelectSportActivity.this, tempList.size(), SelectSportActivity.this, tempList);
            sportRecyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // The hidden "Top N" text counts loadedSportList, not these results. When the box has
            // text, the query is echoed back instead.
            if (search_et.getText().toString().isEmpty()) {
                result_txt.setText("Top " + loadedSportList.size() + " Sports");
                result_txt.setVisibility(View.GONE);
            } else {
                result_txt.setText("Showing result for " + "\"" + search_et.getText().toString() + "\"");
                result_txt.setVisibility(View.VISIBLE);
            }
        }
    }

    /*Sports list Asynctask class; page 1 loads all categories in one call*/
    public class sportListPagination extends AsyncTask<String, Void, Void> {

        String pageNo, sportCategory;
        private JSONObject jsonObj;


        /**
         * When the current filter is "All", the category is stored as an empty string; otherwise
         * the given one is kept. pageNo decides in onPostExecute whether the reply is read as the
         * category map or as a list to append.
         */
        public sportListPagination(String page_NO, String strCategory) {
            pageNo = page_NO;
            if (getCategoryFilter().equalsIgnoreCase("All")) {
                sportCategory = "";
            } else {
                sportCategory = strCategory;
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the shared dialog again, so a task started without a prior show still displays
            // it.
            if (progress != null) {
                progress.show();
            }
        }

        @Override
        protected Void doInBackground(String... params) {
            WSMain serverRequest;
            try {
                serverRequest = new WSMain();
                String post_url = Utilities.removeSpaceForUrl("http://api.example/my/sports/new");
                // Posts only the player id and logs the reply. On failure jsonObj stays null, and
                // onPostExecute then adds nothing.
                jsonObj = serverRequest.getJsonObjectViaPostCall("player_id=" + pref.getUserId(),
                        post_url);
                Log.d(TAG, post_url);
                Log.d(TAG, String.valueOf(jsonObj));
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                // Dismisses only while the activity is not finishing, because dismissing a dialog
                // whose window is being torn down can throw.
                if (!isFinishing() && progress != null && progress.isShowing()) {
                    progress.dismiss();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                // On page 1, data is an object keyed by category. Seven known categories are read
                // in a fixed order, and each non-empty one adds its header and then its sports;
                // Popular with two and Indoor with one give [Popular Sports, p1, p2, Indoor
                // Sports, i1]. Any other key in data is ignored.
                if (jsonObj != null && jsonObj.getString("success").equalsIgnoreCase("1")) {
                    if (pageNo.equalsIgnoreCase("1")) {
                        JSONObject sportJson = jsonObj.getJSONObject("data");

                        if (!sportJson.isNull("Popular") && sportJson.getJSONArray("Popular").length() > 0) {
                            loadedSportList.add(getSportCategory("Popular"));
                            loadedSportList.addAll(DataExchangeWithBackend.getSportsFromJson(sportJson.getJSONArray("Popular"), "Popular"));
                        }
                        if (!sportJson.isNull("Fitness") && sportJson.getJSONArray("Fitness").length() > 0) {

                            loadedSportList.add(getSportCategory("Fitness"));
                            loadedSportList.addAll(DataExchangeWithBackend.getSportsFromJson(sportJson.getJSONArray("Fitness"), "Fitness"));
                        }
                        if (!sportJson.isNull("Indoor") && sportJson.getJSONArray("Indoor").length() > 0) {
                            loadedSportList.add(getSportCategory("Indoor"));
                            loadedSportList.addAll(DataExchangeWithBackend.getSportsFromJson(sportJson.getJSONArray("Indoor"), "Indoor"));
                        }
                        if (!sportJson.isNull("Outdoor") && sportJson.getJSONArray("Outdoor").length() > 0) {
                            loadedSportList.add(getSportCategory("Outdoor"));
                            loadedSportList.addAll(DataExchangeWithBackend.getSportsFromJson(sportJson.getJSONArray("Outdoor"), "Outdoor"));
                        }
                        if (!sportJson.isNull("Adventure") && sportJson.getJSONArray("Adventure").length() > 0) {
                            loadedSportList.add(getSportCategory("Adventure"));
                            loadedSportList.addAll(DataExchangeWithBackend.getSportsFromJson(sportJson.getJSONArray("Adventure"), "Adventure"));
                        }
                        if (!sportJson.isNull("Leisure") && sportJson.getJSONArray("Leisure").length() > 0) {
                            loadedSportList.add(getSportCategory("Leisure"));
                            loadedSportList.addAll(DataExchangeWithBackend.getSportsFromJson(sportJson.getJSONArray("Leisure"), "Leisure"));
                        }
                        if (!sportJson.isNull("Other") && sportJson.getJSONArray("Other").length() > 0) {
                            loadedSportList.add(getSportCategory("Other"));
                            loadedSportList.addAll(DataExchangeWithBackend.getSportsFromJson(sportJson.getJSONArray("Other"), "Other"));
                        }

                        // Publishes this same list object, not a copy, as the app-wide cache that
                        // fillSportAdapter and loadSportListForSelection read.
                        DataConstants.sportList = loadedSportList;
                        fillSportAdapterPagination();
                    } else {
                        // Later pages append the "list" array to loadedSportList and refresh the
                        // existing adapter, so an adapter must already exist from page 1.
                        // noMoreData reopens loading whenever loadedSportList as a whole is
                        // non-empty.
                        JSONArray jArray = jsonObj.getJSONObject("data").getJSONArray("list");
                        for (int i = 0; i < jArray.length(); i++) {
                            SportModel tempSport = new SportModel();
                            tempSport.setSport_id(jArray.getJSONObject(i).getString("id"));
                            tempSport.setSport_Name(jArray.getJSONObject(i).getString("sport"));
                            tempSport.setSport_category(jArray.getJSONObject(i).getString("category"));
                            tempSport.setSportsImage(jArray.getJSONObject(i).getString("image"));
                            tempSport.setSportsPopularityPoints(jArray.getJSONObject(i).getString("popularity_points"));
                            tempSport.setSport_Description(jArray.getJSONObject(i).getString("description"));
                            loadedSportList.add(tempSport);
                        }
                        if (loadedSportList.size() > 0) {
                            adapter.notifyItemInserted(loadedSportList.size());
                            adapter.notifyDataSetChanged();
                            noMoreData = false;
                        } else {
                            noMoreData = true;
                        }

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /*Sports Selected Asynctask class*/
    private class SignUpSelectedSports extends AsyncTask<String, Void, Void> {
        private JSONObject jsonObj;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.show();
        }

        @Override
        protected Void doInBackground(String... params) {
            WSMain serverRequest;
            try {
                serverRequest = new WSMain();
                // Sends the body built by SignUpWithSelectedSports to the address
                // SignUpWithSelectedSports put in post_url.
                jsonObj = serverRequest.getJsonObjectViaPostCall(post_value, post_url);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                // For AddSportClicked and AddSportCall, the user's sports are replaced with the
                // returned data and the screen returns result 1 carrying true. The other flows
                // call DownloadService.newJoinNotify, log analytics, replace the user's sports and
                // move on to the locality screen.
                if (jsonObj != null && jsonObj.getString("success").equalsIgnoreCase("1")) {
                    if (callType != null) {
                        if (callType.equalsIgnoreCase("AddSportClicked")) {
                            // clear() empties the old list object itself, so any other holder of
                            // that object sees it empty, and only then is the field pointed at the
                            // newly parsed list.
                            DataConstants.mysportList.clear();
                            DataConstants.mysportList = DataExchangeWithBackend.getMySportsFromJson(jsonObj.getJSONArray("data"));
                            AddAnalytics.addFireBaseAppsFlyerEvent(SelectSportActivity.this, "Sportsadded_later", post_value);
                            setResult();
                        } else if (callType.equalsIgnoreCase("AddSportCall")) {
                            DataConstants.mysportList.clear();
                            DataConstants.mysportList = DataExchangeWithBackend.getMySportsFromJson(jsonObj.getJSONArray("data"));
                            AddAnalytics.addFireBaseAppsFlyerEvent(SelectSportActivity.this, "Sportsadded_later", post_value);
                            setResult();
                        } else {
                            DownloadService.newJoinNotify(SelectSportActivity.this, pref.getUserId());
                            if (callType.equalsIgnoreCase("SignUpSportAdd")) {
                                AddAnalytics.addFireBaseAppsFlyerEvent(SelectSportActivity.this, "Sportsadded_signup", new HashMap<String, Object>() {
                                    {
                                        put("player_id", pref.getUserId());
                                        put("sport_ids", post_value);
                                    }
                                });
                            } else if (callType.equalsIgnoreCase("AlternateSignUpSportAdd")) {
                                AddAnalytics.addFireBaseAppsFlyerEvent(SelectSportActivity.this, "Sportsadded_altsignup", new HashMap<String, Object>() {
                                    {
                                        put("player_id", pref.getUserId());
                                        put("sport_ids", post_value);
                                    }
                                });
                            }
                            DataConstants.mysportList = DataExchangeWithBackend.getMySportsFromJson(jsonObj.getJSONArray("data"));
                            progress.dismiss();
                            initiateLocality();
                        }
                    } else {
                        DownloadService.newJoinNotify(SelectSportActivity.this, pref.getUserId());
                        if (callType != null) {
                            if (callType.equalsIgnoreCase("SignUpSportAdd")) {
                                AddAnalytics.addFireBaseAppsFlyerEvent(SelectSportActivity.this, "Sportsadded_signup", post_value);
                            } else if (callType.equalsIgnoreCase("AlternateSignUpSportAdd")) {
                                AddAnalytics.addFireBaseAppsFlyerEvent(SelectSportActivity.this, "Sportsadded_altsignup", post_value);
                            }
                        }
                        DataConstants.mysportList = DataExchangeWithBackend.getMySportsFromJson(jsonObj.getJSONArray("data"));
                        progress.dismiss();
                        initiateLocality();
                    }
                    // The temporary selection is reset only after a success; on failure it is
                    // kept, so Continue can send it again.
                    SportModel.setTempSportList(new ArrayList<>());
                } else {
                    // A non-success reply only hides the dialog; the user gets no message and
                    // stays on this screen.
                    progress.dismiss();
                }
            } catch (Exception e) {
                e.getMessage();
                progress.dismiss();
            }
        }
    }

    /**
     * Reads post_value and post_url from the activity and writes the activity's own jsonObj. A
     * non-empty "groups" array opens the group suggestion screen. An empty array, a failed reply,
     * bad JSON or no response all go to the home screen.
     */
    public class getSuggestedGroups extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {
            WSMain serverRequest;
            try {
                serverRequest = new WSMain();
                jsonObj = serverRequest.getJsonObjectViaPostCall(post_value, post_url);
            } catch (Exception e) {
                e.getMessage();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progress.dismiss();
            Log.d(TAG, String.valueOf(jsonObj));
            if (jsonObj != null) {
                try {
                    if (jsonObj.getString("success").equalsIgnoreCase("1")) {
                        ArrayList<GroupModel> list = DataExchangeWithBackend.getGroupsList(jsonObj.getJSONArray("groups"));
                        if (list.size() > 0) {
                            goToGroupSelectionActivity(list);
                        } else {
                            goToHomeActivity();
                        }
                    } else {
                        goToHomeActivity();
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                    goToHomeActivity();
                }
            } else {
                goToHomeActivity();
            }
        }
    }

    /**
     * Gives each tab an empty, zero-size View, because the tabs here carry no content of their
     * own.
     */
    class TabFactory implements TabHost.TabContentFactory {
        private final Context mContext;

        public TabFactory(Context context) {
            mContext = context;
        }

        @Override
        public View createTabContent(String tag) {
            View v = new View(mContext);
            v.setMinimumWidth(0);
            v.setMinimumHeight(0);
            return v;
        }
    }
}
