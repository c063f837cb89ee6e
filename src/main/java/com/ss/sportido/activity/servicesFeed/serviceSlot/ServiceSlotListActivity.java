/*
 * Shows a paged list of bookable services for one subtype near a location, with an optional date
 * and time filter and a sort choice, and sends the user on to a provider page or a slot-booking
 * screen. Every filter change goes through refreshList, which clears the list, resets the page
 * counter and calls callSlotListThroughNwCheck. That method builds the JSON body into shared
 * fields and starts GetServiceSlotData, whose onPostExecute either replaces the list (page 1) or
 * appends to it. fill_List then rebuilds the adapter and wires load-more, which calls the same
 * request method again for the next page. The date and time pickers share one Calendar, and the
 * chosen date is also passed to the adapter and to booking screens.
 */
package com.ss.sportido.activity.servicesFeed.serviceSlot;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ss.sportido.R;
import com.ss.sportido.activity.home.LocationChange;
import com.ss.sportido.activity.location.NewLocationActivity;
import com.ss.sportido.activity.search.NewSearchActivity;
import com.ss.sportido.activity.servicesFeed.InventoryBottomSheetAdapter;
import com.ss.sportido.activity.servicesFeed.ProviderLandingActivity;
import com.ss.sportido.activity.servicesFeed.booking.SubTypeModel;
import com.ss.sportido.activity.servicesFeed.callBacks.CallProviderLanding;
import com.ss.sportido.activity.servicesFeed.slotSelection.GetSlotInventoryActivity;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.callbacks.OnLoadMoreListener;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.dataParsing.DataExchangeWithBackend;
import com.ss.sportido.models.InventoryModel;
import com.ss.sportido.models.LocationModel;
import com.ss.sportido.models.PackageModel;
import com.ss.sportido.models.ProviderModel;
import com.ss.sportido.models.ServicesModel;
import com.ss.sportido.models.SlotModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.CustomAlert;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.MyLinearLayoutManager;
import com.ss.sportido.utilities.NetworkCheck;
import com.ss.sportido.utilities.SAUtils;
import com.ss.sportido.utilities.SlotTimePickerDialog;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Acts as its own CallProviderLanding, so adapter rows call back into openProviderLanding and
 * openInventoryListing here, and as the click listener for most controls in the layout.
 */
public class ServiceSlotListActivity extends AppCompatActivity implements CallProviderLanding, View.OnClickListener {
    private static final String TAG = "ServiceSlotListActivity";
    private Context mContext;
    private RecyclerView mRecyclerViewEvent;
    /**
     * Loaded services in display order; a trailing null entry is used as the load-more footer
     * while the next page is being fetched.
     */
    private ArrayList<ServicesModel> servicesSlotList = new ArrayList<>();
    /**
     * Kept so startGetServiceSlotTask can cancel a request that is still running before it starts
     * a new one.
     */
    private GetServiceSlotData serviceSlotAsyncTask;
    /**
     * Request URL and body are written on the main thread just before the task starts and read in
     * its doInBackground, so they must be set before startGetServiceSlotTask runs.
     */
    private String post_url;
    private String post_value;
    /**
     * Response of the latest request, written by the background task and read in its
     * onPostExecute.
     */
    private JSONObject jsonObj;
    private UserPreferences pref;
    private CallProviderLanding providerLandingCallBack;
    private ProgressDialog progress;
    private String latitude;
    private String longitude;
    /**
     * Dim layer shown behind either bottom sheet; tapping it hides both sheets.
     */
    private View bottom_sheet_bg;
    /**
     * Controls the inventory-choice sheet; filterBottomSheetLayout below controls the sort sheet.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    private TextView tv_bs_head;
    private ListView list_options_bs;
    /**
     * Set only when the user picks a new location; when non-null it is returned to the caller as
     * the result.
     */
    private LocationModel selectedLocationModel;
    private TextView tv_head_location;

    private ImageView close_img;
    private ImageView img_reset_date;
    private TextView title_txt;
    /**
     * Layout manager scroll state captured in onSaveInstanceState and reapplied after each list
     * rebuild in fill_List; it is held in a field, not in the Bundle.
     */
    private Parcelable recyclerViewState;
    private RelativeLayout noDate_rl;
    private TextView filterBlank_txt;
    private ShimmerFrameLayout shimmerFrameLayout;

