/*
 * Gives typed access to one private SharedPreferences file, with each getter and setter pair bound
 * to a fixed literal key and to a default returned while that key is absent. Most callers use
 * getInstance, which lazily builds one shared instance from the application context, and direct
 * construction reaches the same file. The named setters write through one long-lived editor and
 * call commit, which stores the change synchronously on the calling thread. The generic key-based
 * methods at the end make a fresh editor and call apply, which updates memory at once and stores
 * later. Both kinds share the file, so each sees keys written by the other.
 */
package com.ss.sportido.constants;

import android.content.Context;
import android.content.SharedPreferences;

import com.ss.sportido.baseClasses.SportIdoApplication;

public class UserPreferences {
    /**
     * Cached instance returned by getInstance. It stays null until the first call and is then
     * reused for the rest of the process.
     */
    private static UserPreferences object;
    /**
     * File name passed to getSharedPreferences. Every instance of this class opens the same file,
     * so renaming it would hide all values stored so far.
     */
    public static final String MyPREFERENCES = "USER_PREFS";
    private SharedPreferences sharedpreferences;
    /**
     * One editor reused by every named setter. Each setter puts a value and commits at once, so no
     * change is left pending between calls.
     */
    private SharedPreferences.Editor prefsEditor;

    /**
     * With a null context both fields stay null, and every getter and setter then throws
     * NullPointerException on first use.
     */
    public UserPreferences(Context context) {
        if (context != null) {
            // MODE_PRIVATE makes the file private to this app. It is reached through the instance
            // reference but is a static constant of Context.
            sharedpreferences = context.getSharedPreferences(MyPREFERENCES, context.MODE_PRIVATE);
            prefsEditor = sharedpreferences.edit();
        }
    }

    /**
     * Creates the shared instance on the first call and returns the same object afterwards. If
     * SportIdoApplication.getContext() gives null at that first call, the cached object keeps null
     * fields for the rest of the process, because it is never rebuilt.
     */
    public static UserPreferences getInstance() {
        if (object == null)
            object = new UserPreferences(SportIdoApplication.getContext());
        return object;
    }

    //**************************************Email**********************************************
    public String getUserEmail() {
        // Returns null, not an empty string, when no email is stored, so callers can tell a value
        // that was never set from an empty one.
        return sharedpreferences.getString("user_Email", null);
    }

    public void setUserEmail(String userMobile) {
        // commit writes synchronously and returns whether it succeeded. That result is dropped
        // here and in every other named setter.
        prefsEditor.putString("user_Email", userMobile).commit();
    }

    //**************************************Id**********************************************
    public String getUserId() {
        // Null when absent, like the email and auth token getters, while many string getters below
        // fall back to an empty string instead.
        return sharedpreferences.getString("user_id", null);
    }

    public void setUserId(String userId) {
        prefsEditor.putString("user_id", userId).commit();
    }

    //**************************************Auth token**********************************************
    public String getUserAuthToken() {
        // A null result means no token has been stored, or the file has been cleared by
        // deleteSharedPref or clearSharedPrefs.
        return sharedpreferences.getString("user_auth_token", null);
    }

    public void setUserAuthToken(String userMobile) {
        prefsEditor.putString("user_auth_token", userMobile).commit();
    }

    //***************************Last Latitude From Location**************************************
    public String getLastLatitude() {
        // Coordinates are kept as strings. Until a value is stored this returns
        // AppConstants.DEFAULT_LATITUDE, and getLastLongitude falls back to its own constant in
        // the same way.
        return sharedpreferences.getString("last_lat", AppConstants.DEFAULT_LATITUDE);
    }

    public void setLastLatitude(String lastLatitude) {
        prefsEditor.putString("last_lat", lastLatitude).commit();
    }

    public String getSelectedLocationName() {
        // Defaults to an empty string, so an unset location name and a stored empty name look the
        // same.
        return sharedpreferences.getString("selected_loc", "");
    }

    public void setSelectedLocationName(String userMobile) {
        prefsEditor.putString("selected_loc", userMobile).commit();
    }

