/*
 * Binds provider rows to cards and reports when the user scrolls near the end, so the owning
 * screen can load more. The constructor attaches a scroll listener that sets the loading flag and
 * calls the registered OnLoadMoreListener once the last visible position comes within
 * visibleThreshold of the item count. setLoaded clears that flag after new rows arrive. A null
 * entry at the end of the list is drawn as a progress row. Each card's buttons call back through
 * CallProviderLanding and CallShareProviderService with the bound model.
 */
package com.ss.sportido.activity.servicesFeed.subtype;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.activity.servicesFeed.callBacks.CallProviderLanding;
import com.ss.sportido.activity.servicesFeed.callBacks.CallShareProviderService;
import com.ss.sportido.adapters.ViewHolders.SubtypeListProgressViewHolder;
import com.ss.sportido.callbacks.OnLoadMoreListener;
import com.ss.sportido.models.ProviderModel;
import com.ss.sportido.utilities.Utilities;

import java.util.List;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class SubtypeListAdapter extends RecyclerView.Adapter<SubtypeListViewHolder> {

    /**
     * View type of the trailing progress row. Other rows use their position as view type, which is
     * never negative, so the two cannot collide.
     */
    private final int VIEW_PROG = -1;
    private Context mContext;
    /**
     * Refreshed from the layout manager on every scroll event.
     */
    private int lastVisibleItem, totalItemCount;
    /**
     * True from the moment a load-more is triggered until setLoaded is called, which blocks
     * repeated triggers while a page loads.
     */
    private boolean loading;
    /**
     * How close the last visible position must be to the end. With 10 items, last visible index 9
     * gives 10 <= 10 and triggers; index 8 gives 10 <= 9 and does not.
     */
    private int visibleThreshold = 1;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * The same list object the caller passed, so rows the caller appends or removes appear after
     * the matching notify call.
     */
    private List<ProviderModel> bookList;
    private String recipientName;

    CallProviderLanding providerLandingCallBack;
    CallShareProviderService shareProviderService;

    public SubtypeListAdapter(Context c, final RecyclerView rv, List<ProviderModel> list, CallProviderLanding callProvider
            , CallShareProviderService shareProviderServiceCallBack,String recipient) {
        bookList = list;
        mContext = c;
        recipientName = recipient;
        providerLandingCallBack = callProvider;
        shareProviderService = shareProviderServiceCallBack;
        // The scroll listener is only attached for a LinearLayoutManager, since it needs
        // findLastVisibleItemPosition; with any other layout, load-more never triggers.
        if(rv.getLayoutManager() instanceof LinearLayoutManager) {

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rv.getLayoutManager();
            rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        // End has been reached

                        loading = true;
                        // loading is set even when no listener is registered, so nothing triggers
                        // again until setLoaded is called.
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                    }
                }
            });
        }
    }

    public void setLoaded(){
        loading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.onLoadMoreListener = mOnLoadMoreListener;
    }

    @Override
    public SubtypeListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // VIEW_PROG inflates the progress layout; every other type value inflates a provider card.
        if(viewType==VIEW_PROG){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar_item, parent, false);
            return new SubtypeListProgressViewHolder(view);
        }
        else{
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.subtype_list_item_view, parent, false);
            return new SubtypeListViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(SubtypeListViewHolder holder, final int position) {
        if(holder.getItemViewType()!=VIEW_PROG){
            // Null entries are only expected as the loading row; this check skips binding if one
            // reaches a card view type.
            if(bookList.get(position)!=null) {

                final ProviderModel model = bookList.get(position);
                if (model != null) {

                    holder.providerNameTv.setText(bookList.get(position).getProvider_name());

                    //set distance if locality is not there
                    if (model.getProvider_locality() != null){
                        holder.providerLocation_tv.setText(model.getProvider_locality());
                    }else if(model.getProvider_distance() != null){
                        holder.providerLocation_tv.setText(Utilities.getProperDistance(model.getProvider_distance()));
                    }

                    // A price string containing "null" hides the price view.
                    if(!model.getProvider_minCost().contains("null")) {
                        holder.providerCost_tv.setVisibility(View.VISIBLE);
                        try {
                            // Integer prices get grouping separators in the default locale, for
                            // example "1500" becomes "1,500" in English. A value that does not
                            // parse as an int, such as "1500.5", is shown as given.
                            String formatted = String.format("%,d", Integer.parseInt(model.getProvider_minCost()));
                            holder.providerCost_tv.setText(mContext.getString(R.string.rs) + formatted + " onwards");
                        }catch (Exception e){
                            holder.providerCost_tv.setText(mContext.getString(R.string.rs) + model.getProvider_minCost() + " onwards");
                        }
                    }else{
                        holder.providerCost_tv.setVisibility(View.GONE);
                    }

                    //discount view
                    if(model.getProvider_discount() != null){
                        // The discount shows only above zero and is truncated to a whole percent,
                        // so "12.7" displays as "12% Off". Its divider line follows the same
                        // visibility.
                        if(Double.parseDouble(model.getProvider_discount())>0.0){
                            holder.discount_tv.setText((int)Double.parseDouble(model.getProvider_discount()) + "% Off");
                            holder.discount_tv.setVisibility(View.VISIBLE);
                            holder.discount_line.setVisibility(View.VISIBLE);
                        }else{
                            holder.discount_tv.setVisibility(View.GONE);
                            holder.discount_line.setVisibility(View.GONE);
                        }
                    }else{
                        holder.discount_tv.setVisibility(View.GONE);
                        holder.discount_line.setVisibility(View.GONE);
                    }

                    // The instant-booking badge and its divider show only when the flag equals
                    // "1".
                    if(model.getProvider_is_instant_booked().equalsIgnoreCase("1")){
                        holder.instant_book_rl.setVisibility(View.VISIBLE);
                        holder.instant_line.setVisibility(View.VISIBLE);
                    }else{
                        holder.instant_book_rl.setVisibility(View.GONE);
                        holder.instant_line.setVisibility(View.GONE);
                    }

                    // BUNDLE_CHAT_GROUP is the marker SubtypeListActivity passes for a group
                    // target; any other non-null value is shown as the recipient's name.
                    if (recipientName != null && recipientName.equalsIgnoreCase("BUNDLE_CHAT_GROUP")) {
                        holder.share_with_tv.setText("Suggest to Group");
                    } else if (recipientName != null) {
                        holder.share_with_tv.setText("Share with '" + recipientName + "'");
                    } else {
                        holder.share_with_tv.setText(mContext.getString(R.string.share_friends));
                    }

                    // set Provider image
                    if (model.getProvider_image() != null) {
                        // Corners are rounded with radius 20 and no margin, and the placeholder
                        // shows while the image loads.
                        RoundedCornersTransformation transformation = new RoundedCornersTransformation(20, 0);

                        // setting provider image
                        Picasso.get().load("https://api.backend.example/" + model.getProvider_image())
                                .placeholder(R.drawable.sports_image_placeholder)
                                .transform(transformation)
                                .into(holder.providerImage);
                    } else {
                        //set placeholder image if image not found
                        holder.providerImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.sports_image_placeholder));
                    }

                    // Listeners are set again on each bind, so recycled views act on the model of
                    // the row now shown.
                    holder.view_details_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            providerLandingCallBack.openProviderLanding(model);
                        }
                    });

                    holder.share_with_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareProviderService.shareProviderService(model);
                        }
                    });
                }
            }
        }else{
            ((SubtypeListProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // The count includes the trailing null loading row, so the progress row gets a position.
        if(bookList!=null)
            return bookList.size();
        else
            return 0;
    }

    ///----Getting View Type
    @Override
    public int getItemViewType(int position) {
        // Only the last position can be VIEW_PROG, and only when the last entry is null. For
        // example, with 6 entries ending in null, position 5 returns -1 and positions 0 to 4
        // return themselves.
        return (position >= bookList.size()-1 && bookList.get(bookList.size()-1)==null) ? VIEW_PROG : position;
    }
}
