/*
 * Binds each GroupModel to a row with its name, image, sport and skill line, distance, friend and
 * co-worker counts, member summary, and a join or unjoin icon chosen by its relation. A tap on
 * either icon calls the CallJoinGroup passed in with the row's model and bind-time position; the
 * callback decides which request to send. The list is held by reference, so the owner can change
 * items in place and then call notifyDataSetChanged. For the "CallFromInsideApp" type, tapping the
 * details area opens GroupLanding for that group.
 */
package com.ss.sportido.activity.chatGroups;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;

import org.ixnoto.android.core.chat_groups.models.ChatGroup;
import org.json.JSONArray;
import org.json.JSONException;

public class GroupSuggestionAdapter extends RecyclerView.Adapter<GroupSuggestionViewHolder> {

    private ArrayList<GroupModel> groupModelArrayList;
    private Context mContext;
    private CallJoinGroup callJoinGroup;
    private String callType =null;
    /**
     * The list is stored as given, and a null list gives zero items in getItemCount.
     */
    public GroupSuggestionAdapter(Context context, ArrayList<GroupModel> values, CallJoinGroup callJoinGroup,String  callType) {
        groupModelArrayList = values;
        mContext = context;
        this.callJoinGroup=callJoinGroup;
        this.callType=callType;
    }

