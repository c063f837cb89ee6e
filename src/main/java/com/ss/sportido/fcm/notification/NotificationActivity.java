package com.ss.sportido.fcm.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.adapters.NotificationAdapter;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.backThreadServices.NotificationIntentService;
import com.ss.sportido.callbacks.OnLoadMoreListener;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.NotificationModel;
import com.ss.sportido.utilities.JsonObjectCache;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The player's notification list, opened from the bell on the home screen.
 * With a cached list (key "notification_jsonObj") that list shows at once and
 * NotificationIntentService fetches what is newer; its broadcast redraws the list from the cache.
 * Without one, page 1 is fetched and cached here. Further pages load as the list is scrolled.
 * Each entry's "type" picks its row: "event" (110), "player" (111) or "chat" (112); other types
 * are not shown.
 */
public class NotificationActivity extends AppCompatActivity implements View.OnClickListener, OnLoadMoreListener {

    private static final String TAG = "NotificationActivity";
    private static final String CACHE_KEY = "notification_jsonObj";
    private static final String NOTIFICATION_URL = "https://api.backend.example/home/notification?page=";

    private ImageView backImg;
    private RecyclerView notificationRecyclerView;
    private TextView noNotificationTv;
    private ProgressBar progressBar;
    private NotificationAdapter adapter;
    private final ArrayList<Object> feedList = new ArrayList<>();
    private final ArrayList<Integer> mDataSetTypes = new ArrayList<>();
    private UserPreferences pref;
    private int page = 1;
    private boolean noMoreData = false;
    private BroadcastReceiver counterReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_notification);
        pref = new UserPreferences(getApplicationContext());
        initElements();

        JSONObject cached = JsonObjectCache.getInstance().get(getApplicationContext(), CACHE_KEY);
        if (cached != null) {
            showCachedList();
            NotificationIntentService.startActionRefreshNotifications(getApplicationContext(), pref.getUserId());
        } else {
            progressBar.setVisibility(View.VISIBLE);
            new GetNotifications(page).execute();
        }
    }

    private void initElements() {
        backImg = (ImageView) findViewById(R.id.img_back);
        backImg.setOnClickListener(this);
        noNotificationTv = (TextView) findViewById(R.id.tv_no_notification);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        notificationRecyclerView = (RecyclerView) findViewById(R.id.notification_recyclerView);
        notificationRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NotificationAdapter(this, notificationRecyclerView, feedList, mDataSetTypes);
        adapter.setOnLoadMoreListener(this);
        notificationRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        counterReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getIntExtra(NotificationIntentService.RESULT, 0) > 0) {
                    showCachedList();
                }
            }
        };
        try {
            registerReceiver(counterReceiver, new IntentFilter(NotificationIntentService.NOTIFICATION));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            unregisterReceiver(counterReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showCachedList() {
        try {
            JSONObject cached = JsonObjectCache.getInstance().get(getApplicationContext(), CACHE_KEY);
            feedList.clear();
            mDataSetTypes.clear();
            if (cached != null) {
                addNotifications(cached.getJSONArray("data"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        updateView();
    }

    private void addNotifications(JSONArray data) throws JSONException {
        for (int i = 0; i < data.length(); i++) {
            JSONObject item = data.getJSONObject(i);
            String type = item.isNull("type") ? "" : item.getString("type");
            int viewType;
            if (type.equalsIgnoreCase("event")) {
                viewType = 110;
            } else if (type.equalsIgnoreCase("player")) {
                viewType = 111;
            } else if (type.equalsIgnoreCase("chat")) {
                viewType = 112;
            } else {
                continue;
            }
            NotificationModel model = new NotificationModel();
            model.setNt_notification(item.isNull("notification") ? null : item.getString("notification"));
            model.setNt_notification_title(item.isNull("title") ? null : item.getString("title"));
            model.setNt_notification_type(type);
            model.setNt_time(item.isNull("created_at") ? null : item.getString("created_at"));
            model.setNt_action_id(item.isNull("action_id") ? null : item.getString("action_id"));
            model.setNt_image(item.isNull("image") ? null : item.getString("image"));
            model.setNt_fb_id(item.isNull("fb_id") ? null : item.getString("fb_id"));
            model.setNt_player_dp_image(item.isNull("dp_image") ? null : item.getString("dp_image"));
            feedList.add(model);
            mDataSetTypes.add(viewType);
        }
    }

    private void updateView() {
        progressBar.setVisibility(View.GONE);
        noNotificationTv.setVisibility(feedList.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore() {
        if (!noMoreData && !feedList.isEmpty()) {
            // A null type is the adapter's loading row.
            feedList.add(null);
            mDataSetTypes.add(null);
            notificationRecyclerView.post(() -> adapter.notifyItemInserted(feedList.size() - 1));
            new GetNotifications(page + 1).execute();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == backImg.getId()) {
            finish();
        }
    }

    private class GetNotifications extends AsyncTask<Void, Void, JSONObject> {
        private final int pageNo;

        GetNotifications(int pageNo) {
            this.pageNo = pageNo;
        }

        @Override
        protected JSONObject doInBackground(Void... voids) {
            try {
                return new WSMain().getJsonObjectViaPostCall("player=" + pref.getUserId(), NOTIFICATION_URL + pageNo);
            } catch (Exception e) {
                Log.e(TAG, String.valueOf(e.getMessage()));
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONObject json) {
            super.onPostExecute(json);
            if (!feedList.isEmpty() && feedList.get(feedList.size() - 1) == null) {
                feedList.remove(feedList.size() - 1);
                mDataSetTypes.remove(mDataSetTypes.size() - 1);
            }
            try {
                if (json != null && json.getString("success").equalsIgnoreCase("1")) {
                    JSONArray data = json.getJSONArray("data");
                    if (pageNo == 1) {
                        JsonObjectCache.getInstance().put(getApplicationContext(), CACHE_KEY, json);
                        feedList.clear();
                        mDataSetTypes.clear();
                    }
                    if (data.length() == 0) {
                        noMoreData = true;
                    } else {
                        page = pageNo;
                    }
                    addNotifications(data);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            adapter.setLoaded();
            updateView();
        }
    }
}
