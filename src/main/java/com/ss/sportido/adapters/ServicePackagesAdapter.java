/*
 * Fills a ListView with a provider's packages, reusing rows through a holder kept in each view's
 * tag. A package with no id becomes a bulk-booking row whose tap hands the provider id to
 * StartPhoneCall. Any other package shows name, price, description and optional discount, cashback
 * and pass details. Price text starts at the full price, and updateDiscountText may replace it
 * with a reduced one while the base price stays visible for comparison. "Read more" opens
 * AlertMessageActivity with the row's title and text. "Book now" hands the package to
 * CallSelectedPackage and then logs an analytics event.
 */
package com.ss.sportido.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ss.sportido.R;
import com.ss.sportido.activity.dialogActivity.AlertMessageActivity;
import com.ss.sportido.activity.servicesFeed.callBacks.CallSelectedPackage;
import com.ss.sportido.activity.servicesFeed.callBacks.StartPhoneCall;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.PackageModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.Utilities;

import java.util.HashMap;
import java.util.List;

public class ServicePackagesAdapter extends BaseAdapter {
    Context mContext;
    List<PackageModel> FilterList;
    StartPhoneCall phoneCall;
    /**
     * Receives the package when its book button is tapped; phoneCall receives the provider id from
     * bulk-booking rows.
     */
    CallSelectedPackage callSelectedPackage;
    /**
     * Supplies the player id sent with the booking analytics event.
     */
    UserPreferences pref;

    private LayoutInflater mInflater;

