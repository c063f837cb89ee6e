/*
 * Adapts a list of group members into rows for a ListView, showing each member's name, photo,
 * skill label and group status, plus a more-options button. getView recycles rows through a
 * ViewHolder kept in the view tag and re-binds every field and click listener on each call, so no
 * value from a previously shown member survives. Taps on the more-options button go to the
 * CallPlayerAction callback supplied by the caller. Taps on a member's name or photo open that
 * member's profile screen.
 */
package com.ss.sportido.activity.chatGroups;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.activity.playersFeed.PlayersProfile;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.ImageUrl;

import java.util.ArrayList;

/**
 * Reads memberList directly in getCount, getItem and getView, so the list must not be null and
 * edits to it appear only after the adapter is told the data changed.
 */
public class GroupMemberAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    ArrayList<UserModel> memberList;
    Context mContext;
    private UserPreferences pref;
    private CallPlayerAction playerAction;
    /**
     * Five labels looked up by the parsed skill number in getView.
     */
    private String[] skillArr = {"Beginner", "Beginner", "Intermediate", "Advanced", "Pro"};


    class ViewHolder {
        ImageView profileImage, imageMoreOption;
        TextView playerName, playerSkill, playerStatus;
    }

    /**
     * Keeps the caller's list by reference rather than copying it, and builds UserPreferences once
     * so getView can compare each row with the current user.
     */
    public GroupMemberAdapter(Context context, ArrayList<UserModel> mem_list, CallPlayerAction player_action) {
        mContext = context;
        memberList = mem_list;
        playerAction = player_action;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        pref = new UserPreferences(mContext);

    }

    @Override
    public int getCount() {
        return memberList.size();
    }

    @Override
    public Object getItem(int position) {
        return memberList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The ID is just the position, so it does not stay with a member if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder viewHolder;
        View vi = convertView;

        // A new row is inflated only when there is no recycled view; the child lookups are cached
        // in a ViewHolder stored as the view's tag so recycled rows skip findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();

            vi = mInflater.inflate(R.layout.list_item_group_members, null);
            viewHolder.profileImage = (ImageView) vi.findViewById(R.id.profile_image);
            viewHolder.playerSkill = (TextView) vi.findViewById(R.id.players_skill);
            viewHolder.playerName = (TextView) vi.findViewById(R.id.player_name_tv);
            viewHolder.playerStatus = (TextView) vi.findViewById(R.id.player_status);
            viewHolder.imageMoreOption = (ImageView) vi.findViewById(R.id.image_more_option);

            vi.setTag(viewHolder);
        } else {

            viewHolder = (ViewHolder) convertView.getTag();
        }

        final UserModel userModel = memberList.get(position);

        try {

            // Setting all values in listview
            viewHolder.playerName.setText(userModel.getName());

            // A null skill, the literal string "null" and an unparsable value all end up showing
            // "Beginner".
            if (userModel.getUser_sport_skill() != null) {
                if (!userModel.getUser_sport_skill().equalsIgnoreCase("null")) {
                    // The skill string is parsed as an index into skillArr, so only 0 to 4 are
                    // accepted, and both 0 and 1 show "Beginner". A non-numeric or out-of-range
                    // value also shows "Beginner".
                    try {
                        viewHolder.playerSkill.setText(skillArr[Integer.parseInt(userModel.getUser_sport_skill())]);
                    } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                        viewHolder.playerSkill.setText("Beginner");
                    }
                    viewHolder.playerSkill.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.playerSkill.setText("Beginner");
                    viewHolder.playerSkill.setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.playerSkill.setText("Beginner");
                viewHolder.playerSkill.setVisibility(View.VISIBLE);
            }

            // Picasso loads the photo asynchronously into the image view, so a recycled row can
            // briefly show the previous member's picture.
            Picasso.get().load(ImageUrl.getProfilePicSmall(userModel.getFb_id(), userModel.getDp_image()))
                    .into(viewHolder.profileImage);

            // For More Button
            viewHolder.imageMoreOption.setVisibility(View.VISIBLE);//set as default

            // Every branch below sets the visibility of playerStatus, which is needed because a
            // recycled row may still show a label from another member. For example, a row reused
            // from an "Admin" row for a status "3" member shows "Pending".
            if (userModel.getGroupStatus() != null) {

                if (userModel.getGroupStatus().equalsIgnoreCase("1")) {// If their status is ACCEPTED i.e. MEMBER

                    // For host =======
                    if ("1".equalsIgnoreCase(userModel.getIsGroupHost())) {
                        viewHolder.playerStatus.setText("Admin");
                        viewHolder.playerStatus.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.playerStatus.setVisibility(View.GONE);
                    }

                    //=== For OWN VIEW

                    if (userModel.getUser_id().equalsIgnoreCase(pref.getUserId())) {
                        // Only accepted members can lose the button here; requested and invited
                        // rows keep it visible, even for the current user.
                        viewHolder.imageMoreOption.setVisibility(View.GONE);
                    } else {
                        viewHolder.imageMoreOption.setVisibility(View.VISIBLE);
                    }


                } else if (userModel.getGroupStatus().equalsIgnoreCase("2")) {// If their status is REQUEST

                    viewHolder.playerStatus.setText("Requested");
                    viewHolder.playerStatus.setVisibility(View.VISIBLE);


                } else if (userModel.getGroupStatus().equalsIgnoreCase("3")) {// if their status is INVITED

                    viewHolder.playerStatus.setText("Pending");
                    viewHolder.playerStatus.setVisibility(View.VISIBLE);

                } else {
                    viewHolder.playerStatus.setVisibility(View.GONE);
                }

            }else {
                viewHolder.playerStatus.setVisibility(View.GONE);
            }

            // more options
            viewHolder.imageMoreOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands both the member and the button view to the caller's callback.
                    playerAction.onPlayerMoreAction(userModel, viewHolder.imageMoreOption);
                }
            });

            // view profile
            viewHolder.playerName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PlayersProfile.class);
                    // NEW_TASK is set because mContext may not be an Activity, and starting an
                    // activity from a non-Activity context needs this flag.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("Player_id", userModel.getUser_id());
                    mContext.startActivity(intent);
                }
            });
            // Tapping the photo does the same as tapping the name: it opens the profile with the
            // member's user ID in "Player_id".
            viewHolder.profileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PlayersProfile.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("Player_id", userModel.getUser_id());
                    mContext.startActivity(intent);
                }
            });

        } catch (Exception e) {
            // Any failure while binding is only logged, so the row is still returned, possibly
            // only partly filled.
            e.printStackTrace();
        }

        return vi;
    }

}
