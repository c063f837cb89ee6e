/*
 * Draws one inventory cell of the slot table and sets its width. setCellModel picks one of three
 * looks in priority order: selected (check icon), status "1" (price text) and otherwise a blocked
 * icon. It then sets the container width from the screen width and the inventory count. The price
 * text comes from updatePriceText, which prefers the new price over the base price.
 */
package com.ss.sportido.activity.servicesFeed.slotSelection.tableview.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.ss.sportido.R;
import com.ss.sportido.activity.servicesFeed.slotData.SlotInventoryModel;
import com.ss.sportido.models.PaymentModel;
import com.ss.sportido.utilities.Utilities;

public class CellViewHolder extends AbstractViewHolder {

    public final TextView txt_inventory_price;
    public final RelativeLayout rl_inventory;
    public final LinearLayout cell_container;
    public final ImageView img_inventory_status;
    private PaymentModel oldpaymentModel;


    private Context mContext;
    public CellViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        txt_inventory_price = itemView.findViewById(R.id.txt_inventory_price);
        rl_inventory = itemView.findViewById(R.id.rl_inventory);
        cell_container = itemView.findViewById(R.id.cell_container);
        img_inventory_status = itemView.findViewById(R.id.img_inventory_status);
    }

    public void setCellModel(SlotInventoryModel cellModel, int columnPosition) {

        // Selection is checked first, so a selected cell shows the check icon whatever its status.
        if(cellModel.getSelected()){
            rl_inventory.setBackground(ContextCompat.getDrawable(mContext,R.drawable.button_bg_green_stroke));
            // Each branch sets the visibility of both views because holders are reused. Without
            // this, a recycled holder would keep the previous cell's views.
            txt_inventory_price.setVisibility(View.GONE);
            img_inventory_status.setVisibility(View.VISIBLE);
            img_inventory_status.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.ic_check_circle_black));
            img_inventory_status.setColorFilter(ContextCompat.getColor(mContext,R.color.light_green));
        } else if(cellModel.getStatus().equalsIgnoreCase("1")){
            rl_inventory.setBackground(ContextCompat.getDrawable(mContext,R.drawable.button_bg_green));
            txt_inventory_price.setVisibility(View.VISIBLE);
            img_inventory_status.setVisibility(View.GONE);
            txt_inventory_price.setTextColor(ContextCompat.getColor(mContext,R.color.white));
            updatePriceText(cellModel,txt_inventory_price);
        } else {
            rl_inventory.setBackground(ContextCompat.getDrawable(mContext,R.drawable.slot_bg_full));
            txt_inventory_price.setVisibility(View.GONE);
            img_inventory_status.setVisibility(View.VISIBLE);
            img_inventory_status.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.ic_blocked_img));
            // Removes the green tint that the selected branch may have left on this reused image
            // view.
            img_inventory_status.clearColorFilter();

        }
        // One fifth of the screen width is the unit, and the cells of one row together fill four
        // units. On a 1080 px screen the unit is 216: one inventory or a per-person cell gets 864,
        // two get 432 each, three get 288 each, and four or more get 216 each.
        int width = Utilities.deviceDimensions(mContext).x / 5;
        width = Math.round(width);
        ViewGroup.LayoutParams params = cell_container.getLayoutParams();

        if(cellModel.getTotal_inventory()==1 || cellModel.getChargePerPerson()){
            params.width = 4 * width;
        } else if(cellModel.getTotal_inventory()==2){
            params.width = 2 * width;
        } else if(cellModel.getTotal_inventory()==3){
            // Multiplying before dividing keeps precision in integer math. With a unit of 215 this
            // gives 860/3 = 286, whereas 4/3 first would truncate to 1 and give only 215.
            params.width = 4*width/3;
        } else {
            params.width = width;
        }
    }

    private void updatePriceText(SlotInventoryModel slotInventoryModel_p, TextView priceTextView) {
        // price_new takes precedence and goes through the decimal-rounding formatter. "N/A" is
        // shown only when both price_new and price are null.
        if (slotInventoryModel_p.getPrice_new() != null) {
            priceTextView.setVisibility(View.VISIBLE);
            priceTextView.setText(String.format("%s%s", mContext.getString(R.string.rs), Utilities.commaSeparatedPriceDecimalRound(slotInventoryModel_p.getPrice_new())));
        } else if (slotInventoryModel_p.getPrice() == null) {
            priceTextView.setVisibility(View.VISIBLE);
            priceTextView.setText(String.format("%s", "N/A"));
        } else {
            if (oldpaymentModel != null) {
                int amountToBePayed = (int) Math.round(Double.parseDouble(slotInventoryModel_p.getPrice()) - (Double.parseDouble(oldpaymentModel.getPay_BookedSlotModel().getCost_shown()) / Double.parseDouble(oldpaymentModel.getPay_BookedSlotModel().getUnit())));

                amountToBePayed = amountToBePayed <= 0 ? 0 : amountToBePayed;
                priceTextView.setVisibility(View.VISIBLE);
                priceTextView.setText(String.format("%s%s", mContext.getString(R.string.rs), Utilities.commaSeparatedPrice(String.valueOf(amountToBePayed))));
            } else {
                priceTextView.setVisibility(View.VISIBLE);
                // The base price is shown with the currency prefix from R.string.rs and comma
                // separation.
                priceTextView.setText(String.format("%s%s", mContext.getString(R.string.rs), Utilities.commaSeparatedPrice(slotInventoryModel_p.getPrice())));
            }
        }

    }

}
