/*
 * Callback for handing over a chosen contact's name and phone number.
 */
package com.ss.sportido.activity.profile.contact;

public interface OnContactSelection {
 void onContactSelect(String selectedName,String selectedNumber);

}
