/*
 * Lets a player pick a date and slots for a package at one provider, shows a running price, and
 * passes the choice on to GetBookingInfoActivity. Each date change runs updateSelectionDate, which
 * starts the getSlotResult task. Its reply either rebuilds packageModel and fills the grid (or,
 * for price type "3", the team list), or, when it carries applicable_time, goes straight to
 * goForBook. Cell taps go through onCellClicked into finalSelectedSlotList, a list kept across
 * dates, and updateSlotSelectionDetails recomputes the price bar from it. A rescheduling mode,
 * turned on by the Type extra together with an old PaymentModel, reprices slots against the old
 * booking and clears earlier picks on each tap.
 */
package com.ss.sportido.activity.servicesFeed.slotSelection;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrencoskun.tableview.TableView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ss.sportido.R;
import com.ss.sportido.activity.chatGroups.ShareEventInChatActivity;
import com.ss.sportido.activity.servicesFeed.packageSlots.TeamSlotAdapter;
import com.ss.sportido.activity.servicesFeed.packageSlots.UpdateSlotSelection;
import com.ss.sportido.activity.servicesFeed.payment.GetBookingInfoActivity;
import com.ss.sportido.activity.servicesFeed.slotData.SlotInventoryModel;
import com.ss.sportido.activity.servicesFeed.slotSelection.tableview.MyTableAdapter;
import com.ss.sportido.activity.servicesFeed.slotSelection.tableview.MyTableViewListener;
import com.ss.sportido.activity.share.ShareOutSide;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.dataParsing.DataExchangeWithBackend;
import com.ss.sportido.models.PackageModel;
import com.ss.sportido.models.PaymentModel;
import com.ss.sportido.models.ProviderModel;
import com.ss.sportido.models.ProviderSlotModel;
import com.ss.sportido.models.WalletModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.CustomAlert;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.Utilities;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class GetSlotInventoryActivity extends Activity implements View.OnClickListener, UpdateSlotSelection, UpdateInventorySelection {
    private static String TAG = GetSlotInventoryActivity.class.getSimpleName();

    private TableView mTableView;
    /**
     * Grid whose columns are the entries of slotsFinalList and whose rows are inventory positions,
     * so cell (row, column) is inventory number row of slot number column; every changeCellItem
     * call below keeps that order.
     */
    private MyTableAdapter mTableAdapter;
    private RecyclerView teamRecyclerView;
    /**
     * Stays null until a reply with price type "3" arrives, which is why goForBook checks it
     * before reading its selection.
     */
    private TeamSlotAdapter teamSlotAdapter;

    Calendar calendar;
    DateFormat dateFormat;
    private Context mContext;
    private PackageModel packageModel;
    private UserPreferences pref;
    private ProviderModel selectedProviderModel;
    private TextView sub_type_txt, tv_per_person, tv_rescheduling_slot;
    private LinearLayout ll_note_txt;
    private TextView package_note_txt;
    private ProgressDialog progress;
    /**
     * Set from SelectedDate on each date change, but replaced by a date derived from
     * applicable_time when the reply carries one; the next bar refuses to proceed while it is
     * null.
     */
    private String BookingDate = null;
    /**
     * Only "CALL_FOR_RESCHEDULING", matched case-insensitively and usually together with a
     * non-null oldReschedulingSlotModel, switches on the rescheduling paths.
     */
    private String callType = null;
    private ImageView close_img, share_img, img_calender, img_previous_date, img_next_date, img_more_inventory;
    private TextView after_discount_price_txt, effective_price_txt;
    private TextView earn_cashback_txt;
    private TextView shown_price_txt;
    private TextView tv_go_back;
    private TextView tv_discount_cashback, tv_selected_date, provider_name_txt, tv_court_count;
    private RelativeLayout rl_rescheduling, next_rl;
    private TextView slot_selected_txt, closeTodayTv;
    private TextView tv_view_info;
    private LinearLayout ll_more_inventory, dates_ll;
    private UpdateSlotSelection updateSlotSelection;
    /**
     * Request code for the booking screen, matched in onActivityResult; the chat share uses the
     * literal 940 instead.
     */
    private int RequestForBooking = 191;
    /**
     * True when the latest reply produced at least one slot with a non-blank name, false
     * otherwise.
     */
    private Boolean slotAvailable = false;
    private LinearLayout slotLl;
    private RelativeLayout slotRl;
    /**
     * Starts as "1" and is replaced by updateWalletLimit with the package's limit, or the stored
     * preference when the package gives none.
     */
    private String walletLimit = "1";
    private PaymentModel oldReschedulingSlotModel;
    /**
     * Default day window, overwritten from the package's date count by callNextDate (as given) and
     * by callDatePicker (minus one when above 1), so its value depends on which of them ran last.
     */
    private int maxDateCount = 14;
    /**
     * Slots shown in the grid for the current date, sorted by start time; the index of a slot here
     * is its grid column, and the list is rebuilt on every reply.
     */
    private ArrayList<ProviderSlotModel> slotsFinalList = new ArrayList<>();
    /**
     * Slots the user has touched, kept across date changes and matched by slot name plus slot
     * date. It can hold slots whose inventories are all unselected, so callers filter it through
     * getSelectedSlotList, and updateSlotSelectionDetails replaces the reference with its
     * argument.
     */
    private ArrayList<ProviderSlotModel> finalSelectedSlotList = new ArrayList<>();
    /**
     * Written by doInBackground and read in onPostExecute; AsyncTask runs the second after the
     * first finishes, so no other locking is used.
     */
    private JSONObject slotJsonObj;
    private String post_url_new_slot;
    private String post_value_slot;
    private ShareOutSide shareContent;
    /**
     * Current date as a yyyy-MM-dd string; the fetch, the day arrows, the picker and
     * getProperSlotList all read it.
     */
    private String SelectedDate;

    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

            // DatePicker reports a zero-based month, the same as Calendar uses, so it is passed
            // through unchanged before formatting to yyyy-MM-dd.
            calendar.set(year, monthOfYear, dayOfMonth);
            SelectedDate = Utilities.getDesireFormatFromCalender("yyyy-MM-dd", calendar);

            // The pre-selection from the intent is cleared first so that the reload for the new
            // date does not re-select that slot.
            resetPreSelection();
            updateSelectionDate();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView, otherwise Android rejects
        // the request.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_get_slot_inventory);
        initElements();
    }

    /**
     * Binds views, reads the intent extras and, when a package model is present, triggers the
     * first slot fetch through setTodayDate. Without a package model nothing is loaded and
     * SelectedDate stays null.
     */
    private void initElements() {
        mContext = GetSlotInventoryActivity.this;
        pref = new UserPreferences(this);
        Utilities.ChangeStatusBar(GetSlotInventoryActivity.this);
        // The activity itself, handed to TeamSlotAdapter as its UpdateSlotSelection callback so
        // team selections arrive in updateSlotSelectionDetails here.
        updateSlotSelection = (UpdateSlotSelection) mContext;

        // Created and at once dismissed so it starts hidden; getSlotResult shows it before each
        // request and dismisses it when the reply is handled.
        progress = CustomProgressBar.createProgressDialog(GetSlotInventoryActivity.this);
        progress.dismiss();

        calendar = Calendar.getInstance();
        // Medium-style formatter in the device locale.
        dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());

        close_img = findViewById(R.id.close_img);
        share_img = findViewById(R.id.share_img);
        img_calender = findViewById(R.id.img_calender);
        img_previous_date = findViewById(R.id.img_previous_date);
        img_next_date = findViewById(R.id.img_next_date);
        img_more_inventory = findViewById(R.id.img_more_inventory);
        ll_more_inventory = findViewById(R.id.ll_more_inventory);
        provider_name_txt = findViewById(R.id.provider_name_txt);
        sub_type_txt = findViewById(R.id.sub_type_txt);
        tv_court_count = findViewById(R.id.tv_court_count);
        tv_discount_cashback = findViewById(R.id.tv_discount_cashback);
        tv_discount_cashback.setOnClickListener(this);
        tv_selected_date = findViewById(R.id.tv_selected_date);
        tv_selected_date.setOnClickListener(this);
        ll_note_txt = findViewById(R.id.ll_note_txt);
        package_note_txt = findViewById(R.id.package_note_txt);
        tv_per_person = findViewById(R.id.tv_per_person);
        slot_selected_txt = findViewById(R.id.slot_selected_txt);
        shown_price_txt = findViewById(R.id.shown_price_txt);
        after_discount_price_txt = findViewById(R.id.after_discount_price_txt);
        earn_cashback_txt = findViewById(R.id.earn_cashback_txt);
        effective_price_txt = findViewById(R.id.effective_price_txt);
        slotRl = findViewById(R.id.slot_rl);
        slotLl = findViewById(R.id.slot_ll);
        dates_ll = findViewById(R.id.dates_ll);
        rl_rescheduling = findViewById(R.id.rl_rescheduling);
        tv_rescheduling_slot = findViewById(R.id.tv_rescheduling_slot);
        tv_go_back = findViewById(R.id.tv_go_back);
        tv_go_back.setOnClickListener(this);
        next_rl = findViewById(R.id.next_rl);
        closeTodayTv = findViewById(R.id.close_today_tv);
        teamRecyclerView = findViewById(R.id.rv_team_slot);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(GetSlotInventoryActivity.this);
        teamRecyclerView.setLayoutManager(linearLayoutManager);
        // Fixed size lets the RecyclerView skip remeasuring itself when the adapter's contents
        // change.
        teamRecyclerView.setHasFixedSize(true);

        mTableView = (TableView) findViewById(R.id.my_TableView);
        // The table is wired before the intent is read because the first fetch, started from
        // setTodayDate, fills mTableAdapter.
        initializeTableView(mTableView);

        share_img.setOnClickListener(this);
        close_img.setOnClickListener(this);
        img_calender.setOnClickListener(this);
        img_previous_date.setOnClickListener(this);
        img_next_date.setOnClickListener(this);
        next_rl.setOnClickListener(this);
        // Extras read here are "Package_model", "Type" and "PaymentModel"; the last two only
        // matter for rescheduling.
        packageModel = (PackageModel) getIntent().getSerializableExtra("Package_model");
        // If either extra cannot be read or cast, the exception is printed and the field keeps its
        // null, which leaves the screen in normal booking mode.
        try {
            callType = getIntent().getStringExtra("Type");
            oldReschedulingSlotModel = (PaymentModel) getIntent().getSerializableExtra("PaymentModel");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (packageModel != null) {
            selectedProviderModel = packageModel.getPkg_provider_model();
            provider_name_txt.setText(packageModel.getPkg_provider_model().getProvider_name());
            // Picks the start date and starts the first fetch, so it must run after the table and
            // all views are bound.
            setTodayDate();
            shareContent = new ShareOutSide(mContext, selectedProviderModel, "Provider");
        }
    }

    /**
     * Installs the table adapter and a listener that receives the table and this activity as its
     * UpdateInventorySelection callback.
     */
    private void initializeTableView(TableView mTableView) {

        mTableAdapter = new MyTableAdapter(mContext);
        mTableView.setAdapter(mTableAdapter);
        mTableView.setTableViewListener(new MyTableViewListener(mTableView, (UpdateInventorySelection) mContext));
    }

    /**
     * Opens the chat share screen for the provider with request code 940; a result of 2 with a
     * "Share" extra is then shared outside the app in onActivityResult.
     */
    private void shareServiceInChat(ProviderModel selectedProviderModel) {
        try {
            Intent myIntent = new Intent(getApplicationContext(), ShareEventInChatActivity.class);
            myIntent.putExtra("Type", "SERVICE_SHARE_IN_CHAT");
            myIntent.putExtra("Provider_model", selectedProviderModel);
            startActivityForResult(myIntent, 940);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Dispatches every click by view id. The calendar icon and the date label both open the
     * picker, and the next bar goes to goForBook once a booking date exists.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == close_img.getId()) {
            onBackPressed();
        } else if (v.getId() == img_calender.getId() || v.getId() == tv_selected_date.getId()) {
            callDatePicker();
        } else if (v.getId() == img_next_date.getId()) {
            callNextDate();
        } else if (v.getId() == img_previous_date.getId()) {
            callPreviousDate();
        } else if (v.getId() == tv_go_back.getId()) {
            // RESULT_CANCELED is set before leaving so that the caller can tell this exit apart
            // from a completed booking.
            setResult(RESULT_CANCELED);
            onBackPressed();
        } else if (v.getId() == share_img.getId()) {
            if (selectedProviderModel != null) {
                shareServiceInChat(selectedProviderModel);
            }
        } else if (v.getId() == next_rl.getId()) {
            // The booking date is null only when no date was ever set, which happens when the
            // intent carried no package model.
            if (getBookingDate() == null) {
                Utilities.showToast(mContext, "Please select booking date");
            } else {
                if (mTableAdapter != null && slotAvailable) {
                    goForBook();
                } else {
                    goForBook();
                }
            }
        }
    }

    /**
     * Steps back one day only while the day difference Utilities reports from today to
     * SelectedDate is positive, so the earliest reachable date is today.
     */
    private void callPreviousDate() {
        if (Utilities.getDateDifferenceInDay(Utilities.getCurrentDate(), SelectedDate) > 0) {
            SelectedDate = Utilities.getPreviousDateFromDate(SelectedDate, 1);

            resetPreSelection();
            updateSelectionDate();
        }
    }

    /**
     * Hides the rescheduling banner and the more-inventory hint and clears the provider's
     * pre-selected date and slot, so that setTodayDate and the slot adapters stop restoring them
     * after the user picks another day.
     */
    private void resetPreSelection() {
        rl_rescheduling.setVisibility(View.GONE);
        if (packageModel.getPkg_provider_model() != null) {
            packageModel.getPkg_provider_model().setProvider_pre_selected_date(null);
            if (packageModel.getPkg_provider_model().getProvider_pre_selected_slot() != null) {
                packageModel.getPkg_provider_model().setProvider_pre_selected_slot(null);
            }
        }
        ll_more_inventory.setVisibility(View.GONE);
    }

    /**
     * Steps forward one day while the difference from today is below maxDateCount minus one. With
     * a date count of 14 the arrow stops at today plus 13, fourteen days including today.
     */
    private void callNextDate() {
        if (packageModel != null && packageModel.getPkg_date_count() != null) {
            maxDateCount = Integer.parseInt(packageModel.getPkg_date_count());
        }
        if (Utilities.getDateDifferenceInDay(Utilities.getCurrentDate(), SelectedDate) < (maxDateCount - 1)) {
            SelectedDate = Utilities.getNextDateFromDate(SelectedDate, 1);

            resetPreSelection();
            updateSelectionDate();
        }
    }

    /**
     * Builds a PaymentModel for the booking date and the chosen slots, checks the consecutive-slot
     * rule and starts the booking screen; otherwise it shows an alert or a toast. The emptiness
     * check reads finalSelectedSlotList even when the slots sent on come from the team adapter.
     */
    private void goForBook() {

        if (getSelectedSlotList().size() > 0) {
            PaymentModel paymentModel = new PaymentModel();
            paymentModel.setPay_for_date(getBookingDate());
            // Price type "3" uses the team list, so its selection comes from TeamSlotAdapter
            // instead of the grid.
            if (packageModel.getPkg_price_type().equalsIgnoreCase("3")) {
                paymentModel.setPay_slotModelList(teamSlotAdapter == null ? null : teamSlotAdapter.getSelectedSlotList());
            } else {
                paymentModel.setPay_slotModelList(getSelectedSlotList());
            }
            paymentModel.setPackageModel(packageModel);

            // In rescheduling mode the old payment model is attached so the booking screen can
            // work from the earlier booking.
            if (checkConsecutiveSelection(paymentModel)) {
                if (callType != null && callType.equalsIgnoreCase("CALL_FOR_RESCHEDULING")) {
                    if (oldReschedulingSlotModel != null) {
                        paymentModel.setOldPayModelForReschedule(oldReschedulingSlotModel);
                    }
                }
                Intent intent = new Intent(GetSlotInventoryActivity.this, GetBookingInfoActivity.class);
                intent.putExtra("PaymentModel", paymentModel);
                startActivityForResult(intent, RequestForBooking);

                // The analytics event is sent after the booking screen is launched and records the
                // package, the provider and SelectedDate.
                AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "V3_Selected_packageslot_slots",
                        new HashMap<String, Object>() {{
                            put("player_id", pref.getUserId());
                            put("service_id", packageModel.getPkg_provider_model().getProvider_service_id());
                            put("provider_id", packageModel.getPkg_provider_model().getProvider_id());
                            put("subtype", packageModel.getPkg_provider_model().getProvider_subtype());
                            put("is_partner", packageModel.getPkg_provider_model().getProvider_isPartner());
                            put("package_id", packageModel.getPkg_id());
                            put("package_price_type", packageModel.getPkg_price_type());
                            put("date", SelectedDate);
                        }}
                );
            } else {
                // The message is built from the package's required consecutive count and its
                // inventory type.
                CustomAlert.getAlert("Please Select Minimum " + packageModel.getPkg_consecutive_slots_type() + " Consecutive Slots with Equal Number of " + packageModel.getPkg_inventory_type() + "'s.", mContext);
            }
        } else {
            Utilities.showToast(mContext, "Please select your slot");
        }
    }

    /**
     * Returns whether the chosen slots satisfy the package's consecutive-slot type. Types "0" and
     * "1" always pass, rescheduling with an old model always passes, and larger values need every
     * chosen slot to sit in a run of back-to-back slots that is at least that long.
     */
    private boolean checkConsecutiveSelection(PaymentModel model) {

        if (callType != null && callType.equalsIgnoreCase("CALL_FOR_RESCHEDULING")) {
            if (oldReschedulingSlotModel != null) {
                return true;
            }
        }

        // A consecutive type that is not a number makes Integer.parseInt throw here, since only
        // "0" and "1" are compared as strings first.
        if (model.getPackageModel().getPkg_consecutive_slots_type().equalsIgnoreCase("1") || model.getPackageModel().getPkg_consecutive_slots_type().equalsIgnoreCase("0")) {
            return true;
        } else if (Integer.parseInt(model.getPackageModel().getPkg_consecutive_slots_type()) > 1) {
            ArrayList<ProviderSlotModel> slotModelList = model.getPay_slotModelList();
            // With a requirement above 1, one chosen slot can never form a run, so it fails.
            if (slotModelList.size() > 1) {
                try {
                    // Sorts by the start time read as a number: "07:30-08:30" becomes 730 and
                    // "18:00-19:00" becomes 1800. A name that does not parse stops the sort and
                    // leaves the list as it was.
                    Collections.sort(slotModelList, new Comparator<ProviderSlotModel>() {
                        public int compare(ProviderSlotModel a, ProviderSlotModel b) {
                            return Integer.valueOf(a.getSlot_name().split("-")[0].replace(":", "")).compareTo(Integer.valueOf(b.getSlot_name().split("-")[0].replace(":", "")));
                        }
                    });
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                // Split the sorted slots into runs of back-to-back slots with equal inventory counts
                long selected_slot_time_diff = Utilities.getSlotTimeDifference(slotModelList.get(0).getSlot_name());
                // Each entry of slicedSlotList is a subList view over the sorted list, covering
                // one run; pivot is the index of the run being grown and sliceStartIndex is where
                // it starts.
                ArrayList<List<ProviderSlotModel>> slicedSlotList = new ArrayList<>();
                int pivot = 0;
                int sliceStartIndex = 0;

                // Trace with slots A, B, C, D where A-B and B-C match but C-D does not: index 0
                // adds [A,B], index 1 replaces it with [A,B,C], index 2 moves pivot to 1 and the
                // start to 3. The result is one run of 3 while 4 slots were chosen.
                for (int index = 0; index < slotModelList.size() - 1; index++) {
                    String currentSlot = slotModelList.get(index).getSlot_name();
                    String nextSlot = slotModelList.get(index + 1).getSlot_name();
                    long time_difference_in_min = Utilities.getSelectedSlotTimeDifference(currentSlot, nextSlot);
                    // Two neighbours match only when the gap between them equals the value
                    // Utilities gives for the first slot and both have the same number of selected
                    // inventories.
                    if (time_difference_in_min == selected_slot_time_diff && inventoryCount(slotModelList.get(index).getInventoryList()) == inventoryCount(slotModelList.get(index + 1).getInventoryList())) {
                        // The first matching pair of a run appends a new slice; later pairs widen
                        // that same slice by replacing it with a longer view.
                        if (pivot >= slicedSlotList.size()) {
                            slicedSlotList.add(pivot, slotModelList.subList(sliceStartIndex, index + 2));
                        } else {
                            slicedSlotList.set(pivot, slotModelList.subList(sliceStartIndex, index + 2));
                        }
                    } else {
                        // A break closes the current run, so the next matching pair starts a new
                        // slice at index + 1.
                        pivot = slicedSlotList.size();
                        sliceStartIndex = index + 1;
                    }
                }

                // Adds up the sizes of runs that meet the minimum and stops at the first run that
                // is too short, so the slots after it are not counted.
                int sliceListSize = 0;
                for (List<ProviderSlotModel> sub_list : slicedSlotList) {
                    if (sub_list.size() >= (Integer.parseInt(model.getPackageModel().getPkg_consecutive_slots_type()))) {
                        sliceListSize += sub_list.size();
                    } else {
                        break;
                    }
                }

                // True only if every chosen slot was counted. With a minimum of 2, the A-B-C-D
                // trace gives 3 against 4 and fails, while three matching slots give 3 against 3
                // and pass.
                return sliceListSize == slotModelList.size() ? true : false;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Counts the selected cells in one slot's inventory list; an empty list gives 0.
     */
    private int inventoryCount(ArrayList<SlotInventoryModel> nestedSlots) {
        int inventoryCount = 0;
        for (SlotInventoryModel inventory : nestedSlots) {
            if (inventory.getSelected()) {
                inventoryCount++;
            }
        }
        return inventoryCount;
    }

    /**
     * A booking result of 1 with "Result" equal to "Ok" is passed on to this screen's caller and
     * closes the screen. A cancelled booking rebuilds this screen, and a share result of 2 posts
     * the shared message outside the app.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RequestForBooking) {
            if (resultCode == 1) {
                String result = data.getStringExtra("Result");
                if (result.equalsIgnoreCase("Ok")) {
                    Intent intent = new Intent();
                    intent.putExtra("Result", "Ok");
                    setResult(1, intent);
                    finish();
                }

            } else if (resultCode == RESULT_CANCELED) {
                // recreate() runs onCreate again, so the intent is re-read and slots are fetched
                // afresh for the starting date.
                recreate();
            }
        } else if (requestCode == 940) {
            if (resultCode == 2) {
                String message = data.getStringExtra("Share");
                shareContent.sharePostOutSide(message);
            }
        }
    }

    /**
     * Opens a date picker limited to the range from today up to the package's day window, starting
     * on SelectedDate when that looks like a valid yyyy-MM-dd date.
     */
    private void callDatePicker() {
        // Resets the shared calendar to today's date so it can serve as the picker's minimum date.
        calendar.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));

        DatePickerDialog dialog = null;
        // A year part of 0 or a string without "-" falls back to today; the month is reduced by
        // one because the picker expects a zero-based month.
        if (SelectedDate.contains("-") && Utilities.getValueAfterSplitFromDate(SelectedDate, "-", 0) != 0) {
            dialog = new DatePickerDialog(GetSlotInventoryActivity.this, mDateSetListener, Utilities.getValueAfterSplitFromDate(SelectedDate, "-", 0), Utilities.getValueAfterSplitFromDate(SelectedDate, "-", 1) - 1, Utilities.getValueAfterSplitFromDate(SelectedDate, "-", 2));
        } else {
            dialog = new DatePickerDialog(GetSlotInventoryActivity.this, mDateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
        //date picker dialog
        dialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
        // With a date count of 14 the window becomes 13 days after today, so the last selectable
        // day matches the forward arrow's limit of today plus 13.
        if (packageModel != null && packageModel.getPkg_date_count() != null) {
            maxDateCount = Integer.parseInt(packageModel.getPkg_date_count());
            if (maxDateCount > 1) {
                maxDateCount = maxDateCount - 1;
            }
        }
        // The end of that last day (23:59:59) is used so that the whole final date stays
        // selectable.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        c.add(Calendar.DATE, maxDateCount);
        dialog.getDatePicker().setMaxDate(c.getTimeInMillis());
        dialog.show();
    }

    /**
     * Starts on the provider's pre-selected date when one was passed in, otherwise on today, and
     * then loads slots for it.
     */
    private void setTodayDate() {
        if (packageModel.getPkg_provider_model().getProvider_pre_selected_date() != null) {
            SelectedDate = packageModel.getPkg_provider_model().getProvider_pre_selected_date();
        } else {
            SelectedDate = Utilities.getCurrentDate().trim();
        }
        updateSelectionDate();
    }

    /**
     * Shows the formatted date, hides the slot views until the reply arrives, stores the booking
     * date and starts a new fetch.
     */
    private void updateSelectionDate() {
        tv_selected_date.setText(Utilities.getSlotInventoryFormatDate(SelectedDate));
        slotRl.setVisibility(View.GONE);
        slotLl.setVisibility(View.GONE);
        // The next bar stays visible when slots from an earlier date are still selected, because
        // finalSelectedSlotList is kept across dates.
        if (getSelectedSlotList().size() < 1) {
            next_rl.setVisibility(View.GONE);
        }

        setBookingDate(SelectedDate);

        // A new task is created on every call because an AsyncTask instance can only be executed
        // once.
        new getSlotResult().execute();
    }

    /**
     * Posts the slot request for SelectedDate off the main thread and applies the reply on the
     * main thread.
     */
    public class getSlotResult extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            post_url_new_slot = "https://engine.booking.example/v4/package/slot";
            // Form-encoded body built from the service, package, provider and player ids, the date
            // and the lower-case weekday name of that date.
            post_value_slot = "service_id=" + packageModel.getPkg_service_id() + "&package_id=" + packageModel.getPkg_id() + "&provider_id=" + packageModel.getPkg_provider_model().getProvider_id() + "&player_id=" + pref.getUserId() + "&date=" + SelectedDate + "&day=" + Utilities.getDayFromDate(SelectedDate).toLowerCase();

            Log.d(TAG, post_url_new_slot);
            Log.d(TAG, post_value_slot);
            progress.show();
        }

        @Override
        protected Void doInBackground(String... strings) {
            try {
                WSMain jParser = new WSMain();
                // Any exception is swallowed here; onPostExecute then reads whatever slotJsonObj
                // holds.
                slotJsonObj = jParser.getJsonObjectViaPostCall(post_value_slot, post_url_new_slot);
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                Log.d(TAG, String.valueOf(slotJsonObj));
                progress.dismiss();
                if (slotJsonObj != null) {
                    // A reply without a "data" object is shown as the provider being closed on
                    // that weekday, with the booking bar, note and slot area hidden.
                    if (slotJsonObj.optJSONObject("data") != null) {
                        JSONObject jsonObject = slotJsonObj.getJSONObject("data");
                        String applicableTimeStamp = jsonObject.isNull("applicable_time") ? null : jsonObject.getString("applicable_time");
                        // A null or empty applicable_time means normal display, and the reply is
                        // parsed into a new packageModel that replaces the one from the intent.
                        // Otherwise the booking date becomes applicable_time and the screen goes
                        // straight to booking with the current selection. The screen stays open so
                        // the booking result can return here.
                        if (applicableTimeStamp == null || applicableTimeStamp.isEmpty()) {
                            packageModel = DataExchangeWithBackend.getPackageSlotDetailsFromJson(slotJsonObj, selectedProviderModel);
                            UpdatePackageDetails(packageModel);
                        } else {
                            setBookingDate(Utilities.getBookingDateFormat(applicableTimeStamp));
                            goForBook();
                        }
                    } else {
                        next_rl.setVisibility(View.GONE);
                        ll_note_txt.setVisibility(View.GONE);
                        rl_rescheduling.setVisibility(View.GONE);
                        slotLl.setVisibility(View.GONE);

                        closeTodayTv.setVisibility(View.VISIBLE);
                        closeTodayTv.setText(String.format("Closed on\n%s", Utilities.getDayFromDate(SelectedDate)));
                    }
                } else {
                    // No reply at all just keeps the slot area hidden.
                    slotRl.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    public String getBookingDate() {
        return BookingDate;
    }

    public void setBookingDate(String bookingDate) {
        BookingDate = bookingDate;
    }

    /**
     * Takes the package's wallet limit when present and falls back to the limit stored in
     * UserPreferences when it is null.
     */
    private void updateWalletLimit(String value) {
        if (value != null) {
            setWalletLimit(value);
        } else {
            setWalletLimit(pref.getUserWalletLimit());
        }
    }

    public String getWalletLimit() {
        return walletLimit;
    }

    public void setWalletLimit(String walletLimit) {
        this.walletLimit = walletLimit;
    }

    /**
     * Fills the screen from the freshly parsed package model: header texts, offer text, note, slot
     * grid or team list, price bar, closed or empty messages, the rescheduling banner and an
     * analytics event.
     */
    private void UpdatePackageDetails(PackageModel packageModel) {

        provider_name_txt.setText(packageModel.getProvider_name());
        // A non-empty attribute type is preferred over the provider subtype for the sub-title.
        if (packageModel.getPkg_attribute_type() != null && !packageModel.getPkg_attribute_type().isEmpty()) {
            sub_type_txt.setText(packageModel.getPkg_attribute_type());
        } else {
            sub_type_txt.setText(packageModel.getProvider_subtype());
        }

        updateDiscountText(packageModel);

        updateWalletLimit(packageModel.getPkg_wallet_limit());

        // Any non-empty description is shown as a note line prefixed with "Note: ".
        if (packageModel.getPkg_description().isEmpty()) {
            ll_note_txt.setVisibility(View.GONE);
        } else {
            ll_note_txt.setVisibility(View.VISIBLE);
            package_note_txt.setText(String.format("Note: %s", packageModel.getPkg_description()));
        }

        if (packageModel.getPkg_price_type().equalsIgnoreCase("3")) {
            updateTeamSlotAdapter(packageModel.getPkg_slot_list());
        } else {
            updateSlotAdapter(packageModel.getPkg_slot_list(), packageModel.getPkg_is_charge_per_person());
        }

        // Called before the closed and empty checks below, because it can show the next bar for
        // multi-inventory packages and those checks must be able to hide it again.
        updateForInventoryValue();

        if (packageModel.getPkg_is_charge_per_person().equalsIgnoreCase("1")) {
            tv_per_person.setVisibility(View.VISIBLE);
        } else {
            tv_per_person.setVisibility(View.GONE);
        }

        // The checks are exclusive and run in order: closed provider, then an empty list for
        // either of the two listed provider ids, then any other empty list.
        if (packageModel.getProvider_isOpen().equalsIgnoreCase("0")) {
            next_rl.setVisibility(View.GONE);
            slotLl.setVisibility(View.GONE);

            closeTodayTv.setVisibility(View.VISIBLE);
            closeTodayTv.setText(String.format("Closed on\n%s", Utilities.getDayFromDate(SelectedDate)));
        } else if (packageModel.getPkg_slot_list().size() < 1 && (packageModel.getProvider_id().equalsIgnoreCase("1407") || packageModel.getProvider_id().equalsIgnoreCase("2196"))) {
            next_rl.setVisibility(View.GONE);
            slotLl.setVisibility(View.GONE);

            closeTodayTv.setVisibility(View.VISIBLE);
            closeTodayTv.setText(String.format("Advance bookings for this %s, are allowed for the next 2 days only.", packageModel.getPkg_provider_model().getProvider_subtype()));
        } else if (packageModel.getPkg_slot_list().size() < 1) {
            next_rl.setVisibility(View.GONE);
            slotLl.setVisibility(View.GONE);

            closeTodayTv.setVisibility(View.VISIBLE);
            closeTodayTv.setText(String.format("Oops! No slots available."));
        }

        // Runs after the note is set so that rescheduling can hide the note and show the old
        // booking in its place.
        if (callType != null && oldReschedulingSlotModel != null && callType.equalsIgnoreCase("CALL_FOR_RESCHEDULING")) {
            ll_note_txt.setVisibility(View.GONE);
            rl_rescheduling.setVisibility(View.VISIBLE);
            // The old slot is shown as its AM/PM time and date, with the inventory name added in
            // brackets only when it is not empty.
            if (oldReschedulingSlotModel.getPay_BookedSlotModel().getInventory_name().isEmpty()) {
                tv_rescheduling_slot.setText(String.format("%s on %s", Utilities.getSlotTimeInAmPm(oldReschedulingSlotModel.getPay_BookedSlotModel().getSlot_name()), Utilities.getDesireFormatFromDate("EEE, dd MMM ", oldReschedulingSlotModel.getPay_BookedSlotModel().getBook_date())));
            } else {
                tv_rescheduling_slot.setText(String.format("%s on %s (%s)", Utilities.getSlotTimeInAmPm(oldReschedulingSlotModel.getPay_BookedSlotModel().getSlot_name()), Utilities.getDesireFormatFromDate("EEE, dd MMM ", oldReschedulingSlotModel.getPay_BookedSlotModel().getBook_date()), oldReschedulingSlotModel.getPay_BookedSlotModel().getInventory_name()));
            }
        } else {
            rl_rescheduling.setVisibility(View.GONE);
        }

        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "V3_Viewed_package_slots",
                new HashMap<String, Object>() {{
                    put("player_id", pref.getUserId());
                    put("service_id", packageModel.getPkg_provider_model().getProvider_service_id());
                    put("provider_id", packageModel.getPkg_provider_model().getProvider_id());
                    put("subtype", packageModel.getPkg_provider_model().getProvider_subtype());
                    put("is_partner", packageModel.getPkg_provider_model().getProvider_isPartner());
                    put("package_id", packageModel.getPkg_id());
                    put("package_price_type", packageModel.getPkg_price_type());
                    put("date", SelectedDate);
                }}
        );
    }

    /**
     * Builds the offer line from the app discount and the cashback. Type "0" shows the max value
     * as a flat amount and type "1" shows a percentage, e.g. value 10 and max 100 give "Get 10%
     * off upto" followed by the R.string.rs symbol and 100. A max of "0" hides that part, and when
     * both parts exist they are joined with " + ".
     */
    private void updateDiscountText(PackageModel packageModel) {

        String discount_text = "";
        if (packageModel.getPkg_app_discount() != null && packageModel.getPkg_app_discount().getMaxValue() != null && !packageModel.getPkg_app_discount().getMaxValue().equalsIgnoreCase("0")) {
            if (packageModel.getPkg_app_discount().getType().equalsIgnoreCase("0")) {
                discount_text = String.format("Get %s%s Off", mContext.getString(R.string.rs), packageModel.getPkg_app_discount().getMaxValue());
            } else if (packageModel.getPkg_app_discount().getType().equalsIgnoreCase("1")) {
                discount_text = String.format("Get %s%% off upto %s%s ", packageModel.getPkg_app_discount().getValue(), getString(R.string.rs), packageModel.getPkg_app_discount().getMaxValue());
            }
        }
        String cashback_text = "";
        // Unlike the discount check, this one does not test the max value for null before
        // comparing it.
        if (packageModel.getPkg_cashback() != null && !packageModel.getPkg_cashback().getMaxValue().equalsIgnoreCase("0")) {
            if (packageModel.getPkg_cashback().getType().equalsIgnoreCase("0")) {
                cashback_text = String.format("%s%s Cashback", mContext.getString(R.string.rs), packageModel.getPkg_cashback().getMaxValue());
            } else if (packageModel.getPkg_cashback().getType().equalsIgnoreCase("1")) {
                cashback_text = String.format("%s%% Cashback", packageModel.getPkg_cashback().getValue());
            }
        }

        if (discount_text.isEmpty() && cashback_text.isEmpty()) {
            tv_discount_cashback.setText("");
        } else if (discount_text.isEmpty()) {
            tv_discount_cashback.setText(String.format("%s", cashback_text));
        } else if (cashback_text.isEmpty()) {
            tv_discount_cashback.setText(String.format("%s", discount_text));
        } else {
            tv_discount_cashback.setText(String.format("%s + %s", discount_text, cashback_text));
        }
    }

    /**
     * Hides the more-inventory hint 8 seconds later through a Handler on the main thread's looper.
     */
    private void hideMoreInventory() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ll_more_inventory.setVisibility(View.GONE);
            }
        }, 8000);
    }

    /**
     * Prepares the day's slots for the grid: it stamps them with the date, restores earlier
     * selections, sorts them, reprices them when rescheduling, hands them to the table, and
     * re-applies any pre-selected slot.
     */
    private void updateSlotAdapter(ArrayList<ProviderSlotModel> slotsList, String isChargePerPerson) {

        slotsFinalList = getProperSlotList(slotsList);
        // Runs after the date stamping because syncSlotSelection matches on slot name plus date;
        // matching slots take over the stored inventory lists, so earlier picks on this date stay
        // selected.
        slotsFinalList = syncSlotSelection(slotsFinalList);

        teamRecyclerView.setVisibility(View.GONE);
        if (slotsFinalList.size() > 0) {
            slotAvailable = true;
            slotRl.setVisibility(View.VISIBLE);
            slotLl.setVisibility(View.VISIBLE);
            closeTodayTv.setVisibility(View.GONE);
            // The inventory count in the label comes from the first slot only; a count of 1 gives
            // a singular name, anything else adds an "s".
            if (slotsFinalList.get(0).getInventoryList().size() == 1) {
                tv_court_count.setText(String.format("|  %s %s", String.valueOf(slotsFinalList.get(0).getInventoryList().size()), packageModel.getPkg_inventory_name()));
            } else {
                tv_court_count.setText(String.format("|  %s %ss", String.valueOf(slotsFinalList.get(0).getInventoryList().size()), packageModel.getPkg_inventory_name()));
            }
            try {
                // Same start-time ordering as in checkConsecutiveSelection, so grid columns run
                // from earliest to latest.
                Collections.sort(slotsFinalList, new Comparator<ProviderSlotModel>() {
                    public int compare(ProviderSlotModel a, ProviderSlotModel b) {
                        return Integer.valueOf(a.getSlot_name().split("-")[0].replace(":", "")).compareTo(Integer.valueOf(b.getSlot_name().split("-")[0].replace(":", "")));
                    }
                });
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            if (callType != null && oldReschedulingSlotModel != null && callType.equalsIgnoreCase("CALL_FOR_RESCHEDULING")) {
                for (ProviderSlotModel slot : slotsFinalList) {
                    // Division runs before subtraction: a slot price of 800 with an old cost of
                    // 1200 over 2 units gives 800 - 600 = 200, and results below zero become 0.
                    // Every inventory of the slot gets that price.
                    int finalPrice = (int) Math.round(Double.parseDouble(slot.getSlot_price()) - Double.parseDouble(oldReschedulingSlotModel.getPay_BookedSlotModel().getCost_shown()) / Double.parseDouble(oldReschedulingSlotModel.getPay_BookedSlotModel().getUnit()));
                    if (finalPrice <= 0) {
                        finalPrice = 0;
                    }
                    for (SlotInventoryModel inventory : slot.getInventoryList()) {
                        inventory.setPrice(String.valueOf(finalPrice));
                    }
                }
                mTableAdapter.setSlotList(slotsFinalList, isChargePerPerson);
            } else {
                mTableAdapter.setSlotList(slotsFinalList, isChargePerPerson);
            }

            // More than 4 inventories on the first slot shows a blinking hint, which
            // hideMoreInventory removes after 8 seconds.
            if (slotsFinalList.get(0).getInventoryList().size() > 4) {
                ll_more_inventory.setVisibility(View.VISIBLE);
                img_more_inventory.setVisibility(View.VISIBLE);
                Animation blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.blink);
                img_more_inventory.startAnimation(blinkAnimation);
                hideMoreInventory();
            } else {
                img_more_inventory.setVisibility(View.GONE);
                ll_more_inventory.setVisibility(View.GONE);

            }

            // For the slot whose name matches the pre-selected one, the first inventory with
            // status "1" is selected and redrawn. Every slot is appended to finalSelectedSlotList,
            // and getSelectedSlotList later keeps only those with a selected inventory.
            if (packageModel.getPkg_provider_model().getProvider_pre_selected_slot() != null) {
                for (int i = 0; i < slotsFinalList.size(); i++) {
                    ProviderSlotModel model = slotsFinalList.get(i);
                    if (model.getSlot_name().equalsIgnoreCase(packageModel.getPkg_provider_model().getProvider_pre_selected_slot().getSlot_name())) {
                        ArrayList<SlotInventoryModel> slotInventoryModelArrayList = model.getInventoryList();
                        for (int j = 0; j < slotInventoryModelArrayList.size(); j++) {
                            if (slotInventoryModelArrayList.get(j).getStatus().equalsIgnoreCase("1")) {
                                slotInventoryModelArrayList.get(j).setSelected(true);
                                // Row is the inventory index j and column is the slot index i,
                                // following the grid layout described at mTableAdapter.
                                mTableAdapter.changeCellItem(j, i, slotInventoryModelArrayList.get(j));
                                break;
                            }
                        }
                    }
                    finalSelectedSlotList.add(model);
                }
                updateSlotSelectionDetails(finalSelectedSlotList);
            }
        } else {
            // An empty list marks slots unavailable and shows the closed/empty text view.
            slotAvailable = false;
            slotRl.setVisibility(View.GONE);
            closeTodayTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void callInventorySelection(int row, ProviderSlotModel slotModel) {

    }

    /**
     * Toggles the tapped cell or, for packages that need consecutive slots, a run of cells in the
     * same row, and records the affected slots in finalSelectedSlotList before refreshing the
     * price bar.
     */
    @Override
    public void onCellClicked(int row, int column) {

        // In rescheduling mode every earlier pick is dropped first, so each tap starts a fresh
        // selection.
        if (callType != null && oldReschedulingSlotModel != null && callType.equalsIgnoreCase("CALL_FOR_RESCHEDULING")) {
            finalSelectedSlotList.clear();
            resetSlotFinalList();
        }
        // The consecutive type must be numeric here; "0" and "1" both fall through to the
        // single-cell path below.
        int requireSlotConsecutiveCount = Integer.parseInt(packageModel.getPkg_consecutive_slots_type());

        // Outside rescheduling, a requirement of N walks the tapped column and the N - 1 columns
        // to its right in the same row. For example, N = 2 and a tap on row 1, column 3 toggles
        // cells (1,3) and (1,4).
        if (requireSlotConsecutiveCount > 1 && (callType == null || oldReschedulingSlotModel == null || !callType.equalsIgnoreCase("CALL_FOR_RESCHEDULING"))) {

            for (int index = 0; index < requireSlotConsecutiveCount; index++) {
                // The adapter can return null for a cell that does not exist, and such a position
                // is skipped.
                SlotInventoryModel slotInventoryModel = mTableAdapter.getCellItem(row, column + index);

                if (slotInventoryModel != null) {
                    // A separate model carries the cell's id, selection and status into the
                    // isExist check.
                    SlotInventoryModel slotInventoryModelSecondary = new SlotInventoryModel();
                    slotInventoryModelSecondary.setInventory_id(slotInventoryModel.getInventory_id());
                    slotInventoryModelSecondary.setSelected(slotInventoryModel.getSelected());
                    slotInventoryModelSecondary.setStatus(slotInventoryModel.getStatus());
                    // If this inventory is already selected in the stored list, the tap counts as
                    // a deselect: only this one cell flips, its slot entry is refreshed, and the
                    // method returns without touching the following columns.
                    if (isExist(slotsFinalList.get(column + index), slotInventoryModelSecondary)) {
                        if (slotInventoryModel.getStatus().equalsIgnoreCase("1")) {
                            if (slotInventoryModel.getSelected()) {
                                slotInventoryModel.setSelected(false);
                            } else {
                                slotInventoryModel.setSelected(true);
                            }
                        }
                        mTableAdapter.changeCellItem(row, column + index, slotInventoryModel);
                        finalSelectedSlotList.set(getSlotModelPosition(slotsFinalList.get(column + index)), slotsFinalList.get(column + index));
                        updateSlotSelectionDetails(finalSelectedSlotList);
                        // This early return means that deselecting affects only the first
                        // already-selected cell reached in the run.
                        return;
                    } else {
                        // Only cells with status "1" change state, but the cell is still redrawn
                        // and its slot still recorded either way.
                        if (slotInventoryModel.getStatus().equalsIgnoreCase("1")) {
                            if (slotInventoryModel.getSelected()) {
                                slotInventoryModel.setSelected(false);
                            } else {
                                slotInventoryModel.setSelected(true);
                            }
                        }
                        mTableAdapter.changeCellItem(row, column + index, slotInventoryModel);
                    }

                    // A slot already in the list is replaced at its position; a new slot is
                    // appended and logged once as a selection event.
                    if (isExist(slotsFinalList.get(column + index))) {
                        finalSelectedSlotList.set(getSlotModelPosition(slotsFinalList.get(column + index)), slotsFinalList.get(column + index));
                        updateSlotSelectionDetails(finalSelectedSlotList);
                    } else {
                        ProviderSlotModel providerSlotModel = slotsFinalList.get(column + index);
                        finalSelectedSlotList.add(slotsFinalList.get(column + index));
                        updateSlotSelectionDetails(finalSelectedSlotList);

                        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "V3_Selected_servicelisting_slot",
                                new HashMap<String, Object>() {{
                                    put("player_id", pref.getUserId());
                                    put("provider_id", providerSlotModel.getProvider_id());
                                    put("provider_name", providerSlotModel.getProvider_name());
                                    put("subtype", providerSlotModel.getProvider_subType());
                                    put("date", providerSlotModel.getSlot_date());
                                    put("slot_name", providerSlotModel.getSlot_name());
                                    put("parent_service_id", selectedProviderModel.getProvider_parent_service_id());
                                }}
                        );
                    }
                }
            }
        } else {
            // Single-cell path, used for requirements of 0 or 1 and for every tap in rescheduling
            // mode.
            SlotInventoryModel slotInventoryModel = mTableAdapter.getCellItem(row, column);

            if (slotInventoryModel.getStatus().equalsIgnoreCase("1")) {
                if (slotInventoryModel.getSelected()) {
                    slotInventoryModel.setSelected(false);
                } else {
                    slotInventoryModel.setSelected(true);
                }
            }
            mTableAdapter.changeCellItem(row, column, slotInventoryModel);

            if (isExist(slotsFinalList.get(column))) {
                finalSelectedSlotList.set(getSlotModelPosition(slotsFinalList.get(column)), slotsFinalList.get(column));
                updateSlotSelectionDetails(finalSelectedSlotList);
            } else {
                ProviderSlotModel providerSlotModel = slotsFinalList.get(column);
                finalSelectedSlotList.add(slotsFinalList.get(column));
                updateSlotSelectionDetails(finalSelectedSlotList);

                AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "V3_Selected_servicelisting_slot",
                        new HashMap<String, Object>() {{
                            put("player_id", pref.getUserId());
                            put("provider_id", providerSlotModel.getProvider_id());
                            put("provider_name", providerSlotModel.getProvider_name());
                            put("subtype", providerSlotModel.getProvider_subType());
                            put("date", providerSlotModel.getSlot_date());
                            put("slot_name", providerSlotModel.getSlot_name());
                            put("parent_service_id", selectedProviderModel.getProvider_parent_service_id());
                        }}
                );
            }
        }
    }

    /**
     * Returns the index of the stored slot with the same name (case-insensitive) and date, or 0
     * when there is none, so callers check isExist first.
     */
    private int getSlotModelPosition(ProviderSlotModel slotCompare) {
        for (ProviderSlotModel slotModel : finalSelectedSlotList) {
            if (slotModel.getSlot_name().equalsIgnoreCase(slotCompare.getSlot_name()) && slotModel.getSlot_date().equals(slotCompare.getSlot_date())) {
                return finalSelectedSlotList.indexOf(slotModel);
            }
        }
        return 0;
    }

    /**
     * True when a slot with the same name and date is already stored, whatever its selection
     * state.
     */
    private boolean isExist(ProviderSlotModel model) {

        for (ProviderSlotModel providerSlotModel : finalSelectedSlotList) {
            if (providerSlotModel.getSlot_name().equalsIgnoreCase(model.getSlot_name()) && providerSlotModel.getSlot_date().equals(model.getSlot_date())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when the stored copy of that slot has this inventory id and that inventory is
     * currently selected.
     */
    private boolean isExist(ProviderSlotModel model, SlotInventoryModel inventoryModel) {

        for (ProviderSlotModel providerSlotModel : finalSelectedSlotList) {
            if (providerSlotModel.getSlot_name().equalsIgnoreCase(model.getSlot_name()) && providerSlotModel.getSlot_date().equals(model.getSlot_date())) {
                for (SlotInventoryModel oldInventoryModel : providerSlotModel.getInventoryList()) {
                    if (oldInventoryModel.getInventory_id().equalsIgnoreCase(inventoryModel.getInventory_id()) && oldInventoryModel.getSelected()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Keeps each stored slot that has at least one selected inventory, added once thanks to the
     * break. A result of zero is what blocks goForBook and hides the next bar.
     */
    private ArrayList<ProviderSlotModel> getSelectedSlotList() {

        ArrayList<ProviderSlotModel> selectedSlots = new ArrayList<>();
        for (ProviderSlotModel slotModel : finalSelectedSlotList) {
            for (SlotInventoryModel inventoryModel : slotModel.getInventoryList()) {
                if (inventoryModel.getSelected()) {
                    selectedSlots.add(slotModel);
                    break;
                }
            }
        }
        return selectedSlots;
    }

    /**
     * Replaces the inventory list of each incoming slot with the stored list for the same name and
     * date. The objects are then shared, so later toggles show up in both lists.
     */
    private ArrayList<ProviderSlotModel> syncSlotSelection(ArrayList<ProviderSlotModel> slotsList) {

        for (ProviderSlotModel model1 : slotsList) {
            for (ProviderSlotModel model2 : finalSelectedSlotList) {
                if (model1.getSlot_name().equalsIgnoreCase(model2.getSlot_name()) && model1.getSlot_date().equals(model2.getSlot_date())) {
                    model1.setInventoryList(model2.getInventoryList());
                }
            }
        }
        return slotsList;
    }

    /**
     * Clears the first selected available cell in each slot and redraws it; in rescheduling mode,
     * where at most one cell is picked at a time, this removes the previous pick.
     */
    private void resetSlotFinalList() {
        for (int i = 0; i < slotsFinalList.size(); i++) {
            ArrayList<SlotInventoryModel> slotInventoryModelArrayList = slotsFinalList.get(i).getInventoryList();
            for (int j = 0; j < slotInventoryModelArrayList.size(); j++) {
                if (slotInventoryModelArrayList.get(j).getSelected() && slotInventoryModelArrayList.get(j).getStatus().equalsIgnoreCase("1")) {
                    slotInventoryModelArrayList.get(j).setSelected(false);
                    mTableAdapter.changeCellItem(j, i, slotInventoryModelArrayList.get(j));
                    break;
                }
            }
        }

    }

    /**
     * Shows the day's slots in the team list for price type "3": it filters, sorts, builds a
     * TeamSlotAdapter (with the old booking when rescheduling), re-applies any pre-selected slot
     * and hides the closed text.
     */
    private void updateTeamSlotAdapter(ArrayList<ProviderSlotModel> slotsList) {
        ArrayList<ProviderSlotModel> properSlotList = getProperSlotList(slotsList);

        slotRl.setVisibility(View.GONE);

        if (properSlotList.size() > 0) {
            slotAvailable = true;
            slotLl.setVisibility(View.VISIBLE);
        } else {
            slotAvailable = false;
        }

        try {
            // Orders by the hour before the first ":", e.g. "18:30-19:30" sorts as 18.
            // Collections.sort is stable, so slots in the same hour keep their reply order.
            Collections.sort(properSlotList, new Comparator<ProviderSlotModel>() {
                public int compare(ProviderSlotModel a, ProviderSlotModel b) {
                    return Integer.valueOf(a.getSlot_name().split(":")[0]).compareTo(Integer.valueOf(b.getSlot_name().split(":")[0]));
                }
            });
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (callType != null && oldReschedulingSlotModel != null && callType.equalsIgnoreCase("CALL_FOR_RESCHEDULING")) {
            teamSlotAdapter = new TeamSlotAdapter(mContext, properSlotList, updateSlotSelection, packageModel, oldReschedulingSlotModel);
        } else {
            teamSlotAdapter = new TeamSlotAdapter(mContext, properSlotList, updateSlotSelection, packageModel);
        }
        teamRecyclerView.setAdapter(teamSlotAdapter);
        teamSlotAdapter.notifyDataSetChanged();

        // Walks the unfiltered list, which shares its slot objects with the adapter's list; the
        // first available inventory of the matching slot is selected and handed to the adapter.
        if (packageModel.getPkg_provider_model().getProvider_pre_selected_slot() != null) {
            for (ProviderSlotModel model : slotsList) {
                if (model.getSlot_name().equalsIgnoreCase(packageModel.getPkg_provider_model().getProvider_pre_selected_slot().getSlot_name())) {
                    ArrayList<SlotInventoryModel> slotInventoryModelArrayList = model.getInventoryList();
                    if (slotInventoryModelArrayList.size() > 0) {
                        for (int j = 0; j < slotInventoryModelArrayList.size(); j++) {
                            if (slotInventoryModelArrayList.get(j).getStatus().equalsIgnoreCase("1")) {
                                slotInventoryModelArrayList.get(j).setSelected(true);
                                model.setInventoryList(slotInventoryModelArrayList);
                                teamSlotAdapter.setSelectedSlotList(model);
                                teamSlotAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                }
            }
        }

        teamRecyclerView.setVisibility(View.VISIBLE);
        closeTodayTv.setVisibility(View.GONE);
    }

    /**
     * Stamps every slot with SelectedDate and drops those with blank names; kept slots also
     * receive the package name and id. An exception stops the walk and returns what was collected
     * until then.
     */
    private ArrayList<ProviderSlotModel> getProperSlotList(ArrayList<ProviderSlotModel> slotsList) {
        ArrayList<ProviderSlotModel> allSlots = new ArrayList<>();

        try {
            for (ProviderSlotModel model : slotsList) {
                model.setSlot_date(SelectedDate);
                if (!model.getSlot_name().trim().isEmpty()) {
                    model.setPackage_name(packageModel.getPkg_name());
                    model.setPackage_id(packageModel.getPkg_id());
                    allSlots.add(model);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return allSlots;
    }

    /**
     * Adds a slide-right transition to every back navigation, including the close icon and "go
     * back".
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Recomputes the bottom price bar from the given selection, which also becomes
     * finalSelectedSlotList. It uses one of four branches: rescheduling, single inventory,
     * multiple inventories, or nothing selected.
     */
    @Override
    public void updateSlotSelectionDetails(ArrayList<ProviderSlotModel> slotList) {

        Double wallet_deduction = 0.0, after_discount = 0.0, total_amount = 0.0;
        ArrayList<ProviderSlotModel> slots = new ArrayList<>();
        finalSelectedSlotList = slotList;

        // One entry is added per selected inventory, so a slot with two picked inventories appears
        // twice, and its selected inventory ends as the last one found.
        for (ProviderSlotModel slot : finalSelectedSlotList) {
            for (SlotInventoryModel inventoryModel : slot.getInventoryList()) {
                if (inventoryModel.getSelected()) {
                    slot.setSelectedInventory(inventoryModel);
                    slots.add(slot);
                }
            }
        }

        // Rescheduling price: the sum of the slot prices is shown per pax when the old booking had
        // more than one unit, and the amount due is what exceeds the original value.
        if (callType != null && callType.equalsIgnoreCase("CALL_FOR_RESCHEDULING") && oldReschedulingSlotModel != null && getSelectedSlotList().size() > 0) {

            for (ProviderSlotModel slot : slots) {
                total_amount = total_amount + Double.parseDouble(slot.getSlot_price());
            }
            next_rl.setVisibility(View.VISIBLE);
            ll_note_txt.setVisibility(View.GONE);
            rl_rescheduling.setVisibility(View.GONE);
            if (slots.size() == 1) {
                slot_selected_txt.setText(String.format("%s Slot Selected", String.valueOf(slots.size())));
            } else {
                slot_selected_txt.setText(String.format("%s Slots Selected", String.valueOf(slots.size())));
            }

            if (Integer.parseInt(oldReschedulingSlotModel.getPay_BookedSlotModel().getUnit()) > 1) {
                shown_price_txt.setText(String.format("%s%s x %s Pax", mContext.getString(R.string.rs), Utilities.commaSeparatedPrice(String.valueOf((int) Math.round(total_amount))), oldReschedulingSlotModel.getPay_BookedSlotModel().getUnit()));
            } else {
                shown_price_txt.setText(String.format("%s%s", mContext.getString(R.string.rs), Utilities.commaSeparatedPrice(String.valueOf((int) Math.round(total_amount)))));
            }

            shown_price_txt.setVisibility(View.VISIBLE);
            after_discount_price_txt.setVisibility(View.GONE);
            earn_cashback_txt.setText(String.format("Original Booking Value: %s%s ", mContext.getString(R.string.rs), oldReschedulingSlotModel.getPay_BookedSlotModel().getCost_shown()));
            earn_cashback_txt.setVisibility(View.VISIBLE);

            // Example: prices totalling 900, 2 units and an old value of 1500 give 1800 - 1500 =
            // 300; negative results become 0, and the cast drops any fraction.
            int difference = (int) (total_amount * Double.parseDouble(oldReschedulingSlotModel.getPay_BookedSlotModel().getUnit()) - Double.parseDouble(oldReschedulingSlotModel.getPay_BookedSlotModel().getCost_shown()));
            if (difference <= 0) {
                difference = 0;
            }
            effective_price_txt.setVisibility(View.VISIBLE);
            effective_price_txt.setText(String.format("%s%s", mContext.getString(R.string.rs), Utilities.commaSeparatedPrice(String.valueOf(difference))));

        } else if (Integer.parseInt(packageModel.getPkg_inventory_count()) == 1 && getSelectedSlotList().size() > 0) {
            // A positive inventory balance makes that many of the first selected entries free:
            // with a balance of 2 and three slots at 500 each, only the third counts, so the total
            // is 500.
            if (Integer.parseInt(packageModel.getPkg_inventory_balance()) > 0) {

                for (int index = 0; index < slots.size(); index++) {
                    if (!(index < Integer.parseInt(packageModel.getPkg_inventory_balance()))) {
                        total_amount = total_amount + Double.parseDouble(slots.get(index).getSlot_price());
                    }
                }
            } else {

                for (ProviderSlotModel slot : slots) {
                    total_amount = total_amount + Double.parseDouble(slot.getSlot_price());
                }
            }

            if (slots.size() > 0) {
                next_rl.setVisibility(View.VISIBLE);
                ll_note_txt.setVisibility(View.GONE);
                rl_rescheduling.setVisibility(View.GONE);
            }
            if (slots.size() == 1) {
                slot_selected_txt.setText(String.format("%s Slot Selected", String.valueOf(slots.size())));
            } else {
                slot_selected_txt.setText(String.format("%s Slots Selected", String.valueOf(slots.size())));
            }

            shown_price_txt.setText(String.format("%s%s", mContext.getString(R.string.rs), Utilities.commaSeparatedPrice(String.valueOf((int) Math.round(total_amount)))));
            // The gross total is drawn struck through, as the price before deductions.
            shown_price_txt.setPaintFlags(shown_price_txt.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            shown_price_txt.setVisibility(View.VISIBLE);

            // The wallet list is sorted ascending by amount and stored back, and the entry with
            // the smallest amount supplies the deduction.
            if (packageModel.getPkg_provider_model().getProvider_wallet_list().size() > 0) {
                ArrayList<WalletModel> walletList = packageModel.getPkg_provider_model().getProvider_wallet_list();
                Collections.sort(walletList, new Comparator<WalletModel>() {
                    public int compare(WalletModel a, WalletModel b) {
                        return Double.compare(Double.parseDouble(a.getAmount()), Double.parseDouble(b.getAmount()));
                    }
                });
                packageModel.getPkg_provider_model().setProvider_wallet_list(walletList);
                WalletModel model = walletList.get(0);
                if (Double.parseDouble(model.getAmount()) > 0) {
                    // The deduction is the wallet percentage of the total, capped at the wallet
                    // amount: 10% of 1000 is 100, capped to 50 when the amount is 50.
                    wallet_deduction = total_amount * Double.parseDouble(model.getWallet_value()) / 100;
                    if (wallet_deduction >= Double.parseDouble(model.getAmount())) {
                        wallet_deduction = Double.parseDouble(model.getAmount());
                    }
                }
            }
            // after_discount is still 0 at this point, so the struck price is hidden exactly when
            // no wallet deduction applies.
            if (wallet_deduction == 0 && after_discount == 0) {

                shown_price_txt.setVisibility(View.GONE);
            }
            Double discountAmount = 0.0;

            // Type "0" takes the max value as a flat discount. Type "1" takes the percentage of
            // the total after the wallet deduction, capped at the max: 10% of (1000 - 50) is 95,
            // capped to 80.
            if (packageModel.getPkg_app_discount() != null && packageModel.getPkg_app_discount().getMaxValue() != null && !packageModel.getPkg_app_discount().getMaxValue().equalsIgnoreCase("0")) {
                if (packageModel.getPkg_app_discount().getType().equalsIgnoreCase("0")) {
                    discountAmount = Double.parseDouble(packageModel.getPkg_app_discount().getMaxValue());
                } else if (packageModel.getPkg_app_discount().getType().equalsIgnoreCase("1")) {
                    discountAmount = (total_amount - wallet_deduction) * Double.parseDouble(packageModel.getPkg_app_discount().getValue()) / 100;
                    if (discountAmount > Double.parseDouble(packageModel.getPkg_app_discount().getMaxValue())) {
                        discountAmount = Double.parseDouble(packageModel.getPkg_app_discount().getMaxValue());
                    }
                }
            }
            // Continuing the example: 1000 - 80 - 50 = 870.
            after_discount = total_amount - discountAmount - wallet_deduction;
            after_discount_price_txt.setText(String.format("%s%s", mContext.getString(R.string.rs), Utilities.commaSeparatedPrice(String.valueOf((int) Math.round(after_discount)))));

            Double cashbackAmount = 0.0;
            if (packageModel.getPkg_cashback() != null) {
                if (packageModel.getPkg_cashback().getMaxValue().equalsIgnoreCase("0")) {
                    earn_cashback_txt.setVisibility(View.GONE);
                } else {
                    Double maxCashback = Double.parseDouble(packageModel.getPkg_cashback().getMaxValue());
                    Double cashbackValue = Double.parseDouble(packageModel.getPkg_cashback().getValue());
                    // Type "0" is a flat cashback equal to the max value, but never more than the
                    // discounted price. Type "1" is a percentage of the discounted price, capped
                    // at the max.
                    if (packageModel.getPkg_cashback().getType().equalsIgnoreCase("0")) {
                        if (maxCashback >= after_discount) {
                            cashbackAmount = after_discount;
                            earn_cashback_txt.setText(String.format("Earn %s%s Sportido Cash",
                                    mContext.getString(R.string.rs), Utilities.commaSeparatedPrice(String.valueOf((int) Math.round(cashbackAmount)))));

                        } else {
                            cashbackAmount = maxCashback;
                            earn_cashback_txt.setText(String.format("Earn %s%s Sportido Cash",
                                    mContext.getString(R.string.rs), Utilities.commaSeparatedPrice(String.valueOf((int) Math.round(cashbackAmount)))));

                        }
                    } else if (packageModel.getPkg_cashback().getType().equalsIgnoreCase("1")) {
                        cashbackAmount = (after_discount * cashbackValue) / 100;
                        if (maxCashback < cashbackAmount) {
                            cashbackAmount = maxCashback;
                        }
                        earn_cashback_txt.setText(String.format("Earn %s%s Sportido Cash",
                                mContext.getString(R.string.rs), Utilities.commaSeparatedPrice(String.valueOf((int) Math.round(cashbackAmount)))));

                    }
                    earn_cashback_txt.setVisibility(View.VISIBLE);
                }
            } else {
                earn_cashback_txt.setVisibility(View.GONE);
            }

            // The effective price is the discounted price minus the cashback, rounded: 5% of 870
            // is 43.5, and 870 - 43.5 = 826.5 rounds to 827.
            effective_price_txt.setText(String.format("%s%s", mContext.getString(R.string.rs), Utilities.commaSeparatedPrice(String.valueOf((int) Math.round(after_discount - cashbackAmount)))));
        } else if (Integer.parseInt(packageModel.getPkg_inventory_count()) > 1) {
            // Multi-inventory packages are priced from the package price, not from the chosen
            // slots, so only the count label depends on the selection here.
            updateForInventoryValue();
            if (slots.size() == 1) {
                slot_selected_txt.setVisibility(View.VISIBLE);
                slot_selected_txt.setText(String.format("%s Slot Selected", String.valueOf(slots.size())));
            } else if (slots.size() > 1) {
                slot_selected_txt.setVisibility(View.VISIBLE);
                slot_selected_txt.setText(String.format("%s Slots Selected", String.valueOf(slots.size())));
            }
        } else {
            // Nothing selected: the next bar is hidden and, depending on the mode, the
            // rescheduling banner or the package note is shown instead.
            if (callType != null && oldReschedulingSlotModel != null && callType.equalsIgnoreCase("CALL_FOR_RESCHEDULING")) {
                next_rl.setVisibility(View.GONE);
                ll_note_txt.setVisibility(View.GONE);
                rl_rescheduling.setVisibility(View.VISIBLE);
            } else {
                next_rl.setVisibility(View.GONE);
                ll_note_txt.setVisibility(View.VISIBLE);
                rl_rescheduling.setVisibility(View.GONE);
            }
        }
    }

    /**
     * For packages with more than one inventory, shows the package price with the same wallet,
     * discount and cashback steps as the single-inventory branch. It takes the first wallet entry
     * in its current order, and any exception is sent to Crashlytics so the screen keeps running.
     */
    private void updateForInventoryValue() {
        try {
            if (Integer.parseInt(packageModel.getPkg_inventory_count()) > 1) {
                Double wallet_deduction = 0.0, after_discount = 0.0, total_amount = 0.0;
                Double discountAmount = 0.0;
                Double cashbackAmount = 0.0;

                // The total here is the package price itself, so the figures do not change with
                // the number of chosen slots.
                total_amount = Double.parseDouble(packageModel.getPkg_price());
                next_rl.setVisibility(View.VISIBLE);
                ll_note_txt.setVisibility(View.GONE);
                rl_rescheduling.setVisibility(View.GONE);
                slot_selected_txt.setVisibility(View.GONE);
                shown_price_txt.setText(String.format("%s%s", mContext.getString(R.string.rs), Utilities.commaSeparatedPrice(String.valueOf((int) Math.round(total_amount)))));
                shown_price_txt.setPaintFlags(shown_price_txt.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                if (packageModel.getPkg_provider_model().getProvider_wallet_list().size() > 0) {
                    WalletModel model = packageModel.getPkg_provider_model().getProvider_wallet_list().get(0);
                    if (Double.parseDouble(model.getAmount()) > 0) {
                        wallet_deduction = total_amount * Double.parseDouble(model.getWallet_value()) / 100;
                        if (wallet_deduction >= Double.parseDouble(model.getAmount())) {
                            wallet_deduction = Double.parseDouble(model.getAmount());
                        }
                    }
                }

                if (packageModel.getPkg_app_discount() != null && packageModel.getPkg_app_discount().getMaxValue() != null && !packageModel.getPkg_app_discount().getMaxValue().equalsIgnoreCase("0")) {
                    if (packageModel.getPkg_app_discount().getType().equalsIgnoreCase("0")) {
                        discountAmount = Double.parseDouble(packageModel.getPkg_app_discount().getMaxValue());
                    } else if (packageModel.getPkg_app_discount().getType().equalsIgnoreCase("1")) {
                        discountAmount = (total_amount - wallet_deduction) * Double.parseDouble(packageModel.getPkg_app_discount().getValue()) / 100;
                        if (discountAmount > Double.parseDouble(packageModel.getPkg_app_discount().getMaxValue())) {
                            discountAmount = Double.parseDouble(packageModel.getPkg_app_discount().getMaxValue());
                        }
                    }
                }
                after_discount = total_amount - discountAmount - wallet_deduction;
                after_discount_price_txt.setText(String.format("%s%s", mContext.getString(R.string.rs), Utilities.commaSeparatedPrice(String.valueOf((int) Math.round(after_discount)))));

                // This check also tests the cashback max value for null, so a missing max hides
                // the cashback line.
                if (packageModel.getPkg_cashback() != null && packageModel.getPkg_cashback().getMaxValue() != null) {
                    if (packageModel.getPkg_cashback().getMaxValue().equalsIgnoreCase("0")) {
                        earn_cashback_txt.setVisibility(View.GONE);
                    } else {
                        Double maxCashback = Double.parseDouble(packageModel.getPkg_cashback().getMaxValue());
                        Double cashbackValue = Double.parseDouble(packageModel.getPkg_cashback().getValue());
                        if (packageModel.getPkg_cashback().getType().equalsIgnoreCase("0")) {
                            if (maxCashback >= after_discount) {
                                cashbackAmount = after_discount;
                                earn_cashback_txt.setText(String.format("Earn %s%s Sportido Cash",
                                        mContext.getString(R.string.rs), Utilities.commaSeparatedPrice(String.valueOf((int) Math.round(cashbackAmount)))));

                            } else {
                                cashbackAmount = maxCashback;
                                earn_cashback_txt.setText(String.format("Earn %s%s Sportido Cash",
                                        mContext.getString(R.string.rs), Utilities.commaSeparatedPrice(String.valueOf((int) Math.round(cashbackAmount)))));

                            }
                        } else if (packageModel.getPkg_cashback().getType().equalsIgnoreCase("1")) {
                            cashbackAmount = (after_discount * cashbackValue) / 100;
                            if (maxCashback < cashbackAmount) {
                                cashbackAmount = maxCashback;
                            }
                            earn_cashback_txt.setText(String.format("Earn %s%s Sportido Cash",
                                    mContext.getString(R.string.rs), Utilities.commaSeparatedPrice(String.valueOf((int) Math.round(cashbackAmount)))));

                        }
                        earn_cashback_txt.setVisibility(View.VISIBLE);
                    }
                } else {
                    earn_cashback_txt.setVisibility(View.GONE);
                }
                effective_price_txt.setText(String.format("%s%s", mContext.getString(R.string.rs), Utilities.commaSeparatedPrice(String.valueOf((int) Math.round(after_discount - cashbackAmount)))));
            }
        } catch (Exception e) {
            // Parse errors in the package numbers land here and leave the price views with their
            // earlier texts.
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }
}
