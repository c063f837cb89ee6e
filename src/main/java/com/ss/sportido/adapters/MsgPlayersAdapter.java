/*
 * Lists players with their name and profile picture, and forwards each row tap to an
 * OnItemClickListener along with the position it was bound at. It also keeps a set of selected
 * positions in a SparseBooleanArray. That set is changed by toggleSelection and clearSelections,
 * and read through getSelectedItemCount and getSelectedItems.
 */
package com.ss.sportido.adapters;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.adapters.ViewHolders.MsgPlayersViewHolder;
import com.ss.sportido.callbacks.OnItemClickListener;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.ImageUrl;

import java.util.ArrayList;
import java.util.List;

public class MsgPlayersAdapter  extends RecyclerView.Adapter<MsgPlayersViewHolder> {

    private Context  mContext;
    private ArrayList<UserModel> players_list;
    private OnItemClickListener mOnItemClickListener;
    private SparseBooleanArray selectedItems;

    public MsgPlayersAdapter(Context context, ArrayList<UserModel> players_list,
                         OnItemClickListener  mOnItemClickListener ){
        this.players_list = players_list;
        this.mOnItemClickListener=mOnItemClickListener;
        mContext = context;
        selectedItems = new SparseBooleanArray();
    }
    /**
     * Fills the list with modelSize null entries, so getItemCount returns modelSize. The context
     * and click listener stay unset.
     */
    public MsgPlayersAdapter(int modelSize) {
        players_list = new ArrayList<>(modelSize);
        for (int i = 0; i < modelSize; i++) {
            players_list.add(null);
        }
        selectedItems = new SparseBooleanArray();
    }

    @Override
    public MsgPlayersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.msgplayer_cell,parent,false);
        return new MsgPlayersViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MsgPlayersViewHolder msgPlayersViewHolder, final int position) {
        UserModel comPlayers = players_list.get(position);
        msgPlayersViewHolder.player_name_textView.setText(comPlayers.getName());
        // A picture is only requested when fb_id is non-null. Otherwise no load is started and the
        // image view is left as it was.
        if(comPlayers.getFb_id()!=null) {
            Picasso.get().load(ImageUrl.getProfilePic(comPlayers.getFb_id(),comPlayers.getDp_image())).fit().into(msgPlayersViewHolder.player_profile_pic);
        }
        ((CardView) msgPlayersViewHolder.itemView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured when this row was bound.
                mOnItemClickListener.onItemClick(v,position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return players_list.size();
    }

    /**
     * Selected positions are stored as keys, and unselecting deletes the key. Selecting 3 then
     * toggling 3 again leaves no entry, so the array's size always equals the number of selected
     * rows.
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
     * SparseBooleanArray keeps its keys sorted, so positions come back in ascending order.
     */
    public List<Integer> getSelectedItems() {
        List<Integer> items =
                new ArrayList<>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++) {
            items.add(selectedItems.keyAt(i));
        }
        return items;
    }
}
