/*
 * Holds the views of a saved-location row. The row carries both a location entry and a "can't
 * find" entry, each with its own layout and divider line.
 */
package com.ss.sportido.adapters.ViewHolders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;

public class SavedLocationViewHolder extends RecyclerView.ViewHolder {

    public TextView location_name_tv , tv_can_not_find;
    public LinearLayout ll_location, ll_cant_find;
    /**
     * Plain views that serve as divider lines above the location entry and above the can't-find
     * entry.
     */
    public View not_find_line_above,location_line_above;

    public SavedLocationViewHolder(View itemView) {
        super(itemView);

        location_name_tv = (TextView) itemView.findViewById(R.id.locationName_tv);
        tv_can_not_find = (TextView) itemView.findViewById(R.id.tv_can_not_find);
        ll_location = (LinearLayout) itemView.findViewById(R.id.ll_location);
        ll_cant_find = (LinearLayout) itemView.findViewById(R.id.ll_cant_find);
        location_line_above =itemView.findViewById(R.id.location_line_above);
        not_find_line_above=itemView.findViewById(R.id.not_find_line_above);

    }
}
