/*
 * Lists the signed-in player's bookings in a paged, pull-to-refresh list and lets the user attach
 * an invoice photo to a booking. getMyBookingList posts the next page number through the
 * getMyBookings task, and its onPostExecute either replaces the list and builds a new adapter
 * (first page) or appends rows to the existing one. The adapter's load-more callback adds a null
 * footer row and requests the following page, and onRefresh starts again from page one. Tapping a
 * booking opens MyBookingInfoActivity for a result, and an "Ok" result reloads the list. The
 * invoice path runs through permissions, a gallery or camera choice, onActivityResult decoding the
 * image, and uploadInvoice posting it as Base64 through uploadInvoiceOnServer.
 */
package com.ss.sportido.activity.servicesFeed.myBooking;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ss.sportido.R;
import com.ss.sportido.activity.servicesFeed.booking.BookPageActivity;
import com.ss.sportido.adapters.MyServicesAdapter;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.callbacks.OnLoadMoreListener;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.dataParsing.DataExchangeWithBackend;
import com.ss.sportido.models.PaymentModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.CenterActionBarAppCompat;
import com.ss.sportido.utilities.CustomProgressBar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements CallSlotSelection so that the adapter, which is handed this activity as its callback,
 * can report row taps to selectionCallBack.
 */
public class MyServiceActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, CallSlotSelection {

    private static final String TAG = "MyServiceActivity";
    private UserPreferences pref;
    private ProgressDialog progress, progressLoading;
    /**
     * Last page requested; it is incremented before each request, so the first request asks for
     * page 1, and onRefresh resets it to 0.
     */
    int page_no=0;
    /**
     * Decoded image waiting to be uploaded; both the camera and gallery paths set it before
     * calling uploadInvoice, which reads it back through the getter.
     */
    private Bitmap postImageBitmap;

    private RecyclerView mRecyclerViewEvent;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ShimmerFrameLayout shimmerFrameLayout;

    /**
     * Request body and URL are fields because the AsyncTask reads them on its background thread,
     * and the response is stored in jsonObj_service for onPostExecute to read.
     */
    private String post_value_service,post_url_service;
    private JSONObject jsonObj_service;
    /**
     * myServicesList holds only the page just parsed, while servicesList backs the adapter and may
     * end with a null entry used as the loading footer.
     */
    private ArrayList<PaymentModel> myServicesList;
    private ArrayList<PaymentModel> servicesList=new ArrayList<>();
    Context mContext;
    private MyServicesAdapter adapter;
    private RelativeLayout noData_rl;
    private TextView bookNow_txt;

