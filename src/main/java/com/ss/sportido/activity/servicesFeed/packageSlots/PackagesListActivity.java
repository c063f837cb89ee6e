/*
 * Lists the bookable packages of one provider that arrives in the intent, and sends a tapped
 * package on to the pass, booking or slot-selection screen. onCreate binds the views, then
 * checkIntents reads the provider, fills the header and, when a provider is present, posts the
 * listing request on a background task. That task's onPostExecute overwrites the shared
 * providerModel with the response, fills packageList with passes first and plain packages after,
 * and hands the list to the adapter. The adapter calls back into openSelectedPackage and
 * startCall. openSelectedPackage stores selectedPackageModel so onActivityResult can still reach
 * it when the bulk-booking question returns.
 */
package com.ss.sportido.activity.servicesFeed.packageSlots;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ss.sportido.R;
import com.ss.sportido.activity.chatGroups.ShareEventInChatActivity;
import com.ss.sportido.activity.dialogActivity.AlertMessageActivity;
import com.ss.sportido.activity.servicesFeed.callBacks.CallSelectedPackage;
import com.ss.sportido.activity.servicesFeed.callBacks.StartPhoneCall;
import com.ss.sportido.activity.servicesFeed.pass.PassLandingActivity;
import com.ss.sportido.activity.servicesFeed.payment.GetBookingInfoActivity;
import com.ss.sportido.activity.servicesFeed.slotSelection.GetSlotInventoryActivity;
import com.ss.sportido.activity.share.ShareOutSide;
import com.ss.sportido.adapters.ServicePackagesAdapter;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.dataParsing.DataExchangeWithBackend;
import com.ss.sportido.models.PackageModel;
import com.ss.sportido.models.PaymentModel;
import com.ss.sportido.models.ProviderModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.CustomAlert;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.NetworkCheck;
import com.ss.sportido.utilities.Utilities;
import com.ss.sportido.utilities.runnable.ConcurrentExecutor;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own click listener and as the call and package-selection callbacks, so the adapter
 * can route row taps straight back here.
 */
public class PackagesListActivity extends AppCompatActivity implements View.OnClickListener, StartPhoneCall, CallSelectedPackage {
    private static String TAG = "PackagesListActivity";
    private UserPreferences pref;
    private Context mContext;
    /**
     * Shown by getServicePackages and dismissed either by the offline branch or by the task's
     * onPostExecute, so one dialog spans the whole request.
     */
    private ProgressDialog progress;
    /**
     * Written on the background thread in doInBackground and read on the main thread in
     * onPostExecute; it stays null if the first request throws.
     */
    private JSONObject jsonObj_provider;
    ShareOutSide shareContent;

    private ListView common_listview;
    private ServicePackagesAdapter servicePackagesAdapter;
    private ImageView cancel_img,backBtn,shareBtn,callBtn;
    private ImageView cancel_img2;
    private TextView serviceNameTv,serviceTypeTv;
    private TextView walletInfoTv;
    private RelativeLayout freeOfferBannerRl,walletBalRl;
    private TextView offerHead,offerInfoTxt;

    /**
     * Cleared and refilled on each response; a non-empty fill also gets one trailing placeholder
     * entry from updatePackagesList.
     */
    private ArrayList<PackageModel> packageList = new ArrayList<PackageModel>();
    /**
     * post_url and post_value are built by getServicePackages before the task starts, and
     * doInBackground reads them from these fields.
     */
    private String post_url, post_value,provider_id;
    private ProviderModel providerModel;

    private String TYPE;
    /**
     * Request code checked in onActivityResult; a result code of 1 with Result "Ok" is passed up
     * to the caller and closes this screen.
     */
    private static int providerPaymentCallFromList = 8020;

