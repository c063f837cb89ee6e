/*
 * Binds a list of FeedGroupModel entries to grid cards. Each card shows a "at <locality or place>
 * (#id)" line, the distance, a lowercased slot time, a short day list, and a rounded cover image
 * loaded with Picasso. Tapping a card passes its model to FeedGroupCallback.openGroupLanding. The
 * two constructors differ only in setting parentPosition, which otherwise stays 0.
 */
package com.ss.sportido.activity.joinFeed.viewAll;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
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
import com.ss.sportido.activity.joinFeed.FeedGroupCallback;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.databinding.AllGroupsGridViewBinding;
import com.ss.sportido.models.FeedGroupModel;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class AllGroupsAdapter extends RecyclerView.Adapter<AllGroupsAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<FeedGroupModel> groupsList;
    private UserPreferences pref;
    private FeedGroupCallback feedCallback;
    private int parentPosition;

    public AllGroupsAdapter(Context mContext, int parentPosition, ArrayList<FeedGroupModel> groupsList, FeedGroupCallback feedCallback) {
        this.mContext = mContext;
        // The list is kept by reference, so the caller's later changes appear after a notify call.
        this.groupsList = groupsList;
        pref = new UserPreferences(mContext);
        this.feedCallback = feedCallback;
        this.parentPosition = parentPosition;
    }

    public AllGroupsAdapter(Context mContext, ArrayList<FeedGroupModel> groupsList, FeedGroupCallback feedCallback) {
        this.mContext = mContext;
        this.groupsList = groupsList;
        pref = new UserPreferences(mContext);
        this.feedCallback = feedCallback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AllGroupsGridViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.all_groups_grid_view, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int index) {
        // A null entry gets no text, image or click listener for that row.
        if (groupsList.get(index) != null) {
            FeedGroupModel trendingEventModel = groupsList.get(index);
            // The card fields are filled only when a group id is present, but the click listener
            // below is set either way.
            if (trendingEventModel.getGroup_id() != null) {
                // The locality is used when present, otherwise the place name. For example, a null
                // locality with place "City Park" and id "12" gives "at City Park (#12)".
                holder.binding.tvGroupName.setText(String.format("at %s (#%s)", trendingEventModel.getLocalityName() == null ? trendingEventModel.getPlace_name() : trendingEventModel.getLocalityName(), trendingEventModel.getGroup_id()));
                holder.binding.tvDistance.setText(Utilities.getProperDistance(String.valueOf(trendingEventModel.getDistance())));
                holder.binding.tvSlot.setText(String.format("%s", Utilities.changeSlotTimeInAmPm(trendingEventModel.getSlots_applicable())).toLowerCase());
                // getSortDay calls contains on this value, so days_applicable must be non-null
                // here.
                holder.binding.tvDayAvailable.setText(String.format("%s",getSortDay(trendingEventModel.getDays_applicable())));
                // Without a group image any pending load is cancelled and the placeholder is shown.
                if (trendingEventModel.getGroup_image() != null) {
                    // The corners have a radius of 30 and a margin of 0; fit() waits until the
                    // image view has been measured before loading.
                    Picasso.get()
                            .load(ImageUrl.getDbImageUrl(trendingEventModel.getGroup_image()))
                            .fit().centerCrop().transform(new RoundedCornersTransformation(30, 0))
                            .placeholder(ContextCompat.getDrawable(mContext, R.drawable.cover_placeholder))
                            .into(holder.binding.imgGroup);
                } else {
                    Picasso.get().cancelRequest(holder.binding.imgGroup);
                    holder.binding.imgGroup.setImageResource(R.drawable.cover_placeholder);
                }
            }


            // The lambda captures this row's model, so a tap reports the group bound at this
            // position.
            holder.binding.cardLl.setOnClickListener(v -> feedCallback.openGroupLanding(trendingEventModel));

        }
    }


    /**
     * Replaces the first occurrence of imageFindString with the coach icon, centered. The search
     * string must occur in the text, because indexOf returns -1 otherwise and setSpan then gets an
     * invalid range.
     */
    private void addImage(TextView textView, String string, String imageFindString) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(string);

        int start = string.indexOf(imageFindString);
        int end = start + imageFindString.length();
        ssb.setSpan(new ImageSpan(mContext, R.drawable.ic_coach, ImageSpan.ALIGN_CENTER), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        textView.setText(ssb, TextView.BufferType.SPANNABLE);
    }

    /**
     * The matching is by case-sensitive substring, so "Monday" is not matched. The output always
     * follows Monday-to-Sunday order, whatever the input order, and a repeated day appears only
     * once.
     */
    private String getSortDay(String days) {
        StringBuilder stringBuilder = new StringBuilder();
        if (days.contains("monday")) {
            stringBuilder.append("Mon,");
        }
        if (days.contains("tuesday")) {
            stringBuilder.append(" Tue,");
        }
        if (days.contains("wednesday")) {
            stringBuilder.append(" Wed,");
        }
        if (days.contains("thursday")) {
            stringBuilder.append(" Thu,");
        }
        if (days.contains("friday")) {
            stringBuilder.append(" Fri,");
        }
        if (days.contains("saturday")) {
            stringBuilder.append(" Sat,");
        }
        if (days.contains("sunday")) {
            stringBuilder.append(" Sun,");
        }
        // Drops the trailing comma, then trim removes the leading space left when Monday is
        // absent. For example, "friday,tuesday" builds " Tue, Fri," and returns "Tue, Fri". Input
        // with no day name leaves the builder empty and returns an empty string.
        if (stringBuilder.length() == 0) return "";
        String finalString = stringBuilder.substring(0, stringBuilder.length() - 1);
        return finalString.trim();
    }


    /**
     * Runs once after the next layout pass, removing its own listener first, because the parent
     * width is needed. The interested count is max_players minus next_slot_count, or the
     * interested value when that difference is 0. Progress is measured against min_players while
     * below it, otherwise against max_players. With min 4 and max 10, 3 interested gives 75% in
     * yellow, 6 gives 60% in green, and 10 gives 100% in red.
     */
    private void updateGoingProgress(ViewHolder holder, FeedGroupModel event) {

        holder.binding.progressLl.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        holder.binding.progressLl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int minPlayers = event.getMin_players();
                        int maxPlayers = event.getMax_players();

                        int intrestedCount = event.getMax_players() - event.getNext_slot_count();

                        if (intrestedCount == 0 && event.getInterested() > 0)
                            intrestedCount = event.getInterested();

                        int progress;
                        if (minPlayers > intrestedCount)
                            progress = (intrestedCount * 100) / minPlayers;
                        else
                            progress = (intrestedCount * 100) / maxPlayers;

                        // The bar width is the parent's measured width scaled by the percentage;
                        // for example, a 400-pixel parent at 75% gives 300.
                        int finalWidth = (((ViewGroup) holder.binding.progressLl.getParent()).getMeasuredWidth() * progress) / 100;
                        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(finalWidth, holder.binding.progressLl.getMeasuredHeight());
                        holder.binding.progressLl.setLayoutParams(param);

                        if (minPlayers > intrestedCount)
                            holder.binding.progressLl.setBackgroundTintList(AppCompatResources.getColorStateList(mContext, R.color.event_progress_yellow));

                        else {
                            if (maxPlayers == intrestedCount) {
                                holder.binding.progressLl.setBackgroundTintList(AppCompatResources.getColorStateList(mContext, R.color.event_progress_red));

                            } else {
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

    /**
     * Keeps the card's data binding so that binding a row needs no view lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private AllGroupsGridViewBinding binding;

        public ViewHolder(AllGroupsGridViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
