/*
 * Prompts the user to refer friends. "Refer now" opens ReferInviteActivity and logs an analytics
 * event, while "maybe later" just closes. The dialog slides up on opening and slides down when
 * closed with the back key.
 */
package com.ss.sportido.activity.dialogActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ss.sportido.R;
import com.ss.sportido.activity.share.ReferInviteActivity;
import com.ss.sportido.utilities.AddAnalytics;

/**
 * <h>ReferAndEarnDialogActivity</h>
 * <p>
 * Activity helping user to perform operation on interface events.
 * </p>
 **/

public class ReferAndEarnDialogActivity extends Activity implements View.OnClickListener {
    private TextView mayBeLater, referNow;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_refer_earn_dialog);
        initElements();
        // Called in onCreate after setContentView, so the push-up pair replaces the default
        // opening animation.
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }

    // method to initialise all the UI elements
    private void initElements() {
        // The activity itself is the context for both the invite intent and the analytics call.
        mContext=ReferAndEarnDialogActivity.this;
        mayBeLater = (TextView) findViewById(R.id.may_be_later);
        referNow = (TextView) findViewById(R.id.refer_now);
        mayBeLater.setOnClickListener(this);
        referNow.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Only the back key gets the push-down exit, because both buttons call finish directly.
        overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == mayBeLater.getId()){
            finish();
        } else if(view.getId() == referNow.getId()){
            startActivity(new Intent(mContext, ReferInviteActivity.class));
            // Logged after the invite screen starts. The prompt then finishes, so pressing back on
            // that screen does not return here.
            AddAnalytics.addFireBaseAppsFlyerEvent(mContext,"Clicked_share&earn_lightbox","");
            finish();
        }
    }
}
