/*
 * Binds one group-session card in the home feed from a FeedUpcomingGroupBookingModel. When the
 * model is booked, the card shows a confirmed session with its slot and action icons. Otherwise it
 * shows an unconfirmed session with a formatted date and time, how many members are still missing,
 * and a progress bar. Each branch sets the visibility of the same views, so a recycled holder
 * never keeps the other state. Taps dial the host, start navigation, open the group chat, list the
 * group's sessions or open the group landing screen. The progress fill is sized in a one-shot
 * layout listener because its parent's width is known only after layout.
 */
package com.ss.sportido.adapters.ViewHolders;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.activity.joinFeed.GroupDataModel;
import com.ss.sportido.activity.joinFeed.GroupSessionsActivity;
import com.ss.sportido.activity.joinFeed.landing.FeedGroupLandingActivity;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.firebasechat.FireChatSignUpActivity;
import com.ss.sportido.models.FeedUpcomingGroupBookingModel;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.Utilities;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import org.ixnoto.android.core.users.models.ChatUser;
import org.ixnoto.android.core.users.models.IChatUser;

public class FeedUpcomingGroupBookingViewHolder extends HomeFeedsViewHolders {
    public TextView tv_head;
    public TextView tv_group_date;
    public TextView tv_group_time;
    public TextView tv_waiting_for;
    public TextView tv_left_time;
    public ImageView service_image;
    public TextView provider_name;
    public ImageView img_direction;
    public ImageView img_call;
    public ImageView img_chat;
    private RelativeLayout rl_booking_slot;
    private RelativeLayout rl_waiting_for;
    private RelativeLayout view_dot_line;
    private RelativeLayout progress_rl;
    private LinearLayout progress_ll;
    private LinearLayout ll_actions;
    public TextView booking_timing;
    public TextView booking_modify;
    private Context mContext;
    private UserPreferences pref;

    public FeedUpcomingGroupBookingViewHolder(View itemView) {
        super(itemView);

        tv_head = itemView.findViewById(R.id.tv_head);
        tv_group_date = itemView.findViewById(R.id.tv_group_date);
        tv_group_time = itemView.findViewById(R.id.tv_group_time);
        tv_waiting_for = itemView.findViewById(R.id.tv_waiting_for);
        tv_left_time = itemView.findViewById(R.id.tv_left_time);
        service_image = itemView.findViewById(R.id.service_image);
        provider_name = itemView.findViewById(R.id.provider_name);
        img_direction = itemView.findViewById(R.id.img_direction);
        img_call = itemView.findViewById(R.id.img_call);
        img_chat = itemView.findViewById(R.id.img_chat);
        rl_booking_slot = itemView.findViewById(R.id.rl_booking_slot);
        rl_waiting_for = itemView.findViewById(R.id.rl_waiting_for);
        view_dot_line = itemView.findViewById(R.id.rl_dot_line);
        progress_rl = itemView.findViewById(R.id.progress_rl);
        progress_ll = itemView.findViewById(R.id.progress_ll);
        ll_actions = itemView.findViewById(R.id.ll_actions);
        booking_timing = itemView.findViewById(R.id.booking_timing);
        // The booking_modify field is bound to the booking_view_all view in this layout; bindView
        // never writes to it.
        booking_modify = itemView.findViewById(R.id.booking_view_all);

        mContext = itemView.getContext();
        pref = new UserPreferences(mContext);
    }

    /**
     * A null model leaves the card as last bound. Listeners capture this model, so each rebind
     * replaces them.
     */
    public void bindView(FeedUpcomingGroupBookingModel model)
    {
        if(model != null) {

            // ImageUrl.getDbImageUrl turns the stored image name into the URL to load. With no
            // image, any pending load for this recycled view is cancelled first so a late result
            // cannot overwrite the placeholder colour.
            if (model.getGroup_image() != null) {
                Picasso.get().load(ImageUrl.getDbImageUrl(model.getGroup_image())).fit().centerCrop().transform(new RoundedCornersTransformation(30, 0)).placeholder(R.color.appBackground).into(service_image);
            } else {
                Picasso.get().cancelRequest(service_image);
                service_image.setImageResource(R.color.appBackground);
            }

            // A group named "Morning Run" with id 12 shows as "Morning Run (#12)".
            provider_name.setText(String.format("%s (#%s)", model.getGroup_name(), model.getGroup_id()));

            // The session counts as booked only when is_booked is non-null, not the text "null" in
            // any case, and not "0". So "1" is booked, while "0" and "NULL" are not.
            if(model.getIs_booked() != null && !(model.getIs_booked().equalsIgnoreCase("null")) && !(model.getIs_booked().equals("0"))) {
                tv_head.setText(String.format("%s", "Upcoming Group Session"));
                tv_left_time.setText(String.format("%s", "Confirmed"));
                tv_left_time.setTextColor(ContextCompat.getColor(mContext,R.color.group_confirm));

                // Confirmed cards show the raw slot date and time; the unconfirmed branch passes
                // them through the Utilities formatters instead.
                booking_timing.setText(String.format("%s (%s)", model.getSlot_date(), model.getSlot_time()));

                tv_group_date.setVisibility(View.GONE);
                tv_group_time.setVisibility(View.GONE);
                progress_rl.setVisibility(View.GONE);
                rl_waiting_for.setVisibility(View.GONE);

                ll_actions.setVisibility(View.VISIBLE);
                view_dot_line.setVisibility(View.VISIBLE);
                rl_booking_slot.setVisibility(View.VISIBLE);
            }
            else {
                tv_head.setText(String.format("%s", "Next Group Session"));
                tv_left_time.setText(String.format("%s", "Unconfirmed"));
                tv_left_time.setTextColor(ContextCompat.getColor(mContext,R.color.group_un_confirm));

                tv_group_date.setText(String.format("%s", Utilities.getSlotInventoryFormatDate(model.getSlot_date())));
                tv_group_time.setText(String.format("%s", Utilities.changeSlotTimeInAmPm(model.getSlot_time())));
                // With min_players 6 and member_count 4, remaining is 2 and the text reads
                // "Waiting for 2 more members". A remaining count of 1 uses the singular.
                if (model.getMember_count() < model.getMin_players()) {
                    int remaining = model.getMin_players() - model.getMember_count();
                    if(remaining == 1) {
                        tv_waiting_for.setText(String.format("Waiting for %s more member", remaining));
                    }
                    else
                        tv_waiting_for.setText(String.format("Waiting for %s more members", remaining));

                    progress_rl.setVisibility(View.VISIBLE);
                    updateGoingProgress(model);
                }
                else {
                    // Once the minimum is met, only the member count is shown and the progress bar
                    // is hidden.
                    tv_waiting_for.setText(String.format("%s members", model.getMember_count()));
                    progress_rl.setVisibility(View.GONE);
                }

                tv_group_date.setVisibility(View.VISIBLE);
                tv_group_time.setVisibility(View.VISIBLE);
                rl_waiting_for.setVisibility(View.VISIBLE);

                ll_actions.setVisibility(View.GONE);
                view_dot_line.setVisibility(View.GONE);
                rl_booking_slot.setVisibility(View.GONE);
            }
            img_call.setOnClickListener(view -> {
                // The host player's mobile number is dialled as stored, via ACTION_DIAL, so the
                // user still confirms the call.
                Intent it = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + model.getHost_player_mobile()));
                mContext.startActivity(it);
            });

