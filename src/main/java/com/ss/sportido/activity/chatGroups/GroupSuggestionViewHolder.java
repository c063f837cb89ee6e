/*
 * Looks up the views of one suggestion row once, so GroupSuggestionAdapter can fill them on each
 * bind without repeating findViewById.
 */
package com.ss.sportido.activity.chatGroups;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.utilities.RoundImage;

public class GroupSuggestionViewHolder extends RecyclerView.ViewHolder {
    /**
     * Picasso loads the group image into this view when the model has a non-empty URL.
     */
    public RoundImage eventImage;
    public TextView skillTv, eventNameTv, distanceTv, friendTv, coWorkerTv, joinedMemberTv;
    public LinearLayout basicDetailsLl;
    /**
     * Despite their names, these are ImageViews; the adapter switches their visibility by relation
     * and gives both the same join callback.
     */
    public ImageView joinActionTv, unjoinActionTv;

    public GroupSuggestionViewHolder(View v) {
        super(v);
        eventImage = v.findViewById(R.id.event_image);
        eventNameTv = v.findViewById(R.id.text_event_name);
        distanceTv = v.findViewById(R.id.distance_txt);
        friendTv = v.findViewById(R.id.friend_txt);
        coWorkerTv = v.findViewById(R.id.co_worker_txt);
        joinedMemberTv = v.findViewById(R.id.txt_joined_member);
        skillTv = v.findViewById(R.id.text_skill);
        joinActionTv =v.findViewById(R.id.txt_join_group);
        unjoinActionTv =v.findViewById(R.id.txt_unjoin_group);
        basicDetailsLl=v.findViewById(R.id.basic_details_ll);
    }
}
