/*
 * Binds a RecyclerView of friends, showing each user's first name and small profile picture.
 * Tapping the picture opens that user's PlayersProfile screen and then logs a
 * Clicked_friendprofile_networkwidget analytics event with an empty payload.
 */
package com.ss.sportido.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.activity.playersFeed.PlayersProfile;
import com.ss.sportido.adapters.ViewHolders.WidgetFriendListViewHolder;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.ImageUrl;

import java.util.ArrayList;

public class FeedFriendsAdapter extends RecyclerView.Adapter<WidgetFriendListViewHolder> {
    private Context mContext;
    private ArrayList<UserModel> userModelArrayList;

    public FeedFriendsAdapter(Context context, ArrayList<UserModel> userModelArrayList) {
        this.userModelArrayList = userModelArrayList;
        this.mContext = context;
    }

    @Override
    public WidgetFriendListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_friends_list, parent, false);
        return new WidgetFriendListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final WidgetFriendListViewHolder holder, int position) {
        final UserModel model;
        // Null entries are skipped, and the holder keeps whatever it last showed.
        if (userModelArrayList.get(position) != null) {
            model = userModelArrayList.get(position);

            if(model!= null){

                if(!model.getName().isEmpty()) {
                    // Only the text before the first space is shown, so "First Last" becomes
                    // "First". An empty name leaves the text view unchanged.
                    String[] playerName = model.getName().split(" ");
                    String strName = playerName[0];
                    holder.playerName.setText(strName);
                }
                // ImageUrl builds the picture URL from both the fb id and the stored image value.
                Picasso.get().load(ImageUrl.getProfilePicSmall(model.getFb_id(),model.getDp_image())).into(holder.playerImage);

                holder.playerImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, PlayersProfile.class);
                        // NEW_TASK lets startActivity succeed even when mContext is not an
                        // Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("Player_id", model.getUser_id());
                        mContext.startActivity(intent);
                        // Logged after the profile screen has been requested, not before.
                        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_friendprofile_networkwidget", "");
                    }});
            }


        }

    }

    @Override
    public int getItemCount() {
        if (userModelArrayList != null) {
            return userModelArrayList.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A distinct view type per position means holders are never shared between positions.
        return position;
    }

}
