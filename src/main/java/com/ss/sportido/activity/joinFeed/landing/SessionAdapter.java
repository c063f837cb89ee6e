/*
 * Turns a list of UpcomingSession records into RecyclerView rows. Each row uses one inflated
 * layout that holds two views, and the callType string given at construction picks which one is
 * shown. "GroupLanding" shows a compact card whose tap goes to the SessionActionCallback. Every
 * other callType shows a detailed row whose colors, strike-through, status label and extra panels
 * are picked from the session's status fields. In the detailed path, onBindViewHolder first calls
 * defaultVisibility to undo styling a recycled holder may carry, then applies the branch for the
 * callType and status pair, then wires the venue tap. Info icons and venue taps start
 * AlertMessageActivity or ProviderLandingActivity through the stored Context, while accept, reject
 * and card taps go back to the caller through the callback.
 */
package com.ss.sportido.activity.joinFeed.landing;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.activity.dialogActivity.AlertMessageActivity;
import com.ss.sportido.activity.joinFeed.SessionActionCallback;
import com.ss.sportido.activity.joinFeed.UpcomingSession;
import com.ss.sportido.activity.servicesFeed.ProviderLandingActivity;
import com.ss.sportido.databinding.SessionItemViewBinding;
import com.ss.sportido.models.ProviderModel;
import com.ss.sportido.utilities.Utilities;

import java.util.List;

/**
 * Keeps no per-row state of its own: everything a row shows is recomputed from its UpcomingSession
 * at each bind. The ViewHolder keeps only the binding and the layout's original status text
 * colors.
 */
public class SessionAdapter extends RecyclerView.Adapter<SessionAdapter.ViewHolder> {

    /**
     * Stored by reference and not copied, so getItemCount and onBindViewHolder read the caller's
     * own list and see its changes once the adapter is notified. A null entry makes
     * onBindViewHolder skip all binding for that row.
     */
    private List<UpcomingSession> userModelArrayList;
    /**
     * Used to resolve color resources and to start the alert and provider activities. Row views
     * are inflated from the parent's context instead.
     */
    private Context mContext;
    /**
     * Picks the layout and styling rules and is compared with equals on every bind, so it must not
     * be null. "GroupLanding", "GroupBookingSuccess" and "GroupPastSession" each have their own
     * branch, and any other value falls to the general detailed rules.
     */
    private String callType;
    /**
     * Receives card taps in GroupLanding mode, and accept or reject taps from rows whose status
     * pair shows those buttons.
     */
    private SessionActionCallback actionCallback;

