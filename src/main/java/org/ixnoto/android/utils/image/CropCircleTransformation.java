/*
 * Glide transformation that returns a square bitmap as wide as the source's shorter side, painted
 * only inside its inscribed circle. The source is drawn through a shader that is shifted to the
 * centred square, so no intermediate cropped bitmap is made.
 */
package org.ixnoto.android.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation that crops the image to the largest centered circle.
 */
public class CropCircleTransformation extends BitmapTransformation {

    public CropCircleTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        // Example: for a 400x300 source, size is 300, left is (400-300)/2 = 50 and top is 0, so
        // the middle 300x300 square is used.
        int size = Math.min(source.getWidth(), source.getHeight());
        int left = (source.getWidth() - size) / 2;
        int top = (source.getHeight() - size) / 2;

        // A pooled bitmap of exactly size x size is reused when the pool has one; otherwise a new
        // one is created.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        BitmapShader shader = new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        // Translating the shader by (-left, -top) puts the corner of the centred square at the
        // canvas origin. In the example above, source x 50 lands on canvas x 0.
        matrix.setTranslate(-left, -top);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        // A circle centred at (size/2, size/2) with radius size/2 touches all four sides.
        // Anti-aliasing softens its rim.
        float radius = size / 2f;
        canvas.drawCircle(radius, radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // Glide 3 uses this id in its cache key, so it must change if the output ever depends on
        // parameters.
        return "CropCircleTransformation()";
    }
}
