/*
 * Holds the three text views of one row header, looked up once when the holder is created. The
 * adapter writes the slot start time and the "to" end-time text into the first two on each bind.
 */
package com.ss.sportido.activity.servicesFeed.slotSelection.tableview.holder;

import android.view.View;
import android.widget.TextView;

import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.ss.sportido.R;

public class RowHeaderViewHolder extends AbstractViewHolder {

    public final TextView row_header_textview, am_pm_textview, end_time_textview;

    public RowHeaderViewHolder(View itemView) {
        super(itemView);
        row_header_textview = (TextView) itemView.findViewById(R.id.row_header_textview);
        am_pm_textview = itemView.findViewById(R.id.am_pm_textview);
        end_time_textview = itemView.findViewById(R.id.end_time_textview);
    }
}
