/*
 * Shows the groups for one sport near the user's last saved location, then filters and sorts them
 * on the device. initUi reads the fragment arguments and calls updateFilters, which resets every
 * filter and requests the group listing. The full reply is stored in mainGroupModels, and later
 * filter passes read that list instead of fetching again. Bottom-sheet choices come back through
 * onFilterClick, which updates the selection fields and calls applyFilters, and that method
 * redraws the list through updateRecyclerData. A bus subscriber that is registered between onStart
 * and onStop forwards activity results, and some of those results change the location and sport
 * and start a new fetch.
 */
package com.ss.sportido.activity.joinFeed;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TimePicker;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.squareup.otto.Subscribe;
import com.ss.sportido.R;
import com.ss.sportido.activity.joinFeed.landing.FeedGroupLandingActivity;
import com.ss.sportido.activityResultEvent.ActivityResultBus;
import com.ss.sportido.activityResultEvent.ActivityResultEvent;
import com.ss.sportido.apiConnections.ApiCallBack;
import com.ss.sportido.apiConnections.ApiResponseErrorCallback;
import com.ss.sportido.apiConnections.RequestGenerator;
import com.ss.sportido.baseClasses.BaseFragment;
import com.ss.sportido.baseClasses.BaseResponseModel;
import com.ss.sportido.bottomSheet.FilterBottomSheet;
import com.ss.sportido.constants.ApiConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.databinding.FragmentNewSportGroupsBinding;
import com.ss.sportido.models.FeedGroupModel;
import com.ss.sportido.models.FilterModel;
import com.ss.sportido.models.LocationModel;
import com.ss.sportido.models.SportModel;
import com.ss.sportido.utilities.CustomTimePickerDialog;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Objects;

/**
 * Acts as its own API callback, adapter callback and filter-sheet listener, so each of those
 * routes runs on this fragment.
 */
public class NewSportGroupsFragment extends BaseFragment implements ApiResponseErrorCallback, FeedGroupCallback, FilterBottomSheet.FilterSelectionListener {
    private static final String ARG_SPORT_MODEL = "selectedSport";
    private static final String ARG_LOCATION_CHANGE = "ARG_LOCATION_CHANGE";

    private final String TAG = NewSportGroupsFragment.class.getName();
    private FragmentNewSportGroupsBinding binding;
    private SportModel sportModel;
    private UserPreferences pref;

    /**
     * Each filter keeps two fields. The label (selectedSkill, selectedTiming) marks the chosen
     * option in the sheet and is shown on screen. The value (selectedSkillLevel,
     * selectedTimingValue) is what applyFilters compares against the group data.
     */
    private String selectedSkill = "All Levels";
    /**
     * Skill code matched against group.skill, where "0" turns the skill filter off.
     */
    private String selectedSkillLevel = "0";
    private String selectedTiming = "All Timings";
    /**
     * Holds either "All Timings" or an "HH:mm" string from the time picker.
     */
    private String selectedTimingValue = "All Timings";
    private String selectedSorting = "Default";

    private Boolean isLocationChanged;
    /**
     * Unfiltered list from the last successful response, which every filter pass starts from.
     */
    private ArrayList<FeedGroupModel> mainGroupModels = new ArrayList<>();
    /**
     * Reused for every time pick, and only the hour and minute are overwritten.
     */
    private Calendar calendar;

