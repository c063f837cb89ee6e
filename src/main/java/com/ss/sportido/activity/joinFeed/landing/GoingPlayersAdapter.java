/*
 * Shows a list of players as avatars in a RecyclerView. A player whose image path contains
 * "default" gets a letter avatar of the name's first character, tinted by row position through
 * setBackgroundColor. Any other player gets a small profile picture that Picasso loads from the
 * ImageUrl address. Tapping either avatar form opens PlayersProfile with the player's id as a
 * string extra. A null entry skips binding.
 */
package com.ss.sportido.activity.joinFeed.landing;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.activity.playersFeed.PlayersProfile;
import com.ss.sportido.databinding.GoingPlayerItemViewBinding;
import com.ss.sportido.utilities.ImageUrl;

import java.util.List;

import org.ixnoto.android.model.PlayersData;

public class GoingPlayersAdapter extends RecyclerView.Adapter<GoingPlayersAdapter.ViewHolder> {

    /**
     * Player rows in display order; the position also picks the tint of a letter avatar.
     */
    private List<PlayersData> userModelArrayList;
    private Context mContext;


    public GoingPlayersAdapter(Context context, List<PlayersData> mList) {
        this.userModelArrayList = mList;
        this.mContext = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GoingPlayerItemViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.going_player_item_view, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PlayersData model = userModelArrayList.get(position);
        if (model != null) {
            // A null image path goes to the Picasso branch; only a path containing "default" gets
            // the letter avatar.
            if (model.dpImage != null && model.dpImage.contains("default")) {
                holder.binding.playerImage.setVisibility(View.GONE);
                holder.binding.tvPlayerImage.setVisibility(View.VISIBLE);
                // substring(0, 1) takes the first character, so a name "Player" shows "P"; this
                // needs a non-null, non-empty name.
                holder.binding.tvPlayerImage.setText(String.format("%s", model.playerName.substring(0, 1)));
                // The tint follows the adapter position, not the player, so the same player can
                // change colour when the list order changes.
                setBackgroundColor(position, holder.binding.tvPlayerImage);

            } else {
                holder.binding.tvPlayerImage.setVisibility(View.GONE);
                holder.binding.playerImage.setVisibility(View.VISIBLE);
                // The small picture address is built from both fbId and dpImage.
                Picasso.get().load(ImageUrl.getProfilePicSmall(model.fbId, model.dpImage)).into(holder.binding.playerImage);
            }
            // Both avatar views get the same handler because the branch above makes only one of
            // them visible.
            holder.binding.playerImage.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, PlayersProfile.class);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when mContext is not an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("Player_id", String.valueOf(model.playerId));
                mContext.startActivity(intent);
            });
            holder.binding.tvPlayerImage.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, PlayersProfile.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("Player_id", String.valueOf(model.playerId));
                mContext.startActivity(intent);
            });

        }
    }

    /**
     * Tint by position: 0 is yellow and 1 is red. Otherwise an even pos gives green, an odd pos
     * divisible by 3 gives blue, and any other pos has its tint cleared.
     */
    private void setBackgroundColor(int pos, TextView label) {

        if (pos == 0) {
            label.setBackgroundTintList(ContextCompat.getColorStateList(mContext, R.color.yellow_bg));
        } else if (pos == 1) {
            label.setBackgroundTintList(ContextCompat.getColorStateList(mContext, R.color.group_red));
        } else {
            // Worked cases: pos 4 gives green; pos 3 and 9 are odd and divisible by 3, so they
            // give blue; pos 5 and 7 fall through to a cleared tint.
            int val2 = pos % 2;
            if (val2 == 0) {
                label.setBackgroundTintList(ContextCompat.getColorStateList(mContext, R.color.green));
            } else {
                int val3 = pos % 3;
                if (val3 == 0) {
                    label.setBackgroundTintList(ContextCompat.getColorStateList(mContext, R.color.blue));
                } else {
                    // Clearing matters on recycled views, which would otherwise keep a tint from
                    // an earlier position.
                    label.setBackgroundTintList(null);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return userModelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private GoingPlayerItemViewBinding binding;

        public ViewHolder(@NonNull GoingPlayerItemViewBinding viewBinding) {
            super(viewBinding.getRoot());
            binding = viewBinding;
        }
    }

}
