// Stand-in for the AVLoadingIndicatorView library (com.wang.avi): a small dot that pulses while
// shown. Its colour comes from the layout's indicatorColor attribute (any namespace, read by name,
// so no declared attribute resources are needed); green without it.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {

    private static final long PULSE_MS = 1000;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(0xFF4CAF50);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if (!attrs.getAttributeName(i).equals("indicatorColor")) continue;
            String value = attrs.getAttributeValue(i);
            try {
                paint.setColor(value.startsWith("@") ? context.getColor(attrs.getAttributeResourceValue(i, 0)) : Color.parseColor(value));
            } catch (RuntimeException ignored) {
                // keeps the default colour
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    /**
     * Every loader draws as this one fading, growing dot, and the layout's indicatorName attribute
     * is never read; in the library that attribute chooses which animation is shown.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float phase = (SystemClock.uptimeMillis() % PULSE_MS) / (float) PULSE_MS;
        float max = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        int alpha = paint.getAlpha();
        paint.setAlpha((int) (255 * (1 - phase)));
        canvas.drawCircle(getPaddingLeft() + max, getPaddingTop() + max, max * phase, paint);
        paint.setAlpha(alpha);
        if (isShown()) postInvalidateDelayed(50);
    }
}
