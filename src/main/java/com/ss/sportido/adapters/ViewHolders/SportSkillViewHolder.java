/*
 * Holds the views of one sport skill row: the sport name and the current skill text. It also holds
 * a seek bar with four level labels from beginner to pro, and arrow images that step the level
 * down or up.
 */
package com.ss.sportido.adapters.ViewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;

public class SportSkillViewHolder extends RecyclerView.ViewHolder {

    public TextView sportName,skill_tv,beginner_tv,intermediate_tv,advance_tv,pro_tv;
    public ImageView frWrdImg,backWrdImg;
    public SeekBar seekBar;

    public SportSkillViewHolder(View itemView) {
        super(itemView);
        sportName = (TextView) itemView.findViewById(R.id.sportName_tv);
        skill_tv = (TextView) itemView.findViewById(R.id.skill_tv);
        // backWrdImg is the decrease arrow and frWrdImg is the increase arrow.
        backWrdImg=(ImageView)itemView.findViewById(R.id.decrease_img);
        frWrdImg=(ImageView)itemView.findViewById(R.id.increase_img);
        beginner_tv=(TextView)itemView.findViewById(R.id.beginner_tv);
        intermediate_tv=(TextView)itemView.findViewById(R.id.intermediate_tv);
        advance_tv=(TextView)itemView.findViewById(R.id.advance_tv);
        pro_tv=(TextView)itemView.findViewById(R.id.pro_tv);
        seekBar=(SeekBar)itemView.findViewById(R.id.seekBar);
    }
}
