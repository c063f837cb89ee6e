/*
 * Runs a ten-step questionnaire that collects a user's fitness-trainer preferences and posts them
 * to a server as one form-encoded request. Screen 1 is an intro, steps 2 to 8 each show a single
 * ListView backed by an FtQuestionAdapter, step 9 asks for a start date and mobile number, and
 * step 10 asks for a locality. onClick moves currentStep forward or back, and updateSelectionUi
 * toggles layouts for each step. The answer lists captured per step are later read by the
 * validators and by requestQueryToServer. The locality can come from a location picker activity,
 * or from GPS coordinates reverse-geocoded through a Handler callback.
 */
package com.ss.sportido.activity.servicesFeed;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.datetimepicker.date.DatePickerDialog;
import com.ss.sportido.R;
import com.ss.sportido.activity.location.GPSTracker;
import com.ss.sportido.activity.location.LocationAddress;
import com.ss.sportido.activity.location.NewLocationActivity;
import com.ss.sportido.adapters.FtQuestionAdapter;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.AnswerSelectionModel;
import com.ss.sportido.models.LocationModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.SAUtils;
import com.ss.sportido.utilities.Utilities;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Serves as the click listener for every tappable view and as the date picker's callback, so all
 * user input arrives through onClick and onDateSet.
 */
