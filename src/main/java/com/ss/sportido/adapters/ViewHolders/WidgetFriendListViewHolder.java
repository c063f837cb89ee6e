/*
 * Holds the name view and round picture of one friend in a friend-list widget.
 */
package com.ss.sportido.adapters.ViewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.utilities.RoundImage;

public class WidgetFriendListViewHolder extends RecyclerView.ViewHolder {

    public RoundImage playerImage;
    public TextView playerName;

    public WidgetFriendListViewHolder(View itemView) {
        super(itemView);
        playerName = (TextView) itemView.findViewById(R.id.player_name);
        playerImage = (RoundImage) itemView.findViewById(R.id.player_image);
    }
}
