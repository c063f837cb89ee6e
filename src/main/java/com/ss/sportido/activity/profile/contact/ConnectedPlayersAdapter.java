/*
 * Shows connected players in a RecyclerView and drives paging. It displays the activity's list
 * object directly. When the layout manager is a LinearLayoutManager, a scroll listener calls
 * OnLoadMoreListener once the last visible row is within visibleThreshold of the end and no load
 * is pending. The owner must call setLoaded when the page has been handled. A null last element is
 * drawn as a progress row. Other rows show the name, photo, distance and a sports summary, and
 * tapping one opens PlayersProfile with that user's id.
 */
package com.ss.sportido.activity.profile.contact;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.activity.playersFeed.PlayersProfile;
import com.ss.sportido.adapters.ViewHolders.PlayerProgressViewHolder;
import com.ss.sportido.adapters.ViewHolders.PlayerViewHolders;
import com.ss.sportido.callbacks.OnLoadMoreListener;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.RoundImage;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class ConnectedPlayersAdapter extends RecyclerView.Adapter<PlayerViewHolders> {

    /**
     * Negative, so it never equals a normal view type, which getItemViewType sets to the
     * non-negative position.
     */
    private final int VIEW_PROG = -1;
    private Context mContext;
    private ArrayList<UserModel> playersList;
    /**
     * Refreshed from the layout manager on every scroll event.
     */
    private int lastVisibleItem, totalItemCount;
    /**
     * Set when load-more fires and cleared only by setLoaded, so one load triggers a single
     * request however many scroll events arrive.
     */
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * The trigger fires when the last visible index plus 1 reaches the item count. For 10 items,
     * index 9 gives 10 <= 10, which fires; index 8 gives 10 <= 9, which does not.
     */
    private int visibleThreshold = 1;

    public ConnectedPlayersAdapter(Context context, RecyclerView view, ArrayList<UserModel> playersList) {
        this.playersList = playersList;
        mContext = context;
        // With any other layout manager no listener is added, so load-more never fires.
        if (view.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) view.getLayoutManager();
            view.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        loading = true;
                        // loading is set even when no listener is registered yet, and it stays
                        // true until setLoaded is called.
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                    }
                }
            });
        }
    }

    public void setLoaded() {
        loading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.onLoadMoreListener = mOnLoadMoreListener;
    }

    @Override
    public PlayerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every view type except VIEW_PROG is a row position, and each inflates the player row
        // layout.
        if (viewType == VIEW_PROG) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.progressbar_item, parent, false);
            return new PlayerProgressViewHolder(v);

        } else {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.connected_players_itemview, parent, false);
            return new ConnectedPlayerViewHolder(layoutView);
        }
    }

    /**
     * Extends PlayerViewHolders so that it and PlayerProgressViewHolder both fit this adapter's
     * holder type.
     */
    public class ConnectedPlayerViewHolder extends PlayerViewHolders {

        public LinearLayout base_ll;
        public RoundImage profile_img;
        public TextView player_name_tv;
        public TextView player_distance_tv;
        public TextView player_sports_tv;


        public ConnectedPlayerViewHolder(View itemView) {
            super(itemView);
            base_ll = itemView.findViewById(R.id.base_ll);
            profile_img = itemView.findViewById(R.id.profile_image);
            player_name_tv = itemView.findViewById(R.id.player_name_tv);
            player_distance_tv = itemView.findViewById(R.id.player_distance);
            player_sports_tv = itemView.findViewById(R.id.players_sports);

        }
    }



    @Override
    public void onBindViewHolder(final PlayerViewHolders holder, final int position) {

        if (holder.getItemViewType() == VIEW_PROG) {
            PlayerProgressViewHolder playerProgressViewHolder = (PlayerProgressViewHolder) holder;
            playerProgressViewHolder.progressBar.setIndeterminate(true);

        } else {
            // Only a non-null player is bound; a null that is not in the last position would leave
            // the row unbound.
            if (playersList.get(position) != null) {
                ConnectedPlayerViewHolder playerViewHolder = (ConnectedPlayerViewHolder) holder;
                UserModel player = playersList.get(position);

                playerViewHolder.player_name_tv.setText(player.getName());

                // The URL is built from the Facebook id and the stored picture; fit() scales the
                // image to the view's measured size.
                Picasso.get()
                        .load(ImageUrl.getProfilePicSmall(playersList.get(position).getFb_id(),playersList.get(position).getDp_image()))
                        .fit()
                        .into(playerViewHolder.profile_img);

                if (player.getDistance() != null)
                    playerViewHolder.player_distance_tv.setText(String.format("%s Away", Utilities.getProperDistance(player.getDistance())));


                try {
                    // user_sports is a JSON array string whose objects hold sport_name. For
                    // example, [A] gives "A", [A,B] gives "A, B", [A,B,C] gives "A, B & 1 other"
                    // and five entries give "A, B & 3 others". A null string, an empty string or
                    // an empty array gives "Multiple Sports".
                    if (player.getUser_sports() != null && !player.getUser_sports().isEmpty()) {
                        JSONArray jsonArray = new JSONArray(player.getUser_sports());
                        if (jsonArray.length() == 1) {
                            playerViewHolder.player_sports_tv.setText(jsonArray.getJSONObject(0).getString("sport_name"));

                        } else if (jsonArray.length() == 2) {
                            playerViewHolder.player_sports_tv.setText(jsonArray.getJSONObject(0).getString("sport_name"));
                            playerViewHolder.player_sports_tv.append(", ");
                            playerViewHolder.player_sports_tv.append(jsonArray.getJSONObject(1).getString("sport_name"));

                        } else if (jsonArray.length() == 3) {
                            playerViewHolder.player_sports_tv.setText(jsonArray.getJSONObject(0).getString("sport_name"));
                            playerViewHolder.player_sports_tv.append(", ");
                            playerViewHolder.player_sports_tv.append(jsonArray.getJSONObject(1).getString("sport_name"));
                            playerViewHolder.player_sports_tv.append(" & " + (jsonArray.length()-2) + " other");


                        } else if (jsonArray.length() > 3) {
                            playerViewHolder.player_sports_tv.setText(jsonArray.getJSONObject(0).getString("sport_name"));
                            playerViewHolder.player_sports_tv.append(", ");
                            playerViewHolder.player_sports_tv.append(jsonArray.getJSONObject(1).getString("sport_name"));
                            playerViewHolder.player_sports_tv.append(" & " + (jsonArray.length()-2) + " others");
                        } else {
                            playerViewHolder.player_sports_tv.setText("Multiple Sports");
                        }

                    } else {
                        playerViewHolder.player_sports_tv.setText("Multiple Sports");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The lambdas capture the bound position and look up the user when the click
                // happens.
                playerViewHolder.profile_img.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, PlayersProfile.class);
                    intent.putExtra("Player_id", playersList.get(position).getUser_id());

                    mContext.startActivity(intent);
                });

                playerViewHolder.base_ll.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, PlayersProfile.class);
                    intent.putExtra("Player_id", playersList.get(position).getUser_id());
                    mContext.startActivity(intent);
                });

            }
        }
    }


    @Override
    public int getItemCount() {
        if (playersList != null) {
            return playersList.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        int r = position;
        if (position >= (playersList.size() - 1)) {
            if (playersList.get(playersList.size() - 1) == null) {
                r = VIEW_PROG;
            }
        }
        return r;
    }
}
