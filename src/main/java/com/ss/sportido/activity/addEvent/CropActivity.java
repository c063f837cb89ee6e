/*
 * Decodes the image at the passed file path, cuts the largest centred square out of it and
 * previews it. Done compresses that square into a new cache file and returns its path. Cancel goes
 * through onBackPressed, so cancel and back answer the same way.
 */
package com.ss.sportido.activity.addEvent;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ss.sportido.R;
import com.ss.sportido.utilities.Utilities;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Crops the picture at the file path given as "Event Image" to its centred square. Done writes the
 * square as a JPEG into the cache folder and finishes with result code 1 and its path under
 * "CroppedImage"; cancel, back or an unreadable file finish with RESULT_CANCELED.
 */
public class CropActivity extends Activity implements View.OnClickListener {

    private ImageView cropImage;
    private TextView doneTv, cancelTv;
    private Bitmap croppedBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_crop);
        cropImage = findViewById(R.id.crop_image);
        doneTv = findViewById(R.id.crop_done_tv);
        cancelTv = findViewById(R.id.crop_cancel_tv);
        doneTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);

        String path = getIntent().getStringExtra("Event Image");
        // decodeFile returns null for a file it cannot read, which, like a missing path, ends the
        // screen before any picture is shown.
        Bitmap source = path == null ? null : BitmapFactory.decodeFile(path);
        if (source == null) {
            Utilities.showToast(this, "Unable to open this image");
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // The square's side is the shorter edge, and the offsets split the rest evenly: a
        // 4000x3000 picture gives side 3000, x offset 500 and y offset 0.
        int side = Math.min(source.getWidth(), source.getHeight());
        croppedBitmap = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
        cropImage.setImageBitmap(croppedBitmap);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == doneTv.getId()) {
            // The millisecond timestamp gives each crop its own file rather than overwriting an
            // earlier one.
            File croppedFile = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(croppedFile)) {
                croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (Exception e) {
                e.printStackTrace();
                // A failed write shows a toast and keeps the screen open, so the user can press
                // Done again or cancel.
                Utilities.showToast(this, "Unable to save this image");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("CroppedImage", croppedFile.getAbsolutePath());
            // The code is 1, not RESULT_OK (-1), so a caller must test for 1 to pick up
            // "CroppedImage".
            setResult(1, intent);
            finish();
        } else if (view.getId() == cancelTv.getId()) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }
}
