/*
 * Shows the signed-in user's wallet in three tabs: a cash balance with paged transaction history,
 * partner credits, and passes, where tapping a pass opens a bottom sheet with its details and buy
 * or venue actions. Cash and partner-credit data come from AsyncTasks that post a form body
 * through WSMain and parse the JSONObject reply on the main thread. Passes and pass details go
 * through API_INTERFACE calls whose ApiCallBack routes results to getApiResponse or getApiError,
 * keyed by request constant. Each tab caches its list and fetches only when that list is empty,
 * while page_no decides whether a cash reply replaces or extends the history.
 */
package com.ss.sportido.activity.wallet;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ss.sportido.R;
import com.ss.sportido.activity.servicesFeed.pass.VenueListingActivity;
import com.ss.sportido.activity.servicesFeed.payment.GetBookingInfoActivity;
import com.ss.sportido.activity.share.ReferInviteActivity;
import com.ss.sportido.adapters.PartnerTransactionAdapter;
import com.ss.sportido.adapters.WalletHistoryAdapter;
import com.ss.sportido.apiConnections.ApiCallBack;
import com.ss.sportido.apiConnections.ApiResponseErrorCallback;
import com.ss.sportido.apiConnections.RequestGenerator;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.baseClasses.BaseResponseModel;
import com.ss.sportido.constants.ApiConstants;
import com.ss.sportido.constants.AppConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.MyPassListingModel;
import com.ss.sportido.models.PassLandingModel;
import com.ss.sportido.models.PaymentModel;
import com.ss.sportido.models.WalletOtherModel;
import com.ss.sportido.models.WalletTransactionModel;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own click, refresh, API result and pass-selection listener, so every callback lands
 * here and branches on the view or the request constant.
 */
