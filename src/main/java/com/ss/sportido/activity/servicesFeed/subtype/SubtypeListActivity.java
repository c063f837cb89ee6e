/*
 * Shows a paged list of service providers for one subtype near the user's last saved location, and
 * lets the user open a provider or share it into a chat. Each page is fetched by a background POST
 * whose JSON lands in the shared jsonObj field and is parsed on the UI thread. Page one replaces
 * providerList and builds a fresh SubtypeListAdapter, while later pages are appended to the same
 * list the adapter holds. Scrolling near the end makes the adapter call back here, which appends a
 * null entry as a loading row and requests the next page; the reply removes that row. Sharing
 * builds a chat message with provider metadata and hands it to the chat activity before this
 * screen finishes.
 */
package com.ss.sportido.activity.servicesFeed.subtype;

import android.app.Activity;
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.activity.chatGroups.EventChatShareSelectionModel;
import com.ss.sportido.activity.home.LocationChange;
import com.ss.sportido.activity.servicesFeed.ProviderLandingActivity;
import com.ss.sportido.activity.servicesFeed.callBacks.CallProviderLanding;
import com.ss.sportido.activity.servicesFeed.callBacks.CallShareProviderService;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.callbacks.OnLoadMoreListener;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.dataParsing.DataExchangeWithBackend;
import com.ss.sportido.firebasechat.FireChatSignUpActivity;
import com.ss.sportido.models.ProviderModel;
import com.ss.sportido.models.ServicesModel;
import com.ss.sportido.models.SlotModel;
import com.ss.sportido.utilities.CustomAlert;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.MyLinearLayoutManager;
import com.ss.sportido.utilities.NetworkCheck;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.ixnoto.android.core.Sharable;
import org.ixnoto.android.core.chat_groups.models.ChatGroup;
import org.ixnoto.android.core.messages.models.Message;
import org.json.JSONObject;

/**
 * Acts as its own CallProviderLanding and CallShareProviderService, so the adapter's buttons route
 * back into openProviderLanding and shareProviderService here.
 */
public class SubtypeListActivity extends AppCompatActivity implements CallProviderLanding, CallShareProviderService, View.OnClickListener {

    private static final String TAG="SubtypeListActivity";

