/*
 * Collects a request for a new group in one sport and sends it to the server. The user picks a
 * start and end time, the weekdays, whether a coach is wanted and whether the group is private.
 * Each click listener writes one string field through its setter. Both time pickers share one
 * Calendar and pass their times through updateTimeMin and updateTimeMax. submitGroupRequest reads
 * the fields back through the getters and stops at the first missing or invalid one with a toast;
 * otherwise it sends them with the user id and the sport id from the launching intent, and the
 * reply reaches getApiResponse.
 */
package com.ss.sportido.activity.joinFeed;

import android.app.TimePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.ss.sportido.R;
import com.ss.sportido.apiConnections.ApiCallBack;
import com.ss.sportido.apiConnections.ApiResponseErrorCallback;
import com.ss.sportido.apiConnections.RequestGenerator;
import com.ss.sportido.baseClasses.BaseActivity;
import com.ss.sportido.baseClasses.BaseResponseModel;
import com.ss.sportido.constants.ApiConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.databinding.RequestGroupActivityBinding;
import com.ss.sportido.models.SportModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.CustomTimePickerDialog;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import retrofit2.Call;

public class RequestGroupActivity extends BaseActivity implements ApiResponseErrorCallback {
    private String TAG = RequestGroupActivity.class.getName();
    private RequestGroupActivityBinding binding;
    private Context mContext;
    private UserPreferences pref;
    private SportModel sportModel;

    /**
     * Only daysApplicable starts as an empty string; the other four start as null, which
     * submitGroupRequest treats as not yet chosen. daysApplicable must stay non-null because
     * getDaysApplicable calls contains on it.
     */
    private String startTime, endTime, isPrivate, isCoach, daysApplicable = "";
    /**
     * Days currently ticked. It is a HashSet, so its order is unspecified, and getDaysApplicable
     * restores Monday-to-Sunday order.
     */
    private Set<String> days = new HashSet<>();

    /**
     * Shared by both time listeners. Only hour and minute are ever set on it, so its date stays
     * the one it had in initUi.
     */
    private Calendar calendar;

    @Override
    protected int getLayoutById() {
        return R.layout.request_group_activity;
    }

