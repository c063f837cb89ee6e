/*
 * Shows a paged list of services for one sport near the user's last saved location, with sort and
 * filter controls above it. initUi reads the arguments and preferences, then asks for the first
 * page. callSlotListThroughNwCheck copies the current filter choices into a JSON body and starts
 * GetServiceSlotData, which posts it on a background thread; onPostExecute parses offers,
 * subtypes, amenities, the count and the services. Page 1 replaces the list and rebuilds the
 * screen through fill_List, and later pages are appended to the adapter. Sort picks, filter chips,
 * filter-screen results and date/time picks all go through refreshList, which clears the list,
 * resets pageNo and requests again.
 */
package com.ss.sportido.activity.servicesFeed.servicesBySport;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.squareup.otto.Subscribe;
import com.ss.sportido.R;
import com.ss.sportido.activity.filterUi.serviceFilter.AppliedFilterCallBack;
import com.ss.sportido.activity.filterUi.serviceFilter.FilterOptionsModel;
import com.ss.sportido.activity.filterUi.serviceFilter.ServiceFilterActivity;
import com.ss.sportido.activity.filterUi.serviceFilter.ServiceSubTypeFiltersAdapter;
import com.ss.sportido.activity.home.LocationChange;
import com.ss.sportido.activity.servicesFeed.ProviderLandingActivity;
import com.ss.sportido.activity.servicesFeed.booking.bookingOffers.BookingOfferAdapter;
import com.ss.sportido.activity.servicesFeed.booking.bookingOffers.BookingOfferModel;
import com.ss.sportido.activity.servicesFeed.callBacks.CallProviderLanding;
import com.ss.sportido.activity.servicesFeed.serviceSlot.ServiceSlotListAdapter;
import com.ss.sportido.activityResultEvent.ActivityResultEvent;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.baseClasses.BaseFragment;
import com.ss.sportido.callbacks.OnLoadMoreListener;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.dataParsing.DataExchangeWithBackend;
import com.ss.sportido.databinding.FragmentSportsWiseServicesBinding;
import com.ss.sportido.models.AmenitiesModel;
import com.ss.sportido.models.InventoryModel;
import com.ss.sportido.models.LocationModel;
import com.ss.sportido.models.ProviderModel;
import com.ss.sportido.models.ServicesModel;
import com.ss.sportido.models.SlotModel;
import com.ss.sportido.models.SportModel;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the sort sheet's click listener and as the callback target for the filter chip
 * adapters, which report taps and removals through onFilterClick and onFilterRemove.
 */
public class SportWiseServicesFragment extends BaseFragment implements CallProviderLanding, View.OnClickListener,AppliedFilterCallBack {
    /**
     * Tag for the request and response log lines.
     */
    private static final String TAG = "ServiceSlotListActivity";
    private FragmentSportsWiseServicesBinding binding;
    private ServiceSlotListAdapter adapter;
    private ProgressDialog progress;
    private UserPreferences pref;
    private CallProviderLanding providerLandingCallBack;
    /**
     * Response of the latest request; doInBackground writes it on a worker thread and
     * onPostExecute reads it on the main thread. It stays null if the call threw before any
     * response was stored.
     */
    private JSONObject jsonObj;
    /**
     * Sent as loc_lat and loc_long; both are read from the last location stored in preferences.
     */
    private String latitude, longitude;
    private SportModel sportModel;
    private LocationModel selectedLocationModel;
    /**
     * Holds the date and time picked in the dialogs: mDateSetListener sets year, month and day,
     * and timeSetListener sets hour and minute.
     */
    private Calendar calendar;
    private ArrayList<BookingOfferModel> bookingOfferModels = new ArrayList<>();
    private ArrayList<ServicesModel> servicesSlotList = new ArrayList<>();
    /**
     * "HH:mm:ss" and "yyyy-MM-dd" strings sent as book_time and book_date; null means no
     * availability filter. checkFilters and viewAppliedFilters overwrite them from the
     * Availability filter group.
     */
    private String SelectedTime, SelectedDate;
    /**
     * Last page requested. It is raised before each request, so the first request after a reset to
     * 0 sends page 1, and onPostExecute uses pageNo == 1 to decide between replacing the list and
     * appending to it.
     */
    private int pageNo = 0;
    /**
     * Taken from service_count in the response, 0 when that key is null; only used to build the
     * "Showing ..." text.
     */
    private int serviceCount = 0;
    /**
     * A null value means the filter is not applied. selectedFacilities holds comma-joined amenity
     * values.
     */
    private String selectedSubType = null, selectedServiceIds = null, selectedFacilities = null;
    /**
     * Static, so once the wallet banner is closed it stays hidden for every instance for as long
     * as the class stays loaded.
     */
    private static Boolean isShowWallet = true;
    private ArrayList<String> subTypeList = new ArrayList<>();
    private ArrayList<AmenitiesModel> amenitiesModels = new ArrayList<>();
    /**
     * Filter groups named "Type", "Availability" and "Amenities". Each group's filter data is the
     * list of its options. initFilters builds it once, and the filter screen's result replaces it.
     */
    private ArrayList<FilterOptionsModel> serviceFilterList = new ArrayList<>();
    private static final String ARG_LAYOUT = "layout";
    private static final String ARG_SPORT_MODEL = "selectedSport";
    private static final String ARG_LOCATION_CHANGE = "ARG_LOCATION_CHANGE";
    /**
     * Adapters for the subtype chip row and for the row of removable chips for the other applied
     * filters.
     */
    private ServiceSubTypeFiltersAdapter serviceSubTypeFiltersAdapter,serviceOtherFiltersAdapter;
    private Boolean isLocationChanged;
    /**
     * service_id comes back from the provider screen; the load-more listener is attached only
     * while it is null or "0".
     */
    private String service_id = null, callType = null;
    /**
     * Filled on the main thread just before the task starts, and read by doInBackground.
     */
    private String post_value, post_url;
    /**
     * Scroll position captured in onSaveInstanceState and applied again by fill_List.
     */
    private Parcelable recyclerViewState;
    /**
     * One of "default", "distance" or "price", sent as the sort field.
     */
    private String selectedSort = "default";
    /**
     * Request in progress; a new request cancels it first.
     */
    private GetServiceSlotData serviceSlotAsyncTask;




