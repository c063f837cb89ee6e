/*
 * Lets the user choose how to pay the amount in the PaymentModel passed in the intent. Every card,
 * UPI, net-banking and other-wallet choice hands the decision back to the caller. The wallet path
 * works in steps. Without a stored access token it first runs the OTP linking screen, saves the
 * returned credentials and checks the balance. The balance responses set paytmWalletBalance and
 * deficitAmount, which payViaPaytm then reads to choose between the add-money screen and an
 * auto-debit call. Debit results return to the caller with result code 1.
 */
package com.ss.sportido.activity.servicesFeed.payment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ss.sportido.R;
import com.ss.sportido.apiConnections.AsyncResponse;
import com.ss.sportido.apiConnections.CommonAsyncTask;
import com.ss.sportido.constants.AppConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.PaymentModel;
import com.ss.sportido.models.PaytmWalletModel;
import com.ss.sportido.models.PaytmWalletPaymentModel;
import com.ss.sportido.utilities.NetworkCheck;
import com.ss.sportido.utilities.Utilities;

import org.json.JSONException;
import org.json.JSONObject;

public class PayViaActivity extends Activity implements View.OnClickListener, AsyncResponse {
    private static String TAG = PayViaActivity.class.getSimpleName();
    PaymentModel paymentModel;
    UserPreferences pref;
    /**
     * Reassigned from activity results in onActivityResult; initElements, addMoneyToPaytm and
     * payViaPaytm build their own local models instead.
     */
    PaytmWalletModel walletModel = new PaytmWalletModel();
    TextView tv_add_money_paytm_wallet, text_link_account;
    /**
     * Both stay 0 until a balance response arrives. So with a stored token and an amount above 0,
     * a wallet tap before that response opens the add-money screen.
     */
    double paytmWalletBalance = 0, deficitAmount = 0;
    /**
     * The fixed amount sent to the balance check. The wallet balance is inferred as 10000 minus
     * the deficit the server reports against it.
     */
    String chkBalnceAmount = "10000.00";
    private Context mContext;
    private RelativeLayout rlOtherWallet;
    /**
     * Request code for the phone-state permission prompt, matched again in
     * onRequestPermissionsResult.
     */
    private int REQUEST_READ_PHONE_STATE = 1010;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_pay_via);
        mContext = PayViaActivity.this;
        pref = new UserPreferences(this);
        Utilities.ChangeStatusBar(PayViaActivity.this);

        // initElements reads this model at once, so the launching intent is expected to carry it
        // under this key.
        paymentModel = (PaymentModel) getIntent().getSerializableExtra("PaymentModel");
        initElements();
    }

    private void initElements() {
        ((TextView) findViewById(R.id.textView_pay_amount)).
                setText(String.format("%s%s", getString(R.string.rs), paymentModel.getPay_final_paid_amount()));
        rlOtherWallet = (RelativeLayout) findViewById(R.id.relativeLayout_other_wallet);
        findViewById(R.id.rl_pay_upi).setOnClickListener(this);
        findViewById(R.id.rl_pay_debit_card).setOnClickListener(this);
        findViewById(R.id.rl_pay_credit_card).setOnClickListener(this);
        findViewById(R.id.rl_pay_paytm_wallet).setOnClickListener(this);
        findViewById(R.id.ll_sbi).setOnClickListener(this);
        findViewById(R.id.ll_hdfc).setOnClickListener(this);
        findViewById(R.id.ll_icici).setOnClickListener(this);
        findViewById(R.id.ll_axis).setOnClickListener(this);
        findViewById(R.id.ll_more).setOnClickListener(this);
        findViewById(R.id.ll_amazon_pay).setOnClickListener(this);
        findViewById(R.id.ll_mobikwik).setOnClickListener(this);
        findViewById(R.id.ll_freecharge).setOnClickListener(this);
        tv_add_money_paytm_wallet = (TextView) findViewById(R.id.tv_add_money_paytm_wallet);
        tv_add_money_paytm_wallet.setOnClickListener(this);
        text_link_account = (TextView) findViewById(R.id.text_link_account);
        text_link_account.setVisibility(View.GONE);

        // Gateway type "1" (any case) hides the wallet row and its separator and shows the
        // other-wallet block. Type "2" shows the wallet and hides other wallets. Null or any other
        // value shows everything.
        if (paymentModel.getPaymentGatewayType() != null && paymentModel.getPaymentGatewayType().equalsIgnoreCase("1")) {
            findViewById(R.id.rl_pay_paytm_wallet).setVisibility(View.GONE);
            findViewById(R.id.view_paytm_saperator).setVisibility(View.GONE);
            findViewById(R.id.relativeLayout_net_banking).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_razor_pay).setVisibility(View.VISIBLE);
            rlOtherWallet.setVisibility(View.VISIBLE);
        } else if (paymentModel.getPaymentGatewayType() != null && paymentModel.getPaymentGatewayType().equalsIgnoreCase("2")) {
            findViewById(R.id.rl_pay_paytm_wallet).setVisibility(View.VISIBLE);
            findViewById(R.id.view_paytm_saperator).setVisibility(View.VISIBLE);
            findViewById(R.id.relativeLayout_net_banking).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_razor_pay).setVisibility(View.VISIBLE);
            rlOtherWallet.setVisibility(View.GONE);
        } else {
            findViewById(R.id.rl_pay_paytm_wallet).setVisibility(View.VISIBLE);
            findViewById(R.id.view_paytm_saperator).setVisibility(View.VISIBLE);
            findViewById(R.id.relativeLayout_net_banking).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_razor_pay).setVisibility(View.VISIBLE);
            rlOtherWallet.setVisibility(View.VISIBLE);
        }

        // With a stored token the balance check starts at once and its response fills
        // text_link_account. Without one, the link label is shown and made clickable only here.
        if (pref.getPaytmAccessToken() != null) {
            PaytmWalletModel walletModel = new PaytmWalletModel();
            walletModel.setUserMobile(pref.getPaytmMobile());
            walletModel.setUserPaytmId(pref.getPaytmWalletId());
            walletModel.setAccess_token(pref.getPaytmAccessToken());
            walletModel.setUserWalletExpire(pref.getPaytmWalletExpireTime());
            checkPaytmBalance(walletModel, chkBalnceAmount);
        } else {
            text_link_account.setVisibility(View.VISIBLE);
            text_link_account.setOnClickListener(this);
        }

        findViewById(R.id.imageView_back).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Tapping the link label or the wallet row both go to payViaPaytm. Every card, UPI, bank
        // and other-wallet option goes to payWithRazorPay.
        switch (v.getId()) {
            case R.id.imageView_back:
                finish();
                break;
            case R.id.text_link_account:
                payViaPaytm();
                break;
            case R.id.rl_pay_paytm_wallet:
                payViaPaytm();
                break;
            case R.id.tv_add_money_paytm_wallet:
                addMoneyToPaytm();
                break;
            case R.id.rl_pay_upi:
                payWithRazorPay();
                break;
            case R.id.rl_pay_debit_card:
                payWithRazorPay();
                break;
            case R.id.rl_pay_credit_card:
                payWithRazorPay();
                break;

            case R.id.ll_sbi:
                payWithRazorPay();
                break;
            case R.id.ll_hdfc:
                payWithRazorPay();
                break;
            case R.id.ll_icici:
                payWithRazorPay();
                break;
            case R.id.ll_axis:
                payWithRazorPay();
                break;
            case R.id.ll_more:
                payWithRazorPay();
                break;

            case R.id.ll_amazon_pay:
                payWithRazorPay();
                break;
            case R.id.ll_mobikwik:
                payWithRazorPay();
                break;
            case R.id.ll_freecharge:
                payWithRazorPay();
                break;
        }
    }

    /**
     * Packs the stored wallet credentials with the last derived balance and deficit for the
     * add-money screen, using 0 for both if no balance response has arrived.
     */
    private void addMoneyToPaytm() {
        PaytmWalletModel walletModel = new PaytmWalletModel();
        walletModel.setUserMobile(pref.getPaytmMobile());
        walletModel.setUserEmail(pref.getPaytmEmail());
        walletModel.setUserPaytmId(pref.getPaytmWalletId());
        walletModel.setAccess_token(pref.getPaytmAccessToken());
        walletModel.setUserWalletExpire(pref.getPaytmWalletExpireTime());
        walletModel.setWalletAmount(String.valueOf(paytmWalletBalance));
        walletModel.setDeficitAmount(String.valueOf(deficitAmount));
        callForAddMoneyPopup(walletModel);
    }

    private void payViaPaytm() {
        // Throws NumberFormatException if the amount string is not numeric. Example: amount "500"
        // with a derived balance of 320 opens the add-money screen. With a balance of 10000 it
        // sends "500.0" to the auto-debit call.
        Double paidAmount = Double.parseDouble(paymentModel.getPay_final_paid_amount());
        if (pref.getPaytmAccessToken() == null) {
            Intent otpIntent = new Intent(mContext, PwSentOtpActivity.class);
            startActivityForResult(otpIntent, 952);
        } else if (paytmWalletBalance < paidAmount && pref.getPaytmAccessToken() != null) {
            PaytmWalletModel walletModel = new PaytmWalletModel();
            walletModel.setUserMobile(pref.getPaytmMobile());
            walletModel.setUserEmail(pref.getPaytmEmail());
            walletModel.setUserPaytmId(pref.getPaytmWalletId());
            walletModel.setAccess_token(pref.getPaytmAccessToken());
            walletModel.setUserWalletExpire(pref.getPaytmWalletExpireTime());
            walletModel.setWalletAmount(String.valueOf(paytmWalletBalance));
            walletModel.setDeficitAmount(String.valueOf(deficitAmount));
            callForAddMoneyPopup(walletModel);
        } else if (paytmWalletBalance >= paidAmount) {
            callAutoDebitApi(String.valueOf(paidAmount));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 952 is the linking screen. On RESULT_OK its model is saved to preferences,
        // preferring getPhone over getUserMobile, and the balance check is re-run. The returned
        // intent must carry the model.
        if (requestCode == 952) {
            if (resultCode == Activity.RESULT_OK) {
                walletModel = (PaytmWalletModel) data.getSerializableExtra("PAYTM_WALLET_MODEL");
                pref.setPaytmMobile(walletModel.getPhone() != null ? walletModel.getPhone() : walletModel.getUserMobile());
                pref.setPaytmEmail(walletModel.getUserEmail());
                pref.setPaytmWalletId(walletModel.getUserPaytmId());
                pref.setPaytmAccessToken(walletModel.getAccess_token());
                pref.setPaytmWalletExpireTime(walletModel.getUserWalletExpire());
                text_link_account.setText("Checking balance...");
                checkPaytmBalance(walletModel, chkBalnceAmount);
            }
        } else if (requestCode == 953) {
            if (resultCode == 802) {
                walletModel = (PaytmWalletModel) data.getSerializableExtra("PAYTM_WALLET_MODEL");
                if (walletModel.getAccess_token() == null) {
                    delinkWallet();
                }
            } else if (resultCode == 800) {
                walletModel = (PaytmWalletModel) data.getSerializableExtra("PAYTM_WALLET_MODEL");
                checkPaytmBalance(walletModel, chkBalnceAmount);
            }
        }
    }

    /**
     * Sends {"body":{"userToken":…, "totalAmount": amount}}. The reply comes back through
     * onApiResponse tagged "CheckBalance"; the cast works because mContext is this activity.
     */
    private void checkPaytmBalance(PaytmWalletModel walletModel, String amount) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userToken", walletModel.getAccess_token());
            jsonObject.put("totalAmount", amount);
            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put("body", jsonObject);
            CommonAsyncTask checkBalance = new CommonAsyncTask(mContext, "HEADER_JSON", "CheckBalance",
                    "https://api.backend.example/pw/check/balance",
                    jsonObject2 + "", (AsyncResponse) mContext);
            checkBalance.execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the order id. The reply is tagged "CallTransactionStatus" and handled exactly like an
     * auto-debit reply.
     */
    private void checkTransactionStatus(String orderId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ORDERID", orderId);
            CommonAsyncTask checkBalance = new CommonAsyncTask(mContext, "HEADER_JSON", "CallTransactionStatus",
                    "https://api.backend.example/pw/transaction/status",
                    jsonObject + "", (AsyncResponse) mContext);
            checkBalance.execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void callAutoDebitApi(String amount) {

        // If READ_PHONE_STATE is missing, this only asks for it and returns. A grant reruns
        // payViaPaytm, which recomputes the amount from paymentModel rather than reusing this
        // argument.
        if (ContextCompat.checkSelfPermission(PayViaActivity.this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(PayViaActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_READ_PHONE_STATE);
        } else {
            try {
                JSONObject object = new JSONObject();
                // The request uses a fresh order id each time and sends the stored wallet mobile
                // as DeviceId.
                object.put("OrderId", getOrderId());
                object.put("AppIP", NetworkCheck.getIPAddress(mContext));
                object.put("ReqType", "WITHDRAW");
                object.put("PaymentMode", "PPI");
                object.put("Currency", "INR");
                object.put("Channel", "WEB");
                object.put("DeviceId", pref.getPaytmMobile());
                object.put("TxnAmount", amount);
                object.put("SSOToken", pref.getPaytmAccessToken());
                object.put("CustId", pref.getUserId());
                object.put("IndustryType", "Retail");
                object.put("AuthMode", "USRPWD");

                CommonAsyncTask checkBalance = new CommonAsyncTask(mContext, "HEADER_JSON", "CallAutoDebit",
                        "https://api.backend.example/pw/autodebit",
                        object + "", (AsyncResponse) mContext);
                checkBalance.execute();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_READ_PHONE_STATE) {
            // A denial or an empty result does nothing, so the user has to tap the wallet row
            // again.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                payViaPaytm();
            }
        }
    }

    /**
     * Concatenates without separators. Example: user id "42" at 123456 ms gives "ORDER42123456".
     */
    private String getOrderId() {
        return "ORDER" + pref.getUserId() + System.currentTimeMillis();
    }

    @Override
    public void onApiResponse(String requestType, String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getString("success").equalsIgnoreCase("1")) {
                if (requestType.equalsIgnoreCase("CheckBalance")) {
                    JSONObject jsonObjectRes = jsonObject.getJSONObject("response");
                    // If funds are sufficient for 10000, the balance shows as 10000+. Otherwise,
                    // if adding money is allowed, the server's deficit sets the balance. Otherwise
                    // the user only gets a toast.
                    if (jsonObjectRes.getJSONObject("body").getBoolean("fundsSufficient")) {
                        // Passing the checked amount "10000.00" always takes the at-or-above
                        // branch below: balance 10000, deficit 0.
                        updatePayTmWalletAmount(chkBalnceAmount);
                    } else if (jsonObjectRes.getJSONObject("body").getBoolean("addMoneyAllowed")) {
                        updatePayTmWalletAmountWithAddMoney(jsonObjectRes.getJSONObject("body").getString("deficitAmount"));
                    } else {
                        Utilities.showToast(mContext, "Insufficient balance in your wallet, please add money to proceed.");
                    }
                } else if (requestType.equalsIgnoreCase("CallAutoDebit")) {
                    JSONObject jsonObjectRes = jsonObject.getJSONObject("response");
                    // Both debit and status replies are wrapped in the payment model and returned
                    // to the caller without checking their own status here.
                    PaytmWalletPaymentModel paytmWalletPaymentModel = new PaytmWalletPaymentModel(jsonObjectRes);
                    payTmPaymentResult(paytmWalletPaymentModel);
                } else if (requestType.equalsIgnoreCase("CallTransactionStatus")) {
                    JSONObject jsonObjectRes = jsonObject.getJSONObject("response");
                    PaytmWalletPaymentModel paytmWalletPaymentModel = new PaytmWalletPaymentModel(jsonObjectRes);
                    payTmPaymentResult(paytmWalletPaymentModel);
                }
            } else {
                delinkWallet();
                Utilities.showToast(mContext, jsonObject.getJSONObject("resultInfo").getString("resultMsg"));
            }


        } catch (Exception ex) {
            String exception = ex.getMessage();
        }
    }

    /**
     * Clears only the access token; mobile, email, id and expiry stay stored. payViaPaytm tests
     * only the token, so the next wallet tap starts linking again.
     */
    private void delinkWallet() {
        pref.setPaytmAccessToken(null);
        text_link_account.setText(getString(R.string.link_account));
        text_link_account.setVisibility(View.VISIBLE);
        text_link_account.setOnClickListener(this);
    }

    // The balance is derived from the amount checked against (10000); at or above it the wallet shows "10000+".
    private void updatePayTmWalletAmount(String balance) {
        deficitAmount = Double.parseDouble(balance);
        if (deficitAmount >= 10000) {
            paytmWalletBalance = 10000;
            deficitAmount = 0;
            text_link_account.setText(String.format("%s10000+", mContext.getString(R.string.rs)));
            text_link_account.setVisibility(View.VISIBLE);
        } else {
            // Example: a balance of "2500" gives a deficit of 2500 and a displayed wallet balance
            // of 7500.
            paytmWalletBalance = 10000 - deficitAmount;
            text_link_account.setText(String.format("%s%s",
                    mContext.getString(R.string.rs), Utilities.roundTo2DecPlaces(paytmWalletBalance)));
            text_link_account.setVisibility(View.VISIBLE);
        }

    }

    private void updatePayTmWalletAmountWithAddMoney(String deficitAmount) {
        // Example: a deficit of "3750.5" gives a balance of 6249.5, shown rounded to two places.
        this.deficitAmount = Double.parseDouble(deficitAmount);
        paytmWalletBalance = 10000 - this.deficitAmount;
        text_link_account.setText(String.format("%s%s",
                mContext.getString(R.string.rs), Utilities.roundTo2DecPlaces(paytmWalletBalance)));
        text_link_account.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the OTP screen in add-money mode. Its result returns as request 953.
     */
    private void callForAddMoneyPopup(PaytmWalletModel walletModel) {
        Intent otpIntent = new Intent(mContext, VerifyPwOtpActivity.class);
        otpIntent.putExtra("Type", AppConstants.ADD_MONEY);
        otpIntent.putExtra("PAYTM_WALLET_MODEL", walletModel);
        startActivityForResult(otpIntent, 953);
    }

    /**
     * Returns result code 1 tagged "Razorpay_payment" and finishes. The caller starts that gateway
     * itself.
     */
    private void payWithRazorPay() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("Result", "Razorpay_payment");
        setResult(1, resultIntent);
        finish();
    }

    /**
     * Returns result code 1 tagged "Paytm_payment" with the parsed debit or status model, then
     * finishes.
     */
    private void payTmPaymentResult(PaytmWalletPaymentModel model) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("Result", "Paytm_payment");
        resultIntent.putExtra("PAYTM_WALLET_PAYMENT_MODEL", model);
        setResult(1, resultIntent);
        finish();
    }
}