public class FitnessQuestionsActivity extends AppCompatActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    private static String TAG = FitnessQuestionsActivity.class.getSimpleName();
    private ImageView closeImg;
    private TextView previous_tv, next_tv, title_txt, close_tv;

    /**
     * Runs from 1 to 11: 1 is the intro, 2 to 8 are list questions, 9 is date and mobile, 10 is
     * locality, and 11 is the confirmation screen shown after a successful submit.
     */
    private int currentStep = 1;
    private LinearLayout step10_ll, step9_ll, selection_list_ll, step11_ll, bottom_ll;
    private UserPreferences pref;
    private TextView step1_tv, step_head_tv, list_head_tv;
    private ProgressDialog progress;
    /**
     * Written by the background task in doInBackground and read back on the UI thread in
     * onPostExecute.
     */
    private JSONObject jsonObj_fq;
    /**
     * Both values are set by requestQueryToServer before the AsyncTask starts, because
     * doInBackground reads these fields rather than taking parameters.
     */
    private String post_url_fq, post_value_fq;
    private EditText mobile_et;
    private TextView locality_tv, date_tv;
    private Date startDate;
    /**
     * One adapter per list step, numbered like the step. Each is rebuilt every time its step is
     * shown.
     */
    private FtQuestionAdapter adapter2, adapter3, adapter4, adapter5, adapter6, adapter7, adapter8;
    /**
     * Answer lists for steps 2 to 8. Once a list is non-null, getAnswerList hands the same list
     * back to the new adapter instead of building a fresh unchecked one.
     */
    private ArrayList<AnswerSelectionModel> ansSelectedList2, ansSelectedList3, ansSelectedList4,
            ansSelectedList5, ansSelectedList6, ansSelectedList7, ansSelectedList8;
    /**
     * Shared by callDatePicker, which sets the minimum date, and onDateSet, which stores the
     * chosen day that fillDate then reads.
     */
    private Calendar calendar;
    private DateFormat dateFormat;
    private ProgressBar progressBarLocation;
    private RelativeLayout detectLocation_rl;
    private ListView selectionListView;

    /**
     * Matched against requestCode in onRequestPermissionsResult to tell the location permission
     * reply apart from others.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Filled by location() from GPSTracker just before reverse geocoding. They stay at 0.0 until a
     * detection runs.
     */
    private Double Lat = 0.0;
    private Double Lng = 0.0;
    private String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_fitness_questions);
        initElements();
    }

    private void initElements() {
        pref = new UserPreferences(getApplicationContext());
        calendar = Calendar.getInstance();
        dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
        // Created once and dismissed right away, so the same dialog can be shown by the submit
        // task's onPreExecute and dismissed in onPostExecute.
        progress = CustomProgressBar.createNonCancelableProgressDialog(this);
        progress.dismiss();
        step_head_tv = (TextView) findViewById(R.id.step_head_tv);
        step1_tv = (TextView) findViewById(R.id.step1_tv);
        list_head_tv = (TextView) findViewById(R.id.selection_list_head_tv);
        previous_tv = (TextView) findViewById(R.id.previous_txt);
        previous_tv.setOnClickListener(this);
        title_txt = (TextView) findViewById(R.id.title_txt);
        try {
            // Uses the "Subtype" extra as the title and intro text. A missing or empty value, or
            // any exception, falls back to "Coach".
            title = getIntent().getStringExtra("Subtype");
            if (title != null && !title.isEmpty()) {
                title_txt.setText(title);
                step1_tv.setText(String.format("We’ll ask you a few questions\nto match you with the best\n%s", title));
            } else {
                title_txt.setText("Coach");
            }
        } catch (Exception e) {
            title_txt.setText("Coach");
            e.printStackTrace();
        }
        closeImg = (ImageView) findViewById(R.id.close_img);
        next_tv = (TextView) findViewById(R.id.next_txt);
        next_tv.setOnClickListener(this);
        closeImg.setOnClickListener(this);
        close_tv = (TextView) findViewById(R.id.close_txt);
        close_tv.setOnClickListener(this);
        mobile_et = (EditText) findViewById(R.id.mobile_et);
        date_tv = (TextView) findViewById(R.id.date_selection_txt);
        date_tv.setOnClickListener(this);
        progressBarLocation = (ProgressBar) findViewById(R.id.progressBarLocation);
        progressBarLocation.setVisibility(View.GONE);
        locality_tv = (TextView) findViewById(R.id.location_selection_txt);
        locality_tv.setOnClickListener(this);
        // Pre-fills the locality from saved preferences, so step 10 can pass validation without
        // the user picking a place.
        if (pref.getSelectedLocationName() != null) {
            locality_tv.setText(pref.getSelectedLocationName());
        }
        selection_list_ll = (LinearLayout) findViewById(R.id.selection_ll);
        step9_ll = (LinearLayout) findViewById(R.id.step9_date_ll);
        step10_ll = (LinearLayout) findViewById(R.id.step10_locality_ll);
        step11_ll = (LinearLayout) findViewById(R.id.step11_date_ll);
        bottom_ll = (LinearLayout) findViewById(R.id.bottom_ll);
        detectLocation_rl = (RelativeLayout) findViewById(R.id.getLocation_rl);
        detectLocation_rl.setOnClickListener(this);
        selectionListView = (ListView) findViewById(R.id.selection_list);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View v) {

        // Next: the current step must pass validation first, and then either the questionnaire
        // advances or the form is submitted.
        if (v.getId() == next_tv.getId()) {
            if (validateEachPageBeforeProceed()) {
                if (currentStep < 10) {
                    currentStep++;
                    updateSelectionUi(currentStep);
                    // This has to run after updateSelectionUi, because that call creates the
                    // step's adapter. The list is captured before the user has picked anything on
                    // the new step.
                    getSelectedAnswerList(currentStep);
                } else if (currentStep == 10) {
                    currentStep++;
                    validateAndProceed();
                }
            }
        } else if (v.getId() == previous_tv.getId()) {
            // Previous is ignored on step 1. Going back rebuilds the earlier step's adapter from
            // its saved answer list.
            if (currentStep > 1) {
                currentStep--;
                updateSelectionUi(currentStep);
            }
        } else if (v.getId() == date_tv.getId()) {
            callDatePicker();
        } else if (v.getId() == locality_tv.getId()) {
            // Opens the location picker. Request code 901 is matched in onActivityResult.
            startActivityForResult(new Intent(FitnessQuestionsActivity.this, NewLocationActivity.class), 901);
        } else if (v.getId() == detectLocation_rl.getId()) {
            // The spinner stays visible until GeocoderHandler hides it once an address arrives.
            progressBarLocation.setVisibility(View.VISIBLE);
            getCurrentLocation();
        } else if (v.getId() == close_tv.getId() || v.getId() == closeImg.getId()) {
            finish();
        }

    }

    /**
     * Checks only the step now on screen, showing a toast and returning false when its answer is
     * missing. Step 1 always passes and only logs an analytics event.
     */
    private boolean validateEachPageBeforeProceed() {
        if (currentStep == 1) {

            AddAnalytics.addFireBaseAppsFlyerEvent(FitnessQuestionsActivity.this, "Clicked_getstarted_fitnesstrainer", "");
            return true;
        } else if (currentStep == 2) {
            if (!getSelectedAnswerFromList("goal").isEmpty()) {
                return true;
            } else {
                Utilities.showToast(getApplicationContext(), "Please specify your goal.");
            }
        } else if (currentStep == 3) {
            if (!getSelectedAnswerFromList("needed_for").isEmpty()) {
                return true;
            } else {
                Utilities.showToast(getApplicationContext(), "Please select your number of people.");
            }
        } else if (currentStep == 4) {
            if (!getSelectedAnswerFromList("age").isEmpty()) {
                return true;
            } else {
                Utilities.showToast(getApplicationContext(), "Please select your age.");
            }
        } else if (currentStep == 5) {
            if (!getSelectedAnswerFromList("time_slot").isEmpty()) {
                return true;
            } else {
                Utilities.showToast(getApplicationContext(), "Please select your time slot.");
            }
        } else if (currentStep == 6) {
            if (!getSelectedAnswerFromList("session").isEmpty()) {
                return true;
            } else {
                Utilities.showToast(getApplicationContext(), "Please select your fitness session.");
            }
        } else if (currentStep == 7) {
            if (!getSelectedAnswerFromList("budget").isEmpty()) {
                return true;
            } else {
                Utilities.showToast(getApplicationContext(), "Please select your estimated budget.");
            }
        } else if (currentStep == 8) {
            if (!getSelectedAnswerFromList("start_from").isEmpty()) {
                return true;
            } else {
                Utilities.showToast(getApplicationContext(), "Please tell, how soon would you like to start.");
            }
        } else if (currentStep == 9) {
            // Step 9 needs a chosen date, and a mobile entry of at least 10 characters. Only the
            // length is checked, so for example "12345" is rejected.
            if (getStartDate() != null) {
                if (getMobileNumber().length() >= 10) {
                    return true;
                } else {
                    Utilities.showToast(getApplicationContext(), "Please enter correct mobile number.");
                }
            } else {
                Utilities.showToast(getApplicationContext(), "Please select a date for start a session.");
            }
        } else if (currentStep == 10) {
            // Reads the label text of locality_tv, so a locality pre-filled from preferences or
            // set by detection counts as chosen.
            if (!getLocality().isEmpty()) {
                return true;
            } else {
                Utilities.showToast(getApplicationContext(), "Choose a locality.");
            }
        }
        return false;
    }

    /**
     * Copies the adapter's answer list into the matching ansSelectedList field for steps 2 to 8.
     * Other step numbers, or an adapter that is still null, leave the fields unchanged.
     */
    private void getSelectedAnswerList(int currentStep2) {
        if (currentStep2 == 2) {
            if (adapter2 != null) {
                ansSelectedList2 = adapter2.getUpdateAnswerList();
            }
        } else if (currentStep2 == 3) {
            if (adapter3 != null) {
                ansSelectedList3 = adapter3.getUpdateAnswerList();
            }
        } else if (currentStep2 == 4) {
            if (adapter4 != null) {
                ansSelectedList4 = adapter4.getUpdateAnswerList();
            }
        } else if (currentStep2 == 5) {
            if (adapter5 != null) {
                ansSelectedList5 = adapter5.getUpdateAnswerList();
            }
        } else if (currentStep2 == 6) {
            if (adapter6 != null) {
                ansSelectedList6 = adapter6.getUpdateAnswerList();
            }
        } else if (currentStep2 == 7) {
            if (adapter7 != null) {
                ansSelectedList7 = adapter7.getUpdateAnswerList();
            }
        } else if (currentStep2 == 8) {
            if (adapter8 != null) {
                ansSelectedList8 = adapter8.getUpdateAnswerList();
            }
        }
    }

    private void updateSelectionUi(int currentStep2) {
        // The header counts question steps only. For example, step 2 shows "Step 1 of 7" and step
        // 8 shows "Step 7 of 7".
        int stepsCount = currentStep2 - 1;
        step_head_tv.setText("Step " + stepsCount + " of 7");
        if (currentStep2 == 1) {
            step1_tv.setVisibility(View.VISIBLE);
            selection_list_ll.setVisibility(View.GONE);
            next_tv.setText(getString(R.string.ftq_button_get_start));
            previous_tv.setVisibility(View.GONE);
        } else if (currentStep2 == 2) {
            step1_tv.setVisibility(View.GONE);
            selection_list_ll.setVisibility(View.VISIBLE);
            list_head_tv.setText(getString(R.string.ftq_step2_head));
            next_tv.setText(getString(R.string.ftq_button_next));
            previous_tv.setVisibility(View.VISIBLE);
            // The string key given to each adapter matches the key that getSelectedAnswerFromList
            // uses to read that step's answers.
            adapter2 = new FtQuestionAdapter(getApplicationContext(), "goal", getAnswerList(currentStep2));
            selectionListView.setAdapter(adapter2);
            adapter2.notifyDataSetChanged();
        } else if (currentStep2 == 3) {
            list_head_tv.setText(getString(R.string.ftq_step3_head));
            adapter3 = new FtQuestionAdapter(getApplicationContext(), "needed_for", getAnswerList(currentStep2));
            selectionListView.setAdapter(adapter3);
            adapter3.notifyDataSetChanged();
        } else if (currentStep2 == 4) {
            list_head_tv.setText(getString(R.string.ftq_step4_head));
            adapter4 = new FtQuestionAdapter(getApplicationContext(), "age", getAnswerList(currentStep2));
            selectionListView.setAdapter(adapter4);
            adapter4.notifyDataSetChanged();

        } else if (currentStep2 == 5) {
            list_head_tv.setText(getString(R.string.ftq_step5_head));
            adapter5 = new FtQuestionAdapter(getApplicationContext(), "time_slot", getAnswerList(currentStep2));
            selectionListView.setAdapter(adapter5);
            adapter5.notifyDataSetChanged();
        } else if (currentStep2 == 6) {
            list_head_tv.setText(getString(R.string.ftq_step6_head));
            adapter6 = new FtQuestionAdapter(getApplicationContext(), "session", getAnswerList(currentStep2));
            selectionListView.setAdapter(adapter6);
            adapter6.notifyDataSetChanged();
        } else if (currentStep2 == 7) {
            list_head_tv.setText(getString(R.string.ftq_step7_head));
            adapter7 = new FtQuestionAdapter(getApplicationContext(), "budget", getAnswerList(currentStep2));
            selectionListView.setAdapter(adapter7);
            adapter7.notifyDataSetChanged();
        } else if (currentStep2 == 8) {
            // Step 8 shows the list again and hides the step 9 layout, because coming back from
            // step 9 leaves the list hidden.
            selection_list_ll.setVisibility(View.VISIBLE);
            step9_ll.setVisibility(View.GONE);
            list_head_tv.setText(getString(R.string.ftq_step8_head));
            adapter8 = new FtQuestionAdapter(getApplicationContext(), "start_from", getAnswerList(currentStep2));
            selectionListView.setAdapter(adapter8);
            adapter8.notifyDataSetChanged();
        } else if (currentStep2 == 9) {
            // From step 9 on, the shared list view is hidden and the date and mobile layout takes
            // over.
            selection_list_ll.setVisibility(View.GONE);
            step9_ll.setVisibility(View.VISIBLE);
            step10_ll.setVisibility(View.GONE);
            next_tv.setText("Next");
        } else if (currentStep2 == 10) {
            // Step 10 swaps in the locality layout and relabels the next button "Submit", since
            // pressing it there triggers validateAndProceed.
            step9_ll.setVisibility(View.GONE);
            step10_ll.setVisibility(View.VISIBLE);
            step11_ll.setVisibility(View.GONE);
            next_tv.setText("Submit");
        } else if (currentStep2 == 11) {
            step_head_tv.setVisibility(View.GONE);
            step10_ll.setVisibility(View.GONE);
            bottom_ll.setVisibility(View.GONE);
            step11_ll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the saved list for the step when one exists, which keeps earlier choices on revisit.
     * Otherwise it builds unchecked models from the step's string-array resource. It is only
     * called with steps 2 to 8, where answerArray is always assigned before the loop.
     */
    private ArrayList<AnswerSelectionModel> getAnswerList(int currentStep) {
        ArrayList<AnswerSelectionModel> answerSelectList = new ArrayList<>();
        String[] answerArray = null;
        if (currentStep == 2) {
            if (ansSelectedList2 != null) {
                return ansSelectedList2;
            } else {
                answerArray = getResources().getStringArray(R.array.ftq_step2_array);
            }
        } else if (currentStep == 3) {
            if (ansSelectedList3 != null) {
                return ansSelectedList3;
            } else {
                answerArray = getResources().getStringArray(R.array.ftq_step3_array);
            }
        } else if (currentStep == 4) {
            if (ansSelectedList4 != null) {
                return ansSelectedList4;
            } else {
                answerArray = getResources().getStringArray(R.array.ftq_step4_array);
            }
        } else if (currentStep == 5) {
            if (ansSelectedList5 != null) {
                return ansSelectedList5;
            } else {
                answerArray = getResources().getStringArray(R.array.ftq_step5_array);
            }
        } else if (currentStep == 6) {
            if (ansSelectedList6 != null) {
                return ansSelectedList6;
            } else {
                answerArray = getResources().getStringArray(R.array.ftq_step6_array);
            }
        } else if (currentStep == 7) {
            if (ansSelectedList7 != null) {
                return ansSelectedList7;
            } else {
                answerArray = getResources().getStringArray(R.array.ftq_step7_array);
            }
        } else if (currentStep == 8) {
            if (ansSelectedList8 != null) {
                return ansSelectedList8;
            } else {
                answerArray = getResources().getStringArray(R.array.ftq_step8_array);
            }
        }

        // Every answer starts unchecked. The adapter is what changes the checked flags afterwards.
        for (String answer : answerArray) {
            answerSelectList.add(new AnswerSelectionModel(answer, false));
        }
        return answerSelectList;
    }

    private void callDatePicker() {
        DatePickerDialog datePickerDialog = new DatePickerDialog();
        // Resets the calendar's year, month and day to today so the picker cannot go before today.
        // The time-of-day fields keep whatever value they had.
        calendar.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setMinDate(calendar);
        datePickerDialog.show(getFragmentManager(), "datePicker");
        // The listener is attached after show(). onDateSet is then called with the picked date.
        datePickerDialog.setOnDateSetListener(this);
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        // Calendar months are zero-based, so a March pick arrives as month 2, matching what
        // Calendar.set expects.
        calendar.set(year, month, day);
        fillDate();
    }

    private void fillDate() {
        Date mStartDate = new Date();
        // The pick is accepted only when SAUtils.timeDiffInMillis returns less than 1 for the
        // chosen time. Otherwise a toast asks for a future date, and both startDate and the date
        // label keep their earlier values.
        if (SAUtils.timeDiffInMillis(calendar.getTimeInMillis()) < 1) {
            date_tv.setText(dateFormat.format(calendar.getTime()));
            mStartDate.setTime(calendar.getTimeInMillis());
            setStartDate(mStartDate);
        } else {
            Toast.makeText(getApplicationContext(), "Please select future date & time", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply from the picker with resultCode 1 updates the label. That path reads the
        // "location" extra as a LocationModel and shows its address.
        if (requestCode == 901) {
            if (resultCode == 1) {
                LocationModel locationModel = (LocationModel) data.getSerializableExtra("location");
                locality_tv.setText(locationModel.getLocation_address());
            }
        }
    }

    /**
     * Re-checks every answer in step order before the network call, showing the first missing one
     * as a toast, because earlier steps can be revisited and changed.
     */
    private void validateAndProceed() {
        if (getSelectedAnswerFromList("goal").isEmpty()) {
            Utilities.showToast(getApplicationContext(), "Please specify your goal.");
        } else if (getSelectedAnswerFromList("needed_for").isEmpty()) {
            Utilities.showToast(getApplicationContext(), "Please select your number of people.");
        } else if (getSelectedAnswerFromList("age").isEmpty()) {
            Utilities.showToast(getApplicationContext(), "Please select your age.");
        } else if (getSelectedAnswerFromList("time_slot").isEmpty()) {
            Utilities.showToast(getApplicationContext(), "Please select your time slot.");
        } else if (getSelectedAnswerFromList("session").isEmpty()) {
            Utilities.showToast(getApplicationContext(), "Please select your fitness session.");
        } else if (getSelectedAnswerFromList("budget").isEmpty()) {
            Utilities.showToast(getApplicationContext(), "Please select your estimated budget.");
        } else if (getSelectedAnswerFromList("start_from").isEmpty()) {
            Utilities.showToast(getApplicationContext(), "Please tell, how soon would you like to start.");
        } else if (getStartDate() == null) {
            Utilities.showToast(getApplicationContext(), "Please select a date for start a session.");
        } else if (getMobileNumber().length() < 10) {
            Utilities.showToast(getApplicationContext(), "Please enter correct mobile number.");
        } else if (getLocality().isEmpty()) {
            Utilities.showToast(getApplicationContext(), "Choose a locality.");
        } else {
            requestQueryToServer();
        }
    }

    private void requestQueryToServer() {
        post_url_fq = "https://engine.service.example/fitness/partner";

        // Builds the form body from preferences, the mobile field, each step's answer, the trial
        // date and the locality. Only the locality goes through Uri.encode. Time slots are sent
        // comma-joined, and subtype is always "Fitness Trainer".
        post_value_fq = "player_id=" + pref.getUserId() +
                "&player_name=" + pref.getUserName() +
                "&player_mobile=" + getMobileNumber() +
                "&subtype=Fitness Trainer" +
                "&goal=" + getSelectedAnswerFromList("goal") +
                "&needed_for=" + getSelectedAnswerFromList("needed_for") +
                "&age=" + getSelectedAnswerFromList("age") +
                "&time_slot=" + getSelectedAnswerFromList("time_slot") +
                "&sessions=" + getSelectedAnswerFromList("session") +
                "&budget=" + getSelectedAnswerFromList("budget") +
                "&start_from=" + getSelectedAnswerFromList("start_from") +
                "&trial_date=" + (getStartDate() == null ? "" : Utilities.getOnlyrDateFormate(getStartDate())) +
                "&locality=" + Uri.encode(getLocality());

        Log.d(TAG, post_url_fq);
        Log.d(TAG, post_value_fq);
        // The request runs on a background thread. The UI reacts only in onPostExecute.
        new fitnessQuerySendToSever().execute();
    }

    /**
     * Maps each question key to its step's answer list. Every key except time_slot yields a single
     * answer, and an unknown key yields an empty string.
     */
    private String getSelectedAnswerFromList(String key) {
        String selectedAnswer = "";
        if (key.equalsIgnoreCase("goal")) {
            selectedAnswer = getAnswerName(ansSelectedList2);
        } else if (key.equalsIgnoreCase("needed_for")) {
            selectedAnswer = getAnswerName(ansSelectedList3);
        } else if (key.equalsIgnoreCase("age")) {
            selectedAnswer = getAnswerName(ansSelectedList4);
        } else if (key.equalsIgnoreCase("time_slot")) {
            selectedAnswer = getAnswerNameSlot(ansSelectedList5);
        } else if (key.equalsIgnoreCase("session")) {
            selectedAnswer = getAnswerName(ansSelectedList6);
        } else if (key.equalsIgnoreCase("budget")) {
            selectedAnswer = getAnswerName(ansSelectedList7);
        } else if (key.equalsIgnoreCase("start_from")) {
            selectedAnswer = getAnswerName(ansSelectedList8);
        }
        return selectedAnswer;
    }

    /**
     * Returns the text of the first checked answer, or an empty string when none is checked. An
     * empty result is what the validators treat as unanswered.
     */
    private String getAnswerName(ArrayList<AnswerSelectionModel> ansSelectedList) {
        String answerName = "";
        for (AnswerSelectionModel model : ansSelectedList) {
            if (model.isCheckedAnswer()) {
                answerName = model.getSelectedAnswer();
                break;
            }
        }
        return answerName;
    }

    /**
     * Joins every checked slot with commas in list order. For example, checked "A" and "C" out of
     * A, B, C give "A,C", and no checks give an empty string.
     */
    private String getAnswerNameSlot(ArrayList<AnswerSelectionModel> ansSelectedList) {
        StringBuilder slotName = new StringBuilder();
        for (int i = 0; i < ansSelectedList.size(); i++) {
            if (ansSelectedList.get(i).isCheckedAnswer()) {
                if (slotName.length() == 0) {
                    slotName = new StringBuilder(ansSelectedList.get(i).getSelectedAnswer());
                } else {
                    slotName.append(",").append(ansSelectedList.get(i).getSelectedAnswer());
                }
            }
        }
        return slotName.toString();
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    /**
     * Returns the raw text with no trimming, so spaces count toward the 10-character length check.
     */
    private String getMobileNumber() {
        return mobile_et.getText().toString();
    }

    private String getLocality() {
        return locality_tv.getText().toString();
    }

    /**
     * Submits the prepared form on a background thread, showing the progress dialog for the
     * duration. Results pass through the jsonObj_fq field.
     */
    public class fitnessQuerySendToSever extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.show();
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                WSMain webservice = new WSMain();
                // Any exception is swallowed, which leaves jsonObj_fq as it was. onPostExecute
                // then shows no message when it is null.
                jsonObj_fq = webservice.getJsonObjectViaPostCall(post_value_fq, post_url_fq);
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                progress.dismiss();
                if (jsonObj_fq != null) {
                    // Only a "success" value equal to "1", ignoring case, counts. Any other reply
                    // just dismisses the dialog and leaves the user on step 10's screen.
                    if (jsonObj_fq.getString("success").equalsIgnoreCase("1")) {
                        Utilities.showToast(FitnessQuestionsActivity.this, "Fitness Query Submitted Successfully.");
                        // currentStep is already 11 at this point, so this shows the confirmation
                        // screen.
                        updateSelectionUi(currentStep);
                        AddAnalytics.addFireBaseAppsFlyerEvent(FitnessQuestionsActivity.this, "Enquiry_fitnesstrainer", "");
                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    location();
                } else {
                    Toast.makeText(getApplicationContext(), "Permission denied, please grant the permission", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    /**
     * From API 23 on, a runtime request is made only when neither fine nor coarse location is
     * granted. Both branches request fine location, and location() then runs from
     * onRequestPermissionsResult. Older API levels go straight to location().
     */
    private void getCurrentLocation() {
        if (Build.VERSION.SDK_INT >= 23) {

            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.ACCESS_FINE_LOCATION)) {


                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            PERMISSION_REQUEST_CODE);

                } else {

                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            PERMISSION_REQUEST_CODE);
                }
            } else {
                location();
            }

        } else {
            location();
        }
    }

    public void location() {
        // Reads the coordinates from GPSTracker, then starts reverse geocoding, whose result
        // arrives later in GeocoderHandler. If location cannot be read, a settings alert is shown
        // instead.
        GPSTracker gps = new GPSTracker(this);
        if (gps.canGetLocation()) {
            try {
                Lat = gps.getLatitude();
                Lng = gps.getLongitude();
                LocationAddress locationAddress = new LocationAddress();
                locationAddress.getAddressFromLocation(Lat, Lng, getApplicationContext(), new GeocoderHandler());
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            gps.showSettingsAlert();
        }
    }

    /**
     * Receives the reverse-geocoding result on the main thread. It reads the "address" string only
     * when message.what is 1.
     */
    private class GeocoderHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            String locationAddress = null;
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    locationAddress = bundle.getString("address");
                    break;
                default:
                    locationAddress = null;
            }
            // Keeps only the text after the last colon, splits it on newlines and joins the first
            // three pieces with no separator. For example, "Address:\nL1\nL2\nL3" gives the pieces
            // "", "L1", "L2", so the label becomes "L1L2".
            String mDisplayAddressFallBack = locationAddress.substring(locationAddress.lastIndexOf(":") + 1);
            StringBuilder mDisplayAddress2 = new StringBuilder();
            String linesArray[] = mDisplayAddressFallBack.split("\n");
            for (int i = 0; i < linesArray.length; i++) {
                if (i < 3) {
                    mDisplayAddress2.append(linesArray[i]);
                }
            }

            // The detection spinner started in onClick is hidden here, whether or not an address
            // was found.
            progressBarLocation.setVisibility(View.GONE);
            if (mDisplayAddress2.toString().contains("Unable to get address")) {
                Toast.makeText(getApplicationContext(), "Try again to detect your location!", Toast.LENGTH_SHORT).show();
            } else {
                // Replaces the text " null" with a single space, so the word null does not show in
                // the label.
                mDisplayAddress2 = new StringBuilder(mDisplayAddress2.toString().replace(" null", " "));
                locality_tv.setText(mDisplayAddress2.toString());
            }
        }
    }
}
