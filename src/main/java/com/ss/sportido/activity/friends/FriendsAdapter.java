/*
 * Binds a list of users to friends_list_view rows. Each row shows a name plus the large picture
 * or, when callType is "ImageOnly", just the small picture. Tapping the large picture opens that
 * player's profile and, when no callType was given, logs an analytics event. toggleSelection and
 * clearSelections maintain a set of selected positions, which getSelectedItems returns.
 */
package com.ss.sportido.activity.friends;

import android.content.Context;
import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.activity.playersFeed.PlayersProfile;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.ImageUrl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adapter for the friends row layout.
 * It fills views with relevant data.
 */
public class FriendsAdapter extends RecyclerView.Adapter<FreindsViewHolder> {

    /**
     * The two- and three-argument constructors keep the caller's list itself, so the caller and
     * this adapter share the same rows.
     */
    private List<UserModel> eventModelList;
    private Context mContext;
    private SparseBooleanArray selectedItems;
    private UserPreferences pref;
    /**
     * null means the default layout with analytics; "ImageOnly", compared ignoring case, selects
     * the small-image layout.
     */
    private String callType = null;

    /**
     * Fills the list with modelSize null entries, for example 3 nulls for modelSize 3, so
     * getItemCount returns modelSize. No context or preferences are set.
     */
    public FriendsAdapter(int modelSize) {
        // Provide a suitable constructor (depends on the kind of dataset)
        eventModelList = new ArrayList<>(modelSize);
        for (int i = 0; i < modelSize; i++)
            eventModelList.add(null);
        selectedItems = new SparseBooleanArray();

    }


    public FriendsAdapter(Context context, List<UserModel> pModel) {
        this.eventModelList = pModel;
        this.mContext = context;
        selectedItems = new SparseBooleanArray();
        pref = new UserPreferences(mContext);
    }

    public FriendsAdapter(Context context, List<UserModel> pModel, String call) {
        this.eventModelList = pModel;
        this.mContext = context;
        this.callType = call;
        selectedItems = new SparseBooleanArray();
        pref = new UserPreferences(mContext);
    }

    @Override
    public FreindsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.friends_list_view, parent, false);

        FreindsViewHolder holder = new FreindsViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(FreindsViewHolder holder, int position) {

        final UserModel user = eventModelList.get(position);
        // Visibility is set in both branches because a recycled holder may still carry the other
        // layout's state.
        if (callType != null && callType.equalsIgnoreCase("ImageOnly")) {
            holder.textView.setVisibility(View.GONE);
            holder.playerImage.setVisibility(View.GONE);
            holder.playerImageSmall.setVisibility(View.VISIBLE);
            Picasso.get().load(ImageUrl.getProfilePicSmall(user.getFb_id(), user.getDp_image())).fit().into(holder.playerImageSmall);
        } else {
            holder.textView.setVisibility(View.VISIBLE);
            holder.textView.setText(user.getName());
            holder.playerImage.setVisibility(View.VISIBLE);
            holder.playerImageSmall.setVisibility(View.GONE);
            Picasso.get().load(ImageUrl.getProfilePicSmall(user.getFb_id(), user.getDp_image())).fit().into(holder.playerImage);
        }

        // The listener is on the large image, which is visible only in the default layout.
        holder.playerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, PlayersProfile.class);
                intent.putExtra("Player_id", user.getUser_id());
                mContext.startActivity(intent);
                // Analytics fires only when the two-argument constructor was used; any callType,
                // even one other than ImageOnly, skips it.
                if (callType == null)
                    AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_broadcastwidget_profile", new HashMap<String, Object>() {{
                        put("player_id", pref.getUserId());
                        put("other_player_id", user.getUser_id());
                    }});
            }
        });
    } // bind view

    @Override
    public int getItemCount() {
        return eventModelList.size();
    }


    /**
     * Toggles the selection status of the given position.
     *
     * @param position Position whose selection status is toggled.
     */
    public void toggleSelection(int position) {
        // Unselecting deletes the key instead of storing false, so getSelectedItemCount equals the
        // number of selected positions.
        if (selectedItems.get(position, false)) {
            selectedItems.delete(position);
        } else {
            selectedItems.put(position, true);
        }
        notifyItemChanged(position);
    }

    /**
     * Clears all the selection of the recyclerview
     */
    public void clearSelections() {
        selectedItems.clear();
        // Rebinds every row, since any of them may have been selected.
        notifyDataSetChanged();
    }

    /**
     * Returns the selected item count.
     */
    public int getSelectedItemCount() {
        return selectedItems.size();
    }

    /**
     * Provides all the selected items.
     *
     * @return List of Integer for all selected items
     */
    public List<Integer> getSelectedItems() {
        List<Integer> items =
                new ArrayList<Integer>(selectedItems.size());
        // Keys come back in ascending position order because SparseBooleanArray keeps them sorted.
        for (int i = 0; i < selectedItems.size(); i++) {
            items.add(selectedItems.keyAt(i));
        }
        return items;
    }
}
