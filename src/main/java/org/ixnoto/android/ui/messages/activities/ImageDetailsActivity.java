/*
 * Shows one image message full-size, loading its picture with Glide from the message passed in the
 * launching intent.
 */
package org.ixnoto.android.ui.messages.activities;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import org.ixnoto.android.R;
import org.ixnoto.android.core.messages.models.Message;
import org.ixnoto.android.utils.StringUtils;

import java.util.Map;

/**
 * Full-size view of an image message (its metadata "src"), titled with the sender's name.
 */
public class ImageDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_details);

        // The message arrives as a Serializable extra under the literal key "BUNDLE_MESSAGE";
        // without it nothing can be shown.
        Message message = (Message) getIntent().getSerializableExtra("BUNDLE_MESSAGE");
        if (message == null) {
            finish();
            return;
        }
        // Falls back to the sender id when the sender's full name is not valid.
        setTitle(StringUtils.isValid(message.getSenderFullname()) ? message.getSenderFullname() : message.getSender());
        Map<String, Object> metadata = message.getMetadata();
        // With no metadata or no "src" entry, the image view is left empty.
        if (metadata != null && metadata.get("src") != null) {
            ImageView image = findViewById(R.id.image);
            Glide.with(this).load((String) metadata.get("src")).into(image);
        }
    }
}
