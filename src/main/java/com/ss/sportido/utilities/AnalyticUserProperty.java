/*
 * Pushes the current user's identity and profile to Firebase, AppsFlyer and CleverTap. The
 * Firebase and AppsFlyer methods take the identity as arguments. The CleverTap method reads
 * everything itself from UserPreferences and from the shared sport list in DataConstants, then
 * sends the profile followed by the last stored location. Unlike AddAnalytics, none of these
 * methods catches exceptions, so any failure reaches the caller.
 */
package com.ss.sportido.utilities;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.appsflyer.AppsFlyerLib;
import com.ss.sportido.baseClasses.SportIdoApplication;
import com.ss.sportido.constants.AppConstants;
import com.ss.sportido.constants.DataConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.SportModel;

import java.util.ArrayList;
import java.util.HashMap;

public class AnalyticUserProperty {

	/**
	 * @param event,
	 *            uniqueID
	 *            */
	public static void addFireBaseEvent(String event, String uniqueID) {

		// Logs the event with a single parameter: the unique ID under the key
		// AppConstants.USER_UNIQUE_ID.
		Bundle bundle = new Bundle();
		bundle.putString(AppConstants.USER_UNIQUE_ID, uniqueID);
		SportIdoApplication.mFireBaseAnalytics.logEvent(event, bundle);
	}

	/**
	 * To store User information like email-id, unique-uniqueID, username
	 *
	 * @param Email,
	 *            uniqueID, name-User Name
	 *            */
	public static void addFireBaseUserProperty(String Email, String uniqueID,
											   String name) {

		// Log user Properties
		SportIdoApplication.mFireBaseAnalytics.setUserProperty(
				"UserEmail", Email);
		SportIdoApplication.mFireBaseAnalytics.setUserProperty(
				"UserId", uniqueID);
		SportIdoApplication.mFireBaseAnalytics.setUserProperty(
				"UserName", name);

	}

	/**
	 * To store User information like email-id, unique-uniqueID, username
	 *
	 * @param Email,
	 *            uniqueID, name-User Name
	 *            */
	public static void addAppsFlyerUserProperty(String Email, String uniqueID,
												String name) {

		HashMap<String, Object> eventValue = new HashMap<>();
		eventValue.put("User Id", uniqueID);
		eventValue.put("User Name", name);
		eventValue.put("User Email", Email);

		// Sets the AppsFlyer customer user ID and email, and attaches the same three fields as
		// additional data.
		AppsFlyerLib.getInstance().setCustomerUserId(uniqueID);
		AppsFlyerLib.getInstance().setUserEmails(Email);
		AppsFlyerLib.getInstance().setAdditionalData(eventValue);
	}

	/**
	 * To store User information like email-id, uniqueID, username
	 * in the CleverTap profile
	 *
	 * @param context
	 *            Context
	 */
	public static void addCleverTapUserProperty(Context context) {

		UserPreferences mPreferences = new UserPreferences(context);

		HashMap<String, Object> properties = new HashMap<>();
		properties.put("Name", mPreferences.getUserName());
		properties.put("Identity", mPreferences.getUserId());
		properties.put("Email", mPreferences.getUserEmail());
		// The +91 prefix is added unconditionally, so an empty stored number still yields "+91".
		properties.put("Phone", "+91" + mPreferences.getUserMobile());
		properties.put(
				"Photo",
				ImageUrl.getProfilePic(mPreferences.getUserFbId(),
						mPreferences.getUserDpImage()));

		properties.put("User Id", mPreferences.getUserId());
		properties.put("Fb Id", mPreferences.getUserFbId());
		properties.put("Locality", mPreferences.getSelectedLocationName());
		properties.put("Lat", mPreferences.getLastLatitude());
		properties.put("Long", mPreferences.getLastLongitude());
		properties
				.put("First Name",
						Utilities.getUserFirstName(mPreferences.getUserName()));

		properties.put("DOB", mPreferences.getUserDOB());
		// The sports value is one string built from DataConstants.mysportList, so that list must
		// be non-null when this runs.
		properties.put("Sports", getAddedSport(DataConstants.mysportList));
		properties.put("Friends Count", mPreferences.getFriendCounts());


		// A missing balance is sent as an empty string rather than left out of the profile.
		if (mPreferences.getUserWalletBalance() != null)
			properties.put("wallet_balance", mPreferences.getUserWalletBalance());
		else
			properties.put("wallet_balance", "");

		// Age is computed only when a DOB is stored, as the year difference between the DOB and
		// today's date from Utilities.
		if (!mPreferences.getUserDOB().isEmpty())
			properties.put("User Age", Utilities.getDateDifferenceYear(
					mPreferences.getUserDOB(), Utilities.getTodayDate()));

		// All three message channels are set to true on every push, whatever was stored before.
		properties.put("MSG-email", true);
		properties.put("MSG-push", true);
		properties.put("MSG-sms", true);

		SportIdoApplication.cleverTap.profile.push(properties);

		// The location is sent after the profile push; if a stored coordinate is not numeric,
		// parseDouble throws, so the profile is updated but the location is not.
		Location location = new Location("gps");

		double lat, lng;
		lat = Double.parseDouble(mPreferences.getLastLatitude());
		lng = Double.parseDouble(mPreferences.getLastLongitude());
		location.setLatitude(lat);
		location.setLongitude(lng);
		SportIdoApplication.cleverTap.updateLocation(location);
	}

	/**
	 * Joins each sport as "id-name" with " | " between entries; ids 1 and 4 named Football and
	 * Tennis give "1-Football | 4-Tennis", and an empty list gives an empty string.
	 */
	private static String getAddedSport(ArrayList<SportModel> mysportList) {

		StringBuilder name = new StringBuilder();
		for (SportModel model : mysportList) {
			// Only the first entry starts without a separator; every later entry is prefixed with
			// " | ".
			if (name.length() == 0)
				name = new StringBuilder(model.getSport_id() + "-"
						+ model.getSport_Name());
			else
				name.append(" | ").append(model.getSport_id()).append("-")
						.append(model.getSport_Name());
		}

		return name.toString();
	}
}