    /**
     * Arguments outlive fragment recreation and are read back in initUi.
     */
    public static NewSportGroupsFragment newInstance(SportModel sportModel, Boolean isLocationChanged) {
        NewSportGroupsFragment fragment = new NewSportGroupsFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_LOCATION_CHANGE, isLocationChanged);
        args.putSerializable(ARG_SPORT_MODEL, sportModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutById() {
        return R.layout.fragment_new_sport_groups;
    }

    @Override
    protected void initUi() {
        binding = (FragmentNewSportGroupsBinding) viewDataBinding;
        pref = new UserPreferences(mContext);
        calendar = Calendar.getInstance();
        // Throws if the fragment was built without arguments, so create it through newInstance.
        sportModel = (SportModel) Objects.requireNonNull(getArguments()).getSerializable(ARG_SPORT_MODEL);
        isLocationChanged = getArguments().getBoolean(ARG_LOCATION_CHANGE);

        binding.shimmerViewContainer.setVisibility(View.VISIBLE);
        binding.shimmerViewContainer.startShimmer();

        // The help banner shows only on even login counts, so a count of 4 shows it and a count of
        // 5 hides it.
        if (pref.getUpdateLoginCount() % 2 == 0) {
            binding.groupHelpRl.setVisibility(View.VISIBLE);
            binding.cancelImg.setOnClickListener(v -> binding.groupHelpRl.setVisibility(View.GONE));
        } else {
            binding.groupHelpRl.setVisibility(View.GONE);
        }

        // The shimmer started above keeps running until this fetch ends in a response or an error.
        updateFilters();

        binding.llAllLevel.setOnClickListener(view -> openFilterBottomSheet("FILTER_SKILL"));
        binding.llAllTimings.setOnClickListener(view -> openFilterBottomSheet("FILTER_TIME"));
        binding.llSort.setOnClickListener(view -> openFilterBottomSheet("FILTER_RELEVANCE"));
        binding.tvJoinGroup.setOnClickListener(view -> requestGroup());
    }

    /**
     * Resets both the labels and the values along with their texts before refetching. This keeps
     * old filters from being applied to a newly loaded list.
     */
    private void updateFilters() {
        selectedSkill = "All Levels";
        selectedTiming = "All Timings";
        selectedSorting = "Default";
        setSelectedSkillLevel("0");
        setSelectedTimingValue("All Timings");
        binding.tvLevel.setText(selectedSkill);
        binding.tvTimings.setText(selectedTiming);
        binding.tvSort.setText(String.format("Sort: %s", selectedSorting));
        fetchGroupData();
    }

    /**
     * Sends the user id, the sport id and the saved longitude and latitude from preferences. The
     * reply arrives in getApiResponse or getApiError tagged with GROUP_LISTING.
     */
    private void fetchGroupData() {
        ApiConstants.API_INTERFACE.getGroupListing(
                        RequestGenerator.getGroupListingObject(pref.getUserId(), sportModel.getSport_id()
                                , pref.getLastLongitude(), pref.getLastLatitude())
                )
                .enqueue(new ApiCallBack<>(mContext, this, ApiConstants.GROUP_LISTING, false));
    }

    /**
     * Builds a new adapter on every call for the list it is given, whether filtered or full. With
     * 3 groups the header reads "We have 3 Available groups near you:", and "3 Available" passes
     * through changeTextColorRed and is then rendered as HTML.
     */
    private void updateRecyclerData(ArrayList<FeedGroupModel> mainGroupModels) {
        binding.shimmerViewContainer.stopShimmer();
        binding.shimmerViewContainer.setVisibility(View.GONE);

        // A null or empty list shows the "no groups" message with the sport name.
        if (mainGroupModels != null && mainGroupModels.size() > 0) {
            binding.tvGroupCount.setText(Html.fromHtml(String.format("We have %s groups near you:",
                    Utilities.changeTextColorRed(mainGroupModels.size() + " Available"))));

            binding.rvUpcomingGroups.setLayoutManager(new LinearLayoutManager(mContext));
            GroupListAdapter groupListAdapter = new GroupListAdapter(mContext,
                    mainGroupModels, this);
            binding.rvUpcomingGroups.setAdapter(groupListAdapter);
            groupListAdapter.notifyDataSetChanged();

            binding.tvGroupCount.setVisibility(View.VISIBLE);
            binding.rvUpcomingGroups.setVisibility(View.VISIBLE);
            binding.llNoGroups.setVisibility(View.GONE);
        } else {
            binding.tvGroupCount.setVisibility(View.GONE);
            binding.rvUpcomingGroups.setVisibility(View.GONE);
            binding.llNoGroups.setVisibility(View.VISIBLE);
            binding.tvNoGroups.setText(String.format("There are no %s Groups in your area right now :(", sportModel.getSport_Name()));
        }
    }

    @Override
    public void getApiResponse(Object response, int requestFor) {
        // Assumes the response is a BaseResponseModel, and that when success is 1 its data is a
        // FeedGroupsDataModel.
        BaseResponseModel groupInfo = (BaseResponseModel) response;
        if (groupInfo.success == 1) {
            // Replaces the stored list before showing it, so later filter passes work on this
            // reply.
            setMainGroupModels(((FeedGroupsDataModel) groupInfo.data).groups);
            updateRecyclerData(getMainGroupModels());
        } else {
            showToast("No group session available.");
            updateRecyclerData(null);
        }
    }

    @Override
    public void getApiError(Throwable t, int requestFor) {
        showToast("Something went wrong, please try again later.");
        updateRecyclerData(null);
    }

    @Override
    public void viewAllGroup(FeedGroupsModel feedGroupsModel) { }

    @Override
    public void openGroupLanding(FeedGroupModel feedGroupModel) {
        Intent intent = new Intent(mContext, FeedGroupLandingActivity.class);
        intent.putExtra("FEED_GROUP_ID", feedGroupModel.group_id);
        startActivity(intent);
    }

    @Override
    public void requestGroup() {
        Intent intent = new Intent(mContext, RequestGroupActivity.class);
        intent.putExtra("Sport_model", sportModel);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
    }

    // Forwards activity results posted on the bus to this fragment
    private Object mActivityResultSubscriber = new Object() {
        // Otto routes events to this method because of @Subscribe and its ActivityResultEvent
        // parameter.
        @Subscribe
        public void onActivityResultReceived(ActivityResultEvent event) {
            int requestCode = event.getRequestCode();
            int resultCode = event.getResultCode();
            Intent data = event.getData();

            onActivityResult(requestCode, resultCode, data);
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while the fragment is started, so results posted while it is stopped
        // never reach onActivityResult.
        ActivityResultBus.getInstance().register(mActivityResultSubscriber);
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityResultBus.getInstance().unregister(mActivityResultSubscriber);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 980 with result code 1 is handled, and its extras may carry "location" and
        // "SPORT_RESULT".
        if (requestCode == 980 && resultCode == 1) {
            LocationModel locationModel = (LocationModel) data.getSerializableExtra("location");
            // sportModel is replaced by the extra every time, while location preferences change
            // only when a location is present.
            sportModel = (SportModel) data.getSerializableExtra("SPORT_RESULT");

            // Preferences are written before updateFilters so that the refetch uses the new
            // coordinates.
            if (locationModel != null) {
                pref.setLastLatitude(locationModel.getLatitude());
                pref.setLastLongitude(locationModel.getLongitude());
                pref.setSelectedLocationName(locationModel.getLocation_address());
            }
            updateFilters();
        }
    }

    /**
     * The sheet reports the choice back through onFilterClick using the same filterType string.
     */
    private void openFilterBottomSheet(String filterType) {
        ArrayList<FilterModel> models = getFilters(filterType);
        FilterBottomSheet bottomSheet = new FilterBottomSheet(this);
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", filterType);
        bundle.putSerializable("models", models);
        bottomSheet.setArguments(bundle);
        bottomSheet.show(getChildFragmentManager(), FilterBottomSheet.TAG);
    }

    /**
     * Marks the option whose label matches the current selection, so the sheet opens with it
     * checked. An unknown type returns null.
     */
    private ArrayList<FilterModel> getFilters(String filterType) {
        if (filterType.equalsIgnoreCase("FILTER_SKILL")) {
            ArrayList<FilterModel> arrayList = new ArrayList<>();
            arrayList.add(new FilterModel("All Levels", "All Levels".equals(selectedSkill)));
            arrayList.add(new FilterModel("Beginner", "Beginner".equals(selectedSkill)));
            arrayList.add(new FilterModel("Intermediate", "Intermediate".equals(selectedSkill)));
            arrayList.add(new FilterModel("Advanced", "Advanced".equals(selectedSkill)));
            arrayList.add(new FilterModel("Pro", "Pro".equals(selectedSkill)));
            return arrayList;

        } else if (filterType.equalsIgnoreCase("FILTER_RELEVANCE")) {
            ArrayList<FilterModel> arrayList = new ArrayList<>();
            arrayList.add(new FilterModel("Default", "Default".equals(selectedSorting)));
            arrayList.add(new FilterModel("Distance", "Distance".equals(selectedSorting)));
            arrayList.add(new FilterModel("Joined", "Joined".equals(selectedSorting)));
            return arrayList;

        } else if (filterType.equalsIgnoreCase("FILTER_TIME")) {
            ArrayList<FilterModel> arrayList = new ArrayList<>();
            // The label stays "Pick Your Time" after a time is set, because the chosen time is
            // kept only in selectedTimingValue.
            arrayList.add(new FilterModel("All Timings", "All Timings".equals(selectedTiming)));
            arrayList.add(new FilterModel("Pick Your Time", "Pick Your Time".equals(selectedTiming)));
            return arrayList;
        }
        return null;
    }

    @Override
    public void onFilterClick(FilterModel filterModel, String filterType) {
        if (filterType.equalsIgnoreCase("FILTER_SKILL")) {
            selectedSkill = filterModel.getFilterName();
            binding.tvLevel.setText(selectedSkill);
            // Maps labels to codes: Beginner 1, Intermediate 2, Advanced 3, Pro 4. Any other
            // label, including "All Levels", gives 0.
            if (filterModel.getFilterName().equals("Beginner")) {
                setSelectedSkillLevel("1");
            } else if (filterModel.getFilterName().equals("Intermediate")) {
                setSelectedSkillLevel("2");
            } else if (filterModel.getFilterName().equals("Advanced")) {
                setSelectedSkillLevel("3");
            } else if (filterModel.getFilterName().equals("Pro")) {
                setSelectedSkillLevel("4");
            } else {
                setSelectedSkillLevel("0");
            }
            applyFilters();
        } else if (filterType.equalsIgnoreCase("FILTER_RELEVANCE")) {
            selectedSorting = filterModel.getFilterName();
            binding.tvSort.setText(String.format("Sort: %s", selectedSorting));
            setSelectedSorting(selectedSorting);
            applyFilters();
        } else if (filterType.equalsIgnoreCase("FILTER_TIME")) {
            selectedTiming = filterModel.getFilterName();
            // Picking a time delays filtering until onTimeSet. If the dialog is dismissed, only
            // the label has changed, and the value and the shown text keep their earlier settings.
            if (selectedTiming.equalsIgnoreCase("Pick Your Time")) {
                callStartTimePicker();
            } else {
                setSelectedTimingValue("All Timings");
                binding.tvTimings.setText("All Timings");
                applyFilters();
            }
        }
    }

    private void callStartTimePicker() {
        CustomTimePickerDialog timePickerDialog = new CustomTimePickerDialog(mContext, startTimeListener,
                Calendar.getInstance().get(Calendar.HOUR_OF_DAY), CustomTimePickerDialog.getRoundedMinute(Calendar.getInstance().get(Calendar.MINUTE)),
                false);
        timePickerDialog.show();
    }

    private TimePickerDialog.OnTimeSetListener startTimeListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker timePicker, int hour, int minute) {
            // Rounds the minute with the same helper that set the picker's starting minute.
            int roundMinute = CustomTimePickerDialog.getRoundedMinute(minute);
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, roundMinute);
            applyTimeFilter(calendar);
        }
    };

    /**
     * Stores the time as "HH:mm", for example "18:30", which applyFilters uses as a prefix. The
     * screen shows it converted by changeTimeInAmPm.
     */
    private void applyTimeFilter(Calendar calendar) {
        Date d = new Date();
        d.setTime(calendar.getTimeInMillis());
        setSelectedTimingValue(Utilities.getSlotDateFormat("HH:mm", d));
        binding.tvTimings.setText(Utilities.changeTimeInAmPm(getSelectedTimingValue()));
        applyFilters();
    }

    private void updateListBySkill(String skillName) {
        ArrayList<FeedGroupModel> models = new ArrayList<>();
        for (FeedGroupModel group : getMainGroupModels()) {
            if (group.skill.equalsIgnoreCase(skillName)) {
                models.add(group);
            }
        }
        updateRecyclerData(models);
    }

    /**
     * Always starts from mainGroupModels, so filters do not stack across calls. The skill, time
     * and sort steps run in that order on copies, which leaves the stored list's order untouched.
     */
    private void applyFilters() {
        ArrayList<FeedGroupModel> skillGroups = new ArrayList<>();
        if (getSelectedSkillLevel().equalsIgnoreCase("0")) {
            // Copies the list so that the sorts below never reorder mainGroupModels.
            skillGroups = new ArrayList<>(getMainGroupModels());
        } else {
            for (FeedGroupModel group : getMainGroupModels()) {
                // Compares the numeric code against the group's skill. For example, "2" keeps only
                // groups whose skill equals "2".
                if (group.skill.equalsIgnoreCase(getSelectedSkillLevel())) {
                    skillGroups.add(group);
                }
            }
        }

        ArrayList<FeedGroupModel> timeGroups = new ArrayList<>();
        if (getSelectedTimingValue().equalsIgnoreCase("All Timings")) {
            timeGroups = new ArrayList<>(skillGroups);
        } else {
            for (FeedGroupModel group : skillGroups) {
                // Prefix match: "18:30" keeps a group whose slots_applicable begins with "18:30"
                // and drops one that begins with "07:00".
                if (group.slots_applicable.startsWith(getSelectedTimingValue())) {
                    timeGroups.add(group);
                }
            }
        }
        // "Distance" sorts ascending. "Joined" sorts ascending on max_players minus
        // next_slot_count, so 10−7=3 comes before 10−2=8. "Default" keeps the order from the API.
        if (getSelectedSorting().equalsIgnoreCase("Distance")) {
            Collections.sort(timeGroups, (feedGroupModel, t1) -> Double.compare(feedGroupModel.distance, t1.distance));
        } else if (getSelectedSorting().equalsIgnoreCase("Joined")) {
            Collections.sort(timeGroups, (feedGroupModel, t1) -> Double.compare(feedGroupModel.max_players - feedGroupModel.next_slot_count,
                    t1.max_players - t1.next_slot_count));
        }
        updateRecyclerData(timeGroups);
    }

    public ArrayList<FeedGroupModel> getMainGroupModels() {
        return mainGroupModels;
    }

    /**
     * Replaces the list reference instead of copying its contents.
     */
    public void setMainGroupModels(ArrayList<FeedGroupModel> groupModels) {
        this.mainGroupModels = groupModels;
    }

    public String getSelectedSkillLevel() {
        return selectedSkillLevel;
    }

    public void setSelectedSkillLevel(String selectedSkillLevel) {
        this.selectedSkillLevel = selectedSkillLevel;
    }

    public String getSelectedTimingValue() {
        return selectedTimingValue;
    }

    public void setSelectedTimingValue(String selectedTimingValue) {
        this.selectedTimingValue = selectedTimingValue;
    }

    public String getSelectedSorting() {
        return selectedSorting;
    }

    public void setSelectedSorting(String selectedSorting) {
        this.selectedSorting = selectedSorting;
    }
}
