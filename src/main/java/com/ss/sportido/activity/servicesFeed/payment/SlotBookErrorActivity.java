/*
 * Reports selected slots that are no longer bookable and lets the caller choose what to do. The
 * Intent's "SELECTED_SLOTS" list is filtered to the unavailable entries, which are shown through
 * SlotsBookErrorAdapter under a header worded by how many failed. Change Slot and back both return
 * RESULT_CANCELED. Remove Slot returns RESULT_OK with only the unavailable entries under the same
 * key.
 */
package com.ss.sportido.activity.servicesFeed.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;

public class SlotBookErrorActivity extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView rv_slots;
    private ArrayList<SlotAvailablityModel> slotAvailablityModels;
    /**
     * Filled only by updateAdapter. It is both the list shown and the list returned by Remove
     * Slot.
     */
    private ArrayList<SlotAvailablityModel> notAvailableSlots = new ArrayList<>();
    private Context mContext;
    private TextView tv_slot_error;
    private LinearLayout ll_change_slot;
    private LinearLayout ll_remove_slot;
    private TextView tv_change_slot;
    private TextView tv_remove_slot;
    private String inventoryType = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_slot_book_error);
        initElements();
    }

    private void initElements() {
        mContext = this;
        Utilities.ChangeStatusBar(this);
        tv_slot_error = findViewById(R.id.tv_slot_error);
        rv_slots = (RecyclerView) findViewById(R.id.rv_slots);
        rv_slots.setLayoutManager(new LinearLayoutManager(mContext));
        rv_slots.setHasFixedSize(true);
        ll_change_slot = findViewById(R.id.ll_change_slot);
        ll_change_slot.setOnClickListener(this);
        tv_change_slot = findViewById(R.id.tv_change_slot);
        ll_remove_slot = findViewById(R.id.ll_remove_slot);
        ll_remove_slot.setOnClickListener(this);
        tv_remove_slot = findViewById(R.id.tv_remove_slot);

        try {
            Intent intent = getIntent();
            if (intent.getSerializableExtra("SELECTED_SLOTS") != null) {
                slotAvailablityModels = (ArrayList<SlotAvailablityModel>) intent.getSerializableExtra("SELECTED_SLOTS");
                // The type is lowercased so it reads naturally inside the header sentences. A
                // missing "INVENTORY_TYPE" throws here, and the catch skips updateAdapter, leaving
                // the list empty.
                inventoryType = intent.getStringExtra("INVENTORY_TYPE").toLowerCase();
                updateAdapter();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateAdapter() {
        if (slotAvailablityModels != null) {
            int k = 0;
            for (SlotAvailablityModel slotAvailablityModel : slotAvailablityModels) {
                // Any value other than "1", compared without case, counts as unavailable. k ends
                // equal to the number of entries added here.
                if (!slotAvailablityModel.getAvailable().equalsIgnoreCase("1")) {
                    notAvailableSlots.add(slotAvailablityModel);
                    k++;
                }
            }

            String headerMessage;
            // Worked cases: 1 of 1 unavailable gives the singular sentence, 3 of 3 the plural one,
            // 1 of 3 "One of", and 2 of 3 "Some of". When every selected slot is unavailable,
            // Remove Slot is hidden and only Change Slot remains.
            if (k == slotAvailablityModels.size() && k == 1) {
                headerMessage = "The " + inventoryType + " you have selected is no longer available at the venue:";
                ll_remove_slot.setVisibility(View.GONE);
            } else if (k == slotAvailablityModels.size()) {
                headerMessage = "The " + inventoryType + "s you have selected are no longer available at the venue:";
                ll_remove_slot.setVisibility(View.GONE);
            } else {
                if (k == 1) {
                    headerMessage = "One of the " + inventoryType + "s you have selected is no longer available at the venue:";
                } else {
                    headerMessage = "Some of the " + inventoryType + "s you have selected are no longer available at the venue:";
                }
            }

            tv_slot_error.setText(headerMessage);
            SlotsBookErrorAdapter slotsBookErrorAdapter = new SlotsBookErrorAdapter(mContext, notAvailableSlots, inventoryType);
            rv_slots.setAdapter(slotsBookErrorAdapter);
            slotsBookErrorAdapter.notifyDataSetChanged();

            if (inventoryType != null)
                tv_change_slot.setText(String.format("Change %s & Timing", inventoryType));

        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ll_change_slot.getId()) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (v.getId() == ll_remove_slot.getId()) {
            Intent intent = new Intent();
            // Returns only the unavailable entries, so the caller receives exactly the slots this
            // screen listed.
            intent.putExtra("SELECTED_SLOTS", notAvailableSlots);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
