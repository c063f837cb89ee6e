/*
 * Feeds a RecyclerView of service listings with three row kinds: a progress spinner when the
 * list's last entry is null, an academy card when the selected sub-type is "Academy", and a slot
 * card otherwise. The constructor attaches a scroll listener to the RecyclerView's
 * LinearLayoutManager. When the last visible row comes within visibleThreshold of the end, it sets
 * a loading flag and asks the OnLoadMoreListener for more data. The caller must call setLoaded
 * after adding a page, or no further request is made. Binding fills prices, discounts, cashback,
 * badges, pass availability and amenities from each ServicesModel. Card taps go to the
 * CallProviderLanding callback, either as a ProviderModel or as an inventory-listing request with
 * the chosen slot.
 */
package com.ss.sportido.activity.servicesFeed.serviceSlot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.activity.servicesFeed.callBacks.CallProviderLanding;
import com.ss.sportido.adapters.ProviderSlotAdapter;
import com.ss.sportido.callbacks.OnLoadMoreListener;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.ProviderModel;
import com.ss.sportido.models.ProviderSlotModel;
import com.ss.sportido.models.ServicesModel;
import com.ss.sportido.models.SlotModel;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Every holder is created as a ServiceSlotListViewHolder and cast back to the academy or progress
 * subclass by view type, so onCreateViewHolder and onBindViewHolder must map each type to the same
 * subclass.
 */
public class ServiceSlotListAdapter extends RecyclerView.Adapter<ServiceSlotListViewHolder> {
    /**
     * Negative view-type codes never clash with the non-negative row positions that
     * getItemViewType returns for slot rows.
     */
    private final int VIEW_PROG = -1;
    private final int VIEW_ACADEMY = -2;
    /**
     * Receives card taps, either as a ProviderModel for the provider landing screen or as a
     * service plus its available slot for the inventory listing.
     */
    CallProviderLanding providerLandingCallBack;
    /**
     * List held by reference from the caller; a null final entry marks the loading footer row.
     */
    private List<ServicesModel> bookList;
    private Context mContext;
    /**
     * Set by the scroll listener just before onLoadMore and cleared only by setLoaded, so
     * scrolling cannot start a second request while one is pending.
     */
    private boolean loading;
    /**
     * Number of rows from the end that triggers a load; with 1 and 20 items, a load starts once
     * the last visible position reaches 19, since 20 <= 19 + 1.
     */
    private int visibleThreshold = 1;
    private int lastVisibleItem, totalItemCount;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Null when no sub-type filter was chosen. "Academy", compared ignoring case, switches every
     * non-footer row to the academy layout. In slot rows, a null value falls back to each
     * service's own sub-type when a card is tapped.
     */
    private String selectedSubType = null;
    /**
     * Only copied into the ProviderSlotModel entries that getProperSlots builds.
     */
    private String selectedDate;
    private UserPreferences pref;
    /**
     * Replaced by a new instance each time updateSlots runs.
     */
    private ProviderSlotAdapter providerSlotAdapter;

    /**
     * Stores the display settings and installs the load-more listener only when the RecyclerView
     * already has a LinearLayoutManager. With any other layout manager, or none set yet, scrolling
     * never triggers paging.
     */
    public ServiceSlotListAdapter(Context mContext, RecyclerView recyclerView, List<ServicesModel> bookList,
                                  CallProviderLanding providerLandingCallBack, String selectedDate, String selectedSubType) {
        this.bookList = bookList;
        this.mContext = mContext;
        this.providerLandingCallBack = providerLandingCallBack;
        this.selectedDate = selectedDate;
        this.selectedSubType = selectedSubType;
        pref = new UserPreferences(mContext);
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                    .getLayoutManager();

            recyclerView
                    .addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView,
                                               int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);

