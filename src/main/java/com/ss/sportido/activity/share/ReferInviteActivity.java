/*
 * Shows the refer-and-earn screen. It fills the referral code, title, description and reward mode
 * from values cached in UserPreferences, asks the Branch SDK for a short referral link, and lets
 * the user copy the code or share it. A share through the whatsApp_ll row needs a saved mobile
 * number. When none is stored, SettingDialogActivity asks for one, onActivityResult checks it, and
 * the updatePlayerProfile task posts it to the server before the share runs. The post_url,
 * post_value and jsonObj fields carry the request and response between updatePlayerDetail, the
 * background task and its onPostExecute, while isWhatsAppClicked records that a share is waiting
 * for the number.
 */
package com.ss.sportido.activity.share;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ss.sportido.R;
import com.ss.sportido.activity.profile.contact.ImportContactActivity;
import com.ss.sportido.activity.settings.SettingDialogActivity;
import com.ss.sportido.activity.wallet.WebContentActivity;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.Utilities;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.LinkProperties;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ReferInviteActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout  whatsApp_ll, others_ll;
    private ImageView img_paytm,back_img_btn;
    private TextView referral_code_tv,tv_refer_title,tv_refer_payment_type,tv_refer_description,tc_tv,tv_contact_sync;
    ShareOutSide shareContent;
    private ClipboardManager myClipboard;
    private ClipData myClip;
    private Context mContext;
    private ProgressDialog progress;
    private static final String TAG="ReferInviteActivity";
    private  String post_url,post_value;
    UserPreferences pref;
    private  JSONObject jsonObj;
    /**
     * Set whenever the number prompt is raised for the whatsApp_ll share, so that a successful
     * number update in onPostExecute goes straight on to that share.
     */
    private  Boolean isWhatsAppClicked=false;
    /**
     * Request code under which the mobile-number dialog result comes back to onActivityResult.
     */
    private static final int Result_mobile=600;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_refer_invite);
        mContext = this;
        Utilities.ChangeStatusBarHome(this);

        // The progress dialog is created once and dismissed at once; updatePlayerProfile shows it
        // in onPreExecute and dismisses it in onPostExecute.
        progress = CustomProgressBar.createProgressDialog(mContext);
        progress.dismiss();
        pref = new UserPreferences(mContext);

        //initialise panel here

        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        img_paytm=findViewById(R.id.img_paytm);
        back_img_btn=findViewById(R.id.back_img_btn);
        if(back_img_btn!=null)
            back_img_btn.setOnClickListener(this);

        tv_refer_title=findViewById(R.id.tv_refer_title);
        tv_refer_payment_type=findViewById(R.id.tv_refer_payment_type);
        tv_refer_description=findViewById(R.id.tv_refer_description);
        referral_code_tv=findViewById(R.id.tv_referral_code);

        if(referral_code_tv!=null)
            referral_code_tv.setOnClickListener(this);

        // The stored referral id replaces the layout's text only when it is non-empty.
        if(!pref.getUserRefferalId().isEmpty())
            referral_code_tv.setText(pref.getUserRefferalId());

        tv_contact_sync=findViewById(R.id.tv_contact_sync);
        tv_contact_sync.setOnClickListener(this);
        // OR-ing the underline flag into the existing paint flags keeps the other flags while
        // underlining the text.
        tv_contact_sync.setPaintFlags(tv_contact_sync.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        tc_tv=findViewById(R.id.tc_text);
        tc_tv.setOnClickListener(this);
        tc_tv.setPaintFlags(tc_tv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        whatsApp_ll = findViewById(R.id.rl_share_on_whatsapp);
        if(whatsApp_ll !=null)
            whatsApp_ll.setOnClickListener(this);

        others_ll = findViewById(R.id.rl_share_on_others);
        if(others_ll !=null)
            others_ll.setOnClickListener(this);


        // When the screen is launched with a "Type" extra equal, ignoring case, to the whatsApp_ll
        // share type, the number prompt or the share starts at once. Without that extra,
        // getStringExtra returns null, and the resulting exception is caught and printed so the
        // screen still opens normally.
        try {
            if (getIntent().getStringExtra("Type").equalsIgnoreCase("WhatsApp")) {
                isWhatsAppClicked=true;
                callForMobileNumber();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Runs after the views are bound because it writes into them, and it starts the
        // asynchronous short-link request.
        updateReferAndEarnData();

        Utilities.hide_keyboard(this);
    }


    /**
     * Parses the cached refer data as JSON and fills only the fields that are present and
     * non-null. One reward mode value shows img_paytm instead of text, and any other mode is shown
     * as text. A missing refer_type still requests a link, with type "0". A JSONException stops
     * the remaining steps, including the link request.
     */
    private void updateReferAndEarnData() {
        if (pref.getUserReferData() != null) {
            try {
                JSONObject jsonObject = new JSONObject(pref.getUserReferData());

                if(!jsonObject.isNull("refer_title"))
                   tv_refer_title.setText(jsonObject.getString("refer_title"));

                if(!jsonObject.isNull("refer_description"))
                    tv_refer_description.setText(jsonObject.getString("refer_description"));

                if(!jsonObject.isNull("refer_mode")) {

                    if (jsonObject.getString("refer_mode").equalsIgnoreCase("Paytm")) {
                        tv_refer_payment_type.setVisibility(View.GONE);
                        img_paytm.setVisibility(View.VISIBLE);
                    } else {
                        tv_refer_payment_type.setText(jsonObject.getString("refer_mode"));
                        tv_refer_payment_type.setVisibility(View.VISIBLE);
                        img_paytm.setVisibility(View.GONE);
                    }
                }

                if(!jsonObject.isNull("refer_type"))
                    getSortUrl(jsonObject.getString("refer_type"));
                else
                    getSortUrl("0");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {

        // With no saved mobile number the share waits for the number prompt; otherwise it shares
        // at once. The analytics event is logged on every click either way.
        if (v.getId() == whatsApp_ll.getId()) {
            if(pref.getUserMobile().isEmpty()) {
                isWhatsAppClicked = true;
                callForMobileNumber();
            }else{
                setOutSideShareResult("WhatsApp");
            }
            AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_whatsapp_referpage", new HashMap<String, Object>() {{put("player_id", pref.getUserId());}});
        } else if (v.getId() == referral_code_tv.getId()) {
            // Copies the code exactly as displayed, trimmed, to the clipboard.
            myClip = ClipData.newPlainText("text", referral_code_tv.getText().toString().trim());
            myClipboard.setPrimaryClip(myClip);
            Toast.makeText(getApplicationContext(), "Referral Code Copied", Toast.LENGTH_SHORT).show();
        } else if (v.getId() == others_ll.getId()) {
            setOutSideShareResult("Others");
            AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_other_referpage", new HashMap<String, Object>() {{put("player_id", pref.getUserId());}});
        }else if(v.getId()==back_img_btn.getId()){
        finish();
        }else if(v.getId()==tv_contact_sync.getId()){
            Intent intent=new Intent(ReferInviteActivity.this, ImportContactActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
        }else if(v.getId()==tc_tv.getId()){
            Intent intent=new Intent(ReferInviteActivity.this,WebContentActivity.class);
            intent.putExtra("Type","TERM_CONDITIONS");
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
        }
    }


    /**
     * Checks the stored number again so the method also works when called straight from onCreate.
     * An empty number opens SettingDialogActivity in its mobile-popup mode under request 600.
     */
    private void callForMobileNumber() {
        if (pref.getUserMobile().isEmpty()) {
            isWhatsAppClicked=true;
            Intent intent = new Intent(getApplicationContext(), SettingDialogActivity.class);
            intent.putExtra("Setting Type", "REFER_EARN_MOBILE_POPUP");
            startActivityForResult(intent, Result_mobile);
        } else {
            setOutSideShareResult("WhatsApp");
        }
    }


    /**
     * Builds a UserModel that carries only the user id and referral code and passes it to
     * ShareOutSide with the "ReferAndEarn" source. shareType picks the share target, and only the
     * whatsApp_ll type also logs an extra analytics event.
     */
    private void setOutSideShareResult(String shareType) {
        if ("WhatsApp".equals(shareType))
            AddAnalytics.addFireBaseAppsFlyerEvent(this, "Clicked_referral_whatsapp", "");
        UserModel userModel = new UserModel();
        userModel.setUser_id(pref.getUserId());
        userModel.setReferralCode(pref.getUserRefferalId());
        shareContent = new ShareOutSide(ReferInviteActivity.this, userModel, "ReferAndEarn");

        shareContent.sharePostOutSide(shareType);

    }

    /**
     * The custom metadata carries the user id, referral id and refer type into the generated link.
     * The link is created asynchronously, and only a callback with no error stores the URL in
     * preferences, so on an error the previously stored value stays as it was.
     */
    private void getSortUrl(String referType) {
        BranchUniversalObject buo = new BranchUniversalObject()
                .setTitle("Playfinder - Find People & Places to Play")
                .setContentDescription("Play Any Sport Anywhere")
                .setContentImageUrl("http://cdn.app.example/hosted_image/logo_may.png")
                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);

        ContentMetadata contentMetadata = new ContentMetadata();
        contentMetadata.addCustomMetadata("Sportido_Id",pref.getUserId());
        contentMetadata.addCustomMetadata("Sportido_Referee_Link",pref.getUserRefferalId());
        contentMetadata.addCustomMetadata("Refer_type",referType);
        buo.setContentMetadata(contentMetadata);

        LinkProperties linkProperties = new LinkProperties()
                .setFeature("refer")
                .addControlParameter("$desktop_url", "http://app.example");

        buo.generateShortUrl(this,linkProperties,new Branch.BranchLinkCreateListener(){
            @Override
            public void onLinkCreate(String url, BranchError error) {
                if (error == null) {
                    Log.i("Playfinder", "got my Branch link to share: " + url);
                    pref.setUserRefferalUrl(url);
                }
            }
        });


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 for request 600 is handled, and the number arrives under the dialog's
        // "Setting Type" key.
        if (requestCode == Result_mobile && resultCode == 1) {
            String user_mobile = data.getStringExtra("Setting Type");
            // Accepts exactly 10 characters after the dialog's trim: "9876543210" is saved and
            // posted, while "98765" only shows the toast and no share follows.
            if (user_mobile.length() == 10) {
                pref.setUserMobile(user_mobile);
                updatePlayerDetail();
            } else {
                Toast.makeText(getApplicationContext(), "Please enter valid mobile number!", Toast.LENGTH_SHORT).show();
            }
        }
    }





    /**
     * The request fields are set before the task starts, because doInBackground reads post_url and
     * post_value from the activity rather than from execute's parameters. The body is a
     * key=value&key=value string holding player_id and mobile.
     */
    private void updatePlayerDetail() {
        try {

            post_url =  "https://engine.app.example/get/player/mobile";
            post_value = "player_id=" + pref.getUserId() + "&mobile=" + pref.getUserMobile();
            new updatePlayerProfile().execute();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the number on a background thread and handles the reply on the main thread, with the
     * response handed over through jsonObj.
     */
    public class updatePlayerProfile extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.show();
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                WSMain jParser = new WSMain();
                jsonObj = jParser
                        .getJsonObjectViaPostCall(post_value, post_url);

            } catch (Exception e) {
                // An exception leaves jsonObj unchanged, which is null on a first call;
                // onPostExecute then shows the error toast.
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                progress.dismiss();
                if (jsonObj != null) {
                    // Success means a "success" value of "1". Any other value shows nothing, and a
                    // missing key throws a JSONException that the catch absorbs. Only on success
                    // does the waiting share run, and only when isWhatsAppClicked is set.
                    if (jsonObj.getString("success").equalsIgnoreCase("1")) {
                        Toast.makeText(getApplicationContext(), "Mobile number updated successfully!", Toast.LENGTH_SHORT).show();
                        if(isWhatsAppClicked)
                            setOutSideShareResult("WhatsApp");

                        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Addedmobile_refer", new HashMap<String, Object>() {{put("player_id", pref.getUserId()); }});

                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Error!", Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

}
