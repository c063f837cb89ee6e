/*
 * Feeds a ListView of group members, one list_item_group_members row per UserModel, showing name,
 * skill label, small profile picture and a status tag. Rows reuse convert views through a
 * ViewHolder stored in the row's tag, and each full bind sets the visibility of the skill, status
 * and overflow views, so a recycled row does not carry state over. Taps on the name or picture
 * open PlayersProfile for that user. The overflow icon hands the user and the icon to the
 * CallPlayerAction supplied by the caller. An exception while binding is printed, and the row is
 * returned part-filled.
 */
package com.ss.sportido.activity.playersFeed.team;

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
import com.ss.sportido.activity.chatGroups.CallPlayerAction;
import com.ss.sportido.activity.playersFeed.PlayersProfile;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.ImageUrl;

import java.util.ArrayList;

public class TeamMemberAdapter extends BaseAdapter {
    /**
     * Indexed by the numeric skill string; 0 and 1 both map to "Beginner", so the valid values are
     * "0" to "4".
     */
    private String[] skillArr = {
            "Beginner", "Beginner", "Intermediate", "Advanced", "Pro"
    };
    Context mContext;
    ArrayList<UserModel> memberList;
    private LayoutInflater mInflater;
    private UserPreferences pref;
    private CallPlayerAction playerAction;

    public TeamMemberAdapter(Context context, ArrayList<UserModel> list, CallPlayerAction playerAction) {
        mContext = context;
        memberList = list;
        this.playerAction = playerAction;
        // The inflater comes from the context's system service and must exist before any getView
        // call.
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        pref = new UserPreferences(mContext);
    }


    @Override
    public int getCount() {
        return memberList.size();
    }

    @Override
    public Object getItem(int arg0) {
        return memberList.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // Positions double as ids, so an id stays tied to an item only while the list order
        // doesn't change.
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {

        final ViewHolder holder;  // view lookup cache stored in tag

        View viewtemp = convertView;
        // Inflating only when no convert view is given, and storing the holder in the tag, lets
        // recycled rows skip the findViewById calls.
        if (viewtemp == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the inflater does not apply the layout parameters of
            // the row's root from XML.
            viewtemp = mInflater.inflate(R.layout.list_item_group_members, null);

            holder.profileImage = (ImageView) viewtemp.findViewById(R.id.profile_image);
            holder.playerSkill = (TextView) viewtemp.findViewById(R.id.players_skill);
            holder.playerName = (TextView) viewtemp.findViewById(R.id.player_name_tv);
            holder.playerStatus = (TextView) viewtemp.findViewById(R.id.player_status);
            holder.imageMoreOption = (ImageView) viewtemp.findViewById(R.id.image_more_option);

            viewtemp.setTag(holder);
        } else {
            holder = (ViewHolder) viewtemp.getTag();
        }
        final UserModel userDetails = memberList.get(position);
        try {

            holder.playerName.setText(userDetails.getName());

            // A missing value and the literal text "null" both show "Beginner"; otherwise the text
            // is parsed, so "3" gives "Advanced". A non-numeric or out-of-range value throws into
            // the catch below, which skips the rest of this row's binding.
            if (userDetails.getUser_sport_skill() != null) {
                if (!userDetails.getUser_sport_skill().equalsIgnoreCase("null")) {
                    holder.playerSkill.setText(skillArr[Integer.parseInt(userDetails.getUser_sport_skill())]);
                    holder.playerSkill.setVisibility(View.VISIBLE);
                } else {
                    holder.playerSkill.setText("Beginner");
                    holder.playerSkill.setVisibility(View.VISIBLE);
                }
            } else {
                holder.playerSkill.setText("Beginner");
                holder.playerSkill.setVisibility(View.VISIBLE);
            }

            Picasso.get().load(ImageUrl.getProfilePicSmall(userDetails.getFb_id(), userDetails.getDp_image())).into(holder.profileImage);

            // Reset to visible before the status checks, because a recycled row may have hidden it
            // for the current user.
            holder.imageMoreOption.setVisibility(View.VISIBLE);
            // Group status: 1 = member, 2 = requested, 3 = pending
            if (userDetails.getGroupStatus() != null) {
                if (userDetails.getGroupStatus().equalsIgnoreCase("1")) {
                    // For status "1", "Admin" appears only when isGroupHost is "1", and
                    // getIsGroupHost must be non-null here. The overflow icon is hidden on the
                    // current user's own row only in this branch.
                    if (userDetails.getIsGroupHost().equalsIgnoreCase("1")) {
                        holder.playerStatus.setText("Admin");
                        holder.playerStatus.setVisibility(View.VISIBLE);
                    } else {
                        holder.playerStatus.setVisibility(View.GONE);
                    }
                    if (userDetails.getUser_id().equalsIgnoreCase(pref.getUserId())) {
                        holder.imageMoreOption.setVisibility(View.GONE);
                    } else {
                        holder.imageMoreOption.setVisibility(View.VISIBLE);
                    }
                } else if (userDetails.getGroupStatus().equalsIgnoreCase("2")) {
                    holder.playerStatus.setText("Requested");
                    holder.playerStatus.setVisibility(View.VISIBLE);
                } else if (userDetails.getGroupStatus().equalsIgnoreCase("3")) {
                    holder.playerStatus.setText("Pending");
                    holder.playerStatus.setVisibility(View.VISIBLE);
                } else {
                    holder.playerStatus.setVisibility(View.GONE);
                }
            } else {
                holder.playerStatus.setVisibility(View.GONE);
            }
            holder.imageMoreOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the icon view along with the user; what happens next is up to the
                    // CallPlayerAction given to the constructor.
                    playerAction.onPlayerMoreAction(userDetails, holder.imageMoreOption);
                }
            });
            holder.playerName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, PlayersProfile.class);
                    // NEW_TASK lets the profile start from a non-Activity context; the profile
                    // receives the user id under "Player_id".
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("Player_id", userDetails.getUser_id());
                    mContext.startActivity(intent);
                }
            });
            holder.profileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, PlayersProfile.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("Player_id", userDetails.getUser_id());
                    mContext.startActivity(intent);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        return viewtemp;

    }

    /**
     * Per-row cache of view lookups, kept in the row view's tag.
     */
    class ViewHolder {
        ImageView profileImage, imageMoreOption;
        TextView playerName, playerStatus, playerSkill;
    }

}
