// Stand-in for the YouTube Android Player API: a dark player frame that shows the loaded video's id;
// initialize reports success to the listener on the main looper. No video is streamed.
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Unlike the YouTube Android Player API, initialize always reports success without checking the
 * developer key or the YouTube app, and loadVideo only shows the video id as text, so nothing is
 * streamed.
 */
public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    private final TextView label;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        label.setText("YouTube");
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        YouTubePlayer player = new YouTubePlayer() {
            @Override
            public void loadVideo(String videoId) {
                label.setText("\u25B6 " + videoId);
            }

            @Override
            public void setPlayerStyle(PlayerStyle style) {
                label.setVisibility(style == PlayerStyle.CHROMELESS ? INVISIBLE : VISIBLE);
            }
        };
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationSuccess(this, player, false));
    }
}
