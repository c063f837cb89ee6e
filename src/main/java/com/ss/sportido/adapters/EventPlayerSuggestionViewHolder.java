/*
 * Holds the child views of one suggested-player card, looked up once when the holder is created.
 */
package com.ss.sportido.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.utilities.RoundImage;

public class EventPlayerSuggestionViewHolder extends RecyclerView.ViewHolder {

    public RoundImage playerImage;
    public TextView playerName;
    public RelativeLayout card_ll;
    public ImageView checkbox_img,skill_img;
    public CardView head_card;

    /**
     * Each id must exist in the inflated card layout, since a missing one leaves its field null
     * and binding would then fail; player_image must be a RoundImage for the cast to succeed.
     */
    public EventPlayerSuggestionViewHolder(View view) {
        super(view);

        playerName = (TextView) view.findViewById(R.id.player_name_tv);
        playerImage = (RoundImage) view.findViewById(R.id.player_image);
        checkbox_img = (ImageView)view.findViewById(R.id.checkbox_img);
        skill_img=(ImageView)view.findViewById(R.id.skill_img);
        card_ll = (RelativeLayout)view.findViewById(R.id.card_ll);
        head_card = (CardView) view.findViewById(R.id.head_card);
    }
}
