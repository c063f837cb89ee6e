/*
 * Shows recent group chats as rows with the group picture, group name, last sender, last text and
 * time. Tapping a row logs an analytics event. It also opens one of two screens, chosen by the
 * membership flag: the group landing screen for non-members, or the chat screen keyed by the
 * Firebase group id for members. Null list entries are skipped during binding.
 */
package com.ss.sportido.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ss.sportido.R;
import com.ss.sportido.activity.chatGroups.GroupLanding;
import com.ss.sportido.adapters.ViewHolders.RecentChatItemViewHolder;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.firebasechat.FireChatSignUpActivity;
import com.ss.sportido.models.GroupDiscussionModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;
import java.util.HashMap;

import org.ixnoto.android.core.chat_groups.models.ChatGroup;
import org.ixnoto.android.core.users.models.ChatUser;
import org.ixnoto.android.core.users.models.IChatUser;
import org.ixnoto.android.utils.TimeUtils;
import org.ixnoto.android.utils.image.CropCircleTransformation;

public class WidgetGroupDiscussionAdapter extends RecyclerView.Adapter<RecentChatItemViewHolder> {

    private static final String TAG = "GroupDiscussionAdapter";
    private ArrayList<GroupDiscussionModel> serviceList;
    private Context mContext;

    private UserPreferences pref;

    public WidgetGroupDiscussionAdapter(Context mContext, ArrayList<GroupDiscussionModel> serviceList) {
        this.serviceList = serviceList;
        this.mContext = mContext;


        // Preferences are read only for the user id sent with the click event.
        pref = new UserPreferences(mContext);
    }


    @NonNull
    @Override
    public RecentChatItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.widget_recent_chat_list_view, parent, false);
        return new RecentChatItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecentChatItemViewHolder holder, final int position) {

        // A null entry sets no text and no click listener, so a recycled holder keeps its previous
        // content.
        if (serviceList.get(position) != null) {
            final GroupDiscussionModel conversation = serviceList.get(position);

            setRecipientPicture(holder, conversation);
            holder.recipientDisplayName.setText(conversation.getGroup_name());
            holder.senderDisplayName.setText(String.format("%s: ", conversation.getChat_player_name()));
            holder.lastTextMessage.setText(conversation.getChat_text());
            // The chat time string is converted to epoch milliseconds before TimeUtils formats it
            // for display.
            setTimestamp(holder, Utilities.getDateTimeinMiliSec(conversation.getChat_time()));

            // The listener captures this row's model at bind time, so rebinding replaces it with
            // the model of the new position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startMessageActivity(conversation);

                    // The event data is built as an anonymous HashMap subclass filled in its
                    // instance initializer. It is logged after the activity has been started.
                    AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_groupwidget_group", new HashMap<String, Object>() {
                        {
                            put("player_id", pref.getUserId());
                            put("group_id", conversation.getGroup_id());
                            put("firebase_group_id", conversation.getFirebase_group_id());
                        }
                    });
                }
            });
        }
    }

    private void setRecipientPicture(RecentChatItemViewHolder holder, GroupDiscussionModel conversation) {
        // Glide shows the group avatar placeholder until the image loads, then crops the result
        // into a circle.
        Glide.with(holder.itemView.getContext()).load(conversation.getImage_url()).placeholder(R.drawable.ic_group_avatar).bitmapTransform(new CropCircleTransformation(holder.itemView.getContext())).into(holder.recipientPicture);
    }


    private void setTimestamp(RecentChatItemViewHolder holder, long timestampMillis) {
        String timestamp = TimeUtils.getFormattedTimestamp(holder.itemView.getContext(), timestampMillis);

        holder.lastMessageTimestamp.setText(timestamp);
        // The unread dot is hidden on every row; no unread state is read here.
        holder.unreadDotImage.setVisibility(View.GONE);
    }


    private void startMessageActivity(GroupDiscussionModel groupDiscussionModel) {
        // Only the exact value "0", ignoring case, counts as non-member; any other value opens the
        // chat. A null flag throws here.
        if (groupDiscussionModel.getIs_member().equalsIgnoreCase("0")) {
            // Not a member yet: open the group landing page
            ChatGroup group = new ChatGroup();
            group.setSportIdoGroupId(groupDiscussionModel.getGroup_id());

            Intent ii = new Intent(mContext, GroupLanding.class);
            // NEW_TASK lets startActivity work when mContext is not an Activity context.
            ii.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ii.putExtra("Type", "CALL_FROM_MY_GROUP");
            ii.putExtra("BUNDLE_GROUP", group);
            mContext.startActivity(ii);

        } else {
            // The chat screen receives the Firebase group id wrapped as the id of a chat user
            // object.
            IChatUser chatUserModel = new ChatUser();
            chatUserModel.setId(groupDiscussionModel.getFirebase_group_id());


            Intent i = new Intent(mContext, FireChatSignUpActivity.class);

            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            i.putExtra("Type", "GroupMessage");
            i.putExtra("ChatUserModel", chatUserModel);

            mContext.startActivity(i);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are only reused for the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        if (serviceList != null) {
            return serviceList.size();
        } else {
            return 0;
        }
    }
}
