/*
 * Binds a list of locations into RecyclerView rows, where a null entry stands for a row with no
 * location text and only the "cannot find" prompt. The optional locationType string decides what
 * that prompt says and where it appears: it is hidden for "FetchLocation", and shown on the last
 * row for "SearchLocation", "ClosestLocation" and "GoogleLocation", with a different text for the
 * last one. Taps go to the LocationCallback. A location row passes its model to SetLocation, and
 * the prompt passes the current locationType to switchLocationType so the caller can change which
 * source fills the list.
 */
package com.ss.sportido.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.adapters.ViewHolders.SavedLocationViewHolder;
import com.ss.sportido.callbacks.LocationCallback;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.LocationModel;

import java.util.ArrayList;

public class SavedLocationAdapter extends RecyclerView.Adapter<SavedLocationViewHolder> {
    private Context mContext;
    /**
     * The constructor stores the caller's list itself, so later changes to it show once the caller
     * notifies this adapter.
     */
    private ArrayList<LocationModel> LocationsList;
    private LocationCallback locationCallback;
    UserPreferences pref;

    /**
     * Stays null with the three-argument constructor, and then binding never touches the prompt's
     * text or visibility.
     */
    private String locationType = null;

    public SavedLocationAdapter(Context mContext, ArrayList<LocationModel> locationsList, LocationCallback locationCallback) {
        LocationsList = locationsList;
        this.mContext = mContext;
        pref = new UserPreferences(mContext);
        this.locationCallback = locationCallback;
    }

    /**
     * The extra locationType is matched case-insensitively in onBindViewHolder.
     */
    public SavedLocationAdapter(Context mContext, ArrayList<LocationModel> locationsList, LocationCallback locationCallback, String locationType) {
        LocationsList = locationsList;
        this.mContext = mContext;
        pref = new UserPreferences(mContext);
        this.locationCallback = locationCallback;
        this.locationType = locationType;
    }

    @Override
    public SavedLocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.locationlistview, parent, false);
        SavedLocationViewHolder rcv = new SavedLocationViewHolder(layoutView);

        return rcv;
    }

    @Override
    public void onBindViewHolder(SavedLocationViewHolder holder, int position) {

        // Entries may be null; the else branch below draws them as prompt-only rows.
        LocationModel location = LocationsList.get(position);
        if (location != null) {
            // These views are made visible again on every bind, because a recycled holder may last
            // have shown a null entry that hid them.
            holder.location_name_tv.setVisibility(View.VISIBLE);
            holder.location_line_above.setVisibility(View.VISIBLE);
            holder.not_find_line_above.setVisibility(View.VISIBLE);
            // An empty address falls back to a label built from the adapter position, so the first
            // row reads "Location 0". Otherwise a non-empty name is appended after the address, as
            // "address, name".
            if (location.getLocation_address().isEmpty()) {
                holder.location_name_tv.setText(String.format("Location %s", String.valueOf(position)));
            } else {
                if (!location.getLocation_name().isEmpty()) {
                    holder.location_name_tv.setText(String.format("%s, %s", location.getLocation_address(), location.getLocation_name()));
                } else {
                    holder.location_name_tv.setText(String.format("%s", location.getLocation_address()));
                }
            }

            if (locationType != null) {
                if (locationType.equalsIgnoreCase("FetchLocation")) {
                    holder.ll_cant_find.setVisibility(View.GONE);
                } else if (locationType.equalsIgnoreCase("SearchLocation") || locationType.equalsIgnoreCase("ClosestLocation")) {
                    holder.tv_can_not_find.setText(mContext.getString(R.string.can_not_find_location));

                    // Only the final row carries the prompt. With three entries, position 2 shows
                    // it and positions 0 and 1 hide it.
                    if (position == (LocationsList.size() - 1)) {
                        holder.ll_cant_find.setVisibility(View.VISIBLE);
                    } else {
                        holder.ll_cant_find.setVisibility(View.GONE);
                    }

                } else if (locationType.equalsIgnoreCase("GoogleLocation")) {
                    holder.tv_can_not_find.setText(mContext.getString(R.string.show_sportido_localities));

                    if (position == (LocationsList.size() - 1)) {
                        holder.ll_cant_find.setVisibility(View.VISIBLE);
                    } else {
                        holder.ll_cant_find.setVisibility(View.GONE);
                    }
                }
            }

            // Listeners are set again on each bind so a recycled row reports the entry now bound
            // to it, not an earlier one.
            holder.ll_cant_find.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    locationCallback.switchLocationType(locationType);
                }
            });

            holder.ll_location.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    locationCallback.SetLocation(location);
                }
            });
        } else {
            holder.location_name_tv.setVisibility(View.GONE);
            holder.location_line_above.setVisibility(View.GONE);
            holder.not_find_line_above.setVisibility(View.GONE);

            // A null entry shows the prompt whatever its position, unlike the last-row rule for
            // real entries.
            if (locationType != null) {
                if (locationType.equalsIgnoreCase("SearchLocation") || locationType.equalsIgnoreCase("ClosestLocation")) {
                    holder.tv_can_not_find.setText(mContext.getString(R.string.can_not_find_location));
                    holder.ll_cant_find.setVisibility(View.VISIBLE);
                } else if (locationType.equalsIgnoreCase("GoogleLocation")) {
                    holder.tv_can_not_find.setText(mContext.getString(R.string.show_sportido_localities));
                    holder.ll_cant_find.setVisibility(View.VISIBLE);
                }
            }

            holder.ll_cant_find.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    locationCallback.switchLocationType(locationType);
                }
            });

        }
    }


    @Override
    public int getItemCount() {
        // Null entries are counted, since each becomes its own prompt row.
        return LocationsList.size();
    }
}
