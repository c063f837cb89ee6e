/*
 * Builds request bodies for ApiInterface as HashMaps keyed by the backend's field names. Each
 * method makes a fresh map, puts its arguments under fixed keys and returns it, so a caller can
 * add keys without affecting other requests. With the default Gson from ApiClient, entries whose
 * value is null are left out, String values become JSON strings and int values become JSON
 * numbers; HashMap keeps no key order, which JSON objects do not need.
 */
package com.ss.sportido.apiConnections;

import java.util.HashMap;

public class RequestGenerator {
    /**
     * Two keys, player_id and pass_id; a null argument is left out of the JSON rather than sent as
     * null.
     */
    public static HashMap<String, Object> getPassLandingObject(String playerId, String passId) {
        HashMap<String, Object> obj = new HashMap<>();

        obj.put("player_id", playerId);
        obj.put("pass_id", passId);

        return obj;
    }

    /**
     * Coordinates are taken as strings and sent as JSON strings, not numbers, e.g. "12.97" rather
     * than 12.97.
     */
    public static HashMap<String, Object> getPassListingObject(String playerId, String locLat, String locLong) {
        HashMap<String, Object> obj = new HashMap<>();

        obj.put("player_id", playerId);
        obj.put("loc_lat", locLat);
        obj.put("loc_long", locLong);

        return obj;
    }

    public static HashMap<String, Object> getMyPassObject(String playerId) {
        HashMap<String, Object> obj = new HashMap<>();

        obj.put("player_id", playerId);

        return obj;
    }

    /**
     * pUserId is sent under the key u_pass_id.
     */
    public static HashMap<String, Object> getPassTransactionObject(String playerId, String pUserId) {
        HashMap<String, Object> obj = new HashMap<>();

        obj.put("player_id", playerId);
        obj.put("u_pass_id", pUserId);

        return obj;
    }

    /**
     * All four values are strings; the formats of date, slot time and transaction id are whatever
     * the caller supplies, with no check here.
     */
    public static HashMap<String, Object> getPassCheckInObject(String playerId, String bookDate, String slotTime, String rowTxnId) {
        HashMap<String, Object> obj = new HashMap<>();

        obj.put("player_id", playerId);
        obj.put("book_date", bookDate);
        obj.put("slot_time", slotTime);
        obj.put("row_txn_id", rowTxnId);

        return obj;
    }

    /**
     * Same four keys and argument order as getFeedGroupsObject.
     */
    public static HashMap<String, Object> getHomePlayerObject(String player_id, String loc_lat, String loc_long, String sport_id) {
        HashMap<String, Object> obj = new HashMap<>();

        obj.put("player_id", player_id);
        obj.put("loc_lat", loc_lat);
        obj.put("loc_long", loc_long);
        obj.put("sport_id", sport_id);

        return obj;
    }

    public static HashMap<String, Object> getFeedGroupsObject(String player_id, String loc_lat, String loc_long, String sport_id) {
        HashMap<String, Object> obj = new HashMap<>();

        obj.put("player_id", player_id);
        obj.put("loc_lat", loc_lat);
        obj.put("loc_long", loc_long);
        obj.put("sport_id", sport_id);

        return obj;
    }

    /**
     * Same keys as getFeedGroupPackageObject; compared with getFeedGroupsObject, group_id takes
     * the place of sport_id.
     */
    public static HashMap<String, Object> getFeedGroupLandingObject(String player_id, String loc_lat, String loc_long, String group_id) {
        HashMap<String, Object> obj = new HashMap<>();

        obj.put("player_id", player_id);
        obj.put("loc_lat", loc_lat);
        obj.put("loc_long", loc_long);
        obj.put("group_id", group_id);

        return obj;
    }

    public static HashMap<String, Object> getFeedGroupPackageObject(String player_id, String loc_lat, String loc_long, String group_id) {
        HashMap<String, Object> obj = new HashMap<>();

        obj.put("player_id", player_id);
        obj.put("loc_lat", loc_lat);
        obj.put("loc_long", loc_long);
        obj.put("group_id", group_id);

        return obj;
    }

    /**
     * package_id is stored under the group_id key, and px_count stays an int, so it is sent as a
     * JSON number, e.g. 2 rather than "2".
     */
    public static HashMap<String, Object> getPackageDateObject(int px_count, String package_id) {
        HashMap<String, Object> obj = new HashMap<>();

        obj.put("px_count", px_count);
        obj.put("group_id", package_id);

        return obj;
    }

    public static HashMap<String, Object> getGroupCommonObject(String player_id, String group_id) {
        HashMap<String, Object> obj = new HashMap<>();

        obj.put("player_id", player_id);
        obj.put("group_id", group_id);

        return obj;
    }

