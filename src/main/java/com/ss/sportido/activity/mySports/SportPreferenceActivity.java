/*
 * Edits one sport's preferences, received as the "UPDATE_SPORT" SportModel extra: a skill level,
 * one timing per weekday and weekend group, and a location name. manageUiofDialog fills the screen
 * from the model's JSON strings, the arrows cycle the skill, and the checkbox listener keeps at
 * most one box checked per group. Save writes the choices back into the same model as JSON array
 * strings and returns it under "UPDATE_SPORT" with result code 1; it refuses when no timing is
 * checked. Cancel and back close without a result.
 */
package com.ss.sportido.activity.mySports;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.LocationModel;
import com.ss.sportido.models.SportModel;
import com.ss.sportido.utilities.LeftDrawerConstant;
import com.ss.sportido.utilities.RoundImage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SportPreferenceActivity extends Activity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener {

	private TextView sportName_tv,save_tv,cancel_tv,skill_tv;
	private EditText locationName_et;
	private RoundImage sportImage;
    private CheckBox wd_mrng,wd_noon,wd_evng,we_mrng,we_noon,we_evng;
	private ImageView backWrdImg,frWrdImg;
	/**
	 * Skill code as changed by the arrows, from 1 to 4; a stored 0 is kept until an arrow is
	 * pressed.
	 */
	private int skill=1;
	private UserPreferences pref;
	/**
	 * Request code matched in onActivityResult.
	 */
	private static int CALL_FOR_SPORT_LOCATION = 7100;
	private Intent intent;
    private SportModel sportModelForChange;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sport_preference);
		pref=new UserPreferences(getApplicationContext());
		initElements();
		manageUiofDialog();

	}

	private void manageUiofDialog() {
		intent=getIntent();
		// The extra is required, since every later line reads this model.
		sportModelForChange=(SportModel) intent.getSerializableExtra("UPDATE_SPORT");
		sportName_tv.setText(sportModelForChange.getSport_Name());

		// The stored image path is appended to the media base address.
		Picasso.get().load("http://media.example/"+sportModelForChange.getSportsImage()).fit().into(sportImage);
		if(sportModelForChange.getSportSkill()!=null)
		{
			// parseInt expects a numeric string here.
			skill=Integer.parseInt(sportModelForChange.getSportSkill());
			updateSkillLevel(skill);
		}

		try {

			if(sportModelForChange.getSport_location() !=null &&
					!sportModelForChange.getSport_location().isEmpty())
			{
				// Only the first stored location is shown. getLocationName writes a single-entry
				// array of the same shape, for example [{"location":"Park"}].
				JSONArray sportLocationList= new JSONArray(sportModelForChange.getSport_location());
				if(sportLocationList.length()>0)
				{
					locationName_et.setText(sportLocationList.getJSONObject(0).getString("location"));
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			if(sportModelForChange.getSport_day() !=null &&
					!sportModelForChange.getSport_day().isEmpty())
			{
				// Day and timing arrays are paired by index. getDays and getTimings both emit
				// weekday before weekend, so entry i of each belongs together. Sport_time is only
				// read when Sport_day is non-empty.
				JSONArray sportDayList= new JSONArray(sportModelForChange.getSport_day());
				JSONArray sportTimingList= new JSONArray(sportModelForChange.getSport_time());

				for(int i=0;
				i <sportDayList.length();i++)
				{
					if(sportDayList.getJSONObject(i).getString("day").equalsIgnoreCase("Weekday"))
					{
						alreadyCheckedBox("Weekday",sportTimingList.getJSONObject(i).getString("timing"));
					}
					else if(sportDayList.getJSONObject(i).getString("day").equalsIgnoreCase("Weekend"))
					{
						alreadyCheckedBox("Weekend",sportTimingList.getJSONObject(i).getString("timing"));
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Codes 0 and 1 both read Beginner; codes outside 0 to 4 leave the text unchanged.
	 */
	private void updateSkillLevel(int skillLevel) {

		switch (skillLevel) {
			case 0:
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
		}
	}

	/**
	 * Matches by substring, and the first matching slot in morning, afternoon, evening order wins.
	 */
	private void alreadyCheckedBox(String day, String timeing) {
		if(day.equalsIgnoreCase("Weekday"))
		{
			if(timeing.contains("Morning"))
			{
				wd_mrng.setChecked(true);
			}
			else if(timeing.contains("Afternoon"))
			{
				wd_noon.setChecked(true);
			}
			else if(timeing.contains("Evening"))
			{
				wd_evng.setChecked(true);
			}
		}
		else if(day.equalsIgnoreCase("Weekend"))
		{
			if(timeing.contains("Morning"))
			{
				we_mrng.setChecked(true);
			}
			else if(timeing.contains("Afternoon"))
			{
				we_noon.setChecked(true);
			}
			else if(timeing.contains("Evening"))
			{
				we_evng.setChecked(true);
			}
		}
	}

	private Integer getSkillLevel() {

		return skill;
	}


	private void initElements() {
		locationName_et=(EditText) findViewById(R.id.locationName_editText);
		sportName_tv=(TextView) findViewById(R.id.sportName_tv);
		save_tv=(TextView) findViewById(R.id.save_tv);
		cancel_tv=(TextView) findViewById(R.id.cancel_tv);
		skill_tv=(TextView) findViewById(R.id.skill_tv);
		sportImage=(RoundImage) findViewById(R.id.sportImage);
		backWrdImg=(ImageView) findViewById(R.id.decrease_img);
		frWrdImg=(ImageView) findViewById(R.id.increase_img);

		wd_mrng=(CheckBox) findViewById(R.id.wd_morning);
		wd_noon=(CheckBox) findViewById(R.id.wd_noon);
		wd_evng=(CheckBox) findViewById(R.id.wd_evening);
		we_mrng=(CheckBox) findViewById(R.id.we_morning);
		we_noon=(CheckBox) findViewById(R.id.we_noon);
		we_evng=(CheckBox) findViewById(R.id.we_evening);
		
		save_tv.setOnClickListener(this);
		cancel_tv.setOnClickListener(this);
		locationName_et.setOnClickListener(this);
		backWrdImg.setOnClickListener(this);
		frWrdImg.setOnClickListener(this);

		wd_mrng.setOnCheckedChangeListener(this);
		wd_noon.setOnCheckedChangeListener(this);
		wd_evng.setOnCheckedChangeListener(this);
		we_mrng.setOnCheckedChangeListener(this);
		we_noon.setOnCheckedChangeListener(this);
		we_evng.setOnCheckedChangeListener(this);
		
	}
	
	private String getLocationName_et() {
		
		return locationName_et.getText().toString();
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == save_tv.getId()) {
			setResult();
		} else if (v.getId() == cancel_tv.getId()) {
			finish();
		} else if (v.getId() == frWrdImg.getId()) {
			// Forward wraps 4 to 1 and backward wraps 1 to 4, so 0 is never reached again: from a
			// stored 0, forward gives 1 and backward gives 4.
			if (skill < 4) {
				skill = skill + 1;
			} else {
				skill = 1;
			}
			updateSkillLevel(skill);

		} else if (v.getId() == backWrdImg.getId()) {
			if (skill > 1) {
				skill = skill - 1;
			} else {
				skill = 4;
			}
			updateSkillLevel(skill);

		} else if (v.getId()==locationName_et.getId()) {

			return;
		}
	}

	private void setResult() {
          // The skill is written before the timing check, so a refused save has still changed the
          // model object.
          sportModelForChange.setSportSkill(String.valueOf(skill));
            // getDays() serializes an empty selection as "[]"
            if(getDays().equals("[]"))
            {
				Toast.makeText(getApplicationContext(),"Please select at least one timing!",Toast.LENGTH_SHORT).show();
			}
            else
			{
				sportModelForChange.setSport_day(getDays());
				sportModelForChange.setSport_location(getLocationName());
				sportModelForChange.setSport_time(getTimings());
				// skill indexes myImageList directly: 1 to 4 after any arrow press, or the stored
				// code if no arrow was pressed.
				sportModelForChange.setColorid(LeftDrawerConstant.myImageList[skill]);

				Intent intent=new Intent();
				intent.putExtra("UPDATE_SPORT",sportModelForChange);
				setResult(1, intent);
				finish();
			}

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only a result code of 1 for this request updates the field; an empty address is shown as
		// Default.
		if (requestCode == CALL_FOR_SPORT_LOCATION) {

			if (resultCode == 1) {
				LocationModel locationModel =(LocationModel) data.getSerializableExtra("location");

				if(locationModel.getLocation_address().isEmpty())
				{
					locationName_et.setText("Default");
				}
				else
				{
					locationName_et.setText(locationModel.getLocation_address());
				}

			}
		}

	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	/**
	 * Emits one entry per group that has any box checked, weekday before weekend. Example: weekday
	 * afternoon and weekend evening give [{"day":"Weekday"},{"day":"Weekend"}].
	 */
	private String getDays() {
		JSONArray days=new JSONArray();
		try {
			if(wd_mrng.isChecked() || wd_noon.isChecked() || wd_evng.isChecked())
			{
				days.put(new JSONObject()
						.put("day","Weekday"));
			}
			if(we_mrng.isChecked() || we_noon.isChecked() || we_evng.isChecked())
			{
				days.put(new JSONObject()
						.put("day","Weekend"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return String.valueOf(days);
	}

	/**
	 * Mirrors getDays with one timing per group, taking the first checked box in morning,
	 * afternoon, evening order; the same example gives
	 * [{"timing":"Afternoon"},{"timing":"Evening"}].
	 */
	private String getTimings() {
		JSONArray days=new JSONArray();
		try {
			if(wd_mrng.isChecked())
			{
				days.put(new JSONObject()
						.put("timing","Morning"));
			}
			else if(wd_noon.isChecked())
			{
				days.put(new JSONObject()
						.put("timing","Afternoon"));
			}
			else if(wd_evng.isChecked())
			{
				days.put(new JSONObject()
						.put("timing","Evening"));
			}
			if(we_mrng.isChecked())
			{
				days.put(new JSONObject()
						.put("timing","Morning"));
			}
			else if(we_noon.isChecked())
			{
				days.put(new JSONObject()
						.put("timing","Afternoon"));
			}
			else if(we_evng.isChecked())
			{
				days.put(new JSONObject()
						.put("timing","Evening"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return String.valueOf(days);
	}

	/**
	 * Always one entry, even for empty text, for example [{"location":""}].
	 */
	private String getLocationName() {
		JSONArray locationName=new JSONArray();
		try {

			locationName.put(new JSONObject()
					.put("location",getLocationName_et()));

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return String.valueOf(locationName);
	}

	/**
	 * Each branch unchecks its whole group, then sets the tapped box to its new state. The
	 * unchecks can fire this listener again for boxes that were checked. CompoundButton does not
	 * re-notify a box that is already notifying, so the nesting ends, and only the tapped box
	 * stays checked when it was checked on.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(buttonView.getId()==wd_mrng.getId())
		{
			ResetWeekDayCheckBox();
			if(isChecked)
			{
				wd_mrng.setChecked(true);

			}
			else
			{
				wd_mrng.setChecked(false);
			}
		}
		else if(buttonView.getId()==wd_noon.getId())
		{
			ResetWeekDayCheckBox();
			if(isChecked)
			{
				wd_noon.setChecked(true);

			}
			else
			{
				wd_noon.setChecked(false);
			}
		}
		else if(buttonView.getId()==wd_evng.getId())
		{
			ResetWeekDayCheckBox();
			if(isChecked)
			{
				wd_evng.setChecked(true);

			}
			else
			{
				wd_evng.setChecked(false);
			}
		}

		else if(buttonView.getId()==we_mrng.getId())
		{
			ResetWeekEndCheckBox();
			if(isChecked)
			{
				we_mrng.setChecked(true);

			}
			else
			{
				we_mrng.setChecked(false);
			}
		}
		else if(buttonView.getId()==we_noon.getId())
		{
			ResetWeekEndCheckBox();
			if(isChecked)
			{
				we_noon.setChecked(true);

			}
			else
			{
				we_noon.setChecked(false);
			}
		}
		else if(buttonView.getId()==we_evng.getId())
		{
			ResetWeekEndCheckBox();
			if(isChecked)
			{
				we_evng.setChecked(true);

			}
			else
			{
				we_evng.setChecked(false);
			}
		}


	}

	/**
	 * Used by the listener to clear a group before re-checking the tapped box.
	 */
	private void ResetWeekDayCheckBox() {
		wd_mrng.setChecked(false);
		wd_noon.setChecked(false);
		wd_evng.setChecked(false);
	}

	private void ResetWeekEndCheckBox() {
		we_mrng.setChecked(false);
		we_noon.setChecked(false);
		we_evng.setChecked(false);
	}
}
