/*
 * Binds a list of offer models into cards in a RecyclerView. An item of type "2" shows only a
 * full-size image; any other type shows the detailed layout with title, location, headline text
 * and a formatted discount or cashback label. Each bind attaches a click listener that reads the
 * model's redirection type and value and starts one of several activities, passing ids parsed from
 * the value. The list and context are kept from construction and used on every bind and click.
 */
package com.ss.sportido.activity.servicesFeed.booking.bookingOffers;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.activity.servicesFeed.ProviderLandingActivity;
import com.ss.sportido.activity.servicesFeed.booking.SubTypeModel;
import com.ss.sportido.activity.servicesFeed.packageSlots.PackagesListActivity;
import com.ss.sportido.activity.servicesFeed.pass.PassLandingActivity;
import com.ss.sportido.activity.servicesFeed.pass.PassListingActivity;
import com.ss.sportido.activity.servicesFeed.serviceSlot.ServiceSlotListActivity;
import com.ss.sportido.models.ProviderModel;

import java.util.List;

public class BookingOfferAdapter extends RecyclerView.Adapter<BookingOfferViewHolder> {

    /**
     * The caller's list itself is kept, not a copy; a null list is allowed and counts as empty in
     * getItemCount.
     */
    private List<BookingOfferModel> offerList;
    /**
     * Used to read the currency string resource and to start every redirection activity.
     */
    private Context mContext;

    public BookingOfferAdapter(Context mContext, List<BookingOfferModel> offerList) {
        this.offerList = offerList;
        this.mContext = mContext;
    }

