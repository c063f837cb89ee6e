/*
 * A form for creating a team: a name, a sport, a locality and one or more skill levels. On opening
 * it fills in the sport from the first entry of DataConstants.mysportList and the locality from
 * the saved preferences. The sport and location pickers send their choices back through
 * onActivityResult under request codes 932 and 901. The level views add or remove their text in
 * SelectedDays. On submit, validateFormAndProceed checks the fields in order and opens
 * TeamLanding. createTeam sends a JSON request through CommonAsyncTask, with this activity
 * receiving the reply in onApiResponse.
 */
package com.ss.sportido.activity.playersFeed.team;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.ss.sportido.R;
import com.ss.sportido.activity.addEvent.SelectEventSportActivity;
import com.ss.sportido.activity.location.NewLocationActivity;
import com.ss.sportido.apiConnections.AsyncResponse;
import com.ss.sportido.apiConnections.CommonAsyncTask;
import com.ss.sportido.constants.DataConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.LocationModel;
import com.ss.sportido.models.SportModel;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateTeamActivity extends AppCompatActivity implements View.OnClickListener, AsyncResponse {
    String TAG = "CreateTeamActivity";
    private Context mContext;
    private UserPreferences pref;
    private ImageView imgTeamLogo;
    private ImageView imgAddTeamLogo;
    private EditText etName;
    private TextView textSelectedSport;
    private TextView textLocalityName;
    private CheckedTextView checkedTextBeginner;
    private CheckedTextView checkedTextAdvanced;
    private CheckedTextView checkedTextIntermediate;
    private CheckedTextView checkedTextPro;
    private TextView tvBtnSubmit;
    /**
     * Holds the text of each checked level view. It is kept in step with the views' checked state,
     * and validation only tests whether it is empty.
     */
    private ArrayList<String> SelectedDays = new ArrayList<>();
    /**
     * Stays null until a sport model is set. validateFormAndProceed treats null as no sport
     * chosen.
     */
    private String selectedSport;
    /**
     * Stays null until a location is taken from the preferences or the picker, and null fails
     * validation.
     */
    private String localityName;
    private SportModel selectedSportModel;
    private Double startLatitude;
    private Double startLongitude;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature before setContentView; called later it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_create_team);

        mContext = this;
        Utilities.ChangeStatusBar(this);
        pref = new UserPreferences(mContext);
        initElements();
    }

    private void initElements() {
        findViewById(R.id.image_back_button).setOnClickListener(this);
        imgTeamLogo = findViewById(R.id.img_team_logo);
        imgTeamLogo.setOnClickListener(this);
        imgAddTeamLogo = findViewById(R.id.img_add_team_logo);
        imgAddTeamLogo.setOnClickListener(this);
        etName = findViewById(R.id.et_name);
        textSelectedSport = findViewById(R.id.text_selected_sport);
        textSelectedSport.setOnClickListener(this);
        textLocalityName = findViewById(R.id.text_locality_name);
        textLocalityName.setOnClickListener(this);
        findViewById(R.id.text_btn_select_all).setOnClickListener(this);

        checkedTextBeginner = findViewById(R.id.checked_text_beginner);
        checkedTextBeginner.setOnClickListener(this);
        // Every level view starts unchecked, which matches the empty SelectedDays list.
        checkedTextBeginner.setChecked(false);

        checkedTextAdvanced = findViewById(R.id.checked_text_advanced);
        checkedTextAdvanced.setOnClickListener(this);
        checkedTextAdvanced.setChecked(false);

        checkedTextIntermediate = findViewById(R.id.checked_text_intermediate);
        checkedTextIntermediate.setOnClickListener(this);
        checkedTextIntermediate.setChecked(false);

        checkedTextPro = findViewById(R.id.checked_text_pro);
        checkedTextPro.setOnClickListener(this);
        checkedTextPro.setChecked(false);

        tvBtnSubmit = findViewById(R.id.tv_btn_submit);
        tvBtnSubmit.setOnClickListener(this);

        // With an empty sport list nothing is preselected, so the user must pick a sport before
        // submitting.
        if (DataConstants.mysportList.size() > 0)
            setSelectedSportModel(DataConstants.mysportList.get(0));
        // Only a saved location name triggers the prefill. The saved latitude and longitude must
        // then be numeric strings, because Double.parseDouble throws on null or non-numeric text.
        if (pref.getSelectedLocationName() != null) {
            textLocalityName.setText(pref.getSelectedLocationName());
            setStartLatitude(Double.parseDouble(pref.getLastLatitude()));
            setStartLongitude(Double.parseDouble(pref.getLastLongitude()));
            setLocalityName(pref.getSelectedLocationName());
        }

    }

    private String getName() {
        return etName.getText().toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // All four level views share one toggle, so each click flips its view and updates
            // SelectedDays.
            case R.id.checked_text_advanced:
                checkedStateOfDays(checkedTextAdvanced);
                break;
            case R.id.checked_text_beginner:
                checkedStateOfDays(checkedTextBeginner);
                break;
            case R.id.checked_text_intermediate:
                checkedStateOfDays(checkedTextIntermediate);
                break;
            case R.id.checked_text_pro:
                checkedStateOfDays(checkedTextPro);
                break;
            case R.id.text_btn_select_all:
                SelectAllDays();
                break;
            case R.id.text_selected_sport:
                goForSportSelection();
                break;
            case R.id.tv_btn_submit:
                validateFormAndProceed();
                break;
            case R.id.text_locality_name:
                callForLocation();
                break;
            case R.id.image_back_button:
                onBackPressed();
                break;
        }

    }

    private void createTeam(TeamModel advancedModel) {
        try {
            JSONObject srvReq = new JSONObject();
            // The model goes into the JSON object under the ORDERID key, and String.valueOf turns
            // the object into the request body.
            srvReq.put("ORDERID", advancedModel);
            new CommonAsyncTask(mContext, "HEADER_JSON", "CallTransactionStatus",
                    "http://api.example/pw/transaction/status",
                    String.valueOf(srvReq), (AsyncResponse) mContext).execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onApiResponse(String tag, String response) {
        try {
            JSONObject object = new JSONObject(response);
            // success is read as a string and compared without regard to case. A missing key or a
            // body that is not JSON throws, and the catch below swallows it.
            if (object.getString("success").equalsIgnoreCase("1")) {

            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    private void goForSportSelection() {
        Intent intent = new Intent(mContext, SelectEventSportActivity.class);
        intent.putExtra("Type", "TEAM_CREATE");
        // 932 is the code onActivityResult matches for the sport picker's reply.
        startActivityForResult(intent, 932);
    }

    private void callForLocation() {
        Intent intent = new Intent(mContext, NewLocationActivity.class);
        startActivityForResult(intent, 901);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The sport reply is used only with RESULT_OK, which is -1.
        if (requestCode == 932) {
            if (resultCode == Activity.RESULT_OK) {
                setSelectedSportModel((SportModel) data.getSerializableExtra("Sport_model"));
            }
        } else if (requestCode == 901) { //901-> Location Selection
            // The location branch instead expects a result code of exactly 1, so the location
            // screen must finish with that value.
            if (resultCode == 1) {
                LocationModel location = (LocationModel) data.getSerializableExtra("location");
                textLocalityName.setText(location.getLocation_address());
                setStartLatitude(Double.parseDouble(location.getLatitude()));
                setStartLongitude(Double.parseDouble(location.getLongitude()));
                setLocalityName(location.getLocation_address());
            }
        }
    }

    private void checkedStateOfDays(CheckedTextView CTV) {
        // Toggles one level. A checked view removes one matching entry and takes the gray styling.
        // An unchecked view adds its text and takes the green styling.
        if (CTV.isChecked()) {
            SelectedDays.remove(CTV.getText().toString());
            CTV.setChecked(false);
            CTV.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_light));
            CTV.setCheckMarkDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_uncheck_checkbox));
            CTV.setBackgroundResource(R.drawable.button_bg_gray_stroke_checkbox);
        } else {
            SelectedDays.add(CTV.getText().toString());
            CTV.setChecked(true);
            CTV.setTextColor(ContextCompat.getColor(mContext, R.color.green));
            CTV.setCheckMarkDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_checked_checkbox));
            CTV.setBackgroundResource(R.drawable.button_bg_green_stroke_checkbox);
        }
    }

    /**
     * Adds without checking whether the text is already in the list, so a caller must clear
     * SelectedDays first to avoid duplicates.
     */
    private void checkedDays(CheckedTextView CTV) {
        SelectedDays.add(CTV.getText().toString());
        CTV.setChecked(true);
        CTV.setTextColor(ContextCompat.getColor(mContext, R.color.green));
        CTV.setCheckMarkDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_checked_checkbox));
        CTV.setBackgroundResource(R.drawable.button_bg_green_stroke_checkbox);
    }

    private void SelectAllDays() {
        // The list is cleared first so each of the four levels ends up in it exactly once.
        // Example: with Beginner already checked, the list holds four entries afterwards, not
        // five.
        SelectedDays.clear();
        checkedDays(checkedTextBeginner);
        checkedDays(checkedTextAdvanced);
        checkedDays(checkedTextIntermediate);
        checkedDays(checkedTextPro);
    }

    /**
     * The checks run in a fixed order, and only the first one that fails shows its toast. All four
     * must pass before TeamLanding opens.
     */
    private void validateFormAndProceed() {
        if (getName().isEmpty()) {
            Utilities.showToast(mContext, "Enter your team name");
        } else if (getSelectedSport() == null) {
            Utilities.showToast(mContext, "Select a Sport");
        } else if (getLocalityName() == null) {
            Utilities.showToast(mContext, "Choose your locality");
        } else if (SelectedDays.size() == 0) {
            Utilities.showToast(mContext, "Select team skill level");
        } else
            startActivity(new Intent(CreateTeamActivity.this, TeamLanding.class));
    }

    public String getSelectedSport() {
        return selectedSport;
    }

    public void setSelectedSport(String selectedSport) {
        this.selectedSport = selectedSport;
    }

    public String getLocalityName() {
        return localityName;
    }

    public void setLocalityName(String localityName) {
        this.localityName = localityName;
    }

    public SportModel getSelectedSportModel() {
        return selectedSportModel;
    }

    /**
     * Setting the model also sets the sport name and the label shown, keeping all three in step. A
     * model whose name is non-null therefore also passes the sport check in
     * validateFormAndProceed.
     */
    public void setSelectedSportModel(SportModel selectedSportModel) {
        this.selectedSportModel = selectedSportModel;
        setSelectedSport(selectedSportModel.getSport_Name());
        textSelectedSport.setText(getSelectedSport());
    }

    public Double getStartLatitude() {
        return startLatitude;
    }

    public void setStartLatitude(Double startLatitude) {
        this.startLatitude = startLatitude;
    }

    public Double getStartLongitude() {
        return startLongitude;
    }

    public void setStartLongitude(Double startLongitude) {
        this.startLongitude = startLongitude;
    }
}