    public ServicePackagesAdapter(Context context, List<PackageModel> FilterList, StartPhoneCall phoneCall, CallSelectedPackage callSelectedPackage) {
        this.FilterList = FilterList;
        this.mContext = context;
        this.phoneCall = phoneCall;
        this.callSelectedPackage = callSelectedPackage;
        mInflater = LayoutInflater.from(mContext);
        pref = new UserPreferences(mContext);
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
            view = mInflater.inflate(R.layout.provider_service_listview, null);
            holder = new ViewHolder();

            holder.cashbackTxt = (TextView) view.findViewById(R.id.cashback_txt);
            holder.discountTxt = (TextView) view.findViewById(R.id.discount_txt);
            holder.packageNameTv = (TextView) view.findViewById(R.id.package_name_tv);
            holder.priceTv = (TextView) view.findViewById(R.id.price_tv);
            holder.basePriceTv = (TextView) view.findViewById(R.id.base_price_tv);
            holder.packageDescTv = (TextView) view.findViewById(R.id.package_desc_tv);
            holder.readMoreTv = (TextView) view.findViewById(R.id.read_more_tv);
            holder.bookNow = (TextView) view.findViewById(R.id.book_now);
            holder.basePriceRl = (RelativeLayout) view.findViewById(R.id.base_price_rl);
            holder.bulkBookingRl = (RelativeLayout) view.findViewById(R.id.bulk_booking_rl);
            holder.pkgDetailsRl = (LinearLayout) view.findViewById(R.id.pkg_details_ll);
            holder.ll_pass_available = (LinearLayout) view.findViewById(R.id.ll_pass_available);
            holder.tv_pass_name = (TextView) view.findViewById(R.id.tv_pass_name);
            // The layout's own button text is saved in the button's tag once, at inflate time, so
            // non-pass rows can restore it after a pass row has changed it to "View".
            holder.bookNow.setTag(holder.bookNow.getText());

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Exceptions during binding are printed, and the row is returned as bound up to that
        // point with its tap actions cleared.
        try {
            final PackageModel packageModel = FilterList.get(position);



            // A null package id marks a bulk-booking entry: the details block is hidden and
            // tapping the row starts a call to the provider.
            if (packageModel.getPkg_id() == null) {
                holder.pkgDetailsRl.setVisibility(View.GONE);
                holder.bulkBookingRl.setVisibility(View.VISIBLE);

                holder.bulkBookingRl.setOnClickListener(view1 -> {
                    phoneCall.startCall(packageModel.getPkg_provider_id());
                });
            } else {
                holder.pkgDetailsRl.setVisibility(View.VISIBLE);
                holder.bulkBookingRl.setVisibility(View.GONE);
                holder.packageNameTv.setText(packageModel.getPkg_name());
                // Both price views begin at the full price with comma grouping, and the discount
                // step may then overwrite only priceTv.
                holder.priceTv.setText(String.format("%s%s", mContext.getResources().getString(R.string.Rs), Utilities.commaSeparatedPrice(packageModel.getPkg_price())));
                holder.basePriceTv.setText(String.format("%s%s", mContext.getResources().getString(R.string.Rs), Utilities.commaSeparatedPrice(packageModel.getPkg_price())));
                holder.packageDescTv.setText(packageModel.getPkg_description());

                // A tag of "discount", or no discount object, runs the computed discount. Any
                // other tag is shown verbatim, the base price is hidden, and priceTv keeps the
                // full price.
                if (packageModel.getPkg_app_discount() != null) {
                    if (packageModel.getPkg_app_discount().getDiscountTag().equalsIgnoreCase("discount")) {
                        updateDiscountText(packageModel, holder);
                    } else {
                        holder.discountTxt.setText(String.format("%s", packageModel.getPkg_app_discount().getDiscountTag()));
                        holder.discountTxt.setVisibility(View.VISIBLE);
                        holder.basePriceRl.setVisibility(View.GONE);
                    }
                } else {
                    updateDiscountText(packageModel, holder);
                }


                // Cashback follows the same rule, and a missing tag is also treated as a computed
                // cashback.
                if (packageModel.getPkg_cashback() != null && packageModel.getPkg_cashback().getTag() != null) {

                    if (packageModel.getPkg_cashback().getTag().equalsIgnoreCase("cashback")) {
                        updateCashBackText(packageModel, holder);
                    } else {
                        holder.cashbackTxt.setText(String.format("%s", packageModel.getPkg_cashback().getTag()));
                        holder.cashbackTxt.setVisibility(View.VISIBLE);
                    }
                } else {
                    updateCashBackText(packageModel, holder);
                }

                // Pass packages reuse the row: name and description are replaced by the pass ones
                // and the button reads "View". Pass type "1" is labelled "Value Pass"; any other
                // type is labelled "Sportido Pass".
                if (packageModel.getPkg_pass_id() != null) {
                    holder.ll_pass_available.setVisibility(View.VISIBLE);
                    holder.packageNameTv.setText(packageModel.getPkg_pass_name());
                    holder.packageDescTv.setText(packageModel.getPkg_pass_description());
                    holder.bookNow.setText("View");

                    if (packageModel.getPkg_pass_type().equalsIgnoreCase("1")) {
                        holder.tv_pass_name.setText(String.format("%s", "Value Pass"));
                    } else {
                        holder.tv_pass_name.setText(String.format("%s", "Sportido Pass"));
                    }
                } else {
                    holder.ll_pass_available.setVisibility(View.GONE);
                    // Restores the original button text from the tag set at inflate time.
                    holder.bookNow.setText((CharSequence) holder.bookNow.getTag());
                }

                // Visibility depends on the package description even when a pass description is
                // shown instead.
                if (!packageModel.getPkg_description().isEmpty()) {
                    holder.readMoreTv.setVisibility(View.VISIBLE);
                } else {
                    holder.readMoreTv.setVisibility(View.GONE);
                }

                // The title and message come from the pass fields when a pass id is present,
                // otherwise from the package fields, matching what the row displays.
                holder.readMoreTv.setOnClickListener(view1 -> {
                    Intent message = new Intent(mContext, AlertMessageActivity.class);
                    message.putExtra("Type", "Success");

                    if (packageModel.getPkg_pass_id() != null) {
                        message.putExtra("Message_title", packageModel.getPkg_pass_name());
                        message.putExtra("Message", packageModel.getPkg_pass_description());
                    } else {
                        message.putExtra("Message_title", packageModel.getPkg_name());
                        message.putExtra("Message", packageModel.getPkg_description());
                    }

                    mContext.startActivity(message);
                });


                // The callback runs first, then the event is logged. The map is built on each tap
                // from the current user id and the provider model attached to the package.
                holder.bookNow.setOnClickListener(view1 -> {
                    callSelectedPackage.openSelectedPackage(packageModel);
                    AddAnalytics.addFireBaseAppsFlyerEvent(mContext,"Selected_package_book",new HashMap<String,Object>(){{
                        put("player_id",pref.getUserId());
                        put("service_id",packageModel.getPkg_provider_model().getProvider_service_id());
                        put("provider_name",packageModel.getPkg_provider_model().getProvider_name());
                        put("service_name",packageModel.getPkg_provider_model().getProvider_service_name());
                        put("subtype",packageModel.getPkg_provider_model().getProvider_subtype());
                        put("package_id",packageModel.getPkg_id());
                        put("package_name",packageModel.getPkg_name());
                        put("provider_id",packageModel.getPkg_provider_model().getProvider_id());
                    }});
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
            holder.bookNow.setOnClickListener(null);
            holder.readMoreTv.setOnClickListener(null);
            holder.bulkBookingRl.setOnClickListener(null);
        }
        return view;
    }

    /**
     * Hides the cashback line when there is no cashback object or its maxValue is "0". Type "0" is
     * a flat amount shown from maxValue, for example "150" gives "150 Cashback" after the currency
     * string. Type "1" is a percentage taken from the value, where "%%" prints a literal percent
     * sign, as in "10% Cashback". Price and maxValue are parsed first, so non-numeric text throws
     * here and is handled in getView.
     */
    private void updateCashBackText(PackageModel packageModel, ViewHolder holder) {

        if (packageModel.getPkg_cashback() != null) {
            if (!packageModel.getPkg_cashback().getMaxValue().equalsIgnoreCase("0")) {
                holder.cashbackTxt.setVisibility(View.VISIBLE);

                Double packagePrice = Double.parseDouble(packageModel.getPkg_price());
                Double maxValue = Double.parseDouble(packageModel.getPkg_cashback().getMaxValue());


                if (packageModel.getPkg_cashback().getType().equalsIgnoreCase("0")) {

                    holder.cashbackTxt.setText(String.format("%s%s Cashback", mContext.getString(R.string.rs),
                            Utilities.commaSeparatedPrice(packageModel.getPkg_cashback().getMaxValue())));

                } else if (packageModel.getPkg_cashback().getType().equalsIgnoreCase("1")) {

                    holder.cashbackTxt.setText(String.format("%s%% Cashback", packageModel.getPkg_cashback().getValue()));
                }
            } else {
                holder.cashbackTxt.setVisibility(View.GONE);
            }

        } else {
            holder.cashbackTxt.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the app discount only when the discount object exists and its maxValue is neither
     * null nor "0". Otherwise the base price and discount label are hidden and priceTv keeps the
     * full price set in getView.
     */
    private void updateDiscountText(PackageModel packageModel, ViewHolder holder) {

        if (packageModel.getPkg_app_discount() != null) {

            if (packageModel.getPkg_app_discount().getMaxValue() != null &&
                    !packageModel.getPkg_app_discount().getMaxValue().equalsIgnoreCase("0")) {

                holder.basePriceRl.setVisibility(View.VISIBLE);
                holder.discountTxt.setVisibility(View.VISIBLE);
                holder.basePriceTv.setVisibility(View.VISIBLE);

                // Type "0" is a flat discount equal to maxValue: price "1200" with maxValue "200"
                // shows 1000. The int cast drops any fraction.
                if (packageModel.getPkg_app_discount().getType().equalsIgnoreCase("0")) {

                    holder.discountTxt.setText(String.format("%s%s Discount", mContext.getString(R.string.rs),
                            Utilities.commaSeparatedPrice(packageModel.getPkg_app_discount().getMaxValue())));

                    Double packagePrice = Double.parseDouble(packageModel.getPkg_price());
                    Double discountValue = Double.parseDouble(packageModel.getPkg_app_discount().getMaxValue());

                    int totalPrice = (int) (packagePrice - discountValue);

                    holder.priceTv.setText(String.format("%s%s", mContext.getResources().getString(R.string.Rs),
                            Utilities.commaSeparatedPrice(String.valueOf(totalPrice))));

                } else if (packageModel.getPkg_app_discount().getType().equalsIgnoreCase("1")) {

                    // Type "1" is a percentage capped at maxValue. Price 2000 at 20% gives 400,
                    // which a maxValue of 250 caps to 250, so 1750 is shown. Price 999 at 15% with
                    // cap 500 gives 849.15, shown as 849.
                    holder.discountTxt.setText(String.format("%s%% Discount", packageModel.getPkg_app_discount().getValue()));

                    Double packagePrice = Double.parseDouble(packageModel.getPkg_price());
                    Double discountValue = Double.parseDouble(packageModel.getPkg_app_discount().getValue());

                    Double discountedPrice = (packagePrice * discountValue) / 100;
                    Double maxValue = Double.parseDouble(packageModel.getPkg_app_discount().getMaxValue());

                    if (discountedPrice > maxValue) {
                        discountedPrice = maxValue;
                    }

                    int totalPrice = (int) (packagePrice - discountedPrice);
                    holder.priceTv.setText(String.format("%s%s", mContext.getResources().getString(R.string.Rs),
                            Utilities.commaSeparatedPrice(String.valueOf(totalPrice))));
                }
            } else {
                holder.basePriceRl.setVisibility(View.GONE);
                holder.discountTxt.setVisibility(View.GONE);
                holder.basePriceTv.setVisibility(View.GONE);
            }
        } else {
            holder.basePriceRl.setVisibility(View.GONE);
            holder.discountTxt.setVisibility(View.GONE);
            holder.basePriceTv.setVisibility(View.GONE);
        }
    }

    /**
     * Row view lookups, filled once per inflated view and kept as that view's tag.
     */
    static class ViewHolder {
        TextView cashbackTxt, discountTxt, packageNameTv, priceTv,
                basePriceTv, packageDescTv, readMoreTv, bookNow, tv_pass_name;
        RelativeLayout basePriceRl, bulkBookingRl;
        LinearLayout pkgDetailsRl, ll_pass_available;
    }
}
