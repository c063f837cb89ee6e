/*
 * Lists nearby players in a RecyclerView, in one of two modes chosen by the "Type" extra. "Players
 * Near By" shows the serialized players_list from the Intent at once. "Broadcast_list" reads a
 * SportModel extra and runs the getNearByPlayers AsyncTask, which posts the user and sport ids and
 * fills the adapter when the call succeeds. intializeElements creates the progress dialog hidden,
 * and the task shows and dismisses the same dialog. Close and back return result code 1, while
 * "Find more" opens LookingForActivity instead.
 */
package com.ss.sportido.activity.addEvent;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.adapters.NearByPlayersAdapter;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.dataParsing.DataExchangeWithBackend;
import com.ss.sportido.models.NearByPlayerModel;
import com.ss.sportido.models.SportModel;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;

import org.json.JSONObject;

public class NearByPlayersActivity extends Activity implements View.OnClickListener {
    private static String TAG = NearByPlayersActivity.class.getSimpleName();
    private Context mContext;
    private RecyclerView mRecyclerViewEvent;
    private NearByPlayersAdapter adapter;
    private ImageView closeImg;
    private TextView findMoreBtn, headTxt;
    private Boolean isUpdate = false;
    private ProgressDialog progress;
    private UserPreferences pref;
    private ArrayList<NearByPlayerModel> playersList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_near_by_players_list);
        mContext = this;
        Utilities.ChangeStatusBar(this);
        intializeElements();

    }

    private void intializeElements() {

        // The dialog is created and dismissed at once, so it exists for the task but stays hidden
        // until onPreExecute shows it.
        progress = CustomProgressBar.createProgressDialog(mContext);
        progress.dismiss();
        closeImg = findViewById(R.id.close_img);
        headTxt = findViewById(R.id.head_txt);
        findMoreBtn = findViewById(R.id.find_more_txt_btn);
        closeImg.setOnClickListener(this);
        findMoreBtn.setOnClickListener(this);
        mRecyclerViewEvent = findViewById(R.id.players_recyclerView);
        mRecyclerViewEvent.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        pref = new UserPreferences(getApplicationContext());
        Intent mIntent = getIntent();

        // The comparison ignores case, and the value must match what callers send;
        // LookingForResponseActivity sends "Players Near By".
        if (mIntent.getStringExtra("Type").equalsIgnoreCase("Players Near By")) {
            playersList = (ArrayList<NearByPlayerModel>) mIntent.getSerializableExtra("players_list");
            fillAllAdapter(playersList);
            // In LookingForResponseActivity's calls, Title holds the event's sport name.
            headTxt.setText("User looking for " + mIntent.getStringExtra("Title"));
        } else if (mIntent.getStringExtra("Type").equalsIgnoreCase("Broadcast_list")) {
            SportModel sport_model = (SportModel) mIntent.getSerializableExtra("Sport_model");
            headTxt.setText("User looking for " + sport_model.getSport_Name());
            // A new task is built for each run, because an AsyncTask instance can be executed only
            // once.
            new getNearByPlayers(sport_model).execute();
        }

    }

    /**
     * Each call builds a new adapter and attaches it, replacing the previous adapter rather than
     * updating it.
     */
    private void fillAllAdapter(ArrayList<NearByPlayerModel> listes) {
        adapter = new NearByPlayersAdapter(getApplicationContext(), listes);
        mRecyclerViewEvent.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onBackPressed() {
        setResult();
    }

    /**
     * Returns result code 1, not RESULT_OK (which is -1), with isUpdate under the "Result" key,
     * then finishes.
     */
    private void setResult() {
        Intent intent = new Intent();
        intent.putExtra("Result", isUpdate);
        setResult(1, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Views are compared by reference because both views share this listener.
        if (v == closeImg) {
            setResult();
        } else if (v == findMoreBtn) {
            // Finishing here keeps this list off the back stack once the search screen opens.
            startActivity(new Intent(mContext, LookingForActivity.class));
            finish();
        }
    }




    /**
     * This inner class uses the activity's progress, pref and adapter fields. onPreExecute and
     * onPostExecute run on the main thread, and doInBackground runs on a worker thread.
     */
    public class getNearByPlayers extends AsyncTask<String, Void, Void> {
        String postUrl;
        String postValue;
        private JSONObject jsonObjSport;
        private SportModel sportModel;

        public getNearByPlayers(SportModel sportModel) {
            this.sportModel = sportModel;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.show();
            postUrl = "https://api.backend.example/broadcast/list";
            // A form-encoded body, for example "player_id=42&sport_id=7".
            postValue = "player_id=" + pref.getUserId() + "&sport_id=" + sportModel.getSport_id();
            Log.d(TAG, postUrl);
            Log.d(TAG, postValue);

        }

        @Override
        protected Void doInBackground(String... strings) {
            try {
                // The network call runs off the main thread. If it throws, jsonObjSport stays
                // null, which onPostExecute treats as a failed call.
                jsonObjSport = new WSMain().getJsonObjectViaPostCall(postValue, postUrl);
            } catch (Exception e) {

                Log.e(TAG, "Broadcast list fetch failed", e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                // dismiss() removes the dialog window; the same instance can still be shown again.
                progress.dismiss();
                Log.d(TAG, String.valueOf(jsonObjSport));
                if (jsonObjSport != null) {
                    // Only success "1" fills the list. Any other code or a parse error leaves the
                    // list empty and "Find more" hidden; a failed call also shows a message.
                    if (jsonObjSport.getString("success").equalsIgnoreCase("1")) {
                        ArrayList<NearByPlayerModel> playerList = new ArrayList<>();
                        playerList = DataExchangeWithBackend.getNearBySuggestedPlayers(jsonObjSport.getJSONArray("data"));
                        // One empty model is appended after the parsed players, so the adapter
                        // gets one more item than the server returned; for example, 4 players give
                        // 5 items.
                        playerList.add(new NearByPlayerModel());
                        findMoreBtn.setVisibility(View.VISIBLE);
                        fillAllAdapter(playerList);
                    }
                } else {
                    Utilities.showToast(mContext, "Could not load players. Please try again.");
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

}
