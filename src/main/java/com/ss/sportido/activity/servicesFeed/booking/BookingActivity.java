/*
 * Shows a list of sports for booking, fetched from the backend for the current player. onCreate
 * wires the views and a dismissible offer banner, then callSubTypeList posts the player id from a
 * background AsyncTask. The response is parsed into allSubTypeList and handed to fill_List, which
 * builds a new BookPageAdapter each time. With Type "CALL_FIND_VENUE", the activity passes itself
 * to the adapter as the CallSubTypeListing callback; a selection then opens SubtypeListActivity
 * for a result, and a successful result closes this screen too. Pressing Enter in the search field
 * filters the full list by sport name and rebinds.
 */
package com.ss.sportido.activity.servicesFeed.booking;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.activity.servicesFeed.callBacks.CallSubTypeListing;
import com.ss.sportido.activity.servicesFeed.subtype.SubtypeListActivity;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.dataParsing.DataExchangeWithBackend;
import com.ss.sportido.utilities.CustomAlert;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.LinearLayoutManager;
import com.ss.sportido.utilities.NetworkCheck;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;

import org.json.JSONObject;

public class BookingActivity extends Activity implements View.OnKeyListener,CallSubTypeListing {

    private static final String TAG = BookingActivity.class.getSimpleName();

    private Context mContext;

    /**
     * Full list parsed from the last successful response; each search filters this list, not an
     * earlier search result.
     */
    private ArrayList<BookSportModel> allSubTypeList = new ArrayList<>();
    /**
     * Result of the most recent search, shown in place of the full list.
     */
    private ArrayList<BookSportModel> SearchsubTypeList = new ArrayList<>();

    private BookPageAdapter adapter;
    private RecyclerView mRecyclerViewSubType;
    private TextView facilityHeadTv;
    /**
     * Set together with post_url just before the task starts and read in doInBackground, so both
     * must be assigned before execute.
     */
    private String post_value;
    private String post_url;
    private ProgressDialog progress;
    private UserPreferences pref;
    /**
     * Written on the background thread and read in onPostExecute; null marks a failed request.
     */
    private JSONObject jsonObj;
    /**
     * The layout manager state is kept in this field, not in the saved Bundle, so it only lives as
     * long as this instance.
     */
    private Parcelable recyclerViewState;