    /**
     * Set by openSelectedPackage and read back when the bulk-booking dialog returns with request
     * code 943, since the dialog result carries no package.
     */
    private PackageModel selectedPackageModel = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_list_landing);
        Utilities.ChangeStatusBarHome(this);
        // Views must be bound first because checkIntents writes the provider name, subtype and
        // wallet text into them.
        initiateElements();
        checkIntents();
    }

    private void initiateElements() {
        common_listview = (ListView) findViewById(R.id.common_listView);
        freeOfferBannerRl = (RelativeLayout) findViewById(R.id.free_offer_banner_rl);
        walletBalRl = (RelativeLayout) findViewById(R.id.wallet_bal_rl);
        walletInfoTv = (TextView) findViewById(R.id.wallet_info_txt);
        serviceNameTv = (TextView) findViewById(R.id.service_name_txt);
        serviceTypeTv = (TextView) findViewById(R.id.service_type_txt);
        cancel_img2 = (ImageView) findViewById(R.id.cancel_img2);
        cancel_img = (ImageView) findViewById(R.id.cancel_img);
        backBtn = (ImageView) findViewById(R.id.backBtn);
        shareBtn = (ImageView) findViewById(R.id.share_fab);
        callBtn = (ImageView) findViewById(R.id.call_fab);
        offerHead = (TextView) findViewById(R.id.offer_head);
        offerInfoTxt = (TextView) findViewById(R.id.offer_info_txt);

        cancel_img.setOnClickListener(this);
        cancel_img2.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
        callBtn.setOnClickListener(this);
    }

    private void checkIntents() {
        pref = new UserPreferences(getApplicationContext());
        mContext = this;
        // The dialog is created and dismissed at once, so it exists but stays hidden until
        // getServicePackages shows it.
        progress = CustomProgressBar.createProgressDialog(this);
        progress.dismiss();
        // Without this extra no request is sent and share and call taps are ignored, but the
        // wallet banner below is still evaluated.
        providerModel = (ProviderModel) getIntent().getSerializableExtra("Provider_model");
        if (providerModel != null) {
            provider_id = providerModel.getProvider_id();
            // Only starts the asynchronous request; the header text set next shows the intent's
            // values until the response overwrites them.
            startDownloadingData();
            serviceNameTv.setText(providerModel.getProvider_name());
            serviceTypeTv.setText(providerModel.getProvider_subtype());
            shareContent = new ShareOutSide(this, providerModel, "Provider");
        }

        // The banner appears at a balance of 50 or more; the amount is cut to an int before comma
        // formatting, so 1234.75 is shown from 1234.
        if (Double.parseDouble(pref.getUserWalletBalance()) >= 50.0) {
            walletBalRl.setVisibility(View.VISIBLE);
            walletInfoTv.setText(Utilities.getCenterRedSpannedText(mContext, "You have ", mContext.getString(R.string.rs) + Utilities.commaSeparatedPrice(String.valueOf((int)Double.parseDouble(pref.getUserWalletBalance()))), " in your wallet. Use before it expires."));
        } else {
            walletBalRl.setVisibility(View.GONE);
        }

    }

    private void startDownloadingData() {
        getServicePackages();
    }

    private void getServicePackages() {
        progress.show();
        post_url = "https://engine.backend.example/v4/package/listing";
        // A parent service id takes precedence: when it is present the request filters by
        // parent_service_id and sends no service_id.
        if (providerModel.getProvider_parent_service_id() != null) {
            post_value = "provider_id=" + providerModel.getProvider_id()  + "&parent_service_id=" + providerModel.getProvider_parent_service_id() + "&player_id=" + pref.getUserId();
        } else {
            post_value = "provider_id=" + providerModel.getProvider_id()  + "&service_id=" + providerModel.getProvider_service_id()  + "&player_id=" + pref.getUserId();
        }
        Log.d(TAG, post_url);
        Log.d(TAG, post_value);
        goThroughNwCheck();
    }


    /**
     * Offline, the spinner is dismissed and an alert is shown; nothing retries the request on its
     * own.
     */
    private void goThroughNwCheck() {
        if (NetworkCheck.isNetworkAvailable(this)) {
            getListOfPackages gp = new getListOfPackages();
            // Runs on the shared ConcurrentExecutor rather than AsyncTask's default serial
            // executor.
            gp.executeOnExecutor(ConcurrentExecutor.getExecutor());
        } else {
            progress.dismiss();
            CustomAlert.getNetworkAlert(this);
        }
    }

    private void updatePackagesList() {
        // Header is refilled from providerModel because onPostExecute has just overwritten its
        // fields from the response.
        serviceNameTv.setText(providerModel.getProvider_name());
        serviceTypeTv.setText(providerModel.getProvider_subtype());
        // Only a non-empty list gets the extra entry, which carries the provider id and a null
        // package id; for example 3 parsed packages become 4 rows.
        if (packageList.size() >= 1) {
            PackageModel pkgModel = new PackageModel();
            pkgModel.setPkg_provider_id(providerModel.getProvider_id());
            pkgModel.setPkg_id(null);

            packageList.add(pkgModel);

            // The adapter gets this activity twice, as StartPhoneCall through this and as
            // CallSelectedPackage through the mContext cast, which is the same object.
            servicePackagesAdapter = new ServicePackagesAdapter(mContext, packageList, this, (CallSelectedPackage)mContext);
            common_listview.setAdapter(servicePackagesAdapter);
            servicePackagesAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(getApplicationContext(), "Packages Not Available!", Toast.LENGTH_SHORT).show();
        }

        //set Event
        AddAnalytics.addFireBaseAppsFlyerEvent(mContext,"V3_Viewed_package_listing", new HashMap<String, Object>() {{
            // The viewed-listing event is logged even when the list was empty, using provider
            // values as refreshed by the latest response.
            put("player_id", pref.getUserId());
            put("service_id", providerModel.getProvider_service_id());
            put("provider_id", providerModel.getProvider_id());
            put("subtype", providerModel.getProvider_subtype());
            put("is_partner", providerModel.getProvider_isPartner());
        }});
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 974 comes from the pass screen opened in openSelectedPackage; success is passed up as
        // result code 1 with Result "Ok" before finishing.
        if (requestCode == 974) {
            if (resultCode == 1 && data.getStringExtra("Result").equalsIgnoreCase("Ok")) {
                Intent intent = new Intent();
                intent.putExtra("Result", "Ok");
                setResult(1, intent);
                finish();
            }
        } else if (requestCode == (providerPaymentCallFromList)){
            if (resultCode == 1 && data.getStringExtra("Result").equalsIgnoreCase("Ok")) {
                Intent intent = new Intent();
                intent.putExtra("Result", "Ok");
                setResult(1, intent);
                finish();
            }
        } else if (requestCode == 943) {
            if (resultCode == 1) {
                if (data.getStringExtra("Result").equalsIgnoreCase("Ok")) {
                    Intent slotsIntent = new Intent(mContext, GetSlotInventoryActivity.class);
                    slotsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    slotsIntent.putExtra("Package_model", selectedPackageModel);
                    mContext.startActivity(slotsIntent);
                } else {
                    PaymentModel paymentModel = new PaymentModel();
                    paymentModel.setPackageModel(selectedPackageModel);
                    paymentModel.setPay_for_date(Utilities.getCurrentDate());

                    Intent in = new Intent(mContext, GetBookingInfoActivity.class);
                    in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    in.putExtra("PaymentModel", paymentModel);
                    mContext.startActivity(in);
                }
            }
        } else if (requestCode == 940) {
            if (resultCode == 2) {
                String groups = data.getStringExtra("Share");
                shareContent.sharePostOutSide(groups);
            }
        }
    }

    private void shareServiceInChat(ProviderModel providerModell) {
        try {
            Intent i = new Intent (getApplicationContext(), ShareEventInChatActivity.class);
            i.putExtra("Type", "SERVICE_SHARE_IN_CHAT");
            i.putExtra("Provider_model", providerModell);
            // Started for result so the 940 branch of onActivityResult can hand the chosen groups
            // to shareContent.
            startActivityForResult(i, 940);
        } catch (Exception e) {
            e.getMessage();
        }
    }


    @Override
    public void onClick(View view) {
        // Dispatch compares view identity against the bound fields, so only the five views
        // registered in initiateElements reach these branches.
        if (view == backBtn) {
            finish();
        } else if (view == shareBtn) {
            if (providerModel != null) {
                shareServiceInChat(providerModel);
                AddAnalytics.addFireBaseAppsFlyerEvent(mContext,"V3_Clicked_packagelisting_share", new HashMap<String, Object>() {{
                    put("player_id", pref.getUserId());
                    put("service_id", providerModel.getProvider_service_id());
                    put("provider_id", providerModel.getProvider_id());
                    put("subtype", providerModel.getProvider_subtype());
                    put("is_partner", providerModel.getProvider_isPartner());
                }});
            }
        } else if (view == callBtn) {
            // Dialling also needs a provider id; a null id skips both the dial and the analytics
            // event.
            if (providerModel != null && providerModel.getProvider_id() != null) {
                call(providerModel.getProvider_id());
                AddAnalytics.addFireBaseAppsFlyerEvent(mContext,"V3_Clicked_packagelisting_call", new HashMap<String, Object>() {{
                    put("player_id", pref.getUserId());
                    put("service_id", providerModel.getProvider_service_id());
                    put("provider_id", providerModel.getProvider_id());
                    put("subtype", providerModel.getProvider_subtype());
                    put("is_partner", providerModel.getProvider_isPartner());
                }});
            }
        } else if (view == cancel_img) {
            // Hiding a banner lasts only for this instance; a new creation runs checkIntents again
            // and may show the wallet banner once more.
            walletBalRl.setVisibility(View.GONE);
        } else if (view == cancel_img2) {
            freeOfferBannerRl.setVisibility(View.GONE);
        }
    }

    private void call(String providerId) {
        // ACTION_DIAL only opens the dialer prefilled; the user id and provider id follow the
        // fixed number, joined by ',' and '*', and the user still places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:01100000000," + pref.getUserId() + "*"+ providerId));
        startActivity(intent);
    }

    /**
     * This overload has an empty body; dialling from a row goes through the String overload below.
     */
    @Override
    public void startCall(ProviderModel providerModel) {

    }

    @Override
    public void startCall(String provider_id) {
        call(provider_id);
    }

    /**
     * Routing: a pass id wins and opens the pass screen; otherwise price type "0" goes to booking
     * info dated today, "1" or "3" to slot selection, "2" to a confirmation dialog, and any other
     * value opens nothing while the event is still logged.
     */
    @Override
    public void openSelectedPackage(PackageModel pkgModel) {
        // Stored before routing so the 943 result can still find the package after the
        // confirmation dialog closes.
        selectedPackageModel = pkgModel;
        if(pkgModel.getPkg_pass_id() != null){
            Intent intent = new Intent(mContext, PassLandingActivity.class);
            intent.putExtra("PASS_ID", pkgModel.getPkg_pass_id());
            startActivityForResult(intent, 974);
        } else {
            // Price types are compared as strings, ignoring case, in the order "0", then "1" or
            // "3", then "2".
            if (pkgModel.getPkg_price_type().equalsIgnoreCase("0")) {
                PaymentModel paymentModel = new PaymentModel();
                paymentModel.setPackageModel(pkgModel);
                paymentModel.setPay_for_date(Utilities.getCurrentDate());

                Intent in = new Intent(mContext, GetBookingInfoActivity.class);
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                in.putExtra("PaymentModel", paymentModel);
                mContext.startActivity(in);
            } else if (pkgModel.getPkg_price_type().equalsIgnoreCase("1") || pkgModel.getPkg_price_type().equalsIgnoreCase("3")) {
                Intent slotsIntent = new Intent(mContext, GetSlotInventoryActivity.class);
                slotsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                slotsIntent.putExtra("Package_model", pkgModel);
                mContext.startActivity(slotsIntent);
            } else if (pkgModel.getPkg_price_type().equalsIgnoreCase("2")) {

                Intent intents = new Intent(mContext, AlertMessageActivity.class);
                intents.putExtra("Type", "QUESTION_ALERT_BULK_BOOKING");
                intents.putExtra("Message_title", pkgModel.getPkg_name());
                intents.putExtra("Message","Would you like to reserve your slots now?");
                // The answer comes back through the 943 branch of onActivityResult, which picks
                // slot selection or booking info.
                startActivityForResult(intents, 943);
            }
        }
        //set Event
        AddAnalytics.addFireBaseAppsFlyerEvent(mContext,"V3_Selected_packagelisting_package", new HashMap<String, Object>() {{
            // Provider details here come from the package's own provider model, not from the
            // activity's providerModel.
            put("player_id", pref.getUserId());
            put("service_id", selectedPackageModel.getPkg_provider_model().getProvider_service_id());
            put("provider_id", selectedPackageModel.getPkg_provider_model().getProvider_id());
            put("subtype", selectedPackageModel.getPkg_provider_model().getProvider_subtype());
            put("is_partner", selectedPackageModel.getPkg_provider_model().getProvider_isPartner());
            put("package_id", selectedPackageModel.getPkg_id());
            put("package_price_type", selectedPackageModel.getPkg_price_type());
        }});
    }

    /**
     * Fetches the listing off the main thread and parses it in onPostExecute on the main thread,
     * where views and shared fields can be touched.
     */
    public class getListOfPackages extends AsyncTask<String, Void, Void> {
        public getListOfPackages() {

        }

        @Override
        protected Void doInBackground(String... arg0) {
            try {
                WSMain ws = new WSMain();
                // If the call throws, the field keeps its previous value, which is null on the
                // first run, and onPostExecute then adds nothing.
                jsonObj_provider = ws.getJsonObjectViaPostCall(post_value, post_url);
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void intj) {
            super.onPostExecute(intj);
            try {
                progress.dismiss();
                Log.d(TAG, String.valueOf(jsonObj_provider));
                // Cleared before the success check, so a missing or unsuccessful response leaves
                // the list empty without calling updatePackagesList.
                packageList.clear();
                // Success is the string "1"; a missing "success" key throws and lands in the catch
                // below.
                if (jsonObj_provider != null && jsonObj_provider.getString("success").equalsIgnoreCase("1")) {
                    JSONObject providerData = jsonObj_provider.getJSONObject("data");
                    // provider_id is required and throws if absent; each optional field below
                    // becomes null when missing or JSON null, except is_charge_per_person, which
                    // defaults to "0".
                    providerModel.setProvider_id(providerData.getString("provider_id"));

                    if (!providerData.isNull("provider_name")) providerModel.setProvider_name(providerData.getString("provider_name"));
                    else providerModel.setProvider_name(null);
                    if (!providerData.isNull("service_name")) providerModel.setProvider_service_name(providerData.getString("service_name"));
                    else providerModel.setProvider_service_name(null);
                    if (!providerData.isNull("parent_service_id")) providerModel.setProvider_parent_service_id(providerData.getString("parent_service_id"));
                    else providerModel.setProvider_parent_service_id(null);
                    if (!providerData.isNull("locality")) providerModel.setProvider_locality(providerData.getString("locality"));
                    else providerModel.setProvider_locality(null);
                    if (!providerData.isNull("subtype")) providerModel.setProvider_subtype(providerData.getString("subtype"));
                    else providerModel.setProvider_subtype(null);
                    if (!providerData.isNull("partner_type")) providerModel.setProvider_isPartner(providerData.getString("partner_type"));
                    else providerModel.setProvider_isPartner(null);
                    if (!providerData.isNull("provider_mobile")) providerModel.setProvider_mobile(providerData.getString("provider_mobile"));
                    else providerModel.setProvider_mobile(null);
                    if (!providerData.isNull("lowest_price")) providerModel.setProvider_minCost(providerData.getString("lowest_price"));
                    else providerModel.setProvider_minCost(null);
                    if (!providerData.isNull("is_gst")) providerModel.setProvider_isGstApply(providerData.getString("is_gst"));
                    else providerModel.setProvider_isGstApply(null);
                    if (!providerData.isNull("is_charge_per_person")) providerModel.setProvider_is_charges_per_person(providerData.getString("is_charge_per_person"));
                    else providerModel.setProvider_is_charges_per_person("0");

                    // A missing or null wallet_list passes null on to getWalletList.
                    JSONArray walletListArray = !providerData.isNull("wallet_list") ? providerData.getJSONArray("wallet_list") : null;
                    providerModel.setProvider_wallet_list(DataExchangeWithBackend.getWalletList(walletListArray));

                    // Passes are added before plain packages, so they appear first, and the
                    // placeholder from updatePackagesList ends up last.
                    packageList.addAll(DataExchangeWithBackend.getPackagePassListFromJson(providerData, providerModel));

                    packageList.addAll(DataExchangeWithBackend.getPackageListFromJson(providerData, providerModel));

                    updatePackagesList();
                }
            } catch (Exception e) {
                // Any parse failure, including a missing required key, is logged and shown as the
                // same toast used for an empty list.
                Log.e(TAG, "Package listing could not be parsed", e);
                Toast.makeText(getApplicationContext(), "Packages Not Available!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
