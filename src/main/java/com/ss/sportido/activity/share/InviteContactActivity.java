/*
 * Loads the device's phone contacts on a background task, shows them as a checkable list, and
 * posts the ticked ones as an invite request that carries a referral link. getAllContacts runs
 * readAllContacts, which reuses DataConstants.myContactList when it is non-empty and otherwise
 * queries the contacts provider through getDetailedContactList. updatePlayerList then wraps each
 * UserModel in a PlayersItems row, and updateAdapter binds the first 100 rows, adding the rest
 * when the list is scrolled to its end. Row checkboxes, the select-all header and the search box
 * all read or rewrite the shared Temp list, which holds the current selection. On send,
 * createUrlAndInvite gets or creates a Branch short link, inviteSelectedPlayer turns Temp into
 * JSON, and inviteYourContact posts it and closes the activity when the reply reports success.
 */
package com.ss.sportido.activity.share;

import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.ss.sportido.R;
import com.ss.sportido.activity.addEvent.PlayersItems;
import com.ss.sportido.activity.search.SearchPerform;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.callbacks.UpdatePlayerSelection;
import com.ss.sportido.constants.DataConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.CenterActionBarAppCompat;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.RoundImage;
import com.ss.sportido.utilities.Utilities;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InviteContactActivity extends AppCompatActivity implements UpdatePlayerSelection, View.OnClickListener, View.OnKeyListener{
    private static final String TAG = "InviteContactActivity";
    private static final int PERMISSION_REQUEST_CONTACT = 101;

    public ListView listv;
    PlayerListAdapter adapter;
    /**
     * Rows built from the full contact list. GetPlayers and allPlayerSelectionChange append to
     * this same object, so callers clear it first.
     */
    ArrayList<PlayersItems> list;
    /**
     * Rows for the current search result, rebuilt from scratch by getAllParticipants on each
     * search.
     */
    ArrayList<PlayersItems> searchlist;
    private UpdatePlayerSelection updatePlayerSelection;
    /**
     * Set to myFriendList by updatePlayerList(); it is the source that GetPlayers and
     * allPlayerSelectionChange turn into rows.
     */
    private List<UserModel> playersList;
    private EditText search_et;
    private ProgressBar progress_bar_search;
    /**
     * Created empty in onCreate; isInvited compares user ids against it.
     */
    private List<UserModel> alreadyInvitedPlayersList;
    UserPreferences pref;
    private ProgressDialog progress;
    /**
     * postUrl and postValue are filled by inviteSelectedPlayer just before inviteYourContact
     * starts, and that task reads them on its background thread.
     */
    private String postUrl;
    private String postValue;
    /**
     * The current selection, shared by row clicks, select-all, search rebuilding and the invite
     * request. A row is added when ticked and removed by contact id when unticked; select-all
     * clears it and, when checking, refills it with every contact. Its size is the count sent with
     * the analytics event.
     */
    final ArrayList<PlayersItems> Temp = new ArrayList<>();
    private ArrayList<UserModel> selectedPlayers = new ArrayList<>();
    private CheckBox checkBoxAll;
    /**
     * Full list of contacts that have a phone number; text search filters against it, and clearing
     * the search box shows it again.
     */
    private ArrayList<UserModel> myFriendList = new ArrayList<>();

    /**
     * Copy of the list most recently passed to updateAdapter; additems pages rows out of it.
     */
    private ArrayList<PlayersItems> finalAllContacts = new ArrayList<>();
    /**
     * The list the adapter is bound to. It holds at most the first 100 rows at first and grows
     * when additems copies the rest.
     */
    private ArrayList<PlayersItems> lodedList = new ArrayList<>();
    /**
     * Set on the first scroll to the bottom so that repeated onScroll callbacks call additems only
     * once for each bound list.
     */
    private boolean flag_loading=false;
    /**
     * True only while a row click unticks the header, so that the header's listener returns early
     * and the selection is not rebuilt.
     */
    private boolean syncingHeader = false;
    private TextView sendInviteTv;
    private TextView close_txt;
    /**
     * Referral link sent as the message parameter; set from preferences or from the Branch
     * callback before inviteSelectedPlayer runs.
     */
    private String shareMsg="";
    private JSONObject jsonResult;
    private SearchPerform searchValue;
    private Context mContext;

    public static String CONTACT_ID_URI = ContactsContract.Contacts._ID;
    public static String DATA_CONTACT_ID_URI = ContactsContract.CommonDataKinds.Email.CONTACT_ID;
    public static String MIMETYPE_URI = ContactsContract.Data.MIMETYPE;
    /**
     * Provider column names shared by both contact queries; NAME_URI, PICTURE_URI and the two MIME
     * types are assigned in the static block below.
     */
    public static String NAME_URI;
    public static String PICTURE_URI;
    public static String EMAIL_URI = ContactsContract.CommonDataKinds.Email.DATA;
    public static String PHONE_URI = ContactsContract.CommonDataKinds.Phone.NUMBER;
    public static String MAIL_TYPE;
    public static String PHONE_TYPE;

    static {
        NAME_URI = ContactsContract.Contacts.DISPLAY_NAME;
        // thumbnail column exists only from Honeycomb on
        PICTURE_URI = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
                ? ContactsContract.Contacts.PHOTO_THUMBNAIL_URI
                : ContactsContract.Contacts.PHOTO_ID;
        // getContactDetailsCursor keeps only Data rows of these two MIME types, and
        // getDetailedContactList uses MAIL_TYPE to send each row to either the email or the phone
        // map.
        MAIL_TYPE = ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE;
        PHONE_TYPE = ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_contact);
        CenterActionBarAppCompat.setActionBarInCenter(this, getSupportActionBar());
        ((TextView)getSupportActionBar().getCustomView().findViewById(R.id.title)).setText(R.string.event_invite);

        mContext = InviteContactActivity.this;
        updatePlayerSelection = InviteContactActivity.this;

        // The dialog is created here and dismissed at once, so inviteYourContact can show and
        // dismiss it later.
        progress = CustomProgressBar.createProgressDialog(InviteContactActivity.this);
        progress.dismiss();
        list = new ArrayList<>();
        searchlist = new ArrayList<>();
        alreadyInvitedPlayersList = new ArrayList<>();
        playersList = new ArrayList<>();
        pref = new UserPreferences(getApplicationContext());
        progress_bar_search = findViewById(R.id.progress_bar_search);
        progress_bar_search.setVisibility(View.GONE);

        searchValue = new SearchPerform();
        listv = findViewById(R.id.player_listView);

        sendInviteTv = findViewById(R.id.sendInvite);
        if(sendInviteTv!= null){
            sendInviteTv.setOnClickListener(this);
        }

        close_txt = findViewById(R.id.close_txt);
        if(close_txt!=null){
            close_txt.setOnClickListener(this);
        }
        search_et = findViewById(R.id.search_et);

        if(search_et!= null){
            search_et.setOnKeyListener(this);
            search_et.addTextChangedListener(new TextWatcher() {

                // Nothing in this watcher sets this to true, so every text change is handled.
                boolean ignoreChange = false;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    if(!ignoreChange ) {

                        String str = s.toString();
                        // Three or more characters filter myFriendList by name; empty text shows
                        // the full list again; one or two characters leave the current rows as
                        // they are. Typing "a" then "an" changes nothing, and "ann" filters.
                        if (str.length() > 2) {

                            ArrayList<UserModel> arrayList = searchValue.getContactSearchResult("Name", str, myFriendList);
                            getAllParticipants(arrayList);


                        }

                        else if(str.length() == 0){
                             // Rebuilding from the full list keeps ticks, because
                             // getAllParticipants marks each row from Temp.
                             getAllParticipants(myFriendList);
                        }

                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
        Utilities.hide_keyboard(InviteContactActivity.this);

        checkBoxAll = findViewById(R.id.checkBox_all);
        // This listener runs only when the checked state changes. The row handler below swaps this
        // box's drawable and clears its checked state without running this listener, so ticking
        // every row by hand does not trigger select-all.
        checkBoxAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            public void onCheckedChanged(CompoundButton buttonView, boolean b){
                 if (syncingHeader)
                     return;
                 // Rebuilds every row with the header's new state and resets Temp to match, before
                 // the header's drawable is swapped.
                 updatePlayerList(b);

                 if(b){
                     checkBoxAll.setButtonDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.player_checked));
                 }
                 else {
                     checkBoxAll.setButtonDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.player_unchecked));
                 }
            }
        });

        // Loading runs off the main thread; readAllContacts can query the whole contacts provider.
        new getAllContacts().execute();
    }

    /**
     * Runs on the AsyncTask's background thread. An empty cache triggers an unfiltered provider
     * query. The cache is only written by updatePlayerList() when the result is non-empty, so a
     * device with no phone contacts is queried again on each visit.
     */
    private void readAllContacts() {

        if(DataConstants.myContactList.size() == 0){

            myFriendList = getDetailedContactList(null);
        }
        else
            myFriendList = DataConstants.myContactList;
    }

    /**
     * Appends the contact id and the photo directory to the contacts content URI; for id 42 this
     * gives Contacts.CONTENT_URI/42/photo.
     */
    public Uri getContactPhotoUri(long _ID) {

        return Uri.withAppendedPath(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, _ID), ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);

    }

    /**
     * Stores the loaded contacts in the shared cache and as playersList, then rebuilds the rows,
     * ticking those whose user id is in Temp. Does nothing when no contacts were found.
     */
    public void updatePlayerList(){
        if (myFriendList.size() > 0) {
            DataConstants.myContactList = myFriendList;
            playersList = myFriendList;
            list.clear();
            list = GetPlayers();
            updateAdapter(list);
        }
    }

    /**
     * Used by the select-all header. It clears rows and Temp; allPlayerSelectionChange then adds
     * every contact in the given state, and refills Temp only when the state is true, so
     * unchecking the header empties the selection.
     */
    public void updatePlayerList(Boolean aBoolean){
        if (myFriendList.size() > 0) {
            list.clear();
            Temp.clear();
            list = allPlayerSelectionChange(aBoolean);
            updateAdapter(list);
        }
    }

    /**
     * An empty list changes nothing, and the previously bound rows stay on screen, so a search
     * with no matches keeps showing the last rows. Otherwise the rows are copied and at most 100
     * are bound. With 250 rows, rows 0 to 99 are shown, and reaching the bottom calls
     * additems(100), which adds rows 100 to 249.
     */
    private void updateAdapter(ArrayList<PlayersItems> list) {

        if (list.size() > 0) {

            finalAllContacts = new ArrayList<>(list);

            if(finalAllContacts.size()>100){
                lodedList.clear();
                for(int i=0;i<100;i++){
                    lodedList.add(finalAllContacts.get(i));
                }
            }
            else {
                lodedList.clear();
                lodedList.addAll(finalAllContacts);
            }

            // Reset so that the newly bound list can page once.
            flag_loading=false;
            // A new adapter on each call; its nameList is the lodedList object itself, so rows
            // added later by additems show after notifyDataSetChanged.
            adapter = new PlayerListAdapter(getApplicationContext(), lodedList);
            listv.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            // Replaces any earlier scroll listener, so only the newest list pages.
            listv.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // True once the last item is visible; the zero check skips the callback for an
                    // empty list.
                    if ((firstVisibleItem + visibleItemCount == totalItemCount) && totalItemCount != 0) {
                        if(flag_loading==false){
                            flag_loading=true;
                            additems(totalItemCount);
                        }
                    }
                }
            });

        }
    }
   /**
    * Copies every row from index totalItemCount to the end of finalAllContacts in one pass,
    * notifying after each add. With 100 rows or fewer, totalItemCount equals the size and the loop
    * does not run.
    */
   private void additems(int totalItemCount){
        for(int i=totalItemCount;i<finalAllContacts.size();i++){
            lodedList.add(finalAllContacts.get(i));
            adapter.notifyDataSetChanged();
        }

   }

    /**
     * A null result is ignored. Each match becomes a row ticked when its contact id is in Temp;
     * when Temp is empty, every row is unticked without any matching.
     */
    private void getAllParticipants(List<UserModel> arrayList ){
        if(arrayList!= null){
             searchlist.clear();
             if(Temp.size()>0){
                for (int i= 0; i<arrayList.size(); i++){
                    searchlist.add(new PlayersItems(arrayList.get(i), isExist(arrayList.get(i), Temp)));

                }
             }
             else {
                 for (int i= 0; i<arrayList.size(); i++){
                     searchlist.add(new PlayersItems(arrayList.get(i), false));
                 }
             }
            updateAdapter(searchlist);
        }
    }


    /**
     * Matches on contact id, ignoring case; returns true at the first match.
     */
    private Boolean isExist(UserModel userModel,ArrayList<PlayersItems> list) {

        for (PlayersItems playerModel : list) {

            if (userModel.getContact_id().equalsIgnoreCase(playerModel.getPlayer().getContact_id()))
                return true;
        }
        return false;
    }

    // Set Players
    private ArrayList<PlayersItems> GetPlayers() {
        for (int i = 0; i < playersList.size(); i++) {
            if(isExist(playersList.get(i))){
                PlayersItems data = new PlayersItems(playersList.get(i), true);
                list.add(data);
            }
            else {
                PlayersItems data = new PlayersItems(playersList.get(i), false);
                list.add(data);
            }

        }
        return list;
    }

    /**
     * Every row gets the same state. When it is true, Temp gets its own PlayersItems for each
     * contact; the caller has already cleared Temp.
     */
    private ArrayList<PlayersItems> allPlayerSelectionChange(Boolean aBoolean) {
        for (int i = 0; i < playersList.size(); i++) {
            PlayersItems data = new PlayersItems(playersList.get(i), aBoolean);
            list.add(data);
            if(aBoolean)
                Temp.add(new PlayersItems(playersList.get(i), aBoolean));

        }
        return list;
    }


    /**
     * Keeps, in order, the players whose user id does not appear in alreadyInvitedPlayersList, and
     * returns them in a new list.
     */
    private ArrayList<UserModel> GetUnInvitedFriends(ArrayList<UserModel> playersList){
        ArrayList<UserModel> unInvitedList = new ArrayList<>();

        for(int i=0;i<playersList.size();i++){
            if(!isInvited(playersList.get(i)))
                unInvitedList.add(playersList.get(i));
        }
        return  unInvitedList;
    }

    private boolean isInvited(UserModel userModel){
        for (UserModel playerModel:alreadyInvitedPlayersList){
            if(playerModel.getUser_id().equalsIgnoreCase(userModel.getUser_id()))
                return true;
        }
        return false;
    }

    /**
     * Returns a new list without the contacts whose user id matches an entry of playersList.
     */
    private ArrayList<UserModel> removeAllInvitedFriends(ArrayList<UserModel> contactList){
        ArrayList<UserModel> filterList = new ArrayList<>();

        for(int i=0;i<contactList.size();i++){
            if(!isAlreadyInvited(contactList.get(i)))
                filterList.add(contactList.get(i));
        }
        return  filterList;
    }

    private boolean isAlreadyInvited(UserModel userModel){
        for (UserModel playerModel:playersList){
            if(playerModel.getUser_id().equalsIgnoreCase(userModel.getUser_id()))
                return true;
        }
        return false;
    }

    /**
     * Compares user ids, ignoring case, against Temp; returns false when Temp is empty.
     */
    private boolean isExist(UserModel userModel) {

        if(Temp.size()>0){
            for (PlayersItems playerModel : Temp) {

                if (playerModel.getPlayer().getUser_id().equalsIgnoreCase(userModel.getUser_id()))
                    return true;
            }
        }
        return false;
    }


    /**
     * Callback from UpdatePlayerSelection; the body is empty.
     */
    @Override
    public void updatePlayerSelection() {

    }

    /**
     * The home arrow goes back with a slide-out animation, and the item is still passed to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home: {
                onBackPressed();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            }

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Dispatches by view id: send starts the invite flow, and close finishes without setting a
     * result.
     */
    @Override
    public void onClick(View view) {
         if(view.getId() == sendInviteTv.getId()){
             createUrlAndInvite();
         }

         else if(view.getId() == close_txt.getId()){
             finish();
         }
    }


    /**
     * A stored referral link is reused at once. An empty one starts the Branch request, which
     * carries on asynchronously in its callback.
     */
    private void createUrlAndInvite(){

        if(pref.getUserRefferalUrl().isEmpty()){
            getSortUrl();
        }

        else {
            shareMsg = pref.getUserRefferalUrl();
            inviteSelectedPlayer();
        }
    }

    /**
     * Builds a Branch object carrying the user id and referral id as metadata, and asks for a
     * short link. On success the link is saved to preferences, so later sends skip this step, and
     * the invite proceeds. On an error the callback does nothing, so pressing send shows no
     * response.
     */
    private void getSortUrl() {
        BranchUniversalObject buo = new BranchUniversalObject()
                .setTitle("Playfield - Do Sport Around You")
                .setContentDescription("Refer and Earn")
                .setContentImageUrl("http://playfield.example/wp-content/uploads/2016/05/AppIcon-300x300.png")
                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                .addContentMetadata("Sportido_Id", pref.getUserId())
                .addContentMetadata("Sportido_Referree_Link", pref.getUserRefferalId());
        LinkProperties lp = new LinkProperties()
                .setFeature("refer")
                .addControlParameter("$desktop_url", "http://playfield.example");

        buo.generateShortUrl(this, lp, new Branch.BranchLinkCreateListener() {
            @Override
            public void onLinkCreate(String url, BranchError error) {
                if (error == null) {
                    Log.i("Playfield", "got my Branch link to share: " + url);
                    pref.setUserRefferalUrl(url);
                    shareMsg = pref.getUserRefferalUrl();
                    inviteSelectedPlayer();
                }
            }
        });

    }


    /**
     * Requires at least one selected contact, or else only a toast is shown. Each entry becomes
     * {"name","mobile","email"}, so two ticked contacts produce a JSON array of two objects. The
     * message and the array are URL-encoded into a form body, while player_id is inserted as it
     * is.
     */
    private void inviteSelectedPlayer() {

        if (Temp.size() > 0) {

            JSONArray selectionList = new JSONArray();
            try {
                for (PlayersItems model : Temp) {
                    UserModel userModel = model.getPlayer();
                    JSONObject obj = new JSONObject();
                    obj.put("name", userModel.getName());
                    obj.put("mobile", userModel.getPhone_number());
                    obj.put("email", userModel.getEmail());
                    selectionList.put(obj);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            postUrl = "https://engine.playfield.example/invite/contact";
            postValue = "player_id=" + pref.getUserId() + "&message=" + Utilities.encodedString(shareMsg) + "&invite_contact=" + Utilities.encodedString(selectionList.toString());

            Log.d("Invite Url:", postUrl);
            Log.d("Invite Contact:", postValue);

            new inviteYourContact().execute();
        } else {
            Utilities.showToast(getApplicationContext(), "Please select your contact to invite");
        }

    }

    /**
     * Returns a new list holding the Temp rows followed by a ticked row for each entry of
     * selectedPlayers.
     */
    private ArrayList<PlayersItems> getTotalPlayers() {

        ArrayList<PlayersItems> totalmyPlayerList = new ArrayList<>(Temp);
        if (selectedPlayers.size() > 0) {

            for (UserModel playerModel : selectedPlayers) {
                totalmyPlayerList.add(new PlayersItems(playerModel, true));
            }
        }
        return totalmyPlayerList;
    }

    /**
     * Returns result code 2 with the text under the "Share" extra, then closes.
     */
    private void setOutSideShareResult(String share) {
        Intent intent = new Intent();
        intent.putExtra("Share", share);
        setResult(2, intent);
        finish();
    }


    /**
     * Shows the dialog, posts postValue to postUrl on a background thread, and handles the reply
     * on the main thread.
     */
    public class inviteYourContact extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.show();
        }

        @Override
        protected Void doInBackground(String... params) {

            try {

                WSMain service1 = new WSMain();
                // Any failure leaves jsonResult null. onPostExecute reads this field, not a
                // return value.
                jsonResult = service1.getJsonObjectViaPostCall(postValue, postUrl);

            } catch (Exception e) {
                e.getMessage();
                jsonResult = null;
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void results) {
            super.onPostExecute(results);
            try {

                progress.dismiss();
                if (jsonResult != null) {

                    // Only "1" counts as success. Any other value dismisses the dialog, shows no
                    // message, and keeps the activity open. A reply without "success" throws a
                    // JSONException, which the catch below swallows.
                    if (jsonResult.getString("success").equalsIgnoreCase("1")) {

                        Utilities.showToast(getApplicationContext(), "Invite sent successfully.");
                        // finish() does not clear fields, so the analytics count below still reads
                        // the selection size.
                        finish();

                        AddAnalytics.addFireBaseAppsFlyerEvent(InviteContactActivity.this,
                                "Invited_contacts",
                                new HashMap<String, Object>(){
                                    {
                                        put("count", String.valueOf(Temp.size()));
                                    }
                                });

                    }
                } else {
                    Utilities.showToast(getApplicationContext(), "Unable to send invite. Please try again.");
                }
            } catch (Exception e) {
                e.getMessage();
            }

        }
    }

    /**
     * Enter runs a search with the whole text through getPlayerSearchResult, with no length
     * threshold and without myFriendList, unlike the text watcher. Returning false lets the key
     * event continue to the EditText.
     */
    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        if(view.getId() == search_et.getId()){
            if (i == KeyEvent.KEYCODE_ENTER) {
                String searchKeyword = getSearchText();

                List<UserModel> arrayList = searchValue.getPlayerSearchResult("Name", searchKeyword);
                getAllParticipants(arrayList);

            }
        }
           return false;
    }

    private String getSearchText(){
        return search_et.getText().toString();
    }


    /**
     * Dismisses only while the activity is not finishing and the dialog is showing; any exception
     * is printed.
     */
    private void CloseProgressBar() {
        try {

            if (!isFinishing()) {
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public Cursor getContactCursor(String searchQuery, String sortOrderBy) {

        Log.e(TAG, "ContactCursor search has started...");
        Long contactCursorTimeStart =System.currentTimeMillis();

        // query all contact's id, name and picture
        Uri uriAll = searchQuery == null ? ContactsContract.Contacts.CONTENT_URI
                : Uri.withAppendedPath(
                ContactsContract.Contacts.CONTENT_FILTER_URI,
                Uri.encode(searchQuery)
        );

        String[] projectionAll = new String[] {
                CONTACT_ID_URI,
                NAME_URI,
                PICTURE_URI
        };

        String filter =  NAME_URI + " NOT LIKE ?";
        String[] selectionArgs = new String[] {"%@%"};

        Cursor cursor = mContext.getContentResolver().query(uriAll, projectionAll, filter, selectionArgs, sortOrderBy);

        long contactCursorTimeEnd =System.currentTimeMillis();
        Log.e(TAG,"ContactCursor finished in "+(contactCursorTimeEnd-contactCursorTimeStart)/1000
                +" secs");
        Log.e(TAG, "ContactCursor found " + cursor.getCount() + " contacts");
         Log.i(TAG,"+++++++++++++++++++++++++++++++++++++++++++++++++++");

        return cursor;

    }

    /**
     * Returns one Data row per email address or phone number, for every contact whose display name
     * has no "@", so a contact with two numbers and one email gives three rows.
     */
    public Cursor getContactDetailsCursor() {

        Log.i(TAG, "+++++++++++++++++++++++++++++++++++++++++++++++++++");
        Log.e(TAG, "ContactDetailsCursor search has started...");
        Long contactCursorTimeStart =System.currentTimeMillis();

        // query all the other contact's info (emails and phones)
        Uri uri = ContactsContract.Data.CONTENT_URI;
        String[] projection = new String[] {
                DATA_CONTACT_ID_URI,
                MIMETYPE_URI,
                EMAIL_URI,
                PHONE_URI
        };

        String filter =  NAME_URI + " NOT LIKE ? AND ("+
                MIMETYPE_URI+ "=?  OR "
                +MIMETYPE_URI+"=? )";
        String[] selectionArgs = new String[] {"%@%", MAIL_TYPE, PHONE_TYPE};

        Cursor cursor = mContext.getContentResolver().query(uri, projection, filter, selectionArgs, null);

        long contactCursorTimeEnd =System.currentTimeMillis();
        Log.e(TAG,"ContactDetailsCursor finished in "+(contactCursorTimeEnd-contactCursorTimeStart)/1000
                +" secs");
        Log.e(TAG, "ContactDetailsCursor found " + cursor.getCount() + " contacts");
        Log.i(TAG,"+++++++++++++++++++++++++++++++++++++++++++++++++++");

        return cursor;

    }


    /**
     * Joins the two cursors: the first fixes which contact ids are kept and their order (by
     * display name), and the second supplies emails and phones. Only contacts with a phone row
     * reach the result. An empty first cursor returns an empty list without running the second
     * query.
     */
    public ArrayList<UserModel> getDetailedContactList(String searchQuery) {

        // get cursor with all contacts info
        Cursor cursorAll = getContactCursor(searchQuery, NAME_URI);

        // handle no contacts found
        if (cursorAll.getCount() == 0)
        {
            cursorAll.close();
            return new ArrayList<UserModel>();
        }

        // get all the contacts ID
        List<Integer> contactsIDList =   new ArrayList<Integer>();
        // The ids are collected in sort order; this order is the order of the returned list.
        if (cursorAll.moveToFirst()) {
            do {
                contactsIDList.add(cursorAll.getInt(cursorAll.getColumnIndex(CONTACT_ID_URI)));
            } while (cursorAll.moveToNext());
        }

        // map every contact ID to its name and picture
        HashMap<Integer, String> names        =   new HashMap<Integer, String>();
        HashMap<Integer, String> pictures     =   new HashMap<Integer, String>();
        int idxID        =   cursorAll.getColumnIndex(CONTACT_ID_URI);
        int idxNAME      =   cursorAll.getColumnIndex(NAME_URI);
        int idxPICTURE   =   cursorAll.getColumnIndex(PICTURE_URI);
        // A second pass over the same cursor maps each id to its name and picture column.
        if (cursorAll.moveToFirst()) {
            do {
                names.put(cursorAll.getInt(idxID), cursorAll.getString(idxNAME));
                pictures.put(cursorAll.getInt(idxID), cursorAll.getString(idxPICTURE));
            } while (cursorAll.moveToNext());
        }

        // get all contact's emails and phones
        Cursor cursor = getContactDetailsCursor();
        HashMap<Integer, String> emails      =   new HashMap<Integer, String>();
        HashMap<Integer, String> phones      =   new HashMap<Integer, String>();
        int idxCONTACT_ID        =   cursor.getColumnIndex(DATA_CONTACT_ID_URI);
        int idxMIMETYPE          =   cursor.getColumnIndex(MIMETYPE_URI);
        int idxEMAIL             =   cursor.getColumnIndex(EMAIL_URI);
        int idxPHONE             =   cursor.getColumnIndex(PHONE_URI);
        if (cursor.moveToFirst()) {
            do {
                // Data rows for contacts that were excluded from the first query are skipped;
                // contains is a linear scan for each row.
                if (contactsIDList.contains(cursor.getInt(idxCONTACT_ID))) {
                    if (cursor.getString(idxMIMETYPE).equals(MAIL_TYPE))
                    {
                        String email         =   cursor.getString(idxEMAIL);
                        // An address already stored for any contact is not stored again, so an
                        // email shared by two contacts goes only to the first one seen. For one
                        // contact with a@x and b@x, the later put wins, giving b@x.
                        if (!emails.containsValue(email.toLowerCase()))
                        {
                            emails.put(cursor.getInt(idxCONTACT_ID), email.toLowerCase());
                        }
                    }
                    else
                    {
                        // Only one number per contact is kept: each later phone row replaces the
                        // earlier one.
                        String phone         =   cursor.getString(idxPHONE);
                        phones.put(cursor.getInt(idxCONTACT_ID), phone);
                    }
                }
            } while (cursor.moveToNext());
        }

        // close the cursors
        cursorAll.close();
        cursor.close();

        // build a custom ArrayList
        ArrayList<UserModel> resultContactList = new ArrayList<UserModel>();
        Set<Integer> emailsID  = emails.keySet();

        // Contacts without a phone are skipped; a missing email becomes an empty string.
        for (Integer contactID : contactsIDList) {
            // only contacts with at least phone number
                if(phones.get(contactID) == null)
                    continue;
                UserModel contact = new UserModel();
                contact.setContact_id(String.valueOf(contactID));
                contact.setName(names.get(contactID));
                contact.setEmail(emails.get(contactID) == null? "": emails.get(contactID));
                contact.setPhone_number(phones.get(contactID));
                // The row image is the contact's photo URI, not the picture column gathered above.
                contact.setUserImage(getContactPhotoUri(contactID));
                resultContactList.add(contact);
        }

        return resultContactList;
    }


    /**
     * Shows the spinner, reads contacts in the background, then binds the rows on the main thread
     * once reading ends.
     */
    public class getAllContacts extends AsyncTask<String,Void,String>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress_bar_search.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... strings) {
            readAllContacts();
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progress_bar_search.setVisibility(View.GONE);

            updatePlayerList();
        }
    }



    /**
     * Binds nameList, which is the activity's lodedList object, so paging by additems shows up
     * here.
     */
    private class PlayerListAdapter extends BaseAdapter {
        Context cntxt;
        ViewHolder holder;
        private LayoutInflater mInflater;
        private ArrayList<PlayersItems> nameList;

        public PlayerListAdapter(Context context, ArrayList<PlayersItems> requests) {

            cntxt = context;
            nameList = requests;
            mInflater = LayoutInflater.from(cntxt); //this function is used to get the LayoutInflater object for the context

        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            return nameList.get(position);
        }

        @Override
        public int getCount() {
            return nameList.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {


            holder = null;
            Log.v("ConvertView", String.valueOf(position));

            if (convertView == null) {

                // Rows are inflated without a parent; the holder is stored as the tag so recycled
                // views skip the lookups.
                convertView = mInflater.inflate(R.layout.player_invite_item_view, null);

                holder = new ViewHolder();
                holder.code = convertView.findViewById(R.id.plrslctnFriendname);
                holder.player_distance = convertView.findViewById(R.id.player_distance);
                holder.playerEmail = convertView.findViewById(R.id.player_email);
                holder.chk = convertView.findViewById(R.id.plrSlctnChckboc);
                holder.imageView = convertView.findViewById(R.id.plrSlctnimage);
                holder.location_rl = convertView.findViewById(R.id.location_rl);
                convertView.setTag(holder);

            } else {

                holder = (ViewHolder) convertView.getTag();

            }

            PlayersItems player = nameList.get(position);
            holder.code.setText(player.getPlayer().getName());

            // Clears the previous image before loading this contact's photo URI into a recycled
            // view.
            holder.imageView.setImageURI(null);
            holder.imageView.setImageURI(player.getPlayer().getUserImage());

            // A null or empty email shows a blank line.
            if(player.getPlayer().getEmail()!= null){
                if(player.getPlayer().getEmail().isEmpty())
                    holder.playerEmail.setText("");
                else
                    holder.playerEmail.setText(player.getPlayer().getEmail());
            }

            else {
                holder.playerEmail.setText("");
            }


            // The distance row is shown only when the model has a distance.
            if (player.getPlayer().getDistance() != null) {
                String distance = Utilities.getProperDistance(player.getPlayer().getDistance());
                holder.player_distance.setText(distance);
                holder.location_rl.setVisibility(View.VISIBLE);
            } else {
                holder.location_rl.setVisibility(View.GONE);
            }

            if(player.isaBooleanChkFriend()){
                holder.chk.setButtonDrawable(ContextCompat.getDrawable(cntxt, R.drawable.player_checked));
            }
            else {
                holder.chk.setButtonDrawable(ContextCompat.getDrawable(cntxt, R.drawable.player_unchecked));
            }
            // The row checkbox has a click listener but no change listener, so setting its state
            // here does not change Temp.
            holder.chk.setChecked(player.isaBooleanChkFriend());

            holder.chk.setTag(player);
            holder.chk.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    CheckBox cb = (CheckBox) view;
                    // The tag is the PlayersItems bound to this row, the same object as
                    // nameList.get(position).
                    PlayersItems pl = (PlayersItems) cb.getTag();

                    // The new ticked state is stored on the row item, so the row keeps it when it
                    // is redrawn.
                    pl.setaBooleanChkFriend(cb.isChecked());

                    // A tick adds the row object to Temp; an untick removes the first Temp entry
                    // with the same contact id.
                    if (cb.isChecked())
                        Temp.add(nameList.get(position));
                    else {

                        Temp.remove(getIndexToRemove(nameList.get(position)));

                    }
                    notifyDataSetChanged();

                    // Compares against the rows bound in this adapter. The header drawable changes,
                    // and its checked state is cleared without running its listener.
                    if(nameList.size()==(Temp).size()){
                        checkBoxAll.setButtonDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.player_checked));
                    }
                    else {
                        checkBoxAll.setButtonDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.player_unchecked));
                        syncingHeader = true;
                        checkBoxAll.setChecked(false);
                        syncingHeader = false;
                    }
                }
            });


            return convertView;
        }

        /**
         * Returns the index of the first Temp entry whose contact id matches, ignoring case, or -1
         * when none does.
         */
        private int getIndexToRemove(PlayersItems playersItems) {
            int index =-1;
            for(int i=0;i<(Temp).size();i++){
                if(playersItems.getPlayer().getContact_id().equalsIgnoreCase(Temp.get(i).getPlayer().getContact_id()))
                 return i;
            }
            return  index;
        }


        /**
         * Holds the view lookups for one inflated row; it is kept as that row's tag.
         */
        private class ViewHolder {
            TextView code, player_distance, playerEmail;
            RoundImage imageView;
            CheckBox chk;
            RelativeLayout location_rl;
        }

    }

}
