// Stand-in for the PageIndicatorView library (com.rd): one dot per page of a ViewPager, the current
// page's dot filled. It follows the ViewPager named by the layout's piv_viewPager attribute, else
// the nearest ViewPager around it; colours come from piv_selectedColor / piv_unselectedColor.
// Attributes are read by name (any namespace), so no declared attribute resources are needed.
package com.rd;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class PageIndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The radius is fixed at 4 dp and the gap between dots at one dot's width, so a four-page
     * pager gives 8r of dots plus 6r of gaps, 14r in all; the library takes these sizes from its
     * piv_radius and piv_padding attributes, which this stub does not read.
     */
    private final float radius = 4 * getResources().getDisplayMetrics().density;
    private int selectedColor = 0xFF333333, unselectedColor = 0x55333333, pagerId = View.NO_ID;
    private ViewPager pager;
    private PagerAdapter adapter;
    private int selected;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            update();
        }
    };

    private final ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // The filled dot jumps to the new page at once, and no scrolling offset is followed;
            // the library animates the change as its piv_animationType attribute sets, which this
            // stub ignores.
            selected = position;
            invalidate();
        }
    };

    private final ViewPager.OnAdapterChangeListener adapterListener = (vp, oldAdapter, newAdapter) -> update();

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i), value = attrs.getAttributeValue(i);
            try {
                if (name.equals("piv_viewPager")) pagerId = attrs.getAttributeResourceValue(i, View.NO_ID);
                else if (name.equals("piv_selectedColor")) selectedColor = color(attrs, i, value);
                else if (name.equals("piv_unselectedColor")) unselectedColor = color(attrs, i, value);
            } catch (RuntimeException ignored) {
                // keeps the default
            }
        }
    }

    private int color(AttributeSet attrs, int i, String value) {
        return value.startsWith("@") ? getContext().getColor(attrs.getAttributeResourceValue(i, 0)) : Color.parseColor(value);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        View found = pagerId != View.NO_ID ? getRootView().findViewById(pagerId) : null;
        for (ViewParent p = getParent(); !(found instanceof ViewPager) && p instanceof ViewGroup; p = p.getParent()) {
            found = findPager((ViewGroup) p);
        }
        if (found instanceof ViewPager) {
            pager = (ViewPager) found;
            pager.addOnPageChangeListener(pageListener);
            pager.addOnAdapterChangeListener(adapterListener);
            update();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (pager != null) {
            pager.removeOnPageChangeListener(pageListener);
            pager.removeOnAdapterChangeListener(adapterListener);
            if (adapter != null) adapter.unregisterDataSetObserver(observer);
            pager = null;
            adapter = null;
        }
        super.onDetachedFromWindow();
    }

    private static ViewPager findPager(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewPager) return (ViewPager) child;
            if (child instanceof ViewGroup) {
                ViewPager inner = findPager((ViewGroup) child);
                if (inner != null) return inner;
            }
        }
        return null;
    }

    private void update() {
        if (pager == null) return;
        if (adapter != pager.getAdapter()) {
            if (adapter != null) adapter.unregisterDataSetObserver(observer);
            adapter = pager.getAdapter();
            if (adapter != null) adapter.registerDataSetObserver(observer);
        }
        selected = pager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int n = count();
        int w = (int) (n * 2 * radius + Math.max(0, n - 1) * 2 * radius) + getPaddingLeft() + getPaddingRight();
        int h = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        float total = n * 2 * radius + Math.max(0, n - 1) * 2 * radius;
        float x = (getWidth() - total) / 2f + radius, y = getHeight() / 2f;
        for (int i = 0; i < n; i++, x += 4 * radius) {
            paint.setColor(i == selected ? selectedColor : unselectedColor);
            canvas.drawCircle(x, y, radius, paint);
        }
    }
}
