/*
 * Caches the views of one selected-inventory row when it is inflated, so SelectedInventoryAdapter
 * can bind recycled rows through public fields without looking views up again. Payment mode uses
 * the header, slot summary, selection count and expandable details block. Group mode reuses the
 * date, timing, package and court labels with different headings and can reveal the date info
 * icon. The row's Context is kept from the item view.
 */
package com.ss.sportido.activity.servicesFeed.payment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;

/**
 * Every lookup runs once per inflated row. All view fields except mContext are public so the
 * adapter can set text and visibility directly.
 */
public class SelectedInventoryViewHolder extends RecyclerView.ViewHolder {

    public TextView tvSelectedSlotInfo;
    public RelativeLayout rlHeader;
    public ImageView mArrowExpandImageView;
    public TextView textCountSelection;
    private Context mContext;
    public LinearLayout ll_courts_details;
    public TextView tv_date_head;
    public TextView tv_date;
    public TextView tv_timing;
    public TextView tv_timing_head;
    public TextView tv_court;
    public TextView tv_court_head;
    public TextView tv_package_name;
    public TextView tv_package_head;
    public ImageView img_date_info;
    @SuppressWarnings("unused")
    private static final float INITIAL_POSITION = 0.0f;
    @SuppressWarnings("unused")
    private static final float ROTATED_POSITION = 180f;

    public SelectedInventoryViewHolder(@NonNull View itemView) {
        super(itemView);
        rlHeader = itemView.findViewById(R.id.rl_header);
        mArrowExpandImageView = itemView.findViewById(R.id.img_down_arrow);
        tvSelectedSlotInfo = itemView.findViewById(R.id.txt_selected_slot_info);
        textCountSelection = itemView.findViewById(R.id.text_count_selection);
        ll_courts_details = itemView.findViewById(R.id.ll_courts_details);
        tv_date_head = itemView.findViewById(R.id.tv_date_head);
        img_date_info = itemView.findViewById(R.id.img_date_info);
        tv_date = itemView.findViewById(R.id.tv_date);
        tv_timing = itemView.findViewById(R.id.tv_timing);
        tv_timing_head = itemView.findViewById(R.id.tv_timing_head);
        tv_package_head = itemView.findViewById(R.id.tv_package_head);
        tv_package_name = itemView.findViewById(R.id.tv_package_name);
        tv_court = itemView.findViewById(R.id.tv_court);
        tv_court_head = itemView.findViewById(R.id.tv_court_head);
        mContext = itemView.getContext();
    }
}
