/*
 * Binds each participant to a row showing their name, a small profile picture, a skill label,
 * their event answer and an admin badge. The skill label comes from the user's numeric skill
 * value, used as an index into a fixed label array. Whether answers are visible depends on the
 * relation value and on whether the signed-in user is the host. Tapping a profile picture opens
 * PlayersProfile for that participant.
 */
package com.ss.sportido.activity.eventsFeed.PaidEvent;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.activity.playersFeed.PlayersProfile;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.RoundImage;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;

public class EventMembersAdapter extends RecyclerView.Adapter<EventMembersAdapter.EventMembersHolders> {

    private Context mContext;
    private ArrayList<UserModel> playersList;
    /**
     * The index is the user's numeric skill, and both 0 and 1 read "Beginner". For example, a
     * stored "3" displays "Advanced".
     */
    private String[] skillArr = {"Beginner", "Beginner", "Intermediate", "Advanced", "Pro"};

    UserPreferences pref;
    private String hostId, relation;

    /**
     * hostId and relation are compared as strings on every bind, while pref supplies the signed-in
     * user's id for the host check.
     */
    public EventMembersAdapter(Context mContext, ArrayList<UserModel> playersList, String hostId, String relation) {
        this.playersList = playersList;
        this.mContext = mContext;
        pref = new UserPreferences(mContext);
        this.hostId = hostId;
        this.relation = relation;
    }

    @Override
    public EventMembersHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.event_members_item_view, parent, false);
        return new EventMembersHolders(v);
    }

    @Override
    public void onBindViewHolder(EventMembersHolders holder, int position) {

        // Rows are filled in only for non-null entries.
        if (playersList.get(position) != null) {
            final UserModel model = playersList.get(position);

            holder.player_name.setText(model.getName());
            // The URL is built from the user's fb id and stored picture name, and fit() scales the
            // image to the view's measured size.
            Picasso.get().load(ImageUrl.getProfilePicSmall(playersList.get(position).getFb_id(),playersList.get(position).getDp_image())).fit().into(holder.profile_img);

            // A missing skill, or the literal text "null", shows "Beginner". Any other value is
            // parsed as a number and used to index skillArr.
            if(model.getUser_sport_skill() != null){
                if(!model.getUser_sport_skill().equalsIgnoreCase("null")){
                    int skillPos = Integer.parseInt(model.getUser_sport_skill());
                    holder.player_skill.setText(skillArr[skillPos]);
                    holder.player_skill.setVisibility(View.VISIBLE);
                }
                else {
                    holder.player_skill.setText("Beginner");
                    holder.player_skill.setVisibility(View.VISIBLE);
                }

            } else{
                holder.player_skill.setText("Beginner");
                holder.player_skill.setVisibility(View.VISIBLE);
            }

            // The answer is set on every row, but whether it shows is decided by the relation and
            // host checks below.
            holder.player_answer.setText(Utilities.getSecondBoldTextGray(mContext, "Answer: ", model.getUser_event_answer()));

            // Only the row whose user id matches the host id shows the admin badge.
            if(hostId.equals(model.getUser_id())){
                holder.tv_admin.setVisibility(View.VISIBLE);
            } else holder.tv_admin.setVisibility(View.GONE);

            // Answers appear only when relation is "1" and the signed-in user is the host, and
            // even then not on the host's own row. Every other viewer sees no answers at all.
            if(relation.equals("1") && hostId.equals(pref.getUserId())){
                // Host is viewing this screen
                if(hostId.equals(model.getUser_id())){
                    holder.player_answer.setVisibility(View.GONE);
                } else holder.player_answer.setVisibility(View.VISIBLE);
            } else {
                // Host is not viewing this screen and also any other user
                holder.player_answer.setVisibility(View.GONE);
            }

            // The listener captures this bind's model, so after a row is recycled the profile it
            // opens matches the participant currently shown.
            holder.profile_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PlayersProfile.class);
                    intent.putExtra("Player_id", model.getUser_id()); // user id of player
                    mContext.startActivity(intent);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (playersList != null) {
            return playersList.size();
        } else {
            return 0;
        }
    }

    public class EventMembersHolders extends RecyclerView.ViewHolder {

        TextView player_name, player_skill, player_answer, tv_admin;
        RoundImage profile_img;

        /**
         * Each inflated row looks up its views once, and they are reused every time the row is
         * rebound.
         */
        public EventMembersHolders(final View v) {
            super(v);

            player_name = (TextView) v.findViewById(R.id.player_name);
            tv_admin = (TextView) v.findViewById(R.id.tv_admin);
            player_skill = (TextView) v.findViewById(R.id.player_skill);
            player_answer = (TextView) v.findViewById(R.id.player_answer);
            profile_img = (RoundImage) v.findViewById(R.id.profile_image);

        }
    }
}
