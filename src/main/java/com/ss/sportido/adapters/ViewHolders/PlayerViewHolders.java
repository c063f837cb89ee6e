/*
 * Common base for player list rows. It adds nothing to RecyclerView.ViewHolder, so different row
 * holders share one type.
 */
package com.ss.sportido.adapters.ViewHolders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PlayerViewHolders extends RecyclerView.ViewHolder {

    public PlayerViewHolders(View itemView) {
        super(itemView);
    }
}
