/*
 * Sends one named event to several analytics SDKs and tags it with the signed-in user's identity
 * read from UserPreferences. Both overloads read the same stored user fields but build a separate
 * payload for each service, because each SDK takes its own container type and key names; for
 * example, the user ID is "Sportido_Id" for AppsFlyer but "User Id" for Firebase. The String
 * overload also sends to the Facebook logger and attaches the detail text, while the map overload
 * merges the caller's parameters instead. A failure while filling a payload is printed, and the
 * event is still sent with whatever was filled.
 */
package com.ss.sportido.utilities;

import android.content.Context;
import android.os.Bundle;

import com.appsflyer.AppsFlyerLib;
import com.ss.sportido.baseClasses.SportIdoApplication;
import com.ss.sportido.constants.UserPreferences;

import java.util.HashMap;

public class AddAnalytics {

	/**
	 * The detail text goes under "Id Details" for AppsFlyer and Firebase and under "Event Details"
	 * for CleverTap; the Facebook bundle carries identity only.
	 */
	public static void addFireBaseAppsFlyerEvent(Context context,
			String eventName, String eventDetails) {

		// The outer catch means an exception from one SDK call skips every service after it, in
		// this order: AppsFlyer, Firebase, Facebook, CleverTap.
		try {
			UserPreferences mPreferences = new UserPreferences(context);

			HashMap<String, Object> eventValue = new HashMap<>();
			// Each payload has its own try, so a failing preference read only cuts that payload
			// short; keys put before the failure are still sent.
			try {
				eventValue.put("Sportido_Id", mPreferences.getUserId());
				eventValue.put("Name", mPreferences.getUserName());
				eventValue.put("Email", mPreferences.getUserEmail());
				eventValue.put("Fb_Id", mPreferences.getUserFbId());
				eventValue.put("Id Details", eventDetails);
			} catch (Exception e) {
				e.printStackTrace();
			}
			AppsFlyerLib.getInstance().logEvent(context, eventName, eventValue);

			Bundle bundle = new Bundle();

			try {
				bundle.putString("User Id", mPreferences.getUserId());
				bundle.putString("User Name", mPreferences.getUserName());
				bundle.putString("User Email", mPreferences.getUserEmail());
				bundle.putString("Id Details", eventDetails);
			} catch (Exception e) {
				e.printStackTrace();
			}

			SportIdoApplication.mFireBaseAnalytics.logEvent(eventName, bundle);


			Bundle bundle2 = new Bundle();
			try {

				bundle2.putString("User Id", mPreferences.getUserId());
				bundle2.putString("Name", mPreferences.getUserName());
				bundle2.putString("Email", mPreferences.getUserEmail());
			} catch (Exception e) {
				e.printStackTrace();
			}

			SportIdoApplication.mFacebookEventLogger.logEvent(eventName, bundle2);


			HashMap<String, Object> map1 = new HashMap<>();
			try {
				map1.put("Identity", mPreferences.getUserId());
				map1.put("Name", mPreferences.getUserName());
				map1.put("Email", mPreferences.getUserEmail());
				map1.put("Event Details", eventDetails);
			} catch (Exception e) {
				e.printStackTrace();
			}

			SportIdoApplication.cleverTap.pushEvent(eventName, map1);


		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Send events analytics for various analytics service
	 *
	 * @param eventName
	 * @param params
	 *            A map of key / value pairs with event specific
	 *            parameters
	 */
	public static void addFireBaseAppsFlyerEvent(Context context,
			String eventName, HashMap<String, Object> params) {

		try {
			UserPreferences mPreferences = new UserPreferences(context);

			HashMap<String, Object> eventValue = new HashMap<>();
			try {
				eventValue.put("Sportido_Id", mPreferences.getUserId());
				eventValue.put("Name", mPreferences.getUserName());
				eventValue.put("Email", mPreferences.getUserEmail());
				eventValue.put("Fb_Id", mPreferences.getUserFbId());
				// Caller params are merged last, so a param key equal to an identity key overrides
				// it; a null params makes putAll throw, leaving identity fields only.
				eventValue.putAll(params);
			} catch (Exception e) {
				e.printStackTrace();
			}
			AppsFlyerLib.getInstance().logEvent(context, eventName, eventValue);

			// Firebase receives identity only here; the caller's params are not copied into this
			// bundle.
			Bundle bundle = new Bundle();
			try {
				bundle.putString("User Id", mPreferences.getUserId());
				bundle.putString("User Name", mPreferences.getUserName());
				bundle.putString("User Email", mPreferences.getUserEmail());
			} catch (Exception e) {
				e.printStackTrace();
			}

			SportIdoApplication.mFireBaseAnalytics.logEvent(eventName, bundle);

			// CleverTap
			HashMap<String, Object> map = new HashMap<>();

			try {
				map.put("Sportido_Id", mPreferences.getUserId());
				map.put("Name", mPreferences.getUserName());
				map.put("Email", mPreferences.getUserEmail());
				map.put("Fb_Id", mPreferences.getUserFbId());
				map.putAll(params);
			} catch (Exception e) {
				e.printStackTrace();
			}
			SportIdoApplication.cleverTap.pushEvent(eventName, map);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
