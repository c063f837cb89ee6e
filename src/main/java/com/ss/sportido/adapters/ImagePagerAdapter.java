/*
 * Shows one ViewPager page per image URL. For each position it inflates a page layout, loads the
 * URL into it with ImageUtil.loadContrastImage and adds it to the pager. The page is removed again
 * in destroyItem. The page view itself is the key object, which is why isViewFromObject compares
 * by identity.
 */
package com.ss.sportido.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.ss.sportido.R;
import com.ss.sportido.utilities.ImageUtil;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {
    ArrayList<String> imagesLink;
    Context mContext;
    public ImagePagerAdapter(Context context,  ArrayList<String> imagesLink) {
        this.mContext = context;
        this.imagesLink = imagesLink;

        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    LayoutInflater mLayoutInflater;
    @Override
    public int getCount() {
        return imagesLink.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page is inflated without attaching it, then added explicitly, because
        // instantiateItem must add the page to the container itself.
        View itemView = mLayoutInflater.inflate(R.layout.item_view_imageview_pager, container, false);
        ImageView imageView = itemView.findViewById(R.id.imageView_pager);
              ImageUtil.loadContrastImage(imagesLink.get(position),imageView);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast relies on the page layout's root being a LinearLayout; any other root type
        // throws ClassCastException here.
        LinearLayout layout = (LinearLayout) object;
        container.removeView(layout);
    }
}
