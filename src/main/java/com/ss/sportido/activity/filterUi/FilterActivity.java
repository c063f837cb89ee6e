/*
 * Runs a two-pane filter screen: the left list shows filter categories for the kind named by the
 * "Type" extra (player connection, event or service), and the right list shows the options of the
 * chosen category. Selections that came in as serialized lists in the launching intent are copied
 * into per-category temp lists. Each option click edits the matching temp list through
 * updateTempList. Apply or back returns those lists with result code 1, and clear empties them
 * first. Event date options open a date picker and keep startDate before endDate.
 */
package com.ss.sportido.activity.filterUi;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.datetimepicker.date.DatePickerDialog;
import com.ss.sportido.R;
import com.ss.sportido.activity.filterUi.adapter.FilterOptionAdapter;
import com.ss.sportido.activity.filterUi.adapter.FilterTypeAdapter;
import com.ss.sportido.constants.AppConstants;
import com.ss.sportido.utilities.AnalyticUserProperty;
import com.ss.sportido.utilities.Utilities;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Both list views share this activity as their item listener, and onItemClick tells them apart by
 * comparing adapters.
 */
public class FilterActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private ListView filterTypeList;
	private FilterTypeAdapter filterAdapter;
	private List<String> filterList;
	/**
	 * Rows of the right pane, rebuilt on every category change and handed to filterOptionAdapter,
	 * so the adapter and the click handlers edit the same objects.
	 */
	private List<FilterOptionModel> filterListOption;
	private FilterOptionAdapter filterOptionAdapter;
	/**
	 * Label of the current left-pane category; it is compared with string resources to pick both
	 * the option array and the temp list to edit.
	 */
	private String filter_type_selected;
	private TextView applyTv, clearTv;
	private ListView filterOptionsList;
	/**
	 * Value of the "Type" extra, compared case-insensitively with three names; any other value
	 * matches no branch in the builders, click handlers or result senders.
	 */
	private String Dialog_type;
	private DateFormat dateFormat;
	/**
	 * Either "Start" or "End"; onItemClick sets it before the picker opens, and update reads it
	 * after a date is chosen.
	 */
	private String dateTimeType;
	private Calendar calendar;
	/**
	 * Null until picked or parsed from the incoming FILTER_EVENT_BY_DATE list; update compares
	 * these to keep the range ordered.
	 */
	private Date startDate = null;
	private Date endDate = null;

	/**
	 * Per-category lists of checked options; they are replaced by the intent extras when the
	 * screen opens, edited on each click and returned as the result.
	 */
	private ArrayList<FilterOptionModel> player_by_connection_temp = new ArrayList<FilterOptionModel>();
	private ArrayList<FilterOptionModel> player_by_skill_temp = new ArrayList<FilterOptionModel>();

	private ArrayList<FilterOptionModel> event_by_type_temp = new ArrayList<FilterOptionModel>();
	private ArrayList<FilterOptionModel> event_hosted_by_temp = new ArrayList<FilterOptionModel>();
	private ArrayList<FilterOptionModel> event_by_date_temp = new ArrayList<FilterOptionModel>();
	private ArrayList<FilterOptionModel> event_by_going_temp = new ArrayList<FilterOptionModel>();

	private ArrayList<FilterOptionModel> service_by_facility_temp = new ArrayList<FilterOptionModel>();

	/**
	 * Stores dates, with time to the second, as the names of the event date entries, so they can
	 * be parsed back when the screen is opened again.
	 */
	final private SimpleDateFormat properDateformat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_filter);
		ActionBar ab = getActionBar();
		ab.setDisplayHomeAsUpEnabled(true);
		ab.setTitle("Filter");
		// Shared by callDatePicker and update; set(year, month, day) keeps the time of day from
		// when this instance was made, so every picked date carries that same time.
		calendar = Calendar.getInstance();
		// Long locale date used only for the label shown on a picked date row.
		dateFormat = DateFormat.getDateInstance(DateFormat.LONG,
				Locale.getDefault());
		filterList = new ArrayList<String>();
		filterTypeList = (ListView) findViewById(R.id.filterType_listView);
		// Each view is wired only if the layout provides it.
		if (filterTypeList != null) {
			filterTypeList.setOnItemClickListener(this);
		}
		filterOptionsList = (ListView) findViewById(R.id.filterOption_listView);
		if (filterOptionsList != null) {
			filterOptionsList.setOnItemClickListener(this);
		}
		applyTv = (TextView) findViewById(R.id.apply_tv);
		if (applyTv != null) {
			applyTv.setOnClickListener(this);
		}
		clearTv = (TextView) findViewById(R.id.clear_tv);
		if (clearTv != null) {
			clearTv.setOnClickListener(this);
		}

		// Fills the left category pane first, then the right option pane for the default category.
		defineFilterList();
		defineFilterListOption();
		AnalyticUserProperty.addFireBaseEvent("apply_normal_filter",
				AppConstants.USER_ID);
	}

	/**
	 * All three known types go to the same builder, which picks the category array from
	 * Dialog_type.
	 */
	private void defineFilterList() {
		try {
			Intent intent = getIntent();
			Dialog_type = intent.getStringExtra("Type");

			if (Dialog_type.equalsIgnoreCase("Player_Connection_filter")) {
				CreatePlayerConnectionFilterList();
			} else if (Dialog_type.equalsIgnoreCase("event_filter")) {
				CreatePlayerConnectionFilterList();
			} else if (Dialog_type.equalsIgnoreCase("service_filter")) {
				CreatePlayerConnectionFilterList();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the "Category" extra for the adapter, loads the category names for Dialog_type and
	 * shows them in the left pane.
	 */
	private void CreatePlayerConnectionFilterList() {
		try {
			Intent intent = getIntent();
			String sport_name = intent.getStringExtra("Category");
			String[] width_array = null;
			if (Dialog_type.equalsIgnoreCase("Player_Connection_filter")) {
				width_array = getResources().getStringArray(
						R.array.player_filter_type);
			} else if (Dialog_type.equalsIgnoreCase("event_filter")) {
				width_array = getResources().getStringArray(
						R.array.event_filter_type);
			} else if (Dialog_type.equalsIgnoreCase("service_filter")) {
				width_array = getResources().getStringArray(
						R.array.service_filter_type);
			}
			// filterList positions match the adapter rows, and onItemClick reads the clicked label
			// back by that position.
			filterList.addAll(Arrays.asList(width_array));
			filterAdapter = new FilterTypeAdapter(getApplicationContext(),
					sport_name, filterList, Dialog_type);
			filterTypeList.setAdapter(filterAdapter);
			filterAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void defineFilterListOption() {
		try {
			Intent intent = getIntent();
			Dialog_type = intent.getStringExtra("Type");
			if (Dialog_type.equalsIgnoreCase("Player_Connection_filter")) {
				CreatePlayerConnectionFilterListOption();
			} else if (Dialog_type.equalsIgnoreCase("event_filter")) {
				CreatePlayerConnectionFilterListOption();
			} else if (Dialog_type.equalsIgnoreCase("service_filter")) {
				CreatePlayerConnectionFilterListOption();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("unchecked")
	private void CreatePlayerConnectionFilterListOption() {
		try {
			Intent intent = getIntent();
			intent.getStringExtra("Category");

			filterListOption = new ArrayList<>();
			String[] width_array = null;
			if (Dialog_type.equalsIgnoreCase("Player_Connection_filter")) {
				width_array = getResources().getStringArray(
						R.array.player_connection_filter_option);
				// FIRST TIME SELECT DEFAULT
				filter_type_selected = getResources().getString(
						R.string.player_by_connection);

				// PUT CURRENT VALUE IN TEMP ARRAY
				try {
					// Unchecked casts: the extras under these keys must be
					// ArrayList<FilterOptionModel>, and any failure is only logged.
					player_by_connection_temp = (ArrayList<FilterOptionModel>) getIntent()
							.getSerializableExtra(
									"FILTER_PLAYER_BY_CONNECTION");
					player_by_skill_temp = (ArrayList<FilterOptionModel>) getIntent()
							.getSerializableExtra("FILTER_PLAYER_BY_SKILL");
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (Dialog_type.equalsIgnoreCase("event_filter")) {
				width_array = getResources().getStringArray(
						R.array.event_filter_option_by_type);
				// FIRST TIME SELECT DEFAULT
				filter_type_selected = getResources().getString(
						R.string.event_by_type);

				// PUT CURRENT VALUE IN TEMP ARRAY
				try {
					event_by_type_temp = (ArrayList<FilterOptionModel>) getIntent()
							.getSerializableExtra("FILTER_EVENT_BY_TYPE");
					event_hosted_by_temp = (ArrayList<FilterOptionModel>) getIntent()
							.getSerializableExtra("FILTER_EVENT_HOSTED_BY");
					event_by_date_temp = (ArrayList<FilterOptionModel>) getIntent()
							.getSerializableExtra("FILTER_EVENT_BY_DATE");
					// Index 0 holds the start date and index 1 the end date, both in
					// properDateformat, so the later range checks in update see the earlier
					// choice.
					if (event_by_date_temp.size() > 0) {
						setStartDate(properDateformat.parse(event_by_date_temp
								.get(0).getFilterName()));
					}
					if (event_by_date_temp.size() > 1) {
						setEndDate(properDateformat.parse(event_by_date_temp
								.get(1).getFilterName()));
					}
					event_by_going_temp = (ArrayList<FilterOptionModel>) getIntent()
							.getSerializableExtra("FILTER_EVENT_GOING");
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (Dialog_type.equalsIgnoreCase("service_filter")) {
				width_array = getResources().getStringArray(
						R.array.service_filter_option);
				// FIRST TIME SELECT DEFAULT
				filter_type_selected = getResources().getString(
						R.string.service_facility);
				// PUT CURRENT VALUE IN TEMP ARRAY
				try {
					service_by_facility_temp = (ArrayList<FilterOptionModel>) getIntent()
							.getSerializableExtra("FILTER_SERVICE_FACILITY");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Draws the right pane for the default category, marking options already in the temp
			// lists just loaded.
			updatePlayerConnectionFilterOption(filter_type_selected);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up arrow takes the same path as back, so it also returns the current selections.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
		sendSelectedFilterResult();
	}

	@Override
	public void onClick(View v) {
		// Apply sends the selections; clear empties every temp list and sends the empty lists.
		if (v.getId() == applyTv.getId()) {
			sendSelectedFilterResult();
		} else if (v.getId() == clearTv.getId()) {
			// clear filter from temp list
			clearAllFilter();
			// send the emptied lists back
			sendClearFilterResult();
		}
	}

	/**
	 * Only the temp lists are emptied; startDate and endDate keep their values.
	 */
	private void clearAllFilter() {
		player_by_connection_temp.clear();
		player_by_skill_temp.clear();

		event_by_type_temp.clear();
		event_hosted_by_temp.clear();
		event_by_date_temp.clear();
		event_by_going_temp.clear();

		service_by_facility_temp.clear();
	}

	/**
	 * Returns the temp lists for the current dialog kind under the same keys they arrived with,
	 * always with result code 1.
	 */
	private void sendSelectedFilterResult() {
		try {
			Intent intent = new Intent();
			if (Dialog_type.equalsIgnoreCase("Player_Connection_filter")) {
				intent.putExtra("FILTER_PLAYER_BY_CONNECTION",
						player_by_connection_temp);
				intent.putExtra("FILTER_PLAYER_BY_SKILL", player_by_skill_temp);
				setResult(1, intent);
				finish();
				overridePendingTransition(R.anim.push_down_in,
						R.anim.push_down_out);
			} else if (Dialog_type.equalsIgnoreCase("event_filter")) {
				// Without a start date the event lists go back as they are.
				if (getStartDate() == null) { // Start date not selected

					intent.putExtra("FILTER_EVENT_BY_TYPE", event_by_type_temp);
					intent.putExtra("FILTER_EVENT_HOSTED_BY",
							event_hosted_by_temp);
					intent.putExtra("FILTER_EVENT_BY_DATE", event_by_date_temp);
					intent.putExtra("FILTER_EVENT_GOING", event_by_going_temp);
					setResult(1, intent);
					finish();
					overridePendingTransition(R.anim.push_down_in,
							R.anim.push_down_out);

				} else {
					// A start date without an end date keeps the screen open and shows a toast
					// instead of returning.
					if (getEndDate() == null) { // Start date selected and end
												// date not selected
						Toast.makeText(getApplicationContext(),
								"Please select To Date also",
								Toast.LENGTH_SHORT).show();
					} else { // start date & end date selected
						intent.putExtra("FILTER_EVENT_BY_TYPE",
								event_by_type_temp);
						intent.putExtra("FILTER_EVENT_HOSTED_BY",
								event_hosted_by_temp);
						intent.putExtra("FILTER_EVENT_BY_DATE",
								event_by_date_temp);
						intent.putExtra("FILTER_EVENT_GOING",
								event_by_going_temp);
						setResult(1, intent);
						finish();
						overridePendingTransition(R.anim.push_down_in,
								R.anim.push_down_out);
					}
				}

			} else if (Dialog_type.equalsIgnoreCase("service_filter")) {
				intent.putExtra("FILTER_SERVICE_FACILITY",
						service_by_facility_temp);
				setResult(1, intent);
				finish();
				overridePendingTransition(R.anim.push_down_in,
						R.anim.push_down_out);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same keys and result code as sendSelectedFilterResult, but with no date check, since the
	 * lists were just emptied.
	 */
	private void sendClearFilterResult() {
		try {
			Intent intent = new Intent();
			if (Dialog_type.equalsIgnoreCase("Player_Connection_filter")) {
				intent.putExtra("FILTER_PLAYER_BY_CONNECTION",
						player_by_connection_temp);
				intent.putExtra("FILTER_PLAYER_BY_SKILL", player_by_skill_temp);
				setResult(1, intent);
				finish();
				overridePendingTransition(R.anim.push_down_in,
						R.anim.push_down_out);
			} else if (Dialog_type.equalsIgnoreCase("event_filter")) {
				intent.putExtra("FILTER_EVENT_BY_TYPE", event_by_type_temp);
				intent.putExtra("FILTER_EVENT_HOSTED_BY", event_hosted_by_temp);
				intent.putExtra("FILTER_EVENT_BY_DATE", event_by_date_temp);
				intent.putExtra("FILTER_EVENT_GOING", event_by_going_temp);
				setResult(1, intent);
				finish();
				overridePendingTransition(R.anim.push_down_in,
						R.anim.push_down_out);
			} else if (Dialog_type.equalsIgnoreCase("service_filter")) {
				intent.putExtra("FILTER_SERVICE_FACILITY",
						service_by_facility_temp);
				setResult(1, intent);
				finish();
				overridePendingTransition(R.anim.push_down_in,
						R.anim.push_down_out);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Left clicks highlight a category and reload the right pane; right clicks either open a date
	 * picker, act as single choice (skill, service facility, event type, hosted by, going) or
	 * toggle freely (player connection).
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		if (filterTypeList.getAdapter() == parent.getAdapter()) {
			// left side click
			filterAdapter.setSelectedItem(position);
			filterAdapter.notifyDataSetChanged();
			filter_type_selected = (String) parent.getItemAtPosition(position);
			updatePlayerConnectionFilterOption(filter_type_selected);
		} else if (filterOptionsList.getAdapter() == parent.getAdapter()) {
			// right side clicks
			final FilterOptionModel model = (FilterOptionModel) parent.getItemAtPosition(position);
            // On the date category, row 0 picks the start date and any other row picks the end
            // date.
            if (Dialog_type.equalsIgnoreCase("event_filter") && filter_type_selected.equalsIgnoreCase(getResources().getString(R.string.event_by_date)))
            {
            	// 0 index for startdate and 1 index for enddate

				if (position == 0) { // 0 index for startdate
					dateTimeType = "Start";
					callDatePicker(model);
				} else {
					// 1 index for enddate
					dateTimeType = "End";
					callDatePicker(model);
				}				
			} 
            else if (Dialog_type.equalsIgnoreCase("Player_Connection_filter") && filter_type_selected.equalsIgnoreCase(getResources().getString(R.string.player_by_skill)))
            {
           		// MAKE ONLY ONE ITEM CHECKED
				ArrayList<FilterOptionModel> temp_filterListOption = new ArrayList<>();
				for (FilterOptionModel singleModel : filterListOption) {
					if (singleModel.getFilterName().equalsIgnoreCase(
							model.getFilterName())) {
						// same item click
						if (singleModel.isCheckedFilter()) {
							singleModel.setCheckedFilter(false);
						} else {
							singleModel.setCheckedFilter(true);
						}
					} else {
						// other item click
						singleModel.setCheckedFilter(false);
					}
					temp_filterListOption.add(singleModel);
				}
				filterListOption = temp_filterListOption;
				filterOptionAdapter.notifyDataSetChanged();
				// updateTempList clears the skill list, then adds the model again only if it is
				// now checked.
				updateTempList(filter_type_selected, model);
            	
			} 
            else if (Dialog_type.equalsIgnoreCase("service_filter") && filter_type_selected.equalsIgnoreCase(getResources().getString(R.string.service_facility)))
            {
           		// MAKE ONLY ONE ITEM CHECKED
				ArrayList<FilterOptionModel> temp_filterListOption = new ArrayList<>();
				for (FilterOptionModel singleModel : filterListOption) {
					if (singleModel.getFilterName().equalsIgnoreCase(
							model.getFilterName())) {
						// same item click
						if (singleModel.isCheckedFilter()) {
							singleModel.setCheckedFilter(false);
						} else {
							singleModel.setCheckedFilter(true);
						}
					} else {
						// other item click
						singleModel.setCheckedFilter(false);
					}
					temp_filterListOption.add(singleModel);
				}
				filterListOption = temp_filterListOption;
				filterOptionAdapter.notifyDataSetChanged();
				updateTempList(filter_type_selected, model);
            	
			} 
            else if ((Dialog_type.equalsIgnoreCase("event_filter") && filter_type_selected.equalsIgnoreCase(getResources().getString(R.string.event_by_type)))
            		|| (Dialog_type.equalsIgnoreCase("event_filter") && filter_type_selected.equalsIgnoreCase(getResources().getString(R.string.event_hosted_by)))
            		|| (Dialog_type.equalsIgnoreCase("event_filter") && filter_type_selected.equalsIgnoreCase(getResources().getString(R.string.event_by_going))))
            {
            	// MAKE ONLY ONE ITEM CHECKED (same as radio button)
				ArrayList<FilterOptionModel> temp_filterListOption = new ArrayList<FilterOptionModel>();
				for (FilterOptionModel singleModel : filterListOption) {
					if (singleModel.getFilterName().equalsIgnoreCase(
							model.getFilterName())) {
						// same item click
						if (singleModel.isCheckedFilter()) {
							singleModel.setCheckedFilter(false);
						} else {
							singleModel.setCheckedFilter(true);
						}
					} else {
						// other item click
						singleModel.setCheckedFilter(false);
					}
					temp_filterListOption.add(singleModel);
				}
				filterListOption = temp_filterListOption;
				filterOptionAdapter.notifyDataSetChanged();
				updateTempList(filter_type_selected, model);
			} 
            else {
				// Multi-choice toggle: other rows keep their state, and the temp list gains or
				// loses only this option.
				if (model.isCheckedFilter()) {
					model.setCheckedFilter(false);
				} else {
					model.setCheckedFilter(true);
				}
				filterOptionAdapter.notifyDataSetChanged();
				updateTempList(filter_type_selected, model);
			}

		}
	}

	/**
	 * Resets the shared calendar's date fields to today, shows the picker and, once a date is set,
	 * stores it in the calendar and passes the clicked row to update.
	 */
	private void callDatePicker(final FilterOptionModel modelItem) {
		final DatePickerDialog dialog = new DatePickerDialog();
		calendar.set(Calendar.getInstance()
				.get(Calendar.YEAR), Calendar.getInstance()
				.get(Calendar.MONTH), Calendar.getInstance()
				.get(Calendar.DAY_OF_MONTH));
		dialog.show(getFragmentManager(), "datePicker");
		dialog.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePickerDialog datePickerDialog,
					int year, int monthOfYear, int dayOfMonth) {
				calendar.set(year, monthOfYear, dayOfMonth);
				FilterActivity.this.update(modelItem);
			}
		});
	}

	/** Applies the picked date to the option and stores it as start or end date */
	private void update(FilterOptionModel model) {
		Date setDate = new Date();
		// onItemClick sets dateTimeType just before the picker opens, and it is read here when the
		// date is chosen. A start pick is accepted unless it is not earlier than a chosen end.
		if (dateTimeType.equals("Start")) {
			if (getEndDate() != null
					&& calendar.getTimeInMillis() >= getEndDate().getTime()) {
				Toast.makeText(
						getApplicationContext(),
						"From date & time should be less than to date & time",
						Toast.LENGTH_SHORT).show();
			} else {
				// The row shows the long locale date, while the Date kept in startDate is what
				// later comparisons use.
				model.setFilterName(dateFormat.format(calendar.getTime()));
				setDate.setTime(calendar.getTimeInMillis());
				setStartDate(setDate);
			}
		} else {
			// check if the start date is set and the end date is later in time
			if (getStartDate() == null) {
				Toast.makeText(getApplicationContext(),
						"Select start date & time", Toast.LENGTH_SHORT)
						.show();
			} else if(getStartDate().getTime() < calendar.getTimeInMillis()) {
				model.setFilterName(dateFormat.format(calendar.getTime()));
				setDate.setTime(calendar.getTimeInMillis());
				setEndDate(setDate);
			} else {
				Toast.makeText(
						getApplicationContext(),
						"To date & time should be greater than from date & time",
						Toast.LENGTH_SHORT).show();
			}
		}
		// This runs even after a rejected pick, so the temp date list is rebuilt from whatever
		// start and end are stored.
		filterOptionAdapter.notifyDataSetChanged();
		updateTempList(filter_type_selected, model);
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	/**
	 * Maps the current category to its temp list; single-choice lists are cleared first so they
	 * hold at most the one checked option.
	 */
	private void updateTempList(String filter_type_selected,
			FilterOptionModel model) {
		try {
			if (Dialog_type.equalsIgnoreCase("Player_Connection_filter")) {
				if (filter_type_selected.equalsIgnoreCase(getResources()
						.getString(R.string.player_by_connection))) {
					addRemoveFromTempList(player_by_connection_temp, model);
				} else if (filter_type_selected.equalsIgnoreCase(getResources()
						.getString(R.string.player_by_skill))) {
					player_by_skill_temp.clear();
					addRemoveFromTempList(player_by_skill_temp, model);
				}
			} else if (Dialog_type.equalsIgnoreCase("event_filter")) {
				if (filter_type_selected.equalsIgnoreCase(getResources()
						.getString(R.string.event_by_type))) {
					event_by_type_temp.clear();
					addRemoveFromTempList(event_by_type_temp, model);
				} else if (filter_type_selected.equalsIgnoreCase(getResources()
						.getString(R.string.event_hosted_by))) {
					event_hosted_by_temp.clear();
					addRemoveFromTempList(event_hosted_by_temp, model);
				} else if (filter_type_selected.equalsIgnoreCase(getResources()
						.getString(R.string.event_by_date))) {
					// put it in arraylist
					event_by_date_temp.clear();
					// The date list is rebuilt from the two Date fields, each stored as a checked
					// entry in properDateformat; the clicked row itself is not stored.
					if(getStartDate() != null) {
						event_by_date_temp
						.add(0, new FilterOptionModel(properDateformat
								.format(getStartDate()), true));	
					}
					if(getEndDate() != null){
						event_by_date_temp.add(1, new FilterOptionModel(
								properDateformat.format(getEndDate()), true));
					}
				} else if (filter_type_selected.equalsIgnoreCase(getResources()
						.getString(R.string.event_by_going))) {
					event_by_going_temp.clear();
					addRemoveFromTempList(event_by_going_temp, model);
				}
			} else if (Dialog_type.equalsIgnoreCase("service_filter")) {
				// The service list is cleared whatever the category label is, since it has only
				// one category.
				service_by_facility_temp.clear();
				addRemoveFromTempList(service_by_facility_temp, model);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A checked model is appended; an unchecked one is removed by finding an entry whose name
	 * matches, ignoring case.
	 */
	private void addRemoveFromTempList(
			ArrayList<FilterOptionModel> temp_filterListOption,
			FilterOptionModel model) {
		if (model.isCheckedFilter()) {
			temp_filterListOption.add(model);
		} else {
			int deleteIndex = getIndexToRemove(temp_filterListOption, model);
			temp_filterListOption.remove(deleteIndex);
		}
	}

	/**
	 * Returns the index of the first entry whose name equals the model's name, ignoring case, or
	 * -1 when none matches.
	 */
	private int getIndexToRemove(
			ArrayList<FilterOptionModel> temp_filterListOption,
			FilterOptionModel model) {
		for (int i = 0; i < temp_filterListOption.size(); i++) {
			if (model.getFilterName().equalsIgnoreCase(
					temp_filterListOption.get(i).getFilterName())) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Rebuilds the right pane from the option array of the given category, marking rows found in
	 * its temp list, and installs a fresh adapter over the new list.
	 */
	private void updatePlayerConnectionFilterOption(
			String filter_type_selected_temp) {
		try {
			// LOAD DATA BASED ON OPTION SELECTED
			filterListOption = new ArrayList<>();
			if (Dialog_type.equalsIgnoreCase("Player_Connection_filter")) {
				if (filter_type_selected_temp.equalsIgnoreCase(getResources()
						.getString(R.string.player_by_connection))) {

					String[] width_array = getResources().getStringArray(
							R.array.player_connection_filter_option);
					if (player_by_connection_temp.size() > 0) {
						fillSelectedArrayData(width_array,
								player_by_connection_temp);
					} else {
						fillInitialArrayData(width_array);
					}

				} else if (filter_type_selected_temp
						.equalsIgnoreCase(getResources().getString(
								R.string.player_by_skill))) {
					String[] width_array = getResources().getStringArray(
							R.array.player_skill_filter_option);
					if (player_by_skill_temp.size() > 0) {
						fillSelectedArrayData(width_array, player_by_skill_temp);
					} else {
						fillInitialArrayData(width_array);
					}
				}
			} else if (Dialog_type.equalsIgnoreCase("event_filter")) {
				if (filter_type_selected_temp.equalsIgnoreCase(getResources()
						.getString(R.string.event_by_type))) {

					String[] width_array = getResources().getStringArray(
							R.array.event_filter_option_by_type);
					if (event_by_type_temp.size() > 0) {
						fillSelectedArrayData(width_array, event_by_type_temp);
					} else {
						fillInitialArrayData(width_array);
					}

				} else if (filter_type_selected_temp
						.equalsIgnoreCase(getResources().getString(
								R.string.event_hosted_by))) {
					String[] width_array = getResources().getStringArray(
							R.array.event_filter_option_hosted_by);
					if (event_hosted_by_temp.size() > 0) {
						fillSelectedArrayData(width_array,
								event_hosted_by_temp);
					} else {
						fillInitialArrayData(width_array);
					}
				} else if (filter_type_selected_temp
						.equalsIgnoreCase(getResources().getString(
								R.string.event_by_date))) {
					String[] width_array = getResources().getStringArray(
							R.array.event_filter_option_by_date);
					if (event_by_date_temp.size() > 0) {
						// The date rows show the stored dates, reformatted by
						// Utilities.getFilterDateFormat, in place of the default row labels.
						width_array[0] = Utilities
								.getFilterDateFormat(String.valueOf(event_by_date_temp
										.get(0).getFilterName()));
						// the end date may not be picked yet
						if (event_by_date_temp.size() > 1) {
							width_array[1] = Utilities
									.getFilterDateFormat(String.valueOf(event_by_date_temp
											.get(1).getFilterName()));
						}

						fillSelectedArrayData(width_array, event_by_date_temp);
					} else {
						fillInitialArrayData(width_array);
					}
				} else if (filter_type_selected_temp
						.equalsIgnoreCase(getResources().getString(
								R.string.event_by_going))) {
					String[] width_array = getResources().getStringArray(
							R.array.event_filter_option_by_going);
					if (event_by_going_temp.size() > 0) {
						fillSelectedArrayData(width_array, event_by_going_temp);
					} else {
						fillInitialArrayData(width_array);
					}
				}
			} else if (Dialog_type.equalsIgnoreCase("service_filter")) {
				String[] width_array = getResources().getStringArray(
						R.array.service_filter_option);
				if (service_by_facility_temp.size() > 0) {
					fillSelectedArrayData(width_array,
							service_by_facility_temp);
				} else {
					fillInitialArrayData(width_array);
				}
			}
			// A new adapter is needed because filterListOption was replaced by a new list above.
			filterOptionAdapter = new FilterOptionAdapter(
					getApplicationContext(), filterListOption,
					filter_type_selected_temp);
			filterOptionsList.setAdapter(filterOptionAdapter);
			filterOptionAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Every option starts unchecked when its category has no saved selection.
	 */
	private void fillInitialArrayData(String[] width_array) {
		for (int i = 0; i < width_array.length; i++) {
			filterListOption
					.add(new FilterOptionModel(width_array[i], false));
		}
	}

	/**
	 * Marks each option checked if its name is in the temp list, ignoring case: options A, B, C
	 * with temp list [b] give A unchecked, B checked and C unchecked.
	 */
	private void fillSelectedArrayData(String[] width_array,
			ArrayList<FilterOptionModel> temp_filterListOption) {
		for (int i = 0; i < width_array.length; i++) {
			filterListOption.add(new FilterOptionModel(width_array[i],
					isExist(width_array[i], temp_filterListOption)));
		}

	}

	/**
	 * Linear search by name, ignoring case; an empty list gives false.
	 */
	private Boolean isExist(String filterName,
			ArrayList<FilterOptionModel> temp_filterListOption) {
		for (FilterOptionModel filterOptionModel : temp_filterListOption) {
			if (filterName.equalsIgnoreCase(filterOptionModel.getFilterName())) {
				return true;
			}
		}
		return false;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

}
