/*
 * Opens the sport-skill picker when a trending-sport card is tapped. Only the background image is
 * made clickable. The tap reads the SportModel at the holder's current position in the shared feed
 * list and hands an intent to HomeFeedFragment with request code 912, then logs an analytics event
 * carrying the sport id.
 */
package com.ss.sportido.adapters.ViewHolders;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ss.sportido.R;
import com.ss.sportido.activity.dialogActivity.SportSkillDialogActivity;
import com.ss.sportido.activity.exploreFeed.HomeFeedFragment;
import com.ss.sportido.adapters.HomeFeedAdapter;
import com.ss.sportido.models.SportModel;
import com.ss.sportido.utilities.AddAnalytics;

import java.util.ArrayList;
import java.util.HashMap;

public class FeedTrendingSport extends HomeFeedsViewHolders implements View.OnClickListener {
    public TextView nameTv,sportNameTv,locationName_tv,tryNowTv,popularTv;
    public ImageView base_ll,sport_img;
    /**
     * Replaced on every tap; the analytics map reads it after that assignment.
     */
    private SportModel sportModel =null;
    private Context context;
    private Fragment mFragment;
    private HomeFeedAdapter adapter;
    private ArrayList<Object> feedList;
    
    public FeedTrendingSport(Fragment fragment ,HomeFeedAdapter adapter, View view, ArrayList<Object> feedList) {
        super(view);
        base_ll = view.findViewById(R.id.sport_img_bg);
        nameTv = view.findViewById(R.id.head_txt);
        sportNameTv = view.findViewById(R.id.sport_name_txt);
        locationName_tv = view.findViewById(R.id.locality_txt);
        tryNowTv = view.findViewById(R.id.try_now_txt);
        popularTv = view.findViewById(R.id.content_txt);
        sport_img = view.findViewById(R.id.sport_img);
        this.adapter = adapter;
        this.feedList = feedList;
        this.mFragment=fragment;
        base_ll.setOnClickListener(this);

    }
    @Override
    public void onClick(View view) {
        // Ignores taps while the position is NO_POSITION (-1), such as during item removal.
        if (getAdapterPosition() >= 0) {
            context = view.getContext();
            sportModel = (SportModel) feedList.get(getAdapterPosition());

            Intent i = new Intent(context, SportSkillDialogActivity.class);
            // The position goes as a String extra, together with a fixed "Type" label and the
            // sport model.
            i.putExtra("postion_id", String.valueOf(getAdapterPosition()));
            i.putExtra("Type", "Select sport skill");
            i.putExtra("Sport_model", sportModel);
            ((HomeFeedFragment)mFragment).startSkillPopupActivity(i, 912);
            // The double-brace HashMap reads the sportModel field when it is built, right after
            // the fragment call.
            AddAnalytics.addFireBaseAppsFlyerEvent(
                    context, "Clicked_widget_trendingsport", new HashMap<String, Object>(){{put("sport",sportModel.getSport_id());}});
        }


    }
}
