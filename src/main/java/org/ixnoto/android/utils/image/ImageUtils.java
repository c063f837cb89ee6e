package org.ixnoto.android.utils.image;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class ImageUtils {

    /**
     * Returns a tinted copy of the drawable, so other users of the same drawable keep its color.
     */
    public static Drawable changeDrawableColor(Context context, int colorRes, int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes).mutate();
        drawable.setColorFilter(ContextCompat.getColor(context, colorRes), PorterDuff.Mode.SRC_ATOP);
        return drawable;
    }
}
