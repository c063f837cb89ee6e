/*
 * Holds the views of one event row so the adapter can set them on each bind without searching the
 * layout again. All fields are looked up once in the constructor from the inflated row layout and
 * are exposed as public fields for the adapter to read. The spinner holder reuses this constructor
 * on a different layout, and there any view that layout lacks comes back as null.
 */
package com.ss.sportido.activity.eventsFeed.eventsBySport;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.utilities.RoundImage;

public class SportEventsListViewHolder extends RecyclerView.ViewHolder {

    public CardView cv_games_base;
    public RelativeLayout rl_host, rl_going;
    public RoundImage img_host;
    public TextView tv_host_name, tv_event_cost_skill, tv_event_time, tv_going, tv_spot_left, tv_locality, tv_date, tv_month, tv_day, tv_min_max;
    public ImageView img_locality, img_time, image_going, image_more_option;
    public LinearLayout progressLl, ll_event_details;

    /**
     * Each field is bound to its view ID. Note that tv_date, tv_day and tv_month read the
     * tv_event_ IDs, so a layout change must keep those ID names.
     */
    public SportEventsListViewHolder(View v) {
        super(v);
        cv_games_base = v.findViewById(R.id.cv_games_base);
        rl_host = v.findViewById(R.id.rl_host);
        rl_going = v.findViewById(R.id.rl_going);
        img_host = v.findViewById(R.id.img_host);
        tv_host_name = v.findViewById(R.id.tv_host_name);
        tv_event_cost_skill = v.findViewById(R.id.tv_event_cost_skill);
        img_time = v.findViewById(R.id.img_time);
        img_locality = v.findViewById(R.id.img_locality);
        image_going = v.findViewById(R.id.image_going);
        image_more_option = v.findViewById(R.id.image_more_option);
        tv_event_time = v.findViewById(R.id.tv_event_time);
        tv_locality = v.findViewById(R.id.tv_locality);
        tv_date = v.findViewById(R.id.tv_event_date);
        tv_day = v.findViewById(R.id.tv_event_day);
        tv_month = v.findViewById(R.id.tv_event_month);
        tv_min_max = v.findViewById(R.id.tv_min_max);
        tv_going = v.findViewById(R.id.tv_going);
        tv_spot_left = v.findViewById(R.id.tv_spot_left);
        progressLl = v.findViewById(R.id.progress_ll);
        ll_event_details = v.findViewById(R.id.ll_event_details);
    }
}
