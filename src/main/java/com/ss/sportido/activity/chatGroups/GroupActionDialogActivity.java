/*
 * Builds the dialog's title, message and button texts from the intent, then answers as soon as
 * either button is pressed. The explicit "Type" values are tested first. Only when none of them
 * matches do the GroupModel's relation and publish type decide the text, in a fixed order.
 */
package com.ss.sportido.activity.chatGroups;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ss.sportido.R;
import com.ss.sportido.constants.AppConstants;

/**
 * Confirmation dialog for a group action. The "Type" extra picks the question:
 * GROUP_ACTION (from the user's relation with the GroupModel group: exit, withdraw, join or ask
 * to join), WITHDRAW_REQUEST_ALERT, RemoveFromGroup (a member, by USER_UNIQUE_ID and USER_NAME)
 * and Success (a join request was sent). The positive button answers RESULT_OK, carrying
 * USER_UNIQUE_ID back for a removal; the other button and back answer RESULT_CANCELED.
 */
public class GroupActionDialogActivity extends Activity implements View.OnClickListener {

    private Button positiveButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.DialogCancelableOutsideTheme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_group_action_dialog);

        TextView title = findViewById(R.id.group_action_title);
        TextView message = findViewById(R.id.group_action_message);
        positiveButton = findViewById(R.id.group_action_positive);
        Button negativeButton = findViewById(R.id.group_action_negative);
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);

        String type = getIntent().getStringExtra("Type");
        GroupModel groupModel = (GroupModel) getIntent().getSerializableExtra("GroupModel");
        // The name comes from the model when one is passed, else from the GROUP_NAME extra; when
        // neither is present the message prints "null".
        String groupName = groupModel != null ? groupModel.getGroup_name() : getIntent().getStringExtra(AppConstants.GROUP_NAME);

        // The type checks ignore case, and a null type matches none of them, so it falls through
        // to the relation checks.
        if ("RemoveFromGroup".equalsIgnoreCase(type)) {
            title.setText("Remove member");
            message.setText(String.format("Remove %s from %s?", getIntent().getStringExtra(AppConstants.USER_NAME), groupName));
            positiveButton.setText("Remove");
        } else if ("WITHDRAW_REQUEST_ALERT".equalsIgnoreCase(type)) {
            title.setText("Cancel Request");
            message.setText(String.format("Would you like to withdraw your request to join %s?", groupName));
            positiveButton.setText("Withdraw");
        } else if ("Success".equalsIgnoreCase(type)) {
            title.setText("Request Sent");
            message.setText(String.format("The admin of %s will review your request to join.", groupName));
            positiveButton.setText("Ok");
            // After a sent request there is only one answer, so the other button is hidden and Ok
            // returns RESULT_OK.
            negativeButton.setVisibility(View.GONE);
        } else if (groupModel != null && "1".equalsIgnoreCase(groupModel.getRelation())) {
            title.setText("Exit Group");
            message.setText(String.format("Do you want to exit %s?", groupName));
            positiveButton.setText("Exit");
        } else if (groupModel != null && "3".equalsIgnoreCase(groupModel.getRelation())) {
            title.setText("Request Pending");
            message.setText(String.format("Your request to join %s is waiting for the admin.", groupName));
            positiveButton.setText("Withdraw Request");
        } else if (groupModel != null && "1".equalsIgnoreCase(groupModel.getPublish_type())) {
            title.setText("Join Group");
            message.setText(String.format("Do you want to join %s?", groupName));
            positiveButton.setText("Join");
        } else {
            // A null model also lands here, so without a model or a known type the dialog asks to
            // send a join request.
            title.setText("Join Request");
            message.setText(String.format("%s is a closed group. Send a request to join?", groupName));
            positiveButton.setText("Send Request");
        }
    }

    @Override
    public void onClick(View v) {
        if (v == positiveButton) {
            Intent result = new Intent();
            // The id is copied back on every positive answer; when the caller passed no id, the
            // extra holds null.
            result.putExtra(AppConstants.USER_UNIQUE_ID, getIntent().getStringExtra(AppConstants.USER_UNIQUE_ID));
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
