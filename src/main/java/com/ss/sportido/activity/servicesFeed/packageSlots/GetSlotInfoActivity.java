/*
 * Lets a user pick a date, then one or more slots of a package, and hands that choice to the
 * booking screen. onCreate reads the package from the intent and fixes a start date. Each date
 * change runs getSlotResult, which posts to the slot endpoint. If the response carries an
 * applicable time, it jumps straight to booking. Otherwise it rebuilds packageModel from the
 * response and redraws the date strip, the slot grid or team list, and the price panel. The
 * adapters report picks back through UpdateSlotSelection, which stores them in
 * finalSelectedSlotList and recomputes prices; SelectedDate must be set before every fetch because
 * the request, the slot models and the date strip all read it.
 */
package com.ss.sportido.activity.servicesFeed.packageSlots;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ss.sportido.R;
import com.ss.sportido.activity.chatGroups.ShareEventInChatActivity;
import com.ss.sportido.activity.servicesFeed.payment.GetBookingInfoActivity;
import com.ss.sportido.activity.servicesFeed.slotData.SlotDataActivity;
import com.ss.sportido.activity.servicesFeed.slotData.SlotInventoryModel;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Screen for choosing a date and slots; it passes itself to the slot adapters as their
 * UpdateSlotSelection callback.
 */
public class GetSlotInfoActivity extends Activity implements View.OnClickListener, UpdateSlotSelection {
    private static String TAG = "GetSlotInfoActivity";

    private Context mContext;
    private UserPreferences pref;

    private Calendar calendar;
    private DateFormat dateFormat;
    private ProgressDialog progress;

    private RelativeLayout date_rl, next_rl, rl_rescheduling;
    private RelativeLayout slotRl;
    private LinearLayout slotLl, dates_ll;
    private ImageButton calender_btn;
    private ImageView close_img, share_img;
    private TextView provider_name_txt, sub_type_txt, package_note_txt, tv_per_person, slot_selected_txt;
    private TextView shown_price_txt, after_discount_price_txt, earn_cashback_txt, effective_price_txt;
    private TextView date_tv, tv_rescheduling_slot, tv_please_select_slot, tv_go_back;

    private RecyclerView sportRecyclerView, teamRecyclerView;
    private GridLayoutManager gridLayoutManager;
    private TeamSlotAdapter teamSlotAdapter;
    private NewSlotAdapter adapter;
    private TableLayout daysTable;
    private TextView closeTodayTv;
    /**
     * Parsed response of the most recent slot fetch. It is null while a fetch is pending and stays
     * null when that fetch fails.
     */
    private JSONObject slotJsonObj;

    /**
     * Request body and URL, built in onPreExecute and read by doInBackground on the worker thread.
     */
    private String post_value_slot, post_url_new_slot;
    /**
     * Stays null until update() or the applicable-time path sets it; the next button refuses to
     * continue while it is null.
     */
    private String BookingDate = null;
    /**
     * Chosen day as "yyyy-MM-dd". It is sent as the request's date, stamped onto every slot model
     * and compared with each cell of the date strip.
     */
    private String SelectedDate;
    /**
     * "CALL_FOR_RESCHEDULING" switches pricing, banners and adapter construction into reschedule
     * mode, but only when oldReschedulingSlotModel is also present.
     */
    private String callType = null;
    /**
     * Request code for GetBookingInfoActivity, matched in onActivityResult.
     */
    private int RequestForBooking = 191;
    private PackageModel packageModel;
    private ProviderModel selectedProviderModel;
    /**
     * Booking being rescheduled. Its booked slot supplies the unit count and the cost shown, which
     * the reschedule price difference uses.
     */
    private PaymentModel oldReschedulingSlotModel;

    private ShareOutSide shareContent;
    /**
     * Set by updateSlotAdapter and updateTeamSlotAdapter to whether the filtered slot list has any
     * entries; onClick reads it before requiring a slot.
     */
    private Boolean slotAvailable = false;
    /**
     * Starts as "1" and is replaced by updateWalletLimit with the package limit or the stored
     * preference.
     */
    private String walletLimit = "1";

    /**
     * Latest selection reported by an adapter. It feeds the per-date badges, and it is handed to
     * NewSlotAdapter so picks made on other dates survive a date change.
     */
    private ArrayList<ProviderSlotModel> finalSelectedSlotList = new ArrayList<>();
    /**
     * This activity cast to the callback interface. The cast cannot fail because the class
     * implements it; it is passed to both adapters.
     */
    private UpdateSlotSelection updateSlotSelection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView, otherwise the framework throws once
        // the content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_get_slot_info);

