/*
 * Feeds a list dialog with category names, showing each name trimmed and a selection mark only on
 * the row equal to the chosen category. Rows are reused through a ViewHolder stored in the view's
 * tag, so each bind resets both the text and the mark's visibility.
 */
package com.ss.sportido.activity.dialogActivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ss.sportido.R;

import java.util.ArrayList;
import java.util.List;

class CategoryAdapter extends BaseAdapter {
    /**
     * The constructor replaces this empty list with the caller's list by reference, so later
     * changes to that list show up in getCount and getView.
     */
    List<String> sportList = new ArrayList<>();
    private LayoutInflater mInflater;
    Context context;
    private String Dialog_type, selected_category;

    public CategoryAdapter(Context context, ArrayList<String> sports_list, String selected_category, String dialog_type) {
        this.sportList = sports_list;
        this.Dialog_type = dialog_type;
        this.context = context;
        this.selected_category = selected_category;
        mInflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return sportList.size();
    }

    public Object getItem(int i) {
        return sportList.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and tags a holder only for a new row; a recycled row gets its holder back from
        // the tag without a new findViewById lookup.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.category_list_item, null);
            holder = new ViewHolder();
            holder.categoryName = (TextView) convertView.findViewById(R.id.cat_name_tv);
            holder.selection_img = (ImageView) convertView.findViewById(R.id.selection_imageView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final String sportsHeader = sportList.get(position);
        holder.categoryName.setText(sportsHeader.trim());

        // The comparison uses the untrimmed entry, so padded names only match an equally padded
        // selection, and selected_category must not be null.
        if (selected_category.contentEquals(sportsHeader))
            holder.selection_img.setVisibility(View.VISIBLE);
        else
            holder.selection_img.setVisibility(View.GONE);


        return convertView;
    }

    static class ViewHolder {
        TextView categoryName;
        ImageView selection_img;
    }
}