public class MyWalletActivity extends AppCompatActivity implements ApiResponseErrorCallback,
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, MyPassesAdapter.MyPassSelectionCallback {
    private static final String TAG = "MyWalletActivity";
    private Context mContext;
    private ImageView close_img;
    /**
     * Holds the most recent reply from either AsyncTask; it is written only in onPostExecute, so
     * it is read and written on the main thread.
     */
    private JSONObject jsonObj_service;
    private TextView tv_wallet_head, wallet_balance_tv, tv_no_data;
    /**
     * Target URL and form body for the next AsyncTask; each task copies both when it is
     * constructed, so they must be set before the task is created.
     */
    private String post_value, post_url_service;
    private RelativeLayout tc_rl, referEarn_rl, rl_sportido_cash, rl_partner_credit,rl_passes;
    private TextView tv_sportido_cash, tv_partner_credit,tv_passes, tc_tv, refer_tv;
    private List<WalletTransactionModel> tempTransactionList;
    private List<WalletOtherModel> tempOtherTransactionList;
    /**
     * May end with a null entry while a further page loads; that null is the loading footer, and
     * getBalanceAsync removes it before merging new rows.
     */
    private List<WalletTransactionModel> transactionList = new ArrayList<WalletTransactionModel>();
    private List<WalletOtherModel> otherTransactionList = new ArrayList<WalletOtherModel>();
    /**
     * Replaced wholesale by the MY_PASSES reply rather than appended to.
     */
    private List<MyPassListingModel.MyPassModel> myPassesList = new ArrayList<>();
    private ProgressDialog progress;
    private ImageView img_sportido_cash, img_partner_credit,img_passes;
    private LinearLayout ll_wallet_ly;
    private RecyclerView mRecyclerViewWalletHistory, recyclerView_partner_credit, recyclerView_passes;
    private WalletHistoryAdapter adapter;
    private BottomSheetBehavior passInfoBottomSheet;
    private UserPreferences pref;
    private View bottom_sheet_bg;
    private PartnerTransactionAdapter partnerAdapter;
    /**
     * Remembers the selected tab; updateUi writes it before restyling, even for a tab string it
     * does not recognise.
     */
    private String walletType = "SPORTIDO_CASH";

    // last requested page of wallet transactions
    private int page_no = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this order is required.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_my_wallet);
        mContext = this;
        initElements();
        addListener();
    }

    private void initElements() {
        pref = new UserPreferences(getApplicationContext());
        Utilities.ChangeStatusBar(this);
        progress = CustomProgressBar.createProgressDialog(this);
        // The dialog is built and dismissed here so it exists for later show and dismiss calls; it
        // is shown again just before the first fetch.
        progress.dismiss();

        close_img = findViewById(R.id.close_img);
        tv_wallet_head = findViewById(R.id.tv_wallet_head);
        tv_no_data = findViewById(R.id.tv_no_data);

        rl_sportido_cash = findViewById(R.id.rl_sportido_cash);
        tv_sportido_cash = findViewById(R.id.tv_sportido_cash);
        img_sportido_cash = findViewById(R.id.img_sportido_cash);

        rl_partner_credit = findViewById(R.id.rl_partner_credit);
        tv_partner_credit = findViewById(R.id.tv_partner_credit);
        img_partner_credit = findViewById(R.id.img_partner_credit);

        rl_passes = findViewById(R.id.rl_passes);
        tv_passes = findViewById(R.id.tv_passes);
        img_passes = findViewById(R.id.img_passes);

        passInfoBottomSheet = BottomSheetBehavior.from(findViewById(R.id.passInfoBottomSheetLayout));
        // The pass sheet starts hidden and is expanded only once pass details arrive; the dimmed
        // background view is clicked to close it.
        passInfoBottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        bottom_sheet_bg = findViewById(R.id.bottom_sheet_bg);
        bottom_sheet_bg.setOnClickListener(this);

        wallet_balance_tv = findViewById(R.id.wallet_balance_tv);
        // Placeholder balance of zero, prefixed with the rs string resource, until the first reply
        // sets the real total.
        wallet_balance_tv.setText(getApplicationContext().getString(R.string.rs) + "0");

        tc_tv = findViewById(R.id.tc_text);
        // OR-ing in the underline flag keeps any paint flags the view already has.
        tc_tv.setPaintFlags(tc_tv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Refer and earn
        refer_tv = findViewById(R.id.refer_tv);
        refer_tv.setPaintFlags(refer_tv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        referEarn_rl = findViewById(R.id.refer_rl);
        tc_rl = findViewById(R.id.tc_ly);
        ll_wallet_ly = findViewById(R.id.ll_wallet_ly);
        // set layout manager
        mRecyclerViewWalletHistory = findViewById(R.id.service_recyclerView);
        mRecyclerViewWalletHistory.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        // set layout manager
        recyclerView_partner_credit = findViewById(R.id.recyclerView_partner_credit);
        recyclerView_partner_credit.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        recyclerView_passes = findViewById(R.id.recyclerView_passes);
        recyclerView_passes.setLayoutManager(new LinearLayoutManager(getApplicationContext()));


        // The cash tab is the default view, so its first page is loaded as soon as the screen is
        // built.
        progress.show();
        getWalletBalance();

    }

    private void addListener() {
        close_img.setOnClickListener(this);
        referEarn_rl.setOnClickListener(this);
        tc_rl.setOnClickListener(this);

        rl_sportido_cash.setOnClickListener(this);
        rl_partner_credit.setOnClickListener(this);
        rl_passes.setOnClickListener(this);
    }

    /**
     * Example: with page_no at 1 after the first load, the next call sends page=2 along with the
     * user id; the reply then appends rather than replaces because page_no is above 1.
     */
    private void getWalletBalance() {
        page_no = page_no + 1;
        post_url_service = "https://api.sample-host.example/mywallet/new/sc";
        post_value = "player_id=" + pref.getUserId() + "&page=" + page_no;
        new getBalanceAsync().execute();
    }

    /**
     * Partner credits are fetched in one request with no page parameter, and the dialog is shown
     * here rather than by the caller.
     */
    private void getPartnerCredit() {
        progress.show();
        post_url_service = "https://api.sample-host.example/mywallet/new/other";
        post_value = "player_id=" + pref.getUserId();
        new getPartnerCreditAsync().execute();
    }

    @Override
    public void onRefresh() {
        // page_no is set to 1 directly, not incremented, so the reply takes the page_no <= 1
        // branch and replaces the whole history instead of appending.
        progress.show();
        page_no = 1;
        post_url_service = "https://api.sample-host.example/mywallet/new/sc";
        post_value = "player_id=" + pref.getUserId() + "&page=" + page_no;
        new getBalanceAsync().execute();
    }

    @Override
    public void onClick(View v) {
        // Tabs and links are matched by view id; the background overlay is matched by reference in
        // the last branch.
        if (v.getId() == referEarn_rl.getId()) {
            startActivity(new Intent(getApplicationContext(), ReferInviteActivity.class));
        } else if (v.getId() == tc_rl.getId()) {

            startActivity(new Intent(getApplicationContext(), WebContentActivity.class));
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        } else if (v.getId() == close_img.getId()) {
            onBackPressed();
        } else if (v.getId() == rl_sportido_cash.getId()) {
            updateUi("SPORTIDO_CASH");
        } else if (v.getId() == rl_partner_credit.getId()) {
            updateUi("PARTNER_CREDIT");
        } else if (v.getId() == rl_passes.getId()) {
            updateUi("PASSES");
        } else if (v == bottom_sheet_bg) {
            // Tapping the dimmed background closes the pass sheet and hides the overlay together,
            // the same as the sheet's own close icon.
            passInfoBottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
            bottom_sheet_bg.setVisibility(View.GONE);
        }
    }

    /**
     * Highlights the chosen tab label in white, greys the other two, shows only its indicator
     * image and content area, then loads or rebinds that tab's data. A string matching none of the
     * three tabs changes only walletType.
     */
    private void updateUi(String wallet) {
        setWalletType(wallet);
        if (wallet.equalsIgnoreCase("SPORTIDO_CASH")) {
            tv_sportido_cash.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tv_partner_credit.setTextColor(ContextCompat.getColor(mContext, R.color.wallet_disable_text_color));
            tv_passes.setTextColor(ContextCompat.getColor(mContext, R.color.wallet_disable_text_color));

            img_sportido_cash.setVisibility(View.VISIBLE);
            img_partner_credit.setVisibility(View.GONE);
            img_passes.setVisibility(View.GONE);

            ll_wallet_ly.setVisibility(View.VISIBLE);
            recyclerView_partner_credit.setVisibility(View.GONE);
            recyclerView_passes.setVisibility(View.GONE);

            updateWalletTransactions();
        } else if (wallet.equalsIgnoreCase("PARTNER_CREDIT")) {

            tv_sportido_cash.setTextColor(ContextCompat.getColor(mContext, R.color.wallet_disable_text_color));
            tv_partner_credit.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tv_passes.setTextColor(ContextCompat.getColor(mContext, R.color.wallet_disable_text_color));

            img_sportido_cash.setVisibility(View.GONE);
            img_partner_credit.setVisibility(View.VISIBLE);
            img_passes.setVisibility(View.GONE);

            ll_wallet_ly.setVisibility(View.GONE);
            recyclerView_passes.setVisibility(View.GONE);
            recyclerView_partner_credit.setVisibility(View.VISIBLE);
            updatePartnerTransaction();
        }else if (wallet.equalsIgnoreCase("PASSES")) {

            tv_sportido_cash.setTextColor(ContextCompat.getColor(mContext, R.color.wallet_disable_text_color));
            tv_partner_credit.setTextColor(ContextCompat.getColor(mContext, R.color.wallet_disable_text_color));
            tv_passes.setTextColor(ContextCompat.getColor(mContext, R.color.white));

            img_sportido_cash.setVisibility(View.GONE);
            img_partner_credit.setVisibility(View.GONE);
            img_passes.setVisibility(View.VISIBLE);

            ll_wallet_ly.setVisibility(View.GONE);
            recyclerView_partner_credit.setVisibility(View.GONE);
            recyclerView_passes.setVisibility(View.VISIBLE);
            updateMyPasses();
        }

    }

    /*************************
     * Update sportido cash transaction
     ***********************/
    private void updateWalletTransactions() {

        // With rows already cached, a new adapter is bound on every tab switch and the load-more
        // listener is attached to it again.
        if (transactionList.size() > 0) {
            adapter = new WalletHistoryAdapter(mContext, mRecyclerViewWalletHistory, transactionList);
            mRecyclerViewWalletHistory.setAdapter(adapter);

            adapter.setOnLoadMoreListener(() -> {
                // A null footer is added only when the last item is a real row, so repeated
                // triggers during one load do not stack footers.
                if (transactionList.size() > 0 && transactionList.get(transactionList.size() - 1) != null) {
                    transactionList.add(null);
                    adapter.notifyItemInserted(transactionList.size() - 1);
                }
                // The list is non-empty here, since a footer was just added or a row already
                // exists, so the next page is always requested.
                if(transactionList.size()>0){
                    getWalletBalance();
                }
            });
            tv_no_data.setVisibility(View.GONE);
        } else {
            // With no rows loaded yet, opening the cash tab fetches the first page instead of
            // showing an empty list.
            page_no = 0;
            getWalletBalance();
        }
    }

    /*************************
     * Update partner credit transactions
     ***********************/
    private void updatePartnerTransaction() {
        // Partner credits are fetched once and then reused; a refetch happens only while the
        // cached list is empty.
        if (otherTransactionList.size() > 0) {
            partnerAdapter = new PartnerTransactionAdapter(mContext, otherTransactionList);
            recyclerView_partner_credit.setAdapter(partnerAdapter);
            tv_no_data.setVisibility(View.GONE);
        } else
            getPartnerCredit();

    }

    private void updateMyPasses() {
        if(myPassesList.size()>0){
            // The activity is passed as the selection callback, so tapping a pass reaches
            // onPassSelection.
            MyPassesAdapter passesAdapter = new MyPassesAdapter(mContext,myPassesList,this);
            recyclerView_passes.setAdapter(passesAdapter);
            tv_no_data.setVisibility(View.GONE);
        }else {
            progress.show();
            // The reply comes back through getApiResponse with request MY_PASSES, or through
            // getApiError, and either one dismisses the dialog.
            ApiConstants.API_INTERFACE.getMyNewPass(RequestGenerator.getMyPassObject(pref.getUserId())).
                    enqueue(new ApiCallBack<>(this, this, ApiConstants.MY_PASSES, false));
        }
    }

    /*************************
     * Exit activity
     ***********************/
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The left-slide transition is applied after finishing so the exit animates opposite to
        // the entry slide used for the web content screen.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


    public String getWalletType() {
        return walletType;
    }

    public void setWalletType(String walletType) {
        this.walletType = walletType;
    }

    @Override
    public void getApiResponse(Object data, int request) {
        // Results are routed by the request constant given to ApiCallBack; MY_PASSES fills the
        // passes tab and PASS_LANDING fills the detail sheet.
        if(request == ApiConstants.MY_PASSES){
            progress.dismiss();
            MyPassListingModel model = (MyPassListingModel) data;
            // success 1 binds or reports no passes, success 0 shows the server message, and any
            // other value is ignored.
            if(model.success==1){
                // On a non-empty list, updateMyPasses takes its bind branch and so does not send
                // the request again.
                myPassesList = model.myPasses;
                if(myPassesList.size()>0){
                    updateMyPasses();
                }else {
                    progress.dismiss();
                    tv_no_data.setText("No Pass\nAvailable!");
                    tv_no_data.setVisibility(View.VISIBLE);
                }
            }else if(model.success==0){
                Utilities.showToast(this,model.message);
            }
        }else if(request == ApiConstants.PASS_LANDING){
            BaseResponseModel baseResponseModel = (BaseResponseModel) data;
            // Only success 1 opens the sheet; success 0 shows the server's message and nothing
            // else changes.
            if(baseResponseModel.success==1){
                updatePassLandingDetails((PassLandingModel)baseResponseModel.data);
            }else if(baseResponseModel.success==0){
                Utilities.showToast(this,baseResponseModel.message);
            }
        }
    }

    /**
     * Fills the bottom sheet from the pass details, expands it, and wires its close, venue list
     * and buy buttons to this pass.
     */
    private void updatePassLandingDetails(PassLandingModel passLandingModel) {
        TextView tv_pass = findViewById(R.id.tv_pass);
        ImageView img_close = findViewById(R.id.img_close);
        TextView tv_venues_count = findViewById(R.id.tv_venues_count);
        TextView tv_show_venues = findViewById(R.id.tv_show_venues);
        TextView tv_sports_name = findViewById(R.id.tv_sports_name);
        TextView tv_validity_values = findViewById(R.id.tv_validity_values);
        TextView tv_terms_value = findViewById(R.id.tv_terms_value);
        TextView tv_buy_now = findViewById(R.id.tv_buy_now);

        // Title reads as the pass name, a space, a hash sign, then the pass id.
        tv_pass.setText(String.format("%s #%s",passLandingModel.passName,passLandingModel.passId));
        // A count of exactly 1 uses the singular "Venue"; every other count, including 0, uses
        // "Venues".
        if(passLandingModel.venueCount==1){
            tv_venues_count.setText(String.format("Access %s Venue Across %s.",
                    passLandingModel.venueCount,passLandingModel.localityName));
        }else {
            tv_venues_count.setText(String.format("Access %s Venues Across %s.",
                    passLandingModel.venueCount,passLandingModel.localityName));
        }

        StringBuilder sportBuilder = new StringBuilder();
        // Joins sport names with a comma and space, so Tennis and Squash become "Tennis, Squash";
        // an empty list leaves the text empty.
        for(String sportName : passLandingModel.sportNames){
            if(sportBuilder.length()==0){
                sportBuilder.append(sportName);
            }else {
                sportBuilder.append(", ").append(sportName);
            }
        }
        tv_sports_name.setText(sportBuilder);

        // An expiry containing a hyphen is treated as a date and formatted; anything else is taken
        // as a day count, so "30" reads "Valid for 30 days from the date of purchase".
        if(passLandingModel.passExpiry.contains("-")){
            tv_validity_values.setText(String.format("Valid till %s",
                    Utilities.getBookDateFormat(passLandingModel.passExpiry)));
        }else {
            tv_validity_values.setText(String.format("Valid for %s days from the date of purchase",
                    passLandingModel.passExpiry));
        }

        StringBuilder termsBuilder = new StringBuilder();
        // Terms are split on semicolons and shown one per line, each prefixed with the dot_center
        // string and a space; "A;B" gives two lines, for A and for B.
        List<String> listOfTerms = Arrays.asList(passLandingModel.tC.split(";"));
        for(String term : listOfTerms){
            if(termsBuilder.length()==0){
                termsBuilder.append(getString(R.string.dot_center)).append(" ").append(term);
            }else {
                termsBuilder.append("\n").append(getString(R.string.dot_center)).append(" ")
                        .append(term);
            }
        }
        tv_terms_value.setText(termsBuilder);

        passInfoBottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottom_sheet_bg.setVisibility(View.VISIBLE);

        img_close.setOnClickListener(view -> {
            passInfoBottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
            bottom_sheet_bg.setVisibility(View.GONE);
        });

        tv_show_venues.setOnClickListener(view -> {
            Intent intent = new Intent(MyWalletActivity.this,VenueListingActivity.class);
            intent.putExtra("Type","PASS_VENUES");
            // The whole details model goes to the venue list along with the PASS_VENUES type so it
            // can show this pass's venues.
            intent.putExtra(AppConstants.PASS_MODEL,passLandingModel);
            startActivity(intent);
        });

        tv_buy_now.setOnClickListener(view -> {
            // The payment screen receives the pass details and today's date as the date to pay
            // for.
            PaymentModel paymentModel = new PaymentModel();
            paymentModel.setPassLandingModel(passLandingModel);
            paymentModel.setPay_for_date(Utilities.getCurrentDate());
            Intent intent = new Intent(MyWalletActivity.this, GetBookingInfoActivity.class);
            intent.putExtra("Type", AppConstants.PASS_MODEL);
            intent.putExtra("PaymentModel", paymentModel);
            // The booking screen is started for a result with request code 974.
            startActivityForResult(intent, 974);
            Handler handler = new Handler();
            // The sheet and overlay are hidden 500 ms after the booking screen is launched, using
            // a Handler on the main thread.
            handler.postDelayed(() -> {
                passInfoBottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
                bottom_sheet_bg.setVisibility(View.GONE);
            },500);
        });
    }

    @Override
    public void getApiError(Throwable error, int request) {
        // Shared by every API_INTERFACE request here, so any failed pass or pass-detail call ends
        // with the same generic toast.
        progress.dismiss();
        Utilities.showToast(this,"Something went wrong, please try again later.");
    }

    @Override
    public void onPassSelection(MyPassListingModel.MyPassModel myPassModel) {
        // The pass id is sent as a string; the details return via getApiResponse under
        // PASS_LANDING, which expands the sheet.
        ApiConstants.API_INTERFACE.getPassLanding(RequestGenerator.getPassLandingObject(
                pref.getUserId(),String.valueOf(myPassModel.passId))).
                enqueue(new ApiCallBack<>(this, this,
                        ApiConstants.PASS_LANDING, true));
    }

    /*********************************************************************
     * Get server response for partner credit transactions
     *********************************************************************/
    public class getPartnerCreditAsync extends AsyncTask<String, Void, Void> {
        /**
         * Copied at construction so a later request that rewrites the shared URL and body fields
         * cannot alter this task's request.
         */
        private final String url = post_url_service;
        private final String body = post_value;
        private JSONObject reply;

        /**
         * This runs on a worker thread. It reads the url and body copied from post_url_service
         * and post_value when the task is created, and stores the reply for onPostExecute to copy
         * into jsonObj_service on the main thread.
         */
        protected Void doInBackground(String... params) {
            try {
                WSMain jParser = new WSMain();
                // If the call throws, the exception is dropped and reply stays null, which
                // onPostExecute reports with a "No data received" toast.
                reply = jParser.getJsonObjectViaPostCall(body, url);
                Log.d(TAG, url);
                Log.d(TAG, body);
            } catch (Exception e) {
                String error = e.getMessage();
            }
            return null;
        }

        protected void onPostExecute(Void result) {

            super.onPostExecute(result);
            // Copied into the shared field on the main thread after the worker finishes.
            jsonObj_service = reply;

            try {

                progress.dismiss();

                if (jsonObj_service != null) {
                    progress.dismiss();
                    Log.d(TAG, String.valueOf(jsonObj_service));
                    // The success flag is read as a string and compared to "1"; any other value
                    // leaves the tab unchanged.
                    if (jsonObj_service.getString("success").equalsIgnoreCase("1")) {
                        tempOtherTransactionList = new ArrayList<WalletOtherModel>();
                        JSONArray jsonDataArray = jsonObj_service.getJSONArray("data");

                        for (int i = 0; i < jsonDataArray.length(); i++) {
                            // Rows are appended to the cached list, which is only requested while
                            // empty, so one reply fills it.
                            otherTransactionList.add(new WalletOtherModel(jsonDataArray.getJSONObject(i)));
                        }
                        if (otherTransactionList.size() > 0) {
                            // With rows present, updatePartnerTransaction binds the adapter rather
                            // than fetching again.
                            updatePartnerTransaction();
                        } else {
                            // An empty data array leaves the list empty and shows this message
                            // instead.
                            tv_no_data.setText("No Pre-Paid\nCredits Available!");
                            tv_no_data.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "No data received, Please try again later.", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                String error = e.getMessage();
            }
        }
    }

    /*********************************************************************
     * Get server response for wallet balance and transaction history
     *********************************************************************/
    public class getBalanceAsync extends AsyncTask<String, Void, Void> {
        /**
         * Captured at creation, like the partner task, so page_no and the URL at the time of the
         * call decide which page this reply belongs to.
         */
        private final String url = post_url_service;
        private final String body = post_value;
        private JSONObject reply;

        protected Void doInBackground(String... params) {
            try {
                WSMain jParser = new WSMain();
                // A thrown exception leaves reply null, so onPostExecute shows the "No data
                // received" toast.
                reply = jParser.getJsonObjectViaPostCall(body, url);
                Log.d(TAG, url);
                Log.d(TAG, body);
            } catch (Exception e) {
                String error = e.getMessage();
            }
            return null;
        }

        protected void onPostExecute(Void result) {

            super.onPostExecute(result);
            jsonObj_service = reply;

            try {
                progress.dismiss();
                if (jsonObj_service != null) {
                    Log.d(TAG, String.valueOf(jsonObj_service));
                    if (jsonObj_service.getString("success").equalsIgnoreCase("1")) {

                        // A missing or JSON-null total shows a zero balance; otherwise the value
                        // is passed through commaSeparatedPrice before display.
                        if (jsonObj_service.isNull("total_wallet")) {
                            wallet_balance_tv.setText(String.format("%s 0", mContext.getString(R.string.rs)));
                            wallet_balance_tv.setVisibility(View.VISIBLE);
                        } else {
                            wallet_balance_tv.setText(String.format("%s %s", mContext.getString(R.string.rs), Utilities.commaSeparatedPrice(jsonObj_service.getString("total_wallet"))));
                            wallet_balance_tv.setVisibility(View.VISIBLE);
                        }

                        tempTransactionList = new ArrayList<WalletTransactionModel>();
                        JSONArray jsonDataArray = jsonObj_service.getJSONArray("wallet_transactions");

                        for (int i = 0; i < jsonDataArray.length(); i++) {
                            tempTransactionList.add(new WalletTransactionModel(jsonDataArray.getJSONObject(i)));
                        }

                        // Strips the loading footer before new rows are merged. Example: 10 rows
                        // plus the footer gives size 11; removing index 10 leaves size 10, which
                        // is the removed index passed to notifyItemRemoved.
                        if (transactionList.size() > 0 && transactionList.get(transactionList.size() - 1) == null) {
                            transactionList.remove(transactionList.size() - 1);
                            adapter.notifyItemRemoved(transactionList.size());
                        }
                        // Page 1, from first load, refresh or the empty-tab path, replaces the
                        // list and rebinds the adapter; higher pages append to it.
                        if (page_no <= 1) {
                            transactionList = tempTransactionList;
                            // An empty first page shows the no-transactions message instead of
                            // binding an adapter.
                            if (transactionList.size() > 0) {
                                updateWalletTransactions();
                            } else {
                                tv_no_data.setText("No Transactions\nAvailable!");
                                tv_no_data.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // An empty later page adds nothing, which leaves the existing rows as
                            // they are.
                            if (jsonDataArray.length() > 0) {
                                for (int i = 0; i < tempTransactionList.size(); i++) {
                                    transactionList.add(tempTransactionList.get(i));
                                    // Each appended row is announced separately at its new last
                                    // index so the adapter stays in step with the list.
                                    adapter.notifyItemInserted(transactionList.size() - 1);
                                }
                            }
                        }
                        // Called after every successful reply, whichever page it was, once the
                        // footer has been removed and the rows merged.
                        adapter.setLoaded();
                    }
                } else {
                    // A null reply, from a failed call or an exception in the worker, ends with
                    // this toast and leaves the history unchanged.
                    Toast.makeText(getApplicationContext(), "No data received, Please try again later.", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                String error = e.getMessage();
            }
        }
    }
}
