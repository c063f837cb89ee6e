/*
 * Lets the user pick a start date for a chosen group package and hands the choice to checkout.
 * initUi reads the group and the package from the intent and requests the available dates for the
 * package's person count. getApiResponse feeds those dates to updatePackagesDates, which limits
 * the calendar to them and may jump to checkout on its own. selectedDate is the shared state: it
 * is set from the first date, by the automatic pick or by calendar taps, and goForCheckout reads
 * it. Checkout runs under request code 977, and onActivityResult passes its result back to the
 * caller.
 */
package com.ss.sportido.activity.joinFeed.packages;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ss.sportido.R;
import com.ss.sportido.activity.joinFeed.GroupCheckoutActivity;
import com.ss.sportido.activity.joinFeed.GroupDataModel;
import com.ss.sportido.activity.joinFeed.GroupPaymentModel;
import com.ss.sportido.apiConnections.ApiCallBack;
import com.ss.sportido.apiConnections.ApiResponseErrorCallback;
import com.ss.sportido.apiConnections.RequestGenerator;
import com.ss.sportido.baseClasses.BaseActivity;
import com.ss.sportido.constants.ApiConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.databinding.GroupPackagesDatesActivityBinding;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class GroupDatesActivity extends BaseActivity implements ApiResponseErrorCallback {
    private String TAG = GroupDatesActivity.class.getName();
    private GroupPackagesDatesActivityBinding binding;
    private Context mContext;
    private UserPreferences pref;
    private GroupDataModel groupDataModel;
    private PackagesModel.PackageModel packageData;
    private String groupId;

    @Override
    protected void initUi() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        binding = (GroupPackagesDatesActivityBinding) viewBaseBinding;
        mContext = this;
        Utilities.ChangeStatusBarHome(GroupDatesActivity.this);
        pref = new UserPreferences(mContext);
        binding.imgBack.setOnClickListener(view -> onBackPressed());


        groupDataModel = (GroupDataModel) getIntent().getSerializableExtra("GroupModel");
        packageData = (PackagesModel.PackageModel) getIntent().getSerializableExtra("GROUP_PACKAGE");

        if (groupDataModel != null) {
            groupId = String.valueOf(groupDataModel.groupId);

            // Both branches send the same request and differ only in the last ApiCallBack
            // argument. The first branch is taken when the package would still leave the group
            // below its minimum players and there are upcoming sessions, and it also shows this
            // screen's own progress overlay. Example: 3 filled spots plus 2 persons against a
            // minimum of 6 takes the first branch.
            if (((groupDataModel.goingData.filledSpots + packageData.personCount) < groupDataModel.goingData.minPlayers) && (groupDataModel.upcomingSessions.size() > 0)) {
                ApiConstants.API_INTERFACE.getGroupPackageDates(RequestGenerator.getPackageDateObject(packageData.personCount, groupId))
                        .enqueue(new ApiCallBack<>(this, this, ApiConstants.GROUP_PACKAGE_DATES, false));

                binding.rlProgress.setVisibility(View.VISIBLE);
            } else {
                ApiConstants.API_INTERFACE.getGroupPackageDates(RequestGenerator.getPackageDateObject(packageData.personCount, groupId))
                        .enqueue(new ApiCallBack<>(this, this, ApiConstants.GROUP_PACKAGE_DATES, true));
            }
        }
    }

    /**
     * Every step sits in one try block. An empty dates list therefore fails at get(0), which
     * leaves the calendar unconfigured and the proceed button without a listener, with only a
     * printed stack trace.
     */
    private void updatePackagesDates(List<PackageDatesModel.Dates> dates) {

        binding.calendarView.setHeaderColor(R.color.white);
        binding.calendarView.setHeaderLabelColor(R.color.text_dark_gray);
        binding.calendarView.setForwardButtonImage(ContextCompat.getDrawable(mContext, R.drawable.ic_arrow_right_calender));
        binding.calendarView.setPreviousButtonImage(ContextCompat.getDrawable(mContext, R.drawable.ic_arrow_back_calender));

        try {
            // Defaults the selection to the first date the server returned, so Proceed has a date
            // even before any tap.
            setSelectedDate(dates.get(0).date);

            // Not enough players yet: go straight to checkout with the first date more than a day ahead
            if ((groupDataModel.goingData.filledSpots + packageData.personCount) < groupDataModel.goingData.minPlayers) {
                // break stops at the first qualifying date, but the method goes on to set up the
                // calendar behind the checkout screen. If no date qualifies, the selection stays
                // on the first date and the user picks one by hand.
                for (PackageDatesModel.Dates date : dates) {
                    if (Utilities.getDateDifferenceInDay(Utilities.getCurrentDate(), date.date) > 1) {
                        setSelectedDate(date.date);
                        goForCheckout();
                        break;
                    }
                }
            }
            // The list is taken as sorted: the first entry sets the shown date and the minimum
            // date, and the last entry sets the maximum.
            binding.calendarView.setDate(Utilities.getCalenderFromDate(dates.get(0).date));
            binding.calendarView.setMinimumDate(Utilities.getCalenderFromDate(dates.get(0).date));
            binding.calendarView.setMaximumDate(Utilities.getCalenderFromDate(dates.get(dates.size() - 1).date));

            // Each day in that span that the server did not list is disabled. Example: dates for
            // the 1st, 3rd and 5th disable the 2nd and the 4th.
            List<Date> allDates = Utilities.getDatesBetweenTwoDate(dates.get(0).date, dates.get(dates.size() - 1).date);

            List<Calendar> disabledDays = new ArrayList<>();

            for (Date date : allDates) {
                if (!isDateExist(date, dates)) {
                    Calendar calendarDate = Calendar.getInstance();
                    calendarDate.setTime(date);
                    disabledDays.add(calendarDate);
                }
            }

            binding.calendarView.setDisabledDays(disabledDays);

            // A tap only changes selectedDate; checkout starts from the proceed button.
            binding.calendarView.setOnDayClickListener(eventDay -> {
                setSelectedDate(Utilities.getDateFromCalender(eventDay.getCalendar()));
            });

            binding.tvProceed.setOnClickListener(view -> {
                goForCheckout();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Packs the group, the package and selectedDate into a GroupPaymentModel and opens checkout
     * for result 977. It then logs the analytics event with the same date.
     */
    private void goForCheckout() {
        GroupPaymentModel paymentModel = new GroupPaymentModel();
        paymentModel.setGroupDataModel(groupDataModel);
        paymentModel.setGroupPackage(packageData);
        paymentModel.setSelectedDate(getSelectedDate());

        Intent checkoutIntent = new Intent(mContext, GroupCheckoutActivity.class);
        checkoutIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        checkoutIntent.putExtra("Type", "GROUP_PAYMENT");
        checkoutIntent.putExtra("GROUP_PAYMENT", paymentModel);
        startActivityForResult(checkoutIntent, 977);

        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_groupnew_package_dateset", new HashMap<String, Object>() {{
            put("player_id", pref.getUserId());
            put("sport_id", groupDataModel.sportId);
            put("group_id", groupId);
            put("package_id", packageData.packageId);
            put("date", getSelectedDate());
        }});
    }

    /**
     * Matches by exact millisecond equality of getTime. A day counts as available only when both
     * conversions give the same instant, time of day included.
     */
    private Boolean isDateExist(Date date, List<PackageDatesModel.Dates> dates) {
        for (PackageDatesModel.Dates date1 : dates) {
            if (date.getTime() == Utilities.getDateFromString(date1.date).getTime()) {
                return true;
            }
        }
        return false;

    }

    @Override
    protected int getLayoutById() {
        return R.layout.group_packages_dates_activity;
    }

    @Override
    public void getApiResponse(Object result, int requestCode) {

        binding.rlProgress.setVisibility(View.GONE);
        PackageDatesModel datesModel = (PackageDatesModel) result;

        // A success value other than 1 hides the progress overlay and shows nothing else.
        if (datesModel.success == 1) {
            updatePackagesDates(datesModel.data);
        }

    }

    @Override
    public void getApiError(Throwable error, int requestCode) {
        binding.rlProgress.setVisibility(View.GONE);
        showToast("Something went wrong, please try again later.");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 with a Result of Ok forwards Ok to the caller and closes this screen.
        // Result code 1 with any other Result keeps the screen open, and any other result code
        // cancels and closes it.
        if (requestCode == 977) {
            if (resultCode == 1) {

                if (data.getStringExtra("Result").equalsIgnoreCase("Ok")) {
                    Intent intent = new Intent();
                    intent.putExtra("Result", "Ok");
                    setResult(1, intent);
                    finish();
                }
            } else {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    public String getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
    }

    /**
     * Holds a date string: either as the server sent it or as Utilities produced it from a
     * calendar tap.
     */
    private String selectedDate;
}
