/*
 * Sends a cheer for one feed item in the background and hands the server's JSON reply to a
 * HomeCheerResponse on the main thread. onPreExecute picks the endpoint and form body from the
 * feed type, doInBackground posts them through WSMain, and onPostExecute calls the listener only
 * when a reply arrived.
 */
package com.ss.sportido.activity.exploreFeed;

import android.content.Context;
import android.os.AsyncTask;

import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.constants.UserPreferences;

import org.json.JSONObject;

public class HomeCheerAsynTask extends AsyncTask<Void, Void, JSONObject> {

	private UserPreferences pref;
	private final Context context;
	private String feed_id = null;
	private int feed_type = -1;
	private String post_url_like, post_value_like;
	public HomeCheerResponse cheerResponse = null;

	public HomeCheerAsynTask(Context context, HomeCheerResponse cheerResponse, int feedType, String feedId){
		this.context = context;
		this.cheerResponse = cheerResponse;
		this.feed_type = feedType;
		this.feed_id = feedId;
		pref = new UserPreferences(context);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Type 0 goes to post/cheers with key post, while types 1 to 6 go to common/cheers and
		// differ only in the key naming the item. For example, type 2 with id "7" and user "5"
		// posts "player=5&events=7". Any other type matches no branch, so both fields stay null.
		if (feed_type == 0) {
			post_url_like = "post/cheers";
			post_value_like = "player="+pref.getUserId()+"&post="+feed_id;
		} else if (feed_type == 1) {
			post_url_like = "common/cheers";
			post_value_like = "player=" + pref.getUserId() + "&rating=" + feed_id;
		} else if (feed_type == 2) {
			post_url_like = "common/cheers";
			post_value_like = "player=" + pref.getUserId() + "&events=" + feed_id;
		} else if (feed_type == 3) {
			post_url_like = "common/cheers";
			post_value_like = "player=" + pref.getUserId() + "&new_sport=" + feed_id;
		} else if (feed_type == 4) {
			post_url_like = "common/cheers";
			post_value_like = "player=" + pref.getUserId() + "&new_friend=" + feed_id;
		} else if (feed_type == 5) {
			post_url_like = "common/cheers";
			post_value_like = "player=" + pref.getUserId() + "&subscription=" + feed_id;
		} else if (feed_type == 6) {
			post_url_like = "common/cheers";
			post_value_like = "player=" + pref.getUserId() + "&new_join=" + feed_id;
		}
	}

	@Override
	protected JSONObject doInBackground(Void... arg0) {

        JSONObject jsonObj = null;
		try {
			WSMain mainForm = new WSMain();
			jsonObj = mainForm.getJsonObjectViaPostCall(post_value_like, post_url_like);
		} catch (Exception e) {
			// A failure is swallowed and null is returned, so onPostExecute skips the callback.
			e.getMessage();
        }
		return jsonObj;
	}

	@Override
	protected void onPostExecute(JSONObject jsonObj) {
		super.onPostExecute(jsonObj);
		try {
			if (jsonObj != null) {
                // The feed type is passed back so one listener can tell which kind of item the
                // reply belongs to.
                cheerResponse.onCheerResponse(feed_type, jsonObj);
            }
		} catch (Exception e) {
			e.getMessage();
		}
	}
}
