/*
 * Binds a list of GroupModel entries into a RecyclerView, and each row becomes one of four things:
 * a "more groups" tile, a "create group" tile, a full group card or a loading spinner. A null
 * entry in the last slot marks the spinner. getItemViewType reports it as VIEW_PROG so that
 * onCreateViewHolder inflates the progress layout. A scroll listener raises the loading flag and
 * calls OnLoadMoreListener near the end of the list, and setLoaded must be called before another
 * page can be requested. Which constructor is used decides whether cards show a join button or
 * open the group landing screen.
 */
package com.ss.sportido.activity.chatGroups;

import android.content.Context;
import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.callbacks.OnLoadMoreListener;
import com.ss.sportido.constants.AppConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;
import java.util.HashMap;

import org.ixnoto.android.core.chat_groups.models.ChatGroup;
import org.ixnoto.android.ui.ChatUI;
import org.ixnoto.android.ui.chat_groups.activities.AddMemberToChatGroupActivity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyGroupsAdapter extends RecyclerView.Adapter<MyGroupsListViewHolder> {
    /**
     * Ordinary rows use their own position as view type, and positions are never negative, so -1
     * cannot collide with them.
     */
    private final int VIEW_PROG = -1;
    private int lastVisibleItem;
    private int totalItemCount;
    /**
     * Set to true by the scroll listener and cleared only by setLoaded, so at most one load
     * request is outstanding at a time.
     */
    private boolean loading;
    /**
     * With 10 items the check 10 <= lastVisibleItem + 1 first passes when item 9, the last one,
     * becomes visible.
     */
    private int visibleThreshold = 1;
    private OnLoadMoreListener onLoadMoreListener;
    private Context mContext;
    private SparseBooleanArray selectedItems;
    private ArrayList<GroupModel> groupsList;
    int lastPosition;
    UserPreferences pref;
    /**
     * Stored only by the first constructor; while non-null, group cards show the accept-invite
     * button instead of opening the group.
     */
    private CallJoinGroup callJoinGroup = null;
    /**
     * Stored only by the second constructor; while non-null, a null-id entry renders as the "more
     * groups" tile.
     */
    private CallGroupListing callGroupListing = null;

    /**
     * Invitation mode: keeps callJoinGroup and leaves callGroupListing null. The load-more
     * listener is attached only when the layout manager is a LinearLayoutManager, which includes
     * GridLayoutManager as a subclass.
     */
    public MyGroupsAdapter(Context context, RecyclerView recyclerView, ArrayList<GroupModel> list, CallJoinGroup callJoinGroup) {
        this.groupsList = list;
        this.mContext = context;
        pref = new UserPreferences(mContext);
        this.callJoinGroup = callJoinGroup;
        selectedItems = new SparseBooleanArray();
        lastPosition = list.size();
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                    .getLayoutManager();

            recyclerView
                    .addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView,
                                               int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);

                            // The count includes the trailing spinner row when one is present.
                            totalItemCount = linearLayoutManager.getItemCount();
                            lastVisibleItem = linearLayoutManager
                                    .findLastVisibleItemPosition();
                            // The loading guard stops repeated scroll events from firing
                            // onLoadMore again until setLoaded resets it.
                            if (!loading
                                    && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                                // End has been reached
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
     * Listing mode: stores callGroupListing but not the callJoinGroup argument, so callJoinGroup
     * stays null and cards open the group landing screen.
     */
    public MyGroupsAdapter(Context context, RecyclerView recyclerView, ArrayList<GroupModel> list, CallJoinGroup callJoinGroup, CallGroupListing callGroupListing) {
        this.groupsList = list;
        this.mContext = context;
        pref = new UserPreferences(mContext);
        this.callGroupListing = callGroupListing;
        selectedItems = new SparseBooleanArray();
        lastPosition = list.size();
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                    .getLayoutManager();

            recyclerView
                    .addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView,
                                               int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);

                            totalItemCount = linearLayoutManager.getItemCount();
                            lastVisibleItem = linearLayoutManager
                                    .findLastVisibleItemPosition();
                            if (!loading
                                    && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                                // End has been reached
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
     * Callers must call this once the new page has been appended; otherwise the scroll listener
     * never requests another page.
     */
    public void setLoaded() {
        loading = false;
    }

    public void setOnLoadMoreListener(
            OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public MyGroupsListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The progress holder subclasses MyGroupsListViewHolder so both kinds fit this adapter's
        // single holder type. Its inherited row fields come back null where the progress layout
        // lacks those ids.
        if (viewType == VIEW_PROG) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.progressbar_item, parent, false);

            return new MyGroupsProgressViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.my_groups_list_view, parent, false);

            return new MyGroupsListViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(MyGroupsListViewHolder groupViewHolder, final int position) {

        // Progress rows only get an indeterminate spinner; every other row is filled from its
        // GroupModel below.
        if (groupViewHolder.getItemViewType() != VIEW_PROG) {
            // A null entry that is not in the last slot gets an ordinary view type but is skipped
            // here, so nothing is bound to it.
            if (groupsList.get(position) != null) {
                final GroupModel groupModel = groupsList.get(position);

                // An entry with a null group id is a placeholder tile rather than a real group.
                // With a listing callback it becomes the "more groups" tile, whose inner text
                // starts group creation and whose outer area opens the full listing.
                if (callGroupListing != null && groupModel.getGroup_id() == null) {
                    groupViewHolder.ll_more_group.setVisibility(View.VISIBLE);
                    groupViewHolder.ll_create_group.setVisibility(View.GONE);
                    groupViewHolder.ll_group_base_view.setVisibility(View.GONE);
                    groupViewHolder.tv_create_group.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callGroupListing.createGroup();
                        }
                    });

                    groupViewHolder.ll_more_group.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callGroupListing.openGroupListing();
                        }
                    });
                } else if (groupModel.getGroup_id() == null) {
                    // Without a listing callback, the placeholder becomes a create-group tile that
                    // notifies the chat UI listener, if one is set, and then opens the member
                    // picker.
                    groupViewHolder.ll_more_group.setVisibility(View.GONE);
                    groupViewHolder.ll_create_group.setVisibility(View.VISIBLE);
                    groupViewHolder.ll_group_base_view.setVisibility(View.GONE);

                    groupViewHolder.ll_create_group.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Any exception from the listener, the activity start or the analytics
                            // call is printed and swallowed, so a click never crashes the list.
                            try {
                                // alert event
                                if (ChatUI.getInstance().getOnCreateGroupClickListener() != null) {
                                    ChatUI.getInstance().getOnCreateGroupClickListener().onCreateGroupClicked();
                                }

                                // opening AddMemberToChatGroupActivity
                                Intent intent = new Intent(mContext, AddMemberToChatGroupActivity.class);
                                // mContext need not be an Activity, and starting an activity from
                                // a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(intent);

                                //Tag for create group from group listing.
                                AddAnalytics.addFireBaseAppsFlyerEvent(mContext,
                                        "Clicked_groupcreate_grouplisting", new HashMap<String, Object>() {
                                            {
                                                put("player_id", pref.getUserId());
                                            }
                                        });


                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }
                    });
                } else {
                    groupViewHolder.ll_more_group.setVisibility(View.GONE);
                    groupViewHolder.ll_create_group.setVisibility(View.GONE);
                    groupViewHolder.ll_group_base_view.setVisibility(View.VISIBLE);
                    groupViewHolder.groupNameTv.setText(groupModel.getGroup_name());
                    if (groupModel.getSkill() != null) {
                        // The subtitle reads "SPORT | level". The level string is found by parsing
                        // Utilities.getSkillValue's result as an index into AppConstants.skillName
                        // and resolving that resource id.
                        groupViewHolder.groupSportTv.setText((String.format("%s | %s", groupModel.getSport_name().toUpperCase(), mContext.getString(AppConstants.skillName[Integer.valueOf(Utilities.getSkillValue(groupModel.getSkill()))]))));

                    } else {
                        // A null skill gets a fixed "All Levels" label rather than a string
                        // resource.
                        groupViewHolder.groupSportTv.setText((String.format("%s | All Levels", groupModel.getSport_name().toUpperCase())));
                    }
                    // getImage_url must not be null; an empty URL skips loading and leaves the
                    // image view as it is.
                    if (!groupModel.getImage_url().isEmpty()) {
                        if (groupModel.getImage_url().contains("huddle.cc") || groupModel.getImage_url().contains("http://"))
                            Picasso.get().load(groupModel.getImage_url()).placeholder(ContextCompat.getDrawable(mContext, R.drawable.sports_image_placeholder)).into(groupViewHolder.groupImg);
                        else
                            Picasso.get().load(ImageUrl.getDbImageUrl(groupModel.getImage_url()))
                                    .placeholder(ContextCompat.getDrawable(mContext, R.drawable.sports_image_placeholder)).into(groupViewHolder.groupImg);
                    }

                    //Get members
                    try {
                        //Getting members info
                        if (groupModel.getMembers() != null) {
                            // members is a JSON array string whose objects carry "player_id" and
                            // "player_name".
                            JSONArray membersArry = new JSONArray(groupModel.getMembers());
                            // With two or more members the first one is shown, unless that is the
                            // current user, in which case the second is shown. For example, [me,
                            // B] gives "B is a member".
                            if (membersArry.length() > 1) {
                                groupViewHolder.memberRl.setVisibility(View.VISIBLE);
                                JSONObject memberObj = membersArry.getJSONObject(0);
                                // A missing key throws a JSONException, which is caught below and
                                // leaves memberRl in its previous visibility.
                                if (memberObj.getString("player_id").equalsIgnoreCase(pref.getUserId())) {
                                    groupViewHolder.groupMembersTv.setText((String.format("%s is a member", membersArry.getJSONObject(1).getString("player_name"))));
                                } else {
                                    groupViewHolder.groupMembersTv.setText((String.format("%s is a member", membersArry.getJSONObject(0).getString("player_name"))));
                                }
                            } else if (membersArry.length() > 0) {
                                groupViewHolder.memberRl.setVisibility(View.VISIBLE);
                                groupViewHolder.groupMembersTv.setText((String.format("%s is a member", membersArry.getJSONObject(0).getString("player_name"))));
                            } else {
                                groupViewHolder.memberRl.setVisibility(View.GONE);
                            }
                        } else {
                            groupViewHolder.memberRl.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    // In invitation mode the member badge and chat arrow are hidden and the accept
                    // button hands the group to callJoinGroup.
                    if (callJoinGroup != null) {
                        groupViewHolder.ll_member_count.setVisibility(View.GONE);
                        groupViewHolder.goToChatImage.setVisibility(View.GONE);
                        groupViewHolder.imgAcceptInvite.setVisibility(View.VISIBLE);
                        groupViewHolder.imgAcceptInvite.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Passes the position captured at bind time, so the callback sees
                                // the index from the last bind.
                                callJoinGroup.joinGroup(groupModel, position);
                            }
                        });

                    } else {
                        groupViewHolder.goToChatImage.setVisibility(View.VISIBLE);
                        groupViewHolder.imgAcceptInvite.setVisibility(View.GONE);
                        // A count of zero hides the badge instead of showing "0".
                        if (groupModel.getMembers_count() > 0) {
                            groupViewHolder.ll_member_count.setVisibility(View.VISIBLE);
                            groupViewHolder.member_count_text.setText(String.valueOf(groupModel.getMembers_count()));
                        } else {
                            groupViewHolder.ll_member_count.setVisibility(View.GONE);
                        }
                        groupViewHolder.groupBgRl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The landing screen receives a ChatGroup carrying only the group
                                // id, plus the caller tag "CALL_FROM_MY_GROUP".
                                ChatGroup group = new ChatGroup();
                                group.setSportIdoGroupId(groupModel.getGroup_id());
                                Intent intent = new Intent(mContext, GroupLanding.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("Type", "CALL_FROM_MY_GROUP");
                                intent.putExtra("BUNDLE_GROUP", group);
                                mContext.startActivity(intent);
                                AddAnalytics.addFireBaseAppsFlyerEvent(mContext,
                                        "Clicked_group_grouplisting", new HashMap<String, Object>() {
                                            {
                                                put("player_id", pref.getUserId());
                                                put("group_id", groupModel.getGroup_id());
                                            }
                                        });
                            }
                        });
                    }
                }
            }
        } else {
            ((MyGroupsProgressViewHolder) groupViewHolder).progressBar
                    .setIndeterminate(true);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never calls getItemViewType on it.
        return groupsList != null ? groupsList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last slot can be a spinner. For a list of five whose last entry is null,
        // position 4 returns -1 and positions 0 to 3 return 0 to 3.
        return position >= groupsList.size() - 1 && groupsList.get(groupsList.size() - 1) == null ? VIEW_PROG : position;
    }


    /**
     * Reuses the row holder type so this adapter can return it from onCreateViewHolder, adding
     * only the spinner reference.
     */
    private class MyGroupsProgressViewHolder extends MyGroupsListViewHolder {
        public ProgressBar progressBar;

        public MyGroupsProgressViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view
                    .findViewById(R.id.progressBar1);
        }
    }
}