            img_direction.setOnClickListener(view -> {

                // Only the latitude is checked for null before the maps navigation intent is
                // built.
                if(model.getLoc_lat() != null){
                    String uri = "google.navigation:q="+ model.getLoc_lat() +"," + model.getLoc_long();
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
                    intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                    mContext.startActivity(intent);
                }
            });

            img_chat.setOnClickListener(view -> {
                // Chat opens only when the group has a chat id; otherwise the tap does nothing.
                if(model.getGroup_firebase_id() != null)
                    startGroupChat(model.getGroup_firebase_id());
            });

            rl_booking_slot.setOnClickListener(view -> {
                // The sessions screen receives only the group id and name.
                GroupDataModel group_model = new GroupDataModel();
                group_model.groupId = model.getGroup_id();
                group_model.groupName = model.getGroup_name();

                Intent intent = new Intent(mContext, GroupSessionsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("GroupModel", group_model);
                mContext.startActivity(intent);

            });

            rl_waiting_for.setOnClickListener(view -> {
                Intent intent = new Intent(mContext, FeedGroupLandingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The landing screen reads the group id as a String extra, so the id is converted
                // here.
                intent.putExtra("FEED_GROUP_ID", String.valueOf(model.getGroup_id()));
                mContext.startActivity(intent);
            });
        }
    }

    /**
     * Wraps the group's chat id as the id of a ChatUser and passes it to the sign-up chat screen
     * with Type "GroupMessage".
     */
    private void startGroupChat(String sessionId) {
        IChatUser chatModel = new ChatUser();
        chatModel.setId(sessionId);
        Intent in = new Intent(mContext, FireChatSignUpActivity.class);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        in.putExtra("Type", "GroupMessage");
        in.putExtra("ChatUserModel", chatModel);
        mContext.startActivity(in);
    }

    /**
     * Each call registers a new listener, which sizes the fill on the next layout pass. It is
     * reached only from the unconfirmed branch, where members are fewer than the minimum.
     */
    private void updateGoingProgress(FeedUpcomingGroupBookingModel groupModel) {
        progress_ll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so it runs once; otherwise every later layout
                // pass would resize the fill again.
                progress_ll.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int max_going_count = groupModel.getMin_players();
                int going_count = groupModel.getMember_count();
                int percentage = 0;
                // The percentage stays 0 unless members are below the minimum. Integer division
                // truncates, so 4 of 6 gives 400 / 6 = 66.
                if (max_going_count > going_count) {
                    percentage = (going_count * 100) / max_going_count;
                }

                int outerProgress = 0;
                // With no members, the whole bar is hidden and the fill width stays 0.
                if (going_count == 0) {
                    progress_rl.setVisibility(View.GONE);
                } else {
                    progress_rl.setVisibility(View.VISIBLE);
                    // The fill width is a share of the parent's measured width: a 300 px parent at
                    // 66% gives 300 * 66 / 100 = 198 px.
                    outerProgress = (((View) progress_ll.getParent()).getMeasuredWidth() * percentage) / 100;
                }
                // New LayoutParams replace the fill's current ones, keeping its measured height
                // and setting only the computed width.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(outerProgress, progress_ll.getMeasuredHeight());
                progress_ll.setLayoutParams(params);

                // The fill is yellow while at most half the minimum has joined and green above
                // that. With a minimum of 6, 3 members is yellow and 4 is green; with 5, the half
                // truncates to 2, so 2 is yellow and 3 is green.
                if ((max_going_count / 2) >= going_count) {
                    progress_ll.setBackgroundTintList(AppCompatResources.getColorStateList(mContext, R.color.event_progress_yellow));
                } else
                    progress_ll.setBackgroundTintList(AppCompatResources.getColorStateList(mContext, R.color.event_progress_green));


            }
        });
    }
}
