/*
 * Holds the views of one contact row for ContactAdapter: the avatar image, the name and phone
 * text, and the tappable details layout.
 */
package com.ss.sportido.activity.profile.contact;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;

public class ContactViewHolder extends RecyclerView.ViewHolder {

    public ImageView img_user;
    public TextView txt_user_name,txt_phone;
    public RelativeLayout rl_details;

    /**
     * Each view is looked up once by id when the row is inflated, so binding never repeats
     * findViewById.
     */
    public ContactViewHolder(View itemView) {
        super(itemView);
        img_user = itemView.findViewById(R.id.img_user);
        txt_user_name = itemView.findViewById(R.id.txt_user_name);
        txt_phone = itemView.findViewById(R.id.txt_phone);
        rl_details = itemView.findViewById(R.id.rl_details);
    }
}
