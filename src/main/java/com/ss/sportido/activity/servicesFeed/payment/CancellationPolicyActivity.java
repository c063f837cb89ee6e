/*
 * Builds a read-only view of a cancellation policy from a serialized model, adding one text row
 * per refund rule at run time. With no model the layout keeps whatever text it holds. With no
 * policy text that view is hidden, and with no sets no rows are added. The close icon acts like
 * back.
 */
package com.ss.sportido.activity.servicesFeed.payment;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ss.sportido.R;
import com.ss.sportido.utilities.Utilities;

/**
 * Shows the cancellation policy passed as a CancellationModel under "CANCELLATION_POLICY_MODEL":
 * the venue (or group) and service names, the policy text, and one line per refund rule.
 */
public class CancellationPolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_cancellation_policy);
        Utilities.ChangeStatusBar(this);

        ImageView close_img = findViewById(R.id.close_img);
        TextView tv_provider_name = findViewById(R.id.tv_provider_name);
        TextView tv_service_name = findViewById(R.id.tv_service_name);
        TextView tv_policy = findViewById(R.id.tv_policy);
        LinearLayout ll_sets = findViewById(R.id.ll_sets);
        close_img.setOnClickListener(view -> onBackPressed());

        // The cast assumes the extra is a CancellationModel. A missing extra gives null, which the
        // check below handles.
        CancellationModel model = (CancellationModel) getIntent().getSerializableExtra("CANCELLATION_POLICY_MODEL");
        if (model != null) {
            tv_provider_name.setText(model.getProviderName());
            tv_service_name.setText(model.getServiceName());
            if (model.getPolicy() != null) {
                tv_policy.setText(model.getPolicy());
            } else {
                tv_policy.setVisibility(View.GONE);
            }
            if (model.getSets() != null) {
                for (CancellationModel.CancellationSet set : model.getSets()) {
                    TextView row = new TextView(this);
                    // setPadding takes pixels, so the gap between rows differs with screen
                    // density.
                    row.setPadding(0, 8, 0, 8);
                    // %% prints a literal percent sign, so hours "24" and refund "50" read "Cancel
                    // 24 hrs or more before the slot: 50% refund". Values that were null in the
                    // JSON arrive here as "0".
                    row.setText(String.format("Cancel %s hrs or more before the slot: %s%% refund", set.getHours(), set.getRefund()));
                    ll_sets.addView(row);
                }
            }
        }
    }
}
