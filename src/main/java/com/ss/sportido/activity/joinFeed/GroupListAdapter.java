/*
 * Binds a list of FeedGroupModel entries to data-bound cards. Each card shows the group id, days,
 * time slot, locality, skill, a spots label, a cover image, a fill bar and a discount line. The
 * number going is always taken as max_players minus next_slot_count, and both the label and the
 * bar compare it with min_players and max_players. The bar is sized inside a one-shot pre-draw
 * listener because it needs its parent's measured width. Tapping a card hands that card's model to
 * FeedGroupCallback.openGroupLanding.
 */
package com.ss.sportido.activity.joinFeed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.databinding.NewGroupsListItemBinding;
import com.ss.sportido.models.FeedGroupModel;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;

public class GroupListAdapter  extends RecyclerView.Adapter<GroupListAdapter.ViewHolder> {
    /**
     * The adapter keeps the list passed in, so changes to that list show only after the adapter is
     * notified.
     */
    private ArrayList<FeedGroupModel> groupsList;
    private Context mContext;
    private FeedGroupCallback feedCallback;
    public GroupListAdapter(Context mContext, ArrayList<FeedGroupModel> list, FeedGroupCallback feedCallback) {
        this.groupsList = list;
        this.mContext= mContext;
        this.feedCallback = feedCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The attachToParent argument is false because RecyclerView attaches the inflated row
        // itself.
        NewGroupsListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.new_groups_list_item, parent, false);
        return new ViewHolder(binding);
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null entry gets no bind and no click listener, so a recycled row keeps whatever it
        // showed before.
        if(groupsList.get(position)!=null){
            FeedGroupModel model = groupsList.get(position);
            // Without a group id every text field is skipped, but the click listener below is
            // still set.
            if(model.getGroup_id()!=null){
                holder.binding.tvGroupId.setText(String.format("#%s",model.getGroup_id()));
                // getSortDay is called on the raw days string, which it expects to be non-null and
                // lowercase.
                holder.binding.tvDayAvailable.setText(String.format("%s",getSortDay(model.getDays_applicable())));
                holder.binding.tvSlot.setText(String.format("%s", Utilities.changeSlotTimeInAmPm(model.getSlots_applicable())).toLowerCase());
                // The locality name is used when present, and the place name is used otherwise.
                holder.binding.tvLocality.setText(String.format("at %s",model.getLocalityName()==null?model.getPlace_name():model.getLocalityName()));
                holder.binding.tvSkill.setText(String.format("For %s", Utilities.getSkillName(model.getSkill())));
                // With nothing booked, the range is shown. Example with min 4 and max 10:
                // next_slot_count 10 gives "4-10 People", 8 gives 2 going, which is below the
                // minimum, so "2 Going" in green, and 3 gives 7 going, so "3 Spots Left!" in red.
                if(model.getMax_players()== model.getNext_slot_count()){
                    holder.binding.tvSpotLeft.setText(String.format("%s-%s People",model.getMin_players(),model.getMax_players()));
                    holder.binding.tvSpotLeft.setTextColor(ContextCompat.getColor(mContext,R.color.app_text_color_light_2));
                }
                else if(model.getMax_players()-model.getNext_slot_count()<model.getMin_players()){
                    holder.binding.tvSpotLeft.setText(String.format("%s Going",model.getMax_players()-model.getNext_slot_count()));
                    holder.binding.tvSpotLeft.setTextColor(ContextCompat.getColor(mContext,R.color.green));
                }else {
                    // This picks the singular wording for exactly one spot.
                    if(model.getNext_slot_count()==1){
                    holder.binding.tvSpotLeft.setText(String.format("%s Spot Left!",model.getNext_slot_count()));
                    } else {
                        holder.binding.tvSpotLeft.setText(String.format("%s Spots Left!",model.getNext_slot_count()));
                    }
                    holder.binding.tvSpotLeft.setTextColor(ContextCompat.getColor(mContext,R.color.AppThemeRed));
                }
                if(model.getGroup_image() != null){
                    Picasso.get().load(ImageUrl.getDbImageUrl(model.getGroup_image())).fit().centerCrop().placeholder(ContextCompat.getDrawable(mContext, R.drawable.cover_placeholder)).into(holder.binding.imgGroup);
                } else {
                    // Cancelling the request stops a pending load from an earlier bind of this
                    // recycled view from replacing the placeholder.
                    Picasso.get().cancelRequest(holder.binding.imgGroup);
                    holder.binding.imgGroup.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.cover_placeholder));
                }
                // Only the first row gets the highlighted background and banner, and every other
                // row is reset so that recycled views do not keep it.
                if (position == 0) {
                    holder.binding.llBase.setBackgroundColor(ContextCompat.getColor(mContext,R.color.first_group_bg));
                    holder.binding.llGroupForYou.setVisibility(View.VISIBLE);
                }else {
                    holder.binding.llBase.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
                    holder.binding.llGroupForYou.setVisibility(View.GONE);
                }
                // The bar shows only when at least one person is going. updateGoingProgress may
                // still hide it again.
                if (model.getMax_players()-model.getNext_slot_count()>0) {
                    holder.binding.progressRl.setVisibility(View.VISIBLE);
                    updateGoingProgress(holder, model);
                } else {
                    holder.binding.progressRl.setVisibility(View.GONE);
                }

