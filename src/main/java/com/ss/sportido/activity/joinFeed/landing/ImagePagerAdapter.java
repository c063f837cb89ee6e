/*
 * Supplies the pages of a ViewPager, one image per stored path. Each path is turned into a full
 * URL by ImageUrl.getDbImageUrl and loaded with Picasso. A page is inflated from
 * group_imageview_pager and attached to the container in instantiateItem, then detached in
 * destroyItem. The inflated view is itself the page key, and isViewFromObject matches it by
 * identity.
 */
package com.ss.sportido.activity.joinFeed.landing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.utilities.ImageUrl;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    List<String> imagesLink;
    Context mContext;
    LayoutInflater mLayoutInflater;

    public ImagePagerAdapter(Context context, List<String> imagesLink){
        this.mContext = context;
        this.imagesLink = imagesLink;
        // The inflater is fetched once from the context and reused for every page.
        this.mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return imagesLink.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Works only because instantiateItem returns the page view itself as its key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.group_imageview_pager, container, false);

        String imagePath = imagesLink.get(position);

        ImageView imageView = itemView.findViewById(R.id.img_group);
        Picasso.get()
                .load(ImageUrl.getDbImageUrl(imagePath))
                .into(imageView);

        // The page must be added to the container here, since the pager does not attach the
        // returned view by itself.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast requires the root of group_imageview_pager to be a LinearLayout; any other root
        // type makes it throw ClassCastException.
        container.removeView((LinearLayout) object);
    }

}