    public String getSelectedLocationId() {
        // Same empty-string default as the name. The id and the name use separate keys and
        // separate calls, so one can change without the other.
        return sharedpreferences.getString("selected_loc_id", "");
    }

    public void setSelectedLocationId(String locationId) {
        prefsEditor.putString("selected_loc_id", locationId).commit();
    }

    //***************************Last Longitude From Location**************************************
    public String getLastLongitude() {
        return sharedpreferences.getString("last_long", AppConstants.DEFAULT_LONGITUDE);
    }

    public void setLastLongitude(String lastLongitude) {
        prefsEditor.putString("last_long", lastLongitude).commit();
    }

    //******************************Login Information***********************************************
    public String getUserFbId() {
        return sharedpreferences.getString("fb_id", "");
    }

    public void setUserFbId(String userFbId) {
        prefsEditor.putString("fb_id", userFbId).commit();;
    }

    //******************************Login Information***********************************************
    public String getUserUUId() {
        return sharedpreferences.getString("uuid", "");
    }

    public void setUserUUId(String userUUId) {
        prefsEditor.putString("uuid", userUUId).commit();;
    }
    public String getUserOfferType() {
        // Defaults to the string "1" rather than to empty or null, so callers see offer type 1
        // before any value is stored.
        return sharedpreferences.getString("offer_type", "1");
    }

    public void setUserOfferType(String offerType) {
        prefsEditor.putString("offer_type", offerType).commit();;
    }
    //******************************Refer Data***********************************************
    public String getUserReferData() {
        // Null when absent, so callers must check for null before parsing or showing it.
        return sharedpreferences.getString("refer_data", null);
    }

    public void setUserReferData(String referData) {
        prefsEditor.putString("refer_data", referData).commit();;
    }

    //******************************Explore Ad***********************************************
    public String getExploreAd() {
        return sharedpreferences.getString("explore_ad", null);
    }

    public void setExploreAd(String userDpImage) {
        prefsEditor.putString("explore_ad", userDpImage).commit();        ;
    }

    //******************************Profile Information***********************************************
    public String getUserDpImage() {
        // The dp_image and image_link entries are separate keys with separate setters, and both
        // default to an empty string.
        return sharedpreferences.getString("dp_image", "");
    }

    public void setUserDpImage(String userDpImage) {
        prefsEditor.putString("dp_image", userDpImage).commit();        ;
    }

    //******************************Profile Information***********************************************
    public String getUserImageLink() {
        return sharedpreferences.getString("image_link", "");
    }

    public void setUserImageLink(String userImageLink) {
        prefsEditor.putString("image_link", userImageLink).commit();;
    }

    //******************************User name********************************************************
    public String getUserName() {
        return sharedpreferences.getString("user_name", "");
    }

    public void setUserName(String userName) {
        prefsEditor.putString("user_name", userName).commit();;
    }

    //*****************************City name*********************************************************
    public String getUserCity() {
        return sharedpreferences.getString("user_city", "");
    }

    public void setUserCity(String userCity) {
        prefsEditor.putString("user_city",userCity).commit();;
    }

    //**************************************Mobile number**********************************************
    public String getUserMobile() {
        return sharedpreferences.getString("user_mobile", "");
    }

    public void setUserMobile(String userMobile) {
        prefsEditor.putString("user_mobile", userMobile).commit();;
    }

  //**************************************App Signature**********************************************
    public String getAppSignature() {
        return sharedpreferences.getString("app_signature", "");
    }

    public void setAppSignature(String appSignature) {
        prefsEditor.putString("app_signature", appSignature).commit();;
    }

    //**************************************Alternate mobile number**********************************************
    public String getUserAlternateMobile() {
        return sharedpreferences.getString("user_alternate_mobile", "");
    }

    public void setUserAlternateMobile(String userMobile) {
        prefsEditor.putString("user_alternate_mobile", userMobile).commit();;
    }

    //*****************************Wallet Balance*******************************************************
    public String getUserWalletBalance() {
        // The balance is a string that defaults to null, so any numeric use needs a null check and
        // parsing.
        return sharedpreferences.getString("wallet_balance", null);
    }

