package com.ss.sportido.utilities;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * ViewPager whose page changes from setCurrentItem glide more slowly than the stock ones (the
 * onboarding slides turn by themselves). ViewPager has no setter for its scroller, so the
 * slower one is put in its private field; if that fails the pager keeps the stock speed.
 */
public class ViewPagerCustomDuration extends ViewPager {

    private static final double SCROLL_DURATION_FACTOR = 3.0;

    public ViewPagerCustomDuration(Context context) {
        super(context);
        installSlowScroller();
    }

    public ViewPagerCustomDuration(Context context, AttributeSet attrs) {
        super(context, attrs);
        installSlowScroller();
    }

    private void installSlowScroller() {
        try {
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            scrollerField.set(this, new SlowScroller(getContext(), (Interpolator) interpolatorField.get(null)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static class SlowScroller extends Scroller {

        SlowScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, (int) (duration * SCROLL_DURATION_FACTOR));
        }
    }
}
