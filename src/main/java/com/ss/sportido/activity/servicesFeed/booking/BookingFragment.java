/*
 * Shows a two-column grid of bookable service subtypes, fetched from a backend by a background
 * task and narrowed by a name search. initElements wires the views and starts the fetch. The task
 * posts the player id to the listing URL, parses the reply into allSubTypeList and passes it to
 * fill_List, which moves pinned names to the front and builds a new adapter each time. Searching
 * filters the cached allSubTypeList without another request, and onResume fetches again only after
 * the location-change flag is raised. The fields post_url, post_value and jsonObj are shared
 * between the request setup, the worker thread and the result handler.
 */
package com.ss.sportido.activity.servicesFeed.booking;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.otto.Subscribe;
import com.ss.sportido.R;
import com.ss.sportido.activity.home.LocationChange;
import com.ss.sportido.activityResultEvent.ActivityResultBus;
import com.ss.sportido.activityResultEvent.ActivityResultEvent;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.constants.AppConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.dataParsing.DataExchangeWithBackend;
import com.ss.sportido.utilities.CustomAlert;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.NetworkCheck;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;

import org.json.JSONObject;

public class BookingFragment extends Fragment implements View.OnKeyListener {
    private Context mContext;
    /**
     * Set by callSubTypeListThroughNwCheck just before the task starts, and read by getSubTypeData
     * on its worker thread.
     */
    private  String post_url,post_value;
    /**
     * Written on the worker thread in doInBackground and read in onPostExecute; null there means
     * the request failed or threw, and the shown list is left as it is.
     */
    private JSONObject jsonObj;
    private UserPreferences pref;
    private ProgressDialog progress;
    private EditText search_et;
    private ImageView cancelImg;
    private RelativeLayout walletBalRl;
    private TextView walletInfoTv;
    private static final String TAG = "BookingFragment";
    private RecyclerView mRecyclerViewSubType;
    /**
     * Scroll position saved in onSaveInstanceState and applied again after each adapter swap in
     * fill_List.
     */
    private Parcelable recyclerViewState;
    private BookingAdapter adapter;
    /**
     * Full list from the last successful fetch; searches filter this list, and while it is empty
     * callSubTypeList fetches again.
     */
    private ArrayList<SubTypeModel>allSubTypeList=new ArrayList<>();
    /**
     * Latest search result, replaced by a new list on each query.
     */
    private ArrayList<SubTypeModel>SearchsubTypeList=new ArrayList<>();
    private TextView filterBlank_txt;



    public static BookingFragment newInstance(String param1, String param2) {
        BookingFragment fragment = new BookingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    public BookingFragment() {
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_booking_page, container, false);
        initElements(view);
        addListener();
        return view;
    }

