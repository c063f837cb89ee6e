/*
 * Shows a list of suggested sports groups and lets the player join or leave each one. It then
 * leaves either to the home screen or to an alert activity, depending on the "Type" extra. Groups
 * come from the "GroupSuggested" extra when that holds at least one item; otherwise a background
 * POST fetches them, built from the stored player id and last coordinates. Join and leave taps
 * arrive from GroupSuggestionAdapter through joinGroup, which stores the chosen group and request
 * strings in fields that the joinGroupRequest task then reads. After each list load or successful
 * join reply, updateContinue recomputes from the relations in groupList whether continue is
 * active. The "CallFromInsideApp" type shows the back arrow, hides the continue bar and routes
 * every exit through the alert instead of the home screen.
 */
package com.ss.sportido.activity.chatGroups;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.activity.dialogActivity.AlertMessageActivity;
import com.ss.sportido.activity.home.HomeActivity;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.dataParsing.DataExchangeWithBackend;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupSuggestionActivity extends AppCompatActivity implements CallJoinGroup, View.OnClickListener {
    private Context mContext;
    private ProgressDialog progress;
    private String post_value, post_url, postUrlGroupJoin, postValueGroupJoin;
    private JSONObject jsonObj, jsonObjectGroupJoin;
    private UserPreferences pref;
    private TextView groupHeadTv, subHeadingTv, continueTv;
    private RecyclerView groupsRecyclerView;
    private LinearLayout ll_belowBackButton;
    private RelativeLayout rl_skip, continueRl;
    private GroupSuggestionAdapter groupSuggestionAdapter;
    private ImageView back_imgBtn;
    /**
     * True when at least one group in groupList has relation "1" or "3". It is recomputed by
     * updateContinue, and onClick checks it before continue does anything.
     */
    Boolean isActivate = false;
    /**
     * Set by joinGroup and read when the joinGroupRequest reply arrives, so a second tap before
     * the first reply replaces the group that reply is matched against.
     */
    GroupModel selectedGroup = null;
    int selectedPosition;
    private String TAG = GroupSuggestionActivity.this.getClass().getSimpleName();
    /**
     * Replaced in onCreate by the intent extra, which may be null, and later by the parsed server
     * list. The adapter keeps this same instance, so in-place set calls appear after
     * notifyDataSetChanged.
     */
    private ArrayList<GroupModel> groupList = new ArrayList<>();
    /**
     * Value of the "Type" extra; only "CallFromInsideApp", in any letter case, changes behavior,
     * and null behaves like any other value.
     */
    private String callType = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_group_suggestions);
        mContext= GroupSuggestionActivity.this;
        pref = new UserPreferences(this);
        Utilities.ChangeStatusBarHome(GroupSuggestionActivity.this);
        // Created here and hidden at once; initiateGroupList and joinGroupRequest show it, and the
        // task callbacks hide it.
        progress = CustomProgressBar.createNonCancelableProgressDialog(GroupSuggestionActivity.this);
        progress.dismiss();
        // A missing extra yields null, while a thrown exception leaves the field's empty initial
        // list; both lead to a server fetch below.
        try {
            callType=getIntent().getStringExtra("Type");
            groupList=(ArrayList<GroupModel>)getIntent().getSerializableExtra("GroupSuggested");
        }catch (Exception e){
            e.printStackTrace();
        }
        // Views must be bound before the list is loaded, because updateAdapter, reached below,
        // uses groupsRecyclerView and continueRl.
        initElements();
        // A null list is replaced before fetching so later code has a list to work on, and an
        // empty list also triggers a fetch. Only a non-empty extra is shown without a network
        // call.
        if(groupList==null){
            groupList=new ArrayList<>();
            initiateGroupList();
        }else if(groupList.size()==0){
            initiateGroupList();
        }else{
            updateAdapter();
        }
        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Viewed_groups_signup", new HashMap<String, Object>() {
            {
                put("player_id", pref.getUserId());
            }
        });
    }

    private void initElements() {
        groupHeadTv=findViewById(R.id.group_head_txt);
        subHeadingTv=findViewById(R.id.sub_heading_txt);
        groupsRecyclerView = findViewById(R.id.rv_groups);
        groupsRecyclerView.setHasFixedSize(true);
        groupsRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        ll_belowBackButton = findViewById(R.id.ll_belowBackButton);
        rl_skip = findViewById(R.id.rl_skip);
        continueRl = findViewById(R.id.rl_continue);
        continueTv = findViewById(R.id.txt_continue);
        rl_skip.setOnClickListener(this);
        continueRl.setOnClickListener(this);
        continueTv.setOnClickListener(this);
        back_imgBtn =findViewById(R.id.backBtn);
        back_imgBtn.setOnClickListener(this);
        // Inside the app the back arrow replaces the block below it; for any other caller the
        // arrow is hidden and the block shown.
        if(callType!=null && callType.equalsIgnoreCase("CallFromInsideApp")){
            back_imgBtn.setVisibility(View.VISIBLE);
            ll_belowBackButton.setVisibility(View.GONE);
        } else{
            back_imgBtn.setVisibility(View.GONE);
            ll_belowBackButton.setVisibility(View.VISIBLE);
        }
    }

    private void initiateGroupList() {
        try {
            progress.show();
            // The body is form-encoded from UserPreferences values, e.g.
            // player_id=12&loc_lat=19.07&loc_long=72.87.
            post_url = "http://engine.sportsgroups.example/group/suggestion";
            post_value = "player_id=" + pref.getUserId() + "&loc_lat=" + pref.getLastLatitude() + "&loc_long=" + pref.getLastLongitude();
            Log.d(TAG, post_url);
            Log.d(TAG, post_value);
            // The task reads post_url and post_value and writes its reply into jsonObj, so both
            // strings must be set before execute.
            new getSuggestedGroups().execute();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a still-showing dialog here keeps it from outliving the activity's window.
        if (progress != null && progress.isShowing())
            progress.dismiss();
    }

    @Override
    public void onClick(View view) {
        // The back arrow defers to onBackPressed, continue acts only once isActivate is true, and
        // skip always leaves through goToHomeActivity.
        if(view.getId()==(back_imgBtn.getId())){
            onBackPressed();
        }else if(view.getId() == continueRl.getId()||view.getId() == continueTv.getId()){
            if(isActivate){
                goToHomeActivity();
            }
        }else if(view.getId() == (rl_skip.getId()))
            goToHomeActivity();
    }

    private void goToHomeActivity(){
        // Inside the app, leaving opens the alert activity with request code 945 instead of home.
        // Otherwise home receives the same Type extra, and this screen finishes so back does not
        // return to it.
        if(callType!=null && callType.equalsIgnoreCase("CallFromInsideApp")){
            Intent i = new Intent(mContext, AlertMessageActivity.class);
            i.putExtra("Type", "Success");
            i.putExtra("Message_title", "Alert!");
            i.putExtra("Message", "Oops! No groups found for your sports, Try adding other popular sports.");
            startActivityForResult(i,945);
        }else{
            Intent i= new Intent(mContext,HomeActivity.class);
            i.putExtra("Type",callType);
            startActivity(i);
            finish();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 from the alert closes this screen; any other result keeps the list
        // visible.
        if (requestCode==945){
            if(resultCode==1){
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // For callers other than "CallFromInsideApp", back presses are ignored, so leaving takes
        // skip or continue.
        if(callType!=null && callType.equalsIgnoreCase("CallFromInsideApp")){
            super.onBackPressed();
        }
    }


    @Override
    public void joinGroup(GroupModel groupModel, int position) {
        selectedGroup=groupModel;
        selectedPosition=position;
        // Relations "0", "4", "5", "6" and "7" send the join request; every other value, including
        // "1", "2" and "3", sends the unjoin request with the same body fields. Each branch logs
        // its own analytics event with the group's id, name and sport id.
        if(groupModel.getRelation().equalsIgnoreCase("0") || groupModel.getRelation().equalsIgnoreCase("4") || groupModel.getRelation().equalsIgnoreCase("5") || groupModel.getRelation().equalsIgnoreCase("6") || groupModel.getRelation().equalsIgnoreCase("7")){
            postUrlGroupJoin="http://engine.sportsgroups.example/group/member/join";
            postValueGroupJoin="player_id=" + pref.getUserId()+"&firebase_group_id=" +groupModel.getFirebase_group_id()+"&group_id="+groupModel.getGroup_id();
            AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Added_groups_signup", new HashMap<String, Object>() {
                {
                    put("player_id", pref.getUserId());
                    put("group_id", groupModel.getGroup_id());
                    put("group_name", groupModel.getGroup_name());
                    put("sport_id",groupModel.getSport_id());
                }
            });
        }else{
            postUrlGroupJoin="http://engine.sportsgroups.example/group/unjoin";
            postValueGroupJoin="player_id=" + pref.getUserId()+"&firebase_group_id=" +groupModel.getFirebase_group_id()+"&group_id="+groupModel.getGroup_id();
            AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Unjoin_groups_signup", new HashMap<String, Object>() {
                {
                    put("player_id", pref.getUserId());
                    put("group_id", groupModel.getGroup_id());
                    put("group_name", groupModel.getGroup_name());
                    put("sport_id",groupModel.getSport_id());
                }
            });
        }
        // The task runs asynchronously, so the two log lines below print before its reply is
        // handled.
        new joinGroupRequest().execute();
        Log.d(TAG, postUrlGroupJoin);
        Log.d(TAG,postValueGroupJoin);
    }

    /**
     * Both branches set the same label; only the background color shows whether continue will act.
     */
    public void updateContinueText(Boolean isActive) {
        if(isActive){
            continueRl.setBackgroundColor(ContextCompat.getColor(mContext,R.color.AppThemeRed));
            continueTv.setText(getString(R.string.join_condition));
        }else{
            continueRl.setBackgroundColor(ContextCompat.getColor(mContext, R.color.app_text_color_light_2));
            continueTv.setText(getString(R.string.join_condition));
        }
    }

    /**
     * Fetches suggestions off the main thread into jsonObj, then on the main thread either renders
     * them or leaves the screen.
     */
    public class getSuggestedGroups extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... arg0) {
            try {
                WSMain wsMain = new WSMain();
                // Any exception is swallowed, leaving jsonObj null unless an earlier run set it;
                // onPostExecute treats null as a failed load.
                jsonObj = wsMain.getJsonObjectViaPostCall(post_value, post_url);
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            progress.dismiss();
            Log.d(TAG, String.valueOf(jsonObj));
            if (jsonObj != null) {
                try {
                    // Only success "1" renders the list. Any other value, a missing key or a null
                    // reply all go to goToHomeActivity.
                    if(jsonObj.getString("success").equalsIgnoreCase("1")){
                        groupList = DataExchangeWithBackend.getGroupsList(jsonObj.getJSONArray("groups"));
                        updateAdapter();
                    }else{
                        goToHomeActivity();
                    }
                }  catch (JSONException e) {
                    e.printStackTrace();
                    goToHomeActivity();
                }
            }else{
                goToHomeActivity();
            }
        }
    }

    public class joinGroupRequest extends AsyncTask<String, Void, Void> {
        /**
         * The progress dialog shows before the request, and closeProgressBar hides it when the
         * reply is handled.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            progress.show();
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                WSMain wsMain = new WSMain();
                jsonObjectGroupJoin = wsMain.getJsonObjectViaPostCall(postValueGroupJoin, postUrlGroupJoin);
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            closeProgressBar();
            Log.d(TAG, String.valueOf(jsonObjectGroupJoin));
            if (jsonObjectGroupJoin != null) {
                try {
                    if(jsonObjectGroupJoin.getString("success").equalsIgnoreCase("1")){
                        // The reply is applied only when its group_id matches selectedGroup. Then
                        // the server's relation replaces the local one, the row at
                        // selectedPosition is replaced, and continue is recomputed. A non-success
                        // reply or a JSON error leaves the list unchanged.
                        if(selectedGroup.getGroup_id().equalsIgnoreCase(jsonObjectGroupJoin.getString("group_id"))){
                            selectedGroup.setRelation(jsonObjectGroupJoin.getString("relation"));
                            groupList.set(selectedPosition,selectedGroup);
                            groupSuggestionAdapter.notifyDataSetChanged();
                            updateContinue(groupList);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * An empty list skips rendering and leaves through goToHomeActivity. Otherwise a new adapter
     * is bound to this same list instance, with this activity as its join callback.
     */
    private void updateAdapter() {
        if(groupList.size()>0){
            groupSuggestionAdapter=new GroupSuggestionAdapter(mContext,groupList,GroupSuggestionActivity.this,callType);
            groupsRecyclerView.setAdapter(groupSuggestionAdapter);
            groupSuggestionAdapter.notifyDataSetChanged();
            updateContinue(groupList);
        }else{
            goToHomeActivity();
        }
    }

    /**
     * The bar is hidden for inside-app callers; the loop stops at the first relation "1" or "3".
     * E.g. relations "0","3","7" stop at "3" and activate continue, while "0","2" leave it
     * inactive.
     */
    private void updateContinue(ArrayList<GroupModel> groupList) {
        if(callType!=null && callType.equalsIgnoreCase("CallFromInsideApp"))
            continueRl.setVisibility(View.GONE);
        else{
            continueRl.setVisibility(View.VISIBLE);
        }
        isActivate=false;
        for (GroupModel groupModel:groupList) {
            if(groupModel.getRelation().equalsIgnoreCase("1") || groupModel.getRelation().equalsIgnoreCase("3")){
                isActivate=true;
                break;
            }
        }
        updateContinueText(isActivate);
    }

    private void closeProgressBar() {
        try {
            // Dismissing is skipped once the activity is finishing, and any exception from the
            // dialog is caught and printed.
            if (!isFinishing()) {
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
