/*
 * Binds each package entry to one row of a RecyclerView, showing its name, abbreviated applicable
 * days, session count and price, plus a discount when one applies. The radio button mirrors the
 * model's isSelected flag. Clicks on the row or the radio button pass the bound position and model
 * to the callback; the adapter does not change any selection itself, so the caller must update
 * isSelected and refresh the list. The price is first written at full cost, and updateDiscountText
 * may then replace it with a discounted total and show the struck-through base price and discount
 * tag.
 */
package com.ss.sportido.activity.joinFeed.packages;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.databinding.PackagesItemViewBinding;
import com.ss.sportido.utilities.Utilities;

import java.util.List;

public class GroupPackagesAdapter extends RecyclerView.Adapter<GroupPackagesAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The adapter keeps the reference it is given, so later edits to this list appear after the
     * caller notifies the adapter.
     */
    private List<PackagesModel.PackageModel> packageList;
    private PackageSelectionCallback callback;

    public GroupPackagesAdapter(Context context, List<PackagesModel.PackageModel> packageList, PackageSelectionCallback callback) {
        this.packageList = packageList;
        this.mContext = context;
        this.callback = callback;
    }

    @Override
    public GroupPackagesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PackagesItemViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.packages_item_view, parent, false);
        return new GroupPackagesAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(GroupPackagesAdapter.ViewHolder holder, int position) {
        PackagesModel.PackageModel model = packageList.get(position);
        if (model != null) {
            holder.binding.tvPackageName.setText(String.format("%s", model.packageName));
            holder.binding.tvDays.setText(String.format("Every %s", getSortDay(model.daysApplicable)));
            holder.binding.tvBasePrice.setText(String.format("%s %s", mContext.getString(R.string.rs), Utilities.getProperPriceValue(model.packageCost)));
            // The OR keeps the existing paint flags and adds strike-through. This base price is
            // visible only when updateDiscountText shows it.
            holder.binding.tvBasePrice.setPaintFlags(holder.binding.tvBasePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Full cost is written first so a price is always shown. updateDiscountText, called
            // next, overwrites it only for the flat ("0") and percentage ("1") discount types.
            holder.binding.tvPrice.setText(String.format("%s %s", mContext.getString(R.string.rs), Utilities.getProperPriceValue(model.packageCost)));
            updateDiscountText(holder, model);
            // Both branches set the state because a recycled holder keeps the previous row's
            // checked state. A null isSelected counts as unselected.
            if (model.isSelected != null && model.isSelected) {
                holder.binding.rbSelection.setChecked(true);
            } else {
                holder.binding.rbSelection.setChecked(false);
            }
            // Only a count of exactly 1 uses the singular label.
            if (model.sessionsCount == 1) {
                holder.binding.tvSessions.setText(String.format("%s Session", model.sessionsCount));
            } else {
                holder.binding.tvSessions.setText(String.format("%s Sessions", model.sessionsCount));
            }
            // The lambdas capture the position and model at bind time, and the callback decides
            // what selection means.
            holder.binding.llBase.setOnClickListener(view -> {
                callback.onPackageSelection(position, model);
            });
            holder.binding.rbSelection.setOnClickListener(view -> {
                callback.onPackageSelection(position, model);
            });
        }
    }

    /**
     * Matches lowercase day names anywhere in the string and returns three-letter abbreviations in
     * a fixed Monday-to-Sunday order, whatever the input order. For example, "friday,monday" gives
     * "Mon,Fri", and a string with no day name gives "".
     */
    private String getSortDay(String days) {
        StringBuilder daysString = new StringBuilder();
        if (days.contains("monday")) {
            daysString.append("Mon,");
        }

        if (days.contains("tuesday")) {
            daysString.append("Tue,");
        }

        if (days.contains("wednesday")) {
            daysString.append("Wed,");
        }

        if (days.contains("thursday")) {
            daysString.append("Thu,");
        }

        if (days.contains("friday")) {
            daysString.append("Fri,");
        }

        if (days.contains("saturday")) {
            daysString.append("Sat,");
        }
        if (days.contains("sunday")) {
            daysString.append("Sun,");
        }
        // Drop the trailing comma
        return daysString.length() == 0 ? "" : daysString.substring(0, daysString.length() - 1);
    }

    /**
     * A discount counts only when maxValue is present and not "0". Otherwise both discount views
     * are hidden, which a recycled row that showed them before needs.
     */
    private void updateDiscountText(GroupPackagesAdapter.ViewHolder holder, PackagesModel.PackageModel model) {
        if (model.appDiscount != null && model.appDiscount.maxValue != null && !model.appDiscount.maxValue.equalsIgnoreCase("0")) {
            holder.binding.tvBasePrice.setVisibility(View.VISIBLE);
            holder.binding.tvDiscount.setVisibility(View.VISIBLE);
            if (model.appDiscount.type.equalsIgnoreCase("0")) {
                //Flat discount on booking
                String text = String.format("%s%s", mContext.getResources().getString(R.string.rs), model.appDiscount.maxValue);
                text = Utilities.changeTextColorRed(text);
                // The discountTag template's "<discount>" placeholder is replaced by the
                // red-coloured amount, and the result is parsed as HTML.
                String discountText = model.appDiscount.discountTag.replace("<discount>", text);
                holder.binding.tvDiscount.setText(Html.fromHtml(discountText));

                // Flat discount: cost 1000 with maxValue "150" gives 850. The int cast drops any
                // fraction.
                int price = (int) (model.packageCost - Double.parseDouble(model.appDiscount.maxValue));
                holder.binding.tvPrice.setText(String.format("%s%s", mContext.getResources().getString(R.string.Rs), Utilities.commaSeparatedPrice(String.valueOf(price))));
            } else if (model.appDiscount.type.equalsIgnoreCase("1")) {
                //Percentage discount on booking
                String percent = String.format("%s%%", Utilities.getProperPriceValue(Double.parseDouble(model.appDiscount.value)));
                percent = Utilities.changeTextColorRed(percent);
                String discountText = model.appDiscount.discountTag.replace("<discount>", percent);
                holder.binding.tvDiscount.setText(Html.fromHtml(discountText));

                // Percentage capped at maxValue: cost 2000 with value "10" gives 200, which
                // maxValue "150" caps to 150, for a total of 1850.
                double discountPrice = (model.packageCost * Double.parseDouble(model.appDiscount.value)) / 100;
                if (discountPrice > Double.parseDouble(model.appDiscount.maxValue)) {
                    discountPrice = Double.parseDouble(model.appDiscount.maxValue);
                }

                int total = (int) (model.packageCost - discountPrice);
                holder.binding.tvPrice.setText(String.format("%s%s", mContext.getResources().getString(R.string.Rs), Utilities.commaSeparatedPrice(String.valueOf(total))));
            }
        } else {
            holder.binding.tvBasePrice.setVisibility(View.GONE);
            holder.binding.tvDiscount.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return packageList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private PackagesItemViewBinding binding;

        public ViewHolder(PackagesItemViewBinding binding) {
            // Hands the inflated root to RecyclerView and keeps the binding for direct view access
            // on each bind.
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
