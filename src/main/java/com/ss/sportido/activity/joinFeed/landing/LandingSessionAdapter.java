/*
 * Shows upcoming sessions as cards with date, slot time, venue and a booked badge. Tapping a card
 * passes its position and session to the SessionActionCallback given at construction. The venue
 * comes from the booked inventory when either status field equals 2, and from the planned
 * inventory otherwise. In both cases the provider name is preferred over the inventory name.
 */
package com.ss.sportido.activity.joinFeed.landing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.activity.joinFeed.SessionActionCallback;
import com.ss.sportido.activity.joinFeed.UpcomingSession;
import com.ss.sportido.databinding.LandingSessionItemViewBinding;
import com.ss.sportido.utilities.Utilities;

import java.util.List;

public class LandingSessionAdapter extends RecyclerView.Adapter<LandingSessionAdapter.ViewHolder> {
    private Context mContext;
    private List<UpcomingSession> userModelArrayList;
    private String callType;
    private SessionActionCallback actionCallback;

    public LandingSessionAdapter(Context mContext, List<UpcomingSession> userModelArrayList, String callType,SessionActionCallback actionCallback) {
        this.userModelArrayList = userModelArrayList;
        this.callType = callType;
        this.mContext = mContext;
        this.actionCallback=actionCallback;
    }

    @NonNull
    @Override
    public LandingSessionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LandingSessionItemViewBinding v = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.landing_session_item_view, parent, false);
        return new LandingSessionAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull LandingSessionAdapter.ViewHolder holder, int position) {
        UpcomingSession sessionModel = userModelArrayList.get(position);
        if (sessionModel != null) {
            // The pattern "EEE, dd MMM" gives a short weekday, two-digit day and short month, such
            // as "Mon, 05 Feb".
            holder.binding.tvDayDate.setText(String.format("%s", Utilities.getDesireFormatFromDate("EEE, dd MMM",sessionModel.sessionDate)));
            // sessionSlot wins over slotApplicable. If both are null the slot text is not set on
            // this bind.
            if (sessionModel.sessionSlot !=null)
            {
                holder.binding.glTvSlotTime.setText(String.format("%s", Utilities.changeSlotTimeInAmPm(sessionModel.sessionSlot)));
            }
            else if (sessionModel.slotApplicable !=null)
            {
                holder.binding.glTvSlotTime.setText(String.format("%s", Utilities.changeSlotTimeInAmPm(sessionModel.slotApplicable)));
            }

            // The badge shows only for the exact string "1"; null, "0" or any other value hide it.
            if (sessionModel.isBooked!=null && sessionModel.isBooked.equals("1"))
                holder.binding.glLlVenueBooked.setVisibility(View.VISIBLE);
            else
                holder.binding.glLlVenueBooked.setVisibility(View.GONE);

            // Either field equal to 2 is enough, so status 2 with sessionStatus 0 still uses the
            // booked names.
            if (sessionModel.status==2 || sessionModel.sessionStatus==2) {
                // The fallback name is formatted with %s, so a null inventory name appears as the
                // text "null".
                if (sessionModel.bookedInventoryProviderName!=null)
                holder.binding.glTvVenue.setText(String.format("%s", sessionModel.bookedInventoryProviderName));
                else
                    holder.binding.glTvVenue.setText(String.format("%s", sessionModel.bookedInventoryName));
            }
            else {
                if (sessionModel.plannedInventoryProviderName!=null)
                    holder.binding.glTvVenue.setText(String.format("%s", sessionModel.plannedInventoryProviderName));
                else
                    holder.binding.glTvVenue.setText(String.format("%s", sessionModel.plannedInventoryName));
            }

            // actionCallback must be non-null, since it is called without a check when a card is
            // tapped.
            holder.binding.glCvSession.setOnClickListener(view -> {
                actionCallback.onSessionClick(position,sessionModel);
            });


        }
    }

    @Override
    public int getItemCount() {
        return userModelArrayList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private LandingSessionItemViewBinding binding;

        public ViewHolder(LandingSessionItemViewBinding gymItemViewBinding) {
            super(gymItemViewBinding.getRoot());
            binding = gymItemViewBinding;
        }
    }


}
