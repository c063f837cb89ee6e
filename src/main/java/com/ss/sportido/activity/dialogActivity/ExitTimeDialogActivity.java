/*
 * Shows a title-less informational dialog that only closes, through its close text or the back
 * key.
 */
package com.ss.sportido.activity.dialogActivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ss.sportido.R;

/**
 * <h>ExitTimeDialogActivity</h>
 * <p>
 * Activity helping user to perform operation on interface events.
 * </p>
 **/

public class ExitTimeDialogActivity extends Activity implements View.OnClickListener {
    private TextView close_txt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate but before setContentView, so the layout is inflated with this
        // theme.
        setTheme(R.style.DialogCancelableOutsideTheme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_exit_time_dialog);
        initElements();
    }

    // method to initialise all the components
    private void initElements() {
        close_txt = (TextView) findViewById(R.id.close_txt);
        close_txt.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Ids are compared because the activity itself is the listener, and the close text is the
        // only view it registers.
        if(view.getId() == close_txt.getId()){
            finish();
        }
    }
}
