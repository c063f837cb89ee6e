/*
 * Feeds a navigation drawer built on an expandable list. Group titles come from a list, and
 * children come from a map keyed by those titles, so every title needs a map entry or getChild and
 * getChildrenCount throw. Group 0 shows the user's name, city and picture from UserPreferences and
 * opens that user's profile. Other groups show their title with an icon taken from the
 * nav_drawer_icons array at the same index. Only groups 3 and 4 render children, as SportModel and
 * LocationModel rows; their taps go to the EventsInterface callback, and location taps also update
 * the stored selected location.
 */
package com.ss.sportido.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ss.sportido.R;
import com.ss.sportido.activity.playersFeed.PlayersProfile;
import com.ss.sportido.callbacks.EventsInterface;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.LocationModel;
import com.ss.sportido.models.SportModel;
import com.ss.sportido.utilities.GlideImage;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.RoundImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * Receives every click this adapter handles: sport settings, add sport, add location, location
     * change and drawer close.
     */
    EventsInterface mEventsInterface;
    private Context _context;
    private List<String> _listDataHeader; // header titles
    // child data keyed by header title
    private HashMap<String, ArrayList<Object>> _listDataChild;
    /**
     * Icon resources indexed by group position. getGroupView reads entry groupPosition for every
     * group except 0.
     */
    TypedArray images;
    private UserPreferences pref;

    public ExpandableListAdapter(Context context, List<String> listDataHeader,
                                 HashMap<String, ArrayList<Object>> listChildData, EventsInterface eventsInterface) {
        Log.e("INSIDE A", "ADAPTER     " + listDataHeader);
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
        this.mEventsInterface = eventsInterface;
        // The typed array is obtained once here and read on every group bind.
        images = context.getResources().obtainTypedArray(R.array.nav_drawer_icons);
        pref = new UserPreferences(_context);
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {

        // Resolves the header title at groupPosition, then indexes that title's child list. A
        // title with no map entry gives a NullPointerException.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .get(childPosititon);

    }

    /**
     * Returns a group's whole child list typed as Object. getChildView casts it to a SportModel
     * list or a LocationModel list depending on the group.
     */
    public Object getChildListSPort(int groupPosition) {

        return this._listDataChild.get(this._listDataHeader.get(groupPosition));

    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        TextView sportname;
        TextView sportskilllevel;
        RoundImage skill_colour;
        View v = convertView;
        LayoutInflater infalInflater;
        TextView addSports;
        ImageButton addsportsbutton;
        LinearLayout l1;
        View seperator;
        RelativeLayout sportRow_rl;
        // Groups 3 and 4 always inflate a new row and ignore convertView, so no recycled row
        // carries another group's state. For any other group the passed convertView is returned
        // unchanged.
        if (groupPosition == 3) {
            infalInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final ArrayList<SportModel> list = (ArrayList<SportModel>) getChildListSPort(groupPosition);
            v = infalInflater.inflate(R.layout.list_item, null);
            sportname = (TextView) v.findViewById(R.id.sportnametxtview);
            sportskilllevel = (TextView) v.findViewById(R.id.skillleveltext);
            l1 = (LinearLayout) v.findViewById(R.id.addsportslinearcontainer);
            sportRow_rl = (RelativeLayout) v.findViewById(R.id.sportRow_rl);
            skill_colour = (RoundImage) v.findViewById(R.id.skillcolor);
            addSports = (TextView) v.findViewById(R.id.tv_addsports);
            addsportsbutton = (ImageButton) v.findViewById(R.id.mbutton_addsports);
            seperator = v.findViewById(R.id.borderview);
            if (list != null) {
                try {
                    // Only the last child shows the add-more container and its border. With three
                    // sports, child 2 shows them, and children 0 and 1 hide them.
                    if (childPosition == list.size() - 1) {
                        l1.setVisibility(View.VISIBLE);
                        seperator.setVisibility(View.VISIBLE);
                    } else {
                        l1.setVisibility(View.GONE);
                        seperator.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                Log.v("List Size", "SIZE IS" + list.size());
                if (list != null && list.size() > 0 && list.get(childPosition).getSport_Name() != null) {
                    String spotname = list.get(childPosition).getSport_Name();
                    String skilllevel = list.get(childPosition).getSportSkill();
                    sportname.setText(spotname);
                    // Skill codes map to labels: 0 and 1 both give Beginner, 2 gives Intermediate,
                    // 3 gives Advance and 4 gives Pro. Any other code leaves the label as the
                    // layout inflated it.
                    if (skilllevel.equals("0") || skilllevel.equals("1")) {
                        sportskilllevel.setText("Beginner");
                    } else if (skilllevel.equals("2")) {
                        sportskilllevel.setText("Intermediate");
                    } else if (skilllevel.equals("3")) {
                        sportskilllevel.setText("Advance");
                    } else if (skilllevel.equals("4")) {
                        sportskilllevel.setText("Pro");
                    }
                    // getColorid holds a drawable resource id. An id that does not resolve throws
                    // Resources.NotFoundException, which the catch below prints.
                    int s = list.get(childPosition).getColorid();
                    skill_colour.setBackgroundDrawable(_context.getResources().getDrawable(s));
                }


            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            sportRow_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEventsInterface.SportSettingCallback();
                }
            });
            // The add label and the add button next to it both start the add-sport flow.
            addSports.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEventsInterface.AddMoreSportsCallback();
                }
            });
            addsportsbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEventsInterface.AddMoreSportsCallback();
                }
            });

        } else if (groupPosition == 4) {
            infalInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final ArrayList<LocationModel> list = (ArrayList<LocationModel>) getChildListSPort(groupPosition);
            v = infalInflater.inflate(R.layout.leftlocation_list_item, null);
            sportname = (TextView) v.findViewById(R.id.sportnametxtview);
            sportskilllevel = (TextView) v.findViewById(R.id.skillleveltext);
            final Button locationOn = (Button) v.findViewById(R.id.switch1);
            l1 = (LinearLayout) v.findViewById(R.id.addsportslinearcontainer);
            sportRow_rl = (RelativeLayout) v.findViewById(R.id.location_rl);
            addsportsbutton = (ImageButton) v.findViewById(R.id.mbutton_addsports);
            seperator = v.findViewById(R.id.borderview);
            // Starts empty, so the row's click handler compares against an empty name if the model
            // could not be read.
            String finalSpotName = "";
            if (list != null) {
                try {
                    if (childPosition == list.size() - 1) {
                        l1.setVisibility(View.VISIBLE);
                        seperator.setVisibility(View.VISIBLE);
                    } else {
                        l1.setVisibility(View.GONE);
                        seperator.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                if (list.get(childPosition) != null) {
                    finalSpotName = list.get(childPosition).getLocation_name();
                    String _loc_address = list.get(childPosition).getLocation_address();
                    // An empty name is shown as Default Location while finalSpotName stays empty.
                    // The name stored when that row is selected is therefore the empty string.
                    if (finalSpotName.isEmpty()) {
                        sportname.setText("Default Location");
                    } else
                        sportname.setText(finalSpotName);
                    // An empty address falls back to the user's city from preferences.
                    if (_loc_address.isEmpty()) {
                        sportskilllevel.setText(pref.getUserCity());
                    } else
                        sportskilllevel.setText(_loc_address);
                    // The marker shows on the row whose name matches the stored selection,
                    // ignoring case. INVISIBLE keeps the marker's space, so the row layout does
                    // not shift.
                    if (pref.getSelectedLocationName().equalsIgnoreCase(finalSpotName))
                        locationOn.setVisibility(View.VISIBLE);
                    else
                        locationOn.setVisibility(View.INVISIBLE);
                }


            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }

            // A separate variable is needed because finalSpotName is reassigned above, so the
            // anonymous listener cannot capture it.
            String finalSpotName1 = finalSpotName;
            sportRow_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the location that is already selected does nothing. Otherwise the
                    // name is stored before notifyDataSetChanged, so the rebind moves the marker
                    // to this row. The callback gets the full LocationModel, and then the drawer
                    // is asked to close.
                    if (!pref.getSelectedLocationName().equalsIgnoreCase(finalSpotName1)) {
                        pref.setSelectedLocationName(finalSpotName1);
                        locationOn.setVisibility(View.VISIBLE);
                        mEventsInterface.changeLocation(list.get(childPosition));
                        notifyDataSetChanged();
                        mEventsInterface.CloseDraweCallback();
                    }
                }
            });
            // The add container and its button both start the add-location flow.
            l1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEventsInterface.AddLocationCallback();
                }
            });
            addsportsbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEventsInterface.AddLocationCallback();
                }
            });

        }
        return v;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Uses the same lookup as getChild; the count is the size of that title's child list.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }


    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);

        // Group rows are reused across groups, so each branch below sets the visibility, text and
        // click state for both the profile header and the plain rows.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.custom_drawer_item,
                    null);
        }


        TextView groupname = (TextView) convertView.findViewById(R.id.tsxtv1);
        TextView groupcity = (TextView) convertView.findViewById(R.id.tsxtv2);
        ImageView settingsimg = (ImageView) convertView.findViewById(R.id.leftdrawersettings);
        ImageView profilepic = (ImageView) convertView.findViewById(R.id.profilepic);
        ImageView drawerimage = (ImageView) convertView.findViewById(R.id.drawerimageview);
        LinearLayout drawerimagecontainer = (LinearLayout) convertView.findViewById(R.id.drawerimagecontainer);
        RelativeLayout drawertextcontainer = (RelativeLayout) convertView.findViewById(R.id.drawertextcontainer);
        if (groupPosition == 0) {
            profilepic.setVisibility(View.VISIBLE);
            groupcity.setVisibility(View.VISIBLE);
            drawerimage.setVisibility(View.GONE);
            groupname.setText(pref.getUserName());
            String city = pref.getUserCity();
            groupcity.setText(city);
            groupname.setTextSize(16);
            groupcity.setTextSize(12);
            String image_path = ImageUrl.getProfilePic(pref.getUserFbId(), pref.getUserDpImage());
            GlideImage.load(_context, image_path, profilepic);
            // Tapping the header opens PlayersProfile for the current user, passing the user id as
            // the Player_id extra.
            drawerimagecontainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(_context, PlayersProfile.class);
                    intent.putExtra("Player_id", pref.getUserId());
                    _context.startActivity(intent);
                }
            });
        } else {
            groupcity.setVisibility(View.GONE);
            profilepic.setVisibility(View.GONE);
            drawerimage.setVisibility(View.VISIBLE);
            // The listener is cleared and clickability turned off because a recycled view may come
            // from group 0 with its profile click still attached.
            drawerimagecontainer.setOnClickListener(null);
            drawerimagecontainer.setClickable(false);
            // The icon is read at the same index as the group. A missing entry yields -1.
            int resid = images.getResourceId(groupPosition, -1);
            drawerimage.setImageResource(resid);
            drawerimagecontainer.setBackgroundColor(_context.getResources().getColor(R.color.select_sport_bottom_black));
            drawertextcontainer.setBackgroundColor(_context.getResources().getColor(R.color.select_sport_bottom_black));
            groupname.setText(headerTitle);
        }

        // The listener is set for every group but only acts for group 3, which is the only group
        // whose settings icon is made visible below.
        settingsimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (groupPosition == 3) {
                    mEventsInterface.SportSettingCallback();
                }
            }
        });
        if (groupPosition == 3) {
            settingsimg.setVisibility(View.VISIBLE);
        } else {
            settingsimg.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they do not stay stable when groups or children change.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }


}
