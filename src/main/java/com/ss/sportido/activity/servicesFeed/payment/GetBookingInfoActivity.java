/*
 * Collects a user's name, mobile and email before a booking, and picks its path from the "Type"
 * intent extra: an event join, a pass, a group payment, editing user details only, or the default
 * package booking built from a PaymentModel. On Next, onClick checks mobile and email, copies the
 * form into the chosen model, and then either posts to the server through one of the two inner
 * AsyncTask classes or starts a checkout screen for a result. The inner tasks and the activity
 * share fields: request URL and body strings are built in onPreExecute, the response JSON is
 * stored by doInBackground, and onPostExecute reads it on the main thread. initElements must fill
 * paymentModel, eventModel or groupPaymentModel before a Next click uses them. Checkout and dialog
 * screens answer through onActivityResult, which hands a result code 1 "Ok" or a cancel back to
 * this screen's caller and finishes.
 */
package com.ss.sportido.activity.servicesFeed.payment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ss.sportido.R;
import com.ss.sportido.activity.dialogActivity.AfterPaymentDialogActivity;
import com.ss.sportido.activity.eventsFeed.PaidEvent.SportidoCheckoutActivity;
import com.ss.sportido.activity.joinFeed.GroupCheckoutActivity;
import com.ss.sportido.activity.joinFeed.GroupPaymentModel;
import com.ss.sportido.activity.servicesFeed.slotData.SlotInventoryModel;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.constants.AppConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.EventModel;
import com.ss.sportido.models.PackageModel;
import com.ss.sportido.models.PaymentModel;
import com.ss.sportido.models.ProviderSlotModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.EmailValidator;
import com.ss.sportido.utilities.Utilities;
import com.ss.sportido.utilities.runnable.ConcurrentExecutor;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click, seek bar and key listener, so onClick and onKey tell the source
 * view apart by comparing ids or references with the fields bound in initElements.
 */
public class GetBookingInfoActivity extends Activity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, View.OnKeyListener {

    private static String TAG = GetBookingInfoActivity.class.getSimpleName();
    private Context mContext;
    /**
     * Busy dialog created in initElements and shown while either network task runs; onPostExecute
     * of each task dismisses it.
     */
    private ProgressDialog progress;

    private EditText mobileEt, emailEt, nameEt;
    private UserPreferences pref;
    private ImageButton calender_btn;
    private TextView personCountTv, next_tv, date_tv;
    private EmailValidator validator;
    private SeekBar seekBar1;
    /**
     * Built on the main thread in generateUserTicket.onPreExecute and read by doInBackground on
     * the executor thread.
     */
    private String post_url_user_ticket, post_value_user_ticket;
    /**
     * Assigned only when the ticket POST returns without throwing; onPostExecute treats null as a
     * failure.
     */
    private JSONObject jsonObj_ticket_result;
    private String post_url_event_details, post_value_event_details;
    private JSONObject jsonObj_event_details;
    private RelativeLayout date_rl;
    private Date startDate;
    private ImageView img_decrease_team1, img_increase_team1, img_decrease_team2, img_increase_team2;
    private LinearLayout people_ll;
    private LinearLayout ll_team_1, ll_team_2;
    private TextView tv_skill_team1, tv_skill_team2;
    private EditText et_name_team1, et_name_team2;
    private ImageView close_img;
    private RelativeLayout time_rl;
    private TextView tv_about_team_head;
    private LinearLayout ll_host_question;
    private TextView tv_host_question;
    private EditText et_host_answer;
    /**
     * Set only for the GROUP_PAYMENT and GROUP_PAYMENT_USER types. updateUserDetails consults it
     * only when paymentModel is null.
     */
    private GroupPaymentModel groupPaymentModel;

