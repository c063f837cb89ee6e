/*
 * Supplies a ViewPager with one page per image link. Each page inflates a layout, loads the link's
 * resolved URL into its image view through Picasso, and is added to the container by the adapter
 * itself. The inflated view doubles as the page key, which isViewFromObject and destroyItem both
 * rely on.
 */
package com.ss.sportido.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.utilities.ImageUrl;

import java.util.ArrayList;

public class BlogPagerAdapter extends PagerAdapter {

    /**
     * Backs getCount, so the pager has exactly as many pages as links, and an empty list gives no
     * pages.
     */
    ArrayList<String > imagesLink;
    Context mContext;
    LayoutInflater mLayoutInflater;

    public BlogPagerAdapter(Context context, ArrayList<String> imagesLink) {
        this.mContext=context;
        this.imagesLink=imagesLink;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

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

        // Inflated without attaching, so the view is added explicitly below and the same view is
        // returned as the page key.
        View itemView = mLayoutInflater.inflate(R.layout.blog_imageview_pager, container, false);
        String imageLink= imagesLink.get(position);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.provider_imageView);
        Picasso.get().load(ImageUrl.getDbImageUrl(imageLink)).fit().into(imageView);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }
}
