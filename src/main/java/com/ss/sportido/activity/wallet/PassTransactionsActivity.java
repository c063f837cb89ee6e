/*
 * Shows one pass's header (name, days left or expiry date) and the transactions paid with it.
 * initUi reads the pass from the intent, then requests that pass's transactions for the current
 * user. ApiCallBack sends the result back to getApiResponse or getApiError on this activity. On
 * success, updatePassDetails styles the header from the pass's expiry date and turns each
 * transaction into a WalletTransactionModel row for WalletHistoryAdapter. myPassModel is set in
 * initUi before the request is sent, and updatePassDetails depends on it when the response
 * arrives.
 */
package com.ss.sportido.activity.wallet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ss.sportido.R;
import com.ss.sportido.activity.servicesFeed.pass.PassListingActivity;
import com.ss.sportido.adapters.WalletHistoryAdapter;
import com.ss.sportido.apiConnections.ApiCallBack;
import com.ss.sportido.apiConnections.ApiResponseErrorCallback;
import com.ss.sportido.apiConnections.RequestGenerator;
import com.ss.sportido.baseClasses.BaseActivity;
import com.ss.sportido.baseClasses.BaseResponseModel;
import com.ss.sportido.constants.ApiConstants;
import com.ss.sportido.constants.AppConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.databinding.ActivityPassTransactionsBinding;
import com.ss.sportido.models.MyPassListingModel;
import com.ss.sportido.models.PassTransactionsModel;
import com.ss.sportido.models.WalletTransactionModel;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;

public class PassTransactionsActivity extends BaseActivity implements ApiResponseErrorCallback {
  private String TAG = PassTransactionsActivity.class.getName();
  private ActivityPassTransactionsBinding binding;
  private MyPassListingModel.MyPassModel myPassModel;
  private UserPreferences pref;
  private Context mContext;

  @Override protected void initUi() {
    // Slides the screen in from the right; onBackPressed plays the reverse pair so the exit
    // mirrors the entry.
    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    // BaseActivity inflates the layout from getLayoutById into viewBaseBinding, so this cast only
    // holds while that method returns activity_pass_transactions.
    binding = (ActivityPassTransactionsBinding) viewBaseBinding;
    mContext = this;
    pref = new UserPreferences(this);

    Utilities.ChangeStatusBar(this);

    binding.closeImg.setOnClickListener(view -> onBackPressed());

    // With no intent or no pass extra, no request is made and the screen keeps its layout
    // defaults; only the close button works.
    if (getIntent() == null) return;
    myPassModel =
        (MyPassListingModel.MyPassModel) getIntent().getSerializableExtra(AppConstants.PASS_MODEL);

    if (myPassModel == null) return;
    // The request carries the user id from preferences and the pass's uPassId, and it is tagged
    // with PASS_TRANSACTION. This activity is both the response callback and the error callback.
    ApiConstants.API_INTERFACE.getPassTransactions(
        RequestGenerator.getPassTransactionObject(pref.getUserId(), myPassModel.uPassId))
        .enqueue(new ApiCallBack<>(this, this, ApiConstants.PASS_TRANSACTION, true));
  }

  /**
   * requestCode is not checked because this screen sends only one request. A success value other
   * than 0 or 1 changes nothing on screen.
   */
  @Override
  public void getApiResponse(Object object, int requestCode) {
    BaseResponseModel response = (BaseResponseModel) object;

    if (response.success == 1) {
      updatePassDetails((PassTransactionsModel) response.data);
    } else if (response.success == 0) {
      showToast(response.message);
    }
  }

  @SuppressLint("SetTextI18n")
  private void updatePassDetails(PassTransactionsModel data) {
    binding.tvPassName.setText(myPassModel.passName);

    // A negative day difference means the expiry date is before the current date. A difference of
    // 0 takes the else branch and shows "0" with "Days Left".
    if (Utilities.getDateDifferenceInDay(Utilities.getCurrentDate(),
        myPassModel.expiryDate) < 0) { // pass has expired
      binding.rlTransactionHead.setBackgroundResource(R.color.expire_credit_bg);
      binding.tvPassName.setTextColor(
          ContextCompat.getColor(mContext, R.color.text_color_light_head));
      binding.tvDaysLeft.setTextColor(
          ContextCompat.getColor(mContext, R.color.text_color_light_head));
      binding.tvExpireDate.setTextColor(ContextCompat.getColor(mContext, R.color.AppThemeRed));
      binding.tvExpireDate.setText("Expired on " + Utilities.getExpiryDateFormat(myPassModel.expiryDate));
      binding.tvExpireDate.setTypeface(Typeface.DEFAULT_BOLD);

      // An expired pass shows 0 days left rather than the negative difference.
      binding.tvDaysLeft.setText(String.format("%s", "0"));
    } else {
      // The same difference is computed again for display; for example, a pass expiring 5 days
      // from now shows "5" above "Days Left".
      long expiryTime =
          Utilities.getDateDifferenceInDay(Utilities.getCurrentDate(), myPassModel.expiryDate);

      binding.tvDaysLeft.setText(String.format("%s",expiryTime));
      // Each style set in the expired branch is reset here, so the header looks right whichever
      // branch runs.
      binding.rlTransactionHead.setBackgroundResource(R.color.white);
      binding.tvPassName.setTextColor(ContextCompat.getColor(mContext, R.color.black));
      binding.tvDaysLeft.setTextColor(ContextCompat.getColor(mContext, R.color.black));
      binding.tvExpireDate.setTextColor(
          ContextCompat.getColor(mContext, R.color.text_color_light_head));
      binding.tvExpireDate.setText(String.format("%s","Days Left"));
      binding.tvExpireDate.setTypeface(Typeface.DEFAULT);
    }

    // When there are no transactions, no adapter is attached and the list stays blank.
    if (data.txnData.size() > 0) {
      ArrayList<WalletTransactionModel> walletTransactionModelArrayList = new ArrayList<>();

      // Every pass transaction is shown as a debit. The service name goes into the usage text, the
      // provider name into the reason, and the price and date are turned into strings for the
      // shared wallet row model.
      for (PassTransactionsModel.TransactionData transactionData : data.txnData) {
        WalletTransactionModel model = new WalletTransactionModel();
        model.setWallet_usage_type("Paid for "+transactionData.serviceName);
        model.setType("Debit");
        model.setReason(transactionData.providerName);
        model.setAmount(String.valueOf(transactionData.price));
        model.setCreated_at(String.valueOf(transactionData.txnDate));

        walletTransactionModelArrayList.add(model);
      }

      binding.recyclerViewTransaction.setLayoutManager(new LinearLayoutManager(this));
      WalletHistoryAdapter   mAdapter = new WalletHistoryAdapter(mContext,
          binding.recyclerViewTransaction, walletTransactionModelArrayList);
      binding.recyclerViewTransaction.setAdapter(mAdapter);
    }

    // The buy-another listener is only attached after a successful response, so the button does
    // nothing until the data has loaded.
    binding.tvBuyAnother.setOnClickListener(v -> {
      Intent mIntent = new Intent(mContext, PassListingActivity.class);
      mContext.startActivity(mIntent);
    });
  }

  /**
   * Network and parsing failures both show the same generic toast and leave the screen as it was.
   */
  @Override public void getApiError(Throwable throwable, int requestCode) {
    showToast("Something went wrong, please try again later.");
  }

  @Override protected int getLayoutById() {
    return R.layout.activity_pass_transactions;
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
  }
}
