/*
 * Binds a list of SubTypeModel entries into rows of the book_subtype_list_view layout. Each row
 * shows the model's image, starting price, service type, offer badge and instant-booking badge.
 * Tapping a row logs an analytics event. It then either hands the subtype name to an optional
 * CallSubTypeListing callback or, when there is none, opens FitnessQuestionsActivity for the
 * "Coach" booking type and ServiceSlotListActivity for any other. getItemViewType returns the
 * position, so every row is its own view type and RecyclerView only reuses a holder for the
 * position it was created for.
 */
package com.ss.sportido.activity.servicesFeed.booking;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.activity.servicesFeed.FitnessQuestionsActivity;
import com.ss.sportido.activity.servicesFeed.callBacks.CallSubTypeListing;
import com.ss.sportido.activity.servicesFeed.serviceSlot.ServiceSlotListActivity;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class BookPageSubTypeAdapter  extends RecyclerView.Adapter<BookPageSubTypeViewHolder> {

    /**
     * Used for string resources, the analytics call and the startActivity calls made on tap.
     */
    private Context mContext;
    private List<SubTypeModel> serviceList;
    /**
     * When this stays null, row taps start activities directly instead of delegating.
     */
    private CallSubTypeListing callSubTypeListing = null;

    /**
     * The two-argument form leaves the callback null, so taps use the booking-type routing.
     */
    public BookPageSubTypeAdapter(Context mContext,ArrayList<SubTypeModel> serviceList) {
        this.serviceList = serviceList;
        this.mContext = mContext;
    }

    public BookPageSubTypeAdapter(Context mContext, ArrayList<SubTypeModel> serviceList, CallSubTypeListing callSubTypeListing) {
        this.serviceList = serviceList;
        this.mContext = mContext;
        this.callSubTypeListing = callSubTypeListing;
    }

    @Override
    public BookPageSubTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.book_subtype_list_view, parent, false);
        return new BookPageSubTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BookPageSubTypeViewHolder holder, final int position) {

        if(serviceList.get(position) != null) {
            final SubTypeModel model=serviceList.get(position);
            if (model != null) {

                // The image path is appended to the backend base URL and loaded with Picasso,
                // fitted to the view with a corner radius of 15 and no margin; a null or empty
                // path skips loading.
                if(model.getSubtype_image() != null && !model.getSubtype_image().isEmpty()) {
                    Picasso.get()
                            .load("http://backend.example/"+model.getSubtype_image())
                            .fit()
                            .transform(new RoundedCornersTransformation(15, 0))
                            .into(holder.subtype_image);
                }
                if(model.getSubtype_starting_from()!=null) {

                    // A value containing the text "null" counts as missing and shows the fallback.
                    // Otherwise the R.string.rs text is followed by the value as formatted by
                    // Utilities.commaSeparatedPrice and " onwards". A null value leaves the text
                    // view untouched.
                    if(!model.getSubtype_starting_from().contains("null")) {
                        holder.subtype_minimum_cost.setText(String.format("%s%s onwards", mContext.getString(R.string.rs), Utilities.commaSeparatedPrice(model.getSubtype_starting_from())));
                    } else {
                        holder.subtype_minimum_cost.setText("Fees not available");
                    }
                }
                if(model.getSubtype_service_type() !=null) {
                    holder.subtype_service_name_tv.setText(model.getSubtype_service_type());
                }
                // An offer value of "0" hides the badge; any other value, for example "15", shows
                // "15% OFF". The value is compared as text and never parsed.
                if(model.getSubtype_offer_value().equalsIgnoreCase("0")) {
                    holder.offer_rl.setVisibility(View.GONE);
                } else {
                    holder.offer_rl.setVisibility(View.VISIBLE);
                    holder.offer_tv.setText(model.getSubtype_offer_value()+ "% OFF");
                }
                // Any instant-booking value other than "0" shows the badge.
                if(model.getSubtype_instant_booking().equalsIgnoreCase("0")) {
                    holder.instant_book_rl.setVisibility(View.GONE);
                } else {
                    holder.instant_book_rl.setVisibility(View.VISIBLE);
                }

                holder.card_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The event is sent before routing, so it is recorded whether the tap
                        // delegates or opens an activity.
                        AddAnalytics.addFireBaseAppsFlyerEvent(mContext,"V3_Selected_subtype_bookpage",
                                new HashMap<String,Object>(){{
                                    put("subtype",model.getSubtype_name());
                                }});

                        if(callSubTypeListing != null) {
                            callSubTypeListing.openSubTypeList(model.getSubtype_name());
                        } else {

                            // Coach bookings pass only the subtype name, while other bookings pass
                            // the whole bound model under "SUBTYPE_MODEL".
                            if (model.getSubtype_booking_type().equalsIgnoreCase("Coach")) {
                                Intent intent = new Intent(mContext, FitnessQuestionsActivity.class);
                                intent.putExtra("Subtype", model.getSubtype_name());
                                mContext.startActivity(intent);
                            } else {
                                Intent intent = new Intent(mContext, ServiceSlotListActivity.class);
                                intent.putExtra("SUBTYPE_MODEL", model);
                                mContext.startActivity(intent);
                            }
                        }
                    }
                });
            }
        }
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        if(serviceList != null) {
            return serviceList.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