    @Override
    public BookingOfferViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating against the parent gives the item its layout params, while attachToRoot false
        // leaves attaching to the RecyclerView itself.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.booking_offer_view_item, viewGroup, false);
        return new BookingOfferViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BookingOfferViewHolder viewHolder, final int position) {
        // A null entry is skipped entirely, so no views or click listener are set for it.
        final BookingOfferModel model = offerList.get(position);
        if (model != null) {
            // The type is compared case-insensitively; the model defaults a missing type to "1",
            // which falls to the detailed layout.
            if (model.getType().equalsIgnoreCase("2")) {
                viewHolder.rl_type1.setVisibility(View.GONE);
                viewHolder.offer_image_type2.setVisibility(View.VISIBLE);
                // The stored image path is appended to a fixed host; fit() scales the image to the
                // ImageView's measured size.
                Picasso.get().load("http://media.example/" + model.getImage_url()).fit().into(viewHolder.offer_image_type2);
            } else {
                viewHolder.offer_image_type2.setVisibility(View.GONE);
                viewHolder.rl_type1.setVisibility(View.VISIBLE);

                if (model.getImage_url() != null) {
                    Picasso.get().load("http://media.example/" + model.getImage_url()).fit().into(viewHolder.offer_image);
                }
                // Formatting with %s writes "null" as text instead of failing when the field is
                // null.
                viewHolder.tv_title.setText(String.format("%s", model.getTitle()));
                viewHolder.tv_location.setText(String.format("%s", model.getLocation()));
                // A title of 14 or more characters hides the location, e.g. a 15-character title
                // hides it and a 10-character one shows it; both branches set visibility because
                // holders are reused.
                if (model.getTitle().length() >= 14) {
                    viewHolder.tv_location.setVisibility(View.GONE);
                } else {
                    viewHolder.tv_location.setVisibility(View.VISIBLE);
                }

                viewHolder.tv_upto.setText(String.format("%s", model.getOffer_text()));

                // Only "discount" (any case) gets the larger 16 size and "Off" wording; every
                // other offer type is worded as cashback at size 10.
                if (model.getOffer_type().equalsIgnoreCase("discount")) {
                    viewHolder.tv_offer.setTextSize(16);
                    // With value "50" and type "0" this gives the rupee string followed by "50
                    // Off"; with type "1", "%%" prints a literal percent, giving "50% Off". For
                    // any other value type the label text is not set here.
                    if (model.getOffer_value_type().equalsIgnoreCase("0")) {//   Rs-0 , Percentage-1
                        viewHolder.tv_offer.setText(String.format("%s%s Off", mContext.getString(R.string.rs), model.getOffer_value()));
                    } else if (model.getOffer_value_type().equalsIgnoreCase("1")) {//   Rs-0 , Percentage-1
                        viewHolder.tv_offer.setText(String.format("%s%% Off", model.getOffer_value()));
                    }
                } else {
                    viewHolder.tv_offer.setTextSize(10);
                    if (model.getOffer_value_type().equalsIgnoreCase("0")) {//   Rs-0 , Percentage-1
                        viewHolder.tv_offer.setText(String.format("%s%s Cashback", mContext.getString(R.string.rs), model.getOffer_value()));
                    } else if (model.getOffer_value_type().equalsIgnoreCase("1")) {//   Rs-0 , Percentage-1
                        viewHolder.tv_offer.setText(String.format("%s%% Cashback", model.getOffer_value()));
                    }
                }

                if (model.getImage_url() != null) {
                    Picasso.get().load("http://media.example/" + model.getImage_url()).fit().into(viewHolder.offer_image);
                }
            }

            // The listener captures this bind's model, and setting it replaces any listener left
            // from an earlier bind of the same holder.
            viewHolder.cv_offers.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For "subtype" the whole redirection value becomes the subtype id.
                    if (model.getRedirection_type().equalsIgnoreCase("subtype")) {
                        Intent intent = new Intent(mContext, ServiceSlotListActivity.class); //Service slot listing
                        intent.putExtra("SUBTYPE_MODEL", new SubTypeModel(model.getRedirection_value(), null));
                        mContext.startActivity(intent);
                    } else if (model.getRedirection_type().equalsIgnoreCase("servicepartner") || model.getRedirection_type().equalsIgnoreCase("service_partner")) {
                        // Value is the subtype followed by '&'-separated service ids
                        String redirection_value = model.getRedirection_value();
                        // For "12&5&7" the subtype is "12" and the rest "5&7" becomes "5,7"; for
                        // "12" with no '&' the prefix check fails and the service id is "12"
                        // itself.
                        String subtype = redirection_value.split("&")[0];
                        String service_id = (redirection_value.startsWith(subtype + "&") ? redirection_value.substring(subtype.length() + 1) : redirection_value).replace("&", ",");
                        Intent intent = new Intent(mContext, ServiceSlotListActivity.class); //Service slot listing
                        intent.putExtra("SUBTYPE_MODEL", new SubTypeModel(subtype, null));
                        intent.putExtra("Service_id", service_id);
                        // Sent as the string "30", not an int extra.
                        intent.putExtra("Type", String.valueOf(30));
                        mContext.startActivity(intent);
                    } else if (model.getRedirection_type().equalsIgnoreCase("service") || model.getRedirection_type().equalsIgnoreCase("service_landing")) {
                        // The value is expected as "provider&service", e.g. "8&41" gives provider
                        // 8 and service 41; with no '&', index 1 throws, the catch logs it and the
                        // click opens nothing.
                        try {
                            String redirection_value = model.getRedirection_value();
                            ProviderModel providerModel = new ProviderModel();
                            providerModel.setProvider_id(redirection_value.split("&")[0]);
                            providerModel.setProvider_service_id(redirection_value.split("&")[1]);
                            Intent intent = new Intent(mContext, ProviderLandingActivity.class); //Provider landing
                            intent.putExtra("Provider_model", providerModel);
                            mContext.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (model.getRedirection_type().equalsIgnoreCase("package_listing")) {
                        // Same "provider&service" format and failure handling as the service
                        // branch, but opens the package listing.
                        try {
                            String redirection_value = model.getRedirection_value();
                            ProviderModel providerModel = new ProviderModel();
                            providerModel.setProvider_id(redirection_value.split("&")[0]);
                            providerModel.setProvider_service_id(redirection_value.split("&")[1]);
                            Intent intent = new Intent(mContext, PackagesListActivity.class); //Package listing
                            intent.putExtra("Provider_model", providerModel);
                            mContext.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else if (model.getRedirection_type().equalsIgnoreCase("pass_listing")) {
                            // Opens the pass listing with no extras; the redirection value is not
                            // read.
                            Intent intent = new Intent(mContext, PassListingActivity.class); //Pass listing
                            mContext.startActivity(intent);
                    }

                    else if (model.getRedirection_type().equalsIgnoreCase("pass_landing")) {

                        Intent intent = new Intent(mContext, PassLandingActivity.class); //Pass landing
                        // The redirection value is passed unparsed as the pass id.
                        intent.putExtra("PASS_ID", model.getRedirection_value());
                        mContext.startActivity(intent);
                    }

                }
            });

        }
    }

    /**
     * Returning the position makes every position its own view type, so a holder is only reused
     * for the position it was created at.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so nothing is bound.
        if (offerList != null) {
            return offerList.size();
        }
        return 0;
    }
}
