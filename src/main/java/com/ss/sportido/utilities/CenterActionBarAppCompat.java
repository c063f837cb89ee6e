/*
 * Configures an AppCompat ActionBar with a custom back-arrow drawable and an inflated custom title
 * view, then applies Utilities.ChangeStatusBar. There are two variants: one centers the
 * custom_action_bar layout with the standard arrow, and the other aligns custom_action_bar_v3 to
 * the start edge with the black arrow. Any exception, such as a null action bar, is printed, and
 * the bar is left partly configured.
 */
package com.ss.sportido.utilities;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import com.ss.sportido.R;

public class CenterActionBarAppCompat {

    public static void setActionBarInCenter(Activity context, ActionBar actionBar) {
        try {
            actionBar.setHomeAsUpIndicator(ContextCompat.getDrawable(context,R.drawable.ic_back_arrow_action_bar_v3));
            // Replacing all display bits hides the default title; DISPLAY_HOME_AS_UP is what makes
            // the indicator set above visible.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP);


            actionBar.setCustomView(LayoutInflater.from(context).inflate(R.layout.custom_action_bar, null),
                    new ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            Utilities.ChangeStatusBar(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void setNewActionBarInCenter(Activity context, ActionBar actionBar) {
        try {
            actionBar.setHomeAsUpIndicator(ContextCompat.getDrawable(context,R.drawable.ic_black_back_arrow_action_bar_v3));
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP);

            // Gravity.START places this layout at the leading edge instead of the center.
            actionBar.setCustomView(LayoutInflater.from(context).inflate(R.layout.custom_action_bar_v3, null),
                    new ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));

            Utilities.ChangeStatusBar(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
