/*
 * Shows the courts of one provider slot in a two-column grid, lets the user toggle the available
 * ones, and returns the edited provider model to the caller. The model and its list position
 * arrive as Intent extras, and the model's inventory items are added to inventoryList. Each tap
 * goes from the adapter to OnCourtSelected, which flips the flag, rebuilds the adapter and
 * refreshes the Done count. A PaymentModel extra means an existing booking is being rescheduled.
 * The screen closes with RESULT_OK, RESULT_CANCELED with selections cleared, or RESULT_FIRST_USER
 * on back.
 */
package com.ss.sportido.activity.servicesFeed.slotData;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.models.PaymentModel;
import com.ss.sportido.models.ProviderSlotModel;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;

public class SlotDataActivity extends Activity implements View.OnClickListener, CourtSelectionCallBack {
    private static String TAG = SlotDataActivity.class.getSimpleName();
    /**
     * Working list shown by the grid. It is filled from the provider model and written back to it
     * only when Done is pressed with at least one selection.
     */
    ArrayList<SlotInventoryModel> inventoryList = new ArrayList<>();
    private Context mContext;
    private ProviderSlotModel providerSlotModel;
    private TextView tv_attribute, slot_selection_txt, tv_btn_delete_selection, tv_btn_proceed;
    private RelativeLayout rl_trans_bg;
    private ImageView close_img;
    /**
     * Non-null only when the caller passed a PaymentModel extra. Its presence alone switches on
     * single-court selection.
     */
    private PaymentModel oldReschedulingSlotModel;
    /**
     * The slot's position in the caller's list, echoed back in each result Intent. It is -1 when
     * the extra is missing.
     */
    private int position;
    RecyclerView recyclerViewSelectedSlots;
    SelectedSlotDataAdapter selectedSlotDataAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView; Android throws if it is requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_slot_data);
        initElements();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }

    private void initElements() {
        mContext = this;
        Utilities.ChangeStatusBar(this);
        slot_selection_txt = findViewById(R.id.slot_selection_txt);
        recyclerViewSelectedSlots = findViewById(R.id.court_rv);
        // Two columns, so the courts appear in pairs.
        recyclerViewSelectedSlots.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerViewSelectedSlots.setHasFixedSize(true);
        tv_attribute = findViewById(R.id.tv_attribute);
        rl_trans_bg = findViewById(R.id.rl_trans_bg);
        tv_btn_delete_selection = findViewById(R.id.tv_btn_delete_selection);
        tv_btn_proceed = findViewById(R.id.tv_btn_proceed);
        close_img = findViewById(R.id.close_img);
        close_img.setOnClickListener(this);
        tv_btn_delete_selection.setOnClickListener(this);
        tv_btn_proceed.setOnClickListener(this);
        rl_trans_bg.setOnClickListener(this);

        // Any exception while reading the extras or building the UI is printed and otherwise
        // ignored.
        try {
            providerSlotModel = (ProviderSlotModel) getIntent().getSerializableExtra("ProviderSlotModel");
            // The same key is written back in the result Intents, so callers must use it exactly
            // as spelled here.
            position = getIntent().getIntExtra("postion_id", -1);
            // The PaymentModel is read before updateUi, so an exception there does not leave
            // oldReschedulingSlotModel null and rescheduling mode off.
            oldReschedulingSlotModel = (PaymentModel) getIntent().getSerializableExtra("PaymentModel");
            updateUi();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void updateUi() {
        // Without a provider model, neither the labels nor the grid are populated.
        if (providerSlotModel != null) {

            if (providerSlotModel.getHead_inventory_name() != null) {
                // For example, a head name of "Court" gives the label "Select Court:".
                tv_attribute.setText(String.format("Select %s:", providerSlotModel.getHead_inventory_name()));
            } else {
                tv_attribute.setText(getString(R.string.select_court));
            }

            // Joins the formatted slot date and the slot time with " | ".
            slot_selection_txt.setText(String.format("%s | %s", Utilities.getDesireFormatFromDate("EEE ,dd MMM", providerSlotModel.getSlot_date()), Utilities.getSlotTimeInAmPm(providerSlotModel.getSlot_name())));
            for (SlotInventoryModel model : providerSlotModel.getInventoryList()) {
                inventoryList.add(model);
            }

            // The adapter is built only after the list is filled. The Done label counts any
            // selections already present in the incoming model.
            updateSelectionSlotAdapter();
            updateViewSelectionText();
        }
    }

    @Override
    public void onClick(View v) {
        // The delete button and a tap on rl_trans_bg both clear all selections and close with
        // RESULT_CANCELED.
        if (v.getId() == tv_btn_delete_selection.getId()) {
            removeAllSelection();
        } else if (v.getId() == close_img.getId()) {
            onBackPressed();
        } else if (v.getId() == rl_trans_bg.getId()) {
            removeAllSelection();
        } else if (v.getId() == tv_btn_proceed.getId()) {
            // Done with no selection behaves like clearing: the caller gets RESULT_CANCELED rather
            // than RESULT_OK.
            if (getInventorySelectionCount() > 0) {
                // inventoryList is stored back here because, in rescheduling mode, OnCourtSelected
                // may have replaced it with a new list.
                providerSlotModel.setInventoryList(inventoryList);
                Intent intent = new Intent();
                intent.putExtra("postion_id", position);
                intent.putExtra("ProviderSlotModel", providerSlotModel);
                setResult(RESULT_OK, intent);
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            } else {
                removeAllSelection();
            }

        }

    }

    /**
     * Clears the flag on every model in the provider's list and stores the rebuilt list back. It
     * then returns the model and position with RESULT_CANCELED and finishes.
     */
    private void removeAllSelection() {
        ArrayList<SlotInventoryModel> slotInventoryModels = new ArrayList<>();
        for (SlotInventoryModel slotInventoryModel : providerSlotModel.getInventoryList()) {
            slotInventoryModel.setSelected(false);
            slotInventoryModels.add(slotInventoryModel);
        }
        providerSlotModel.setInventoryList(slotInventoryModels);
        Intent intent = new Intent();
        intent.putExtra("postion_id", position);
        intent.putExtra("ProviderSlotModel", providerSlotModel);
        setResult(RESULT_CANCELED, intent);
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity. No Intent data is
        // attached.
        setResult(RESULT_FIRST_USER);
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void OnCourtSelected(int postion, SlotInventoryModel inventoryModel) {

        // When rescheduling, a tap on an available court deselects every court first, so the
        // toggle below leaves at most one court selected.
        if (oldReschedulingSlotModel != null && inventoryModel.getStatus().equalsIgnoreCase("1")) {
            ArrayList<SlotInventoryModel> slotInventoryModels = new ArrayList<>();
            for (SlotInventoryModel model : providerSlotModel.getInventoryList()) {
                model.setSelected(false);
                slotInventoryModels.add(model);
            }
            inventoryList = slotInventoryModels;
        }

        // Only courts with status "1" react to a tap. A null flag counts as unselected, so the
        // first tap selects the court.
        if (inventoryModel.getStatus().equalsIgnoreCase("1")) {
            if (inventoryModel.getSelected() != null) {
                if (inventoryModel.getSelected())
                    inventoryModel.setSelected(false);
                else
                    inventoryModel.setSelected(true);
            } else
                inventoryModel.setSelected(true);

            // The position comes from the adapter bound to this same list, so it indexes the
            // tapped court. Rebuilding the adapter then redraws every cell, which matters after
            // the rescheduling reset has changed other cells.
            inventoryList.set(postion, inventoryModel);
            updateSelectionSlotAdapter();
            updateViewSelectionText();
        }


    }

    private void updateSelectionSlotAdapter() {
        // A new adapter is created on each call instead of notifying the old one, and it shares
        // inventoryList directly.
        selectedSlotDataAdapter = new SelectedSlotDataAdapter(mContext, inventoryList, this);
        recyclerViewSelectedSlots.setAdapter(selectedSlotDataAdapter);
        selectedSlotDataAdapter.notifyDataSetChanged();
    }

    private void updateViewSelectionText() {
        int count = getInventorySelectionCount();
        if (count > 0) {
            // For example, two selected courts give "Done (2)". Both branches use the same red
            // background.
            tv_btn_proceed.setText(String.format("Done (%s)", String.valueOf(count)));
            tv_btn_proceed.setBackgroundResource(R.drawable.button_bg_red);
        } else {
            tv_btn_proceed.setText(String.format("Done"));
            tv_btn_proceed.setBackgroundResource(R.drawable.button_bg_red);
        }
    }

    private int getInventorySelectionCount() {
        int selectionCount = 0;
        for (SlotInventoryModel model : inventoryList) {
            // Boolean.TRUE.equals counts only true flags and treats null as unselected without
            // unboxing.
            if (Boolean.TRUE.equals(model.getSelected()))
                selectionCount = selectionCount + 1;
        }
        return selectionCount;
    }
}
