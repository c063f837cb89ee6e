/*
 * Shows a group's members in a RecyclerView and pages in more of them as the user scrolls. The
 * caller owns the member list and may append a null entry to it, which the adapter draws as a
 * spinner row. The scroll listener fires the load-more callback once near the end, then stays
 * quiet until setLoaded is called. Each member row shows a name, a photo, a skill label and a
 * status label taken from the member's group status. Taps on the menu icon go to the
 * CallPlayerAction callback, and taps on the name or photo open a profile screen.
 */
package com.ss.sportido.activity.chatGroups;

import android.content.Context;
import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.activity.playersFeed.PlayersProfile;
import com.ss.sportido.callbacks.OnLoadMoreListener;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.ImageUrl;

import java.util.ArrayList;

public class GroupMembersAdapter extends RecyclerView.Adapter<GroupMembersViewHolder> {
    private ArrayList<UserModel> groupsList;
    private Context mContext;
    UserPreferences pref;
    private CallPlayerAction playerAction;
    private SparseBooleanArray selectedItems;
    /**
     * View type for the footer spinner row; it is negative so it cannot clash with the position
     * values that getItemViewType returns for member rows.
     */
    private final int VIEW_PROG = -1;
    /**
     * Sets how many rows before the end the load-more trigger fires; with 1, it fires once the
     * last item is visible.
     */
    private int visibleThreshold = 1;
    private int lastVisibleItem, totalItemCount;
    /**
     * Set when load-more fires and cleared only by setLoaded, so further scroll events start no
     * new load until the caller reports that the page has arrived.
     */
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Skill labels are indexed by the numeric skill string, and indexes 0 and 1 both give
     * Beginner.
     */
    private String[] skillArr = {"Beginner", "Beginner", "Intermediate", "Advanced", "Pro"};
    int lastPosition;