    //Invoice Upload
    private static String pictureImagePath;
    /**
     * Booking whose booked id is sent along with the invoice image in uploadInvoice.
     */
    private PaymentModel InvoicePaymentModel=null;
    private String post_value_invoice,post_url_invoice;
    private JSONObject jsonObj_invoice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_service);

        initElements();
        addListener();
    }

    private void initElements() {
        ActionBar actionBar = getSupportActionBar();
        CenterActionBarAppCompat.setActionBarInCenter(MyServiceActivity.this,actionBar);
        TextView textView = actionBar.getCustomView().findViewById(R.id.title);
        textView.setText("My Bookings");
        mContext=MyServiceActivity.this;

        pref=new UserPreferences(MyServiceActivity.this);
        shimmerFrameLayout = (ShimmerFrameLayout)findViewById(R.id.shimmer_view_container);
        // Both dialogs are created and immediately dismissed so they exist hidden until a later
        // show() call.
        progress = CustomProgressBar.createCancelableProgressDialog(MyServiceActivity.this);
        progress.dismiss();
        progressLoading = CustomProgressBar.createNonCancelableLoadingProgressDialog(MyServiceActivity.this);
        progressLoading.dismiss();

        mRecyclerViewEvent= (RecyclerView) findViewById(R.id.service_recyclerView);
        mRecyclerViewEvent.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The shimmer placeholder covers the list until the first response arrives; onPostExecute
        // hides it only when a non-null response comes back.
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();
        getMyBookingList();

        noData_rl=(RelativeLayout)findViewById(R.id.noData_rl);
        bookNow_txt=(TextView)findViewById(R.id.bookNow_txt);
        bookNow_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext, BookPageActivity.class);
                startActivity(intent);
                // Finishing here means pressing back from the booking page does not return to this
                // empty list.
                finish();
            }
        });

        swipeRefreshLayout=(SwipeRefreshLayout)findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setRefreshing(false);

        AddAnalytics.addFireBaseAppsFlyerEvent(this,"View_mybookings","");
    }

    private void addListener() {

    }

    /**
     * Api call
     * */
    public void getMyBookingList() {
        // Example: after onRefresh sets page_no to 0, this call makes it 1 and sends
        // "player_id=<id>&page=1".
        page_no++;
        post_url_service= "https://api.example/v3/my/bookings";
        post_value_service="player_id="+pref.getUserId()+"&page="+page_no;
        Log.d(TAG,post_url_service);
        Log.d(TAG,post_value_service);
        Log.d(TAG,"API_MY_EVENTS Async Task Start");
        new getMyBookings().execute();
    }

    public class getMyBookings extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                WSMain webcall = new WSMain();
                // Exceptions are caught here so the task always goes on to onPostExecute on the UI
                // thread.
                jsonObj_service = webcall.getJsonObjectViaPostCall(post_value_service, post_url_service);
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                if (jsonObj_service != null) {
                    progress.dismiss();
                    shimmerFrameLayout.setVisibility(View.GONE);
                    shimmerFrameLayout.stopShimmer();
                    // The success flag is compared as the string "1"; any other value shows the
                    // empty-state layout instead of touching the list.
                    if (jsonObj_service.getString("success").equalsIgnoreCase("1")) {
                        noData_rl.setVisibility(View.GONE);
                        JSONArray array = jsonObj_service.getJSONArray("data");
                        myServicesList= DataExchangeWithBackend.getMyBookingList(array);

                        //Loading More Data
                        if (servicesList.size() > 0 && servicesList.get(servicesList.size() - 1) == null) {
                            servicesList.remove(servicesList.size() - 1);
                            adapter.notifyItemRemoved(servicesList.size());
                        }
                        // For page 1 the list object is replaced and a new adapter is built. Later
                        // pages append row by row, so with 10 rows and 10 new ones, insertions are
                        // reported at positions 10 through 19.
                        if (page_no <= 1) {
                            servicesList = myServicesList;
                            fillAllAdapter();
                        } else {
                            if (array.length() > 0) {
                                for (int i = 0; i < myServicesList.size(); i++) {
                                    servicesList.add(myServicesList.get(i));
                                    adapter.notifyItemInserted(servicesList.size() - 1);
                                }
                            }
                        }
                        // Tells the adapter the requested page has been handled, after the footer
                        // has been removed and any new rows added.
                        adapter.setLoaded();

                    } else {
                        noData_rl.setVisibility(View.VISIBLE);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "No data received, Please try again later.", Toast.LENGTH_LONG).show();
                }
            }
            catch (Exception e) {
                e.getMessage();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 and clearing the list makes the next request page 1, so onPostExecute
        // takes the replace-and-rebuild branch.
        page_no=0;
        servicesList.clear();
        // No adapter exists yet when the first load returned no bookings
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();
        getMyBookingList();
    }

    private void fillAllAdapter() {
        // An empty first page shows the no-data layout and builds no adapter.
        if (servicesList.size()>0){
            swipeRefreshLayout.setRefreshing(false);
            // mContext is this activity, so the cast hands the adapter this instance as its
            // CallSlotSelection callback.
            adapter = new MyServicesAdapter(getApplicationContext(),mRecyclerViewEvent,servicesList, (CallSlotSelection) mContext);
            mRecyclerViewEvent.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            //Loading More
            adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {

                    // A footer is added only when the last row is not already null, so repeated
                    // triggers before a response do not stack several footers.
                    if (servicesList.size() > 0 && servicesList.get(servicesList.size() - 1) != null) {
                        servicesList.add(null);
                        adapter.notifyItemInserted(servicesList.size() - 1);
                    }
                    if (servicesList.size() > 0) {
                        //load data for next page
                        getMyBookingList();
                    }
                }
            });
        }else {
            noData_rl.setVisibility(View.VISIBLE);
        }
    }

    //Back press actionbar items
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // 11 is the request code used by isStoragePermissionGranted; only grantResults[0], the
            // write-storage entry, is checked before showing the upload choices.
            case 11:
                // Results are empty when the request was interrupted
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    uploadOptions();
                }
        }
    }

    private void uploadOptions() {
        final CharSequence[] items = {"Select from Photos", "Take Picture"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this, 3);
        builder.setTitle("Upload Photo");
        builder.setCancelable(false);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Position 0 picks from the gallery with request code 200, and position 1 uses the
                // camera with request code 201; onActivityResult branches on these codes.
                if (which == 0) {
                    Intent gallery_intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(gallery_intent, 200);
                } else if (which == 1) {
                    // The file name is built from the current time down to the second in
                    // yyyyMMdd_HHmmss form, with a .png extension.
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                    String imageFileName = timeStamp + ".png";
                    MyServiceActivity.pictureImagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + imageFileName;
                    File file = new File(MyServiceActivity.pictureImagePath);
                    Uri outputFileUri = Uri.fromFile(file);
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // EXTRA_OUTPUT makes the camera write the full image to this file, which is
                    // why onActivityResult decodes from pictureImagePath instead of reading the
                    // returned Intent.
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                    startActivityForResult(cameraIntent, 201);
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera result: a cancel does nothing, and any other result decodes the file at the
        // stored path and starts the upload.
        if (requestCode == 201) {
            try {
                // A cancelled capture uploads nothing.
                if (resultCode == RESULT_CANCELED) {
                } else {
                    if (MyServiceActivity.pictureImagePath != null) {
                        setPostImageBitmap(BitmapFactory.decodeFile(MyServiceActivity.pictureImagePath));
                        uploadInvoice();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 200) {
            // Gallery result: resultCode is not checked, and any exception from reading the
            // returned Uri is caught, so nothing is uploaded in that case.
            try {
                Uri uri = data.getData();
                setEventImageResource(uri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (requestCode==948 && resultCode==1){
            if (data.getStringExtra("Result").equalsIgnoreCase("Ok")){
                onRefresh();
            }
        }
    }

    private void setEventImageResource(Uri selectedImageUri) {
        try {
            // Looks up the MediaStore DATA column to turn the content Uri into a file path,
            // because BitmapFactory.decodeFile needs a path.
            String[] filePathColumn = {MediaStore.Images.Media.DATA };
            // Get the cursor
            Cursor cursor = getContentResolver().query(selectedImageUri,
                    filePathColumn, null, null, null);
            String imgDecodableString;
            try {
                // Move to first row
                cursor.moveToFirst();

                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                imgDecodableString = cursor.getString(columnIndex);
            } finally {
                // The cursor is closed in finally, so it is released even if reading the column
                // throws.
                cursor.close();
            }
            setPostImageBitmap(BitmapFactory.decodeFile(imgDecodableString));
            uploadInvoice();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public Bitmap getPostImageBitmap() {
        return postImageBitmap;
    }

    public void setPostImageBitmap(Bitmap postImageBitmap) {
        this.postImageBitmap = postImageBitmap;
    }

    /**
     * Compresses at JPEG quality 50 and Base64-encodes with NO_WRAP so the result has no line
     * breaks; returns null if encoding throws.
     */
    private String EncodedImage(Bitmap icn) {
        String encodedEvent_cover_pic = null;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            icn.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
            byte[] ae = byteArrayOutputStream.toByteArray();
            encodedEvent_cover_pic = Base64.encodeToString(ae, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return encodedEvent_cover_pic;

    }

    public boolean isStoragePermissionGranted() {
        // Below API 23 permissions are granted at install, so it returns true without asking. From
        // API 23 on, if any of the three is missing it requests all three under code 11 and
        // returns false, and the answer arrives in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG, "Permission is granted");
                return true;
            } else {
                Log.v(TAG, "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 11);
                return false;
            }
        } else {
            Log.v(TAG, "Permission is granted");
            return true;
        }
    }

    //Upload Invoice on Server
    private void uploadInvoice(){
        try {
            // The loader is dismissed in uploadInvoiceOnServer.onPostExecute.
            progressLoading.show();
            if (getPostImageBitmap()!=null){
                post_url_invoice= "https://api.example/invoice/upload";
                // The Base64 text is URL-encoded because '+', '/' and '=' would otherwise be
                // misread in a form-encoded body; a null encoding sends an empty invoice value.
                post_value_invoice="booking_id="+ InvoicePaymentModel.getPay_booked_id()
                        +"&invoice="+(EncodedImage(getPostImageBitmap())==null?"":URLEncoder.encode(EncodedImage(getPostImageBitmap()),"UTF-8"));
                Log.d(TAG,post_url_invoice);
                Log.d(TAG,post_value_invoice);
                new uploadInvoiceOnServer().execute();
            }
        }catch (Exception e){e.printStackTrace();}
    }

    public class uploadInvoiceOnServer extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... params) {
            try {
                WSMain webcall = new WSMain();
                jsonObj_invoice = webcall.getJsonObjectViaPostCall(post_value_invoice, post_url_invoice);
            } catch (Exception e) {e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Dismissed before parsing so the loader closes whatever the response holds.
            progressLoading.dismiss();
            try {
                if (jsonObj_invoice != null) {
                    // Both branches show the server's "message" text; they differ only in the
                    // analytics event name they record.
                    if (jsonObj_invoice.getString("success").equalsIgnoreCase("1")) {
                        jsonObj_invoice.getString("message");
                        Toast.makeText(getApplicationContext(),jsonObj_invoice.getString("message"),Toast.LENGTH_LONG).show();

                        AddAnalytics.addFireBaseAppsFlyerEvent(MyServiceActivity.this,"Upload_invoice_success","");
                    }
                    else {
                        Toast.makeText(getApplicationContext(),jsonObj_invoice.getString("message"),Toast.LENGTH_LONG).show();

                        AddAnalytics.addFireBaseAppsFlyerEvent(MyServiceActivity.this,"Upload_invoice_failure","");
                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    @Override
    public void selectionCallBack(int adapterPosition, PaymentModel paymentModel) {
        // Opens the booking's details with request code 948, so onActivityResult can reload the
        // list when that screen reports success.
        Intent intent=new Intent(mContext,MyBookingInfoActivity.class);
        intent.putExtra("Type","My Booking");
        intent.putExtra("PaymentModel",paymentModel);
        startActivityForResult(intent,948);
    }
}
