/*
 * Binds one upcoming-booking card in a home feed from a FeedUpcomingBookingModel. It shows the
 * service image, the time left, the provider name and the booked slots, plus a check-in banner
 * whose colour, icons and text follow the model's unlock status. Views are looked up once in the
 * constructor and reused. Each bindView call rewrites text, visibility and click listeners, so a
 * recycled holder takes on the new booking. Every tap builds an Intent from the bound model: one
 * dials, one starts navigation, and the others open the booking detail screen or the provider
 * landing screen, logging an analytics event for the ticket, check-in and header taps.
 */
package com.ss.sportido.adapters.ViewHolders;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.activity.servicesFeed.ProviderLandingActivity;
import com.ss.sportido.activity.servicesFeed.myBooking.MyBookingInfoActivity;
import com.ss.sportido.constants.AppConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.FeedUpcomingBookingModel;
import com.ss.sportido.models.PaymentModel;
import com.ss.sportido.models.ProviderModel;
import com.ss.sportido.utilities.AddAnalytics;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.HashMap;

public class FeedUpcomingBookingViewHolder extends HomeFeedsViewHolders {

    public TextView tv_left_time;
    public RelativeLayout head_rl;
    public ImageView service_image;
    public TextView provider_name;
    public ImageView img_direction;
    public ImageView img_call;
    public ImageView img_share;
    public RelativeLayout rl_booking_slot;
    private RelativeLayout view_dot_line;
    public TextView booking_timing;
    public TextView booking_modify;
    private RelativeLayout rl_check_in;
    public ImageView img_check_in;
    public TextView tv_check_in_msg;
    public ImageView img_check_in_more;
    /**
     * Context of the item view, taken once. It supplies strings, colours and drawables, and it
     * starts every activity launched from the listeners.
     */
    private Context mContext;
    /**
     * Read only inside the analytics callbacks, to attach the current user id when a tap happens.
     */
    UserPreferences pref;

    /**
     * Resolves every child view once so later binds skip the lookups. findViewById returns null
     * for an id missing from the inflated layout.
     */
    public FeedUpcomingBookingViewHolder(View itemView) {
        super(itemView);

        tv_left_time = itemView.findViewById(R.id.tv_left_time);
        head_rl = itemView.findViewById(R.id.head_rl);

        service_image = itemView.findViewById(R.id.service_image);
        provider_name = itemView.findViewById(R.id.provider_name);
        img_direction = itemView.findViewById(R.id.img_direction);
        img_call = itemView.findViewById(R.id.img_call);
        img_share = itemView.findViewById(R.id.img_share);
        rl_booking_slot = itemView.findViewById(R.id.rl_booking_slot);
        view_dot_line = itemView.findViewById(R.id.rl_dot_line);
        booking_timing = itemView.findViewById(R.id.booking_timing);
        booking_modify = itemView.findViewById(R.id.booking_modify);

        rl_check_in = itemView.findViewById(R.id.rl_check_in);
        img_check_in = itemView.findViewById(R.id.img_check_in);
        tv_check_in_msg = itemView.findViewById(R.id.tv_check_in_msg);
        img_check_in_more = itemView.findViewById(R.id.img_check_in_more);

        mContext = itemView.getContext();
        pref = new UserPreferences(mContext);

    }

    /**
     * A null model leaves the views as last bound. Each listener captures the model passed here,
     * so rebinding replaces them and taps always act on the latest booking.
     */
    public void bindView(FeedUpcomingBookingModel model)
    {
        if(model != null) {

            if (model.getService_image() != null) {
                // The stored image name is appended to a fixed base URL. With no image name
                // nothing is loaded, and the view shows the placeholder.
                Picasso.get().load("http://media.example/" + model.getService_image()).fit().transform(new RoundedCornersTransformation(30, 0)).placeholder(R.color.appBackground).into(service_image);
            } else {
                Picasso.get().load((String) null).placeholder(R.color.appBackground).into(service_image);
            }

            // Both texts come straight from the model. A null value gives an empty TextView.
            tv_left_time.setText(model.getTime_difference());
            provider_name.setText(model.getProvider_name());

            try {
                // Only getString below can throw JSONException. The catch just logs it, so the
                // slot row and divider keep whatever visibility and text they had before.
                JSONArray jsonArray = model.getSlot_list();

                // Bottom Booking List
                StringBuilder slot = new StringBuilder();
                // One modify label is added per slot, with the same newline joins, so the two
                // TextViews line up row by row. Slots ["10:00", "11:00"] give "10:00\n11:00"
                // beside the label twice, one per line.
                StringBuilder modify = new StringBuilder();

                for(int cnt = 0; cnt < jsonArray.length(); cnt++) {

                    // The first entry is added without a leading newline so no blank top row
                    // appears.
                    if(cnt == 0) {
                        slot.append(jsonArray.getString(cnt));
                        modify.append(mContext.getString(R.string.modify));
                    }
                    else {
                        slot.append("\n").append(jsonArray.getString(cnt));
                        modify.append("\n").append(mContext.getString(R.string.modify));
                    }

                }

                // An empty array, or slots that are only whitespace, hide both the dotted divider
                // and the slot row.
                if(slot.toString().trim().isEmpty()) {
                    view_dot_line.setVisibility(View.GONE);
                    rl_booking_slot.setVisibility(View.GONE);
                }
                else {
                    view_dot_line.setVisibility(View.VISIBLE);
                    rl_booking_slot.setVisibility(View.VISIBLE);
                    booking_timing.setText(slot);
                    booking_modify.setText(modify);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // A null unlock status hides the banner. Otherwise the banner is made visible and then
            // restyled for status 0, 1 or 2.
            if(model.getUnlock_status() != null) {
                rl_check_in.setVisibility(View.VISIBLE);

                // 0 : Unlock after Half hour
                if (model.getUnlock_status().equalsIgnoreCase("0")) {
                    rl_check_in.setBackgroundColor(ContextCompat.getColor(mContext, R.color.check_in_gray));
                    // Both icons are hidden explicitly because a recycled holder may still show
                    // them from an earlier status 1 or 2 bind.
                    img_check_in.setVisibility(View.GONE);
                    img_check_in_more.setVisibility(View.GONE);
                    tv_check_in_msg.setText("Check-in opens 30 min prior");
                }
                // 1 : Ready to Check-In Now
                else if(model.getUnlock_status().equalsIgnoreCase("1")) {
                    rl_check_in.setBackgroundColor(ContextCompat.getColor(mContext, R.color.purple));
                    img_check_in.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_pass_location));
                    img_check_in.setVisibility(View.VISIBLE);
                    img_check_in_more.setVisibility(View.VISIBLE);
                    tv_check_in_msg.setText("Check-in to Play");
                }
                // 2 : Check-In Completed
                else if(model.getUnlock_status().equalsIgnoreCase("2")) {
                    rl_check_in.setBackgroundColor(ContextCompat.getColor(mContext, R.color.check_in_gray));
                    img_check_in.setVisibility(View.VISIBLE);
                    img_check_in.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_checked_green));
                    img_check_in_more.setVisibility(View.GONE);
                    tv_check_in_msg.setText("Check-in Successful");
                }
                else if(model.getUnlock_status().equalsIgnoreCase("3")) {
                    rl_check_in.setVisibility(View.GONE);
                }
            }
            else
                rl_check_in.setVisibility(View.GONE);

