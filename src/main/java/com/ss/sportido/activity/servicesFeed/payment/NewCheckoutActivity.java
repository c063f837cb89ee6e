/*
 * Walks one purchase through pricing, payment and booking. updateBookingDetails fills the summary
 * and total_cost, and getPaymentCalculation derives discount_cost, wallet_used_amount and
 * final_pay_amount. Those fields feed both the gateway amount and the booking JSON, so the
 * calculation runs again whenever the wallet tick changes. Payment outcomes return through
 * onActivityResult (request 934) or the PaymentResultListener callbacks and then reach
 * bookAfterPayment. The server answer picks the result screen, and that screen's request code
 * decides what this activity returns.
 */
package com.ss.sportido.activity.servicesFeed.payment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;
import com.ss.sportido.R;
import com.ss.sportido.activity.dialogActivity.AfterPaymentDialogActivity;
import com.ss.sportido.activity.dialogActivity.AlertMessageActivity;
import com.ss.sportido.activity.servicesFeed.pass.PassOrderSuccessActivity;
import com.ss.sportido.activity.servicesFeed.slotData.SlotInventoryModel;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.PackageModel;
import com.ss.sportido.models.PassLandingModel;
import com.ss.sportido.models.PaymentModel;
import com.ss.sportido.models.PaytmWalletPaymentModel;
import com.ss.sportido.models.ProviderSlotModel;
import com.ss.sportido.models.WalletModel;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.LogUtil;
import com.ss.sportido.utilities.Utilities;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checkout for a venue booking or a pass purchase. The PaymentModel extra carries either a package
 * with its selected slots or a pass. The screen shows what is bought and the price after the app
 * discount and the Sportido cash, sends the user to PayViaActivity, books once the payment
 * succeeds (or at once when nothing is left to pay), and shows the outcome. Result 1 with Result
 * "Ok" tells the caller the booking is done; result 0 that it was not.
 */
