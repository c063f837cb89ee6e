/*
 * Asks the user to rate the app. Any rating above 3 or the rate button opens the store listing,
 * while a lower rating just closes. The cancel text acts as the back key, and the suggestion text
 * restarts HomeActivity with a "help" notice type. getLayoutById names the layout, and initUi
 * wires the listeners onto the inherited viewBaseBinding.
 */
package com.ss.sportido.activity.dialogActivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.ss.sportido.R;
import com.ss.sportido.activity.home.HomeActivity;
import com.ss.sportido.baseClasses.BaseActivity;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.databinding.ActivityRateAppBinding;

/**
 * <h>RateAppActivity</h>
 * <p>
 * Activity helping user to perform operation on interface events.
 * </p>
 **/

public class RateAppActivity extends BaseActivity {
    private ActivityRateAppBinding binding;
    private UserPreferences pref;

    /**
     * <p>initialise UI with elements.</p>
     *
     */
    @Override
    protected void initUi() {
        // This cast holds only while getLayoutById returns activity_rate_app, whose generated
        // binding class is ActivityRateAppBinding.
        binding = (ActivityRateAppBinding) viewBaseBinding;
        pref = new UserPreferences(this);
        // Listeners
        binding.tvCancel.setOnClickListener(v -> onBackPressed());
        binding.tvRateNow.setOnClickListener(v -> callForRating());
        binding.tvGiveSuggestion.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("noti_type","help");
            Intent intent=new Intent(this,HomeActivity.class);
            intent.putExtras(bundle);
            // NEW_TASK together with CLEAR_TASK drops the current task, so HomeActivity starts as
            // its only activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        });
        binding.ratingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            // The status is saved on every rating change before the branch, so even a rating of 2
            // is marked.
            pref.setBookRatingStatus(true);
            if (rating>3)
                callForRating();
            else
                finish();
        });

    }

    /**
     * <p>app rating.</p>
     *
     */
    private void callForRating() {
        String pkg = getPackageName();
        try{
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+pkg)));
            finish();
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+pkg)));
            finish();
        }

    }
/**
 * <p>Get layout by id.</p>
 *
 */
    @Override
    protected int getLayoutById() {
        return R.layout.activity_rate_app;
    }

    @Override
    public void onClick(View v) {

    }
}
