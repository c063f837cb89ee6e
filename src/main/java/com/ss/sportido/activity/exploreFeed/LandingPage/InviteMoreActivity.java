/*
 * Shows a referral prompt with the user's profile picture, an offer sentence styled by offer type,
 * and three clickable views. initElements binds the views, sends their clicks to onClick, fills
 * the offer text from the offer type in UserPreferences and loads the picture. getOfferType1Text
 * joins four pieces of text, and the last piece is a tappable link to the terms screen. In
 * onClick, the share row and the friends link log an analytics event first, and each handled click
 * ends the screen with finish().
 */
package com.ss.sportido.activity.exploreFeed.LandingPage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.activity.friends.FriendsActivity;
import com.ss.sportido.activity.share.ReferInviteActivity;
import com.ss.sportido.activity.share.ShareOutSide;
import com.ss.sportido.activity.wallet.WebContentActivity;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.RoundImage;

public class InviteMoreActivity extends Activity implements View.OnClickListener {

    private RelativeLayout whatsAppLl;
    private TextView viewMyFriend;
    private RoundImage playerImage;
    private Context mContext;
    /**
     * Supplies the offer type, mobile number, user id, referral code and profile image fields; it
     * is created in initElements, so nothing may read it before that runs.
     */
    private UserPreferences pref;
    private ImageView close_img;

    private ImageView paytmImage;
    private View verticalView;
    private TextView referEarnTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, because Android rejects window
        // features once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_invite_more);
        initElements();
    }

    private void initElements() {
        mContext =this;
        pref =new UserPreferences(this);


        whatsAppLl =(RelativeLayout)findViewById(R.id.whatsapp_rl);
        whatsAppLl.setOnClickListener(this);

        viewMyFriend =(TextView)findViewById(R.id.view_my_friend);
        viewMyFriend.setOnClickListener(this);

        playerImage =(RoundImage)findViewById(R.id.player_image);
        close_img =(ImageView)findViewById(R.id.close_img);
        close_img.setOnClickListener(this);

        paytmImage =(ImageView)findViewById(R.id.paytm_image);
        verticalView =findViewById(R.id.vertical_view);
        referEarnTv =(TextView)findViewById(R.id.refer_earn_txt);
        // This has to come after paytmImage, verticalView and referEarnTv are bound, since it
        // hides or writes to all three.
        updateReferEarnText();

        // fit() makes Picasso wait until playerImage is laid out and then scale the picture to its
        // bounds.
        Picasso.get().load(ImageUrl.getProfilePicSmall(pref.getUserFbId(), pref.getUserDpImage())).fit().into(playerImage);
    }

    private void updateReferEarnText() {
        // The offer type is compared as a string. Only "0" hides the image and the divider, and a
        // value matching none of the four branches leaves the layout's own text unchanged.
        if(pref.getUserOfferType().equalsIgnoreCase("0")){
            paytmImage.setVisibility(View.GONE);
            verticalView.setVisibility(View.GONE);
            referEarnTv.setText(getOfferType1Text("Refer your friends and earn ",
                    mContext.getString(R.string.rs)+"100 for yourself ","and your friend also earns "+mContext.getString(R.string.rs)+"100. ","T&C Apply"));

        }else if(pref.getUserOfferType().equalsIgnoreCase("3")){
            // For type "3" the bold piece is the rs string plus "50 Paytm Cash ", and the plain
            // piece after it carries the two-friend condition.
            referEarnTv.setText(getOfferType1Text("Grow your Network and Earn ",
                    mContext.getString(R.string.rs)+"50 Paytm Cash ","when 2 friends signs up. ","T&C Apply"));

        }else if(pref.getUserOfferType().equalsIgnoreCase("2")){
            referEarnTv.setText(getOfferType1Text("Grow your Network and Earn ",
                    mContext.getString(R.string.rs)+"10 Paytm Cash ","when each friend signs up. ","T&C Apply"));

        }else if(pref.getUserOfferType().equalsIgnoreCase("1")){
            referEarnTv.setText(getOfferType1Text("Grow your Network and Earn ",
                    mContext.getString(R.string.rs)+"50 Paytm Cash ","when each friend you invite makes a booking. ","T&C Apply"));

        }
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, so the
        // terms link would do nothing.
        referEarnTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Builds the offer sentence from four pieces: plain first, bold middle, plain last, then the
     * tappable terms text. It styles each piece on its own SpannableString and then appends it.
     */
    private SpannableStringBuilder getOfferType1Text(String first,String middleBold,String last,String tns){

        SpannableStringBuilder spannableStringBuilder =new SpannableStringBuilder();

        SpannableString firstString = new SpannableString(first);
        // Each span covers 0 to length of its own piece; append keeps the span and shifts it to
        // the piece's place in the builder. With first of 27 characters, the bold span ends up
        // starting at 27.
        firstString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.app_text_color)), 0, first.length(), 0);
        spannableStringBuilder.append(firstString);

        SpannableString midString = new SpannableString(middleBold);
        midString.setSpan(new StyleSpan(Typeface.BOLD),0,middleBold.length(),0);
        midString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.app_text_color)), 0, middleBold.length(), 0);
        spannableStringBuilder.append(midString);

        SpannableString lastString = new SpannableString(last);
        lastString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.app_text_color)), 0, last.length(), 0);
        spannableStringBuilder.append(lastString);

        SpannableString tnsString = new SpannableString(tns);
        // Tapping the terms text opens WebContentActivity with Type "TERM_CONDITIONS"; this screen
        // stays open underneath.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent =new Intent(InviteMoreActivity.this, WebContentActivity.class);
                intent.putExtra("Type","TERM_CONDITIONS");
                startActivity(intent);
                // overridePendingTransition has to follow startActivity to apply the slide
                // animation to that transition.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        };
        // The span is exclusive at both ends, so text later inserted at its edges does not become
        // part of the link.
        tnsString.setSpan(clickableSpan,0,tns.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tnsString.setSpan(new UnderlineSpan(),0,tns.length(),0);
        tnsString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.AppThemeBlueV3)), 0, tns.length(), 0);
        spannableStringBuilder.append(tnsString);

        return spannableStringBuilder;
    }

    private void setResult(){
        setResult(RESULT_OK,new Intent());
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {

        // Clicks are told apart by comparing view ids with the bound fields, so any other view
        // sent to this listener is ignored.
        if(view.getId() == whatsAppLl.getId()){
            AddAnalytics.addFireBaseAppsFlyerEvent(mContext,
                    "Clicked_whatsappshare_networkwidget","");

            // With a stored mobile number, the app shares the referral straight away with the user
            // id and referral code. Without one, it opens ReferInviteActivity with the same
            // channel name as its Type extra.
            if(!pref.getUserMobile().isEmpty()){
                UserModel model=new UserModel();
                model.setUser_id(pref.getUserId());
                model.setReferralCode(pref.getReferalCode());
                new ShareOutSide(mContext,model,"ReferAndEarn").sharePostOutSide("WhatsApp");
                finish();
            }else {
                Intent intent = new Intent(InviteMoreActivity.this, ReferInviteActivity.class);
                intent.putExtra("Type","WhatsApp");
                startActivity(intent);
                finish();
            }
        }else if(view.getId() == close_img.getId()){
            // The close icon only finishes, with no analytics event.
            finish();
        }else if(view.getId() == viewMyFriend.getId()){
            AddAnalytics.addFireBaseAppsFlyerEvent(mContext,
                    "Clicked_myfriends_networkwidget"
                    ,"");
            startActivity(new Intent(mContext, FriendsActivity.class));
            finish();
        }
    }
}