                updateDiscountText(holder,model);
            }

           // The lambda captures this position's model, so each rebind replaces the listener with
           // the current entry.
           holder.binding.cardLl.setOnClickListener(v ->{
               feedCallback.openGroupLanding(model);
           });
        }


    }
    /**
     * The discount line shows only when discount data exists and maxValue is not "0". A valueType
     * of "0" means a flat amount: the currency string is prefixed to maxValue. A valueType of "1"
     * means a percentage: value is parsed as a double and "%" is appended. In both cases the
     * placeholder "<discount>" and the words "discount" and "cashback" in offerName are wrapped in
     * red bold font tags, and the result is rendered through Html.fromHtml.
     */
    private void updateDiscountText(ViewHolder holder,FeedGroupModel model){
        if(model.discountData!=null && model.discountData.maxValue!=null && !model.discountData.maxValue.equalsIgnoreCase("0")){
            holder.binding.tvDiscount.setVisibility(View.VISIBLE);
            // Any valueType other than "0" or "1" makes the view visible without setting new text.
            if(model.discountData.valueType.equalsIgnoreCase("0")){
                String text=model.discountData.offerName.replace("<discount>",getRedColoredText(mContext.getResources().getString(R.string.rs)+model.discountData.maxValue)).replace("discount",getRedColoredText("discount")).replace("cashback",getRedColoredText("cashback"));
                holder.binding.tvDiscount.setText(Html.fromHtml(text));
            }else if(model.discountData.valueType.equalsIgnoreCase("1")){
                String text=model.discountData.offerName.replace("<discount>",getRedColoredText(Utilities.getProperPriceValue(Double.parseDouble(model.discountData.value))+"%")).replace("discount",getRedColoredText("discount")).replace("cashback",getRedColoredText("cashback"));
                holder.binding.tvDiscount.setText(Html.fromHtml(text));
            }
        }else {
            holder.binding.tvDiscount.setVisibility(View.GONE);
        }
    }

    /**
     * Expects lowercase day names and a non-null input. For example, "monday,wednesday" builds
     * "Mon, Wed," and returns "Mon, Wed". If no day matches, it returns an empty string.
     */
    private String getSortDay(String daysApplicable){
        StringBuilder daysBuilder = new StringBuilder();
        if(daysApplicable.contains("monday")){
            daysBuilder.append("Mon,");
        }
        if(daysApplicable.contains("tuesday")){
            daysBuilder.append(" Tue,");
        }
        if(daysApplicable.contains("wednesday")){
            daysBuilder.append(" Wed,");
        }
        if(daysApplicable.contains("thursday")){
            daysBuilder.append(" Thu,");
        }
        if(daysApplicable.contains("friday")){
            daysBuilder.append(" Fri,");
        }
        if(daysApplicable.contains("saturday")){
            daysBuilder.append(" Sat,");
        }
        if(daysApplicable.contains("sunday")){
            daysBuilder.append(" Sun,");
        }
        // These exact seven-day and five-weekday strings are replaced by labels. Any other
        // combination falls through to the trimmed list.
        if(daysBuilder.toString().equalsIgnoreCase("Mon, Tue, Wed, Thu, Fri, Sat, Sun,")){
            return "All Days";
        } else if(daysBuilder.toString().equalsIgnoreCase("Mon, Tue, Wed, Thu, Fri,")){
            return "All WeekDays";
        } else {
            // The trailing comma is cut off and the leading space is trimmed. The leading space
            // appears when Monday is absent.
            return daysBuilder.length()==0 ? "" : daysBuilder.substring(0,daysBuilder.length()-1).trim();
        }
    }

    /**
     * The bar is sized as a share of its parent's width. When the number going is below
     * min_players, the share is relative to the minimum and the bar is tinted yellow. Otherwise
     * the share is relative to the maximum, tinted red when full and green when not. Example with
     * min 4 and max 10: 2 going gives 50% in yellow, 7 gives 70% in green, and 10 gives 100% in
     * red.
     */
    private void updateGoingProgress(ViewHolder holder, FeedGroupModel groupModel) {

        // Widths are measured only after layout, so the work waits until just before the next
        // draw.
        holder.binding.progressLl.getViewTreeObserver()
                .addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                // The listener removes itself first, so it runs once per bind even
                                // though each bind adds a new one.
                                holder.binding.progressLl.getViewTreeObserver().removeOnPreDrawListener(this);

                                int mMin=groupModel.getMin_players();
                                int mMax=groupModel.getMax_players();
                                int pVal =groupModel.getMax_players() - groupModel.getNext_slot_count();
                                int totalPercent;
                                // Integer division truncates the result. For example, 1 going out
                                // of a minimum of 3 gives 33%.
                                if (mMin > pVal) {
                                    totalPercent = (pVal * 100) / mMin;
                                } else totalPercent = (pVal * 100) / mMax;
                                int progressBarWidth;
                                // The parent's measured width is scaled by the percentage, so a
                                // parent that is not yet laid out gives a width of 0.
                                progressBarWidth = (((View) holder.binding.progressLl.getParent()).getMeasuredWidth() * totalPercent) / 100;


                                // This replaces the bar's layout params with new RelativeLayout
                                // params that keep only the measured height.
                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(progressBarWidth, holder.binding.progressLl.getMeasuredHeight());
                                holder.binding.progressLl.setLayoutParams(layoutParams);
                                // The caller only calls this when at least one person is going, so
                                // this branch guards against stale or changed data.
                                if (pVal == 0) {
                                    holder.binding.progressRl.setVisibility(View.GONE);
                                } else {
                                    if (mMin > pVal) {
                                        holder.binding.progressRl.setVisibility(View.VISIBLE);
                                        holder.binding.progressLl.setBackgroundTintList(AppCompatResources.getColorStateList(mContext, R.color.event_progress_yellow));
                                    } else if (mMax == pVal) {
                                        holder.binding.progressRl.setVisibility(View.VISIBLE);
                                        holder.binding.progressLl.setBackgroundTintList(AppCompatResources.getColorStateList(mContext, R.color.event_progress_red));
                                    } else {
                                        holder.binding.progressRl.setVisibility(View.VISIBLE);
                                        holder.binding.progressLl.setBackgroundTintList(AppCompatResources.getColorStateList(mContext, R.color.event_progress_green));
                                    }
                                }
                                // Returning true lets the current draw go ahead with the new size.
                                return true;
                            }
                        });

    }
    /**
     * Wraps the text in a bold font tag with a fixed colour, for use with Html.fromHtml.
     */
    private String getRedColoredText(String discount) {
        return "<font color='"+'#'+"FB4449'><b>"+discount+"</b></font>";
    }
    private String getBlueColoredText(String discount) {
        return "<font color='"+'#'+"4A90E2'><b>"+discount+"</b></font>";
    }

    @Override
    public int getItemCount() {
        // The count includes null entries, which bind as empty rows.
        return groupsList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * The binding is kept so that onBindViewHolder can reach the row's views directly.
         */
        private NewGroupsListItemBinding binding;

        public ViewHolder(NewGroupsListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
