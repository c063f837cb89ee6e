/*
 * Shows the signed-in player's sports as an editable list, each row with a name, skill label,
 * image and skill and delete controls. The list comes from the shared DataConstants.mysportList
 * cache, or from a "my/sports" POST when that cache is empty. Skill edits and deletions change the
 * local list first, refresh the adapter, and then post the change to the backend in an AsyncTask.
 * Adding a sport opens SelectSportActivity for a result. On leaving, the caller receives whether
 * anything changed.
 */
package com.ss.sportido.activity.mySports;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.constants.DataConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.dataParsing.DataExchangeWithBackend;
import com.ss.sportido.models.SportModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.CenterActionBarAppCompat;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.RoundImage;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;

import org.json.JSONObject;

public class SportsSettings extends AppCompatActivity {
    private ActionBar actionBar;

    private Context mContext;
    private ListView mListView;
    SportsAdapter adapter;
    /**
     * After updateSportAdapter or updateSportList this holds the same ArrayList object as
     * DataConstants.mysportList, so edits made through it also change the shared cache.
     */
    public ArrayList<SportModel> list = new ArrayList<>();
    private JSONObject jsonObjSport;

    /**
     * Request codes that onActivityResult uses to tell the add-sport result apart from the
     * sport-update result.
     */
    private static int CALL_FOR_ADD_SPORT = 912;
    private UserPreferences pref;
    private String callType = null;
    /**
     * Set by every add, edit or delete, and returned to the caller as "AddSportResult" in
     * onBackPressed.
     */
    private Boolean isSportUpdated = false;
    private ProgressDialog progress;
    /**
     * Set just before each backend call and shared by the delete and update paths; the completion
     * handlers read post_value again when they log analytics.
     */
    private String post_url;
    private String post_value;
    private JSONObject jsonObj;
    public static int CALL_FOR_SPORT_UPDATE = 199;
    int POS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_events);

        try {
            actionBar = getSupportActionBar();
            CenterActionBarAppCompat.setActionBarInCenter(this, actionBar);

            TextView toolbarTitle = (TextView) actionBar.getCustomView().findViewById(R.id.title);
            toolbarTitle.setText("My Sports");
        } catch (Exception e) {
            e.printStackTrace();
        }
        initElements();
    }

    private void initElements() {
        mContext = this;
        mListView = (ListView) findViewById(R.id.SelectesSportList);
        pref = new UserPreferences(mContext);
        // The dialog is created and dismissed straight away, so it is only visible while the
        // initial fetch runs or a skill update is in flight.
        progress = CustomProgressBar.createProgressDialog(mContext);
        progress.dismiss();
        if (DataConstants.mysportList.size() > 0) {
            updateSportAdapter();
        } else {
            progress.show();
            new getMySports().execute();
        }

        // When the home feed opens this screen, the add-sport picker opens at once, and
        // onActivityResult then returns straight to the home feed.
        callType = getIntent().getStringExtra("AddSport");
        if (callType != null) {
            if (callType.equalsIgnoreCase("CALL_FROM_HOME_FEED")) {
                callAddSport();
            }
        }
    }


    /**
     * Rebinds the ListView to a fresh adapter over the cached list; the adapter reads the outer
     * list field, not a copy.
     */
    private void updateSportAdapter() {
        list = DataConstants.mysportList;
        adapter = new SportsAdapter(SportsSettings.this);
        mListView.setAdapter(adapter);
        mListView.setDividerHeight(0);
    }

    /**
     * Called after a sport is added: marks the change for the caller and in preferences, then
     * refreshes the existing adapter or creates one if none is bound yet.
     */
    public void updateSportList() {
        isSportUpdated = true;
        pref.setSportAdded(true);

        list = DataConstants.mysportList;
        if (adapter == null) {
            updateSportAdapter();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    public void updateSportList(SportModel sportModel) {
        // Replacing an element with set is not a structural change, so doing it inside this
        // for-each over the cache does not break the iteration.
        for(SportModel mySports : DataConstants.mysportList){
            if (mySports.getSport_id().equalsIgnoreCase(sportModel.getSport_id())){
                // When the model is the same object that is already in the list, as with the skill
                // buttons, this replaces the element with itself.
                list.set(list.indexOf(mySports), sportModel);
            }
        }
        // Assumes an adapter is already bound; the skill buttons and the update result only occur
        // once the list has been shown.
        adapter.notifyDataSetChanged();
        isSportUpdated = true;
        UpdateSportSkill(sportModel);
    }

    private void UpdateSportSkill(SportModel sportModel) {
        if(sportModel != null){
            post_url = "http://engine.sportsbackend.example/edit/sports";
            // The form body carries the player, the sport id and the new skill string, for example
            // skill=3, and spaces are removed before it is sent.
            this.post_value = "player_id=" + this.pref.getUserId() + "&sport=" + sportModel.getSport_id() + "&skill=" + sportModel.getSportSkill();
            this.post_value = Utilities.removeSpaceForUrl(this.post_value);
            Log.d("SportUpdate", "Post_url :" + post_url);
            Log.d("SportUpdate", "Post_value :" + post_value);
            new UpdateSportsSkills().execute(post_url, post_value);
        }
    }

    /**
     * The position parameter is the SportModel itself, and list.remove(Object) deletes it by
     * equality.
     */
    private void DeleteDialog(String sportsName, SportModel position) {

        Dialog deleteDialog = new Dialog(mContext, R.style.DialogCancelableTheme);
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        deleteDialog.setContentView(R.layout.deletedialog);
        deleteDialog.setCancelable(true);
        TextView sportType = (TextView) deleteDialog.findViewById(R.id.sportType);
        TextView no = (TextView) deleteDialog.findViewById(R.id.no);
        TextView yes = (TextView) deleteDialog.findViewById(R.id.yes);
        sportType.setText("Remove " + sportsName + " from My Sports");
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refuses the delete while one sport or fewer is cached, so the player always
                // keeps at least one sport.
                if (DataConstants.mysportList.size() > 1) {
                    // The row is removed and the adapter refreshed before the server replies;
                    // deleteSports refetches the list if the server call fails.
                    list.remove(position);
                    DataConstants.mysportList = list;
                    pref.setSportAdded(true);
                    isSportUpdated = true;
                    adapter.notifyDataSetChanged();
                    mListView.setAdapter(adapter);
                    deleteDialog.dismiss();
                    DeleteSport(position);
                } else {
                    Toast.makeText(mContext, "Sorry ,You can not delete all sports.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        deleteDialog.show();

    }

    private void DeleteSport(SportModel sportModel) {
        this.post_url = "http://engine.sportsbackend.example/delete/sports";
        // Unlike the skill update, this body is sent without removing spaces.
        this.post_value = "player_id=" + this.pref.getUserId() + "&sport=" + sportModel.getSport_id();
        new deleteSports().execute(post_url, post_value);
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_sport_setting, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_add_sport) {
            callAddSport();
        } else if (id == android.R.id.home) {
            onBackPressed();
        }

        // The home item is also passed to the superclass after onBackPressed has already finished
        // the activity.
        return super.onOptionsItemSelected(item);
    }

    private void callAddSport() {
        Intent addSport = new Intent(SportsSettings.this, SelectSportActivity.class);
        addSport.putExtra("AddSport", "AddSportClicked");
        startActivityForResult(addSport, CALL_FOR_ADD_SPORT);
    }

    @Override
    public void onBackPressed() {
        Intent sportIntent = new Intent();
        // The extra key matches the key this screen reads from SelectSportActivity, so both
        // screens report results the same way.
        sportIntent.putExtra("AddSportResult", isSportUpdated);
        setResult(RESULT_OK, sportIntent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);

        if (requestCode == CALL_FOR_ADD_SPORT) {
            // Checks for the literal value 1, not RESULT_OK (-1), so the child activities must set
            // 1 for a success to count.
            if (resultCode == 1) {
                Boolean isAdded = result.getBooleanExtra("AddSportResult", false);
                if (isAdded) {
                    // A home-feed launch ends as soon as a sport is added, with isSportUpdated
                    // forced true for the caller.
                    if (callType != null && callType.equalsIgnoreCase("CALL_FROM_HOME_FEED")) {
                        isSportUpdated = true;
                        onBackPressed();
                    } else {
                        updateSportList();
                    }
                }
            } else {
                // A cancelled or failed add also closes the screen when it was opened from the
                // home feed.
                if (callType != null && callType.equalsIgnoreCase("CALL_FROM_HOME_FEED")) {
                    onBackPressed();
                }
            }
        } else if (requestCode == CALL_FOR_SPORT_UPDATE) {
            if (resultCode == 1) {
                // Expects the updated SportModel as a Serializable under "UPDATE_SPORT"; a missing
                // extra is ignored.
                SportModel item = (SportModel) result.getSerializableExtra("UPDATE_SPORT");
                if (item!=null){
                    updateSportList(item);
                }
            }
        }
    }

    /**
     * Fetches the player's sports with a POST and stores the parsed "data" array in the shared
     * cache, replacing it.
     */
    public class getMySports extends AsyncTask<String, Void, Void> {


        public getMySports() {
        }

        @Override
        protected Void doInBackground(String... arg0) {
            try {
                // Cleared first so a failed request leaves null and onPostExecute skips the
                // update.
                jsonObjSport = null;
                WSMain mmyconnect = new WSMain();

                jsonObjSport = mmyconnect.getJsonObjectViaPostCall("player_id=" + pref.getUserId(),
                        "http://engine.sportsbackend.example/my/sports");
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                progress.dismiss();

                if (jsonObjSport != null) {
                    // Only a "success" value of "1" counts; any other value or a missing key
                    // leaves the cache and list as they were.
                    if (jsonObjSport.getString("success").equalsIgnoreCase("1")) {
                        DataConstants.mysportList = DataExchangeWithBackend.getMySportsFromJson(jsonObjSport.getJSONArray("data"));
                        updateSportAdapter();
                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    /**
     * Uses its own jsonObj field, separate from the outer one that UpdateSportsSkills writes.
     */
    public class deleteSports extends AsyncTask<String, Void, Void> {
        private JSONObject jsonObj;


        public deleteSports() {
        }

        @Override
        protected Void doInBackground(String... arg0) {
            try {
                WSMain mmyconnect = new WSMain();

                // Arguments arrive as (url, body) from DeleteSport, and the connection helper
                // takes the body first and the URL second.
                jsonObj = mmyconnect.getJsonObjectViaPostCall(arg0[1],
                        arg0[0]);
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Stays false on a null response, a non-"1" success value or a parsing exception, and
            // any of these triggers the recovery path below.
            boolean deleted = false;
            try {
                if (jsonObj != null) {
                    if (jsonObj.getString("success").equalsIgnoreCase("1")) {
                        deleted = true;
                        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Sports_deleted", post_value);
                        String message = jsonObj.getString("message");
                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }
            if (!deleted) {
                Toast.makeText(mContext, "Could not remove sport. Please try again.", Toast.LENGTH_SHORT).show();
                // Refetching replaces the cache with the server's list, which brings the locally
                // removed row back when the delete did not happen.
                new getMySports().execute();
            }
        }
    }

    public class UpdateSportsSkills extends AsyncTask<String, Void, Void> {


        public UpdateSportsSkills() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the shared dialog for the duration of each skill post; onPostExecute hides it
            // only if it is still showing.
            progress.show();
        }

        @Override
        protected Void doInBackground(String... arg0) {
            try {
                WSMain mmyconnect = new WSMain();

                // Writes the activity-level jsonObj, which onPostExecute reads once the request
                // finishes.
                jsonObj = mmyconnect.getJsonObjectViaPostCall(arg0[1],
                        arg0[0]);
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                }

                if (jsonObj != null) {
                    if (jsonObj.getString("success").equalsIgnoreCase("1")) {
                        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Sports_edited", post_value);
                        String message = jsonObj.getString("message");
                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    /**
     * Caches a row's child views on the row via setTag, so recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView txt, mTextViewSkill, sport_location, sport_dayTime;
        LinearLayout rl, edit_skill_ll;
        RelativeLayout player_location_rl;
        RoundImage mRoundImageGame, mSkillRoundImg;
        ImageButton imageButtonEdit;
        ImageView mImageButtonDelete;
        ImageView decrease_img, increase_img;
    }


    public class SportsAdapter extends BaseAdapter {
        LayoutInflater mInflater;
        Context activity;


        /**
         * Only one holder is kept at a time; getView reassigns it for every row before using it.
         */
        ViewHolder holder;

        public SportsAdapter(Activity a) {
            activity = a;


        }

        /**
         * Reads the activity's list field on every call, so reassigning that field is seen on the
         * next notifyDataSetChanged.
         */
        public int getCount() {
            return list.size();
        }

        public Object getItem(int position) {
            return list.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {

            // Records the most recently bound position in the activity field, which is not
            // necessarily the row the user touches.
            POS = position;
            if (convertView == null) {

                mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                holder = new ViewHolder();
                // Inflated without a parent, so the row's own layout parameters come from the
                // ListView when it is attached.
                convertView = mInflater.inflate(R.layout.editsports, null);
                holder.txt = (TextView) convertView.findViewById(R.id.EditSportName);
                holder.rl = (LinearLayout) convertView.findViewById(R.id.rl);
                holder.player_location_rl = (RelativeLayout) convertView.findViewById(R.id.player_location_rl);
                holder.mTextViewSkill = (TextView) convertView.findViewById(R.id.editskill);
                holder.edit_skill_ll = (LinearLayout) convertView.findViewById(R.id.edit_skill_ll);
                holder.mRoundImageGame = (RoundImage) convertView.findViewById(R.id.Editsportimage);
                holder.mSkillRoundImg = (RoundImage) convertView.findViewById(R.id.editskillimage);
                holder.imageButtonEdit = (ImageButton) convertView.findViewById(R.id.editsportbtn);
                holder.mImageButtonDelete = (ImageView) convertView.findViewById(R.id.editdel);
                holder.sport_location = (TextView) convertView.findViewById(R.id.player_location);
                holder.sport_dayTime = (TextView) convertView.findViewById(R.id.dayTime_tv);
                holder.decrease_img = (ImageView) convertView.findViewById(R.id.decrease_img);
                holder.increase_img = (ImageView) convertView.findViewById(R.id.increase_img);

                convertView.setTag(holder);
            } else {

                holder = (ViewHolder) convertView.getTag();

            }
            holder.txt.setText(list.get(position).getSport_Name());
            // Skill codes map to labels as 0 or 1 Beginner, 2 Intermediate, 3 Advanced, 4 Pro; any
            // other string hides the label.
            if (list.get(position).getSportSkill().equals("0") || list.get(position).getSportSkill().equals("1")) {
                holder.mTextViewSkill.setText("Beginner");
                holder.mTextViewSkill.setVisibility(View.VISIBLE);
            } else if (list.get(position).getSportSkill().equals("2")) {
                holder.mTextViewSkill.setText("Intermediate");
                holder.mTextViewSkill.setVisibility(View.VISIBLE);
            } else if (list.get(position).getSportSkill().equals("3")) {
                holder.mTextViewSkill.setText("Advanced");
                holder.mTextViewSkill.setVisibility(View.VISIBLE);
            } else if (list.get(position).getSportSkill().equals("4")) {
                holder.mTextViewSkill.setText("Pro");
                holder.mTextViewSkill.setVisibility(View.VISIBLE);
            } else {
                holder.mTextViewSkill.setVisibility(View.GONE);
            }


            // Image paths from the model are relative and joined to the backend host; the
            // placeholder is shown until loading finishes, and fit sizes the image to the view.
            Picasso.get().load("http://engine.sportsbackend.example/" + list.get(position).getSportsImage()).placeholder(R.drawable.sports_image_placeholder).fit().into(holder.mRoundImageGame);
            // getColorid must return a drawable or color resource id for the skill badge
            // background.
            holder.mSkillRoundImg.setBackground(getResources().getDrawable(list.get(position).getColorid()));
            holder.increase_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured when this row was bound selects the model, so each
                    // listener acts on its own row even though POS keeps changing.
                    SportModel mySportsModel = list.get(position);
                    // The skill must be a numeric string for parseInt to succeed; for example, 2
                    // becomes 3, and 4 wraps to 1.
                    int skillLevel = Integer.parseInt(mySportsModel.getSportSkill());
                    // Skill cycles 1..4, wrapping from Pro back to Beginner
                    if(skillLevel < 4) {
                        skillLevel = skillLevel + 1;
                    } else {
                        skillLevel = 1;
                    }
                    mySportsModel.setSportSkill(String.valueOf(skillLevel));
                    updateSportList(mySportsModel);
                }
            });
            holder.decrease_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SportModel mySportsModel = list.get(position);
                    int skillLevel = Integer.parseInt(mySportsModel.getSportSkill());
                    // Wraps down: 3 becomes 2, and 1 becomes 4; a stored 0 also becomes 4, because
                    // 0 is not greater than 1.
                    if(skillLevel > 1) {
                        skillLevel = skillLevel - 1;
                    } else {
                        skillLevel = 4;
                    }
                    mySportsModel.setSportSkill(String.valueOf(skillLevel));
                    updateSportList(mySportsModel);
                }
            });

            // Opens the confirmation dialog; the sport is only removed when the user confirms
            // there.
            holder.mImageButtonDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    POS = position;
                    DeleteDialog(list.get(position).getSport_Name(), list.get(position));
                }
            });
            return convertView;
        }

    }
}
