/*
 * Binds each pass to a card showing its name, sports, venues, validity and price, striking through
 * the original price when a discount lowers it. Taps on the venue or sport area start
 * VenueListingActivity directly from the context. A tap on the card body goes to
 * PassSelectionCallback, so the hosting activity decides what opens. The list reference is kept as
 * given, so RecyclerView shows changes to it only after the owner notifies the adapter or sets a
 * new one.
 */
package com.ss.sportido.activity.servicesFeed.pass;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.callbacks.PassSelectionCallback;
import com.ss.sportido.constants.AppConstants;
import com.ss.sportido.databinding.PassListItemBinding;
import com.ss.sportido.models.PassLandingModel;
import com.ss.sportido.utilities.Utilities;

import java.util.List;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class PassesAdapter extends RecyclerView.Adapter<PassesAdapter.ViewHolder> {

    private List<PassLandingModel> list;
    /**
     * Used for string resources and to start the venue list.
     */
    private Context context;
    private PassSelectionCallback passSelectionCallback;


    public PassesAdapter(Context context, List<PassLandingModel> list,PassSelectionCallback passSelectionCallback) {
        this.list = list;
        this.context = context;
        this.passSelectionCallback=passSelectionCallback;
    }


    @NonNull
    @Override
    public PassesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        PassListItemBinding passListItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.pass_list_item, parent, false);
        return new ViewHolder(passListItemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull PassesAdapter.ViewHolder holder, int position) {


        // Every bind sets the listeners again for this position's item, so a recycled holder never
        // keeps an earlier item's click target.
        PassLandingModel item = list.get(position);

        holder.binding.tvPassName.setText(String.format("%s", item.passName));
        // Exactly one sport shows its name and icon; any other count shows "Sports" with the
        // count.
        if (item.sportData.size() == 1) {
            holder.binding.imgSport.setVisibility(View.VISIBLE);
            holder.binding.imgInfo.setVisibility(View.GONE);
            holder.binding.tvSportCount.setVisibility(View.GONE);
            holder.binding.tvSports.setText(String.format("%s", item.sportData.get(0).sportName));
            Picasso.get().load("http://engine.example/" + item.sportData.get(0).icon).fit().transform(new RoundedCornersTransformation(20, 0)).placeholder(R.color.appBackground).into(holder.binding.imgSport);
        } else {
            holder.binding.tvSportCount.setVisibility(View.VISIBLE);
            holder.binding.imgInfo.setVisibility(View.VISIBLE);
            holder.binding.imgSport.setVisibility(View.GONE);
            holder.binding.tvSports.setText(String.format("%s", "Sports"));
            holder.binding.tvSportCount.setText(String.format("%s", item.sportData.size()));
        }

        holder.binding.tvVenues.setText(String.format("%s", item.venueCount == 1 ? "Venue" : "Venues"));
        holder.binding.tvVenueCount.setText(String.format("%s", item.venueCount));

        // A date expiry is shown as the number of days from today, from
        // Utilities.getDateDifferenceInDay. Any exception clears both fields, so a recycled card
        // does not keep another pass's value. Other values are shown as given, with "Day" only for
        // "1".
        if (item.passExpiry.contains("-")) {
            try {
                long noOfDay=Utilities.getDateDifferenceInDay(Utilities.getCurrentDate(),item.passExpiry);
                holder.binding.tvDayCount.setText(String.format("%s", noOfDay));
                holder.binding.tvDays.setText(String.format("%s", noOfDay== 1?"Day":"Days"));
            }catch (Exception e){
                e.printStackTrace();
                holder.binding.tvDayCount.setText("");
                holder.binding.tvDays.setText("");
            }

        } else {
            holder.binding.tvDays.setText(String.format("%s", item.passExpiry.equals("1") ? "Day":"Days"));
            holder.binding.tvDayCount.setText(String.format("%s", item.passExpiry));
        }
        // The base price is always set and struck through; the code below decides whether it is
        // visible.
        holder.binding.tvBasePrice.setText(String.format("%s%s", context.getResources().getString(R.string.Rs), Utilities.commaSeparatedPrice(String.valueOf(item.packagePrice))));
        holder.binding.tvBasePrice.setPaintFlags(holder.binding.tvBasePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        if (item.appDiscount!=null && item.appDiscount.type != null) {

            // Starts from packagePrice cast to int, so a discount type other than "0" or "1" shows
            // the full price.
            int passPrice = (int) item.packagePrice;
            holder.binding.tvPassPrice.setText(String.format("%s%s",
                    context.getResources().getString(R.string.Rs), Utilities.commaSeparatedPrice(String.valueOf(passPrice))));

            if (item.appDiscount.type.equalsIgnoreCase("0")){
                // Flat discount, e.g. 1000 minus maxValue "150" gives 850.
                passPrice = (int) (item.packagePrice-Integer.parseInt(item.appDiscount.maxValue));

                holder.binding.tvPassPrice.setText(String.format("%s%s",
                        context.getResources().getString(R.string.Rs), Utilities.commaSeparatedPrice(String.valueOf(passPrice))));

            }
            else if (item.appDiscount.type.equalsIgnoreCase("1")) {
                // Percentage capped at maxValue, e.g. 1000 at "20" is 200, capped by "150" to 150,
                // giving 850.
                double discountPrice = (item.packagePrice *Double.parseDouble(item.appDiscount.value)/100.0);
                if (discountPrice>Double.parseDouble(item.appDiscount.maxValue))
                    discountPrice = Double.parseDouble(item.appDiscount.maxValue);

                passPrice = (int) (item.packagePrice-discountPrice);

                holder.binding.tvPassPrice.setText(String.format("%s%s",
                        context.getResources().getString(R.string.Rs), Utilities.commaSeparatedPrice(String.valueOf(passPrice))));
            }

            // The struck-through price is shown only when the computed price is below
            // packagePrice. A zero discount hides it.
            if (passPrice<item.packagePrice){
                holder.binding.tvBasePrice.setVisibility(View.VISIBLE);
            }else {
                holder.binding.tvBasePrice.setVisibility(View.GONE);
            }
        }else {
            holder.binding.tvPassPrice.setText(String.format("%s%s",
                    context.getResources().getString(R.string.Rs), Utilities.commaSeparatedPrice(String.valueOf(item.packagePrice))));
            holder.binding.tvBasePrice.setVisibility(View.GONE);
        }

        holder.binding.rlVenues.setOnClickListener(v -> {
            Intent startIntent = new Intent(context, VenueListingActivity.class);
            startIntent.putExtra("Type", "PASS_VENUES");
            startIntent.putExtra(AppConstants.PASS_MODEL, item);
            context.startActivity(startIntent);
        });
        holder.binding.rlSports.setOnClickListener(v -> {
            Intent startIntent = new Intent(context, VenueListingActivity.class);
            startIntent.putExtra("Type", "PASS_SPORTS");
            startIntent.putExtra(AppConstants.PASS_MODEL, item);
            context.startActivity(startIntent);
        });

        // The card body tap is passed to the host rather than handled here.
        holder.binding.llEmployeeDetail.setOnClickListener(v -> {
            passSelectionCallback.onPassSelection(item);
        });

    }

    private String getColoredText(String value) {
        return "<font color='#FB6D3A'><b>" + value + "</b></font>";
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the item binding so onBindViewHolder reaches views through it instead of looking them
     * up.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private PassListItemBinding binding;

        public ViewHolder(PassListItemBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }
}
