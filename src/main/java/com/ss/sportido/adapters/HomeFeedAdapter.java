/*
 * Drives a RecyclerView that shows a mixed home feed. Each position pairs a model object in
 * feedList with an integer view type at the same index in mDataSetTypes. getItemViewType reads
 * that type, and onCreateViewHolder inflates the matching layout and view holder for it.
 * onBindViewHolder casts the model back to its class and fills the holder, either directly,
 * through the holder's own bindView, or by attaching a nested list adapter. A scroll listener set
 * up in the constructor asks for more data near the end of the list and asks no more until
 * setLoaded is called. Private helpers turn JSON player and sport arrays into a row of overlapping
 * pictures that ends in a "+N" overflow circle.
 */
package com.ss.sportido.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.ss.sportido.R;
import com.ss.sportido.activity.addEvent.BroadcastClickedPlayersActivity;
import com.ss.sportido.activity.eventsFeed.PaidEvent.SportidoEventLanding;
import com.ss.sportido.activity.exploreFeed.HomeFeedFragment;
import com.ss.sportido.activity.exploreFeed.LandingPage.InviteMoreActivity;
import com.ss.sportido.activity.friends.FriendsAdapter;
import com.ss.sportido.activity.home.HomeActivity;
import com.ss.sportido.activity.playersFeed.PlayersProfile;
import com.ss.sportido.adapters.ViewHolders.FeedBroadcastClickedViewHolder;
import com.ss.sportido.adapters.ViewHolders.FeedBulkBookingViewHolder;
import com.ss.sportido.adapters.ViewHolders.FeedCustomViewHolder;
import com.ss.sportido.adapters.ViewHolders.FeedExploreOffersViewHolder;
import com.ss.sportido.adapters.ViewHolders.FeedFriendListViewHolder;
import com.ss.sportido.adapters.ViewHolders.FeedGroupLastViewedViewHolder;
import com.ss.sportido.adapters.ViewHolders.FeedJoinPlayerSportido;
import com.ss.sportido.adapters.ViewHolders.FeedNearBySuggestionViewHolder;
import com.ss.sportido.adapters.ViewHolders.FeedRecentlyViewedViewHolder;
import com.ss.sportido.adapters.ViewHolders.FeedSortidoEventViewHolder;
import com.ss.sportido.adapters.ViewHolders.FeedSportidoBlogViewHolder;
import com.ss.sportido.adapters.ViewHolders.FeedTrendingSport;
import com.ss.sportido.adapters.ViewHolders.FeedUpcomingBookingViewHolder;
import com.ss.sportido.adapters.ViewHolders.FeedUpcomingGroupBookingViewHolder;
import com.ss.sportido.adapters.ViewHolders.FeedUserEventViewHolder;
import com.ss.sportido.adapters.ViewHolders.FeedUserEventsViewHolder;
import com.ss.sportido.adapters.ViewHolders.FeedWalletWidget;
import com.ss.sportido.adapters.ViewHolders.FeedWidgetEventViewHolder;
import com.ss.sportido.adapters.ViewHolders.FeedWidgetGroupsViewHolder;
import com.ss.sportido.adapters.ViewHolders.FeedWidgetOfferViewHolder;
import com.ss.sportido.adapters.ViewHolders.FeedWidgetPlayerSuggestionViewHolder;
import com.ss.sportido.adapters.ViewHolders.FeedWidgetPlayerViewHolder;
import com.ss.sportido.adapters.ViewHolders.FeedWidgetProviderViewHolder;
import com.ss.sportido.adapters.ViewHolders.HomeFeedsViewHolders;
import com.ss.sportido.adapters.ViewHolders.ProgressViewHolder;
import com.ss.sportido.adapters.ViewHolders.WidgetExploreHeaderViewHolder;
import com.ss.sportido.adapters.ViewHolders.WidgetGroupsViewHolder;
import com.ss.sportido.adapters.ViewHolders.WidgetRecentChatViewHolder;
import com.ss.sportido.callbacks.BannerRedirect;
import com.ss.sportido.callbacks.OnLoadMoreListener;
import com.ss.sportido.constants.AppConstants;
import com.ss.sportido.constants.DataConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.firebasechat.FireChatSignUpActivity;
import com.ss.sportido.models.BlogContentModel;
import com.ss.sportido.models.CustomFeedModel;
import com.ss.sportido.models.EventModel;
import com.ss.sportido.models.FeedBroadcastClickedModel;
import com.ss.sportido.models.FeedBulkBookingModel;
import com.ss.sportido.models.FeedExploreOffersModel;
import com.ss.sportido.models.FeedLastGroupViewedModel;
import com.ss.sportido.models.FeedNearBySuggestionModel;
import com.ss.sportido.models.FeedNewJoinHuddleModel;
import com.ss.sportido.models.FeedPlayerSuggestionModel;
import com.ss.sportido.models.FeedRecentlyViewedModel;
import com.ss.sportido.models.FeedUpcomingBookingModel;
import com.ss.sportido.models.FeedUpcomingGroupBookingModel;
import com.ss.sportido.models.FeedUserEventsModel;
import com.ss.sportido.models.HomeFeedFriendModel;
import com.ss.sportido.models.SportModel;
import com.ss.sportido.models.SportidoBlog;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.models.WidgetExploreHeader;
import com.ss.sportido.models.WidgetGroups;
import com.ss.sportido.models.WidgetProviders;
import com.ss.sportido.models.WidgetRecentChat;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.GlideImage;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.RoundImage;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;
import java.util.HashMap;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import org.ixnoto.android.ui.decorations.ItemDecoration;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Every holder returned by onCreateViewHolder extends HomeFeedsViewHolders, and onBindViewHolder
 * downcasts it according to its view type. If a model's class doesn't match the view type stored
 * for its position, the bind throws ClassCastException. So feedList and mDataSetTypes must be
 * filled together, with matching entries at each index.
 */
public class HomeFeedAdapter extends RecyclerView.Adapter<HomeFeedsViewHolders> {
    /**
     * Returned by getItemViewType for a position whose type entry is null. No branch in
     * onCreateViewHolder tests for it, so it falls through to the default progress-bar row, and
     * onBindViewHolder's final else branch binds it.
     */
    private final int VIEW_PROG = 1980;
    /**
     * Feed models, one per adapter position; getItemCount is its size. Several view holders
     * receive this same list object in their constructors, next to this adapter.
     */
    private ArrayList<Object> feedList;
    /**
     * Must hold an entry for every index of feedList, because getItemViewType reads it by adapter
     * position; a shorter list throws IndexOutOfBoundsException during layout. A null entry marks
     * the loading row.
     */
    private ArrayList<Integer> mDataSetTypes;
    private Fragment fragment;
    private Context mContext;
    /**
     * Set to true the moment the scroll listener asks for more data, and reset only by setLoaded.
     * While it is true, scrolling raises no further load requests, so one slow load cannot be
     * requested many times over.
     */
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * lastVisibleItem and totalItemCount are refreshed on each scroll event. visibleThreshold of 1
     * means a load starts once the last visible position is within one of the final position.
     */
    private int lastVisibleItem, totalItemCount, visibleThreshold = 1;
    /**
     * Read at bind time for the user's name, id, picture, selected location and offer type, so
     * rebinding a row picks up the values stored at that moment.
     */
    UserPreferences pref;
    private BannerRedirect bannerRedirect;
    /**
     * Fixed at construction. It is handed to some view holders and nested adapters, used for tab
     * switches, and read for the group widget title and its analytics.
     */
    SportModel selectedSportModel;

    /**
     * Keeps the references it needs for binding and builds UserPreferences from the given context.
     * Load-more is wired only when the RecyclerView already has a LinearLayoutManager or a
     * subclass of it. With any other layout manager, or with none yet set, no scroll listener is
     * added, and this adapter never calls onLoadMore.
     */
    public HomeFeedAdapter(Context context, RecyclerView recyclerView,
                           ArrayList<Object> feedList, ArrayList<Integer> mDataSetTypes,
                           HomeFeedFragment fragment, BannerRedirect bannerRedirect, SportModel selectedSportModel) {
        this.feedList = feedList;
        this.mDataSetTypes = mDataSetTypes;
        this.fragment = fragment;
        this.bannerRedirect = bannerRedirect;
        this.mContext = context;
        pref = new UserPreferences(context);
        this.selectedSportModel = selectedSportModel;
        // The layout manager is captured once here. If the RecyclerView gets a different layout
        // manager later, the listener keeps measuring positions against this one.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                    .getLayoutManager();
            recyclerView
                    .addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView,
                                               int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);