    /**
     * Page of the last request sent. It is reset to 0 and then incremented before each request, so
     * the first request asks for page 1.
     */
    private int pageNo = 0;
    /**
     * Chosen date as yyyy-MM-dd and chosen time as HH:mm:ss; null means no date or time filter.
     */
    private String SelectedDate = null;
    private String SelectedTime = null;

    private ServiceSlotListAdapter adapter;
    private String SelectedSubType;
    private String service_id = null;
    private String callType = null;
    private RelativeLayout rl_search;
    private RelativeLayout rl_search_sort;
    private RelativeLayout rl_date_selection;
    private RelativeLayout rl_date_selected;
    private TextView tv_venues_count;
    private TextView tv_selected_date_time;

    private TextView tv_select_date;
    private TextView tv_select_time;

    /**
     * Shared by the date and time pickers: onDateSet writes the day, onTimeSet the hour and
     * minute, and updateTime reads the combined value.
     */
    private Calendar calendar;

    private RelativeLayout rl_sort;

    private BottomSheetBehavior filterBottomSheetLayout;
    private RelativeLayout rl_recommended_sort;
    private ImageView img_recommended_sort;
    private RelativeLayout rl_distance_sort;
    private ImageView img_distance_sort;
    private RelativeLayout rl_price_sort;
    private ImageView img_price_sort;
    private ImageView img_sort_applied;
    /**
     * One of "default", "distance" or "price", sent as the "sort" field of each request.
     */
    private String selectedSort = "default";
    private SubTypeModel subTypeModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_service_slot_list);
        mContext = this;
        Utilities.ChangeStatusBarHome(this);
        initElements();
    }

    /**
     * Binds views and listeners, reads the subtype and optional service filter from the launching
     * Intent, sets up the header for the booking type, and starts the first load.
     */
    private void initElements() {
        pref = new UserPreferences(mContext);
        latitude = pref.getLastLatitude();
        longitude = pref.getLastLongitude();
        // The activity itself, handed to the adapter so row taps reach the CallProviderLanding
        // methods here.
        providerLandingCallBack = (CallProviderLanding) mContext;
        MyLinearLayoutManager mLayoutManager = new MyLinearLayoutManager(getApplicationContext());

        mRecyclerViewEvent = findViewById(R.id.service_recyclerView);
        mRecyclerViewEvent.setLayoutManager(mLayoutManager);
        mRecyclerViewEvent.setHasFixedSize(true);
        shimmerFrameLayout = findViewById(R.id.shimmer_view_container);
        bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.inventoryBottomSheetLayout));
        // Both sheets start hidden and are only expanded by a sort tap or by openInventoryListing.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        tv_bs_head = findViewById(R.id.tv_bs_head);
        list_options_bs = findViewById(R.id.list_options_bs);
        bottom_sheet_bg = findViewById(R.id.bottom_sheet_bg);
        bottom_sheet_bg.setOnClickListener(this);
        // The dialog is dismissed right after creation so it starts hidden; refreshList shows it
        // again while a request runs.
        progress = CustomProgressBar.createProgressDialog(this);
        progress.dismiss();
        calendar = Calendar.getInstance();

        rl_search_sort = findViewById(R.id.rl_search_sort);
        rl_search = findViewById(R.id.rl_search);
        rl_search.setOnClickListener(this);
        rl_sort = findViewById(R.id.rl_sort);
        rl_sort.setOnClickListener(this);

        img_sort_applied = findViewById(R.id.img_sort_applied);

        rl_date_selection = findViewById(R.id.rl_date_selection);
        tv_select_date = findViewById(R.id.tv_select_date);
        tv_select_date.setOnClickListener(this);
        tv_select_time = findViewById(R.id.tv_select_time);
        tv_select_time.setOnClickListener(this);

        rl_date_selected = findViewById(R.id.rl_date_selected);

        tv_venues_count = findViewById(R.id.tv_venues_count);

        tv_selected_date_time = findViewById(R.id.tv_selected_date_time);
        tv_selected_date_time.setOnClickListener(this);
        img_reset_date = findViewById(R.id.img_reset_date);
        img_reset_date.setOnClickListener(this);

        filterBottomSheetLayout = BottomSheetBehavior.from(findViewById(R.id.filterBottomSheetLayout));
        filterBottomSheetLayout.setState(BottomSheetBehavior.STATE_HIDDEN);
        rl_recommended_sort = findViewById(R.id.rl_recommended_sort);
        rl_recommended_sort.setOnClickListener(this);
        img_recommended_sort = findViewById(R.id.img_recommended_sort);

        rl_distance_sort = findViewById(R.id.rl_distance_sort);
        rl_distance_sort.setOnClickListener(this);
        img_distance_sort = findViewById(R.id.img_distance_sort);

        rl_price_sort = findViewById(R.id.rl_price_sort);
        rl_price_sort.setOnClickListener(this);
        img_price_sort = findViewById(R.id.img_price_sort);

        close_img = findViewById(R.id.close_img);
        title_txt = findViewById(R.id.title_txt);
        close_img.setOnClickListener(this);

        // A View keeps one click listener, so this second registration replaces the activity as
        // close_img's listener and a tap calls setResult directly.
        close_img = findViewById(R.id.close_img);
        close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult();
            }
        });
        filterBlank_txt = findViewById(R.id.noDate_txt);
        noDate_rl = findViewById(R.id.noDate_rl);

        tv_head_location = findViewById(R.id.tv_head_location);
        tv_head_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, NewLocationActivity.class);
                intent.putExtra("Type", "SERVICE_LISTING_SLOT");
                // Request code 901 routes the picked location back to onActivityResult, which
                // reloads the list for the new coordinates.
                startActivityForResult(intent, 901);
            }
        });

        if (pref.getSelectedLocationName() != null) {
            tv_head_location.setText(pref.getSelectedLocationName());
        }
        try {
            // SELECTED_SUBTYPE_MODEL supplies the subtype name used in the title and in every
            // request, and its booking type decides the layout below.
            subTypeModel = (SubTypeModel) getIntent().getSerializableExtra("SUBTYPE_MODEL");
            SelectedSubType = subTypeModel.getSubtype_name();

            title_txt.setText(Utilities.getDesiredPlurals(SelectedSubType));
            if (latitude == null || longitude == null) {
                latitude = pref.getLastLatitude();
                longitude = pref.getLastLongitude();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        AppBarLayout appBarLayout = findViewById(R.id.app_bar_layout);
        // Academy subtypes get no search, sort or date filter; other subtypes start with the date
        // and time prompt shown.
        if (subTypeModel.getSubtype_booking_type() != null && subTypeModel.getSubtype_booking_type().equalsIgnoreCase("Academy")) {
            rl_search_sort.setVisibility(View.GONE);
            rl_date_selection.setVisibility(View.GONE);
            rl_date_selected.setVisibility(View.GONE);
        } else {
            appBarLayout.setVisibility(View.VISIBLE);
            rl_date_selection.setVisibility(View.VISIBLE);
            rl_date_selected.setVisibility(View.GONE);
        }

        try {
            // Service_id and Type together decide whether requests are limited to given service
            // ids and whether paging is wired in fill_List.
            service_id = getIntent().getStringExtra("Service_id");
            callType = getIntent().getStringExtra("Type");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Starts the first load; updateServiceSlotList only requests while the list is still
        // empty.
        updateServiceSlotList();
        // The double-brace map is an anonymous HashMap subclass whose initializer adds the subtype
        // before the event is sent.
        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "V3_Viewed_servicelisting", new HashMap<String, Object>() {{
            put("subtype", SelectedSubType);
        }});
    }

    @Override
    public void onClick(View view) {
        if (view.equals(close_img)) {
            onBackPressed();
        } else if (view == bottom_sheet_bg) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            filterBottomSheetLayout.setState(BottomSheetBehavior.STATE_HIDDEN);
            bottom_sheet_bg.setVisibility(View.GONE);
        } else if (view == rl_sort) {
            filterBottomSheetLayout.setState(BottomSheetBehavior.STATE_EXPANDED);
            bottom_sheet_bg.setVisibility(View.VISIBLE);
        } else if (view == rl_search) {
            Intent intent = new Intent(mContext, NewSearchActivity.class);
            intent.putExtra("Type", "Subtype");
            mContext.startActivity(intent);
            AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Search_done_service", pref.getUserId());
        } else if (view == img_reset_date) {
            rl_date_selected.setVisibility(View.GONE);
            rl_date_selection.setVisibility(View.VISIBLE);
            tv_select_date.setText(getString(R.string.select_date));
            tv_select_time.setText(getString(R.string.select_time));
            setSelectedDate(null);
            setSelectedTime(null);
            refreshList();
        } else if (view == tv_selected_date_time) {
            callDatePicker();
        } else if (view == tv_select_date) {
            callDatePicker();
        } else if (view == tv_select_time) {
            callTimePicker();
        } else if (view == rl_recommended_sort) {
            updateSortUi("default");
        } else if (view == rl_distance_sort) {
            updateSortUi("distance");
        } else if (view == rl_price_sort) {
            updateSortUi("price");
        }
    }

    /**
     * Marks the chosen sort row with a pink background and check icon, resets the other rows to
     * white, and shows img_sort_applied for any sort other than "default". A value matching none
     * of the three leaves every check hidden. It then closes the sort sheet and reloads from page
     * 1 with the new sort.
     */
    private void updateSortUi(String sort) {
        selectedSort = sort;
        img_recommended_sort.setVisibility(View.GONE);
        img_distance_sort.setVisibility(View.GONE);
        img_price_sort.setVisibility(View.GONE);
        if (selectedSort.equalsIgnoreCase("default")) {
            rl_distance_sort.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            rl_price_sort.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            rl_recommended_sort.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_bg_light_pink));
            img_recommended_sort.setVisibility(View.VISIBLE);
            img_sort_applied.setVisibility(View.INVISIBLE);
        } else if (selectedSort.equalsIgnoreCase("distance")) {
            rl_recommended_sort.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            rl_price_sort.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            rl_distance_sort.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_bg_light_pink));
            img_distance_sort.setVisibility(View.VISIBLE);
            img_sort_applied.setVisibility(View.VISIBLE);
        } else if (selectedSort.equalsIgnoreCase("price")) {
            rl_distance_sort.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            rl_recommended_sort.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            rl_price_sort.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_bg_light_pink));
            img_price_sort.setVisibility(View.VISIBLE);
            img_sort_applied.setVisibility(View.VISIBLE);
        }
        filterBottomSheetLayout.setState(BottomSheetBehavior.STATE_HIDDEN);
        bottom_sheet_bg.setVisibility(View.GONE);
        refreshList();
    }

    /**
     * Resets the shared calendar's day to today; the hour and minute fields are left as they were.
     */
    private void callDatePicker() {
        calendar.set(Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DATE));
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                this, mDateSetListener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The minimum date is the calendar's current instant, so days before today cannot be
        // picked.
        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
        datePickerDialog.show();
    }

    private DatePickerDialog.OnDateSetListener mDateSetListener =
            new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    calendar.set(year, month, dayOfMonth);
                    setSelectedDate(Utilities.getSlotDateFormat("yyyy-MM-dd",
                            calendar.getTime()));
                    callTimePicker();
                }
            };

    /**
     * Opens at the current hour with the current minute passed through
     * SlotTimePickerDialog.getRoundedMinute, the same rounding onTimeSet applies to the picked
     * minute.
     */
    private void callTimePicker() {
        SlotTimePickerDialog slotTimePickerDialog = new SlotTimePickerDialog(this,
                timeSetListener,
                Calendar.getInstance().get(Calendar.HOUR_OF_DAY),
                SlotTimePickerDialog.getRoundedMinute(Calendar.getInstance().get(Calendar.MINUTE)),
                false);
        slotTimePickerDialog.show();
    }

    private TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            int roundedMinute = SlotTimePickerDialog.getRoundedMinute(minute);

            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, roundedMinute);
            updateTime();
        }
    };

    /**
     * Combines the picked time with the selected date and applies it as the time filter when
     * allowed. If no date was chosen first, today is used: Calendar.set(year, month, date) leaves
     * hour and minute unchanged, so picking 18:30 with no date yields today at 18:30.
     */
    private void updateTime() {
        // Snapshot of the calendar taken before the no-date branch; that branch takes a new
        // snapshot after moving the day to today.
        Date formatDate = new Date();
        formatDate.setTime(calendar.getTimeInMillis());
        if (getSelectedDate() == null) {
            Calendar today = Calendar.getInstance();
            calendar.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE));
            formatDate.setTime(calendar.getTimeInMillis());
            setSelectedDate(Utilities.getCurrentDate());
        }
        Long dayDifference = Utilities.getDateDifferenceInDay(Utilities.getCurrentDate(),
                getSelectedDate());
        // A zero day difference means the selected date is today. The time is then accepted only
        // when SAUtils.timeDiffInMillis returns less than 1 for it; any other result shows a toast
        // and leaves the filter and the list as they were.
        if (dayDifference == 0) {
            long timeDiffInMillis = SAUtils.timeDiffInMillis(calendar.getTimeInMillis());
            if (timeDiffInMillis < 1) {
                setSelectedTime(Utilities.getSlotDateFormat("HH:mm:ss", formatDate));
                updateDateTime(formatDate);
            } else {
                Toast.makeText(mContext, "Please select future time.", Toast.LENGTH_SHORT).show();
            }
        } else {
            // A later date accepts any time of day.
            setSelectedTime(Utilities.getSlotDateFormat("HH:mm:ss", formatDate));
            updateDateTime(formatDate);
        }
        // Sent on every time pick, including one rejected by the toast above.
        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "V3_Viewed_servicelisting_datefilter", new HashMap<String, Object>() {{
            put("subtype", SelectedSubType);
            put("date", getSelectedDate());
        }});
    }

    /**
     * Fills the date and time prompt labels, for example "dd MMM" and a lowercase "hh:mm am"
     * string, then reloads; refreshList hides these rows until results arrive.
     */
    private void updateDateTime(Date date) {
        rl_date_selection.setVisibility(View.VISIBLE);
        tv_select_date.setText(Utilities.getSlotDateFormat("dd MMM", date));
        tv_select_time.setText(Utilities.getSlotDateFormat("hh:mm a", date).toLowerCase());
        refreshList();
    }

    /**
     * Decides which header row is visible after results arrive: none for Academy, the select
     * prompt while date or time is missing, and otherwise an underlined "day | time" summary that
     * can be tapped to change it.
     */
    private void showSelectedDateTime() {
        if (subTypeModel.getSubtype_booking_type() != null && subTypeModel.getSubtype_booking_type().equalsIgnoreCase("Academy")) {
            rl_date_selection.setVisibility(View.GONE);
            rl_date_selected.setVisibility(View.GONE);
        } else if (getSelectedDate() == null || getSelectedTime() == null) {
            rl_date_selected.setVisibility(View.GONE);
            rl_date_selection.setVisibility(View.VISIBLE);
        } else {
            rl_date_selected.setVisibility(View.VISIBLE);
            rl_date_selection.setVisibility(View.GONE);
            tv_selected_date_time.setText(String.format("%s | %s",
                    Utilities.getDesireFormatFromDate("dd MMM",
                            getSelectedDate()),
                    Utilities.getDateInAmPm(getSelectedTime())));
            tv_selected_date_time.setPaintFlags(tv_selected_date_time.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            tv_venues_count.setText("Showing available venues for:");
        }
    }

    /**
     * Loads page 1 only when nothing is loaded yet, with the shimmer shown as a placeholder; a
     * non-empty list is left alone.
     */
    public void updateServiceSlotList() {
        if (servicesSlotList.size() < 1) {
            pageNo = 0;
            shimmerFrameLayout.setVisibility(View.VISIBLE);
            shimmerFrameLayout.startShimmer();
            callSlotListThroughNwCheck();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // LocationChange.isProviderLocationUpdate is a shared flag; it is cleared before reloading
        // so the reload happens once per location change.
        if (LocationChange.isProviderLocationUpdate) {
            LocationChange.isProviderLocationUpdate = false;
            servicesSlotList.clear();
            updateServiceSlotList();
        } else {
            // Returning without a location change rebuilds the adapter from the data already held,
            // with no new request.
            if (adapter != null && servicesSlotList.size() > 0) {
                fill_List();
            }
        }
    }

    /**
     * Increments pageNo, builds the request body and starts the background request, or shows the
     * network alert when offline. The filtered branch is taken only for Type "30" with a
     * Service_id other than "0" and adds service_ids to the same fields. With org.json, putting a
     * null value drops the key, so with no date or time chosen the body carries no "date" or
     * "time" field. Any exception while building the body is only printed, and no request is sent.
     */
    private void callSlotListThroughNwCheck() {
        if (NetworkCheck.isNetworkAvailable(this)) {
            try {
                pageNo++;
                JSONObject jsonObject = new JSONObject();
                if (callType != null && callType.equalsIgnoreCase(String.valueOf(30)) && !service_id.equalsIgnoreCase("0")) {
                    jsonObject.put("player_id", pref.getUserId());
                    jsonObject.put("page", pageNo);
                    jsonObject.put("loc_lat", latitude);
                    jsonObject.put("loc_long", longitude);
                    jsonObject.put("subtype", SelectedSubType);
                    jsonObject.put("date", getSelectedDate());
                    jsonObject.put("time", getSelectedTime());
                    jsonObject.put("sort", selectedSort);
                    jsonObject.put("service_ids", service_id);
                } else {
                    jsonObject.put("player_id", pref.getUserId());
                    jsonObject.put("page", pageNo);
                    jsonObject.put("loc_lat", latitude);
                    jsonObject.put("loc_long", longitude);
                    jsonObject.put("subtype", SelectedSubType);
                    jsonObject.put("date", getSelectedDate());
                    jsonObject.put("time", getSelectedTime());
                    jsonObject.put("sort", selectedSort);
                }

                post_value = String.valueOf(jsonObject);
                post_url = "https://backend.example/v5/service/listing";
                // post_value and post_url are already set here, and the task reads them on its
                // background thread.
                startGetServiceSlotTask();
                Log.d(TAG, post_url);
                Log.d(TAG, post_value);
                Log.d(TAG, "Service Slot list calling");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            CustomAlert.getNetworkAlert(this);
        }
    }

    /**
     * Starts over from page 1 with the current filters: hides the date rows and the inventory
     * sheet, empties the list, and resets pageNo before the request. The progress dialog is shown
     * only when online, because offline the request method shows an alert instead.
     */
    private void refreshList() {
        rl_date_selection.setVisibility(View.GONE);
        rl_date_selected.setVisibility(View.GONE);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        servicesSlotList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        pageNo = 0;
        if (NetworkCheck.isNetworkAvailable(this))
            progress.show();
        callSlotListThroughNwCheck();
    }

    /**
     * Runs after page 1 arrives or on resume. It stops the loading indicators, updates the date
     * header, and either builds a new adapter over servicesSlotList itself or shows the empty
     * message. It then reapplies any saved scroll position and, when paging applies, sets the
     * load-more handler.
     */
    private void fill_List() {
        CloseProgressBar();
        showSelectedDateTime();
        if (servicesSlotList.size() > 0) {
            // A new adapter is created on each call; later pages are appended to the same list
            // object it is given.
            adapter = new ServiceSlotListAdapter(mContext, mRecyclerViewEvent,
                    servicesSlotList, providerLandingCallBack, SelectedDate,
                    subTypeModel.getSubtype_booking_type());
            mRecyclerViewEvent.setAdapter(adapter);
        } else {
            // The text is set after showSelectedDateTime, so it replaces the "Showing available
            // venues" wording shown with the date summary.
            tv_venues_count.setText("No available venues for:");
            filterBlank_txt.setVisibility(View.VISIBLE);
            noDate_rl.setVisibility(View.VISIBLE);
        }
        if (recyclerViewState != null) {
            mRecyclerViewEvent.getLayoutManager().onRestoreInstanceState(recyclerViewState);
        }
        // Paging only applies when no specific service (other than "0") is requested
        if (adapter == null || (service_id != null && !service_id.equalsIgnoreCase("0"))) {
            return;
        }
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The null footer is added only when the last item is not already one, so repeated
                // load-more calls cannot stack several footers.
                if (servicesSlotList.size() > 0 && servicesSlotList.get(servicesSlotList.size() - 1) != null) {
                    servicesSlotList.add(null);
                    adapter.notifyItemInserted(servicesSlotList.size() - 1);
                }
                if (servicesSlotList.size() > 0) {
                    callSlotListThroughNwCheck();
                }
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mRecyclerViewEvent != null) {
            recyclerViewState = mRecyclerViewEvent.getLayoutManager().onSaveInstanceState();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 914) {
            if (resultCode == 1 && data.getStringExtra("Result").equalsIgnoreCase("Ok")) {
                String subtype = data.getStringExtra("Category");
                service_id = data.getStringExtra("Provider_id");
                SelectedSubType = subtype;
                refreshList();
            }
        } else if (requestCode == 901) {
            if (resultCode == 1) {
                selectedLocationModel = (LocationModel) data.getSerializableExtra("location");
                tv_head_location.setText(
                        Utilities.removeNullFromString(selectedLocationModel.getLocation_address()));
                latitude = selectedLocationModel.getLatitude();
                longitude = selectedLocationModel.getLongitude();
                Log.d(TAG, "Call change location");
                refreshList();

                AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Updated_location_service",
                        new HashMap<String, Object>() {{
                            put("player_id", pref.getUserId());
                            put("locality_id", selectedLocationModel.getLocation_id());
                        }});

            }
        }
    }

    /**
     * Returns the newly chosen location with RESULT_OK, or RESULT_CANCELED when none was chosen,
     * then closes the screen.
     */
    private void setResult() {
        Intent intent = new Intent();
        if (selectedLocationModel != null) {
            intent.putExtra("location", selectedLocationModel);
            setResult(Activity.RESULT_OK, intent);
        } else {
            setResult(Activity.RESULT_CANCELED, intent);
        }
        finish();
    }

    /**
     * Stops both loading indicators. The isFinishing check avoids dismissing the dialog while the
     * activity is being torn down, and any exception is printed and ignored.
     */
    private void CloseProgressBar() {
        try {
            shimmerFrameLayout.stopShimmer();
            shimmerFrameLayout.setVisibility(View.GONE);
            if (!this.isFinishing() && progress != null && progress.isShowing()) {
                progress.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void openProviderLanding(ProviderModel providerModel) {
        providerModel.setProvider_subtype(SelectedSubType);
        Intent intent = new Intent(getApplicationContext(), ProviderLandingActivity.class);
        intent.putExtra("Provider_model", providerModel);
        startActivityForResult(intent, 914);

        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "V3_Selected_servicelisting_profile", new HashMap<String, Object>(){{
            put("player_id", pref.getUserId());
            put("provider_id", providerModel.getProvider_id());
            put("parent_service_id", providerModel.getProvider_parent_service_id());
            put("service_id", providerModel.getProvider_service_id());
            put("provider_name", providerModel.getProvider_name());
            put("subtype", providerModel.getProvider_subtype());
        }});
    }

    /**
     * Linear scan comparing attributes case-insensitively; used to keep one inventory per
     * attribute.
     */
    private Boolean isInventoryExist(ArrayList<InventoryModel> inventoryList, InventoryModel
            inventoryModelN) {
        for (InventoryModel inventoryModel : inventoryList) {
            if (inventoryModel.getAttribute().equalsIgnoreCase(inventoryModelN.getAttribute())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void openInventoryListing(ServicesModel servicesModel, SlotModel slotModel) {
        tv_bs_head.setText(String.format("(%s):", servicesModel.getProvider_name()));
        ArrayList<InventoryModel> inventoryModels = new ArrayList<>();
        // Keeps the first inventory for each attribute, so attributes "Court 1", "court 1" and
        // "Court 2" give two entries.
        for (InventoryModel inventory : slotModel.getInventories()) {
            if (!isInventoryExist(inventoryModels, inventory)) {
                inventoryModels.add(inventory);
            }
        }
        ProviderModel providerModel = new ProviderModel();
        providerModel.setProvider_id(servicesModel.getProvider_id());
        providerModel.setProvider_service_id(servicesModel.getService_id());
        providerModel.setProvider_parent_service_id(servicesModel.getParent_service_id());
        providerModel.setProvider_name(servicesModel.getProvider_name());
        // The date filter in effect, or null when none is set, goes to the booking screen as the
        // pre-selected date along with the tapped slot.
        providerModel.setProvider_pre_selected_date(SelectedDate);
        providerModel.setProvider_pre_selected_slot(slotModel);
        providerModel.setProvider_isPartner(servicesModel.getPartner_type());
        providerModel.setProvider_image(servicesModel.getService_image());
        providerModel.setProvider_minCost(servicesModel.getService_price());
        PackageModel packageModel = new PackageModel();
        packageModel.setPkg_provider_model(providerModel);

        // Exactly one distinct inventory skips the chooser. Any other count, including zero, opens
        // the sheet with whatever entries there are.
        if (inventoryModels.size() == 1) {
            InventoryModel inventoryModel = inventoryModels.get(0);
            packageModel.setPkg_id(inventoryModel.getPackage_id());
            packageModel.setPkg_service_id(inventoryModel.getService_id());
            Intent intent = new Intent(mContext, GetSlotInventoryActivity.class);
            // Set because the launch goes through mContext; the same flag is used for the sheet's
            // item taps.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("Package_model", packageModel);
            mContext.startActivity(intent);
        } else {
            InventoryBottomSheetAdapter adapter = new InventoryBottomSheetAdapter(mContext, inventoryModels);
            list_options_bs.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            list_options_bs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                    InventoryModel inventoryModel = (InventoryModel) adapterView.getItemAtPosition(i);
                    // The one packageModel is shared by every tap in this sheet; each tap
                    // overwrites its package and service ids before launching.
                    packageModel.setPkg_id(inventoryModel.getPackage_id());
                    packageModel.setPkg_service_id(inventoryModel.getService_id());
                    Intent intent = new Intent(mContext, GetSlotInventoryActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("Package_model", packageModel);
                    mContext.startActivity(intent);
                }
            });
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            bottom_sheet_bg.setVisibility(View.VISIBLE);
            // A collapsed or half-expanded state is forced back to expanded, so the sheet settles
            // either fully open or gone. The dimmed background follows it.
            bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View view, int newState) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        bottom_sheet_bg.setVisibility(View.GONE);
                    } else if (newState == BottomSheetBehavior.STATE_COLLAPSED
                            || newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }

                @Override
                public void onSlide(@NonNull View view, float v) {
                    // Any drag of the sheet shows the dim layer again, even while it is being
                    // hidden.
                    bottom_sheet_bg.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        setResult();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Runs one POST of post_value to post_url in the background and merges the parsed services
     * into the list on the main thread.
     */
    public class GetServiceSlotData extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            try {
                WSMain Wsmain = new WSMain();
                // On an exception jsonObj is not assigned by this call; the error is only logged.
                jsonObj = Wsmain.getJsonObjectViaPostCallViaJsonFormat(post_value, post_url);
                Log.d(TAG, String.valueOf(jsonObj));
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            CloseProgressBar();
            if (jsonObj != null) {
                ArrayList<ServicesModel> servicesModelList =
                        DataExchangeWithBackend.getServicesListFromJson(jsonObj);
                // Removes the load-more footer first. With ten items plus the null footer, index
                // 10 is removed and notifyItemRemoved(10) uses the new size, which is that index.
                if (servicesSlotList.size() > 0 && servicesSlotList.get(servicesSlotList.size() - 1) == null) {
                    servicesSlotList.remove(servicesSlotList.size() - 1);
                    adapter.notifyItemRemoved(servicesSlotList.size());
                }
                // Page 1 replaces the list object and rebuilds the adapter through fill_List,
                // which shows the empty message when nothing came back.
                if (pageNo == 1) {
                    filterBlank_txt.setVisibility(View.GONE);
                    noDate_rl.setVisibility(View.GONE);
                    servicesSlotList = servicesModelList;
                    fill_List();
                } else {
                    // Later pages append one row at a time with a matching insert notification;
                    // for example, five results after ten rows are inserted at positions 10 to 14.
                    // An empty later page adds nothing and does not call setLoaded.
                    if (servicesModelList.size() > 0 && adapter != null) {
                        filterBlank_txt.setVisibility(View.GONE);
                        noDate_rl.setVisibility(View.GONE);
                        for (int i = 0; i < servicesModelList.size(); i++) {
                            servicesSlotList.add(servicesModelList.get(i));
                            adapter.notifyItemInserted(servicesSlotList.size() - 1);
                        }
                        adapter.setLoaded();
                    }
                }
            }
        }
    }

    /**
     * Cancels any running request first; AsyncTask skips onPostExecute for a cancelled task, so an
     * older response does not reach the list through it.
     */
    public void startGetServiceSlotTask() {
        if (serviceSlotAsyncTask != null) {
            serviceSlotAsyncTask.cancel(true);
        }
        serviceSlotAsyncTask = new GetServiceSlotData();
        serviceSlotAsyncTask.execute();
    }

    public String getSelectedTime() {
        return SelectedTime;
    }

    public void setSelectedTime(String selectedTime) {
        SelectedTime = selectedTime;
    }

    public String getSelectedDate() {
        return SelectedDate;
    }

    public void setSelectedDate(String selectedDate) {
        SelectedDate = selectedDate;
    }
}
