/*
 * Shows a landing page for one sport that the launching intent passes in. It posts the player, the
 * sport and the last known location to a landing endpoint on a background task, then fills a video
 * pager with page dots, a horizontal list of nearby providers and an action button. The button's
 * text is the shared state: it reads "Play Sport" once the sport is in the user's sport list or
 * the skill dialog has returned success. The click handler and back handling both branch on that
 * text, and in the second case back hands the sport back to the caller with result code 1.
 */
package com.ss.sportido.activity.mySports;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ss.sportido.R;
import com.ss.sportido.activity.addEvent.CreateEventActivity;
import com.ss.sportido.activity.dialogActivity.SportSkillDialogActivity;
import com.ss.sportido.activity.servicesFeed.booking.SubTypeModel;
import com.ss.sportido.activity.servicesFeed.serviceSlot.ServiceSlotListActivity;
import com.ss.sportido.adapters.WidgetProviderAdapter;
import com.ss.sportido.adapters.YouTubeVideoPagerAdapter;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.constants.DataConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.dataParsing.DataExchangeWithBackend;
import com.ss.sportido.models.SportModel;
import com.ss.sportido.models.WidgetProviders;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.CenterActionBar;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SportsLandingActivity extends Activity implements
		ViewPager.OnPageChangeListener, View.OnClickListener {
	private ActionBar actionBar;
	private ViewPager viewPager;
	private LinearLayout mIndicatorLayout;
	/**
	 * One dot per video, rebuilt by setIndicatorLayout; it stays null until the first successful
	 * render.
	 */
	private TextView[] mIndicatorView;
	private UserPreferences pref;
	private CardView providerCardView;
	/**
	 * Form body and endpoint, written by getSportDetails and read by the background task.
	 */
	private String post_value, post_url;
	private static String TAG = "SportsLandingActivity";
	public RecyclerView provider_recycler_view;
	public RelativeLayout moreViewRl;
	public TextView moretxt, providerWidgetTitle, addSportTvBtn;
	private Context mContext;
	private ProgressDialog progress;
	/**
	 * Response of the landing request, written on the background thread and read in onPostExecute.
	 */
	private JSONObject jsonObj;
	private String Title = "";
	/**
	 * Sport from the launching intent; it is passed on to later screens, and its subtype is
	 * overwritten from the response after rendering.
	 */
	private SportModel sportModel;
	/**
	 * Returned unchanged under "postion_id" when the activity finishes with a result.
	 */
	private String position = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sports_landing);
		mContext = this;
		actionBar = getActionBar();
		CenterActionBar.setActionBarInCenter(this, actionBar);
		pref = new UserPreferences(this);
		// The dialog is created and dismissed at once so that it exists when the task's
		// onPreExecute shows it.
		progress = CustomProgressBar.createProgressDialog(mContext);
		progress.dismiss();
		Intent i = getIntent();
		sportModel = (SportModel) i.getSerializableExtra("Sport_model");
		if (sportModel != null) {
			Title = sportModel.getSport_Name();
			TextView title = (TextView) actionBar.getCustomView()
					.findViewById(R.id.title);
			title.setText(Title);
		}
		// When the intent has no extras, the exception is caught and position stays null.
		try {
			Bundle extras = i.getExtras();
			position = extras.getString("postion_id");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Views must be bound before the request starts, because rendering writes into them.
		initiateElements();
		getSportDetails();
	}

	private void initiateElements() {
		viewPager = (ViewPager) findViewById(R.id.banner_viewPager);
		viewPager.addOnPageChangeListener(this);
		mIndicatorLayout = (LinearLayout) findViewById(R.id.indicator_layout);
		providerCardView = (CardView) findViewById(R.id.provider_cardView);
		addSportTvBtn = (TextView) findViewById(R.id.add_sport_text);
		addSportTvBtn.setOnClickListener(this);
		providerWidgetTitle = (TextView) findViewById(R.id.providerTitle);
		provider_recycler_view = (RecyclerView) findViewById(R.id.recycler_view_list);
		moreViewRl = (RelativeLayout) findViewById(R.id.viewMoreProviderRl);
		moretxt = (TextView) findViewById(R.id.viewMore);
		moreViewRl.setOnClickListener(this);
	}

	private void getSportDetails() {
		post_url = "https://engine.sportsapp.example/sports/landing";
		// Fields are joined as key=value pairs with '&', giving a body such as
		// player_id=...&sport=...&loc_lat=...&loc_long=...&sport_id=....
		post_value = "player_id=" + pref.getUserId() + "&sport="
				+ sportModel.getSport_Name() + "&loc_lat="
				+ pref.getLastLatitude() + "&loc_long="
				+ pref.getLastLongitude() + "&sport_id="
				+ sportModel.getSport_id();
		Log.d(TAG, post_url);
		Log.d(TAG, post_value);
		new getDetails().execute();
	}

	/**
	 * Runs in three steps: show the dialog on the UI thread, do the POST in doInBackground, then
	 * parse and render back on the UI thread.
	 */
	public class getDetails extends AsyncTask<String, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progress.show();
		}

		@Override
		protected Void doInBackground(String... params) {
			try {
				WSMain wsMain = new WSMain();
				jsonObj = wsMain.getJsonObjectViaPostCall(post_value, post_url);
			} catch (Exception e) {
				// On failure jsonObj keeps its previous value, which is null on the first run.
				Log.e(TAG, "Landing request failed", e);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			progress.dismiss();
			// On a failed request jsonObj stays null and an error message is shown. Any
			// missing key below throws JSONException and skips the whole render.
			if (jsonObj != null) {
				try {
					Log.d(TAG, String.valueOf(jsonObj));
					// Builds a separate model from the response, while sportModel from the intent
					// is kept for titles and navigation.
					SportModel sModel = new SportModel();
					sModel.setSport_id(jsonObj.getString("sport_id"));
					sModel.setSport_Name(jsonObj.getString("sport"));
					sModel.setSportsImage(jsonObj.getString("sport_image"));
					sModel.setSportsVideo(jsonObj.getJSONArray("youtube"));
					sModel.setSportsProvider(jsonObj
							.getJSONObject("providers"));
					// Falls back to the sport name when no subtype is given
					sModel.setSportSubtype(jsonObj.isNull("subtype") ? jsonObj
							.getString("sport") : jsonObj
							.getString("subtype"));
					renderSportLanding(sModel);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				Toast.makeText(mContext,
						"Unable to load sport details. Please try again.",
						Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The up button goes through onBackPressed, so the result handling there also applies to
		// it.
		case android.R.id.home:
			onBackPressed();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		// Clears every dot, then fills the one for the selected page; page and dot indexes match
		// because both come from the same URL list.
		for (int i = 0; i < mIndicatorView.length; i++) {
			mIndicatorView[i]
					.setBackgroundResource(R.drawable.rounded_cell_white_unfilled);
		}
		mIndicatorView[arg0]
				.setBackgroundResource(R.drawable.rounded_cell_white_filled);
	}

	/**
	 * Renders the response model: video pages and dots, then the provider widget, then the button
	 * label. The subtype is copied to sportModel last.
	 */
	private void renderSportLanding(SportModel sModel) {
		if (sModel != null) {
			try {
				JSONArray youtubeArray = sModel.getSportsVideo();
				ArrayList<String> urls = new ArrayList<String>();
				// Each array entry becomes one page URL; three entries give three pages and three
				// dots, with the first dot filled.
				for (int i = 0; i < youtubeArray.length(); i++) {
					urls.add(youtubeArray.get(i).toString());
				}
				YouTubeVideoPagerAdapter youtubeAdapter = new YouTubeVideoPagerAdapter(
						mContext, urls);
				viewPager.setAdapter(youtubeAdapter);
				youtubeAdapter.notifyDataSetChanged();
				int totalVideos = urls.size();
				setIndicatorLayout(totalVideos);
				// The title uses the intent's sport name, not the one from the response.
				providerWidgetTitle.setText("Check out "
						+ Utilities.getDesiredPlurals(sportModel.getSport_Name())
						+ " facilities near you");
				WidgetProviders widgetProvidersModel = new WidgetProviders();
				widgetProvidersModel.setProvider_subtype(sportModel
						.getSport_Name());
				widgetProvidersModel
						.setSuggested_provider(DataExchangeWithBackend
								.getSportProviders(sModel.getSportsProvider()
										.getJSONArray("providers")));
				// A non-empty provider array shows the card. An empty one hides only the title, so
				// the card keeps its layout visibility.
				if (sModel.getSportsProvider().getJSONArray("providers")
						.length() > 0) {
					providerCardView.setVisibility(View.VISIBLE);
					WidgetProviderAdapter providerAdapter = new WidgetProviderAdapter(
							mContext, sportModel.getSport_Name(),
							widgetProvidersModel.getSuggested_provider());
					provider_recycler_view.setHasFixedSize(true);
					LinearLayoutManager llm = new LinearLayoutManager(mContext);
					llm.setOrientation(LinearLayoutManager.HORIZONTAL);
					provider_recycler_view.setLayoutManager(llm);
					provider_recycler_view.setAdapter(providerAdapter);
				} else {
					providerWidgetTitle.setVisibility(View.GONE);
				}
				// The label changes only on a match; otherwise it keeps the text set in the
				// layout.
				if (isAlreadyAdded(sModel))
					addSportTvBtn.setText("Play Sport");
				addSportTvBtn.setVisibility(View.VISIBLE);
				// onClick reads this subtype to open the slot list for the right service type.
				sportModel.setSportSubtype(sModel.getSportSubtype());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private Boolean isAlreadyAdded(SportModel sModel) {
		// Compares ids ignoring case against the shared sport list; an empty list gives false.
		for (SportModel model : DataConstants.mysportList) {
			if (model.getSport_id().equalsIgnoreCase(sModel.getSport_id()))
				return true;
		}
		return false;
	}

	/**
	 * Replaces all dots with size new squares of indicator_dimen each; size 0 leaves an empty
	 * array and fills no dot.
	 */
	private void setIndicatorLayout(int size) {
		mIndicatorLayout.removeAllViews();
		mIndicatorView = new TextView[size];
		for (int i = 0; i < size; i++) {
			mIndicatorView[i] = new TextView(mContext);
			mIndicatorView[i].setWidth((int) getResources().getDimension(
					R.dimen.indicator_dimen));
			mIndicatorView[i].setHeight((int) getResources().getDimension(
					R.dimen.indicator_dimen));
			mIndicatorView[i].setGravity(Gravity.CENTER);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// The cast applies before the division, so a dimension of 11.0 gives 11 / 2 = 5 px on
			// each side, or 10 px between neighbouring dots.
			int res = (int) getResources().getDimension(R.dimen.indicator_dimen) / 2;
			params.setMargins(res, 0, res, 0);
			mIndicatorView[i].setLayoutParams(params);
			mIndicatorView[i]
					.setBackgroundResource(R.drawable.rounded_cell_white_unfilled);
			mIndicatorLayout.addView(mIndicatorView[i]);
		}
		if (size > 0) {
			mIndicatorView[0]
					.setBackgroundResource(R.drawable.rounded_cell_white_filled);
			mIndicatorView[0].setGravity(Gravity.CENTER);
		}
	}

	@Override
	public void onClick(View v) {
		// "View more" opens the slot list with a SubTypeModel built from the subtype copied in
		// after rendering.
		if (v == moreViewRl) {
			Intent in = new Intent(mContext, ServiceSlotListActivity.class);
			SubTypeModel subTypeModel = new SubTypeModel(
					sportModel.getSportSubtype(), null);
			in.putExtra("SUBTYPE_MODEL", subTypeModel);
			mContext.startActivity(in);
		} else if (v == addSportTvBtn) {
			// Branches on the label: "play" opens event creation (request 902); otherwise it opens
			// the skill dialog (request 912) to add the sport.
			if (getActionButtonText().equalsIgnoreCase(
					getString(R.string.play_sport))) {
				Intent mainIntent = new Intent(mContext,
						CreateEventActivity.class);
				mainIntent.putExtra("Sport_model", sportModel);
				startActivityForResult(mainIntent, 902);
			} else {
				Intent mainIntent = new Intent(mContext,
						SportSkillDialogActivity.class);
				mainIntent.putExtra("Type", "Sport skill");
				mainIntent.putExtra("Sport_model", sportModel);
				startActivityForResult(mainIntent, 912);
			}
		}
	}

	private String getActionButtonText() {
		return addSportTvBtn.getText().toString();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a 912 request with result code 1 is handled. The label switches before the try, so
		// a later back returns the result even if the analytics step throws, for example on null
		// data.
		if (requestCode == 912 && resultCode == 1) {
			addSportTvBtn.setText(getString(R.string.play_sport));
			try {
				final SportModel smodel = (SportModel) data
						.getSerializableExtra("Sport_model");
				// Sends an event carrying the returned sport's id and skill.
				AddAnalytics.addFireBaseAppsFlyerEvent(mContext,
						"Sportsadded_trending",
						new HashMap<String, Object>() {
							{
								put("sport", smodel.getSport_id());
								put("skill",
										smodel.getSportSkill());
							}
						});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// The sport is returned to the caller only when the label shows it has been added.
		if (getActionButtonText().equalsIgnoreCase(
				getString(R.string.play_sport))) {
			setResult();
		}
		super.onBackPressed();
	}

	private void setResult() {
		// Nothing is returned when no sport came in the intent; otherwise the activity finishes
		// with code 1, the position and the sport.
		if (sportModel != null) {
			Intent mIntent = new Intent();
			mIntent.putExtra("postion_id", position);
			mIntent.putExtra("Sport_model", sportModel);
			setResult(1, mIntent);
			finish();
		}
	}
}
