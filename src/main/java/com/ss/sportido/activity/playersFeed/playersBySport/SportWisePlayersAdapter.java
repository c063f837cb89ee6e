/*
 * Renders each row of a sport's players feed as one of four cards, chosen by the row model's feed
 * name: a referral invite, a friends strip with a count, a nearby-players list or a nearby-groups
 * list. onBindViewHolder hides every card through resetLayoutVisibility, shows the one that
 * matches, fills it, and wires its clicks. Clicks go either to the PlayersFeedCallback passed in
 * or to activities started from the stored Context. The list cards build a fresh nested adapter
 * over the row's feed data on each bind. Styled text comes from Html.fromHtml with inline font
 * markup or, for the friend count, from spans built in showFriendCount.
 */
package com.ss.sportido.activity.playersFeed.playersBySport;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.activity.addEvent.FindPlayerActivity;
import com.ss.sportido.activity.friends.FriendsActivity;
import com.ss.sportido.databinding.HomePlayersListItemBinding;

import java.util.ArrayList;

import org.ixnoto.android.ui.ChatUI;
import org.ixnoto.android.ui.chat_groups.activities.AddMemberToChatGroupActivity;

public class SportWisePlayersAdapter extends RecyclerView.Adapter<SportWisePlayersAdapter.ViewHolder> {

    /**
     * Kept by reference from the constructor; getItemCount and onBindViewHolder read it directly,
     * so changes the caller makes appear once the adapter is notified.
     */
    private ArrayList<HomePlayersModel> list;
    private Context mContext;
    /**
     * Receives invite, view-all and nested-adapter events; the channel names passed to inviteUser
     * are "Contacts", "FaceBook" and "WhatsApp".
     */
    private PlayersFeedCallback feedCallback;


    public SportWisePlayersAdapter(Context context, ArrayList<HomePlayersModel> list, PlayersFeedCallback feedCallback) {
        this.list = list;
        this.mContext = context;
        this.feedCallback = feedCallback;

    }

