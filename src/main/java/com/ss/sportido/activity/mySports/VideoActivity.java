/*
 * Plays a single YouTube video full screen, taking the link from the "Video URL" intent extra. The
 * link is turned into a video id and the player view is initialized with the app's API key, and
 * this activity receives the result. When initialization succeeds, the video loads once. When it
 * fails, a recovery dialog or an error toast is shown.
 */
package com.ss.sportido.activity.mySports;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.ss.sportido.R;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.utilities.Utilities;

public class VideoActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
    private static final int RECOVERY_DIALOG_REQUEST = 1;
    private YouTubePlayerView youTubeView;
    private String playingVideoUrl = null;
    private String playingVideoCode = null;
    private Context mContext;
    private UserPreferences pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_video);

        initViews();
    }

    private void initViews() {
        Utilities.ChangeStatusBar(VideoActivity.this);
        pref = new UserPreferences(VideoActivity.this);
        mContext = VideoActivity.this;
        // Assumes the activity was started with extras; the id extracted below must be ready
        // before the player callback fires.
        playingVideoUrl = getIntent().getExtras().getString("Video URL");
        youTubeView = (YouTubePlayerView) findViewById(R.id.youtube_view);
        try {
            playingVideoCode = Utilities.getYouTubeVideoId(playingVideoUrl);
            youTubeView.setVisibility(View.VISIBLE);
            // Initialization completes asynchronously and reports back through one of the two
            // listener methods below.
            youTubeView.initialize(getString(R.string.youtube_api_key), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                        YouTubeInitializationResult errorReason) {
        // Errors the user can fix get the library's own dialog; all other errors only show a
        // toast.
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
        } else {
            Toast.makeText(this, "There was an error initializing the YouTubePlayer", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                        YouTubePlayer player, boolean wasRestored) {
        // A restored player keeps its current video and position, so the video is only loaded on a
        // fresh start.
        if (!wasRestored) {
            player.loadVideo(playingVideoCode);
            player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
        }
    }
}
