/*
 * Turns a list of PaymentModel bookings into rows for a list view, drawing each row in one of
 * three modes fixed at construction: selectable for cancellation, read-only with refund details,
 * or selectable for rescheduling. getView reuses or inflates a row through ViewHolder, builds the
 * slot label from the booked-slot data, then sets icons, styling, info text and a click listener
 * for the current mode. Taps on enabled rows go to CallSlotSelection with the position and model.
 * The adapter never changes is_selected itself, so a tap only shows as checked once the caller
 * updates the model and the list is redrawn. getStartTime builds the slot start date-time used to
 * decide whether a slot is already past.
 */
package com.ss.sportido.activity.servicesFeed.myBooking;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ss.sportido.R;
import com.ss.sportido.models.PaymentModel;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;

public class InventorySelectionListAdapter extends BaseAdapter {
    /**
     * The constructor replaces this empty list with the caller's list reference, so later changes
     * the caller makes to that list appear once the list view redraws.
     */
    ArrayList<PaymentModel> FilterList = new ArrayList<>();
    Context mContext;
    private LayoutInflater mInflater;
    private CallSlotSelection callSlotSelection;
    /**
     * Only 1, 2 and 3 are handled in getView; any other value skips all mode-specific binding, so
     * a recycled row keeps whatever icons and listener it had.
     */
    int selectedView;

    /**
     * @param selectedView 1. for only selection, 2. only for cancellation, 3. only for rescheduling
     */
    public InventorySelectionListAdapter(Context mContext, ArrayList<PaymentModel> FilterList,int selectedView, CallSlotSelection callSlotSelection) {
        this.FilterList = FilterList;
        this.mContext = mContext;
        this.callSlotSelection = callSlotSelection;
        this.selectedView = selectedView;

        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return FilterList.size();
    }

    @Override
    public Object getItem(int position) {
        return FilterList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if items are inserted or removed.
        return position;
    }

