/*
 * Models a sport or skill entry in several overlapping shapes, and also keeps three process-wide
 * static lists of such entries that any caller can read, replace or edit. The fields annotated
 * with Gson's Expose and SerializedName map the JSON keys skill_id, skill_name, sport_id,
 * sport_name and is_selected. The other fields are filled through plain setters. For Java
 * serialization, writeObject carries the two org.json fields as text after the default fields, and
 * readObject parses them back in the same order. The static lists belong to the class, so they are
 * never part of a serialized instance.
 */
package com.ss.sportido.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SportModel implements Serializable {

    /**
     * Shared across the whole process. setList swaps the reference, and UpdatetList,
     * DeleteIndexValue and ClearList edit whatever list the field then points to.
     */
    private static ArrayList<SportModel> list = new ArrayList<>();
    /**
     * Grown by AddvalueNewSportsList and shrunk by DeleteMainListValue. getFreshSportList returns
     * this same list, not a copy.
     */
    private static ArrayList<SportModel> freshSportList = new ArrayList<>();
    private static ArrayList<SportModel> tempSportList = new ArrayList<>();
    /**
     * Gson fills this from the JSON key skill_id, and Expose marks it for inclusion when Gson is
     * built to honour that annotation.
     */
    @Expose
    @SerializedName("skill_id")
    public String skillId;
    @Expose
    @SerializedName("skill_name")
    public String skillName;
    private String Sport_Name;
    private String Sport_id;
    private String Sport_category;
    private String Sport_Description;
    private String SportsImage;
    private String SportsBgImage;
    private String SportSkill = "1";
    private String SportsPopularityPoints;
    private String Sport_day;
    private String Sport_time;
    private String Sport_location;
    private String Sport_location_lat;
    private String Sport_location_long;
    private String SportSubtype;
    private transient JSONArray SportsVideo;
    private transient JSONObject SportsProvider;
    private String SportMainCategory;
    private int colorid;
    private String is_primary;
    @Expose
    @SerializedName("sport_id")
    public String sportId;

    @Expose
    @SerializedName("sport_name")
    public String sportName;
    /**
     * Separate from Sport_Name and from the public sportName that Gson fills from sport_name.
     * getSportName returns this field, so JSON data reaches it only through setSportName.
     */
    private String SportName;
    private String is_locality_needed = "1";
    /**
     * Starts false. Because a no-argument constructor exists, Gson builds through it, so the field
     * stays false when is_selected is absent from the JSON.
     */
    @Expose
    @SerializedName("is_selected")
    public Boolean isSelected = false;

    public SportModel() {

    }

    /**
     * Sets only the skill id and name, and every other field keeps its declared default or null.
     */
    public SportModel(String skillId, String skillName) {
        this.skillId = skillId;
        this.skillName = skillName;
    }

    public static ArrayList<SportModel> getFreshSportList() {
        return freshSportList;
    }

    public static void setFreshSportList(ArrayList<SportModel> freshSportList) {
        SportModel.freshSportList = freshSportList;
    }

    /**
     * Appends to whatever list freshSportList refers to at call time, so after
     * setFreshSportList(x) the entry lands in x.
     */
    public static void AddvalueNewSportsList(SportModel model) {
        freshSportList.add(model);
    }

    public static ArrayList<SportModel> getList() {
        return list;
    }

    public static void setList(ArrayList<SportModel> list) {
        SportModel.list = list;
    }

    /**
     * Replaces the element at pos. pos must lie between 0 and size minus 1, or ArrayList throws
     * IndexOutOfBoundsException.
     */
    public static void UpdatetList(int pos, SportModel sprt) {
        list.set(pos, sprt);
    }

    /**
     * The int argument selects ArrayList.remove(int), so this removes by index and shifts later
     * entries down. With three entries, removing 0 moves the old index 1 to 0.
     */
    public static void DeleteIndexValue(int pos) {
        list.remove(pos);
    }

    public static void DeleteMainListValue(int pos) {
        freshSportList.remove(pos);
    }

    /**
     * Empties the shared list in place, so any code holding the reference from getList also sees
     * it empty.
     */
    public static void ClearList(int pos) {
        list.clear();
    }

    public static ArrayList<SportModel> getTempSportList() {
        return tempSportList;
    }

    public static void setTempSportList(ArrayList<SportModel> tempSportList) {
        SportModel.tempSportList = tempSportList;
    }

    public String getSport_Name() {
        return Sport_Name;
    }

    public void setSport_Name(String sport_Name) {
        Sport_Name = sport_Name;
    }

    public int getColorid() {
        return colorid;
    }

    public void setColorid(int colorid) {
        this.colorid = colorid;
    }

    public String getSportSkill() {
        return SportSkill;
    }

    public void setSportSkill(String sportSkill) {
        SportSkill = sportSkill;
    }

    public String getSportName() {
        return SportName;
    }

    public void setSportName(String sportName) {
        SportName = sportName;
    }

    public String getSport_id() {
        return Sport_id;
    }

    public void setSport_id(String sport_id) {
        Sport_id = sport_id;
    }

    public String getSport_category() {
        return Sport_category;
    }

    public void setSport_category(String sport_category) {
        Sport_category = sport_category;
    }

    public String getSport_Description() {
        return Sport_Description;
    }

    public void setSport_Description(String sport_Description) {
        Sport_Description = sport_Description;
    }

    public String getSportsImage() {
        return SportsImage;
    }

    public void setSportsImage(String sportsImage) {
        SportsImage = sportsImage;
    }

    public String getSportsPopularityPoints() {
        return SportsPopularityPoints;
    }

    public void setSportsPopularityPoints(String sportsPopularityPoints) {
        SportsPopularityPoints = sportsPopularityPoints;
    }

    public String getSport_day() {
        return Sport_day;
    }

    public void setSport_day(String sport_day) {
        Sport_day = sport_day;
    }

    public String getSport_time() {
        return Sport_time;
    }

    public void setSport_time(String sport_time) {
        Sport_time = sport_time;
    }

    public String getSport_location() {
        return Sport_location;
    }

    public void setSport_location(String sport_location) {
        Sport_location = sport_location;
    }

    public String getSport_location_lat() {
        return Sport_location_lat;
    }

    public void setSport_location_lat(String sport_location_lat) {
        Sport_location_lat = sport_location_lat;
    }

    public String getSport_location_long() {
        return Sport_location_long;
    }

    public void setSport_location_long(String sport_location_long) {
        Sport_location_long = sport_location_long;
    }

    public String getSportSubtype() {
        return SportSubtype;
    }

    public void setSportSubtype(String sportSubtype) {
        SportSubtype = sportSubtype;
    }

    public String getSportsBgImage() {
        return SportsBgImage;
    }

    public void setSportsBgImage(String sportsBgImage) {
        SportsBgImage = sportsBgImage;
    }

    public JSONArray getSportsVideo() {
        return SportsVideo;
    }

    public void setSportsVideo(JSONArray sportsVideo) {
        SportsVideo = sportsVideo;
    }

    public JSONObject getSportsProvider() {
        return SportsProvider;
    }

    public void setSportsProvider(JSONObject sportsProvider) {
        SportsProvider = sportsProvider;
    }

    public String getSportMainCategory() {
        return SportMainCategory;
    }

    public void setSportMainCategory(String sportMainCategory) {
        SportMainCategory = sportMainCategory;
    }

    public String getIs_primary() {
        return is_primary;
    }

    public void setIs_primary(String is_primary) {
        this.is_primary = is_primary;
    }

    public String getIs_locality_needed() {
        return is_locality_needed;
    }

    public void setIs_locality_needed(String is_locality_needed) {
        this.is_locality_needed = is_locality_needed;
    }

    /**
     * readObject relies on this order of writes: default fields first, then the video text, then
     * the provider text.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // A null field is written as null so the reader can tell it apart from an empty array,
        // which is written as [].
        out.writeObject(SportsVideo == null ? null : SportsVideo.toString());
        out.writeObject(SportsProvider == null ? null : SportsProvider.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // Reads back in exactly the order written. Swapping these two reads would hand the
        // provider text to the JSONArray constructor.
        String video = (String) in.readObject();
        String provider = (String) in.readObject();
        try {
            SportsVideo = video == null ? null : new JSONArray(video);
            SportsProvider = provider == null ? null : new JSONObject(provider);
        } catch (JSONException e) {
            // Malformed text raises JSONException, which is wrapped in IOException because
            // readObject declares only IOException and ClassNotFoundException.
            throw new IOException(e);
        }
    }
}
