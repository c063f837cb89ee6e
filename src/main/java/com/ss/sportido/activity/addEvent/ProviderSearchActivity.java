/*
 * Lets the user search service providers for one sport, which arrives as a "Sport_model" intent
 * extra, and hands the chosen provider back to the caller. Typing three or more characters shows a
 * "Search for" row. A keyboard Done or a tap on that row stores a POST body and URL in fields,
 * then starts a background task that reads them. The task parses the JSON reply into the shared
 * providers list and puts a fresh adapter on the list view. Tapping a result sets it as the
 * activity result and finishes.
 */
package com.ss.sportido.activity.addEvent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ss.sportido.R;
import com.ss.sportido.adapters.ProviderSearchAdapter;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.dataParsing.DataExchangeWithBackend;
import com.ss.sportido.models.ProviderModel;
import com.ss.sportido.models.SportModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProviderSearchActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * The tag is used only by the two debug logs in getSearchOnServer.
     */
    private static final String TAG = "NewSearchActivity";
    ProviderSearchAdapter providerSearchAdapter;
    /**
     * The list is replaced by each successful parse and emptied in place by clearData, which then
     * notifies the adapter that was built from it.
     */
    ArrayList<ProviderModel> providers = new ArrayList<>();
    private UserPreferences pref;

    private Context mContext;
    private EditText etSearch;
    private LinearLayout llSearchFor;
    private TextView tvCancelSearch, tvSearchFor, filterBlank_txt;
    private ProgressBar progress_bar_search;
    private ListView providerListView;
    private ImageView  imgClearSearch;
    /**
     * getSearchOnServer writes post_value and post_url just before it starts the task, and
     * doInBackground reads them, so each new search overwrites the last one's values. searchStr is
     * touched only by its getter and setter.
     */
    private String post_value, post_url, searchStr;
    private JSONObject jsonObj;
    /**
     * The value is read from the "Type" extra in onCreate.
     */
    private String searchCallType = null;
    private SportModel selectedSportModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_provider_search);
        Utilities.ChangeStatusBarHome(ProviderSearchActivity.this);
        mContext = this;
        pref = new UserPreferences(this);
        // initElements may call finish() when no sport model was passed; finish() does not stop
        // onCreate, so the extra below is still read.
        initElements();
        try {
            searchCallType = getIntent().getStringExtra("Type");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initElements() {
        tvCancelSearch = findViewById(R.id.cancel_search_tv);
        tvCancelSearch.setOnClickListener(this);
        etSearch = findViewById(R.id.et_search);
        etSearch.setOnClickListener(this);
        imgClearSearch = findViewById(R.id.clear_search_img);
        imgClearSearch.setOnClickListener(this);
        llSearchFor = findViewById(R.id.ll_searchFor);
        tvSearchFor = findViewById(R.id.tv_searchFor);
        llSearchFor.setOnClickListener(this);
        tvSearchFor.setOnClickListener(this);
        filterBlank_txt = findViewById(R.id.noDate_txt);
        progress_bar_search = findViewById(R.id.progress_bar_search);
        progress_bar_search.setVisibility(View.GONE);
        providerListView = findViewById(R.id.list_search_result);
        providerListView.setOnItemClickListener(this);
        try {
            // The sport model is needed because getSearchOnServer reads its sport id; without one
            // the activity closes instead of searching.
            selectedSportModel = (SportModel) getIntent().getSerializableExtra("Sport_model");
            if (selectedSportModel == null) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Three characters is the threshold: "ten" shows "Search for 'ten'", while "te"
                // hides the row. Every change at or above it also drops the old results, so a list
                // from an earlier query is not shown against new text.
                if (s.length() > 2) {
                    imgClearSearch.setImageResource(R.drawable.ic_search_cancel);
                    llSearchFor.setVisibility(View.VISIBLE);
                    tvSearchFor.setText(String.format("Search for '%s'", getSearchText()));

                    clearData();
                } else {
                    imgClearSearch.setImageResource(R.drawable.ic_search_v3);
                    llSearchFor.setVisibility(View.GONE);
                    tvSearchFor.setText("");
                }
            }
        });
        etSearch.requestFocus();
        etSearch.setImeOptions(EditorInfo.IME_ACTION_DONE);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done with more than two characters starts a search at once and hides the row.
                // Returning false lets the editor's default Done handling still run.
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    if (getSearchText().length() > 2) {
                        clearData();
                        imgClearSearch.setImageResource(R.drawable.ic_search_cancel);
                        llSearchFor.setVisibility(View.GONE);
                        progress_bar_search.setVisibility(View.VISIBLE);
                        getSearchOnServer(getSearchText());
                    } else {
                        imgClearSearch.setImageResource(R.drawable.ic_search_v3);
                        llSearchFor.setVisibility(View.GONE);
                        tvSearchFor.setText("");
                    }
                }
                return false;
            }
        });
    }

    /**
     * The method does nothing when the list is already empty, and it hides the list view only once
     * an adapter exists.
     */
    private void clearData() {
        if (providers.size() > 0) {
            providers.clear();
            if (providerSearchAdapter != null) {
                providerSearchAdapter.notifyDataSetChanged();
                providerListView.setVisibility(View.GONE);
            }
        }
    }

    private String getSearchText() {
        return etSearch.getText().toString();
    }

    @Override
    public void onBackPressed() {
        Utilities.hide_keyboard(ProviderSearchActivity.this);
        super.onBackPressed();
        overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
    }

    @Override
    public void onClick(View v) {
        // The row or its text starts a search when the box holds at least two characters; the row
        // itself only becomes visible from three.
        if (v.getId() == llSearchFor.getId() || v.getId() == tvSearchFor.getId()) {
            if (getSearchText().length() > 1) {
                llSearchFor.setVisibility(View.GONE);
                progress_bar_search.setVisibility(View.VISIBLE);
                getSearchOnServer(getSearchText());
            }
        } else if (v.getId() == tvCancelSearch.getId()) {
            onBackPressed();
        } else if (v.getId() == imgClearSearch.getId()) {
            // The icon clears only text longer than two characters. setText("") fires
            // onTextChanged with length 0, which restores the search icon and hides the row.
            if (getSearchText().length() > 2) {
                etSearch.setText("");
                filterBlank_txt.setVisibility(View.INVISIBLE);
                Utilities.open_keyboard(ProviderSearchActivity.this);
            }
        }
    }

    /**
     * Order matters here: the URL and body fields must be set before execute(), because the task
     * reads them rather than taking arguments. The analytics event gets the raw query, not the
     * encoded one.
     */
    public void getSearchOnServer(final String query) {
        progress_bar_search.setVisibility(View.VISIBLE);
        post_url = "https://engine.backend.example/partner/service/list";
        // The body is built from the sport id and the URL-encoded query. For example, sport id 4 and
        // "tennis" give "sport_id=4&keyword=tennis".
        post_value = "sport_id=" + selectedSportModel.getSport_id() + "&keyword=" + Uri.encode(query);
        Log.d(TAG, post_url);
        Log.d(TAG, post_value);
        new ProviderSearchAsynTask().execute();
        // The double-brace initializer builds an anonymous HashMap subclass holding the single
        // "Search_Term" entry.
        AddAnalytics.addFireBaseAppsFlyerEvent(this, "Searching_done", new HashMap<String, Object>() {{
            put("Search_Term", query);
        }});

    }

    public String getSearchStr() {
        return searchStr;
    }

    public void setSearchStr(String searchStr) {
        this.searchStr = searchStr;
    }

    /**
     * The task makes one POST off the main thread, then updates the views on it in onPostExecute.
     */
    public class ProviderSearchAsynTask extends AsyncTask<String, Void, Void> {
        /**
         * This shadows the activity's jsonObj. It stays null when the call throws, and then
         * onPostExecute hides the progress bar and shows an error message.
         */
        JSONObject jsonObj = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress_bar_search.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(String... arg0) {
            try {
                WSMain serviceHandler = new WSMain();
                jsonObj = serviceHandler.getJsonObjectViaPostCall(post_value, post_url);
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                progress_bar_search.setVisibility(View.GONE);
                if (jsonObj != null) {
                    // Success is the string "1", compared without regard to case. Only then are
                    // the "data" entries parsed into providers and shown. Any other value shows
                    // the server's "message" and leaves providers as it was.
                    if (jsonObj.getString("success").equalsIgnoreCase("1")) {
                        Log.d("Response :", String.valueOf(jsonObj));
                        JSONArray data = jsonObj.getJSONArray("data");
                        providers = DataExchangeWithBackend.getProviderServiceResult(data);
                        updateSearchAdapter(providers);
                    } else {
                        Toast.makeText(mContext, jsonObj.getString("message"), Toast.LENGTH_LONG).show();
                    }
                    // The empty-result text depends on the box: an empty box gives "No result
                    // found", while "yoga" gives "No results found for 'yoga'". Any non-empty list
                    // hides the text.
                    if (providers.size() == 0) {
                        if (getSearchText().isEmpty()) {
                            filterBlank_txt.setVisibility(View.VISIBLE);
                            filterBlank_txt.setText(String.format("No result\nfound"));
                        } else {
                            filterBlank_txt.setVisibility(View.VISIBLE);
                            filterBlank_txt.setText(String.format("No results\nfound for\n'%s'", getSearchText()));
                        }
                    } else {
                        filterBlank_txt.setVisibility(View.INVISIBLE);
                    }
                } else {
                    Toast.makeText(mContext, "Could not load results. Please try again.", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }

    }

    /**
     * A new adapter is built for each result set, and the list is made visible again because
     * clearData hides it.
     */
    private void updateSearchAdapter(ArrayList<ProviderModel> providers) {
        Utilities.hide_keyboard(ProviderSearchActivity.this);
        providerSearchAdapter = new ProviderSearchAdapter(mContext, providers);
        providerListView.setAdapter(providerSearchAdapter);
        providerListView.setVisibility(View.VISIBLE);
        providerSearchAdapter.notifyDataSetChanged();
    }

    /**
     * The chosen provider goes back under "Provider_model" with RESULT_OK. The cast assumes the
     * adapter's items are ProviderModel objects.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("Provider_model", (ProviderModel) parent.getItemAtPosition(position));
        setResult(RESULT_OK, intent);
        finish();
    }
}
