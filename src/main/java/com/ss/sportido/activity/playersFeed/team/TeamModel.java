package com.ss.sportido.activity.playersFeed.team;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A new team as filled in on CreateTeamActivity: host, name, sport, locality with its coordinates
 * and the chosen skill levels (their labels).
 */
public class TeamModel implements Serializable {
    private final String host_id;
    private final String team_name;
    private final String sport_id;
    private final String locality;
    private final Double loc_lat;
    private final Double loc_long;
    private final ArrayList<String> skills;

    public TeamModel(String host_id, String team_name, String sport_id, String locality, Double loc_lat, Double loc_long, ArrayList<String> skills) {
        this.host_id = host_id;
        this.team_name = team_name;
        this.sport_id = sport_id;
        this.locality = locality;
        this.loc_lat = loc_lat;
        this.loc_long = loc_long;
        this.skills = skills;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("host_id", host_id);
        object.put("team_name", team_name);
        object.put("sport_id", sport_id);
        object.put("locality", locality);
        object.put("loc_lat", loc_lat);
        object.put("loc_long", loc_long);
        object.put("skills", new JSONArray(skills));
        return object;
    }
}