    public void setUserWalletBalance(String walletBalance) {
        prefsEditor.putString("wallet_balance",walletBalance).commit();;
    }

    //*****************************Wallet Limit*******************************************************
    public String getUserWalletLimit() {
        // Defaults to "5" when nothing has been stored. The key walletLimit is camel-case, unlike
        // wallet_balance above.
        return sharedpreferences.getString("walletLimit", "5");
    }

    public void setUserWalletLimit(String walletLimit) {
        prefsEditor.putString("walletLimit",walletLimit).commit();;
    }

    //*****************************DOB*******************************************************
    public String getUserDOB() {
        // The key text is DAB. Stored values are found only under that exact text, so renaming it
        // would lose existing values.
        return sharedpreferences.getString("DAB", "");
    }

    public void setUserDOB(String userDOB) {
        prefsEditor.putString("DAB",userDOB).commit();;
    }

    //*****************************Gender*******************************************************
    public String getUserGender() {
        // Defaults to the string "1" when nothing is stored.
        return sharedpreferences.getString("Gender", "1");
    }

    public void setUserGender(String userGender) {
        prefsEditor.putString("Gender",userGender).commit();;
    }

    //*****************************FriendsCount*******************************************************
    public String getUserFriendsCount() {
        // FriendsCount is stored as a string here, apart from the int stored under friendCounts
        // below, and the two keys never update each other.
        return sharedpreferences.getString("FriendsCount", "");
    }

    public void setUserFriendsCount(String userFriendsCount) {
        prefsEditor.putString("FriendsCount",userFriendsCount).commit();;
    }

    //*****************************GcmRegistrationId*******************************************************
    public String getUserFcmRefeshToken() {
        // Uses the key GcmRegistrationId and returns null until a value is set.
        return sharedpreferences.getString("GcmRegistrationId", null);
    }

    public void setUserFcmRefeshToken(String regGcmRefreshToken) {
        prefsEditor.putString("GcmRegistrationId", regGcmRefreshToken).commit();;
    }

    //*******************************Price in DB*****************************************
    public String getPrice(){
        return sharedpreferences.getString("Price","");
    }

    public void setPrice(String price){
        prefsEditor.putString("Price",price).commit();;
    }

    //*******************************Near By Player Show Time in DB*****************************************
    public String getNearByPlayerShowTime(){
        // Among this class's methods, only setStringData with this key can store the value read
        // here, so until then the result is null.
        return sharedpreferences.getString("NearByPlayerTime",null);
    }


    //********************************* Update Mandatory Flag in DB *********************************
    public String isUpdateMandatory(){
        // Despite the is prefix, this returns a string that defaults to "0", so callers compare
        // text rather than a boolean.
        return sharedpreferences.getString("isUpdateMandatory","0");
    }

    public void setUpdateMandatory(String isMandatory){
        prefsEditor.putString("isUpdateMandatory",isMandatory).commit();;
    }

    //********************************* Update Version in DB *********************************
    public String getUpdateVersion(){
        // Null until a version is stored. getDismissUpdateVersion defaults to an empty string
        // instead, so the two absent cases differ.
        return sharedpreferences.getString("UpdateVersion",null);
    }

    public void setUpdateVersion(String version){
        prefsEditor.putString("UpdateVersion",version).commit();;
    }

    //********************************* Update Dismiss Version in DB *********************************
    public String getDismissUpdateVersion(){
        return sharedpreferences.getString("DismissUpdateVersion","");
    }

    public void setUpdateVersionDismiss(String isDismissVersion){
        prefsEditor.putString("DismissUpdateVersion",isDismissVersion).commit();;
    }

    //********************************* Friends Counts in DB *****************************************
    public int getFriendCounts() {
        // Int getters in this class default to 0, except getRatingReview and getIntData, which
        // default to 1. Reading a key that holds a non-int value throws ClassCastException.
        return sharedpreferences.getInt("friendCounts", 0);
    }

