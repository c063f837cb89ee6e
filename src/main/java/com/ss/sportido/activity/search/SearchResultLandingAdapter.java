/*
 * Binds a mixed list of search results to RecyclerView rows and asks for more results as the user
 * nears the end. The runtime type of each item picks what is shown. Subtype and user items fill
 * the small card, provider and recently viewed items fill the provider row, and a null last item
 * becomes a progress row. A scroll listener sets a loading flag and calls the load-more listener
 * near the end. The flag stays set until setLoaded is called, so the caller must call it after
 * each load. Tapping a row opens a player, slot list or provider screen.
 */
package com.ss.sportido.activity.search;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.activity.playersFeed.PlayersProfile;
import com.ss.sportido.activity.servicesFeed.ProviderLandingActivity;
import com.ss.sportido.activity.servicesFeed.booking.SubTypeModel;
import com.ss.sportido.activity.servicesFeed.serviceSlot.ServiceSlotListActivity;
import com.ss.sportido.callbacks.OnLoadMoreListener;
import com.ss.sportido.models.ProviderModel;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.Utilities;

import java.util.List;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class SearchResultLandingAdapter extends RecyclerView.Adapter<SearchResultContentViewHolder> {
    /**
     * View type for the progress row. Other rows use their position, which is never negative, so
     * -1 cannot clash with them.
     */
    private final int VIEW_PROG = -1;
    private List<Object> serviceList;
    private Context mContext;
    /**
     * True from the moment the end is reached until setLoaded is called. While it is true, further
     * scrolling does not call onLoadMore again.
     */
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;
    private int lastVisibleItem, totalItemCount;
    /**
     * How close, in rows, the last visible row may come to the end before more results are
     * requested.
     */
    private int visibleThreshold = 1;

    public SearchResultLandingAdapter(Context context, RecyclerView recyclerView, List<Object> orgData) {
        // The caller's list is kept by reference, so items the caller adds or removes show up once
        // it notifies the adapter.
        serviceList = orgData;
        this.mContext = context;
        // Load-more only works if a LinearLayoutManager, or a subclass such as GridLayoutManager,
        // is set before the adapter is built. Otherwise no scroll listener is added.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                    .getLayoutManager();
            recyclerView
                    .addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            totalItemCount = linearLayoutManager.getItemCount();
                            lastVisibleItem = linearLayoutManager
                                    .findLastVisibleItemPosition();
                            // Example: with 10 items and a threshold of 1, a request starts once
                            // row 9 is the last visible (10 <= 10) but not at row 8 (10 <= 9
                            // fails). The flag is set even when no listener is attached, so a
                            // listener added later is not called until setLoaded runs.
                            if (!loading
                                    && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                                // End has been reached
                                loading = true;
                                if (onLoadMoreListener != null) {
                                    onLoadMoreListener.onLoadMore();
                                }
                            }
                        }
                    });
        }
    }

    //tell the adapter the data has been loaded
    public void setLoaded() {
        // Must be called after each load finishes, whether or not it added items, or load-more
        // stays off.
        loading = false;
    }


    /**
     * Only one listener is kept, and a new one replaces the old one.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.onLoadMoreListener = mOnLoadMoreListener;
    }

    @NonNull
    @Override
    public SearchResultContentViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Progress rows get their own layout. Every other view type is a position and gets the
        // shared content layout.
        if (viewType == VIEW_PROG) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.progressbar_item, viewGroup, false);
            // The progress holder subclasses the content holder, so both fit the adapter's single
            // holder type.
            return new SearchProgressViewHolder(view);
        } else {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.search_result_content_list_view, viewGroup, false);
            return new SearchResultContentViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SearchResultContentViewHolder viewHolder, int pos) {

        // The cast holds because VIEW_PROG holders are only ever created as
        // SearchProgressViewHolder.
        if (viewHolder.getItemViewType() == VIEW_PROG) {
            ((SearchProgressViewHolder) viewHolder).progressBar.setIndeterminate(true);
        } else {
            if (serviceList.get(pos) != null) {

                Object obj = serviceList.get(pos);

                // The type checks run in order. An item that matches none of the four classes
                // binds nothing.
                if (obj instanceof SearchSubTypeModel) {

                    SearchSubTypeModel subTypeModel = (SearchSubTypeModel) serviceList.get(pos);
                    // Both sections are set on every bind because holders can be reused across
                    // item types.
                    viewHolder.subtype_card_details_rl.setVisibility(View.VISIBLE);
                    viewHolder.provider_details_rl.setVisibility(View.GONE);

                    // With no image name, no load is started and the view's image is cleared.
                    if (subTypeModel.getImage() != null && !subTypeModel.getImage().isEmpty()) {

                        // The image name is added to a fixed base URL. fit() scales the image to
                        // the view, and the corners are rounded with radius 15 and no margin.
                        Picasso.get().load("http://images.example/" + subTypeModel.getImage())
                                .fit()
                                .transform(new RoundedCornersTransformation(15, 0))
                                .into(viewHolder.subtype_image);
                    } else {
                        Picasso.get().cancelRequest(viewHolder.subtype_image);
                        viewHolder.subtype_image.setImageDrawable(null);
                    }
                    if (subTypeModel.getSubtype() != null) {
                        viewHolder.subtype_name_tv.setText(Utilities.getDesiredPlurals(subTypeModel.getSubtype()));
                    }

                    viewHolder.subtype_card_details_rl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, ServiceSlotListActivity.class);
                            // NEW_TASK is needed when mContext is not an Activity, because Android
                            // will not start an activity from such a context without it.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // Only the subtype name is passed to the slot list, and the second
                            // field is left null.
                            intent.putExtra("SUBTYPE_MODEL", new SubTypeModel(subTypeModel.getSubtype(), null));
                            mContext.startActivity(intent);
                        }
                    });

                } else if (obj instanceof UserModel) {
                    final UserModel userModel = (UserModel) serviceList.get(pos);
                    viewHolder.subtype_card_details_rl.setVisibility(View.VISIBLE);
                    viewHolder.provider_details_rl.setVisibility(View.GONE);

                    // Both fb_id and the image name are needed to build the small profile picture
                    // URL. The placeholder shows while it loads, and the result is cropped to a
                    // circle.
                    if (userModel.getDp_image() != null && userModel.getFb_id() != null) {
                        Picasso.get().load(ImageUrl.getProfilePicSmall(userModel.getFb_id(), userModel.getDp_image()))
                                .placeholder(ContextCompat.getDrawable(mContext, R.drawable.ic_user_placeholder_v3))
                                .transform(new CropCircleTransformation())
                                .into(viewHolder.subtype_image);
                    }
                    if (userModel.getName() != null) {
                        viewHolder.subtype_name_tv.setText(userModel.getName());
                    }

                    viewHolder.subtype_card_details_rl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, PlayersProfile.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The profile screen receives only the user id, under the key
                            // Player_id.
                            intent.putExtra("Player_id", userModel.getUser_id());
                            mContext.startActivity(intent);
                        }
                    });

                } else if (obj instanceof SearchProviderModel) {

                    viewHolder.subtype_card_details_rl.setVisibility(View.GONE);
                    viewHolder.provider_details_rl.setVisibility(View.VISIBLE);

                    final SearchProviderModel model = (SearchProviderModel) serviceList.get(pos);
                    if (model != null) {

                        if (model.getService_name() != null) {
                            // Example: provider Ace Arena with service Tennis shows "Ace Arena
                            // (Tennis)". Without a service name, only the provider name is shown.
                            viewHolder.providerNameTv.setText(String.format("%s (%s)", model.getProvider_name(), model.getService_name()));
                        } else {
                            viewHolder.providerNameTv.setText(model.getProvider_name());
                        }
                        if (model.getLocality() != null) {
                            viewHolder.providerLocation_tv.setText(model.getLocality());
                        }

                        // The literal text "null" counts as no price. The value is parsed as a
                        // double and cut to an int, so "1499.75" becomes 1499. commaSeparatedPrice
                        // then formats it, with the R.string.rs text in front.
                        if (model.getStarting_from() != null && !model.getStarting_from().equals("null")) {
                            viewHolder.providerCost_tv.setVisibility(View.VISIBLE);
                            viewHolder.providerCost_tv.setText(String.format("%s%s onwards", mContext.getString(R.string.rs), Utilities.commaSeparatedPrice(String.valueOf((int) Double.parseDouble(model.getStarting_from())))));
                        } else {
                            viewHolder.providerCost_tv.setVisibility(View.GONE);
                        }
                        if (model.getImage() != null) {

                            // The app background colour fills the view until the image arrives.
                            Picasso.get().load("http://images.example/" + model.getImage())
                                    .fit()
                                    .transform(new RoundedCornersTransformation(15, 0))
                                    .placeholder(R.color.appBackground)
                                    .into(viewHolder.providerImage);
                        }

                        viewHolder.provider_details_rl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // The provider screen receives a new ProviderModel holding only
                                // the provider id, the service ids and the parent service id.
                                ProviderModel providerModel = new ProviderModel();
                                providerModel.setProvider_id(model.getProvider_id());
                                providerModel.setProvider_service_id(model.getService_ids());
                                providerModel.setProvider_parent_service_id(model.getParent_service_id());

                                Intent intent = new Intent(mContext, ProviderLandingActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("Provider_model", providerModel);
                                mContext.startActivity(intent);
                            }
                        });

                    }
                } else if (obj instanceof SearchRecentViewedModel) {

                    viewHolder.subtype_card_details_rl.setVisibility(View.GONE);
                    viewHolder.provider_details_rl.setVisibility(View.VISIBLE);

                    final SearchRecentViewedModel model = (SearchRecentViewedModel) serviceList.get(pos);
                    if (model != null) {

                        viewHolder.providerNameTv.setText(model.getProvider_name());
                        if (model.getLocality() != null) {
                            viewHolder.providerLocation_tv.setText(model.getLocality());
                        }

                        if (model.getService_price() != null) {
                            viewHolder.providerCost_tv.setVisibility(View.VISIBLE);
                            // Non-numeric text such as "null" hides the price instead.
                            try {
                                // The price is cut to an int the same way as in the provider row,
                                // so "800.5" shows as 800 before formatting.
                                viewHolder.providerCost_tv.setText(String.format("%s%s onwards", mContext.getString(R.string.rs), Utilities.commaSeparatedPrice(String.valueOf((int) Double.parseDouble(model.getService_price())))));
                            } catch (NumberFormatException e) {
                                viewHolder.providerCost_tv.setVisibility(View.GONE);
                            }
                        } else {
                            viewHolder.providerCost_tv.setVisibility(View.GONE);
                        }
                        if (model.getService_image() != null) {

                            Picasso.get().load("http://images.example/" + model.getService_image())
                                    .fit()
                                    .transform(new RoundedCornersTransformation(15, 0))
                                    .placeholder(R.color.appBackground)
                                    .into(viewHolder.providerImage);
                        }

                        viewHolder.provider_details_rl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                ProviderModel providerModel = new ProviderModel();
                                providerModel.setProvider_id(model.getProvider_id());
                                // Unlike the provider row, this row passes the single id from
                                // getService_id.
                                providerModel.setProvider_service_id(model.getService_id());
                                providerModel.setProvider_parent_service_id(model.getParent_service_id());

                                Intent intent = new Intent(mContext, ProviderLandingActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("Provider_model", providerModel);
                                mContext.startActivity(intent);
                            }
                        });
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return serviceList != null ? serviceList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only a trailing null item is shown as the progress row
        if (position >= serviceList.size() - 1 && serviceList.get(serviceList.size() - 1) == null) {
            return VIEW_PROG;
        }
        // Any other row's view type is its own position. RecyclerView pools holders by view type,
        // so a content holder is only reused for the same position.
        return position;
    }

    /**
     * Holds the spinner for the trailing progress row, which is made indeterminate on bind.
     */
    private class SearchProgressViewHolder extends SearchResultContentViewHolder {
        public ProgressBar progressBar;

        public SearchProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressBar1);
        }
    }
}
