/*
 * Lets the user choose whom to invite to an event. A pair of action-bar tabs drives a pager that
 * cannot be swiped and holds two fragment pages: the first marks the event PUBLIC and the second
 * CUSTOM. onCreate reads the invite type, the event and an optional image from the launching
 * intent, and both fragments share the activity's event_model, progress dialog and the Temp list
 * of checked players. Each page lists friends from DataConstants.myFriendList, or name search
 * results once the query is longer than two characters, and checking a row adds it to Temp so its
 * tick survives a new search. The nested task posts post_value to post_url and, when the success
 * flag is "1", finishes with RESULT_OK.
 */
package com.ss.sportido.activity.addEvent;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.legacy.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.ss.sportido.R;
import com.ss.sportido.activity.search.SearchPerform;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.backThreadServices.EventSyncService;
import com.ss.sportido.constants.DataConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.EventModel;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.models.enums.SAPermission;
import com.ss.sportido.utilities.CenterActionBar;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.RoundImage;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class PlayerSelectionActivity extends Activity implements ActionBar.TabListener{

    private final static String TAG = "PlayerSelectionActivity";
    SectionsPagerAdapter mSectionsPagerAdapter;
    ViewPager mViewPager;
    ActionBar actionBar;
    EventModel event_model;
    private ProgressDialog progress;
    String playerSelectionInviteType;
    LinearLayout mLinearLayoutContaner;
    /**
     * Players checked on either page, shared by both fragments and their adapters. GetPlayers and
     * getAllParticipants read it to restore ticks, and removal matches entries by user id rather
     * than by object.
     */
    final ArrayList<PlayersItems> Temp = new ArrayList<>();
    ArrayList<String> mArrayListFriends = new ArrayList<String>();
    /**
     * Decoded from the "Event Image" path, or loaded by Picasso in Edit mode. It stays null if
     * decoding fails or no image is available.
     */
    private Bitmap event_image = null;
    /**
     * Held in a field because Picasso keeps only a weak reference to a Target, so a target
     * referenced only locally could be collected before onBitmapLoaded runs.
     */
    private Target eventImageTarget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_selection);

        // Created and hidden at once so the fragments' onClick can show it later and onDestroy can
        // dismiss it.
        progress = CustomProgressBar.createNonCancelableProgressDialog(this);
        progress.dismiss();

        actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        CenterActionBar.setActionBarInCenter(this,actionBar);
        TextView mTextViewTitle = (TextView) actionBar.getCustomView().findViewById(R.id.title);
        mTextViewTitle.setText(getResources().getString(R.string.event_invite_player));
        mSectionsPagerAdapter = new SectionsPagerAdapter(getFragmentManager());
        mViewPager = (ViewPager) findViewById(R.id.pager);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        // Swiping is disabled; pages change only through the tabs.
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch before ViewPager can act on it.
                return true;
            }

        });
        // Keeps the selected tab in step whenever the page changes, including changes made through
        // setCurrentItem.
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // When swiping between pages, select the
                // corresponding tab.
                actionBar.setSelectedNavigationItem(position);
            }
        });

        // Adds one tab per adapter page in adapter order, titled by getPageTitle. With getCount at
        // 2, tab index always equals page index.
        for (int i = 0; i < mSectionsPagerAdapter.getCount(); i++)
        {
            actionBar.addTab(actionBar.newTab()
                .setText(mSectionsPagerAdapter.getPageTitle(i)).setTabListener(this));
        }

        // Default used when there is no Type extra or it matches none of the three types. Matching
        // ignores case, so "eventcreate" also counts as EventCreate.
        event_model = new EventModel();
        playerSelectionInviteType = getIntent().getStringExtra("Type");
        if (playerSelectionInviteType != null) {
            if (playerSelectionInviteType.equalsIgnoreCase("EventCreate")) {
                event_model = (EventModel) getIntent().getSerializableExtra("EventModel");

                try {
                    // decodeFile returns null rather than throwing for a file it cannot decode, so
                    // event_image can still be null after this.
                    event_image = BitmapFactory.decodeFile(getIntent().getStringExtra("Event Image"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (playerSelectionInviteType.equalsIgnoreCase("EventInvite")) {
                event_model = (EventModel) getIntent().getSerializableExtra("EventModel");
            } else if (playerSelectionInviteType.equalsIgnoreCase("Edit")) {
                event_model = (EventModel) getIntent().getSerializableExtra("EventModel");
                try {
                    String imgPath = getIntent().getStringExtra("Event Image");
                    // Edit mode without a local file falls back to the event's stored image name
                    // and fetches it over the network.
                    if (imgPath != null) {
                        event_image = BitmapFactory.decodeFile(imgPath);
                    }else {
                        loadImage(event_model.getEvent_event_image());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void loadImage(String imgPath) {
            // Names containing "_e." are not loaded, so event_image stays null for them.
            if(!imgPath.contains("_e.")) {
                // The bitmap arrives later on the main thread, so event_image is null until then,
                // and a failed load leaves it null.
                Picasso.get().load(ImageUrl.getDbImageUrl(imgPath)).into(eventImageTarget = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        event_image = bitmap;
                    }

                    @Override
                    public void onBitmapFailed(final Exception e, final Drawable errorDrawable) {

                    }

                    @Override
                    public void onPrepareLoad(final Drawable placeHolderDrawable) {
                    }

                });
            }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like back and cancels the selection.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Reports RESULT_CANCELED so the caller knows no invite was confirmed.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right );
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab,
                              FragmentTransaction fragmentTransaction)
    {
        // Works because the tabs were added in the same order as the pages.
        mViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing prevents its window from leaking once the
        // activity is gone.
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab,
                                FragmentTransaction fragmentTransaction)
    {

    }

    @Override
    public void onTabReselected(ActionBar.Tab tab,
                                FragmentTransaction fragmentTransaction)
    {

    }
    /**
     * FragmentPagerAdapter keeps the fragments it creates in the FragmentManager and calls getItem
     * only for positions it has not built yet.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm)
        {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 and 1 become section values 1 and 2. PlaceholderFragment treats 1 as the
            // open page and any other value as the private page.
            return new PlaceholderFragment(position + 1);
        }

        @Override
        public int getCount()
        {
            // Show 2 total pages.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            Locale l = Locale.getDefault();
            // Positions other than 0 and 1 return null, and getCount keeps the pager within those
            // two.
            switch (position)
            {
                case 0:
                    return getString(R.string.player_selection_title_option1).toUpperCase(l);

                case 1:
                    return getString(R.string.player_selection_title_option2).toUpperCase(l);
            }
            return null;
        }
    }

    /**
     * A placeholder fragment containing a simple view.
     */

    public class PlaceholderFragment extends Fragment implements View.OnClickListener, View.OnKeyListener {

        private final String ARG_SECTION_NUMBER = "section_number";
        /**
         * Row whose click is handled in onClick to stamp the event before submission.
         */
        private RelativeLayout post_row_rl;
        /**
         * post_url and post_value are the endpoint and request body that createEventsAsyncTask
         * sends.
         */
        private String post_url;
        private String post_value;
        /**
         * Written on the task's background thread and read in onPostExecute. If the call throws,
         * it keeps its previous value.
         */
        private JSONObject jsonObj;
        /**
         * Set in onCreateView from val and copied into event_model when the post row is clicked.
         */
        private SAPermission permission;
        private TextView invite_content_tv;
        private TextView invite_head_tv;
        public PlaceholderFragment() {
        }
        /**
         * Section number given by getItem: 1 for the first page, 2 for the second. The no-argument
         * constructor leaves it at 0, which takes the private branch.
         */
        int val;
        public PlaceholderFragment(int i) {
            val = i;
        }

        public ListView listv;
        /**
         * Rows built from the filtered friend list. updatePlayerList clears and rebuilds it.
         */
        ArrayList<PlayersItems> list;
        PlayerListAdapter adapter;
        /**
         * Rows shown while searching. getAllParticipants clears and refills it on each call.
         */
        ArrayList<PlayersItems>searchlist;
        private EditText search_et;
        private SearchPerform searchValue;
        UserPreferences pref;
        /**
         * Filtered friends from the last GetPlayers call.
         */
        private List<UserModel> playersList;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_player_selection, container, false);
            list= new ArrayList<>();
            searchlist= new ArrayList<>();
            pref = new UserPreferences(getApplicationContext());
            searchValue = new SearchPerform();

            listv = (ListView)rootView.findViewById(R.id.plrSlctnlistview);
            // Fills the list only when myFriendList is non-empty. Otherwise listv has no adapter
            // until a search supplies one.
            updatePlayerList();

            invite_head_tv = rootView.findViewById(R.id.invite_head_content_tv);
            invite_content_tv = rootView.findViewById(R.id.invite_content_tv);
            // Both texts are filled below but stay hidden.
            invite_head_tv.setVisibility(View.GONE);
            invite_content_tv.setVisibility(View.GONE);

            // Page 1 is the open invite with PUBLIC permission. Any other section number gives the
            // private invite with CUSTOM permission.
            if (val == 1) {
                invite_head_tv.setText(getString(R.string.player_selection_open_head));
                invite_head_tv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.web_shade), null,null,null);
                invite_content_tv.setText(getString(R.string.player_selection_open_invite));
                setPermission(SAPermission.PUBLIC);
            }else {
                invite_head_tv.setText(getString(R.string.player_selection_private_head));
                invite_head_tv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.frns_slctn_lock), null,null,null);
                invite_content_tv.setText(getString(R.string.player_selection_private_invite));
                setPermission(SAPermission.CUSTOM);

            }

            post_row_rl = (RelativeLayout) rootView.findViewById(R.id.post_row);

            // The null checks let layouts that lack these views inflate without failing.
            if (post_row_rl != null) {
                post_row_rl.setOnClickListener(this);
            }
            search_et=(EditText)rootView.findViewById(R.id.search_et);

            if(search_et!=null) {
                search_et.setOnKeyListener(this);
                search_et.addTextChangedListener(new TextWatcher() {
                    boolean ignoreChange = false;
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        if(!ignoreChange) {
                            String search_cont = charSequence.toString();
                            // Text longer than two characters triggers a name search. Shorter
                            // text, including an emptied box, shows all of myFriendList again. For
                            // example, "ann" searches, while "an" restores the friends.
                            if(search_cont.length()>2){
                                List<UserModel> searchlist=searchValue.getPlayerSearchResult("Name",search_cont);

                                getAllParticipants(searchlist);
                            }else{
                                getAllParticipants(DataConstants.myFriendList);
                            }
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });

            }

            return rootView;
        }
        /**
         * Clears list first because GetPlayers appends to that same list and returns it. When
         * myFriendList is empty, the previous adapter stays in place.
         */
        public void updatePlayerList(){
            if(DataConstants.myFriendList.size()>0){
                list.clear();
                list=GetPlayers();
                adapter = new PlayerListAdapter(getApplicationContext(), R.layout.plrslcnlistadapter, list);
                listv.setAdapter(adapter);
            }
        }
        /**
         * Wraps each user as a row that is ticked when its user id is already in Temp, then sets a
         * new adapter. A null list leaves the current rows on screen, and with Temp empty every
         * row starts unchecked without scanning ids.
         */
        private void getAllParticipants
                ( List<UserModel> searchedlist) {
            if(searchedlist!=null){
                searchlist.clear();
                if (Temp.size() > 0)
                {
                    for(int i=0;i<searchedlist.size();i++)
                    {
                        searchlist.add(new PlayersItems(searchedlist.get(i), isExist(searchedlist.get(i), Temp)));
                    }
                }
                else
                {
                    for (int i = 0; i < searchedlist.size(); i++){
                        searchlist.add(new PlayersItems(searchedlist.get(i),false));}
                }

                adapter = new PlayerListAdapter(getApplicationContext(), R.layout.plrslcnlistadapter, searchlist);
                listv.setAdapter(adapter);
            }
        }

        /**
         * Linear scan comparing user ids case-insensitively. It returns at the first match.
         */
        private Boolean isExist(UserModel searchedlist, ArrayList<PlayersItems> arrayList)
        {
            for (PlayersItems temp : arrayList) {
                if (searchedlist.getUser_id().equalsIgnoreCase(temp.getPlayer().getUser_id())) {
                    return true;
                }
            }

            return false;
        }

        /**
         * Binds PlayersItems to rows and keeps Temp in step with each checkbox click.
         */
        private class PlayerListAdapter extends ArrayAdapter<PlayersItems>
        {

            Context cntxt;
            ViewHolder holder;
            private ArrayList<PlayersItems> nameList;

            public PlayerListAdapter(Context context, int textViewResourceId, ArrayList<PlayersItems> dstList)
            {
                super(context, textViewResourceId, dstList);
                this.cntxt = context;
                // Copies the row references so getView indexes its own list, unaffected by later
                // changes to the caller's list.
                nameList = new ArrayList<PlayersItems>();
                nameList.addAll(dstList);

            }

            public View getView(final int position, View convertView, ViewGroup parent) {
                holder = null;
                Log.v("ConvertView", String.valueOf(position));

                // A new row inflates its views and caches them in a ViewHolder stored in the tag.
                // A recycled row reuses that holder.
                if (convertView == null) {
                    LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = vi.inflate(R.layout.plrslcnlistadapter, null);

                    holder = new ViewHolder();
                    holder.code = (TextView) convertView.findViewById(R.id.plrslctnFriendname);
                    holder.chk = (CheckBox) convertView.findViewById(R.id.plrSlctnChckboc);
                    holder.imageView = (RoundImage)convertView.findViewById(R.id.plrSlctnimage);

                    convertView.setTag(holder);

                    if (holder.mLinearLayout != null) {
                        holder.mLinearLayout.setBackgroundDrawable(getResources().getDrawable(R.color.white));
                    }
                    if (holder.mLinearLayoutContainer != null) {
                        holder.mLinearLayoutContainer.setVisibility(View.GONE);
                    }
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                PlayersItems state = nameList.get(position);
                holder.code.setText(state.getPlayer().getName());
                // Only rows with an Fb_id request a profile picture.
                if(state.getPlayer().getFb_id() != null) {
                    Picasso.get()
                            .load(ImageUrl.getProfilePic(state.getPlayer().getFb_id(), state.getPlayer().getDp_image()))
                            .fit()
                            .into(holder.imageView);
                }

                // Both the drawable and the checked state come from the row model, so a recycled
                // view shows this row's tick.
                if(state.isaBooleanChkFriend())
                {
                    holder.chk.setButtonDrawable(cntxt.getResources().getDrawable(R.drawable.plr_slksn_checked));
                }
                else
                {
                    holder.chk.setButtonDrawable(cntxt.getResources().getDrawable(R.drawable.plr_slksn_unchecked));
                }

                holder.chk.setChecked(state.isaBooleanChkFriend());

                // The tag carries the row model to the click listener, which updates it from the
                // new checked state.
                holder.chk.setTag(state);

                // A click stores the new state on the model, then adds the row to Temp when
                // checked. When unchecked, it removes the Temp entry with the same user id,
                // because Temp may hold a different PlayersItems object for that player, for
                // example one added while a search was showing.
                holder.chk.setOnClickListener( new View.OnClickListener() {
                    public void onClick(View v) {
                        CheckBox cb = (CheckBox) v;
                        PlayersItems State = (PlayersItems) cb.getTag();
                        State.setaBooleanChkFriend(cb.isChecked());

                            if (holder.mLinearLayoutContainer != null) {
                                holder.mLinearLayoutContainer.setVisibility(View.GONE);
                            }
                            if (cb.isChecked()) {
                                Temp.add(nameList.get(position));
                            }
                            else {
                                Temp.remove(getIndexToRemove(nameList.get(position)));
                            }
                        // Redraws the list so the checkbox drawable matches the new state.
                        notifyDataSetChanged();
                    }
                });

                return convertView;
            }

            private class ViewHolder
            {
                TextView code;
                CheckBox chk;
                RoundImage imageView;
                LinearLayout mLinearLayout,mLinearLayoutContainer;
            }

            /**
             * Returns the position in Temp of the first entry whose user id matches
             * case-insensitively, or -1 when none does.
             */
            private int getIndexToRemove(PlayersItems data) {
                int index;
                for(index = 0; index < Temp.size(); index++) {
                    if (data.getPlayer().getUser_id().equalsIgnoreCase(Temp.get(index).getPlayer().getUser_id())) {
                        return index;
                    }
                }
                return -1;
            }

        }
        /**
         * Appends to list instead of creating a new one, so callers clear it first. Rows are
         * ticked for players already in Temp.
         */
        private ArrayList<PlayersItems> GetPlayers() {
            playersList = getFriendsList(DataConstants.myFriendList);
            for (int i = 0; i < playersList.size(); i++) {
                if(isExist(playersList.get(i))){
                    list.add(new PlayersItems(playersList.get(i), true));
                }else{
                    list.add(new PlayersItems(playersList.get(i), false));
                }
            }
            return list;
        }

        /**
         * Keeps only users whose connection level and connection status both equal "1", ignoring
         * case.
         */
        private ArrayList<UserModel> getFriendsList(ArrayList<UserModel> userList) {
            ArrayList<UserModel> playersList = new ArrayList<>();
            for (UserModel user : userList) {
                if(user.getUser_connectionLevel().equalsIgnoreCase("1") &&
                        user.getUser_connection_status().equalsIgnoreCase("1")) {
                    playersList.add(user);
                }
            }
            return playersList;
        }

        /**
         * Same id match as the two-argument isExist, but always checks Temp.
         */
        private boolean isExist(UserModel user){
            for (PlayersItems item: Temp) {
                if(item.getPlayer().getUser_id().equalsIgnoreCase(user.getUser_id())){
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onClick(View v) {

            // Only the post row is handled. It shows the progress dialog, then writes this page's
            // permission and the current user as host into the shared event_model. Any exception
            // is logged.
            if (post_row_rl.getId() == v.getId()) {
                try {
                    progress.show();
                    event_model.setPermission(getPermission());
                    event_model.setEvent_host(pref.getUserId());

                } catch (Exception e) {
                    Log.d("event form", e.getMessage());
                }
            }
        }

        /**
         * Sends post_value to post_url off the main thread and reports the server's message on the
         * main thread.
         */
        public class createEventsAsyncTask extends AsyncTask<String, Void, Void> {

            @Override
            protected void onPreExecute() {

                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(String... params) {

                try {
                    WSMain wsObj = new WSMain();
                    // Any failure is caught here, so jsonObj keeps its previous value.
                    jsonObj = wsObj.getJsonObjectViaPostCall(post_value, post_url);

                } catch (Exception e) {
                    e.getMessage();
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);

                try {
                    String message = "";
                    if (jsonObj!=null) {
                        String success=jsonObj.getString("success");
                        // Success is the string "1". Only then is the activity finished with
                        // RESULT_OK, and only for EventCreate is EventSyncService started for the
                        // host first. Any other value shows the server message and keeps the
                        // screen open.
                        if( success.equalsIgnoreCase("1")) {
                            Log.d("Response :", String.valueOf(jsonObj));
                            if (playerSelectionInviteType.equalsIgnoreCase("EventCreate")) {
                                EventSyncService.startActionEventSync(getActivity(), pref.getUserId());
                            }
                            message = jsonObj.getString("message");

                            Toast.makeText(getApplicationContext(),message,Toast.LENGTH_LONG).show();
                            setResult(RESULT_OK);
                            finish();
                        }else{
                            Toast.makeText(getApplicationContext(),jsonObj.getString("message"),Toast.LENGTH_LONG).show();
                        }
                    }

                    // After a successful finish() this check is skipped, and onDestroy dismisses
                    // the dialog instead.
                    if (!PlayerSelectionActivity.this.isFinishing() && (progress != null) && progress.isShowing()) {
                        progress.dismiss();
                    }

                } catch (Exception e) {
                    e.getMessage();
                }
            }

        }

        public SAPermission getPermission() {
            return permission;
        }

        public void setPermission(SAPermission permission) {
            this.permission = permission;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Enter searches with the full box text, even if it is shorter than three characters.
            // Returning false lets the key still reach the EditText.
            if (v.getId() == search_et.getId() && keyCode == KeyEvent.KEYCODE_ENTER) {
                String search_cont = getSearchText();
                List<UserModel> searchlist=searchValue.getPlayerSearchResult("Name",search_cont);

                getAllParticipants(searchlist);
            }
            return false;
        }

        private String getSearchText() {
            return search_et.getText().toString();
        }

        /**
         * Returns s URL-encoded as UTF-8, or s unchanged if the charset is rejected. For example,
         * "a b&c" becomes "a+b%26c".
         */
        private String urlEncodeString(String s) {
            String result = s;
            try {
                result = URLEncoder.encode(s, "UTF-8");
            } catch (UnsupportedEncodingException e) {

                e.printStackTrace();
            }
            return result;
        }

        /**
         * Compresses to JPEG at quality 90 and returns Base64 text, which Base64.DEFAULT wraps
         * with line breaks. It returns null if compression throws, for example on a null bitmap.
         */
        private String EncodedImage(Bitmap myBitmap) {
            String encodedImage = null;
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                myBitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
                byte[] ba = baos.toByteArray();
                encodedImage = Base64.encodeToString(ba, Base64.DEFAULT);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return encodedImage;
        }
    }

}
