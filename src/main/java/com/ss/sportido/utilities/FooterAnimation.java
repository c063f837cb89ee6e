package com.ss.sportido.utilities;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slides the home footer and the floating button in from below and out again.
 */
public class FooterAnimation {

    private static final long DURATION = 300;

    /**
     * Shows the footer and slides it up into place.
     */
    public static void slideToTop(View view) {
        slideIn(view);
    }

    /**
     * Shows the floating button and slides it up into place.
     */
    public static void slideToTopFB(View view) {
        slideIn(view);
    }

    /**
     * Slides the floating button down out of sight, then hides it.
     */
    public static void slideToDownFB(final View view) {
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, distance(view));
        animation.setDuration(DURATION);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }

    private static void slideIn(View view) {
        TranslateAnimation animation = new TranslateAnimation(0, 0, distance(view), 0);
        animation.setDuration(DURATION);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }

    // The view's own height, or a fallback before it has been laid out.
    private static float distance(View view) {
        return view.getHeight() > 0 ? view.getHeight() : 200;
    }
}
