/*
 * Shows a list or grid of video thumbnails, one ImageView per URL string, loaded with Picasso. Row
 * views are recycled through a ViewHolder kept in the view's tag.
 */
package com.ss.sportido.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;

import java.util.ArrayList;

public class VideoGalleryAdapter extends BaseAdapter {
    ArrayList<String> list;
    private LayoutInflater mInflater;
    Context cntxt;
    public VideoGalleryAdapter(Context context,ArrayList<String> thumbnails) {
        this.cntxt=context;
        list = thumbnails;
        // Fetched from the system service, which yields the same kind of inflater as
        // LayoutInflater.from.
        mInflater = (LayoutInflater) cntxt
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        return list.size();
    }
    @Override
    public Object getItem(int i) {
        return list.get(i);
    }
    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.videogallery, null);
            holder.video = convertView.findViewById(R.id
                    .video);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String thumb = list.get(i);
        // fit() resizes the image to the ImageView's measured size, and loading into a recycled
        // view replaces the request that view had before.
        Picasso.get().load(thumb).fit().into(holder.video);
        return convertView;
    }
    class ViewHolder {
        ImageView video;
    }
}
