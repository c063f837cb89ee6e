/*
 * Lets the user edit a list of filter groups received under the "service_filter" extra. It shows
 * the groups in one RecyclerView and the options of the selected group in another. Each adapter
 * callback changes the shared serviceFilterList and then calls initFilterOption, which rebuilds
 * the option list and refreshes the applied-count badge. The date and time handlers share one
 * Calendar, so a time lands on the day picked last. Apply returns result code 1 and Clear All
 * returns 2, both with the list under the same key.
 */
package com.ss.sportido.activity.filterUi.serviceFilter;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.datetimepicker.date.DatePickerDialog;
import com.ss.sportido.R;
import com.ss.sportido.baseClasses.BaseActivity;
import com.ss.sportido.databinding.ActivityServiceFilterBinding;
import com.ss.sportido.models.AmenitiesModel;
import com.ss.sportido.utilities.SAUtils;
import com.ss.sportido.utilities.SlotTimePickerDialog;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ServiceFilterActivity extends BaseActivity implements View.OnClickListener, FilterSelectionCallBack {
    private ActivityServiceFilterBinding binding;
    private Context mContext;
    private ServiceFilterTypeAdapter filterAdapter;
    private ServiceFilterOptionAdapter filterOptionAdapter;
    /**
     * Each group's filterData is expected to be an ArrayList<FilterOptionsModel> of its options;
     * the methods below cast it without checking.
     */
    private ArrayList<FilterOptionsModel> serviceFilterList = new ArrayList<>();
    /**
     * Shared by the two pickers: the date handler sets year, month and day, and the time handler
     * then sets hour and minute on the same instance.
     */
    private Calendar calendar;
    /**
     * The last picked date as yyyy-MM-dd and time as HH:mm:ss, both null until picked; the date is
     * kept so the time handler can compare it with today.
     */
    private String SelectedDate = null;
    private String SelectedTime = null;

    @Override
    protected int getLayoutById() {
        return R.layout.activity_service_filter;
    }

    @Override
    protected void initUi() {
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
        binding = (ActivityServiceFilterBinding) viewBaseBinding;
        mContext = ServiceFilterActivity.this;
        calendar = Calendar.getInstance();

        binding.imgBack.setOnClickListener(view -> onBackPressed());

        if (getIntent() != null) {
            // This can set the list to null when the extra is absent; the check below then skips
            // building both lists.
            serviceFilterList = (ArrayList<FilterOptionsModel>) getIntent().getSerializableExtra("service_filter");
        }
        if (serviceFilterList != null && serviceFilterList.size() > 0) {
            initFilterType();
            initFilterOption();
        }

        binding.llApplyFilter.setOnClickListener(view -> sendSelectedFilterResult());
        binding.tvClearAll.setOnClickListener(view -> clearAllFilter());
    }

    private void initFilterType() {
        binding.rvFilterType.setLayoutManager(new LinearLayoutManager(mContext));
        filterAdapter = new ServiceFilterTypeAdapter(mContext, serviceFilterList, this);
        binding.rvFilterType.setAdapter(filterAdapter);
        filterAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the option list from each group flagged selected, replacing the adapter each time, so
     * with several flagged the last one wins. With none flagged the previous adapter stays. It
     * also refreshes the badge, which is why every callback ends here.
     */
    private void initFilterOption() {
        for (FilterOptionsModel filterModel : serviceFilterList) {
            if (filterModel.isSelected()) {
                ArrayList<FilterOptionsModel> optionsModelArrayList = (ArrayList<FilterOptionsModel>) filterModel.getFilterData();

                binding.rvFilterOption.setLayoutManager(new LinearLayoutManager(mContext));
                filterOptionAdapter = new ServiceFilterOptionAdapter(mContext, optionsModelArrayList, filterModel, this);
                binding.rvFilterOption.setAdapter(filterOptionAdapter);
                filterOptionAdapter.notifyDataSetChanged();
            }
        }
        getAppliedFilter();
    }

    /**
     * Counts selected options across all groups, not just the visible one. For example, one Type
     * pick plus two amenities gives a badge of 3, while 0 hides the badge.
     */
    private void getAppliedFilter() {
        int appliedFilterCount = 0;
        for (FilterOptionsModel filterModel : serviceFilterList) {
            ArrayList<FilterOptionsModel> optionsModelArrayList = (ArrayList<FilterOptionsModel>) filterModel.getFilterData();
            for (FilterOptionsModel optionModel : optionsModelArrayList) {
                if (optionModel.isSelected()) {
                    appliedFilterCount = appliedFilterCount + 1;
                }
            }
        }
        if (appliedFilterCount > 0) {
            binding.tvFilterCount.setText(String.format("%s", appliedFilterCount));
            binding.tvFilterCount.setVisibility(View.VISIBLE);
        } else {
            binding.tvFilterCount.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the three groups by name: Type and Amenities options are only unselected, while
     * Availability options also lose their date and time. The reset list is returned at once with
     * result code 2, so no Apply press is needed.
     */
    private void clearAllFilter() {
        try {
            ArrayList<FilterOptionsModel> clearedList = new ArrayList<>();
            for (FilterOptionsModel filterOption : serviceFilterList) {
                ArrayList<FilterOptionsModel> clearedOptionList = new ArrayList<>();
                if (filterOption.getFilterName().equals("Type")) {
                    for (FilterOptionsModel filterModel : (ArrayList<FilterOptionsModel>) filterOption.getFilterData()) {
                        filterModel.setSelected(false);
                        clearedOptionList.add(filterModel);
                    }
                } else if (filterOption.getFilterName().equals("Availability")) {
                    for (FilterOptionsModel filterModel : (ArrayList<FilterOptionsModel>) filterOption.getFilterData()) {
                        filterModel.setSelectedDate(null);
                        filterModel.setSelectedTime(null);
                        filterModel.setSelected(false);
                        clearedOptionList.add(filterModel);
                    }
                } else if (filterOption.getFilterName().equals("Amenities")) {
                    for (FilterOptionsModel filterModel : (ArrayList<FilterOptionsModel>) filterOption.getFilterData()) {
                        filterModel.setSelected(false);
                        clearedOptionList.add(filterModel);
                    }
                }
                // Each group gets a new list that holds the same option objects that were just
                // reset.
                filterOption.setFilterData(clearedOptionList);
                clearedList.add(filterOption);
            }
            serviceFilterList = clearedList;
            Intent resutIntent = new Intent();
            resutIntent.putExtra("service_filter", serviceFilterList);
            setResult(2, resutIntent);
            finish();
            overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the list as the callbacks left it, with result code 1.
     */
    private void sendSelectedFilterResult() {
        try {
            Intent resutIntent = new Intent();
            resutIntent.putExtra("service_filter", serviceFilterList);
            setResult(1, resutIntent);
            finish();
            overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFilterTypeSelection(int position, FilterOptionsModel filterOption) {
        // Selection is single across groups: every group is cleared first, then only the tapped
        // one is flagged, so initFilterOption shows just its options.
        ArrayList<FilterOptionsModel> clearedList = new ArrayList<>();
        for (FilterOptionsModel filterModel : serviceFilterList) {
            filterModel.setSelected(false);
            clearedList.add(filterModel);
        }
        serviceFilterList = clearedList;

        filterOption.setSelected(true);
        // Writes the tapped model back at its adapter position, which assumes the adapter lists
        // the groups in serviceFilterList order.
        serviceFilterList.set(position, filterOption);

        filterAdapter.notifyItemChanged(position);
        filterAdapter.notifyDataSetChanged();

        initFilterOption();
    }

    @Override
    public void onFilterDateClick(int position, FilterOptionsModel parentFilterModel, FilterOptionsModel filterModel) {
        // Resets the shared calendar to today and passes it as the minimum date, so past days
        // can't be picked.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH);
        int day = Calendar.getInstance().get(Calendar.DATE);
        calendar.set(year, month, day);

        DatePickerDialog datePicker = new DatePickerDialog();
        datePicker.show(getFragmentManager(), "datePicker");
        datePicker.setMinDate(calendar);
        datePicker.setOnDateSetListener((view, year1, monthOfYear, dayOfMonth) -> {
            calendar.set(year1, monthOfYear, dayOfMonth);
            setSelectedDate(Utilities.getSlotDateFormat("yyyy-MM-dd", calendar.getTime()));

            filterModel.setSelectedDate(getSelectedDate());
            filterModel.setSelected(true);

            // Replaces the parent's whole option list with a one-item list holding this model. The
            // parent is then written back at index 1, so this relies on the date-and-time group
            // being the second group.
            ArrayList<FilterOptionsModel> optionsList = new ArrayList<>();
            optionsList.add(filterModel);
            parentFilterModel.setFilterData(optionsList);
            serviceFilterList.set(1, parentFilterModel);

            initFilterOption();
        });
    }

    @Override
    public void onFilterTimeClick(int position, FilterOptionsModel parentFilterModel, FilterOptionsModel filterModel) {
        SlotTimePickerDialog timePicker = new SlotTimePickerDialog(mContext,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker picker, int hour, int min) {
                        // Rounds the minute with the dialog's helper, matching the rounded initial
                        // minute the dialog opens with.
                        min = SlotTimePickerDialog.getRoundedMinute(min);
                        calendar.set(Calendar.HOUR_OF_DAY, hour);
                        calendar.set(Calendar.MINUTE, min);

                        Date time = new Date();
                        time.setTime(calendar.getTimeInMillis());
                        // A difference of 0 days means the picked date is today, the only case
                        // where the time is checked against now; on any other day the time is
                        // accepted as is.
                        Long dateDifferenceInDay = Utilities.getDateDifferenceInDay(Utilities.getCurrentDate(), getSelectedDate());
                        if (dateDifferenceInDay == 0) {
                            long diff = SAUtils.timeDiffInMillis(calendar.getTimeInMillis());
                            // Only a helper result below 1 is accepted; otherwise a toast is shown
                            // and the model stays unchanged.
                            if (diff < 1) {
                                setSelectedTime(Utilities.getSlotDateFormat("HH:mm:ss", time));
                                filterModel.setSelectedTime(getSelectedTime());
                                filterModel.setSelected(true);

                                // Uses the same write-back as the date handler: a one-item option
                                // list, with the parent stored at index 1.
                                ArrayList<FilterOptionsModel> optionsList = new ArrayList<>();
                                optionsList.add(filterModel);
                                parentFilterModel.setFilterData(optionsList);
                                serviceFilterList.set(1, parentFilterModel);

                                initFilterOption();
                            } else {
                                Toast.makeText(mContext, "Please select future time.", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            setSelectedTime(Utilities.getSlotDateFormat("HH:mm:ss", time));
                            filterModel.setSelectedTime(getSelectedTime());
                            filterModel.setSelected(true);

                            ArrayList<FilterOptionsModel> optionsList = new ArrayList<>();
                            optionsList.add(filterModel);
                            parentFilterModel.setFilterData(optionsList);
                            serviceFilterList.set(1, parentFilterModel);

                            initFilterOption();
                        }
                    }
                }, Calendar.getInstance().get(Calendar.HOUR_OF_DAY), SlotTimePickerDialog.getRoundedMinute(Calendar
                .getInstance().get(Calendar.MINUTE)), false);
        timePicker.show();
    }

    @Override
    public void onFilterOptionClick(int position, FilterOptionsModel parentFilterModel, FilterOptionsModel filterModel) {
        // The option's payload type decides the behaviour: String options are single-choice within
        // their group, AmenitiesModel options toggle on their own, and any other payload is
        // ignored.
        if (filterModel.getFilterData() instanceof String) {
            // Changes the parent's list in place. For example, tapping the second of three options
            // leaves the selections false, true, false.
            ArrayList<FilterOptionsModel> clearedList = (ArrayList<FilterOptionsModel>) parentFilterModel.getFilterData();
            for (FilterOptionsModel filterModel1 : clearedList) {
                filterModel1.setSelected(false);
            }
            filterModel.setSelected(true);
            clearedList.set(position, filterModel);
            parentFilterModel.setFilterData(clearedList);
            initFilterOption();
        } else if (filterModel.getFilterData() instanceof AmenitiesModel) {
            // Toggling lets several amenities be selected at once, and a second tap unselects one.
            filterModel.setSelected(!filterModel.isSelected());

            ArrayList<FilterOptionsModel> clearedList = (ArrayList<FilterOptionsModel>) parentFilterModel.getFilterData();
            clearedList.set(position, filterModel);
            parentFilterModel.setFilterData(clearedList);
            initFilterOption();
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Read by the time handler to decide whether the today check applies.
     */
    public String getSelectedDate() {
        return SelectedDate;
    }

    public void setSelectedDate(String selectedDate) {
        SelectedDate = selectedDate;
    }

    public String getSelectedTime() {
        return SelectedTime;
    }

    public void setSelectedTime(String selectedTime) {
        SelectedTime = selectedTime;
    }
}
