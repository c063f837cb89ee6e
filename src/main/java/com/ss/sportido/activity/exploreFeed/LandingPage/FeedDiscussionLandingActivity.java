/*
 * Shows one feed post with its comments, lets the current player cheer it and comment on it, and
 * hands the refreshed post back to the calling screen. onCreate reads the post from the intent,
 * binds the views and listeners, then starts getDetailsOfProvider. That task overwrites the shared
 * PostFeedModel from the server, and updateProviderDetails redraws every view from that model.
 * Each cheer, comment or comment-cheer callback fires a POST task and, on a "success" of "1",
 * repeats the details fetch, so the screen always ends on server state. The AsyncTasks share the
 * activity's URL/body fields and response objects: each caller sets its pair right before execute.
 */
package com.ss.sportido.activity.exploreFeed.LandingPage;

import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.activity.playersFeed.CommonPlayersListActivity;
import com.ss.sportido.activity.playersFeed.PlayerPicActivity;
import com.ss.sportido.activity.playersFeed.PlayersProfile;
import com.ss.sportido.activity.share.ShareOutSide;
import com.ss.sportido.adapters.CommentAdapter;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.callbacks.UpdateCheers;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.CommentsModel;
import com.ss.sportido.models.PostFeedModel;
import com.ss.sportido.models.ProfileModel;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.CenterActionBar;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.MyMovementMethod;
import com.ss.sportido.utilities.RoundImage;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements UpdateCheers so the CommentAdapter can ask this screen to reload after a cheer on a
 * single comment.
 */
public class FeedDiscussionLandingActivity extends FragmentActivity implements View.OnClickListener,UpdateCheers{

