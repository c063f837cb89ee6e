/*
 * Lists bookable sports and their sub-types for the user's selected location, with an optional
 * horizontal offers strip and a wallet-balance reminder. Loads go through
 * callBookingServicesThroughNwCheck for the first page or seeMoreBookSubType for later pages,
 * which BookPageAdapter's load-more row calls. Both set the shared post_url, post_value and
 * pageNumber before starting getServicesData. Its onPostExecute reads pageNumber to decide between
 * replacing the lists and rebuilding them in fill_List, or appending rows to allSubTypeList. A new
 * location comes either from NewLocationActivity's result (request 901) or from the LocationChange
 * flag checked in onResume. Leaving the page hands any picked location back to the caller through
 * setResult.
 */
package com.ss.sportido.activity.servicesFeed.booking;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ss.sportido.R;
import com.ss.sportido.activity.home.LocationChange;
import com.ss.sportido.activity.location.NewLocationActivity;
import com.ss.sportido.activity.search.NewSearchActivity;
import com.ss.sportido.activity.servicesFeed.booking.bookingOffers.BookingOfferAdapter;
import com.ss.sportido.activity.servicesFeed.booking.bookingOffers.BookingOfferModel;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.dataParsing.DataExchangeWithBackend;
import com.ss.sportido.models.LocationModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.CustomAlert;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.LinearLayoutManager;
import com.ss.sportido.utilities.NetworkCheck;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class BookPageActivity extends AppCompatActivity implements SeeMoreBookPage {


    private static final String TAG = BookPageActivity.class.getName();
    private RecyclerView mRecyclerViewSubType, offer_recyclerView;

    private Context mContext;
    private ArrayList<BookingOfferModel> bookingOfferModels = new ArrayList<>();
    private ArrayList<BookSportModel> allSubTypeList = new ArrayList<>();
    private ArrayList<BookSportModel> SearchsubTypeList = new ArrayList<>();


    private ImageView img_search, close_img;
    private UserPreferences pref;
    private ShimmerFrameLayout shimmerFrameLayout;
    private ProgressDialog progress;
    private RelativeLayout rl_offers;


    private String post_value;
    private String post_url;
    private JSONObject jsonObj;
    private BookPageAdapter adapter;
    private Parcelable recyclerViewState;
    private TextView filterBlank_txt, tv_offer_head, tv_head_location;
    private LocationModel selectedLocationModel;
    private SeeMoreBookPage moreBookPage;
    /**
     * 1 means the first page: a response then replaces the lists. Any higher value makes the
     * response append to allSubTypeList.
     */
    private Integer pageNumber = 1;
    private RelativeLayout search_rl, walletBalRl;
    private TextView walletInfoTv;
    /**
     * Static, so once the banner is dismissed it stays hidden for every later instance of this
     * page in the same process.
     */
    private static Boolean isShowWallet = true;
    private ImageView cancelImg;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_booking_page);

        //Init all things
        initElements();
    }

    private void initElements() {

        mContext = this;

        Utilities.ChangeStatusBarHome(this);

        shimmerFrameLayout = (ShimmerFrameLayout) findViewById(R.id.shimmer_view_container);

        progress = CustomProgressBar.createProgressDialog(mContext);
        progress.dismiss();
        pref = new UserPreferences(mContext);

        mRecyclerViewSubType = (RecyclerView) findViewById(R.id.service_recyclerView);
        mRecyclerViewSubType.setLayoutManager(new com.ss.sportido.utilities.LinearLayoutManager(mContext));
        mRecyclerViewSubType.setHasFixedSize(true);

        rl_offers = findViewById(R.id.rl_offers);

        offer_recyclerView = (RecyclerView) findViewById(R.id.offer_recyclerView);
        offer_recyclerView.setLayoutManager(new com.ss.sportido.utilities.LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        offer_recyclerView.setHasFixedSize(true);

        close_img = (ImageView) findViewById(R.id.close_img);
        close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing goes through setResult, which both sets the result and finishes the
                // activity.
                setResult();
            }

        });


        filterBlank_txt = (TextView) findViewById(R.id.noDate_txt);
        tv_offer_head = (TextView) findViewById(R.id.tv_offer_head);

        tv_head_location = (TextView) findViewById(R.id.tv_head_location);
        tv_head_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent changeLocIntent = new Intent(mContext, NewLocationActivity.class);
                // 901 is the request code that onActivityResult checks for a picked location.
                startActivityForResult(changeLocIntent, 901);

            }

        });

        // The header is only updated when a stored location name exists; otherwise it keeps the
        // layout's text.
        if (pref.getSelectedLocationName() != null)
            tv_head_location.setText(pref.getSelectedLocationName());


        walletBalRl = findViewById(R.id.wallet_bal_rl);
        walletInfoTv = findViewById(R.id.wallet_info_txt);
        cancelImg = findViewById(R.id.cancel_img);
        cancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                walletBalRl.setVisibility(View.GONE);
                isShowWallet = false;
            }
        });


        img_search = (ImageView) findViewById(R.id.img_search);
        img_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent in = new Intent(mContext, NewSearchActivity.class);
                in.putExtra("Type", "Subtype");
                mContext.startActivity(in);
                AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Search_done_book", pref.getUserId());


            }
        });

        // show and hide wallet layout based on user wallet balance
        if (Double.parseDouble(pref.getUserWalletBalance()) >= 50 && isShowWallet) {
            // The banner shows only when the balance is at least 50 and has not been dismissed in
            // this process. Double.parseDouble requires the stored balance to be numeric text.
            walletBalRl.setVisibility(View.VISIBLE);
            String spanString1 = "You have ";
            // The (int) cast drops the fraction, so a balance of 1234.75 is passed to
            // commaSeparatedPrice as "1234".
            String spanString2 = mContext.getString(R.string.rs) + Utilities.commaSeparatedPrice(String.valueOf((int) Double.parseDouble(pref.getUserWalletBalance())));
            String spanString3 = " in your wallet. Use before it expires.";
            walletInfoTv.setText(Utilities.getCenterRedSpannedText(mContext, spanString1, spanString2, spanString3));
        } else {
            walletBalRl.setVisibility(View.GONE);
        }

        // This runs last, after all views and listeners are wired, because the task's callbacks
        // touch the shimmer and the lists.
        callBookingServicesData();


        // track book page viewed event
        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Viewed_book_page", new HashMap<String, Object>() {{
            put("player_id", pref.getUserId());
        }});

    }


    public void callBookingServicesData() {

        // Data is fetched only while the list is empty, so code paths that must force a reload
        // clear allSubTypeList first.
        if (allSubTypeList.size() < 1) {
            callBookingServicesThroughNwCheck();
        }

    }


    @Override
    public void onResume() {
        super.onResume();

        // for location change
        if (LocationChange.isProviderLocationUpdate) {
            // The flag is reset first so that one location change triggers only one reload.
            LocationChange.isProviderLocationUpdate = false;
            // Resetting to page 1 makes the coming response replace the list. Clearing and
            // notifying empties the visible rows while the request runs.
            pageNumber = 1;
            allSubTypeList.clear();
            if (adapter != null) adapter.notifyDataSetChanged();
            callBookingServicesData();
        } else {
            // refresh the adapter also when resuming the page
            if (adapter != null) {
                // fill_List builds fresh adapters from the held lists and reapplies the saved
                // scroll position.
                if (allSubTypeList.size() > 0)
                    fill_List();
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 901) {
            // Only result code 1 counts as a picked location. Other codes, including RESULT_OK
            // (-1), are ignored. The data intent must then carry a "location" extra.
            if (resultCode == 1) {
                selectedLocationModel = (LocationModel) data.getSerializableExtra("location");

                tv_head_location.setText(Utilities.removeNullFromString(selectedLocationModel.getLocation_address()));

                pref.setSelectedLocationName(Utilities.removeNullFromString(selectedLocationModel.getLocation_address()));
                Log.d(TAG, "Call change location");

                // reload from the first page for the new location
                pageNumber = 1;
                // With pageNumber back at 1, the response replaces allSubTypeList and the offers,
                // so the old list need not be cleared here.
                callBookingServicesThroughNwCheck();

                AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Updated_location_book", new HashMap<String, Object>() {{
                    put("player_id", pref.getUserId());
                    put("locality_id", selectedLocationModel.getLocation_id());
                }});
            }
        }

    }


    /**
     * Returns RESULT_OK with the location only if one was picked during this visit, otherwise
     * RESULT_CANCELED. In both cases it finishes the activity.
     */
    private void setResult() {

        Intent i = new Intent();
        if (selectedLocationModel != null) {
            i.putExtra("location", selectedLocationModel);
            setResult(RESULT_OK, i);
        } else {
            setResult(RESULT_CANCELED, i);
        }

        finish();
    }

    /**
     * Call sub type data through nw check
     */
    private void callBookingServicesThroughNwCheck() {

        if (NetworkCheck.isNetworkAvailable(mContext)) {
            post_url = "https://api.backend.example/v3/book/page";
            // The request body is form-encoded text that WSMain posts to post_url.
            post_value = "player_id=" + pref.getUserId() + "&type=" + pref.getUserId();
            Log.d(TAG, post_url);
            Log.d(TAG, post_value);
            // getServicesData reads post_url and post_value from fields instead of parameters, so
            // they must be set before execute.
            new getServicesData().execute();
            Log.d(TAG, "Book page list calling");
        } else {
            CustomAlert.getNetworkAlert(mContext);
        }
    }

    @Override
    public void seeMoreBookSubType(final Integer pageNo) {

        if (NetworkCheck.isNetworkAvailable(mContext)) {
            pageNumber = pageNo;
            post_url = "https://api.backend.example/v3/book/page/2";
            post_value = "player_id=" + pref.getUserId() + "&page=" + pageNo;
            Log.d(TAG, post_url);
            Log.d(TAG, post_value);
            new getServicesData().execute();
            Log.d(TAG, "Book page list calling page no." + pageNo);
        } else {
            CustomAlert.getNetworkAlert(mContext);
        }
    }

    /**
     * Refresh sub type list
     */
    private void refreshList() {

        // pageNumber is left unchanged, so the refetched data replaces the list only if it is
        // still 1. adapter must already exist.
        allSubTypeList.clear();
        adapter.notifyDataSetChanged();
        callBookingServicesThroughNwCheck();
    }

    private void fill_List() {


        // With no offers, the offers views keep their current visibility unless the empty-list
        // branch below hides them.
        if (bookingOfferModels.size() > 0) {

            // One offer gives the heading "Offer"; two or more give "Offers".
            if (bookingOfferModels.size() == 1) {
                tv_offer_head.setText(String.format("%s", "Offer"));
            } else {
                tv_offer_head.setText(String.format("%s", "Offers"));
            }

            BookingOfferAdapter adapter = new BookingOfferAdapter(mContext, bookingOfferModels);
            offer_recyclerView.setAdapter(adapter);
            rl_offers.setVisibility(View.VISIBLE);
            offer_recyclerView.setVisibility(View.VISIBLE);
        }

        if (allSubTypeList.size() > 0) {


            // A new adapter is made on each fill and given the current pageNumber, which decides
            // whether its last row shows load more. mContext is cast because this activity
            // implements SeeMoreBookPage.
            adapter = new BookPageAdapter(mContext, allSubTypeList, (BookPageActivity) mContext, pageNumber);
            mRecyclerViewSubType.setAdapter(adapter);
            filterBlank_txt.setVisibility(View.GONE);
            mRecyclerViewSubType.setVisibility(View.VISIBLE);
        } else {

            // An empty sports list also hides the offers, even when some were parsed.
            rl_offers.setVisibility(View.GONE);
            offer_recyclerView.setVisibility(View.GONE);
            mRecyclerViewSubType.setVisibility(View.GONE);
            filterBlank_txt.setVisibility(View.VISIBLE);
            filterBlank_txt.setText(String.format("There are no venues or services available near %s. Please check again later.", pref.getSelectedLocationName()));
        }


        // The scroll position is restored only after the new adapter is attached, so it applies to
        // the rebuilt rows.
        if (recyclerViewState != null) {
            mRecyclerViewSubType.getLayoutManager().onRestoreInstanceState(recyclerViewState);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The layout state goes into a field, not outState, so fill_List can reapply it only
        // within this same instance.
        if (mRecyclerViewSubType != null) recyclerViewState = mRecyclerViewSubType.getLayoutManager().onSaveInstanceState();
    }


    /**
     * Get Sub-Type Result
     *
     * @return the sports whose name contains the search text
     */
    public ArrayList<BookSportModel> getSubTypeResult(String search) {
        ArrayList<BookSportModel> subTypeList = null;
        try {
            subTypeList = new ArrayList<>();
            subTypeList.clear();
            for (int i = 0; i < allSubTypeList.size(); i++) {

                // The match is a case-insensitive substring, so "foot" matches "Football". If an
                // exception occurs, the rows gathered so far are returned.
                if (allSubTypeList.get(i).getSport_name().toLowerCase().contains(search.toLowerCase())) {
                    subTypeList.add(allSubTypeList.get(i));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return subTypeList;

    }


    /**
     * The shimmer is always hidden. The dialog is dismissed only while it is showing and the
     * activity is not finishing.
     */
    private void CloseProgressBar() {

        try {
            shimmerFrameLayout.setVisibility(View.GONE);
            shimmerFrameLayout.stopShimmer();
            if (!isFinishing() && progress != null && progress.isShowing())
                progress.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Posts the current request in the background and merges the JSON response into the page's
     * lists on the main thread.
     */
    public class getServicesData extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The shimmer placeholder covers the list while the request runs.
            shimmerFrameLayout.setVisibility(View.VISIBLE);
            shimmerFrameLayout.startShimmer();

        }

        @Override
        protected Void doInBackground(String... arg0) {

            // jsonObj is cleared first, so a failed call leaves it null and onPostExecute changes
            // nothing.
            jsonObj = null;
            try {

                WSMain service = new WSMain();
                jsonObj = service.getJsonObjectViaPostCall(post_value, post_url);
                Log.d(TAG, String.valueOf(jsonObj));
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // The loading views are closed before the null check, so they stop even when the
            // request failed.
            CloseProgressBar();

            if (jsonObj != null) {


                // use common user data parsing
                ArrayList<BookSportModel> subTypeListTemp = DataExchangeWithBackend.getBookSportListFromJson(jsonObj);
                // The first page replaces both offers and sports and rebuilds the adapters. Later
                // pages only append sports, and only if an adapter already exists.
                if (pageNumber == 1) {
                    bookingOfferModels = DataExchangeWithBackend.getBookingOffers(jsonObj);
                    allSubTypeList = subTypeListTemp;
                    fill_List();
                } else {
                    if (subTypeListTemp.size() > 0) {
                        if (adapter != null) {
                            for (int i = 0; i < subTypeListTemp.size(); i++) {
                                allSubTypeList.add(subTypeListTemp.get(i));
                                // Appended rows are announced at their new indexes; adding 3 rows
                                // to 10 notifies 10, 11 and 12. notifyDataSetChanged then rebinds
                                // every row, so the former last row loses its load-more link. An
                                // empty later page changes nothing, and the link hidden on click
                                // stays hidden.
                                adapter.notifyItemInserted(allSubTypeList.size() - 1);

                            }
                            adapter.notifyDataSetChanged();
                        }

                    }
                }


            }
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed is not called because setResult already finishes the activity; the
        // transition then applies to that finish.
        setResult();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

}
