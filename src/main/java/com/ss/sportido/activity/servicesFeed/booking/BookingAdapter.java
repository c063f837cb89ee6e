/*
 * Binds SubTypeModel entries into subtype_list_view rows showing the name, an image and a minimum
 * cost. The name's last word is passed as a separate second part to Utilities.getSecondBoldText. A
 * row tap first logs a per-subtype analytics event. It then either passes the name to an optional
 * CallSubTypeListing callback or opens FitnessQuestionsActivity for "Fitness Trainer" and
 * ServiceSlotListActivity for any other name. Routing here goes by subtype name rather than
 * booking type, and each position is its own view type.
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
import java.util.List;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class BookingAdapter extends RecyclerView.Adapter<BookingViewHolder> {

    private Context mContext;
    private List<SubTypeModel> serviceList;
    private CallSubTypeListing callSubTypeListing = null;

    /**
     * When the two-argument constructor is used instead, the callback stays null and taps start
     * activities directly.
     */
    public BookingAdapter(Context mContext, ArrayList<SubTypeModel> serviceList, CallSubTypeListing callSubTypeListing) {
        this.serviceList = serviceList;
        this.mContext = mContext;
        this.callSubTypeListing = callSubTypeListing;
    }

    public BookingAdapter(Context mContext,List<SubTypeModel> serviceList) {
        this.serviceList = serviceList;
        this.mContext = mContext;
    }

    @Override
    public BookingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subtype_list_view, parent, false);
        return new BookingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BookingViewHolder holder, final int position) {

        if(serviceList.get(position) != null) {
            final SubTypeModel model=serviceList.get(position);
            if (model != null) {

                try {
                    // The trimmed name is split on single spaces: every word but the last goes
                    // into firstName, each with a leading space, and the last word becomes
                    // secondName. "Badminton Court" gives " Badminton" and " Court"; a one-word
                    // name such as "Gym" gives "" and " Gym". Any exception, for example from a
                    // null name, falls back to the plain name.
                    String[] sportTitle = model.getSubtype_name().trim().split(" ");
                    StringBuilder firstName = new StringBuilder();
                    for (int i = 0; i < sportTitle.length-1; i++) {
                        firstName.append(" ");
                        firstName.append(sportTitle[i]);
                    }
                    String secondName = " "+ sportTitle[sportTitle.length-1];
                    holder.subtype_name.setText(Utilities.getSecondBoldText(mContext,firstName.toString(),secondName));
                } catch (Exception e){
                    holder.subtype_name.setText(model.getSubtype_name());
                    e.printStackTrace();
                }

                // Only a null path skips the load; the path is appended to the backend base URL
                // and drawn fitted, with a corner radius of 15 and no margin.
                if(model.getSubtype_image() != null) {
                    Picasso.get()
                            .load("http://backend.example/"+model.getSubtype_image())
                            .fit()
                            .transform(new RoundedCornersTransformation(15, 0))
                            .into(holder.subtype_image);
                }
                if(model.getSubtype_min_cost()!=null) {

                    // A cost of "500" shows the R.string.rs text followed by " 500/- Onwards". A
                    // value containing "null" shows the fallback, and a null value leaves the view
                    // as it was.
                    if(!model.getSubtype_min_cost().contains("null")) {
                        holder.subtype_cost.setText(mContext.getString(R.string.rs) + " " + model.getSubtype_min_cost()+"/- " + "Onwards");
                    } else {
                        holder.subtype_cost.setText("Fees not available");
                    }


                }

                holder.card_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Logged before routing, so delegated taps are counted too.
                        addAnalyticEvents(model.getSubtype_name());

                        if(callSubTypeListing != null) {
                            callSubTypeListing.openSubTypeList(model.getSubtype_name());
                        } else {

                            // The match ignores case, so "fitness trainer" also opens the
                            // questions screen.
                            if (model.getSubtype_name().equalsIgnoreCase("Fitness Trainer")) {
                                Intent intent = new Intent(mContext, FitnessQuestionsActivity.class);
                                intent.putExtra("Subtype", model.getSubtype_name());
                                mContext.startActivity(intent);
                            } else {
                                Intent intent = new Intent(mContext, ServiceSlotListActivity.class);
                                // A fresh model built from the name and null is sent, not the
                                // bound model.
                                intent.putExtra("SUBTYPE_MODEL", new SubTypeModel(model.getSubtype_name(), null));
                                mContext.startActivity(intent);
                            }
                        }
                    }
                });
            }
        }
    }
    /**
     * Maps eleven known subtype names, compared ignoring case, to fixed event names sent with an
     * empty payload; any other name logs nothing.
     */
    private void addAnalyticEvents(String subType){
        if(subType.equalsIgnoreCase("Fitness Trainer")){
            AddAnalytics.addFireBaseAppsFlyerEvent(mContext,"Clicked_subtype_fitnesstrainer","");
        }else if(subType.equalsIgnoreCase("Badminton Court")){
            AddAnalytics.addFireBaseAppsFlyerEvent(mContext,"Clicked_subtype_Badmintoncourt","");
        }else if(subType.equalsIgnoreCase("Cricket Ground")){
            AddAnalytics.addFireBaseAppsFlyerEvent(mContext,"Clicked_subtype_Cricketground","");
        }else if(subType.equalsIgnoreCase("Football Ground")){
            AddAnalytics.addFireBaseAppsFlyerEvent(mContext,"Clicked_subtype_Footballground","");
        }else if(subType.equalsIgnoreCase("Table Tennis Table")){
            AddAnalytics.addFireBaseAppsFlyerEvent(mContext,"Clicked_subtype_Tabletenniscourt","");
        }else if(subType.equalsIgnoreCase("Lawn Tennis Court")){
            AddAnalytics.addFireBaseAppsFlyerEvent(mContext,"Clicked_subtype_Tenniscourt","");
        }else if(subType.equalsIgnoreCase("Gym")){
            AddAnalytics.addFireBaseAppsFlyerEvent(mContext,"Clicked_subtype_Gym","");
        }else if(subType.equalsIgnoreCase("Yoga Academy")){
            AddAnalytics.addFireBaseAppsFlyerEvent(mContext,"Clicked_subtype_Yogaacademy","");
        }else if(subType.equalsIgnoreCase("Basketball Court")){
            AddAnalytics.addFireBaseAppsFlyerEvent(mContext,"Clicked_subtype_Basketballcourt","");
        }else if(subType.equalsIgnoreCase("Bungee Jumping")){
            AddAnalytics.addFireBaseAppsFlyerEvent(mContext,"Clicked_subtype_Bungeejumping","");
        }else if(subType.equalsIgnoreCase("Shooting Range")){
            AddAnalytics.addFireBaseAppsFlyerEvent(mContext,"Clicked_subtype_Shootingrange","");
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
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
