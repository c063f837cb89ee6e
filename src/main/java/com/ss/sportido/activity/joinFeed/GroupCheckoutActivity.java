/*
 * Runs checkout for joining a group package: it shows the group, the package price, any app
 * discount and an optional wallet deduction, collects the player's name, mobile and email, and
 * books the package once a payment result arrives. Pricing flows from getPaymentCalculation into
 * the fields final_pay_amount and wallet_used_amount, which getBookingJson and the payment
 * requests read later. PayViaActivity picks the payment method: a Paytm result goes straight to
 * booking, while a Razorpay result first fetches a server order, opens Razorpay Checkout and books
 * in onPaymentSuccess. A direct Paytm SDK path and a status-polling path also end in
 * PackageBookApiCall, and payment_result is shared so that polling stops acting once a callback
 * has decided the outcome.
 */
package com.ss.sportido.activity.joinFeed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;
import com.ss.sportido.R;
import com.ss.sportido.activity.dialogActivity.AfterPaymentDialogActivity;
import com.ss.sportido.activity.dialogActivity.AlertMessageActivity;
import com.ss.sportido.activity.joinFeed.landing.GroupBookingSuccessActivity;
import com.ss.sportido.activity.joinFeed.myGroup.MyGroupSessionsActivity;
import com.ss.sportido.activity.servicesFeed.payment.BookingProgressActivity;
import com.ss.sportido.activity.servicesFeed.payment.CancellationModel;
import com.ss.sportido.activity.servicesFeed.payment.CancellationPolicyActivity;
import com.ss.sportido.activity.servicesFeed.payment.PayViaActivity;
import com.ss.sportido.apiConnections.ApiCallBack;
import com.ss.sportido.apiConnections.ApiResponseErrorCallback;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.baseClasses.BaseActivity;
import com.ss.sportido.baseClasses.BaseResponseModel;
import com.ss.sportido.constants.ApiConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.databinding.ActivityGroupCheckoutBinding;
import com.ss.sportido.models.PaymentModel;
import com.ss.sportido.models.PaytmWalletPaymentModel;
import com.ss.sportido.models.WalletModel;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.LogUtil;
import com.ss.sportido.utilities.Utilities;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks on the pay, close and wallet-info views, Razorpay payment callbacks, and the API
 * response and error callbacks for the booking request. It expects a GroupPaymentModel extra under
 * "GROUP_PAYMENT" and finishes with result code 1 and "Result"="Ok" after a completed flow.
 */