    @Override
    protected void initUi() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        binding = (RequestGroupActivityBinding) viewBaseBinding;
        mContext = this;
        Utilities.ChangeStatusBarHome(this);
        pref = new UserPreferences(mContext);
        calendar = Calendar.getInstance();
        // Must be present, because submitGroupRequest and the analytics event in getApiResponse
        // read its sport id.
        sportModel = (SportModel) getIntent().getSerializableExtra("Sport_model");
        initListener();
    }

    private void initListener() {
        binding.imgClose.setOnClickListener(view -> {
            onBackPressed();
        });
        binding.imgCloseAlert.setOnClickListener(view -> {
           onBackPressed();
        });
        binding.tvSubmit.setOnClickListener(view -> {
            submitGroupRequest();
        });
        binding.checkedMinTime.setOnClickListener(view -> {
            callMinTimePicker();
        });
        binding.checkedMaxTime.setOnClickListener(view -> {
            callMaxTimePicker();
        });
        binding.rbCoachNo.setOnClickListener(view -> {
            setIsCoach("0");
        });
        binding.rbCoachYes.setOnClickListener(view -> {
            setIsCoach("1");
        });
        binding.rbPrivateNo.setOnClickListener(view -> {
            setIsPrivate("0");
        });
        binding.rbPrivateYes.setOnClickListener(view -> {
            setIsPrivate("1");
        });

        binding.ctMon.setOnClickListener(view -> {
            checkedStateOfDays(binding.ctMon, "Monday");
        });
        binding.ctTue.setOnClickListener(view -> {
            checkedStateOfDays(binding.ctTue, "Tuesday");
        });
        binding.ctWed.setOnClickListener(view -> {
            checkedStateOfDays(binding.ctWed, "Wednesday");
        });
        binding.ctThu.setOnClickListener(view -> {
            checkedStateOfDays(binding.ctThu, "Thursday");
        });
        binding.ctFri.setOnClickListener(view -> {
            checkedStateOfDays(binding.ctFri, "Friday");
        });
        binding.ctSat.setOnClickListener(view -> {
            checkedStateOfDays(binding.ctSat, "Saturday");
        });
        binding.ctSun.setOnClickListener(view -> {
            checkedStateOfDays(binding.ctSun, "Sunday");
        });
    }

    /**
     * Toggles one weekday chip: flips its check state and red or gray look, adds or removes the
     * day name in days, then rebuilds daysApplicable from the whole set. For example, with Monday
     * and Friday ticked the set may print as "[Friday, Monday]", which is stored as
     * "Friday,Monday" once brackets and spaces are stripped.
     */
    private void checkedStateOfDays(CheckedTextView tv, String day){
        if(tv.isChecked()){
            tv.setChecked(false);
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_light));
            tv.setCheckMarkDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_uncheck_checkbox));
            tv.setBackgroundResource(R.drawable.button_bg_gray_stroke);
            // Set after the background change so both states end with the same 20 px horizontal
            // padding.
            tv.setPadding(20, 0, 20, 0);
            days.remove(day);
        }else{
            tv.setChecked(true);
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.AppThemeRed));
            tv.setCheckMarkDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_checked_checkbox_red));
            tv.setBackgroundResource(R.drawable.button_bg_red_stroke);
            tv.setPadding(20, 0, 20, 0);
            days.add(day);
        }
        setDaysApplicable(String.valueOf(days).replace("[", "").replace("]", "").replace(" ", ""));
    }

    /**
     * Opens at the current hour and the rounded current minute; the chosen value goes to
     * timeSetListenerMin.
     */
    private void callMinTimePicker() {
        TimePickerDialog timePickerDialog = new CustomTimePickerDialog(
                this,
                timeSetListenerMin,
                Calendar.getInstance().get(Calendar.HOUR_OF_DAY),
                CustomTimePickerDialog.getRoundedMinute(Calendar.getInstance().get(Calendar.MINUTE)),
                false);
        timePickerDialog.show();

    }

    private void callMaxTimePicker() {
        TimePickerDialog timePickerDialog = new CustomTimePickerDialog(
                this,
                timeSetListenerMax,
                Calendar.getInstance().get(Calendar.HOUR_OF_DAY),
                CustomTimePickerDialog.getRoundedMinute(Calendar.getInstance().get(Calendar.MINUTE)),
                false);
        timePickerDialog.show();
    }

    /**
     * Rounds the picked minute with the same rule used for the picker's initial value, writes hour
     * and minute into the shared calendar, then updates the start time.
     */
    private TimePickerDialog.OnTimeSetListener timeSetListenerMin = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
            minute = CustomTimePickerDialog.getRoundedMinute(minute);
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            updateTimeMin();
        }
    };

    /**
     * Same steps as timeSetListenerMin, but hands the time to updateTimeMax.
     */
    private TimePickerDialog.OnTimeSetListener timeSetListenerMax = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
            minute = CustomTimePickerDialog.getRoundedMinute(minute);
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            updateTimeMax();
        }
    };

    /**
     * Stores the start as 24-hour "HH:mm" and shows it as 12-hour "hh:mm a". The end is cleared
     * and its label reset to "Select", so after any change of start the end must be picked again
     * and checked against the new start.
     */
    private void updateTimeMin() {
        Date fromDate = new Date();
        fromDate.setTime(calendar.getTimeInMillis());
        setStartTime(Utilities.getSlotDateFormat("HH:mm", fromDate));
        setEndTime(null);
        binding.checkedMinTime.setText(String.format("%s", Utilities.getSlotDateFormat("hh:mm a", fromDate)));
        binding.checkedMinTime.setTextColor(ContextCompat.getColor(mContext, R.color.text_dark_gray));
        binding.checkedMaxTime.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_light));
        binding.checkedMaxTime.setText(String.format("%s", "Select"));
    }

    /**
     * With no start chosen yet, the picked time becomes the start, with the same effect as
     * updateTimeMin. Otherwise it becomes the end only when Utilities.getTimeDifferenceInMin from
     * start to it is at least 30. For example, start 18:00 and pick 18:15 gives 15, so a toast
     * shows and any earlier end stays.
     */
    private void updateTimeMax() {
        Date fromDate = new Date();
        fromDate.setTime(calendar.getTimeInMillis());
        if (getStartTime() != null) {
            long duration = Utilities.getTimeDifferenceInMin(getStartTime(), Utilities.getSlotDateFormat("HH:mm", fromDate));
            if (duration >= 30) {
                setEndTime(Utilities.getSlotDateFormat("HH:mm", fromDate));
                binding.checkedMaxTime.setText(String.format("%s", Utilities.getSlotDateFormat("hh:mm a", fromDate)));
                binding.checkedMaxTime.setTextColor(ContextCompat.getColor(mContext, R.color.text_dark_gray));
            } else {
                Toast.makeText(mContext, "Please select at least 30 min time.", Toast.LENGTH_SHORT).show();
            }
        } else {
            setStartTime(Utilities.getSlotDateFormat("HH:mm", fromDate));
            setEndTime(null);
            binding.checkedMinTime.setText(String.format("%s", Utilities.getSlotDateFormat("hh:mm a", fromDate)));
            binding.checkedMaxTime.setText(String.format("%s", "Select"));
            binding.checkedMinTime.setTextColor(ContextCompat.getColor(mContext, R.color.text_dark_gray));
            binding.checkedMaxTime.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_light));
        }
    }


    /**
     * Checks run in this order and only the first failure is shown. The hour gap from
     * Utilities.getOnlyTimeDifferenceInHour must not exceed 2. Together with the 30-minute check
     * in updateTimeMax, this bounds the slot as those helpers measure it. Days count as chosen
     * when getDaysApplicable returns non-null.
     */
    private void submitGroupRequest() {
        if (getStartTime() == null) {
            showToast("Please select start time");
        } else if (getEndTime() == null) {
            showToast("Please select end time");
        } else if (Utilities.getOnlyTimeDifferenceInHour(getStartTime(), getEndTime()) >2) {
            showToast("Please select time difference between 2 hours");
        } else if (getDaysApplicable() == null) {
            showToast("Please select applicable days");
        } else if (getIsCoach() == null) {
            showToast("Do you require a coach?");
        } else if (getIsPrivate() == null) {
            showToast("Will this be a private group?");
        } else {
            // Days go out in the Monday-to-Sunday form from getDaysApplicable; isCoach and
            // isPrivate are "0" or "1" as set by the radio listeners.
            Call myCall = ApiConstants.API_INTERFACE.sendGroupRequest(RequestGenerator.getGroupRequestObject(pref.getUserId(), sportModel.getSport_id(), getStartTime(), getEndTime(), getDaysApplicable(), getIsCoach(), getIsPrivate()));
            // The reply or failure comes back to this activity's getApiResponse or getApiError
            // with request code GROUP_REQUEST.
            myCall.enqueue(new ApiCallBack<BaseResponseModel>(this, this, ApiConstants.GROUP_REQUEST, true));
        }
    }

    @Override
    public void getApiResponse(Object responseModel, int requestCode) {
        BaseResponseModel model = (BaseResponseModel) responseModel;
        if (model.success == 1) {
            binding.llRequestForm.setVisibility(View.GONE);
            binding.llSuccess.setVisibility(View.VISIBLE);

            // Double-brace initialization: an anonymous HashMap subclass whose instance block puts
            // the two entries.
            AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Submitted_groupnew_request", new HashMap<String, Object>() {{
                put("player_id", pref.getUserId());
                put("sport_id", sportModel.getSport_id());
            }});
        } else if (model.success == 0) {
            showToast(model.message);
        }
    }

    @Override
    public void getApiError(Throwable throwable, int requestCode) {
        showToast("Something went wrong, please try again later.");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(String isPrivate) {
        this.isPrivate = isPrivate;
    }

    public String getIsCoach() {
        return isCoach;
    }

    public void setIsCoach(String isCoach) {
        this.isCoach = isCoach;
    }

    /**
     * Tests daysApplicable for each day name in week order, so the result does not depend on the
     * set's order. For example, "Friday,Monday" gives "Monday, Friday", separated by a comma and
     * space as List.toString prints it. Returns null when no day is ticked.
     */
    public String getDaysApplicable() {
        ArrayList<String> list = new ArrayList<>();
        if(daysApplicable.contains("Monday")) list.add("Monday");
        if(daysApplicable.contains("Tuesday")) list.add("Tuesday");
        if(daysApplicable.contains("Wednesday")) list.add("Wednesday");
        if(daysApplicable.contains("Thursday")) list.add("Thursday");
        if(daysApplicable.contains("Friday")) list.add("Friday");
        if(daysApplicable.contains("Saturday")) list.add("Saturday");
        if(daysApplicable.contains("Sunday")) list.add("Sunday");
        if(list.size()>0) return list.toString().replace("[", "").replace("]", "").trim();
        return null;
    }

    public void setDaysApplicable(String daysApplicable) {
        this.daysApplicable = daysApplicable;
    }

}
