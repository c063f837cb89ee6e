/*
 * Shows events in the players-list row layout, with each row holding the event's name and picture.
 * A SparseBooleanArray records which positions are selected. toggleSelection, clearSelections,
 * getSelectedItemCount and getSelectedItems read and write that set, and onBindViewHolder never
 * reads it.
 */
package com.ss.sportido.adapters;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.adapters.ViewHolders.PlayersListViewHolder;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.EventModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CommonEventListAdapter extends RecyclerView.Adapter<PlayersListViewHolder> {

    private ArrayList<EventModel> playersList;
    private Context mContext;
    private SparseBooleanArray selectedItems;
    private JSONObject jsonObj;
    private String post_url;
    private String post_value;
    UserPreferences pref;

    public CommonEventListAdapter(Context mContext, ArrayList<EventModel> playersList) {
        this.playersList = playersList;
        this.mContext = mContext;
        this.pref = new UserPreferences(mContext);
        selectedItems = new SparseBooleanArray();

    }

    /**
     * Fills the list with repetition null entries, so getItemCount returns repetition; this
     * constructor sets neither context nor preferences.
     */
    public CommonEventListAdapter(int repetition) {
        this.playersList = new ArrayList<EventModel>(repetition);
        for (int i = 0; i < repetition; i++) {
            playersList.add(null);
        }
        selectedItems = new SparseBooleanArray();
    }

    @Override
    public PlayersListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.common_playerlist_view, parent, false);
        return new PlayersListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PlayersListViewHolder holder, final int position) {
        final EventModel object = playersList.get(position);

              holder.player_name_tv.setText(object.getEvent_name());
              // The placeholder is set as the background, so it stays behind the picture and shows
              // alone once the picture drawable is cleared.
              holder.profile_img.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.event_placeholder));

              if (object.getEvent_event_image() != null) {
            // Concatenating with "" turns the stored image value into the String URL Picasso
            // loads.
            Picasso.get().load("" + object.getEvent_event_image()).fit().into(holder.profile_img);
        } else {
            // A recycled holder may still have a load pending for an earlier event, so it is
            // cancelled before the drawable is cleared.
            Picasso.get().cancelRequest(holder.profile_img);
            holder.profile_img.setImageDrawable(null);
        }



    }


    @Override
    public int getItemCount() {
        return playersList.size();
    }

    /**
     * A selected position is deleted, not set to false, so the array's size always equals the
     * number selected; toggling position 3 twice leaves it empty.
     */
    public void toggleSelection(int pos) {
        if (selectedItems.get(pos, false)) {
            selectedItems.delete(pos);
        } else {
            selectedItems.put(pos, true);
        }
        notifyItemChanged(pos);
    }

    public void clearSelections() {
        selectedItems.clear();
        notifyDataSetChanged();
    }

    public int getSelectedItemCount() {
        return selectedItems.size();
    }

    /**
     * SparseBooleanArray keeps its keys in ascending order, so selecting 5 and then 2 returns [2,
     * 5].
     */
    public List<Integer> getSelectedItems() {
        List<Integer> items =
                new ArrayList<Integer>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++) {
            items.add(selectedItems.keyAt(i));
        }
        return items;
    }


}
