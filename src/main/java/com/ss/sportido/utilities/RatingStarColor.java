package com.ss.sportido.utilities;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.RatingBar;

import androidx.core.content.ContextCompat;

import com.ss.sportido.R;

/**
 * Tints a RatingBar's stars: filled and partly filled stars in the star color, empty ones grey.
 */
public class RatingStarColor {

    public static void changeStarColor(Context context, RatingBar ratingBar) {
        int starColor = ContextCompat.getColor(context, R.color.rating_star_colorc);
        int emptyColor = ContextCompat.getColor(context, R.color.check_in_gray);
        Drawable progress = ratingBar.getProgressDrawable();
        if (progress instanceof LayerDrawable) {
            LayerDrawable stars = (LayerDrawable) progress;
            // Layers of a rating bar: 0 background (empty), 1 secondary progress, 2 progress.
            if (stars.getNumberOfLayers() >= 3) {
                stars.getDrawable(2).setColorFilter(starColor, PorterDuff.Mode.SRC_ATOP);
                stars.getDrawable(1).setColorFilter(starColor, PorterDuff.Mode.SRC_ATOP);
                stars.getDrawable(0).setColorFilter(emptyColor, PorterDuff.Mode.SRC_ATOP);
                return;
            }
        }
        if (progress != null) {
            progress.setColorFilter(starColor, PorterDuff.Mode.SRC_ATOP);
        }
    }
}