    public void setFriendCounts(int friendCounts) {
        prefsEditor.putInt("friendCounts", friendCounts).commit();;
    }

    //********************************* Event Counts in DB *****************************************
    public int getEventCounts() {
        return sharedpreferences.getInt("eventCounts", 0);
    }

    public void setEventCounts(int pendingRequests) {
        prefsEditor.putInt("eventCounts", pendingRequests).commit();;
    }

    //********************************* Pending Requests in DB ****************************************
    public int getPendingRequests(){
        return sharedpreferences.getInt("pendingRequests",0);
    }

    public void setPendingRequests(int pendingRequests){
        prefsEditor.putInt("pendingRequests",pendingRequests).commit();;
    }

    //********************************* Pending Event Requests in DB ****************************************
    public int getPendingEventRequests(){
        return sharedpreferences.getInt("pendingEventRequests",0);
    }

    public void setPendingEventRequests(int pendingRequests){
        prefsEditor.putInt("pendingEventRequests",pendingRequests).commit();;
    }

    //********************************* Upcoming Games Count in DB *****************************************
    public int getUpcomingGames(){
        return sharedpreferences.getInt("upcomingGames",0);
    }

    public void setUpcomingGames(int upcomingGames){
        prefsEditor.putInt("upcomingGames",upcomingGames).commit();;
    }

    //********************************* Pending Event Invites Count in DB *****************************************
    public int getPendingEventInvites(){
        return sharedpreferences.getInt("pendingEventInvites",0);
    }

    public void setPendingEventInvites(int pendingEventInvites){
        prefsEditor.putInt("pendingEventInvites",pendingEventInvites).commit();;
    }

    //********************************* Rating review Counts in DB ***************************************
    public int getRatingReview(){
        // Starts at 1, not 0, when no value has been stored.
        return sharedpreferences.getInt("rating_review",1);
    }

    public void setRatingReview(int ratingReview){
        prefsEditor.putInt("rating_review",ratingReview).commit();;
    }

    //********************************* Update Login Counts in DB ***************************************
    public int getUpdateLoginCount(){
        return sharedpreferences.getInt("LoginCount",0);
    }

    public void setUpdateLoginCount(int loginCount){
        // Stores the count exactly as given, so any increment is a read-modify-write in the
        // caller: for example, getUpdateLoginCount returns 2, then the caller passes 3.
        prefsEditor.putInt("LoginCount",loginCount).commit();;
    }

    //********************************* booking rating status ***************************************
    public boolean getBookRatingStatus(){
        // Boolean getters here default to false, except isAutoStartActivated and the three
        // visibility getters, which default to true.
        return sharedpreferences.getBoolean("book_rating",false);
    }

    public void setBookRatingStatus(boolean isBookRating){
        prefsEditor.putBoolean("book_rating",isBookRating).commit();;
    }


    //********************************* booking rate counts in DB ***************************************
    public int getBookRateCount(){
        return sharedpreferences.getInt("BookingCount",0);
    }

    public void setBookRateCount(int bookingCount){
        prefsEditor.putInt("BookingCount",bookingCount).commit();;
    }

    //********************************* Update Show in App Version in DB ***************************************
    public void setUpdateVisibility(Boolean isFirst){
        // Takes a boxed Boolean. Passing null throws NullPointerException when the value is
        // unboxed for putBoolean, and the same holds for every Boolean setter below.
        prefsEditor.putBoolean("Update",isFirst).commit();;
    }

    //********************************* alert close Version in DB ***************************************
    public void setShowUpdateAlert(Boolean isClose){
        prefsEditor.putBoolean("UpdateAlertClose",isClose).commit();;
    }


    //********************************* AutoStart Flag in DB ***************************************
    public Boolean isAutoStartActivated(){
        // Returns a boxed Boolean that stays true until false is stored.
        return sharedpreferences.getBoolean("isAutoStartActivated",true);
    }

    public void setAutoStartActivated(Boolean isAutoStartActivated){
        prefsEditor.putBoolean("isAutoStartActivated",isAutoStartActivated).commit();;
    }

