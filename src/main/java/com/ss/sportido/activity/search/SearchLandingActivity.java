/*
 * Shows one category of search results (providers, players or subtypes) for the keyword and
 * SearchResultModel passed in the intent, and loads them one page at a time. onCreate reads the
 * extras, and initElements sets up the header and list and then calls getSearchOnServer, which
 * increments page, builds the form body and starts getAllSearchResult. Its onPostExecute parses
 * the response and either replaces the whole list (page 1) or appends to it. Later pages are
 * requested through the adapter's load-more callback, which adds a null loading row that the next
 * response removes. The fields page, post_url, post_value, jsonObj and searchList are shared
 * between these steps.
 */
package com.ss.sportido.activity.search;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.callbacks.OnLoadMoreListener;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.dataParsing.DataExchangeWithBackend;
import com.ss.sportido.utilities.LinearLayoutManager;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchLandingActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "SearchLandingActivity";
    private Context mContext;
    private ImageView imgBack;
    private TextView tvSearchHead;
    private RecyclerView mRecyclerViewPlayerSearch;
    private JSONObject jsonObj;
    private UserPreferences pref;
    private SearchResultLandingAdapter resultLandingAdapter;
    private ProgressBar progress_bar_search;
    private Parcelable recyclerViewState;
    private SearchResultModel searchResultModel;
    /**
     * Incremented before each request, so starting from 0 the first request sends page=1.
     */
    private int page = 0;
    private String searchStr;

    /**
     * Built by getSearchOnServer and read by doInBackground, so both must be set before the task
     * is executed.
     */
    private String post_url, post_value;

    /**
     * Handed to the adapter, which reads this same list; a null entry at the end stands for the
     * loading row.
     */
    private ArrayList<Object> searchList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_search_landing);
        Utilities.ChangeStatusBarHome(this);
        mContext = this;

        pref = new UserPreferences(this);
        // initElements reads searchResultModel right away, so it relies on the SEARCH_RESULT_MODEL
        // extra having been set here.
        try {
            searchResultModel = (SearchResultModel) getIntent().getSerializableExtra("SEARCH_RESULT_MODEL");
            searchStr = getIntent().getStringExtra("SEARCH_KEYWORD");
        } catch (Exception e) {
            e.printStackTrace();
        }
        initElements();
    }

    private void initElements() {
        tvSearchHead = findViewById(R.id.search_result_head_tv);
        tvSearchHead.setOnClickListener(this);
        // The header follows the search type; a type that matches none of these three leaves the
        // layout's own text.
        if (searchResultModel.getSearch_type().equalsIgnoreCase("provider_list")) {
            tvSearchHead.setText(searchResultModel.getSubtype());
        } else if (searchResultModel.getSearch_type().equalsIgnoreCase("players_list")) {
            tvSearchHead.setText("Players");
        } else if (searchResultModel.getSearch_type().equalsIgnoreCase("subtype_list")) {
            tvSearchHead.setText("Book");
        }
        imgBack = findViewById(R.id.back_img);
        imgBack.setOnClickListener(this);
        progress_bar_search = (ProgressBar) findViewById(R.id.progress_bar_search);
        mRecyclerViewPlayerSearch = findViewById(R.id.search_recyclerView);
        mRecyclerViewPlayerSearch.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerViewPlayerSearch.setHasFixedSize(true);
        // Reset so that the increment in getSearchOnServer makes the first request page 1.
        page = 0;
        getSearchOnServer();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mRecyclerViewPlayerSearch != null) {
            // The scroll position is kept in a field, not in outState; updateSearchResultPlayers
            // restores it when it rebuilds the adapter.
            recyclerViewState = mRecyclerViewPlayerSearch.getLayoutManager().onSaveInstanceState();
        }
    }

    /**
     * Called only for page 1. If that page is empty, no adapter or load-more listener is created,
     * so no further pages are ever requested.
     */
    private void updateSearchResultPlayers() {
        if (searchList.size() > 0) {
            resultLandingAdapter = new SearchResultLandingAdapter(mContext, mRecyclerViewPlayerSearch, searchList);
            mRecyclerViewPlayerSearch.setAdapter(resultLandingAdapter);
            resultLandingAdapter.notifyDataSetChanged();
            if (mRecyclerViewPlayerSearch != null) {
                mRecyclerViewPlayerSearch.getLayoutManager().onRestoreInstanceState(recyclerViewState);
            }
            if (resultLandingAdapter != null) {
                resultLandingAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        // A trailing null item stands for the loading row
                        if (searchList.size() > 0 && searchList.get(searchList.size() - 1) != null) {
                            // The check above means repeated load-more calls add only one loading
                            // row.
                            searchList.add(null);
                            resultLandingAdapter.notifyItemInserted(searchList.size() - 1);
                        }
                        if (searchList.size() > 0) {
                            getSearchOnServer();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public void getSearchOnServer() {
        // For example, after initElements sets page to 0 the first call sends page=1 and the next
        // load-more sends page=2.
        page += 1;
        post_url = "https://engine.backend.example/v4/player/search/landing";
        if (searchResultModel.getSearch_type().equalsIgnoreCase("provider_list")) {
            // Only the keyword is URI-encoded; subtype is inserted as it is. The type sent is
            // provider_subtype, player or subtype, following the three search types.
            post_value = "type=provider_subtype&subtype=" + searchResultModel.getSubtype() + "&keyword=" + Uri.encode(getSearchStr()) + "&page=" + page + "";
        } else if (searchResultModel.getSearch_type().equalsIgnoreCase("players_list")) {
            post_value = "type=player&subtype=" + searchResultModel.getSubtype() + "&keyword=" + Uri.encode(getSearchStr()) + "&page=" + page + "";
        } else if (searchResultModel.getSearch_type().equalsIgnoreCase("subtype_list")) {
            post_value = "type=subtype&subtype=" + searchResultModel.getSubtype() + "&keyword=" + Uri.encode(getSearchStr()) + "&page=" + page + "";
        }
        Log.d(TAG, post_url);
        Log.d(TAG, post_value);
        new getAllSearchResult().execute();
    }

    /**
     * doInBackground stores the response in the outer jsonObj field, and onPostExecute reads that
     * field rather than its rData argument.
     */
    public class getAllSearchResult extends AsyncTask<String, Void, JSONObject> {
        @Override
        protected JSONObject doInBackground(String... strings) {
            WSMain wsMain = new WSMain();
            jsonObj = wsMain.getJsonObjectViaPostCall(post_value, post_url);
            return jsonObj;
        }

        @Override
        protected void onPostExecute(JSONObject rData) {
            super.onPostExecute(rData);
            try {
                // A null response changes nothing and leaves the progress bar showing.
                if (jsonObj != null) {
                    progress_bar_search.setVisibility(View.GONE);
                    // Only a success value of "1" is parsed; any other value leaves the list as it
                    // is.
                    if (jsonObj.getString("success").equalsIgnoreCase("1")) {
                        try {
                            ArrayList<Object> list = new ArrayList<>();
                            JSONArray jsonArrayData = jsonObj.getJSONArray("data");
                            if (searchResultModel.getSearch_type().equalsIgnoreCase("subtype_list")) {
                                list.addAll(DataExchangeWithBackend.getSearchSubTypeList(jsonArrayData));
                            } else if (searchResultModel.getSearch_type().equalsIgnoreCase("provider_list")) {
                                // Provider results are nested under "provider_list" in the first
                                // element of data, so an empty data array adds nothing.
                                if (jsonArrayData.length() > 0) {
                                    JSONObject jsonObjectProviderList = jsonArrayData.getJSONObject(0);
                                    JSONArray jsonArray = jsonObjectProviderList.getJSONArray("provider_list");
                                    list.addAll(DataExchangeWithBackend.getSearchProviderModel(jsonArray));
                                }
                            } else if (searchResultModel.getSearch_type().equalsIgnoreCase("players_list")) {
                                list.addAll(DataExchangeWithBackend.getSearchPlayerList(jsonArrayData));
                            }
                            // The loading row is removed before new items are added. After the
                            // removal the size equals the removed index, which is why
                            // notifyItemRemoved is passed the new size.
                            if (searchList.size() > 0 && searchList.get(searchList.size() - 1) == null) {
                                searchList.remove(searchList.size() - 1);
                                resultLandingAdapter.notifyItemRemoved(searchList.size());
                            }
                            // Page 1 swaps in a new list and rebuilds the adapter. Later pages are
                            // appended item by item, and setLoaded is called only when that page
                            // added items.
                            if (page == 1) {
                                searchList = list;
                                updateSearchResultPlayers();
                            } else {
                                if (list.size() > 0 && resultLandingAdapter != null) {
                                    for (int i = 0; i < list.size(); i++) {
                                        searchList.add(list.get(i));
                                        resultLandingAdapter.notifyItemInserted(searchList.size() - 1);
                                    }
                                    resultLandingAdapter.setLoaded();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back image is handled; the header is registered as a listener but does nothing
        // here.
        if (v.getId() == imgBack.getId()) {
            finish();
        }
    }

    public String getSearchStr() {
        return searchStr;
    }

    public void setSearchStr(String searchStr) {
        this.searchStr = searchStr;
    }
}