        initElements();
    }

    private void initElements() {
        mContext = this;
        pref = new UserPreferences(this);
        Utilities.ChangeStatusBar(this);
        updateSlotSelection = (UpdateSlotSelection) mContext;

        // The dialog is created and dismissed at once so that getSlotResult can show and dismiss
        // it around every fetch.
        progress = CustomProgressBar.createProgressDialog(this);
        progress.dismiss();

        calendar = Calendar.getInstance();
        dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());

        calender_btn = findViewById(R.id.date_btn);
        close_img = findViewById(R.id.close_img);
        share_img = findViewById(R.id.share_img);

        provider_name_txt = findViewById(R.id.provider_name_txt);
        sub_type_txt = findViewById(R.id.sub_type_txt);
        package_note_txt = findViewById(R.id.package_note_txt);
        tv_per_person = findViewById(R.id.tv_per_person);
        slot_selected_txt = findViewById(R.id.slot_selected_txt);

        shown_price_txt = findViewById(R.id.shown_price_txt);
        after_discount_price_txt = findViewById(R.id.after_discount_price_txt);
        earn_cashback_txt = findViewById(R.id.earn_cashback_txt);
        effective_price_txt = findViewById(R.id.effective_price_txt);

        date_tv = findViewById(R.id.date_txt);
        daysTable = findViewById(R.id.days_table);
        date_rl = findViewById(R.id.date_rl);
        slotRl = findViewById(R.id.slot_rl);
        slotLl = findViewById(R.id.slot_ll);
        dates_ll = findViewById(R.id.dates_ll);
        // The date strip stays hidden until fillDatesTable fills it after the first successful
        // fetch.
        dates_ll.setVisibility(View.GONE);

        rl_rescheduling = findViewById(R.id.rl_rescheduling);
        tv_rescheduling_slot = findViewById(R.id.tv_rescheduling_slot);
        tv_please_select_slot = findViewById(R.id.tv_please_select_slot);
        tv_go_back = findViewById(R.id.tv_go_back);
        tv_go_back.setOnClickListener(this);

        next_rl = findViewById(R.id.next_rl);

        closeTodayTv = findViewById(R.id.close_today_tv);
        sportRecyclerView = findViewById(R.id.slot_grid);
        sportRecyclerView.setHasFixedSize(true);

        // The slot grid uses three columns; updateSlotAdapter sets the span to 3 again on each
        // rebuild.
        gridLayoutManager = new GridLayoutManager(this, 3);
        sportRecyclerView.setLayoutManager(gridLayoutManager);

        teamRecyclerView = findViewById(R.id.rv_team_slot);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        teamRecyclerView.setLayoutManager(mLayoutManager);
        teamRecyclerView.setHasFixedSize(true);

        calender_btn.setOnClickListener(this);
        date_tv.setOnClickListener(this);
        share_img.setOnClickListener(this);
        close_img.setOnClickListener(this);
        next_rl.setOnClickListener(this);

        // Without this extra nothing is fetched and the screen stays empty. Most later methods
        // dereference packageModel without checking it.
        packageModel = (PackageModel) getIntent().getSerializableExtra("Package_model");
        // The reschedule extras are optional; when they are absent callType and
        // oldReschedulingSlotModel stay null and the screen works as a new booking.
        try {
            callType = getIntent().getStringExtra("Type");
            oldReschedulingSlotModel = (PaymentModel) getIntent().getSerializableExtra("PaymentModel");
        }catch (Exception e){
            e.printStackTrace();
        }

        if (packageModel != null) {
            selectedProviderModel = packageModel.getPkg_provider_model();
            provider_name_txt.setText(packageModel.getPkg_provider_model().getProvider_name());

            // Picks the first date and starts the first fetch.
            setTodayDate();

            // Kept for the chat-share result: code 940 with result 2 forwards the chosen target to
            // it.
            shareContent = new ShareOutSide(mContext, selectedProviderModel, "Provider");
        }
    }

    /**
     * Opens the chat picker with request code 940; onActivityResult handles its answer. Failures
     * to start are swallowed.
     */
    private void shareServiceInChat(ProviderModel providerModel) {
        try {
            Intent intent = new Intent(getApplicationContext(), ShareEventInChatActivity.class);
            intent.putExtra("Type", "SERVICE_SHARE_IN_CHAT");
            intent.putExtra("Provider_model", providerModel);
            startActivityForResult(intent, 940);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Dispatches on view id. Ids are compared against the fields, so every field used here must be
     * bound in initElements first.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == calender_btn.getId() || v.getId() == date_rl.getId() || v.getId() == date_tv.getId()) {
            callDatePicker();
        } else if (v.getId() == close_img.getId()) {
            onBackPressed();
        } else if (v.getId() == tv_go_back.getId()) {
            setResult(RESULT_CANCELED);
            onBackPressed();
        } else if (v.getId() == share_img.getId()) {
            if (selectedProviderModel != null) {
                shareServiceInChat(selectedProviderModel);
            }
        } else if (v.getId() == next_rl.getId()) {
            // BookingDate is still null only before the first update() call has run.
            if (getBookingDate() == null) {
                Utilities.showToast(mContext, "Please select booking date");
            } else {
                // With slots on screen, a package holding more than one inventory may continue
                // with no slot chosen, while a one-inventory package needs a selected model. When
                // there is no grid adapter or no slots, it books directly. A non-numeric inventory
                // count throws here.
                if (adapter != null && slotAvailable) {
                    if (Integer.parseInt(packageModel.getPkg_inventory_count()) > 1) {
                        goForBook();
                    } else if (adapter.getSelectedModel() == null) {
                        Utilities.showToast(mContext, "Please select your slot");
                    } else {
                        goForBook();
                    }
                } else {
                    goForBook();
                }
            }
        }
    }

    /**
     * Builds the PaymentModel handed to booking. The slot list comes from the team adapter for
     * price type "3" and from the grid adapter otherwise. The list is null when that adapter was
     * never created, and checkConsecutiveSelection accepts a null list.
     */
    private void goForBook() {
        PaymentModel paymentModel = new PaymentModel();
        paymentModel.setPay_for_date(getBookingDate());
        if (packageModel.getPkg_price_type().equalsIgnoreCase("3")) {
            paymentModel.setPay_slotModelList(teamSlotAdapter != null ? teamSlotAdapter.getSelectedSlotList() : null);
        } else {
            paymentModel.setPay_slotModelList(adapter != null ? adapter.getSelectedSlotList() : null);
        }

        paymentModel.setPackageModel(packageModel);
        // Only a selection that passes the consecutive rule reaches booking. Any other selection
        // gets an alert naming the required run length and inventory type.
        if (checkConsecutiveSelection(paymentModel)) {
            // The old booking is attached only in reschedule mode, so the booking screen can tell
            // a reschedule from a new booking.
            if (callType != null && callType.equalsIgnoreCase("CALL_FOR_RESCHEDULING") && oldReschedulingSlotModel != null) {
                paymentModel.setOldPayModelForReschedule(oldReschedulingSlotModel);
            }

            Intent book_intent = new Intent(mContext, GetBookingInfoActivity.class);
            book_intent.putExtra("PaymentModel", paymentModel);
            // The result comes back under request code 191. A result of 1 with "Ok" closes this
            // screen too; a cancel recreates it.
            startActivityForResult(book_intent, RequestForBooking);

            /*FireBase And Apps Event Analytics*/
            HashMap<String, Object> analyticsArgs = new HashMap<String, Object>() {
                {
                    put("player_id", pref.getUserId());
                    put("service_id", packageModel.getPkg_provider_model().getProvider_service_id());
                    put("provider_id", packageModel.getPkg_provider_model().getProvider_id());
                    put("subtype", packageModel.getPkg_provider_model().getProvider_subtype());
                    put("is_partner", packageModel.getPkg_provider_model().getProvider_isPartner());
                    put("package_id", packageModel.getPkg_id());
                    put("package_price_type", packageModel.getPkg_price_type());
                    put("slot_name", String.valueOf(adapter == null ? null : adapter.getSelectedSlotList()));
                    put("date", SelectedDate);
                }
            };
            // The event goes out after the booking screen starts. slot_name is the grid adapter's
            // list turned into text, or "null" when no grid adapter exists, even for team
            // packages.
            AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "V3_Selected_packageslot_slots", analyticsArgs);
        } else {
            CustomAlert.getAlert(
                    "Please Select Minimum " + packageModel.getPkg_consecutive_slots_type() + " Consecutive Slots with Equal Number of " + packageModel.getPkg_inventory_type() + "'s."
                    , mContext);
        }
    }

    /**
     * Returns true when the selected slots meet the package's consecutive rule. Types "0" and "1"
     * accept any selection, and so does a booking with no slot list (an applicable time). A
     * numeric type above 1 needs every selected slot to sit in a run of at least that many
     * back-to-back slots, with the same number of selected inventories in each. A
     * single selected slot, or any other type value, is rejected. A non-numeric type throws
     * NumberFormatException to the caller.
     */
    private boolean checkConsecutiveSelection(PaymentModel paymentModel) {
        // The string checks run before parseInt, so "0", "1" and a null list never reach the
        // numeric parse.
        if (paymentModel.getPay_slotModelList() == null || paymentModel.getPackageModel().getPkg_consecutive_slots_type().equalsIgnoreCase("1") ||
                paymentModel.getPackageModel().getPkg_consecutive_slots_type().equalsIgnoreCase("0")) {
            return true;
        } else if (Integer.parseInt(paymentModel.getPackageModel().getPkg_consecutive_slots_type()) > 1) {
            ArrayList<ProviderSlotModel> paySlotModelList = paymentModel.getPay_slotModelList();
            if (paySlotModelList.size() > 1) {

                try {
                    // Sorts by start time: "06:30-07:30" gives "0630", then 630. This reorders the
                    // payment's own list in place. A non-numeric name aborts the sort, and
                    // checking continues on whatever order remains.
                    Collections.sort(paySlotModelList, new Comparator<ProviderSlotModel>() {
                        public int compare(ProviderSlotModel obj1, ProviderSlotModel obj2) {
                            return Integer.valueOf(obj1.getSlot_name().split("-")[0].replace(":", "")).compareTo(Integer.valueOf(obj2.getSlot_name().split("-")[0].replace(":", "")));
                        }
                    });
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                // calculated the common difference between the two slots time with Time format.
                long commonDiff = Utilities.getSlotTimeDifference(paySlotModelList.get(0).getSlot_name());
                // k is the index in pickSlotList of the run being grown and tempJ is the index in
                // the sorted list where that run starts; counterSlot totals the slots in
                // qualifying runs.
                int k = 0, tempJ = 0, counterSlot = 0;
                ArrayList pickSlotList = new ArrayList();
                // Worked case with one-hour slots at 6, 7, 8 and 10, each with one inventory
                // selected. At i=0 run 0 becomes slots [0,2). At i=1 it becomes [0,3). At i=2 the
                // gap opens run 1 at index 3, which never gets a partner. pickSlotList ends as
                // [[6,7,8]], so counterSlot is 3 and differs from 4.
                for (int i = 0; i < paySlotModelList.size() - 1; i++) {
                    long calculatedDiff = Utilities.getSelectedSlotTimeDifference(paySlotModelList.get(i).getSlot_name(), paySlotModelList.get(i + 1).getSlot_name());
                    int t1 = inventoryCount(paySlotModelList.get(i).getInventoryList());
                    int t2 = inventoryCount(paySlotModelList.get(i + 1).getInventoryList());
                    if (calculatedDiff == commonDiff && t1 == t2) {
                        if (k >= pickSlotList.size()) {
                            // subList returns views of the sorted list. Each match widens the
                            // current run to end at i+1, replacing the shorter view stored before.
                            pickSlotList.add(k, paySlotModelList.subList(tempJ, i + 2));
                        } else {
                            pickSlotList.set(k, paySlotModelList.subList(tempJ, i + 2));
                        }
                    } else {
                        k = pickSlotList.size();
                        tempJ = i + 1;
                    }
                }

                // The first run shorter than the required length ends the count, so later runs are
                // not added either. The total then falls short and the check fails.
                for (int j = 0; j < pickSlotList.size(); j++) {
                    List slotTemp = (List) pickSlotList.get(j);
                    if (slotTemp.size() < Integer.parseInt(paymentModel.getPackageModel().getPkg_consecutive_slots_type())) {
                        break;
                    }
                    counterSlot += slotTemp.size();
                }

                // Passes only when qualifying runs cover every selected slot; one stray slot makes
                // the totals differ.
                if (counterSlot == paySlotModelList.size()) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
        // Reached for numeric types at or below 1 other than the literal strings, for example "01"
        // or "-1".
        return false;
    }

    /**
     * Number of selected inventories in one slot. checkConsecutiveSelection compares it between
     * neighbours to enforce an equal count per slot.
     */
    private int inventoryCount(ArrayList<SlotInventoryModel> inventoryModelArrayList) {
        int temp = 0;
        for (SlotInventoryModel inventoryModel : inventoryModelArrayList) {
            if (inventoryModel.getSelected()) {
                temp++;
            }
        }
        return temp;
    }

    /**
     * Sums the selected inventories over all selected slots stamped with the given date. For
     * example, two slots on that date with one and two inventories picked give 3, shown as the
     * badge on that date's cell.
     */
    private int selectedSlotInventoryCount(ArrayList<ProviderSlotModel> selectedSlotModel, String dateSlot) {
        int temp = 0;
        for (ProviderSlotModel slotModel : selectedSlotModel) {
            if (slotModel.getSlot_date().equals(dateSlot)) {
                for (SlotInventoryModel inventoryModel : slotModel.getInventoryList()) {
                    if (inventoryModel.getSelected()) {
                        temp++;
                    }
                }
            }
        }
        return temp;
    }

    /**
     * Handles three request codes: booking (191), chat share (940) and inventory choice (946).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RequestForBooking) {
            // Booking reports success as result code 1 with "Result" set to "Ok". It is passed
            // back to this screen's caller with the same code, then this screen closes.
            if (resultCode == 1) {
                String str = data.getStringExtra("Result");
                if (str.equalsIgnoreCase("Ok")) {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("Result", "Ok");
                    setResult(1, resultIntent);
                    this.finish();
                }
            } else if (resultCode == RESULT_CANCELED) {
                // recreate reruns onCreate with the same intent, which resets the fields and
                // fetches the slots again.
                recreate();
            }
        } else if (requestCode == 940) {
            // Result code 2 from the chat picker carries the chosen share target under "Share".
            if (resultCode == 2) {
                String shareToParent = data.getStringExtra("Share");
                shareContent.sharePostOutSide(shareToParent);
            }
        } else if (requestCode == 946) {
            if (resultCode == Activity.RESULT_OK) {

                // The key must match the one put in callInventorySelection. The default of -1
                // marks a missing position, and such a result is ignored.
                int pos = data.getIntExtra("postion_id", -1);
                ProviderSlotModel pModel = (ProviderSlotModel) data.getSerializableExtra("ProviderSlotModel");
                if (pos >= 0) {
                    if (adapter != null) {
                        adapter.updateSlotList(pos, pModel);
                        adapter.notifyDataSetChanged();
                    }
                }

            } else if (resultCode == Activity.RESULT_CANCELED) {
                // A cancelled inventory choice may come back without data; with data, the adapter
                // clears the selection at that position.
                if (data != null) {
                    int pos = data.getIntExtra("postion_id", -1);
                    ProviderSlotModel pModel = (ProviderSlotModel) data.getSerializableExtra("ProviderSlotModel");
                    if (pos >= 0) {
                        if (adapter != null) {
                            adapter.clearSlotSelection(pos, pModel);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    /**
     * Resets the calendar to today first, so the picker always opens on today. The lowest date is
     * now and the highest is 23:59:59 six days ahead; opened on a Monday, it allows Monday through
     * the next Sunday.
     */
    private void callDatePicker() {
        calendar.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        DatePickerDialog dialog = new DatePickerDialog(this, mDateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
        Calendar maxDate = Calendar.getInstance();
        maxDate.set(Calendar.HOUR_OF_DAY, 23);
        maxDate.set(Calendar.MINUTE, 59);
        maxDate.set(Calendar.SECOND, 59);
        maxDate.add(Calendar.DAY_OF_MONTH, 6);
        dialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
        dialog.show();
    }

    /**
     * Stores the picked day as "yyyy-MM-dd" and fetches slots for it; the selection list itself is
     * not cleared here.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
            calendar.set(year, month, dayOfMonth);
            SelectedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.getTime());
            update();
        }
    };

    /**
     * The provider's pre-selected date wins over today. It is cleared on the first tap in the date
     * strip, so later fetches use the tapped date instead.
     */
    private void setTodayDate() {
        calendar.set(
                Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        );

        if (packageModel.getPkg_provider_model().getProvider_pre_selected_date() != null) {
            SelectedDate = packageModel.getPkg_provider_model().getProvider_pre_selected_date();
        } else {
            SelectedDate = Utilities.getCurrentDate().trim();
        }
        update();
    }

    /**
     * Lists consecutive days starting today: the package's date count if given, else 14. For
     * example "5" gives today through today+4.
     */
    private void fillDatesTable() {
        dates_ll.setVisibility(View.VISIBLE);
        ArrayList<String> allDates = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        // Reformatting the Date...
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        // Default date range
        int bAheadDays = 14;

        // If parseInt throws, bAheadDays keeps 14 and no date has been added yet, so the catch
        // builds the full default range.
        try {

            if (packageModel != null && packageModel.getPkg_date_count() != null) {
                bAheadDays = Integer.parseInt(packageModel.getPkg_date_count());
            }

            for (int i = 0; i < bAheadDays; i++) {
                String dateS = sdf.format(cal.getTime());
                allDates.add(dateS);
                cal.add(Calendar.DATE, 1);
            }

        } catch (NumberFormatException e) {
            for (int i = 0; i < bAheadDays; i++) {
                String dateS = sdf.format(cal.getTime());
                allDates.add(dateS);
                cal.add(Calendar.DATE, 1);
            }
        }

        // Now this above ArrayList contains all the dates starting from Today to given range

        addBatchDates(allDates);
    }

    /**
     * Rebuilds the whole date row on every call. Each cell gets one of four looks: current and
     * holding selections (blue with a badge), holding selections only (plain with a badge),
     * current only (blue), or neither (plain).
     */
    public void addBatchDates(ArrayList<String> dates_arr) {
        try {
            daysTable.removeAllViews();

            TableRow tableRow = new TableRow(getApplicationContext());
            tableRow.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            for (int i = 0; i < dates_arr.size(); i++) {

                LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                final View view = inflater.inflate(R.layout.slot_date_item_view, null);

                final RelativeLayout dateItemView = view.findViewById(R.id.date_view_rl);
                final LinearLayout dateItemViewLL = view.findViewById(R.id.date_view_ll);
                final TextView day_tv = view.findViewById(R.id.day_tv); // SUN
                final TextView date_tv = view.findViewById(R.id.date_tv); // 27
                final TextView month_tv = view.findViewById(R.id.month_tv); // Jan
                final TextView selectTv = view.findViewById(R.id.text_selected_court);
                selectTv.setVisibility(View.GONE);

                day_tv.setText(Utilities.getDesireFormatFromDate("EEE", dates_arr.get(i))); // SUN
                date_tv.setText(Utilities.getDesireFormatFromDate("dd", dates_arr.get(i))); // 27
                month_tv.setText(Utilities.getDesireFormatFromDate("MMM", dates_arr.get(i))); // Jan

                // Counts selections made on this cell's date, so picks kept from other dates show
                // on their own cells.
                int count = selectedSlotInventoryCount(finalSelectedSlotList, dates_arr.get(i));
                if (count > 0 && SelectedDate.equalsIgnoreCase(dates_arr.get(i))) {
                    dateItemViewLL.setBackground(ContextCompat.getDrawable(GetSlotInfoActivity.this, R.drawable.button_bg_blue_book_date));
                    day_tv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                    date_tv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                    month_tv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                    selectTv.setText(String.valueOf(count));
                    selectTv.setVisibility(View.VISIBLE);
                } else if (count > 0) {
                    dateItemViewLL.setBackground(ContextCompat.getDrawable(GetSlotInfoActivity.this, R.drawable.button_bg_book_date));
                    day_tv.setTextColor(ContextCompat.getColor(GetSlotInfoActivity.this, R.color.service_date_text_color));
                    date_tv.setTextColor(ContextCompat.getColor(GetSlotInfoActivity.this, R.color.service_date_text_color));
                    month_tv.setTextColor(ContextCompat.getColor(GetSlotInfoActivity.this, R.color.service_date_text_color));
                    selectTv.setText(String.valueOf(count));
                    selectTv.setVisibility(View.VISIBLE);
                } else if (SelectedDate.equalsIgnoreCase(dates_arr.get(i))) {
                    dateItemViewLL.setBackground(ContextCompat.getDrawable(GetSlotInfoActivity.this, R.drawable.button_bg_blue_book_date));
                    day_tv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                    date_tv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                    month_tv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                } else {
                    dateItemViewLL.setBackground(ContextCompat.getDrawable(GetSlotInfoActivity.this, R.drawable.button_bg_book_date));
                    day_tv.setTextColor(ContextCompat.getColor(GetSlotInfoActivity.this, R.color.service_date_text_color));
                    date_tv.setTextColor(ContextCompat.getColor(GetSlotInfoActivity.this, R.color.service_date_text_color));
                    month_tv.setTextColor(ContextCompat.getColor(GetSlotInfoActivity.this, R.color.service_date_text_color));
                }

                final int position = i;
                dateItemViewLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Team packages (price type "3") drop every selection on a date change and
                        // hide next, so their picks never span dates.
                        if (packageModel.getPkg_price_type() != null && packageModel.getPkg_price_type().equalsIgnoreCase("3")) {
                            finalSelectedSlotList.clear();
                            next_rl.setVisibility(View.GONE);
                        }

                        SelectedDate = dates_arr.get(position);

                        // Redraws at once so the tapped cell is highlighted before the fetch
                        // finishes.
                        addBatchDates(dates_arr);

                        // Clears the pre-selected date and slot so the coming adapter rebuild does
                        // not select that slot again on the new date.
                        if (packageModel.getPkg_provider_model() != null) {
                            packageModel.getPkg_provider_model().setProvider_pre_selected_date(null);
                            if (packageModel.getPkg_provider_model().getProvider_pre_selected_slot() != null) {
                                packageModel.getPkg_provider_model().setProvider_pre_selected_slot(null);
                            }
                        }
                        update();
                    }
                });

                // Square cells of one fifth of the screen width, so about five dates fit across
                // before the row scrolls.
                int size = Math.round(Utilities.deviceDimensions(getApplicationContext()).x) / 5;
                TableRow.LayoutParams params1 = new TableRow.LayoutParams(size, size);
                dateItemView.setLayoutParams(params1);
                tableRow.addView(dateItemView);
            }

            daysTable.addView(tableRow, new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Hides the slot areas while loading. Next stays visible when selections already exist, since
     * those may belong to other dates. Each call starts a new fetch.
     */
    private void update() {
        slotRl.setVisibility(View.GONE);
        slotLl.setVisibility(View.GONE);
        if (finalSelectedSlotList.size() < 1) {
            next_rl.setVisibility(View.GONE);
        }
        setBookingDate(SelectedDate);
        new getSlotResult().execute();
    }

    public String getBookingDate() {
        return BookingDate;
    }

    public void setBookingDate(String bookingDate1) {
        this.BookingDate = bookingDate1;
    }

    /**
     * Uses the package's wallet limit, or the stored preference when the package has none.
     */
    private void updateWalletLimit(String wallet_limit) {
        if (wallet_limit != null) {
            setWalletLimit(wallet_limit);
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
     * Called from onPostExecute with the package just parsed, which is also stored in
     * packageModel, so the parameter and the field name the same object. The adapter builders run
     * before the closed and empty checks, and those checks later hide the views the builders made
     * visible.
     */
    private void UpdatePackageDetails(final PackageModel packageModel1) {

        fillDatesTable();

        provider_name_txt.setText(packageModel.getProvider_name());
        if (packageModel1.getPkg_attribute_type() != null && !packageModel1.getPkg_attribute_type().isEmpty()) {
            sub_type_txt.setText(packageModel1.getPkg_attribute_type());
        } else {
            sub_type_txt.setText(packageModel.getProvider_subtype());
        }

        // A discount note appears only when the discount has a max value other than "0". Type "0"
        // shows the max value as a flat amount; type "1" shows the percent from value. For
        // example, "150.0" prints as 150 through the int cast.
        if (packageModel1.getPkg_app_discount() != null && packageModel1.getPkg_app_discount().getMaxValue() != null && !packageModel1.getPkg_app_discount().getMaxValue().equalsIgnoreCase("0")) {
            if (packageModel1.getPkg_app_discount().getType().equalsIgnoreCase("0")) {
                SpannableStringBuilder spannableStringBuilder = getSecondBoldText(mContext, "Note: " + packageModel1.getPkg_description(), " Get " + mContext.getString(R.string.rs) + (int) Double.parseDouble(packageModel1.getPkg_app_discount().getMaxValue()) + " Off upon checkout.");
                package_note_txt.setText(spannableStringBuilder);
            } else if (packageModel1.getPkg_app_discount().getType().equalsIgnoreCase("1")) {
                SpannableStringBuilder spannableStringBuilder = getSecondBoldText(mContext, "Note: " + packageModel1.getPkg_description(), " Get " + (int) Double.parseDouble(packageModel1.getPkg_app_discount().getValue()) + "% Off upon checkout.");
                package_note_txt.setText(spannableStringBuilder);
            }
        } else {
            package_note_txt.setText(String.format("Note: %s", packageModel1.getPkg_description()));
        }

        updateWalletLimit(packageModel1.getPkg_wallet_limit());

        // Price type "3" uses the linear team list; every other type uses the three-column grid.
        if (packageModel1.getPkg_price_type().equalsIgnoreCase("3")) {
            tv_please_select_slot.setText(mContext.getString(R.string.please_select_slot_above));
            updateTeamSlotAdapter(packageModel1.getPkg_slot_list());
        } else {
            tv_please_select_slot.setText(mContext.getString(R.string.please_select_slot));
            updateSlotAdapter(packageModel1.getPkg_slot_list());
        }
        // Runs after the adapter so a multi-inventory package shows the package price panel and
        // the next button at once.
        updateForInventoryValue();

        if (packageModel1.getPkg_is_charge_per_person().equalsIgnoreCase("1")) {
            tv_per_person.setVisibility(View.VISIBLE);
        } else {
            tv_per_person.setVisibility(View.GONE);
        }

        // A closed provider replaces the slot area with a closed message for the selected day.
        if (packageModel1.getProvider_isOpen().equalsIgnoreCase("0")) {
            sportRecyclerView.setVisibility(View.GONE);
            next_rl.setVisibility(View.GONE);
            slotLl.setVisibility(View.GONE);
            closeTodayTv.setVisibility(View.VISIBLE);
            closeTodayTv.setText("Closed on\n" + Utilities.getDayFromDate(SelectedDate));
        } else {
            // An empty slot list for either of these two provider ids shows the two-day advance
            // message; any other provider with no slots gets the generic message.
            if (packageModel1.getPkg_slot_list().size() < 1 && (packageModel1.getProvider_id().equalsIgnoreCase("1407") || packageModel1.getProvider_id().equalsIgnoreCase("2196"))) {
                sportRecyclerView.setVisibility(View.GONE);
                next_rl.setVisibility(View.GONE);
                slotLl.setVisibility(View.GONE);
                closeTodayTv.setVisibility(View.VISIBLE);
                closeTodayTv.setText(String.format("Advance bookings for this %s, are allowed for the next 2 days only.", packageModel.getPkg_provider_model().getProvider_subtype()));
            } else {
                if (packageModel1.getPkg_slot_list().size() < 1) {
                    sportRecyclerView.setVisibility(View.GONE);
                    next_rl.setVisibility(View.GONE);
                    slotLl.setVisibility(View.GONE);
                    closeTodayTv.setVisibility(View.VISIBLE);
                    closeTodayTv.setText(String.format("Oops! No slots available."));
                }
            }
        }

        // The reschedule banner shows the old slot time and date, adding the inventory name when
        // it is not empty.
        if (callType != null && oldReschedulingSlotModel != null && callType.equalsIgnoreCase("CALL_FOR_RESCHEDULING")) {
            rl_rescheduling.setVisibility(View.VISIBLE);
            if (oldReschedulingSlotModel.getPay_BookedSlotModel().getInventory_name().isEmpty()) {
                tv_rescheduling_slot.setText(String.format("%s on %s",
                        Utilities.getSlotTimeInAmPm(oldReschedulingSlotModel.getPay_BookedSlotModel().getSlot_name()),
                        Utilities.getDesireFormatFromDate("EEE, dd MMM ", oldReschedulingSlotModel.getPay_BookedSlotModel().getBook_date())));
            } else {
                tv_rescheduling_slot.setText(String.format("%s on %s (%s)",
                        Utilities.getSlotTimeInAmPm(oldReschedulingSlotModel.getPay_BookedSlotModel().getSlot_name()),
                        Utilities.getDesireFormatFromDate("EEE, dd MMM ", oldReschedulingSlotModel.getPay_BookedSlotModel().getBook_date()),
                        oldReschedulingSlotModel.getPay_BookedSlotModel().getInventory_name()));
            }
        } else {
            rl_rescheduling.setVisibility(View.GONE);
        }

        /*FireBase And Apps Event Analytics*/
        HashMap<String, Object> analyticsArgs = new HashMap<String, Object>() {
            {
                put("player_id", pref.getUserId());
                put("service_id", packageModel.getPkg_provider_model().getProvider_service_id());
                put("provider_id", packageModel.getPkg_provider_model().getProvider_id());
                put("subtype", packageModel.getPkg_provider_model().getProvider_subtype());
                put("is_partner", packageModel.getPkg_provider_model().getProvider_isPartner());
                put("package_id", packageModel.getPkg_id());
                put("package_price_type", packageModel.getPkg_price_type());
                put("date", SelectedDate);
            }
        };
        // Logged on every successful slot load, so each date change records another view event.
        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "V3_Viewed_package_slots", analyticsArgs);
    }

    /**
     * Joins two strings with different foreground colours: the first in app_text_color, the second
     * in AppThemeRed. No other style is applied.
     */
    public SpannableStringBuilder getSecondBoldText(Context context, String value1, String value2){

        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString redSpannable = new SpannableString(value1);
        redSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.app_text_color)), 0, value1.length(), 0);
        builder.append(redSpannable);

        SpannableString whiteSpannable = new SpannableString(value2);
        whiteSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.AppThemeRed)), 0, value2.length(), 0);
        builder.append(whiteSpannable);

        return builder;
    }

    /**
     * Filters and sorts the slots by start time and binds a new grid adapter. In reschedule mode
     * the adapter gets the old booking; otherwise it gets the current selection list, so picks on
     * other dates stay selected.
     */
    private void updateSlotAdapter(ArrayList<ProviderSlotModel> slotList) {
        ArrayList<ProviderSlotModel> properSlotList = getProperSlotList(slotList);

        teamRecyclerView.setVisibility(View.GONE);

        if (properSlotList.size() > 0) {
            slotAvailable = true;
            slotRl.setVisibility(View.VISIBLE);
            slotLl.setVisibility(View.VISIBLE);
        } else {
            slotAvailable = false;
            slotRl.setVisibility(View.GONE);
        }

        try {
            Collections.sort(properSlotList, new Comparator<ProviderSlotModel>() {
                public int compare(ProviderSlotModel obj1, ProviderSlotModel obj2) {
                    return Integer.valueOf(obj1.getSlot_name().split("-")[0].replace(":", "")).compareTo(Integer.valueOf(obj2.getSlot_name().split("-")[0].replace(":", "")));
                }
            });
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        if (callType != null && oldReschedulingSlotModel != null && callType.equalsIgnoreCase("CALL_FOR_RESCHEDULING")) {
            adapter = new NewSlotAdapter(this, properSlotList, updateSlotSelection, packageModel, oldReschedulingSlotModel);
        } else {
            adapter = new NewSlotAdapter(this, properSlotList, updateSlotSelection, packageModel, finalSelectedSlotList);
        }
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        gridLayoutManager.setSpanCount(3);
        sportRecyclerView.setAdapter(adapter);
        // Re-applies a pre-selected slot. Each slot whose name matches has its first inventory
        // with status "1" selected and pushed to the adapter. slotList holds the same objects as
        // the filtered list, so the change shows in the grid.
        if (packageModel.getPkg_provider_model().getProvider_pre_selected_slot() != null) {
            for (ProviderSlotModel pSlots : slotList) {
                if (pSlots.getSlot_name().equalsIgnoreCase(packageModel.getPkg_provider_model().getProvider_pre_selected_slot().getSlot_name())) {
                    ArrayList<SlotInventoryModel> inventories = pSlots.getInventoryList();
                    if (inventories.size() > 0) {
                        for (int i = 0; i < inventories.size(); i++) {
                            if (inventories.get(i).getStatus().equalsIgnoreCase("1")) {
                                inventories.get(i).setSelected(true);
                                pSlots.setInventoryList(inventories);
                                adapter.setSelectedSlotList(pSlots);
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                }
            }
        }

        // Shows the grid and hides the closed text; UpdatePackageDetails may hide them again
        // afterwards.
        sportRecyclerView.setVisibility(View.VISIBLE);
        closeTodayTv.setVisibility(View.GONE);
    }

    /**
     * Team-list version of updateSlotAdapter. Selections from other dates are not passed in, which
     * matches the clearing on date change for type "3".
     */
    private void updateTeamSlotAdapter(ArrayList<ProviderSlotModel> slotList) {
        ArrayList<ProviderSlotModel> properSlotList = getProperSlotList(slotList);

        slotRl.setVisibility(View.GONE);

        if (properSlotList.size() > 0) {
            slotAvailable = true;
            slotLl.setVisibility(View.VISIBLE);
        } else {
            slotAvailable = false;
        }

        try {
            Collections.sort(properSlotList, new Comparator<ProviderSlotModel>() {
                public int compare(ProviderSlotModel obj1, ProviderSlotModel obj2) {
                    // Sorts only by the hour before the first colon, so "06:30-07:30" sorts as 6.
                    // Slots in the same hour keep their received order because Collections.sort is
                    // stable.
                    return Integer.valueOf(obj1.getSlot_name().split(":")[0]).compareTo(Integer.valueOf(obj2.getSlot_name().split(":")[0]));
                }
            });
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (callType != null && oldReschedulingSlotModel != null && callType.equalsIgnoreCase("CALL_FOR_RESCHEDULING")) {
            teamSlotAdapter = new TeamSlotAdapter(this, properSlotList, updateSlotSelection, packageModel, oldReschedulingSlotModel);
        } else {
            teamSlotAdapter = new TeamSlotAdapter(this, properSlotList, updateSlotSelection, packageModel);
        }
        teamRecyclerView.setAdapter(teamSlotAdapter);
        teamSlotAdapter.notifyDataSetChanged();
        if (packageModel.getPkg_provider_model().getProvider_pre_selected_slot() != null) {
            for (ProviderSlotModel pSlots : slotList) {
                if (pSlots.getSlot_name().equalsIgnoreCase(packageModel.getPkg_provider_model().getProvider_pre_selected_slot().getSlot_name())) {
                    ArrayList<SlotInventoryModel> inventories = pSlots.getInventoryList();
                    if (inventories.size() > 0) {
                        for (int i = 0; i < inventories.size(); i++) {
                            if (inventories.get(i).getStatus().equalsIgnoreCase("1")) {
                                inventories.get(i).setSelected(true);
                                pSlots.setInventoryList(inventories);
                                teamSlotAdapter.setSelectedSlotList(pSlots);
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
     * Keeps slots with a non-blank name and stamps each kept slot with the package name and id.
     * The models are changed in place, and every slot, even a dropped one, gets SelectedDate. A
     * failure mid-loop returns the slots kept so far.
     */
    private ArrayList<ProviderSlotModel> getProperSlotList(ArrayList<ProviderSlotModel> pslotList) {

        ArrayList<ProviderSlotModel> filteredSlotList = new ArrayList<>();

        try {
            for (ProviderSlotModel slotModel : pslotList) {
                slotModel.setSlot_date(SelectedDate);
                if (!slotModel.getSlot_name().trim().isEmpty()) {
                    slotModel.setPackage_name(packageModel.getPkg_name());
                    slotModel.setPackage_id(packageModel.getPkg_id());
                    filteredSlotList.add(slotModel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return filteredSlotList;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button closes the screen through onBackPressed, which also plays its
        // slide animation.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Swaps in a left-to-right slide in place of the default finish animation.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Fetches the slots for SelectedDate. The request is built and the progress dialog shown on
     * the main thread; the post runs in the background; the screen is updated on the main thread.
     */
    public class getSlotResult extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            post_url_new_slot = "https://api.booking.example/v4/package/slot";
            // Form body of key=value pairs; day is the lowercase day name of SelectedDate.
            post_value_slot = "service_id=" + packageModel.getPkg_service_id()
                    + "&package_id=" + packageModel.getPkg_id()
                    + "&provider_id=" + packageModel.getPkg_provider_model().getProvider_id()
                    + "&player_id=" + pref.getUserId()
                    + "&date=" + SelectedDate
                    + "&day=" + Utilities.getDayFromDate(SelectedDate).toLowerCase();
            Log.d(TAG, post_url_new_slot);
            Log.d(TAG, post_value_slot);

            // Reset so a failed request cannot reuse the previous day's response.
            slotJsonObj = null;
            progress.show();
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                WSMain mServiceHandler1 = new WSMain();
                // On any failure slotJsonObj stays null, as reset in onPreExecute.
                slotJsonObj = mServiceHandler1.getJsonObjectViaPostCall(post_value_slot, post_url_new_slot);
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
                    // The response's "data" object decides the outcome. A missing one is shown as
                    // closed on that day, and a null response only hides the slot header.
                    if (slotJsonObj.optJSONObject("data") != null) {
                        JSONObject dataObj = slotJsonObj.getJSONObject("data");
                        String applicable_time = dataObj.isNull("applicable_time") ? null : dataObj.getString("applicable_time");
                        // A non-empty applicable time skips slot choice: the booking date comes
                        // from that time, booking starts with whatever slot list the adapters
                        // hold, and this screen finishes.
                        if (applicable_time != null && !applicable_time.isEmpty()) {
                            setBookingDate(Utilities.getBookingDateFormat(applicable_time));
                            goForBook();
                            finish();
                        } else {
                            // Replaces packageModel with the package parsed from the response,
                            // keeping the provider chosen at start.
                            packageModel = DataExchangeWithBackend.getPackageSlotDetailsFromJson(slotJsonObj, selectedProviderModel);
                            UpdatePackageDetails(packageModel);
                        }
                    } else {
                        sportRecyclerView.setVisibility(View.GONE);
                        next_rl.setVisibility(View.GONE);
                        slotLl.setVisibility(View.GONE);
                        closeTodayTv.setVisibility(View.VISIBLE);
                        closeTodayTv.setText("Closed on\n" + Utilities.getDayFromDate(SelectedDate));
                    }
                } else {
                    slotRl.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // Parse or UI errors are swallowed after the progress dialog has been dismissed,
                // leaving the screen as update() left it.
                e.getMessage();
            }
        }
    }

    /**
     * Adapter callback after any change in selection. It stores the list, redraws the date badges
     * and recomputes the price panel for one of three cases: reschedule, one-inventory package, or
     * multi-inventory package.
     */
    @Override
    public void updateSlotSelectionDetails(ArrayList<ProviderSlotModel> finalSelectedSlotList) {
        Double totalPrice = 0.0, payableAmount = 0.0;
        ArrayList<ProviderSlotModel> temp = new ArrayList<>();

        // Keeps the adapter's own list reference, so later changes the adapter makes to it also
        // show here.
        this.finalSelectedSlotList = finalSelectedSlotList;

        fillDatesTable();
        // temp gets one entry per selected inventory. A slot with two inventories picked appears
        // twice as the same object, and its selected inventory ends as the last one picked.
        for (ProviderSlotModel model : finalSelectedSlotList) {
            for (SlotInventoryModel slotInventoryModel : model.getInventoryList()) {
                if (slotInventoryModel.getSelected()) {
                    model.setSelectedInventory(slotInventoryModel);
                    temp.add(model);
                }
            }
        }

        // Reschedule price is the sum of slot prices times the old unit, minus the old cost shown,
        // with zero as the floor. For example, two 500 entries, unit 2 and cost 1200 give 2000 -
        // 1200 = 800.
        if (callType != null && callType.equalsIgnoreCase("CALL_FOR_RESCHEDULING") && oldReschedulingSlotModel != null && finalSelectedSlotList.size() > 0) {
            for (ProviderSlotModel model : temp) {
                totalPrice += Double.parseDouble(model.getSlot_price());
            }

            next_rl.setVisibility(View.VISIBLE);
            if (temp.size() == 1) {
                slot_selected_txt.setText(String.format("%s Slot Selected", String.valueOf(temp.size())));
            } else {
                slot_selected_txt.setText(String.format("%s Slots Selected", String.valueOf(temp.size())));
            }

            // A unit count above 1 shows the per-slot total with a "x N Pax" suffix; a non-numeric
            // unit throws here.
            if (Integer.parseInt(oldReschedulingSlotModel.getPay_BookedSlotModel().getUnit()) > 1) {
                shown_price_txt.setText(String.format("%s%s x %s Pax",
                        mContext.getString(R.string.rs),
                        Utilities.commaSeparatedPrice(String.valueOf((int) Math.round(totalPrice))),
                        oldReschedulingSlotModel.getPay_BookedSlotModel().getUnit())
                );
            } else {
                shown_price_txt.setText(String.format("%s%s",
                        mContext.getString(R.string.rs),
                        Utilities.commaSeparatedPrice(String.valueOf((int) Math.round(totalPrice))))
                );
            }
            shown_price_txt.setVisibility(View.VISIBLE);
            after_discount_price_txt.setVisibility(View.GONE);
            earn_cashback_txt.setText(
                    String.format(
                            "Original Booking Value: %s%s ",
                            mContext.getString(R.string.rs),
                            oldReschedulingSlotModel.getPay_BookedSlotModel().getCost_shown()
                    )
            );
            earn_cashback_txt.setVisibility(View.VISIBLE);
            int rescheduleDifference = (int) ((totalPrice * Double.parseDouble(oldReschedulingSlotModel.getPay_BookedSlotModel().getUnit()))
                    - Double.parseDouble(oldReschedulingSlotModel.getPay_BookedSlotModel().getCost_shown()));
            if (rescheduleDifference <= 0) {
                rescheduleDifference = 0;
            }
            effective_price_txt.setVisibility(View.VISIBLE);
            effective_price_txt.setText(String.format("%s%s",
                    mContext.getString(R.string.rs),
                    Utilities.commaSeparatedPrice(String.valueOf(rescheduleDifference)))
            );
        } else {
            // For a one-inventory package, the first entries up to the inventory balance cost
            // nothing. With balance 2 and three entries of 400 each, only the third counts, so the
            // total is 400.
            if (Integer.parseInt(packageModel.getPkg_inventory_count()) == 1 && finalSelectedSlotList.size() > 0) {
                if (Integer.parseInt(packageModel.getPkg_inventory_balance()) > 0) {
                    for (int i = 0; i < temp.size(); i++) {
                        if (i < Integer.parseInt(packageModel.getPkg_inventory_balance())) {
                            // slots within the inventory balance are not charged
                        } else {
                            totalPrice += Double.parseDouble(temp.get(i).getSlot_price());
                        }
                    }
                } else {
                    for (ProviderSlotModel model : temp) {
                        totalPrice += Double.parseDouble(model.getSlot_price());
                    }
                }

                if (temp.size() > 0) {
                    next_rl.setVisibility(View.VISIBLE);
                }

                if (temp.size() == 1) {
                    slot_selected_txt.setText(String.format("%s Slot Selected", String.valueOf(temp.size())));
                } else {
                    slot_selected_txt.setText(String.format("%s Slots Selected", String.valueOf(temp.size())));
                }

                shown_price_txt.setText(String.format("%s%s", mContext.getString(R.string.rs), Utilities.commaSeparatedPrice(String.valueOf((int) Math.round(totalPrice)))));
                // Struck through because it is the price before wallet and discount; it is hidden
                // below when neither applies.
                shown_price_txt.setPaintFlags(shown_price_txt.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                shown_price_txt.setVisibility(View.VISIBLE);

                Double deductedAmount;
                // Sorts the provider's wallets by amount, stores the sorted list back and uses the
                // smallest. The deduction is the total times wallet_value percent, capped at that
                // amount. For example, 1000 at 10 percent gives 100, capped to 60 when the amount
                // is 60.
                if (packageModel.getPkg_provider_model().getProvider_wallet_list().size() > 0) {
                    ArrayList<WalletModel> walletModelArrayList = packageModel.getPkg_provider_model().getProvider_wallet_list();
                    Collections.sort(walletModelArrayList, new Comparator<WalletModel>() {
                        public int compare(WalletModel obj1, WalletModel obj2) {
                            return Double.compare(Double.parseDouble(obj1.getAmount()), Double.parseDouble(obj2.getAmount()));
                        }
                    });
                    packageModel.getPkg_provider_model().setProvider_wallet_list(walletModelArrayList);
                    WalletModel sportidoWallet = walletModelArrayList.get(0);

                    if (Double.parseDouble(sportidoWallet.getAmount()) > 0) {
                        deductedAmount = (totalPrice * Double.parseDouble(sportidoWallet.getWallet_value())) / 100;
                        if (deductedAmount >= Double.parseDouble(sportidoWallet.getAmount())) {
                            deductedAmount = Double.parseDouble(sportidoWallet.getAmount());
                        }
                    } else {
                        deductedAmount = 0.0;
                    }
                } else {
                    deductedAmount = 0.0;
                }

                // Type "0" takes the max value as a flat discount. Type "1" takes value percent of
                // the total less the wallet deduction, capped at the max. For example, (1000 - 60)
                // at 20 percent is 188, capped to 150.
                Double discountAmount;
                if (packageModel.getPkg_app_discount() != null && packageModel.getPkg_app_discount().getMaxValue() != null && !packageModel.getPkg_app_discount().getMaxValue().equalsIgnoreCase("0")) {
                    if (packageModel.getPkg_app_discount().getType().equalsIgnoreCase("0")) {
                        discountAmount = Double.parseDouble(packageModel.getPkg_app_discount().getMaxValue());
                    } else if (packageModel.getPkg_app_discount().getType().equalsIgnoreCase("1")) {
                        discountAmount = ((totalPrice - deductedAmount) * Double.parseDouble(packageModel.getPkg_app_discount().getValue())) / 100;
                        if (discountAmount > Double.parseDouble(packageModel.getPkg_app_discount().getMaxValue())) {
                            discountAmount = Double.parseDouble(packageModel.getPkg_app_discount().getMaxValue());
                        }
                    } else {
                        discountAmount = 0.0;
                    }
                } else {
                    discountAmount = 0.0;
                }

                if (deductedAmount == 0 && discountAmount == 0) {
                    shown_price_txt.setVisibility(View.GONE);
                }

                // For the example above, the payable amount is 1000 - 150 - 60 = 790.
                payableAmount = totalPrice - discountAmount - deductedAmount;
                after_discount_price_txt.setText(String.format("%s%s", mContext.getString(R.string.rs), Utilities.commaSeparatedPrice(String.valueOf((int) Math.round(payableAmount)))));

                // Cashback type "0" is the max value, capped at the payable amount. Type "1" is
                // value percent of the payable amount, capped at the max. For example, 5 percent
                // of 790 is 39.5, shown as 40 after rounding.
                Double cashbackPrice = 0.0;
                if (packageModel.getPkg_cashback() != null) {
                    if (packageModel.getPkg_cashback().getMaxValue().equalsIgnoreCase("0")) {
                        earn_cashback_txt.setVisibility(View.GONE);
                    } else {
                        Double maxCashbackValue = Double.parseDouble(packageModel.getPkg_cashback().getMaxValue());
                        Double cashbackPer = Double.parseDouble(packageModel.getPkg_cashback().getValue());

                        if (packageModel.getPkg_cashback().getType().equalsIgnoreCase("0")) {
                            if (maxCashbackValue >= payableAmount) {
                                cashbackPrice = payableAmount;
                                earn_cashback_txt.setText(String.format("Earn %s%s Arena Cash", mContext.getString(R.string.rs), String.valueOf((int) Math.round(cashbackPrice))));
                            } else {
                                cashbackPrice = maxCashbackValue;
                                earn_cashback_txt.setText(String.format("Earn %s%s Arena Cash", mContext.getString(R.string.rs), String.valueOf((int) Math.round(cashbackPrice))));
                            }
                        } else if (packageModel.getPkg_cashback().getType().equalsIgnoreCase("1")) {
                            cashbackPrice = (payableAmount * cashbackPer) / 100;
                            if (maxCashbackValue < cashbackPrice) {
                                cashbackPrice = maxCashbackValue;
                            }
                            earn_cashback_txt.setText(String.format("Earn %s%s Arena Cash", mContext.getString(R.string.rs), String.valueOf((int) Math.round(cashbackPrice))));
                        }
                        earn_cashback_txt.setVisibility(View.VISIBLE);
                    }
                } else {
                    earn_cashback_txt.setVisibility(View.GONE);
                }

                // Effective price is the payable amount less cashback, rounded. In the example,
                // 790 - 39.5 = 750.5 rounds to 751.
                effective_price_txt.setText(String.format("%s%s", mContext.getString(R.string.rs), Utilities.commaSeparatedPrice(String.valueOf((int) Math.round(payableAmount - cashbackPrice)))));
            } else if (Integer.parseInt(packageModel.getPkg_inventory_count()) > 1) {
                updateForInventoryValue();
                if (temp.size() == 1) {
                    slot_selected_txt.setVisibility(View.VISIBLE);
                    slot_selected_txt.setText(String.format("%s Slot Selected", String.valueOf(temp.size())));

                } else if (temp.size() > 1) {
                    slot_selected_txt.setVisibility(View.VISIBLE);
                    slot_selected_txt.setText(String.format("%s Slots Selected", String.valueOf(temp.size())));

                }
            } else {
                // Reached when a one-inventory package has no selection, or when the inventory
                // count is below 1.
                next_rl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adapter request to choose inventories in one slot. The slot is stamped with the current date
     * and the package's inventory name. SlotDataActivity then opens under request code 946,
     * carrying the list position so the result can find the slot.
     */
    @Override
    public void callInventorySelection(int position, ProviderSlotModel providerSlotModel) {
        providerSlotModel.setSlot_date(SelectedDate);
        providerSlotModel.setHead_inventory_name(packageModel.getPkg_inventory_name());
        Intent intent = new Intent(mContext, SlotDataActivity.class);
        intent.putExtra("postion_id", position);
        intent.putExtra("ProviderSlotModel", providerSlotModel);
        intent.putExtra("PaymentModel", oldReschedulingSlotModel);
        startActivityForResult(intent, 946);
    }

    /**
     * Prices a multi-inventory package from pkg_price, using the same wallet, discount and
     * cashback rules as single-slot pricing, and always shows next. The wallet taken is the list's
     * first entry, which is the smallest only if updateSlotSelectionDetails has already sorted the
     * list. Parse errors are sent to Crashlytics and leave the panel partly updated.
     */
    private void updateForInventoryValue() {
        try {
            if (Integer.parseInt(packageModel.getPkg_inventory_count()) > 1) {
                // The discount and deduction start at 0.0, so a missing wallet or discount leaves
                // the payable amount equal to the package price.
                Double totalPrice = 0.0, payableAmount, cashbackPrice = 0.0, deductedAmount = 0.0, discountAmount = 0.0;
                totalPrice = Double.parseDouble(packageModel.getPkg_price());

                next_rl.setVisibility(View.VISIBLE);
                slot_selected_txt.setVisibility(View.GONE);
                shown_price_txt.setText(String.format("%s%s", mContext.getString(R.string.rs), Utilities.commaSeparatedPrice(String.valueOf((int) Math.round(totalPrice)))));
                shown_price_txt.setPaintFlags(shown_price_txt.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                if (packageModel.getPkg_provider_model().getProvider_wallet_list().size() > 0) {
                    WalletModel sportidoWallet = packageModel.getPkg_provider_model().getProvider_wallet_list().get(0);

                    if (Double.parseDouble(sportidoWallet.getAmount()) > 0) {
                        deductedAmount = (totalPrice * Double.parseDouble(sportidoWallet.getWallet_value())) / 100;
                        if (deductedAmount >= Double.parseDouble(sportidoWallet.getAmount())) {
                            deductedAmount = Double.parseDouble(sportidoWallet.getAmount());
                        }
                    }
                }

                if (packageModel.getPkg_app_discount() != null && packageModel.getPkg_app_discount().getMaxValue() != null && !packageModel.getPkg_app_discount().getMaxValue().equalsIgnoreCase("0")) {
                    if (packageModel.getPkg_app_discount().getType().equalsIgnoreCase("0")) {
                        discountAmount = Double.parseDouble(packageModel.getPkg_app_discount().getMaxValue());
                    } else if (packageModel.getPkg_app_discount().getType().equalsIgnoreCase("1")) {
                        discountAmount = ((totalPrice - deductedAmount) * Double.parseDouble(packageModel.getPkg_app_discount().getValue())) / 100;
                        if (discountAmount > Double.parseDouble(packageModel.getPkg_app_discount().getMaxValue())) {
                            discountAmount = Double.parseDouble(packageModel.getPkg_app_discount().getMaxValue());
                        }
                    }
                }

                payableAmount = totalPrice - discountAmount - deductedAmount;

                after_discount_price_txt.setText(String.format("%s%s", mContext.getString(R.string.rs), Utilities.commaSeparatedPrice(String.valueOf((int) Math.round(payableAmount)))));

                // Unlike single-slot pricing, a null cashback max value is treated as no cashback
                // and hides the text rather than being parsed.
                if (packageModel.getPkg_cashback() != null && packageModel.getPkg_cashback().getMaxValue() != null) {
                    if (packageModel.getPkg_cashback().getMaxValue().equalsIgnoreCase("0")) {
                        earn_cashback_txt.setVisibility(View.GONE);
                    } else {
                        Double maxCashbackValue = Double.parseDouble(packageModel.getPkg_cashback().getMaxValue());
                        Double cashbackPer = Double.parseDouble(packageModel.getPkg_cashback().getValue());

                        if (packageModel.getPkg_cashback().getType().equalsIgnoreCase("0")) {
                            if (maxCashbackValue >= payableAmount) {
                                cashbackPrice = payableAmount;
                                earn_cashback_txt.setText(String.format("Earn %s%s Arena Cash", mContext.getString(R.string.rs), String.valueOf((int) Math.round(cashbackPrice))));
                            } else {
                                cashbackPrice = maxCashbackValue;
                                earn_cashback_txt.setText(String.format("Earn %s%s Arena Cash", mContext.getString(R.string.rs), String.valueOf((int) Math.round(cashbackPrice))));
                            }
                        } else if (packageModel.getPkg_cashback().getType().equalsIgnoreCase("1")) {
                            cashbackPrice = (payableAmount * cashbackPer) / 100;
                            if (maxCashbackValue < cashbackPrice) {
                                cashbackPrice = maxCashbackValue;
                            }
                            earn_cashback_txt.setText(String.format("Earn %s%s Arena Cash", mContext.getString(R.string.rs), String.valueOf((int) Math.round(cashbackPrice))));
                        }
                        earn_cashback_txt.setVisibility(View.VISIBLE);
                    }
                } else {
                    earn_cashback_txt.setVisibility(View.GONE);
                }

                effective_price_txt.setText(String.format("%s%s", mContext.getString(R.string.rs), Utilities.commaSeparatedPrice(String.valueOf((int) Math.round(payableAmount - cashbackPrice)))));

            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }
}