    /**
     * Caches the row's child views and is stored as the row's tag, so recycled rows skip repeated
     * findViewById lookups.
     */
    static class ViewHolder {
        TextView slot_info_tv,tvSlotName;
        ImageView img_radio_button, img_dot, img_checked;
        RelativeLayout rl_inventory_item_view;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        View vi = convertView;
        ViewHolder holder;
        if (convertView == null) {
            vi = mInflater.inflate(R.layout.selection_inventory_item_view, null);
            holder = new ViewHolder();
            holder.rl_inventory_item_view = vi.findViewById(R.id.rl_inventory_item_view);
            holder.img_dot = vi.findViewById(R.id.img_dot);
            holder.img_checked = vi.findViewById(R.id.img_checked);
            holder.img_radio_button = vi.findViewById(R.id.img_radio_button);
            holder.slot_info_tv = vi.findViewById(R.id.slot_info_tv);
            holder.tvSlotName = vi.findViewById(R.id.slot_name_tv);
            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }
        // Catches any failure while binding, such as a missing booked-slot model or an unparsable
        // date; the row is still returned with whatever was set before the failure.
        try {

            PaymentModel payModel = FilterList.get(pos);
            // An empty inventory name gives "<time> on <date>"; otherwise the inventory name is
            // added in parentheses after it.
            if (payModel.getPay_BookedSlotModel().getInventory_name().isEmpty()){
                holder.tvSlotName.setText(String.format("%s on %s",
                        Utilities.getSlotTimeInAmPm(payModel.getPay_BookedSlotModel().getSlot_name()),
                        Utilities.getDesireFormatFromDate("EEE, dd MMM ", payModel.getPay_BookedSlotModel().getBook_date())));
            }else {
                holder.tvSlotName.setText(String.format("%s on %s (%s)",
                        Utilities.getSlotTimeInAmPm(payModel.getPay_BookedSlotModel().getSlot_name()),
                        Utilities.getDesireFormatFromDate("EEE, dd MMM ", payModel.getPay_BookedSlotModel().getBook_date()),
                        payModel.getPay_BookedSlotModel().getInventory_name()));
            }



            // Mode 1, selection for cancellation: a radio button replaces the dot.
            if (selectedView == 1){
                holder.img_dot.setVisibility(View.GONE);
                holder.img_radio_button.setVisibility(View.VISIBLE);
                // Both branches set the icon and the background, so a recycled row never keeps the
                // previous item's selected look.
                if (payModel.getIs_selected()) {
                    holder.img_radio_button.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_radio_check_v3));
                    holder.rl_inventory_item_view.setBackgroundResource(R.drawable.button_bg_light_pink);
                } else {
                    holder.img_radio_button.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_radio_uncheck_v3));
                    holder.rl_inventory_item_view.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                }

                // A row is disabled when cancellation is "0", when reschedule is "2", or when the
                // hour difference Utilities reports between the slot start and now is positive.
                if (payModel.getPay_BookedSlotModel().getIs_cancellation().equalsIgnoreCase("0") ||
                        payModel.getPay_BookedSlotModel().getIs_reschedule().equalsIgnoreCase("2") || Utilities.getTimeDifferenceInHour(getStartTime(payModel), Utilities.getCurrentDateTime()) > 0) {
                    holder.img_radio_button.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_radio_check_v3));
                    // Disabled rows show the checked image tinted grey, so it reads as locked
                    // rather than chosen.
                    holder.img_radio_button.setColorFilter(ContextCompat.getColor(mContext, R.color.app_text_color_light_2));
                    holder.tvSlotName.setTextColor(ContextCompat.getColor(mContext, R.color.app_text_color_light_2));
                    holder.tvSlotName.setTypeface(holder.tvSlotName.getTypeface(), Typeface.ITALIC);

                    // The info text takes its base typeface from the slot name view, which was
                    // just made italic.
                    holder.slot_info_tv.setTypeface(holder.tvSlotName.getTypeface(), Typeface.ITALIC);
                    holder.slot_info_tv.setText(mContext.getString(R.string.cancellation_unavailable));
                    // Removing the listener matters because a recycled view may still hold the
                    // click listener from an enabled row.
                    holder.rl_inventory_item_view.setOnClickListener(null);

                    holder.slot_info_tv.setVisibility(View.VISIBLE);
                } else {
                    // Each setting here undoes what the disabled branch may have left on a reused
                    // view: text colour, italic style, visible info text and icon tint.
                    holder.tvSlotName.setTextColor(ContextCompat.getColor(mContext, R.color.app_text_color));
                    holder.tvSlotName.setTypeface(holder.tvSlotName.getTypeface(), Typeface.BOLD);
                    holder.slot_info_tv.setVisibility(View.GONE);
                    holder.img_radio_button.clearColorFilter();

                    holder.rl_inventory_item_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // pos and payModel are captured from this bind, so the callback
                            // reports the item the row showed when it was bound.
                            callSlotSelection.selectionCallBack(pos, payModel);
                        }
                    });
                }
            }else if (selectedView == 2){
                // Mode 2, cancellation summary: a static dot replaces the radio, and no click
                // listener is set in this mode.
                holder.img_dot.setVisibility(View.VISIBLE);
                holder.img_checked.setVisibility(View.GONE);
                holder.img_radio_button.setVisibility(View.GONE);

                // For a refund_perc of "50", the red-styled "50% refund" is followed by the
                // payment-mode sentence; Html.fromHtml renders the markup the helper returns.
                if (payModel.getPay_BookedSlotModel().getRefund_perc() != null){
                    String textToDisplay = Utilities.changeTextColorRed(payModel.getPay_BookedSlotModel().getRefund_perc() + "% refund") + " will be processed to your mode of payment";
                    holder.slot_info_tv.setText(Html.fromHtml(textToDisplay));
                    holder.slot_info_tv.setVisibility(View.VISIBLE);
                }else {
                    // Hidden when there is no refund percentage, so a recycled row does not show
                    // another booking's refund.
                    holder.slot_info_tv.setVisibility(View.GONE);
                }
            }else if (selectedView == 3){
                // Mode 3, selection for rescheduling: the info line is always visible, showing
                // either the deadline or the unavailable notice.
                holder.img_dot.setVisibility(View.GONE);
                holder.img_checked.setVisibility(View.GONE);
                holder.img_radio_button.setVisibility(View.VISIBLE);
                holder.slot_info_tv.setVisibility(View.VISIBLE);
                if (payModel.getIs_selected()) {
                    holder.img_radio_button.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_radio_check_v3));
                    holder.rl_inventory_item_view.setBackgroundResource(R.drawable.button_bg_light_pink);
                } else {
                    holder.img_radio_button.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_radio_uncheck_v3));
                    holder.rl_inventory_item_view.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                }

                // Rescheduling is blocked when the reschedule flag is "0" or "2", or when the slot
                // start is already past by the same hour check as mode 1.
                if (payModel.getPay_BookedSlotModel().getIs_reschedule().equalsIgnoreCase("0") ||
                        payModel.getPay_BookedSlotModel().getIs_reschedule().equalsIgnoreCase("2") || Utilities.getTimeDifferenceInHour(getStartTime(payModel), Utilities.getCurrentDateTime()) > 0) {
                    holder.img_radio_button.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_radio_check_v3));
                    holder.img_radio_button.setColorFilter(ContextCompat.getColor(mContext, R.color.app_text_color_light_2));
                    holder.tvSlotName.setTextColor(ContextCompat.getColor(mContext, R.color.app_text_color_light_2));
                    holder.tvSlotName.setTypeface(holder.tvSlotName.getTypeface(), Typeface.ITALIC);

                    holder.slot_info_tv.setTypeface(holder.tvSlotName.getTypeface(), Typeface.ITALIC);
                    holder.slot_info_tv.setText(mContext.getString(R.string.rescheduling_unavailable));
                    holder.rl_inventory_item_view.setOnClickListener(null);

                    holder.slot_info_tv.setVisibility(View.VISIBLE);
                } else {
                    holder.tvSlotName.setTextColor(ContextCompat.getColor(mContext, R.color.app_text_color));
                    holder.tvSlotName.setTypeface(holder.tvSlotName.getTypeface(), Typeface.BOLD);

                    holder.img_radio_button.clearColorFilter();

                    // Enabled rows show the reschedule_upto deadline formatted by Utilities.
                    holder.slot_info_tv.setText(String.format("Rescheduling permitted till %s ", Utilities.getRescheduleFormatDateTime(payModel.getPay_BookedSlotModel().getReschedule_upto())));

                    holder.rl_inventory_item_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            callSlotSelection.selectionCallBack(pos, payModel);
                        }
                    });
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return vi;
    }

    /**
     * Builds the slot start from the trimmed book date and the start time taken from the slot
     * name, in a format Utilities.getTimeDifferenceInHour can compare with the current date-time.
     */
    private String getStartTime(PaymentModel payModel){
        // Fallback value: the book date at midnight. The trim call is outside the try, so a null
        // book date throws to getView's catch.
        String myDate = payModel.getPay_BookedSlotModel().getBook_date().trim() + " 00:00:00";
        try {
            // Replaces the fallback only if the slot start time can be parsed; if the helper
            // throws, the midnight value is returned.
            myDate = payModel.getPay_BookedSlotModel().getBook_date().trim() + " " + Utilities.getSlotStartTimeInAmPm(payModel.getPay_BookedSlotModel().getSlot_name());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return myDate;
    }


}
