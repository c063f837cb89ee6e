/*
 * Callback that receives a cheer reply along with the feed type that was cheered.
 */
package com.ss.sportido.activity.exploreFeed;

import org.json.JSONObject;

public interface HomeCheerResponse {

    abstract void onCheerResponse(int feedType, JSONObject jsonObj);
}