public class GroupCheckoutActivity extends BaseActivity implements View.OnClickListener,
        PaymentResultListener, ApiResponseErrorCallback {

    private Context mContext;
    private final static String TAG = GroupCheckoutActivity.class.getName();
    /**
     * Request code for the booking success screen; only a result code of 1 from it moves on to the
     * group sessions list.
     */
    private static int AlertResult=900;
    /**
     * Request code for the API failure alert; onActivityResult needs both result code 1 and
     * "Result"="Ok" from it.
     */
    private static int ApiAlertResult=901;
    private UserPreferences pref;
    private ProgressDialog progress;
    /**
     * Relative endpoint and form-encoded body for the checksum request. generateCheckSum fills
     * them and generateCheckSumFromServer reads them on its background thread.
     */
    private String post_url_checksum, post_value_checksum;
    private org.json.JSONObject jsonObj_service, jsonObj_checksum;
    private ActivityGroupCheckoutBinding binding;
    /**
     * Model received from the launching screen. It also carries user details, order and
     * transaction ids and the final amount on to the success and progress screens.
     */
    private GroupPaymentModel paymentModel;
    private WalletModel walletModel;

    /**
     * Number of status polls started by checkPaymentStatus; callPaymentStatus stops retrying once
     * it reaches 10.
     */
    private int statusCheckCount = 0;
    private Checkout checkout;
    private String booking_id = null;
    /**
     * Null until a payment outcome ("Success", "Failure" or "Cancel") is known. Polling only
     * continues, and only acts on a response, while it is null.
     */
    private String payment_result = null;
    /**
     * Pending status-poll task, cancelled by onPaymentSuccess so a late poll does not run after
     * the callback.
     */
    private callPaymentStatus callPaySuccess = null;
    /**
     * Amount left to pay after discount and wallet, clamped at zero. It is sent as the Paytm
     * TXN_AMOUNT and copied into paymentModel.
     */
    private double final_pay_amount = 0.0;
    private WalletModel selectedWalletModel = null;
    /**
     * Last discount computed by getDiscountCost. updateDiscountText displays this value, so it
     * must run after the calculation.
     */
    private double discount_cost = 0.0;
    private double total_cost = 0.0;
    private double pay_now = 0.0;
    /**
     * Wallet money applied to this booking. It is sent as wallet_amount in the booking JSON and
     * subtracted locally by updateWalletBalanceLocally when the server returns no balance.
     */
    private double wallet_used_amount = 0.0;

    @Override
    protected int getLayoutById() {
        return R.layout.activity_group_checkout;
    }

    @Override
    protected void initUi() {
        // The base class inflates the layout from getLayoutById and exposes a generic binding,
        // which is cast here to this screen's generated type.
        binding=(ActivityGroupCheckoutBinding)viewBaseBinding;
        mContext = this;
        pref = new UserPreferences(this);
        Utilities.ChangeStatusBar(this);
        // The dialog is created once and hidden at once; later steps show and dismiss this same
        // instance.
        progress = CustomProgressBar.createNonCancelableProgressDialog(this);
        progress.dismiss();
        // If the extra is missing or the cast fails, paymentModel stays null and
        // updatePackageDetails skips all group and pricing display.
        try {
            Bundle bundle = getIntent().getExtras();
            paymentModel = (GroupPaymentModel) bundle.getSerializable("GROUP_PAYMENT");
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.payNowLl.setOnClickListener(this);
        binding.closeImg.setOnClickListener(this);
        binding.walletInfoImg.setOnClickListener(this);

        updateUserData();
        updatePackageDetails();
        // The FAQ link leaves checkout with RESULT_CANCELED, which callers can tell apart from the
        // result code 1 of a finished flow.
        binding.llHowItWorks.llFaq.setOnClickListener(view -> {
            setResult(RESULT_CANCELED);
            finish();
        });
    }

    private void updateUserData(){
        if (pref.getUserEmail() != null && !pref.getUserEmail().contains("@facebook.com")) {
            binding.etEmail.setText(pref.getUserEmail());
        }
        if (!pref.getUserMobile().isEmpty()) {
            binding.etMobile.setText(pref.getUserMobile());
        } else if (!pref.getUserAlternateMobile().isEmpty()) {
            binding.etMobile.setText(pref.getUserAlternateMobile());
        }
        if (!pref.getUserName().isEmpty()) {
            binding.etName.setText(pref.getUserName());
        }
    }

    /**
     * Trimmed form values; onClick treats an empty value from any of these three as missing
     * details.
     */
    private String getEmail(){
        return binding.etEmail.getText().toString().trim();
    }

    private String getMobile(){
        return binding.etMobile.getText().toString().trim();
    }

    private String getName(){
        return binding.etName.getText().toString().trim();
    }

    /**
     * Fills the group summary, price and session schedule, builds the wallet model from the stored
     * balance and limit, and runs the first price calculation with the wallet unselected.
     */
    private void updatePackageDetails(){
        if(paymentModel !=null) {
            binding.tvGroupDetails.setText(String.format("Group Details (#%s)",
                    paymentModel.getGroupDataModel().groupId));
            // Only the first cancellation policy entry is shown. An empty list replaces the link
            // text with a no-refund note and attaches no click handler.
            if(paymentModel.getGroupDataModel().cancellationPolicy.size()>0) {
                binding.viewRefundPolicy.setOnClickListener(view -> {
                    CancellationModel model = new CancellationModel();
                    model.setType("GROUP_PACKAGE");
                    model.setProviderName(paymentModel.getGroupDataModel().groupName);
                    model.setServiceName(paymentModel.getGroupDataModel().sportName);
                    model.setPolicy(paymentModel.getGroupDataModel().cancellationPolicy.get(0).text);
                    Intent intent = new Intent(this, CancellationPolicyActivity.class);
                    intent.putExtra("CANCELLATION_POLICY_MODEL", model);
                    startActivity(intent);
                });
            }else{
                binding.viewRefundPolicy.setText(String.format("%s","No Refund Policy."));
            }

            binding.tvGroupTiming.setText(String.format("%s",Utilities.changeSlotTimeInAmPm(paymentModel.getGroupDataModel().slotApplicable)));
            binding.tvDays.setText(String.format("| %s",getSortDay(paymentModel.getGroupDataModel().daysApplicable)));
            binding.tvLocality.setText(String.format("%s",paymentModel.getGroupDataModel().placeName));
            binding.tvSport.setText(String.format("%s",paymentModel.getGroupDataModel().sportName));
            binding.tvSkill.setText(String.format("| %s",Utilities.getFullSkillNameFromValue(String.valueOf(paymentModel.getGroupDataModel().skill))));
            binding.tvPersonCount.setText(String.format("%s Person","1"));
            binding.tvShowPrice.setText(String.format("%s%s", getString(R.string.rs), getProperPriceValue(Utilities.roundTo2DecPlaces(paymentModel.getGroupPackage().packageCost))));

            binding.textWalletBalance.setText(String.format("Balance: %s%s", getString(R.string.rs), getProperPriceValue(Utilities.roundTo2DecPlaces(Double.parseDouble(pref.getUserWalletBalance())))));

            // Balance and limit stay strings in the wallet model; getPaymentCalculation parses
            // them each time it runs.
            walletModel=new WalletModel();
            walletModel.setAmount(pref.getUserWalletBalance());
            walletModel.setWallet_value(pref.getUserWalletLimit());
            walletModel.setSelected(false);
            getPaymentCalculation(paymentModel, walletModel);

            // The schedule is tentative when this booking still leaves the group below minPlayers
            // and upcoming sessions exist. For example, minPlayers 6, filledSpots 2 and
            // personCount 1 give 3 < 6, and the second line says 3 more users must join.
            if((paymentModel.getGroupDataModel().goingData.filledSpots+paymentModel.getGroupPackage().personCount)
                    < paymentModel.getGroupDataModel().goingData.minPlayers &&
                    paymentModel.getGroupDataModel().upcomingSessions.size()>0){
                binding.tvSessionInfo1.setText(Html.fromHtml(String.format("Your first session is scheduled tentatively for <b>%s on %s.</b>",
                        Utilities.getSlotTimeInAmPm(paymentModel.getGroupDataModel().slotApplicable),
                        Utilities.getBookDateFormat(paymentModel.getSelectedDate()))));

                if((paymentModel.getGroupDataModel().goingData.minPlayers-
                        paymentModel.getGroupDataModel().goingData.filledSpots-
                        paymentModel.getGroupPackage().personCount)>0){
                    binding.tvSessionInfo2.setText(String.format("Your session will be deferred until %s more users join this group.",
                            (paymentModel.getGroupDataModel().goingData.minPlayers-
                                    paymentModel.getGroupDataModel().goingData.filledSpots-
                                    paymentModel.getGroupPackage().personCount)));
                    binding.llSession2.setVisibility(View.VISIBLE);
                }else{
                    binding.llSession2.setVisibility(View.GONE);
                }

            }else{
                // Otherwise only the first-session line is shown, and its icon is tinted green.
                binding.llSession2.setVisibility(View.GONE);
                binding.imgSession1.setColorFilter(getResources().getColor(R.color.green));
                binding.tvSessionInfo1.setText(Html.fromHtml(String.format("Your first session is scheduled tentatively for <b>%s on %s.</b>",
                        paymentModel.getGroupDataModel().slotApplicable,
                        Utilities.getBookDateFormat(paymentModel.getSelectedDate()))));
            }
            // Each tap flips the wallet model's selected flag and recomputes the totals, so the
            // shown amounts always follow the checkbox.
            binding.walletChkBox.setOnClickListener(view -> {
                if(walletModel.getSelected()){
                    walletModel.setSelected(false);
                    binding.walletChkBox.setChecked(false);
                }else{
                    walletModel.setSelected(true);
                    binding.walletChkBox.setChecked(true);
                }
                getPaymentCalculation(paymentModel, walletModel);
            });

        }
    }

    /**
     * Builds a short day list in fixed Monday-to-Sunday order from lowercase substring matches,
     * then drops the trailing comma. For example, "wednesday,monday" gives "Mon,Wed", and input
     * with no day names gives "".
     */
    private String getSortDay(String daysApplicableName){
        StringBuilder day = new StringBuilder();
        if(daysApplicableName.contains("monday")){
            day.append("Mon,");
        }
        if(daysApplicableName.contains("tuesday")){
            day.append("Tue,");
        }
        if(daysApplicableName.contains("wednesday")){
            day.append("Wed,");
        }
        if(daysApplicableName.contains("thursday")){
            day.append("Thu,");
        }
        if(daysApplicableName.contains("friday")){
            day.append("Fri,");
        }
        if(daysApplicableName.contains("saturday")){
            day.append("Sat,");
        }
        if(daysApplicableName.contains("sunday")){
            day.append("Sun,");
        }
        return day.length() == 0 ? "" : day.substring(0, day.length() - 1);
    }

    /**
     * Shows the discount row only when an app discount exists and its maxValue is not "0". Type
     * "0" heads the row with maxValue as an amount and type "1" with value as a percentage. A
     * discountTag without the "<discount>" placeholder replaces either heading as it stands.
     */
    private void updateDiscountText() {
        if (paymentModel.getGroupPackage().appDiscount != null && paymentModel.getGroupPackage().appDiscount.maxValue != null && !paymentModel.getGroupPackage().appDiscount.maxValue.equalsIgnoreCase("0")) {
            binding.appOfferLl.setVisibility(View.VISIBLE);
            binding.sportidoDiscountRl.setVisibility(View.VISIBLE);
            binding.sportidoDiscountTxt.setText(String.format("- %s%s", mContext.getString(R.string.rs), getProperPriceValue(Utilities.roundTo2DecPlaces(discount_cost))));
            if (paymentModel.getGroupPackage().appDiscount.type.equalsIgnoreCase("0")) {
                binding.sportidoDiscountHead.setText(String.format("%s%s App Special", mContext.getString(R.string.rs), getProperPriceValue(Double.parseDouble(paymentModel.getGroupPackage().appDiscount.maxValue))));
            } else if (paymentModel.getGroupPackage().appDiscount.type.equalsIgnoreCase("1")) {
                binding.sportidoDiscountHead.setText(String.format("%s%% App Special", getProperPriceValue(Double.parseDouble(paymentModel.getGroupPackage().appDiscount.value))));
            }
            if (paymentModel.getGroupPackage() != null && paymentModel.getGroupPackage().appDiscount.discountTag != null && !paymentModel.getGroupPackage().appDiscount.discountTag.contains("<discount>")) {
                binding.sportidoDiscountHead.setText(String.format("%s", paymentModel.getGroupPackage().appDiscount.discountTag));
            }
        } else {
            binding.appOfferLl.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the discount from the parameter but records discountApplied on the field, which is the
     * same object in the only call here. Type "0" takes maxValue as the discount and records it as
     * a percent of packageCost, so 150 on a cost of 1000 records "15.0". Type "1" takes value
     * percent of pkg_price, capped at maxValue: 10 percent of 1000 is 100, which stays under a cap
     * of 150 but becomes 80 under a cap of 80. Any other case records "0".
     */
    private double getDiscountCost(double pkg_price, GroupPaymentModel paymentModel) {
        Double discount_cost = 0.0;
        if (paymentModel.getGroupPackage().appDiscount != null && paymentModel.getGroupPackage().appDiscount.maxValue != null && !paymentModel.getGroupPackage().appDiscount.maxValue.equalsIgnoreCase("0")) {
            if (paymentModel.getGroupPackage().appDiscount.type.equalsIgnoreCase("0")) {
                discount_cost = Double.parseDouble(paymentModel.getGroupPackage().appDiscount.maxValue);
                try {
                    // The division relies on packageCost being positive, which
                    // getPaymentCalculation checks before calling this method.
                    Double discountApplied = ((Double.parseDouble(paymentModel.getGroupPackage().appDiscount.maxValue) / paymentModel.getGroupPackage().packageCost) * 100);
                    this.paymentModel.setDiscountApplied(String.valueOf(discountApplied));
                } catch (NumberFormatException e) {
                    this.paymentModel.setDiscountApplied(String.valueOf(0));
                    e.printStackTrace();
                }
            } else if (paymentModel.getGroupPackage().appDiscount.type.equalsIgnoreCase("1")) {
                this.paymentModel.setDiscountApplied(paymentModel.getGroupPackage().appDiscount.value);
                discount_cost = (pkg_price * Double.parseDouble(paymentModel.getGroupPackage().appDiscount.value)) / 100;
                if (discount_cost > Double.parseDouble(paymentModel.getGroupPackage().appDiscount.maxValue)) {
                    discount_cost = Double.parseDouble(paymentModel.getGroupPackage().appDiscount.maxValue);
                }
            }
        } else {
            this.paymentModel.setDiscountApplied(String.valueOf(0));
        }
        return Utilities.roundTo2DecPlaces(discount_cost);
    }

    /**
     * Drops the fraction when the price is whole, so 1500.0 is formatted from "1500" and 1500.5
     * from "1500.5". If formatting throws, the raw double string is returned.
     */
    private String getProperPriceValue(double price){
        int price_value = (int) price;
        try {
            if (price > price_value) {
                return Utilities.commaSeparatedPrice(String.valueOf(price));
            } else {
                return Utilities.commaSeparatedPrice(String.valueOf(price_value));
            }
        }catch(Exception e){
            return String.valueOf(price);
        }
    }

    /**
     * Recomputes pay_now as package cost minus discount minus wallet use, then publishes it to
     * final_pay_amount, the price text and paymentModel. The wallet covers at most Wallet_value
     * percent of the discounted price, and at most the balance. For example, cost 1000 and
     * discount 100 give 900; a 20 percent limit gives 180, so a balance of 150 is used in full
     * leaving 750, while a balance of 500 is capped at 180 leaving 720.
     */
    private void getPaymentCalculation(GroupPaymentModel paymentModel, WalletModel selectedWalletModel) {
        try {
            if (paymentModel.getGroupPackage().packageCost > 0) {
                pay_now = Utilities.roundTo2DecPlaces(paymentModel.getGroupPackage().packageCost);
                discount_cost = getDiscountCost(pay_now, paymentModel);
                pay_now = Utilities.roundTo2DecPlaces(pay_now - discount_cost);

                // Storing the selected wallet in the field, or clearing it together with
                // wallet_used_amount, keeps the booking JSON in step with the latest toggle.
                if (selectedWalletModel != null && selectedWalletModel.getSelected()) {
                    this.selectedWalletModel = selectedWalletModel;
                    binding.walletUsedTxt.setVisibility(View.VISIBLE);

                    double wallet_limit_amount = ((pay_now * Double.parseDouble(selectedWalletModel.getWallet_value())) / 100);
                    // When the balance is within the limit, the whole balance is used. If the
                    // balance exceeds the amount due, only the amount due is used and pay_now
                    // becomes 0.
                    if (wallet_limit_amount >= Double.parseDouble(selectedWalletModel.getAmount())) {
                        Double remaining_wallet_amount = 0.0;
                        remaining_wallet_amount = pay_now - (Double.parseDouble(selectedWalletModel.getAmount()) > 0 ? Double.parseDouble(selectedWalletModel.getAmount()) : 0);
                        if (remaining_wallet_amount >= 0) {
                            wallet_used_amount = Utilities.roundTo2DecPlaces(Double.parseDouble(selectedWalletModel.getAmount()));
                            pay_now = Utilities.roundTo2DecPlaces(remaining_wallet_amount);
                        } else {
                            wallet_used_amount = pay_now;
                            pay_now = 0;
                        }
                    } else {
                        // When the balance is above the limit, exactly the limit is used. The
                        // negative branch clamps to the amount due, which matters only for a limit
                        // above 100 percent.
                        Double remaining_wallet_amount = 0.0;
                        remaining_wallet_amount = pay_now - wallet_limit_amount;
                        if (remaining_wallet_amount >= 0) {
                            wallet_used_amount = wallet_limit_amount;
                            pay_now = Utilities.roundTo2DecPlaces(remaining_wallet_amount);
                        } else {
                            wallet_used_amount = pay_now;
                            pay_now = 0;
                        }
                    }
                    selectedWalletModel.setWallet_deduction(wallet_used_amount);
                    pay_now = Utilities.roundTo2DecPlaces(pay_now);
                    binding.walletUsedTxt.setText(String.format("%s%s", getString(R.string.rs), Utilities.getProperPriceValue(wallet_used_amount)));

                } else {
                    this.selectedWalletModel = null;
                    wallet_used_amount = 0;
                    binding.walletUsedTxt.setVisibility(View.GONE);
                }
                final_pay_amount = pay_now > 0 ? pay_now : 0;
                binding.finalPayTxt.setText(String.format("%s%s", getString(R.string.rs), getProperPriceValue(Utilities.roundTo2DecPlaces(final_pay_amount))));
                updateDiscountText();

            } else {
                final_pay_amount = 0;
                binding.finalPayTxt.setText(String.format("%s%s", getString(R.string.rs), String.valueOf(0)));
            }
            paymentModel.setFinalPayAmount(final_pay_amount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Only the group package booking response is handled. A success of 1 casts data to
     * GroupBookingModel and opens the success screen; anything else shows the server message.
     */
    @Override
    public void getApiResponse(Object response, int apiNo) {
        CloseProgressBar();
        if (apiNo == ApiConstants.GROUP_PACKAGE_BOOK) {
            BaseResponseModel responseModel = (BaseResponseModel) response;
            if (responseModel.success == 1) {
                CallBookingLanding((GroupBookingModel) responseModel.data);
            } else {
                Utilities.showToast(this, responseModel.message);
            }
        }

    }

    /**
     * Any failure of the booking call ends in a generic toast, and the user stays on checkout.
     */
    @Override
    public void getApiError(Throwable error, int apiNo) {
        CloseProgressBar();
        Utilities.showToast(this, "Something went wrong, please try again later.");
    }

    @Override
    public void onClick(View v) {
        // Details are saved to preferences and the model before leaving, so getBookingJson later
        // sends what the user typed. PayViaActivity receives only the final amount and gateway
        // type "1", and reports back under request code 934.
        if (v.getId() == binding.payNowLl.getId()) {
            if(!getName().isEmpty() && !getMobile().isEmpty() && !getEmail().isEmpty()){
                pref.setUserMobile(getMobile());
                pref.setUserEmail(getEmail());
                pref.setUserName(getName());
                paymentModel.setUserMobile(getMobile());
                paymentModel.setUserEmail(getEmail());
                paymentModel.setUserName(getName());
                PaymentModel payMod = new PaymentModel();
                payMod.setPay_final_paid_amount(String.valueOf(paymentModel.getFinalPayAmount()));
                payMod.setPaymentGatewayType("1");
                Intent intent = new Intent(this, PayViaActivity.class);
                intent.putExtra("PaymentModel", payMod);
                startActivityForResult(intent, 934);
            }else{
                showToast("Please fill your details to proceed!");
            }

        } else if (v.getId() == binding.closeImg.getId()) {
            onBackPressed();
        } else if(v.getId() == binding.walletInfoImg.getId()){
            Intent intent = new Intent(mContext, AlertMessageActivity.class);
            intent.putExtra("Type", "Success");
            intent.putExtra("Message_title", "Sportido Cash information");
            // The message includes the stored wallet limit as a percentage of the final amount
            // payable.
            intent.putExtra("Message", "You can apply Sportido cash for upto "+pref.getUserWalletLimit()+"% of the final amount payable.");
            mContext.startActivity(intent);
        }
    }

    /**
     * Entry to the direct Paytm SDK path: it shows progress, then builds an order id from "ORDER",
     * the user id and the current time in milliseconds.
     */
    private void callCheckOut() {
        progress.show();
        initOrderId();
    }

    private void initOrderId() {
        String orderId = "ORDER" + pref.getUserId() + System.currentTimeMillis();
        onStartTransaction(orderId);
    }

    /**
     * Assembles the Paytm transaction parameters, including the current final_pay_amount and the
     * contact details saved in onClick, and passes them on to get a server checksum.
     */
    public void onStartTransaction(String newOrderId) {
        HashMap<String, String> paramMap = new HashMap<String, String>();
        String callBackUrl = "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=" + newOrderId;
        String merchant_id = "YOUR_PAYTM_MERCHANT_ID";
        String industry_type = "Retail108";
        String channel_id = "WAP";

        paramMap.put("MID", merchant_id);
        paramMap.put("ORDER_ID", newOrderId);
        paramMap.put("CUST_ID", pref.getUserId());
        paramMap.put("INDUSTRY_TYPE_ID", industry_type);
        paramMap.put("CHANNEL_ID", channel_id);
        // String.valueOf on the double keeps one decimal place for whole amounts, so 750 is sent
        // as "750.0".
        paramMap.put("TXN_AMOUNT", String.valueOf(final_pay_amount));
        paramMap.put("WEBSITE", "YOUR_PAYTM_WEBSITE");
        paramMap.put("EMAIL", this.paymentModel.getUserEmail());
        paramMap.put("MOBILE_NO", this.paymentModel.getUserMobile());
        paramMap.put("CALLBACK_URL", callBackUrl);

        generateCheckSum(paramMap);
    }

    /**
     * Builds the form body for the checksum endpoint in a fixed key order, then starts the
     * background request with the same map so the response can be checked against it and extended.
     */
    private void generateCheckSum(HashMap<String, String> bookParams) {
        if (bookParams != null) {
            post_url_checksum = "payment/generate";
            post_value_checksum=
                    "MID=" + bookParams.get("MID") +
                            "&ORDER_ID=" + bookParams.get("ORDER_ID") +
                            "&CUST_ID=" + bookParams.get("CUST_ID") +
                            "&INDUSTRY_TYPE_ID=" + bookParams.get("INDUSTRY_TYPE_ID") +
                            "&CHANNEL_ID=" + bookParams.get("CHANNEL_ID") +
                            "&TXN_AMOUNT=" + bookParams.get("TXN_AMOUNT") +
                            "&WEBSITE=" + bookParams.get("WEBSITE") +
                            "&EMAIL=" + bookParams.get("EMAIL") +
                            "&MOBILE_NO=" + bookParams.get("MOBILE_NO") +
                            "&CALLBACK_URL=" + bookParams.get("CALLBACK_URL");
            LogUtil.log("post_url_checksum: ",post_url_checksum);
            LogUtil.log("post_value_checksum :", post_value_checksum);
            new generateCheckSumFromServer(bookParams).execute();
        }
    }

    /**
     * Runs the transaction through the Paytm production service with the checksummed parameters.
     * Response code "01" books with the returned TXNID and keeps the order id on the model. Any
     * other code, a cancel callback or the back button reaches PackageBookApiCall with a status
     * other than "1", which shows the failure dialog.
     */
    private void goToPaytmSDK(final HashMap<String, String> paytmParam) {
        PaytmPGService Service = PaytmPGService.getProductionService();
        PaytmOrder Order = new PaytmOrder(paytmParam);
        Service.initialize(Order, null);
        Service.startPaymentTransaction(this, true, true, new PaytmPaymentTransactionCallback() {
            @Override
            public void someUIErrorOccurred(String s) {
                Toast.makeText(getBaseContext(), s, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onTransactionResponse(Bundle bundle) {
                if (bundle.getString("RESPCODE").equalsIgnoreCase("01")) {
                    payment_result = "Success";
                    paymentModel.setTransactionId(bundle.getString("TXNID"));
                    paymentModel.setOrderId(paytmParam.get("ORDER_ID"));
                    PackageBookApiCall(bundle.getString("TXNID"), "1");
                    LogUtil.log("LOG", "Payment Transaction is successful " + bundle);
                } else {
                    payment_result = "Failure";
                    PackageBookApiCall("0", "0");
                    LogUtil.log("LOG", "Payment Transaction Failed " + bundle);
                }
            }

            @Override
            public void networkNotAvailable() {
                // If network is not available, then this method gets called.
            }

            @Override
            public void clientAuthenticationFailed(String s) {
                Toast.makeText(getBaseContext(), s, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onErrorLoadingWebPage(int i, String s, String s1) {
                Toast.makeText(getBaseContext(), s, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onBackPressedCancelTransaction() {
                // The back button passes status "2" and failures pass "0"; PackageBookApiCall
                // treats every status other than "1" alike.
                payment_result = "Cancel";
                PackageBookApiCall("0", "2");
            }

            @Override
            public void onTransactionCancel(String s, Bundle bundle) {
                payment_result = "Failure";
                PackageBookApiCall("0", "0");
                LogUtil.log("LOG", "Payment Transaction Failed " + s);
            }

        });
    }


    /**
     * Builds the booking payload from the model and the current wallet use, with px_count fixed at
     * one person to match the "1 Person" label. It returns an empty object when paymentModel is
     * null, and a JSON error keeps the fields already put. It is called with the real transaction
     * id for booking and with "0" when the order request embeds it.
     */
    private JSONObject getBookingJson(String txnId){
        JSONObject bookJsonObj = new JSONObject();
        if (paymentModel != null) {
            try {
                bookJsonObj.put("player_id", pref.getUserId());
                bookJsonObj.put("group_id", paymentModel.getGroupDataModel().groupId);
                bookJsonObj.put("player_name", paymentModel.getUserName());
                bookJsonObj.put("player_email", paymentModel.getUserEmail());
                bookJsonObj.put("player_mobile", paymentModel.getUserMobile());
                bookJsonObj.put("package_id", paymentModel.getGroupPackage().packageId);
                bookJsonObj.put("start_date", Utilities.getSortFormatDate(paymentModel.getSelectedDate()));
                bookJsonObj.put("slot_applicable", paymentModel.getGroupDataModel().slotApplicable);
                bookJsonObj.put("days_applicable", paymentModel.getGroupPackage().daysApplicable);
                bookJsonObj.put("px_count", "1");
                bookJsonObj.put("session_count", paymentModel.getGroupPackage().sessionsCount);
                bookJsonObj.put("cost_shown", paymentModel.getGroupPackage().packageCost);
                bookJsonObj.put("discount_amount", 0);
                bookJsonObj.put("wallet_amount", wallet_used_amount);
                bookJsonObj.put("tax", 0);
                bookJsonObj.put("convenience_fees", 0);
                bookJsonObj.put("cost_paid", paymentModel.getFinalPayAmount());
                bookJsonObj.put("txn_id", txnId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return bookJsonObj;
    }

    /**
     * Opens the post-payment dialog under request code 978; whatever that dialog returns,
     * onActivityResult finishes this screen.
     */
    private void CallAlertMessage(PaymentModel paymentModel){
        Intent intent = new Intent(getApplicationContext(), AfterPaymentDialogActivity.class);
        intent.putExtra("PaymentModel", paymentModel);
        startActivityForResult(intent, 978);
    }

    /**
     * Passes both the checkout model and the server's booking data to the success screen under
     * AlertResult.
     */
    private void CallBookingLanding(GroupBookingModel data){
        Intent intent = new Intent(mContext, GroupBookingSuccessActivity.class);
        intent.putExtra("Type", "BOOKING_SUCCESS");
        intent.putExtra("GROUP_PAYMENT", paymentModel);
        intent.putExtra("GroupModel", data);
        startActivityForResult(intent, AlertResult);
    }

    /**
     * Request code 978 always finishes this screen. AlertResult and ApiAlertResult open the group
     * sessions list and finish only on result code 1, and ApiAlertResult also needs "Result"="Ok".
     * Request code 934 dispatches on the payment method string from PayViaActivity; any other
     * result leaves checkout open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==978) {
            setFinishResult();
        }else if(requestCode==AlertResult){
            if(resultCode==1){
                Intent intent = new Intent(getApplicationContext(), MyGroupSessionsActivity.class);
                startActivity(intent);
                setFinishResult();
            }
        }else if(requestCode==ApiAlertResult){
            if(resultCode==1){
                String result=data.getStringExtra("Result");
                if(result.equalsIgnoreCase("Ok")){
                    Intent intent = new Intent(getApplicationContext(), MyGroupSessionsActivity.class);
                    startActivity(intent);
                    setFinishResult();
                }
            }
        }else if(requestCode==934){
            if(resultCode==1) {
                String result_pay_type = data.getStringExtra("Result");
                // A Paytm result already carries the completed wallet payment to confirm, while
                // Razorpay needs a server order before its checkout can open.
                if(result_pay_type.equalsIgnoreCase("Paytm_payment")) {
                    PaytmWalletPaymentModel paytmModel = (PaytmWalletPaymentModel) data.getSerializableExtra("PAYTM_WALLET_PAYMENT_MODEL");
                    confirmBookingAfterPayment(paytmModel);
                }else if(result_pay_type.equalsIgnoreCase("Razorpay_payment")){
                    callForOrderId callOrder=new callForOrderId();
                    callOrder.execute();
                }
            }
        }
    }

    /**
     * Shows progress, then mirrors the SDK callback: response code "01" books with the wallet
     * payment's transaction id and order id, and anything else is handled as a failure.
     */
    private void confirmBookingAfterPayment(PaytmWalletPaymentModel paytmModel){
        progress.show();
        if (paytmModel.getResponseCode().equalsIgnoreCase("01")) {
            payment_result = "Success";
            paymentModel.setTransactionId(paytmModel.getTxnId());
            paymentModel.setOrderId(paytmModel.getOrderId());
            PackageBookApiCall(paytmModel.getTxnId(), "1");
            LogUtil.log("LOG", "Payment Transaction is Successful");
        } else {
            payment_result = "Failure";
            PackageBookApiCall("0", "0");
            LogUtil.log("LOG", "Payment Transaction Failed");
        }
    }

    /**
     * Only status "1" posts the booking, and the progress dialog then stays up until
     * getApiResponse or getApiError closes it. The org.json payload is reparsed into a Gson
     * JsonObject because the booking call takes that type. Any other status closes progress and
     * shows the failure dialog.
     */
    private void PackageBookApiCall(String txnId, String status){
        if(status.equals("1")){
            JsonObject gsonObj = JsonParser.parseString(getBookingJson(txnId).toString()).getAsJsonObject();
            ApiConstants.API_INTERFACE.doGroupPackageBooking(gsonObj)
                    .enqueue(new ApiCallBack<>(this, this, ApiConstants.GROUP_PACKAGE_BOOK, true));
        }else{
            CloseProgressBar();
            PaymentModel payModel = new PaymentModel();
            payModel.setPay_booking_method("0");
            payModel.setPay_payment_status("Failure");
            CallAlertMessage(payModel);
        }
    }

    /**
     * Result code 1 with "Result"="Ok" is what callers of this screen receive after a finished
     * flow.
     */
    private void setFinishResult(){
        Intent intent = new Intent();
        intent.putExtra("Result", "Ok");
        setResult(1, intent);
        finish();
    }

    /**
     * Shows the failure alert for a payment that went through when the booking call did not, under
     * ApiAlertResult.
     */
    private void CallApiFailAlert() {
       Intent intent = new Intent(getApplicationContext(), AlertMessageActivity.class);
       intent.putExtra("Type", "Failure");
       intent.putExtra("Message_title", "Oops!");
       intent.putExtra("Message", "Something went wrong, don't worry your payment is received!");
       startActivityForResult(intent, ApiAlertResult);
    }

    /**
     * With no server balance, the used wallet amount is subtracted from the stored balance, so 500
     * minus 180 stores "320.0". Otherwise the server value is stored after parsing to a double. A
     * non-numeric value leaves the stored balance unchanged.
     */
    private void updateWalletBalanceLocally(String wallet_balance){
        try {
            if(wallet_balance==null) {
                Double remaining_wallet_bal = Double.parseDouble(pref.getUserWalletBalance()) - wallet_used_amount;
                pref.setUserWalletBalance(String.valueOf(remaining_wallet_bal));
            }else{
                pref.setUserWalletBalance(String.valueOf(Double.parseDouble(wallet_balance)));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens Razorpay Checkout for the server order id, with the amount in the smallest INR unit,
     * so 749.5 becomes 74950. Results arrive in onPaymentSuccess or onPaymentError.
     */
    private void initiatePayment(GroupPaymentModel paymentModel) {
        checkout = new Checkout();
        checkout.setImage(R.mipmap.ic_launcher);
        try {
            JSONObject options = new JSONObject();
            options.put("name", "Example Company");
            options.put("order_id", paymentModel.getOrderId());
            options.put("currency", "INR");
            options.put("amount", String.valueOf(Math.round(Utilities.roundTo2DecPlaces(paymentModel.getFinalPayAmount()) * 100)));
            options.put("timeout", 85); // 85 seconds
            checkout.open(this, options);

        } catch (Exception e) {
            Log.e("PayViaActivity", "Error in starting Razor pay Checkout", e);
        }
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentID) {
        // Cancels any pending status poll first, then books with the Razorpay payment id as the
        // transaction id.
        if (callPaySuccess != null) {
            callPaySuccess.cancel(true);
        }
        payment_result = "Success";
        paymentModel.setPaymentStatus("Success");
        PackageBookApiCall(razorpayPaymentID, "1");
    }


    @Override
    public void onPaymentError(int i, String s) {

        // Error code 0 is handled as a cancellation (status "2") and every other code as a
        // failure; in neither case is a booking posted.
        if (i == 0) {
            payment_result = "Cancel";
            PackageBookApiCall("0", "2");
        } else {
            payment_result = "Failure";
            PackageBookApiCall("0", "0");
        }
        LogUtil.log(TAG, s);
    }

    //Searching for booking status if payment is success
    public void checkPaymentStatus() {
        // Schedules one status poll 10 seconds later while the outcome is still unknown, counting
        // each attempt. The delayed task is skipped if the activity has started finishing by then.
        if (payment_result == null) {
            if (!isFinishing() && progress != null) {
                ++statusCheckCount;
                progress.show();
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing() && progress != null) {
                            callPaySuccess = new callPaymentStatus(paymentModel.getOrderId());
                            callPaySuccess.execute();
                        }
                    }
                }, 10000);
            }
        }
    }

    /**
     * Posts the checksum request off the main thread and leaves the response in the shared
     * jsonObj_checksum field.
     */
    public class generateCheckSumFromServer extends AsyncTask<String, Void, Void> {
        HashMap<String, String> bookParams;

        generateCheckSumFromServer(HashMap<String, String> bookParams) {
            this.bookParams = bookParams;
        }

        protected Void doInBackground(String... params) {
            try {
                WSMain wsObj = new WSMain();
                jsonObj_checksum = wsObj.getJsonObjectViaPostCall(post_value_checksum, post_url_checksum);
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                if (jsonObj_checksum != null) {
                    LogUtil.log("checksum_response:", jsonObj_checksum.toString());
                    // The SDK starts only when the hash is non-empty and the echoed ORDER_ID
                    // matches the one sent, so a response for another order is ignored. Exceptions
                    // such as a missing key are swallowed without a message.
                    if (!jsonObj_checksum.getString("CHECKSUMHASH").isEmpty() &&
                            jsonObj_checksum.getString("ORDER_ID").equalsIgnoreCase(bookParams.get("ORDER_ID"))) {
                        bookParams.put("CHECKSUMHASH", jsonObj_checksum.getString("CHECKSUMHASH"));
                        goToPaytmSDK(bookParams);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "No data received, Please try again later.", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    /**
     * Polls the server payment status by order id and player id, showing progress from the moment
     * it is constructed.
     */
    public class callPaymentStatus extends AsyncTask<String, Void, JSONObject> {
        String payment_id;
        String post_value;

        callPaymentStatus(String payment_id) {
            this.payment_id = payment_id;
            post_value = "order_id=" + payment_id + "&player_id=" + pref.getUserId();
            Log.e(TAG, "https://engine.payments.example/rp/wh/get/status");
            Log.e(TAG, post_value);
            progress.show();
        }

        protected JSONObject doInBackground(String... params) {
            JSONObject jsonObj = null;
            try {
                WSMain wsObj = new WSMain();
                jsonObj = wsObj.getJsonObjectViaPostCall(post_value, "https://engine.payments.example/rp/wh/get/status");
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
            return jsonObj;
        }

        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            try {
                if (jsonObject != null) {
                    LogUtil.log(GroupCheckoutActivity.TAG, "Response" + jsonObject.toString());
                    progress.dismiss();
                    // A callback may have set payment_result while this request was in flight; in
                    // that case the response is ignored.
                    if (payment_result == null) {
                        if (jsonObject.getString("success").equalsIgnoreCase("1")) {
                            // On success, this stores the booking id and the server wallet
                            // balance, then closes the open Razorpay activity, if any.
                            booking_id = jsonObject.getString("booking_id");
                            payment_result = "Success";
                            paymentModel.setPaymentStatus(payment_result);
                            paymentModel.setBookedId(booking_id);
                            String wallet_balance = jsonObject.isNull("wallet_balance") ? null : jsonObject.getString("wallet_balance");
                            updateWalletBalanceLocally(wallet_balance);
                            if (checkout.getActivity() != null) {
                                checkout.getActivity().finish();
                            }
                        } else {
                            // checkPaymentStatus increments the count before each poll, so at most
                            // ten polls run, 10 seconds apart. After that the booking progress
                            // screen opens in a cleared task and this screen finishes.
                            if (statusCheckCount < 10) {
                                checkPaymentStatus();
                            } else {
                                Intent alertIntent = new Intent(mContext, BookingProgressActivity.class);
                                alertIntent.putExtra("Type", "BOOKING_FAILURE");
                                alertIntent.putExtra("PaymentModel", paymentModel);
                                alertIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(alertIntent);
                                setFinishResult();
                            }
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "No data received, Please try again later.", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * Requests a new Razorpay order from the server, sending the player id, the amount in the
     * smallest currency unit, and the booking payload with transaction id "0". Unlike the status
     * poll, this body is sent as JSON.
     */
    public class callForOrderId extends AsyncTask<String, Void, JSONObject> {
        String post_value;

        callForOrderId(){
            progress.show();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("player_id", pref.getUserId());
                jsonObject.put("amount", Math.round(Utilities.roundTo2DecPlaces(paymentModel.getFinalPayAmount()) * 100));
                jsonObject.put("booking_json", getBookingJson("0"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            post_value = String.valueOf(jsonObject);
            Log.e(TAG, "https://engine.payments.example/rp/wh/get/order/new");
            Log.e(TAG, post_value);
        }

        protected JSONObject doInBackground(String... params) {
            JSONObject jsonObj = null;
            try {
                WSMain wsObj = new WSMain();
                jsonObj = wsObj.getJsonObjectViaPostCallViaJsonFormat(post_value, "https://engine.payments.example/rp/wh/get/order/new");
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
            return jsonObj;
        }

        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            try {
                if (jsonObject != null) {
                    CloseProgressBar();
                    LogUtil.log(GroupCheckoutActivity.TAG, "Response" + jsonObject.toString());
                    // A response without "id" means no order was created; receipt is optional and
                    // stored as "" when absent.
                    if (!jsonObject.isNull("id")) {
                        paymentModel.setOrderId(jsonObject.getString("id"));
                        paymentModel.setReceiptId(jsonObject.isNull("receipt") ? "" : jsonObject.getString("receipt"));
                        initiatePayment(paymentModel);
                    } else {
                        Toast.makeText(getApplicationContext(), "Order id not generated, please try again!", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "No data received, Please try again later.", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }

    }

    private void updateSelectedPkgAdapter(GroupPaymentModel paymentModel){
    }

    /**
     * Dismisses the dialog only while it is showing and the activity is not finishing; any
     * exception from dismissing is caught.
     */
    private void CloseProgressBar() {
        try {
            if (!isFinishing() && progress != null && progress.isShowing()) {
                progress.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
