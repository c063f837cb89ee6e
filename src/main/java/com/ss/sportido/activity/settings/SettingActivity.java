/*
 * Shows the settings screen: four rows that either open the general settings screen or an external
 * web page, and on close it tells the caller whether general settings were edited. onCreate binds
 * the views in initElements before addListener wires them, so the rows must exist before any
 * listener is set. The outcome from the general settings screen is kept in isEdit and handed back
 * as this screen's result code when it closes through onBackPressed.
 */
package com.ss.sportido.activity.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.ss.sportido.R;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.utilities.CenterActionBarAppCompat;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {


    private static final String TAG = "SettingActivity";
    private RelativeLayout general_setting_rl, term_conditions_rl, privacy_policy_rl, about_us_rl;
    private UserPreferences pref;
    /**
     * Result code returned to the caller: 0 until the general settings screen reports 1 for
     * request 904, and then 1 for the rest of this screen's life.
     */
    private int isEdit = 0;
    private ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initElements();
        addListener();

    }

    private void initElements() {
        actionBar = getSupportActionBar();
        CenterActionBarAppCompat.setActionBarInCenter(this, actionBar);
        // The custom view is read straight after setActionBarInCenter, so this title lookup
        // depends on that call having run first.
        TextView title = (TextView) actionBar.getCustomView().findViewById(R.id.title);
        title.setText("Settings");
        pref = new UserPreferences(getApplicationContext());

        general_setting_rl = (RelativeLayout) findViewById(R.id.general_setting_rl);
        term_conditions_rl = (RelativeLayout) findViewById(R.id.term_conditions_rl);
        privacy_policy_rl = (RelativeLayout) findViewById(R.id.privacy_policy_rl);
        about_us_rl = (RelativeLayout) findViewById(R.id.about_us_rl);

    }




    private void addListener() {
        general_setting_rl.setOnClickListener(this);
        term_conditions_rl.setOnClickListener(this);
        privacy_policy_rl.setOnClickListener(this);
        about_us_rl.setOnClickListener(this);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // setResult also finishes the activity, so the result is set before the slide transition
        // is applied to the closing animation.
        setResult();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == general_setting_rl.getId()) {
            Intent intent = new Intent(getApplicationContext(), GeneralSettingActivity.class);
            // Request code 904 is the one onActivityResult checks when it picks up the edit flag.
            startActivityForResult(intent, 904);
        } else if (v.getId() == term_conditions_rl.getId()) {
            goToSportidoWebLink("https://www.app.example/terms");


        } else if (v.getId() == privacy_policy_rl.getId()) {
            goToSportidoWebLink("https://www.app.example/privacy");

        } else if (v.getId() == about_us_rl.getId()) {
            goToSportidoWebLink("http://app.example/about-us");
        }
    }

    /**
     * Opens the URL in whatever app handles ACTION_VIEW. If no app can be started, for example
     * because no handler is installed, the exception is printed and the screen stays as it is.
     */
    private void goToSportidoWebLink(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 1 for request 904 changes the flag. Any other code, including a
        // cancelled screen, leaves an earlier 1 in place.
        if (requestCode == 904 && resultCode == 1) {
            isEdit = resultCode;
        }
    }

    private void setResult() {
        Intent returnIntent = new Intent();
        setResult(isEdit, returnIntent);
        finish();
    }


}
