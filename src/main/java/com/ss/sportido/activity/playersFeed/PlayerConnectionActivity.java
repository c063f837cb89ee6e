/*
 * Shows how the signed-in user (player) and a selected user (guest) are linked through friends.
 * onCreate sets a centred action-bar title and binds the views. setAllInfo then reads the guest
 * from the intent extra "All", fills in names and pictures, and starts the request. The request
 * sends both ids to "player/connectionlogic" on a background executor through fields set just
 * before the task starts. onPostExecute parses the player_friend and guest_friend arrays into two
 * lists, and updateUI shows counts plus at most two avatars and a "+n" badge per side.
 */
package com.ss.sportido.activity.playersFeed;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.ss.sportido.R;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.CenterActionBar;
import com.ss.sportido.utilities.CustomAlert;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.GlideImage;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.NetworkCheck;
import com.ss.sportido.utilities.RoundImage;
import com.ss.sportido.utilities.Utilities;
import com.ss.sportido.utilities.runnable.ConcurrentExecutor;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity shows the connection between two network(Friends) : Two user connected via one or more friends
 *
 */

@SuppressWarnings("ALL")
public class PlayerConnectionActivity extends Activity
{
    private static String TAG = "PlayerConnectionActivity";
    private RoundImage player_profile_pic_img;
    private RoundImage guest_profile_pic_img;
    private TextView player_name_tv;
    private TextView player_friends_tv;
    private TextView guest_name_tv;
    private TextView guest_friends_tv;
    private TextView commonFriend_tv;
    /**
     * Filled from the intent; while it is null, no names, images or request are set up.
     */
    private UserModel guestModel = null;
    private UserPreferences pref;
    private ProgressDialog progress;
    /**
     * Request body and endpoint are written in getAllPlayerProfile before the task starts, and the
     * task reads them on its background thread.
     */
    private String post_value_profile;
    private String post_url_profile;
    /**
     * Written by doInBackground and read in onPostExecute; it stays null if the call throws on the
     * first load.
     */
    private JSONObject connectionJsonObj;
    private ActionBar actionBar;
    private TableLayout player_tl;
    private TableLayout guest_tl;
    /**
     * Filled by onPostExecute and emptied when parsing throws.
     */
    private ArrayList<UserModel> playerFriendList=new ArrayList<UserModel>();
    private ArrayList<UserModel> guestFriendList=new ArrayList<UserModel>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_connection);

        actionBar = getActionBar();
        CenterActionBar.setActionBarInCenter(PlayerConnectionActivity.this,actionBar);
        TextView title = (TextView) actionBar.getCustomView().findViewById(R.id.title);
        title.setText("How you are connected ");

        initElements();
        setAllInfo();
    }

    /**
     * Initialise the elements and other params
     */
    private void initElements()
    {
        player_profile_pic_img = (RoundImage) findViewById(R.id.player1_profile);
        guest_profile_pic_img = (RoundImage) findViewById(R.id.player2_profile);
        player_name_tv = (TextView) findViewById(R.id.player1_name);
        player_friends_tv=(TextView)findViewById(R.id.player1_friend);
        guest_name_tv =  (TextView) findViewById(R.id.player2_name);
        guest_friends_tv=(TextView)findViewById(R.id.player2_friend);
        commonFriend_tv=(TextView)findViewById(R.id.goingFriendsCount_tv);
        player_tl = (TableLayout) findViewById(R.id.player_tableLayout);
        guest_tl = (TableLayout) findViewById(R.id.guest_tableLayout);

        pref = new UserPreferences(getApplicationContext());
        progress = CustomProgressBar.createProgressDialog(PlayerConnectionActivity.this);
        // Dismissing here keeps the dialog hidden until getAllPlayerProfile shows it for a
        // request.
        progress.dismiss();

    }

    /**
     * Read the guest User object from intent, then call method to receive common friend list
     * via server call
     */
    private void setAllInfo()
    {
        try
        {
            //Selected Player i.e Guest
            guestModel = (UserModel) getIntent().getSerializableExtra("All");
            // Without a guest extra the screen stays blank; exceptions in this block are printed,
            // not rethrown.
            if(guestModel!=null)
            {
                player_name_tv.setText(pref.getUserName());
                guest_name_tv.setText(guestModel.getName());
            // Set Profile Pic
            final String url1 = ImageUrl.getProfilePic(pref.getUserFbId(), pref.getUserDpImage());
            GlideImage.load(getApplicationContext(), url1, player_profile_pic_img);

            final String url = ImageUrl.getProfilePic(guestModel.getFb_id(), guestModel.getDp_image());
            GlideImage.load(getApplicationContext(), url, guest_profile_pic_img);

            getAllPlayerProfile();
            }
        }
         catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Hit server to get the mutual connection via some friend between these two users
     */
    public void getAllPlayerProfile()
    {
        // Offline, only an alert is shown: no progress dialog and no request.
        if(NetworkCheck.isNetworkAvailable(PlayerConnectionActivity.this))
        {
            progress.show();
            post_url_profile = "player/connectionlogic";
           /**
             * 1-Player
             * 2-Guest
            * */
            post_value_profile = "player="+pref.getUserId()+"&"+
                    "guest="+guestModel.getUser_id();
            Log.d("Player Connection : url", post_url_profile);
            Log.d("Player Connection : param", post_value_profile);

            // Runs on the shared ConcurrentExecutor instead of AsyncTask's default serial
            // executor.
            new playerProfileInfo().executeOnExecutor(ConcurrentExecutor.getExecutor());
        }
        else
        {
            CustomAlert.getNetworkAlert(PlayerConnectionActivity.this);
        }
    }

    /**
     * Class to hit service to get all data regarding How you connected with
     * selected users via some friend
     */
    public class playerProfileInfo extends AsyncTask<String, Void, Void>
    {
        @Override
        protected Void doInBackground(String... params)
        {
            try
            {

                WSMain service = new WSMain();
                // Any failure is swallowed here, so the only sign of it is a null
                // connectionJsonObj in onPostExecute.
                connectionJsonObj = service
                        .getJsonObjectViaPostCall(post_value_profile,
                                post_url_profile);

            } catch (Exception ex)
            {
                ex.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            super.onPostExecute(result);

            try
            {
                // Dismissed first so the progress dialog closes on every path below, including
                // errors.
                progress.dismiss();

                // A null response only shows this toast, because the next check also fails.
                if (connectionJsonObj == null)
                {
                    Toast.makeText(PlayerConnectionActivity.this, "Unable to load connections. Please try again.", Toast.LENGTH_SHORT).show();
                }

                // success must equal "1" (case ignored); any other value leaves the screen
                // unchanged with no message. A missing key throws and is handled by the catch.
                if (connectionJsonObj != null
                        && connectionJsonObj.getString("success").equalsIgnoreCase(
                        "1")) {

                    // Each entry needs id, name and fb_id; a missing key throws a JSONException,
                    // and the catch below clears both lists.
                    JSONArray playerFriendJsonArr = connectionJsonObj.getJSONObject("data").getJSONArray("player_friend");

                    for (int i=0;i<playerFriendJsonArr.length();++i)
                    {
                        UserModel dataModel = new UserModel();

                        dataModel.setUser_id(playerFriendJsonArr.getJSONObject(i)
                                .getString("id"));

                        dataModel.setName(playerFriendJsonArr.getJSONObject(i)
                                .getString("name"));

                        dataModel.setFb_id(playerFriendJsonArr.getJSONObject(i)
                                .getString("fb_id"));

                       // A name that reads as the text "null" marks an entry with no real user,
                       // and it is skipped.
                       if(!dataModel.getName().equalsIgnoreCase("null"))
                       {
                           playerFriendList.add(dataModel);
                       }
                    }

                    // Same parsing and "null"-name filter as the player list, applied to the
                    // guest's friends.
                    JSONArray guestFriendJsonArr = connectionJsonObj.getJSONObject("data").getJSONArray("guest_friend");

                    for (int i=0;i<guestFriendJsonArr.length();++i)
                    {
                        UserModel dataModel = new UserModel();

                        dataModel.setUser_id(guestFriendJsonArr.getJSONObject(i)
                                .getString("id"));

                        dataModel.setName(guestFriendJsonArr.getJSONObject(i)
                                .getString("name"));

                        dataModel.setFb_id(guestFriendJsonArr.getJSONObject(i)
                                .getString("fb_id"));

                        if(!dataModel.getName().equalsIgnoreCase("null"))
                        {
                            guestFriendList.add(dataModel);
                        }
                    }
                    // Runs only after both arrays parse fully, so the UI never shows just one
                    // side.
                    updateUI();
                }
            }
            catch (Exception ex)
            {
                ex.getMessage();
                // Clearing both lists on failure drops anything added before the exception; the
                // views are not redrawn.
                playerFriendList.clear();
                guestFriendList.clear();
                Toast.makeText(PlayerConnectionActivity.this, "Unable to load connections. Please try again.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Reset the ui display
      */
    private void updateUI()
    {
        try
        {
            int playerFListCount=playerFriendList.size();
            int guestFListCount=guestFriendList.size();

            // The summary counts only the player's list, e.g. 3 player friends give "3 of your
            // friends play with <guest name>'s Friends".
            int total_count= playerFListCount;

            commonFriend_tv.setText(total_count+" of your friends play with "+guestModel.getName()+ "'s Friends");

            // Count labels and tables are filled only for non-empty lists, so an empty side keeps
            // its layout defaults.
            if(playerFListCount>0)
            {
                player_friends_tv.setText(playerFListCount+" Friends");
                addCommonFriendsIntoTable(playerFriendList,player_tl);
            }
            if(guestFListCount>0)
            {
                guest_friends_tv.setText(guestFListCount+" Friends");
                addCommonFriendsIntoTable(guestFriendList,guest_tl);
            }

            // If either side is empty the summary is replaced, e.g. player 3 and guest 0 still
            // show "3 Friends" for the player but "No Common Networks" overall.
            if(playerFListCount==0 || guestFListCount==0)
            {
                commonFriend_tv.setText("No Common Networks");
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * ADD common friend list against two users
     * via a RoundImage a common friend connection
     * Ex- FB Imge
     * @param commonfriendsList
     * @param tablelayout
     */
    private void addCommonFriendsIntoTable(ArrayList<UserModel> commonfriendsList,TableLayout tablelayout) {
        try {
            // Each call builds one row, so every call adds another row to the given table.
            TableRow tableRow = new TableRow(getApplicationContext());
            tableRow.setGravity(Gravity.CENTER);

            int columnNo = 0;

            for (int i = 0; i < commonfriendsList.size(); i++) {

                // The first two friends get avatars; at the third, a "+n" badge with n = size - 2
                // is added and the loop stops, e.g. 5 friends give two avatars and "+3". Exactly
                // two friends show no badge.
                if (columnNo < 2) {
                    RoundImage profilePicImgView = new RoundImage(getApplicationContext(), null);
                    final String url = ImageUrl.getProfilePic(commonfriendsList.get(i).getFb_id(), commonfriendsList.get(i).getDp_image());
                    GlideImage.load(getApplicationContext(), url, profilePicImgView);
                    int deviceWidth = Math.round(Utilities.deviceDimensions(getApplicationContext()).x);
                    // Square size is one seventh of the device width, e.g. a width of 1080 gives
                    // 154.
                    int dimn = deviceWidth / 7;

                    TableRow.LayoutParams params = new TableRow.LayoutParams(dimn, dimn);
                    // left, top , right , bottom).
                    if (commonfriendsList.size() == 1)//Display fb image in center of image view if single common friend connection
                    {
                        params.setMargins(1, 1, 1, 1);

                    } else {
                        // A negative right margin makes neighbouring avatars overlap; a single
                        // friend keeps small even margins so it sits centred.
                        params.setMargins(1, 1, -40, 1);
                    }

                    profilePicImgView.setLayoutParams(params);
                    tableRow.addView(profilePicImgView);
                    columnNo++;

                } else {
                    /**If common friend list is greater than 2 then
                     * Display the common connection count in that case
                     */
                    TextView moreFriendsCount = new TextView(
                            getApplicationContext(), null,
                            R.style.event_sport_circle);

                    // The badge uses the same square size and overlap margin as the avatars so it
                    // lines up in the row.
                    moreFriendsCount.setText("+" + (commonfriendsList.size() - 2));
                    moreFriendsCount.setTextSize(10);
                    moreFriendsCount.setGravity(Gravity.CENTER);

                    moreFriendsCount.setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.white_oval));
                    moreFriendsCount.setTextColor(getResources().getColor(
                            R.color.add_event_button_text_color));

                    moreFriendsCount.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                        }
                    });

                    int deviceWidth = Math.round(Utilities.deviceDimensions(
                            getApplicationContext()).x);
                    int dimn = deviceWidth / 7;

                    TableRow.LayoutParams params = new TableRow.LayoutParams(
                            dimn, dimn);
                    params.setMargins(1, 1, -40, 1); // left, top , right ,
                    // bottom).
                    moreFriendsCount.setLayoutParams(params);
                    tableRow.addView(moreFriendsCount);

                    break;
                }
            }
            tablelayout.addView(tableRow, new TableLayout.LayoutParams(
                    TableLayout.LayoutParams.WRAP_CONTENT,
                    TableLayout.LayoutParams.WRAP_CONTENT));

        } catch (Exception e) {
            e.getMessage();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The home button goes through onBackPressed so it uses the same slide-out animation as
        // the back key.
        if (item.getItemId() == android.R.id.home)
        {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public void onBackPressed()
    {
        super.onBackPressed();
        // Called after super.onBackPressed so the reverse slide replaces the default exit
        // animation.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