                            // Read again on every scroll event, so rows appended since the last
                            // load are counted.
                            totalItemCount = linearLayoutManager.getItemCount();
                            lastVisibleItem = linearLayoutManager
                                    .findLastVisibleItemPosition();
                            // The loading guard stops repeated scroll events near the end from
                            // firing onLoadMore again before setLoaded is called.
                            if (!loading
                                    && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                                // Set even when no listener is attached, so a listener added later
                                // will not fire until setLoaded runs.
                                loading = true;
                                if (onLoadMoreListener != null) {
                                    onLoadMoreListener.onLoadMore();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Call after a requested page has been added to the list; until then the scroll listener
     * requests nothing more.
     */
    public void setLoaded() {
        loading = false;
    }

    /**
     * May be set after construction, because the scroll listener reads this field each time it
     * triggers.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener1) {
        this.onLoadMoreListener = onLoadMoreListener1;
    }

    @NonNull
    @Override
    public ServiceSlotListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == VIEW_PROG) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar_item, parent, false);
            // The footer holder subclasses the slot holder so it fits the adapter's generic holder
            // type.
            return new ServiceSlotListProgressViewHolder(view);
        } else if (viewType == VIEW_ACADEMY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.services_academy_list_view, parent, false);
            return new ServiceAcademyListViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.services_slot_list_view, parent, false);
            return new ServiceSlotListViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceSlotListViewHolder holder, int position) {
        // Branches on the view type the holder was created with, matching the subclass chosen in
        // onCreateViewHolder, so each cast below holds.
        if (holder.getItemViewType() == VIEW_PROG) {
            ((ServiceSlotListProgressViewHolder) holder).progressBar.setIndeterminate(true);
        } else if (holder.getItemViewType() == VIEW_ACADEMY) {
            ServiceAcademyListViewHolder holder1 = (ServiceAcademyListViewHolder) holder;
            ServicesModel bookingHistoryModel = bookList.get(position);
            if (bookingHistoryModel != null) {
                // Text, images and labels are filled only when a provider id is present, but the
                // click listener further down is attached either way.
                if (bookingHistoryModel.getProvider_id() != null) {
                    holder1.providerName.setText(bookingHistoryModel.getProvider_name());
                    if (bookingHistoryModel.getService_image() != null) {
                        // The image path is appended to a fixed CDN base, and Glide shows the
                        // cover placeholder while it loads.
                        Glide.with(mContext).load("http://cdn.example/" + bookingHistoryModel.getService_image()).placeholder(ContextCompat.getDrawable(mContext, R.drawable.cover_placeholder)).into(holder1.service_image);
                    }
                    if (bookingHistoryModel.getService_price() != null) {
                        // A price string containing the text "null" gets a fixed fallback label
                        // instead of a formatted price; a null price leaves the label unchanged.
                        if (!bookingHistoryModel.getService_price().contains("null")) {
                            holder1.service_price_text.setText(String.format("%s%s Onwards", mContext.getString(R.string.rs), Utilities.commaSeparatedPrice(bookingHistoryModel.getService_price())));
                        } else {
                            holder1.service_price_text.setText("Fees not available");
                        }
                    }
                    // A tag other than "discount" is shown as written; a "discount" tag or no tag
                    // lets updateDiscountText build the label from app_discount.
                    if (bookingHistoryModel.getDiscount_tag() != null) {
                        if (bookingHistoryModel.getDiscount_tag().equalsIgnoreCase("discount")) {
                            updateDiscountText(bookingHistoryModel, holder1);
                        } else {
                            holder1.discount_txt.setText(String.format("%s", bookingHistoryModel.getDiscount_tag()));
                            holder1.discount_txt.setVisibility(View.VISIBLE);
                        }
                    } else {
                        updateDiscountText(bookingHistoryModel, holder1);
                    }

                    // getIs_instant_booked must be non-null here; "1", in any letter case, shows
                    // the instant-book banner and anything else hides it.
                    if (bookingHistoryModel.getIs_instant_booked().equalsIgnoreCase("1")) {
                        holder1.instant_book_rl.setVisibility(View.VISIBLE);
                    } else {
                        holder1.instant_book_rl.setVisibility(View.GONE);
                    }

                    // Amenities arrive as a JSON array string and are joined with " | ", so
                    // ["Parking","Showers"] becomes "Parking | Showers". On a parse error the view
                    // stays visible and its text is not set.
                    if (bookingHistoryModel.getAmenities() != null) {
                        holder1.service_amenities.setVisibility(View.VISIBLE);
                        try {
                            JSONArray jsonArray = new JSONArray(bookingHistoryModel.getAmenities());
                            StringBuilder amenities = new StringBuilder();

                            for (int i = 0; i < jsonArray.length(); i++) {
                                if (i == 0) {
                                    amenities = new StringBuilder(jsonArray.getString(i));
                                } else {
                                    amenities.append(" | ").append(jsonArray.getString(i));
                                }
                            }
                            holder1.service_amenities.setText(amenities);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        holder1.service_amenities.setVisibility(View.GONE);
                    }

                    // Same tag rule as for discounts: a custom cashback tag is shown as written,
                    // and otherwise updateCashBackText builds the label.
                    if (bookingHistoryModel.getApp_cashback() != null && bookingHistoryModel.getApp_cashback().getTag() != null) {
                        if (bookingHistoryModel.getApp_cashback().getTag().equalsIgnoreCase("cashback")) {
                            updateCashBackText(bookingHistoryModel, holder1);
                        } else {
                            holder1.cashback_txt.setText(String.format("%s", bookingHistoryModel.getApp_cashback().getTag()));
                            holder1.cashback_txt.setVisibility(View.VISIBLE);
                        }
                    } else {
                        updateCashBackText(bookingHistoryModel, holder1);
                    }

                    if (bookingHistoryModel.getLocality() != null) {
                        holder1.service_locality.setText(bookingHistoryModel.getLocality());
                        holder1.service_locality.setVisibility(View.VISIBLE);
                    } else {
                        holder1.service_locality.setVisibility(View.GONE);
                    }
                }

                // Builds the ProviderModel at tap time from the captured row model; academy rows
                // always pass the selected sub-type.
                holder1.card_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ProviderModel model = new ProviderModel();
                        model.setProvider_id(bookingHistoryModel.getProvider_id());
                        model.setProvider_service_id(bookingHistoryModel.getService_id());
                        model.setProvider_parent_service_id(bookingHistoryModel.getParent_service_id());
                        model.setProvider_subtype(selectedSubType);
                        model.setProvider_locality(bookingHistoryModel.getLocality());
                        model.setProvider_image(bookingHistoryModel.getService_image());
                        providerLandingCallBack.openProviderLanding(model);
                    }
                });
            }
        } else {
            // Slot rows skip null entries, although getItemViewType already routes a trailing null
            // to the progress row.
            if (bookList.get(position) != null) {
                final ServicesModel bookingHistoryModel = bookList.get(position);
                if (bookingHistoryModel != null) {
                    holder.providerNameTv.setText(bookList.get(position).getProvider_name());
                    // Locality wins over distance. With neither present, the text is cleared.
                    if (bookingHistoryModel.getLocality() != null) {
                        holder.providerLocation_tv.setText(bookingHistoryModel.getLocality());
                    } else if (bookingHistoryModel.getDistance() != null) {
                        holder.providerLocation_tv.setText(Utilities.getProperDistance(bookingHistoryModel.getDistance()));
                    } else {
                        holder.providerLocation_tv.setText("");
                    }
                    // The price is parsed as a double and cut to an int before comma formatting,
                    // so "1499.75" is shown from 1499. Both the current and base labels get the
                    // full price here, and updateSlotDiscountText may then replace the current
                    // price or hide the base row.
                    if (bookingHistoryModel.getService_price() != null) {
                        holder.providerCost_tv.setVisibility(View.VISIBLE);
                        holder.providerBaseCost_tv.setVisibility(View.VISIBLE);
                        holder.rl_base_price.setVisibility(View.VISIBLE);
                        holder.providerCost_tv.setText(String.format("%s%s Onwards", mContext.getString(R.string.rs), Utilities.commaSeparatedPrice(String.valueOf((int) Double.parseDouble(bookingHistoryModel.getService_price())))));
                        holder.providerBaseCost_tv.setText(String.format("%s%s", mContext.getString(R.string.rs), Utilities.commaSeparatedPrice(String.valueOf((int) Double.parseDouble(bookingHistoryModel.getService_price())))));
                    } else {
                        holder.providerCost_tv.setVisibility(View.GONE);
                        holder.providerBaseCost_tv.setVisibility(View.GONE);
                        holder.rl_base_price.setVisibility(View.GONE);
                    }

                    // Same custom-tag rule, but the default path also rewrites the current price,
                    // so it must run after the full price is set above.
                    if (bookingHistoryModel.getApp_discount() != null && bookingHistoryModel.getApp_discount().getDiscountTag() != null) {
                        if (bookingHistoryModel.getApp_discount().getDiscountTag().equalsIgnoreCase("discount")) {
                            updateSlotDiscountText(bookingHistoryModel, holder);
                        } else {
                            holder.discount_tv.setText(String.format("%s", bookingHistoryModel.getApp_discount().getDiscountTag()));
                            holder.discount_tv.setVisibility(View.VISIBLE);
                        }
                    } else {
                        updateSlotDiscountText(bookingHistoryModel, holder);
                    }

                    if (bookingHistoryModel.getApp_cashback() != null && bookingHistoryModel.getApp_cashback().getTag() != null) {
                        if (bookingHistoryModel.getApp_cashback().getTag().equalsIgnoreCase("cashback")) {
                            updateCashBackText(bookingHistoryModel, holder);
                        } else {
                            holder.cashBackTv.setText(String.format("%s", bookingHistoryModel.getApp_cashback().getTag()));
                            holder.cashBackTv.setVisibility(View.VISIBLE);
                        }
                    } else {
                        updateCashBackText(bookingHistoryModel, holder);
                    }

                    // Without an image, any pending Picasso request for this recycled view is
                    // cancelled so a late load cannot replace the background-colour placeholder.
                    if (bookingHistoryModel.getService_image() != null) {
                        Picasso.get().load("http://cdn.example/" + bookingHistoryModel.getService_image()).fit().transform(new RoundedCornersTransformation(15, 0)).placeholder(R.color.appBackground).into(holder.providerImage);
                    } else {
                        Picasso.get().cancelRequest(holder.providerImage);
                        holder.providerImage.setImageResource(R.color.appBackground);
                    }

                    // Badges are exclusive and checked in priority order: featured, then
                    // previously booked, then new. The three flags must be non-null strings.
                    if (bookingHistoryModel.getIs_featured().equalsIgnoreCase("1")) {
                        holder.rl_featured_service.setVisibility(View.VISIBLE);
                        holder.img_new_service.setVisibility(View.GONE);
                        holder.img_feature.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_star_v3));
                        holder.img_feature.setColorFilter(ContextCompat.getColor(mContext, R.color.rating_star_colorc));
                        holder.tv_features.setText(String.format("%s", mContext.getString(R.string.featured)));
                    } else if (bookingHistoryModel.getIs_booked().equalsIgnoreCase("1")) {
                        holder.rl_featured_service.setVisibility(View.VISIBLE);
                        holder.img_new_service.setVisibility(View.GONE);
                        holder.img_feature.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_book_again));
                        holder.img_feature.setColorFilter(ContextCompat.getColor(mContext, R.color.white));
                        holder.tv_features.setText(String.format("%s", mContext.getString(R.string.book_previously)));
                    } else if (bookingHistoryModel.getIs_new().equalsIgnoreCase("1")) {
                        holder.rl_featured_service.setVisibility(View.GONE);
                        holder.img_new_service.setVisibility(View.VISIBLE);
                    } else {
                        holder.rl_featured_service.setVisibility(View.GONE);
                        holder.img_new_service.setVisibility(View.GONE);
                    }

                    // part_payment must parse as a number. A positive value such as "20" shows
                    // "Pay 20% to Reserve", where %% in the format gives a literal percent sign.
                    if (Double.parseDouble(bookingHistoryModel.getPart_payment()) > 0) {
                        holder.tv_pay_for_reserve.setVisibility(View.VISIBLE);
                        holder.tv_pay_for_reserve.setText(String.format("Pay %s%% to Reserve", bookingHistoryModel.getPart_payment()));
                    } else {
                        holder.tv_pay_for_reserve.setVisibility(View.GONE);
                    }
                    // The book button and slot time appear only when an available slot is
                    // attached; Utilities converts the slot name into AM/PM form.
                    if (bookingHistoryModel.getAvailableSlot() != null) {
                        holder.rl_book.setVisibility(View.VISIBLE);
                        holder.tv_slot_time.setText(String.format(" | %s", Utilities.getSlotTimeInAmPm(bookingHistoryModel.getAvailableSlot().getSlot_name())));
                    } else {
                        holder.rl_book.setVisibility(View.GONE);
                    }

                    // A pass takes precedence over a bulk package: pass type 1 shows the
                    // value-pass row, any other pass type shows the other pass row, and the bulk
                    // label shows only when no pass is available.
                    if (bookingHistoryModel.getPass_data() != null) {
                        if (bookingHistoryModel.getPass_data().getIs_pass_available() == 1) {
                            holder.tv_bulk_package_available.setVisibility(View.GONE);
                            if (bookingHistoryModel.getPass_data().getPass_type() == 1) {
                                holder.ll_value_pass_available.setVisibility(View.VISIBLE);
                                holder.ll_sportido_pass_available.setVisibility(View.GONE);
                            } else {
                                holder.ll_value_pass_available.setVisibility(View.GONE);
                                holder.ll_sportido_pass_available.setVisibility(View.VISIBLE);
                            }
                        } else if (bookingHistoryModel.getPass_data().getIs_bulk_available() == 1) {
                            holder.ll_value_pass_available.setVisibility(View.GONE);
                            holder.ll_sportido_pass_available.setVisibility(View.GONE);
                            holder.tv_bulk_package_available.setVisibility(View.VISIBLE);
                        } else {
                            holder.ll_value_pass_available.setVisibility(View.GONE);
                            holder.ll_sportido_pass_available.setVisibility(View.GONE);
                            holder.tv_bulk_package_available.setVisibility(View.GONE);
                        }
                    } else {
                        holder.ll_value_pass_available.setVisibility(View.GONE);
                        holder.ll_sportido_pass_available.setVisibility(View.GONE);
                        holder.tv_bulk_package_available.setVisibility(View.GONE);
                    }

                    // Joins amenities as the academy branch does, but it tests the builder's
                    // length. If the first amenity is an empty string, the next item therefore
                    // starts the text without a separator.
                    if (bookingHistoryModel.getAmenities() != null) {
                        try {
                            holder.facilityTv.setVisibility(View.VISIBLE);
                            JSONArray jsonArray = new JSONArray(bookingHistoryModel.getAmenities());
                            StringBuilder amenities = new StringBuilder();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                if (amenities.length() == 0) {
                                    amenities = new StringBuilder(jsonArray.getString(i));
                                } else {
                                    amenities.append(" | ").append(jsonArray.getString(i));
                                }
                            }
                            holder.facilityTv.setText(amenities.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        holder.facilityTv.setVisibility(View.GONE);
                    }

                    // The tap passes the selected sub-type, or the service's own sub-type when
                    // none was selected.
                    holder.card_ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ProviderModel model = new ProviderModel();
                            model.setProvider_id(bookingHistoryModel.getProvider_id());
                            model.setProvider_service_id(bookingHistoryModel.getService_id());
                            model.setProvider_parent_service_id(bookingHistoryModel.getParent_service_id());
                            model.setProvider_subtype(selectedSubType == null ? bookingHistoryModel.getService_sub_type() : selectedSubType);
                            model.setProvider_locality(bookingHistoryModel.getLocality());
                            model.setProvider_image(bookingHistoryModel.getService_image());
                            providerLandingCallBack.openProviderLanding(model);
                        }
                    });
                    // Tappable only while rl_book is visible, which requires a non-null available
                    // slot.
                    holder.rl_book.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            providerLandingCallBack.openInventoryListing(bookingHistoryModel, bookingHistoryModel.getAvailableSlot());
                        }
                    });
                }
            }
        }
    }

    /**
     * Cashback label for slot rows. A max value of "0" hides it. Type "0" shows the max value as a
     * fixed amount, type "1" shows the percentage value, and any other type hides it. The max
     * value and type must be non-null when cashback is present.
     */
    private void updateCashBackText(ServicesModel bookingHistoryModel, @NonNull ServiceSlotListViewHolder holder) {
        if (bookingHistoryModel.getApp_cashback() != null) {
            holder.cashBackTv.setVisibility(View.VISIBLE);
            if (bookingHistoryModel.getApp_cashback().getMaxValue().equalsIgnoreCase("0")) {
                holder.cashBackTv.setVisibility(View.GONE);
            } else {
                if (bookingHistoryModel.getApp_cashback().getType().equalsIgnoreCase("0")) {
                    holder.cashBackTv.setText(String.format("%s%s Cashback", mContext.getString(R.string.rs), Utilities.commaSeparatedPrice(bookingHistoryModel.getApp_cashback().getMaxValue())));
                } else if (bookingHistoryModel.getApp_cashback().getType().equalsIgnoreCase("1")) {
                    holder.cashBackTv.setText(String.format("%s%% Cashback", bookingHistoryModel.getApp_cashback().getValue()));
                } else {
                    holder.cashBackTv.setVisibility(View.GONE);
                }
            }
        } else {
            holder.cashBackTv.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the same rules as the slot-row overload to the academy holder's cashback label.
     */
    private void updateCashBackText(ServicesModel bookingHistoryModel, @NonNull ServiceAcademyListViewHolder holder) {
        if (bookingHistoryModel.getApp_cashback() != null) {
            holder.cashback_txt.setVisibility(View.VISIBLE);
            if (bookingHistoryModel.getApp_cashback().getMaxValue().equalsIgnoreCase("0")) {
                holder.cashback_txt.setVisibility(View.GONE);
            } else {
                if (bookingHistoryModel.getApp_cashback().getType().equalsIgnoreCase("0")) {
                    holder.cashback_txt.setText(String.format("%s%s Cashback", mContext.getString(R.string.rs), Utilities.commaSeparatedPrice(bookingHistoryModel.getApp_cashback().getMaxValue())));
                } else if (bookingHistoryModel.getApp_cashback().getType().equalsIgnoreCase("1")) {
                    holder.cashback_txt.setText(String.format("%s%% Cashback", bookingHistoryModel.getApp_cashback().getValue()));
                } else {
                    holder.cashback_txt.setVisibility(View.GONE);
                }
            }
        } else {
            holder.cashback_txt.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the discount label and replaces the current price with the discounted one, keeping the
     * full price in the base-price row.
     */
    private void updateSlotDiscountText(ServicesModel bookingHistoryModel, @NonNull ServiceSlotListViewHolder holder) {
        // A missing discount or price, a null or "0" max value, or an unknown type hides the
        // discount label and base-price row and keeps the full price set by onBindViewHolder.
        if (bookingHistoryModel.getApp_discount() != null && bookingHistoryModel.getService_price() != null) {
            if (bookingHistoryModel.getApp_discount().getMaxValue() != null) {
                if (!bookingHistoryModel.getApp_discount().getMaxValue().equalsIgnoreCase("0")) {
                    holder.rl_base_price.setVisibility(View.VISIBLE);
                    holder.providerBaseCost_tv.setVisibility(View.VISIBLE);
                    holder.discount_tv.setVisibility(View.VISIBLE);
                    double baseValue = 0;
                    // Flat discount: with price "1000" and max value "150", the shown price is
                    // 1000 - 150 = 850.
                    if (bookingHistoryModel.getApp_discount().getType().equalsIgnoreCase("0")) {
                        holder.discount_tv.setText(String.format("%s%s Discount", mContext.getString(R.string.rs), Utilities.commaSeparatedPrice(bookingHistoryModel.getApp_discount().getMaxValue())));
                        double servicePrice = Double.parseDouble(bookingHistoryModel.getService_price());
                        baseValue = servicePrice - Double.parseDouble(bookingHistoryModel.getApp_discount().getMaxValue());
                    } else if (bookingHistoryModel.getApp_discount().getType().equalsIgnoreCase("1")) {
                        holder.discount_tv.setText(String.format("%s%% Discount", bookingHistoryModel.getApp_discount().getValue()));
                        // Percentage discount capped at the max value: price 1000 at 20% gives
                        // 200, so a max of 150 shows 850 and a max of 300 shows 800.
                        double value = Double.parseDouble(bookingHistoryModel.getService_price()) * Double.parseDouble(bookingHistoryModel.getApp_discount().getValue()) / 100;
                        if (value > Double.parseDouble(bookingHistoryModel.getApp_discount().getMaxValue())) {
                            baseValue = Double.parseDouble(bookingHistoryModel.getService_price()) - Double.parseDouble(bookingHistoryModel.getApp_discount().getMaxValue());
                        } else {
                            baseValue = Double.parseDouble(bookingHistoryModel.getService_price()) - value;
                        }
                    } else {
                        holder.discount_tv.setVisibility(View.GONE);
                        holder.providerBaseCost_tv.setVisibility(View.GONE);
                        holder.rl_base_price.setVisibility(View.GONE);
                        // Returns before the price is rewritten, so the full price stays on
                        // screen.
                        return;
                    }
                    // baseValue holds the discounted price and is cut to an int before comma
                    // formatting.
                    holder.providerCost_tv.setText(String.format("%s%s Onwards", mContext.getString(R.string.rs), Utilities.commaSeparatedPrice(String.valueOf((int) baseValue))));
                } else {
                    holder.discount_tv.setVisibility(View.GONE);
                    holder.providerBaseCost_tv.setVisibility(View.GONE);
                    holder.rl_base_price.setVisibility(View.GONE);
                }
            } else {
                holder.discount_tv.setVisibility(View.GONE);
                holder.providerBaseCost_tv.setVisibility(View.GONE);
                holder.rl_base_price.setVisibility(View.GONE);
            }
        } else {
            holder.discount_tv.setVisibility(View.GONE);
            holder.providerBaseCost_tv.setVisibility(View.GONE);
            holder.rl_base_price.setVisibility(View.GONE);
        }
    }

    /**
     * Discount label for academy rows, with no price change. Type "0" shows the max value as an
     * amount and type "1" shows the percentage. A null discount, a null max value or "0" hides the
     * label.
     */
    private void updateDiscountText(ServicesModel bookingHistoryModel, @NonNull ServiceAcademyListViewHolder holder) {
        if (bookingHistoryModel.getApp_discount() != null) {
            if (bookingHistoryModel.getApp_discount().getMaxValue() != null) {
                if (!bookingHistoryModel.getApp_discount().getMaxValue().equalsIgnoreCase("0")) {
                    holder.discount_txt.setVisibility(View.VISIBLE);
                    if (bookingHistoryModel.getApp_discount().getType().equalsIgnoreCase("0")) {
                        holder.discount_txt.setText(String.format("%s%s Discount", mContext.getString(R.string.rs), Utilities.commaSeparatedPrice(bookingHistoryModel.getApp_discount().getMaxValue())));
                    } else if (bookingHistoryModel.getApp_discount().getType().equalsIgnoreCase("1")) {
                        holder.discount_txt.setText(String.format("%s%% Discount", bookingHistoryModel.getApp_discount().getValue()));
                    }
                } else {
                    holder.discount_txt.setVisibility(View.GONE);
                }
            } else {
                holder.discount_txt.setVisibility(View.GONE);
            }
        } else {
            holder.discount_txt.setVisibility(View.GONE);
        }
    }

    /**
     * Returns -1 for the final row when the list's last entry is null: with size 6 and null at
     * index 5, position 5 gives -1. Otherwise every row gets -2 when the sub-type is Academy, and
     * slot rows get their own position, so each slot row has a distinct view type.
     */
    @Override
    public int getItemViewType(int position) {
        return (position >= bookList.size() - 1 && bookList.get(bookList.size() - 1) == null ? VIEW_PROG :
                ((selectedSubType != null && selectedSubType.equalsIgnoreCase("Academy")) ? VIEW_ACADEMY : position));
    }

    /**
     * Puts every slot whose available flag is not "0" first, keeping their order, and then the
     * unavailable ones. For example, flags 0,1,0,1 become 1,1,0,0 with is_slots_filled false;
     * is_slots_filled is true only when no slot is available. Changes and returns the same model.
     */
    private ServicesModel getAvailableSlotFirst(ServicesModel bookingHistoryModel) {
        List<SlotModel> availableSlots = new ArrayList<>();
        List<SlotModel> unAvailableSlots = new ArrayList<>();
        ArrayList<SlotModel> properList = new ArrayList<>();
        for (SlotModel bookingHistoryModel1 : bookingHistoryModel.getSlots()) {
            if (bookingHistoryModel1.getAvailable().equalsIgnoreCase("0")) {
                unAvailableSlots.add(bookingHistoryModel1);
            } else {
                availableSlots.add(bookingHistoryModel1);
            }
        }
        if (availableSlots.size() > 0) {
            bookingHistoryModel.setIs_slots_filled(false);
        } else {
            bookingHistoryModel.setIs_slots_filled(true);
        }
        properList.addAll(availableSlots);
        properList.addAll(unAvailableSlots);
        bookingHistoryModel.setSlots(properList);
        return bookingHistoryModel;
    }

    /**
     * Flattens the provider's day-wise open-slot JSON, an array of objects with package_id,
     * slot_based, slots and booked_slots, into one ProviderSlotModel per slot name. Each entry
     * carries the provider's details plus the selected sub-type and date. A slot listed in
     * booked_slots gets status false and the others true. A JSON error ends parsing and returns
     * the entries built so far.
     */
    private ArrayList<ProviderSlotModel> getProperSlots(ProviderModel model) {
        ArrayList<ProviderSlotModel> slotModels = new ArrayList<>();
        try {
            JSONArray singleSlotArray = null;
            JSONArray parentSlotArray = new JSONArray(model.getProvider_dayWiseOpenSlot());

            for (int i = 0; i < parentSlotArray.length(); i++) {
                singleSlotArray = parentSlotArray.getJSONObject(i).getJSONArray("slots");
                for (int j = 0; j < singleSlotArray.length(); j++) {
                    ProviderSlotModel slotModel = new ProviderSlotModel();
                    slotModel.setProvider_id(model.getProvider_id());
                    slotModel.setProvider_name(model.getProvider_name());
                    slotModel.setProvider_locality(model.getProvider_locality());
                    slotModel.setProvider_distance(model.getProvider_distance());
                    slotModel.setProvider_mobile(model.getProvider_mobile());
                    slotModel.setProvider_subType(selectedSubType);
                    slotModel.setSlot_date(selectedDate);
                    slotModel.setPackage_id(parentSlotArray.getJSONObject(i).getString("package_id"));
                    slotModel.setSlot_based(parentSlotArray.getJSONObject(i).getString("slot_based"));
                    slotModel.setSlot_name(parentSlotArray.getJSONObject(i).getJSONArray("slots").getString(j));
                    if (isSportAvailable(parentSlotArray.getJSONObject(i).getJSONArray("booked_slots"), slotModel.getSlot_name())) {
                        slotModel.setSlot_status(false);
                    } else {
                        slotModel.setSlot_status(true);
                    }
                    slotModels.add(slotModel);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return slotModels;
    }

    /**
     * Returns true when slotName matches an entry of booked_slots ignoring case, and
     * getProperSlots then sets that slot's status to false. A read error returns false.
     */
    private boolean isSportAvailable(JSONArray booked_slots, String slotName) {
        try {
            for (int i = 0; i < booked_slots.length(); i++) {
                if (booked_slots.getString(i).equalsIgnoreCase(slotName)) {
                    return true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Installs a new ProviderSlotAdapter on the grid, then has Utilities set the grid's height
     * from the new content before notifying the adapter.
     */
    private void updateSlots(ArrayList<ProviderSlotModel> slotModels, Context mContext1, GridView slotGrid) {
        providerSlotAdapter = new ProviderSlotAdapter(mContext1, slotModels);
        slotGrid.setAdapter(providerSlotAdapter);
        Utilities.setGridDynamicHeight(slotGrid, 3);
        providerSlotAdapter.notifyDataSetChanged();
    }


    /**
     * Returns zero for a null list, so RecyclerView never asks for view types or bindings in that
     * case.
     */
    @Override
    public int getItemCount() {
        return (bookList != null ? bookList.size() : 0);
    }
}
