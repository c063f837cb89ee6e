/*
 * Shows a rating prompt or a rebook offer for a past booking, based on a RateReviewModel read from
 * the "Rating Model" intent extra. An is_rated value of "1" shows a rebook card priced as final
 * cost minus wallet cash, discount and cashback. An is_rated value of "0" shows a star prompt.
 * Picking stars reveals review chips whose toggles fill reviewArr. Submitting posts the rating
 * through an AsyncTask. A success response swaps in a thank-you or sorry panel, whose button opens
 * a provider page or a slot list depending on the stored rating.
 */
package com.ss.sportido.activity.servicesFeed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.ss.sportido.R;
import com.ss.sportido.activity.servicesFeed.booking.SubTypeModel;
import com.ss.sportido.activity.servicesFeed.serviceSlot.ServiceSlotListActivity;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.ProviderModel;
import com.ss.sportido.models.RateReviewModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click and rating-bar listener; onClick and onRatingChanged tell sources apart
 * by comparing view ids with the fields bound in initElements.
 */
public class RatingDialogActivity extends AppCompatActivity implements View.OnClickListener, RatingBar.OnRatingBarChangeListener{
    private static String TAG = "RatingDialogActivity";
    private Context mContext;
    private ImageView checkParkingImg, checkStaffImg, accessibilityImg, checkFacilityImg, closePlsRateImg, sadImg, thankYouImg, closeRebookImg;
    private TextView plsRateHeadTxt,rbFinalCostTxt,rbCashbackTxt,rbProviderNameTxt,rbProviderSubtypeTxt,rbSportidoCashTxt, submitRatingTxt, closeTxt , bookAgainQusTxt, bookNowTxt,thankYouTxt, whatYouLikeTxt;
    private LinearLayout pleaseRateLl,finalCostLl, reviewLl, afterRateSubmitLl,rebookLl;
    private RelativeLayout facilityRl, accessibilityRl, staffRl, parkingRl
            , pleaseRateHeadRl;
    private RatingBar ratingProviderBar, ratingProviderBarFirst;
    private EditText gotSuggestionsText;

