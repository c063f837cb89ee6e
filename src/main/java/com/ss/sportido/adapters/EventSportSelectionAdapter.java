/*
 * Shows one mixed list of category headers and sports for picking an event's sport. An entry with
 * a null sport id is a header that shows only its main category. Any other entry is a sport with a
 * name and a rounded image, and tapping the image passes that SportModel to
 * CallEventTimeSelection. getItemViewType splits the two kinds into 0 and 1, so holders are reused
 * only within their own kind.
 */
package com.ss.sportido.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.adapters.ViewHolders.EventSportSelectionViewHolder;
import com.ss.sportido.callbacks.CallEventTimeSelection;
import com.ss.sportido.models.SportModel;

import java.util.ArrayList;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class EventSportSelectionAdapter extends RecyclerView.Adapter<EventSportSelectionViewHolder> {

    private Context mContext;
    private ArrayList<SportModel> sportsList;
    private CallEventTimeSelection callEventTimeSelection;

    //CONSTRUCTOR
    public EventSportSelectionAdapter(Context mContext,
                                      ArrayList<SportModel> sportsList, CallEventTimeSelection callEventTimeSelection) {
        this.sportsList = sportsList;
        this.mContext = mContext;
        this.callEventTimeSelection = callEventTimeSelection;
    }

    @NonNull
    @Override
    public EventSportSelectionViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.select_sport_cell,viewGroup,false);
        return new EventSportSelectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EventSportSelectionViewHolder holder, final int position) {

        // Null entries are skipped, and getItemViewType reports them as type 0.
        if (sportsList.get(position) != null ) {

            final SportModel model = sportsList.get(position);

            // Each branch sets the visibility of all four views, so a row shows only the sport
            // part or only the category part.
            if (model.getSport_id() != null){
                //if sportId is null this object is used for category otherwise for sport item

                //set gone for category item
                holder.sportDetailsRl.setVisibility(View.VISIBLE);
                holder.rlCategory.setVisibility(View.GONE);
                holder.categoryTxt.setVisibility(View.GONE);
                holder.textView.setVisibility(View.VISIBLE);

                //set views for Sport item
                holder.textView.setText(model.getSport_Name());

                String image_url_string = model.getSportsImage();

                // Image paths are relative and are appended to the server base, with corners
                // rounded at radius 15 and no margin; a null path clears the image so a reused
                // holder does not show the previous sport.
                if(image_url_string != null){
                    Picasso.get()
                            .load("http://backend.example/" +image_url_string)
                            .fit()
                            .placeholder(R.drawable.image_bg)
                            .transform(new RoundedCornersTransformation(15,0))
                            .into(holder.sportsImage);
                }else {
                    holder.sportsImage.setImageDrawable(null);
                }


                // Only the image is clickable, and the model is passed as is to the time-selection
                // callback.
                holder.sportsImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callEventTimeSelection.callEventTimeSelection(model);
                    }
                });

            }else {
                //set category Name
                holder.categoryTxt.setText(model.getSportMainCategory());

                //set gone for sport item
                holder.rlCategory.setVisibility(View.VISIBLE);
                holder.categoryTxt.setVisibility(View.VISIBLE);
                holder.sportDetailsRl.setVisibility(View.GONE);
                holder.textView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (sportsList != null) {
            return sportsList.size();
        }else {
            return 0;
        }
    }

    public int getItemViewType(int position) {
        // 1 marks a sport row and 0 a category header or a null entry, matching the branch taken
        // in onBindViewHolder.
        if (sportsList.get(position) != null && sportsList.get(position).getSport_id() !=null ) {
            return 1;
        }
        return 0;
    }
}