    //********************************* ChatWt Flag in DB ***************************************
    public Boolean getChatWtVisibility(){
        return sharedpreferences.getBoolean("isVisibleChat",true);
    }

    public void setChatWtVisibility(Boolean isVisibleChatWt){
        prefsEditor.putBoolean("isVisibleChat",isVisibleChatWt).commit();
    }

    //********************************* Book Discount Flag in DB ***************************************
    public Boolean getBookDiscountVisibility(){
        // Reads the key isVisibleHome with a default of true. setBookDiscountVisibility writes the
        // same key.
        return sharedpreferences.getBoolean("isVisibleHome",true);
    }

    public void setBookDiscountVisibility(Boolean isVisibleBookDiscount){
        prefsEditor.putBoolean("isVisibleHome",isVisibleBookDiscount).commit();;
    }

    //********************************* SignUp Flag in DB ****************************************
    public Boolean getIsSignUp(){
        return sharedpreferences.getBoolean("isSignUp",false);
    }

    public void setIsSignUp(Boolean isSignUp){
        prefsEditor.putBoolean("isSignUp",isSignUp).commit();;
    }

    //***************************** Is Sport Added ***************************************
    public Boolean isSportAdded() {
        return sharedpreferences.getBoolean("isSportAdded", false);
    }

    public void setSportAdded(Boolean exit) {
        prefsEditor.putBoolean("isSportAdded", exit).commit();
    }

    //********************************* Event Flag in DB ***************************************
    public void setEventWtVisibility(Boolean isVisibleEvent){
        // Writes isVisibleEvent. The value can be read back through
        // getBooleanData("isVisibleEvent"), which returns false while nothing is stored.
        prefsEditor.putBoolean("isVisibleEvent",isVisibleEvent).commit();;
    }

    //********************************* Group Tutorial Flag in DB ***************************************
    public Boolean isGroupTutorialShown(){
        return sharedpreferences.getBoolean("isGroupTutorialShown",false);
    }

    public void setGroupTutorialShown(Boolean isGroupTutorialShown){
        prefsEditor.putBoolean("isGroupTutorialShown",isGroupTutorialShown).commit();;
    }

    //********************************* Alert Flag in DB ***************************************
    public Boolean getNotiAlertVisibility(){
        return sharedpreferences.getBoolean("isVisibleAlert",true);
    }

    public void setNotiAlertVisibility(Boolean isVisibleAlert){
        prefsEditor.putBoolean("isVisibleAlert",isVisibleAlert).commit();;
    }

    public void deleteSharedPref() {
        // clear removes every key in the file, including the user id, the auth token and the
        // payment entries, and commit applies this synchronously. clearSharedPrefs does the same
        // through apply.
        prefsEditor.clear().commit();;
    }

    //********************************* State in DB ***************************************
    public String getState() {
        return sharedpreferences.getString("State", "");
    }

    public void setState(String state) {
        prefsEditor.putString("State",state).commit();;
    }

    //********************************* Location in DB ***************************************
    public String getLocation() {
        // Null when absent, while getState above defaults to an empty string.
        return sharedpreferences.getString("location", null);
    }

    public void setLocation(String location) {
        prefsEditor.putString("location", location).commit();;
    }

    //********************************* ReferalCode in DB ***************************************
    public String getReferalCode() {
        return sharedpreferences.getString("ReferCode", "");
    }

    public void setReferalCode(String referCode) {
        prefsEditor.putString("ReferCode",referCode).commit();;
    }

    public String getReferralOfferType() {
        // ReferCode and OfferType are distinct from the refer_data and offer_type keys above.
        // getUserOfferType and getReferralOfferType read different entries with different
        // defaults: "1" versus empty.
        return sharedpreferences.getString("OfferType", "");
    }

    public void setReferralOfferType(String giftType) {
        prefsEditor.putString("OfferType",giftType).commit();;
    }

    //********************************* Referral in DB ***************************************
    public String getUserRefferalId() {
        return sharedpreferences.getString("UserReferalId", "");
    }

