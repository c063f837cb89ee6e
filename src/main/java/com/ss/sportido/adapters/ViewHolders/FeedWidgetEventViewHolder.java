/*
 * Handles taps on a home-feed widget that offers sports to start an event with. It has layout
 * variants with two, three or four sport tiles. The constructor looks up every variant's views and
 * registers this holder as click listener on each of the nine tiles. onClick takes the EventModel
 * at the holder's position in the shared feed list and maps the tapped tile to an index into that
 * model's sports list. createEvent then opens either the event-creation screen or an options
 * dialog for that sport and logs an analytics event.
 */
package com.ss.sportido.adapters.ViewHolders;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.activity.addEvent.CreateEventActivity;
import com.ss.sportido.activity.dialogActivity.EventWidgetOptionsDialogActivity;
import com.ss.sportido.adapters.HomeFeedAdapter;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.EventModel;
import com.ss.sportido.models.SportModel;
import com.ss.sportido.utilities.AddAnalytics;

import java.util.ArrayList;
import java.util.HashMap;

public class FeedWidgetEventViewHolder extends HomeFeedsViewHolders implements View.OnClickListener {

    /**
     * This class only looks these views up; none of their text or images is set here.
     */
    public TextView twoSports_sport1_name, twoSports_sport2_name, threeSports_sport1_name, threeSports_sport2_name, threeSports_sport3_name, fourSports_sport1_name, fourSports_sport2_name, fourSports_sport3_name, fourSports_sport4_name, widgetTitle;
    public TextView widgetSubTitle;

    /**
     * The head layouts wrap each variant and the numbered layouts are the tappable tiles; a tile's
     * id decides which sport index a tap selects.
     */
    public LinearLayout twoSportsHead_ll, twoSports_sport1_ll, twoSports_sport2_ll, threeSportsHead_ll, threeSports_sport1_ll, threeSports_sport2_ll, threeSports_sport3_ll, fourSportsHead_ll, fourSports_sport1_ll, fourSports_sport2_ll, fourSports_sport3_ll, fourSports_sport4_ll;

    public ImageView twoSports_sport1_img, twoSports_sport2_img, threeSports_sport1_img, threeSports_sport2_img, threeSports_sport3_img, fourSports_sport1_img, fourSports_sport2_img, fourSports_sport3_img, fourSports_sport4_img;
    /**
     * Assigned in onClick and read by createEvent, so createEvent relies on onClick having run
     * first.
     */
    private Context context;

    /**
     * The feed list passed in at construction; the entry at this holder's position must be an
     * EventModel for onClick's cast.
     */
    private ArrayList<Object> feedList;
    private Fragment mFragment;
    private HomeFeedAdapter adapter;
   private UserPreferences pref;

