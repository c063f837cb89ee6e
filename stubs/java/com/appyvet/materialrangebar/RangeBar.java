// Stand-in for the Material RangeBar library (com.appyvet.materialrangebar): a bar with two thumbs
// that snap to ticks from tickStart to tickEnd; dragging a thumb reports the range to the listener.
// The ticks come from the layout's tickStart / tickEnd / tickInterval attributes (or mrb_-prefixed
// ones, in any namespace), read by name so that no declared attribute resources are needed.
package com.appyvet.materialrangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps both thumbs as tick indices, with leftIndex never above rightIndex, and reports each
 * change to the listener. Unlike the library, ticks come only from layout attributes: there are no
 * setters such as setTickStart, setTickEnd, setTickInterval or setRangePinsByIndices.
 */
public class RangeBar extends View {

    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex,
                                   String leftPinValue, String rightPinValue);
    }

    private float tickStart = 0, tickEnd = 100, tickInterval = 1;
    private int leftIndex, rightIndex;
    private boolean draggingLeft;
    private OnRangeBarChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tickStart = attr(attrs, "tickStart", tickStart);
        tickEnd = attr(attrs, "tickEnd", tickEnd);
        tickInterval = attr(attrs, "tickInterval", tickInterval);
        if (tickInterval <= 0 || tickEnd < tickStart) tickInterval = 1;
        rightIndex = tickCount() - 1;
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    private static float attr(AttributeSet attrs, String name, float fallback) {
        if (attrs == null) return fallback;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String n = attrs.getAttributeName(i);
            if (n.equals(name) || n.equals("mrb_" + name)) {
                try {
                    return Float.parseFloat(attrs.getAttributeValue(i));
                } catch (NumberFormatException e) {
                    return fallback;
                }
            }
        }
        return fallback;
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    private int tickCount() {
        return Math.max(1, Math.round((tickEnd - tickStart) / tickInterval) + 1);
    }

    private String valueAt(int index) {
        float v = tickStart + index * tickInterval;
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    private float xAt(int index) {
        float left = getPaddingLeft() + 12 * density, right = getWidth() - getPaddingRight() - 12 * density;
        return tickCount() == 1 ? left : left + (right - left) * index / (tickCount() - 1);
    }

    private int indexAt(float x) {
        float left = xAt(0), right = xAt(tickCount() - 1);
        if (right <= left) return 0;
        int i = Math.round((x - left) / (right - left) * (tickCount() - 1));
        return Math.max(0, Math.min(tickCount() - 1, i));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (56 * density), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() * 0.65f;
        paint.setStrokeWidth(2 * density);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(xAt(0), y, xAt(tickCount() - 1), y, paint);
        paint.setColor(0xFF1E88E5);
        paint.setStrokeWidth(4 * density);
        canvas.drawLine(xAt(leftIndex), y, xAt(rightIndex), y, paint);
        for (int i : new int[]{leftIndex, rightIndex}) {
            canvas.drawCircle(xAt(i), y, 8 * density, paint);
            canvas.drawText(valueAt(i), xAt(i), y - 14 * density, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        int index = indexAt(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                draggingLeft = Math.abs(index - leftIndex) < Math.abs(index - rightIndex)
                        || (index < leftIndex) || (leftIndex == rightIndex && index <= leftIndex);
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: a tap moves the nearer thumb
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int l = draggingLeft ? Math.min(index, rightIndex) : leftIndex;
                int r = draggingLeft ? rightIndex : Math.max(index, leftIndex);
                if (l != leftIndex || r != rightIndex) {
                    leftIndex = l;
                    rightIndex = r;
                    invalidate();
                    if (listener != null) listener.onRangeChangeListener(this, l, r, valueAt(l), valueAt(r));
                }
                return true;
            default:
                return true;
        }
    }
}