    /**
     * Posts the contact details, provider, service and package names and booking date as a
     * form-encoded body to create a ticket. It reads packageModel, which only the default branch
     * of initElements sets. On success, a non-partner provider leads to the after-payment dialog;
     * a partner provider only logs, because goForCheckoutWithTicket has already opened checkout.
     */
    public class generateUserTicket extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            post_url_user_ticket = "https://api.example/create/ticket";
            // Each value goes through encodeParam, so a name such as "A & B" is sent as "A+%26+B"
            // and cannot split the body into extra fields.
            post_value_user_ticket = "name=" + encodeParam(getName()) + "&mobile=" + encodeParam(getMobile()) + "&email=" + encodeParam(getEmail()) + "&player_id=" + encodeParam(pref.getUserId()) + "&provider_name=" + encodeParam(packageModel.getPkg_provider_model().getProvider_name()) + "&service_name=" + encodeParam(packageModel.getPkg_provider_model().getProvider_service_name()) + "&package_name=" + encodeParam(packageModel.getPkg_name()) + "&book_date=" + encodeParam(getBookingDate());
            Log.d(TAG, post_url_user_ticket);
            Log.d(TAG, post_value_user_ticket);
            // Shown before the request starts; both outcomes of onPostExecute dismiss it.
            progress.show();
        }
        @Override
        protected Void doInBackground(String... args) {
            try {
                WSMain jParser = new WSMain();
                // Failures are only logged here; success or failure is decided in onPostExecute
                // from the stored JSON.
                jsonObj_ticket_result = jParser.getJsonObjectViaPostCall(post_value_user_ticket, post_url_user_ticket);
            } catch (Exception e) {
                Log.e(TAG, "Ticket request failed", e);
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void args) {
            super.onPostExecute(args);
            try {
                Log.d(TAG, String.valueOf(jsonObj_ticket_result));
                if(progress!=null)
                    progress.dismiss();
                // Success means the "success" key holds "1", compared ignoring case. If the key is
                // missing, getString throws JSONException and the catch below shows the same toast
                // as a failure.
                if (jsonObj_ticket_result != null && jsonObj_ticket_result.getString("success").equalsIgnoreCase("1")) {
                    // Providers flagged "0" are not partners and get no in-app checkout here, so a
                    // created ticket goes straight to the success dialog through CallAlertMessage.
                    if(paymentModel.getPackageModel().getPkg_provider_model().getProvider_isPartner().equalsIgnoreCase("0")) {
                        progress.dismiss();
                        CallAlertMessage("Success");
                    }
                    else
                        Log.d(TAG,"Ticket Generated Successfully");
                } else {
                    Utilities.showToast(mContext, "Unable to create ticket, please try again");
                }
            } catch (Exception e) {
                Log.e(TAG, "Ticket response failed", e);
                Utilities.showToast(mContext, "Unable to create ticket, please try again");
            }
        }
    }
    /**
     * Sends the joinee's contact details, host answer and event id as a JSON body. After success,
     * a paid event (split cost above zero) continues to checkout through goForGameCheckout; a free
     * event returns result 1 "Ok" to the caller.
     */
    public class setEventJoineeDetails extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            post_url_event_details = "https://api.example/v4/event/joinee/details";
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("joinee_id", pref.getUserId());
                jsonObject.put("joinee_name",getName());
                jsonObject.put("joinee_mobile",getMobile());
                jsonObject.put("joinee_email",getEmail());
                jsonObject.put("joinee_answer",eventModel.getEvent_question_answer());
                jsonObject.put("event_id", eventModel.getEvent_id());
                // The split cost decides the joinee state: "150.0" is paid and sends is_active
                // "0", while "0" is free and sends "1". onPostExecute repeats the same test to
                // choose between checkout and finishing.
                if (Double.parseDouble(eventModel.getEvent_split_cost())>0){
                    jsonObject.put("is_active","0");
                }else {
                    jsonObject.put("is_active","1");
                }
            }catch (JSONException e){
                e.printStackTrace();
            }
            // The object's string form is the raw request body for the JSON-format POST.
            post_value_event_details = String.valueOf(jsonObject);
            Log.d(TAG, post_url_event_details);
            Log.d(TAG, post_value_event_details);
            progress.show();
        }
        @Override
        protected Void doInBackground(String... args) {
            try {
                WSMain jParser = new WSMain();
                // Unlike the ticket task, which sends form-encoded pairs, this call sends the body
                // as JSON.
                jsonObj_event_details = jParser.getJsonObjectViaPostCallViaJsonFormat(post_value_event_details, post_url_event_details);
            } catch (Exception e) {
                Log.e(TAG, "Joinee details request failed", e);
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void args) {
            super.onPostExecute(args);
            try {
                Log.d(TAG, String.valueOf(jsonObj_event_details));
                if(progress!=null)
                    progress.dismiss();
                if (jsonObj_event_details!=null&&jsonObj_event_details.getString("success").equalsIgnoreCase("1")){
                    if (Double.parseDouble(eventModel.getEvent_split_cost())>0){
                        // goForGameCheckout returns without feedback if name, mobile or email is
                        // empty. onClick checks only mobile and email, so an empty name stops the
                        // flow here.
                        goForGameCheckout();
                    }else {
                        Intent intent = new Intent();
                        intent.putExtra("Result","Ok");
                        // Result code 1 with Result "Ok" is the same success signal that
                        // onActivityResult relays from the checkout screens.
                        setResult(1,intent);
                        finish();
                    }

                } else {
                    Utilities.showToast(mContext, "Unable to join, please try again");
                }
            } catch (Exception e) {
                Log.e(TAG, "Joinee details response failed", e);
                Utilities.showToast(mContext, "Unable to join, please try again");
            }
        }
    }

    /**
     * Comes from the "PaymentModel" extra in most paths; goForGameCheckout replaces it with a new
     * model built around the event.
     */
    private PaymentModel paymentModel;
    private Calendar calendar;
    /**
     * Locale medium date style, used only for the text shown in update.
     */
    private DateFormat dateFormat;
    /**
     * Taken from paymentModel.getPay_for_date in the default branch and sent as book_date in the
     * ticket request.
     */
    private String BookingDate = null;
    /**
     * Request code for AfterPaymentDialogActivity, matched in onActivityResult.
     */
    private static int AlertResult = 901;
    /**
     * Team skill levels stay in 1..4; onClick wraps past either end and updateSkillLevel turns the
     * number into a label.
     */
    private int skill_team1 = 1;
    private int skill_team2 = 1;
    private PackageModel packageModel;
    /**
     * Shared request code for NewCheckoutActivity and GroupCheckoutActivity, so onActivityResult
     * handles both the same way.
     */
    private int RequestForBooking = 191;

    /**
     * Value of the "Type" extra. Null selects the default package booking, which is also the only
     * case that reads the per-person charge flag.
     */
    private String CallType = null;
    private EventModel eventModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; Android rejects the request
        // once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_get_booking_info);
        initElements();
    }

    /**
     * Binds views, prefills contact fields from UserPreferences, then branches on the Type extra.
     * Some branches call a checkout method at once, so a fully prefilled form can skip the user's
     * Next tap.
     */
    private void initElements() {

        mContext = this;
        pref = new UserPreferences(this);
        validator = new EmailValidator();

        Utilities.ChangeStatusBar(this);
        calendar = Calendar.getInstance();
        dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());

        // Dismissed right after creation so it stays hidden until a task shows it.
        progress = CustomProgressBar.createProgressDialog(this);
        progress.dismiss();

        calender_btn = (ImageButton) findViewById(R.id.date_btn);
        close_img = (ImageView) findViewById(R.id.close_img);
        mobileEt = (EditText) findViewById(R.id.mobile_et);
        mobileEt.setOnClickListener(this);
        mobileEt.setOnKeyListener(this);
        nameEt = (EditText) findViewById(R.id.name_et);
        nameEt.setOnClickListener(this);
        emailEt = (EditText) findViewById(R.id.email_et);
        emailEt.setOnClickListener(this);
        emailEt.setOnKeyListener(this);
        personCountTv = (TextView) findViewById(R.id.count_txt);
        date_tv = (TextView) findViewById(R.id.date_txt);
        date_rl = (RelativeLayout) findViewById(R.id.date_rl);

        people_ll = (LinearLayout) findViewById(R.id.people_ll);
        ll_team_1 = (LinearLayout) findViewById(R.id.ll_team_1);
        ll_team_2 = (LinearLayout) findViewById(R.id.ll_team_2);

        et_name_team1 = (EditText) findViewById(R.id.et_name_team1);
        et_name_team2 = (EditText) findViewById(R.id.et_name_team2);

        tv_about_team_head = (TextView) findViewById(R.id.tv_about_team_head);
        tv_skill_team1 = (TextView) findViewById(R.id.tv_skill_team1);
        tv_skill_team2 = (TextView) findViewById(R.id.tv_skill_team2);

        img_decrease_team1 = (ImageView) findViewById(R.id.img_decrease_team1);
        img_decrease_team1.setOnClickListener(this);
        img_decrease_team2 = (ImageView) findViewById(R.id.img_decrease_team2);
        img_decrease_team2.setOnClickListener(this);

        img_increase_team1 = (ImageView) findViewById(R.id.img_increase_team1);
        img_increase_team1.setOnClickListener(this);
        img_increase_team2 = (ImageView) findViewById(R.id.img_increase_team2);
        img_increase_team2.setOnClickListener(this);

        seekBar1 = (SeekBar) findViewById(R.id.count_seekBar);
        seekBar1.setOnSeekBarChangeListener(this);
        ll_host_question = (LinearLayout) findViewById(R.id.ll_host_question);
        tv_host_question = (TextView) findViewById(R.id.tv_host_question);
        et_host_answer = (EditText) findViewById(R.id.et_host_answer);

        next_tv = (TextView) findViewById(R.id.next_tv);

        personCountTv.setOnClickListener(this);

        calender_btn.setOnClickListener(this);
        date_tv.setOnClickListener(this);
        date_rl.setOnClickListener(this);
        close_img.setOnClickListener(this);
        next_tv.setOnClickListener(this);

        // Addresses containing "@facebook.com" are not prefilled, so the user must type an address
        // before the email check in onClick passes.
        if (pref.getUserEmail()!=null && !pref.getUserEmail().contains("@facebook.com")) {
            emailEt.setText(pref.getUserEmail());
        }
        // The primary mobile is used first. The alternate number, which goForCheckoutWithTicket
        // stores when the primary is empty, is the fallback.
        if(!pref.getUserMobile().isEmpty()) {
            mobileEt.setText(pref.getUserMobile());
        }
        else if(!pref.getUserAlternateMobile().isEmpty()){
            mobileEt.setText(pref.getUserAlternateMobile());
        }
        if(!pref.getUserName().isEmpty())
            nameEt.setText(pref.getUserName());

        // The whole branch sits in one try; any exception is printed and leaves the form as far as
        // it had been set up.
        try {

            CallType = getIntent().getStringExtra("Type");
            // Event join: the host question row appears only when the event has a non-empty custom
            // question, and onClick then requires an answer.
            if(CallType!=null && CallType.equalsIgnoreCase("GAME_BOOKING")){
                eventModel = (EventModel) getIntent().getSerializableExtra("EventModel");
                tv_about_team_head.setVisibility(View.VISIBLE);
                tv_about_team_head.setText(mContext.getString(R.string.your_contact_info));
                if (eventModel.getEvent_custom_question()!=null&&!eventModel.getEvent_custom_question().isEmpty()){
                    ll_host_question.setVisibility(View.VISIBLE);
                    tv_host_question.setText(eventModel.getEvent_custom_question());
                }
            }else if(CallType!=null && CallType.equalsIgnoreCase(AppConstants.PASS_MODEL)){
                paymentModel = (PaymentModel) getIntent().getSerializableExtra("PaymentModel");
                tv_about_team_head.setVisibility(View.VISIBLE);
                tv_about_team_head.setText(mContext.getString(R.string.your_contact_info));
                people_ll.setVisibility(View.GONE);
                goForCheckoutWithoutTicket();
            }

            else if(CallType!=null && CallType.equalsIgnoreCase("GROUP_PAYMENT")){
                groupPaymentModel = (GroupPaymentModel) getIntent().getSerializableExtra("GROUP_PAYMENT");
                tv_about_team_head.setVisibility(View.VISIBLE);
                tv_about_team_head.setText(mContext.getString(R.string.your_contact_info));
                people_ll.setVisibility(View.GONE);
                goForGroupPackageBuy();
            }
            else if(CallType!=null && CallType.equalsIgnoreCase("GROUP_PAYMENT_USER")){
                groupPaymentModel = (GroupPaymentModel) getIntent().getSerializableExtra("GROUP_PAYMENT");
                tv_about_team_head.setVisibility(View.VISIBLE);
                tv_about_team_head.setText(mContext.getString(R.string.your_contact_info));
                people_ll.setVisibility(View.GONE);

            }
            else {
                paymentModel = (PaymentModel) getIntent().getSerializableExtra("PaymentModel");

                packageModel = paymentModel.getPackageModel();
                setBookingDate(paymentModel.getPay_for_date());

                // Price type "3" is a team booking. The team rows follow which of the first slot's
                // inventory entries are selected.
                if(packageModel.getPkg_price_type().equalsIgnoreCase("3")) {
                    tv_about_team_head.setVisibility(View.VISIBLE);
                    tv_about_team_head.setText(mContext.getString(R.string.about_your_team));
                    people_ll.setVisibility(View.GONE);

                    try {
                        if(paymentModel.getPay_slotModelList().get(0)!=null)
                            if(paymentModel.getPay_slotModelList().get(0).getInventoryList().size() == 2){
                        if(paymentModel.getPay_slotModelList().get(0).getInventoryList().get(0).getSelected() && paymentModel.getPay_slotModelList().get(0).getInventoryList().get(1).getSelected()){
                            ll_team_1.setVisibility(View.VISIBLE);
                            ll_team_2.setVisibility(View.VISIBLE);
                        }
                        if(paymentModel.getPay_slotModelList().get(0).getInventoryList().get(0).getSelected()){
                            ll_team_1.setVisibility(View.VISIBLE);
                        }
                        if(paymentModel.getPay_slotModelList().get(0).getInventoryList().get(1).getSelected()){
                            ll_team_2.setVisibility(View.VISIBLE);
                        }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    // "UserModel" only collects contact details, so it hides the team heading and
                    // both team rows shown above.
                    if(CallType!=null && CallType.equalsIgnoreCase("UserModel")){
                        tv_about_team_head.setVisibility(View.GONE);
                        ll_team_1.setVisibility(View.GONE);
                        ll_team_2.setVisibility(View.GONE);

                    }


                }else if (paymentModel.getPackageModel().getPkg_is_charge_per_person() != null && CallType==null) {
                    tv_about_team_head.setVisibility(View.VISIBLE);
                    tv_about_team_head.setText(mContext.getString(R.string.your_contact_info));
                    if (paymentModel.getPackageModel().getPkg_is_charge_per_person().equalsIgnoreCase("0")) {
                        people_ll.setVisibility(View.GONE);
                        goForCheckoutWithoutTicket();
                    } else {
                        if (paymentModel.getPackageModel().getPkg_is_person_max() != null) {
                            seekBar1.setMax(Integer.parseInt(paymentModel.getPackageModel().getPkg_is_person_max()));
                            people_ll.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // Non-partner providers and reschedules (an old payment model is present) never
                // show the person picker, whatever was set above.
                if (paymentModel.getPackageModel().getPkg_provider_model().getProvider_isPartner().equalsIgnoreCase("0") ||
                        paymentModel.getOldPayModelForReschedule()!=null) {
                    people_ll.setVisibility(View.GONE);
                }

                // Analytics event for opening the form, keyed by player, service, provider,
                // package and booking date.
                AddAnalytics.addFireBaseAppsFlyerEvent(mContext,"V3_Viewed_booking_form",
                        new HashMap<String, Object>() {{
                            put("player_id", pref.getUserId());
                            put("service_id", packageModel.getPkg_provider_model().getProvider_service_id());
                            put("provider_id", packageModel.getPkg_provider_model().getProvider_id());
                            put("subtype", packageModel.getPkg_provider_model().getProvider_subtype());
                            put("is_partner", packageModel.getPkg_provider_model().getProvider_isPartner());
                            put("package_id", packageModel.getPkg_id());
                            put("package_price_type", packageModel.getPkg_price_type());
                            put("date", paymentModel.getPay_for_date());

                        }});
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * Dispatches on the view id. The skill buttons cycle through 1..4: increasing from 4 goes to
     * 1, and decreasing from 1 goes to 4.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == emailEt.getId()) {
            emailEt.setCursorVisible(true);
        } else if (v.getId() == mobileEt.getId()) {
            mobileEt.setCursorVisible(true);
        } else if (v.getId() == close_img.getId()) {
            finish();
        }else if(v.getId() == img_increase_team1.getId()) {
            if(skill_team1 < 4)
                skill_team1+=1;
            else
                skill_team1 = 1;
            updateSkillLevel(skill_team1, tv_skill_team1);
        }else if(v.getId() == img_decrease_team1.getId()) {
            if(skill_team1 > 1)
                skill_team1-=1;
            else
                skill_team1 = 4;
            updateSkillLevel(skill_team1, tv_skill_team1);
        }else if(v.getId() == img_increase_team2.getId()) {
            if(skill_team2 < 4)
                skill_team2+=1;
            else
                skill_team2 = 1;
            updateSkillLevel(skill_team2, tv_skill_team2);
        }else if(v.getId() == img_decrease_team2.getId()) {
            if(skill_team2 > 1)
                skill_team2-=1;
            else
                skill_team2 = 4;
            updateSkillLevel(skill_team2, tv_skill_team2);
        }else if(v.getId() == next_tv.getId()) {

            // The rule is only a length of at least ten and no '+': "+919876543210" is rejected,
            // while "98765432101" is accepted.
            if(getMobile().isEmpty() || getMobile().length()<10 || getMobile().contains("+")  ){
                Utilities.showToast(mContext,"Enter only 10 digit mobile number");
            }
            else if(!validator.validate(getEmail())) {
                Utilities.showToast(mContext,"Enter valid email");
            }
            else {

                // Type-specific branches come first; the later branches are for the default
                // package booking and dereference paymentModel and its package.
                if (CallType != null && CallType.equalsIgnoreCase("UserModel")) {

                    updateUserDetails();
                } else if (CallType != null && CallType.equalsIgnoreCase("GROUP_PAYMENT_USER")) {
                    updateUserDetails();
                }else if (CallType != null && CallType.equalsIgnoreCase("GAME_BOOKING")){
                    if (eventModel.getEvent_custom_question()!=null && !eventModel.getEvent_custom_question().isEmpty()) {
                        if (getHostQuestionAnswer().isEmpty()) {
                            Utilities.showToast(mContext, "Please answer the question asked by host...");
                        } else {
                            eventModel.setEvent_question_answer(getHostQuestionAnswer());
                            setEventJoineeDetails json = new setEventJoineeDetails();
                            json.executeOnExecutor(ConcurrentExecutor.getExecutor());
                        }
                    }else {
                        eventModel.setEvent_question_answer("");
                        setEventJoineeDetails json = new setEventJoineeDetails();
                        json.executeOnExecutor(ConcurrentExecutor.getExecutor());
                    }
                }
                else if(CallType!=null && CallType.equalsIgnoreCase("GROUP_PAYMENT") && groupPaymentModel != null) {
                    goForGroupPackageBuy();
                }

                else if (paymentModel.getPackageModel() != null && paymentModel.getPackageModel().getPkg_id() == null) {
                    generateUserTicket json = new generateUserTicket();
                    json.executeOnExecutor(ConcurrentExecutor.getExecutor());
                } else if (paymentModel.getPassLandingModel() != null) {

                    goForCheckoutWithoutTicket();
                } else {
                    // A visible team row must have a name. isShown is true only when the row and
                    // all its ancestors are visible.
                    if(ll_team_1.isShown() && getTeam1Name().isEmpty()) {
                        Utilities.showToast(mContext,"Please enter your team name");
                    }
                    else if(ll_team_2.isShown() && getTeam2Name().isEmpty()) {
                        Utilities.showToast(mContext,"Please enter your team name");
                    } else {
                        goForCheckoutWithTicket();
                    }
                }
            }
        }
    }

    /**
     * Builds a new PaymentModel for the event with a person count of 1 and opens the event
     * checkout under request code 972, which onActivityResult handles.
     */
    private void goForGameCheckout(){
        if(getName().isEmpty()){
            return;
        }
        if(getMobile().isEmpty()){
            return;
        }
        if(getEmail().isEmpty()){
            return;
        }
        paymentModel = new PaymentModel();
        paymentModel.setPay_user_mobile(getMobile());
        paymentModel.setPay_user_email(getEmail());
        paymentModel.setPay_user_name(getName());
        paymentModel.setPay_person_count("1");
        paymentModel.setPay_event_model(eventModel);
        Intent intent = new Intent(this, SportidoCheckoutActivity.class);
        intent.putExtra("PaymentModel", paymentModel);
        startActivityForResult(intent, 972);
    }

    /**
     * Labels skill levels 1 to 4, with 0 also shown as Beginner; any other value leaves the text
     * unchanged.
     */
    private void updateSkillLevel(int skill_level, TextView tv_skill) {
        if (skill_level == 0 || skill_level == 1) {
            tv_skill.setText("Beginner");
        } else if(skill_level == 2) {
            tv_skill.setText("Intermediate");
        }else if(skill_level == 3) {
            tv_skill.setText("Advanced");
        }else if(skill_level == 4) {
            tv_skill.setText("Pro");
        }
    }

    /**
     * Counts the inventory entries marked selected; an empty list gives 0.
     */
    private int getSelectionCount(ArrayList<SlotInventoryModel> slotInventoryModels) {
        int count = 0;
        for(SlotInventoryModel i : slotInventoryModels){
            if(i.getSelected()){
                count+=1;
            }
        }
        return count;
    }

    public String getTeam1Name() {
        return et_name_team1.getText().toString();
    }
    public String getTeam2Name() {
        return et_name_team2.getText().toString();
    }

    public String getHostQuestionAnswer() {
        return et_host_answer.getText().toString().trim();
    }

    /**
     * Writes the contact fields into whichever model exists, paymentModel first, and returns it as
     * RESULT_OK under the extra key the caller used. If neither model is set, it finishes without
     * setting a result, so the caller receives RESULT_CANCELED.
     */
    private void updateUserDetails() {
        if(paymentModel!=null){
            paymentModel.setPay_user_mobile(getMobile());
            paymentModel.setPay_user_email(getEmail());
            paymentModel.setPay_user_name(getName());

            Intent intent = new Intent();
            intent.putExtra("PaymentModel",paymentModel);
            setResult(RESULT_OK,intent);
        }else if(groupPaymentModel!=null){
            groupPaymentModel.setUserMobile(getMobile());
            groupPaymentModel.setUserEmail(getEmail());
            groupPaymentModel.setUserName(getName());

            Intent intent = new Intent();
            intent.putExtra("GROUP_PAYMENT",groupPaymentModel);
            setResult(RESULT_OK,intent);
        }


        finish();
    }

    /**
     * Called from initElements and from onClick. The silent returns on empty fields let the
     * startup call wait for input instead of opening checkout with a blank contact.
     */
    private void goForCheckoutWithoutTicket() {
        if (getName().isEmpty()) {
            return;
        }
        if (getMobile().isEmpty()) {
            return;
        }
        if (getEmail().isEmpty()) {
            return;
        }

        paymentModel.setPay_user_mobile(getMobile());
        paymentModel.setPay_user_email(getEmail());
        paymentModel.setPay_user_name(getName());
        paymentModel.setPay_person_count(String.valueOf(getSeekBarProgress()));
        // Partner providers ("1") pass the provider image along; it is read from the packageModel
        // field, not from paymentModel.
        if(paymentModel.getPackageModel() != null && paymentModel.getPackageModel().getPkg_provider_model().getProvider_isPartner().equalsIgnoreCase("1")) {
            paymentModel.setPay_service_image(packageModel.getPkg_provider_model().getProvider_image());
        }

        Intent intent = new Intent(this, NewCheckoutActivity.class);
        intent.putExtra("PaymentModel", paymentModel);
        startActivityForResult(intent, RequestForBooking);


        // The submitted-form analytics event is sent only for payments tied to a package.
        if(paymentModel.getPackageModel() != null){
            AddAnalytics.addFireBaseAppsFlyerEvent(mContext,"V3_Submitted_booking_form",
                    new HashMap<String, Object>() {{
                        put("player_id", pref.getUserId());
                        put("service_id", packageModel.getPkg_provider_model().getProvider_service_id());
                        put("provider_id", packageModel.getPkg_provider_model().getProvider_id());
                        put("subtype", packageModel.getPkg_provider_model().getProvider_subtype());
                        put("is_partner", packageModel.getPkg_provider_model().getProvider_isPartner());
                        put("package_id", packageModel.getPkg_id());
                        put("package_price_type", packageModel.getPkg_price_type());
                        put("date", paymentModel.getPay_for_date());

                    }});
        }
    }

    /**
     * Unlike the other checkout paths, this one also saves the contact details in UserPreferences,
     * so later forms prefill with them, before opening group checkout.
     */
    private void goForGroupPackageBuy() {
        if (getName().isEmpty()) {
            return;
        }
        if (getMobile().isEmpty()) {
            return;
        }
        if (getEmail().isEmpty()) {
            return;
        }

        pref.setUserMobile(getMobile());
        pref.setUserEmail(getEmail());
        pref.setUserName(getName());
        groupPaymentModel.setUserMobile(getMobile());
        groupPaymentModel.setUserEmail(getEmail());
        groupPaymentModel.setUserName(getName());
        Intent intent = new Intent(this, GroupCheckoutActivity.class);
        intent.putExtra("GROUP_PAYMENT",groupPaymentModel);
        startActivityForResult(intent,RequestForBooking);
    }

    /**
     * Order matters here. The ticket task starts before the team names are written, but
     * executeOnExecutor runs onPreExecute synchronously, so the ticket body is already fixed. The
     * checkout intent is built after updateTeamName, so it carries the names.
     */
    private void goForCheckoutWithTicket() {

        // With no primary mobile on file, the entered number is kept as the alternate so
        // initElements can prefill it next time.
        if(pref.getUserMobile().isEmpty())
            pref.setUserAlternateMobile(getMobile());

        paymentModel.setPay_user_mobile(getMobile());
        paymentModel.setPay_user_email(getEmail());
        paymentModel.setPay_user_name(getName());
        paymentModel.setPay_person_count(String.valueOf(getSeekBarProgress()));

        generateUserTicket json = new generateUserTicket();
        json.executeOnExecutor(ConcurrentExecutor.getExecutor());

        if(paymentModel.getPackageModel().getPkg_price_type().equalsIgnoreCase("3")){
            updateTeamName();
        }

        if(paymentModel.getPackageModel().getPkg_provider_model().getProvider_isPartner().equalsIgnoreCase("1")) {
            paymentModel.setPay_service_image(packageModel.getPkg_provider_model().getProvider_image());
            Intent intent = new Intent(this, NewCheckoutActivity.class);
            intent.putExtra("PaymentModel", paymentModel);
            startActivityForResult(intent, RequestForBooking);
        } else {
            // Non-partner bookings open no checkout here. The dialog stays up until the ticket
            // task's onPostExecute dismisses it and shows the success dialog.
            progress.show();
        }

        AddAnalytics.addFireBaseAppsFlyerEvent(mContext,"V3_Submitted_booking_form",
                new HashMap<String, Object>() {{
                    put("player_id", pref.getUserId());
                    put("service_id", packageModel.getPkg_provider_model().getProvider_service_id());
                    put("provider_id", packageModel.getPkg_provider_model().getProvider_id());
                    put("subtype", packageModel.getPkg_provider_model().getProvider_subtype());
                    put("is_partner", packageModel.getPkg_provider_model().getProvider_isPartner());
                    put("package_id", packageModel.getPkg_id());
                    put("package_price_type", packageModel.getPkg_price_type());
                    put("date", paymentModel.getPay_for_date());

                }});
    }

    /**
     * Rebuilds the first slot's inventory list. Selected entries get the matching team name and
     * skill; unselected entries are copied unchanged. Index 0 is paired with team 1, and every
     * later index reads entry 1, which fits the two-entry layout the team rows are built for.
     */
    private void updateTeamName() {
        if(paymentModel.getPay_slotModelList().get(0)!=null) {
            ArrayList<SlotInventoryModel> slotInventoryModels = new ArrayList<>();
            for(int i=0; i<paymentModel.getPay_slotModelList().get(0).getInventoryList().size(); i++) {
                if(i == 0) {
                    if(paymentModel.getPay_slotModelList().get(0).getInventoryList().get(0).getSelected()) {
                        SlotInventoryModel inventoryModel = paymentModel.getPay_slotModelList().get(0).getInventoryList().get(0);
                        inventoryModel.setTeam_name(getTeam1Name());
                        inventoryModel.setTeam_skill(String.valueOf(skill_team1));
                        slotInventoryModels.add(inventoryModel);
                    }else {
                        slotInventoryModels.add(paymentModel.getPay_slotModelList().get(0).getInventoryList().get(0));
                    }
                }
                else if(paymentModel.getPay_slotModelList().get(0).getInventoryList().get(1).getSelected()) {
                    SlotInventoryModel inventoryModel = paymentModel.getPay_slotModelList().get(0).getInventoryList().get(1);
                    inventoryModel.setTeam_name(getTeam2Name());
                    inventoryModel.setTeam_skill(String.valueOf(skill_team2));
                    slotInventoryModels.add(inventoryModel);
                } else{
                    slotInventoryModels.add(paymentModel.getPay_slotModelList().get(0).getInventoryList().get(1));
                }
            }

            // The rebuilt list replaces the slot's list on paymentModel, so the model passed to
            // checkout carries the team details.
            paymentModel.getPay_slotModelList().get(0).setInventoryList(slotInventoryModels);
        }
    }

    /**
     * For RequestForBooking and 972, a result code of 1 with "Ok" passes success on to this
     * screen's caller, and RESULT_CANCELED closes this form too. For AlertResult, only success is
     * passed on; other results leave the form open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RequestForBooking) {
            if (resultCode == 1) {
                if(data.getStringExtra("Result").equalsIgnoreCase("Ok")) {
                    Intent intent = new Intent();
                    intent.putExtra("Result","Ok");
                    setResult(1,intent);
                    finish();
                }
            } else if (resultCode == RESULT_CANCELED) {
                setResult(RESULT_CANCELED);
                finish();
            }
        }else if (requestCode == 972) {
            if (resultCode == 1) {
                if(data.getStringExtra("Result").equalsIgnoreCase("Ok")) {
                    Intent intent = new Intent();
                    intent.putExtra("Result","Ok");
                    setResult(1,intent);
                    finish();
                }
            } else if (resultCode == RESULT_CANCELED) {

                setResult(RESULT_CANCELED);
                finish();
            }
        }
        else if (requestCode == AlertResult) {
            if (resultCode == 1) {
                if (data.getStringExtra("Result").equalsIgnoreCase("Ok")) {
                    Intent intent = new Intent();
                    intent.putExtra("Result", "Ok");
                    setResult(1, intent);
                    finish();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes the activity first; the slide animation then applies to
        // that exit.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Formats the calendar date twice: in the locale medium style for display, and with the fixed
     * "MMM dd, yyyy" pattern for the booking date sent to the server. Without an explicit locale,
     * SimpleDateFormat uses the device default, so month abbreviations follow the device language.
     */
    private void update() {

        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy");
        Date date = new Date();
        date_tv.setText(dateFormat.format(calendar.getTime()));
        date.setTime(calendar.getTimeInMillis());
        setBookingDate(sdf.format(calendar.getTime()));
    }

    /**
     * A progress of 0 is reset to 1, which calls this method again with 1 and updates the count
     * text, so the shown count never drops below 1.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        if (progress == 0) {
            seekBar1.setProgress(1);
        } else {
            personCountTv.setText(String.valueOf(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Read by both checkout methods as the person count, even when the picker is hidden.
     */
    private int getSeekBarProgress() {
        return seekBar1.getProgress();
    }

    public String getBookingDate() {
        return BookingDate;
    }

    public void setBookingDate(String bookingDate) {
        this.BookingDate = bookingDate;
    }


    private String getMobile() {
        return mobileEt.getText().toString().trim();
    }

    private String getEmail() {
        return emailEt.getText().toString().trim();
    }

    private String getName() {
        return nameEt.getText().toString().trim();
    }

    /**
     * URL-encodes as UTF-8; String.valueOf turns null into the text "null". UTF-8 is always
     * supported, so the raw fallback in the catch is never reached on a standard runtime.
     */
    private static String encodeParam(Object value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    //booking success alert dialog
    private void CallAlertMessage(String result) {
        // Marks the payment with booking method "0" and status "Success" before the dialog opens,
        // so the dialog receives the updated model; its answer returns under AlertResult.
        Intent intent = new Intent(getApplicationContext(), AfterPaymentDialogActivity.class);
        paymentModel.setPay_booking_method("0");
        paymentModel.setPay_payment_status("Success");
        intent.putExtra("PaymentModel",paymentModel);
        startActivityForResult(intent,AlertResult);

    }

    /**
     * Enter in the mobile or email field hides the keyboard. Returning true consumes both the
     * press and the release, because only the key code is checked; all other keys are left to
     * default handling.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (v == mobileEt && (keyCode == KeyEvent.KEYCODE_ENTER)) {
            Utilities.hide_keyboard(this);
            return true;
        } else if (v == emailEt && (keyCode == KeyEvent.KEYCODE_ENTER)) {

            Utilities.hide_keyboard(this);
            return true;
        }
        return false;
    }
}
