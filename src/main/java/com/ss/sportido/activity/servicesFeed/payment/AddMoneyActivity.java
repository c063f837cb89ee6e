/*
 * Lets the user top up a linked Paytm wallet or unlink it, then returns to the caller with a
 * result code and the wallet model. The amount comes from the text field, which the 200, 500 and
 * 1000 presets fill in. A top-up takes two asynchronous steps. First, callAddMoney fills the
 * shared paytmParams map and asks the server for a checksum. Then onApiResponse passes that
 * checksum to callPaytmSdk, which starts the SDK transaction with the same map. Unlinking posts
 * the access token to a revoke endpoint. Result codes are 800 for a successful payment, 801 for
 * back or a failed payment, and 802 after unlinking.
 */
package com.ss.sportido.activity.servicesFeed.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;
import com.ss.sportido.R;
import com.ss.sportido.apiConnections.AsyncResponse;
import com.ss.sportido.apiConnections.CommonAsyncTask;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.PaytmWalletModel;
import com.ss.sportido.utilities.Utilities;

import java.util.HashMap;

import org.json.JSONObject;

public class AddMoneyActivity extends AppCompatActivity implements View.OnClickListener, AsyncResponse {
    private ImageView img_back;
    private ImageView img_paytm;
    private EditText et_amount;
    private LinearLayout ll_continue;
    private TextView tv_current_balance;
    private Context mContext;
    private TextView tv_200, tv_500, tv_1000;
    private TextView tv_de_link_paytm;
    private UserPreferences pref;
    String callType = null;
    PaytmWalletModel paytmWalletModel = null;
    /**
     * Shared by callAddMoney, generateCheckSum and callPaytmSdk across the checksum round trip.
     * Each attempt overwrites the same keys, so the order given to the SDK carries the values the
     * checksum was computed on.
     */
    HashMap<String, String> paytmParams = new HashMap<String, String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_add_money);
        initElements();
    }

    private void initElements() {
        mContext = this;
        Utilities.ChangeStatusBar(this);
        pref = new UserPreferences(getApplicationContext());
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        img_paytm = findViewById(R.id.img_paytm);
        img_paytm.setOnClickListener(this);

        tv_current_balance = findViewById(R.id.tv_current_balance);

        et_amount = findViewById(R.id.et_amount);

        tv_200 = findViewById(R.id.tv_200);
        tv_200.setOnClickListener(this);
        tv_500 = findViewById(R.id.tv_500);
        tv_500.setOnClickListener(this);
        tv_1000 = findViewById(R.id.tv_1000);
        tv_1000.setOnClickListener(this);

        // Each preset label is the rs string resource followed by its amount.
        tv_200.setText(String.format("%s200", getString(R.string.rs)));
        tv_500.setText(String.format("%s500", getString(R.string.rs)));
        tv_1000.setText(String.format("%s1000", getString(R.string.rs)));

        tv_de_link_paytm = findViewById(R.id.tv_de_link_paytm);
        tv_de_link_paytm.setOnClickListener(this);

        ll_continue = findViewById(R.id.ll_continue);
        ll_continue.setOnClickListener(this);

        Intent intent = getIntent();
        callType = intent.getStringExtra("Type");
        // The model extra must be present: it is dereferenced just below and in every API call.
        paytmWalletModel = (PaytmWalletModel) intent.getSerializableExtra("PAYTM_WALLET_MODEL");

        if (paytmWalletModel.getWalletAmount() != null) {
            // The wallet amount is stored as a string and parsed here; a non-numeric value throws
            // NumberFormatException during setup.
            Double amt = Double.parseDouble(paytmWalletModel.getWalletAmount());

            tv_current_balance.setText(String.format("Current Balance: %s%s", getString(R.string.rs), Utilities.roundTo2DecPlaces(amt)));
            tv_current_balance.setVisibility(View.VISIBLE);
        } else {
            tv_current_balance.setVisibility(View.GONE);
        }


    }

    @Override
    public void onBackPressed() {
        // Back returns 801 without calling super; setActivityResult both sets the result and
        // finishes.
        setActivityResult(801);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == ll_continue.getId()) {
            // Only emptiness is checked, so whatever text is in the field is sent as TXN_AMOUNT.
            if (!getAmount().isEmpty()) {
                callAddMoney(getAmount());
            } else {
                Utilities.showToast(mContext, "Please enter your amount");
            }

        } else if (v.getId() == tv_de_link_paytm.getId()) {
            deLinkPaytmWallet();

        } else if (v.getId() == tv_200.getId()) {
            setAmount("200");
        } else if (v.getId() == tv_500.getId()) {
            setAmount("500");
        } else if (v.getId() == tv_1000.getId()) {
            setAmount("1000");
        } else if (v.getId() == img_back.getId() || v.getId() == img_paytm.getId()) {
            setActivityResult(801);

        }
    }

    private String getAmount() {
        return et_amount.getText().toString();
    }

    private void setAmount(String amt) {
        et_amount.setText(String.format("%s", amt));
    }

    private void deLinkPaytmWallet() {
        try {
            JSONObject postData = new JSONObject();
            postData.put("access_token", paytmWalletModel.getAccess_token());

            // The reply arrives in onApiResponse under the name "PaytmWalletDeLink". Passing
            // mContext as the callback works because this activity implements AsyncResponse.
            new CommonAsyncTask(
                    mContext,
                    "HEADER_JSON",
                    "PaytmWalletDeLink",
                    "https://api.app.example/pw/revoke",
                    String.valueOf(postData),
                    (AsyncResponse) mContext
            ).execute();

        } catch (Exception e) {
            e.getMessage();
        }
    }

    private String getOrderId() {
        // Built from "ORDER", the user id and the current time in milliseconds. For example, user
        // "42" at 1700000000000 gives "ORDER421700000000000", so repeated attempts by one user get
        // distinct ids.
        String orderId = "ORDER" + pref.getUserId() + System.currentTimeMillis();
        return orderId;
    }

    private void callAddMoney(String amount) {
        String orderId = getOrderId();

        String access_token = paytmWalletModel.getAccess_token();
        String userID = pref.getUserId();
        String mobile = paytmWalletModel.getUserMobile();
        // A null email becomes an empty string; the mobile number is passed through as it is.
        String email = paytmWalletModel.getUserEmail() == null ? "" : paytmWalletModel.getUserEmail();
        // The callback URL carries the same order id as ORDER_ID.
        String CALLBACK_URL = "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=" + orderId;

        paytmParams.put("MID", "YOUR_PAYTM_MID");
        paytmParams.put("REQUEST_TYPE", "ADD_MONEY");//Use REQUEST_TYPE as ADD_MONEY for add money to wallet
        paytmParams.put("SSO_TOKEN", access_token);
        paytmParams.put("ORDER_ID", orderId);
        paytmParams.put("CHANNEL_ID", "WAP");
        paytmParams.put("CUST_ID", userID);
        paytmParams.put("MOBILE_NO", mobile);
        paytmParams.put("EMAIL", email);
        paytmParams.put("TXN_AMOUNT", amount);
        paytmParams.put("WEBSITE", "YOUR_PAYTM_WEBSITE");
        paytmParams.put("INDUSTRY_TYPE_ID", "Retail108");
        paytmParams.put("CALLBACK_URL", CALLBACK_URL);

        generateCheckSum(paytmParams);


    }

    private void generateCheckSum(HashMap<String, String> paytmParams) {

        try {
            // The body copies every parameter except MID, which stays only in the map handed to
            // the SDK.
            JSONObject body = new JSONObject();
            body.put("REQUEST_TYPE", paytmParams.get("REQUEST_TYPE"));
            body.put("SSO_TOKEN", paytmParams.get("SSO_TOKEN"));
            body.put("ORDER_ID", paytmParams.get("ORDER_ID"));
            body.put("CHANNEL_ID", paytmParams.get("CHANNEL_ID"));
            body.put("CUST_ID", paytmParams.get("CUST_ID"));
            body.put("MOBILE_NO", paytmParams.get("MOBILE_NO"));
            body.put("EMAIL", paytmParams.get("EMAIL"));
            body.put("TXN_AMOUNT", paytmParams.get("TXN_AMOUNT"));
            body.put("WEBSITE", paytmParams.get("WEBSITE"));
            body.put("INDUSTRY_TYPE_ID", paytmParams.get("INDUSTRY_TYPE_ID"));
            body.put("CALLBACK_URL", paytmParams.get("CALLBACK_URL"));


            // The checksum comes back in onApiResponse under "GenerateCheckSum", which continues
            // the top-up by calling callPaytmSdk.
            new CommonAsyncTask(
                    mContext,
                    "HEADER_JSON",
                    "GenerateCheckSum",
                    "https://api.app.example/pw/generate/checksum",
                    String.valueOf(body),
                    (AsyncResponse) mContext
            ).execute();

        } catch (Exception e) {
            e.getMessage();
        }

    }

    @Override
    public void onApiResponse(String apiName, String response) {
        try {
            JSONObject jsonRootObject = new JSONObject(response);
            // Success is the string "1" in the "success" field. On any other value, the message is
            // read from response.message. A missing field throws, and the catch below shows the
            // generic toast instead.
            if (jsonRootObject.getString("success").equalsIgnoreCase("1")) {
                if (apiName.equalsIgnoreCase("PaytmWalletDeLink")) {
                    // The token is cleared in both the model and preferences before 802 is
                    // returned, so the caller receives a model with a null token.
                    paytmWalletModel.setAccess_token(null);
                    pref.setPaytmAccessToken(null);
                    setActivityResult(802);

                } else if (apiName.equalsIgnoreCase("GenerateCheckSum")) {
                    callPaytmSdk(jsonRootObject.getString("checksum"));
                }
            } else {
                Utilities.showToast(getApplicationContext(), jsonRootObject.getJSONObject("response").getString("message"));
            }
        } catch (Exception e) {
            e.getMessage();
            Utilities.showToast(getApplicationContext(), "Something went wrong, please try again");
        }


    }

    private void callPaytmSdk(String checkSum) {
        PaytmPGService Service = PaytmPGService.getProductionService();

        // The checksum is added to the same map it was computed from, so the map must still hold
        // the values sent in the checksum request.
        paytmParams.put("CHECKSUMHASH", checkSum);
        PaytmOrder Order = new PaytmOrder(paytmParams);
        Service.initialize(Order, null);
        Service.startPaymentTransaction(AddMoneyActivity.this, true, true,
                new PaytmPaymentTransactionCallback() {
                    @Override
                    public void someUIErrorOccurred(String inErrorMessage) {
                        Toast.makeText(getApplicationContext(), "UI Error " + inErrorMessage, Toast.LENGTH_LONG).show();

                    }

                    @Override
                    public void onTransactionResponse(Bundle inResponse) {
                        // RESPCODE "01" marks a successful transaction
                        if (inResponse.getString("RESPCODE") != null) {
                            // If RESPCODE is null, no result is set and the activity stays open;
                            // the other callbacks below only show toasts and also leave it open.
                            if (inResponse.getString("RESPCODE").equals("01")) {
                                setActivityResult(800);
                            } else {
                                setActivityResult(801);
                            }

                        }
                    }

                    @Override
                    public void networkNotAvailable() {
                        Toast.makeText(getApplicationContext(), "Network connection error: Check your internet connectivity", Toast.LENGTH_LONG).show();

                    }

                    @Override
                    public void clientAuthenticationFailed(String inErrorMessage) {
                        Toast.makeText(getApplicationContext(), "Authentication failed: Server error" + inErrorMessage, Toast.LENGTH_LONG).show();

                    }

                    @Override
                    public void onErrorLoadingWebPage(int iniErrorCode,
                                                      String inErrorMessage, String inFailingUrl) {
                        Toast.makeText(getApplicationContext(), "Unable to load webpage " + inErrorMessage, Toast.LENGTH_LONG).show();


                    }

                    @Override
                    public void onBackPressedCancelTransaction() {
                        Toast.makeText(getApplicationContext(), "Transaction cancelled", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onTransactionCancel(String inErrorMessage,
                                                    Bundle inResponse) {
                        Toast.makeText(getApplicationContext(), "Transaction Cancelled" + inResponse.toString(), Toast.LENGTH_LONG).show();
                    }

                });


    }

    private void setActivityResult(int resultCode) {
        Intent intent = new Intent();
        // Back, close taps, a payment result and unlinking all finish through here, handing the
        // current model back to the caller.
        intent.putExtra("PAYTM_WALLET_MODEL", paytmWalletModel);
        setResult(resultCode, intent);
        finish();
    }

}