    /**
     * Packs the sport model and the location-change flag into the arguments, which initUi reads
     * back.
     */
    public static SportWiseServicesFragment newInstance(int layoutId, SportModel model, Boolean isLocationChange) {
        SportWiseServicesFragment fragment = new SportWiseServicesFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_LAYOUT, layoutId);
        args.putBoolean(ARG_LOCATION_CHANGE, isLocationChange);
        args.putSerializable(ARG_SPORT_MODEL, model);

        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutById() {
        return R.layout.fragment_sports_wise_services;
    }

    @Override
    protected void initUi() {
        // viewDataBinding is supplied by the base fragment and is cast to this layout's generated
        // binding.
        binding = (FragmentSportsWiseServicesBinding) viewDataBinding;
        calendar = Calendar.getInstance();
        pref = new UserPreferences(mContext);
        latitude = pref.getLastLatitude();
        longitude = pref.getLastLongitude();
        // The host context must implement CallProviderLanding, or this cast throws
        // ClassCastException. The reference goes to the list adapter in fill_List.
        providerLandingCallBack = (CallProviderLanding)mContext;
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(mContext);
        binding.serviceRecyclerView.setLayoutManager(layoutManager);
        binding.serviceRecyclerView.setHasFixedSize(true);
        binding.bottomSheetBg.setOnClickListener(this);
        binding.imgCloseSort.setOnClickListener(this);
        // The dialog is created and dismissed at once so that it starts hidden; refreshList shows
        // it and CloseProgressBar dismisses it.
        progress = CustomProgressBar.createProgressDialog(mContext);
        progress.dismiss();
        binding.rlSort.setOnClickListener(this);
        binding.rlRecommendedSort.setOnClickListener(this);
        binding.rlDistanceSort.setOnClickListener(this);
        binding.rlPriceSort.setOnClickListener(this);


        // If the arguments are missing, the exception is printed and sportModel stays null. The
        // request's sport_id lookup then throws inside callSlotListThroughNwCheck's own try block.
        try {
            sportModel = (SportModel) getArguments().getSerializable(ARG_SPORT_MODEL);
            isLocationChanged = getArguments().getBoolean(ARG_LOCATION_CHANGE);
            // Preferences are read again when either coordinate is still null.
            if(latitude==null || longitude==null){
                latitude = pref.getLastLatitude();
                longitude = pref.getLastLongitude();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Sends the first request; it does nothing if services are already held.
        updateServiceSlotList();
        // Passes the current filter groups to the filter screen; its result comes back to
        // onActivityResult under request code 975.
        binding.rlFilter.setOnClickListener(v->{
            Intent i = new Intent(mContext, ServiceFilterActivity.class);
            i.putExtra("service_filter", serviceFilterList);
            startActivityForResult(i, 975);

        });
    }

    /**
     * rlSort opens the sort sheet, and the backdrop or the close icon hides it. Each sort row
     * hides the sheet and applies its key through updateSortUi, which also reloads the list.
     */
    @Override
    public void onClick(View v) {
         if(v==binding.bottomSheetBg||v==binding.imgCloseSort){
             binding.rlFilterBottomLayout.setVisibility(View.GONE);
             binding.bottomSheetBg.setVisibility(View.GONE);
        }else if(v==binding.rlSort){
             binding.rlFilterBottomLayout.setVisibility(View.VISIBLE);
             binding.bottomSheetBg.setVisibility(View.VISIBLE);
        }else if(v==binding.rlRecommendedSort){
             binding.rlFilterBottomLayout.setVisibility(View.GONE);
             binding.bottomSheetBg.setVisibility(View.GONE);
             updateSortUi("default");
        }else if (v==binding.rlDistanceSort){
             binding.rlFilterBottomLayout.setVisibility(View.GONE);
             binding.bottomSheetBg.setVisibility(View.GONE);
             updateSortUi("distance");
        }else if (v==binding.rlPriceSort){
             binding.rlFilterBottomLayout.setVisibility(View.GONE);
             binding.bottomSheetBg.setVisibility(View.GONE);
             updateSortUi("price");
        }

    }


    /**
     * Hides all three ticks, highlights the chosen row and shows the sort-applied dot only for
     * "distance" and "price". For example, "price" whitens the other two rows, tints the price row
     * and shows its tick. Any other string leaves every tick hidden and the backgrounds as they
     * were, but it still reloads. Each call ends in refreshList, so the list restarts from page 1
     * in the new order.
     */
    private void updateSortUi(String str){
        selectedSort = str;

        binding.imgRecommendedSort.setVisibility(View.GONE);
        binding.imgDistanceSort.setVisibility(View.GONE);
        binding.imgPriceSort.setVisibility(View.GONE);

        if(selectedSort.equalsIgnoreCase("default")){
            binding.rlDistanceSort.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
            binding.rlPriceSort.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
            binding.rlRecommendedSort.setBackground(ContextCompat.getDrawable(mContext,R.drawable.button_bg_light_pink));
            binding.imgRecommendedSort.setVisibility(View.VISIBLE);
            binding.imgSortApplied.setVisibility(View.INVISIBLE);

        }else if (selectedSort.equalsIgnoreCase("distance")){
            binding.rlRecommendedSort.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
            binding.rlPriceSort.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
            binding.rlDistanceSort.setBackground(ContextCompat.getDrawable(mContext,R.drawable.button_bg_light_pink));
            binding.imgDistanceSort.setVisibility(View.VISIBLE);
            binding.imgSortApplied.setVisibility(View.VISIBLE);
        }else if (selectedSort.equalsIgnoreCase("price")){
            binding.rlDistanceSort.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
            binding.rlRecommendedSort.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
            binding.rlPriceSort.setBackground(ContextCompat.getDrawable(mContext,R.drawable.button_bg_light_pink));
            binding.imgPriceSort.setVisibility(View.VISIBLE);
            binding.imgSortApplied.setVisibility(View.VISIBLE);
        }
         refreshList();
    }






    /**
     * Resets the calendar's date to today and uses that as the picker's minimum, so earlier days
     * cannot be chosen. A chosen date flows into mDateSetListener, which then opens the time
     * picker.
     */
    private void callDatePicker() {
        calendar.set(Calendar
                        .getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH));

        DatePickerDialog datePickerDialog = new DatePickerDialog(
                mContext, mDateSetListener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
        datePickerDialog.show();

    }


    /**
     * Opens at the current hour, with the current minute passed through
     * SlotTimePickerDialog.getRoundedMinute.
     */
    private void callTimePicker() {
        SlotTimePickerDialog timePickerDialog = new SlotTimePickerDialog(mContext, timeSetListener,
                Calendar.getInstance()
                        .get(Calendar.HOUR_OF_DAY),
                SlotTimePickerDialog.getRoundedMinute(
                        Calendar.getInstance()
                                .get(Calendar.MINUTE)), false);
        timePickerDialog.show();
    }

    private TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
            // The minute is rounded again because the user can set any minute in the dialog.
            minute = SlotTimePickerDialog.getRoundedMinute(minute);

            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);

            updateTime();
        }
    };


    /**
     * Checks the calendar's picked time against the selected date, which defaults to today. For
     * today, the time is accepted only when SAUtils.timeDiffInMillis returns less than 1;
     * otherwise a toast asks for a future time and nothing reloads. For any other day, every time
     * is accepted. An accepted time is stored as "HH:mm:ss", and the list reloads.
     */
    private void updateTime() {

        Date theTime = new Date();
        theTime.setTime(calendar.getTimeInMillis());
        if (getSelectedDate() == null)
            setSelectedDate(Utilities.getCurrentDate());

        // diffInDays is 0 when the selected date is today, and only that case gets the future-time
        // check.
        Long diffInDays = Utilities.getDateDifferenceInDay(Utilities.getCurrentDate(), getSelectedDate());
        if (diffInDays == 0) {
            if (SAUtils.timeDiffInMillis(calendar.getTimeInMillis()) < 1) {
                setSelectedTime(Utilities.getSlotDateFormat("HH:mm:ss", theTime));
                updateDateTime(theTime);
            } else {
                Toast.makeText(mContext, "Please select future time.", Toast.LENGTH_SHORT).show();
            }
        } else {
            setSelectedTime(Utilities.getSlotDateFormat("HH:mm:ss", theTime));
            updateDateTime(theTime);
        }

    }

    /**
     * Reloads the list from page 1, so the new date and time go into the next request.
     */
    private void updateDateTime(Date theTime) {
        refreshList();
    }


    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // DatePicker reports months from zero, as Calendar does, so the values go straight in.
            calendar.set(year, month, day);

            setSelectedDate(Utilities.getSlotDateFormat("yyyy-MM-dd", calendar.getTime()));
            callTimePicker();
        }
    };



    /**
     * Only runs when no services are held. It resets paging and shows the shimmer placeholder,
     * which CloseProgressBar stops once the response arrives.
     */
    public void updateServiceSlotList() {
        if (servicesSlotList.size() < 1) {
                pageNo = 0;
                binding.shimmerViewContainer.setVisibility(View.VISIBLE);
                binding.shimmerViewContainer.startShimmer();
                callSlotListThroughNwCheck();
        }
    }


    /**
     * When the static LocationChange flag is set, it is cleared so the next resume does not reload
     * again, and the list reloads from scratch. Otherwise, if data was already loaded, the screen
     * is rebuilt from it without a request.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (LocationChange.isProviderLocationUpdate) {
            LocationChange.isProviderLocationUpdate = false;
            servicesSlotList.clear();
            updateServiceSlotList();
        } else if (adapter != null && servicesSlotList.size() > 0) {
            fill_List();
        }
    }


    /**
     * With no network it only shows the alert: pageNo stays as it was and no task starts.
     * Otherwise checkFilters first refreshes the selected fields from the filter groups, so the
     * body matches the chips on screen.
     */
    private void callSlotListThroughNwCheck() {
        if (NetworkCheck.isNetworkAvailable(mContext)) {
            try {

                checkFilters();
                pageNo = pageNo + 1;
                JSONObject object = new JSONObject();
                object.put("player_id", pref.getUserId());
                object.put("page", pageNo);
                object.put("loc_lat", latitude);
                object.put("loc_long", longitude);
                object.put("sport_id", sportModel.getSport_id());
                object.put("sort", selectedSort);
                // With org.json, putting a null value removes the key, so unset subtype, service
                // ids, facilities, date and time are left out of the body.
                object.put("subtype", selectedSubType);
                object.put("service_ids", selectedServiceIds);
                object.put("facility_list", selectedFacilities);
                object.put("book_date", getSelectedDate());
                object.put("book_time", getSelectedTime());

                post_value = String.valueOf(object);
                post_url = "https://backend.example/v6/service/listing";
                // The task reads post_value and post_url when it runs, so both must be set before
                // this call.
                startGetServiceSlotTask();

                Log.d(TAG, post_url);
                Log.d(TAG, post_value);
                Log.d(TAG, "Service Slot list calling");

            }catch (Exception e){
                e.printStackTrace();
            }

        } else {
            CustomAlert.getNetworkAlert(mContext);
        }
    }

    /**
     * Copies the filter groups into the request fields and updates the two indicator dots. For
     * Type, the last selected option wins, and with none selected the earlier selectedSubType
     * stays. For Availability, every entry's date and time are copied whether or not the entry is
     * selected. For Amenities, the selected values are joined with commas: "A" and "B" give "A,B",
     * and no selection gives null.
     */
    private void checkFilters(){
        for(FilterOptionsModel model: serviceFilterList){
            if (model.getFilterName().equals("Type")) {
                for (FilterOptionsModel obj: (ArrayList<FilterOptionsModel>)model.getFilterData()){
                    if(obj.isSelected())
                        selectedSubType = (String)obj.getFilterData();
                }
            }else if (model.getFilterName().equals("Availability")){
                for (FilterOptionsModel obj: (ArrayList<FilterOptionsModel>)model.getFilterData()){
                    setSelectedDate(obj.getSelectedDate());
                    setSelectedTime(obj.getSelectedTime());
                }
            }else if (model.getFilterName().equals("Amenities")){
                ArrayList<FilterOptionsModel> selectedList = (ArrayList<FilterOptionsModel>) model.getFilterData();
                StringBuilder selectedAmenities = new StringBuilder();
                for (FilterOptionsModel facility: selectedList){
                    if(facility.isSelected()) {
                        AmenitiesModel amenitiesModel = (AmenitiesModel) facility.getFilterData();
                        if (selectedAmenities.length()==0)
                            selectedAmenities.append(amenitiesModel.getValue());
                        else
                            selectedAmenities.append(",").append(amenitiesModel.getValue());
                    }
                }
                selectedFacilities = selectedAmenities.toString();
                selectedFacilities = selectedFacilities.isEmpty()?null:selectedFacilities;
            }
        }


        // The filter dot shows when any of subtype, facilities, date or time is set.
        if(selectedSubType == null && selectedFacilities ==null && getSelectedDate() ==null && getSelectedTime() ==null)
            binding.imgFilterApplied.setVisibility(View.INVISIBLE);
        else
            binding.imgFilterApplied.setVisibility(View.VISIBLE);

        // The sort dot follows selectedSort, so it stays correct after the filter screen returns.
        if(selectedSort.equals("distance") || selectedSort.equals("price"))
            binding.imgSortApplied.setVisibility(View.VISIBLE);
        else
            binding.imgSortApplied.setVisibility(View.INVISIBLE);

    }

    /**
     * Applies the Type and Availability selections in the same way as checkFilters. It also
     * rebuilds the subtype chip row, which is shown only when more than one subtype exists,
     * because a single option leaves nothing to choose.
     */
    private void viewAppliedFilters() {

        for(FilterOptionsModel model: serviceFilterList){
            if (model.getFilterName().equals("Type")) {
                for (FilterOptionsModel obj: (ArrayList<FilterOptionsModel>)model.getFilterData()){
                    if(obj.isSelected())
                        selectedSubType = (String)obj.getFilterData();
                }
                ArrayList<FilterOptionsModel> serviceSubTypeList = (ArrayList<FilterOptionsModel>) model.getFilterData();

                if(serviceSubTypeList.size()>1) {
                    binding.rlFilterByType.setVisibility(View.VISIBLE);
                    // The group model and this fragment are handed to the adapter, so a chip tap
                    // comes back through onFilterClick with the group it belongs to.
                    serviceSubTypeFiltersAdapter = new ServiceSubTypeFiltersAdapter(mContext, serviceSubTypeList, model, this, true);
                    binding.rvSubtypeFilter.setAdapter(serviceSubTypeFiltersAdapter);
                    serviceSubTypeFiltersAdapter.notifyDataSetChanged();
                }else
                    binding.rlFilterByType.setVisibility(View.GONE);

            }else if (model.getFilterName().equals("Availability")){
                for (FilterOptionsModel obj: (ArrayList<FilterOptionsModel>)model.getFilterData()){
                    setSelectedDate(obj.getSelectedDate());
                    setSelectedTime(obj.getSelectedTime());
                }
            }else if (model.getFilterName().equals("Amenities")){
                for (FilterOptionsModel obj: (ArrayList<FilterOptionsModel>)model.getFilterData()){
                    StringBuilder selectedAmenities = new StringBuilder();
                    if(obj.isSelected()){
                        AmenitiesModel amenitiesModel = (AmenitiesModel) obj.getFilterData();
                        if (selectedAmenities.length()==0)
                            selectedAmenities.append(amenitiesModel.getValue());
                        else
                            selectedAmenities.append(",").append(amenitiesModel.getValue());

                        selectedFacilities = selectedAmenities.toString();
                    }
                }
            }
        }
    }


    /**
     * Gathers the selected Availability and Amenities options into one flat list for the removable
     * chip row, and hides the row when nothing is selected. The copy is shallow: the options are
     * the same objects held in serviceFilterList.
     */
    private void viewOtherFilters(){
        ArrayList<FilterOptionsModel> clonedFilterList = new ArrayList<>(serviceFilterList);
        ArrayList<FilterOptionsModel> tempFilterList = new ArrayList<>();
        for(FilterOptionsModel model: clonedFilterList){
            if (model.getFilterName().equals("Availability")){
                for (FilterOptionsModel obj: (ArrayList<FilterOptionsModel>)model.getFilterData()){
                    if(obj.isSelected())
                        tempFilterList.add(obj);
                }
            }else if (model.getFilterName().equals("Amenities")){
                for (FilterOptionsModel obj: (ArrayList<FilterOptionsModel>)model.getFilterData()){
                    if(obj.isSelected())
                        tempFilterList.add(obj);
                }
            }
        }


        if(tempFilterList.size() >0 ) {
            binding.rlOtherFilter.setVisibility(View.VISIBLE);
            serviceOtherFiltersAdapter = new ServiceSubTypeFiltersAdapter(mContext, tempFilterList, this, false);
            binding.rvOtherFilter.setAdapter(serviceOtherFiltersAdapter);
            serviceOtherFiltersAdapter.notifyDataSetChanged();
        }else
            binding.rlOtherFilter.setVisibility(View.GONE);
    }


    /**
     * Handles only options whose data is a String, which initFilters creates for the Type group.
     * It makes a single choice: every option is cleared, the tapped one is selected and stored at
     * mainFilterPosition, and the list reloads. Taps on amenity chips, whose data is an
     * AmenitiesModel, do nothing here.
     */
    @Override
    public void onFilterClick(int mainFilterPosition,FilterOptionsModel mainFilterOptionsModel, FilterOptionsModel selectedFilterOptionsModel) {
        if (selectedFilterOptionsModel.getFilterData() instanceof String) {
            ArrayList<FilterOptionsModel> subTypefilterOptionsModels = (ArrayList<FilterOptionsModel>) mainFilterOptionsModel.getFilterData();
            for (FilterOptionsModel filterOptionsModel : subTypefilterOptionsModels)
                filterOptionsModel.setSelected(false);

            selectedFilterOptionsModel.setSelected(true);
            subTypefilterOptionsModels.set(mainFilterPosition, selectedFilterOptionsModel);
            mainFilterOptionsModel.setFilterData(subTypefilterOptionsModels);
            serviceSubTypeFiltersAdapter.notifyDataSetChanged();
            refreshList();
        }
    }
    /**
     * Removes one applied chip, then reloads. For Availability, a selected chip clears date, time
     * and selection on every entry of the group. For Amenities, only the option whose
     * AmenitiesModel id matches the removed chip is unselected. Option order is kept by copying
     * into tempList. If the group is absent, get(-1) throws, the catch prints it and no reload
     * happens.
     */
    @Override
    public void onFilterRemove(int mainPosition, String filter_name, FilterOptionsModel selectedFilterOptionsModel) {
       try {
           ArrayList<FilterOptionsModel> tempList = new ArrayList<>();
           if (filter_name.equals("Availability")) {
               int filterIndex = indexOfFilter(filter_name);
               FilterOptionsModel mainModel = serviceFilterList.get(filterIndex);
               for (FilterOptionsModel obj: (ArrayList<FilterOptionsModel>)mainModel.getFilterData()){
                   if(selectedFilterOptionsModel.isSelected()){
                       obj.setSelectedDate(null);
                       obj.setSelectedTime(null);
                       obj.setSelected(false);
                   }
                   tempList.add(obj);
               }
               mainModel.setFilterData(tempList);
               serviceFilterList.set(filterIndex,mainModel);
           }else if (filter_name.equals("Amenities")) {
               int filterIndex = indexOfFilter(filter_name);
               FilterOptionsModel mainModel = serviceFilterList.get(filterIndex);
               for (FilterOptionsModel obj: (ArrayList<FilterOptionsModel>)mainModel.getFilterData()){
                   if(selectedFilterOptionsModel.isSelected() && selectedFilterOptionsModel.getFilterData()!=null){
                       if(((AmenitiesModel)obj.getFilterData()).getId().equals(((AmenitiesModel)selectedFilterOptionsModel.getFilterData()).getId()))
                           obj.setSelected(false);
                   }
                   tempList.add(obj);
               }
               mainModel.setFilterData(tempList);
               serviceFilterList.set(filterIndex,mainModel);
           }
           refreshList();
       }catch (Exception e){
           e.printStackTrace();
       }
    }

    /**
     * Returns the position of the first group with that name, or -1 when none matches.
     */
    private int indexOfFilter(String filterName) {
        for (int i = 0; i < serviceFilterList.size(); i++) {
            if (serviceFilterList.get(i).getFilterName().equals(filterName))
                return i;
        }
        return -1;
    }

    /**
     * Rebuilds the chip rows, empties the list and tells the old adapter so stale rows disappear,
     * then requests page 1. The dialog is shown only when online, because offline no task starts
     * and nothing would dismiss it.
     */
    private void refreshList() {
        viewAppliedFilters();
        viewOtherFilters();
        servicesSlotList.clear();
        if (adapter != null)
            adapter.notifyDataSetChanged();
        pageNo = 0;
        if (NetworkCheck.isNetworkAvailable(mContext))
            progress.show();
        callSlotListThroughNwCheck();
    }


    /**
     * Runs after page 1 arrives and on resume. It hides the loaders, builds the filter groups the
     * first time, refreshes chips and the offer banner, and sets the count text. For example, one
     * subtype "Court" with a count of 3 gives "Showing 3 " plus the plural from
     * Utilities.getDesiredPlurals; several subtypes with a count of 1 give "Showing 1 <sport>
     * Venue"; a count of 0 gives "Services".
     */
    private void fill_List() {
        CloseProgressBar();
        binding.nestedScrollView.setVisibility(View.VISIBLE);
        binding.llSortFilter.setVisibility(View.VISIBLE);

        viewWalletBalance();
        initFilters();
        viewAppliedFilters();
        viewOtherFilters();

        // The offer strip is shown only when offers arrived; it is never hidden here when a later
        // response has none.
        if (bookingOfferModels.size() > 0) {
            binding.rvOffersBanner.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            binding.rvOffersBanner.setHasFixedSize(true);
            BookingOfferAdapter offersAdapter = new BookingOfferAdapter(mContext, bookingOfferModels);
            binding.rvOffersBanner.setAdapter(offersAdapter);
            binding.rvOffersBanner.setVisibility(View.VISIBLE);
        }

        if (subTypeList.size() == 1 && serviceCount == 1)
            binding.tvServiceCounts.setText(String.format("Showing %s %s", serviceCount, subTypeList.get(0)));
        else if (subTypeList.size() == 1 && serviceCount > 1)
            binding.tvServiceCounts.setText(String.format("Showing %s %s", serviceCount, Utilities.getDesiredPlurals(subTypeList.get(0))));
        else if (subTypeList.size() != 1 && serviceCount == 1)
            binding.tvServiceCounts.setText(String.format("Showing %s %s Venue", serviceCount, sportModel.getSport_Name()));
        else if (subTypeList.size() != 1 && serviceCount > 1)
            binding.tvServiceCounts.setText(String.format("Showing %s %s Venues", serviceCount, sportModel.getSport_Name()));
        else
            binding.tvServiceCounts.setText(String.format("%s", "Services"));

            // A new adapter is made on every call, and later pages are appended through it by
            // onPostExecute. With no services, the empty-state view is shown instead and any
            // earlier adapter stays in the field.
            if (servicesSlotList.size() > 0) {
                adapter = new ServiceSlotListAdapter(mContext, binding.serviceRecyclerView, servicesSlotList,providerLandingCallBack, SelectedDate, null);
                binding.serviceRecyclerView.setAdapter(adapter);
            } else
                binding.noDateRl.setVisibility(View.VISIBLE);

            // Applies the position captured in onSaveInstanceState, so returning to the screen
            // keeps the scroll offset.
            if (recyclerViewState != null) {
                binding.serviceRecyclerView.getLayoutManager().onRestoreInstanceState(recyclerViewState);
            }

        // Without any adapter there is nothing to attach a load-more listener to.
        if (adapter == null)
            return;

        // Paging is only enabled while no single provider has been picked through the provider
        // screen's result.
        if (service_id == null || service_id.equalsIgnoreCase("0")) {
            adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // a null entry shows the loading row until the next page arrives
                    if (servicesSlotList.size() > 0 && servicesSlotList.get(servicesSlotList.size() - 1) != null) {
                        servicesSlotList.add(null);
                        adapter.notifyItemInserted(servicesSlotList.size() - 1);
                    }
                    // The next page is requested only when the list holds items; the request adds
                    // to pageNo, so it fetches the page after the last one.
                    if (servicesSlotList.size() > 0) {
                        callSlotListThroughNwCheck();
                    }
                }
            });
        }
    }

    /**
     * Builds the filter groups once, only while the list is empty, in the order Type,
     * Availability, Amenities. Type is added only when subtypes exist, and Amenities only when
     * amenities exist. Availability is always added, with one entry holding the current date and
     * time.
     */
    private void initFilters() {
        if(serviceFilterList.size() ==0) {
            if (subTypeList.size()>0) {
                ArrayList<FilterOptionsModel> typeOptionsList = new ArrayList<>();
                for (String subType : subTypeList)
                    typeOptionsList.add(new FilterOptionsModel(subType, false, "Type"));
                serviceFilterList.add(new FilterOptionsModel(typeOptionsList, true, "Type"));
            }

            ArrayList<FilterOptionsModel> availabilityList = new ArrayList<FilterOptionsModel>();
            availabilityList.add(new FilterOptionsModel(getSelectedDate(), getSelectedTime(), false,"Availability"));
            serviceFilterList.add(new FilterOptionsModel(availabilityList, false, "Availability"));

            if (amenitiesModels.size() > 0) {
                ArrayList<FilterOptionsModel> amenitiesList = new ArrayList<>();
                for (AmenitiesModel model : amenitiesModels)
                    amenitiesList.add(new FilterOptionsModel(model, false, "Amenities"));
                serviceFilterList.add(new FilterOptionsModel(amenitiesList, false, "Amenities"));
            }

        }
    }



    /**
     * The banner shows when the stored balance parses to 50 or more and has not been closed. The
     * amount is cut to a whole number before formatting, so "125.75" is shown as 125 with comma
     * grouping.
     */
    private void viewWalletBalance() {
        if (pref.getUserWalletBalance() != null && Double.parseDouble(pref.getUserWalletBalance()) >= 50) {
            if (isShowWallet) {
                binding.walletBalRl.setVisibility(View.VISIBLE);
                binding.walletInfoTxt.setText(Utilities.getCenterRedSpannedText(mContext, "You have ", mContext.getString(R.string.rs) + Utilities.commaSeparatedPrice(String.valueOf((int) Double.parseDouble(pref.getUserWalletBalance()))), " in your wallet. Use before it expires."));
            } else
                binding.walletBalRl.setVisibility(View.GONE);
        } else
            binding.walletBalRl.setVisibility(View.GONE);

        // Closing sets the static flag, so later fill_List calls keep the banner hidden.
        binding.cancelImg.setOnClickListener(v -> {
            binding.walletBalRl.setVisibility(View.GONE);
            isShowWallet = false;
        });
    }


    /**
     * The scroll state is kept in a field rather than in outState, so it only lasts while this
     * fragment instance exists.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (binding.serviceRecyclerView != null) {
            recyclerViewState = binding.serviceRecyclerView.getLayoutManager().onSaveInstanceState();
        }
    }

    /**
     * Request 914 comes from the provider screen: a result code of 1 with Result "Ok" applies the
     * returned category as the subtype, stores the provider id and reloads. Request 975 comes from
     * the filter screen: 1 applies the returned groups, and 2 takes the returned groups and clears
     * subtype, facilities, date and time before reloading.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 914) {
            if (resultCode == 1 && data.getStringExtra("Result").equalsIgnoreCase("Ok")) {
                String subType = data.getStringExtra("Category");
                service_id = data.getStringExtra("Provider_id");
                selectedSubType = subType;
                refreshList();
            }
        }else if (requestCode == 975) {
            if (resultCode == 1) {
                serviceFilterList = (ArrayList<FilterOptionsModel>) data.getSerializableExtra("service_filter");
                binding.imgFilterApplied.setVisibility(View.VISIBLE);
                refreshList();
            }else if(resultCode == 2) {
                serviceFilterList = (ArrayList<FilterOptionsModel>) data.getSerializableExtra("service_filter");
                binding.imgFilterApplied.setVisibility(View.GONE);
                selectedSubType = null;
                selectedFacilities = null;
                setSelectedTime(null);
                setSelectedDate(null);
                refreshList();
            }
        }
    }

    /**
     * Stamps the current subtype on the provider, opens the provider screen for result 914 and
     * logs an analytics event with the player, provider, service ids, name and subtype.
     */
    @Override
    public void openProviderLanding(ProviderModel provider) {
        provider.setProvider_subtype(selectedSubType);
        Intent intent = new Intent(mContext, ProviderLandingActivity.class);
        intent.putExtra("Provider_model", provider);
        startActivityForResult(intent, 914);

        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "V3_Selected_servicelisting_profile", new HashMap<String, Object>() {
            {
                put("player_id", pref.getUserId());
                put("provider_id", provider.getProvider_id());
                put("parent_service_id", provider.getProvider_parent_service_id());
                put("service_id", provider.getProvider_service_id());
                put("provider_name", provider.getProvider_name());
                put("subtype", provider.getProvider_subtype());
            }
        });
    }

    /**
     * Builds a provider from the service's ids and the current subtype and opens the same screen
     * under 914; no analytics event is logged on this path.
     */
    @Override
    public void openInventoryListing(ServicesModel servicesModel, SlotModel slotModel) {
        ProviderModel providerModel = new ProviderModel();
        providerModel.setProvider_id(servicesModel.getProvider_id());
        providerModel.setProvider_service_id(servicesModel.getService_id());
        providerModel.setProvider_parent_service_id(servicesModel.getParent_service_id());
        providerModel.setProvider_subtype(selectedSubType);
        Intent intent = new Intent(mContext, ProviderLandingActivity.class);
        intent.putExtra("Provider_model", providerModel);
        startActivityForResult(intent, 914);
    }

    /**
     * Stops the shimmer and dismisses the dialog only while the activity is not finishing. If the
     * fragment is detached, getActivity returns null and the exception is caught.
     */
    private void CloseProgressBar() {
        try {
            binding.shimmerViewContainer.stopShimmer();
            binding.shimmerViewContainer.setVisibility(View.GONE);

            if (!getActivity().isFinishing()) {
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Compares attributes ignoring case and returns true at the first match; an empty list gives
     * false.
     */
    private Boolean isInventoryExist(ArrayList<InventoryModel> inventoryModels, InventoryModel inventoryModel) {
        for (InventoryModel model : inventoryModels) {
            if (model.getAttribute().equalsIgnoreCase(inventoryModel.getAttribute()))
                return true;
        }
        return false;
    }


    /**
     * When registered on an Otto bus, it forwards each ActivityResultEvent to onActivityResult
     * with its request code, result code and data.
     */
    private Object mActivityResultSubscriber = new Object() {
        @Subscribe
        public void onActivityResultReceived(ActivityResultEvent event) {
            int requestCode = event.getRequestCode();
            int resultCode = event.getResultCode();
            Intent data = event.getData();
            onActivityResult(requestCode, resultCode, data);
        }
    };



    public String getSelectedTime() {
        return SelectedTime;
    }

    public void setSelectedTime(String selectedTime) {
        this.SelectedTime = selectedTime;
    }

    /**
     * The same value is also handed to the list adapter when fill_List creates it.
     */
    public String getSelectedDate() {
        return SelectedDate;
    }

    public void setSelectedDate(String selectedDate) {
        this.SelectedDate = selectedDate;
    }


    /**
     * Posts post_value to post_url through WSMain on a worker thread, then applies the response on
     * the main thread. Any exception from the call is logged, and jsonObj keeps whatever it held
     * before.
     */
    public class GetServiceSlotData extends AsyncTask<String, Void, Void> {


        @Override
        protected Void doInBackground(String... params) {
            try {
                WSMain service = new WSMain();
                jsonObj = service.getJsonObjectViaPostCallViaJsonFormat(post_value, post_url);
                Log.d(TAG, String.valueOf(jsonObj));
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // The loaders close before the null check, so a failed call still removes the spinner
            // and shimmer.
            CloseProgressBar();

            if (jsonObj != null) {
                // The fields are parsed in order; if subtype_list or amenities_array is missing,
                // the JSONException skips the remaining fields, and those keep their previous
                // values.
                try {
                    bookingOfferModels = DataExchangeWithBackend.getBookingOffers(jsonObj);
                    subTypeList = DataExchangeWithBackend.getSubTypeList(jsonObj.getJSONArray("subtype_list"));
                    amenitiesModels = DataExchangeWithBackend.getAmenities(jsonObj.getJSONArray("amenities_array"));
                    serviceCount = jsonObj.isNull("service_count") ? 0 : jsonObj.getInt("service_count");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                ArrayList<ServicesModel> tempList = DataExchangeWithBackend.getServicesListFromJson(jsonObj);

                // Drops the trailing null placeholder that onLoadMore added. After removal the
                // list size equals the removed row's index.
                if (servicesSlotList.size() > 0 && servicesSlotList.get(servicesSlotList.size() - 1) == null) {
                    servicesSlotList.remove(servicesSlotList.size() - 1);
                    adapter.notifyItemRemoved(servicesSlotList.size());
                }

                // Page 1 swaps in the parsed list and rebuilds the whole screen. Later pages
                // append row by row and call setLoaded so the adapter can ask for more; an empty
                // later page only removes the placeholder.
                if(pageNo==1){
                    binding.noDateRl.setVisibility(View.GONE);
                    servicesSlotList = tempList;
                    fill_List();
                }else if (tempList.size() > 0 && adapter != null) {
                    binding.noDateRl.setVisibility(View.GONE);
                    for (int i = 0; i < tempList.size(); i++) {
                        servicesSlotList.add(tempList.get(i));
                        adapter.notifyItemInserted(servicesSlotList.size() - 1);
                    }
                    adapter.setLoaded();
                }


            }
        }

    }


    /**
     * A cancelled AsyncTask gets onCancelled instead of onPostExecute, so a superseded request
     * does not rebuild the list.
     */
    public void startGetServiceSlotTask() {
        if (serviceSlotAsyncTask != null) {
            serviceSlotAsyncTask.cancel(true);
        }

        serviceSlotAsyncTask = new GetServiceSlotData();
        serviceSlotAsyncTask.execute();

    }


}
