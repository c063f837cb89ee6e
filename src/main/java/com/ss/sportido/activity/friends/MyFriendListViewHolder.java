/*
 * Keeps references to the views of a friend-list row or section so an adapter can fill them in.
 * The constructor looks up every view once from the inflated layout and stores the context and
 * player list it is given. Only the invite-more area gets a click listener: tapping it opens the
 * invite screen and logs an analytics event.
 */
package com.ss.sportido.activity.friends;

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
import com.ss.sportido.activity.exploreFeed.LandingPage.InviteMoreActivity;
import com.ss.sportido.adapters.ViewHolders.PlayerViewHolders;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.RoundImage;

import java.util.ArrayList;

/**
 * Is its own click listener, so onClick has to compare the incoming view against each field it
 * handles.
 */
public class MyFriendListViewHolder extends PlayerViewHolders implements View.OnClickListener {
    /**
     * Used both to start the invite activity and to log the analytics event, so it must be able to
     * launch activities.
     */
    private Context mContext;
    /**
     * Kept as a reference to the list passed in, not a copy of it.
     */
    public ArrayList<UserModel> players_List;
    public RoundImage profile_img;
    public TextView player_distance_tv, player_distance_below, player_name_tv, player_sports_tv, player_mutual_friend_tv, txt_friend_request, view_all_txt, tv_your_friends_title, list_heading_txt;
    public ImageView img_more_arrow, mutual_friend_img;
    public LinearLayout response_rl, playerDetails_ly, timeDistance_ll, base_ll, ll_find_people;
    public ImageView player_acceptPending_tv, player_rejectCancel_tv, img_skill;
    public RecyclerView recycler_view_friends;
    public RelativeLayout rl_invite_more, player_card_rl, heading_rl, mutual_friend_rl;
    public View view_divider, view_divider_request;
    public CardView cv_your_friends;


    /**
     * Every lookup runs against v, so any id missing from the inflated layout leaves its field
     * null.
     */
    public MyFriendListViewHolder(Context mContext, View v, ArrayList<UserModel> players_List) {
        super(v);

        view_divider = v.findViewById(R.id.view_divider);
        view_divider_request = v.findViewById(R.id.view_divider_request);
        profile_img = (RoundImage) v.findViewById(R.id.profile_image);
        player_distance_tv = (TextView) v.findViewById(R.id.player_distance);
        player_distance_below = (TextView) v.findViewById(R.id.player_distance_below);
        cv_your_friends = (CardView) v.findViewById(R.id.cv_your_friends);
        tv_your_friends_title = (TextView) v.findViewById(R.id.tv_your_friends_title);
        recycler_view_friends = (RecyclerView) v.findViewById(R.id.recycler_view_friends);
        rl_invite_more = (RelativeLayout) v.findViewById(R.id.rl_invite_more);
        txt_friend_request = (TextView) v.findViewById(R.id.txt_friend_request);
        player_name_tv = (TextView) v.findViewById(R.id.player_name_tv);
        player_sports_tv = (TextView) v.findViewById(R.id.players_sports);
        img_more_arrow = (ImageView) v.findViewById(R.id.img_more_arrow);
        player_card_rl = (RelativeLayout) v.findViewById(R.id.player_card_rl);
        mutual_friend_rl = (RelativeLayout) v.findViewById(R.id.mutual_friend_rl);
        mutual_friend_img = (ImageView) v.findViewById(R.id.mutual_friend_img);
        player_mutual_friend_tv = (TextView) v.findViewById(R.id.mutual_friend_tv);
        player_acceptPending_tv = (ImageView) v.findViewById(R.id.accept_pending_img);
        player_rejectCancel_tv = (ImageView) v.findViewById(R.id.reject_cancel_img);
        response_rl = (LinearLayout) v.findViewById(R.id.response_button_ll);
        playerDetails_ly = (LinearLayout) v.findViewById(R.id.player_details_ly);
        timeDistance_ll = (LinearLayout) v.findViewById(R.id.timeDistance_ll);
        img_skill = (ImageView) v.findViewById(R.id.img_skill);
        base_ll = (LinearLayout) v.findViewById(R.id.base_ll);
        ll_find_people = (LinearLayout) v.findViewById(R.id.ll_find_people);
        heading_rl = (RelativeLayout) v.findViewById(R.id.heading_rl);
        list_heading_txt = (TextView) v.findViewById(R.id.list_heading_txt);
        view_all_txt = (TextView) v.findViewById(R.id.view_all_txt);

        this.mContext = mContext;
        this.players_List = players_List;
        // The layout must contain rl_invite_more, because setting the listener on a null field
        // throws during construction.
        rl_invite_more.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Compares by reference, so only the exact view stored in rl_invite_more triggers the
        // invite flow. Clicks from any other view do nothing.
        if (view == rl_invite_more) {

            Intent intent = new Intent(mContext, InviteMoreActivity.class);
            mContext.startActivity(intent);

            // Logs the event after the activity has been started, so the event is still sent if
            // the new screen fails to show.
            AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_morefriends_playerspage", "");
        }
    }


}
