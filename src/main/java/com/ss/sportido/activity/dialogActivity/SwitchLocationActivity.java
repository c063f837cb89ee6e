/*
 * Shows a two-button dialog-styled activity with the caller's title and message, and reports the
 * user's choice to the caller through the result intent before closing. onCreate applies the
 * dialog theme, drops the title bar and inflates the layout. initElements then binds the views,
 * fills in the text and makes the activity itself the click listener of both buttons.
 */
package com.ss.sportido.activity.dialogActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ss.sportido.R;

/**
 * Asks whether to switch to a newly detected location. The caller passes "Type", "Message_title"
 * and "Message" (the detected address). Both buttons return result code 1; "Result" is "Ok" for
 * switch and "Cancel" for cancel.
 */
public class SwitchLocationActivity extends Activity implements View.OnClickListener {

    private TextView title_tv;
    private TextView message_tv;
    private TextView cancel_tv;
    private TextView switch_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.DialogCancelableOutsideTheme);
        // requestWindowFeature has to run before setContentView, because Android throws once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_switch_location);
        initElements();
    }

    private void initElements() {
        title_tv = (TextView) findViewById(R.id.title_tv);
        message_tv = (TextView) findViewById(R.id.message_tv);
        cancel_tv = (TextView) findViewById(R.id.cancel_txt);
        switch_tv = (TextView) findViewById(R.id.switch_txt);

        title_tv.setText(getIntent().getStringExtra("Message_title"));
        message_tv.setText(getIntent().getStringExtra("Message"));

        cancel_tv.setOnClickListener(this);
        switch_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // Only the two buttons use this listener, so any click that is not on switch_tv is the
        // cancel button and reports Cancel. Leaving by the back key instead gives the platform's
        // default cancelled result with no data.
        if (v.getId() == switch_tv.getId()) {
            intent.putExtra("Result", "Ok");
        } else {
            intent.putExtra("Result", "Cancel");
        }
        setResult(1, intent);
        finish();
    }
}