            img_call.setOnClickListener(view -> {
                // ACTION_DIAL only opens the dialer with the number filled in. The number joins a
                // fixed prefix, AppConstants.USER_ID, a '*' and the provider id.
                Intent it = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:01100000000," + AppConstants.USER_ID + "*" + model.getProvider_id()));
                mContext.startActivity(it);
            });

            img_direction.setOnClickListener(view -> {

                // Only the latitude is checked for null; the longitude is appended as it is.
                // setClassName aims the intent at one named maps activity instead of letting the
                // system choose.
                if(model.getService_lat() != null){
                    String uri = "google.navigation:q="+ model.getService_lat() +"," + model.getService_long();
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
                    intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                    mContext.startActivity(intent);
                }
            });

            img_share.setOnClickListener(view -> {
                // The detail screen gets only the booking id, wrapped in a PaymentModel. This tap
                // differs from the ticket tap only in its Type extra, "BOOKING_SHARE".
                PaymentModel paymentModel = new PaymentModel();
                paymentModel.setPay_booked_id(model.getBooking_id());

                Intent intent = new Intent(mContext, MyBookingInfoActivity.class);
                // NEW_TASK lets the activity start from the item view's context, which need not be
                // an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("Type", "BOOKING_SHARE");
                intent.putExtra("PaymentModel", paymentModel);
                mContext.startActivity(intent);
            });

            rl_booking_slot.setOnClickListener(view -> {
                PaymentModel paymentModel = new PaymentModel();
                paymentModel.setPay_booked_id(model.getBooking_id());

                Intent intent = new Intent(mContext, MyBookingInfoActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("Type", "My Booking");
                intent.putExtra("PaymentModel", paymentModel);
                mContext.startActivity(intent);

                // The map is an anonymous HashMap subclass filled in its initializer. The player
                // id is read from preferences at tap time, not at bind time.
                AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_upcomingbooking_ticket", new HashMap<String, Object>() {{
                    put("player_id", pref.getUserId());
                    put("booking_id", model.getBooking_id());
                    put("provider_id", model.getProvider_id());
                }});
            });

            // Whatever the unlock status, the banner opens the same detail screen and logs the
            // same event name as the slot row.
            rl_check_in.setOnClickListener(view -> {
                PaymentModel paymentModel = new PaymentModel();
                paymentModel.setPay_booked_id(model.getBooking_id());

                Intent intent = new Intent(mContext, MyBookingInfoActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("Type", "My Booking");
                intent.putExtra("PaymentModel", paymentModel);
                mContext.startActivity(intent);
                AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_upcomingbooking_ticket", new HashMap<String, Object>() {{
                    put("player_id", pref.getUserId());
                    put("booking_id", model.getBooking_id());
                    put("provider_id", model.getProvider_id());
                }});
            });

            head_rl.setOnClickListener(view -> {
                // Redirect to Provider Landing Page
                ProviderModel providerModel = new ProviderModel();
                // The provider screen receives a ProviderModel that carries only ids and the
                // service image name.
                providerModel.setProvider_id(model.getProvider_id());
                providerModel.setProvider_service_id(model.getService_id());
                providerModel.setProvider_parent_service_id(model.getParent_service_id());
                providerModel.setProvider_image(model.getService_image());

                Intent intent = new Intent(mContext, ProviderLandingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("Provider_model", providerModel);
                mContext.startActivity(intent);

                // Unlike the ticket event, this one also records the parent service id.
                AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_upcomingbooking_service", new HashMap<String, Object>() {{
                    put("player_id", pref.getUserId());
                    put("parent_service_id", model.getParent_service_id());
                    put("booking_id", model.getBooking_id());
                    put("provider_id", model.getProvider_id());
                }});
            });
        }
    }
}
