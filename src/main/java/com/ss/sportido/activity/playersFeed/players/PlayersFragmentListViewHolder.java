/*
 * Holds the views of one row in the players list and handles taps on two of them. The constructor
 * looks up every child view by id and stores it in a public field, so the adapter that owns this
 * holder can fill and show or hide them while binding. It also keeps the adapter's player list and
 * a UserPreferences instance. Only the nearby area and the invite-more area send clicks to
 * onClick. One opens FindPlayerActivity for the user's first saved sport and the other opens
 * InviteMoreActivity, and each logs an analytics event tagged with the current user's id.
 */
package com.ss.sportido.activity.playersFeed.players;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.activity.addEvent.FindPlayerActivity;
import com.ss.sportido.activity.exploreFeed.LandingPage.InviteMoreActivity;
import com.ss.sportido.adapters.ViewHolders.PlayerViewHolders;
import com.ss.sportido.constants.DataConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.SportModel;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.RoundImage;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Extends PlayerViewHolders and is its own click listener, so both wired views share the single
 * onClick below and are told apart by comparing the clicked view.
 */
public class PlayersFragmentListViewHolder extends PlayerViewHolders implements View.OnClickListener {

    /**
     * Each view field is found once in the constructor. If the inflated layout lacks an id,
     * findViewById returns null and that field stays null.
     */
    public TextView player_name_tv, player_distance_tv, player_mutual_friend_tv;
    public ImageView img_skill, img_more_arrow, mutual_friend_img, player_acceptPending_tv, player_rejectCancel_tv,nearby_img;
    public RoundImage profile_img;
    private Context mContext;
    private UserPreferences pref;
    /**
     * This is the adapter's list reference. onClick indexes it by adapter position, so its order
     * must match the adapter's data.
     */
    public ArrayList<UserModel> players_List;
    public RecyclerView recycler_view_friends;
    public RelativeLayout heading_rl, mutual_friend_rl, nearby_rl;
    public RelativeLayout player_card_rl, rl_invite_more;
    public TextView list_heading_txt, player_sports_tv;
    public TextView view_all_txt, nearby_tv, player_distance_below, tv_your_friends_title, txt_friend_request;
    public LinearLayout base_ll, response_rl, playerDetails_ly, timeDistance_ll, ll_create_team;
    public View view_divider, view_divider_request;
    public CardView cv_your_friends;

    /**
     * Needs a Context that can start activities and read preferences, the inflated row view, and
     * the shared player list.
     */
    public PlayersFragmentListViewHolder(Context context, View itemView, ArrayList<UserModel> players_List) {
        super(itemView);

        view_divider = itemView.findViewById(R.id.view_divider);
        view_divider_request = itemView.findViewById(R.id.view_divider_request);
        profile_img = (RoundImage) itemView.findViewById(R.id.profile_image);

        player_distance_tv = (TextView) itemView.findViewById(R.id.player_distance);
        player_distance_below = (TextView) itemView.findViewById(R.id.player_distance_below);
        cv_your_friends = (CardView) itemView.findViewById(R.id.cv_your_friends);
        tv_your_friends_title = itemView.findViewById(R.id.tv_your_friends_title);
        recycler_view_friends = (RecyclerView) itemView.findViewById(R.id.recycler_view_friends);
        rl_invite_more = itemView.findViewById(R.id.rl_invite_more);
        txt_friend_request = itemView.findViewById(R.id.txt_friend_request);

        player_name_tv = (TextView) itemView.findViewById(R.id.player_name_tv);
        player_sports_tv = (TextView) itemView.findViewById(R.id.players_sports);
        img_more_arrow = (ImageView) itemView.findViewById(R.id.img_more_arrow);
        player_card_rl = (RelativeLayout) itemView.findViewById(R.id.player_card_rl);
        mutual_friend_rl = (RelativeLayout) itemView.findViewById(R.id.mutual_friend_rl);
        mutual_friend_img = (ImageView) itemView.findViewById(R.id.mutual_friend_img);
        player_mutual_friend_tv = (TextView) itemView.findViewById(R.id.mutual_friend_tv);

        player_acceptPending_tv = (ImageView) itemView.findViewById(R.id.accept_pending_img);
        player_rejectCancel_tv = (ImageView) itemView.findViewById(R.id.reject_cancel_img);
        response_rl = (LinearLayout) itemView.findViewById(R.id.response_button_ll);
        playerDetails_ly = (LinearLayout) itemView.findViewById(R.id.player_details_ly);
        timeDistance_ll = (LinearLayout) itemView.findViewById(R.id.timeDistance_ll);
        img_skill = (ImageView) itemView.findViewById(R.id.img_skill);
        base_ll = (LinearLayout) itemView.findViewById(R.id.base_ll);
        ll_create_team = (LinearLayout) itemView.findViewById(R.id.ll_create_team);
        heading_rl = (RelativeLayout) itemView.findViewById(R.id.heading_rl);
        list_heading_txt = (TextView) itemView.findViewById(R.id.list_heading_txt);
        view_all_txt = (TextView) itemView.findViewById(R.id.view_all_txt);

        nearby_tv = (TextView) itemView.findViewById(R.id.nearby_tv);
        nearby_rl = (RelativeLayout) itemView.findViewById(R.id.nearby_rl);
        nearby_img = (ImageView) itemView.findViewById(R.id.nearby_img);

        this.mContext = context;
        this.players_List = players_List;

        // The preferences are used only to read the user id attached to analytics events.
        pref = new UserPreferences(mContext);
        // Only nearby_rl and rl_invite_more are wired here. Any other view needs a listener set by
        // the adapter.
        nearby_rl.setOnClickListener(this);
        rl_invite_more.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // getAdapterPosition returns -1 (NO_POSITION) while the holder is unbound or its item is
        // being removed. Returning early avoids calling get(-1).
        if (getAdapterPosition() < 0) return;
        // The list is read before either branch runs, so it must contain an entry at the current
        // position even though neither branch uses it.
        UserModel user = players_List.get(getAdapterPosition());
        if (v == nearby_rl) {
            // When the user has no saved sports, no screen opens, but the analytics event below is
            // still logged.
            if (DataConstants.mysportList.size() > 0) {

                // Only index 0 is used. With two saved sports, the first one in the list is passed
                // to FindPlayerActivity.
                SportModel sportModel = DataConstants.mysportList.get(0);

                Intent intent = new Intent(mContext, FindPlayerActivity.class);
                intent.putExtra("Sport_model", sportModel);
                mContext.startActivity(intent);
            }

            // The event is logged on every tap of this view, whether or not an activity was
            // started.
            AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_broadcastwidget_playerspage", new HashMap<String, Object>() {
                {
                    // The double-brace map is an anonymous HashMap subclass whose initializer adds
                    // the user id when the map is created.
                    put("player_id", pref.getUserId());
                }
            });

        } else if (v == rl_invite_more) {

            // Started with the holder's Context and no extras.
            Intent intent = new Intent(mContext, InviteMoreActivity.class);
            mContext.startActivity(intent);

            AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_morefriends_playerspage", new HashMap<String, Object>() {
                {
                    put("player_id", pref.getUserId());
                }
            });

        }
    }
}
