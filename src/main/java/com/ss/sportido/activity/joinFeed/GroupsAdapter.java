/*
 * RecyclerView adapter that draws each FeedGroupModel as a card, showing its locality or place
 * with the group id, distance, slot time, shortened day list and a rounded image. Taps on a card
 * pass the model to FeedGroupCallback.openGroupLanding. The helpers build an abbreviated list of
 * days and size a player-count progress bar, which waits for layout so it can read measured
 * widths.
 */
package com.ss.sportido.activity.joinFeed;

import android.content.Context;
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
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.databinding.GroupsGridViewBinding;
import com.ss.sportido.models.FeedGroupModel;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.Utilities;

import java.util.List;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class GroupsAdapter extends RecyclerView.Adapter<GroupsAdapter.ViewHolder> {

    private Context mContext;
    private List<FeedGroupModel> groupsList;
    private FeedGroupCallback feedCallback;
    private UserPreferences pref;
    private int parentPosition;

    /**
     * Keeps the row's position in an outer list; the three-argument constructor leaves it at 0.
     */
    public GroupsAdapter(Context mContext, int parentPosition, List<FeedGroupModel> groupsList, FeedGroupCallback feedCallback) {
        this.mContext = mContext;
        this.groupsList = groupsList;
        pref = new UserPreferences(mContext);
        this.feedCallback = feedCallback;
        this.parentPosition = parentPosition;
    }

    public GroupsAdapter(Context mContext, List<FeedGroupModel> groupsList, FeedGroupCallback feedCallback) {
        this.mContext = mContext;
        this.groupsList = groupsList;
        pref = new UserPreferences(mContext);
        this.feedCallback = feedCallback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        GroupsGridViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.groups_grid_view, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (groupsList.get(position) != null) {
            FeedGroupModel groupModel = groupsList.get(position);
            // Without a group id the text and image are not set, but the tap listener below is
            // still attached.
            if (groupModel.getGroup_id() != null) {
                // A null locality falls back to place_name, so a row reads for example "at
                // Indiranagar (#12)" or "at <place> (#12)".
                holder.binding.tvGroupName.setText(String.format("at %s (#%s)", groupModel.getLocalityName() == null ? groupModel.getPlace_name() : groupModel.getLocalityName(), groupModel.getGroup_id()));
                holder.binding.tvDistance.setText(Utilities.getProperDistance(String.valueOf(groupModel.getDistance())));
                holder.binding.tvSlot.setText(String.format("%s", Utilities.changeSlotTimeInAmPm(groupModel.getSlots_applicable())).toLowerCase());
                holder.binding.tvDayAvailable.setText(String.format("%s", getSortDay(groupModel.getDays_applicable())));
                if (groupModel.getGroup_image() != null) {
                    Picasso.get()
                            .load(ImageUrl.getDbImageUrl(groupModel.getGroup_image()))
                            .fit()
                            .centerCrop()
                            .transform(new RoundedCornersTransformation(30, 0))
                            .placeholder(ContextCompat.getDrawable(mContext, R.drawable.cover_placeholder))
                            .into(holder.binding.imgGroup);
                } else {
                    // Holders are recycled, so a pending load is cancelled and the old image
                    // cleared; otherwise a row with no image could show the previous row's
                    // picture.
                    Picasso.get().cancelRequest(holder.binding.imgGroup);
                    holder.binding.imgGroup.setImageDrawable(null);
                }
            }
            holder.binding.cardLl.setOnClickListener(v -> {
                feedCallback.openGroupLanding(groupModel);
            });
        }
    }

    /**
     * Replaces the first occurrence of coach in msg with the coach icon, anchored at the index
     * returned by indexOf.
     */
    private void addImage(TextView textView, String msg, String coach) {
        String message = msg;
        SpannableStringBuilder str = new SpannableStringBuilder(message);
        int pos = message.indexOf(coach);
        str.setSpan(new ImageSpan(mContext, R.drawable.ic_coach, ImageSpan.ALIGN_CENTER), pos, coach.length() + pos, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(str, TextView.BufferType.SPANNABLE);
    }

    /**
     * Matches lowercase day names as plain substrings and keeps week order, then drops the final
     * comma and trims the text. For example, "monday,friday" builds "Mon, Fri," and returns "Mon,
     * Fri", while " Tue," alone becomes "Tue". When no day matches, the result is an empty string.
     */
    private String getSortDay(String days) {
        StringBuilder sb = new StringBuilder();
        if (days.contains("monday")) {
            sb.append("Mon,");
        }
        if (days.contains("tuesday")) {
            sb.append(" Tue,");
        }
        if (days.contains("wednesday")) {
            sb.append(" Wed,");
        }
        if (days.contains("thursday")) {
            sb.append(" Thu,");
        }
        if (days.contains("friday")) {
            sb.append(" Fri,");
        }
        if (days.contains("saturday")) {
            sb.append(" Sat,");
        }
        if (days.contains("sunday")) {
            sb.append(" Sun,");
        }
        if (sb.length() == 0) {
            return "";
        }
        return sb.substring(0, sb.length() - 1).trim();
    }

    private void updateGoingProgress(ViewHolder holder, FeedGroupModel groupModel) {
        ViewTreeObserver vto = holder.binding.progressLl.getViewTreeObserver();
        // Widths are only known after layout, so the work runs in a global-layout callback.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed at once because onGlobalLayout fires on every layout
                // pass, and the bar would otherwise be resized each time.
                holder.binding.progressLl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int minVal = groupModel.getMin_players();
                int maxVal = groupModel.getMax_players();
                int interestedCount = groupModel.getMax_players() - groupModel.getNext_slot_count();

                // When the open-slot count shows nobody booked but the interested count is
                // positive, that interested count is used instead.
                if (interestedCount == 0 && groupModel.getInterested() > 0) {
                    //If slot count is 0 but booking available then add interested count
                    interestedCount = groupModel.getInterested();
                }

                int percentage;
                // Below the minimum the bar measures progress toward the minimum, and at or above
                // it progress toward the maximum. With min 4, max 10 and 7 open slots, interested
                // is 3, which gives 3*100/4 = 75%. With 4 open slots it is 6, giving 60%.
                if (minVal > interestedCount) {
                    percentage = interestedCount * 100 / minVal;
                } else {
                    percentage = (interestedCount * 100) / maxVal;
                }

                // Converts the percentage into pixels of the parent's measured width, so 75% of a
                // 400 px parent gives a 300 px bar.
                int realWidth = (percentage * ((View) holder.binding.progressLl.getParent()).getMeasuredWidth()) / 100;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(realWidth, holder.binding.progressLl.getMeasuredHeight());
                holder.binding.progressLl.setLayoutParams(layoutParams);
                if (interestedCount == 0) {
                    holder.binding.progressRl.setVisibility(View.GONE);
                } else {
                    // Yellow means still under the minimum, red means exactly full at the maximum,
                    // and green covers everything between.
                    if (minVal > interestedCount) {
                        holder.binding.progressRl.setVisibility(View.VISIBLE);
                        //Yellow
                        holder.binding.progressLl.setBackgroundTintList(AppCompatResources.getColorStateList(mContext, R.color.event_progress_yellow));
                    } else if (maxVal == interestedCount) {
                        holder.binding.progressRl.setVisibility(View.VISIBLE);
                        //Red
                        holder.binding.progressLl.setBackgroundTintList(AppCompatResources.getColorStateList(mContext, R.color.event_progress_red));
                    } else {
                        holder.binding.progressRl.setVisibility(View.VISIBLE);
                        //Green
                        holder.binding.progressLl.setBackgroundTintList(AppCompatResources.getColorStateList(mContext, R.color.event_progress_green));
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return groupsList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private GroupsGridViewBinding binding;

        public ViewHolder(@NonNull GroupsGridViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
