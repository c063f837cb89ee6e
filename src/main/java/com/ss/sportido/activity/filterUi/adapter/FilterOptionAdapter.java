/*
 * Feeds a ListView with FilterOptionModel rows, each showing the filter's name and an icon for its
 * checked state. getView recycles rows through a ViewHolder kept on the row's tag. An optional
 * category string switches every row's icon to a calendar when it names the by-date category.
 */
package com.ss.sportido.activity.filterUi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ss.sportido.R;
import com.ss.sportido.activity.filterUi.FilterOptionModel;

import java.util.ArrayList;
import java.util.List;

public class FilterOptionAdapter extends BaseAdapter {
    Context context;
    List<FilterOptionModel> FilterList = new ArrayList<>();
    private LayoutInflater mInflater;
    /**
     * Stays null unless the three-argument constructor is used; null leaves only the checked-state
     * icon logic in effect.
     */
    private String selected_category = null;

    /**
     * Caches the two child views on the row's tag so recycled rows skip findViewById.
     */
    static class ViewHolder {
        ImageView selection_img;
        TextView categoryName;
    }

    public FilterOptionAdapter(Context context, List<FilterOptionModel> FilterList) {
        this.FilterList = FilterList;
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public FilterOptionAdapter(Context context, List<FilterOptionModel> FilterList, String selected_category) {
        this.FilterList = FilterList;
        this.context = context;
        this.selected_category = selected_category;
        this.mInflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return FilterList.size();
    }

    public Object getItem(int position) {
        return FilterList.get(position);
    }

    public long getItemId(int position) {
        // The row position doubles as its id, so ids shift if the list changes.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated only for a brand-new row; a recycled convertView already carries its
            // ViewHolder tag.
            convertView = this.mInflater.inflate(R.layout.filter_row, null);
            holder = new ViewHolder();
            holder.categoryName = convertView.findViewById(R.id.cat_name_tv);
            holder.selection_img = convertView.findViewById(R.id.selection_imageView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        FilterOptionModel categoryModel = FilterList.get(position);
        holder.categoryName.setText(categoryModel.getFilterName());
        // Unchecked rows use INVISIBLE rather than GONE, so the name keeps the same position
        // whether or not the tick shows.
        if (categoryModel.isCheckedFilter()) {
            holder.selection_img.setVisibility(View.VISIBLE);
            holder.selection_img.setImageResource(R.drawable.checked);
        } else {
            holder.selection_img.setVisibility(View.INVISIBLE);
        }

        // Runs after the checked test and overrides it. When the category matches the
        // event-by-date string, ignoring case, every row shows the calendar icon whatever its
        // checked state.
        if (selected_category != null && selected_category.equalsIgnoreCase(context.getResources().getString(R.string.event_by_date))) {
            holder.selection_img.setVisibility(View.VISIBLE);
            holder.selection_img.setImageResource(R.drawable.calendar);
        }
        return convertView;
    }
}
