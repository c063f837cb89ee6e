/*
 * Binds suggested users into player cards, and turns any null entry in the list into a broadcast
 * prompt instead. A non-null user's card gets a name, a circular avatar, the distance, and a
 * subtitle chosen in order: coworker, then broadcast, then mutual-friend count. It also gets a
 * skill label from the first common sport and a skill-match badge. Common sports and mutual
 * friends arrive as JSON array strings and are parsed again on every bind. The prompt's button
 * opens FindPlayerActivity with a sport found by getSportModel, or else the first entry of
 * DataConstants.mysportList.
 */
package com.ss.sportido.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.activity.addEvent.FindPlayerActivity;
import com.ss.sportido.adapters.ViewHolders.WidgetPlayerSuggestionViewHolder;
import com.ss.sportido.constants.DataConstants;
import com.ss.sportido.models.SportModel;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WidgetPlayerSuggestionAdapter extends RecyclerView.Adapter<WidgetPlayerSuggestionViewHolder> {

    /**
     * May contain null entries, which render as the broadcast prompt. The same list is also handed
     * to every view holder.
     */
    private ArrayList<UserModel> serviceList;
    private Context mContext;
    private Fragment fragment;

    public WidgetPlayerSuggestionAdapter(Context context, Fragment fragment, ArrayList<UserModel> serviceList) {
        this.serviceList = serviceList;
        this.mContext=context;
        this.fragment=fragment;
    }

    @Override
    public WidgetPlayerSuggestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.widget_player_suggestion_list, parent, false);
        return new WidgetPlayerSuggestionViewHolder(fragment,view, serviceList);
    }


    @Override
    public void onBindViewHolder(WidgetPlayerSuggestionViewHolder holder, int position) {
        UserModel model=serviceList.get(position);
        // Each branch sets both the card and the broadcast panel's visibility, so a row never
        // shows both.
        if(model!=null) {
            holder.rl_player_card.setVisibility(View.VISIBLE);
            holder.rl_player_broadcast.setVisibility(View.GONE);
            if (model.getName() != null)
                holder.playerName_tv.setText(model.getName());
            // Loads the avatar when either id is present and lets ImageUrl.getProfilePic pick the
            // URL from the pair. The person drawable shows until the image loads.
            if(model.getFb_id()!=null||model.getDp_image()!=null){
                Picasso.get()
                        .load(ImageUrl.getProfilePic(model.getFb_id(),model.getDp_image()))
                        .transform(new CropCircleTransformation())
                        .placeholder(ContextCompat.getDrawable(mContext,R.drawable.ic_person_avatar))
                        .into(holder.profile_image);
            }
            if (model.getDistance() != null)
                holder.distance_tv.setText(Utilities.getProperDistance(model.getDistance()));

            holder.degree_txt.setVisibility(View.GONE);
            // Both arrays start empty, so a missing or unparsable string acts like zero entries:
            // no mutual-friend subtitle and a hidden sports label.
            JSONArray commonFriendsArray=new JSONArray();
            JSONArray commonSportsArray=new JSONArray();
            if(model.getCommon_sports()!=null){
                try {
                    commonSportsArray=new JSONArray(model.getCommon_sports());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if(model.getMutualFriend()!=null) {
                try {
                    commonFriendsArray = new JSONArray(model.getMutualFriend());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            holder.player_sport_rl.setVisibility(View.VISIBLE);
            holder.blinkView.setVisibility(View.GONE);
            // Subtitle priority: a coworker flag of "1" wins, then a broadcast flag of "1", and
            // only then the mutual-friend count.
            if(model.getIsCoworker().equalsIgnoreCase("1")){
                holder.player_sport_tv.setText("Work at "+model.getCoWorkerName());
            }
            else {
                if (model.getIsBroadCast().equalsIgnoreCase("1")) {
                    holder.player_sport_tv.setText("Seeking players");
                } else {
                    // For example, three mutual friends give "3 Mutual Friends" and one gives "1
                    // Mutual Friend". Zero makes the row INVISIBLE, so it keeps its layout space.
                    if (commonFriendsArray.length() > 1) {
                        holder.player_sport_tv.setText(String.format("%s Mutual Friends", String.valueOf(commonFriendsArray.length())));
                    } else if (commonFriendsArray.length() > 0) {
                        holder.player_sport_tv.setText(String.format("%s Mutual Friend", String.valueOf(commonFriendsArray.length())));
                    } else {
                        holder.player_sport_rl.setVisibility(View.INVISIBLE);
                    }
                }
            }
            // Runs after every subtitle branch, so the sports label is refreshed for coworker and
            // broadcast users too.
            showTextWithCommonSports(holder,commonSportsArray);
            if(model.getSkill_match().equalsIgnoreCase("1")){
                holder.img_skill.setVisibility(View.VISIBLE);
            }else {
                holder.img_skill.setVisibility(View.INVISIBLE);
            }
        }
        else {
            holder.rl_player_card.setVisibility(View.GONE);
            holder.rl_player_broadcast.setVisibility(View.VISIBLE);
            // The listener is set again on every bind of a null row. It resolves the sport at
            // click time, not at bind time.
            holder.go_btn_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(getSportModel()!=null){
                        Intent intent = new Intent(mContext, FindPlayerActivity.class);
                        intent.putExtra("Sport_model", getSportModel());
                        mContext.startActivity(intent);
                    }else {
                        // Fallback to the user's own first sport; if that list is empty, the click
                        // does nothing.
                        if (DataConstants.mysportList.size()>0){
                            SportModel model1=DataConstants.mysportList.get(0);
                            Intent intent = new Intent(mContext, FindPlayerActivity.class);
                            intent.putExtra("Sport_model", model1);
                            mContext.startActivity(intent);
                        }
                    }

                }
            });
        }
    }

    /**
     * Builds the sport from element 0 of the first user whose common_sports string parses and has
     * all four keys. A user with a missing, empty or malformed array is skipped and the scan
     * continues. Returns null when no user qualifies.
     */
    private SportModel getSportModel() {
        for (UserModel model : serviceList) {
            if (model != null && model.getCommon_sports() != null) {
                try {
                    JSONArray commonSportsArray = new JSONArray(model.getCommon_sports());
                    JSONObject sportObject=commonSportsArray.getJSONObject(0);
                    SportModel sportModel=new SportModel();
                    sportModel.setSport_id(sportObject.getString("sport_id"));
                    sportModel.setSportSkill(sportObject.getString("skill"));
                    sportModel.setSportsImage(sportObject.getString("sport_image"));
                    sportModel.setSport_Name(sportObject.getString("sport_name"));
                    return sportModel;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    private void showTextWithCommonSports(WidgetPlayerSuggestionViewHolder holder,JSONArray commonSportsArray) {
        try {
            holder.sports_rl.setVisibility(View.VISIBLE);
            if (commonSportsArray.length() > 0) {
                // Only the first common sport's skill value is shown, mapped to a display name by
                // Utilities.getSkillNameFromValue.
                String skill=commonSportsArray.getJSONObject(0).getString("skill");
                holder.sports_count_tv.setText(Utilities.getSkillNameFromValue(skill));
            }else {
                holder.sports_rl.setVisibility(View.INVISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showTextWithMutualFriends(WidgetPlayerSuggestionViewHolder holder,JSONArray commonFriendsArray) {
        try {
            if(commonFriendsArray.length()>2){
                holder.player_sport_tv.setText("Friends with "+ commonFriendsArray.getJSONObject(0).getString("name")+", "
                +commonFriendsArray.getJSONObject(1).getString("name")+"  +"+(commonFriendsArray.length()-2)+" others");
            }
            else if (commonFriendsArray.length() == 2) {
                holder.player_sport_tv.setText("Friends with "+ commonFriendsArray.getJSONObject(0).getString("name")+", "
                        +commonFriendsArray.getJSONObject(1).getString("name"));
            } else if (commonFriendsArray.length() == 1) {
                holder.player_sport_tv.setText("Friends with "+ commonFriendsArray.getJSONObject(0).getString("name"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return (null != serviceList ? serviceList.size() : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Giving every position its own view type means a holder is reused only for the same
        // position, so onCreateViewHolder runs once per position.
        return position;
    }

}
