/*
 * Puts a centered custom title view into a platform ActionBar with the up arrow shown, then
 * applies Utilities.ChangeStatusBar to the activity; any exception is printed.
 */
package com.ss.sportido.utilities;

import android.app.ActionBar;
import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ss.sportido.R;

public class CenterActionBar {

    public static void setActionBarInCenter(Activity context, ActionBar actionBar) {
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // setDisplayOptions replaces every display bit at once, which hides the default title;
            // HOME_AS_UP is repeated here so the arrow enabled above stays on.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP);

            actionBar.setCustomView(LayoutInflater.from(context).inflate(R.layout.custom_action_bar, null),
                    new ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            Utilities.ChangeStatusBar(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
