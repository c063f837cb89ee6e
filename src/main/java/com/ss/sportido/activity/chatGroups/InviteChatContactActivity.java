/*
 * Lists the user's chat contacts as checkable rows so they can be picked for a chat group, or else
 * leaves through one of the share options. getChatContact copies the chat library's contacts into
 * myFriendList. updatePlayerList then turns them into PlayersItems rows, whose check state comes
 * from Temp, and updateAdapter shows at most the first 100. Typing more than two characters, or
 * pressing Enter, filters by name through getPlayerSearchResult and getAllParticipants. Ticking a
 * row adds it to Temp and unticking removes it by user id. The post row returns the picks under
 * "playerTag" with result code 1. Each share option returns its label under "Share" with result
 * code 2.
 */
package com.ss.sportido.activity.chatGroups;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.activity.addEvent.PlayersItems;
import com.ss.sportido.activity.wallet.WebContentActivity;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.RoundImage;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.ixnoto.android.core.ChatManager;
import org.ixnoto.android.core.users.models.IChatUser;

public class InviteChatContactActivity extends Activity implements View.OnClickListener, View.OnKeyListener {

    private static final String TAG = "InviteChatContact";

    private Context mContext;

    private TextView termConditionText, post_row_rl, inviteAndEarnText;
    private LinearLayout whatsApp_ll, fb_ll, others_ll;
    private ImageView closeImage;
    private EditText search_et;
    private RelativeLayout myFriends_rl;

    /**
     * Rows the user has ticked, shared by the adapter's click handler, the isExist checks and
     * getTotalPlayers; membership is matched by user id, ignoring case.
     */
    final ArrayList<PlayersItems> Temp = new ArrayList<>();
    PlayerListAdapter adapter;
    public ListView listView;
    /**
     * Rows built from the full contact list by GetPlayers, which appends to this field.
     */
    ArrayList<PlayersItems> list;

    /**
     * Reused buffer for the rows of the latest search; the adapter copies it, so clearing it later
     * does not change rows already on screen.
     */
    ArrayList<PlayersItems> searchList;
    UserPreferences pref;

    private List<UserModel> playersList;
    private ArrayList<UserModel> selectedPlayers = new ArrayList<>();

    private ProgressDialog progress;


    /**
     * Full contact list and the only source searched; it is filled once in onCreate.
     */
    private ArrayList<UserModel> myFriendList = new ArrayList<>();