                            // The count comes from the layout manager, so it matches the adapter's
                            // item count and includes a trailing progress row if one is in the
                            // list.
                            totalItemCount = linearLayoutManager.getItemCount();
                            lastVisibleItem = linearLayoutManager
                                    .findLastVisibleItemPosition();
                            // Example: with 20 items, the last index is 19. Once the last visible
                            // position reaches 19, 20 <= 19 + 1 holds and a load starts. At
                            // position 18, 20 <= 19 fails and nothing happens.
                            if (!loading
                                    && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                                // The flag is set even when no listener is registered yet. A
                                // listener added later is therefore not called until setLoaded
                                // clears the flag.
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
     * Maps each view type to a layout and a view holder class. Some types share both: 47 and 48,
     * 36 and 38, 27 and 29, and 32 and 33 differ only in how onBindViewHolder fills them. Holders
     * built with the fragment, this adapter and feedList receive the whole list, not just one
     * item. Any unlisted type, including VIEW_PROG, becomes the progress-bar row.
     */
    @Override
    public HomeFeedsViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {


        // Stands apart from the else-if chain below, but it returns at once, so its position does
        // not change which holder a type gets.
        if (viewType == 41) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_feed_widget_explore_header, parent, false);
            return new WidgetExploreHeaderViewHolder(layoutView);
        }
        if (viewType == 22) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_feed_sportido_event, parent, false);
            return new FeedSortidoEventViewHolder(fragment, this, layoutView, feedList);
        } else if (viewType == 23) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_feed_join_player, parent, false);
            return new FeedJoinPlayerSportido(fragment, this, layoutView, feedList);
        } else if (viewType == 21) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_feed_user_event, parent, false);
            return new FeedUserEventViewHolder(fragment, this, layoutView, feedList);
        } else if (viewType == 24) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_feed_widget_player, parent, false);
            return new FeedWidgetPlayerViewHolder(fragment, this, layoutView, feedList);
        } else if (viewType == 42) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_feed_recently_viewed, parent, false);
            // The recently-viewed, nearby-suggestion and bulk-booking holders receive the selected
            // sport at creation. A recycled holder keeps the sport it was built with.
            return new FeedRecentlyViewedViewHolder(layoutView, selectedSportModel);
        } else if (viewType == 44) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_feed_nearby_suggestion, parent, false);
            return new FeedNearBySuggestionViewHolder(layoutView, selectedSportModel);
        } else if (viewType == 46) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_feed_bulk_booking, parent, false);
            return new FeedBulkBookingViewHolder(layoutView, selectedSportModel);
        } else if (viewType == 43) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_feed_upcoming_booking, parent, false);
            return new FeedUpcomingBookingViewHolder(layoutView);
        } else if (viewType == 49) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_feed_upcoming_group_booking, parent, false);
            return new FeedUpcomingGroupBookingViewHolder(layoutView);
        } else if (viewType == 50) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_feed_group_last_viewed, parent, false);
            return new FeedGroupLastViewedViewHolder(layoutView);
        }
        else if (viewType == 26) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_feed_widget_event, parent, false);
            return new FeedWidgetEventViewHolder(fragment, this, layoutView, feedList);
        } else if (viewType == 25) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_feed_widget_provider, parent, false);
            return new FeedWidgetProviderViewHolder(fragment, this, layoutView, feedList);
        } else if (viewType == 47) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_feed_widget_groups, parent, false);
            return new FeedWidgetGroupsViewHolder(fragment, this, layoutView, feedList);
        } else if (viewType == 48) {
            // Reuses the layout and holder class of type 47. The bind step gives it a plain
            // coaching title instead of the HTML title.
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_feed_widget_groups, parent, false);
            return new FeedWidgetGroupsViewHolder(fragment, this, layoutView, feedList);
        } else if (viewType == 40) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_feed_widget_recent_chat, parent, false);
            return new WidgetRecentChatViewHolder(layoutView);
        } else if (viewType == 45) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_feed_group_discussion, parent, false);
            return new WidgetGroupsViewHolder(layoutView);
        } else if (viewType == 37) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_feed_explore_offers, parent, false);
            return new FeedExploreOffersViewHolder(layoutView);
        } else if (viewType == 35) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_feed_widget_player_suggestion, parent, false);
            return new FeedWidgetPlayerSuggestionViewHolder(fragment, this, layoutView, feedList);
        } else if (viewType == 36) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_feed_user_events_new, parent, false);
            return new FeedUserEventsViewHolder(fragment, this, layoutView, feedList);
        } else if (viewType == 38) {
            // Same layout and holder as type 36. Binding always shows the create-event card for
            // this type.
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_feed_user_events_new, parent, false);
            return new FeedUserEventsViewHolder(fragment, this, layoutView, feedList);
        }  else if (viewType == 34) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_feed_friend_list, parent, false);
            return new FeedFriendListViewHolder(layoutView);
        } else if (viewType == 39) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_feed_broadcast_clicked, parent, false);
            return new FeedBroadcastClickedViewHolder(layoutView);
        }else if (viewType == 27) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_feed_widget_offer, parent, false);
            return new FeedWidgetOfferViewHolder(fragment, layoutView);
        } else if (viewType == 29) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_feed_widget_offer, parent, false);
            // Same layout and holder as type 27. Type 29 is bound with a referral image chosen
            // from preferences, while type 27 uses the event's own image.
            return new FeedWidgetOfferViewHolder(fragment, layoutView);
        }
        else if (viewType == 28) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_feed_sportido_blog, parent, false);
            return new FeedSportidoBlogViewHolder(fragment, this, layoutView, feedList);
        }else if (viewType == 30) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_feed_custom, parent, false);
            return new FeedCustomViewHolder(fragment, layoutView, feedList, selectedSportModel);
        }
        else if (viewType == 31) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_feed_trending_sport, parent, false);
            return new FeedTrendingSport(fragment, this, layoutView, feedList);
        }
        else if (viewType == 32) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_feed_wallet_widget, parent, false);
            // The wallet widget holder also gets the banner redirect callback, in addition to the
            // fragment, this adapter and the list.
            return new FeedWalletWidget(fragment, this, layoutView, bannerRedirect, feedList, selectedSportModel);
        }
        else if (viewType == 33) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_feed_wallet_widget, parent, false);
            // Same construction as type 32. Binding for type 33 overwrites the texts with fixed
            // invite wording instead of calling bindView.
            return new FeedWalletWidget(fragment, this, layoutView, bannerRedirect, feedList, selectedSportModel);
        } else {
            // default
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar_item, parent, false);
            // Fallback row for VIEW_PROG and any other unknown type. It shows a progress bar while
            // the next page loads.
            return new ProgressViewHolder(layoutView);
        }
    }

    /**
     * Call after each load-more attempt finishes, whether it succeeded or failed. Otherwise the
     * loading flag stays true and scrolling never asks for data again.
     */
    public void setLoaded() {
        loading = false;
    }

    /**
     * Can be set or replaced after construction. The scroll listener reads this field each time it
     * fires, so the newest listener is the one called.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Branches on the holder's view type, which is the type getItemViewType returned for this
     * position when the holder was made. Each branch casts feedList.get(position) to the model
     * class that type expects. Holders are recycled, so a view set only inside a null or value
     * check keeps whatever an earlier binding left in it when the check fails.
     */
    @Override
    public void onBindViewHolder(HomeFeedsViewHolders holder, int position) {
        if (holder.getItemViewType() == 41) {
            WidgetExploreHeaderViewHolder mHolder = (WidgetExploreHeaderViewHolder) holder;
            WidgetExploreHeader exploreHeader = (WidgetExploreHeader) feedList.get(position);
            // With no stored user name, the header text stays as it was. Otherwise the first word
            // of the name, split on a single space, is used. For example, a stored name "First
            // Last" gives "Hi, First!".
            if (pref.getUserName() != null) {
                // getSignUp is checked for null before it is unboxed. Only an explicit true gives
                // the "Welcome" wording; null or false gives "Hi".
                if (exploreHeader != null && exploreHeader.getSignUp() != null && exploreHeader.getSignUp()) {
                    mHolder.welcomeHeadTv.setText(String.format("Welcome, %s!", pref.getUserName().split(" ")[0]));
                } else {
                    mHolder.welcomeHeadTv.setText(String.format("Hi, %s!", pref.getUserName().split(" ")[0]));
                }
            }
        } else if (holder.getItemViewType() == 22) {
            FeedSortidoEventViewHolder mHolder = (FeedSortidoEventViewHolder) holder;
            EventModel event = (EventModel) feedList.get(position);

            if (event != null) {
                if (event.getEvent_name() != null) {
                    mHolder.eventTitle_tv.setText(event.getEvent_name());
                }
                try {
                    // The difference is measured from now to the event start. When the returned
                    // text contains "less", the row reads "Past Event"; otherwise it shows the
                    // formatted start date. Any exception here is printed and leaves the date text
                    // unchanged.
                    String result = Utilities.getDateDifferenceEvent(Utilities.getCurrentDateTime(), event.getEvent_start());
                    if (result.contains("less")) {
                        mHolder.eventDateTime_tv.setText("Past Event");
                    } else {
                        mHolder.eventDateTime_tv.setText(Utilities.getFormatDate(event.getEvent_start()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Prefers the start-location name with the formatted distance in brackets, which
                // needs both values. Otherwise it falls back to the locality alone. If neither is
                // present, the text from an earlier binding remains.
                if (event.getEvent_start_loc_name() != null && event.getEvent_distance() != null) {
                    mHolder.location_name_tv.setText(event.getEvent_start_loc_name() + " (" + Utilities.getProperDistance(event.getEvent_distance()) + ")");
                } else if (event.getEvent_locality() != null) {
                    mHolder.location_name_tv.setText("" + event.getEvent_locality());
                }

                // A price of "0" or an empty string shows "Free". Any other value shows "Pay", two
                // spaces, the currency string resource and the raw price. A null price leaves the
                // label untouched.
                if (event.getEvent_price() != null) {
                    if (event.getEvent_price().equalsIgnoreCase("0")) {
                        mHolder.payNow_tv.setText("Free");
                    } else {
                        if (event.getEvent_price().isEmpty()) {
                            mHolder.payNow_tv.setText("Free");
                        } else {
                            mHolder.payNow_tv.setText("Pay  " + mContext.getResources().getString(R.string.rs) + event.getEvent_price());
                        }
                    }
                }

                if (event.getEvent_event_image() != null) {
                    // The event image path is appended to a fixed host prefix. fit() resizes the
                    // download to the target view's measured size.
                    Picasso.get().load("http://images.example/" + event.getEvent_event_image()).fit()
                            .into(mHolder.sportBGView);
                }
                if (event.getEvent_sport_image() != null) {
                    Picasso.get().load(ImageUrl.getSportImageUrl(event.getEvent_sport_image())).fit()
                            .into(mHolder.sportImage);
                }
                if (event.getEvent_start() != null) {
                    // Turns the start time into a time-of-day name. That name is compared,
                    // ignoring case, with four string resources to choose the matching icon. A
                    // name that matches none of them leaves the previous icon in place.
                    String timeName = Utilities.getTimeName(Utilities.getTimeFromDate(event.getEvent_start()));
                    mHolder.time_tv.setText(timeName);
                    if (timeName.equalsIgnoreCase(mContext.getResources().getString(R.string.morning))) {
                        mHolder.timeImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.morning));
                    } else if (timeName.equalsIgnoreCase(mContext.getResources().getString(R.string.afternoon))) {
                        mHolder.timeImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.afternoon));
                    } else if (timeName.equalsIgnoreCase(mContext.getResources().getString(R.string.evening))) {
                        mHolder.timeImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.evening));
                    } else if (timeName.equalsIgnoreCase(mContext.getResources().getString(R.string.night))) {
                        mHolder.timeImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.night));
                    }
                }

                try {
                    // The players-going text is parsed here only for its length; getGoingPlayers2
                    // parses it again to build the pictures. The table is emptied first so a
                    // recycled holder doesn't add a second row. Example: 5 players give two
                    // pictures and a "+3" circle, and the side label reads "& 3" over "others".
                    // Two or fewer players hide that label. Text that isn't a JSON array throws
                    // JSONException, which is caught here.
                    JSONArray array = new JSONArray(event.getEvent_players_going());
                    if (array.length() > 0) {
                        mHolder.friends_rl.setVisibility(View.VISIBLE);
                        mHolder.goingPlayers_tbl.removeAllViews();
                        getGoingPlayers2(event.getEvent_players_going(), mHolder.goingPlayers_tbl);
                        if (array.length() - 2 > 0) {
                            mHolder.other_tv.setText("& " + (array.length() - 2) + "\nothers");
                            mHolder.other_tv.setVisibility(View.VISIBLE);
                        } else {
                            mHolder.other_tv.setVisibility(View.GONE);
                        }


                    } else {
                        mHolder.friends_rl.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                // Tapping the background opens the event landing screen with the whole EventModel
                // as an extra. FLAG_ACTIVITY_NEW_TASK lets the start succeed even when mContext
                // isn't an Activity.
                mHolder.sportBGView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, SportidoEventLanding.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("EventModel", event);
                        mContext.startActivity(intent);
                    }
                });

            }

        } else if (holder.getItemViewType() == 21) {
            FeedUserEventViewHolder mHolder = (FeedUserEventViewHolder) holder;
            EventModel event = (EventModel) feedList.get(position);
            if (event != null) {
                // The heading, the organizer text and the going/playing wording are set only when
                // both the sport name and the host are present.
                if (event.getEvent_sport_name() != null && event.getEvent_host() != null) {
                    mHolder.eventName_tv.setText("" + Utilities.getEventHeading(event.getEvent_sport_name().trim()));
                    mHolder.organizerName_tv.setText("" + event.getEvent_sport_name());

                    // The names in this fixed list are tested before the "ing" rule, so they get
                    // "is going for". Names ending in "ing" get "is going". "Dance" also gets "is
                    // going", and its organizer text is replaced with "Dancing". All other sports
                    // read "is playing".
                    if (event.getEvent_sport_name().trim().equalsIgnoreCase("General Fitness") || event.getEvent_sport_name().trim().equalsIgnoreCase("Mixed martial arts") || event.getEvent_sport_name().trim().equalsIgnoreCase("Krav maga") || event.getEvent_sport_name().trim().equalsIgnoreCase("Paintball")) {
                        mHolder.player_name_tv.setText(event.getEvent_host() + " is going for");
                    } else if (event.getEvent_sport_name().trim().endsWith("ing")) {
                        mHolder.player_name_tv.setText(event.getEvent_host() + " is going");
                    } else {
                        if (event.getEvent_sport_name().trim().equalsIgnoreCase("Dance")) {
                            mHolder.player_name_tv.setText(event.getEvent_host() + " is going");
                            mHolder.organizerName_tv.setText("Dancing");
                        } else {
                            mHolder.player_name_tv.setText(event.getEvent_host() + " is playing");
                        }
                    }

                }
                try {
                    // The formatted start date is split on commas. The first three parts fill the
                    // day, date and month views. If there are fewer than three parts, indexing
                    // throws after the earlier views are already set; the exception is caught and
                    // printed.
                    String result = Utilities.getDateDifferenceEvent(Utilities.getCurrentDateTime(), event.getEvent_start());
                    if (result.contains("less")) {
                        mHolder.dateOfEventDay_tv.setText("Past Event");
                    } else {
                        String[] dateStr = Utilities.getFormatDateV3(event.getEvent_start()).split(",");
                        mHolder.dateOfEventDay_tv.setText("" + dateStr[0]);
                        mHolder.dateOfEventDate_tv.setText("" + dateStr[1]);
                        mHolder.dateOfEventMonth_tv.setText("" + dateStr[2]);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // When a distance is present, it is shown as "<distance> away" and made visible.
                // With only a locality, the distance view is hidden. With no locality, both views
                // keep their earlier state.
                if (event.getEvent_locality() != null && event.getEvent_distance() != null) {
                    mHolder.locationName_tv.setText("" + event.getEvent_locality());
                    mHolder.distance_km_txt.setText(Utilities.getProperDistance(event.getEvent_distance()) + " away");
                    mHolder.distance_km_txt.setVisibility(View.VISIBLE);
                } else {
                    if (event.getEvent_locality() != null) {
                        mHolder.locationName_tv.setText("" + event.getEvent_locality());
                        mHolder.distance_km_txt.setVisibility(View.GONE);
                    }
                }

                if (event.getEvent_timing() != null) {
                    mHolder.time_tv.setText("" + event.getEvent_timing());
                }

                if (event.getEvent_host_fb_id() != null) {
                    // The small profile picture is built from the host's fb id and picture name.
                    // It loads only when the fb id is non-null.
                    Picasso.get().load(ImageUrl.getProfilePicSmall(event.getEvent_host_fb_id(), event.getEvent_host_dp_image())).fit().into(mHolder.profile_image);
                }

                if (event.getEvent_sport_image() != null) {
                    Picasso.get().load(ImageUrl.getSportImageUrl(event.getEvent_sport_image()))
                            .fit().placeholder(R.drawable.sports_icon).into(mHolder.sport_img);
                }

                // When the host is the current user, the row shows "Edit" instead of a join
                // button. For other hosts, relation "0" or "3" shows the join view. Relation "1"
                // shows "Pending" and "2" shows "Going". Any other value leaves both views as the
                // last binding set them.
                if (event.getEvent_host_id() != null) {
                    if (event.getEvent_host_id().equalsIgnoreCase(pref.getUserId())) {
                        mHolder.join_tv.setVisibility(View.GONE);
                        mHolder.going_tv.setVisibility(View.VISIBLE);
                        mHolder.going_tv.setText("Edit");
                    } else {
                        // Reached only for events hosted by someone else, and it calls
                        // equalsIgnoreCase on the relation directly, so the relation must be
                        // non-null here.
                        if (event.getEvent_player_relation().equalsIgnoreCase("0") || event.getEvent_player_relation().equalsIgnoreCase("3")) {
                            mHolder.join_tv.setVisibility(View.VISIBLE);
                            mHolder.going_tv.setVisibility(View.GONE);
                        } else {
                            if (event.getEvent_player_relation().equalsIgnoreCase("1")) {
                                mHolder.join_tv.setVisibility(View.GONE);
                                mHolder.going_tv.setVisibility(View.VISIBLE);
                                mHolder.going_tv.setText("Pending");
                            } else if (event.getEvent_player_relation().equalsIgnoreCase("2")) {
                                mHolder.join_tv.setVisibility(View.GONE);
                                mHolder.going_tv.setVisibility(View.VISIBLE);
                                mHolder.going_tv.setText("Going");
                            }
                        }
                    }
                }
                try {
                    // With at least one player going, the count label shows the array length. The
                    // table is rebuilt with up to two pictures plus a "+N" circle, and the extra
                    // "others" label is hidden. An empty array skips all three steps.
                    JSONArray array = new JSONArray(event.getEvent_players_going());
                    if (array.length() > 0) {
                        mHolder.people_join_tv.setText(String.valueOf(array.length()));
                        mHolder.goingPlayer_tbl.removeAllViews();
                        getGoingPlayers2(event.getEvent_players_going(), mHolder.goingPlayer_tbl);
                        mHolder.other_going_tv.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (holder.getItemViewType() == 31) {
            // Binds a single SportModel. The greeting uses the full stored user name, not only the
            // first word.
            FeedTrendingSport mHolder = (FeedTrendingSport) holder;
            SportModel sportModel = (SportModel) feedList.get(position);

            if (sportModel != null) {
                if (pref.getUserName() != null) {
                    mHolder.nameTv.setText("Hey " + pref.getUserName() + ",");
                }
                if (sportModel.getSport_Name() != null) {
                    mHolder.sportNameTv.setText("" + sportModel.getSport_Name());
                    // A stored location name containing "null" is treated as having no chosen
                    // location, and the text falls back to "in your vicinity". "General Fitness"
                    // and names ending in "ing" are called an activity; every other name is called
                    // a sport.
                    if (pref.getSelectedLocationName().contains("null")) {
                        if (sportModel.getSport_Name().trim().equalsIgnoreCase("General Fitness")) {
                            mHolder.locationName_tv.setText("activity in your vicinity");
                        } else {
                            if (sportModel.getSport_Name().trim().endsWith("ing")) {
                                mHolder.locationName_tv.setText("activity in your vicinity");
                            } else {
                                mHolder.locationName_tv.setText("sport in your vicinity");
                            }
                        }

                    } else {
                        if (sportModel.getSport_Name().trim().equalsIgnoreCase("General Fitness")) {
                            mHolder.locationName_tv.setText("activity in " + pref.getSelectedLocationName());
                        } else {
                            if (sportModel.getSport_Name().trim().endsWith("ing")) {
                                mHolder.locationName_tv.setText("activity in " + pref.getSelectedLocationName());
                            } else {
                                mHolder.locationName_tv.setText("sport in " + pref.getSelectedLocationName());
                            }
                        }

                    }
                }
                if (sportModel.getSportsImage() != null) {
                    // The sport icon and the background both go through the sport image URL
                    // builder. Only the icon gets a placeholder while it loads.
                    Picasso.get().load(ImageUrl.getSportImageUrl(sportModel.getSportsImage())).fit().
                            placeholder(R.drawable.sports_icon).into(mHolder.sport_img);
                }
                if (sportModel.getSportsBgImage() != null) {
                    Picasso.get().load(ImageUrl.getSportImageUrl(sportModel.getSportsBgImage())).fit().into(mHolder.base_ll);
                }

            }
        } else if (holder.getItemViewType() == 42) {
            // This type and the types bound just after it (44, 46, 43, 49, 50 and 32) pass the
            // whole model to the holder's bindView. All field handling for them lives in those
            // holders; this adapter only checks the model for null.
            FeedRecentlyViewedViewHolder mHolder = (FeedRecentlyViewedViewHolder) holder;
            FeedRecentlyViewedModel recentlyViewedModel = (FeedRecentlyViewedModel) feedList.get(position);
            if (recentlyViewedModel != null) {
                mHolder.bindView(recentlyViewedModel);
            }
        } else if (holder.getItemViewType() == 44) {
            FeedNearBySuggestionViewHolder mHolder = (FeedNearBySuggestionViewHolder) holder;
            FeedNearBySuggestionModel nearBySuggestionModel = (FeedNearBySuggestionModel) feedList.get(position);
            if (nearBySuggestionModel != null) {
                mHolder.bindView(nearBySuggestionModel);
            }
        } else if (holder.getItemViewType() == 46) {
            FeedBulkBookingViewHolder mHolder = (FeedBulkBookingViewHolder) holder;
            FeedBulkBookingModel feedBulkBookingModel = (FeedBulkBookingModel) feedList.get(position);
            if (feedBulkBookingModel != null) {
                mHolder.bindView(feedBulkBookingModel);
            }
        } else if (holder.getItemViewType() == 43) {
            FeedUpcomingBookingViewHolder mHolder = (FeedUpcomingBookingViewHolder) holder;
            FeedUpcomingBookingModel feedUpcomingModel = (FeedUpcomingBookingModel) feedList.get(position);
            if (feedUpcomingModel != null) {
                mHolder.bindView(feedUpcomingModel);
            }
        } else if (holder.getItemViewType() == 49) {
            FeedUpcomingGroupBookingViewHolder mHolder = (FeedUpcomingGroupBookingViewHolder) holder;
            FeedUpcomingGroupBookingModel feedUpcomingGroupBookingModel = (FeedUpcomingGroupBookingModel) feedList.get(position);
            if (feedUpcomingGroupBookingModel != null) {
                mHolder.bindView(feedUpcomingGroupBookingModel);
            }
        } else if (holder.getItemViewType() == 50) {
            FeedGroupLastViewedViewHolder mHolder = (FeedGroupLastViewedViewHolder) holder;
            FeedLastGroupViewedModel feedLastGroupViewedModel = (FeedLastGroupViewedModel) feedList.get(position);
            if (feedLastGroupViewedModel != null) {
                mHolder.bindView(feedLastGroupViewedModel);
            }
        } else if (holder.getItemViewType() == 32) {
            FeedWalletWidget mHolder = (FeedWalletWidget) holder;
            WidgetProviders widgetProviders = (WidgetProviders) feedList.get(position);
            if (widgetProviders != null) {
                mHolder.bindView(widgetProviders);
            }
        } else if (holder.getItemViewType() == 23) {
            FeedJoinPlayerSportido mHolder = (FeedJoinPlayerSportido) holder;
            FeedNewJoinHuddleModel feedNewJoinHuddleModel = (FeedNewJoinHuddleModel) feedList.get(position);
            if (feedNewJoinHuddleModel != null) {
                if (feedNewJoinHuddleModel.getNewJoin_name() != null) {
                    mHolder.player_name_tv.setText(feedNewJoinHuddleModel.getNewJoin_name());
                }
                if (feedNewJoinHuddleModel.getNewJoin_fb_id() != null) {
                    Picasso.get().load(ImageUrl.getProfilePic(feedNewJoinHuddleModel.getNewJoin_fb_id(), feedNewJoinHuddleModel.getNewJoin_dp_image())).fit().into(mHolder.player_profile);
                }

                try {
                    // Here the difference runs from the join time to now, the reverse order of the
                    // event branches. A result containing "less" leaves a single space; anything
                    // else becomes "<difference> ago".
                    String result = Utilities.getDateDifference(feedNewJoinHuddleModel.getNewJoin_created_at(), Utilities.getCurrentDateTime());
                    if (result.contains("less")) {
                        mHolder.join_time_tv.setText(" ");
                    } else {
                        mHolder.join_time_tv.setText(String.format("%s ago", result));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (feedNewJoinHuddleModel.getNewJoin_distance() != null) {
                    mHolder.join_distance_tv.setText(String.format("%s away", Utilities.getProperDistance(feedNewJoinHuddleModel.getNewJoin_distance())));
                }
                // Lists up to three sport names from the JSON array, and adds a count for the
                // rest. Example: 5 sports give "A, B, C and 2 more". An empty array hides the
                // view. Each element must be an object with a sport_name key, or JSONException
                // stops the formatting.
                if (feedNewJoinHuddleModel.getNewJoin_sports() != null) {
                    try {
                        mHolder.sports_tv.setVisibility(View.VISIBLE);
                        JSONArray array = new JSONArray(feedNewJoinHuddleModel.getNewJoin_sports());
                        if (array.length() > 3) {
                            mHolder.sports_tv.setText(String.format("%s, %s, %s and %s more", array.getJSONObject(0).getString("sport_name"), array.getJSONObject(1).getString("sport_name"), array.getJSONObject(2).getString("sport_name"), String.valueOf(array.length() - 3)));
                        } else if (array.length() == 3) {
                            mHolder.sports_tv.setText(String.format("%s, %s, %s", array.getJSONObject(0).getString("sport_name"), array.getJSONObject(1).getString("sport_name"), array.getJSONObject(2).getString("sport_name")));
                        } else if (array.length() == 2) {
                            mHolder.sports_tv.setText(String.format("%s, %s", array.getJSONObject(0).getString("sport_name"), array.getJSONObject(1).getString("sport_name")));
                        } else if (array.length() == 1) {
                            mHolder.sports_tv.setText(String.format("%s", array.getJSONObject(0).getString("sport_name")));
                        } else {
                            mHolder.sports_tv.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (holder.getItemViewType() == 24) {
            FeedWidgetPlayerViewHolder mHolder = (FeedWidgetPlayerViewHolder) holder;
            UserModel userModel = (UserModel) feedList.get(position);

            if (userModel != null) {
                if (userModel.getName() != null) {
                    mHolder.playerName_tv.setText(userModel.getName());
                    // The title uses the first word of the stored name in upper case. For example,
                    // "First Last" becomes "FIRST, WE'VE FOUND YOU A BUDDY!". It is set only when
                    // the suggested player has a name.
                    mHolder.widgetTitle.setText(String.format("%s, WE'VE FOUND YOU A BUDDY!", pref.getUserName().split(" ")[0].toUpperCase()));
                }

                // Loads when either the fb id or the picture name is present. The image gets
                // corners of radius 15 with no margin.
                if (userModel.getFb_id() != null || userModel.getDp_image() != null) {
                    Picasso.get().load(ImageUrl.getProfilePic(userModel.getFb_id(), userModel.getDp_image())).
                            transform(new RoundedCornersTransformation(15, 0)).into(mHolder.profile_image);
                }

                if (userModel.getDistance() != null) {
                    mHolder.distance_tv.setText(String.format("%s away", Utilities.getProperDistance(userModel.getDistance())));
                }

                // Connection levels "1", "2" and "3" become ordinal degree labels. Any other
                // non-null value hides the label. A null level leaves the label as it was.
                if (userModel.getUser_connectionLevel() != null) {
                    mHolder.degree_txt.setVisibility(View.VISIBLE);
                    if (userModel.getUser_connectionLevel().equalsIgnoreCase("1")) {
                        mHolder.degree_txt.setText("1st Degree");
                    } else if (userModel.getUser_connectionLevel().equalsIgnoreCase("2")) {
                        mHolder.degree_txt.setText("2nd Degree");
                    } else if (userModel.getUser_connectionLevel().equalsIgnoreCase("3")) {
                        mHolder.degree_txt.setText("3rd Degree");
                    } else {
                        mHolder.degree_txt.setVisibility(View.GONE);
                    }
                }

                // The sports table is emptied before the JSON is parsed. An empty array hides the
                // whole common-sports block; otherwise the block is shown with a count label.
                if (userModel.getCommon_sports() != null) {
                    try {
                        mHolder.sportsTbl.removeAllViews();
                        JSONArray array = new JSONArray(userModel.getCommon_sports());
                        if (array.length() == 0) {
                            mHolder.sports_rl.setVisibility(View.GONE);
                        } else {
                            mHolder.sports_rl.setVisibility(View.VISIBLE);
                            if (array.length() == 1) {
                                // Exactly one sport uses the singular "Common Sport"; any larger
                                // count uses "Common Sports".
                                mHolder.sports_count_tv.setText(String.format("%s Common Sport", String.valueOf(array.length())));
                            } else {
                                mHolder.sports_count_tv.setText(String.format("%s Common Sports", String.valueOf(array.length())));
                            }
                            if (array.length() > 3) {
                                // Example: 5 common sports give "A, B, C  +2 more", with two
                                // spaces before the plus sign.
                                mHolder.player_sport_tv.setText(String.format("%s, %s, %s  +%s more", array.getJSONObject(0).getString("sport_name"), array.getJSONObject(1).getString("sport_name"), array.getJSONObject(2).getString("sport_name"), String.valueOf(array.length() - 3)));
                            } else if (array.length() == 3) {
                                mHolder.player_sport_tv.setText(String.format("%s, %s, %s", array.getJSONObject(0).getString("sport_name"), array.getJSONObject(1).getString("sport_name"), array.getJSONObject(2).getString("sport_name")));
                            } else if (array.length() == 2) {
                                mHolder.player_sport_tv.setText(String.format("%s, %s", array.getJSONObject(0).getString("sport_name"), array.getJSONObject(1).getString("sport_name")));
                            } else if (array.length() == 1) {
                                mHolder.player_sport_tv.setText(String.format("%s", array.getJSONObject(0).getString("sport_name")));
                            } else {
                                mHolder.player_sport_tv.setVisibility(View.GONE);
                            }
                            // The heading is chosen from the text just shown, so only sport names
                            // among the first three can match. "Badminton" is tested before
                            // "Cricket". For example, if Cricket is the fourth of five sports, the
                            // text has no "Cricket" and the heading is the best_match string.
                            if (mHolder.player_sport_tv.getText().toString().contains("Badminton")) {
                                mHolder.widgetHead_text.setText("Badminton Players Around You");
                            } else if (mHolder.player_sport_tv.getText().toString().contains("Cricket")) {
                                mHolder.widgetHead_text.setText("Cricket Players Around You");
                            } else {
                                mHolder.widgetHead_text.setText(mContext.getString(R.string.best_match));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (holder.getItemViewType() == 33) {
            FeedWalletWidget mHolder = (FeedWalletWidget) holder;
            WidgetProviders widgetProviders = (WidgetProviders) feedList.get(position);
            if (widgetProviders != null) {
                // Type 33 shares the wallet widget layout but skips bindView. It always writes
                // these fixed invite texts when the model is non-null.
                mHolder.nameTv.setText("Give ₹100 Get ₹100");
                mHolder.contentTv.setText(String.format("Invite your friends and get cashback\nfor each friend Know More"));
                mHolder.book_now_txt.setText("Invite Now");
            }

        } else if (holder.getItemViewType() == 25) {
            FeedWidgetProviderViewHolder mHolder = (FeedWidgetProviderViewHolder) holder;
            WidgetProviders widgetProviders = (WidgetProviders) feedList.get(position);

            if (widgetProviders != null) {
                // The title is the pluralized provider subtype between "Book" and a new line,
                // followed by "Nearby".
                mHolder.widgetTitle.setText(String.format("Book %s\nNearby", Utilities.getDesiredPlurals(widgetProviders.getProvider_subtype())));
                mHolder.moretxt.setText("View all");
                // "View all" casts mContext to HomeActivity, so the adapter must be built with
                // that activity as its context. It switches to tab 3 with the selected sport and
                // logs an analytics event carrying the provider subtype.
                mHolder.moreViewRl.setOnClickListener(view -> {
                    ((HomeActivity) mContext).callTabChanged(3, selectedSportModel);
                    AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_servicewidget_more", new HashMap<String, Object>() {{
                        put("Subtype", widgetProviders.getProvider_subtype());

                    }});
                });

                // The nested provider list is attached only when suggestions exist. It uses a
                // vertical LinearLayoutManager. setHasFixedSize tells the inner RecyclerView that
                // its own size won't change when its content changes.
                if (widgetProviders.getSuggested_provider().size() > 0) {
                    WidgetProviderAdapter adapter = new WidgetProviderAdapter(mContext, widgetProviders.getProvider_subtype(), widgetProviders.getSuggested_provider());
                    mHolder.provider_recycler_view.setHasFixedSize(true);
                    mHolder.provider_recycler_view.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                    mHolder.provider_recycler_view.setAdapter(adapter);
                }

            }

        } else if (holder.getItemViewType() == 47) {
            FeedWidgetGroupsViewHolder mHolder = (FeedWidgetGroupsViewHolder) holder;
            WidgetGroups widgetGroups = (WidgetGroups) feedList.get(position);

            if (widgetGroups != null) {
                // The title is HTML: the group count is passed through
                // Utilities.changeTextColorRed, followed by the selected sport's name and a line
                // break. Html.fromHtml turns it into styled text. selectedSportModel must be
                // non-null for this type.
                mHolder.widgetTitle.setText(Html.fromHtml(String.format("Join %s %s <br>Groups Nearby", Utilities.changeTextColorRed(widgetGroups.getGroups_count()), selectedSportModel.getSport_Name())));
                mHolder.moretxt.setText("View all");
                // Switches to tab 2 with the selected sport and logs the user id and sport id.
                // Type 48 attaches the same handler and logs the same event name.
                mHolder.moreViewRl.setOnClickListener(view -> {
                    ((HomeActivity) mContext).callTabChanged(2, selectedSportModel);
                    AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_explore_groupnewwidget_view_all", new HashMap<String, Object>() {{
                        put("player_id", pref.getUserId());
                        put("sport_id", selectedSportModel.getSport_id());
                    }});
                });

                if (widgetGroups.getGroups().size() > 0) {
                    // The groups adapter also gets the widget's feed type and the selected sport,
                    // so each group row can be drawn for that feed.
                    WidgetGroupsAdapter adapter = new WidgetGroupsAdapter(mContext, widgetGroups.getFeed_type(), widgetGroups.getGroups(), selectedSportModel);
                    mHolder.provider_recycler_view.setHasFixedSize(true);
                    mHolder.provider_recycler_view.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                    mHolder.provider_recycler_view.setAdapter(adapter);
                }

            }

        } else if (holder.getItemViewType() == 48) {
            FeedWidgetGroupsViewHolder mHolder = (FeedWidgetGroupsViewHolder) holder;
            WidgetGroups widgetGroups = (WidgetGroups) feedList.get(position);

            if (widgetGroups != null) {
                // This variant shows a plain-text title with the count in front. The list and the
                // click handling are the same as for type 47.
                mHolder.widgetTitle.setText(String.format("%s Coaching Groups to Join", widgetGroups.getGroups_count()));
                mHolder.moretxt.setText("View all");
                mHolder.moreViewRl.setOnClickListener(view -> {
                    ((HomeActivity) mContext).callTabChanged(2, selectedSportModel);
                    AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_explore_groupnewwidget_view_all", new HashMap<String, Object>() {{
                        put("player_id", pref.getUserId());
                        put("sport_id", selectedSportModel.getSport_id());
                    }});
                });

                if (widgetGroups.getGroups().size() > 0) {
                    WidgetGroupsAdapter adapter = new WidgetGroupsAdapter(mContext, widgetGroups.getFeed_type(), widgetGroups.getGroups(), selectedSportModel);
                    mHolder.provider_recycler_view.setHasFixedSize(true);
                    mHolder.provider_recycler_view.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                    mHolder.provider_recycler_view.setAdapter(adapter);
                }

            }

        } else if (holder.getItemViewType() == 40) {
            WidgetRecentChatViewHolder mHolder = (WidgetRecentChatViewHolder) holder;
            WidgetRecentChat widgetRecentChat = (WidgetRecentChat) feedList.get(position);
            if (widgetRecentChat != null) {
                // "More" opens the chat sign-up screen and then logs the click with an empty
                // value.
                mHolder.moreViewRl.setOnClickListener(view -> {
                    Intent chatIntent = new Intent(mContext, FireChatSignUpActivity.class);
                    mContext.startActivity(chatIntent);
                    AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_recent_chat_widget_more", "");
                });
                if (widgetRecentChat.getRecentConversation().size() > 0) {
                    WidgetRecentChatAdapter adapter = new WidgetRecentChatAdapter(mContext, widgetRecentChat.getRecentConversation());
                    // The divider is added only when the list has no decoration yet. Without this
                    // check, each rebind of a recycled holder would add one more divider, and the
                    // lines would stack up.
                    if (mHolder.recycler_view.getItemDecorationCount() == 0) {
                        mHolder.recycler_view.addItemDecoration(new ItemDecoration(mContext, LinearLayout.VERTICAL, mContext.getResources().getDrawable(R.drawable.decorator_fragment_conversation_list)));
                    }
                    mHolder.recycler_view.setHasFixedSize(true);
                    mHolder.recycler_view.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                    mHolder.recycler_view.setAdapter(adapter);
                }
            }
        } else if (holder.getItemViewType() == 45) {
            WidgetGroupsViewHolder mHolder = (WidgetGroupsViewHolder) holder;
            // This branch takes the same WidgetRecentChat model class as type 40. It reads the
            // group discussion list instead of recent conversations, and logs the user id on
            // "more".
            WidgetRecentChat widgetRecentChat = (WidgetRecentChat) feedList.get(position);
            if (widgetRecentChat != null) {
                mHolder.moreViewRl.setOnClickListener(view -> {
                    Intent chatIntent = new Intent(mContext, FireChatSignUpActivity.class);
                    mContext.startActivity(chatIntent);
                    AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_groupwidget_viewall", pref.getUserId());
                });
                // The discussion list is checked for null as well as for being empty before an
                // adapter is attached. The same one-divider guard applies here.
                if (widgetRecentChat.getGroupDiscussionModels() != null && widgetRecentChat.getGroupDiscussionModels().size() > 0) {
                    WidgetGroupDiscussionAdapter adapter = new WidgetGroupDiscussionAdapter(mContext, widgetRecentChat.getGroupDiscussionModels());
                    if (mHolder.recycler_view_groups.getItemDecorationCount() == 0) {
                        mHolder.recycler_view_groups.addItemDecoration(new ItemDecoration(mContext, LinearLayout.VERTICAL, mContext.getResources().getDrawable(R.drawable.decorator_fragment_conversation_list)));
                    }
                    mHolder.recycler_view_groups.setHasFixedSize(true);
                    mHolder.recycler_view_groups.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                    mHolder.recycler_view_groups.setAdapter(adapter);
                }
            }
        } else if (holder.getItemViewType() == 37) {
            FeedExploreOffersViewHolder mHolder = (FeedExploreOffersViewHolder) holder;
            FeedExploreOffersModel exploreOffersModel = (FeedExploreOffersModel) feedList.get(position);
            // The model itself is not null-checked here, unlike most branches. The offers are
            // shown in a horizontal list, and the banner redirect callback is passed in so taps
            // can be handled.
            if (exploreOffersModel.getExploreOffers().size() > 0) {
                ExploreOffersAdapter adapter = new ExploreOffersAdapter(mContext, bannerRedirect, exploreOffersModel.getExploreOffers());
                mHolder.provider_recycler_view.setHasFixedSize(true);
                mHolder.provider_recycler_view.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                mHolder.provider_recycler_view.setAdapter(adapter);
            }
        } else if (holder.getItemViewType() == 35) {
            FeedWidgetPlayerSuggestionViewHolder mHolder = (FeedWidgetPlayerSuggestionViewHolder) holder;
            FeedPlayerSuggestionModel suggestionModel = (FeedPlayerSuggestionModel) feedList.get(position);

            if (suggestionModel != null) {
                mHolder.widgetTitle.setText("USERS LOOKING FOR PLAYERS");
                mHolder.moretxt.setText("View all");
                // "View all" builds a SportModel from the first common sport of the first
                // suggested player. It stores that sport in the static
                // DataConstants.playerTabSelectedSport, sets
                // AppConstants.IS_VIEW_ALL_PLAYER_CLICKED, and only then switches to tab 2.
                mHolder.moreViewRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // If there are no players, or the JSON is bad or lacks sport_id,
                            // sport_name or skill, the exception is printed and the static values
                            // are left alone. The tab switch and the analytics call below still
                            // run.
                            if (suggestionModel.getPlayers().get(0).getCommon_sports() != null) {
                                JSONArray array = new JSONArray(suggestionModel.getPlayers().get(0).getCommon_sports());

                                SportModel sportModel = new SportModel();
                                sportModel.setSport_id(array.getJSONObject(0).getString("sport_id"));
                                sportModel.setSport_Name(array.getJSONObject(0).getString("sport_name"));
                                sportModel.setSportSkill(array.getJSONObject(0).getString("skill"));

                                DataConstants.playerTabSelectedSport = sportModel;
                                AppConstants.IS_VIEW_ALL_PLAYER_CLICKED = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        ((HomeActivity) mContext).callTabChanged(2, selectedSportModel);
                        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_playerwidget_viewall", pref.getUserId());

                    }
                });

                if (suggestionModel.getPlayers().size() > 0) {
                    // The players are copied into a new list and a null entry is added at the end
                    // of the copy. The model's own list does not gain that entry.
                    ArrayList<UserModel> userModels = new ArrayList<>(suggestionModel.getPlayers());
                    userModels.add(null);
                    WidgetPlayerSuggestionAdapter adapter = new WidgetPlayerSuggestionAdapter(mContext, fragment, userModels);
                    mHolder.provider_recycler_view.setHasFixedSize(true);
                    mHolder.provider_recycler_view.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                    mHolder.provider_recycler_view.setAdapter(adapter);
                }

            }

        } else if (holder.getItemViewType() == 36) {

            FeedUserEventsViewHolder mHolder = (FeedUserEventsViewHolder) holder;
            FeedUserEventsModel model = (FeedUserEventsModel) feedList.get(position);
            if (model != null) {

                // Two or more events show the horizontal event list with a "start game" link to
                // tab 4. Zero or one event shows the create-event card instead.
                if (model.getUserEvents().size() > 1) {
                    mHolder.eventListingLl.setVisibility(View.VISIBLE);
                    mHolder.createEventCv.setVisibility(View.GONE);

                    mHolder.startGameTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((HomeActivity) mContext).callTabChanged(4, selectedSportModel);
                            AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_eventwidget_viewall", new HashMap<String, Object>() {{
                                put("player_id", pref.getUserId());
                            }});
                        }
                    });

                    WidgetUserEventsAdapter adapter = new WidgetUserEventsAdapter(mContext, fragment, model.getUserEvents());
                    mHolder.provider_recycler_view.setHasFixedSize(true);
                    mHolder.provider_recycler_view.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                    mHolder.provider_recycler_view.setAdapter(adapter);

                } else {
                    mHolder.eventListingLl.setVisibility(View.GONE);
                    mHolder.createEventCv.setVisibility(View.VISIBLE);

                    // The create-event card shows the current user's own small picture, built from
                    // the stored fb id and picture name.
                    Picasso.get().load(ImageUrl.getProfilePicSmall(pref.getUserFbId(), pref.getUserDpImage())).fit().into(mHolder.myProfilePic);

                    try {
                        // Fills the card's date with next Saturday, split the same comma-separated
                        // way as the event dates above. If there are fewer than three parts, the
                        // exception is caught after any earlier views are filled.
                        String[] dateStr = Utilities.getFormatDateV3(Utilities.getNextSaturday()).split(",");
                        mHolder.myDateOfEventDay_tv.setText("" + dateStr[0]);
                        mHolder.myDateOfEventDate_tv.setText("" + dateStr[1]);
                        mHolder.myDateOfEventMonth_tv.setText("" + dateStr[2]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        } else if (holder.getItemViewType() == 38) {
            FeedUserEventsViewHolder mHolder = (FeedUserEventsViewHolder) holder;
            // Type 38 is modelled as a CustomFeedModel, but only its non-nullness matters. The
            // create-event card is always shown, exactly like the zero-or-one case of type 36.
            CustomFeedModel model = (CustomFeedModel) feedList.get(position);
            if (model != null) {
                mHolder.eventListingLl.setVisibility(View.GONE);
                mHolder.createEventCv.setVisibility(View.VISIBLE);

                Picasso.get().load(ImageUrl.getProfilePicSmall(pref.getUserFbId(), pref.getUserDpImage())).fit().into(mHolder.myProfilePic);

                try {
                    String[] dateStr = Utilities.getFormatDateV3(Utilities.getNextSaturday()).split(",");
                    mHolder.myDateOfEventDay_tv.setText("" + dateStr[0]);
                    mHolder.myDateOfEventDate_tv.setText("" + dateStr[1]);
                    mHolder.myDateOfEventMonth_tv.setText("" + dateStr[2]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (holder.getItemViewType() == 34) {
            FeedFriendListViewHolder mHolder = (FeedFriendListViewHolder) holder;
            HomeFeedFriendModel feedFriendModel = (HomeFeedFriendModel) feedList.get(position);

            if (feedFriendModel != null) {
                // Exactly one friend uses the singular sentence. Any other count, including zero,
                // uses the plural form, for example "0 of your friends are here!".
                if (feedFriendModel.getFriendsList().size() == 1) {
                    mHolder.widgetTitle.setText(feedFriendModel.getFriendsList().size() + " of your friend is here!");
                } else {
                    mHolder.widgetTitle.setText(feedFriendModel.getFriendsList().size() + " of your friends are here!");
                }
                mHolder.moretxt.setText("Invite More");

                // Both the "Invite More" link and the "why important" area open the invite screen
                // and log the same event.
                mHolder.moreViewRl.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, InviteMoreActivity.class);
                        mContext.startActivity(intent);

                        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_more_networkwidget", "");
                    }
                });

                mHolder.whyImpRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, InviteMoreActivity.class);
                        mContext.startActivity(intent);

                        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_more_networkwidget", "");
                    }
                });

                // The friends strip is attached only when the list is non-empty. It scrolls
                // horizontally.
                if (feedFriendModel.getFriendsList().size() > 0) {
                    FeedFriendsAdapter adapter = new FeedFriendsAdapter(mContext, feedFriendModel.getFriendsList());
                    mHolder.friends_recycler_view.setHasFixedSize(true);
                    mHolder.friends_recycler_view.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                    mHolder.friends_recycler_view.setAdapter(adapter);
                }
            }
        } else if (holder.getItemViewType() == 39) {
            FeedBroadcastClickedViewHolder mHolder = (FeedBroadcastClickedViewHolder) holder;
            FeedBroadcastClickedModel broadcast = (FeedBroadcastClickedModel) feedList.get(position);
            if (broadcast != null) {
                mHolder.moreViewRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_broadcastwidget_viewall", pref.getUserId());

                        Intent intent = new Intent(mContext, BroadcastClickedPlayersActivity.class);
                        // The whole broadcast model is passed to the clicked-players screen as an
                        // extra, so it has to be serializable or parcelable. That screen gets the
                        // full list, not only what this row shows.
                        intent.putExtra("BroadcastClickedPlayers", broadcast);
                        mContext.startActivity(intent);
                    }
                });

                if (broadcast.getClickedPlayersList().size() > 0) {

                    ArrayList<UserModel> userModels = broadcast.getClickedPlayersList();
                    // The model's clicked-player list is passed straight to a new FriendsAdapter.
                    // The strip scrolls horizontally; notifyDataSetChanged on the freshly attached
                    // adapter makes it draw right away.
                    mHolder.friends_recycler_view.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                    FriendsAdapter adapter = new FriendsAdapter(mContext, userModels);
                    mHolder.friends_recycler_view.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }
        } else if(holder.getItemViewType() == 29){
            FeedWidgetOfferViewHolder mHolder = (FeedWidgetOfferViewHolder) holder;
            WidgetProviders offer = (WidgetProviders) feedList.get(position);

            if (offer != null) {
                // The stored offer type "0", "2" or "3" picks its own referral image. Any other
                // value, including an empty one, falls back to the default image.
                if(pref.getUserOfferType().equalsIgnoreCase("0")){
                    // Each image URL is removed from Picasso's cache before it loads, and the load
                    // skips both memory and disk caches. A changed image on the server therefore
                    // shows on the next bind instead of a stale copy.
                    Picasso.get().invalidate("http://images.example/uploads/refer0.png");
                    Picasso.get().load("http://images.example/uploads/refer0.png").fit().transform(new RoundedCornersTransformation(15, 0)).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).into(mHolder.offerImg);
                } else if(pref.getUserOfferType().equalsIgnoreCase("2")){
                    Picasso.get().invalidate("http://images.example/uploads/refer2.png");
                    Picasso.get().load("http://images.example/uploads/refer2.png").fit().transform(new RoundedCornersTransformation(15, 0)).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).into(mHolder.offerImg);
                } else if(pref.getUserOfferType().equalsIgnoreCase("3")){
                    Picasso.get().invalidate("http://images.example/uploads/refer3.png");
                    Picasso.get().load("http://images.example/uploads/refer3.png").fit().transform(new RoundedCornersTransformation(15, 0)).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).into(mHolder.offerImg);
                } else {
                    Picasso.get().invalidate("http://images.example/uploads/refer1.png");
                    Picasso.get().load("http://images.example/uploads/refer1.png").fit().transform(new RoundedCornersTransformation(15, 0)).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).into(mHolder.offerImg);
                }

                // The image height comes from the screen width divided by 0.72. Example: a
                // 1080-pixel-wide screen gives (int)(1080 / 0.72) = 1500 pixels. The image is
                // centred horizontally.
                int screenWidth = Math.round(Utilities.deviceDimensions(mContext).x);
                double deviceRatio = 0.72;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        (int) (screenWidth / deviceRatio)
                );
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                mHolder.offerImg.setLayoutParams(layoutParams);
            }
        }  else if (holder.getItemViewType() == 28) {
            FeedSportidoBlogViewHolder mHolder = (FeedSportidoBlogViewHolder) holder;
            SportidoBlog sportidoBlog = (SportidoBlog) feedList.get(position);
            if (sportidoBlog != null) {
                // Only the first title and description entry is shown; an empty array throws here.
                mHolder.titleTv.setText(sportidoBlog.getBlog_title_desc_arr().get(0).getTitle());
                mHolder.descTv.setText(sportidoBlog.getBlog_title_desc_arr().get(0).getDescription());
                // A non-empty blog image is loaded with the play overlay set to INVISIBLE, so it
                // keeps its space in the layout. An empty image switches to the thumbnail built
                // from the blog's video and shows the play overlay.
                if (!sportidoBlog.getBlog_image().isEmpty()) {
                    Picasso.get().load(ImageUrl.getDbImageUrl(sportidoBlog.getBlog_image())).into(mHolder.blogImage);
                    mHolder.blogImage.setVisibility(View.VISIBLE);
                    mHolder.playRl.setVisibility(View.INVISIBLE);
                } else {
                    String imageUrl = ImageUrl.getYouTubeImageUrl(sportidoBlog.getBlog_video());
                    Picasso.get().load(imageUrl).into(mHolder.blogImage);
                    mHolder.blogImage.setVisibility(View.VISIBLE);
                    mHolder.playRl.setVisibility(View.VISIBLE);
                }
                // The like count arrives as a string. Zero shows no count, and exactly one uses
                // the singular.
                if (Integer.parseInt(sportidoBlog.getBlog_total_likes()) > 0) {
                    if (Integer.parseInt(sportidoBlog.getBlog_total_likes()) == 1) {
                        mHolder.likeTv.setText("1 Like");
                    } else {
                        mHolder.likeTv.setText(sportidoBlog.getBlog_total_likes() + " Likes");
                    }
                } else {
                    mHolder.likeTv.setText("");
                }
                // The like state arrives as text. The literal string "null" leaves the icon as it
                // was, "1" shows the filled icon, and any other value shows the unfilled one.
                if (!sportidoBlog.getBlog_like_dislike().equalsIgnoreCase("null")) {
                    if (sportidoBlog.getBlog_like_dislike().equalsIgnoreCase("1")) {
                        mHolder.likeImg.setImageResource(R.drawable.like_filled);
                    } else {
                        mHolder.likeImg.setImageResource(R.drawable.like_unfilled);
                    }
                }
            }
        } else if (holder.getItemViewType() == 26) {
            FeedWidgetEventViewHolder mHolder = (FeedWidgetEventViewHolder) holder;
            EventModel eventModel = (EventModel) feedList.get(position);
            if (eventModel != null) {

                // All three sport-header groups are hidden first, so a recycled row never keeps a
                // header from its last binding. With fewer than two sports they all stay hidden.
                mHolder.twoSportsHead_ll.setVisibility(View.GONE);
                mHolder.threeSportsHead_ll.setVisibility(View.GONE);
                mHolder.fourSportsHead_ll.setVisibility(View.GONE);

                if (eventModel.getSports() != null) {
                    // Two or more sports show the three-slot header with the first two names. The
                    // third slot is shown only when a third sport exists; any sports after the
                    // third are not displayed.
                    if (eventModel.getSports().size() >= 2) {
                        mHolder.threeSportsHead_ll.setVisibility(View.VISIBLE);
                        mHolder.threeSports_sport1_name.setText(eventModel.getSports().get(0).getSport_Name());
                        mHolder.threeSports_sport2_name.setText(eventModel.getSports().get(1).getSport_Name());
                        if (eventModel.getSports().size() > 2) {
                            mHolder.threeSports_sport3_name.setText(eventModel.getSports().get(2).getSport_Name());
                            mHolder.threeSports_sport3_ll.setVisibility(View.VISIBLE);
                        } else {
                            mHolder.threeSports_sport3_ll.setVisibility(View.GONE);
                        }

                    }
                }
            }
        } else if (holder.getItemViewType() == 27) {
            FeedWidgetOfferViewHolder mHolder = (FeedWidgetOfferViewHolder) holder;
            EventModel eventModel = (EventModel) feedList.get(position);
            if (eventModel != null) {
                if (eventModel.getEvent_event_image() != null) {
                    // The event image is loaded with corners of radius 15 and no caching, so the
                    // newest server copy is shown. The view's height is set only when an image
                    // path exists.
                    Picasso.get().load("http://images.example/" + eventModel.getEvent_event_image()).fit().transform(new RoundedCornersTransformation(15, 0)).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).into(mHolder.offerImg);

                    // The height is the screen width divided by 0.8634. Example: (int)(1080 /
                    // 0.8634) = 1250 pixels on a 1080-pixel-wide screen.
                    int screenWidth = Math.round(Utilities.deviceDimensions(mContext).x);
                    double deviceRatio = 0.8634;
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            (int) (screenWidth / deviceRatio)
                    );
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    mHolder.offerImg.setLayoutParams(layoutParams);
                }
            }
        } else if (holder.getItemViewType() == 30) {
            FeedCustomViewHolder mHolder = (FeedCustomViewHolder) holder;
            CustomFeedModel customFeedModel = (CustomFeedModel) feedList.get(position);
            if (customFeedModel != null) {
                // Feed name "share_referral" hides the custom card and shows the share view. That
                // view greets the user by the first word of their stored name.
                if (customFeedModel.getFeedName().equalsIgnoreCase("share_referral")) {
                    mHolder.customWidgetCv.setVisibility(View.GONE);
                    mHolder.shareViewLl.setVisibility(View.VISIBLE);
                    mHolder.nameTv.setText(String.format("%s, you’re getting left out!", pref.getUserName().split(" ")[0]));
                    mHolder.contentTv.setText(String.format("Users aren’t connecting with you\nbecause they can’t find mutual friends with you"));
                    mHolder.book_now_txt.setText("Invite Your Friends");
                } else {
                    try {
                        // Looks only at the first key of the first redirection object. When that
                        // key is "refer100", the fixed invite texts are shown instead of an image.
                        // A missing or empty redirection array throws JSONException, which is
                        // caught below.
                        if (customFeedModel.getRedirection().getJSONObject(0).keys().hasNext() && customFeedModel.getRedirection().getJSONObject(0).keys().next().equalsIgnoreCase("refer100")) {
                            mHolder.customWidgetCv.setVisibility(View.GONE);
                            mHolder.shareViewLl.setVisibility(View.VISIBLE);
                            mHolder.nameTv.setText("Give ₹100 Get ₹100");
                            mHolder.contentTv.setText(String.format("Invite your friends and get cashback\nfor each friend Know More"));
                            mHolder.book_now_txt.setText("Invite Now");
                        } else {
                            if (customFeedModel.getImage() != null) {
                                mHolder.customWidgetCv.setVisibility(View.VISIBLE);
                                mHolder.shareViewLl.setVisibility(View.GONE);
                                // A Target is used instead of loading straight into the view, so
                                // the view's height can be set from the bitmap's real proportions
                                // before the image is shown. A failed load leaves the view
                                // unchanged.
                                Target target = new Target() {
                                    @Override
                                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                        // The displayed width is the screen width minus 120
                                        // pixels, and the height keeps the bitmap's aspect ratio.
                                        // Example: on a 1080-pixel-wide screen the width is 960;
                                        // an 800×400 bitmap gives 960 × 400 / 800 = 480 pixels.
                                        int distanceFromSideWall = 120;
                                        int screenWidth = Math.round(Utilities.deviceDimensions(mContext).x);
                                        int actualCustomWidth = screenWidth - distanceFromSideWall;

                                        int actualCustomHeight = (actualCustomWidth * bitmap.getHeight()) / bitmap.getWidth();

                                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                                actualCustomHeight
                                        );
                                        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                        mHolder.offerImg.setLayoutParams(layoutParams);

                                        mHolder.offerImg.setImageBitmap(bitmap);
                                    }

                                    @Override
                                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                                    }

                                    @Override
                                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                                    }
                                };
                                // Picasso keeps only a weak reference to a Target. Storing it as
                                // the view's tag keeps it alive until the bitmap arrives. Without
                                // this, the callback could be garbage-collected and the image
                                // would never appear.
                                mHolder.offerImg.setTag(target);
                                // Corners are rounded with radius 10 before the bitmap reaches the
                                // Target, so onBitmapLoaded measures the transformed bitmap.
                                Picasso.get().load("http://images.example/" + customFeedModel.getImage()).transform(new RoundedCornersTransformation(10, 0)).into(target);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // progressbar
            ProgressViewHolder mHolder = (ProgressViewHolder) holder;
            // The loading row spins with no progress value, since the time until the next page
            // arrives is unknown.
            mHolder.progressBar.setIndeterminate(true);
        }
    }

    /**
     * Wraps the text in a bold font tag with a fixed colour, for display through Html.fromHtml.
     */
    private String getRedColoredText(String text) {
        return "<font color='#FB4449'><b>" + text + "</b></font>";
    }
    /**
     * Builds a single row of up to four round player pictures, each one-sixth of the screen wide.
     * A fifth player or more adds a "+N" circle that opens the full clicked-player list. Example:
     * 6 players give four pictures followed by "+2". The table is not cleared here, so clearing it
     * is the caller's job.
     */
    private void addGoingPlayerListIntoTable(FeedBroadcastClickedModel model, TableLayout goingPlayersTable) {

        try {
            ArrayList<UserModel> playersGoing = model.getClickedPlayersList();
            TableRow row = new TableRow(mContext);

            for (int currentIndexs = 0; currentIndexs < playersGoing.size(); currentIndexs++) {

                // Indexes 0 to 3 get a picture. Each tap opens that player's profile with the
                // player id and logs the id as the other player.
                if (currentIndexs < 4) {
                    RoundImage userPic = new RoundImage(mContext, null);
                    String imgUrl = ImageUrl.getProfilePicSmall(playersGoing.get(currentIndexs).getFb_id(),playersGoing.get(currentIndexs).getDp_image());
                    GlideImage.loadPlayerProfile(mContext, imgUrl, userPic);

                    // Example: on a 1080-pixel-wide screen each picture is 180 by 180 pixels.
                    int rowSize = Math.round(Utilities.deviceDimensions(mContext).x) / 6;
                    TableRow.LayoutParams tableRow = new TableRow.LayoutParams(rowSize, rowSize);
                    // A lone player gets a 1-pixel margin on every side. With more than one
                    // player, the −25 right margin pulls each next picture over the previous one,
                    // so they overlap.
                    if (playersGoing.size() == 1) {
                        tableRow.setMargins(1, 1, 1, 1);
                    } else {
                        tableRow.setMargins(1, 1, -25, 1);
                    }
                    userPic.setLayoutParams(tableRow);

                    row.addView(userPic);

                    // The loop index is copied into an effectively final local so the anonymous
                    // click listener can capture it.
                    int finalCurrentIndexs = currentIndexs;
                    userPic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, PlayersProfile.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("Player_id", playersGoing.get(finalCurrentIndexs).getUser_id());
                            mContext.startActivity(intent);

                            AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_playerprofile_broadcastwidget", new HashMap<String, Object>() {{
                                put("other_player_id", playersGoing.get(finalCurrentIndexs).getUser_id());
                            }});


                        }
                    });


                } else {
                    TextView backgroundTextView = new TextView(mContext, null, 0, R.style.event_sport_circle);
                    // The overflow circle counts the players without a picture: list size minus
                    // four.
                    backgroundTextView.setText("+" + (playersGoing.size() - 4));
                    backgroundTextView.setTextSize(15);
                    backgroundTextView.setGravity(Gravity.CENTER);
                    backgroundTextView.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.theme_blue_oval));
                    backgroundTextView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    backgroundTextView.setShadowLayer(5, 0, 0, Color.BLACK);

                    int rowSize = Math.round(Utilities.deviceDimensions(mContext).x) / 6;
                    TableRow.LayoutParams tableRow = new TableRow.LayoutParams(rowSize, rowSize);
                    tableRow.setMargins(1, 1, 1, 1);
                    backgroundTextView.setLayoutParams(tableRow);
                    row.addView(backgroundTextView);

                    backgroundTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, BroadcastClickedPlayersActivity.class);
                            intent.putExtra("BroadcastClickedPlayers", model);
                            mContext.startActivity(intent);
                        }
                    });

                    // Stops after the overflow circle, so later players get no views of their own.
                    break;
                }
            }
            // The row is added only after the loop finishes. Any exception inside the try block
            // skips this line, and the table gets nothing.
            goingPlayersTable.addView(row, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
        } catch (Exception sportsError) {
            String error = sportsError.getMessage();
        }
    }


    /**
     * Turns the players-going JSON into UserModels. Each object needs player_id, fb_id and
     * dp_image; a null or missing name becomes an empty string.
     */
    private void getGoingPlayers2(String signed_players, TableLayout goingPlayersTable) {
        try {
            JSONArray array = new JSONArray(signed_players);
            ArrayList<UserModel> playerDetails = new ArrayList<>();

            for (int index = 0; index < array.length(); index++) {
                UserModel playerModel = new UserModel();
                playerModel.setUser_id(array.getJSONObject(index).getString("player_id"));
                // A missing key other than name throws JSONException for the whole array.
                playerModel.setName(array.getJSONObject(index).isNull("name") ? "" : array.getJSONObject(index).getString("name"));
                playerModel.setFb_id(array.getJSONObject(index).getString("fb_id"));
                playerModel.setDp_image(array.getJSONObject(index).getString("dp_image"));

                playerDetails.add(playerModel);
            }
            // The table is built only after every entry has parsed. One malformed entry therefore
            // leaves the table empty instead of half-filled.
            addGoingPlayerListIntoTable2(playerDetails, goingPlayersTable);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Like the four-picture helper, but it shows at most two pictures, each one-eighth of the
     * screen wide, before the "+N" circle. The circle has no click handler. Example: 5 players
     * give two pictures and "+3".
     */
    private void addGoingPlayerListIntoTable2(ArrayList<UserModel> playersGoing, TableLayout goingPlayersTable) {

        try {
            TableRow row = new TableRow(mContext);
            // Centers the pictures within the row.
            row.setGravity(Gravity.CENTER);

            for (int currentIndexs = 0; currentIndexs < playersGoing.size(); currentIndexs++) {

                if (currentIndexs < 2) {
                    RoundImage userPic = new RoundImage(mContext, null);
                    String imgUrl = ImageUrl.getProfilePicSmall(playersGoing.get(currentIndexs).getFb_id(),playersGoing.get(currentIndexs).getDp_image());
                    GlideImage.loadPlayerProfile(mContext, imgUrl, userPic);

                    // Example: on a 1080-pixel-wide screen each picture is 135 by 135 pixels.
                    int rowSize = Math.round(Utilities.deviceDimensions(mContext).x) / 8;
                    TableRow.LayoutParams tableRow = new TableRow.LayoutParams(rowSize, rowSize);
                    // A single player gets even 1-pixel margins. With more players, the −10 right
                    // margin makes neighbouring pictures overlap slightly.
                    if (playersGoing.size() == 1) {
                        tableRow.setMargins(1, 1, 1, 1);
                        userPic.setLayoutParams(tableRow);
                        row.addView(userPic);
                    } else {
                        tableRow.setMargins(1, 1, -10, 1);
                        userPic.setLayoutParams(tableRow);
                        row.addView(userPic);
                    }
                } else {
                    TextView backgroundTextView = new TextView(mContext, null, 0, R.style.event_sport_circle);
                    // Counts the players left over after the two pictures: list size minus two.
                    backgroundTextView.setText("+" + (playersGoing.size() - 2));
                    backgroundTextView.setTextSize(15);
                    backgroundTextView.setGravity(Gravity.CENTER);
                    backgroundTextView.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.theme_blue_oval));
                    backgroundTextView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    backgroundTextView.setShadowLayer(5, 0, 0, Color.BLACK);

                    int rowSize = Math.round(Utilities.deviceDimensions(mContext).x) / 8;
                    TableRow.LayoutParams tableRow = new TableRow.LayoutParams(rowSize, rowSize);
                    tableRow.setMargins(1, 1, 1, 1);
                    backgroundTextView.setLayoutParams(tableRow);

                    row.addView(backgroundTextView);
                    break;
                }

            }
            // As in the other helper, an exception before this line means the table gets no row at
            // all.
            goingPlayersTable.addView(row, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
        } catch (Exception sportsError) {
            String error = sportsError.getMessage();
        }
    }

    /**
     * Parses a sports JSON array whose objects need sport_id, sport_name and sport_image, then
     * draws them with addCommonSportsIntoTable. A parse failure is printed and draws nothing.
     */
    private void showCommonSports(String sports, TableLayout sportsTable) {
        try {
            JSONArray array = new JSONArray(sports);
            ArrayList<SportModel> commonSports = new ArrayList<>();

            for (int index = 0; index < array.length(); index++) {
                SportModel sportsObject = new SportModel();
                sportsObject.setSport_id(array.getJSONObject(index).getString("sport_id"));
                sportsObject.setSport_Name(array.getJSONObject(index).getString("sport_name"));
                sportsObject.setSportsImage(array.getJSONObject(index).getString("sport_image"));

                commonSports.add(sportsObject);
            }

            addCommonSportsIntoTable(commonSports, sportsTable);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws up to two sport icons, each one-eighth of the screen wide, tinted white and
     * overlapping by 5 pixels. A third sport or more adds a "+N" text in their place; for example,
     * 4 sports give two icons and "+2".
     */
    private void addCommonSportsIntoTable(ArrayList<SportModel> sports, TableLayout sportsTable) {
        try {
            TableRow row = new TableRow(mContext);
            row.setGravity(Gravity.CENTER);

            for (int currentIndexs = 0; currentIndexs < sports.size(); currentIndexs++) {
                if (currentIndexs < 2) {
                    ImageView sportImage = new ImageView(mContext, null);
                    Picasso.get().load(ImageUrl.getSportImageUrl(sports.get(currentIndexs).getSportsImage())).placeholder(R.drawable.sports_image_placeholder_).fit().into(sportImage);

                    int rowSize = Math.round(Utilities.deviceDimensions(mContext).x) / 8;
                    TableRow.LayoutParams tableRow = new TableRow.LayoutParams(rowSize, rowSize);
                    tableRow.setMargins(1, 1, -5, 1);
                    sportImage.setLayoutParams(tableRow);
                    // The colour filter turns each icon solid white, so it matches the white
                    // overflow text beside it.
                    sportImage.setColorFilter(ContextCompat.getColor(mContext, R.color.white));
                    row.addView(sportImage);
                } else {
                    TextView backgroundTextView = new TextView(mContext, null, 0, R.style.event_sport_circle);
                    backgroundTextView.setText("+" + (sports.size() - 2));
                    backgroundTextView.setTextSize(15);
                    backgroundTextView.setGravity(Gravity.CENTER);
                    backgroundTextView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    backgroundTextView.setShadowLayer(5, 0, 0, Color.BLACK);

                    int rowSize = Math.round(Utilities.deviceDimensions(mContext).x) / 8;
                    TableRow.LayoutParams tableRow = new TableRow.LayoutParams(rowSize, rowSize);
                    tableRow.setMargins(1, 1, -5, 1);
                    backgroundTextView.setLayoutParams(tableRow);

                    row.addView(backgroundTextView);
                    break;
                }
            }
            sportsTable.addView(row, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
        } catch (Exception sportsError) {
            String error = sportsError.getMessage();
        }
    }

    /**
     * Returns the stored type for this position. A null entry becomes VIEW_PROG, which
     * onCreateViewHolder turns into the progress-bar row.
     */
    @Override
    public int getItemViewType(int position) {
        return (mDataSetTypes.get(position) != null ? mDataSetTypes.get(position) : VIEW_PROG);
    }


    /**
     * A null feedList counts as an empty feed, so nothing is bound and mDataSetTypes is never
     * read.
     */
    @Override
    public int getItemCount() {
        return (feedList != null ? feedList.size() : 0);
    }
}
