/*
 * Binds a list of GroupModel entries into RecyclerView rows that all inflate one layout, and each
 * row shows either a "create team" prompt or a group card. An entry with no group id switches the
 * row to the prompt, and a click on it starts CreateTeamActivity. Any other entry fills the card
 * with the group's name, sport and skill, image and one member's name, and a click on its
 * background opens GroupLanding with a ChatGroup carrying the group id. The list is held by
 * reference, so the caller owns its contents and order.
 */
package com.ss.sportido.activity.playersFeed.team;

import android.content.Context;
import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.activity.chatGroups.GroupLanding;
import com.ss.sportido.activity.chatGroups.GroupModel;
import com.ss.sportido.constants.AppConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;

import org.ixnoto.android.core.chat_groups.models.ChatGroup;
import org.json.JSONArray;
import org.json.JSONException;

public class TeamAdapter extends RecyclerView.Adapter<TeamListViewHolder> {
    private ArrayList<GroupModel> groupsList;
    private SparseBooleanArray selectedItems;

    private Context mContext;
    int lastPosition;
    UserPreferences pref;

    /**
     * Keeps the given list as is; TeamsFragment passes a copy whose index 0 is an empty
     * placeholder model.
     */
    public TeamAdapter(Context context, ArrayList<GroupModel> list) {
        this.groupsList = list;
        this.mContext = context;
        pref = new UserPreferences(mContext);
        selectedItems = new SparseBooleanArray();
        lastPosition = list.size();
    }

    @Override
    public TeamListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.my_groups_list_view, parent, false);
        return new TeamListViewHolder(itemView);
    }

    /**
     * Returning the position makes each row its own view type, so RecyclerView only hands a holder
     * back to the same position it was built for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(final TeamListViewHolder holder, int position) {
        if (groupsList.get(position) != null) {
            final GroupModel groupModel = groupsList.get(position);
            // An item without a group id is the "create team" entry
            if (groupModel.getGroup_id() == null) {
                // Both branches set the visibility of both sections, so a holder never shows the
                // prompt and the card at once.
                holder.ll_create_group.setVisibility(View.VISIBLE);
                holder.create_group_tv.setText(mContext.getString(R.string.create_team));
                holder.create_group_subhead.setText(mContext.getString(R.string.create_team_subheading));
                holder.ll_group_base_view.setVisibility(View.GONE);
                holder.ll_create_group.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, CreateTeamActivity.class);
                        // NEW_TASK is set because mContext may not be an Activity, and starting an
                        // activity from a non-Activity context requires it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                holder.ll_create_group.setVisibility(View.GONE);
                holder.ll_group_base_view.setVisibility(View.VISIBLE);
                holder.groupNameTv.setText(groupModel.getGroup_name());
                // The subtitle reads "SPORT | skill": for sport name "cricket" it starts "CRICKET
                // | ". The skill label comes from AppConstants.skillName at the index
                // Utilities.getSkillValue yields, or at index 0 when no skill is set.
                if (groupModel.getSkill() != null) {
                    holder.groupSportTv.setText(String.format("%s | %s", groupModel.getSport_name().toUpperCase(), mContext.getString(AppConstants.skillName[Integer.valueOf(Utilities.getSkillValue(groupModel.getSkill()))])));
                } else {
                    holder.groupSportTv.setText(String.format("%s | %s", groupModel.getSport_name().toUpperCase(), mContext.getString(AppConstants.skillName[0])));
                }


                if (!groupModel.getImage_url().isEmpty()) {
                    if (groupModel.getImage_url().contains("huddle.example") || groupModel.getImage_url().contains("http://")) {
                        Picasso.get().load(groupModel.getImage_url()).placeholder(ContextCompat.getDrawable(mContext, R.drawable.user_placeholder)).into(holder.groupImg);
                    } else {
                        Picasso.get().load(ImageUrl.getDbImageUrl(groupModel.getImage_url())).placeholder(ContextCompat.getDrawable(mContext, R.drawable.user_placeholder)).into(holder.groupImg);
                    }
                }
                try {
                    // Members are a JSON array of objects with player_id and player_name. With two
                    // or more, the row names a member other than the current user when the user is
                    // first: for [{player_id "7"}, {player_id "9", player_name "B"}] and user id
                    // "7" it shows "B is a member". With fewer than two the row is hidden.
                    JSONArray memberNames = new JSONArray(groupModel.getMembers());

                    if (memberNames.length() > 1) {
                        holder.memberRl.setVisibility(View.VISIBLE);
                        if (memberNames.getJSONObject(0).getString("player_id").equalsIgnoreCase(pref.getUserId())) {
                            holder.groupMembersTv.setText(String.format("%s is a member", memberNames.getJSONObject(1).getString("player_name")));
                        } else {
                            holder.groupMembersTv.setText(String.format("%s is a member", memberNames.getJSONObject(0).getString("player_name")));
                        }
                    } else {
                        holder.memberRl.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    // A malformed members string is only logged, and the member row keeps its
                    // visibility from the previous bind.
                    e.printStackTrace();
                }
                holder.groupBgRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the group id is set on the ChatGroup; GroupLanding receives it
                        // under "BUNDLE_GROUP" together with Type "CALL_FROM_MY_GROUP".
                        ChatGroup chatGroup = new ChatGroup();
                        chatGroup.setSportIdoGroupId(groupModel.getGroup_id());
                        Intent i = new Intent(mContext, GroupLanding.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.putExtra("Type", "CALL_FROM_MY_GROUP");
                        i.putExtra("BUNDLE_GROUP", chatGroup);
                        mContext.startActivity(i);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return groupsList != null ? groupsList.size() : 0;
    }
}
