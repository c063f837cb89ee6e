/*
 * Holds the views of one game-event row, looked up once when the holder is created so that binding
 * code can fill them directly without calling findViewById again for each bind. All fields are
 * public and assigned only in the constructor. Most lookups are cast to the view type the layout
 * is expected to use, so a layout whose ids point to other view types would fail with a
 * ClassCastException at construction.
 */
package com.ss.sportido.activity.eventsFeed.gameEvent;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.utilities.RoundImage;

public class GameEventsListViewHolder extends RecyclerView.ViewHolder {
    public CardView cv_games_base;
    public RelativeLayout rl_host;
    public RelativeLayout rl_going;
    public ImageView img_sportido_event ;
    public RoundImage img_host ;
    public TextView tv_host_name ;
    public TextView tv_event_cost_skill;
    public RoundImage img_event_sport;
    public ImageView img_time ;
    public ImageView img_locality;
    public ImageView image_going ;
    public ImageView image_more_option ;
    public TextView tv_event_time;
    public TextView tv_locality ;
    public TextView tv_going;
    public TextView tv_spot_left;
    /**
     * progressLl and ll_event_details are assigned without an explicit cast and rely on the
     * generic return type of findViewById.
     */
    public LinearLayout progressLl, ll_event_details;

    public GameEventsListViewHolder(View itemView) {
        super(itemView);
        cv_games_base=(CardView)itemView.findViewById(R.id.cv_games_base);
        rl_host=(RelativeLayout)itemView.findViewById(R.id.rl_host);
        rl_going=(RelativeLayout)itemView.findViewById(R.id.rl_going);
        img_sportido_event=(ImageView)itemView.findViewById(R.id.img_sportido_event);
        img_host=(RoundImage) itemView.findViewById(R.id.img_host) ;
        tv_host_name=(TextView)itemView.findViewById(R.id.tv_host_name) ;
        tv_event_cost_skill= (TextView) itemView.findViewById(R.id.tv_event_cost_skill);
        img_event_sport=(RoundImage)itemView.findViewById(R.id.img_event_sport);
        img_time=(ImageView)itemView.findViewById(R.id.img_time) ;
        img_locality=(ImageView)itemView.findViewById(R.id.img_locality);
        image_going=(ImageView)itemView.findViewById(R.id.image_going) ;
        image_more_option=(ImageView)itemView.findViewById(R.id.image_more_option) ;
        tv_event_time= (TextView) itemView.findViewById(R.id.tv_event_time);
        tv_locality= (TextView) itemView.findViewById(R.id.tv_locality);
        tv_going=(TextView)itemView.findViewById(R.id.tv_going) ;
        tv_spot_left=(TextView)itemView.findViewById(R.id.tv_spot_left) ;
        progressLl =itemView.findViewById(R.id.progress_ll);
        ll_event_details = itemView.findViewById(R.id.ll_event_details);
    }
}
