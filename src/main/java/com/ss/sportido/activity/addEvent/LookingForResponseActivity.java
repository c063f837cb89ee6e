/*
 * Shows the nearby players carried in the EventModel extra and sends the user on to a profile, a
 * full list or a WhatsApp share. onCreate sets the layout, then initElements binds views and click
 * handlers, reads the extra and calls updateUi. updateUi picks one of three layouts: one named
 * player, a count of several players, or the find-better-match block when the list is empty.
 * addGoingPlayerListIntoTable builds the avatars into a single table row. Close, back and the
 * more-players button all leave through setResult(), which returns RESULT_OK with an empty Intent
 * and finishes.
 */
package com.ss.sportido.activity.addEvent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ss.sportido.R;
import com.ss.sportido.activity.playersFeed.PlayersProfile;
import com.ss.sportido.activity.share.ShareOutSide;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.EventModel;
import com.ss.sportido.models.NearByPlayerModel;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.GlideImage;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.RoundImage;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;

public class LookingForResponseActivity extends Activity implements View.OnClickListener {
    private EventModel eventModel;
    private TextView look_for_sports_nearTxt, more_player_txt, number_of_playerTxt;
    private TableLayout playersTable;
    private ImageView close_img;
    private Context mContext;
    private RelativeLayout more_playerRl, whatsappRl;
    private UserPreferences pref;
    private LinearLayout find_better_matchLl, show_playersLl, number_of_player_ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, because Android rejects window
        // features requested after content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_looking_for_response);
        initElements();
    }

    private void initElements() {
        mContext = this;
        pref = new UserPreferences(this);
        number_of_player_ll = findViewById(R.id.number_of_player_ll);
        find_better_matchLl = findViewById(R.id.find_better_match_ll);
        show_playersLl = findViewById(R.id.show_players_ll);
        more_playerRl = findViewById(R.id.more_player_rl);
        more_playerRl.setOnClickListener(this);

        whatsappRl = findViewById(R.id.whatsapp_rl);
        whatsappRl.setOnClickListener(this);

        more_player_txt = findViewById(R.id.more_player_txt);
        number_of_playerTxt = findViewById(R.id.number_of_player_txt);
        look_for_sports_nearTxt = findViewById(R.id.look_for_sports_near_txt);
        playersTable = findViewById(R.id.playersTable);

        close_img = findViewById(R.id.close_img);
        close_img.setOnClickListener(this);

        try {
            // If the extra is missing or of another type, eventModel stays null, updateUi changes
            // nothing, and the layout keeps its default visibility.
            eventModel = (EventModel) getIntent().getSerializableExtra("EventModel");
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateUi();

    }

    /**
     * Chooses the layout from the list size: 1 names that player, 2 or more shows a count, and 0
     * shows only the find-better-match block.
     */
    private void updateUi() {
        if (eventModel != null) {
            if (eventModel.getNearByPlayer().size() > 0) {
                show_playersLl.setVisibility(View.VISIBLE);
                if (eventModel.getNearByPlayer().size() == 1) {
                    // With a single player the count row is hidden, and the button label is
                    // switched to "View Profile" to match the profile branch in onClick.
                    number_of_player_ll.setVisibility(View.GONE);
                    look_for_sports_nearTxt.setText(eventModel.getNearByPlayer().get(0).getName() + " is also looking for " + eventModel.getEvent_sport_name() + " players near you right now....");
                    more_player_txt.setText("View Profile");
                } else {
                    number_of_player_ll.setVisibility(View.VISIBLE);
                    // For example, three nearby players give "3 other players"; the button keeps
                    // the text set in the layout.
                    number_of_playerTxt.setText(eventModel.getNearByPlayer().size() + " other players");
                    look_for_sports_nearTxt.setText("looking for " + eventModel.getEvent_sport_name() + " buddies near you right now...");
                }
                // Clearing the table first means a repeated call replaces the avatar row instead
                // of stacking a second one.
                playersTable.removeAllViews();
                addGoingPlayerListIntoTable(eventModel.getNearByPlayer(), playersTable);
                find_better_matchLl.setVisibility(View.GONE);
            } else {
                find_better_matchLl.setVisibility(View.VISIBLE);
                show_playersLl.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same exit as the close icon, so the caller gets RESULT_OK rather
        // than the cancel result of a default back press.
        setResult();
    }

    @Override
    public void onClick(View view) {
        // The same listener is registered on three views, so the clicked view is told apart by its
        // id.
        if (view.getId() == close_img.getId()) {
            setResult();
        } else if (view.getId() == more_playerRl.getId()) {
            // The size-1 test matches the "View Profile" label that updateUi sets, so one player
            // opens that player's profile by user id and more players open the full list.
            if (eventModel.getNearByPlayer().size() == 1) {

                Intent intent = new Intent(mContext, PlayersProfile.class);
                intent.putExtra("Player_id", eventModel.getNearByPlayer().get(0).getUser_id());
                mContext.startActivity(intent);
                setResult();
            } else {
                Intent intent;
                intent = new Intent(mContext, NearByPlayersActivity.class);
                // NearByPlayersActivity reads players_list only when Type equals "Players Near
                // By", so this string must match its check.
                intent.putExtra("Type", "Players Near By");
                intent.putExtra("players_list", eventModel.getNearByPlayer());
                intent.putExtra("Title", eventModel.getEvent_sport_name());
                mContext.startActivity(intent);

                setResult();
            }
        } else if (view.getId() == whatsappRl.getId()) {
            // Only the user id and referral code from stored preferences are set on this new
            // UserModel before it is handed to ShareOutSide for the WhatsApp target.
            UserModel userModel = new UserModel();
            userModel.setUser_id(pref.getUserId());
            userModel.setReferralCode(pref.getReferalCode());

            ShareOutSide shareOutSide = new ShareOutSide(mContext, userModel, "ReferAndEarn");
            shareOutSide.sharePostOutSide("WhatsApp");
        }


    }

    /**
     * This no-argument overload calls Activity.setResult(int, Intent), then finishes, so every
     * exit that uses it returns the same result.
     */
    private void setResult() {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    // Shows up to five player avatars, followed by a "+N" counter for the rest.
    private void addGoingPlayerListIntoTable(final ArrayList<NearByPlayerModel> list, TableLayout mTableLayout) {
        try {
            TableRow mTableRow = new TableRow(mContext);

            for (int i = 0; i < list.size(); i++) {
                // Indexes 0 to 4 become avatars, and index 5 adds the counter and then breaks. For
                // example, 8 players give 5 avatars and "+3", while exactly 5 players give no
                // counter.
                if (i < 5) {
                    RoundImage IvIcon = new RoundImage(mContext, null);
                    GlideImage.loadPlayerProfile(mContext,
                            ImageUrl.getProfilePicSmall(list.get(i).getFb_id(), list.get(i).getDp_image()),
                            IvIcon);
                    // Each cell is a square one sixth of the device width, for example 180 by 180
                    // for a width of 1080, so five avatars and the counter fit in one row.
                    int width = Math.round(Utilities.deviceDimensions(mContext).x) / 6;
                    TableRow.LayoutParams params = new TableRow.LayoutParams(width, width);
                    // A lone avatar gets even margins. Otherwise the negative right margin of -28
                    // pulls the next cell left, so the avatars overlap.
                    if (list.size() == 1)
                        params.setMargins(1, 1, 1, 1);
                    else
                        params.setMargins(1, 1, -28, 1);
                    IvIcon.setLayoutParams(params);
                    mTableRow.addView(IvIcon);
                    // Every avatar opens the full player list, whichever one is tapped, and then
                    // closes this screen.
                    IvIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent;
                            intent = new Intent(mContext, NearByPlayersActivity.class);
                            intent.putExtra("Type", "Players Near By");
                            intent.putExtra("players_list", list);
                            intent.putExtra("Title", eventModel.getEvent_sport_name());
                            mContext.startActivity(intent);
                            finish();
                        }
                    });

                } else {
                    TextView txtView = new TextView(mContext, null,
                            R.style.event_sport_circle);
                    // The counter shows how many players get no avatar; for example, 7 players
                    // give "+2".
                    txtView.setText("+" + (list.size() - 5));
                    txtView.setTextSize(15);
                    txtView.setGravity(Gravity.CENTER);
                    txtView.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.gray_oval_blue_stroke));
                    txtView.setTextColor(ContextCompat.getColor(mContext, R.color.app_text_color));
                    txtView.setShadowLayer(5, 0, 0, Color.BLACK);
                    int width = Math.round(Utilities.deviceDimensions(mContext).x) / 6;
                    TableRow.LayoutParams params = new TableRow.LayoutParams(width, width);
                    params.setMargins(1, 1, 1, 1);
                    txtView.setLayoutParams(params);
                    mTableRow.addView(txtView);
                    txtView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent;
                            intent = new Intent(mContext, NearByPlayersActivity.class);
                            intent.putExtra("Type", "Players Near By");
                            intent.putExtra("players_list", list);
                            intent.putExtra("Title", eventModel.getEvent_sport_name());
                            mContext.startActivity(intent);
                            finish();
                        }
                    });
                    // Breaking after the counter stops the loop, so players past the sixth are
                    // never visited.
                    break;
                }
            }
            // The row is added to the table once, after all of its cells are built.
            mTableLayout.addView(mTableRow, new TableLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        } catch (Exception e) {
            e.getMessage();
        }
    }


}
