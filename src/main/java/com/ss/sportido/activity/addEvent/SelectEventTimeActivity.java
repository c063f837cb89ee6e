/*
 * Collects the time, place, skill level, player range and description for a new event in the sport
 * passed in the "Sport_model" extra, and then either creates the event or first shows similar
 * events. The calendar, startDate, skill, selectedProvider and event_model fields are shared by
 * the pickers, the click handler and the result callbacks. A time can only be picked after a date,
 * and Next does nothing until startDate is set. With Type "CALL_PLAN_GAME" Next posts add/event,
 * opens the event landing screen and finishes with RESULT_OK. Otherwise it posts suggestion/events
 * and passes the results to SimilarEventPlayerActivity, whose RESULT_OK also finishes this screen
 * with RESULT_OK.
 */
package com.ss.sportido.activity.addEvent;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.android.datetimepicker.time.RadialPickerLayout;
import com.android.datetimepicker.time.TimePickerDialog;
import com.appyvet.materialrangebar.RangeBar;
import com.ss.sportido.R;
import com.ss.sportido.activity.dialogActivity.CustomDialogActivity;
import com.ss.sportido.activity.dialogActivity.SportSkillDialogActivity;
import com.ss.sportido.activity.eventsFeed.UserEventLanding;
import com.ss.sportido.activity.location.NewLocationActivity;
import com.ss.sportido.adapters.ProviderSearchAdapter;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.backThreadServices.EventPushService;
import com.ss.sportido.constants.DataConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.dataParsing.DataExchangeWithBackend;
import com.ss.sportido.models.EventModel;
import com.ss.sportido.models.LocationModel;
import com.ss.sportido.models.ProviderModel;
import com.ss.sportido.models.SportModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.CenterActionBar;
import com.ss.sportido.utilities.CustomAlert;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.CustomTimePickerDialog;
import com.ss.sportido.utilities.NetworkCheck;
import com.ss.sportido.utilities.SAUtils;
import com.ss.sportido.utilities.Utilities;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements several listeners itself, so one onClick handles every tappable view, the radial
 * onTimeSet handles that picker and the TextWatcher and item click drive the place-name search.
 */
public class SelectEventTimeActivity extends Activity implements View.OnClickListener, TimePickerDialog.OnTimeSetListener, TextWatcher, AdapterView.OnItemClickListener
{