	ActionBar actionBar;
	private ProgressDialog progress;
	/**
	 * Hold the last raw response of the details, comment and cheer requests; written in
	 * doInBackground and read in the matching onPostExecute.
	 */
	private JSONObject jsonObj_provider,jsonObject_cmnt,jsonObject_like;
	private ArrayList<UserModel> taggedPlayersList;
	private ArrayList<ProfileModel> cheerPlayersList;
	/**
	 * Each url/value pair is the endpoint and form body of one request, built by its give/get
	 * method just before the task starts; postFeedModelPosition is only carried back to the caller
	 * in onBackPressed.
	 */
	private String post_url_provider,post_value_provider,post_url_like,post_value_like,post_url_cmnt,post_value_cmnt,post_id,post_creator,postFeedModelPosition;
	public TextView creator_name_tv,with_people_tv,post_time_tv,post_distance_tv,post_description_tv,
	cheer_text,cheer_tv,comment_tv;
	public RoundImage profile_image;
	public ImageView post_image,cheer_img,comment_img;
	public RelativeLayout share_rl;
	public View verticle_view;
	private UserPreferences pref;
	Animation animation_zoom_in;
	private ArrayList<CommentsModel> cmntsList;
	private CommentAdapter commentAdapter;
	private ListView comments_list;
	private EditText comment_et;
	private ImageButton  emojiButton,cmnt_imgBtn;
	private FrameLayout emojis_frame;
	/**
	 * Single source of truth for the drawn post: seeded from the intent, overwritten field by
	 * field by each details response, and returned to the caller on exit.
	 */
	private PostFeedModel postFeedModel;
	ShareOutSide shareContent ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feed_discussion_landing);
		
		// Order matters: invokeClasses loads postFeedModel and pref, which the fetch in
		// startDownloadindData needs, and initiateElements must bind the views before addListener
		// touches them.
		invokeClasses();
		initiateElements();
		addListener();
		startDownloadindData();
	}
	private void invokeClasses(){
		actionBar=getActionBar();
		CenterActionBar.setActionBarInCenter(FeedDiscussionLandingActivity.this, actionBar);
		TextView centrTv=(TextView)actionBar.getCustomView().findViewById(R.id.title);
		centrTv.setText("Comments");
		
		Utilities.ChangeStatusBar(FeedDiscussionLandingActivity.this);
		pref=new UserPreferences(FeedDiscussionLandingActivity.this);
		animation_zoom_in = AnimationUtils.loadAnimation(FeedDiscussionLandingActivity.this, R.anim.zoom_in);
		progress=CustomProgressBar.createProgressDialog(FeedDiscussionLandingActivity.this);
		// Kept hidden here so it only appears while getDetailsOfProvider or commentPost is
		// running.
		progress.dismiss();

		Intent intent=getIntent();
		// The caller must pass a Serializable PostFeedModel under "PostFeed" and the list position
		// under "postion_id"; without extras getExtras() returns null and this line throws.
		postFeedModel=(PostFeedModel) intent.getExtras().getSerializable("PostFeed");
		postFeedModelPosition=intent.getExtras().getString("postion_id");
		post_id=postFeedModel.getPost_id();
		
	}
	private void initiateElements()
	{
		creator_name_tv=(TextView)findViewById(R.id.creator_name_tv);
		with_people_tv=(TextView)findViewById(R.id.with_people);
		post_time_tv=(TextView)findViewById(R.id.time_tv);
		post_distance_tv=(TextView)findViewById(R.id.distance_tv);
		post_description_tv=(TextView)findViewById(R.id.post_description_tv);
		post_description_tv.setMovementMethod(LinkMovementMethod.getInstance());
		Linkify.addLinks(post_description_tv,Linkify.ALL);
		cheer_text=(TextView)findViewById(R.id.cheerText);
		cheer_tv=(TextView)findViewById(R.id.feedCheerTxt);
		comment_tv=(TextView)findViewById(R.id.feedCommentTxt);
		cheer_img=(ImageView)findViewById(R.id.feedCheerIcon);
		comment_img=(ImageView)findViewById(R.id.feedCommentIcon);
		comments_list=(ListView)findViewById(R.id.comment_list);
		profile_image=(RoundImage)findViewById(R.id.profile_image);
		post_image=(ImageView)findViewById(R.id.post_image);
		emojis_frame=(FrameLayout)findViewById(R.id.emojicons);
		comment_et=(EditText)findViewById(R.id.comment_textInput);
		share_rl=(RelativeLayout)findViewById(R.id.feedShareRelative);
		verticle_view=findViewById(R.id.feedShareView);
		share_rl.setVisibility(View.VISIBLE);
		verticle_view.setVisibility(View.VISIBLE);

		// Link detection on the input lets URLs typed into a comment show as links before sending,
		// and afterTextChanged below re-runs it on every edit.
		comment_et.setLinksClickable(true);
		comment_et.setAutoLinkMask(Linkify.ALL);
		comment_et.setMovementMethod(MyMovementMethod.getInstance());
		Linkify.addLinks(comment_et, Linkify.ALL);

		cmnt_imgBtn=(ImageButton)findViewById(R.id.sendImgButton);
		emojiButton=(ImageButton)findViewById(R.id.emojiImgButton);
		if(emojiButton!=null)
			emojiButton.setOnClickListener(this);
	}

	private void addListener()
	{
		cheer_text.setOnClickListener(this);
		cheer_tv.setOnClickListener(this);
		comment_tv.setOnClickListener(this);
		cmnt_imgBtn.setOnClickListener(this);
		comment_et.setOnClickListener(this);
		with_people_tv.setOnClickListener(this);
		comment_et.setOnClickListener(this);
		post_image.setOnClickListener(this);
		creator_name_tv.setOnClickListener(this);
		profile_image.setOnClickListener(this);
		cheer_img.setOnClickListener(this);
		comment_img.setOnClickListener(this);
		share_rl.setOnClickListener(this);

		comment_et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs on each edit so a URL that becomes complete mid-typing is turned into a
				// link span at once.
				Linkify.addLinks(s, Linkify.ALL);

			}
		});
	}

	private void startDownloadindData(){
		getAllDetailsOfProvider();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Refetches whenever the activity comes back to the foreground, so returning from the
		// profile, players list or image screens shows current cheers and comments.
		startDownloadindData();
	}

	private String getCommentFormEdittext()
	{
		return comment_et.getText().toString();
	}
	private void removeFocusEditText()
	{
		// Clearing the text and dropping focus and keyboard happens in commentPost.onPreExecute,
		// after the text has already been captured for the request and for restoring on failure.
		comment_et.getText().clear();
		Utilities.hide_keyboard(FeedDiscussionLandingActivity.this);
		comment_et.clearFocus();
	}
	private void getAllDetailsOfProvider(){
		post_url_provider="posts/details";
		// Form body built by plain concatenation; the post and player ids go in unencoded.
		post_value_provider="posts="+post_id+"&player="+pref.getUserId();
		new getDetailsOfProvider().execute();
	}
	private void giveCheer(){
		post_url_like="post/cheers";
		post_value_like="player="+pref.getUserId()+"&post="+post_id;
		new cheerPost().execute();
	}
	private void giveComments(){
		post_url_cmnt="post/comment";
		// Only the comment text is URL-encoded, because it is free user input that may contain &
		// or = and would otherwise break the form body.
		post_value_cmnt="player="+pref.getUserId()+"&comment="+Utilities.encodedString(getCommentFormEdittext())+"&post="+post_id;
		new commentPost().execute();
	}
	/*******cheer players count update callback from adapter*******/
	@Override
	public void updateCheersCount() {
		// Invoked by CommentAdapter after a comment is cheered; reloading the whole post picks up
		// the new counts instead of patching them locally.
		getAllDetailsOfProvider();
	}

	/**************************update provider Details*********************************/
	private void updateProviderDetails(){

		if(postFeedModel!=null){
			
			if(postFeedModel.getPost_creator()!=null && postFeedModel.getPost_sports()!=null){
				// Chooses the connector between creator and sport: " went " when
				// Utilities.isIngAvailableInLast is true for the sports string, otherwise " went
				// for ".
				if(Utilities.isIngAvailableInLast(postFeedModel.getPost_sports())){
					creator_name_tv.setText(Utilities.getProperSpannedText(getApplicationContext(),postFeedModel.getPost_creator()," went ",postFeedModel.getPost_sports()), TextView.BufferType.SPANNABLE);
				}else{
					creator_name_tv.setText(Utilities.getProperSpannedText(getApplicationContext(),postFeedModel.getPost_creator()," went for ",postFeedModel.getPost_sports()), TextView.BufferType.SPANNABLE);
				}
			}

			post_creator=postFeedModel.getPost_creator();
			// The action bar title shows the creator's name once details arrive.
			actionBar.setTitle(post_creator);

			if(postFeedModel.getPost_distance()!=null){
				post_distance_tv.setText(Utilities.getProperDistance(postFeedModel.getPost_distance())+" away");
			}

			try {
				String timeString=Utilities.getDateDifference(postFeedModel.getPost_created_at(), Utilities.getCurrentDateTime());
				// Any difference string containing "less" blanks the time label; otherwise " ago"
				// is appended, and a failing date parse leaves the label as it was.
				if(timeString.contains("less")){
					post_time_tv.setText(" ");
				}else{
					post_time_tv.setText(timeString+" ago");
				}

			} catch (Exception e1) {
				e1.printStackTrace();
			}

			post_description_tv.setText(postFeedModel.getPost_description());
			// Reset to zero first so the label is never stale if the comments array below fails to
			// parse.
			comment_tv.setText(Utilities.getCommentText("0"));
			if(postFeedModel.getCheer_players_json()!=null){
				// The cheer button state comes from whether the current user's id appears
				// (case-insensitively) among the cheer players, not from any stored flag.
				if(isPlayerCheersAlready(postFeedModel.getCheer_players_json())){
					cheer_img.setImageResource(R.drawable.feed_cheered);
					cheer_text.setText("Uncheer");
				}
				else{
					cheer_img.setImageResource(R.drawable.feed_cheer);
					cheer_text.setText("Cheer");
				}
				try {
					JSONArray jsonTags=new JSONArray(postFeedModel.getCheer_players_json());
					cheer_tv.setText(Utilities.getCheerText(jsonTags.length()));
					
					/*add players who got Cheered in List*/
					cheerPlayersList=new ArrayList<ProfileModel>();
					for(int j=0;j<jsonTags.length();j++){
						ProfileModel tempModel=new ProfileModel();
						tempModel.setUser_id(jsonTags.getJSONObject(j).getString("id"));
						tempModel.setName(jsonTags.getJSONObject(j).getString("name"));
						tempModel.setFb_id(jsonTags.getJSONObject(j).getString("fb_id"));
						cheerPlayersList.add(tempModel);
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			/***
			 * load the creator's fb profile image into the profile view
			 */
			if(postFeedModel.getPost_creator_fb_id()!=null){
				Picasso.get()
				.load(ImageUrl.getFbProfilePic(postFeedModel.getPost_creator_fb_id()))
				.fit().centerCrop()
				.into(profile_image);
			}

			if(postFeedModel.getPost_image()!=null){
				// An empty image value or exactly the path "post_images/.jpeg" counts as no image,
				// as does a JSON null mapped to null in the details task.
				if(postFeedModel.getPost_image().equalsIgnoreCase("post_images/.jpeg") || postFeedModel.getPost_image().isEmpty()){
					post_image.setVisibility(View.GONE);
				}else{
					Picasso.get()
					.load(ImageUrl.getDbImageUrl(postFeedModel.getPost_image()))
					.fit().centerCrop()
					.into(post_image);
					post_image.setVisibility(View.VISIBLE);
				}
			}else{
				post_image.setVisibility(View.GONE);
			}

			try {
				// A null or malformed tagged players string throws here and the catch leaves the
				// tagged line and list untouched.
				JSONArray jsonTags=new JSONArray(postFeedModel.getPost_tagged_players_json());
				taggedPlayersList=new ArrayList<UserModel>();
				for(int j=0;j<jsonTags.length();j++){
					UserModel tempModel=new UserModel();
					tempModel.setName(jsonTags.getJSONObject(j).getString("name"));
					tempModel.setFb_id(jsonTags.getJSONObject(j).getString("fb_id"));
					tempModel.setUser_id(jsonTags.getJSONObject(j).isNull("player_id")?"":jsonTags.getJSONObject(j).getString("player_id"));
					taggedPlayersList.add(tempModel);
				}
				/*
				 * update player tagged part here 
				 */
				if(jsonTags.length() > 1){
					with_people_tv.setText("- "+"with "+jsonTags.getJSONObject(0).getString("name")+" & "+(jsonTags.length()-1)+" Others");
				}else if(jsonTags.length() == 1){
					with_people_tv.setText("- "+"with "+jsonTags.getJSONObject(0).getString("name"));
				}else{
					with_people_tv.setVisibility(View.GONE);
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}

			try {
				JSONArray jsonTags=new JSONArray(postFeedModel.getPost_tagged_comments_json());
				// Writing the count back into the model means the PostFeed returned in
				// onBackPressed carries the current comment total for the caller's list row.
				postFeedModel.setPost_comments(String.valueOf(jsonTags.length()));
				comment_tv.setText(Utilities.getCommentText(String.valueOf(jsonTags.length())));

				cmntsList=new ArrayList<CommentsModel>();
				for(int j=0;j<jsonTags.length();j++){
					CommentsModel tempModel=new CommentsModel();
					tempModel.setCmnt_id(jsonTags.getJSONObject(j).getString("id"));
					tempModel.setCmnt_commentor(jsonTags.getJSONObject(j).getString("commenter"));
					tempModel.setCmnt_commentor_id(jsonTags.getJSONObject(j).getString("player_id"));
					tempModel.setCmnt_commentor_fbid(jsonTags.getJSONObject(j).getString("commenter_fb_id"));
					tempModel.setCmnt_commentor_cmnt(jsonTags.getJSONObject(j).getString("comment"));
					tempModel.setCmnt_cheers(jsonTags.getJSONObject(j).getString("cheers"));
					tempModel.setCmnt_hyperlink(jsonTags.getJSONObject(j).getString("hyperlink"));
					tempModel.setCmnt_created_at(jsonTags.getJSONObject(j).getString("created_at"));
					// Each comment's cheer players are stored as a JSON string so the adapter can
					// decide the cheer state per row.
					tempModel.setCmnt_cheer_player(jsonTags.getJSONObject(j).getJSONArray("cheer_players").toString());
					tempModel.setCmnt_reply(jsonTags.getJSONObject(j).getString("reply"));

					cmntsList.add(tempModel);
				}
				// A single missing key in any comment throws JSONException and skips this call, so
				// the list keeps its previous adapter.
				updateReviewsList();

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}


	private void updateReviewsList(){
		// With no comments the previous adapter is left in place, so a list is only replaced when
		// there is at least one comment to show.
		if(cmntsList.size()>= 1)
		{
			// A fresh adapter per refresh, given "post_cheer" and this activity as the
			// UpdateCheers callback for comment cheers.
			commentAdapter=new CommentAdapter(FeedDiscussionLandingActivity.this,cmntsList,"post_cheer",this);
			comments_list.setAdapter(commentAdapter);
			commentAdapter.notifyDataSetChanged();
			// Called after the adapter is set so the ListView height is computed from the new
			// rows.
			Utilities.setListViewHeightBasedOnItemsFull(comments_list);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) 
		{
		case android.R.id.home:
			// Routing the up button through onBackPressed makes it also close the emoji panel
			// first and return the updated post.
			onBackPressed();
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	@SuppressWarnings("deprecation")
	@Override
	public void onBackPressed() {
		// The first back press only closes an open emoji panel; the next one leaves the screen.
		if(emojis_frame.isShown()){
			emojis_frame.setVisibility(View.GONE);
		}else{
			Intent refresh = new Intent();
			// Returns the list position and the refreshed model with RESULT_OK so the feed can
			// update that one row.
			refresh.putExtra("postion_id",postFeedModelPosition);
			refresh.putExtra("PostFeed", postFeedModel);
			setResult(RESULT_OK, refresh);
			finish();
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		}
	}

	/*******************************on Click Listener*********************************/
	@Override
	public void onClick(View v) {
		if(v.getId()==cheer_text.getId() || v.getId()== cheer_img.getId()){
			// Optimistic update: CheerLocal flips the label and count at once, then giveCheer
			// sends the toggle and a successful reply triggers a full reload that redraws from
			// server state.
			CheerLocal();
			cheer_tv.startAnimation(animation_zoom_in);	
			giveCheer();
		}else if(v.getId()==cmnt_imgBtn.getId()){
			// Needs at least two characters after trimming; for example " a " trims to "a" of
			// length 1 and nothing is sent.
			if(getCommentFormEdittext().trim().length() > 1){
				giveComments();
			}
		}else if(v.getId()==cheer_tv.getId()){
			// Opens the cheerers list only when someone has cheered; the tagged list below opens
			// even when empty, as long as it has been built.
			if(cheerPlayersList!=null && cheerPlayersList.size()>0){
				Intent intent=new Intent(FeedDiscussionLandingActivity.this, CommonPlayersListActivity.class);
				intent.putExtra("players_list", cheerPlayersList);
				intent.putExtra("Title", "Players Cheered");
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		}else if(v.getId()==with_people_tv.getId()){
			/*************move to common players Screen*********/
			if(taggedPlayersList!=null){
				Intent intent = new Intent(getApplicationContext(),CommonPlayersListActivity.class);
				intent.putExtra("players_list",taggedPlayersList);
				intent.putExtra("Title","Players Tagged");
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		}
		else if(v.getId() == profile_image.getId() || v.getId() == creator_name_tv.getId()){
			if(postFeedModel!=null){
				Intent i1 = new Intent(getApplicationContext(),PlayersProfile.class);
				// Needed because the activity is started from the application context rather than
				// from this activity.
				i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i1.putExtra("Player_id",postFeedModel.getPost_creator_id());
				startActivity(i1);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		}
		else if(v.getId() == emojiButton.getId()){
			Utilities.hide_keyboard(FeedDiscussionLandingActivity.this);
			emojis_frame.setVisibility(View.VISIBLE);
		}else if(v.getId() == comment_et.getId()){
			// Tapping the text field hides the emoji panel so the keyboard and panel are not shown
			// together.
			emojis_frame.setVisibility(View.GONE);
		}else if(v.getId() == post_image.getId()){
			if(postFeedModel!=null){
				Intent intent = new Intent(FeedDiscussionLandingActivity.this, PlayerPicActivity.class);
				intent.putExtra("Type","ImageUrlCommon");
				intent.putExtra("ImageUrl",ImageUrl.getDbImageUrl(postFeedModel.getPost_image()));
				startActivity(intent);
			}
		}else if(v.getId()==share_rl.getId()){
			// A new ShareOutSide is built on each tap from the current model, so it shares the
			// latest fetched post data.
			shareContent = new ShareOutSide(FeedDiscussionLandingActivity.this,postFeedModel,"Post");
			shareContent.sharePostOutSide("Others");
		}
	}

	/*********Toggle the cheer state and count locally*********/
	private void CheerLocal(){
		try {
			// Decides direction from the button label: "Cheer" means not yet cheered. Example:
			// label "Cheer" and count "4" become count from getCheerText(5), cheered icon and
			// "Uncheer".
			if(getLikeText().equalsIgnoreCase("Cheer")){
				// If the count label is not a plain integer, parseInt throws before any view
				// changes and the catch leaves all three views unchanged.
				cheer_tv.setText(Utilities.getCheerText(Integer.parseInt(getLikeValue())+1));
				cheer_img.setImageResource(R.drawable.feed_cheered);
				cheer_text.setText("Uncheer");
			}else{
				cheer_tv.setText(Utilities.getCheerText(Integer.parseInt(getLikeValue())-1));
				cheer_img.setImageResource(R.drawable.feed_cheer);
				cheer_text.setText("Cheer");
			}
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

	}
	private String getLikeText(){
		return cheer_text.getText().toString();
	}
	/**
	 * The count is read back from the rendered label, so it has to hold exactly the number for the
	 * parse in CheerLocal to work.
	 */
	private String getLikeValue(){
		return cheer_tv.getText().toString();
	}
	
	/************is player already cheered*****************/
	private boolean isPlayerCheersAlready(String jsonString){
		// A null or malformed JSON string is caught and treated as not cheered.
		try {
			JSONArray tempArray = new JSONArray(jsonString);
			for(int a=0;a<tempArray.length();a++){
				if(tempArray.getJSONObject(a).getString("id").equalsIgnoreCase(pref.getUserId())){
					return true;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	
	/********API Calls***********/
	public class getDetailsOfProvider extends AsyncTask<String, Void, Void>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Shown for every details fetch, including the reloads after cheers and comments.
			progress.show();
		}

		@Override
		protected Void doInBackground(String... params) {
			try{
				WSMain ws=new WSMain();
				// Any network or parse failure leaves jsonObj_provider at its previous value; it
				// is never reset before a new request.
				jsonObj_provider=ws.getJsonObjectViaPostCall(post_value_provider,post_url_provider);
			}
			catch(Exception e){
				e.getMessage();
			}
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try{
				// Dismissed before parsing so a failed or unsuccessful response cannot leave the
				// dialog on screen.
				progress.dismiss();
				if(jsonObj_provider!=null){
					if(jsonObj_provider.getString("success").equalsIgnoreCase("1")){
						final JSONArray jsonarry=jsonObj_provider.getJSONObject("data").getJSONArray("details");
						// Every element overwrites the same model fields, so with several details
						// entries the last one wins; the data-level fields are copied again on
						// each pass.
						for(int i=0;i<jsonarry.length();i++){
							postFeedModel.setPost_creator_id(jsonarry.getJSONObject(i).getString("id"));
							postFeedModel.setPost_creator(jsonarry.getJSONObject(i).getString("creator"));
							postFeedModel.setPost_creator_fb_id(jsonarry.getJSONObject(i).getString("creator_fb_id"));
							postFeedModel.setPost_description(jsonarry.getJSONObject(i).getString("description"));
							postFeedModel.setPost_cheers(jsonarry.getJSONObject(i).getString("cheers"));
							postFeedModel.setPost_lat(jsonarry.getJSONObject(i).getString("post_lat"));
							postFeedModel.setPost_long(jsonarry.getJSONObject(i).getString("post_long"));
							postFeedModel.setPost_hashtags(jsonarry.getJSONObject(i).getString("hashtags"));
							// A JSON null image becomes a Java null so updateProviderDetails hides
							// the image view.
							postFeedModel.setPost_image(jsonarry.getJSONObject(i).isNull("image")?null:jsonarry.getJSONObject(i).getString("image"));
							postFeedModel.setPost_links(jsonarry.getJSONObject(i).getString("links"));
							postFeedModel.setPost_video(jsonarry.getJSONObject(i).getString("video"));
							postFeedModel.setPost_created_at(jsonarry.getJSONObject(i).getString("created_at"));
							postFeedModel.setPost_sports(jsonarry.getJSONObject(i).getString("sports"));
							postFeedModel.setPost_distance(jsonObj_provider.getJSONObject("data").getString("distance"));
							postFeedModel.setPost_tagged_players_json(jsonObj_provider.getJSONObject("data").getJSONArray("tagged_players").toString());
							postFeedModel.setCheer_players_json(jsonObj_provider.getJSONObject("data").getJSONArray("cheer_players").toString());
							postFeedModel.setPost_tagged_comments_json(jsonObj_provider.getJSONObject("data").getJSONArray("comments").toString());
						}
						/**fill the data to UI****/
						updateProviderDetails();
					}
				}

			}catch(Exception e){
				e.getMessage();
			}
		}
	}
	public class cheerPost extends AsyncTask<String, Void, Void>{

		@Override
		protected Void doInBackground(String... params) {
			try{
				WSMain ws=new WSMain();
				jsonObject_like=ws.getJsonObjectViaPostCall(post_value_like, post_url_like);
			}catch(Exception e){
				e.getMessage();
			}
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			try{
				// Ends the zoom started on the count label when the cheer was tapped.
				cheer_tv.clearAnimation();
				if(jsonObject_like!=null){
					if(jsonObject_like.getString("success").equalsIgnoreCase("1")){
						// On success the reload replaces the optimistic count from CheerLocal; on
						// failure the local toggle stays as shown.
						getAllDetailsOfProvider();
					}
				}

			}catch(Exception e){ e.getMessage();}
		}
	}

	public class commentPost extends AsyncTask<String, Void, Void>{
		/**
		 * Copy of the typed comment taken before the field is cleared, so it can be put back if
		 * the request fails.
		 */
		private String pendingComment;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progress.show();
			// Cleared so a response left over from an earlier comment cannot be read as this one's
			// result.
			jsonObject_cmnt=null;
			pendingComment=getCommentFormEdittext();
			// post_value_cmnt was already built from the text in giveComments, so clearing the
			// field here does not change what is sent.
			removeFocusEditText();
		}
		@Override
		protected Void doInBackground(String... params) {
			try{
				WSMain ws=new WSMain();
				jsonObject_cmnt=ws.getJsonObjectViaPostCall(post_value_cmnt, post_url_cmnt);
			}catch(Exception e){
				e.getMessage();
			}
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try{
				// Only a missing response restores the text and shows the toast; a response whose
				// success is not "1" leaves the field empty with no message.
				if(jsonObject_cmnt!=null){
					if(jsonObject_cmnt.getString("success").equalsIgnoreCase("1")){
						getAllDetailsOfProvider();
					}
				}else{
					comment_et.setText(pendingComment);
					Toast.makeText(FeedDiscussionLandingActivity.this, "Could not post comment", Toast.LENGTH_SHORT).show();
				}
				// The dialog is closed here rather than in the reload, which shows its own dialog
				// and dismisses it when done.
				if(progress.isShowing())
					progress.dismiss();
			}
			catch(Exception e){
				e.getMessage();
			}
		}

	}

}