    //search elements
    private EditText search_et;
    private TextView filterBlank_txt;
    private ImageView closeImg,cancelImg;
    private RelativeLayout walletBalRl;
    private TextView offerHead,walletInfoTv,offerTcTxt;
    /**
     * Both come from the launching intent: callType decides whether row taps delegate back to this
     * activity, and recipientName is forwarded to SubtypeListActivity.
     */
    private String callType=null,recipientName=null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since window features cannot be requested once content
        // has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_booking);
        mContext = this;
        initElements();
    }
    private void initElements() {

        mRecyclerViewSubType = (RecyclerView) findViewById(R.id.service_recyclerView);
        mRecyclerViewSubType.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerViewSubType.setHasFixedSize(true);
        facilityHeadTv=(TextView)findViewById(R.id.facility_head_tv);
        filterBlank_txt = (TextView)findViewById(R.id.noDate_txt);
        walletBalRl = findViewById(R.id.offer_banner_rl);
        offerHead = findViewById(R.id.offer_head);
        walletInfoTv = findViewById(R.id.offer_info_txt);
        offerTcTxt = findViewById(R.id.offer_tc_txt);
        closeImg = findViewById(R.id.close_img);
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        cancelImg = findViewById(R.id.cancel_img);
        cancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                walletBalRl.setVisibility(View.GONE);
            }
        });

        // The dialog is created up front and hidden; it is shown only when a fetch actually
        // starts.
        progress = CustomProgressBar.createProgressDialog(mContext);
        progress.dismiss();
        pref = new UserPreferences(mContext);
        callType=getIntent().getStringExtra("Type");
        recipientName=getIntent().getStringExtra("BUNDLE_RECIPIENT");

        offerHead.setText("First booking free!");
        walletInfoTv.setText(Utilities.getCenterBoldSpannedText(mContext,"Once you complete your 1st booking,"
                +" we'll give you ","100% cashback*"," in your Sportido wallet."));
        walletInfoTv.setTextColor(ContextCompat.getColor(mContext, R.color.AppThemeBlue));
        offerTcTxt.setText("*Upto 500/-");

        callSubTypeList();
    }

    public void callSubTypeList() {
        // Fetches only while nothing is loaded, so repeat calls after a successful load do
        // nothing. A response that parsed to an empty list keeps the size at 0, so a later call
        // fetches again.
        if(allSubTypeList.size()<1) {
            progress.show();
            callSubTypeListThroughNwCheck();
        }
    }

    private void callSubTypeListThroughNwCheck() {
        // Without a network, the dialog is closed and a network alert is shown; no request is made
        // and the no-data text is not changed.
        if (NetworkCheck.isNetworkAvailable(mContext)) {
            post_url = "http://backend.example/v3/book/page";
            post_value = "player_id=" + pref.getUserId();

            Log.d(TAG,post_url);
            Log.d(TAG,post_value);
            new getSubTypeData().execute();
            Log.d(TAG,"SubType list calling");

        } else {
            CloseProgressBar();
            CustomAlert.getNetworkAlert(mContext);
        }
    }

    private void fill_List(ArrayList<BookSportModel> allSubTypeList) {

        CloseProgressBar();

        // Only Type "CALL_FIND_VENUE" passes this activity as the callback; any other type, or
        // none, builds the adapter without one.
        if(callType!=null){
            if(callType.equalsIgnoreCase("CALL_FIND_VENUE")){
                adapter = new BookPageAdapter(mContext, allSubTypeList,(CallSubTypeListing)mContext);
                mRecyclerViewSubType.setAdapter(adapter);
            }else{
                adapter = new BookPageAdapter(mContext, allSubTypeList);
                mRecyclerViewSubType.setAdapter(adapter);
            }
        }else{
            adapter = new BookPageAdapter(mContext, allSubTypeList);
            mRecyclerViewSubType.setAdapter(adapter);

        }
        // restore RecyclerView state
        if (recyclerViewState != null) {
            // Applied after setAdapter so the saved scroll position is laid over the new rows.
            mRecyclerViewSubType.getLayoutManager().onRestoreInstanceState(recyclerViewState);
        }

        // An empty list, including an empty search result, shows the no-data text.
        if (allSubTypeList.size() > 0) {
            filterBlank_txt.setVisibility(View.GONE);
        } else {
            filterBlank_txt.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        // save RecyclerView state
        if (mRecyclerViewSubType != null) {
            recyclerViewState = mRecyclerViewSubType.getLayoutManager().onSaveInstanceState();
        }
    }

    /**
     * Runs the POST off the main thread. The result travels through the activity's jsonObj field
     * rather than the task's return value, which is why onPostExecute reads that field.
     */
    public class getSubTypeData extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... params) {

            try {
                WSMain service = new WSMain();
                jsonObj = service.getJsonObjectViaPostCall(post_value, post_url);
                Log.d(TAG, String.valueOf(jsonObj));
            } catch (Exception e) {
                // Any exception clears jsonObj, which onPostExecute treats as no data.
                jsonObj = null;
                Log.e("Error", String.valueOf(e.getMessage()));
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            CloseProgressBar();
            // A failed request shows the no-data text and leaves the previous list and adapter in
            // place.
            if(jsonObj!=null){
                allSubTypeList = DataExchangeWithBackend.getBookSportListFromJson(jsonObj);
                fill_List(allSubTypeList);
            } else {
                filterBlank_txt.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Returns the entries whose sport name contains filterString, ignoring case. For example,
     * "bad" matches "Badminton", and an empty filter matches every entry. If an exception occurs
     * partway through the loop, the entries matched so far are returned.
     */
    public ArrayList<BookSportModel> getSubTypeResult(String filterString) {

        ArrayList<BookSportModel> models = null;

        try {
            models = new ArrayList<BookSportModel>();
            models.clear();
            for (int i = 0; i < allSubTypeList.size(); i++) {

                if (allSubTypeList.get(i).getSport_name().toLowerCase().contains(filterString.toLowerCase())) {
                    models.add(allSubTypeList.get(i));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return models;

    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        String searchText;
        // Acts only on Enter from the search field; returning false lets other listeners and the
        // default key handling still see the event.
        if(view.getId()== search_et.getId() && keyCode == KeyEvent.KEYCODE_ENTER){
            searchText = getSearchText();
            filterBlank_txt.setVisibility(View.GONE);
            SearchsubTypeList = getSubTypeResult(searchText);
            fill_List(SearchsubTypeList);
        }
        return false;
    }

    private String getSearchText() {
        String filterStr = search_et.getText().toString();
        return filterStr;
    }

    private void CloseProgressBar() {
        try {
            // Dismissal is skipped while the activity is finishing, and any exception thrown by
            // dismiss is caught and printed.
            if(!isFinishing()) {
                if(progress!=null && progress.isShowing()) {
                    progress.dismiss();
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void openSubTypeList(String selectedSubType) {
        Intent intent=new Intent(mContext, SubtypeListActivity.class);
        intent.putExtra("Type", "CALL_FIND_VENUE");
        intent.putExtra("BUNDLE_RECIPIENT",recipientName);
        intent.putExtra("GROUP_SUBTYPE",selectedSubType);
        intent.putExtra("OBJECT_CHAT_WITH",getIntent().getSerializableExtra("OBJECT_CHAT_WITH"));
        startActivityForResult(intent,940);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 940 closes this screen; a cancel or any other code
        // keeps it open.
        if(requestCode ==940 && resultCode==Activity.RESULT_OK){
            finish();
        }

    }


}
