/*
 * Binds one notification row in the home feed and turns taps into navigation. The holder shares
 * the feed list and a parallel list of item type codes, both indexed by adapter position. onClick
 * reads the type code at the tapped position, casts the feed entry at the same position to
 * NotificationModel, and opens the event landing screen or a player profile using the entry's
 * action id. The two private helpers map a cheer/comment notification to a feed type string,
 * chosen by which of its id fields holds a value.
 */
package com.ss.sportido.adapters.ViewHolders;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.sportido.R;
import com.ss.sportido.activity.eventsFeed.UserEventLanding;
import com.ss.sportido.activity.playersFeed.PlayersProfile;
import com.ss.sportido.models.CheerCommentsNotificationModel;
import com.ss.sportido.models.EventModel;
import com.ss.sportido.models.NotificationModel;

import java.util.ArrayList;

public class NotificationViewHolder extends HomeFeedsViewHolders implements View.OnClickListener {

    public TextView notification_txt, time_txt,redirection_text ;
    private Context mContext;
    private LinearLayout notification_rly;
    /**
     * Item type codes are read at the same index as feedList, so the two lists must stay aligned
     * position for position.
     */
    private ArrayList<Integer> mDataSetTypes;
    private ArrayList<Object> feedList;

    public NotificationViewHolder(View itemView, ArrayList<Object> List, ArrayList<Integer> mDataSetTypes) {
        super(itemView);
        this.feedList = List;
        this.mDataSetTypes = mDataSetTypes;
        notification_txt = (TextView) itemView.findViewById(R.id.notification_text);
        time_txt = (TextView) itemView.findViewById(R.id.time_text);
        redirection_text = (TextView) itemView.findViewById(R.id.redirection_text);
        notification_rly = (LinearLayout) itemView.findViewById(R.id.notification_rly);

        // The text and its enclosing layout both route to onClick, so a tap on either one
        // navigates.
        notification_txt.setOnClickListener(this);
        notification_rly.setOnClickListener(this);
    }

    /**
     * Returns the feed type of this cheer/comment notification, based on which id it contains.
     */
    private String checkForCheerCommentsFeed(CheerCommentsNotificationModel notificationModel) {
        // An id counts as present when its string does not contain "null". The ids are tested in a
        // fixed order and the first present one decides. For example, posts id "null" with events
        // id "42" yields "event". If no id is present, the result falls back to "post".
        if (!notificationModel.getCherCmntNotModel_posts_id().contains("null")) {
            return "post";
        } else if (!notificationModel.getCherCmntNotModel_events_id().contains("null")) {
            return "event";
        } else if (!notificationModel.getCherCmntNotModel_new_friend_id().contains("null")) {
            return "new_friend";
        } else if (!notificationModel.getCherCmntNotModel_new_join_id().contains("null")) {
            return "new_join";
        } else if (!notificationModel.getCherCmntNotModel_new_sports_id().contains("null")) {
            return "new_sports";
        } else if (!notificationModel.getCherCmntNotModel_ratings_id().contains("null")) {
            return "rating";
        } else if (!notificationModel.getCherCmntNotModel_subscription_id().contains("null")) {
            return "subscription";
        } else if (!notificationModel.getCherCmntNotModel_comment_id().contains("null")) {
            return "comment_cheer";
        } else if (!notificationModel.getCherCmntNotModel_common_comment_id().contains("null")) {
            return "common_comment_cheer";
        } else {
            return "post";
        }
    }

    /**
     * Returns the feed type, considering only the comment cheer ids.
     */
    private String checkForCheerCommentsFeedOnlyForCommentCheer(CheerCommentsNotificationModel notificationModel) {

        // Only the two comment ids are checked, comment id first. When neither is present the
        // default is "comment_cheer".
        if (!notificationModel.getCherCmntNotModel_comment_id().contains("null")) {
            return "comment_cheer";
        } else if (!notificationModel.getCherCmntNotModel_common_comment_id().contains("null")) {
            return "common_comment_cheer";
        } else {
            return "comment_cheer";
        }
    }
    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        // getAdapterPosition returns a negative value when the holder is not bound to a position,
        // for example during removal. The tap is then ignored instead of indexing the lists with
        // -1.
        if (getAdapterPosition() < 0) return;
        int itemType = mDataSetTypes.get(getAdapterPosition());
        if (v.getId() == notification_txt.getId() || v.getId() == notification_rly.getId()) {
            // Type 110 opens the event landing screen. It passes an EventModel whose only field
            // set is the event id, taken from the notification's action id.
            if (itemType == 110){
                NotificationModel notificationModel = (NotificationModel) feedList.get(getAdapterPosition());
                EventModel model = new EventModel();
                model.setEvent_id(notificationModel.getNt_action_id());
                Intent paymentIntent = new Intent(context, UserEventLanding.class);
                // FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that is not an
                // Activity.
                paymentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                paymentIntent.putExtra("EventModel", model);
                context.startActivity(paymentIntent);
            }else if (itemType == 111){
                NotificationModel notificationModel = (NotificationModel) feedList.get(getAdapterPosition());
                Intent paymentIntent = new Intent(context, PlayersProfile.class);
                paymentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                paymentIntent.putExtra("Player_id", notificationModel.getNt_action_id());
                context.startActivity(paymentIntent);

            }else if (itemType == 112){
                NotificationModel notificationModel = (NotificationModel) feedList.get(getAdapterPosition());
                Intent paymentIntent = new Intent(context, PlayersProfile.class);
                paymentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                paymentIntent.putExtra("Player_id", notificationModel.getNt_action_id());
                context.startActivity(paymentIntent);
            }
        }
    }
}
