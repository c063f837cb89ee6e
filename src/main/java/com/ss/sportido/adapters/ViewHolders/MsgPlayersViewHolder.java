/*
 * Holds the three views of one selectable player row, a name, a round profile picture and a
 * selection checkbox, each looked up once when the holder is made so later binding can reuse them.
 */
package com.ss.sportido.adapters.ViewHolders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.utilities.RoundImage;

public class MsgPlayersViewHolder extends RecyclerView.ViewHolder
{

    public TextView player_name_textView;
    public RoundImage player_profile_pic;
    public CheckBox player_selection_checkbox;


    public MsgPlayersViewHolder (View itemView) {
        super(itemView);
        player_name_textView = (TextView) itemView.findViewById(R.id.playerName_textView);
        // The casts throw ClassCastException if the layout's views are of other types.
        player_profile_pic = (RoundImage) itemView.findViewById(R.id.prfile_pic_imageView);
        player_selection_checkbox = (CheckBox) itemView.findViewById(R.id.player_checkBox);

    }
}