    public FeedWidgetEventViewHolder(Fragment mFragment, HomeFeedAdapter mAdapter, View itemView, ArrayList<Object> feedList) {
        super(itemView);
        widgetTitle = (TextView) itemView.findViewById(R.id.widgetTitle);
        widgetSubTitle = (TextView) itemView.findViewById(R.id.widgetSubTitle);

        twoSports_sport1_name = (TextView) itemView.findViewById(R.id.two_sports_sport1);
        twoSports_sport2_name = (TextView) itemView.findViewById(R.id.two_sports_sport2);

        threeSports_sport1_name = (TextView) itemView.findViewById(R.id.three_sports_sport1);
        threeSports_sport2_name = (TextView) itemView.findViewById(R.id.three_sports_sport2);
        threeSports_sport3_name = (TextView) itemView.findViewById(R.id.three_sports_sport3);

        fourSports_sport1_name = (TextView) itemView.findViewById(R.id.four_sports_sport1);
        fourSports_sport2_name = (TextView) itemView.findViewById(R.id.four_sports_sport2);
        fourSports_sport3_name = (TextView) itemView.findViewById(R.id.four_sports_sport3);
        fourSports_sport4_name = (TextView) itemView.findViewById(R.id.four_sports_sport4);

        twoSports_sport1_img = (ImageView) itemView.findViewById(R.id.two_sports_img1);
        twoSports_sport2_img = (ImageView) itemView.findViewById(R.id.two_sports_img2);

        threeSports_sport1_img = (ImageView) itemView.findViewById(R.id.three_sports_img1);
        threeSports_sport2_img = (ImageView) itemView.findViewById(R.id.three_sports_img2);
        threeSports_sport3_img = (ImageView) itemView.findViewById(R.id.three_sports_img3);

        fourSports_sport1_img = (ImageView) itemView.findViewById(R.id.four_sports_img1);
        fourSports_sport2_img = (ImageView) itemView.findViewById(R.id.four_sports_img2);
        fourSports_sport3_img = (ImageView) itemView.findViewById(R.id.four_sports_img3);
        fourSports_sport4_img = (ImageView) itemView.findViewById(R.id.four_sports_img4);


        twoSportsHead_ll = (LinearLayout) itemView.findViewById(R.id.two_sports_ll);
        twoSports_sport1_ll = (LinearLayout) itemView.findViewById(R.id.two_sports_ll1);
        twoSports_sport2_ll = (LinearLayout) itemView.findViewById(R.id.two_sports_ll2);
        threeSportsHead_ll = (LinearLayout) itemView.findViewById(R.id.three_sports_ll);
        threeSports_sport1_ll = (LinearLayout) itemView.findViewById(R.id.three_sports_ll1);
        threeSports_sport2_ll = (LinearLayout) itemView.findViewById(R.id.three_sports_ll2);
        threeSports_sport3_ll = (LinearLayout) itemView.findViewById(R.id.three_sports_ll3);
        fourSportsHead_ll = (LinearLayout) itemView.findViewById(R.id.four_sports_ll);
        fourSports_sport1_ll = (LinearLayout) itemView.findViewById(R.id.four_sports_ll1);
        fourSports_sport2_ll = (LinearLayout) itemView.findViewById(R.id.four_sports_ll2);
        fourSports_sport3_ll = (LinearLayout) itemView.findViewById(R.id.four_sports_ll3);
        fourSports_sport4_ll = (LinearLayout) itemView.findViewById(R.id.four_sports_ll4);


        this.adapter = mAdapter;
        this.feedList = feedList;
        this.mFragment = mFragment;

        // Only the tiles get listeners, not the head layouts, so taps outside a tile do nothing.
        twoSports_sport1_ll.setOnClickListener(this);
        twoSports_sport2_ll.setOnClickListener(this);
        threeSports_sport1_ll.setOnClickListener(this);
        threeSports_sport2_ll.setOnClickListener(this);
        threeSports_sport3_ll.setOnClickListener(this);
        fourSports_sport1_ll.setOnClickListener(this);
        fourSports_sport2_ll.setOnClickListener(this);
        fourSports_sport3_ll.setOnClickListener(this);
        fourSports_sport4_ll.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        context = v.getContext();
        pref = new UserPreferences(context);

        // Read once so the position check and the list lookup use the same value.
        int position = getAdapterPosition();
        // NO_POSITION (-1) means the item has been removed or is pending layout; indexing the list
        // with it would throw.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        EventModel eventModel = (EventModel) feedList.get(position);
        if (eventModel != null) {
            // Tiles in the same slot share one index across variants: the second tile of the
            // three-sport layout maps to index 1, and the fourth tile of the four-sport layout
            // maps to index 3. A click matching no tile id does nothing.
            if (v.getId() == twoSports_sport1_ll.getId() || v.getId() == threeSports_sport1_ll.getId() || v.getId() == fourSports_sport1_ll.getId()) {
                createEvent(eventModel.getSports(),0);

            } else if (v.getId() == twoSports_sport2_ll.getId() || v.getId() == threeSports_sport2_ll.getId() || v.getId() == fourSports_sport2_ll.getId()) {
                createEvent(eventModel.getSports(),1);

            } else if (v.getId() == threeSports_sport3_ll.getId() || v.getId() == fourSports_sport3_ll.getId()) {
                createEvent(eventModel.getSports(),2);

            } else if (v.getId() == fourSports_sport4_ll.getId()) {
                createEvent(eventModel.getSports(),3);

            }
        }
    }

    /**
     * i must be below sports.size() or get throws IndexOutOfBoundsException; the fourth tile of
     * the four-sport layout, for instance, needs at least four sports in the model.
     */
    private void createEvent(final ArrayList<SportModel> sports, final int i) {
        // A sport with an empty subtype goes straight to event creation; one with a subtype first
        // opens the options dialog. Both screens receive the chosen SportModel under the
        // Sport_model key, and a null subtype would throw here.
        if (sports.get(i).getSportSubtype().isEmpty()){
            Intent createEvent = new Intent(context, CreateEventActivity.class);
            createEvent.putExtra("Sport_model", sports.get(i));
            context.startActivity(createEvent);
        }else {
            Intent eventOptionsDialog = new Intent(context, EventWidgetOptionsDialogActivity.class);
            eventOptionsDialog.putExtra("Sport_model", sports.get(i));
            context.startActivity(eventOptionsDialog);
        }
        // The Sport_Name value is String.valueOf of the SportModel, so it is whatever that class's
        // toString returns, or "null" for a null entry.
        AddAnalytics.addFireBaseAppsFlyerEvent(context, "Clicked_sportwidget", new HashMap<String,Object>(){{
            put("Sport_Name", String.valueOf(sports.get(i)));
        }});
    }
}