    public GroupMembersAdapter(Context context, RecyclerView recyclerView, ArrayList<UserModel> groupsList, CallPlayerAction playerAction) {
        this.groupsList = groupsList;
        this.mContext = context;
        this.pref = new UserPreferences(mContext);
        selectedItems = new SparseBooleanArray();
        this.lastPosition = groupsList.size();
        this.playerAction = playerAction;
        // The end-of-list check needs findLastVisibleItemPosition, so paging is only wired up when
        // the layout manager is a LinearLayoutManager.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Example: with 20 items and the last visible position at 19, 20 <= 19 + 1
                    // holds and a load starts; at position 18 it does not.
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        loading = true;
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                    }
                }
            });
        }
    }

    /**
     * The caller must call this after each load-more request finishes, or no further pages are
     * requested.
     */
    public void setLoaded() {
        loading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public GroupMembersViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        GroupMembersViewHolder holder;
        RecyclerView.ViewHolder vh;
        // A footer row gets the progress layout; its holder subclasses GroupMembersViewHolder so
        // it fits the adapter's single holder type.
        if (i == VIEW_PROG) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.progressbar_item, viewGroup, false);

            vh = new MyGroupsProgressViewHolder(view);
            return (GroupMembersViewHolder) vh;
        } else {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.group_members_item_view, viewGroup, false);
            holder = new GroupMembersViewHolder(v);
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(final GroupMembersViewHolder holder, final int position) {
        // Footer rows only need their spinner set spinning, and null list entries never reach the
        // member branch.
        if (holder.getItemViewType() == VIEW_PROG) {
            ((MyGroupsProgressViewHolder) holder).progressBar.setIndeterminate(true);
        } else {
            if (groupsList.get(position) != null) {
                final UserModel userModel = groupsList.get(position);
                try {
                    holder.playerName.setText(userModel.getName());
                    // Skill is parsed as an index into skillArr, so "3" shows Advanced; null, the
                    // text "null", a non-number or an index outside 0 to 4 all fall back to
                    // Beginner.
                    if (userModel.getUser_sport_skill() != null) {
                        if (!userModel.getUser_sport_skill().equalsIgnoreCase("null")) {
                            try {
                                holder.playerSkill.setText(skillArr[Integer.parseInt(userModel.getUser_sport_skill())]);
                            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                                holder.playerSkill.setText("Beginner");
                            }
                            holder.playerSkill.setVisibility(View.VISIBLE);
                        } else {
                            holder.playerSkill.setText("Beginner");
                            holder.playerSkill.setVisibility(View.VISIBLE);
                        }
                    } else {
                        holder.playerSkill.setText("Beginner");
                        holder.playerSkill.setVisibility(View.VISIBLE);
                    }

                    Picasso.get().load(ImageUrl.getProfilePicSmall(userModel.getFb_id(), userModel.getDp_image())).into(holder.profileImage);

                    // Reset before the status checks because holders are recycled and may still be
                    // GONE from an earlier row; only an accepted member who is the signed-in user
                    // hides it again.
                    holder.imageMoreOption.setVisibility(View.VISIBLE);

                    // Status "1" marks an accepted member, labelled Admin when getIsGroupHost is
                    // "1"; "2" and "3" show Requested and Pending, and any other value or null
                    // hides the label.
                    if (userModel.getGroupStatus() != null) {
                        if (userModel.getGroupStatus().equalsIgnoreCase("1")) {
                            if (userModel.getIsGroupHost().equalsIgnoreCase("1")) {
                                holder.playerStatus.setText("Admin");
                                holder.playerStatus.setVisibility(View.VISIBLE);
                            } else {
                                holder.playerStatus.setVisibility(View.GONE);
                            }
                            // The menu icon is hidden on the signed-in user's own row, matched
                            // against the id stored in UserPreferences.
                            if (userModel.getUser_id().equalsIgnoreCase(pref.getUserId())) {
                                holder.imageMoreOption.setVisibility(View.GONE);
                            } else {
                                holder.imageMoreOption.setVisibility(View.VISIBLE);

                            }
                        } else if (userModel.getGroupStatus().equalsIgnoreCase("2")) {
                            holder.playerStatus.setText("Requested");
                            holder.playerStatus.setVisibility(View.VISIBLE);
                        } else if (userModel.getGroupStatus().equalsIgnoreCase("3")) {
                            holder.playerStatus.setText("Pending");
                            holder.playerStatus.setVisibility(View.VISIBLE);
                        } else {
                            holder.playerStatus.setVisibility(View.GONE);
                        }
                    } else {
                        holder.playerStatus.setVisibility(View.GONE);
                    }

                    // Listeners are set on every bind so they capture this row's userModel, not
                    // one left from a recycled holder's earlier position.
                    holder.imageMoreOption.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            playerAction.onPlayerMoreAction(userModel, holder.imageMoreOption);
                        }
                    });

                    holder.playerName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, PlayersProfile.class);
                            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not
                            // an Activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("Player_id", userModel.getUser_id());
                            mContext.startActivity(intent);
                        }
                    });

                    holder.profileImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, PlayersProfile.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("Player_id", userModel.getUser_id());
                            mContext.startActivity(intent);
                        }
                    });

                } catch (Exception e) {
                    // Any exception thrown while binding is logged and swallowed, so the row keeps
                    // whatever was set before the throw.
                    e.printStackTrace();
                }
            }

        }
    }

    @Override
    public int getItemCount() {
        return (groupsList != null) ? groupsList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position can be the footer, and only when the list's last entry is null;
        // other rows use their own position as their type. Example: 11 entries with a null last
        // entry give -1 at position 10.
        return (position >= groupsList.size() - 1 && groupsList.get(groupsList.size() - 1) == null) ? VIEW_PROG : position;
    }

    /**
     * Footer holder; the inherited member fields are looked up in the progress layout, but the
     * adapter reads only progressBar for footer rows.
     */
    private class MyGroupsProgressViewHolder extends GroupMembersViewHolder {
        public ProgressBar progressBar;

        public MyGroupsProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
        }
    }
}
