/*
 * Shows up to three feed groups as cards with name, locality, time slot, short day names and a
 * rounded image. Tapping a card opens the group landing screen with the group id and logs an event
 * carrying the user, group and sport ids. The other private helpers format views of other holder
 * types. They build a coach-icon span, a player-count progress bar sized after layout, and
 * cashback and discount labels from provider offer data.
 */
package com.ss.sportido.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.activity.joinFeed.landing.FeedGroupLandingActivity;
import com.ss.sportido.adapters.ViewHolders.WidgetFeedGroupViewHolder;
import com.ss.sportido.adapters.ViewHolders.WidgetProviderViewHolder;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.FeedGroupModel;
import com.ss.sportido.models.ProviderModel;
import com.ss.sportido.models.SportModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class WidgetGroupsAdapter extends RecyclerView.Adapter<WidgetFeedGroupViewHolder> {


    private List<FeedGroupModel> serviceList;
    private Context mContext;

    private String feedType;
    SportModel sportModel;
    UserPreferences pref;

    public WidgetGroupsAdapter(Context mContext, String feedType, ArrayList<FeedGroupModel> serviceList,SportModel sportModel) {

        // For a list longer than three, subList keeps a view of its first three entries backed by
        // the caller's list. A list of three or fewer is kept as given.
        if(serviceList.size()>3){
           this.serviceList= serviceList.subList(0,3);
        }else {
            this.serviceList = serviceList;
        }

        this.mContext = mContext;
        this.feedType = feedType;
        this.sportModel=sportModel;

        pref=new UserPreferences(mContext);
    }

    @NonNull
    @Override
    public WidgetFeedGroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.widget_feed_group_list_view, parent, false);

        return new WidgetFeedGroupViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull WidgetFeedGroupViewHolder holder, int position) {

        if (serviceList.get(position) != null) {

            final FeedGroupModel feedGroupModel = serviceList.get(position);

            // Text and image are set only when the group id is present, but the click listener is
            // attached either way.
            if (feedGroupModel.getGroup_id() != null) {

                holder.tv_group_name.setText(String.format("%s", feedGroupModel.getGroup_name()));

                holder.tv_group_locality.setText(feedGroupModel.getPlace_name());

                holder.tv_slot.setText(String.format("%s", Utilities.changeSlotTimeInAmPm(feedGroupModel.getSlots_applicable())));

                holder.tv_day_available.setText(String.format("%s", getSortDay(feedGroupModel.getDays_applicable())));


                if (feedGroupModel.getGroup_image() != null) {

                    // The stored image name is turned into a full URL, fitted to the view, and
                    // given rounded corners with radius 30 and margin 0.
                    Picasso.get().load(ImageUrl.getDbImageUrl(feedGroupModel.getGroup_image())).fit().transform(new RoundedCornersTransformation(30, 0)).placeholder(R.color.appBackground).into(holder.img_group);

                } else {
                    // Cancelling first stops an earlier load on this recycled view from replacing
                    // the placeholder later.
                    Picasso.get().cancelRequest(holder.img_group);
                    holder.img_group.setImageResource(R.color.appBackground);
                }
            }

            // The lambda captures this row's model, so the intent carries the group id bound at
            // this position.
            holder.card_ll.setOnClickListener(v -> {

                Intent ii=new Intent(mContext, FeedGroupLandingActivity.class);
                ii.putExtra("FEED_GROUP_ID",feedGroupModel.getGroup_id());
                mContext.startActivity(ii);


                AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_explore_groupnewwidget_group",
                        new HashMap<String, Object>(){
                            {
                                put("player_id",pref.getUserId());
                                put("group_id",feedGroupModel.getGroup_id());
                                put("sport_id",sportModel.getSport_id());
                            }
                        });
            });
        }
    }

    /**
     * Replaces the first occurrence of Toreplace in name with the coach icon. If Toreplace is
     * absent, indexOf gives -1 and setSpan throws.
     */
    private void addImage(TextView tvm_name, String name, String Toreplace) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(name);
        int IndexOfPlanet = name.indexOf(Toreplace);
        ssb.setSpan(new ImageSpan(mContext, R.drawable.ic_coach, 2), IndexOfPlanet, Toreplace.length() + IndexOfPlanet, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvm_name.setText(ssb, TextView.BufferType.SPANNABLE);
    }

    /**
     * Converts full lowercase day names to short names in a fixed order from Monday to Sunday,
     * whatever order the input has. For example, "friday,monday" gives "Mon,Fri". Matching is by
     * case-sensitive substring. If no day matches, an empty string is returned. Null input
     * throws.
     */
    private String getSortDay(String days) {
        StringBuilder stringBuilder = new StringBuilder();

        if (days.contains("monday")) {
            stringBuilder.append("Mon").append(",");
        }
        if (days.contains("tuesday")) {
            stringBuilder.append("Tue").append(",");
        }
        if (days.contains("wednesday")) {
            stringBuilder.append("Wed").append(",");
        }
        if (days.contains("thursday")) {
            stringBuilder.append("Thu").append(",");
        }
        if (days.contains("friday")) {
            stringBuilder.append("Fri").append(",");
        }
        if (days.contains("saturday")) {
            stringBuilder.append("Sat").append(",");
        }
        if (days.contains("sunday")) {
            stringBuilder.append("Sun").append(",");
        }

        // Drops the trailing comma; for "monday,sunday" the builder holds "Mon,Sun," and "Mon,Sun"
        // is returned.
        return stringBuilder.length() == 0 ? "" : stringBuilder.substring(0, stringBuilder.length() - 1);
    }


    /**
     * Waits for the first layout pass so the bar's measured width is known, then removes the
     * listener so the sizing runs once per call.
     */
    private void updateGoingProgress(final WidgetFeedGroupViewHolder holder, final FeedGroupModel groupModel) {

        holder.progressLl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                holder.progressLl.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int min_player_count = groupModel.getMin_players();
                int max_player_count = groupModel.getMax_players();
                // Players going is max minus the slots still open. For max 10 with 7 open, 3 are
                // going.
                int player_going = groupModel.getMax_players() - groupModel.getNext_slot_count();

                int going_percentage;

                // When nobody is going yet, the interested count is drawn instead, if there is
                // one.
                if (player_going == 0 && groupModel.getInterested() > 0) {

                    player_going = groupModel.getInterested();
                }

                // Below the minimum, progress is measured against the minimum, otherwise against
                // the maximum. For min 4, max 10 and 3 going, that is 3*100/4 = 75 percent. With 6
                // going it is 6*100/10 = 60 percent.
                if (min_player_count > player_going) {

                    going_percentage = (player_going * 100) / min_player_count;

                } else {

                    going_percentage = (player_going * 100) / max_player_count;
                }

                int width = 0;

                if (player_going == 0) {

                    holder.progressRl.setVisibility(View.GONE);

                } else {

                    holder.progressRl.setVisibility(View.VISIBLE);

                    // Integer percentage of the measured width. For a 200 px bar at 75 percent,
                    // the width becomes 150 px.
                    width = (holder.progressLl.getMeasuredWidth() * going_percentage) / 100;
                }

                // New layout params replace the old ones; the measured height is kept and only the
                // width changes.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, holder.progressLl.getMeasuredHeight());

                holder.progressLl.setLayoutParams(lp);

                // Yellow below the minimum, red when going equals the maximum, green between them.
                if (min_player_count > player_going) {
                    // below the minimum player count
                    holder.progressLl.setBackgroundTintList(AppCompatResources.getColorStateList(mContext, R.color.event_progress_yellow));

                } else if (max_player_count == player_going) {

                    // sold out
                    holder.progressLl.setBackgroundTintList(AppCompatResources.getColorStateList(mContext, R.color.event_progress_red));

                } else {

                    // minimum reached, places left
                    holder.progressLl.setBackgroundTintList(AppCompatResources.getColorStateList(mContext, R.color.event_progress_green));
                }

            }
        });
    }

    /**
     * A max value of "0" hides the label. Type "0" formats the max value after the currency
     * string. Type "1" formats value as a percentage. Any other type, or no cashback data, hides
     * it.
     */
    private void updateCashBackText(final ProviderModel providerModel,WidgetProviderViewHolder holder) {

        if (providerModel.getProvider_cashBack() != null) {

            holder.cashback_txt.setVisibility(View.GONE);

            if (providerModel.getProvider_cashBack().getMaxValue().equalsIgnoreCase("0")) {

                holder.cashback_txt.setVisibility(View.GONE);

            } else if (providerModel.getProvider_cashBack().getType().equalsIgnoreCase("0")) {

                holder.cashback_txt.setText(String.format("%s%s Cashback", mContext.getString(R.string.rs), providerModel.getProvider_cashBack().getMaxValue()));

            } else if (providerModel.getProvider_cashBack().getType().equalsIgnoreCase("1")) {

                holder.cashback_txt.setText(String.format("%s%% Cashback", providerModel.getProvider_cashBack().getValue()));
            } else {

                holder.cashback_txt.setVisibility(View.GONE);
            }

        } else {

            holder.cashback_txt.setVisibility(View.GONE);
        }
    }

    private void updateDiscountText(final ProviderModel providerModel,WidgetProviderViewHolder holder) {
        // The label and its container are shown only when discount data exists and its max value
        // is present and not "0".
        if (providerModel.getProvider_app_discount() != null && providerModel.getProvider_app_discount().getMaxValue() != null && !providerModel.getProvider_app_discount().getMaxValue().equalsIgnoreCase("0")) {

            holder.discount_txt.setVisibility(View.VISIBLE);

            holder.discount_rl.setVisibility(View.VISIBLE);

            // Type "0" shows a flat amount after the currency string and type "1" a percentage.
            // Any other type leaves the previous text in place while the views stay visible.
            if (providerModel.getProvider_app_discount().getType().equalsIgnoreCase("0")) {

                holder.discount_txt.setText(String.format("%s%s Off", mContext.getString(R.string.rs), providerModel.getProvider_app_discount().getMaxValue()));

            } else if (providerModel.getProvider_app_discount().getType().equalsIgnoreCase("1")) {

                holder.discount_txt.setText(String.format("%s%% Off", providerModel.getProvider_app_discount().getValue()));
            }


        } else {

            holder.discount_txt.setVisibility(View.GONE);

            holder.discount_rl.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are reused only for the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return serviceList != null ? serviceList.size() : 0;
    }


}