    private void initElements(View view) {
        mRecyclerViewSubType = view.findViewById(R.id.service_recyclerView);
        GridLayoutManager mlayManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerViewSubType.setLayoutManager(mlayManager);
        mRecyclerViewSubType.setHasFixedSize(true);
        filterBlank_txt = view.findViewById(R.id.noDate_txt);

        walletBalRl = (RelativeLayout) view.findViewById(R.id.wallet_bal_rl);
        walletInfoTv = (TextView) view.findViewById(R.id.wallet_info_txt);
        cancelImg = view.findViewById(R.id.cancel_img);
        cancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                walletBalRl.setVisibility(View.GONE);
            }
        });

        progress= CustomProgressBar.createProgressDialog(getActivity());
        // Dismissed at once so the dialog stays hidden until callSubTypeList shows it for a fetch.
        progress.dismiss();
        pref=new UserPreferences(getActivity());
        // The wallet banner appears only for a balance of 50 or more; the amount is cut to an int,
        // so a balance of 75.9 shows as Rs. 75.
        if(Double.parseDouble(pref.getUserWalletBalance())>=50){
            walletBalRl.setVisibility(View.VISIBLE);
            walletInfoTv.setText(Utilities.getFirstBoldText(mContext,"You have Rs. "+(int)Double.parseDouble(pref.getUserWalletBalance())+" in your wallet."," Use it to book before it expires!"));
        }



        search_et =  view.findViewById(R.id.search_tv);
        if(search_et!=null){
            search_et.setOnKeyListener(this);
            search_et.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    String serchText=charSequence.toString();
                    // Typing filters only from three characters on; shorter text, including an
                    // empty box, shows the full cached list again.
                    if(serchText.length()>2){
                        filterBlank_txt.setVisibility(View.GONE);
                        SearchsubTypeList=getSubTypeResult(serchText);
                        fill_List(SearchsubTypeList);
                    }else{
                        filterBlank_txt.setVisibility(View.GONE);
                        fill_List(allSubTypeList);
                    }
                }
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
        }
        // The fetch starts last, after the progress dialog and preferences it uses have been
        // created.
        callSubTypeList();
    }
    public void callSubTypeList(){
        // Skips the request when a list is already cached, so coming back to the fragment reuses
        // the data.
        if(allSubTypeList.size()<1){
            progress.show();
            callSubTypeListThroughNwCheck();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // A location change makes the cached list stale: the flag is cleared so the reload runs
        // once, and the list is emptied so callSubTypeList fetches again.
        if(LocationChange.isProviderLocationUpdate) {
            LocationChange.isProviderLocationUpdate=false;
            allSubTypeList.clear();
            callSubTypeList();
        }else{
            // With no adapter nothing has been shown yet, so nothing is redrawn; otherwise the
            // current search text, at any length, is applied again.
            if(adapter!=null){
                if(!getSearchText().isEmpty()){
                    SearchsubTypeList=getSubTypeResult(getSearchText());
                    fill_List(SearchsubTypeList);
                }else if(allSubTypeList.size()>0){
                    fill_List(allSubTypeList);
                }
            }
        }
    }

    private void callSubTypeListThroughNwCheck(){
        if (NetworkCheck.isNetworkAvailable(getActivity())) {
            // The URL and body go into the shared fields that getSubTypeData reads; the body
            // carries only the user's player id.
            post_url = "http://api.service.example/subtype/listing";
            post_value = "player_id=" + pref.getUserId();
            Log.d(TAG, post_url);
            Log.d(TAG, post_value);
            new getSubTypeData().execute();
            Log.d(TAG, "SubType list calling");
        }
        else {
            // With no network, the dialog shown by callSubTypeList is closed before the alert
            // appears.
            CloseProgressBar();
            CustomAlert.getNetworkAlert(getActivity());
        }
    }
    //refresh sub type list
    private void refreshList() {
        // Needs an adapter already set by fill_List, and does not show the progress dialog itself.
        this.allSubTypeList.clear();
        adapter.notifyDataSetChanged();
        callSubTypeListThroughNwCheck();

    }

    private void fill_List(ArrayList<SubTypeModel> subTypeList) {

        // Works on a copy, so moving items does not disturb the loop over subTypeList.
        ArrayList<SubTypeModel> finalists = new ArrayList<SubTypeModel>(subTypeList);
        if(AppConstants.BOOK_REDIRECT_VALUE!=null){
            // Each comma-separated name in BOOK_REDIRECT_VALUE pins the subtype with that exact
            // name, ignoring case, to the index the name has in the value, clamped to the list
            // size. For [A, B, C] and "C,A", C moves to index 0, giving [C, A, B]; A is then
            // removed and put back at index 1, leaving [C, A, B].
            String[] w=AppConstants.BOOK_REDIRECT_VALUE.split(",");
            for(int k=0;k<w.length;k++) {
                for (SubTypeModel sub : subTypeList) {
                    if(sub.getSubtype_name().toLowerCase().equalsIgnoreCase(w[k].toLowerCase()) ){
                        finalists.remove(sub);
                        finalists.add(Math.min(k, finalists.size()),sub);
                    }
                }
            }
        }
        CloseProgressBar();
        // An empty result hides the grid and shows a message naming the selected location; the
        // adapter is still replaced so no old rows remain.
        if(finalists.size()>0){
            adapter = new BookingAdapter(mContext,finalists);
            mRecyclerViewSubType.setAdapter(adapter);
            mRecyclerViewSubType.setVisibility(View.VISIBLE);
            filterBlank_txt.setVisibility(View.GONE);
        }else{
            adapter = new BookingAdapter(mContext,subTypeList);
            mRecyclerViewSubType.setAdapter(adapter);
            mRecyclerViewSubType.setVisibility(View.GONE);
            filterBlank_txt.setVisibility(View.VISIBLE);
            filterBlank_txt.setText(String.format("There are no venues or services available near %s.\nPlease check again later.",pref.getSelectedLocationName()));
        }

        // Restoring after setAdapter keeps the scroll position across rebuilds and configuration
        // changes.
        if(recyclerViewState != null){
            mRecyclerViewSubType.getLayoutManager().onRestoreInstanceState(recyclerViewState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        if(mRecyclerViewSubType != null) {
            recyclerViewState = mRecyclerViewSubType.getLayoutManager().onSaveInstanceState();
        }
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mContext=context;
        } catch (ClassCastException castException) {
            throw new ClassCastException(context.toString() + " must implement MyInterface");
        }
    }
    /**
     * Forwards Otto result events to onActivityResult; it gets them only between onStart and
     * onStop, where it is registered and unregistered.
     */
    private Object mActivityResultSubscriber = new Object() {
        @Subscribe
        public void onActivityResultReceived(ActivityResultEvent event) {
            int requestCode = event.getRequestCode();
            int resultCode = event.getResultCode();
            Intent data = event.getData();
            BookingFragment.this.onActivityResult(requestCode, resultCode, data);
        }
    };

    //class calling for subtype list
    public class getSubTypeData extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... strings) {

            // Reset so a failed call leaves null instead of the previous reply.
            jsonObj = null;
            try {
                WSMain serviceHandler = new WSMain();
                jsonObj = serviceHandler.getJsonObjectViaPostCall(post_value,post_url);
                Log.d(TAG, String.valueOf(jsonObj));
            }
            catch (Exception e)
            {
                Log.e("Error",e.getMessage());
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The dialog is closed whether or not the request succeeded.
            CloseProgressBar();
            if(jsonObj!=null){
                // The parsed list replaces the cache, so later searches filter the fresh data.
                allSubTypeList=DataExchangeWithBackend.getSubTypeListFromJson(jsonObj);
                fill_List(allSubTypeList);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        ActivityResultBus.getInstance().register(mActivityResultSubscriber);
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityResultBus.getInstance().unregister(mActivityResultSubscriber);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /* get result from previous list of items */
    public ArrayList<SubTypeModel> getSubTypeResult(String serchText) {
        // Does a case-insensitive substring match on the subtype name over the cached list; no
        // match gives an empty list, and an exception stops the scan and returns the matches found
        // so far.
        ArrayList<SubTypeModel> subTypeList=null;
        try {
            subTypeList = new ArrayList<>();
            subTypeList.clear();
            for (int k = 0; k < allSubTypeList.size(); k++) {
                if (allSubTypeList.get(k).getSubtype_name().toLowerCase().contains(serchText.toLowerCase())) {
                    subTypeList.add(allSubTypeList.get(k));
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return subTypeList;
    }
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Enter applies the search at any length, unlike the three-character minimum in the text
        // watcher; returning false lets the EditText handle the key as well.
        if( v.getId() == search_et.getId() && keyCode == KeyEvent.KEYCODE_ENTER) {
            String serch_ed=getSearchText();
            filterBlank_txt.setVisibility(View.GONE);
            SearchsubTypeList = getSubTypeResult(serch_ed);
            fill_List(SearchsubTypeList);
        }
        return false;
    }
    private String getSearchText(){
        return search_et.getText().toString();
    }
    private void CloseProgressBar() {
        try {
            // Leaves the dialog alone while the activity is finishing; any exception, such as one
            // from a fragment that is no longer attached, is printed instead of thrown.
            if (!getActivity().isFinishing()) {
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void addListener() {
    }
}