    //OnCreate method to define initial stage
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_invite_chat_contact);

        mContext = this;

        progress = CustomProgressBar.createProgressDialog(this);
        progress.dismiss();

        list = new ArrayList<>();
        searchList = new ArrayList<>();
        playersList = new ArrayList<>();

        pref = new UserPreferences(getApplicationContext());

        listView = findViewById(R.id.player_listView);

        // Contacts are read before updatePlayerList at the end of onCreate, which shows nothing if
        // this leaves the list empty.
        getChatContact();

        myFriends_rl = findViewById(R.id.myFriends_rl);

        closeImage = findViewById(R.id.close_img);
        closeImage.setOnClickListener(this);
        inviteAndEarnText = findViewById(R.id.invite_and_earn_paytm_text);
        termConditionText = findViewById(R.id.term_condition_text);
        if (termConditionText != null) {
            termConditionText.setOnClickListener(this);
        }
        post_row_rl = findViewById(R.id.post_row);
        if (post_row_rl != null) {
            post_row_rl.setOnClickListener(this);
        }
        whatsApp_ll = findViewById(R.id.share_on_whatsapp);
        if (whatsApp_ll != null) {
            whatsApp_ll.setOnClickListener(this);
        }
        fb_ll = findViewById(R.id.share_on_fb);
        if (fb_ll != null) {
            fb_ll.setOnClickListener(this);
        }
        others_ll = findViewById(R.id.share_more);
        if (others_ll != null) {
            others_ll.setOnClickListener(this);
        }
        search_et = findViewById(R.id.search_et);
        if (search_et != null) {
            search_et.setOnKeyListener(this);
            search_et.addTextChangedListener(new TextWatcher() {
                boolean ignoreChange = false;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Two characters or fewer show every contact again. For example, "ab" lists
                    // all, while "abc" lists only names containing "abc".
                    if (!ignoreChange) {
                        String filter = s.toString();
                        if (filter.length() > 2) {
                            ArrayList<UserModel> userModels = getPlayerSearchResult(filter);
                            getAllParticipants(userModels);
                        } else {
                            getAllParticipants(myFriendList);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }

        // Offer type "0" picks the in-app cash wording; any other value picks the Paytm wording.
        if (pref.getUserOfferType().equalsIgnoreCase("0")) {
            inviteAndEarnText.setText(mContext.getString(R.string.invite_and_earn_sportido_cash));
        } else {
            inviteAndEarnText.setText(mContext.getString(R.string.invite_and_earn_paytm_cash));
        }

        Utilities.hide_keyboard(this);

        updatePlayerList();
    }

    public ArrayList<UserModel> getPlayerSearchResult(String text) {
        ArrayList<UserModel> palyers = new ArrayList<>();
        try {
            // Case-insensitive substring match on each contact's name. If a name is null, the
            // exception is printed and the matches found before that point are returned.
            String filter = text.toLowerCase();
            for (int i = 0; i < myFriendList.size(); i++) {
                boolean bool = myFriendList.get(i).getName().toLowerCase().contains(filter);
                if (bool) {
                    palyers.add(myFriendList.get(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return palyers;
    }

    public void updatePlayerList() {
        // With no contacts, the list view keeps no adapter.
        if (myFriendList.size() > 0) {
            playersList = myFriendList;
            // Cleared first because GetPlayers appends to the same field; without it, a second
            // call would show each contact twice.
            list.clear();
            list = GetPlayers();
            updateAdapter(list);
        }
    }

    private void updateAdapter(ArrayList<PlayersItems> playerList) {
        // Caps the rows shown at 100. For example, 250 contacts show the first 100 and 40 contacts
        // show all 40.
        int playerSize = 100;
        if (playerList.size() <= 100) {
            playerSize = playerList.size();
        }

        ArrayList<PlayersItems> tempPlayerList = new ArrayList<>();
        for (int i = 0; i < playerSize; i++) {
            tempPlayerList.add(playerList.get(i));
        }

        // With no rows, the list is emptied, so a search with no matches shows no rows.
        if (tempPlayerList.size() > 0) {
            myFriends_rl.setVisibility(View.VISIBLE);
        }
        adapter = new PlayerListAdapter(getApplicationContext(), tempPlayerList);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        Utilities.setListViewHeightBasedOnItemsFull(listView);
    }

    private void getAllParticipants(List<UserModel> playerList) {
        // Rebuilds searchList from the given users and marks each row ticked if its user id is
        // already in Temp, so picks survive a new search.
        if (playerList != null) {
            searchList.clear();
            if (Temp.size() > 0) {
                for (int i = 0; i < playerList.size(); i++) {
                    boolean value = isExist(playerList.get(i), Temp);
                    searchList.add(new PlayersItems(playerList.get(i), value));
                }
            } else {
                for (int i = 0; i < playerList.size(); i++) {
                    searchList.add(new PlayersItems(playerList.get(i), false));
                }
            }
            updateAdapter(searchList);
        }
    }

    /**
     * True when any row in the given list has the same user id as the player, ignoring case.
     */
    private Boolean isExist(UserModel player, ArrayList<PlayersItems> SelectedArrayList) {
        for (PlayersItems players : SelectedArrayList) {
            if (player.getUser_id().equalsIgnoreCase(players.getPlayer().getUser_id())) {
                return true;
            }
        }
        return false;
    }

    private ArrayList<PlayersItems> GetPlayers() {
        // Each contact becomes a row ticked according to whether Temp already holds its user id.
        for (int i = 0; i < playersList.size(); i++) {
            if (isExist(playersList.get(i))) {
                list.add(new PlayersItems(playersList.get(i), true));
            } else {
                list.add(new PlayersItems(playersList.get(i), false));
            }
        }
        return list;
    }

    private boolean isExist(UserModel player) {
        // Same id check as the other isExist, but always against Temp.
        for (PlayersItems cc : Temp) {
            if (cc.getPlayer().getUser_id().equalsIgnoreCase(player.getUser_id())) {
                return true;
            }
        }
        return false;
    }

    //OnOptionsItemSelected method to redirect to home
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // The back press runs first, then the slide-out animation is set for the closing
            // screen.
            onBackPressed();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == post_row_rl.getId()) {
            // Returns the ticked rows plus selectedPlayers under "playerTag", with result code 1,
            // and closes.
            Intent mIntent = new Intent();
            mIntent.putExtra("playerTag", getTotalPlayers());
            setResult(1, mIntent);
            finish();

        } else if (v.getId() == whatsApp_ll.getId()) {
            // Each share option closes with result code 2 and a label telling the caller which
            // channel was chosen.
            setOutSideShareResult("WhatsApp");

        } else if (v.getId() == fb_ll.getId()) {
            setOutSideShareResult("FaceBook");

        } else if (v.getId() == others_ll.getId()) {
            setOutSideShareResult("Others");

        } else if (v.getId() == closeImage.getId()) {
            // Closes without setting a result.
            finish();

        } else if (v.getId() == termConditionText.getId()) {
            Intent i = new Intent(this, WebContentActivity.class);
            i.putExtra("Type", "TERM_CONDITIONS");
            startActivity(i);

        }
    }

    private ArrayList<PlayersItems> getTotalPlayers() {
        // Copies Temp so the returned list does not change when Temp does; every entry from
        // selectedPlayers is added as ticked.
        ArrayList<PlayersItems> totalList = new ArrayList<PlayersItems>(Temp);
        if (selectedPlayers.size() > 0) {
            for (UserModel player : selectedPlayers) {
                totalList.add(new PlayersItems(player, true));
            }
        }
        return totalList;
    }
    //Custom adapter class

    private class PlayerListAdapter extends BaseAdapter {

        /**
         * Holder of the row bound last; getView resets it on each call.
         */
        ViewHolder holder;
        Context cntxt;
        private LayoutInflater mInflater;
        private ArrayList<PlayersItems> nameList;

        PlayerListAdapter(Context context, ArrayList<PlayersItems> playerList) {
            cntxt = context;
            nameList = new ArrayList<PlayersItems>();
            // Keeps its own copy of the rows, since callers clear and refill the lists they pass
            // in.
            nameList.addAll(playerList);
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return nameList.size();
        }

        @Override
        public Object getItem(int position) {
            return nameList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            holder = null;
            Log.v("ConvertView", String.valueOf(position));
            // Inflates and caches child views only for new rows; recycled rows reuse the holder
            // stored in their tag.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.group_player_invite_item_view, null);

                holder = new ViewHolder();

                holder.code = (TextView) convertView
                        .findViewById(R.id.plrslctnFriendname);
                holder.chk = (CheckBox) convertView.findViewById(R.id.plrSlctnChckboc);
                holder.imageView = (RoundImage) convertView
                        .findViewById(R.id.plrSlctnimage);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            PlayersItems playersItems = nameList.get(position);
            holder.code.setText(playersItems.getPlayer().getName());
            // A picture is loaded only for a non-blank URL. Otherwise any pending load is
            // cancelled and the image is cleared.
            if (playersItems.getPlayer().getDp_image() != null && !playersItems.getPlayer().getDp_image().trim().isEmpty()) {
                Picasso.get().load(playersItems.getPlayer().getDp_image()).fit().into(holder.imageView);
            } else {
                Picasso.get().cancelRequest(holder.imageView);
                holder.imageView.setImageDrawable(null);
            }

            // The check state is shown through a swapped button drawable as well as setChecked, so
            // a recycled row never keeps the previous row's look.
            if (playersItems.isaBooleanChkFriend()) {
                holder.chk.setButtonDrawable(ContextCompat.getDrawable(cntxt, R.drawable.player_checked));
            } else {
                holder.chk.setButtonDrawable(ContextCompat.getDrawable(cntxt, R.drawable.player_unchecked));
            }

            holder.chk.setChecked(playersItems.isaBooleanChkFriend());
            // The row item rides on the checkbox tag so the click handler updates the item behind
            // this row.
            holder.chk.setTag(playersItems);
            // The listener is set again on every bind, so position always refers to the row
            // currently shown in this view.
            holder.chk.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    CheckBox cb = (CheckBox) v;
                    PlayersItems playersItems = (PlayersItems) cb.getTag();
                    playersItems.setaBooleanChkFriend(cb.isChecked());

                    if (cb.isChecked()) {
                        // The same PlayersItems object goes into Temp, so its flag and Temp stay
                        // in step.
                        Temp.add(nameList.get(position));
                    } else {
                        // Removes by user id rather than by object, because a row rebuilt by a
                        // later search is a new object for the same contact.
                        Temp.remove(getIndexToRemove(nameList.get(position)));
                    }
                    // Redraws so the checked or unchecked drawable matches the new state.
                    notifyDataSetChanged();
                }
            });

            return convertView;
        }

        private int getIndexToRemove(PlayersItems purchaseType) {
            // First index in Temp whose user id matches, ignoring case, or -1 when there is none.
            for (int i = 0; i < Temp.size(); i++) {
                if (purchaseType.getPlayer().getUser_id().equalsIgnoreCase(Temp.get(i).getPlayer().getUser_id())) {
                    return i;
                }
            }
            return -1;
        }

        private class ViewHolder {
            CheckBox chk;
            TextView code;
            RoundImage imageView;
        }
    }

    private void setOutSideShareResult(String shareFrom) {
        // Finishes with result code 2 and the chosen channel under "Share".
        Intent in = new Intent();
        in.putExtra("Share", shareFrom);
        setResult(2, in);
        finish();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Enter searches with the full text even when it is two characters or fewer, unlike the
        // text watcher.
        if ((v.getId() == search_et.getId())
                && (keyCode == KeyEvent.KEYCODE_ENTER)) {
            ArrayList<UserModel> userModels = getPlayerSearchResult(getSearchText());
            getAllParticipants(userModels);
        }
        // Returns false, so the key event still reaches the field's default handling.
        return false;
    }

    private String getSearchText() {
        return search_et.getText().toString();
    }

    //Method to close the progress bar.
    private void CloseProgressBar() {
        // Dismisses only while the activity is not finishing and the dialog is showing; any
        // exception is printed and ignored.
        try {
            if (!isFinishing() && progress != null
                    && progress.isShowing()) {
                progress.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getChatContact() {
        // With no ChatManager instance the contact list stays empty.
        if (ChatManager.getInstance() != null) {
            List<IChatUser> chatUsers = ChatManager.getInstance().getContactsSynchronizer().getContacts();
            for (IChatUser chatUser : chatUsers) {
                UserModel userModel = new UserModel();
                // Each chat user's sportido id becomes the user id, which is the key used for all
                // tick matching.
                userModel.setUser_id(chatUser.getSportido_id());
                userModel.setName(chatUser.getFullName());
                userModel.setDp_image(chatUser.getProfilePictureUrl());

                myFriendList.add(userModel);
            }
        }
    }

}
