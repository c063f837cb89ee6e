/*
 * Displays a reusable alert dialog whose layout and button labels are chosen by the "Type" string
 * extra, with the "Message_title" and "Message" extras supplying the text. onCreate sets the theme
 * and title-less window before inflating the layout, initElements binds views and listeners, and
 * manageUiofDialog then adjusts visibility and labels for the type. Clicks return result code 1
 * with "Result" set to "Cancel" or "Ok", result code 3 for the tappable message of "Age Light
 * Box1", or, for "GO_TO_CHAT_EVENT_ACCEPT", open a group chat instead. "Type" is read again on
 * every click and each branch calls equalsIgnoreCase on it, so it must be a non-null extra.
 */
package com.ss.sportido.activity.dialogActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ss.sportido.R;
import com.ss.sportido.firebasechat.FireChatSignUpActivity;

import org.ixnoto.android.core.users.models.ChatUser;

public class AlertMessageActivity extends Activity implements View.OnClickListener {

  private TextView title_tv;
  private TextView message_tv;
  private TextView cancel_tv;
  private TextView ok_tv;
  private LinearLayout cancel_ll;
  private RelativeLayout rl_faq_alert;
  private RelativeLayout rl_alert;
  private TextView tv_question;
  private TextView tv_answer;
  private ImageView img_close;
  private Context mContext;
  private RelativeLayout shareWithRl;
  private TextView share_with_tv;
  private View horizontal_view;
  private View vertical_view;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The theme and the window feature are applied before setContentView, because the window reads
    // them when content is first added.
    setTheme(R.style.DialogCancelableOutsideTheme);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    mContext = this;
    setContentView(R.layout.activity_alert_message);
    initElements();
    manageUiofDialog();
  }

  private void manageUiofDialog() {
    Intent intent = getIntent();
    // Types are compared without regard to letter case, and any type not listed reaches the final
    // else, which only sets title and message and keeps the layout's default buttons.
    if (intent.getStringExtra("Type").equalsIgnoreCase("FAQ")) {
      // The FAQ type swaps the whole alert block for the question-and-answer block, whose close
      // icon reports "Cancel".
      rl_faq_alert.setVisibility(View.VISIBLE);
      rl_alert.setVisibility(View.GONE);
      tv_question.setText(intent.getStringExtra("Message_title"));
      tv_answer.setText(intent.getStringExtra("Message"));
    } else if (intent.getStringExtra("Type").equalsIgnoreCase("Message_alert")) {
      title_tv.setText(intent.getStringExtra("Message_title"));
      message_tv.setText(intent.getStringExtra("Message"));
      // Hiding the cancel button, its container and the vertical divider leaves a single OK
      // button.
      cancel_tv.setVisibility(View.GONE);
      cancel_ll.setVisibility(View.GONE);
      vertical_view.setVisibility(View.GONE);
    } else if (intent.getStringExtra("Type").equalsIgnoreCase("Location")) {
      title_tv.setText(intent.getStringExtra("Message_title"));
      message_tv.setText(intent.getStringExtra("Message"));
    } else if (intent.getStringExtra("Type").equalsIgnoreCase("Success")) {
      title_tv.setText(intent.getStringExtra("Message_title"));
      message_tv.setText(intent.getStringExtra("Message"));
      cancel_tv.setVisibility(View.GONE);
      cancel_ll.setVisibility(View.GONE);
      vertical_view.setVisibility(View.GONE);
    } else if (intent.getStringExtra("Type").equalsIgnoreCase("Age Light Box1")) {
      // The title is hidden and the message itself becomes the tap target, which onClick answers
      // with result code 3.
      title_tv.setVisibility(View.GONE);
      message_tv.setText(intent.getStringExtra("Message"));
      cancel_tv.setVisibility(View.GONE);
      cancel_ll.setVisibility(View.GONE);
      vertical_view.setVisibility(View.GONE);
      message_tv.setOnClickListener(this);
    } else if (intent.getStringExtra("Type").equalsIgnoreCase("Age Light Box2")) {
      title_tv.setText(intent.getStringExtra("Message_title"));
      message_tv.setText(intent.getStringExtra("Message"));
    } else if (intent.getStringExtra("Type").equalsIgnoreCase("Cancel")) {
      title_tv.setText(intent.getStringExtra("Message_title"));
      message_tv.setText(intent.getStringExtra("Message"));
      // Both buttons stay visible, and only the OK label changes, so "Retry" still returns "Ok".
      ok_tv.setText("Retry");
    } else if (intent.getStringExtra("Type").equalsIgnoreCase("Failure")) {
      title_tv.setText(intent.getStringExtra("Message_title"));
      message_tv.setText(intent.getStringExtra("Message"));
      // The cancel side is removed, leaving one "Refresh" button that returns "Ok".
      cancel_ll.setVisibility(View.GONE);
      vertical_view.setVisibility(View.GONE);
      ok_tv.setText("Refresh");
    }
    else if (intent.getStringExtra("Type").equalsIgnoreCase("GO_TO_CHAT")) {
      title_tv.setText(intent.getStringExtra("Message_title"));
      message_tv.setText(intent.getStringExtra("Message"));
      cancel_ll.setVisibility(View.GONE);
      vertical_view.setVisibility(View.GONE);
      ok_tv.setText("Go to Chat");
    }
    else if (intent.getStringExtra("Type").equalsIgnoreCase("CALL_PLAN_GAME")) {
      title_tv.setText(intent.getStringExtra("Message_title"));
      message_tv.setText(intent.getStringExtra("Message"));
      // Both buttons and dividers are replaced by the share row; an ACTION_TEXT of "Team A" shows
      // Share with 'Team A', and tapping it returns "Ok" like the OK button.
      cancel_ll.setVisibility(View.GONE);
      vertical_view.setVisibility(View.GONE);
      horizontal_view.setVisibility(View.GONE);
      ok_tv.setVisibility(View.GONE);
      shareWithRl.setVisibility(View.VISIBLE);
      share_with_tv.setText("Share with " + "'" + intent.getStringExtra("ACTION_TEXT") + "'");

    }
    else if (intent.getStringExtra("Type").equalsIgnoreCase("GO_TO_CHAT_EVENT_ACCEPT")) {
      title_tv.setText(intent.getStringExtra("Message_title"));
      message_tv.setText(intent.getStringExtra("Message"));
      cancel_ll.setVisibility(View.GONE);
      vertical_view.setVisibility(View.GONE);
      ok_tv.setText("Go to Chat");
    }else if (intent.getStringExtra("Type").equalsIgnoreCase("Question_alert")) {
      // The next four types keep both buttons and only relabel them, here "No" and "Yes", which
      // still map to "Cancel" and "Ok".
      title_tv.setText(intent.getStringExtra("Message_title"));
      message_tv.setText(intent.getStringExtra("Message"));
      cancel_tv.setText("No");
      ok_tv.setText("Yes");
    }
    else if (intent.getStringExtra("Type").equalsIgnoreCase("WITHDRAW_REQUEST")) {
      title_tv.setText(intent.getStringExtra("Message_title"));
      message_tv.setText(intent.getStringExtra("Message"));
      cancel_tv.setText("Cancel");
      ok_tv.setText("Confirm");
    }
    else if (intent.getStringExtra("Type").equalsIgnoreCase("QUESTION_ALERT_BULK_BOOKING")) {
      title_tv.setText(intent.getStringExtra("Message_title"));
      message_tv.setText(intent.getStringExtra("Message"));
      cancel_tv.setText("Later");
      ok_tv.setText("Now");
    }
    else if (intent.getStringExtra("Type").equalsIgnoreCase("SAVE_CHANGES_ALERT")) {
      title_tv.setText(intent.getStringExtra("Message_title"));
      message_tv.setText(intent.getStringExtra("Message"));
      cancel_tv.setText("Discard");
      ok_tv.setText("Save & Exit");
    }
    else {
      title_tv.setText(intent.getStringExtra("Message_title"));
      message_tv.setText(intent.getStringExtra("Message"));
    }

  }

  private void initElements() {
    // The title view is the sportName_tv id and the OK button is the switch_txt id, so these ids
    // are shared with the layout rather than named after their role here.
    title_tv = (TextView) findViewById(R.id.sportName_tv);
    message_tv = (TextView) findViewById(R.id.message_tv);
    cancel_tv = (TextView) findViewById(R.id.cancel_txt);
    ok_tv = (TextView) findViewById(R.id.switch_txt);
    cancel_ll = (LinearLayout) findViewById(R.id.cancel_ll);

    rl_faq_alert = (RelativeLayout) findViewById(R.id.rl_faq_alert);
    tv_question = (TextView) findViewById(R.id.tv_question);
    tv_answer = (TextView) findViewById(R.id.tv_answer);
    img_close = (ImageView) findViewById(R.id.img_close);

    rl_alert = (RelativeLayout) findViewById(R.id.rl_alert);
    shareWithRl = (RelativeLayout) findViewById(R.id.share_with_rl);
    share_with_tv = (TextView) findViewById(R.id.share_with_tv);

    horizontal_view=findViewById(R.id.view_2);
    vertical_view=findViewById(R.id.view_3);

    // message_tv is left out on purpose, since it only gets a listener for the "Age Light Box1"
    // type.
    cancel_tv.setOnClickListener(this);
    ok_tv.setOnClickListener(this);
    share_with_tv.setOnClickListener(this);
    shareWithRl.setOnClickListener(this);
    img_close.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    // The cancel button and the FAQ close icon both return result code 1 with "Result" set to
    // "Cancel".
    if (v.getId() == cancel_tv.getId() || v.getId() == img_close.getId()) {
      Intent intent = new Intent();
      intent.putExtra("Result", "Cancel");
      setResult(1, intent);
      finish();
    } else if (v.getId() == ok_tv.getId() || v.getId() == share_with_tv.getId() || v.getId() == shareWithRl.getId()) {
      // This type opens the chat and sets no result, so the caller sees RESULT_CANCELED;
      // "GO_TO_CHAT" instead returns "Ok" and leaves navigation to the caller.
      if(getIntent().getStringExtra("Type").equalsIgnoreCase("GO_TO_CHAT_EVENT_ACCEPT")){
        startGroupChat(getIntent().getStringExtra("Event_Group_id"));
      }
      else {
        Intent intent = new Intent();
        intent.putExtra("Result", "Ok");
        setResult(1, intent);
        finish();
      }
    } else if (v.getId() == message_tv.getId() && getIntent().getStringExtra("Type").equalsIgnoreCase("Age Light Box1")) {
      Intent intent = new Intent();
      intent.putExtra("Result", "Ok");
      setResult(3, intent);
      finish();
    }
  }

  private void startGroupChat(String group_id) {
    // Only the id is set on the chat model, taken from the "Event_Group_id" extra, and the chat
    // screen is told through "Type" = "GroupMessage" to treat it as a group.
    ChatUser chatUser = new ChatUser();
    chatUser.setId(group_id);
    Intent intent = new Intent(mContext, FireChatSignUpActivity.class);
    intent.putExtra("Type", "GroupMessage");
    intent.putExtra("ChatUserModel", chatUser);
    mContext.startActivity(intent);
    // Finishing after startActivity closes this dialog so that the chat screen sits directly above
    // the caller.
    finish();
  }

}