    @Override
    public GroupSuggestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_suggestion_list_view, parent, false);
        GroupSuggestionViewHolder vh = new GroupSuggestionViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(GroupSuggestionViewHolder holder, final int position) {
        // A null entry binds nothing, leaving the row's views as inflated.
        if (groupModelArrayList.get(position) != null) {
            GroupModel groupListModel = groupModelArrayList.get(position);
            if (groupListModel != null) {
                final GroupModel model = groupListModel;
                holder.eventNameTv.setText(groupListModel.getGroup_name());
                // An empty image URL skips loading, so the view keeps whatever image it already
                // shows.
                if(!groupListModel.getImage_url().isEmpty()){
                    Picasso.get()
                            .load(groupListModel.getImage_url())
                            .fit()
                            .centerCrop()
                            .into(holder.eventImage);
                }

                // Both arrays are indexed by the value from Utilities.getSkillValue: 0 and 1 map
                // to Beginner, 2 to Intermediate, 3 to Advance, 4 to Pro and 5 to Multiple, each
                // with its matching color.
                int skill[] = new int[]{R.string.Beginner, R.string.Beginner, R.string.Intermediate, R.string.Advance, R.string.Pro, R.string.Multiple};
                int color[] = new int[]{R.color.beginner, R.color.beginner, R.color.intermediate, R.color.advance, R.color.pro, R.color.multiple};
                // The label takes one of four forms: sport, skill and gender; sport and skill;
                // sport and gender; or sport alone. E.g. sport "Tennis" with skill value 3 and a
                // non-blank gender gives "Tennis | Advance | " plus the text from
                // Utilities.getGender, in R.color.advance. Rows without a skill use the beginner
                // color.
                if (groupListModel.getSkill() != null && !groupListModel.getGender().trim().isEmpty()) {
                    holder.skillTv.setText(String.format("%s | %s | %s", groupListModel.getSport_name(), mContext.getString(skill[Integer.valueOf(Utilities.getSkillValue(groupListModel.getSkill()))]),Utilities.getGender(groupListModel.getGender())));
                    holder.skillTv.setTextColor(ContextCompat.getColor(mContext, color[Integer.valueOf(Utilities.getSkillValue(groupListModel.getSkill()))]));
                } else if (groupListModel.getSkill() != null) {
                    holder.skillTv.setText(String.format("%s | %s", groupListModel.getSport_name(), mContext.getString(skill[Integer.valueOf(Utilities.getSkillValue(groupListModel.getSkill()))])));
                    holder.skillTv.setTextColor(ContextCompat.getColor(mContext, color[Integer.valueOf(Utilities.getSkillValue(groupListModel.getSkill()))]));
                } else if (!Utilities.getGender(groupListModel.getGender().trim()).isEmpty()) {
                    holder.skillTv.setText(String.format("%s | %s", groupListModel.getSport_name(), Utilities.getGender(groupListModel.getGender().trim())));
                    holder.skillTv.setTextColor(ContextCompat.getColor(mContext, color[0]));
                } else {
                    holder.skillTv.setText(String.format("%s", groupListModel.getSport_name()));
                    holder.skillTv.setTextColor(ContextCompat.getColor(mContext, color[0]));
                }

                // The text comes from Utilities.getProperDistance with " away" appended, and a
                // null distance hides the view.
                if(groupListModel.getDistance()!=null){
                    holder.distanceTv.setText(String.format("%s away", Utilities.getProperDistance( groupListModel.getDistance())));
                    holder.distanceTv.setVisibility(View.VISIBLE);
                }else holder.distanceTv.setVisibility(View.GONE);

                // Zero hides the view, 1 gives "1 Friend" and 4 gives "4 Friends"; the co-worker
                // count below follows the same rule.
                if (groupListModel.getMutual_friends_count() != 0) {
                    if (groupListModel.getMutual_friends_count() == 1)
                        holder.friendTv.setText(String.format("%s Friend", String.valueOf(groupListModel.getMutual_friends_count())));
                    else
                        holder.friendTv.setText(String.format("%s Friends", String.valueOf(groupListModel.getMutual_friends_count())));
                    holder.friendTv.setVisibility(View.VISIBLE);
                } else
                    holder.friendTv.setVisibility(View.GONE);

                if (groupListModel.getCoworker_count() != 0) {
                    if (groupListModel.getCoworker_count() == 1)
                        holder.coWorkerTv.setText(String.format("%s Co-worker", String.valueOf( groupListModel.getCoworker_count())));
                    else
                        holder.coWorkerTv.setText(String.format("%s Co-workers", String.valueOf(groupListModel.getCoworker_count())));
                    holder.coWorkerTv.setVisibility(View.VISIBLE);
                } else holder.coWorkerTv.setVisibility(View.GONE);

                // The members field is parsed as a JSON array string. Count 1 shows only the first
                // player_name, count 2 shows that name + 1 other member, and count 3 shows that
                // name + 2 other members. Without the string, or if parsing fails, only the count
                // shows, as "1 member" or "5 members". A count of 0 leaves this view's visibility
                // unchanged.
                if (groupListModel.getMembers_count() > 0) {
                    holder.joinedMemberTv.setVisibility(View.VISIBLE);
                    try {
                        if (groupListModel.getMembers() != null) {
                            JSONArray mutualMember = new JSONArray(groupListModel.getMembers());
                            if (groupListModel.getMembers_count() == 1)
                                holder.joinedMemberTv.setText(mutualMember.getJSONObject(0).getString("player_name"));
                            else if (groupListModel.getMembers_count() == 2)
                                holder.joinedMemberTv.setText(String.format("%s + %s other member", mutualMember.getJSONObject(0).getString("player_name"), String.valueOf(groupListModel.getMembers_count() - 1)));
                            else
                                holder.joinedMemberTv.setText(String.format("%s + %s other members", mutualMember.getJSONObject(0).getString("player_name"), String.valueOf(groupListModel.getMembers_count() - 1)));
                        } else
                            holder.joinedMemberTv.setText(groupListModel.getMembers_count() == 1 ? groupListModel.getMembers_count() + " member" : groupListModel.getMembers_count() + " members");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        holder.joinedMemberTv.setText(groupListModel.getMembers_count() == 1 ? groupListModel.getMembers_count() + " member" : groupListModel.getMembers_count() + " members");
                    }
                }

                // Both icons are hidden first, so only the branch for the current relation shows
                // one; a value not listed below leaves both hidden.
                holder.unjoinActionTv.setVisibility(View.GONE);
                holder.joinActionTv.setVisibility(View.GONE);
                // Relations 1 and 3 show the unjoin action; 0, 2, 4, 5, 6 and 7 show the join action.
                if(groupListModel.getRelation().equalsIgnoreCase("0") || groupListModel.getRelation().equalsIgnoreCase("4") || groupListModel.getRelation().equalsIgnoreCase("5") || groupListModel.getRelation().equalsIgnoreCase("7")){
                    holder.joinActionTv.setVisibility(View.VISIBLE);
                }else if(groupListModel.getRelation().equalsIgnoreCase("6")){
                    holder.joinActionTv.setVisibility(View.VISIBLE);
                }else if(groupListModel.getRelation().equalsIgnoreCase("1")){
                    holder.unjoinActionTv.setVisibility(View.VISIBLE);
                }else if(groupListModel.getRelation().equalsIgnoreCase("3")){
                    holder.unjoinActionTv.setVisibility(View.VISIBLE);
                }else if(groupListModel.getRelation().equalsIgnoreCase("2")){
                    holder.joinActionTv.setVisibility(View.VISIBLE);
                }

                // Both icons call the same joinGroup, and the callback chooses join or unjoin from
                // the model's relation. The position passed is the one captured at bind time.
                holder.joinActionTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callJoinGroup.joinGroup(model,position);
                    }
                });
                holder.unjoinActionTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callJoinGroup.joinGroup(model,position);
                    }
                });

                // Only inside-app rows get a details click. It passes a ChatGroup carrying just
                // the group id to GroupLanding with the "CALL_FROM_MY_GROUP" type, started with
                // FLAG_ACTIVITY_NEW_TASK.
                if(callType !=null && callType.equalsIgnoreCase("CallFromInsideApp")){
                    holder.basicDetailsLl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ChatGroup chatGroup=new ChatGroup();
                            chatGroup.setSportIdoGroupId(model.getGroup_id());
                            Intent newIntent = new Intent(mContext, GroupLanding.class);
                            newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            newIntent.putExtra("Type", "CALL_FROM_MY_GROUP");
                            newIntent.putExtra("BUNDLE_GROUP", chatGroup);
                            mContext.startActivity(newIntent);
                        }
                    });
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return groupModelArrayList != null ? groupModelArrayList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
