/*
 * Fills a ListView with service packages, reusing row views through a holder stored in each view's
 * tag. A row shows the package name, the full price struck through, the discount percent, the
 * reduced price from getDiscountPrice, an optional cashback line and an action label chosen by
 * payment option. Model values are strings, and "0" or the literal text "null" hide the matching
 * part. Tapping the description link opens a dialog with the description text. If any exception
 * occurs during binding, it is printed, several row fields are blanked, and the row is still
 * returned.
 */
package com.ss.sportido.adapters;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ss.sportido.R;
import com.ss.sportido.models.PackageModel;

import java.util.ArrayList;
import java.util.List;

public class ServicePackageAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * The initial empty list is replaced in the constructor, so the adapter reads the caller's
     * list directly.
     */
    List<PackageModel> FilterList = new ArrayList<>();
    Context context;

    public ServicePackageAdapter(Context context, List<PackageModel> FilterList) {
        this.FilterList = FilterList;
        this.context = context;
        mInflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return FilterList.size();
    }

    @Override
    public Object getItem(int position) {
        return FilterList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            // Inflating with a null parent means the layout params of the row root are not applied
            // from a parent.
            view = mInflater.inflate(R.layout.service_package_listview, null);
            holder = new ViewHolder();

            holder.packageName = (TextView) view.findViewById(R.id.tv_wallet_usage_type);
            holder.pkgBookRequest = (TextView) view.findViewById(R.id.serviceRate_tv);
            holder.pkgOffer = (TextView) view.findViewById(R.id.offer_tv);
            holder.pkgCost = (TextView) view.findViewById(R.id.price_tv);
            holder.pkgDiscount = (TextView) view.findViewById(R.id.discount_price_tv);
            holder.pkgPersonCount = (TextView) view.findViewById(R.id.person_allowed_tv);
            holder.paytmCashback_tv = (TextView) view.findViewById(R.id.paytm_cashback_tv);
            holder.offer_ll = (LinearLayout) view.findViewById(R.id.off_ly);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        try {

            final PackageModel selected_filter = FilterList.get(position);


            holder.packageName.setText(selected_filter.getPkg_name());
            // The full price is prefixed with the currency string resource and then struck through
            // below.
            holder.pkgCost.setText(context.getResources().getString(R.string.Rs) + selected_filter.getPkg_price());
            holder.pkgOffer.setText(selected_filter.getPkg_discount() + "% off");
            holder.pkgDiscount.setText(context.getResources().getString(R.string.Rs) + getDiscountPrice(selected_filter.getPkg_price(), selected_filter.getPkg_discount()));
            // OR-ing adds strike-through and underline without clearing other paint flags, and
            // binding a recycled row again leaves the same flags.
            holder.pkgCost.setPaintFlags(holder.pkgCost.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.pkgPersonCount.setPaintFlags(holder.pkgPersonCount.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            // With a discount of "0" the struck price and offer badge are hidden, and the computed
            // price equals the full price with any fraction dropped, for example "500" gives
            // "500".
            if (selected_filter.getPkg_discount().equalsIgnoreCase("0")) {
                holder.pkgCost.setVisibility(View.GONE);
                holder.offer_ll.setVisibility(View.GONE);
            } else {
                holder.pkgCost.setVisibility(View.VISIBLE);
                holder.offer_ll.setVisibility(View.VISIBLE);
            }

            // Cashback arrives as text that may literally be "null". A value of "5" shows
            // "Additional 5% cashback".
            if (selected_filter.getPkg_paytm_cashback().equalsIgnoreCase("0") || selected_filter.getPkg_paytm_cashback().equalsIgnoreCase("null")) {
                holder.paytmCashback_tv.setVisibility(View.GONE);
            } else {
                holder.paytmCashback_tv.setVisibility(View.VISIBLE);
                holder.paytmCashback_tv.setText("Additional " + selected_filter.getPkg_paytm_cashback() + "% cashback");
            }

            // Payment option "1" gets the booking label; every other value gets the submit-request
            // label.
            if (selected_filter.getPkg_payment_option().equalsIgnoreCase("1")) {
                holder.pkgBookRequest.setText(context.getResources().getString(R.string.spp_pkg_book));
            } else {
                holder.pkgBookRequest.setText(context.getResources().getString(R.string.spp_pkg_submit_request));
            }

            if (selected_filter.getPkg_description().equalsIgnoreCase("null")) {
                holder.pkgPersonCount.setVisibility(View.GONE);
            } else {
                holder.pkgPersonCount.setVisibility(View.VISIBLE);
            }

            // The description is checked again at tap time, so a "null" description shows a short
            // toast instead of the dialog.
            holder.pkgPersonCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selected_filter.getPkg_description().equalsIgnoreCase("null")) {
                        Toast.makeText(context, "No package description available", Toast.LENGTH_SHORT).show();
                    } else {
                        DeleteDialog(selected_filter.getPkg_description());
                    }
                }
            });

        } catch (Exception e) {
            // The discount price, cashback line, action text and description link, including its
            // listener, are reset so a recycled row does not keep those values from an earlier
            // package.
            e.printStackTrace();
            holder.pkgDiscount.setText("");
            holder.paytmCashback_tv.setVisibility(View.GONE);
            holder.pkgBookRequest.setText("");
            holder.pkgPersonCount.setVisibility(View.GONE);
            holder.pkgPersonCount.setOnClickListener(null);
        }

        return view;
    }

    /**
     * Subtracts the percentage from the price and truncates to an integer: "999" at "15" gives 999
     * - 149.85 = 849.15, returned as "849". Non-numeric text throws NumberFormatException, which
     * getView's catch handles.
     */
    private String getDiscountPrice(String price, String offerPrice) {
        Double price_kg = Double.parseDouble(price);
        Double price_pkg = Double.parseDouble(offerPrice);
        Double discountedPrice = price_kg - (price_kg * price_pkg / 100);
        String totalAmount = String.valueOf(discountedPrice.intValue());
        return totalAmount;
    }

    /**
     * Uses the deletedialog layout as an information box. The sportType view holds the
     * description, the "no" view becomes an OK button that dismisses, and the "yes" view is
     * hidden. Because the dialog is cancelable, the back key also closes it.
     */
    private void DeleteDialog(final String description) {

        final Dialog dialog = new Dialog(context, R.style.DialogCancelableTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.deletedialog);
        dialog.setCancelable(true);

        TextView cancel_tv = (TextView) dialog.findViewById(R.id.sportType);
        TextView proceed_tv = (TextView) dialog.findViewById(R.id.no);
        TextView yes = (TextView) dialog.findViewById(R.id.yes);

        yes.setVisibility(View.GONE);
        proceed_tv.setText("OK");

        cancel_tv.setText(description);

        proceed_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Row view lookups, done once per inflated view and kept as that view's tag.
     */
    static class ViewHolder {
        TextView packageName, pkgBookRequest, pkgOffer, pkgCost, pkgDiscount, pkgPersonCount, paytmCashback_tv;
        LinearLayout offer_ll;
    }
}
