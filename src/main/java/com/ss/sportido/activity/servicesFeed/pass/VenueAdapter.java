/*
 * Binds a mixed list of venue and sport entries into RecyclerView rows that all share one
 * data-bound layout. The runtime type of each element decides what its row shows. Venues show the
 * provider name, locality and service image. Sports show the sport name and icon, with the
 * locality line hidden. Images load through Picasso with rounded corners, and a background-colour
 * placeholder shows while they load.
 */
package com.ss.sportido.activity.servicesFeed.pass;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.databinding.VenueListItemBinding;
import com.ss.sportido.models.PassLandingModel;

import java.util.List;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class VenueAdapter extends RecyclerView.Adapter<VenueAdapter.ViewHolder> {
    /**
     * Elements are expected to be PassLandingModel.VenueData or SportData; an element of any other
     * type leaves its row's views as they were inflated.
     */
    private List<Object> list;
    private Context context;

    public VenueAdapter(Context context, List<Object> list) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToParent false, because RecyclerView attaches each row itself.
        VenueListItemBinding venueListItemBinding= DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.venue_list_item, parent,false);

        return new ViewHolder(venueListItemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (list.get(position) instanceof PassLandingModel.VenueData) {
            PassLandingModel.VenueData venueData = (PassLandingModel.VenueData) list.get(position);
            holder.binding.tvProvider.setText(venueData.providerName);
            holder.binding.tvLocality.setText(venueData.locality);
            // The image path from the model is appended to a fixed host prefix. fit() sizes the
            // image to the ImageView, and a 20-pixel radius with zero margin rounds its corners.
            Picasso.get().load("http://api.app.example/" + venueData.serviceImage).fit()
                    .transform(new RoundedCornersTransformation(20, 0))
                    .placeholder(R.color.appBackground).into(holder.binding.providerImage);
        } else if (list.get(position) instanceof PassLandingModel.SportData) {
            PassLandingModel.SportData sportData = (PassLandingModel.SportData) list.get(position);
            holder.binding.tvProvider.setText(sportData.sportName);
            // Sport entries have no locality, so the line is hidden instead of left blank.
            holder.binding.tvLocality.setVisibility(View.GONE);
            Picasso.get().load("http://api.app.example/" + sportData.icon).fit()
                    .transform(new RoundedCornersTransformation(20, 0))
                    .placeholder(R.color.appBackground).into(holder.binding.providerImage);
        }

    }

    private String getColoredSpanned(String text) {
        String input = "<font color='#FB6D3A'><b>" + text + "</b></font>";
        return input;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private VenueListItemBinding binding;

        public ViewHolder(@NonNull VenueListItemBinding itemView) {
            super(itemView.getRoot());
            this.binding=itemView;
        }
    }
}
