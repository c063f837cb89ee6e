/*
 * Drives a ListView of plain filter-type names in which one index counts as selected. getView
 * paints that row white with an arrow icon and scrolls the list to keep it in place. Every other
 * row gets a transparent background and no icon. setSelectedItem changes which index is
 * highlighted.
 */
package com.ss.sportido.activity.filterUi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ss.sportido.R;

import java.util.ArrayList;
import java.util.List;

public class FilterTypeAdapter extends BaseAdapter {
    /**
     * Defaults to 0, so the first row is highlighted until setSelectedItem is called; a new index
     * only shows when rows are next drawn.
     */
    private int selectedItem;
    Context context;
    List<String> FilterList = new ArrayList<>();
    private LayoutInflater mInflater;
    private String Dialog_type;
    private String selected_category;

    /**
     * Holds the row's container, icon and label so that recycled rows skip findViewById.
     */
    static class ViewHolder {
        LinearLayout list_container_ll;
        ImageView selection_img;
        TextView categoryName;
    }

    public FilterTypeAdapter(Context context, String selected_category, List<String> FilterList, String type) {
        this.FilterList = FilterList;
        this.Dialog_type = type;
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
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = this.mInflater.inflate(R.layout.filter_row, null);
            holder = new ViewHolder();
            holder.list_container_ll = convertView.findViewById(R.id.list_head_ll);
            holder.categoryName = convertView.findViewById(R.id.cat_name_tv);
            holder.selection_img = convertView.findViewById(R.id.selection_imageView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        LinearLayout list_container_ll = holder.list_container_ll;
        // Both branches repaint the background and icon, because a recycled view may still carry
        // the previous row's highlight.
        if (position == selectedItem) {
            list_container_ll.setBackgroundResource(R.color.white);
            // Scrolls the list so the selected row sits at its container's current top offset. The
            // cast below requires this adapter to be attached to a ListView.
            int padding = list_container_ll == null ? 0 : list_container_ll.getTop();
            ((ListView) parent).setSelectionFromTop(position, padding);
            holder.selection_img.setVisibility(View.VISIBLE);
            holder.selection_img.setImageResource(R.drawable.right_arrow_gray);
        } else {
            list_container_ll.setBackgroundResource(android.R.color.transparent);
            // GONE frees the icon's space on unselected rows, while the selected row shows the
            // arrow.
            holder.selection_img.setVisibility(View.GONE);
        }

        String categoryModel = FilterList.get(position);
        holder.categoryName.setText(categoryModel);
        return convertView;
    }

    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
    }
}
