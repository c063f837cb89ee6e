/*
 * Feeds a ListView with one row per String array, showing element 0 as the sport name and element
 * 1 as the skill text. getView inflates a row layout only when no recycled view is offered. It
 * caches both TextViews in a ViewHolder stored as the view's tag, so later binds skip the lookups.
 */
package com.ss.sportido.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ss.sportido.R;

import java.util.ArrayList;
import java.util.List;

public class ServiceSportsAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    Context context;

    List<String[]> FilterList = new ArrayList<>();

    public ServiceSportsAdapter(Context context, List<String[]> list) {
        // The caller's list is kept by reference, so changes to it show up once the adapter is
        // notified.
        FilterList = list;
        this.context = context;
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
            convertView = mInflater.inflate(R.layout.service_sports_listview, null);
            holder = new ViewHolder();
            holder.sportName = convertView.findViewById(R.id.sportName);
            holder.sportSkill = convertView.findViewById(R.id.sport_skill);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // An array shorter than two elements throws here; the exception is printed and the row
        // keeps whatever text it last held.
        try {

            String[] stringArray = FilterList.get(position);

            holder.sportName.setText(stringArray[0]);
            holder.sportSkill.setText(stringArray[1]);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return convertView;
    }

    static class ViewHolder {
        TextView sportName, sportSkill;
    }
}
