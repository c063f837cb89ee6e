/*
 * Shows a dialog-styled screen that offers three actions: add a sport, create an event, or invite
 * friends. It logs an analytics event when it opens. Adding a sport opens sport selection for a
 * result and passes a positive result back to its own caller before closing. Creating an event
 * opens the event screen and closes this one at once. Inviting shares a referral link; if none is
 * stored yet, a Branch short link is generated first and saved in preferences.
 */
package com.ss.sportido.activity.playersFeed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.sportido.R;
import com.ss.sportido.activity.addEvent.CreateEventActivity;
import com.ss.sportido.activity.mySports.SelectSportActivity;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.utilities.AddAnalytics;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;

@SuppressWarnings("ALL")
public class NoPlayerActivity extends Activity implements View.OnClickListener
{
    private TextView gameTxt;
    private LinearLayout addSportsLl;
    private LinearLayout invitePlayerLl;
    private LinearLayout createEventLl;
    private UserPreferences pref;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The dialog theme is set before setContentView so it applies to the inflated layout, and
        // Android requires requestWindowFeature to be called before setContentView.
        setTheme(R.style.DialogCancelableTheme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_no_player);
        intializeElements();

    }

    /**
     * Initialise all UI elements
     */
    private void intializeElements()
    {
        gameTxt=(TextView)findViewById(R.id.game_player_tv);
        invitePlayerLl=(LinearLayout)findViewById(R.id.invite_friends);
        invitePlayerLl.setOnClickListener(this);

        // Despite its id, this view is the add-sport action; onClick routes chat_ll to
        // SelectSportActivity.
        addSportsLl=(LinearLayout)findViewById(R.id.chat_ll);
        addSportsLl.setOnClickListener(this);

        createEventLl=(LinearLayout)findViewById(R.id.createEventLl);
        createEventLl.setOnClickListener(this);
        pref=new UserPreferences(getApplicationContext());
        AddAnalytics.addFireBaseAppsFlyerEvent(NoPlayerActivity.this, "View_playerspage_blank","");
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.chat_ll:
                Intent goMySportIntent = new Intent(NoPlayerActivity.this, SelectSportActivity.class);
                goMySportIntent.putExtra("AddSport","AddSportClicked");
                // Request code 906 is the only one onActivityResult checks, so the add-sport
                // result can be forwarded.
                startActivityForResult(goMySportIntent,906);

                break;

            case R.id.createEventLl:

                Intent cEventIntent = new Intent(NoPlayerActivity.this, CreateEventActivity.class);
                cEventIntent.putExtra("Type","EventCreate");
                // This screen finishes right after launching, so no result for 902 ever comes back
                // here.
                startActivityForResult(cEventIntent,902);
                overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                finish();
                break;

            case R.id.invite_friends:

                // An empty stored URL means no link has been made yet, so getSortUrl generates one
                // and shares it asynchronously; otherwise the cached link is shared at once.
                if (pref.getUserRefferalUrl().isEmpty())
                {
                    getSortUrl();
                }
                else
                    ReferViaFirebaseDeepLink(pref.getUserRefferalUrl());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 1 with AddSportResult true is passed on; any other result leaves this
        // screen open.
        if (requestCode == 906 && resultCode == 1) {
            if (data.getBooleanExtra("AddSportResult", false)) {
                setResult();
            }
        }
    }
    /**
     * Returns result code 1 with AddSportResult set to true, the same contract this class expects
     * from SelectSportActivity, then closes so the caller can react.
     */
    private void setResult() {
        Intent i = new Intent();
        i.putExtra("AddSportResult", true);
        setResult(1, i);
        finish();
    }


    /**
     * Opens a plain-text share chooser with the promo message and link, then finishes so the
     * dialog does not stay behind the chooser.
     */
    private void ReferViaFirebaseDeepLink(final String userRefferalUrl)
    {
        Intent shareIntent1 = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent1.setType("text/plain");
        shareIntent1.putExtra(android.content.Intent.EXTRA_TEXT, "Hey! Check out this cool new Sports discovery app called Playfield. With Playfield you can find like minded people, sporting facilities, fitness centers and sporting events to play 700+ sports around you! Sign up right now to explore this awesome community!  \n" + userRefferalUrl);
        startActivity(Intent.createChooser(shareIntent1, "Share via"));

        finish();
    }

    /**
     * Builds a Branch object carrying the user id and referral id as metadata and asks for a short
     * link. On success the URL is cached in preferences, so later invites skip this call, and the
     * share opens. On error nothing happens and the dialog stays open.
     */
    private void getSortUrl()
    {
        // Creating a Universal Object and adding params
        BranchUniversalObject universalObject = new BranchUniversalObject()
                .setTitle("Playfield")
                .setContentDescription("Play any sport anywhere")
                .setContentImageUrl("http://vendor-site.example/wp-content/uploads/2016/05/AppIcon-300x300.png")
                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                .addContentMetadata("Sportido_Id", pref.getUserId())
                .addContentMetadata("Sportido_Referree_Link", pref.getUserRefferalId());


        LinkProperties linkProperties = new LinkProperties()
                .setFeature("refer")
                .addControlParameter("$desktop_url", "http://vendor-site.example");

        // Generate a short url
        universalObject.generateShortUrl(this, linkProperties, new Branch.BranchLinkCreateListener() {
            @Override
            public void onLinkCreate(String url, BranchError error) {
                if (error == null) {
                    Log.i("Playfield", "got my Branch link to share: " + url);
                    pref.setUserRefferalUrl(url);
                    ReferViaFirebaseDeepLink(url);
                }
            }
        });
    }

}
