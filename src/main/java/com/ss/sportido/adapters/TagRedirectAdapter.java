/*
 * Fills a grid or list of tag chips attached to a blog post; tapping a chip opens the screen named
 * by the tag's type and passes the tag's value as the identifier. Each getView binds the chip text
 * and style. It also installs a click listener that dispatches on the type, compared
 * case-insensitively, and then logs a Clicked_blog_tag analytics event carrying the blog id, the
 * value and the type. Unrecognised types fall through to an app update dialog.
 */
package com.ss.sportido.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ss.sportido.R;
import com.ss.sportido.activity.eventsFeed.PaidEvent.SportidoEventLanding;
import com.ss.sportido.activity.eventsFeed.UserEventLanding;
import com.ss.sportido.activity.exploreFeed.WidgetOfferActivity;
import com.ss.sportido.activity.location.AppUpdateDialogActivity;
import com.ss.sportido.activity.playersFeed.PlayersProfile;
import com.ss.sportido.activity.servicesFeed.booking.SubTypeModel;
import com.ss.sportido.activity.servicesFeed.serviceSlot.ServiceSlotListActivity;
import com.ss.sportido.models.EventModel;
import com.ss.sportido.models.RedirectTagsModel;
import com.ss.sportido.models.SportidoBlog;
import com.ss.sportido.utilities.AddAnalytics;

import java.util.ArrayList;
import java.util.HashMap;

public class TagRedirectAdapter extends BaseAdapter {

    Context mContext;
    ArrayList<RedirectTagsModel> FilterList = new ArrayList<>();
    private LayoutInflater mInflater;
    /**
     * Supplies only the blog id for the analytics event, and that id is read at click time, not at
     * construction.
     */
    private SportidoBlog sportidoBlog;

    public TagRedirectAdapter(Context context, ArrayList<RedirectTagsModel> list, SportidoBlog sportidoBlog) {
        FilterList = list;
        mContext = context;
        this.sportidoBlog = sportidoBlog;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return FilterList.size();
    }

    @Override
    public Object getItem(int position) {
        return FilterList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            // Reuses the slot grid cell layout, so the chip's text view is looked up by
            // slot_name_tv.
            convertView = mInflater.inflate(R.layout.provider_slot_grid, null);
            holder = new ViewHolder();
            holder.sportName = convertView.findViewById(R.id.slot_name_tv);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A failure while binding is printed and the cell is returned as it stands.
        try {

            final RedirectTagsModel item = FilterList.get(position);

            holder.sportName.setText(item.getName());
            // Style is set on every bind, so a recycled cell shows the tag look whatever it held
            // before.
            holder.sportName.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.button_bg_blue_stroke));
            holder.sportName.setTextColor(ContextCompat.getColor(mContext, R.color.green));

            holder.sportName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item.getType().equalsIgnoreCase("subtype")) {
                        Intent intent = new Intent(mContext,
                                ServiceSlotListActivity.class);
                        // The subtype and providersubtype branches both open the slot list; here
                        // the whole value goes into SubTypeModel with a null second argument.
                        intent.putExtra("SUBTYPE_MODEL", new SubTypeModel(item.getValue(), null));
                        mContext.startActivity(intent);

                    } else if (item.getType().equalsIgnoreCase("profile")) {
                        Intent intent = new Intent(mContext,
                                PlayersProfile.class);
                        intent.putExtra("Player_id", item.getValue());
                        mContext.startActivity(intent);
                    } else if (item.getType().equalsIgnoreCase("offer")) {
                        Intent intent = new Intent(mContext,
                                WidgetOfferActivity.class);
                        // The offer value is passed under the Player_id key, the same key the
                        // profile branch uses.
                        intent.putExtra("Player_id", item.getValue());
                        mContext.startActivity(intent);
                    } else if (item.getType().equalsIgnoreCase("providersubtype")) {
                        try {
                            Intent intent = new Intent(mContext,
                                    ServiceSlotListActivity.class);
                            // Only the text before the first comma is kept, e.g. "12,34" gives
                            // "12", and a value with no comma is used whole. The local try catches
                            // a null value, so the tap still reaches the analytics call.
                            String providerId = item.getValue().split(",")[0];
                            intent.putExtra("SUBTYPE_MODEL", new SubTypeModel(providerId, null));
                            mContext.startActivity(intent);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else if (item.getType().equalsIgnoreCase("sportidoevent")) {
                        // Both event branches send an EventModel whose only field set here is the
                        // event id, and they differ only in the landing screen they open.
                        EventModel eventModel = new EventModel();
                        eventModel.setEvent_id(item.getValue());
                        Intent intent = new Intent(mContext, SportidoEventLanding.class);
                        intent.putExtra("EventModel", eventModel);
                        mContext.startActivity(intent);
                    } else if (item.getType().equalsIgnoreCase("userevent")) {
                        EventModel eventModel = new EventModel();
                        eventModel.setEvent_id(item.getValue());
                        Intent intent = new Intent(mContext, UserEventLanding.class);
                        intent.putExtra("EventModel", eventModel);
                        mContext.startActivity(intent);
                    } else {
                        // Any other type opens the update dialog in VERSION_UPDATE_FOR_BANNER
                        // mode.
                        Intent intent = new Intent(mContext, AppUpdateDialogActivity.class);
                        intent.putExtra("Type", "VERSION_UPDATE_FOR_BANNER");
                        mContext.startActivity(intent);
                    }


                    // Logged after the dispatch for every type, including unrecognised ones.
                    AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_blog_tag", new HashMap<String, Object>() {{
                        put("Blog_Id", sportidoBlog.getBlog_id());
                        put("Redirect_Value", item.getValue());
                        put("Redirect_Type", item.getType());
                    }});
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return convertView;
    }

    static class ViewHolder {
        TextView sportName;
    }
}
