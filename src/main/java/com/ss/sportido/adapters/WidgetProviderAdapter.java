/*
 * Shows at most three service providers as cards: name, rounded cover image, minimum cost, a
 * discount or custom tag, an instant-book badge, cashback text, and locality or distance. Discount
 * and cashback text comes from two helpers that read the model's offer objects, where type "0"
 * formats a rupee amount and "1" a percentage. Tapping a card opens FitnessQuestionsActivity for a
 * provider named "Fitness Trainer" and ProviderLandingActivity with the model otherwise. Either
 * way providerType goes along, and each tap logs two analytics events.
 */
package com.ss.sportido.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.activity.servicesFeed.FitnessQuestionsActivity;
import com.ss.sportido.activity.servicesFeed.ProviderLandingActivity;
import com.ss.sportido.adapters.ViewHolders.WidgetProviderViewHolder;
import com.ss.sportido.models.ProviderModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class WidgetProviderAdapter extends RecyclerView.Adapter<WidgetProviderViewHolder> {

    private List<ProviderModel> serviceList;
    private Context mContext;
    /**
     * Subtype passed to both target activities and the analytics events. It is also written into
     * the model before the landing screen opens.
     */
    private String providerType;

    public WidgetProviderAdapter(Context context, String providerType, ArrayList<ProviderModel> serviceList) {
        // The widget shows at most three providers
        if(serviceList.size()>3){
            // Keeps the first three entries. The list must be non-null, since size() is called
            // before any check.
            this.serviceList = serviceList.subList(0, 3);
        }else {
            this.serviceList = serviceList;
        }
        this.mContext=context;
        this.providerType=providerType;
    }

    @Override
    public WidgetProviderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.widget_provider_list_view, parent, false);
        return new WidgetProviderViewHolder(view);
    }


    @Override
    public void onBindViewHolder(WidgetProviderViewHolder holder, int position) {
        // A null entry leaves the holder unbound and without a click listener.
        if(serviceList.get(position)!=null) {
            final ProviderModel model = serviceList.get(position);
            if (model != null) {
                // Card fields are filled only when a provider id exists, but the click listener
                // below is attached either way.
                if (model.getProvider_id() != null) {
                    holder.providerName.setText(model.getProvider_name());
                    if (model.getProvider_image() != null) {
                        Picasso.get()
                                .load("http://images.example/"+model.getProvider_image())
                                .fit()
                                .transform(new RoundedCornersTransformation(30,0))
                                .placeholder(ContextCompat.getDrawable(mContext,R.drawable.cover_placeholder))
                                .into(holder.provider_image);
                    }
                    if (model.getProvider_minCost() != null) {
                        // Catches a cost that arrived as the text "null". Otherwise "1500.75"
                        // parses to 1500.75, the int cast truncates it to 1500, and the result is
                        // comma-formatted and shown with the rupee prefix and "onwards". A
                        // non-numeric cost throws NumberFormatException.
                        if (!model.getProvider_minCost().contains("null")) {
                            holder.providerCost.setText(String.format("%s%s onwards", mContext.getString(R.string.rs), Utilities.commaSeparatedPrice(String.valueOf((int) Double.parseDouble(model.getProvider_minCost())))));
                        }else {
                            holder.providerCost.setText(mContext.getString(R.string.fee_not_available));
                        }
                    }

                    // A "discount" tag (in any case) or no tag at all gets the computed discount
                    // text. Any other tag is shown verbatim in the discount badge.
                    if (model.getProvider_discount_tag() != null) {
                        if (model.getProvider_discount_tag().equalsIgnoreCase("discount")) {
                            updateDiscountText(model, holder);

                        } else {
                            holder.discount_txt.setText(String.format("%s",model.getProvider_discount_tag()));
                            holder.discount_txt.setVisibility(View.VISIBLE);
                            holder.discount_rl.setVisibility(View.VISIBLE);
                        }
                    } else {
                        updateDiscountText(model, holder);
                    }
                    if (model.getProvider_booking_type().equalsIgnoreCase("1")) {
                        holder.instant_book_rl.setVisibility(View.VISIBLE);
                    } else {
                        holder.instant_book_rl.setVisibility(View.GONE);
                    }
                    // A missing cashback object or tag falls back to updateCashBackText, the same
                    // as a "cashback" tag.
                    if (model.getProvider_cashBack() != null && model.getProvider_cashBack().getTag() != null) {
                        if (model.getProvider_cashBack().getTag().equalsIgnoreCase("cashback")) {
                            updateCashBackText(model, holder);

                        } else {
                            holder.cashback_txt.setText(String.format("%s",model.getProvider_cashBack().getTag()));
                            holder.cashback_txt.setVisibility(View.GONE);
                        }
                    } else {
                        updateCashBackText(model, holder);
                    }

                    // Locality takes precedence over distance. If both are null, the text view is
                    // left as it was.
                    if (model.getProvider_locality() != null){
                        holder.providerDistance.setText(model.getProvider_locality());
                    }else {
                        if (model.getProvider_distance() != null) {
                            holder.providerDistance.setText(Utilities.getProperDistance(model.getProvider_distance()));
                        }
                    }

                }
                // The listener captures the final model, so each card opens its own provider.
                holder.card_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (model.getProvider_name().equalsIgnoreCase("Fitness Trainer")) {
                            Intent intent = new Intent(mContext, FitnessQuestionsActivity.class);
                            intent.putExtra("Subtype",providerType);
                            mContext.startActivity(intent);
                        } else {
                            // Sets the subtype on the shared model before it is placed in the
                            // intent, so the landing screen receives it.
                            model.setProvider_subtype(providerType);
                            Intent intent = new Intent(mContext, ProviderLandingActivity.class);
                            intent.putExtra("Provider_model", model);
                            mContext.startActivity(intent);
                        }
                        // Two events fire per tap; only the first carries the service id.
                        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_servicewidget_service",
                                new HashMap<String, Object>() {
                                    {
                                        put("Subtype", providerType);
                                        put("provider_Id", model.getProvider_id());
                                        put("service_Id", model.getProvider_service_id());

                                    }
                                });

                        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_servicewidget_provider",
                                new HashMap<String, Object>() {
                                    {
                                        put("Subtype", providerType);
                                        put("provider_Id", model.getProvider_id());

                                    }
                                });
                    }
                });

            }

        }
    }

    /**
     * A max value of "0" or an unknown type sets no text. Type "0" writes the max value as a rupee
     * amount, and type "1" writes the value as a percentage, so type "1" with value "5" gives "5%
     * Cashback".
     */
    private void updateCashBackText(ProviderModel model, WidgetProviderViewHolder holder) {
        if(model.getProvider_cashBack()!=null) {
            holder.cashback_txt.setVisibility(View.GONE);
            if (model.getProvider_cashBack().getMaxValue().equalsIgnoreCase("0")) {
                holder.cashback_txt.setVisibility(View.GONE);
            } else if (model.getProvider_cashBack().getType().equalsIgnoreCase("0")) {
                holder.cashback_txt.setText(String.format("%s%s Cashback", mContext.getString(R.string.rs), model.getProvider_cashBack().getMaxValue()));
            } else if (model.getProvider_cashBack().getType().equalsIgnoreCase("1")) {
                holder.cashback_txt.setText(String.format("%s%% Cashback", model.getProvider_cashBack().getValue()));
            } else {
                holder.cashback_txt.setVisibility(View.GONE);
            }
        }else {
            holder.cashback_txt.setVisibility(View.GONE);
        }
    }

    private void updateDiscountText(ProviderModel model, WidgetProviderViewHolder holder) {
        if(model.getProvider_app_discount()!=null){
            // A null max value or "0" hides both discount views, whatever the type.
            if(model.getProvider_app_discount().getMaxValue()==null
                    || (model.getProvider_app_discount().getMaxValue()!=null && model.getProvider_app_discount().getMaxValue().equalsIgnoreCase("0"))){
                holder.discount_txt.setVisibility(View.GONE);
                holder.discount_rl.setVisibility(View.GONE);
            }else {
                // Both views are made visible before the type is checked, so a type other than "0"
                // or "1" leaves the previous text showing.
                holder.discount_txt.setVisibility(View.VISIBLE);
                holder.discount_rl.setVisibility(View.VISIBLE);

                if (model.getProvider_app_discount().getType().equalsIgnoreCase("0")) {
                    holder.discount_txt.setText(String.format("%s%s Off", mContext.getString(R.string.rs), model.getProvider_app_discount().getMaxValue()));
                } else if (model.getProvider_app_discount().getType().equalsIgnoreCase("1")) {
                    // The doubled percent sign is String.format's escape; value "10" produces "10%
                    // Off".
                    holder.discount_txt.setText(String.format("%s%% Off", model.getProvider_app_discount().getValue()));
                }
            }
        }
        else {
            holder.discount_txt.setVisibility(View.GONE);
            holder.discount_rl.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return (null != serviceList ? serviceList.size() : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so a holder is only reused for the same position.
        return position;
    }

}