    /**
     * provider_id stays null until a provider screen returns a selection, and load-more paging is
     * only enabled while it is null. The adapter gets its share label from getRecipientName rather
     * than from recipientName.
     */
    private String SelectedSubType,latitude,longitude,callType=null,provider_id=null,recipientName=null;
    private ActionBar actionBar;
    private UserPreferences pref;
    /**
     * Last page requested. callProviderListThroughNwCheck increments it before each request, so
     * after a reset to 0 the first request sends page=1.
     */
    private int pageNo =0;
    private Context mContext;
    private RecyclerView mRecyclerViewEvent;
    private SubtypeListAdapter adapter;
    /**
     * URL and form body of the pending request, set on the UI thread just before getProviderData
     * runs and read from its background thread.
     */
    private String post_url_playerList,post_value_playerList;
    private ProgressDialog progress;
    /**
     * Rows shown by the adapter. A trailing null entry marks the loading row while a next page is
     * being fetched.
     */
    private ArrayList<ProviderModel> providerList =new ArrayList<ProviderModel>();
    /**
     * Raw reply of the last request, written in doInBackground and read in onPostExecute; it is
     * null when the call threw.
     */
    private JSONObject jsonObj;
    /**
     * Layout manager state saved in onSaveInstanceState and reapplied each time fill_List installs
     * an adapter.
     */
    private Parcelable recyclerViewState;
    private CallProviderLanding providerLandingCallBack ;
    private CallShareProviderService shareProviderService;
    private ImageView close_img;
    private TextView title_txt,filterBlank_txt;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_subtype_list);
        actionBar = getSupportActionBar();

        Utilities.ChangeStatusBar(this);

        initElements();
    }

    private void initElements(){

        //--------Setting up RecyclerView
        MyLinearLayoutManager mLinearLayoutManager = new MyLinearLayoutManager(getApplicationContext());
        mRecyclerViewEvent = (RecyclerView)findViewById(R.id.service_recyclerView);
        mRecyclerViewEvent.setLayoutManager(mLinearLayoutManager);
        mRecyclerViewEvent.setHasFixedSize(true);


        // Created up front and hidden at once; updateProviderList and refreshList show it, and
        // CloseProgressBar hides it when data or an error arrives.
        progress = CustomProgressBar.createProgressDialog(this);
        progress.dismiss();

        close_img = findViewById(R.id.close_img);
        title_txt = findViewById(R.id.title_txt);
        close_img.setOnClickListener(this);

        //parsing current position data from userPreference
        pref = new UserPreferences(getApplicationContext());
        latitude = pref.getLastLatitude();
        longitude = pref.getLastLongitude();

        mContext = this;

        // Both callbacks point at this activity and are passed to every adapter that fill_List
        // creates.
        providerLandingCallBack = this;
        shareProviderService = this;

        try {

            SelectedSubType = getIntent().getStringExtra("GROUP_SUBTYPE");
            recipientName = getIntent().getStringExtra("BUNDLE_RECIPIENT");

            // The title shows the plural form of the subtype passed in GROUP_SUBTYPE.
            title_txt.setText(Utilities.getDesiredPlurals(SelectedSubType));

            if (latitude == null || longitude == null) {
                latitude = pref.getLastLatitude();
                longitude = pref.getLastLongitude();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        filterBlank_txt = findViewById(R.id.noDate_txt);

        // Starts the first page load; it runs here because providerList is still empty.
        updateProviderList();
    }

    /**
     * Reloads from page one only when nothing is listed, so calling it while rows are present does
     * nothing.
     */
    public void updateProviderList(){
        if(providerList.size()<1) {
            pageNo = 0;
            progress.show();
            callProviderListThroughNwCheck();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The static flag is cleared before reloading, so one location change causes exactly one
        // reload here.
        if(LocationChange.isProviderLocationUpdate){
            LocationChange.isProviderLocationUpdate = false;
            providerList.clear();
            updateProviderList();
        }else if(adapter!=null && providerList.size()>0) {
            fill_List();
        }
    }

    private void callProviderListThroughNwCheck(){
        if(NetworkCheck.isNetworkAvailable(this)) {
            // The page number only advances when the network is available, so an offline attempt
            // leaves it unchanged. For example, after a reset to 0 this sends page=1, and the next
            // load-more sends page=2.
            pageNo = pageNo + 1;

            post_url_playerList = "https://api.backend.example/v4/service/listing/slot";
            // The body carries user id, page, coordinates, subtype, today's date and its
            // lower-cased weekday name. The values are concatenated as they are, not URL-encoded.
            post_value_playerList = "player_id=" + pref.getUserId()
                    + "&page=" + pageNo
                    + "&loc_lat=" + latitude
                    + "&loc_long=" + longitude
                    + "&subtype="+ SelectedSubType
                    + "&date=" + Utilities.getCurrentDate()
                    + "&day=" + Utilities.getDayFromDate(Utilities.getCurrentDate()).toLowerCase();

            Log.d(TAG, post_url_playerList);
            Log.d(TAG, post_value_playerList);

            // A new task instance is needed for each request because an AsyncTask can execute only
            // once.
            new getProviderData().execute();
            Log.d(TAG, "Provider list calling");
        }else{
            // When offline, hides the spinner and shows the network alert instead of requesting.
            CloseProgressBar();
            CustomAlert.getNetworkAlert(this);
        }
    }

    /**
     * Unlike updateProviderList, always clears and reloads from page one. The old adapter is
     * notified first so it stops showing the removed rows.
     */
    private void refreshList(){
        providerList.clear();
        if(adapter!=null)
            adapter.notifyDataSetChanged();
        pageNo =0;
        progress.show();
        callProviderListThroughNwCheck();
    }

    ///-------Saving Position of RecyclerView on Screen Change
    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);

        // The state is kept only in the field, not written into the bundle, and is reapplied by
        // fill_List.
        if(mRecyclerViewEvent !=null)
            recyclerViewState = mRecyclerViewEvent.getLayoutManager().onSaveInstanceState();
    }

    /**
     * Builds a new adapter over providerList on every call, so it must run after providerList
     * holds the rows to show.
     */
    private void fill_List(){
        CloseProgressBar();

        // With rows, swaps in a fresh adapter; with none, shows the empty-state text and leaves
        // any previous adapter in place.
        if(providerList.size()>0) {

            // specify an adapter
            adapter = new SubtypeListAdapter(mContext, mRecyclerViewEvent, providerList, providerLandingCallBack, shareProviderService, getRecipientName());
            mRecyclerViewEvent.setAdapter(adapter);
        }else
            filterBlank_txt.setVisibility(View.VISIBLE);

        // Reapplies the saved scroll position after the adapter is set, so the restore works
        // against the new rows.
        if (recyclerViewState != null) {
            mRecyclerViewEvent.getLayoutManager().onRestoreInstanceState(recyclerViewState);
        }

        // Paging is attached only while no provider_id has come back from a provider screen.
        if(adapter!=null && provider_id==null){
            adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Appends one null placeholder, which the adapter renders as a progress row,
                    // unless a placeholder is already at the end.
                    if(providerList.size()>0 && providerList.get(providerList.size()-1)!=null){
                        providerList.add(null);
                        adapter.notifyItemInserted(providerList.size()-1);
                    }
                    // Requests the next page. The adapter's loading flag stops this from firing
                    // again until setLoaded is called.
                    if(providerList.size()>0) {
                        callProviderListThroughNwCheck();
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 914 is the request code used by openProviderLanding. A result code of 1 with Result "Ok"
        // carries a new subtype and provider id, after which the list reloads from page one.
        if(requestCode==914 && resultCode==1){
            String result = data.getStringExtra("Result");
            if(result.equalsIgnoreCase("Ok")){
                String subtype = data.getStringExtra("Category");
                provider_id = data.getStringExtra("Provider_id");
                SelectedSubType = subtype;
                // The title is only updated when the action bar has a custom view; title_txt from
                // initElements is not changed here.
                if (actionBar != null && actionBar.getCustomView() != null)
                    ((TextView) actionBar.getCustomView().findViewById(R.id.title)).setText(SelectedSubType);
                refreshList();
            }
        }
    }

    /**
     * Dismisses the spinner only while the activity is not finishing; any exception from the
     * dialog is caught and printed.
     */
    private void CloseProgressBar(){
        try{
            if(!isFinishing()){
                if(progress!=null && progress.isShowing()){
                    progress.dismiss();
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void openProviderLanding(ProviderModel model) {
        // Tags the model with the current subtype before passing it to the provider screen.
        model.setProvider_subtype(SelectedSubType);
        Intent intent = new Intent(getApplicationContext(), ProviderLandingActivity.class);
        intent.putExtra("Provider_model", model);
        startActivityForResult(intent,914);
    }

    /**
     * Returns the marker BUNDLE_CHAT_GROUP when the chat target in OBJECT_CHAT_WITH wraps a
     * ChatGroup, and the adapter shows "Suggest to Group" for it. Otherwise returns the
     * BUNDLE_RECIPIENT name, which may be null.
     */
    private String getRecipientName() {
        Sharable chatWith = (Sharable) getIntent().getSerializableExtra("OBJECT_CHAT_WITH");
        return (chatWith.getmObject() instanceof ChatGroup) ? "BUNDLE_CHAT_GROUP" : getIntent().getStringExtra("BUNDLE_RECIPIENT");
    }

    @Override
    public void shareProviderService(ProviderModel model) {
        // The share target is the single chat object from OBJECT_CHAT_WITH, wrapped as one
        // selected entry.
        model.setProvider_subtype(SelectedSubType);
        Sharable sharable = (Sharable) getIntent().getSerializableExtra("OBJECT_CHAT_WITH");

        // Selected chat contact
        ArrayList<EventChatShareSelectionModel> selectedContactList = new ArrayList<>();
        EventChatShareSelectionModel selectUser1;
        selectUser1 = new EventChatShareSelectionModel(sharable.getmObject(), true);
        selectedContactList.add(selectUser1);

        // MESSAGE create
        Message message = new Message();
        // The message has type "service" and carries provider and service fields in its metadata.
        // The image value is the backend base URL plus the provider's image path.
        message.setType("service");
        message.setText(pref.getUserName() + " suggested a " + model.getProvider_subtype());
        Map<String, Object> metadata = new HashMap<>();
        metadata.put("provider_id", model.getProvider_id());
        metadata.put("provider_name", model.getProvider_name());
        metadata.put("service_id", model.getProvider_service_id());
        metadata.put("service_name", model.getProvider_service_name());
        metadata.put("locality", model.getProvider_locality());
        metadata.put("lowest_price", model.getProvider_minCost());
        metadata.put("subtype", model.getProvider_subtype());
        metadata.put("book_type", model.getProvider_booking_type());
        metadata.put("service_image", "https://api.backend.example/" + model.getProvider_image());
        message.setMetadata(metadata);

        Intent intent = new Intent(mContext, FireChatSignUpActivity.class);
        intent.putExtra("Type", "MESSAGE_SERVICE_SHARE");
        intent.putExtra("SELECTED_CHAT_CONTACTS", selectedContactList);
        intent.putExtra("MESSAGE_MODEL", message);
        // Launches the chat activity with the message, then closes this screen through
        // onBackPressed, which also sets RESULT_OK.
        mContext.startActivity(intent);
        onBackPressed();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Finishes with RESULT_OK through setResult instead of the default back handling, then
        // applies the slide-out animation.
        setResult();
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
    }

    /**
     * Sets RESULT_OK with an empty intent and finishes the activity.
     */
    private void setResult(){
        Intent returnIntent = new Intent();
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void onClick(View v) {
        if(v==close_img){
            onBackPressed();
        }
    }

    @Override
    public void openInventoryListing(ServicesModel model, SlotModel slotModel) {

    }

    ///--------CallBack for getting Provider List items from WebService
    public class getProviderData extends AsyncTask<String, Void, Void>{
        @Override
        protected Void doInBackground(String... params) {
            // Runs off the UI thread. Any failure leaves jsonObj null, so onPostExecute skips
            // parsing.
            try{
                WSMain jParser = new WSMain() ;

                /**** Json post api hit method *****/
                jsonObj = jParser.getJsonObjectViaPostCall(post_value_playerList, post_url_playerList);
                Log.d(TAG, String.valueOf(jsonObj));
            }catch(Exception e){
                jsonObj = null;
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            super.onPostExecute(result);

            // Runs on the UI thread, and the spinner is hidden before parsing whatever the
            // outcome.
            CloseProgressBar();

            if(jsonObj!=null){
                //parse json data and store to modelList
                ArrayList<ProviderModel> modelList = new ArrayList<ProviderModel>();

                modelList = DataExchangeWithBackend.getSubTypeServicesListFromJson(jsonObj);

                // Drops the trailing null loading row before new rows are added. notifyItemRemoved
                // is passed the new size, which equals the old index of that row.
                if(providerList.size()>0 && providerList.get(providerList.size()-1)==null){
                    providerList.remove(providerList.size()-1);
                    adapter.notifyItemRemoved(providerList.size());
                }

                // Page one replaces the list reference and rebuilds the adapter. Later pages
                // append into the list the current adapter already holds.
                if(pageNo ==1){
                    filterBlank_txt.setVisibility(View.GONE);
                    providerList = modelList;
                    fill_List();
                }else{
                    //update list if page>1
                    if(modelList.size()>0 && adapter!=null){
                        filterBlank_txt.setVisibility(View.GONE);
                        // Each row is inserted and notified one at a time. If a later page returns
                        // no rows, setLoaded is not called, so the scroll listener requests no
                        // further pages.
                        for (int i = 0; i < modelList.size(); i++) {
                            providerList.add(modelList.get(i));
                            adapter.notifyItemInserted(providerList.size()-1);
                        }
                        // Clears the adapter's loading flag, so the next scroll to the end can
                        // request another page.
                        adapter.setLoaded();
                    }
                }
            }
        }
    }
}
