/*
 * Drives one screen from a single network call. onCreate binds the views and, when the caller's
 * model is present, getProviderDetails builds the form body and runs GetProviderDetails. That task
 * posts the request on a background thread. Its onPostExecute, on the main thread, passes a
 * success answer to updateProviderDetails, which replaces providerModel and redraws each section
 * through the update helpers. The click handler and onActivityResult read the replaced model, so
 * share, call, locate and book use whatever the answer filled in.
 */
package com.ss.sportido.activity.servicesFeed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.activity.servicesFeed.packageSlots.PackagesListActivity;
import com.ss.sportido.activity.servicesFeed.payment.PreBookingInfoActivity;
import com.ss.sportido.activity.servicesFeed.providerGames.ProviderGamesAdapter;
import com.ss.sportido.activity.servicesFeed.slotSelection.GetSlotInventoryActivity;
import com.ss.sportido.activity.share.ShareOutSide;
import com.ss.sportido.adapters.ProviderDetailsGridAdapter;
import com.ss.sportido.adapters.ProviderReviewAdapter;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.dataParsing.DataExchangeWithBackend;
import com.ss.sportido.models.InventoryModel;
import com.ss.sportido.models.PackageModel;
import com.ss.sportido.models.ProviderModel;
import com.ss.sportido.models.ReviewModel;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.NetworkCheck;
import com.ss.sportido.utilities.CustomAlert;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A venue's landing. Needs a ProviderModel extra under "Provider_model" holding at least the
 * provider id and the service (or parent service) id, loads the venue's details and shows its
 * photos, packages, amenities, add-ons, specification, restrictions, games and reviews. A package
 * opens its slots; Book opens the package list (or, for a venue that is not a partner, the
 * booking request form). A booking finished further on comes back as result 1 with "Result" Ok,
 * the venue's subtype as "Category" and its service id as "Provider_id".
 */
public class ProviderLandingActivity extends AppCompatActivity implements View.OnClickListener {

    private static String TAG = ProviderLandingActivity.class.getSimpleName();
    /**
     * Request code matched in onActivityResult; only results that come back under this code are
     * forwarded to the caller.
     */
    private static final int BOOKING_REQUEST = 8021;

    private Context mContext;
    private UserPreferences pref;
    private ProgressDialog progress;

    private ImageView close_img, share_img, call_img, locate_img, provider_image;
    private TextView provider_name_tv, provider_subtype_tv, provider_address_tv, provider_timing_tv;
    private TextView tv_image_count, tv_rating, tv_discount_tag, book_now_tv;
    private TextView tv_packages_head, tv_facilities_head, tv_addons_head, tv_specification_head;
    private TextView tv_restrictions_head, tv_games_head, tv_reviews_head;
    private ListView packages_listview, reviews_listview;
    private GridView facilities_grid, addons_grid, specification_grid, restrictions_grid;
    private RecyclerView rv_games;

