/*
 * Holds the views of one nearby-player row: name, distance, a common text, a round profile image
 * and a chat label, each looked up once when the holder is created. It sets no listeners, so text
 * and taps are handled by whatever binds it.
 */
package com.ss.sportido.adapters.ViewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.utilities.RoundImage;

public class NearByPlayersViewHolder extends RecyclerView.ViewHolder
{


    public TextView player_name_tv;
    public TextView distanceTv;
    public TextView commonTextView;
    public RoundImage profile_img;
    public TextView chatTxt;
    public NearByPlayersViewHolder(View itemView)
    {
        super(itemView);
        player_name_tv=itemView.findViewById(R.id.playerName_textView);
        distanceTv=itemView.findViewById(R.id.distance_textView);
        chatTxt=itemView.findViewById(R.id.chat_txt);
        commonTextView=itemView.findViewById(R.id.common_textView);
        profile_img=itemView.findViewById(R.id.profile_image);
    }
}
