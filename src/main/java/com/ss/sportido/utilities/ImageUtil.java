package com.ss.sportido.utilities;

import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;

/**
 * Image loading for the full-screen image pager.
 */
public class ImageUtil {

    /**
     * Loads the whole image, scaled to fit inside the view without cropping, so it stands out
     * against the pager's background.
     */
    public static void loadContrastImage(String url, ImageView imageView) {
        Picasso.get()
                .load(url)
                .placeholder(R.drawable.image_bg)
                .fit()
                .centerInside()
                .into(imageView);
    }
}
