/*
 * Adapter for the list of nearby groups shown inside one row of a parent players feed. Binding
 * fills each row from a GroupsNearby entry: name, skill label, icon, a mutual-member line, member
 * count, a divider, and a status label chosen by the relation code. Tapping the details area or
 * the image opens GroupLanding for that group. Tapping the status label passes the parent row
 * position, this row's position and the model to PlayersFeedCallback.joinGroup, so the callback
 * owner handles the join and any refresh. parentPosition is fixed at construction and identifies
 * which feed row this adapter belongs to.
 */
package com.ss.sportido.activity.playersFeed.playersBySport;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.activity.chatGroups.GroupLanding;
import com.ss.sportido.constants.AppConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.databinding.GroupsNearByListViewBinding;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;

import org.ixnoto.android.core.chat_groups.models.ChatGroup;

public class GroupsNearByAdapter extends RecyclerView.Adapter<GroupsNearByAdapter.ViewHolder> {
    private ArrayList<HomePlayersDataModel.GroupsNearby> groupsList;
    private Context mContext;
    private UserPreferences pref;
    private PlayersFeedCallback feedCallback;
    private int parentPosition;

    /**
     * parentPosition and feedCallback are stored so that status taps can report which outer row
     * and inner row were tapped.
     */
    public GroupsNearByAdapter(Context mContext, int parentPosition, ArrayList<HomePlayersDataModel.GroupsNearby> groupsList, PlayersFeedCallback feedCallback) {
        this.mContext = mContext;
        this.groupsList = groupsList;
        pref = new UserPreferences(mContext);
        this.feedCallback = feedCallback;
        this.parentPosition = parentPosition;
    }

    @Override
    public GroupsNearByAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GroupsNearByListViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.groups_near_by_list_view, parent, false);
        return new GroupsNearByAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // A null entry skips binding, leaving a recycled row's previous content in place.
        if (groupsList.get(position) != null) {

            HomePlayersDataModel.GroupsNearby groupsModel = groupsList.get(position);

            holder.binding.groupNameTv.setText(groupsModel.groupName);

            // The skill string goes through Utilities.getSkillValue, is parsed to an int, and is
            // used as an index into AppConstants.skillName to pick a string resource. A null skill
            // shows "All Levels".
            if (groupsModel.groupSkill != null)
                holder.binding.groupSports.setText(String.format("%s", mContext.getString(AppConstants.skillName[Integer.parseInt(Utilities.getSkillValue(groupsModel.groupSkill))])));
            else
                holder.binding.groupSports.setText(String.format("%s", "All Levels"));


            // An empty icon string skips loading, so a recycled row keeps its old image.
            if (!groupsModel.groupIcon.isEmpty()) {

                // Full URLs load as they are; anything else is a path on the app's image server
                if (groupsModel.groupIcon.contains("huddle.cc") || groupsModel.groupIcon.contains("http://"))
                    Picasso.get().load(groupsModel.groupIcon).placeholder(ContextCompat.getDrawable(mContext, R.drawable.sports_image_placeholder)).into(holder.binding.groupImage);
                else
                    Picasso.get().load(ImageUrl.getDbImageUrl(groupsModel.groupIcon)).placeholder(ContextCompat.getDrawable(mContext, R.drawable.sports_image_placeholder)).into(holder.binding.groupImage);
            }

            // A null name list and a list with one name both hide the member line.
            if (groupsModel.mutualMembersName != null) {

                // The line is shown only when there are two or more names. For example, ["A","B"]
                // shows "A is a member", using just the first name.
                if (groupsModel.mutualMembersName.size() > 1) {
                    holder.binding.memberRl.setVisibility(View.VISIBLE);
                    holder.binding.memberText.setText(String.format("%s is a member", groupsModel.mutualMembersName.get(0)));
                } else {
                    holder.binding.memberRl.setVisibility(View.GONE);
                }
            } else {
                holder.binding.memberRl.setVisibility(View.GONE);
            }

            // A count of 0 or less hides the member-count area instead of showing "0".
            if (groupsModel.groupMemberCount > 0) {
                holder.binding.llMemberCount.setVisibility(View.VISIBLE);
                holder.binding.memberCountText.setText(String.valueOf(groupsModel.groupMemberCount));
            } else {
                holder.binding.llMemberCount.setVisibility(View.GONE);
            }

            // The divider is hidden only on the last row. With 3 groups, position 2 has no divider
            // and positions 0 and 1 do.
            if (groupsList.size() == (position + 1)) {
                holder.binding.viewDivider.setVisibility(View.GONE);
            } else {
                holder.binding.viewDivider.setVisibility(View.VISIBLE);
            }

            // Relations 0, 4, 5 and 7 show the join label, 6 shows request, 1 shows chat, 3 shows
            // pending in a lighter colour, and 2 shows accept. Any other value leaves the label
            // and colour from the previous binding.
            if ((groupsModel.relation == 0) || (groupsModel.relation == 4) || (groupsModel.relation == 5) || (groupsModel.relation == 7)) {
                holder.binding.tvStatus.setText(String.format("%s", mContext.getString(R.string.join)));
                holder.binding.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.BlueV3));
            } else if (groupsModel.relation == 6) {
                holder.binding.tvStatus.setText(String.format("%s", mContext.getString(R.string.request)));
                holder.binding.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.BlueV3));
            } else if (groupsModel.relation == 1) {
                holder.binding.tvStatus.setText(String.format("%s", mContext.getString(R.string.chat)));
                holder.binding.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.BlueV3));
            } else if (groupsModel.relation == 3) {
                holder.binding.tvStatus.setText(String.format("%s", mContext.getString(R.string.pl_pending)));
                holder.binding.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.app_text_color_light_2));
            } else if (groupsModel.relation == 2) {
                holder.binding.tvStatus.setText(String.format("%s", mContext.getString(R.string.pl_accept)));
                holder.binding.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.BlueV3));
            }

            holder.binding.groupDetailsLy.setOnClickListener(view -> {

                openGroupLanding(groupsModel);
            });

            holder.binding.groupImage.setOnClickListener(view -> {

                openGroupLanding(groupsModel);
            });

            // The position is captured when the row is bound. The callback receives that value
            // even if the list has changed since.
            holder.binding.tvStatus.setOnClickListener(view -> {

                feedCallback.joinGroup(parentPosition, position, groupsModel);
            });
        }
    }

    /**
     * Builds a ChatGroup that has only its SportIdo group id set, converted from int to String,
     * and opens GroupLanding as if called from the user's own groups. NEW_TASK allows a
     * non-Activity context.
     */
    private void openGroupLanding(HomePlayersDataModel.GroupsNearby groupsModel) {
        ChatGroup group = new ChatGroup();
        group.setSportIdoGroupId(String.valueOf(groupsModel.groupId));

        Intent intent = new Intent(mContext, GroupLanding.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("Type", "CALL_FROM_MY_GROUP");
        intent.putExtra("BUNDLE_GROUP", group);
        mContext.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return groupsList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private GroupsNearByListViewBinding binding;

        public ViewHolder(GroupsNearByListViewBinding dataBinding) {
            super(dataBinding.getRoot());
            this.binding = dataBinding;
        }
    }
}
