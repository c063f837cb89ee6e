/*
 * Runs as a small dialog-styled screen that asks the user for one value, or for a delete
 * confirmation, with the mode chosen by the "Setting Type" string extra. onCreate applies the
 * dialog theme before setContentView and binds views and listeners in initElements. Only after
 * that does manageUiOfDialog adjust titles, hints, input types and visibility. onClick turns the
 * user's choice into a result: either the typed text under the "Setting Type" key, or a "Delete"
 * extra of "No" or "Delete", each with result code 1. The cancel text closes the screen without
 * setting any result.
 */
package com.ss.sportido.activity.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ss.sportido.R;
import com.ss.sportido.utilities.Utilities;

public class SettingDialogActivity extends Activity implements View.OnClickListener {

    private EditText user_details;
    String conversation_id;
    private TextView editText_label;
    private Button cancel_btn, delete_btn;
    private TextView save_tv, cancel_tv;
    private LinearLayout action_option_ll;
    private TextView title_tv, msgDeleteTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme and the no-title feature are set before setContentView, because window
        // features must be requested before content is added.
        setTheme(R.style.DialogCancelableTheme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_setting_dialog);

        initElements();
        manageUiOfDialog();
    }

    /**
     * Compares the mode string, ignoring case, against each known mode in turn. The extra must be
     * present: getStringExtra returns null when it is missing, and the first comparison would then
     * throw. A mode that matches none of the branches leaves the layout's defaults.
     */
    private void manageUiOfDialog() {
        Intent intent = getIntent();
        if (intent.getStringExtra("Setting Type").equalsIgnoreCase("Name")) {


            title_tv.setText("Enter your name");
            user_details.setHint("Name");
            user_details.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        } else if (intent.getStringExtra("Setting Type").equalsIgnoreCase("Mobile")) {
            title_tv.setText("Enter your mobile");
            user_details.setHint("Mobile number");
            user_details.setInputType(InputType.TYPE_CLASS_NUMBER);
            // The numeric keyboard and the 10-character cap limit the entry but do not force
            // exactly 10 digits, since the save handler only rejects a blank field.
            Utilities.setEditTextMaxLength(user_details, 10);


        } else if (intent.getStringExtra("Setting Type").equalsIgnoreCase("REFER_EARN_MOBILE_POPUP")) {
            title_tv.setText("Enter mobile number");
                editText_label.setText("Please enter your mobile number for your Paytm reward:");
                editText_label.setVisibility(View.VISIBLE);
            user_details.setHint("Mobile number");
            user_details.setInputType(InputType.TYPE_CLASS_NUMBER);
            Utilities.setEditTextMaxLength(user_details, 10);


        } else if (intent.getStringExtra("Setting Type").equalsIgnoreCase("EventJoinMobile")) {
            title_tv.setText("Enter your mobile no.");
            user_details.setHint("Mobile number");
            user_details.setInputType(InputType.TYPE_CLASS_NUMBER);
            Utilities.setEditTextMaxLength(user_details, 10);
            save_tv.setText("Submit");

        } else if (intent.getStringExtra("Setting Type").equalsIgnoreCase("AskReferralCode")) {

            title_tv.setText("Enter Referral Code");
            user_details.setHint("Referral code");
            user_details.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
            save_tv.setText("Proceed");
            // Referral codes are typed in capitals and capped at 30 characters.
            Utilities.setEditTextMaxLength(user_details, 30);
        } else if (intent.getStringExtra("Setting Type").equalsIgnoreCase("City")) {
            title_tv.setText("Enter your city");
            user_details.setHint("City");
            user_details.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);
        } else if (intent.getStringExtra("Setting Type").equalsIgnoreCase("Location_name")) {
            title_tv.setText("Your Location");
            user_details.setHint("Name your location");
            user_details.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);
            save_tv.setText("Proceed");
        } else if (intent.getStringExtra("Setting Type").equalsIgnoreCase("Delete")) {

            title_tv.setText("Delete Message!");
            msgDeleteTxt.setVisibility(View.VISIBLE);
            action_option_ll.setVisibility(View.VISIBLE);
            user_details.setVisibility(View.GONE);
            save_tv.setVisibility(View.GONE);
            conversation_id = intent.getStringExtra("conversation-id");
        }
    }

    private void initElements() {

        user_details = (EditText) findViewById(R.id.user_detail_editText);
        editText_label = (TextView) findViewById(R.id.editText_label);
        title_tv = (TextView) findViewById(R.id.sportName_tv);

        save_tv = (TextView) findViewById(R.id.save_tv);
        cancel_tv = (TextView) findViewById(R.id.cancel_tv);
        msgDeleteTxt = (TextView) findViewById(R.id.message_tv);

        action_option_ll = (LinearLayout) findViewById(R.id.actionOption_ly);

        cancel_btn = (Button) findViewById(R.id.cancel_txt);
        delete_btn = (Button) findViewById(R.id.switch_txt);


        save_tv.setOnClickListener(this);

        cancel_btn.setOnClickListener(this);
        delete_btn.setOnClickListener(this);
        cancel_tv.setOnClickListener(this);
    }


    private String getEnterValue() {
        return user_details.getText().toString();
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before every action, since most of them finish the screen.
        Utilities.hide_keyboard(this);

        if (v.getId() == save_tv.getId()) {
            // Whitespace-only input counts as empty: "   " shows the toast and keeps the dialog
            // open.
            if (getEnterValue().trim().isEmpty()) {
                Toast.makeText(getApplicationContext(), "Field Can not be empty!", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent();
                // The value goes back under the same "Setting Type" key that chose the mode,
                // trimmed, so " 9876543210 " arrives as "9876543210".
                intent.putExtra("Setting Type", getEnterValue().trim());
                // return the entered value with result code 1
                setResult(1, intent);
                finish();
            }

        } else if (v.getId() == cancel_btn.getId()) {
            Intent intent = new Intent();
            // Both delete-mode buttons return result code 1, so the caller can tell them apart
            // only by the "Delete" extra, "No" or "Delete".
            intent.putExtra("Delete", "No");
            setResult(1, intent);
            finish();
        } else if (v.getId() == cancel_tv.getId()) {
            // Finishing without setResult leaves the default cancelled result code and no data
            // intent.
            finish();
        } else if (v.getId() == delete_btn.getId()) {
            Intent intent = new Intent();
            intent.putExtra("Delete", "Delete");
            setResult(1, intent);
            finish();
        }


    }
}
