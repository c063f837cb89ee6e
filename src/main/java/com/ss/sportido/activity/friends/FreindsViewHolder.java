/*
 * Holds one friends-list row's views, looked up once per inflated row so binding can reuse them: a
 * name label and two round profile images.
 */
package com.ss.sportido.activity.friends;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.utilities.RoundImage;

/**
 * store views/components of row layout
 *
 */
public class FreindsViewHolder extends RecyclerView.ViewHolder {

    public TextView textView;
    /**
     * FriendsAdapter shows either the large or the small image in a row, never both.
     */
    public RoundImage playerImage, playerImageSmall;

    public FreindsViewHolder(View itemView) {
        super(itemView);

        textView = (TextView) itemView.findViewById(R.id.service_name_tv);
        playerImage = (RoundImage) itemView.findViewById(R.id.profile_image);
        playerImageSmall = (RoundImage) itemView.findViewById(R.id.profile_image_small);
    }
}
