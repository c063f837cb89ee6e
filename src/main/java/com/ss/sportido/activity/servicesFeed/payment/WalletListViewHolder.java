/*
 * Holds the views of one wallet row: a selection radio button, the wallet type, balance and
 * used-amount texts, an info icon and a pass image. Each is looked up once from the row layout
 * when the holder is created. An adapter can then set them on every bind and reuse the row without
 * searching the view tree again.
 */
package com.ss.sportido.activity.servicesFeed.payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;

public class WalletListViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout wallet_rl;
    public RadioButton rb_wallet_selection;
    public TextView tv_wallet_type, text_balance, wallet_used_txt;
    public ImageView wallet_info_img, img_pass;

    public WalletListViewHolder(View view) {
        super(view);
        wallet_rl = view.findViewById(R.id.wallet_rl);
        rb_wallet_selection = view.findViewById(R.id.rb_wallet_selection);
        tv_wallet_type = view.findViewById(R.id.tv_wallet_type);
        text_balance = view.findViewById(R.id.text_balance);
        wallet_info_img = view.findViewById(R.id.wallet_info_img);
        img_pass = view.findViewById(R.id.img_pass);
        wallet_used_txt = view.findViewById(R.id.wallet_used_txt);
    }
}
