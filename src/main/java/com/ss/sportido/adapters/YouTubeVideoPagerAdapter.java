/*
 * Pages through a list of video links, showing each one as a thumbnail in a ViewPager.
 * instantiateItem inflates a page, loads the image URL that ImageUrl.getYouTubeImageUrl derives
 * from the link, and adds the page to the container. It returns the page view itself as the key,
 * which is why isViewFromObject compares by identity and destroyItem removes that same view.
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

public class YouTubeVideoPagerAdapter extends PagerAdapter {
    ArrayList<String> imagesLink;
    Context mContext;
    LayoutInflater mLayoutInflater;

    public YouTubeVideoPagerAdapter(Context context, ArrayList<String> imagesLink) {
        mContext = context;
        this.imagesLink = imagesLink;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        // The list is read directly, so after changing it the pager needs notifyDataSetChanged to
        // pick up a new count.
        return imagesLink.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is inflated unattached and added to the container once, explicitly, before it
        // is returned.
        View itemView = mLayoutInflater.inflate(R.layout.video_imageview_pager, container, false);

        final String videoUrl = imagesLink.get(position);

        ImageView imageView = (ImageView) itemView.findViewById(R.id.blog_image);

        Picasso.get()
                .load(ImageUrl.getYouTubeImageUrl(videoUrl))
                .fit()
                .into(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                videoUrl.isEmpty();
            }
        });

        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object here is the view returned by instantiateItem, so this cast needs the root of
        // video_imageview_pager to be a LinearLayout.
        container.removeView((LinearLayout) object);
    }
}