    private ProviderModel providerModel;
    private ArrayList<String> images = new ArrayList<>();
    private ArrayList<ReviewModel> reviewList = new ArrayList<>();
    /**
     * Written by getProviderDetails and read in the task's background step, so both must be set
     * before execute is called.
     */
    private String post_url, post_value;
    /**
     * Set on the background thread and read in onPostExecute on the main thread.
     */
    private JSONObject jsonObj_provider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_provider_landing);
        Utilities.ChangeStatusBar(this);
        mContext = this;
        pref = new UserPreferences(getApplicationContext());
        // The dialog is created and dismissed at once, so it exists but stays hidden until the
        // task's onPreExecute shows it.
        progress = CustomProgressBar.createProgressDialog(this);
        progress.dismiss();
        initiateElements();

        providerModel = (ProviderModel) getIntent().getSerializableExtra("Provider_model");
        // Without the extra, no request is made and the screen keeps its layout defaults.
        if (providerModel != null) {
            // The name from the caller's model shows immediately while the details load.
            provider_name_tv.setText(providerModel.getProvider_name());
            getProviderDetails();
        }
    }

    private void initiateElements() {
        close_img = findViewById(R.id.close_img);
        share_img = findViewById(R.id.share_img);
        call_img = findViewById(R.id.call_img);
        locate_img = findViewById(R.id.locate_img);
        provider_image = findViewById(R.id.provider_image);
        tv_image_count = findViewById(R.id.tv_image_count);
        provider_name_tv = findViewById(R.id.provider_name_tv);
        provider_subtype_tv = findViewById(R.id.provider_subtype_tv);
        provider_address_tv = findViewById(R.id.provider_address_tv);
        provider_timing_tv = findViewById(R.id.provider_timing_tv);
        tv_rating = findViewById(R.id.tv_rating);
        tv_discount_tag = findViewById(R.id.tv_discount_tag);
        tv_packages_head = findViewById(R.id.tv_packages_head);
        packages_listview = findViewById(R.id.packages_listview);
        tv_facilities_head = findViewById(R.id.tv_facilities_head);
        facilities_grid = findViewById(R.id.facilities_grid);
        tv_addons_head = findViewById(R.id.tv_addons_head);
        addons_grid = findViewById(R.id.addons_grid);
        tv_specification_head = findViewById(R.id.tv_specification_head);
        specification_grid = findViewById(R.id.specification_grid);
        tv_restrictions_head = findViewById(R.id.tv_restrictions_head);
        restrictions_grid = findViewById(R.id.restrictions_grid);
        tv_games_head = findViewById(R.id.tv_games_head);
        rv_games = findViewById(R.id.rv_games);
        tv_reviews_head = findViewById(R.id.tv_reviews_head);
        reviews_listview = findViewById(R.id.reviews_listview);
        book_now_tv = findViewById(R.id.book_now_tv);

        close_img.setOnClickListener(this);
        share_img.setOnClickListener(this);
        call_img.setOnClickListener(this);
        locate_img.setOnClickListener(this);
        provider_image.setOnClickListener(this);
        book_now_tv.setOnClickListener(this);
    }

    /**
     * Sends the ids from the caller's model. parent_service_id wins over service_id when present,
     * as on the package list.
     */
    private void getProviderDetails() {
        post_url = "https://engine.backend.example/v4/provider/details";
        // For example, provider 7 with parent service 3 gives the body
        // provider_id=7&parent_service_id=3&player_id= followed by the stored user id.
        if (providerModel.getProvider_parent_service_id() != null) {
            post_value = "provider_id=" + providerModel.getProvider_id() + "&parent_service_id=" + providerModel.getProvider_parent_service_id() + "&player_id=" + pref.getUserId();
        } else {
            post_value = "provider_id=" + providerModel.getProvider_id() + "&service_id=" + providerModel.getProvider_service_id() + "&player_id=" + pref.getUserId();
        }
        Log.d(TAG, post_url);
        Log.d(TAG, post_value);
        // With no network, the alert is shown and nothing is retried, so the screen shows only the
        // name.
        if (NetworkCheck.isNetworkAvailable(this)) {
            new GetProviderDetails().execute();
        } else {
            CustomAlert.getNetworkAlert(this);
        }
    }

    /**
     * The details answer fills a new model; the ids the caller passed are kept where the answer
     * has none, so booking and sharing still know the service.
     */
    private void updateProviderDetails(ProviderModel details, JSONObject dataObject) throws JSONException {
        if (details.getProvider_service_id() == null) {
            // If the parser left the service id empty and the answer's service_id is absent or
            // JSON null, the caller's id is copied over; for example, service 12 from the list
            // stays 12.
            details.setProvider_service_id(dataObject.isNull("service_id") ? providerModel.getProvider_service_id() : dataObject.getString("service_id"));
        }
        if (details.getProvider_parent_service_id() == null) {
            details.setProvider_parent_service_id(providerModel.getProvider_parent_service_id());
        }
        // These four values are read straight from the data object and replace whatever the parser
        // set. An absent key or JSON null becomes Java null, so a missing rating hides the rating
        // label and a missing mobile makes the call button do nothing.
        details.setProvider_service_name(dataObject.isNull("service_name") ? null : dataObject.getString("service_name"));
        details.setProvider_mobile(dataObject.isNull("mobile") ? null : dataObject.getString("mobile"));
        details.setProvider_average_stars(dataObject.isNull("average_stars") ? null : dataObject.getString("average_stars"));
        details.setProvider_minCost(dataObject.isNull("starting_from") ? null : dataObject.getString("starting_from"));
        // From here on, every section helper and click handler uses the new model.
        providerModel = details;

        provider_name_tv.setText(providerModel.getProvider_name());
        provider_subtype_tv.setText(providerModel.getProvider_subtype());
        // Falls back to the locality when no full address came back.
        provider_address_tv.setText(providerModel.getProvider_address() != null ? providerModel.getProvider_address() : providerModel.getProvider_locality());
        if (providerModel.getProvider_timings() != null) {
            provider_timing_tv.setVisibility(View.VISIBLE);
            provider_timing_tv.setText(providerModel.getProvider_timings());
        } else {
            provider_timing_tv.setVisibility(View.GONE);
        }
        if (providerModel.getProvider_average_stars() != null) {
            tv_rating.setVisibility(View.VISIBLE);
            // An average of 4.5, for example, shows as "4.5 ★".
            tv_rating.setText(String.format("%s ★", providerModel.getProvider_average_stars()));
        } else {
            tv_rating.setVisibility(View.GONE);
        }
        if (providerModel.getProvider_discount_tag() != null) {
            tv_discount_tag.setVisibility(View.VISIBLE);
            tv_discount_tag.setText(providerModel.getProvider_discount_tag());
        } else {
            tv_discount_tag.setVisibility(View.GONE);
        }

        // The section helpers run after providerModel is swapped because each reads from it. A
        // JSONException in any of them skips the remaining sections, including reviews, and is
        // caught in onPostExecute.
        updateImages();
        updatePackages();
        updateGrid(tv_facilities_head, facilities_grid, providerModel.getProvider_facilities(), "Facilities");
        updateGrid(tv_addons_head, addons_grid, providerModel.getProvider_addons(), "AddOn");
        updateGrid(tv_specification_head, specification_grid, providerModel.getProvider_specification(), "Specification");
        updateGrid(tv_restrictions_head, restrictions_grid, providerModel.getProvider_restrictions(), "Restrictions");
        updateGames();

        reviewList.clear();
        // An absent or null reviews key gives an empty array, which hides the section.
        JSONArray reviews = dataObject.isNull("reviews") ? new JSONArray() : dataObject.getJSONArray("reviews");
        for (int i = 0; i < reviews.length(); i++) {
            reviewList.add(new ReviewModel(reviews.getJSONObject(i)));
        }
        updateReviews();
    }

    /**
     * service_image is a JSON array of objects whose "image" is a path under the image host. The
     * first is shown; a tap opens all of them in the pager.
     */
    private void updateImages() throws JSONException {
        images.clear();
        // Each element must be an object with an image key, or getJSONObject and getString throw.
        if (providerModel.getProvider_images() != null) {
            JSONArray imageArray = new JSONArray(providerModel.getProvider_images());
            for (int i = 0; i < imageArray.length(); i++) {
                images.add(ImageUrl.getDbImageUrl(imageArray.getJSONObject(i).getString("image")));
            }
        }
        if (images.size() > 0) {
            Picasso.get().load(images.get(0)).fit().centerCrop().into(provider_image);
            tv_image_count.setVisibility(View.VISIBLE);
            // Three photos show "1 of 3"; the count always starts at 1 because only the first
            // photo is loaded here.
            tv_image_count.setText(String.format("1 of %s", images.size()));
        } else {
            tv_image_count.setVisibility(View.GONE);
        }
    }

    private void updatePackages() {
        // A null package list is treated as empty, so the section simply hides.
        final ArrayList<InventoryModel> packages = providerModel.getProvider_packages() != null ? providerModel.getProvider_packages() : new ArrayList<>();
        if (packages.size() > 0) {
            tv_packages_head.setVisibility(View.VISIBLE);
            packages_listview.setVisibility(View.VISIBLE);
            packages_listview.setAdapter(new InventoryBottomSheetAdapter(mContext, packages));
            Utilities.setListViewHeightBasedOnItemsFull(packages_listview);
            packages_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // getItemAtPosition returns the adapter's InventoryModel, which carries the
                    // package and service ids used by openPackageSlots.
                    openPackageSlots((InventoryModel) adapterView.getItemAtPosition(i));
                }
            });
        } else {
            tv_packages_head.setVisibility(View.GONE);
            packages_listview.setVisibility(View.GONE);
        }
    }

    /**
     * The section hides when its JSON array text is missing or empty; every element is handed to
     * the grid adapter as text.
     */
    private void updateGrid(TextView head, GridView grid, String arrayText, String type) throws JSONException {
        ArrayList<String> items = new ArrayList<>();
        if (arrayText != null) {
            JSONArray array = new JSONArray(arrayText);
            for (int i = 0; i < array.length(); i++) {
                // On Android, getString returns any non-null element as its text form, so numbers
                // or nested objects reach the adapter as JSON text.
                items.add(array.getString(i));
            }
        }
        if (items.size() > 0) {
            head.setVisibility(View.VISIBLE);
            grid.setVisibility(View.VISIBLE);
            // type tells the shared grid adapter which section it is drawing, for example "AddOn".
            grid.setAdapter(new ProviderDetailsGridAdapter(mContext, items, type));
            Utilities.setGridDynamicHeight(grid, 2);
        } else {
            head.setVisibility(View.GONE);
            grid.setVisibility(View.GONE);
        }
    }

    private void updateGames() {
        if (providerModel.getProvider_games() != null && providerModel.getProvider_games().size() > 0) {
            tv_games_head.setVisibility(View.VISIBLE);
            rv_games.setVisibility(View.VISIBLE);
            // Games scroll sideways in a single row.
            rv_games.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            rv_games.setAdapter(new ProviderGamesAdapter(mContext, providerModel.getProvider_games()));
        } else {
            tv_games_head.setVisibility(View.GONE);
            rv_games.setVisibility(View.GONE);
        }
    }

    private void updateReviews() {
        if (reviewList.size() > 0) {
            tv_reviews_head.setVisibility(View.VISIBLE);
            reviews_listview.setVisibility(View.VISIBLE);
            // The header shows the count, for example "Reviews (4)".
            tv_reviews_head.setText(String.format("Reviews (%s)", reviewList.size()));
            reviews_listview.setAdapter(new ProviderReviewAdapter(mContext, reviewList));
            Utilities.setListViewHeightBasedOnItemsFull(reviews_listview);
        } else {
            tv_reviews_head.setVisibility(View.GONE);
            reviews_listview.setVisibility(View.GONE);
        }
    }

    /**
     * A package opens slot selection for it directly, the way the venue list does for a slot with
     * a single inventory.
     */
    private void openPackageSlots(InventoryModel inventoryModel) {
        // Only the provider and the two ids are filled in; the slot screen gets nothing else from
        // this package.
        PackageModel packageModel = new PackageModel();
        packageModel.setPkg_provider_model(providerModel);
        packageModel.setPkg_id(inventoryModel.getPackage_id());
        packageModel.setPkg_service_id(inventoryModel.getService_id());
        Intent intent = new Intent(mContext, GetSlotInventoryActivity.class);
        intent.putExtra("Package_model", packageModel);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Views are compared by reference, which works because each one was bound once in
        // initiateElements.
        if (view == close_img) {
            onBackPressed();
        } else if (view == share_img) {
            // Shares the current model, so before the details arrive it carries only what the
            // caller passed.
            new ShareOutSide(mContext, providerModel, "Provider").sharePostOutSide("Provider");
        } else if (view == call_img) {
            if (providerModel.getProvider_mobile() != null) {
                // ACTION_DIAL opens the dialer with the number filled in and needs no call
                // permission.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + providerModel.getProvider_mobile())));
            }
        } else if (view == locate_img) {
            if (providerModel.getProvider_lat() != null && providerModel.getProvider_long() != null) {
                // The explicit class name sends the navigation intent straight to the Google Maps
                // app instead of offering a chooser.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + providerModel.getProvider_lat() + "," + providerModel.getProvider_long()));
                intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                startActivity(intent);
            }
        } else if (view == provider_image) {
            if (images.size() > 0) {
                Intent intent = new Intent(mContext, ImageViewPagerActivity.class);
                // An ArrayList of strings is Serializable, so the whole list travels as one extra.
                intent.putExtra("ImageUrl", images);
                startActivity(intent);
            }
        } else if (view == book_now_tv) {
            // A venue that is not a partner takes booking requests: the contact form comes first.
            Intent intent = new Intent(mContext, "0".equals(providerModel.getProvider_isPartner()) ? PreBookingInfoActivity.class : PackagesListActivity.class);
            // Both possible targets get the refreshed model and report back under BOOKING_REQUEST.
            // A null partner flag counts as a partner, since only the exact text "0" selects the
            // request form.
            intent.putExtra("Provider_model", providerModel);
            startActivityForResult(intent, BOOKING_REQUEST);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This screen finishes only on result code 1 with Result equal to Ok in any letter case;
        // cancels and other codes leave it open.
        if (requestCode == BOOKING_REQUEST && resultCode == 1 && data != null && "Ok".equalsIgnoreCase(data.getStringExtra("Result"))) {
            Intent intent = new Intent();
            intent.putExtra("Result", "Ok");
            intent.putExtra("Category", providerModel.getProvider_subtype());
            // Provider_id carries the service id, not the provider id.
            intent.putExtra("Provider_id", providerModel.getProvider_service_id());
            setResult(1, intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Slides the screen out to the right; the close image also leaves through here.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    private void CloseProgressBar() {
        try {
            // Dismissing the dialog of a finishing activity can throw, so the state is checked
            // first and any leftover exception is caught.
            if (!isFinishing() && progress != null && progress.isShowing()) {
                progress.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class GetProviderDetails extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the dialog created in onCreate; CloseProgressBar hides it again whatever the
            // answer is.
            progress.show();
        }

        @Override
        protected Void doInBackground(String... strings) {
            try {
                WSMain ws = new WSMain();
                // Any exception here is dropped and jsonObj_provider keeps its earlier value. On
                // the first run that value is null, which onPostExecute reports as no data
                // received.
                jsonObj_provider = ws.getJsonObjectViaPostCall(post_value, post_url);
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            CloseProgressBar();
            try {
                if (jsonObj_provider != null) {
                    Log.d(TAG, String.valueOf(jsonObj_provider));
                    // success is compared as text, so only "1" in any case passes. A missing
                    // success key makes getString throw, and the catch below handles it.
                    if (jsonObj_provider.getString("success").equalsIgnoreCase("1")) {
                        updateProviderDetails(DataExchangeWithBackend.getProviderDetailsFromJson(jsonObj_provider), jsonObj_provider.getJSONObject("data"));
                    } else if (!jsonObj_provider.isNull("message")) {
                        Toast.makeText(getApplicationContext(), jsonObj_provider.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "No data received, Please try again later.", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
