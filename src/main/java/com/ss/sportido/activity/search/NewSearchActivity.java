/*
 * Search screen with two result paths that both fill the shared searchList and show it through
 * updateSearchResultPlayers. On opening, and when the clear button empties the query,
 * getSearchOnServer posts the user id and current text to the v3 endpoint through the inner
 * getAllSearchResult task. Once the text is longer than two characters, a debounced keyword search
 * goes through CommonAsyncTask to the v4 endpoint and returns in onApiResponse. Each path clears
 * searchList, adds the sections found in its response, then shows either the list or a no-results
 * message. Shortcut tiles and SeeMoreResults callbacks open other screens.
 */
package com.ss.sportido.activity.search;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.activity.addEvent.FindPlayerActivity;
import com.ss.sportido.activity.home.HomeActivity;
import com.ss.sportido.apiConnections.AsyncResponse;
import com.ss.sportido.apiConnections.CommonAsyncTask;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.dataParsing.DataExchangeWithBackend;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.LinearLayoutManager;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.ixnoto.android.core.ChatManager;
import org.ixnoto.android.core.conversations.models.Conversation;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewSearchActivity extends AppCompatActivity implements View.OnClickListener, SeeMoreResults,AsyncResponse {

	private static final String TAG = "NewSearchActivity";
	private LinearLayout ll_find_player, ll_find_venues, ll_find_games, ll_find_groups;
	private TextView tvCancelSearch;
	private EditText etSearch;
	private Context mContext;
	private ImageView imgClearSearch;
	private ProgressBar progress_bar_search;
	private ProgressBar progress_bar_search_mini;

	/**
	 * Holds the parsed body of the latest v4 reply.
	 */
	private JSONObject jsonObj;

	private RecyclerView mRecyclerViewPlayerSearch;
	private SearchResultAdapter playerSearchAdapter;

	private RelativeLayout filterBlank_rl;
	private TextView filterBlank_txt;
	/**
	 * post_value and post_url are set by getSearchOnServer and read by getAllSearchResult on its
	 * background thread.
	 */
	private String post_value;
	private String post_url;

	private UserPreferences pref;

	/**
	 * Shared by both result paths; each successful response clears it and then adds its sections
	 * before display.
	 */
	private ArrayList<SearchResultModel> searchList = new ArrayList<>();
	private String searchStr;
	/**
	 * Handle to the latest keyword search, kept so that the next search can cancel it.
	 */
	private CommonAsyncTask searchAsyncTask;
	private String searchCallType = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_new_search);
		Utilities.ChangeStatusBarHome(this);

		mContext = this;
		pref = new UserPreferences(this);

		initElements();

		try{
			// Optional caller-supplied extra; getStringExtra returns null when it is absent.
			searchCallType = getIntent().getStringExtra("Type");
		}catch (Exception e){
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

		ll_find_player = findViewById(R.id.ll_find_player);
		ll_find_player.setOnClickListener(this);
		ll_find_venues = findViewById(R.id.ll_find_venues);
		ll_find_venues.setOnClickListener(this);

		ll_find_games = findViewById(R.id.ll_find_games);
		ll_find_games.setOnClickListener(this);

		ll_find_groups = findViewById(R.id.ll_find_groups);
		ll_find_groups.setOnClickListener(this);

		filterBlank_txt = findViewById(R.id.noDate_txt);
		filterBlank_rl = findViewById(R.id.noDate_rl);

		progress_bar_search_mini = findViewById(R.id.progress_bar_search_mini);

		progress_bar_search = findViewById(R.id.progress_bar_search);
		progress_bar_search.setVisibility(View.VISIBLE);

		mRecyclerViewPlayerSearch = findViewById(R.id.search_recyclerView);
		mRecyclerViewPlayerSearch.setLayoutManager(new LinearLayoutManager(mContext));
		mRecyclerViewPlayerSearch.setHasFixedSize(true);

		// Loads default results through the v3 path; the watcher is attached afterwards, so only
		// later edits trigger keyword searches.
		getSearchOnServer(getSearchText());

		etSearch.addTextChangedListener(new TextWatcher() {

			// Time of the most recent qualifying edit, shared by every delayed check this watcher
			// posts.
			long lastChange = 0;

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				// Only three or more characters trigger a search; shorter text just switches the
				// icon and leaves lastChange untouched.
				if (charSequence.length() > 2) {
					imgClearSearch.setImageResource(R.drawable.ic_search_cancel);
					progress_bar_search.setVisibility(View.GONE);
					progress_bar_search_mini.setVisibility(View.VISIBLE);
					imgClearSearch.setVisibility(View.GONE);

					// debounce: search only when no further change happened in the last 300 ms
					lastChange = System.currentTimeMillis();
					// The Handler is created on the UI thread, so the delayed check and the search
					// run there.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {

							// Only the check posted after the last edit sees a 300 ms gap: with
							// edits at 0 and 200 ms, the first check at 300 finds 100 ms and
							// skips, and the second at 500 finds 300 and searches.
							if (System.currentTimeMillis() - lastChange >= 300) {
								searchKeywords(String.valueOf(charSequence));
							}
						}
					}, 300);
				} else {
					imgClearSearch.setImageResource(R.drawable.ic_search_v3);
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

	private void searchKeywords(String query) {
		try {
			// An unfinished earlier search is asked to cancel before the new one starts.
			if (searchAsyncTask != null && searchAsyncTask.getStatus() != AsyncTask.Status.FINISHED) {
				searchAsyncTask.cancel(true);
				// The mini spinner is hidden on cancel and shown again once the new task has
				// started.
				progress_bar_search_mini.setVisibility(View.GONE);
			}

			String url = "http://engine.backend.example/v4/player/search";

			// The tag CallFromSearch is what onApiResponse checks to recognise this reply; the
			// query is URL-encoded into the keyword parameter.
			searchAsyncTask = new CommonAsyncTask(mContext, "HEADER_XML", "CallFromSearch", url, "keyword=" + Uri.encode(query), this, false);
			searchAsyncTask.execute();

			progress_bar_search_mini.setVisibility(View.VISIBLE);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onApiResponse(String response_url, String response_xml) {
		try {
			// Replies without this tag, or with no body, are ignored.
			if (response_xml != null && response_url.equalsIgnoreCase("CallFromSearch")) {
				progress_bar_search_mini.setVisibility(View.GONE);
				imgClearSearch.setVisibility(View.VISIBLE);

				jsonObj = new JSONObject(response_xml);

				// getString accepts a string or a number, so "1" and 1 both count as success; any
				// other value leaves the current list on screen.
				int success = jsonObj.getString("success").equalsIgnoreCase("1") ? 1 : 0;
				if (success == 1) {
					try {
						JSONObject jsonObjectData = jsonObj.getJSONObject("data");
						searchList.clear();

						// v4 order: providers first, then a subtype section, then players.
						if (!jsonObjectData.isNull("provider_list")){
							searchList.addAll(DataExchangeWithBackend.getSearchProviderList(jsonObjectData.getJSONArray("provider_list")));
						}

						if (!jsonObjectData.isNull("subtype_list")) {
							// subtype_list arrives either as a plain array, or as an object whose
							// data array comes with a count that the section keeps.
							if (jsonObjectData.get("subtype_list") instanceof JSONArray && jsonObjectData.getJSONArray("subtype_list").length() > 0) {
								searchList.add(new SearchResultModel("subtype_list", null, DataExchangeWithBackend.getSearchSubTypeList(jsonObjectData.getJSONArray("subtype_list"))));
							} else if (!(jsonObjectData.get("subtype_list") instanceof JSONArray) && jsonObjectData.getJSONObject("subtype_list").getJSONArray("data").length() > 0) {
								searchList.add(new SearchResultModel("subtype_list", null, jsonObjectData.getJSONObject("subtype_list").getString("count"), DataExchangeWithBackend.getSearchSubTypeList(jsonObjectData.getJSONObject("subtype_list").getJSONArray("data"))));
							}
						}

						// players_list is an object here, with data and count; an empty data array
						// adds no section.
						if (!jsonObjectData.isNull("players_list") && jsonObjectData.getJSONObject("players_list").getJSONArray("data").length() > 0) {
							searchList.add(new SearchResultModel("players_list", null, jsonObjectData.getJSONObject("players_list").getString("count"), DataExchangeWithBackend.getSearchPlayerList(jsonObjectData.getJSONObject("players_list").getJSONArray("data"))));
						}


						updateSearchResultPlayers();
					} catch (JSONException e) {
						e.printStackTrace();
					}

					// Runs even after a parse error was caught, so a partly filled or uncleared
					// list decides which message appears.
					if (searchList.size() == 0) {
						if (getSearchText().isEmpty()) {
							filterBlank_rl.setVisibility(View.VISIBLE);
							filterBlank_txt.setVisibility(View.VISIBLE);
							filterBlank_txt.setText(String.format("No result\nfound"));
						} else {
							filterBlank_rl.setVisibility(View.VISIBLE);
							filterBlank_txt.setVisibility(View.VISIBLE);
							filterBlank_txt.setText(String.format("No results\nfound for\n'%s'", getSearchText()));
						}
					} else {
						filterBlank_rl.setVisibility(View.GONE);
						filterBlank_txt.setVisibility(View.GONE);
					}
				}
			}
		} catch (Exception ex) {
			// Other exceptions stop handling here, and nothing is shown.
			ex.getMessage();
		}
	}
	private void clearData() {
		// Acts only when there is something to clear; the view is hidden only when an adapter
		// exists.
		if (searchList.size() > 0) {
			searchList.clear();

			if (playerSearchAdapter!=null){
				playerSearchAdapter.notifyDataSetChanged();
				mRecyclerViewPlayerSearch.setVisibility(View.GONE);
			}
		}
	}

	private String getSearchText() {
		return etSearch.getText().toString();
	}

	private void updateSearchResultPlayers() {
		Utilities.hide_keyboard(this);

		try{
			// Recent chats are offered only for an empty query.
			if (getSearchText().length() == 0) {
				ArrayList<Object> recentConversationList = new ArrayList<>();

				if (ChatManager.getInstance() != null){
					List<Conversation> conversationList = ChatManager.getInstance().getConversationsHandler().getConversations();

					// up to three recent direct chats
					for (int i = 0; i < conversationList.size(); i++) {
						// Keeps only direct channels, in list order, until three are held; the
						// loop still visits every conversation.
						if (recentConversationList.size() < 3){
							if (conversationList.get(i).isDirectChannel()){
								recentConversationList.add(conversationList.get(i));
							}
						}
					}
				}

				if (recentConversationList.size() > 0 ){
					// Added after the server sections, so it is the last entry of searchList.
					searchList.add(new SearchResultModel("recent_chat", null, recentConversationList));
				}
			}
		}catch (Exception ex){
			ex.printStackTrace();
		}

		if (searchList.size() > 0) {
			// A fresh adapter is built for each response with the current text; mContext is this
			// activity, so the cast to SeeMoreResults holds.
			playerSearchAdapter = new SearchResultAdapter(this, getSearchText(), searchList,(SeeMoreResults) mContext);
			mRecyclerViewPlayerSearch.setAdapter(playerSearchAdapter);

			playerSearchAdapter.notifyDataSetChanged();

			mRecyclerViewPlayerSearch.setVisibility(View.VISIBLE);
		} else {
			mRecyclerViewPlayerSearch.setVisibility(View.GONE);
		}
	}

	/**
	 * True when every entry shares one search type; an empty list gives a set of size 0 and so
	 * returns false.
	 */
	private Boolean isOnlyOneType() {
		Set<Object> uniqueTypes = new HashSet<>();

		for (SearchResultModel searchResultModel : searchList) {
			uniqueTypes.add(searchResultModel.getSearch_type());
		}

		return (uniqueTypes.size() == 1);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	public void getSearchOnServer(String query) {
		filterBlank_rl.setVisibility(View.GONE);
		filterBlank_txt.setVisibility(View.GONE);
		progress_bar_search.setVisibility(View.VISIBLE);
		post_url = "http://engine.backend.example/v3/player/search/optimised";
		post_value = "player_id=" + pref.getUserId() + "&keyword=" + Uri.encode(query);
		Log.d(TAG, post_url);
		Log.d(TAG, post_value);
		// The task reads post_url and post_value when it runs, so they are set first.
		new getAllSearchResult().execute();

		// Logs the term on every default-path load, including the load at start and the one after
		// clearing.
		AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Searching_done", new HashMap<String, Object>() {{
			put("Search_Term", query);
		}});
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == tvCancelSearch.getId()) {
			finish();
		} else if (view.getId() == imgClearSearch.getId()) {
			// Clearing happens only past two characters; it empties the box and reloads default
			// results with an empty keyword.
			if (getSearchText().length() > 2){
				etSearch.setText("");
				getSearchOnServer(getSearchText());
			}
		} else if (view.getId() == ll_find_player.getId()) {
			// Opens the player finder without closing search, unlike the three tiles below.
			startActivity(new Intent(mContext, FindPlayerActivity.class));
		} else if (view.getId() == ll_find_venues.getId()) {
			Bundle bundle = new Bundle();
			// Each remaining tile opens HomeActivity with a noti_type extra naming the section,
			// then closes search.
			bundle.putString("noti_type", "book_listing_new");
			Intent playerProfile = new Intent(mContext, HomeActivity.class);
			playerProfile.putExtras(bundle);
			startActivity(playerProfile);
			finish();
		} else if (view.getId() == ll_find_games.getId()) {
			Bundle bundle = new Bundle();
			bundle.putString("noti_type", "game_event_nearby");
			Intent playerProfile = new Intent(mContext, HomeActivity.class);
			playerProfile.putExtras(bundle);
			startActivity(playerProfile);
			finish();
		} else if (view.getId() == ll_find_groups.getId()) {
			Bundle bundle = new Bundle();
			bundle.putString("noti_type", "find_group");
			Intent playerProfile = new Intent(mContext, HomeActivity.class);
			playerProfile.putExtras(bundle);
			startActivity(playerProfile);
			finish();
		}
	}

	public String getSearchStr() {
		return searchStr;
	}

	public void setSearchStr(String searchStr) {
		this.searchStr = searchStr;
	}

	@Override
	public void callBackMoreResults(SearchResultModel searchResultModel) {
		Intent intent = new Intent(mContext, SearchLandingActivity.class);
		// The chosen section and the current keyword go to the landing screen as extras.
		intent.putExtra("SEARCH_RESULT_MODEL", searchResultModel );
		intent.putExtra("SEARCH_KEYWORD", getSearchText() );
		startActivity(intent);
	}

	@Override
	public void onSubTypeClick(SearchSubTypeModel subTypeModel) {
		Bundle bundle = new Bundle();
		bundle.putString("noti_type", "home_service_listing");
		bundle.putString("sport_id", subTypeModel.getSport_id());
		Intent landingActivity = new Intent(mContext, HomeActivity.class);
		landingActivity.putExtras(bundle);
		startActivity(landingActivity);
		// finishAffinity also closes the activities below this one that share its affinity,
		// leaving the new HomeActivity on top.
		finishAffinity();
	}

	/**
	 * Default-results task: doInBackground runs off the UI thread, and onPostExecute runs on it.
	 */
	public class getAllSearchResult extends AsyncTask<String, Void, JSONObject> {
		@Override
		protected JSONObject doInBackground(String... strings) {
			WSMain service = new WSMain();
			// Kept local, so a v4 response handled in between cannot replace what onPostExecute
			// sees.
			JSONObject jsonObj = service.getJsonObjectViaPostCall(post_value, post_url);
			return jsonObj;
		}

		@Override
		protected void onPostExecute(JSONObject jsonObject) {
			super.onPostExecute(jsonObject);
			JSONObject jsonObj = jsonObject;
			try {
				progress_bar_search.setVisibility(View.GONE);
				// A null result, meaning no response came back, shows nothing.
				if (jsonObj != null) {
					// Same success test as the keyword path.
					int success = jsonObj.getString("success").equalsIgnoreCase("1") ? 1 : 0;

					if (success == 1) {
						try {
							JSONObject jsonObjectData = jsonObj.getJSONObject("data");
							searchList.clear();

							// v3 differs from v4: the subtype object nests its array under
							// subtype_list with no count, a recent_viewed section is added, and
							// players_list is a plain array.
							if (!jsonObjectData.isNull("subtype_list")){
								if (jsonObjectData.get("subtype_list") instanceof JSONArray && jsonObjectData.getJSONArray("subtype_list").length() > 0) {
									searchList.add(new SearchResultModel("subtype_list", null, DataExchangeWithBackend.getSearchSubTypeList(jsonObjectData.getJSONArray("subtype_list"))));
								} else if (!(jsonObjectData.get("subtype_list") instanceof JSONArray) && jsonObjectData.getJSONObject("subtype_list").getJSONArray("subtype_list").length() > 0) {
									searchList.add(new SearchResultModel("subtype_list", null, DataExchangeWithBackend.getSearchSubTypeList(jsonObjectData.getJSONObject("subtype_list").getJSONArray("subtype_list"))));
								}
							}

							if (!jsonObjectData.isNull("recent_viewed")) {
								// recent_viewed adds a section even when its array is empty,
								// unlike players_list.
								searchList.add(new SearchResultModel("recent_viewed", null, DataExchangeWithBackend.getSearchRecentViewedList(jsonObjectData.getJSONArray("recent_viewed"))));
							}

							if (!jsonObjectData.isNull("provider_list")){
								// Providers are added as separate entries rather than wrapped in
								// one section.
								searchList.addAll(DataExchangeWithBackend.getSearchProviderList(jsonObjectData.getJSONArray("provider_list")));
							}

							if (!jsonObjectData.isNull("players_list") && jsonObjectData.getJSONArray("players_list").length() > 0) {
								searchList.add(new SearchResultModel("players_list", null, DataExchangeWithBackend.getSearchPlayerList(jsonObjectData.getJSONArray("players_list"))));
							}


							updateSearchResultPlayers();
						} catch (JSONException e) {
							e.printStackTrace();
						}

						// Same blank-message rule as the keyword path.
						if (searchList.size() == 0) {
							if (getSearchText().isEmpty()) {
								filterBlank_rl.setVisibility(View.VISIBLE);
								filterBlank_txt.setVisibility(View.VISIBLE);
								filterBlank_txt.setText(String.format("No result\nfound"));
							} else {
								filterBlank_rl.setVisibility(View.VISIBLE);
								filterBlank_txt.setVisibility(View.VISIBLE);
								filterBlank_txt.setText(String.format("No results\nfound for\n'%s'", getSearchText()));
							}
						} else {
							filterBlank_rl.setVisibility(View.GONE);
							filterBlank_txt.setVisibility(View.GONE);
						}
					}
				}
			} catch (Exception ex) {
				ex.getMessage();
			}
		}
	}
}
