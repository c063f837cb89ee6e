/*
 * Shows one service's time slots as chips in a RecyclerView, bound from the slot list of the
 * service model given at construction. A named slot is outlined green when its available count is
 * above zero and gray otherwise, and filled green when it is in the selection list. Only available
 * slots react to taps, which hand the service and slot to the landing callback and log an
 * analytics event. Selection is kept twice, as positions and as slot models, and toggleSelection
 * and clearSelections update both before redrawing every row.
 */
package com.ss.sportido.activity.servicesFeed.serviceSlot;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.activity.servicesFeed.callBacks.CallProviderLanding;
import com.ss.sportido.activity.servicesFeed.packageSlots.SlotViewHolder;
import com.ss.sportido.models.PackageModel;
import com.ss.sportido.models.ProviderModel;
import com.ss.sportido.models.ServicesModel;
import com.ss.sportido.models.SlotModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ServiceSlotAdapter extends RecyclerView.Adapter<SlotViewHolder> {
    private Context mContext;
    /**
     * Selected adapter positions. Only toggleSelection adds or deletes keys and clearSelections
     * empties it, so its size is the selected count.
     */
    private SparseBooleanArray selectedItems;
    private ArrayList<SlotModel> slotList;
    private String selectedDate;
    private CallProviderLanding callProviderLanding;
    /**
     * Selected slots as models, kept in step with selectedItems. onBindViewHolder checks
     * membership by slot name through isExist to choose the filled style.
     */
    private ArrayList<SlotModel> selectedSlotList = new ArrayList<>();
    private ServicesModel servicesModel;

    /**
     * The whole service model is kept because click handling later reads its provider, service,
     * price and package fields, not just its slots.
     */
    ServiceSlotAdapter(Context mContext, ServicesModel origServicesModel, String selectedDate, CallProviderLanding callProviderLanding) {
        this.mContext = mContext;
        selectedItems = new SparseBooleanArray();
        servicesModel = origServicesModel;
        this.slotList = servicesModel.getSlots();
        this.selectedDate = selectedDate;
        this.callProviderLanding = callProviderLanding;
    }

    @Override
    public SlotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.slot_view_item, parent, false);
        return new SlotViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SlotViewHolder holder, int position) {
        // A slot with a null name goes to the else branch, which shows the category view instead
        // of a time chip.
        final SlotModel slotModel = slotList.get(position);
        if (slotModel.getSlot_name() != null) {
            holder.categoryTxt.setVisibility(View.GONE);
            holder.slotNameTxt.setVisibility(View.VISIBLE);
            holder.slotNameTxt.setText(Utilities.getSlotTimeInAmPm(slotModel.getSlot_name()));
            // available is a numeric string: "3" parses to 3.0 > 0 and gets the green outline,
            // while "0" falls to the gray style; a null or non-numeric value throws from
            // parseDouble.
            if (Double.parseDouble(slotModel.getAvailable()) > 0) {
                holder.slotNameTxt.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.button_bg_green_stroke));
                holder.slotNameTxt.setTextColor(ContextCompat.getColor(mContext, R.color.green));
            } else {
                holder.slotNameTxt.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.button_bg_gray_stroke_light));
                holder.slotNameTxt.setTextColor(ContextCompat.getColor(mContext, R.color.app_text_color_light_3));
            }
            // Runs after the availability styling, so a selected slot's filled green background
            // and white text override the outline chosen above.
            if (isExist(slotModel)) {
                holder.slotNameTxt.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.button_bg_green));
                holder.slotNameTxt.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            }


            // The listener is set or cleared on every bind because RecyclerView reuses holders.
            // Without the null branch, a recycled chip for a full slot would keep an earlier
            // slot's click handler.
            if (Double.parseDouble(slotModel.getAvailable()) > 0) {

                holder.slotNameTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Builds a provider model from the service fields, the selected date and
                        // the tapped slot; its values also fill the analytics payload below.
                        ProviderModel providerModel = new ProviderModel();
                        providerModel.setProvider_id(servicesModel.getProvider_id());
                        providerModel.setProvider_service_id(servicesModel.getService_id());
                        providerModel.setProvider_name(servicesModel.getProvider_name());
                        providerModel.setProvider_pre_selected_date(selectedDate);
                        providerModel.setProvider_pre_selected_slot(slotModel);
                        providerModel.setProvider_isPartner(servicesModel.getPartner_type());
                        providerModel.setProvider_image(servicesModel.getService_image());
                        providerModel.setProvider_minCost(servicesModel.getService_price());
                        final PackageModel packageModel = new PackageModel();
                        packageModel.setPkg_provider_model(providerModel);
                        packageModel.setPkg_id(getPackageId(servicesModel.getPackage_id()));

                        // Navigation goes through the callback with the service and the tapped
                        // slot, and the event is logged only after this call returns.
                        callProviderLanding.openInventoryListing(servicesModel, slotModel);
                        // Double-brace initialization: the anonymous HashMap subclass fills the
                        // event parameters in its instance initializer, reading selectedDate and
                        // the provider and slot values captured by this listener.
                        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "V3_Selected_servicelisting_slot", new HashMap<String, Object>() {
                            {
                                put("service_id", providerModel.getProvider_service_id());
                                put("provider_name", providerModel.getProvider_name());
                                put("subtype", providerModel.getProvider_subtype());
                                put("provider_id", providerModel.getProvider_id());
                                put("date", selectedDate);
                                put("slot_name", slotModel.getSlot_name());
                                put("is_partner", providerModel.getProvider_isPartner());
                            }
                        });
                    }
                });
            } else
                holder.slotNameTxt.setOnClickListener(null);

        } else {
            // Reached only when the slot name is null, so this position shows the category view
            // and hides the time chip.
            holder.categoryTxt.setText(slotModel.getSlot_name());
            holder.categoryTxt.setVisibility(View.VISIBLE);
            holder.slotNameTxt.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the first package id from a JSON array string, or null if none.
     */
    private String getPackageId(String origPkgIds) {
        try {
            if (origPkgIds != null) {
                // For input such as ["12","15"] this returns "12". An empty array gives null, and
                // text that is not a JSON array is caught below, printed and turned into null.
                JSONArray array = new JSONArray(origPkgIds);
                if (array.length() > 0)
                    return array.getString(0);
                else
                    return null;
            } else
                return null;
        } catch (JSONException je) {
            je.printStackTrace();
            return null;
        }
    }


    /**
     * A linear scan of selectedSlotList that compares names ignoring case, so two slots with the
     * same name count as one selection. It calls getSlot_name on each stored slot, so stored slots
     * need non-null names.
     */
    private boolean isExist(SlotModel slotModel) {
        boolean isExist = false;
        for (SlotModel slotModelLocal : selectedSlotList) {
            if (slotModelLocal.getSlot_name().equalsIgnoreCase(slotModel.getSlot_name())) {
                isExist = true;
                break;
            }
        }
        return isExist;
    }

    @Override
    public int getItemCount() {
        return slotList.size();
    }

    /**
     * Toggle the selection status of the item at a given position
     *
     * @param position Position of the item to toggle the selection status for
     */
    public void toggleSelection(int position) {
        try {
            // Chooses add or remove by slot name, then changes positions and models together so
            // the count matches the painted chips. An out-of-range position throws before either
            // store changes and is only printed.
            if (isExist(slotList.get(position))) {
                selectedItems.delete(position);
                selectedSlotList.remove(slotList.get(position));
                // notifyDataSetChanged rebinds every row, so onBindViewHolder repaints the filled
                // style for whatever is now selected.
                notifyDataSetChanged();
            } else {
                selectedSlotList.add(slotList.get(position));
                selectedItems.put(position, true);
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clear the selection status for all items
     */
    public void clearSelections() {
        // Empties both selection stores together so the count and the painted state stay in
        // agreement, then redraws all rows.
        selectedItems.clear();
        selectedSlotList.clear();
        notifyDataSetChanged();
    }

    /**
     * Count the selected items
     *
     * @return Selected items count
     */
    public int getSelectedItemCount() {
        // Counts selected positions, not models; the two match because the shown methods always
        // change both stores together.
        return selectedItems.size();
    }

    public List<Integer> getSelectedItems() {
        List<Integer> items =
                new ArrayList<Integer>(selectedItems.size());
        // SparseBooleanArray keeps its keys sorted, so positions come back in ascending order:
        // toggling 5 and then 2 returns [2, 5].
        for (int i = 0; i < selectedItems.size(); ++i) {
            items.add(selectedItems.keyAt(i));
        }
        return items;
    }
}
