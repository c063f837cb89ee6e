/*
 * Binds offers to cards showing the discount, the sport, a colored header and an image loaded from
 * the backend. Taps on either the "avail now" text or the header pass that card's model to the
 * CallOfferLanding given to the constructor. The list is kept by reference, so changes the caller
 * makes to it show up here.
 */
package com.ss.sportido.activity.offers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.models.CompanyOfferModel;

import java.util.List;

public class OfferListAdapter extends RecyclerView.Adapter<OfferListViewHolder> {
    private List<CompanyOfferModel> offerList;
    private Context mContext;
    /**
     * Receives the offer model of whichever card was tapped.
     */
    CallOfferLanding callOfferLanding;

    public OfferListAdapter(Context mContext,List<CompanyOfferModel> offers, CallOfferLanding callOfferLanding) {
        this.offerList = offers;
        this.mContext = mContext;
        this.callOfferLanding = callOfferLanding;
    }

    @NonNull
    @Override
    public OfferListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.offer_list_view_item, viewGroup, false);

        return new OfferListViewHolder(view);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull OfferListViewHolder dashBoardLocationViewHolder, final int i) {
        // Null entries leave the holder unbound.
        if(offerList.get(i)!=null){
         final CompanyOfferModel companyOfferModel = offerList.get(i);
            if(companyOfferModel!=null){
                // "%%" prints a literal percent sign, so a discount of 20 shows "20% off".
                dashBoardLocationViewHolder.offerTxt.setText(String.format("%s%% off", companyOfferModel.getDiscount()));
                dashBoardLocationViewHolder.sportTxt.setText(String.format("on %s", companyOfferModel.getSport_name()));
                // The hex color must be a form Color.parseColor accepts, such as "#RRGGBB", or
                // binding throws.
                dashBoardLocationViewHolder.headBgLl.setBackgroundColor(Color.parseColor(companyOfferModel.getHexColor()));
                // The image path is appended to the backend base URL, and fit() scales the image
                // to the view's size.
                if (companyOfferModel.getOffer_image() != null) {
                    Picasso.get()
                            .load("https://api.backend.example/" + companyOfferModel.getOffer_image()).fit()
                            .into(dashBoardLocationViewHolder.offerImage);
                }
                // Both the text and the header open the same offer.
                dashBoardLocationViewHolder.availNowText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callOfferLanding.openOfferLanding(companyOfferModel);
                    }
                });
                dashBoardLocationViewHolder.headBgLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callOfferLanding.openOfferLanding(companyOfferModel);
                    }
                });

            }

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return (null != offerList ? offerList.size() : 0);
    }


    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for the position it was
        // created for.
        return position;
    }
}