    /**
     * Argument order differs from getFeedGroupsObject: sport_id comes second and loc_long comes
     * before loc_lat, so callers must follow this order; swapped strings are not detected.
     */
    public static HashMap<String, Object> getGroupListingObject(String playerId, String sport_id, String loc_long, String loc_lat) {
        HashMap<String, Object> obj = new HashMap<>();

        obj.put("player_id", playerId);
        obj.put("sport_id", sport_id);
        obj.put("loc_long", loc_long);
        obj.put("loc_lat", loc_lat);

        return obj;
    }

    /**
     * sport_ids is a single string; any list format inside it is the caller's choice.
     */
    public static HashMap<String, Object> getRequestVenueObject(String playerId, String sport_ids, String city, String mobile) {
        HashMap<String, Object> obj = new HashMap<>();

        obj.put("player_id", playerId);
        obj.put("sport_ids", sport_ids);
        obj.put("city", city);
        obj.put("mobile", mobile);

        return obj;
    }

    /**
     * Seven string fields; is_coach and is_private are strings too, so how they are encoded is up
     * to the caller.
     */
    public static HashMap<String, Object> getGroupRequestObject(String playerId, String sport_id, String start_time, String end_time, String days_applicable, String is_coach, String is_private) {
        HashMap<String, Object> obj = new HashMap<>();

        obj.put("player_id", playerId);
        obj.put("sport_id", sport_id);
        obj.put("start_time", start_time);
        obj.put("end_time", end_time);
        obj.put("days_applicable", days_applicable);
        obj.put("is_coach", is_coach);
        obj.put("is_private", is_private);

        return obj;
    }

    public static HashMap<String, Object> getGroupAcceptObject(String playerId, String group_id, String session_id) {
        HashMap<String, Object> obj = new HashMap<>();

        obj.put("player_id", playerId);
        obj.put("group_id", group_id);
        obj.put("session_id", session_id);

        return obj;
    }


    /**
     * The same keys as getGroupAcceptObject, plus session_date.
     */
    public static HashMap<String, Object> getGroupRejectObject(String playerId, String group_id, String session_id, String session_date) {
        HashMap<String, Object> obj = new HashMap<>();

        obj.put("player_id", playerId);
        obj.put("group_id", group_id);
        obj.put("session_id", session_id);
        obj.put("session_date", session_date);

        return obj;
    }

    /**
     * Eighteen string fields. The amounts from cost_shown through cost_paid are sent as strings
     * with no arithmetic or validation here, so cost_paid is not checked against the other
     * amounts.
     */
    public static HashMap<String, Object> getGroupPkgBookingObject(String player_id, String group_id, String player_name, String player_email, String player_mobile, String package_id, String start_date, String slot_applicable, String days_applicable, String px_count, String session_count, String cost_shown, String discount_amount, String wallet_amount, String tax, String convenience_fees, String cost_paid, String txn_id) {
        HashMap<String, Object> obj = new HashMap<>();

        obj.put("player_id", player_id);
        obj.put("group_id", group_id);
        obj.put("player_name", player_name);
        obj.put("player_email", player_email);
        obj.put("player_mobile", player_mobile);
        obj.put("package_id", package_id);
        obj.put("start_date", start_date);
        obj.put("slot_applicable", slot_applicable);
        obj.put("days_applicable", days_applicable);
        obj.put("px_count", px_count);
        obj.put("session_count", session_count);
        obj.put("cost_shown", cost_shown);
        obj.put("discount_amount", discount_amount);
        obj.put("wallet_amount", wallet_amount);
        obj.put("tax", tax);
        obj.put("convenience_fees", convenience_fees);
        obj.put("cost_paid", cost_paid);
        obj.put("txn_id", txn_id);

        return obj;
    }

    /**
     * page is a String here and is sent as a JSON string, e.g. "2", unlike the int page in
     * getMyFriendsObject.
     */
    public static HashMap<String, Object> getFeedGroupsAllObject(String player_id, String loc_lat, String loc_long, String sport_id, String type,String page) {
        HashMap<String, Object> obj = new HashMap<>();

        obj.put("player_id", player_id);
        obj.put("loc_lat", loc_lat);
        obj.put("loc_long", loc_long);
        obj.put("sport_id", sport_id);
        obj.put("type", type);
        obj.put("page", page);

        return obj;
    }

    /**
     * page is an int and is sent as a JSON number, e.g. 2; the location values stay strings.
     */
    public static HashMap<String, Object> getMyFriendsObject(String player_id, String loc_lat, String loc_long, int page) {
        HashMap<String, Object> obj = new HashMap<>();

        obj.put("player_id", player_id);
        obj.put("loc_lat", loc_lat);
        obj.put("loc_long", loc_long);
        obj.put("page", page);

        return obj;
    }
}