    /**
     * Keeps the generated binding so onBindViewHolder can reach every card and nested RecyclerView
     * through its fields instead of findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private HomePlayersListItemBinding binding;

        public ViewHolder(HomePlayersListItemBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }

    }

    @Override
    public SportWisePlayersAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; every row uses the
        // same layout, which contains all four cards.
        HomePlayersListItemBinding listItemDashboardiewBinding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.home_players_list_item, parent, false);

        return new ViewHolder(listItemDashboardiewBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HomePlayersModel homePlayersModel = list.get(position);

        // Feed names compare case-insensitively, so "Refer_Option" also matches; a name matching
        // none of the four branches leaves the recycled row exactly as it was last bound.
        if (homePlayersModel.getFeedName().equalsIgnoreCase("refer_option")) {

            // Recycled holders keep the visibility from their previous row, so all cards are
            // hidden before one is shown; without this a row could show two cards at once.
            resetLayoutVisibility(holder);
            holder.binding.llInviteFriend.setVisibility(View.VISIBLE);

            // The R.string.rs text and the amount are each wrapped in bold colored font tags
            // before formatting, so a referral amount of 50 yields both "50" and the sign styled
            // inside the sentence.
            holder.binding.tvInviteFriend.setText(Html.fromHtml(String.format
                    ("Invite friends to Sportido, Get %s%s for each", getRedColoredText(mContext.getString(R.string.rs)), getRedColoredText(String.valueOf(homePlayersModel.getReferralAmount())))));

            holder.binding.tvInviteFriend.setText(Html.fromHtml(String.format
                    ("Invite friends to Sportido, Get %s%s for each", getRedColoredText(mContext.getString(R.string.rs)), getRedColoredText(String.valueOf(homePlayersModel.getReferralAmount())))));

            holder.binding.llInviteContact.setOnClickListener(view -> feedCallback.inviteUser("Contacts"));
            holder.binding.llInviteFacebook.setOnClickListener(view -> feedCallback.inviteUser("FaceBook"));
            holder.binding.llInviteWhatsapp.setOnClickListener(view -> feedCallback.inviteUser("WhatsApp"));

        } else if (homePlayersModel.getFeedName().equalsIgnoreCase("friends_data")) {
            resetLayoutVisibility(holder);
            holder.binding.cvBroadcast.setVisibility(View.VISIBLE);

            holder.binding.tvDiscoverMoreConnection.setText(Html.fromHtml(String.format(
                    "Discover more connections, get  %s%s for referrals*:", getRedColoredText(mContext.getString(R.string.rs)),
                    getRedColoredText(String.valueOf(homePlayersModel.getReferralAmount())))));

            // Feed data is cast to a raw ArrayList; its size becomes the friend count and the same
            // list feeds FriendsNearByAdapter.
            ArrayList postArray = (ArrayList) homePlayersModel.getFeedData();

            // With three friends who play Tennis, the text becomes "You have " + "3 friends" + "
            // who play Tennis", and only "3 friends" is clickable.
            showFriendCount(holder, "You have ", postArray.size() + " friends", " who play " + homePlayersModel.getSportModel().getSport_Name());

            // A new layout manager and adapter are set on every bind, replacing whatever the
            // recycled row's nested list showed before.
            holder.binding.recyclerViewFriends.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

            FriendsNearByAdapter friendsAdapter = new FriendsNearByAdapter(mContext, postArray);
            holder.binding.recyclerViewFriends.setAdapter(friendsAdapter);

            friendsAdapter.notifyDataSetChanged();

            holder.binding.llDiscoverContacts.setOnClickListener(view -> feedCallback.inviteUser("Contacts"));
            holder.binding.llDiscoverFacebook.setOnClickListener(view -> feedCallback.inviteUser("FaceBook"));
            holder.binding.llDiscoverWhatsapp.setOnClickListener(view -> feedCallback.inviteUser("WhatsApp"));

        } else if (homePlayersModel.getFeedName().equalsIgnoreCase("player_nearby")) {
            resetLayoutVisibility(holder);
            holder.binding.cvPlayersNearby.setVisibility(View.VISIBLE);
            ArrayList playerFeedArray = (ArrayList) homePlayersModel.getFeedData();
            holder.binding.recyclerViewPlayers.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

            PlayersNearByAdapter playersAdapter = new PlayersNearByAdapter(mContext, position, playerFeedArray, feedCallback);
            holder.binding.recyclerViewPlayers.setAdapter(playersAdapter);
            playersAdapter.notifyDataSetChanged();

            holder.binding.tvViewAllPlayer.setOnClickListener(view -> feedCallback.viewAllPlayers(homePlayersModel.getSportModel()));
            // Opens FindPlayerActivity for this row's sport, passed as the serializable
            // "Sport_model" extra.
            holder.binding.rlBroadcast.setOnClickListener(view -> {
                Intent intent = new Intent(mContext, FindPlayerActivity.class);
                intent.putExtra("Sport_model", homePlayersModel.getSportModel());
                mContext.startActivity(intent);
            });

        } else if (homePlayersModel.getFeedName().equalsIgnoreCase("groups_nearby")) {

            resetLayoutVisibility(holder);
            holder.binding.cvGroupsNearby.setVisibility(View.VISIBLE);
            ArrayList groupArray = (ArrayList) homePlayersModel.getFeedData();
            holder.binding.recyclerViewGroups.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            GroupsNearByAdapter groupAdapter = new GroupsNearByAdapter(mContext, position, groupArray, feedCallback);
            holder.binding.recyclerViewGroups.setAdapter(groupAdapter);

            groupAdapter.notifyDataSetChanged();

            holder.binding.tvViewAllGroup.setOnClickListener(view -> feedCallback.viewAllGroup(homePlayersModel.getSportModel()));
            // Notifies the ChatUI create-group listener if one is registered, then opens the
            // member picker in a new task; any exception is printed and the click otherwise does
            // nothing.
            holder.binding.tvCreateGroup.setOnClickListener(view -> {
                try {
                    if (ChatUI.getInstance().getOnCreateGroupClickListener() != null) {
                        ChatUI.getInstance().getOnCreateGroupClickListener().onCreateGroupClicked();
                    }
                    Intent intent = new Intent(mContext, AddMemberToChatGroupActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });


        }

    }


    /**
     * Builds the friend count line from three pieces: the first and last in black, the middle one
     * blue and clickable, opening FriendsActivity. Span ranges run from 0 to each piece's own
     * length because each SpannableString is styled before being appended.
     */
    public void showFriendCount(ViewHolder holder, String ist, String second, String third) {
        SpannableStringBuilder str = new SpannableStringBuilder();
        SpannableString stst = new SpannableString(ist);
        stst.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.black)), 0, ist.length(), 0);
        str.append(stst);
        SpannableString sts;
        sts = new SpannableString(second);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(mContext, FriendsActivity.class);
                mContext.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        sts.setSpan(clickableSpan, 0, second.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sts.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.BlueV3)), 0, second.length(), 0);
        str.append(sts);
        SpannableString st = new SpannableString(third);
        st.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.black)), 0, third.length(), 0);
        str.append(st);

        // LinkMovementMethod is what delivers touches to the ClickableSpan; without it tapping the
        // count would not open FriendsActivity.
        holder.binding.tvFriendsCountHead.setMovementMethod(LinkMovementMethod.getInstance());
        holder.binding.tvFriendsCountHead.setText(str);
    }


    private void resetLayoutVisibility(@NonNull ViewHolder holder) {
        holder.binding.llInviteFriend.setVisibility(View.GONE);
        holder.binding.cvBroadcast.setVisibility(View.GONE);
        holder.binding.cvGroupsNearby.setVisibility(View.GONE);
        holder.binding.cvPlayersNearby.setVisibility(View.GONE);
    }


    /**
     * Returns HTML for Html.fromHtml: the text inside a bold tag within a font tag with a fixed
     * color; the text itself is not escaped.
     */
    private String getRedColoredText(String text) {
        return "<font color='#FB4449'><b>" + text + "</b></font>";
    }

    /**
     * Same markup as getRedColoredText with a different fixed color.
     */
    private String getBlueColoredText(String text) {
        return "<font color='#4A90E2'><b>" + text + "</b></font>";
    }

    @Override
    public int getItemCount() {
        // One row per feed model; an empty list shows no cards.
        return list.size();
    }

}
