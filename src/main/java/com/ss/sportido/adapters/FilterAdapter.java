/*
 * Lists strings in a ListView dialog, choosing the layout by Dialog_type. For "Respond" or
 * "Unjoin" (any case), each row is centred with no tick mark. For any other type, rows are
 * left-aligned and a tick shows on the row whose text equals selected_category. Row views are
 * inflated once and reused through a ViewHolder kept in the view's tag.
 */
package com.ss.sportido.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ss.sportido.R;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends BaseAdapter {
    Context  context;
    List<String> FilterList= new ArrayList<>();
    private String selected_category;
    private LayoutInflater mInflater;
    private String Dialog_type;
    /**
     * The caller's list replaces the default empty one and is read directly. Dialog_type must be
     * non-null because getView calls methods on it. selected_category must be non-null for every
     * dialog type except "Respond" and "Unjoin".
     */
    public  FilterAdapter(Context context, String selected_category, List<String> FilterList, String Dialog_type) {
        this.FilterList=FilterList;
        this.Dialog_type=Dialog_type;
        this.context=context;
        this.selected_category=selected_category;
        this.mInflater = LayoutInflater.from(context);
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
    static class ViewHolder {
        TextView categoryName;
        ImageView selection_img;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.category_list_item, null);
            holder = new ViewHolder();
            holder.categoryName = (TextView) convertView.findViewById(R.id.cat_name_tv );
            holder.selection_img = (ImageView) convertView.findViewById(R.id.selection_imageView );
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // This is the TextView's own LayoutParams object, so addRule below changes it in place on
        // the reused view.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.categoryName.getLayoutParams();

        String selection_str = "";
        if (Dialog_type.equalsIgnoreCase("Respond")||Dialog_type.equalsIgnoreCase("Unjoin") )
        {
            selection_str = FilterList.get(position);
            holder.selection_img.setVisibility(View.GONE);
            holder.categoryName.setText(selection_str);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            holder.categoryName.setLayoutParams(params);
        }
        else {
            selection_str = FilterList.get(position);
            params.addRule(RelativeLayout.ALIGN_LEFT);
            holder.categoryName.setText(selection_str);
            // contentEquals is an exact, case-sensitive match. With "Tennis" selected, only the
            // row "Tennis" gets the tick, not "tennis".
            if (selected_category.contentEquals(selection_str)) {
                holder.selection_img.setVisibility(View.VISIBLE);
            } else {
                holder.selection_img.setVisibility(View.GONE);
            }
        }


        return convertView;
    }
}
