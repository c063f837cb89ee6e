/*
 * Shows suggested players for an event as cards with a photo, name, skill icon and checkbox image.
 * A tap on a card flips the model's selected flag in place, redraws the list and notifies the
 * UpdatePlayerSelection callback. The selection lives only in the UserModel objects, so
 * getSlectedSuggestedPlayers hands back the whole list and the caller reads each model's flag.
 */
package com.ss.sportido.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.callbacks.UpdatePlayerSelection;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.ImageUrl;

import java.util.ArrayList;

public class EventPlayerSuggestionAdapter extends RecyclerView.Adapter<EventPlayerSuggestionViewHolder> {

    private Context mContext;
    private ArrayList<UserModel> suggestedPlayers;
    private UpdatePlayerSelection playerSelection;
    private int[] skill_image={R.drawable.skill_beginner,R.drawable.skill_beginner,
            R.drawable.skill_intermediate,R.drawable.skill_advanced,R.drawable.skill_pro};

    //CONSTRUCTOR
    public EventPlayerSuggestionAdapter(Context mContext,
                                        ArrayList<UserModel> suggestedPlayers, UpdatePlayerSelection playerSelection) {
        this.suggestedPlayers = suggestedPlayers;
        this.mContext = mContext;
        this.playerSelection = playerSelection;
    }

    @NonNull
    @Override
    public EventPlayerSuggestionViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.event_player_suggestion_list_view,viewGroup,false);
        return new EventPlayerSuggestionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EventPlayerSuggestionViewHolder holder, final int position) {

        // Null entries are skipped and bind no data.
        if (suggestedPlayers.get(position) != null ) {

            final UserModel model = suggestedPlayers.get(position);

            if (model != null){

                holder.playerName.setText(model.getName());

                Picasso.get()
                        .load(ImageUrl.getProfilePic(model.getFb_id(),model.getDp_image()))
                        .fit()
                        .centerCrop()
                        .into(holder.playerImage);

                // Null or "null" shows the beginner icon; otherwise the number indexes
                // skill_image, so "2" gives intermediate.
                if (model.getUser_sport_skill() != null){
                    if (!model.getUser_sport_skill().equalsIgnoreCase("null")){
                        holder.skill_img.setImageResource(skill_image[Integer.parseInt(model.getUser_sport_skill())]);
                    }else {
                        holder.skill_img.setImageResource(skill_image[0]);
                    }
                }else {
                    holder.skill_img.setImageResource(skill_image[0]);
                }

                // The checkbox image follows the model's flag, so the rebind after a tap shows the
                // new state.
                if (model.getSelected()) {
                    holder.checkbox_img.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.player_checked));
                } else {
                    holder.checkbox_img.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.player_unchecked));
                }

                holder.card_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Toggles the flag on the shared model object; notifyDataSetChanged
                        // redraws every card, then the callback lets the screen react to the new
                        // selection.
                        if (model.getSelected()) {
                            model.setSelected(false);
                        } else {
                            model.setSelected(true);
                        }
                        notifyDataSetChanged();
                        playerSelection.updatePlayerSelection();
                    }
                });
            }
        }
    }

    /**
     * Returns the full list, selected and not; filter by getSelected to get the chosen players.
     */
    public ArrayList<UserModel> getSlectedSuggestedPlayers(){
        return suggestedPlayers;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (suggestedPlayers != null) {
            return suggestedPlayers.size();
        }else {
            return 0;
        }
    }

    /**
     * Each position is its own view type, so a holder is only reused for the same position.
     */
    public int getItemViewType(int position) {
        return position;
    }
}