    public void setUserRefferalId(String userRereferalId) {
        prefsEditor.putString("UserReferalId",userRereferalId).commit();;
    }

    //********************************* Referral in DB ***************************************
    public String getUserRefferalUrl() {
        return sharedpreferences.getString("UserReferalUrl", "");
    }

    public void setUserRefferalUrl(String userRereferalUrl) {
        prefsEditor.putString("UserReferalUrl",userRereferalUrl).commit();;
    }

    //********************************* Search Contents in DB ***************************************
    public String getSearchContent() {
        return sharedpreferences.getString("searchContent", null);
    }

    public void setSearchContent(String searchContent) {
        prefsEditor.putString("searchContent",searchContent).commit();;
    }

    //********************************* Paytm Wallet Id in DB ***************************************
    public String getPaytmWalletId() {
        // Every Paytm entry defaults to null, so a null from any of them means that part was never
        // stored or has been cleared.
        return sharedpreferences.getString("paytm_wallet_id", null);
    }

    public void setPaytmWalletId(String paytmWalletId) {
        prefsEditor.putString("paytm_wallet_id",paytmWalletId).commit();;
    }

    //********************************* Paytm Access Token in DB ***************************************
    public String getPaytmAccessToken() {
        // Stored under the bare key accessToken, without the paytm_ prefix used by its neighbours.
        return sharedpreferences.getString("accessToken", null);
    }

    public void setPaytmAccessToken(String paytmAccessToken) {
        prefsEditor.putString("accessToken",paytmAccessToken).commit();;
    }

    //********************************* Paytm Mobile in DB ***************************************
    public String getPaytmMobile() {
        return sharedpreferences.getString("paytm_mobile", null);
    }

    public void setPaytmMobile(String paytmMobile) {
        prefsEditor.putString("paytm_mobile",paytmMobile).commit();;
    }

    //********************************* Paytm Email in DB ***************************************
    public String getPaytmEmail() {
        return sharedpreferences.getString("paytm_email", null);
    }

    public void setPaytmEmail(String paytmEmail) {
        prefsEditor.putString("paytm_email",paytmEmail).commit();;
    }

    //********************************* Paytm Wallet Expire Time in DB ***************************************
    public String getPaytmWalletExpireTime() {
        // The expiry is kept as a string, and comparing it with the current time is left to
        // callers.
        return sharedpreferences.getString("wallet_expire_time", null);
    }

    public void setPaytmWalletExpireTime(String walletExpireTime) {
        prefsEditor.putString("wallet_expire_time",walletExpireTime).commit();;
    }

    public void setStringData(String key, String Data) {
        // Builds a fresh editor instead of using the shared one. apply updates the in-memory map
        // at once and writes to disk later, so a read right after this call already sees the
        // value.
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(key, Data);
        editor.apply();
    }

    public String getStringData(String Key) {
        // Defaults to an empty string, not null. A key written by a named setter can be read here:
        // for example, getStringData("user_name") returns what setUserName stored.
        return sharedpreferences.getString(Key, "");
    }

    /**
     * Putting an int under a key that a string getter reads makes that getter throw
     * ClassCastException, because each stored value keeps its type.
     */
    public void setIntData(String key, int Data) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt(key, Data);
        editor.apply();
    }

    public int getIntData(String Key) {
        // Defaults to 1, not 0: getIntData("x") returns 1 before anything is stored and 5 after
        // setIntData("x", 5).
        return sharedpreferences.getInt(Key, 1);
    }

    public void setBooleanData(String key, boolean Data) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean(key, Data);
        editor.apply();
    }

    public Boolean getBooleanData(String Key) {
        // Defaults to false and returns the value boxed.
        return sharedpreferences.getBoolean(Key, false);
    }

    public void removeData(String key) {
        // Removes only the given key, so the next getter call returns that getter's own default.
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.remove(key);
        editor.apply();
    }

    public void clearSharedPrefs() {
        // Same effect as deleteSharedPref, but apply returns before the file is written, while
        // every key is gone from memory at once.
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.clear();
        editor.apply();

    }
}