    /**
     * Stores the four arguments as given without checks, so a null surfaces only later, when a
     * bind or count reads it.
     */
    public SessionAdapter(Context context, List<UpcomingSession> userModelArrayList, String callType, SessionActionCallback actionCallback) {
        this.userModelArrayList = userModelArrayList;
        this.callType = callType;
        this.mContext = context;
        this.actionCallback = actionCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // DataBindingUtil gives the holder the generated binding with typed view fields.
        // attachToParent is false because RecyclerView attaches the row itself.
        SessionItemViewBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.session_item_view, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The item and position are final so the click lambdas created below report the position
        // and session as they were at this bind.
        final UpcomingSession upcomingSession = userModelArrayList.get(position);
        if (upcomingSession != null) {
            // Compact card path: only the gl-prefixed views are filled, and defaultVisibility is
            // not called because the detailed container is hidden here.
            if (callType.equals("GroupLanding")) {
                holder.binding.glCvSession.setVisibility(View.VISIBLE);
                holder.binding.llSession.setVisibility(View.GONE);

                // Puts weekday, day and month on one line, whereas the detailed path splits
                // weekday and date into tvDays and tvDate.
                holder.binding.tvDayDate.setText(String.format("%s", Utilities.getDesireFormatFromDate("EEE, dd MMM", upcomingSession.sessionDate)));

                // sessionSlot wins over slotApplicable. If both are null, the slot text is cleared.
                if (upcomingSession.sessionSlot != null) {
                    holder.binding.glTvSlotTime.setText(String.format("%s", Utilities.changeSlotTimeInAmPm(upcomingSession.sessionSlot)));
                } else if (upcomingSession.slotApplicable != null) {
                    holder.binding.glTvSlotTime.setText(String.format("%s", Utilities.changeSlotTimeInAmPm(upcomingSession.slotApplicable)));
                } else {
                    holder.binding.glTvSlotTime.setText("");
                }

                // isBooked is a string flag: only the exact value "1" shows the venue-booked
                // marker, and null or any other value hides it.
                if (upcomingSession.isBooked != null && upcomingSession.isBooked.equals("1")) {
                    holder.binding.glLlVenueBooked.setVisibility(View.VISIBLE);
                } else {
                    holder.binding.glLlVenueBooked.setVisibility(View.GONE);
                }

                // Either status field equal to 2 selects the booked venue names; otherwise the
                // planned ones are used. The provider name is preferred, with the inventory name
                // as fallback, and if both are null String.format("%s", null) writes the literal
                // text "null". Example: status 1, sessionStatus 2, bookedInventoryProviderName
                // null and bookedInventoryName "Court A" shows "Court A".
                if (upcomingSession.status == 2 || upcomingSession.sessionStatus == 2) {
                    if (upcomingSession.bookedInventoryProviderName != null)
                        holder.binding.glTvVenue.setText(String.format("%s", upcomingSession.bookedInventoryProviderName));
                    else
                        holder.binding.glTvVenue.setText(String.format("%s", upcomingSession.bookedInventoryName));
                } else {
                    if (upcomingSession.plannedInventoryProviderName != null)
                        holder.binding.glTvVenue.setText(String.format("%s", upcomingSession.plannedInventoryProviderName));
                    else
                        holder.binding.glTvVenue.setText(String.format("%s", upcomingSession.plannedInventoryName));
                }

                // The whole card is the click target, and the callback gets the bind-time position
                // and the session object.
                holder.binding.glCvSession.setOnClickListener(view -> {
                    actionCallback.onSessionClick(position, upcomingSession);
                });
            } else {
                // Detailed row path, used for every callType other than "GroupLanding".
                holder.binding.glCvSession.setVisibility(View.GONE);
                holder.binding.llSession.setVisibility(View.VISIBLE);

                // Weekday and date are formatted separately from the same sessionDate so the
                // branches below can strike through and recolor them independently.
                holder.binding.tvDays.setText(String.format("%s", Utilities.getDesireFormatFromDate("EEE", upcomingSession.sessionDate)));
                holder.binding.tvDate.setText(String.format("%s", Utilities.getDesireFormatFromDate("dd MMM", upcomingSession.sessionDate)));

                // Same slot order as the compact card: sessionSlot first, then slotApplicable,
                // else empty text.
                if (upcomingSession.sessionSlot != null) {
                    holder.binding.tvSlotTime.setText(String.format("%s", Utilities.changeSlotTimeInAmPm(upcomingSession.sessionSlot)));
                } else if (upcomingSession.slotApplicable != null) {
                    holder.binding.tvSlotTime.setText(String.format("%s", Utilities.changeSlotTimeInAmPm(upcomingSession.slotApplicable)));
                } else {
                    holder.binding.tvSlotTime.setText("");
                }

                // The checked icon follows the same "1"-only rule as the compact card's booked
                // marker.
                if (upcomingSession.isBooked != null && upcomingSession.isBooked.equals("1")) {
                    holder.binding.imgChecked.setVisibility(View.VISIBLE);
                } else {
                    holder.binding.imgChecked.setVisibility(View.GONE);
                }

                // Same venue name choice as the compact card, written into tvVenue, which also
                // becomes the provider link below.
                if (upcomingSession.status == 2 || upcomingSession.sessionStatus == 2) {
                    if (upcomingSession.bookedInventoryProviderName != null)
                        holder.binding.tvVenue.setText(String.format("%s", upcomingSession.bookedInventoryProviderName));
                    else
                        holder.binding.tvVenue.setText(String.format("%s", upcomingSession.bookedInventoryName));
                } else {
                    if (upcomingSession.plannedInventoryProviderName != null)
                        holder.binding.tvVenue.setText(String.format("%s", upcomingSession.plannedInventoryProviderName));
                    else
                        holder.binding.tvVenue.setText(String.format("%s", upcomingSession.plannedInventoryName));
                }
                // Must run before the status branches. Holders are reused, so without this reset a
                // row that once showed strike-through, a status label or action buttons would keep
                // them when rebound to a session whose branch does not touch those views. The
                // branches below only switch things on.
                defaultVisibility(holder);
                // Booking-success rows look only at status, never at sessionStatus or
                // playerSessionStatus.
                if (callType.equals("GroupBookingSuccess")) {
                    // status 1 gives blue styling, with an "Unconfirmed" label only when isBooked
                    // is null or "0"; for "1" or any other value the label stays hidden by the
                    // reset. Every other status takes the red branch with the alert icon.
                    if (upcomingSession.status == 1) {
                        holder.binding.tvVenue.setTextColor(ContextCompat.getColor(mContext, R.color.BlueV3));
                        holder.binding.sideView.setColorFilter(ContextCompat.getColor(mContext, R.color.session_light_blue));
                        if (upcomingSession.isBooked == null || upcomingSession.isBooked.equals("0")) {
                            holder.binding.tvStatus.setVisibility(View.VISIBLE);
                            holder.binding.tvStatus.setText(String.format("%s", "Unconfirmed"));
                            holder.binding.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.un_confirm));
                        }
                    } else {
                        holder.binding.imgAlert.setVisibility(View.VISIBLE);
                        holder.binding.tvVenue.setTextColor(ContextCompat.getColor(mContext, R.color.session_red));
                        holder.binding.sideView.setColorFilter(ContextCompat.getColor(mContext, R.color.session_red));
                    }
                } else if (callType.equals("GroupPastSession")) {
                    // sessionStatus 0 shows the row as cancelled: greyed colors, a "Cancelled"
                    // label, strike-through on all four text views, and an info icon that opens
                    // the host-cancellation message.
                    if (upcomingSession.sessionStatus == 0) {
                        holder.binding.tvVenue.setTextColor(ContextCompat.getColor(mContext, R.color.app_text_color_light_3));
                        holder.binding.tvDate.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_light_head));
                        holder.binding.sideView.setColorFilter(ContextCompat.getColor(mContext, R.color.session_cancelled));
                        holder.binding.imgSessionInfo.setVisibility(View.VISIBLE);
                        holder.binding.tvStatus.setVisibility(View.VISIBLE);
                        holder.binding.tvStatus.setText(String.format("%s", "Cancelled"));
                        // OR adds the strike-through bit while keeping every other paint flag the
                        // view already had.
                        holder.binding.tvDate.setPaintFlags(holder.binding.tvDate.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        holder.binding.tvDays.setPaintFlags(holder.binding.tvDays.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        holder.binding.tvSlotTime.setPaintFlags(holder.binding.tvSlotTime.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        holder.binding.tvVenue.setPaintFlags(holder.binding.tvVenue.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        holder.binding.imgSessionInfo.setOnClickListener(v -> showAlertMessage("This session has been cancelled by the host. A compensatory session has been added to your membership"));
                    } else if (upcomingSession.sessionStatus == 1 && upcomingSession.playerSessionStatus == 1) {

                        holder.binding.tvVenue.setTextColor(ContextCompat.getColor(mContext, R.color.app_text_color_light_3));
                        holder.binding.sideView.setColorFilter(ContextCompat.getColor(mContext, R.color.session_cancelled));

                    } else if (upcomingSession.sessionStatus == 1 && upcomingSession.playerSessionStatus == 2) {
                        holder.binding.tvVenue.setTextColor(ContextCompat.getColor(mContext, R.color.app_text_color_light_3));
                        holder.binding.sideView.setColorFilter(ContextCompat.getColor(mContext, R.color.session_cancelled));
                        holder.binding.tvDate.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_light_head));
                        holder.binding.imgSessionInfo.setVisibility(View.VISIBLE);
                        holder.binding.tvStatus.setVisibility(View.VISIBLE);
                        holder.binding.tvStatus.setText(String.format("%s", "Declined"));
                        holder.binding.tvDate.setPaintFlags(holder.binding.tvDate.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        holder.binding.tvDays.setPaintFlags(holder.binding.tvDays.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        holder.binding.tvSlotTime.setPaintFlags(holder.binding.tvSlotTime.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        holder.binding.tvVenue.setPaintFlags(holder.binding.tvVenue.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        holder.binding.imgSessionInfo.setOnClickListener(v -> showAlertMessage("You've declined a complimentary session, your refund for this session is being initiated"));

                    } else if (upcomingSession.sessionStatus == 1 && upcomingSession.playerSessionStatus == 3) {
                        holder.binding.tvVenue.setTextColor(ContextCompat.getColor(mContext, R.color.app_text_color_light_3));
                        holder.binding.sideView.setColorFilter(ContextCompat.getColor(mContext, R.color.session_cancelled));
                        holder.binding.llCompensatorySession.setVisibility(View.VISIBLE);

                    } else if (upcomingSession.playerSessionStatus == 4) {
                        holder.binding.tvVenue.setTextColor(ContextCompat.getColor(mContext, R.color.app_text_color_light_3));
                        holder.binding.sideView.setColorFilter(ContextCompat.getColor(mContext, R.color.session_cancelled));
                        holder.binding.tvDate.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_light_head));
                        holder.binding.imgSessionInfo.setVisibility(View.VISIBLE);
                        holder.binding.tvStatus.setVisibility(View.VISIBLE);
                        holder.binding.tvStatus.setText(String.format("%s", "Cancelled"));
                        holder.binding.tvDate.setPaintFlags(holder.binding.tvDate.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        holder.binding.tvDays.setPaintFlags(holder.binding.tvDays.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        holder.binding.tvSlotTime.setPaintFlags(holder.binding.tvSlotTime.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        holder.binding.tvVenue.setPaintFlags(holder.binding.tvVenue.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        holder.binding.imgSessionInfo.setOnClickListener(v -> showAlertMessage("This session has been cancelled by you"));
                    } else if (upcomingSession.sessionStatus == 2 && upcomingSession.playerSessionStatus == 1) {
                        holder.binding.tvVenue.setTextColor(ContextCompat.getColor(mContext, R.color.app_text_color_light_3));
                        holder.binding.sideView.setColorFilter(ContextCompat.getColor(mContext, R.color.session_cancelled));
                        holder.binding.llVenueChanged.setVisibility(View.VISIBLE);

                    } else if (upcomingSession.sessionStatus == 2 && upcomingSession.playerSessionStatus == 0) {

                        holder.binding.tvVenue.setTextColor(ContextCompat.getColor(mContext, R.color.app_text_color_light_3));
                        holder.binding.sideView.setColorFilter(ContextCompat.getColor(mContext, R.color.session_cancelled));
                        holder.binding.llVenueChanged.setVisibility(View.VISIBLE);
                        holder.binding.llSessionAction.setVisibility(View.VISIBLE);
                        holder.binding.imgAccept.setOnClickListener(view -> actionCallback.onSessionAccept(position, upcomingSession));
                        holder.binding.imgReject.setOnClickListener(view -> actionCallback.onSessionReject(position, upcomingSession));

                    } else if (upcomingSession.sessionStatus == 2 && upcomingSession.playerSessionStatus == 2) {
                        holder.binding.tvVenue.setTextColor(ContextCompat.getColor(mContext, R.color.app_text_color_light_3));
                        holder.binding.sideView.setColorFilter(ContextCompat.getColor(mContext, R.color.session_cancelled));
                        holder.binding.tvDate.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_light_head));
                        holder.binding.imgSessionInfo.setVisibility(View.VISIBLE);
                        holder.binding.tvStatus.setVisibility(View.VISIBLE);
                        holder.binding.tvStatus.setText(String.format("%s", "Declined"));
                        holder.binding.tvDate.setPaintFlags(holder.binding.tvDate.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        holder.binding.tvDays.setPaintFlags(holder.binding.tvDays.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        holder.binding.tvSlotTime.setPaintFlags(holder.binding.tvSlotTime.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        holder.binding.tvVenue.setPaintFlags(holder.binding.tvVenue.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        holder.binding.imgSessionInfo.setOnClickListener(v -> showAlertMessage("You have declined the session at the alternate venue provided by the host. We will add a compensatory session to your membership"));

                    } else if (upcomingSession.sessionStatus == 2 && upcomingSession.playerSessionStatus == 3) {
                        holder.binding.tvVenue.setTextColor(ContextCompat.getColor(mContext, R.color.app_text_color_light_3));
                        holder.binding.sideView.setColorFilter(ContextCompat.getColor(mContext, R.color.session_cancelled));
                        holder.binding.llSessionAction.setVisibility(View.VISIBLE);
                        holder.binding.imgAccept.setOnClickListener(view -> actionCallback.onSessionAccept(position, upcomingSession));
                        holder.binding.imgReject.setOnClickListener(view -> actionCallback.onSessionReject(position, upcomingSession));

                    }
                } else {
                    if (upcomingSession.sessionStatus == 0) {
                        holder.binding.tvVenue.setTextColor(ContextCompat.getColor(mContext, R.color.app_text_color_light_3));
                        holder.binding.tvDate.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_light_head));
                        holder.binding.sideView.setColorFilter(ContextCompat.getColor(mContext, R.color.session_cancelled));
                        holder.binding.imgSessionInfo.setVisibility(View.VISIBLE);
                        holder.binding.tvStatus.setVisibility(View.VISIBLE);
                        holder.binding.tvStatus.setText(String.format("%s", "Cancelled"));
                        holder.binding.tvDate.setPaintFlags(holder.binding.tvDate.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        holder.binding.tvDays.setPaintFlags(holder.binding.tvDays.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        holder.binding.tvSlotTime.setPaintFlags(holder.binding.tvSlotTime.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        holder.binding.tvVenue.setPaintFlags(holder.binding.tvVenue.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        holder.binding.imgSessionInfo.setOnClickListener(v -> showAlertMessage("This session has been cancelled by the host. A compensatory session has been added to your membership"));
                    } else if (upcomingSession.sessionStatus == 1 && upcomingSession.playerSessionStatus == 1) {

                        holder.binding.tvVenue.setTextColor(ContextCompat.getColor(mContext, R.color.BlueV3));
                        holder.binding.sideView.setColorFilter(ContextCompat.getColor(mContext, R.color.session_light_blue));
                        if (upcomingSession.isBooked == null || upcomingSession.isBooked.equals("0")) {
                            holder.binding.tvStatus.setVisibility(View.VISIBLE);
                            holder.binding.tvStatus.setText(String.format("%s", "Unconfirmed"));
                            // defaultVisibility undoes this color change on the next bind by
                            // restoring the holder's saved default colors.
                            holder.binding.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.un_confirm));
                        }

                    } else if (upcomingSession.sessionStatus == 1 && upcomingSession.playerSessionStatus == 2) {
                        holder.binding.tvVenue.setTextColor(ContextCompat.getColor(mContext, R.color.app_text_color_light_3));
                        holder.binding.sideView.setColorFilter(ContextCompat.getColor(mContext, R.color.session_cancelled));
                        holder.binding.tvDate.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_light_head));
                        holder.binding.imgSessionInfo.setVisibility(View.VISIBLE);
                        holder.binding.tvStatus.setVisibility(View.VISIBLE);
                        holder.binding.tvStatus.setText(String.format("%s", "Declined"));
                        holder.binding.tvDate.setPaintFlags(holder.binding.tvDate.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        holder.binding.tvDays.setPaintFlags(holder.binding.tvDays.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        holder.binding.tvSlotTime.setPaintFlags(holder.binding.tvSlotTime.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        holder.binding.tvVenue.setPaintFlags(holder.binding.tvVenue.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        holder.binding.imgSessionInfo.setOnClickListener(v -> showAlertMessage("You've declined a complimentary session, your refund for this session is being initiated"));

                    } else if (upcomingSession.sessionStatus == 1 && upcomingSession.playerSessionStatus == 3) {
                        holder.binding.tvVenue.setTextColor(ContextCompat.getColor(mContext, R.color.BlueV3));
                        holder.binding.sideView.setColorFilter(ContextCompat.getColor(mContext, R.color.session_yellow));
                        holder.binding.llCompensatorySession.setVisibility(View.VISIBLE);

                    } else if (upcomingSession.playerSessionStatus == 4) {
                        holder.binding.tvVenue.setTextColor(ContextCompat.getColor(mContext, R.color.app_text_color_light_3));
                        holder.binding.sideView.setColorFilter(ContextCompat.getColor(mContext, R.color.session_cancelled));
                        holder.binding.tvDate.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_light_head));
                        holder.binding.imgSessionInfo.setVisibility(View.VISIBLE);
                        holder.binding.tvStatus.setVisibility(View.VISIBLE);
                        holder.binding.tvStatus.setText(String.format("%s", "Cancelled"));
                        holder.binding.tvDate.setPaintFlags(holder.binding.tvDate.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        holder.binding.tvDays.setPaintFlags(holder.binding.tvDays.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        holder.binding.tvSlotTime.setPaintFlags(holder.binding.tvSlotTime.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        holder.binding.tvVenue.setPaintFlags(holder.binding.tvVenue.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        holder.binding.imgSessionInfo.setOnClickListener(v -> showAlertMessage("This session has been cancelled by you"));
                    } else if (upcomingSession.sessionStatus == 2 && upcomingSession.playerSessionStatus == 1) {
                        holder.binding.tvVenue.setTextColor(ContextCompat.getColor(mContext, R.color.BlueV3));
                        holder.binding.sideView.setColorFilter(ContextCompat.getColor(mContext, R.color.session_red));
                        holder.binding.llVenueChanged.setVisibility(View.VISIBLE);

                    } else if (upcomingSession.sessionStatus == 2 && upcomingSession.playerSessionStatus == 0) {

                        holder.binding.tvVenue.setTextColor(ContextCompat.getColor(mContext, R.color.BlueV3));
                        holder.binding.sideView.setColorFilter(ContextCompat.getColor(mContext, R.color.session_red));
                        holder.binding.llVenueChanged.setVisibility(View.VISIBLE);
                        holder.binding.llSessionAction.setVisibility(View.VISIBLE);
                        holder.binding.imgAccept.setOnClickListener(view -> actionCallback.onSessionAccept(position, upcomingSession));
                        holder.binding.imgReject.setOnClickListener(view -> actionCallback.onSessionReject(position, upcomingSession));

                    } else if (upcomingSession.sessionStatus == 2 && upcomingSession.playerSessionStatus == 2) {

                        holder.binding.tvVenue.setTextColor(ContextCompat.getColor(mContext, R.color.app_text_color_light_3));
                        holder.binding.sideView.setColorFilter(ContextCompat.getColor(mContext, R.color.session_cancelled));
                        holder.binding.tvDate.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_light_head));
                        holder.binding.imgSessionInfo.setVisibility(View.VISIBLE);
                        holder.binding.tvStatus.setVisibility(View.VISIBLE);
                        holder.binding.tvStatus.setText(String.format("%s", "Declined"));
                        holder.binding.tvDate.setPaintFlags(holder.binding.tvDate.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        holder.binding.tvDays.setPaintFlags(holder.binding.tvDays.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        holder.binding.tvSlotTime.setPaintFlags(holder.binding.tvSlotTime.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        holder.binding.tvVenue.setPaintFlags(holder.binding.tvVenue.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        holder.binding.imgSessionInfo.setOnClickListener(v -> showAlertMessage("You have declined the session at the alternate venue provided by the host. We will add a compensatory session to your membership"));

                    } else if (upcomingSession.sessionStatus == 2 && upcomingSession.playerSessionStatus == 3) {
                        holder.binding.tvVenue.setTextColor(ContextCompat.getColor(mContext, R.color.BlueV3));
                        holder.binding.sideView.setColorFilter(ContextCompat.getColor(mContext, R.color.session_light_blue));
                        holder.binding.llSessionAction.setVisibility(View.VISIBLE);
                        holder.binding.imgAccept.setOnClickListener(view -> actionCallback.onSessionAccept(position, upcomingSession));
                        holder.binding.imgReject.setOnClickListener(view -> actionCallback.onSessionReject(position, upcomingSession));

                    }
                }
                // Set on every detailed bind, replacing any listener a recycled holder carried. A
                // null providerId makes the tap do nothing.
                holder.binding.tvVenue.setOnClickListener(view -> {
                    if (upcomingSession.providerId != null) {
                        ProviderModel providerModel = new ProviderModel();
                        providerModel.setProvider_id(upcomingSession.providerId);
                        // placeId is passed as the provider service id. ProviderModel goes into
                        // the extra directly, which compiles only because it is Serializable or
                        // Parcelable.
                        providerModel.setProvider_service_id(upcomingSession.placeId);
                        Intent intent = new Intent(mContext, ProviderLandingActivity.class);
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an
                        // Activity, such as an application context.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("Provider_model", providerModel);
                        intent.putExtra("Type", "FEED_GROUP_LANDING");
                        mContext.startActivity(intent);
                    }
                });

            }
        }
    }

    /**
     * Runs only from the info-icon listeners, so nothing starts during bind. It passes the
     * "Message_alert" type, a fixed "Info Message" title and the given text as extras to
     * AlertMessageActivity.
     */
    private void showAlertMessage(String msg) {
        Intent intent = new Intent(mContext, AlertMessageActivity.class);
        intent.putExtra("Type", "Message_alert");
        intent.putExtra("Message_title", "Info Message");
        intent.putExtra("Message", msg);
        mContext.startActivity(intent);
    }

    /**
     * Returns every view that the detailed status branches may switch on to its resting state, so
     * each branch starts from the same baseline.
     */
    private void defaultVisibility(ViewHolder holder) {
        holder.binding.tvDate.setTextColor(ContextCompat.getColor(mContext, R.color.text_dark_gray));
        // AND with the complement clears only the strike-through bit: flags holding strike-through
        // plus other bits keep the other bits.
        holder.binding.tvDate.setPaintFlags(holder.binding.tvDate.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        holder.binding.tvDays.setPaintFlags(holder.binding.tvDays.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        holder.binding.tvVenue.setPaintFlags(holder.binding.tvVenue.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        holder.binding.tvSlotTime.setPaintFlags(holder.binding.tvSlotTime.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        holder.binding.imgAlert.setVisibility(View.GONE);
        holder.binding.tvStatus.setVisibility(View.GONE);
        // Restores the ColorStateList captured when the holder was created, undoing the un_confirm
        // color set for "Unconfirmed".
        holder.binding.tvStatus.setTextColor(holder.defaultStatusColors);
        holder.binding.llVenueChanged.setVisibility(View.GONE);
        holder.binding.llCompensatorySession.setVisibility(View.GONE);
        holder.binding.imgSessionInfo.setVisibility(View.GONE);
        holder.binding.llSessionAction.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // Null entries count as rows even though onBindViewHolder skips them.
        return userModelArrayList.size();
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Gives typed access to both the compact and detailed views of the single inflated layout.
         */
        private SessionItemViewBinding binding;
        /**
         * Holds the status view's colors as the layout defines them, for defaultVisibility to
         * restore.
         */
        private final ColorStateList defaultStatusColors;

        public ViewHolder(SessionItemViewBinding b) {
            super(b.getRoot());
            binding = b;
            // Captured here, before any bind has recolored tvStatus. Read later, a recycled view
            // might already carry the un_confirm color.
            defaultStatusColors = b.tvStatus.getTextColors();
        }
    }

}
