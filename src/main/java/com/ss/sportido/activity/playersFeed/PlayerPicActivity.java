/*
 * Shows one image full screen with drag and pinch-zoom. The "Type" extra picks the source: a
 * player's profile picture, an event image, or a plain URL. Touch handling is a small state
 * machine over mode, matrix and savedMatrix. A first finger snapshots the matrix and enters DRAG.
 * A second finger more than 10 px away enters ZOOM. Each move rebuilds the matrix from the
 * snapshot, so changes are measured from the start of the gesture. Lifting a finger returns to
 * NONE. When the window gains or loses focus, the image is fitted back into its container.
 */
package com.ss.sportido.activity.playersFeed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.models.EventModel;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.Utilities;

public class PlayerPicActivity extends Activity  implements View.OnTouchListener {

    private ImageView ProfilePic_img, close_img;
    private RelativeLayout ProfilePic_rl;
    /**
     * matrix is the transform shown on the image; savedMatrix is its copy taken when a gesture
     * starts.
     */
    Matrix matrix = new Matrix();
    Matrix savedMatrix = new Matrix();

    // We can be in one of these 3 states
    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;
    /**
     * Holds NONE, DRAG or ZOOM and decides what ACTION_MOVE does.
     */
    int mode = NONE;

    // Remember some things for zooming
    float minScale = 1f;
    float maxScale = 5f;
    PointF startPoint = new PointF();
    PointF midPoint = new PointF();
    /**
     * ZOOM is entered only when this distance exceeds 10, so the division in the zoom step always
     * uses a value above 10.
     */
    float oldDist = 1f;
    private ProgressDialog progressBar;
    UserModel player_profile;
    /**
     * An android Matrix has 3×3 = 9 values, and index 0 is its X scale (Matrix.MSCALE_X).
     */
    private static final int MATRIX_SIZE = 9;
    private static final int SCALE_X_INDEX = 0;
    EventModel event_model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_player_pic);
        // The dialog is created and dismissed at once, so onBackPressed's dismiss always has a
        // dialog to act on.
        progressBar = CustomProgressBar.createProgressDialog(PlayerPicActivity.this);
        progressBar.dismiss();

        initElement();
    }

    private void initElement() {
        ProfilePic_rl = findViewById(R.id.profile_pic_rl);
        ProfilePic_img = findViewById(R.id.location_image);
        ProfilePic_img.setOnTouchListener(this);
        // Any exception is caught and printed. A missing "Type" extra makes getStringExtra return
        // null and equalsIgnoreCase throw, which skips the close button setup below.
        try {
            if (getIntent().getStringExtra("Type").equalsIgnoreCase("PLAYERS")) {
                player_profile = new UserModel();
                player_profile = (UserModel) getIntent().getSerializableExtra("All");
                if (player_profile.getUser_id() != null) {
                    Picasso.get().load(ImageUrl.getProfilePic(player_profile.getFb_id(), player_profile.getDp_image())).fit().centerInside().into(ProfilePic_img);
                    // After the load starts, the URL is removed from Picasso's memory cache, so
                    // the next viewing fetches the image again.
                    Picasso.get().invalidate(ImageUrl.getProfilePic(player_profile.getFb_id(), player_profile.getDp_image()));
                }

            } else if (getIntent().getStringExtra("Type").equalsIgnoreCase("EVENTS")) {
                event_model = new EventModel();
                event_model = (EventModel) getIntent().getSerializableExtra("EventModel");
                if (event_model.getEvent_event_image() != null) {
                    Picasso.get().load(ImageUrl.getDbImageUrl(event_model.getEvent_event_image())).fit().centerInside().into(ProfilePic_img);
                    Picasso.get().invalidate(ImageUrl.getDbImageUrl(event_model.getEvent_event_image()));
                }
            } else if (getIntent().getStringExtra("Type").equalsIgnoreCase("ImageUrlCommon")) {
                String image_url = getIntent().getStringExtra("ImageUrl");
                if (image_url != null) {
                    Picasso.get().load(image_url).fit().centerInside().into(ProfilePic_img);
                    Picasso.get().invalidate(image_url);
                }

            }
            // The close icon behaves like the system back button, including its exit animation.
            close_img = findViewById(R.id.close_img);
            close_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This runs after layout, when sizes are known. It maps the ImageView's own size into the
     * container with CENTER fit and replaces any zoom or drag. For example, a 1080×1080 view in a
     * 1080×1920 container gets scale 1 and moves 420 down.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        // Fit the image inside its container
        super.onWindowFocusChanged(hasFocus);
        ProfilePic_rl = (RelativeLayout) findViewById(R.id.profile_pic_rl);
        float rlWidth = ProfilePic_rl.getWidth();
        float rlHeight = ProfilePic_rl.getHeight();
        RectF drawableRect = new RectF(0, 0, ProfilePic_img.getWidth(), ProfilePic_img.getHeight());
        RectF viewRect = new RectF(0, 0, rlWidth, rlHeight);
        matrix.setRectToRect(drawableRect, viewRect, Matrix.ScaleToFit.CENTER);
        ProfilePic_img.setImageMatrix(matrix);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ImageView view = (ImageView) v;
        // ACTION_MASK removes the pointer-index bits, so POINTER_DOWN and POINTER_UP match
        // whichever finger caused them.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            // Starting the touch
            case MotionEvent.ACTION_DOWN:
                savedMatrix.set(matrix);
                startPoint.set(event.getX(), event.getY());
                mode = DRAG;
                break;
            // Second finger pressed
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = spacing(event);
                // Two fingers closer than 10 px are ignored; such a small start distance would
                // make the scale ratio jump.
                if (oldDist > 10f) {
                    savedMatrix.set(matrix);
                    midPoint(midPoint, event);
                    mode = ZOOM;
                }
                break;
            // Touch release
            case MotionEvent.ACTION_POINTER_UP: //second finger lifted
            case MotionEvent.ACTION_UP: //first finger lifted
                mode = NONE;
                break;
            // Motion (dragging or zooming)
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // The total offset from the start point is applied to the snapshot, so moves
                    // do not pile up. Starting at (100,200) and now at (130,180), the result is
                    // the snapshot shifted by +30, -20.
                    matrix.set(savedMatrix);
                    matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                    // The screen's width and height from Utilities.deviceDimensions set the
                    // rectangle that is kept in bounds.
                    limitDrag(matrix, view, Utilities.deviceDimensions(getApplicationContext()).x, Utilities.deviceDimensions(getApplicationContext()).y);
                } else if (mode == ZOOM) {
                    float newDist = spacing(event);
                    if (newDist > 10f) {
                        matrix.set(savedMatrix);
                        // The zoom is clamped so the final scale stays within the limits. With the
                        // snapshot at 4 and fingers spreading ×1.5, the result 6 exceeds 5, so the
                        // scale becomes 1.25 and ends at exactly 5.
                        float scale = newDist / oldDist;
                        float[] m = new float[MATRIX_SIZE];
                        matrix.getValues(m);
                        float currentScale = m[SCALE_X_INDEX];
                        // Limit zoom
                        if (scale * currentScale > maxScale) {
                            scale = maxScale / currentScale;
                        } else if (scale * currentScale < minScale) {
                            scale = minScale / currentScale;
                        }
                        matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    }
                }
                break;
        }
        // Perform the transformation
        view.setImageMatrix(matrix);
        // Returning true consumes the DOWN event, so this view keeps receiving the following MOVE
        // and UP events.
        return true; // indicate event was handled
    }



    /**
     * Limit dragging to prevent weirdness
     */
    private void limitDrag(Matrix matrix, ImageView view, int width, int height) {
        // Maps the corners (0,0) and (width,height) through the matrix to get the on-screen box of
        // a width×height area. A box wider than the view may not leave a gap at either side: with
        // view width 1000, left 50 and right 2050, it shifts by -50. A narrower box must stay
        // inside: left -30 and right 570 shift it by +30. Height follows the same rules.
        float[] m = new float[MATRIX_SIZE];
        matrix.getValues(m);

        float[] pts = new float[4];
        pts[0] = 0f;
        pts[1] = 0f;
        pts[2] = width;
        pts[3] = height;
        float[] ptsout = new float[4];
        matrix.mapPoints(ptsout, pts);

        float left = ptsout[0];
        float top = ptsout[1];
        float right = ptsout[2];
        float bottom = ptsout[3];
        float imageWidth = right - left;
        float imageHeight = bottom - top;
        float xOffset = 0;
        float yOffset = 0;
        if (imageWidth > view.getWidth()) {
            if (left > 0) {
                xOffset = -left;
            } else if (right < view.getWidth()) {
                xOffset = view.getWidth() - right;
            }
        } else {
            if (left < 0) {
                xOffset = -left;
            } else if (right > view.getWidth()) {
                xOffset = -(right - view.getWidth());
            }
        }

        if (imageHeight > view.getHeight()) {
            if (top > 0) {
                yOffset = -top;
            } else if (bottom < view.getHeight()) {
                yOffset = view.getHeight() - bottom;
            }
        } else {
            if (top < 0) {
                yOffset = -top;
            } else if (bottom > view.getHeight()) {
                yOffset = -(bottom - view.getHeight());
            }
        }
        // The offsets are added to the translation values, which changes the caller's matrix in
        // place.
        m[Matrix.MTRANS_X] = m[Matrix.MTRANS_X] + xOffset;
        m[Matrix.MTRANS_Y] = m[Matrix.MTRANS_Y] + yOffset;
        matrix.setValues(m);
    }

    /**
     * Determine the space between the first two fingers
     */
    private float spacing(MotionEvent event) {
        // Uses pointer indices 0 and 1, the first two fingers in the event. For example, a gap of
        // 30 by 40 gives 50.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Calculate the mid point of the first two fingers
     */
    private void midPoint(PointF point, MotionEvent event) {
        // The average of the two finger positions is the fixed point for scaling.
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /*
     * Called when the home (up) indicator of the action bar is pressed
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the home id is handled, and with no break it still falls through to the superclass
        // call.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The progress dialog is dismissed after the activity is asked to finish, so it does not
        // outlive the screen.
        progressBar.dismiss();
        // Replaces the default exit animation with a slide to the right.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

}
