/*
 * Dialog-styled activity that asks the user to update the app, in one of two modes set by the
 * "Type" extra: "VERSION_UPDATE" or "VERSION_UPDATE_FOR_BANNER". onCreate applies the theme and
 * layout, initElements binds the views and click handlers, and manageUiofDialog sets the text and
 * images. manageUiofDialog also stores the intent in the field that onClick and onBackPressed
 * read, so it must run before either. The update button opens this package's store listing.
 * Closing in version-update mode records the dismissed version in preferences.
 */
package com.ss.sportido.activity.location;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ss.sportido.R;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.utilities.AddAnalytics;

public class AppUpdateDialogActivity extends Activity implements View.OnClickListener {


    private TextView save_tv;
    private TextView skip_tv;
    private TextView subject_tv;
    private ImageView img_update;
    private ImageView cancelImg;
    private UserPreferences pref;
    /**
     * Set in manageUiofDialog; onClick and onBackPressed read its extras directly.
     */
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both the theme and the no-title feature must be set before setContentView; requesting a
        // window feature after content is added throws.
        setTheme(R.style.DialogCancelableOutsideTheme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_app_update_dialog);
        pref = new UserPreferences(getApplicationContext());


        initElements();

        // Must follow initElements, because it writes into the views bound there.
        manageUiofDialog();
    }

    private void manageUiofDialog() {

        intent = getIntent();
        // The "Type" extra must be present, or equalsIgnoreCase is called on null. In
        // version-update mode, "UPDATE_MANDATORY" must be present as well.
        if (intent.getStringExtra("Type").equalsIgnoreCase("VERSION_UPDATE")) {

            subject_tv.setText(getResources().getString(R.string.update_subject));
            save_tv.setText(getResources().getString(R.string.update_update));

            // A mandatory update ("1") removes the ways to close the dialog, a tap outside it
            // included. onBackPressed also blocks back unless the flag is "0".
            if (intent.getStringExtra("UPDATE_MANDATORY").equalsIgnoreCase("1")) {
                subject_tv.setText(getResources().getString(R.string.update_subject_m));
                img_update.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_update_m));
                cancelImg.setVisibility(View.GONE);
                skip_tv.setVisibility(View.GONE);
                setFinishOnTouchOutside(false);

            } else {
                img_update.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_update));
            }

        } else if (intent.getStringExtra("Type").equalsIgnoreCase("VERSION_UPDATE_FOR_BANNER")) {
            subject_tv.setText(getResources().getString(R.string.update_subject_banner));
            save_tv.setText(getResources().getString(R.string.update_update));
        }

    }

    private void initElements() {
        save_tv = (TextView) findViewById(R.id.ok_btn);
        skip_tv = (TextView) findViewById(R.id.cancel_btn);
        subject_tv = (TextView) findViewById(R.id.confirm_msg_txt);
        img_update = (ImageView) findViewById(R.id.img_update);
        cancelImg = (ImageView) findViewById(R.id.img_close);

        save_tv.setOnClickListener(this);
        skip_tv.setOnClickListener(this);
        cancelImg.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == save_tv.getId()) {

            // Only version-update mode turns off the stored update alert before opening the store;
            // banner mode opens the store without changing that preference.
            if (intent.getStringExtra("Type").equalsIgnoreCase("VERSION_UPDATE")) {

                pref.setShowUpdateAlert(false);
                String appPackageName = getPackageName();
                try {
                    // A market: link needs an installed store app to handle it. If none can,
                    // ActivityNotFoundException is caught and the same listing is opened as a web
                    // page. The dialog itself stays open afterwards.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                AddAnalytics.addFireBaseAppsFlyerEvent(AppUpdateDialogActivity.this, "Appupdate_allowed", "");
            } else if (intent.getStringExtra("Type").equalsIgnoreCase("VERSION_UPDATE_FOR_BANNER")) {

                String appPackageName = getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                AddAnalytics.addFireBaseAppsFlyerEvent(AppUpdateDialogActivity.this, "Appupdate_allowed", "");
            }


        } else if (v.getId() == cancelImg.getId() || v.getId() == skip_tv.getId()) {

            if (intent.getStringExtra("Type").equalsIgnoreCase("VERSION_UPDATE")) {
                // Saves the currently offered update version as the dismissed one, read back from
                // the same preferences.
                pref.setUpdateVersionDismiss(pref.getUpdateVersion());
                AddAnalytics.addFireBaseAppsFlyerEvent(AppUpdateDialogActivity.this, "Appupdate_denied", "");
            }
            finish();
        }
    }


    @Override
    public void onBackPressed() {
        if (intent.getStringExtra("Type").equalsIgnoreCase("VERSION_UPDATE")) {
            if (intent.getStringExtra("UPDATE_MANDATORY").equalsIgnoreCase("0")) {
                super.onBackPressed();
                finish();
            } else {
                //do nothing
            }
        } else {
            super.onBackPressed();
            finish();
        }


    }
}