public class NewCheckoutActivity extends AppCompatActivity implements View.OnClickListener,
        PaymentResultListener {

    private final static String TAG = NewCheckoutActivity.class.getSimpleName();
    private static final String SERVICE_BOOKING_URL = "https://api.backend.example/v4/service/booking";
    private static final String PASS_PURCHASE_URL = "https://api.backend.example/v4/pass/purchase";
    private static final String ORDER_URL = "https://engine.payments.example/rp/wh/get/order/new";
    /**
     * Request codes for screens opened after booking. Closing 900 or 901 makes this activity
     * return 1 with Result "Ok", and closing 902 makes it return RESULT_CANCELED. The payment
     * choice (934) and user details (947) use inline codes.
     */
    private static int AlertResult = 900;
    private static int ApiAlertResult = 901;
    private static int FailureResult = 902;

    private Context mContext;
    private UserPreferences pref;
    private ProgressDialog progress;
    private PaymentModel paymentModel;
    private PackageModel packageModel;
    private PassLandingModel passLandingModel;
    private WalletModel walletModel;
    private Checkout checkout;

    private TextView tv_user_name, tv_user_mail, tv_user_mobile, wallet_used_tv, finalPayAmount_tv;
    private TextView sportidoDiscount_head, sportido_discount_Tv;
    private LinearLayout app_offer_ll, final_pay_now_rl;
    private RelativeLayout sportido_discount_rl;
    private CheckBox wallet_chkBox;
    private ImageView close_img, wallet_info_img;
    private TextView tv_change_user_details;

    private String payment_result = null;
    /**
     * Derived by getPaymentCalculation from total_cost, in rupees rounded to two decimals. They
     * are reused as they stand in the booking JSON and the gateway amount.
     */
    private double total_cost = 0, discount_cost = 0, wallet_used_amount = 0, final_pay_amount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_checkout);
        mContext = this;
        pref = new UserPreferences(getApplicationContext());
        Utilities.ChangeStatusBar(this);
        progress = CustomProgressBar.createNonCancelableProgressDialog(this);
        // Dismissed right after creation so the dialog stays hidden until a request shows it.
        progress.dismiss();
        // If the extra is missing, the NullPointerException is caught here and all three models
        // stay null. updateBookingDetails then returns early and the layout keeps its defaults.
        try {
            paymentModel = (PaymentModel) getIntent().getSerializableExtra("PaymentModel");
            packageModel = paymentModel.getPackageModel();
            passLandingModel = paymentModel.getPassLandingModel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        initElements();
        updateBookingDetails();
    }

    private void initElements() {
        close_img = findViewById(R.id.close_img);
        wallet_info_img = findViewById(R.id.wallet_info_img);
        tv_user_name = findViewById(R.id.tv_user_name);
        tv_user_mail = findViewById(R.id.tv_user_mail);
        tv_user_mobile = findViewById(R.id.tv_user_mobile);
        tv_change_user_details = findViewById(R.id.tv_change_user_details);
        app_offer_ll = findViewById(R.id.app_offer_ll);
        sportido_discount_rl = findViewById(R.id.sportido_discount_rl);
        sportidoDiscount_head = findViewById(R.id.sportido_discount_head);
        sportido_discount_Tv = findViewById(R.id.sportido_discount_txt);
        wallet_chkBox = findViewById(R.id.wallet_chkBox);
        wallet_used_tv = findViewById(R.id.wallet_used_txt);
        finalPayAmount_tv = findViewById(R.id.final_pay_txt);
        final_pay_now_rl = findViewById(R.id.pay_now_ll);

        close_img.setOnClickListener(this);
        wallet_info_img.setOnClickListener(this);
        tv_change_user_details.setOnClickListener(this);
        final_pay_now_rl.setOnClickListener(this);
        wallet_chkBox.setOnClickListener(this);
    }

    private void updateBookingDetails() {
        // When both are set, the pass wins here, in getBookingJson, in the booking URL and in the
        // success screen.
        if (paymentModel == null || (packageModel == null && passLandingModel == null)) {
            return;
        }
        TextView provider_name_txt = findViewById(R.id.provider_name_txt);
        TextView serviceName_tv = findViewById(R.id.service_name_txt);
        TextView tv_date = findViewById(R.id.tv_date);
        TextView tv_timing = findViewById(R.id.tv_timing);
        TextView tv_package_name = findViewById(R.id.tv_package_name);
        TextView tv_court = findViewById(R.id.tv_court);
        TextView cancellation_text = findViewById(R.id.cancellation_text);
        TextView perUnitAmount_tv = findViewById(R.id.tv_session_count_head);

        if (passLandingModel != null) {
            provider_name_txt.setText(String.format("%s", passLandingModel.passName));
            serviceName_tv.setText(String.format("#%s", passLandingModel.passId));
            tv_package_name.setText(String.format("%s", passLandingModel.packageName));
            tv_court.setText(String.format("%s", passLandingModel.localityName));
            // An expiry containing "-" is treated as a date and formatted. Anything else is read
            // as a number of days, so "30" shows "Valid for 30 days".
            tv_timing.setText(passLandingModel.passExpiry.contains("-") ? String.format("Valid till %s", Utilities.getBookDateFormat(passLandingModel.passExpiry))
                    : String.format("Valid for %s days", passLandingModel.passExpiry));
            perUnitAmount_tv.setText(String.format("%s Pass", "1"));
            total_cost = Utilities.roundTo2DecPlaces(passLandingModel.packagePrice);
        } else {
            provider_name_txt.setText(String.format("%s", packageModel.getPkg_provider_model().getProvider_name()));
            serviceName_tv.setText(String.format("%s", packageModel.getPkg_provider_model().getProvider_service_name()));
            tv_package_name.setText(String.format("%s", packageModel.getPkg_name()));
            tv_court.setText(getSelectedInventoryNames());
            tv_timing.setText(getSelectedSlotNames());
            perUnitAmount_tv.setText(String.format("%s Person", getPersonCount()));
            total_cost = getSlotsCost();
        }
        if (paymentModel.getPay_for_date() != null) {
            tv_date.setText(Utilities.getDesireFormatFromDate("EEE, dd MMM yyyy", paymentModel.getPay_for_date()));
        }
        cancellation_text.setText(mContext.getString(R.string.no_cancellation_policy));
        ((TextView) findViewById(R.id.tv_show_price)).setText(String.format("%s%s", getString(R.string.rs), Utilities.getProperPriceValue(total_cost)));

        tv_user_name.setText(paymentModel.getPay_user_name());
        tv_user_mail.setText(paymentModel.getPay_user_email());
        tv_user_mobile.setText(paymentModel.getPay_user_mobile());

        ((TextView) findViewById(R.id.text_wallet_balance)).setText(String.format("Balance: %s%s", getString(R.string.rs),
                Utilities.getProperPriceValue(Utilities.roundTo2DecPlaces(parseAmount(pref.getUserWalletBalance())))));
        walletModel = new WalletModel();
        walletModel.setAmount(pref.getUserWalletBalance());
        walletModel.setWallet_value(pref.getUserWalletLimit());
        // The wallet starts unticked, so the first calculation below leaves wallet cash out.
        // wallet_value holds the percent limit from preferences.
        walletModel.setSelected(false);
        getPaymentCalculation();
    }

    private String getPersonCount() {
        // Null or empty falls back to one person. The value is shown as text, sent as text and
        // parsed wherever a cost is computed.
        return paymentModel.getPay_person_count() == null || paymentModel.getPay_person_count().isEmpty() ? "1" : paymentModel.getPay_person_count();
    }

    /**
     * The slot price counts once for each selected inventory and each person. For example, two
     * courts at 400 for one person cost 800.
     */
    private double getSlotsCost() {
        double cost = 0;
        // Only selected inventory adds cost, and non-numeric prices or counts parse to 0. With a
        // price of 300 and person count "2", three selected courts give 1800.
        if (paymentModel.getPay_slotModelList() != null) {
            for (ProviderSlotModel slotModel : paymentModel.getPay_slotModelList()) {
                for (SlotInventoryModel inventoryModel : slotModel.getInventoryList()) {
                    if (inventoryModel.getSelected()) {
                        cost += parseAmount(slotModel.getSlot_price()) * parseAmount(getPersonCount());
                    }
                }
            }
        }
        return Utilities.roundTo2DecPlaces(cost);
    }

    private String getSelectedSlotNames() {
        StringBuilder names = new StringBuilder();
        if (paymentModel.getPay_slotModelList() != null) {
            for (ProviderSlotModel slotModel : paymentModel.getPay_slotModelList()) {
                // Every slot in the list is named, whether or not any of its inventory is
                // selected. A name containing "-" is read as a time range and changed to am/pm
                // form.
                if (names.length() > 0) {
                    names.append(", ");
                }
                names.append(slotModel.getSlot_name() != null && slotModel.getSlot_name().contains("-")
                        ? Utilities.changeSlotTimeInAmPm(slotModel.getSlot_name()) : slotModel.getSlot_name());
            }
        }
        return names.toString();
    }

    private String getSelectedInventoryNames() {
        StringBuilder names = new StringBuilder();
        if (paymentModel.getPay_slotModelList() != null) {
            for (ProviderSlotModel slotModel : paymentModel.getPay_slotModelList()) {
                for (SlotInventoryModel inventoryModel : slotModel.getInventoryList()) {
                    // Wrapping both sides in ", " matches whole names only. With "Court 1, Court
                    // 10" built, ", Court 1, Court 10, " contains ", Court 1, ", so a second Court
                    // 1 is skipped, while a name "Court" would not match and would be added.
                    if (inventoryModel.getSelected() && (", " + names + ", ").indexOf(", " + inventoryModel.getInventory_name() + ", ") < 0) {
                        if (names.length() > 0) {
                            names.append(", ");
                        }
                        names.append(inventoryModel.getInventory_name());
                    }
                }
            }
        }
        return names.toString();
    }

    /**
     * Returns 0 for null, because Double.parseDouble throws NullPointerException, and for text
     * that is not a number. A bad amount therefore counts as zero instead of failing.
     */
    private static double parseAmount(String value) {
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Type "0" takes maxValue off as a flat amount. Type "1" takes value percent, capped at
     * maxValue. The discount never goes above the price.
     */
    private double getDiscountCost(String type, String value, String maxValue) {
        double discount = 0;
        // A null or "0" maxValue turns the discount off for both types. With total_cost 800, type
        // "1", value "10" and maxValue "50" give min(80, 50) = 50, and type "0" with maxValue
        // "100" gives 100. Any other type gives 0.
        if (type != null && maxValue != null && !maxValue.equalsIgnoreCase("0")) {
            if (type.equalsIgnoreCase("0")) {
                discount = parseAmount(maxValue);
            } else if (type.equalsIgnoreCase("1")) {
                discount = Math.min(total_cost * parseAmount(value) / 100.0, parseAmount(maxValue));
            }
        }
        // With total_cost 60, a flat 100 is cut to 60, so the price after discount never goes
        // negative.
        return Utilities.roundTo2DecPlaces(Math.min(discount, total_cost));
    }

    /**
     * Price, less the app discount, less the Sportido cash when it is ticked. The cash covers at
     * most wallet_value percent of what is left and never more than the balance.
     */
    private void getPaymentCalculation() {
        // A pass's app discount is read first. A pass without one falls through to the package
        // discount when a package is also set.
        if (passLandingModel != null && passLandingModel.appDiscount != null) {
            discount_cost = getDiscountCost(passLandingModel.appDiscount.type, passLandingModel.appDiscount.value, passLandingModel.appDiscount.maxValue);
        } else if (packageModel != null && packageModel.getPkg_app_discount() != null) {
            discount_cost = getDiscountCost(packageModel.getPkg_app_discount().type, packageModel.getPkg_app_discount().value, packageModel.getPkg_app_discount().maxValue);
        } else {
            discount_cost = 0;
        }
        // With no discount only the outer offer block is hidden, and the inner row keeps whatever
        // it was last given.
        if (discount_cost > 0) {
            app_offer_ll.setVisibility(View.VISIBLE);
            sportido_discount_rl.setVisibility(View.VISIBLE);
            sportidoDiscount_head.setText(String.format("%s", "App Special"));
            sportido_discount_Tv.setText(String.format("- %s%s", getString(R.string.rs), Utilities.getProperPriceValue(discount_cost)));
        } else {
            app_offer_ll.setVisibility(View.GONE);
        }
        // Worked example: total 800 less discount 50 gives 750. With wallet_value "20" the limit
        // is 150, a balance of 100 caps the cash at 100, and 650 is left to pay.
        double pay_now = Utilities.roundTo2DecPlaces(total_cost - discount_cost);
        if (walletModel.getSelected()) {
            double wallet_limit_amount = pay_now * parseAmount(walletModel.getWallet_value()) / 100.0;
            // A negative stored balance counts as 0, so the wallet step can never raise the amount
            // to pay.
            double balance = Math.max(parseAmount(walletModel.getAmount()), 0);
            wallet_used_amount = Utilities.roundTo2DecPlaces(Math.min(Math.min(wallet_limit_amount, balance), pay_now));
            walletModel.setWallet_deduction(wallet_used_amount);
            pay_now = Utilities.roundTo2DecPlaces(pay_now - wallet_used_amount);
            wallet_used_tv.setVisibility(View.VISIBLE);
            wallet_used_tv.setText(String.format("%s%s", getString(R.string.rs), Utilities.getProperPriceValue(wallet_used_amount)));
        } else {
            wallet_used_amount = 0;
            wallet_used_tv.setVisibility(View.GONE);
        }
        // Kept non-negative. Exactly 0 here is what makes selectPaymentOption book without opening
        // a gateway.
        final_pay_amount = pay_now > 0 ? pay_now : 0;
        finalPayAmount_tv.setText(String.format("%s%s", getString(R.string.rs), Utilities.getProperPriceValue(final_pay_amount)));
        // The paid amount holds the full price before discount and wallet, and the final amount
        // holds what the user actually pays. Both are overwritten on every recalculation.
        paymentModel.setPay_paid_amount(String.valueOf(total_cost));
        paymentModel.setPay_final_paid_amount(String.valueOf(final_pay_amount));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == final_pay_now_rl.getId()) {
            selectPaymentOption();
        } else if (v.getId() == close_img.getId()) {
            onBackPressed();
        } else if (v.getId() == wallet_chkBox.getId()) {
            // The model, not the checkbox, holds the wallet state. The click flips it, the box is
            // set to match, and all amounts are recomputed.
            walletModel.setSelected(!walletModel.getSelected());
            wallet_chkBox.setChecked(walletModel.getSelected());
            getPaymentCalculation();
        } else if (v.getId() == tv_change_user_details.getId()) {
            Intent intent = new Intent(mContext, GetBookingInfoActivity.class);
            intent.putExtra("Type", "UserModel");
            intent.putExtra("PaymentModel", paymentModel);
            // The details screen returns the edited name, email and mobile under request 947, and
            // onActivityResult copies them back.
            startActivityForResult(intent, 947);
        } else if (v.getId() == wallet_info_img.getId()) {
            Intent intent = new Intent(mContext, AlertMessageActivity.class);
            intent.putExtra("Type", "Success");
            intent.putExtra("Message_title", "Sportido Cash information");
            intent.putExtra("Message", "You can apply Sportido cash for upto " + pref.getUserWalletLimit() + "% of the final amount payable.");
            startActivity(intent);
        }
    }

    /**
     * Nothing left to pay books at once with no transaction. Otherwise the user picks a gateway.
     */
    private void selectPaymentOption() {
        if (paymentModel == null) {
            return;
        }
        // The booking method is set before either path, since both paths pass the model on.
        paymentModel.setPay_booking_method("2");
        if (final_pay_amount == 0) {
            // payment_result must be set before bookAfterPayment, which reads it. A free booking
            // uses transaction id "0", which later tells sendBookingToServer that no money was
            // taken.
            payment_result = "Success";
            bookAfterPayment("0");
        } else {
            paymentModel.setPaymentGatewayType("1");
            Intent intent = new Intent(this, PayViaActivity.class);
            intent.putExtra("PaymentModel", paymentModel);
            // The chosen gateway comes back under request 934 in onActivityResult.
            startActivityForResult(intent, 934);
        }
    }

    /**
     * Shared by the booking call and the order-id call, so the server sees the same amounts in
     * both. Amounts go as text from the double fields, so 650.0 is sent as "650.0". A null
     * book_date drops that key, since org.json removes a name put with null.
     */
    private JSONObject getBookingJson(String txnId) {
        JSONObject json = new JSONObject();
        try {
            json.put("player_id", pref.getUserId());
            json.put("name", paymentModel.getPay_user_name());
            json.put("email", paymentModel.getPay_user_email());
            json.put("mobile", paymentModel.getPay_user_mobile());
            json.put("book_date", paymentModel.getPay_for_date());
            if (passLandingModel != null) {
                json.put("pass_id", passLandingModel.passId);
                json.put("package_id", passLandingModel.packageId);
            } else {
                json.put("service_id", packageModel.getPkg_provider_model().getProvider_service_id());
                json.put("provider_id", packageModel.getPkg_provider_model().getProvider_id());
                json.put("package_id", packageModel.getPkg_id());
                json.put("person_count", getPersonCount());
                json.put("slots", getSelectedSlots());
            }
            json.put("cost_shown", String.valueOf(total_cost));
            json.put("discount_amount", String.valueOf(discount_cost));
            json.put("wallet_applied", String.valueOf(wallet_used_amount));
            json.put("cost_paid", String.valueOf(final_pay_amount));
            json.put("payment_transaction_id", txnId);
            // An order id is known only after a Paytm answer or the order call, and before that
            // the field is sent empty.
            json.put("order_id", paymentModel.getPay_order_id() == null ? "" : paymentModel.getPay_order_id());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Adds one entry per selected inventory, so two courts in one slot give two entries.
     * inventory_cost repeats the per-person price, so 400 for 2 persons gives "800.0".
     */
    private JSONArray getSelectedSlots() {
        JSONArray slots = new JSONArray();
        if (paymentModel.getPay_slotModelList() != null) {
            for (ProviderSlotModel slotModel : paymentModel.getPay_slotModelList()) {
                for (SlotInventoryModel inventoryModel : slotModel.getInventoryList()) {
                    if (inventoryModel.getSelected()) {
                        JSONObject slot = new JSONObject();
                        try {
                            slot.put("book_date", slotModel.getSlot_date());
                            slot.put("slot_name", slotModel.getSlot_name());
                            slot.put("inventory_id", inventoryModel.getInventory_id());
                            slot.put("inventory_name", inventoryModel.getInventory_name());
                            slot.put("inventory_cost", String.valueOf(parseAmount(slotModel.getSlot_price()) * parseAmount(getPersonCount())));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        slots.put(slot);
                    }
                }
            }
        }
        return slots;
    }

    /**
     * A successful payment is stored on the server. A failed or cancelled one only shows its
     * outcome.
     */
    private void bookAfterPayment(String txnId) {
        // The transaction id is stored on the model before the request, so the failure branch of
        // sendBookingToServer can tell whether money was taken.
        if (payment_result.equalsIgnoreCase("Success")) {
            paymentModel.setPay_transaction_id(txnId);
            new sendBookingToServer(getBookingJson(txnId)).execute();
        } else {
            // Failure and Cancel are never sent to the server. When the dialog closes under 902,
            // this screen returns RESULT_CANCELED.
            paymentModel.setPay_payment_status(payment_result);
            Intent intent = new Intent(getApplicationContext(), AfterPaymentDialogActivity.class);
            intent.putExtra("PaymentModel", paymentModel);
            startActivityForResult(intent, FailureResult);
        }
    }

    private void callBookingSuccess() {
        Intent intent;
        // Both success screens use request 900, so closing either makes this activity return 1
        // with "Ok".
        if (passLandingModel != null) {
            intent = new Intent(mContext, PassOrderSuccessActivity.class);
            intent.putExtra("Type", "PASS_ORDER_SUCCESS");
        } else {
            intent = new Intent(getApplicationContext(), AfterPaymentDialogActivity.class);
        }
        intent.putExtra("PaymentModel", paymentModel);
        startActivityForResult(intent, AlertResult);
    }

    /**
     * Shown when money was taken but the server gave no usable answer. Its return under 901 still
     * makes this activity report "Ok" to the caller.
     */
    private void callApiFailAlert() {
        Intent intent = new Intent(getApplicationContext(), AlertMessageActivity.class);
        intent.putExtra("Type", "Failure");
        intent.putExtra("Message_title", "Oops!");
        intent.putExtra("Message", "Something went wrong, don't worry your payment is received!");
        startActivityForResult(intent, ApiAlertResult);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code and data of these screens are ignored. Only which screen closed matters.
        if (requestCode == AlertResult || requestCode == ApiAlertResult) {
            setFinishResult();
        } else if (requestCode == FailureResult) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (requestCode == 934) {
            // Only result 1 with data is handled. Any other return from the payment choice leaves
            // the user on checkout to try again.
            if (resultCode == 1 && data != null) {
                String type = data.getStringExtra("Result");
                if ("Paytm_payment".equalsIgnoreCase(type)) {
                    PaytmWalletPaymentModel paytmModel = (PaytmWalletPaymentModel) data.getSerializableExtra("PAYTM_WALLET_PAYMENT_MODEL");
                    // A Paytm response code of "01" counts as success, and the Paytm order id
                    // replaces the model's order id before booking.
                    if (paytmModel != null && "01".equalsIgnoreCase(paytmModel.getResponseCode())) {
                        payment_result = "Success";
                        paymentModel.setPay_order_id(paytmModel.getOrderId());
                        bookAfterPayment(paytmModel.getTxnId());
                    } else {
                        payment_result = "Failure";
                        bookAfterPayment("0");
                    }
                } else if ("Razorpay_payment".equalsIgnoreCase(type)) {
                    // Razorpay needs a server order id first. callForOrderId fetches it and opens
                    // the checkout, whose outcome arrives in onPaymentSuccess or onPaymentError.
                    new callForOrderId().execute();
                }
            }
        } else if (requestCode == 947) {
            if (resultCode == RESULT_OK && data != null) {
                // Only the contact fields are copied, so the amounts and slots held by this
                // screen's model are kept.
                PaymentModel updated = (PaymentModel) data.getSerializableExtra("PaymentModel");
                if (updated != null) {
                    paymentModel.setPay_user_name(updated.getPay_user_name());
                    paymentModel.setPay_user_email(updated.getPay_user_email());
                    paymentModel.setPay_user_mobile(updated.getPay_user_mobile());
                    tv_user_name.setText(paymentModel.getPay_user_name());
                    tv_user_mail.setText(paymentModel.getPay_user_email());
                    tv_user_mobile.setText(paymentModel.getPay_user_mobile());
                }
            }
        }
    }

    private void setFinishResult() {
        Intent intent = new Intent();
        intent.putExtra("Result", "Ok");
        setResult(1, intent);
        finish();
    }

    /**
     * Prefers the balance returned by the server. Without it the used cash is taken from the
     * stored balance, so 300 stored and 100 used leaves "200.0".
     */
    private void updateWalletBalanceLocally(String wallet_balance) {
        if (wallet_balance == null) {
            pref.setUserWalletBalance(String.valueOf(parseAmount(pref.getUserWalletBalance()) - wallet_used_amount));
        } else {
            pref.setUserWalletBalance(String.valueOf(parseAmount(wallet_balance)));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    private void initiatePayment() {
        checkout = new Checkout();
        checkout.setImage(R.mipmap.ic_launcher);
        try {
            JSONObject options = new JSONObject();
            options.put("name", "Example Company");
            options.put("order_id", paymentModel.getPay_order_id());
            options.put("currency", "INR");
            // The amount goes in paise: 650.5 rupees becomes 65050.
            options.put("amount", String.valueOf(Math.round(Utilities.roundTo2DecPlaces(final_pay_amount) * 100)));
            options.put("timeout", 85);
            // Opening the checkout hands control to the gateway, whose outcome returns through
            // this activity's PaymentResultListener methods. If building the options throws, the
            // error is only logged and no payment starts.
            checkout.open(this, options);
        } catch (Exception e) {
            Log.e(TAG, "Error in starting Razor pay Checkout", e);
        }
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentID) {
        payment_result = "Success";
        bookAfterPayment(razorpayPaymentID);
    }

    @Override
    public void onPaymentError(int code, String response) {
        // Code 0 is recorded as "Cancel" and any other code as "Failure". Either way no booking is
        // sent and the failure dialog opens.
        payment_result = code == 0 ? "Cancel" : "Failure";
        LogUtil.log(TAG, response);
        bookAfterPayment("0");
    }

    private void closeProgressBar() {
        // Skipped once the activity is finishing or the dialog is not showing, so a late answer
        // leaves a closing window alone.
        if (!isFinishing() && progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }

    public class sendBookingToServer extends AsyncTask<String, Void, JSONObject> {
        private final String post_url;
        private final String post_value;

        /**
         * The constructor runs on the caller's main thread, so the dialog shows before the request
         * starts. The URL follows the same pass-first rule as the booking JSON.
         */
        sendBookingToServer(JSONObject bookingJson) {
            post_url = passLandingModel != null ? PASS_PURCHASE_URL : SERVICE_BOOKING_URL;
            post_value = String.valueOf(bookingJson);
            LogUtil.log("Booking URL: ", post_url);
            LogUtil.log("Booking Values :", post_value);
            progress.show();
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            try {
                return new WSMain().getJsonObjectViaPostCallViaJsonFormat(post_value, post_url);
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            closeProgressBar();
            try {
                // optString gives an empty string for a missing key, so a missing success flag
                // falls through to the other branches instead of throwing.
                if (jsonObject != null && jsonObject.optString("success").equalsIgnoreCase("1")) {
                    paymentModel.setPay_booked_id(jsonObject.getString("booking_id"));
                    paymentModel.setPay_payment_status(payment_result);
                    updateWalletBalanceLocally(jsonObject.isNull("wallet_balance") ? null : jsonObject.getString("wallet_balance"));
                    callBookingSuccess();
                } else if (jsonObject != null && !jsonObject.isNull("message")) {
                    Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                } else if (!"0".equals(paymentModel.getPay_transaction_id())) {
                    callApiFailAlert();
                } else {
                    Toast.makeText(getApplicationContext(), "No data received, Please try again later.", Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    public class callForOrderId extends AsyncTask<String, Void, JSONObject> {
        private final String post_value;

        /**
         * Shows the dialog before the request. The body carries the amount in paise and the full
         * booking JSON with transaction id "0".
         */
        callForOrderId() {
            progress.show();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("player_id", pref.getUserId());
                jsonObject.put("amount", Math.round(Utilities.roundTo2DecPlaces(final_pay_amount) * 100));
                jsonObject.put("booking_json", getBookingJson("0"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            post_value = String.valueOf(jsonObject);
            LogUtil.log(TAG, ORDER_URL);
            LogUtil.log(TAG, post_value);
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            try {
                return new WSMain().getJsonObjectViaPostCallViaJsonFormat(post_value, ORDER_URL);
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            closeProgressBar();
            try {
                // Without an id no checkout opens, and the user can tap pay again to request a new
                // order.
                if (jsonObject != null && !jsonObject.isNull("id")) {
                    paymentModel.setPay_order_id(jsonObject.getString("id"));
                    initiatePayment();
                } else {
                    Toast.makeText(getApplicationContext(), "Order id not generated, please try again!", Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                Log.e(TAG, e.getMessage());
            }
        }
    }
}
