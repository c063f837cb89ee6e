/*
 * Shows the special offers for the company group id passed in the launching intent. On creation it
 * shows a progress dialog and, if the network is up, posts the group id to the offer endpoint on a
 * background task. The task stores the reply in a shared field; back on the main thread, the reply
 * is parsed into offersList and bound to an adapter, or an empty-state text is shown. The activity
 * passes itself to the adapter as the CallOfferLanding callback, so tapping a card starts the slot
 * list screen for that offer. The scroll position is saved with the instance state and reapplied
 * once the list has been filled.
 */
package com.ss.sportido.activity.offers;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.activity.servicesFeed.booking.SubTypeModel;
import com.ss.sportido.activity.servicesFeed.serviceSlot.ServiceSlotListActivity;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.dataParsing.DataExchangeWithBackend;
import com.ss.sportido.models.CompanyOfferModel;
import com.ss.sportido.utilities.CustomAlert;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.MyLinearLayoutManager;
import com.ss.sportido.utilities.NetworkCheck;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;

import org.json.JSONObject;

public class OfferListActivity extends AppCompatActivity implements View.OnClickListener, CallOfferLanding {
    private static final String TAG = "OfferListActivity";
    private RecyclerView mRecyclerViewOffers;
    /**
     * Saved layout-manager state. It is restored in fill_List, after the adapter has its items,
     * and not in onCreate.
     */
    private Parcelable recyclerViewState;
    private UserPreferences pref;
    private Context mContext;
    private ImageView close_img;
    private TextView title_txt,sub_title_txt;
    private TextView filterBlank_txt;
    private ProgressDialog progress;
    private ArrayList<CompanyOfferModel> offersList = new ArrayList<>();
    private OfferListAdapter mAdapter;
    private CallOfferLanding mCallBackCall;
    private String group_id,post_value,post_url;
    /**
     * Written by getOffersData on the worker thread and read in onPostExecute. It stays null when
     * the first call throws.
     */
    private JSONObject jsonObj;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Non-null only when the activity is being recreated.
        if (savedInstanceState != null) {
            recyclerViewState = savedInstanceState.getParcelable("RECYCLER_VIEW_STATE");
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_offer_list);
        Utilities.ChangeStatusBar(this);
        initElements();
    }

    private void initElements() {
        RecyclerView.LayoutManager linearLayoutManager = new MyLinearLayoutManager(getApplicationContext());
        mRecyclerViewOffers = (RecyclerView) findViewById(R.id.offer_recyclerView);
        mRecyclerViewOffers.setLayoutManager(linearLayoutManager);
        mRecyclerViewOffers.setHasFixedSize(true);
        progress = CustomProgressBar.createProgressDialog(this);
        // Kept hidden until updateOffersList starts a fetch.
        progress.dismiss();
        close_img = (ImageView)findViewById(R.id.close_img);
        title_txt = (TextView)findViewById(R.id.title_txt);
        sub_title_txt = (TextView)findViewById(R.id.sub_title_txt);
        close_img.setOnClickListener(this);
        pref = new UserPreferences(getApplicationContext());
        mContext = this;
        mCallBackCall = this;

        try {
            // A missing extra leaves group_id null, and the request body then becomes
            // "group_id=null" through string concatenation.
            group_id = getIntent().getStringExtra("COMPANY_GROUP_ID");
        }catch (Exception e){
            e.printStackTrace();
        }
        filterBlank_txt = (TextView) findViewById(R.id.noDate_txt);
        updateOffersList();
    }

    public void updateOffersList() {
        // Fetches only while the list is empty, so a call after offers have loaded does nothing.
        if (offersList.size() < 1) {
            progress.show();
            callOfferListThroughNwCheck();
        }
    }

    private void callOfferListThroughNwCheck() {
        if (NetworkCheck.isNetworkAvailable(this)) {
            // The body is a form-encoded string, such as "group_id=12" for group id "12".
            post_url = "https://api.backend.example/special/offer";
            post_value = "group_id=" + group_id;

            Log.d(TAG,post_url);
            Log.d(TAG,post_value);
            // Started with no arguments; doInBackground reads post_url and post_value from the
            // fields.
            new getOffersData().execute();
            Log.d(TAG, "Offer list calling");
        } else {
            // Dismisses the dialog that updateOffersList just showed before the alert appears.
            CloseProgressBar();
            CustomAlert.getNetworkAlert(this);
        }
    }

    /**
     * doInBackground runs on a worker thread. onPostExecute runs on the main thread, which is the
     * only place the views are touched.
     */
    public class getOffersData extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            WSMain mWsmain;
            try {
                mWsmain = new WSMain();
                jsonObj = mWsmain.getJsonObjectViaPostCall(post_value, post_url);
                Log.d(TAG,String.valueOf(jsonObj));

            } catch (Exception e) {
                // The error is logged and swallowed, and jsonObj keeps its previous value.
                Log.e("Error", e.getMessage());
                e.printStackTrace();

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The dialog is closed whatever the outcome. A null reply shows neither a list nor the
            // empty-state text.
            CloseProgressBar();
            if (jsonObj != null) {
                // Replaces the whole list with the parsed offers.
                offersList = DataExchangeWithBackend.getOffersListFromJson(jsonObj);
                fill_List();

            }
        }


    }

    private void fill_List() {
        if (offersList.size() > 0) {
            // The subtitle comes from the first offer's group name. A group named "Acme" gives
            // "For Acme only".
            sub_title_txt.setText(String.format("For %s only", offersList.get(0).getCompany_group_name()));
            mAdapter = new OfferListAdapter(mContext,offersList, mCallBackCall);
            mRecyclerViewOffers.setAdapter(mAdapter);

        } else {
            filterBlank_txt.setVisibility(View.VISIBLE);
        }
        // Reapplies the scroll position saved before recreation, now that the adapter is set.
        if (recyclerViewState != null) {
            mRecyclerViewOffers.getLayoutManager().onRestoreInstanceState(recyclerViewState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //save RecyclerView state
        if (mRecyclerViewOffers != null) {
            // Saved only when the RecyclerView exists, so an early save puts nothing in the
            // bundle.
            recyclerViewState = mRecyclerViewOffers.getLayoutManager().onSaveInstanceState();
            outState.putParcelable("RECYCLER_VIEW_STATE", recyclerViewState);
        }
    }

    private void CloseProgressBar() {
        try {
            // Skipped while the activity is finishing or when the dialog isn't showing. Any
            // exception from dismiss is printed and ignored.
            if (!isFinishing() && progress != null && progress.isShowing()) {
                progress.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar home button takes the same path as back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back always ends the screen with RESULT_OK and a slide-out animation.
        setResult();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    private void setResult() {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onClick(View view) {
        if (view == close_img) {
            onBackPressed();
        }
    }

    @Override
    public void openOfferLanding(CompanyOfferModel companyOfferModel) {
        // A random id of "0" (compared ignoring case) sends only the subtype model. Any other id
        // also sends it as Service_id with Type "30". For example, id "7" adds Service_id "7" and
        // Type "30".
        if(companyOfferModel.getRandom_id().equalsIgnoreCase("0")){
            Intent slotIntent = new Intent(mContext, ServiceSlotListActivity.class);
            slotIntent.putExtra("SUBTYPE_MODEL", new SubTypeModel(companyOfferModel.getSubtype(),null));
            mContext.startActivity(slotIntent);
        }else {
            Intent slotIntent = new Intent(mContext, ServiceSlotListActivity.class);
            slotIntent.putExtra("SUBTYPE_MODEL", new SubTypeModel(companyOfferModel.getSubtype(),null));
            slotIntent.putExtra("Service_id", companyOfferModel.getRandom_id());
            slotIntent.putExtra("Type", String.valueOf(30));
            mContext.startActivity(slotIntent);
        }
    }
}