    private static final String TAG = "SelectEventTimeActivity";
    /**
     * Prefix for the three endpoints this screen posts to: suggestion/events, add/event and
     * v3/search/sportprovider.
     */
    private static final String BASE_URL = "https://backend.example/";
    /**
     * Request codes for startActivityForResult; onActivityResult uses them to tell which screen
     * returned.
     */
    private static final int LOCATION_RESULT_CODE = 901;
    private static final int TIME_RESULT_CODE = 903;
    private static final int SPORT_SKILL_RESULT_CODE = 912;
    private static final int SIMILAR_RESULT_CODE = 919;
    private RelativeLayout date_rl, time_rl;
    /**
     * Stays null until update() accepts a date and time; Next and the time picker check it before
     * going on.
     */
    private Date startDate;
    /**
     * Null until set from saved preferences or from the location screen's result.
     */
    private Double startLatitude, startLongitude;
    private TextView date_tv, time_tv, locality_tv, next_tv, skill_tv, minMaxTv, alertMsgMinMax;
    private EditText eventDescriptionEt, placeNameEt;
    /**
     * Replaced through setTimeText with whatever Utilities.getTimeName returns for the chosen
     * time.
     */
    private String playingTime = "Morning";
    private ImageButton calender_btn, time_btn;
    private Context mContext;
    private UserPreferences pref;
    /**
     * Shared by the date and time pickers: the date listener sets the year, month and day, the
     * time listeners set the hour and minute, and update() copies the result into startDate.
     */
    private Calendar calendar;
    private ImageView close_img;
    private DateFormat dateFormat;
    public ImageView backWrdImg, frWrdImg;
    private SportModel sportModel;
    private EventModel event_model;
    /**
     * post_url and post_value are filled by callSuggestEventThroughNwCheck and read by
     * getRelatedEvents on its background thread.
     */
    private String callType = null, post_url, post_value;
    /**
     * The player bounds hold these defaults until the range bar first reports a change; skill
     * stays in 1 to 4 through the arrow buttons.
     */
    private int minPlayer = 2, maxPlayer = 22, skill = 1;
    /**
     * Empty unless the intent carries a "Players Invited" extra; createEvents sends auto_invite
     * "0" while it is empty.
     */
    private String invitedPlayerId = "";
    /**
     * Written by getRelatedEvents in the background and read in its onPostExecute.
     */
    private JSONObject jsonObj;
    private ProgressBar progressProvider;
    private ListView providerListView;
    /**
     * Starts with a null provider id, which onClick treats as "no provider picked"; onTextChanged
     * swaps in a new empty model when a new search starts.
     */
    private ProviderModel selectedProvider = new ProviderModel();
    private ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_select_event_time);
        initElements();
    }

    private void initElements()
    {
        mContext = SelectEventTimeActivity.this;
        CenterActionBar.setActionBarInCenter(this, getActionBar());
        calendar = Calendar.getInstance();
        dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
        // The dialog is built and dismissed at once so that later code can call show and dismiss
        // on an existing object.
        progress = CustomProgressBar.createNonCancelableProgressDialog(mContext);
        progress.dismiss();
        pref = new UserPreferences(mContext);
        calender_btn = (ImageButton) findViewById(R.id.event_date_btn);
        time_btn = (ImageButton) findViewById(R.id.event_time_btn);
        close_img = (ImageView) findViewById(R.id.close_img);
        placeNameEt = (EditText) findViewById(R.id.place_name_et);
        placeNameEt.addTextChangedListener(this);
        placeNameEt.setOnClickListener(this);
        locality_tv = (TextView) findViewById(R.id.booking_status_tv);
        date_tv = (TextView) findViewById(R.id.event_date);
        time_tv = (TextView) findViewById(R.id.event_time);
        alertMsgMinMax = (TextView) findViewById(R.id.alert_msg_min_max);
        skill_tv = (TextView) findViewById(R.id.skill_tv);
        backWrdImg = (ImageView) findViewById(R.id.decrease_img);
        backWrdImg.setOnClickListener(this);
        frWrdImg = (ImageView) findViewById(R.id.increase_img);
        frWrdImg.setOnClickListener(this);
        progressProvider = (ProgressBar) findViewById(R.id.progressBarProvider);
        providerListView = (ListView) findViewById(R.id.provider_listView);
        providerListView.setOnItemClickListener(this);
        date_rl = (RelativeLayout) findViewById(R.id.dateTime_rl);
        time_rl = (RelativeLayout) findViewById(R.id.start_Time_rl);
        eventDescriptionEt = (EditText) findViewById(R.id.eventDescription_et);
        minMaxTv = (TextView) findViewById(R.id.min_max_text);
        RangeBar rangeBar = (RangeBar) findViewById(R.id.rangeBar);
        // The range bar reports pin values as strings; they are parsed into the min and max player
        // counts.
        rangeBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener()
        {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue)
            {
                updateCount(Integer.parseInt(leftPinValue), Integer.parseInt(rightPinValue));
            }
        });
        next_tv = (TextView) findViewById(R.id.next_tv);
        locality_tv.setOnClickListener(this);
        calender_btn.setOnClickListener(this);
        time_btn.setOnClickListener(this);
        date_tv.setOnClickListener(this);
        time_tv.setOnClickListener(this);
        date_rl.setOnClickListener(this);
        time_rl.setOnClickListener(this);
        close_img.setOnClickListener(this);
        next_tv.setOnClickListener(this);
        event_model = new EventModel();
        // Seeds the locality label and start coordinates from the last saved location; without one
        // the coordinates stay null until the location screen returns.
        if (pref.getSelectedLocationName() != null)
        {
            locality_tv.setText(pref.getSelectedLocationName());
            setStartLatitude(Double.parseDouble(pref.getLastLatitude()));
            setStartLongitude(Double.parseDouble(pref.getLastLongitude()));
        }
        // A missing or unreadable "Sport_model" extra throws here; the exception is only printed
        // and the form is left with default values.
        try
        {
            Intent intent_get = getIntent();
            sportModel = (SportModel) intent_get.getSerializableExtra("Sport_model");
            // With no skill on the passed sport, the user's sport list is searched first, and the
            // skill dialog opens only if that finds nothing.
            if (sportModel.getSportSkill() == null)
            {
                if (isSportAlreadyAdded(sportModel) == null)
                {
                    event_model.setEvent_sport_id(sportModel.getSport_id());
                    event_model.setEvent_sport_name(sportModel.getSport_Name());
                    event_model.setEvent_sport_skill("1");
                    // event_model is prefilled with the sport and skill "1" so the dialog has
                    // values to show; its answer arrives in onActivityResult under
                    // SPORT_SKILL_RESULT_CODE.
                    SportMisMatchPopup();
                } else
                {
                    // Runs the same list search a second time to fetch the skill that the check
                    // above found.
                    sportModel.setSportSkill(isSportAlreadyAdded(sportModel));
                }

            }
            eventDescriptionEt.setHint("eg. Cost, Duration, Rules etc.");
            try
            {
                callType = intent_get.getStringExtra("Type");
                if (callType != null)
                {
                    // Both accepted types read the same "Players Invited" extra; any other type
                    // leaves invitedPlayerId empty.
                    if (callType.equalsIgnoreCase("Players Invited"))
                    {
                        invitedPlayerId = getIntent().getStringExtra("Players Invited");
                    } else if (callType.equalsIgnoreCase("CALL_PLAN_GAME"))
                    {
                        invitedPlayerId = getIntent().getStringExtra("Players Invited");
                    }
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            // Shows the skill label only when the sport already has a skill; while the dialog is
            // pending, skill stays at 1.
            syncSkillFromSport();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns the skill of the first sport in DataConstants.mysportList whose id matches, ignoring
     * case. It returns null both when nothing matches and when the match has no skill.
     */
    private String isSportAlreadyAdded(SportModel sportModel)
    {
        String sportSkill = null;
        for (SportModel sport : DataConstants.mysportList)
        {
            if (sportModel.getSport_id().equalsIgnoreCase(sport.getSport_id()))
            {
                sportSkill = sport.getSportSkill();
                break;
            }

        }
        return sportSkill;
    }

    /**
     * The stored skill must be a numeric string, because parseInt throws on anything else.
     */
    private void syncSkillFromSport()
    {
        if (sportModel.getSportSkill() != null)
        {
            skill = Integer.parseInt(sportModel.getSportSkill());
            updateSkillLevel(skill);
        }
    }

    private void SportMisMatchPopup()
    {
        Intent intent = new Intent(mContext, SportSkillDialogActivity.class);
        intent.putExtra("Type", "Select sport skill");
        intent.putExtra("EventModel", event_model);
        startActivityForResult(intent, SPORT_SKILL_RESULT_CODE);
    }


    @Override
    public void onClick(View v)
    {
        // Views are told apart by comparing ids with the fields' ids; the date and time rows each
        // answer to their button, layout and text view.
        if (v.getId() == locality_tv.getId())
        {
            callForLocation();
        } else if (v.getId() == calender_btn.getId() || v.getId() == date_rl.getId() || v.getId() == date_tv.getId())
        {
            callDatePicker();
        } else if (v.getId() == placeNameEt.getId())
        {
            placeNameEt.setCursorVisible(true);
        } else if (v.getId() == frWrdImg.getId())
        {
            // The forward arrow wraps from 4 back to 1, for example 3 becomes 4 and 4 becomes 1.
            if (skill < 4)
            {
                skill = skill + 1;
            } else
            {
                skill = 1;
            }
            updateSkillLevel(skill);
        } else if (v.getId() == backWrdImg.getId())
        {
            // The back arrow wraps the other way, for example 1 becomes 4.
            if (skill > 1)
            {
                skill = skill - 1;
            } else
            {
                skill = 4;
            }
            updateSkillLevel(skill);
        } else if (v.getId() == time_btn.getId() || v.getId() == time_rl.getId() || v.getId() == time_tv.getId())
        {
            // A time needs a date first, because update() writes both from the same calendar.
            if (getStartDate() != null)
            {
                callTimePicker();
            } else
            {
                Toast.makeText(mContext, "Please select a date", Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == close_img.getId())
        {
            finish();
        } else if (v.getId() == next_tv.getId())
        {
            if (getStartDate() == null)
            {
                Utilities.showToast(mContext, "Please select a date");
            } else
            {
                event_model.setEvent_sport_id(sportModel.getSport_id());
                event_model.setEvent_sport_name(sportModel.getSport_Name());
                event_model.setEvent_sport_skill(String.valueOf(skill));
                event_model.setEvent_invite_player(invitedPlayerId);
                // A blank place name sends the locality label and the picked coordinates with
                // has_place "0". A place picked from the search list sends the provider's own
                // coordinates, parsed from strings, and its id. A typed place with no pick keeps
                // the picked coordinates and sends provider "NULL", both of the last two with
                // has_place "1".
                if (getPreferredLocality().trim().isEmpty())
                {
                    event_model.setEvent_locality(getLocality());
                    event_model.setStartLongitude(getStartLongitude());
                    event_model.setStartLatitude(getStartLatitude());
                    event_model.setEvent_selected_provider_id("NULL");
                    event_model.setEvent_has_place("0");


                } else
                {
                    if (selectedProvider.getProvider_id() != null)
                    {
                        event_model.setEvent_locality(getPreferredLocality());
                        event_model.setStartLongitude(Double.parseDouble(selectedProvider.getProvider_long()));
                        event_model.setStartLatitude(Double.parseDouble(selectedProvider.getProvider_lat()));
                        event_model.setEvent_selected_provider_id(selectedProvider.getProvider_id());
                        event_model.setEvent_has_place("1");

                    } else
                    {
                        event_model.setEvent_locality(getPreferredLocality());
                        event_model.setStartLongitude(getStartLongitude());
                        event_model.setStartLatitude(getStartLatitude());
                        event_model.setEvent_selected_provider_id("NULL");
                        event_model.setEvent_has_place("1");
                    }

                }
                event_model.setStartDate(getStartDate());
                event_model.setEvent_start(Utilities.getProperDateFormate(getStartDate()));
                event_model.setEvent_timing(getPlayingTime());
                event_model.setEvent_min_players(String.valueOf(getMinPlayer()));
                event_model.setEvent_max_players(String.valueOf(getMaxPlayer()));
                event_model.setEvent_description(getEventDescription());

                // Only the plan-game flow creates the event directly; every other flow first
                // fetches suggested similar events.
                if (callType != null && callType.equalsIgnoreCase("CALL_PLAN_GAME"))
                {
                    createEvents(event_model);
                } else
                {
                    callSuggestEventThroughNwCheck();
                }
            }
        }
    }

    /**
     * Values 0 and 1 both show Beginner, and any value outside 0 to 4 leaves the label unchanged.
     */
    private void updateSkillLevel(int skillLevel)
    {
        switch (skillLevel)
        {
            case 1:
                skill_tv.setText("Beginner");
                break;
            case 2:
                skill_tv.setText("Intermediate");
                break;
            case 3:
                skill_tv.setText("Advanced");
                break;
            case 4:
                skill_tv.setText("Pro");
                break;
            case 0:
                skill_tv.setText("Beginner");
                break;

        }
    }

    private void callForLocation()
    {
        Intent intent_locality = new Intent(mContext, NewLocationActivity.class);
        startActivityForResult(intent_locality, LOCATION_RESULT_CODE); //Start Location fetcher Activity
    }

    private void callDatePicker()
    {
        // Resets only the calendar's date to today and keeps its hour and minute, so the dialog
        // opens on today and earlier days cannot be chosen.
        calendar.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        DatePickerDialog dpd = new DatePickerDialog(SelectEventTimeActivity.this, mDateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dpd.getDatePicker().setMinDate(calendar.getTimeInMillis());
        dpd.show();
    }

    private android.app.TimePickerDialog.OnTimeSetListener timeSetListener = new android.app.TimePickerDialog.OnTimeSetListener()
    {
        @Override
        public void onTimeSet(TimePicker view, int hour, int minute)
        {
            // Minutes are passed through CustomTimePickerDialog.getRoundedMinute before being
            // stored, so the stored minute is the rounded value and not the raw one.
            int roundedMinute = CustomTimePickerDialog.getRoundedMinute(minute);
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, roundedMinute);
            update();
        }
    };


    private void update()
    {
        Date date = new Date();
        // The calendar value is accepted only when SAUtils.timeDiffInMillis returns less than 1;
        // otherwise startDate and the labels stay as they were and a toast asks for a future date
        // and time.
        if (SAUtils.timeDiffInMillis(calendar.getTimeInMillis()) < 1)
        {
            date_tv.setText(dateFormat.format(calendar.getTime()));
            // A new Date is made here, so startDate does not change when the calendar is edited
            // later.
            date.setTime(calendar.getTimeInMillis());
            setStartDate(date);
            setTimeText(Utilities.getSlotDateFormat("HH:mm:ss", date));
        } else
        {
            Toast.makeText(mContext, "Please select future date & time", Toast.LENGTH_SHORT).show();
        }
    }

    private void chooseTimePopup()
    {
        // Opens the time-category dialog with the current category; its answer comes back as the
        // "Filter" extra under TIME_RESULT_CODE.
        Intent intent = new Intent(mContext, CustomDialogActivity.class);
        intent.putExtra("Type", "Time");
        intent.putExtra("Category", getPlayingTime());
        startActivityForResult(intent, TIME_RESULT_CODE);
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }

    private void callTimePicker()
    {

        // Opens at the current hour and rounded minute and reports through timeSetListener, so the
        // chosen minute is rounded again there.
        new CustomTimePickerDialog(SelectEventTimeActivity.this, timeSetListener, Calendar.getInstance()
                .get(Calendar.HOUR_OF_DAY), CustomTimePickerDialog.getRoundedMinute(Calendar.getInstance()
                .get(Calendar.MINUTE)), true).show();
    }

    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener()
    {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
        {
            // update() runs at once with the calendar's existing hour and minute; the time picker
            // then opens so that a time can replace them.
            calendar.set(year, monthOfYear, dayOfMonth);
            update();
            callTimePicker();

        }
    };


    @Override
    public void onTimeSet(RadialPickerLayout radialPickerLayout, int hour, int minute)
    {
        // Unlike timeSetListener, this path stores the minute without rounding.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        update();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == LOCATION_RESULT_CODE)
        {
            // The location screen signals success with 1 rather than RESULT_OK.
            if (resultCode == 1)
            {
                LocationModel resultLocation = (LocationModel) data.getSerializableExtra("location");
                locality_tv.setText(resultLocation.getLocation_address());
                setStartLatitude(Double.parseDouble(resultLocation.getLatitude()));
                setStartLongitude(Double.parseDouble(resultLocation.getLongitude()));
                AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Switch_sportwidget_location", "Switched Location : " + resultLocation.getLocation_address());
            }
        } else if (requestCode == TIME_RESULT_CODE)
        {
            if (resultCode == 1)
            {
                setTimeText(data.getStringExtra("Filter"));
            }
        } else if (requestCode == SPORT_SKILL_RESULT_CODE)
        {
            // A cancelled dialog, or one that returns no skill, falls back to skill "1", so the
            // sport always has a skill once this branch runs.
            if (resultCode == RESULT_OK)
            {
                EventModel resultEvent = (EventModel) data.getSerializableExtra("EventModel");
                if (resultEvent.getEvent_sport_skill() != null)
                {
                    event_model.setEvent_sport_skill(resultEvent.getEvent_sport_skill());
                    sportModel.setSportSkill(resultEvent.getEvent_sport_skill());
                } else
                {
                    event_model.setEvent_sport_skill(String.valueOf(1));
                    sportModel.setSportSkill(String.valueOf(1));
                }

            } else
            {
                event_model.setEvent_sport_skill(String.valueOf(1));
                sportModel.setSportSkill(String.valueOf(1));
            }
            syncSkillFromSport();
        } else if (requestCode == SIMILAR_RESULT_CODE)
        {
            // RESULT_OK from the similar-events screen closes this screen with RESULT_OK as well.
            if (resultCode == RESULT_OK)
            {

                setResult();


            }
        }

    }

    /**
     * The time label is always formatted from startDate, so the string passed in only sets the
     * time category.
     */
    private void setTimeText(String selectedTiming)
    {
        time_tv.setText(Utilities.getSlotDateFormat("HH:mm", getStartDate()));
        setPlayingTime(Utilities.getTimeName(selectedTiming));
    }


    private void callSuggestEventThroughNwCheck()
    {
        if (NetworkCheck.isNetworkAvailable(mContext))
        {
            // The body is built as plain string concatenation, so null coordinates are sent as the
            // text "null".
            post_url = BASE_URL + "suggestion/events";
            post_value = "player_id=" + pref.getUserId() + "&" + "loc_lat=" + getStartLatitude() + "&" + "loc_long=" + getStartLongitude() + "&" + "sport_id=" + sportModel.getSport_id();
            Log.d(TAG, post_url);
            Log.d(TAG, post_value);
            // Shown here and closed in getRelatedEvents.onPostExecute whatever the response.
            progress.show();
            new getRelatedEvents().execute();
            Log.d(TAG, "Event Suggestion list calling");
        } else
        {
            CustomAlert.getNetworkAlert(mContext);
        }
    }

    private void CloseProgressBar()
    {
        try
        {
            // Dismisses only while the activity is not finishing and the dialog is showing; any
            // exception is printed and ignored.
            if (!SelectEventTimeActivity.this.isFinishing() && progress != null)
            {
                if (progress.isShowing())
                {
                    progress.dismiss();
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    public Date getStartDate()
    {
        return startDate;
    }

    public void setStartDate(Date startDate)
    {
        this.startDate = startDate;
    }

    public String getPlayingTime()
    {
        return playingTime;
    }

    public void setPlayingTime(String playingTime)
    {
        this.playingTime = playingTime;
    }


    /**
     * Returns whatever the locality label shows: the saved location name, the address chosen on
     * the location screen, or the layout's initial text.
     */
    public String getLocality()
    {
        return locality_tv.getText().toString();
    }

    public String getPreferredLocality()
    {
        return placeNameEt.getText().toString();
    }

    public Double getStartLatitude()
    {
        return startLatitude;
    }

    public void setStartLatitude(Double lat)
    {
        startLatitude = lat;
    }

    public Double getStartLongitude()
    {
        return startLongitude;
    }

    public void setStartLongitude(Double longi)
    {
        startLongitude = longi;
    }


    private void callSuggestionActivity()
    {
        // event_model carries the suggested events set by getRelatedEvents along with the form
        // values.
        Intent intent = new Intent(mContext, SimilarEventPlayerActivity.class);
        intent.putExtra("EventModel", event_model);
        startActivityForResult(intent, SIMILAR_RESULT_CODE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // The slide transition is applied after super finishes the activity, which replaces the
        // default exit animation.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


    private void createEvents(EventModel event_model)
    {
        if (event_model != null)
        {
            try
            {
                // These locals hide the post_url and post_value fields, so creating an event
                // leaves the suggestion request's values untouched; the task gets them as
                // constructor arguments.
                String post_url = BASE_URL + "add/event";
                // auto_invite is "1" only when an invited player id is present. dated stays empty
                // when there is no start date. Locality and description are form-encoded.
                String post_value = "player_id=" + pref.getUserId() + "&" +
                        "loc_lat=" + event_model.getStartLatitude() + "&" +
                        "loc_long=" + event_model.getStartLongitude() + "&" +
                        "locality=" + Uri.encode(event_model.getEvent_locality()) + "&" +
                        "event_time=" + event_model.getEvent_timing() + "&" +
                        "skill=" + event_model.getEvent_sport_skill() + "&" +
                        "auto_invite=" + (event_model.getEvent_invite_player().isEmpty() ? "0" : "1") + "&" +
                        "dated=" + (event_model.getStartDate() == null ? "" : Utilities.getProperDateFormate(event_model.getStartDate())) + "&" +
                        "description=" + Uri.encode(event_model.getEvent_description()) + "&" +
                        "event_min=" + event_model.getEvent_min_players() + "&" +
                        "event_max=" + event_model.getEvent_max_players() + "&" +
                        "sport=" + event_model.getEvent_sport_id() + "&" +
                        "event_invite=" + event_model.getEvent_invite_player() + "&" +
                        "provider_id=" + event_model.getEvent_selected_provider_id() + "&" +
                        "has_place=" + event_model.getEvent_has_place();

                Log.d(TAG, post_url);
                Log.d(TAG, post_value);

                // All values come from event_model as filled by onClick before this call.
                new createEventsAsyncTask(post_url, post_value, event_model).execute();

            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }



    private String getEventDescription()
    {
        return eventDescriptionEt.getText().toString();
    }

    public class getRelatedEvents extends AsyncTask<String, Void, Void>
    {
        @Override
        protected Void doInBackground(String... voids)
        {
            try
            {
                WSMain wsMain = new WSMain();
                // Writes the activity-level jsonObj, which onPostExecute reads back on the main
                // thread.
                jsonObj = wsMain.getJsonObjectViaPostCall(post_value, post_url);
                Log.d(TAG, String.valueOf(jsonObj));
            } catch (Exception e)
            {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid)
        {
            super.onPostExecute(aVoid);
            // The progress dialog is closed before the response is checked, so it also goes away
            // on failure.
            CloseProgressBar();
            if (jsonObj != null)
            {
                try
                {
                    // Only success "1" moves on to the similar-events screen; any other value, a
                    // null response or a JSON error leaves the user on this form with no message.
                    if (jsonObj.getString("success").equalsIgnoreCase("1"))
                    {
                        // Expects the events array under data.events; if it is missing, a
                        // JSONException is thrown and only printed.
                        ArrayList<EventModel> eventData = DataExchangeWithBackend.getEventSuggestedEvent(jsonObj.getJSONObject("data").getJSONArray("events"));
                        event_model.setSuggestedEvent(eventData);
                        callSuggestionActivity();
                    }
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }

            }
        }
    }

    private void goToEventWithClose(EventModel event_model)
    {

        Intent intent = new Intent(mContext, UserEventLanding.class);
        intent.putExtra("EventModel", event_model);
        intent.putExtra("Type", "CALL_PLAN_GAME");
        // Passes on this screen's "OBJECT_CHAT_WITH" extra unchanged, so the landing screen gets
        // whatever the caller supplied.
        intent.putExtra("OBJECT_CHAT_WITH", getIntent().getSerializableExtra("OBJECT_CHAT_WITH"));
        startActivity(intent);
        // Finishes this screen with RESULT_OK right after starting the landing screen.
        setResult();
    }


    private void setResult()
    {
        // The result intent is empty; callers only get the RESULT_OK code.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence seq, int start, int before, int count)
    {
        String query = seq.toString();
        // A search starts only from two characters up, for example "Ab" searches and "A" hides the
        // list. The name check stops the text set by onItemClick from clearing the provider that
        // was just picked.
        if (query.length() > 1 && !query.equalsIgnoreCase(selectedProvider.getProvider_name()))
        {
            selectedProvider = new ProviderModel();
            // Each keystroke past that point starts its own search task.
            new getProviderSearch(query).execute();
        } else
        {
            providerListView.setVisibility(View.GONE);
        }

    }

    @Override
    public void afterTextChanged(Editable s)
    {

    }

    private void updateSearchAdapter(ArrayList<ProviderModel> searchResult)
    {
        // A new adapter is built for every result set, and the list height is then set from its
        // items.
        ProviderSearchAdapter searchAdapter = new ProviderSearchAdapter(mContext, searchResult);
        providerListView.setAdapter(searchAdapter);
        providerListView.setVisibility(View.VISIBLE);
        searchAdapter.notifyDataSetChanged();
        Utilities.setListViewHeightBasedOnItems(providerListView);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
    {
        ProviderModel model = (ProviderModel) adapterView.getItemAtPosition(i);
        selectedProvider = model;
        // setText fires onTextChanged, which finds the text equal to the provider name and keeps
        // selectedProvider.
        placeNameEt.setText(model.getProvider_name());
        providerListView.setVisibility(View.GONE);
    }

    public class getProviderSearch extends AsyncTask<String, Void, Void>
    {
        /**
         * Has its own jsonObj and post_url, which hide the activity fields, so a search does not
         * disturb a suggestion request.
         */
        JSONObject jsonObj = null;
        ArrayList<ProviderModel> providers = new ArrayList<>();
        ProviderModel providerModel = new ProviderModel();
        String post_url = BASE_URL + "v3/search/sportprovider";
        String post_value;

        getProviderSearch(String query)
        {
            // Only the keyword is URI-encoded; the sport id is inserted as it is.
            post_value = "sport_id=" + sportModel.getSport_id() + "&" + "keyword=" + Uri.encode(query);
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            progressProvider.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(String... voids)
        {
            try
            {
                WSMain wsMain = new WSMain();
                jsonObj = wsMain.getJsonObjectViaPostCall(post_value, post_url);
            } catch (Exception e)
            {
                // A failed request leaves jsonObj null, and onPostExecute then only hides the
                // spinner.
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid)
        {
            super.onPostExecute(aVoid);
            try
            {
                progressProvider.setVisibility(View.GONE);
                if (jsonObj != null)
                {
                    // A non-"1" success shows the server's "message" as a toast; if that key is
                    // missing, the exception is swallowed.
                    if (jsonObj.getString("success").equalsIgnoreCase("1"))
                    {
                        Log.d("Response :", String.valueOf(jsonObj));
                        JSONArray jsonArray = jsonObj.getJSONArray("data");
                        providers = DataExchangeWithBackend.getProviderSearchResult(jsonArray);
                        updateSearchAdapter(providers);
                    } else
                    {
                        Toast.makeText(mContext, jsonObj.getString("message"), Toast.LENGTH_LONG).show();
                    }
                }
            } catch (Exception e)
            {
                e.getMessage();
            }
        }
    }

    private void updateCount(int minLength, int maxLength)
    {

        // For pins 3 and 10 this shows "3(min.) - 10(max.) people", and the note reads "until 3
        // people join".
        minMaxTv.setText(String.format("%s(min.) - %s(max.) people", String.valueOf(minLength), String.valueOf(maxLength)));
        // The singular wording is used only when the minimum is exactly 1.
        if (minLength == 1)
            alertMsgMinMax.setText(String.format("This event will be unconfirmed until %s person joins", String.valueOf(minLength)));
        else
            alertMsgMinMax.setText(String.format("This event will be unconfirmed until %s people join", String.valueOf(minLength)));

        setMinPlayer(minLength);
        setMaxPlayer(maxLength);

    }

    public int getMinPlayer()
    {
        return minPlayer;
    }

    public void setMinPlayer(int minPlayer)
    {
        this.minPlayer = minPlayer;
    }

    public int getMaxPlayer()
    {
        return maxPlayer;
    }

    public void setMaxPlayer(int maxPlayer)
    {
        this.maxPlayer = maxPlayer;
    }

    public class createEventsAsyncTask extends AsyncTask<String, Void, Void>
    {
        /**
         * Keeps its own response, URL, body and submitted model, so each creation request is
         * independent of the activity fields.
         */
        JSONObject jsonObj = null;
        String post_url, post_value;
        EventModel eventModel;

        createEventsAsyncTask(String post_url, String post_value, EventModel eventModel)
        {
            this.post_url = post_url;
            this.post_value = post_value;
            this.eventModel = eventModel;
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // Dismissed on success just before leaving, otherwise by the check at the end of
            // onPostExecute.
            progress.show();
        }

        @Override
        protected Void doInBackground(String... voids)
        {
            try
            {
                WSMain wsMain = new WSMain();
                jsonObj = wsMain.getJsonObjectViaPostCall(post_value, post_url);
            } catch (Exception e)
            {
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid)
        {
            super.onPostExecute(aVoid);
            try
            {
                JSONObject jsonData = null;
                if (jsonObj != null)
                {
                    if (jsonObj.getString("success").equalsIgnoreCase("1"))
                    {
                        Log.d("Response :", String.valueOf(jsonObj));

                        // This local model hides the field of the same name, which is why the
                        // submitted model is reached through this.eventModel.
                        EventModel eventModel = new EventModel();
                        // The event id comes either at the top level or inside "data"
                        jsonData = jsonObj.isNull("event_id") ? jsonObj.getJSONObject("data") : jsonObj;
                        // isNull is true both when the key is missing and when it holds JSON null,
                        // and in either case the id is read from the "data" object.
                        eventModel.setEvent_id(jsonData.getString("event_id"));
                        eventModel.setEvent_start_loc_lat(String.valueOf(this.eventModel.getStartLatitude()));
                        eventModel.setEvent_start_loc_long(String.valueOf(this.eventModel.getStartLongitude()));
                        Toast.makeText(mContext, "Event created successfully", Toast.LENGTH_SHORT).show();
                        // Starts the push service with the new id before moving to the landing
                        // screen.
                        EventPushService.startActionEventPush(mContext, eventModel.getEvent_id());
                        progress.dismiss();
                        goToEventWithClose(eventModel);
                    } else
                    {
                        Toast.makeText(mContext, jsonObj.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } else
                {
                    // A null response means the request threw or returned nothing; the user stays
                    // on the form and can press Next again.
                    Toast.makeText(mContext, "Could not create the event, please try again", Toast.LENGTH_LONG).show();
                }
                // On success the dialog is dismissed before closing; otherwise it is dismissed
                // here, but only while the activity is not finishing.
                if (!SelectEventTimeActivity.this.isFinishing() && progress != null)
                {
                    if (progress.isShowing())
                    {
                        progress.dismiss();
                    }

                }
            } catch (Exception e)
            {
                // Exceptions are swallowed, so a malformed success response can leave the progress
                // dialog showing.
                e.getMessage();
            }
        }
    }
}
