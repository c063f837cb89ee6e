/*
 * Shows booking tickets in a ViewPager, one page per element of a mixed list holding PaymentModel
 * or EventModel objects. instantiateItem inflates the ticket layout, fills the same set of views
 * from whichever model sits at that position, adds the page to the container and returns the view
 * itself as the page key. isViewFromObject and destroyItem rely on that view-as-key identity. For
 * pass bookings whose check-in is open, a tap on the check-in row is passed to the CheckInCallback
 * given at construction, together with the position and the model.
 */
package com.ss.sportido.activity.servicesFeed.myBooking;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.ss.sportido.R;
import com.ss.sportido.models.EventModel;
import com.ss.sportido.models.PaymentModel;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;

public class TicketPagerAdapter extends PagerAdapter {

    Context mContext;
    /**
     * Holds the caller's list reference as given, so the pager reads whatever the caller puts in
     * it; PagerAdapter only picks up size changes after notifyDataSetChanged.
     */
    ArrayList<Object> paymentModels;
    LayoutInflater mLayoutInflater;
    View itemView = null;

    /**
     * Set only by the three-argument constructor and read only by the click listener for unlock
     * status 1.
     */
    private CheckInCallback checkInCallback;

    /**
     * Leaves checkInCallback null, so this form is meant for lists whose passes never reach unlock
     * status 1.
     */
    public TicketPagerAdapter(Context context, ArrayList<Object> paymentModels) {
        this.mContext = context;
        this.paymentModels = paymentModels;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    public TicketPagerAdapter(Context context, ArrayList<Object> paymentModels,CheckInCallback callback) {
        this.mContext = context;
        this.paymentModels = paymentModels;
        this.checkInCallback= callback;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Every element counts as a page, including any that is neither PaymentModel nor
        // EventModel; such a page is inflated but none of its views are filled.
        return paymentModels.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated root view, so a page matches its key only by
        // identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each page is freshly inflated, so any view a branch below skips keeps its layout default
        // rather than text from another ticket; attachToRoot is false because addView near the end
        // attaches it.
        View itemView = mLayoutInflater.inflate(R.layout.ticket_item_view, container, false);

        LinearLayout llBase = itemView.findViewById(R.id.ll_base_ticket_item);
        CardView cardView = itemView.findViewById(R.id.cardView_ticket);
        TextView tvServiceProvider = itemView.findViewById(R.id.text_service_provider);
        TextView tvServiceName = itemView.findViewById(R.id.text_service_name);
        TextView tvServiceInventoryHead = itemView.findViewById(R.id.text_inventory_head);
        TextView tvServiceInventory = itemView.findViewById(R.id.text_court);
        TextView tvBookedFor = itemView.findViewById(R.id.text_booked_for);
        TextView tvDuration = itemView.findViewById(R.id.text_duration);
        TextView tvCustomerName = itemView.findViewById(R.id.text_customer_name);
        TextView tvBookingId = itemView.findViewById(R.id.text_booking_id);
        TextView tvPaymentMode = itemView.findViewById(R.id.text_payment_mode);
        TextView tvTransactionHead = itemView.findViewById(R.id.text_transaction_head);
        TextView tvTransactionId = itemView.findViewById(R.id.text_transaction_id);
        TextView tvAmountPaid = itemView.findViewById(R.id.text_amount);
        TextView tvExclusionNote = itemView.findViewById(R.id.tv_exclusion_note);
        ImageView mImgCancelled = itemView.findViewById(R.id.img_cancelled);
        ImageView imgPass = itemView.findViewById(R.id.img_pass);
        RelativeLayout mRlCheckIn = itemView.findViewById(R.id.rl_check_in);
        ImageView mImgCheckIn = itemView.findViewById(R.id.img_check_in);
        TextView mTvCheckInText = itemView.findViewById(R.id.tv_check_in_msg);
        ImageView imgCheckInMore = itemView.findViewById(R.id.img_check_in_more);

        // Chooses the filling branch by runtime type of the list element.
        if (paymentModels.get(position) instanceof PaymentModel) {
            PaymentModel paymentModel = (PaymentModel) paymentModels.get(position);

            tvServiceProvider.setText(paymentModel.getPay_provider_name());
            tvServiceName.setText(paymentModel.getPay_service_name());
            // getInventory_name must not be null; an empty name hides only the heading, leaving
            // the inventory text view with its layout default.
            if (!paymentModel.getPay_BookedSlotModel().getInventory_name().isEmpty()) {
                tvServiceInventoryHead.setVisibility(View.VISIBLE);
                tvServiceInventory.setText(paymentModel.getPay_BookedSlotModel().getInventory_name());
            } else {
                tvServiceInventoryHead.setVisibility(View.GONE);
            }
            // With a slot name the line reads the booking date as "EEE, dd MMM yyyy" followed by
            // the slot time in AM/PM; without one, such as a package booking, it shows the package
            // name.
            if (paymentModel.getPay_BookedSlotModel().getSlot_name() != null) {
                tvBookedFor.setText(String.format("%s, %s", Utilities.getDesireFormatFromDate("EEE, dd MMM yyyy", paymentModel.getPay_BookedSlotModel().getBook_date()), Utilities.getSlotTimeInAmPm( paymentModel.getPay_BookedSlotModel().getSlot_name())));
            } else {
                tvBookedFor.setText(String.format("%s", paymentModel.getPay_package_name()));
            }
            // A package duration of "60" shows "60 min"; otherwise the raw slot name stands in for
            // the duration.
            if (paymentModel.getPay_package_duration() != null) {
                tvDuration.setText(String.format("%s min", paymentModel.getPay_package_duration()));
            } else {
                tvDuration.setText(paymentModel.getPay_BookedSlotModel().getSlot_name());
            }
            tvCustomerName.setText(paymentModel.getPay_user_name());
            if (paymentModel.getPay_booked_id() != null) {
                tvBookingId.setText(paymentModel.getPay_booked_id());
            }
            // pay_provider is read as an amount still due at the venue; the null and literal
            // "null" checks run first so parseDouble never sees them, and "150.456" shows the
            // rupee sign plus the roundTo2DecPlaces result. Zero or missing falls through to the
            // transaction id. Any other non-numeric text throws NumberFormatException.
            if (paymentModel.getPay_BookedSlotModel().getPay_provider() != null && !paymentModel.getPay_BookedSlotModel().getPay_provider().equalsIgnoreCase("null") && Double.parseDouble(paymentModel.getPay_BookedSlotModel().getPay_provider()) > 0) {
                tvTransactionId.setText(String.format("%s%s", mContext.getString(R.string.rs), Utilities.roundTo2DecPlaces(Double.parseDouble(paymentModel.getPay_BookedSlotModel().getPay_provider()))));
                tvTransactionHead.setText(mContext.getString(R.string.payable_at_venue));

            } else if (paymentModel.getPay_transaction_id() != null) {
                tvTransactionId.setText(paymentModel.getPay_transaction_id());
                tvTransactionHead.setText(mContext.getString(R.string.transaction_id));
            }
            // For passes this text is replaced with "Pass" further down.
            if (paymentModel.getPay_mode_of_payment() != null) {
                tvPaymentMode.setText(paymentModel.getPay_mode_of_payment());
            }
            // An exclusions value of "0" means none, so the note is hidden.
            if (paymentModel.getPay_booking_exclusions() != null && !paymentModel.getPay_booking_exclusions().equalsIgnoreCase("0")) {
                tvExclusionNote.setText(String.format("Note: %s", paymentModel.getPay_booking_exclusions()));
                tvExclusionNote.setVisibility(View.VISIBLE);
            } else {
                tvExclusionNote.setVisibility(View.GONE);
            }
            // Only the exact string "0" hides the amount; "0.0" still passes, is parsed and shown
            // rounded.
            if (paymentModel.getPay_BookedSlotModel().getCost_paid() != null && !paymentModel.getPay_BookedSlotModel().getCost_paid().equals("0")) {
                tvAmountPaid.setVisibility(View.VISIBLE);
                tvAmountPaid.setText(String.format("%s%s", mContext.getString(R.string.rs), Utilities.roundTo2DecPlaces(Double.parseDouble(paymentModel.getPay_BookedSlotModel().getCost_paid()))));
            } else {
                tvAmountPaid.setVisibility(View.GONE);
            }
            // Pass bookings show the check-in row, with unlock_status 0 to 3 mapping to closed,
            // open, succeeded and failed; any other value leaves the row visible with its layout
            // defaults.
            if (paymentModel.getPay_BookedSlotModel().getIs_pass() == 1) {
                imgPass.setVisibility(View.VISIBLE);
                mRlCheckIn.setVisibility(View.VISIBLE);
                tvPaymentMode.setText("Pass");
                tvPaymentMode.setTextColor(ContextCompat.getColor(mContext, R.color.purple));
                if (paymentModel.getPay_BookedSlotModel().getUnlock_status() == 0) {
                    mRlCheckIn.setBackgroundColor(ContextCompat.getColor(mContext, R.color.check_in_gray));
                    mImgCheckIn.setVisibility(View.GONE);
                    imgCheckInMore.setVisibility(View.GONE);
                    mTvCheckInText.setText("Check-in opens 30 min prior");
                } else if (paymentModel.getPay_BookedSlotModel().getUnlock_status() == 1) {
                    mRlCheckIn.setBackgroundColor(ContextCompat.getColor(mContext, R.color.purple));
                    mImgCheckIn.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_pass_location));
                    mImgCheckIn.setVisibility(View.VISIBLE);
                    imgCheckInMore.setVisibility(View.VISIBLE);
                    mTvCheckInText.setText("Check-in to Play");
                    // Only the open state gets a listener; it captures this page's position and
                    // model for the callback.
                    mRlCheckIn.setOnClickListener(view ->
                            checkInCallback.onCheckInClick(position,paymentModel)
                    );
                } else if (paymentModel.getPay_BookedSlotModel().getUnlock_status() == 2) {
                    mRlCheckIn.setBackgroundColor(ContextCompat.getColor(mContext, R.color.check_in_gray));
                    mImgCheckIn.setVisibility(View.VISIBLE);
                    mImgCheckIn.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_checked_green));
                    imgCheckInMore.setVisibility(View.GONE);
                    mTvCheckInText.setText("Check-in Successful");
                } else if (paymentModel.getPay_BookedSlotModel().getUnlock_status() == 3) {
                    mRlCheckIn.setBackgroundColor(ContextCompat.getColor(mContext, R.color.check_in_gray));
                    mImgCheckIn.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_close_circle));
                    mImgCheckIn.setVisibility(View.VISIBLE);
                    imgCheckInMore.setVisibility(View.GONE);
                    mTvCheckInText.setText("Check-in failed");
                }
            } else {
                imgPass.setVisibility(View.GONE);
                mRlCheckIn.setVisibility(View.GONE);
            }
            Paint p = new Paint();
            p.setColor(Color.RED);
            // Cancellation is tested before reschedule, so a booking that is both shows the
            // cancelled stamp; getIs_cancellation and getIs_reschedule must not be null.
            if (paymentModel.getPay_BookedSlotModel().getIs_cancellation().equalsIgnoreCase("0")) {
                mImgCancelled.setVisibility(View.VISIBLE);
                mImgCancelled.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_cancelled_min));
                // OR-ing keeps the flags the TextView already has and adds strike-through.
                tvBookedFor.setPaintFlags(tvBookedFor.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else if (paymentModel.getPay_BookedSlotModel().getIs_reschedule().equalsIgnoreCase("2")) {
                mImgCancelled.setVisibility(View.VISIBLE);
                mImgCancelled.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_rescheduled));
                tvBookedFor.setPaintFlags(tvBookedFor.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                mImgCancelled.setVisibility(View.GONE);
            }
            // Tapping the transaction id lets it wrap to two lines.
            tvTransactionId.setOnClickListener(view -> tvTransactionId.setMaxLines(2));
        } else if (paymentModels.get(position) instanceof EventModel) {
            // Events have no pass, check-in or reschedule state, so those views keep their layout
            // defaults.
            EventModel eventModel = (EventModel) paymentModels.get(position);

            tvServiceProvider.setText(eventModel.getEvent_provider_name());
            tvServiceName.setText(eventModel.getEvent_service_name());
            tvServiceInventory.setText(eventModel.getEvent_inventory_name());

            tvBookedFor.setText(String.format("%s, %s", Utilities.getDesireFormatFromDate("EEE, dd MMM yyyy", eventModel.getEvent_start()), Utilities.getSlotTimeInAmPm( eventModel.getEvent_slot_name())));
            // Minutes between the slot's start and end; zero or less falls back to showing the raw
            // slot name.
            long duration = Utilities.getSlotTimeDifference(eventModel.getEvent_slot_name());
            if (duration > 0) {
                tvDuration.setText(String.format("%s min", String.valueOf(duration)));
            } else {
                tvDuration.setText(eventModel.getEvent_slot_name());
            }

            tvCustomerName.setText(eventModel.getEvent_customer_name());
            if (eventModel.getEvent_booking_id() != null) {
                tvBookingId.setText(eventModel.getEvent_booking_id());
            }
            if (eventModel.getEvent_transaction_id() != null) {
                tvTransactionId.setText(eventModel.getEvent_transaction_id());
                tvTransactionHead.setText(mContext.getString(R.string.transaction_id));
            }
            tvExclusionNote.setVisibility(View.GONE);
            // event_cost_paid is parsed with no null check; a value of zero or below hides the
            // amount.
            if (Double.parseDouble(eventModel.getEvent_cost_paid()) <= 0) {
                tvAmountPaid.setVisibility(View.GONE);
            } else {
                tvAmountPaid.setVisibility(View.VISIBLE);
                tvAmountPaid.setText(String.format("%s%s", mContext.getString(R.string.rs), Utilities.roundTo2DecPlaces(Double.parseDouble(eventModel.getEvent_cost_paid()))));
            }
            Paint p = new Paint();
            p.setColor(Color.RED);

            // An is_confirmed value of "0" is treated as cancelled: stamp shown and booked-for
            // text struck through.
            if (eventModel.getEvent_is_confirmed() != null && eventModel.getEvent_is_confirmed().equalsIgnoreCase("0")) {
                mImgCancelled.setVisibility(View.VISIBLE);
                mImgCancelled.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_cancelled_min));
                tvBookedFor.setPaintFlags(tvBookedFor.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                mImgCancelled.setVisibility(View.GONE);
            }
            tvTransactionId.setOnClickListener(view -> tvTransactionId.setMaxLines(2));

        }
        // The page must be attached to the container before it is returned as the key.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view that instantiateItem returned as this position's key.
        container.removeView((LinearLayout) object);
    }

}