    /**
     * Labels of the review chips currently toggled on. updateReviewArr removes a label that is
     * present and adds one that is absent, so no label appears twice. Submit does nothing while
     * this list is empty.
     */
    private ArrayList<String> reviewArr = new ArrayList<>();
    /**
     * These four strings are both the entries stored in reviewArr and the keys isReviewExist
     * checks when the form body is built, so each must match its chip exactly (ignoring case).
     */
    private String Facility = "Facility";
    private String Accessibility = "Accessibility";
    private String Staff = "Staff";
    private String Parking = "Parking";
    private ProgressDialog progress;
    /**
     * Last whole star count from either bar, truncated from the float rating. It stays 0 until a
     * bar changes. It selects the wording after submit (>3) and the Book Now route (<4).
     */
    private int rating = 0;
    /**
     * Written on the background thread in doInBackground and read in onPostExecute. If the call
     * throws, it keeps its previous value, which is null on the first run.
     */
    private JSONObject jsonObj;
    /**
     * Both are set in onPreExecute on the main thread before doInBackground reads them.
     */
    private String post_url, post_value;
    private UserPreferences pref;
    private RateReviewModel rateReviewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rating_bottom_sheet);
        mContext = this;
        // The dialog is created and dismissed at once, so it exists for later use but is not shown
        // on open.
        progress = CustomProgressBar.createProgressDialog(this);
        progress.dismiss();
        pref = new UserPreferences(mContext);
        // Must run after setContentView, because it looks up views from that layout; it also reads
        // the model and calls updateUi.
        initElements();
        Utilities.ChangeStatusBarHome(RatingDialogActivity.this);
    }

    private void initElements() {
        pleaseRateLl = findViewById(R.id.please_rate_ll);
        pleaseRateHeadRl = findViewById(R.id.rl_pls_rate_text_head);
        plsRateHeadTxt = findViewById(R.id.pls_rate_text);
        ratingProviderBar = findViewById(R.id.ratingBar);
        // Both bars report to onRatingChanged; the first bar is the initial white-tinted one, and
        // this one replaces it after the first choice.
        ratingProviderBar.setOnRatingBarChangeListener(this);
        ratingProviderBarFirst = findViewById(R.id.ratingBarFirst);
        ratingProviderBarFirst.setOnRatingBarChangeListener(this);
        // Tints the first bar's star layers white so they stand out on the red background that
        // updateUi sets for unrated items.
        changeCOlor(ratingProviderBarFirst);
        closePlsRateImg = findViewById(R.id.close_pls_rate_img);
        closePlsRateImg.setOnClickListener(this);

        reviewLl = findViewById(R.id.review_ll);
        whatYouLikeTxt = findViewById(R.id.what_you_like_text);

        checkFacilityImg = findViewById(R.id.check_facility);
        facilityRl = findViewById(R.id.facility_rl);
        facilityRl.setOnClickListener(this);
        accessibilityImg = findViewById(R.id.check_accessibility);
        accessibilityRl = findViewById(R.id.accessibility_rl);
        accessibilityRl.setOnClickListener(this);
        checkStaffImg = findViewById(R.id.check_staff);
        staffRl = findViewById(R.id.staff_rl);
        staffRl.setOnClickListener(this);
        checkParkingImg = findViewById(R.id.check_parking);
        parkingRl = findViewById(R.id.parking_rl);
        parkingRl.setOnClickListener(this);

        gotSuggestionsText = findViewById(R.id.suggestions_etxt);
        gotSuggestionsText.setOnClickListener(this);
        // Shows the cursor on focus as well as on click, so keyboard focus without a tap also
        // reveals it.
        gotSuggestionsText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    gotSuggestionsText.setCursorVisible(true);
                }
            }
        });
        submitRatingTxt = findViewById(R.id.submit_rating_txt);
        submitRatingTxt.setOnClickListener(this);
        afterRateSubmitLl = findViewById(R.id.after_rate_submit_ll);
        bookAgainQusTxt = findViewById(R.id.qus_text);
        thankYouTxt = findViewById(R.id.thank_you_txt);
        thankYouImg = findViewById(R.id.thank_you_img);
        sadImg = findViewById(R.id.sad_img);
        bookNowTxt = findViewById(R.id.book_now_txt);
        bookNowTxt.setOnClickListener(this);
        closeTxt = findViewById(R.id.close_text);
        closeTxt.setOnClickListener(this);

        rebookLl = findViewById(R.id.rebook_ll);
        rebookLl.setOnClickListener(this);
        rbCashbackTxt = findViewById(R.id.cashback_txt);
        rbProviderNameTxt = findViewById(R.id.provider_name_tv);
        rbProviderSubtypeTxt = findViewById(R.id.provider_subtype_txt);
        rbSportidoCashTxt = findViewById(R.id.sportido_cash_txt);
        rbFinalCostTxt = findViewById(R.id.final_cost_txt);
        finalCostLl = findViewById(R.id.final_cost_ll);
        closeRebookImg = findViewById(R.id.close_rebook_image);
        closeRebookImg.setOnClickListener(this);
        // updateUi dereferences this model straight away, so the caller must supply the extra
        // under this exact key.
        rateReviewModel = (RateReviewModel) getIntent().getSerializableExtra("Rating Model");
        updateUi();
    }

    /**
     * Hides every section first, then reveals exactly one state based on is_rated. Values other
     * than "1" or "0" leave the screen blank.
     */
    private void updateUi() {
        resetAll();
        if (rateReviewModel.getIs_rated().equalsIgnoreCase("1")){
            pleaseRateHeadRl.setVisibility(View.GONE);
            rebookLl.setVisibility(View.VISIBLE);
            rbProviderNameTxt.setText(rateReviewModel.getProvider_name());
            rbProviderSubtypeTxt.setText(rateReviewModel.getSubType());
            // Wallet cash equals the final cost times the wallet limit percent, truncated to int.
            // Example: cost 500 with limit 10 gives 50.
            int sCash = (int) (Double.parseDouble(rateReviewModel.getFinal_cost()) * Double.parseDouble(pref.getUserWalletLimit())/100);
            // Caps wallet cash at the balance. Example: with sCash 50 and balance 30, the
            // comparison fails, so sCash becomes 30. An equal balance takes the same branch and
            // yields the same value.
            if (sCash<Double.parseDouble(pref.getUserWalletBalance())){
                rbSportidoCashTxt.setText(("Use "+mContext.getString(R.string.rs)+sCash+" Sportido Cash"));
            }else {
                sCash = (int) Double.parseDouble(pref.getUserWalletBalance());
                rbSportidoCashTxt.setText(("Use "+mContext.getString(R.string.rs)+sCash+" Sportido Cash"));
            }
            // Label text comes from the model's discount and cashback objects, independent of the
            // price maths below.
            updateDiscountText(rateReviewModel);
            double final_cost = Double.parseDouble(rateReviewModel.getFinal_cost());
            // Wallet cash is deducted first, so a percentage discount applies to the reduced
            // amount.
            final_cost = final_cost - sCash;
            /*Apply discount*/
            double discountAmount = 0;
            // A discount applies only when maxValue is present and not "0". Type "0" takes
            // maxValue as a flat amount. Type "1" takes value percent of the remaining cost,
            // capped at maxValue. Example: 450 remaining at 20% gives 90, capped at a max of 50 to
            // 50.
            if (rateReviewModel.getDiscount() != null
                    && rateReviewModel.getDiscount().getMaxValue() != null
                    && !rateReviewModel.getDiscount().getMaxValue().equalsIgnoreCase("0")) {
                if(rateReviewModel.getDiscount().getType().equalsIgnoreCase("0")) {
                    discountAmount = (Double.parseDouble(rateReviewModel.getDiscount().getMaxValue()));
                }else if(rateReviewModel.getDiscount().getType().equalsIgnoreCase("1")){
                    discountAmount = ((Double.parseDouble(rateReviewModel.getDiscount().getValue()))*final_cost)/100;
                    if(discountAmount>Double.parseDouble(rateReviewModel.getDiscount().getMaxValue())){
                        discountAmount = Double.parseDouble(rateReviewModel.getDiscount().getMaxValue());
                    }
                }
            }
            final_cost = final_cost - discountAmount;
            /*Apply cashback*/
            double cashbackAmount = 0;
            // Cashback applies only when maxValue is present and not "0". Type "0" takes the
            // smaller of maxValue and the remaining cost. Type "1" takes value percent, capped at
            // maxValue. Example: 400 remaining at 10% gives 40, under a max of 100, so 40.
            if (rateReviewModel.getCashback() != null
                    && rateReviewModel.getCashback().getMaxValue() != null
                    && !rateReviewModel.getCashback().getMaxValue().equalsIgnoreCase("0")) {
                // Both numbers are parsed before the type is checked, so value must parse as a
                // number even for the flat type.
                double maxAmount = Double.parseDouble(rateReviewModel.getCashback().getMaxValue());
                double coupon_amt = Double.parseDouble(rateReviewModel.getCashback().getValue());
                if(rateReviewModel.getCashback().getType().equalsIgnoreCase("0")) {
                    if (maxAmount >= final_cost) {
                        cashbackAmount = final_cost;
                    } else cashbackAmount = maxAmount;
                }else if(rateReviewModel.getCashback().getType().equalsIgnoreCase("1")){
                    cashbackAmount = (coupon_amt * final_cost) / 100;

                    if (maxAmount < cashbackAmount) {
                        cashbackAmount = maxAmount;
                    }
                }
            }
            // Cashback is subtracted from the displayed price as well, so the figure shows the net
            // cost after every benefit.
            final_cost = final_cost - cashbackAmount;
            // Truncates toward zero; continuing the examples, 400 - 40 = 360 is shown as 360.
            int finalAmt = (int) final_cost;
            // A result of zero or below hides the whole final-cost row instead of showing a
            // non-positive price.
            if (finalAmt>0){
                rbFinalCostTxt.setText(mContext.getString(R.string.rs)+finalAmt);
            }else finalCostLl.setVisibility(View.GONE);
        }else if (rateReviewModel.getIs_rated().equalsIgnoreCase("0")){
            // Unrated state: red background, provider name in white, and the white first bar in
            // place of the second.
            pleaseRateLl.setVisibility(View.VISIBLE);
            plsRateHeadTxt.setText(rateReviewModel.getProvider_name());
            plsRateHeadTxt.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            pleaseRateHeadRl.setVisibility(View.VISIBLE);
            closePlsRateImg.setVisibility(View.VISIBLE);
            ratingProviderBarFirst.setVisibility(View.VISIBLE);
            ratingProviderBar.setVisibility(View.GONE);
            pleaseRateLl.setBackgroundColor(ContextCompat.getColor(mContext, R.color.AppThemeRed));
        }
    }

    private void updateCashBackText() {
        rbCashbackTxt.setVisibility(View.VISIBLE);
        if (rateReviewModel.getDiscount_value_type().equals("1")
                && rateReviewModel.getCashback_value_type().equals("1")){
            if (Double.parseDouble(rateReviewModel.getDiscount_value_val())>0
                    && Double.parseDouble(rateReviewModel.getCashback_value_val())>0){
                rbCashbackTxt.setText(("Earn "+rateReviewModel.getDiscount_value_val()+"% Cashback and "+rateReviewModel.getDiscount_value_val()+"% Discount"));
            } else if (Double.parseDouble(rateReviewModel.getDiscount_value_val())>0){
                rbCashbackTxt.setText(("Get "+rateReviewModel.getDiscount_value_val()+"% Discount"));
            } else if (Double.parseDouble(rateReviewModel.getCashback_value_val())>0){
                rbCashbackTxt.setText(("Earn "+rateReviewModel.getCashback_value_val()+"% Cashback"));
            } else rbCashbackTxt.setVisibility(View.GONE);
        } else if (rateReviewModel.getDiscount_value_type().equals("1")
                && rateReviewModel.getCashback_value_type().equals("0")){
            if (Double.parseDouble(rateReviewModel.getDiscount_value_val())>0
                    && Double.parseDouble(rateReviewModel.getCashback_value_val())>0){
                rbCashbackTxt.setText(("Earn "+mContext.getString(R.string.rs)+rateReviewModel.getDiscount_value_val()+" Cashback and "+rateReviewModel.getDiscount_value_val()+"% Discount"));
            } else if (Double.parseDouble(rateReviewModel.getDiscount_value_val())>0){
                rbCashbackTxt.setText(("Get "+rateReviewModel.getDiscount_value_val()+"% Discount"));
            } else if (Double.parseDouble(rateReviewModel.getCashback_value_val())>0){
                rbCashbackTxt.setText(("Earn "+mContext.getString(R.string.rs)+rateReviewModel.getCashback_value_val()+" Cashback"));
            } else rbCashbackTxt.setVisibility(View.GONE);
        } else if (rateReviewModel.getDiscount_value_type().equals("0")
                && rateReviewModel.getCashback_value_type().equals("1")){
            if (Double.parseDouble(rateReviewModel.getDiscount_value_val())>0
                    && Double.parseDouble(rateReviewModel.getCashback_value_val())>0){
                rbCashbackTxt.setText(("Earn "+rateReviewModel.getDiscount_value_val()+"% Cashback and "+mContext.getString(R.string.rs)+rateReviewModel.getDiscount_value_val()+" Discount"));
            } else if (Double.parseDouble(rateReviewModel.getDiscount_value_val())>0){
                rbCashbackTxt.setText(("Get "+mContext.getString(R.string.rs)+rateReviewModel.getDiscount_value_val()+" Discount"));
            } else if (Double.parseDouble(rateReviewModel.getCashback_value_val())>0){
                rbCashbackTxt.setText(("Earn "+rateReviewModel.getCashback_value_val()+"% Cashback"));
            } else rbCashbackTxt.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the offer label from the same discount and cashback objects the price uses. Example:
     * a discount of type "1" with value 20 and a cashback of type "0" with max 100 produce "Get
     * 20% Discount & Earn <rs>100 Cashback", where <rs> is the currency string resource.
     */
    private void updateDiscountText(RateReviewModel data){
        String discountValue = "";
        String cashBackValue = "";
        if (data.getDiscount() != null
                && data.getDiscount().getMaxValue() != null
                && !data.getDiscount().getMaxValue().equalsIgnoreCase("0")) {
            if(data.getDiscount().getType().equalsIgnoreCase("0")) {
                discountValue = String.format("Get %s%s Discount",mContext.getString(R.string.rs),data.getDiscount().getMaxValue());
            }else if(data.getDiscount().getType().equalsIgnoreCase("1")){
                // %% emits a literal percent sign after the value.
                discountValue = String.format("Get %s%% Discount",data.getDiscount().getValue());
            }
        }

        if (data.getCashback() != null
                && data.getCashback().getMaxValue() != null
                && !data.getCashback().getMaxValue().equalsIgnoreCase("0")) {
            if(data.getCashback().getType().equalsIgnoreCase("0")) {
                cashBackValue = String.format("Earn %s%s Cashback",mContext.getString(R.string.rs),data.getCashback().getMaxValue());
            }else if(data.getCashback().getType().equalsIgnoreCase("1")){
                cashBackValue = String.format("Earn %s%% Cashback",data.getCashback().getValue());
            }
        }
        // With neither offer present, the label is cleared and hidden; otherwise the present parts
        // are joined with " & ".
        if (discountValue.isEmpty() && cashBackValue.isEmpty()){
            rbCashbackTxt.setText("");
            rbCashbackTxt.setVisibility(View.GONE);
        }else if (discountValue.isEmpty()){
            rbCashbackTxt.setText(String.format("%s",cashBackValue));
        }else if (cashBackValue.isEmpty()){
            rbCashbackTxt.setText(String.format("%s",discountValue));
        }else {
            rbCashbackTxt.setText(String.format("%s & %s",discountValue,cashBackValue));}
    }

    /**
     * Hides the five top-level containers; each caller then reveals only the container for its
     * state.
     */
    private void resetAll(){
        pleaseRateHeadRl.setVisibility(View.GONE);
        pleaseRateLl.setVisibility(View.GONE);
        reviewLl.setVisibility(View.GONE);
        afterRateSubmitLl.setVisibility(View.GONE);
        rebookLl.setVisibility(View.GONE);
    }

    /**
     * Returns the raw text; encoding happens when the form body is built in onPreExecute.
     */
    private String getRemark(){
        return gotSuggestionsText.getText().toString();
    }

    /**
     * Adds the same slide transition used by the other exits.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.overridePendingTransition(R.anim.slide_in_right,
                R.anim.slide_out_left);
    }

    /**
     * Dispatches on view id. Close, rebook and Book Now finish the activity, and chip taps toggle
     * review labels.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == closePlsRateImg.getId()){
            // Only closing the unrated prompt sets RESULT_OK; the other exits finish without
            // setting a result, so the caller gets the default RESULT_CANCELED.
            setResult(RESULT_OK);
            finish();
            this.overridePendingTransition(R.anim.slide_in_right,
                    R.anim.slide_out_left);
            // The event still fires after finish(), because finish only schedules closing and the
            // rest of this method keeps running.
            AddAnalytics.addFireBaseAppsFlyerEvent(mContext,
                    "Closed_rated_lightbox_explore", new HashMap<String, Object>() {{
                put("player_id", pref.getUserId()
                );
            }});
        }else if (v.getId() == closeTxt.getId()||v.getId() == closeRebookImg.getId()){
            finish();
            this.overridePendingTransition(R.anim.slide_in_right,
                    R.anim.slide_out_left);
            AddAnalytics.addFireBaseAppsFlyerEvent(mContext,
                    "Closed_rebook_lightbox_explore", new HashMap<String, Object>() {{
                put("player_id", pref.getUserId()
                );
            }});
        }else if (v.getId() == gotSuggestionsText.getId()){
            gotSuggestionsText.setCursorVisible(true);
        }else if (v.getId() == facilityRl.getId()){
            // Toggles first, then reads the new state back: green tint and stroke when now
            // selected, light grey when removed.
            updateReviewArr(Facility);
            if (isExist(Facility)){
                checkFacilityImg.setColorFilter(ContextCompat.getColor(mContext, R.color.green));
                facilityRl.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.button_bg_green_stroke));
            }else{
                checkFacilityImg.setColorFilter(ContextCompat.getColor(mContext, R.color.app_text_color_light_3));
                facilityRl.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.button_bg_gray_stroke_light));
            }

        }else if (v.getId() == accessibilityRl.getId()){
            updateReviewArr(Accessibility);
            if (isExist(Accessibility)){
                accessibilityImg.setColorFilter(ContextCompat.getColor(mContext, R.color.green));
                accessibilityRl.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.button_bg_green_stroke));
            }else{
                accessibilityImg.setColorFilter(ContextCompat.getColor(mContext, R.color.app_text_color_light_3));
                accessibilityRl.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.button_bg_gray_stroke_light));
            }

        }else if (v.getId() == staffRl.getId()){
            updateReviewArr(Staff);
            if (isExist(Staff)){
                checkStaffImg.setColorFilter(ContextCompat.getColor(mContext, R.color.green));
                staffRl.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.button_bg_green_stroke));
            }else {
                checkStaffImg.setColorFilter(ContextCompat.getColor(mContext, R.color.app_text_color_light_3));
                staffRl.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.button_bg_gray_stroke_light));
            }

        }else if (v.getId() == parkingRl.getId()){
            updateReviewArr(Parking);
            if (isExist(Parking)){
                checkParkingImg.setColorFilter(ContextCompat.getColor(mContext, R.color.green));
                parkingRl.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.button_bg_green_stroke));
            }else{
                checkParkingImg.setColorFilter(ContextCompat.getColor(mContext, R.color.app_text_color_light_3));
                parkingRl.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.button_bg_gray_stroke_light));
            }
        }else if (v.getId() == submitRatingTxt.getId()){
            // Submit is ignored until at least one chip is selected; the star rating itself is not
            // checked here.
            if (reviewArr.size()>0){
                new submitRating().execute();
            }
        }else if (v.getId() == rebookLl.getId()){
            // Rebuilds a ProviderModel from the rating model with payment type "1" so the provider
            // page can open without another lookup.
            ProviderModel providerDetailsModel = new ProviderModel();
            providerDetailsModel.setProvider_service_id(rateReviewModel.getService_id());
            providerDetailsModel.setProvider_service_name(rateReviewModel.getService_name());
            providerDetailsModel.setProvider_id(rateReviewModel.getProvider_id());
            providerDetailsModel.setProvider_parent_service_id(rateReviewModel.getParent_service_id());
            providerDetailsModel.setProvider_name(rateReviewModel.getProvider_name());
            providerDetailsModel.setProvider_subtype(rateReviewModel.getSubType());
            providerDetailsModel.setProvider_payment_type("1");
            Intent intent = new Intent(RatingDialogActivity.this, ProviderLandingActivity.class);
            intent.putExtra("Provider_model", providerDetailsModel);
            startActivity(intent);
            finish();
            this.overridePendingTransition(R.anim.slide_in_right,
                    R.anim.slide_out_left);
            AddAnalytics.addFireBaseAppsFlyerEvent(mContext,
                    "Rebook_lightbox_explore", new HashMap<String, Object>() {{
                put("player_id", pref.getUserId()
                ); put("service_id", rateReviewModel.getService_id()
                );put("parent_service_id", rateReviewModel.getParent_service_id()
                );
            }});
        }else if (v.getId() == bookNowTxt.getId()){
            // Below 4 stars opens the slot list for the same subtype as an alternative. This
            // matches the >3 threshold in updateUiAfterRating, which shows the sorry wording for
            // those ratings.
            if (getRating()<4){
                Intent intent = new Intent(mContext, ServiceSlotListActivity.class);
                intent.putExtra("SUBTYPE_MODEL", new SubTypeModel(rateReviewModel.getSubType(),null));
                startActivity(intent);
            }else {
                ProviderModel providerDetailsModel = new ProviderModel();
                providerDetailsModel.setProvider_service_id(rateReviewModel.getService_id());
                providerDetailsModel.setProvider_service_name(rateReviewModel.getService_name());
                providerDetailsModel.setProvider_id(rateReviewModel.getProvider_id());
                providerDetailsModel.setProvider_parent_service_id(rateReviewModel.getParent_service_id());
                providerDetailsModel.setProvider_name(rateReviewModel.getProvider_name());
                providerDetailsModel.setProvider_subtype(rateReviewModel.getSubType());
                providerDetailsModel.setProvider_payment_type("1");
                Intent intent = new Intent(RatingDialogActivity.this, ProviderLandingActivity.class);
                intent.putExtra("Provider_model", providerDetailsModel);
                startActivity(intent);
            }
            // Runs for both branches, so the rating screen is never left beneath the next screen.
            finish();
            this.overridePendingTransition(R.anim.slide_in_right,
                    R.anim.slide_out_left);
        }
    }

    /**
     * Toggles the label, then sets the submit background: red when any label is selected, inactive
     * when none are.
     */
    private void updateReviewArr(String service){
        if (isExist(service)){
            reviewArr.remove(service);
        }else reviewArr.add(service);
        if (reviewArr.size()>0){
            submitRatingTxt.setBackgroundResource(R.drawable.button_bg_red);
        }else submitRatingTxt.setBackgroundResource(R.drawable.button_bg_inactive);
    }

    /**
     * Case-insensitive linear scan; the list holds at most the four chip labels.
     */
    private Boolean isExist(String service){
        for (String getService: reviewArr) {
            if (getService.equalsIgnoreCase(service)){
                return true;
            }
        }
        return false;
    }

    /**
     * Same scan as isExist, but it returns the "1" or "0" string that the form body expects for
     * each aspect.
     */
    private String isReviewExist(String service){
        for (String getService: reviewArr) {
            if (getService.equalsIgnoreCase(service)){
                return "1";
            }
        }
        return "0";
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        int ratingInt = (int) rating;
        setRating(ratingInt);
        if (ratingBar.getId() == ratingProviderBarFirst.getId()){
            ratingProviderBarFirst.setVisibility(View.GONE);
            ratingProviderBar.setVisibility(View.VISIBLE);
            ratingProviderBar.setProgress(ratingInt);
        }if (rating>3){
            pleaseRateLl.setVisibility(View.VISIBLE);
            pleaseRateLl.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
            plsRateHeadTxt.setText("Please Rate - "+rateReviewModel.getProvider_name());
            plsRateHeadTxt.setTextColor(ContextCompat.getColor(mContext, R.color.app_text_color));
            reviewLl.setVisibility(View.VISIBLE);
            closePlsRateImg.setVisibility(View.GONE);
            pleaseRateHeadRl.setVisibility(View.GONE);
            whatYouLikeTxt.setText("what did you like best?");
        }else{
            pleaseRateLl.setVisibility(View.VISIBLE);
            pleaseRateLl.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
            plsRateHeadTxt.setText("Please Rate - "+rateReviewModel.getProvider_name());
            plsRateHeadTxt.setTextColor(ContextCompat.getColor(mContext, R.color.app_text_color));
            reviewLl.setVisibility(View.VISIBLE);
            closePlsRateImg.setVisibility(View.GONE);
            pleaseRateHeadRl.setVisibility(View.GONE);
            whatYouLikeTxt.setText("what did you not like?");
        }
    }

    /**
     * Tints the first two layers of the bar's LayerDrawable white with SRC_ATOP; the cast requires
     * the bar's progress drawable to be a LayerDrawable.
     */
    private void changeCOlor(RatingBar ratingBar){
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        stars.getDrawable(1).setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
    }

    private void changeCOlorBlack(RatingBar ratingBar){
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        stars.getDrawable(1).setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Read by submitRating for the form body, by onClick for routing and by updateUiAfterRating
     * for wording.
     */
    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }


    /**
     * The three steps run in order: the body is built on the main thread, the POST runs in the
     * background, and the result is handled back on the main thread.
     */
    public class submitRating extends AsyncTask<String,Void,Void>
    {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            post_url = "http://backend.example/service/rate";
            // Form-encoded body. Only the remark is encoded; the ids and flags are inserted as
            // they are. Example: rating 5 with Facility and Staff selected sends facility_rate=1,
            // accessibility_rate=0, staff_rate=1 and parking_rate=0.
            post_value =
                    "player_id=" + pref.getUserId()
                            + "&service_id=" + rateReviewModel.getService_id()
                            + "&provider_id=" + rateReviewModel.getProvider_id()
                            + "&review_remarks=" +Utilities.encodedString(getRemark())
                            + "&rating=" + getRating()
                            + "&facility_rate=" + isReviewExist(Facility)
                            + "&accessibility_rate=" + isReviewExist(Accessibility)
                            + "&staff_rate=" + isReviewExist(Staff)
                            + "&parking_rate=" + isReviewExist(Parking)
                    ;
            Log.d(TAG, post_url);
            Log.d(TAG,post_value);
        }
        @Override
        protected Void doInBackground(String... params) {
            try {
                WSMain sh = new WSMain();
                // Any exception is caught and printed, so onPostExecute still runs and simply
                // finds no new response.
                jsonObj = sh.getJsonObjectViaPostCall(post_value,post_url);
                Log.d(TAG,String.valueOf(jsonObj));
            } catch (Exception e){e.printStackTrace();

            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Only a "success" value of "1" advances the screen. A missing key throws a
            // JSONException, which is caught, and the rating form stays as it was.
            if (jsonObj!= null) {
                try {
                    if (jsonObj.getString("success").equalsIgnoreCase("1")){
                        updateUiAfterRating();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void CloseProgressBar()
    {
        try
        {
            if (!this.isFinishing())
            {if(progress!=null&&progress.isShowing()) progress.dismiss();}
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Replaces the rating form with the after-submit panel, chooses happy or sad wording and image
     * from the stored rating, and logs the rated event.
     */
    private void updateUiAfterRating(){
        resetAll();
        pleaseRateLl.setVisibility(View.GONE);
        afterRateSubmitLl.setVisibility(View.VISIBLE);
        if (getRating()>3){
            bookAgainQusTxt.setText("Would you like to book it again?");
            thankYouTxt.setText(mContext.getString(R.string.rate_thank_you));
            thankYouImg.setVisibility(View.VISIBLE);
            sadImg.setVisibility(View.GONE);
            // This label leads to the provider page through onClick, since ratings above 3 take
            // its provider branch.
            bookNowTxt.setText("Book Now");
        }else {
            thankYouTxt.setText("Sorry to hear. We'll pass on your feedback.");
            thankYouImg.setVisibility(View.GONE);
            sadImg.setVisibility(View.VISIBLE);
            bookAgainQusTxt.setText("Would you like to try some other facility for next time?");
            bookNowTxt.setText("Yes, Show Me");
        }
        // Logged only after a successful response, so failed submissions send no rated event.
        AddAnalytics.addFireBaseAppsFlyerEvent(mContext,
                "Rated_lightbox_explore", new HashMap<String, Object>() {{
            put("player_id", pref.getUserId()
            );put("service_id", rateReviewModel.getService_id()
            );put("parent_service_id", rateReviewModel.getParent_service_id()
            );
        }});
    }
}
