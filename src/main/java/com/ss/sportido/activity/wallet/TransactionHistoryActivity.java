/*
 * Shows one wallet credit's balance, condition and expiry state, followed by its transaction
 * history. onCreate calls initElements, which fills the header from the WalletOtherModel intent
 * extra and then calls getWalletBalance to start getBalanceAsync. A swipe refresh starts the same
 * task without the progress dialog. The task posts the form body on a background thread and stores
 * the reply in jsonObj_service. onPostExecute then runs on the UI thread, parses transaction_list
 * into transactionList and hands it to WalletHistoryAdapter. post_value, post_url_service and
 * jsonObj_service are activity fields shared with the task, so they must be set before execute is
 * called.
 */
package com.ss.sportido.activity.wallet;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ss.sportido.R;
import com.ss.sportido.activity.servicesFeed.packageSlots.PackagesListActivity;
import com.ss.sportido.adapters.WalletHistoryAdapter;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.ProviderModel;
import com.ss.sportido.models.WalletOtherModel;
import com.ss.sportido.models.WalletTransactionModel;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TransactionHistoryActivity extends AppCompatActivity
    implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

  private RecyclerView mRecyclerViewEvent;
  private UserPreferences pref;
  private ProgressDialog progress;
  private List<WalletTransactionModel> transactionList;

  private ImageView close_img;
  private JSONObject jsonObj_service;
  private String post_value, post_url_service;
  private Context mContext;

  private WalletHistoryAdapter adapter;
  private SwipeRefreshLayout swipeRefreshLayout;
  private static final String TAG = "TransactionHistory";
  private TextView wallet_balance_tv;

  WalletOtherModel walletOtherModel;
  private TextView tv_condition, tv_expire_date, tv_buy_another;
  private RelativeLayout rl_transaction_head;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.activity_my_other_transaction);
    mContext = this;
    initElements();
    addListener();
  }

  @SuppressLint("SetTextI18n")
  private void initElements() {
    pref = new UserPreferences(getApplicationContext());

    Utilities.ChangeStatusBar(this);

    // The dialog is created and hidden at once, so it already exists when getWalletBalance shows
    // it.
    progress = CustomProgressBar.createProgressDialog(this);
    progress.dismiss();
    close_img = findViewById(R.id.close_img);

    tv_condition = findViewById(R.id.tv_condition);

    wallet_balance_tv = findViewById(R.id.wallet_balance_tv);
    // This placeholder balance stays on screen when no credit model is passed in.
    wallet_balance_tv.setText(getApplicationContext().getString(R.string.rs) + "0");

    rl_transaction_head = findViewById(R.id.rl_transaction_head);
    tv_expire_date = findViewById(R.id.tv_expire_date);
    tv_buy_another = findViewById(R.id.tv_buy_another);

    mRecyclerViewEvent = findViewById(R.id.service_recyclerView);
    mRecyclerViewEvent.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

    swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
    swipeRefreshLayout.setOnRefreshListener(this);
    swipeRefreshLayout.setRefreshing(false);

    walletOtherModel = (WalletOtherModel) getIntent().getSerializableExtra("WALLET_OTHER_MODEL");

    if (walletOtherModel != null) {
      tv_condition.setText(walletOtherModel.getCondition());

      // The balance string is parsed as a double. Zero or a negative value shows the currency
      // symbol with 0; a positive value goes through commaSeparatedPrice for digit grouping.
      if (Double.parseDouble(walletOtherModel.getBalance()) <= 0) {
        wallet_balance_tv.setText(String.format("%s 0", mContext.getString(R.string.rs)));
      } else
        wallet_balance_tv.setText(String.format("%s %s", mContext.getString(R.string.rs),
            Utilities.commaSeparatedPrice(walletOtherModel.getBalance())));

      // A negative day difference marks the credit as expired. An expiry date equal to today is
      // still labelled "Expires on".
      if (Utilities.getDateDifferenceInDay(Utilities.getCurrentDate(),
          walletOtherModel.getExpiry()) < 0) {
        rl_transaction_head.setBackgroundResource(R.color.expire_credit_bg);
        wallet_balance_tv.setTextColor(
            ContextCompat.getColor(mContext, R.color.text_color_light_head));
        tv_expire_date.setTextColor(ContextCompat.getColor(mContext, R.color.AppThemeRed));
        tv_expire_date.setText("Expired on " + Utilities.getExpiryDateFormat(walletOtherModel.getExpiry()));
        tv_buy_another.setTypeface(Typeface.DEFAULT_BOLD);
      } else {
        rl_transaction_head.setBackgroundResource(R.color.white);
        wallet_balance_tv.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        tv_expire_date.setTextColor(
            ContextCompat.getColor(mContext, R.color.text_color_light_head));
        tv_expire_date.setText("Expires on " + Utilities.getExpiryDateFormat(walletOtherModel.getExpiry()));
        tv_buy_another.setTypeface(Typeface.DEFAULT);
      }

      // The buy-another button is shown only when the credit has a parent service id, because
      // onClick builds the package request from that id.
      if (walletOtherModel.getCondition_serviceid_parent() == null)
        tv_buy_another.setVisibility(View.GONE);
      else tv_buy_another.setVisibility(View.VISIBLE);
    }
    // The request starts after the header is filled, so the progress dialog appears over a
    // complete header.
    getWalletBalance();
  }

  private void addListener() {
    close_img.setOnClickListener(this);
    // tv_buy_another is found again by id here; onClick matches it by id, not by the field.
    findViewById(R.id.tv_buy_another).setOnClickListener(this);
  }

  private void getWalletBalance() {
    progress.show();
    post_url_service = "https://engine.wallethost.example/mywallet/new/other/landing";
    // Form-encoded body. For example, user 12 and credit 34 give "player_id=12&credit_id=34".
    post_value = "player_id=" + pref.getUserId() + "&credit_id=" + walletOtherModel.getCredit_id();
    new getBalanceAsync().execute();
  }

  /**
   * A swipe refresh sends the same request as getWalletBalance but skips the progress dialog,
   * because the swipe spinner already shows progress.
   */
  @Override
  public void onRefresh() {
    post_url_service = "https://engine.wallethost.example/mywallet/new/other/landing";
    post_value = "player_id=" + pref.getUserId() + "&credit_id=" + walletOtherModel.getCredit_id();
    new getBalanceAsync().execute();
  }

  /**
   * Runs the network call in doInBackground and applies the result in onPostExecute on the UI
   * thread. The two steps pass data only through the activity's fields.
   */
  public class getBalanceAsync extends AsyncTask<String, Void, Void> {

    @Override
    protected Void doInBackground(String... params) {
      try {
        WSMain mainOne = new WSMain();
        // The parsed reply is kept in a field so that onPostExecute can read it after the
        // background thread ends.
        jsonObj_service =
            mainOne.getJsonObjectViaPostCall(post_value, post_url_service);
        Log.d(TAG, post_url_service);
        Log.d(TAG, post_value);
      } catch (Exception e) {
        // If the call fails, jsonObj_service is cleared, so onPostExecute shows the no-data message.
        jsonObj_service = null;
        Log.e(TAG, "Wallet landing call failed", e);
      }
      return null;
    }

    @Override
    protected void onPostExecute(Void result) {
      super.onPostExecute(result);
      try {
        // Both the dialog and the swipe spinner are cleared before the reply is checked, so
        // neither stays on screen whatever the result.
        progress.dismiss();
        swipeRefreshLayout.setRefreshing(false);

        if (jsonObj_service != null) {
          progress.dismiss();
          Log.d(TAG, String.valueOf(jsonObj_service));
          // success is compared as the string "1". Any other value leaves the current list on
          // screen and shows no message.
          if (jsonObj_service.getString("success").equalsIgnoreCase("1")) {

            // A new list is built on each load, so a refresh replaces the rows instead of adding
            // duplicates.
            transactionList = new ArrayList<WalletTransactionModel>();

            JSONArray jsonArray = jsonObj_service.getJSONArray("transaction_list");

            for (int i = 0; i < jsonArray.length(); i++) {
              // Each array element becomes a row through WalletTransactionModel's JSON
              // constructor.
              transactionList.add(new WalletTransactionModel(jsonArray.getJSONObject(i)));
            }
            updateWalletTransactions();
          }
        } else
          Toast.makeText(getApplicationContext(), "No data received, Please try again later.",
              Toast.LENGTH_LONG).show();
      } catch (Exception e) {
        // A missing key or wrong type in the reply lands here; it is only logged, and the list
        // keeps its previous contents.
        Log.e(TAG, "Could not read wallet landing response", e);
      }
    }
  }

  @Override
  public void onClick(View view) {
    if (view.getId() == close_img.getId()) {
      onBackPressed();
    } else if (view.getId() == R.id.tv_buy_another) {
      // The package list is opened for the credit's parent provider and parent service, passed as
      // the "Provider_model" extra.
      ProviderModel providerModel = new ProviderModel();
      providerModel.setProvider_id(walletOtherModel.getCondition_providerid_parent());
      providerModel.setProvider_service_id(walletOtherModel.getCondition_serviceid_parent());
      Intent mIntent = new Intent(mContext, PackagesListActivity.class);
      mIntent.putExtra("Provider_model", providerModel);
      mContext.startActivity(mIntent);
    }
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
  }

  private void updateWalletTransactions() {
    // The refresh spinner is cleared and the list is shown, even when it is empty.
    swipeRefreshLayout.setRefreshing(false);
    // A new adapter is built on each load instead of updating the old one.
    adapter = new WalletHistoryAdapter(mContext, mRecyclerViewEvent, transactionList);
    mRecyclerViewEvent.setAdapter(adapter);
    adapter.setLoaded();
  }
}
