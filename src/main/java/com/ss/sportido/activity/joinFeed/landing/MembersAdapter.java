/*
 * Lists a group's members with name, small profile picture and skill line. Tapping a picture opens
 * PlayersProfile for that player. When slotLeft is positive, the first row also shows a spots-left
 * panel, and tapping it calls MemberCallback.inviteParticipant. The five-argument constructor adds
 * a joinStatus. With joinStatus "1", a member whose status is "2" shows "Yet to pay" instead of a
 * skill. The four-argument constructor leaves joinStatus null, which turns that check off.
 */
package com.ss.sportido.activity.joinFeed.landing;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.activity.joinFeed.MemberCallback;
import com.ss.sportido.activity.joinFeed.PlayersData;
import com.ss.sportido.activity.playersFeed.PlayersProfile;
import com.ss.sportido.databinding.GroupMemberItemViewBinding;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.Utilities;

import java.util.List;

public class MembersAdapter extends RecyclerView.Adapter<MembersAdapter.ViewHolder> {
    private Context mContext;
    private List<PlayersData> userModelArrayList;
    private int slotLeft;
    private MemberCallback callback;
    /**
     * Null unless the five-argument constructor is used; it is compared case-insensitively against
     * "1" when binding.
     */
    private String joinStatus=null;

    public MembersAdapter(Context mContext, List<PlayersData> userModelArrayList, int slotLeft, MemberCallback callback) {
        this.userModelArrayList = userModelArrayList;
        this.mContext = mContext;
        this.slotLeft = slotLeft;
        this.callback = callback;
    }

    public MembersAdapter(Context mContext, List<PlayersData> userModelArrayList, int slotLeft, MemberCallback callback, String joinStatus) {
        this.userModelArrayList = userModelArrayList;
        this.mContext = mContext;
        this.slotLeft = slotLeft;
        this.callback = callback;
        this.joinStatus=joinStatus;
    }

    @NonNull
    @Override
    public MembersAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        GroupMemberItemViewBinding v = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.group_member_item_view, parent, false);
        return new MembersAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MembersAdapter.ViewHolder holder, int position) {
        PlayersData playersData = userModelArrayList.get(position);
        holder.binding.tvPlayerName.setText(playersData.playerName);
        // fit() makes Picasso scale the image to the ImageView's measured size.
        Picasso.get().load(ImageUrl.getProfilePicSmall(playersData.fbId, playersData.dpImage)).fit().into(holder.binding.profileImage);
        // The payment label is checked before the skill, so an unpaid member's skill is never
        // shown while joinStatus is "1".
        if (joinStatus != null && joinStatus.equalsIgnoreCase("1") && playersData.status != null && playersData.status.equalsIgnoreCase("2")) {
            holder.binding.tvSkill.setText(String.format("%s", "Yet to pay"));
        }
       else if (playersData.skill == null || playersData.skill.equalsIgnoreCase("null"))
            holder.binding.tvSkill.setText(String.format("%s", Utilities.getSkillNameFromValue("1")));
        else
            holder.binding.tvSkill.setText(String.format("%s", Utilities.getSkillNameFromValue(playersData.skill)));


        // Only row 0 carries the panel. With slotLeft 3 it reads "3 Spots Left", with 1 it reads
        // "1 Spot Left", and with 0 it is hidden. An empty member list has no row 0, so the panel
        // cannot appear.
        if (position == 0 && slotLeft > 0) {
            holder.binding.llFindPeople.setVisibility(View.VISIBLE);
            if (slotLeft==1)
                holder.binding.tvSpotLeft.setText(String.format("%s Spot Left", slotLeft));
            else
                holder.binding.tvSpotLeft.setText(String.format("%s Spots Left", slotLeft));

            holder.binding.llFindPeople.setOnClickListener(view -> callback.inviteParticipant());
        } else
            holder.binding.llFindPeople.setVisibility(View.GONE);

        holder.binding.profileImage.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, PlayersProfile.class);
            // The flag is needed because mContext may not be an Activity, and starting an activity
            // from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The player id is passed as a string under the "Player_id" extra.
            intent.putExtra("Player_id", String.valueOf(playersData.playerId));
            mContext.startActivity(intent);
        });


    }

    @Override
    public int getItemCount() {
        return userModelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private GroupMemberItemViewBinding binding;
        public ViewHolder(GroupMemberItemViewBinding gymItemViewBinding) {
            super(gymItemViewBinding.getRoot());
            binding = gymItemViewBinding;
        }
    }

}
