/*
 * Lets the user pick chat targets and sends a shared item to them through the chat sign-up
 * activity: up to five targets in most modes, or a single group in group-invite mode. The intent
 * extra "Type" chooses the source: recent conversations plus contacts, contacts alone, or chat
 * groups. All are read from ChatManager into availabelObjectList, with String section headers
 * between them. Each entry is wrapped in an EventChatShareSelectionModel with a checked flag, and
 * the chosen wrappers are kept in Temp, which the list adapter, the search filter and the share
 * methods all read. Tapping the post row builds a Message whose metadata map describes an event, a
 * service or a group, then starts FireChatSignUpActivity with the selections. The external share
 * rows either share the group outside the app or return the chosen target to the caller.
 */
package com.ss.sportido.activity.chatGroups;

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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.activity.share.ShareOutSide;
import com.ss.sportido.activity.wallet.WebContentActivity;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.firebasechat.FireChatSignUpActivity;
import com.ss.sportido.models.EventModel;
import com.ss.sportido.models.ProviderModel;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.RoundImage;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.ixnoto.android.core.ChatManager;
import org.ixnoto.android.core.chat_groups.models.ChatGroup;
import org.ixnoto.android.core.conversations.models.Conversation;
import org.ixnoto.android.core.messages.models.Message;
import org.ixnoto.android.core.users.models.IChatUser;
import org.ixnoto.android.utils.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Handles clicks on its own views and key events in the search field; both handlers compare view
 * ids to decide which view fired.
 */
public class ShareEventInChatActivity extends AppCompatActivity implements View.OnClickListener ,View.OnKeyListener {

    private static final String TAG = ShareEventInChatActivity.class.getSimpleName();
    private Context mContext;
    UserPreferences pref;
    /**
     * Full row list built by GetPlayers from availabelObjectList; it is reused and appended to, so
     * it must be cleared before a rebuild.
     */
    ArrayList<EventChatShareSelectionModel> list;
    /**
     * Rows for the current search result, rebuilt by getAllParticipants on each filter pass.
     */
    ArrayList<EventChatShareSelectionModel> searchList;
    PlayerListAdapter adapter;
    public ListView listView ;
    private RelativeLayout myFriends_rl,invite_head_rl;
    private EditText search_et;
    private ImageView closeImage;
    private LinearLayout whatsApp_ll,fb_ll,share_ll,others_ll;
    /**
     * Selected rows shared by the adapter, the filters and the share methods; its size is checked
     * before a share, capped at five in multi-select mode and kept to one entry in group-invite
     * mode.
     */
    final ArrayList<EventChatShareSelectionModel> Temp = new ArrayList<>();
    private TextView inviteAndEarnText ,post_row_rl,termConditionText;
    private ProgressDialog progress;
    /**
     * Intent "Type" value; chooses which source list is loaded and whether the checkboxes act as
     * single or multiple selection.
     */
    private String callType = null;
    /**
     * Raw source entries in display order: String headers mixed with Conversation, IChatUser or
     * ChatGroup objects. Search and row building both start from this list.
     */
    private ArrayList<Object> availabelObjectList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_share_event_in_chat);
        mContext = this;
        // The dialog is created and dismissed at once, so it exists for CloseProgressBar but is
        // not shown on start.
        progress = CustomProgressBar.createProgressDialog(this);
        progress.dismiss();
        list = new ArrayList<>();
        searchList = new ArrayList<>();
        pref = new UserPreferences(getApplicationContext());
        listView = (ListView)findViewById(R.id.player_listView);
        myFriends_rl = findViewById(R.id.myFriends_rl);
        closeImage = findViewById(R.id.close_img);
        closeImage.setOnClickListener(this);

        inviteAndEarnText = (TextView)findViewById(R.id.invite_and_earn_paytm_text);
        termConditionText = (TextView)findViewById(R.id.term_condition_text);
        if (termConditionText != null){
            termConditionText.setOnClickListener(this);
        }
        post_row_rl = (TextView)findViewById(R.id.post_row);
        if (post_row_rl != null){
            post_row_rl.setOnClickListener(this);
        }
        invite_head_rl = findViewById(R.id.invite_head_rl);
        share_ll = findViewById(R.id.share_ll);
        whatsApp_ll = findViewById(R.id.share_on_whatsapp);
        if(whatsApp_ll!=null){
            whatsApp_ll.setOnClickListener(this);
        }

        fb_ll = findViewById(R.id.share_on_fb);
        if(fb_ll!=null){
            fb_ll.setOnClickListener(this);
        }

        others_ll = findViewById(R.id.share_more);
        if(others_ll!=null){
            others_ll.setOnClickListener(this);
        }
        // The source list must be filled here, before updatePlayerList at the end of onCreate
        // reads it; an unknown or absent type falls back to recent chats plus contacts.
        callType = getIntent().getStringExtra("Type");
        if (callType != null){
            if (callType.equalsIgnoreCase("CALL_INVITE_PEOPLE")){
                getMyContactList();
            } else if (callType.equalsIgnoreCase("CALL_INVITE_TO_GROUP")){
                // Group-invite mode hides the invite header and the external share rows, leaving
                // only the group list.
                invite_head_rl.setVisibility(View.GONE);
                share_ll.setVisibility(View.GONE);
                getMyGroupList();
            } else {
                getChatContact();
            }
        } else {
            getChatContact();
        }

        search_et= findViewById(R.id.search_et);
        if (search_et != null){
            search_et.setOnKeyListener(this);
            search_et.addTextChangedListener(new TextWatcher() {
                boolean ignoreChange = false;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    if (!ignoreChange) {
                        String search = s.toString();
                        // Filtering starts at three characters; typing "ab" or clearing the field
                        // shows the full list again, with current selections kept checked.
                        if(search.length()>2){
                            ArrayList<Object> searchResultList = getPlayerSearchResult(search);
                            getAllParticipants(searchResultList);
                        }else{
                            getAllParticipants(availabelObjectList);
                        }

                    }
                }
                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }

        // Offer type "0" selects one invite text; any other value selects the other.
        if (pref.getUserOfferType().equalsIgnoreCase("0")){
            inviteAndEarnText.setText(mContext.getString(R.string.invite_and_earn_sportido_cash));
        } else {
            inviteAndEarnText.setText(mContext.getString(R.string.invite_and_earn_paytm_cash));
        }
        Utilities.hide_keyboard(this);
        // Builds the first list only if a source loader added entries; with nothing loaded no
        // adapter is set on the list view.
        updatePlayerList();
    }

    /**
     * Matches the query case-insensitively as a substring of each entry's display name. Section
     * headers never match, and conversations match only when their channel type is "group", so
     * direct conversations are left out of results. For "run", a group named "Sunday Runners"
     * matches. Any exception stops the scan and returns the matches found so far.
     */
    public ArrayList<Object> getPlayerSearchResult(String search) {
        ArrayList<Object> result = new ArrayList<>();
        try {
            for (int i = 0; i < availabelObjectList.size(); i++) {
                Object obj = availabelObjectList.get(i);
                if (obj instanceof Conversation) {
                    if (((Conversation) obj).getChannelType().equals("group")) {
                        if (((Conversation) obj).getRecipientFullName().toLowerCase().contains(search.toLowerCase())){
                            result.add(obj);
                        }
                    }
                } else if (obj instanceof IChatUser) {
                    if (((IChatUser) obj).getFullName().toLowerCase().contains(search.toLowerCase())){
                        result.add(obj);
                    }
                } else if (obj instanceof ChatGroup) {
                    if (((ChatGroup) obj).getName().toLowerCase().contains(search.toLowerCase())){
                        result.add(obj);
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return result;
    }

    public void updatePlayerList() {
        if (availabelObjectList.size() > 0){
            list.clear();
            // GetPlayers appends to the same list field and returns it, so the clear above
            // prevents doubled rows.
            list = GetPlayers();
            updateAdapter(list);
        }
    }

    /**
     * At most 100 rows are shown: 250 entries show the first 100, and section headers count toward
     * that limit. An empty list empties the shown list.
     */
    private void updateAdapter(ArrayList<EventChatShareSelectionModel> playerlist) {
        int player_count = 0;
        if (playerlist.size() > 100){
            player_count = 100;
        } else {
            player_count = playerlist.size();
        }
        ArrayList<EventChatShareSelectionModel> filtered_list = new ArrayList<>();
        for (int i=0 ; i< player_count ;i++){
            filtered_list.add(playerlist.get(i));
        }
        // The friends block is only made visible here, never hidden, so an empty result leaves its
        // earlier visibility.
        if (filtered_list.size() > 0){
            myFriends_rl.setVisibility(View.VISIBLE);
        }
        adapter = new PlayerListAdapter(getApplicationContext(), filtered_list);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Runs after the new adapter is set so the height is measured from the new rows.
        Utilities.setListViewHeightBasedOnItemsFull(listView);
    }

    /**
     * Wraps each given entry in a fresh selection model, checked when an equal object is already
     * in Temp, then shows the result. A null list changes nothing; an empty list empties the shown
     * rows.
     */
    private void getAllParticipants(List<Object> particilpantList) {
        if (particilpantList != null){
            searchList.clear();
            // With nothing selected every row starts unchecked, skipping the lookup.
            if (Temp.size() > 0){
                for (int j = 0;j < particilpantList.size();j++){
                    searchList.add(new EventChatShareSelectionModel(particilpantList.get(j), isExist(particilpantList.get(j),Temp)));
                }
            } else {
                for (int j = 0;j < particilpantList.size();j++){
                    Boolean isExist = false;
                    searchList.add(new EventChatShareSelectionModel(particilpantList.get(j), isExist));
                }
            }
            updateAdapter(searchList);
        }
    }

    /**
     * Linear scan of the given list comparing the raw object with each model's selection object
     * via equals; false for an empty list.
     */
    private Boolean isExist(Object obj, ArrayList<EventChatShareSelectionModel> temp) {
        Boolean isExist = false;
        for (EventChatShareSelectionModel model : temp){
            if (obj.equals(model.getSelectionObject())){
                isExist = true;
                break;
            }
        }
        return isExist;
    }


    /**
     * Appends to the list field, not a new list, and marks entries already in Temp as checked;
     * callers must clear the list first.
     */
    private ArrayList<EventChatShareSelectionModel> GetPlayers() {
        for (int i = 0; i < availabelObjectList.size(); i++) {
            if (isExist(availabelObjectList.get(i))) {
                list.add(new EventChatShareSelectionModel(availabelObjectList.get(i), true));
            } else {
                list.add(new EventChatShareSelectionModel(availabelObjectList.get(i), false));
            }
        }
        return list;
    }

    /**
     * Same test as the two-argument overload but always against Temp, with equals called from the
     * model's side.
     */
    private boolean isExist(Object obj) {
        boolean isexist = false;
        for (EventChatShareSelectionModel model : Temp  ) {
            if (model.getSelectionObject().equals(obj)) {
                isexist = true;
                break;
            }
        }
        return isexist;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The back transition is followed by a slide-to-the-right animation.
            onBackPressed();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // The post row dispatches on the intent type; every branch, and an unmatched type, ends in
        // finish, including when a share method only showed a toast.
        if (v.getId() == post_row_rl.getId())
        {
            String Type = getIntent().getStringExtra("Type");
            if("EVENT_SHARE_IN_CHAT".equalsIgnoreCase(Type)){
                shareEventInChat();
            } else if ("SERVICE_SHARE_IN_CHAT".equalsIgnoreCase(Type)){
                shareServiceInChat();
            } else if ("CALL_INVITE_PEOPLE".equalsIgnoreCase(Type)){
                shareGroupInChat();
            } else if ("CALL_INVITE_TO_GROUP".equalsIgnoreCase(Type)){
                shareThisGroupInChat();
            }
            finish();
        } else if(v.getId()==whatsApp_ll.getId()){
            // Each external target passes its label to setOutSideShareResult, which also finishes
            // the activity.
            setOutSideShareResult("WhatsApp");
        } else if(v.getId()==fb_ll.getId()){
            setOutSideShareResult("FaceBook");
        } else if(v.getId()==others_ll.getId()){
            setOutSideShareResult("Others");
        } else if(v.getId()==closeImage.getId()){
            finish();
        } else if(v.getId()==termConditionText.getId()){
            // Opens the terms page on top; this activity stays open underneath.
            Intent termIntent = new Intent(this,WebContentActivity.class);
            termIntent.putExtra("Type","TERM_CONDITIONS");
            startActivity(termIntent);
        }
    }

    /**
     * Needs an EventModel extra and at least one selection; otherwise only a toast is shown. The
     * message carries the event's fields as metadata and the whole Temp list as recipients.
     */
    private void shareEventInChat() {
        EventModel eventModel = (EventModel)getIntent().getSerializableExtra("EventModel");
        if (eventModel != null && Temp.size() > 0){
            Message eventMessage = new Message();
            eventMessage.setType("event");
            eventMessage.setText(pref.getUserName()+" shared an Event");
            Map<String, Object> eventMap = new HashMap<>();
            eventMap.put("event_id",eventModel.getEvent_id());
            eventMap.put("host_id",eventModel.getEvent_host_id());
            eventMap.put("sport_name",eventModel.getEvent_sport_name());
            eventMap.put("event_date",eventModel.getEvent_start());
            eventMap.put("distance",eventModel.getEvent_distance());
            eventMap.put("locality",eventModel.getEvent_locality());
            eventMap.put("skill",eventModel.getEvent_sport_skill());
            eventMap.put("event_max",eventModel.getEvent_max_players());
            eventMap.put("event_min",eventModel.getEvent_min_players());
            // players_going is the length of the players JSON array, sent as text: ["a","b","c"]
            // gives "3". If the value does not parse, the key is left out and the message is still
            // sent.
            try {
                JSONArray array = new JSONArray(eventModel.getEvent_players_going());
                eventMap.put("players_going",String.valueOf(array.length()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            eventMessage.setMetadata(eventMap);
            // The chat activity receives the type tag, the selected rows and the message, and does
            // the sending.
            Intent shareIntent = new Intent(mContext, FireChatSignUpActivity.class);
            shareIntent.putExtra("Type","MESSAGE_EVENT_SHARE");
            shareIntent.putExtra("SELECTED_CHAT_CONTACTS", Temp);
            shareIntent.putExtra("MESSAGE_MODEL", eventMessage);
            mContext.startActivity(shareIntent);
        } else {
            Utilities.showToast(mContext,"Please select at least one chat!");
        }
    }

    /**
     * Same pattern as shareEventInChat for a ProviderModel extra; the message text names the
     * provider subtype.
     */
    private void shareServiceInChat() {
        ProviderModel mProviderModel = (ProviderModel)getIntent().getSerializableExtra("Provider_model");
        if (mProviderModel != null && Temp.size() > 0){
            Message serviceMessage = new Message();
            serviceMessage.setType("service");
            serviceMessage.setText(pref.getUserName()+" suggested a "+mProviderModel.getProvider_subtype());
            Map<String, Object> serviceMap = new HashMap<>();
            serviceMap.put("provider_id",mProviderModel.getProvider_id());
            serviceMap.put("provider_name",mProviderModel.getProvider_name());
            serviceMap.put("service_id",mProviderModel.getProvider_service_id());
            serviceMap.put("service_name",mProviderModel.getProvider_service_name());
            serviceMap.put("locality",mProviderModel.getProvider_locality());
            serviceMap.put("lowest_price",mProviderModel.getProvider_minCost());
            serviceMap.put("subtype",mProviderModel.getProvider_subtype());
            serviceMap.put("book_type",mProviderModel.getProvider_booking_type());
            try {
                // service_image is the first entry of the images JSON array appended to a fixed
                // base address. An empty array or unparsable text throws JSONException, so the key
                // is omitted.
                JSONArray array = new JSONArray(mProviderModel.getProvider_images());
                String url = "http://images.example/"+array.get(0);
                serviceMap.put("service_image",url);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            serviceMessage.setMetadata(serviceMap);
            Intent shareIntent = new Intent(mContext, FireChatSignUpActivity.class);
            shareIntent.putExtra("Type","MESSAGE_SERVICE_SHARE");
            shareIntent.putExtra("SELECTED_CHAT_CONTACTS", Temp);
            shareIntent.putExtra("MESSAGE_MODEL", serviceMessage);
            mContext.startActivity(shareIntent);
        } else {
            Utilities.showToast(mContext,"Please select at least one chat!");
        }
    }

    /**
     * Shares the group passed as BUNDLE_GROUP with every row in Temp; members_count is the size of
     * the group's member list.
     */
    private void shareGroupInChat() {
        ChatGroup mGroup = (ChatGroup) getIntent().getSerializableExtra("BUNDLE_GROUP");
        if (mGroup != null && Temp.size() > 0){
            Message groupMessage = new Message();
            groupMessage.setType("group");
            groupMessage.setText(pref.getUserName()+" suggested a "+mGroup.getGroupSportName()+" Group");
            Map<String, Object> groupMap = new HashMap<>();
            groupMap.put("group_id",mGroup.getGroupId());
            groupMap.put("group_name",mGroup.getName());
            groupMap.put("sportido_group_id",mGroup.getSportIdoGroupId());
            groupMap.put("event_id",mGroup.getGroupEventId());
            groupMap.put("sport_id",mGroup.getGroupSportId());
            groupMap.put("sport_name",mGroup.getGroupSportName());
            groupMap.put("group_image",mGroup.getIconURL());
            groupMap.put("skill",mGroup.getGroupSkill());
            // member holds the sharing user's name, not a list of group members.
            groupMap.put("member",pref.getUserName());
            groupMap.put("members_count",mGroup.getMembersList().size());
            groupMessage.setMetadata(groupMap);
            Intent shareIntent = new Intent(mContext, FireChatSignUpActivity.class);
            shareIntent.putExtra("Type","MESSAGE_GROUP_SHARE");
            shareIntent.putExtra("SELECTED_CHAT_CONTACTS", Temp);
            shareIntent.putExtra("MESSAGE_MODEL", groupMessage);
            mContext.startActivity(shareIntent);
        } else {
            Utilities.showToast(mContext,"Please select at least one contact!");
        }
    }

    /**
     * Reverses the roles used by the other share methods: the group comes from the selected row
     * and the single recipient comes from the BUNDLE_RECIPIENT extra.
     */
    private void shareThisGroupInChat() {

        IChatUser recipient = (IChatUser) getIntent().getSerializableExtra("BUNDLE_RECIPIENT");
        ArrayList<EventChatShareSelectionModel> singleChatList = new ArrayList<>();
        // The recipient is wrapped as a checked row so the chat activity gets the same list type
        // as from the other share paths.
        singleChatList.add(new EventChatShareSelectionModel(recipient, true));
        if (Temp.size() > 0){
            // the selected entry wraps the model that holds the group (see clearObjectList)
            ChatGroup mGroup = (ChatGroup)((EventChatShareSelectionModel)Temp.get(0).getSelectionObject()).getSelectionObject();
            Message groupMessage = new Message();
            groupMessage.setType("group");
            groupMessage.setText(pref.getUserName()+" suggested a "+mGroup.getGroupSportName()+" Group");
            Map<String, Object> groupMap = new HashMap<>();
            groupMap.put("group_id",mGroup.getGroupId());
            groupMap.put("group_name",mGroup.getName());
            groupMap.put("sportido_group_id",mGroup.getSportIdoGroupId());
            groupMap.put("event_id",mGroup.getGroupEventId());
            groupMap.put("sport_id",mGroup.getGroupSportId());
            groupMap.put("sport_name",mGroup.getGroupSportName());
            groupMap.put("group_image",mGroup.getIconURL());
            groupMap.put("skill",mGroup.getGroupSkill());
            groupMap.put("member",pref.getUserName());
            groupMap.put("members_count",mGroup.getMembersList().size());
            groupMessage.setMetadata(groupMap);
            Intent shareIntent = new Intent(mContext, FireChatSignUpActivity.class);
            shareIntent.putExtra("Type","MESSAGE_GROUP_SHARE");
            shareIntent.putExtra("SELECTED_CHAT_CONTACTS", singleChatList);
            shareIntent.putExtra("MESSAGE_MODEL", groupMessage);
            mContext.startActivity(shareIntent);
        } else {
            Utilities.showToast(mContext,"Please select at least one group for share!");
        }
    }

    /**
     * In people-invite mode the group from BUNDLE_GROUP is copied into a GroupModel and shared
     * outside the app through the chosen target; otherwise the target label goes back to the
     * caller as extra "Share" with result code 2. Both paths finish the activity.
     */
    private void setOutSideShareResult(String shareType) {
        if (callType != null && callType.equalsIgnoreCase("CALL_INVITE_PEOPLE")){
            ChatGroup mGroup = (ChatGroup) getIntent().getSerializableExtra("BUNDLE_GROUP");
            GroupModel groupModel = new GroupModel();
            groupModel.setFirebase_group_id(mGroup.getGroupId());
            groupModel.setGroup_id(mGroup.getSportIdoGroupId());
            groupModel.setGroup_name(mGroup.getName());
            groupModel.setSport_name(mGroup.getGroupSportName());
            groupModel.setImage_url(mGroup.getIconURL());
            groupModel.setMembers_count(mGroup.getMembersList().size());
            ShareOutSide shareOutSide = new ShareOutSide(mContext,groupModel,"Group");
            shareOutSide.sharePostOutSide(shareType);
        } else {
            Intent intent = new Intent();
            intent.putExtra("Share", shareType);
            setResult(2, intent);
        }
        finish();
    }

    /**
     * Shows the rows it was built with; a checkbox tap edits those models and Temp, then rebinds
     * every row through notifyDataSetChanged.
     */
    private class PlayerListAdapter extends BaseAdapter {
        private ArrayList<EventChatShareSelectionModel> nameList;
        private LayoutInflater mInflater;
        Context cntxt;
        ShareEventInChatActivity.PlayerListAdapter.ViewHolder holder;
        PlayerListAdapter(Context context, ArrayList<EventChatShareSelectionModel> list) {
            cntxt = context;
            nameList = new ArrayList<>();
            // Rows are copied into a new list, so later clears of searchList or list leave this
            // adapter's rows in place; the models themselves are shared.
            nameList.addAll(list);
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return nameList.size();
        }

        @Override
        public Object getItem(int i) {
            return nameList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // holder is a field, but it is set on each call from the inflated view or from a
            // recycled view's tag.
            holder = null;
            Log.v("ConvertView", String.valueOf(position));
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.event_invite_chat_item_view, null);
                holder = new ShareEventInChatActivity.PlayerListAdapter.ViewHolder();
                holder.chatPersonName = convertView.findViewById(R.id.plrslctnFriendname);
                holder.chk = (CheckBox) convertView.findViewById(R.id.plrSlctnChckboc);
                holder.imageView = convertView.findViewById(R.id.plrSlctnimage);
                holder.chatHeading = convertView.findViewById(R.id.head_text);
                holder.headRl = convertView.findViewById(R.id.head_rl);
                holder.contentRl = convertView.findViewById(R.id.adaptercontainer);
                convertView.setTag(holder);
            } else {
                holder = (ShareEventInChatActivity.PlayerListAdapter.ViewHolder) convertView.getTag();
            }
            EventChatShareSelectionModel model = nameList.get(position);
            Object obj = model.getSelectionObject();
            // String entries are section headers: the header block is shown and the contact block
            // hidden, and the reverse for data rows, because a recycled view may have shown either
            // kind.
            if (obj instanceof String){
                holder.headRl.setVisibility(View.VISIBLE);
                holder.contentRl.setVisibility(View.GONE);
                holder.chatHeading.setText((String)obj);
            } else if (obj instanceof Conversation) {
                holder.headRl.setVisibility(View.GONE);
                holder.contentRl.setVisibility(View.VISIBLE);
                setRecipientPicture(holder.imageView, ((Conversation) obj));
                setRecipientDisplayName(holder.chatPersonName, ((Conversation) obj));
            } else if (obj instanceof IChatUser) {
                holder.headRl.setVisibility(View.GONE);
                holder.contentRl.setVisibility(View.VISIBLE);
                holder.chatPersonName.setText(((IChatUser) obj).getFullName());
                if (((IChatUser) obj).getProfilePictureUrl() != null && !((IChatUser) obj).getProfilePictureUrl().trim().isEmpty()) {
                    Picasso.get()
                            .load(((IChatUser) obj).getProfilePictureUrl())
                            .placeholder(R.drawable.ic_person_avatar)
                            .fit()
                            .into(holder.imageView);
                } else {
                    // Cancelling clears any load still pending for a recycled view, so an earlier
                    // row's picture cannot replace the placeholder.
                    Picasso.get().cancelRequest(holder.imageView);
                    holder.imageView.setImageResource(R.drawable.ic_person_avatar);
                }
            } else if (obj instanceof ChatGroup) {
                holder.headRl.setVisibility(View.GONE);
                holder.contentRl.setVisibility(View.VISIBLE);
                holder.chatPersonName.setText(((ChatGroup) obj).getName());
                if (((ChatGroup) obj).getIconURL() != null && !((ChatGroup) obj).getIconURL().trim().isEmpty()) {
                    Picasso.get()
                            .load(((ChatGroup) obj).getIconURL())
                            .placeholder(R.drawable.ic_group_avatar)
                            .fit()
                            .into(holder.imageView);
                } else {
                    Picasso.get().cancelRequest(holder.imageView);
                    holder.imageView.setImageResource(R.drawable.ic_group_avatar);
                }
            }
            // Both the drawable and the checked state are set from the model on each bind, so a
            // checkbox toggled past the limit is drawn unchecked again after notifyDataSetChanged.
            if (model.isaBooleanChkFriend())
            {
                holder.chk.setButtonDrawable(ContextCompat.getDrawable(cntxt, R.drawable.player_checked));
            } else {
                holder.chk.setButtonDrawable(ContextCompat.getDrawable(cntxt, R.drawable.player_unchecked));
            }
            holder.chk.setChecked(model.isaBooleanChkFriend());
            // The tag ties the checkbox to this row's model for the click handler.
            holder.chk.setTag(model);
            holder.chk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox cb = (CheckBox) v;
                    EventChatShareSelectionModel model1 = (EventChatShareSelectionModel) cb.getTag();
                    // Group-invite mode is single choice: Temp is emptied, the rows are rebuilt
                    // with only the tapped one checked, and the rebuilt row at this position is
                    // stored. That stored row wraps the earlier row model, which is why
                    // shareThisGroupInChat unwraps twice to reach the ChatGroup.
                    if (callType != null && callType.equalsIgnoreCase("CALL_INVITE_TO_GROUP")){
                        Temp.clear();
                        model1.setaBooleanChkFriend(cb.isChecked());
                        clearObjectList(model1);
                        Temp.add(nameList.get(position));
                    } else {
                        if(cb.isChecked()){
                            // Multi-select allows five rows: with four chosen the fifth is added,
                            // and with five a toast is shown while the model stays unchecked.
                            if (Temp.size() < 5){
                                model1.setaBooleanChkFriend(cb.isChecked());
                                Temp.add(nameList.get(position));
                            } else {
                                Utilities.showToast(mContext,"You can only share with up to 5 chats.");
                            }
                        }else{
                            model1.setaBooleanChkFriend(cb.isChecked());
                            // The row is found in Temp by an equal selection object, so a row
                            // rebuilt by a search still removes the matching entry.
                            Temp.remove(getIndexToRemove(nameList.get(position)));
                        }
                    }
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }

        /**
         * Rebuilds nameList so that every entry is a new model wrapping the original row model, and only
         * entries whose selection object equals the tapped one are checked.
         */
        private void clearObjectList(EventChatShareSelectionModel model1) {
            ArrayList<EventChatShareSelectionModel> ss = new ArrayList<>();
            for (int i = 0; i< nameList.size(); i++) {
                EventChatShareSelectionModel row = nameList.get(i);
                // A row already wrapped by an earlier rebuild is unwrapped first, so the nesting
                // never goes deeper than one level.
                if (row.getSelectionObject() instanceof EventChatShareSelectionModel) {
                    row = (EventChatShareSelectionModel) row.getSelectionObject();
                }
                // The match uses the current entry's own selection object, not the unwrapped row.
                if (model1.getSelectionObject().equals(nameList.get(i).getSelectionObject())) {
                    ss.add(new EventChatShareSelectionModel(row, true));
                } else {
                    ss.add(new EventChatShareSelectionModel(row, false));
                }
            }
            // nameList now holds new models, so checkbox tags still point to the old models until
            // the rows are rebound.
            nameList = new ArrayList<>(ss);
        }

        /**
         * Caches each row's views so recycled rows skip the findViewById lookups.
         */
        private class ViewHolder {
            RoundImage imageView;
            TextView chatPersonName,chatHeading;
            CheckBox chk;
            RelativeLayout headRl,contentRl;
        }

        /**
         * Returns the position in Temp of the first entry whose selection object is equal, or -1
         * when none matches.
         */
        private int getIndexToRemove(EventChatShareSelectionModel model) {
            for (int j = 0 ; j< Temp.size();j++){
                if (model.getSelectionObject().equals(Temp.get(j).getSelectionObject())){
                    return j;
                }
            }
            return  -1;
        }
        /**
         * Loads the picture of the conversation: the contact's profile picture for a direct
         * channel, the group icon for a group channel.
         * @param imageView
         * @param channel
         */
        private void setRecipientPicture(RoundImage imageView, Conversation channel) {
            // Resets the view first, so a recycled row shows the placeholder for this channel's
            // kind before any load.
            Picasso.get().cancelRequest(imageView);
            imageView.setImageResource(channel.isGroupChannel() ? R.drawable.ic_group_avatar : R.drawable.ic_person_avatar);
            if (channel.isDirectChannel()) {
                // try to get the user recipient from the ChatManager contacts synchronizer
                IChatUser recipientContact = ChatManager.getInstance().getContactsSynchronizer().findById(channel.getConvers_with());
                if (recipientContact != null) {
                    String convIdPictureURL = recipientContact.getProfilePictureUrl();
                    if (convIdPictureURL!=null && !convIdPictureURL.isEmpty()) {
                        Picasso.get().load(convIdPictureURL).placeholder(R.drawable.ic_person_avatar).into(imageView);
                    }
                }
            } else if (channel.isGroupChannel()) {
                // Group icons come from the synced group with the conversation id; the empty
                // default keeps the placeholder when that group is absent.
                ChatGroup chatGroup = ChatManager.getInstance().getGroupsSyncronizer().getById(channel.getConversationId());
                String convIdPictureURL = "";
                if (chatGroup != null) {
                    convIdPictureURL = chatGroup.getIconURL();
                }
                if (convIdPictureURL!=null && !convIdPictureURL.isEmpty()) {
                    Picasso.get().load(convIdPictureURL).placeholder(R.drawable.ic_group_avatar).into(imageView);
                }
            }
        }


        /**
         * Sets the display name of the conversation. Uses the conversation's full name if valid;
         * otherwise the recipient id for a direct channel, or the synced group's name for a group channel.
         * @param ChatName
         * @param channel
         */
        private void setRecipientDisplayName(TextView ChatName, Conversation channel) {
            String fullName = channel.getConvers_with_fullname();
            String name = fullName;
            if (!StringUtils.isValid(name)) {
                // A direct channel without a valid full name shows the recipient id instead.
                name = channel.getConvers_with();
            }
            if (channel.isGroupChannel()) {
                // For groups, a valid conversation full name wins; otherwise the name of the
                // synced group is used, if the group is present.
                ChatGroup chatGroup = ChatManager.getInstance().getGroupsSyncronizer().getById(channel.getConversationId());
                name = !StringUtils.isValid(fullName) && chatGroup != null ? chatGroup.getName() : name;
            }
            ChatName.setText(name);
        }
    }

    private String getSearchText() {
        // Returns the search field text as typed, untrimmed.
        return search_et.getText().toString();
    }

    /**
     * Dismisses the dialog only while it is showing and the activity is not finishing; any
     * exception during the dismiss is printed and ignored.
     */
    private void CloseProgressBar(){

        try {
            if((!isFinishing() &&   progress != null && progress.isShowing()))
            {
                progress.dismiss();
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

    }
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        // Enter runs the search at once with no minimum length, so even one character filters.
        // Returning false lets the field handle the key as usual.
        if (v.getId() == search_et.getId() && keyCode== KeyEvent.KEYCODE_ENTER){
            ArrayList<Object> searchResultList = getPlayerSearchResult(getSearchText());
            getAllParticipants(searchResultList);
        }
        return false;
    }

    /**
     * Fills the list with a "Recent Chats" header and all conversations, then a "Players" header
     * and the contacts that have no direct conversation yet. That header is added whenever
     * contacts exist, even if every contact is then skipped as a duplicate.
     */
    private void getChatContact() {
        if (ChatManager.getInstance() != null){
            List<Conversation> conversationList = ChatManager.getInstance().getConversationsHandler().getConversations();
            if (conversationList.size() > 0){
                availabelObjectList.add("Recent Chats");
                availabelObjectList.addAll(conversationList);
            }
            CopyOnWriteArrayList<IChatUser> chatGroups = ChatManager.getInstance().getContactsSynchronizer().getContacts();
            if (chatGroups.size() > 0){
                availabelObjectList.add("Players");
            }
            for (IChatUser iChatUser : chatGroups) {
                // Each contact is checked against everything added so far, which includes the
                // conversations above.
                if (!isContactExist(iChatUser)){
                    availabelObjectList.add(iChatUser);
                }
            }
        }
    }
    /**
     * Adds the contact list alone, under a "Players" header; nothing is added when there are no
     * contacts.
     */
    private void getMyContactList() {
        if (ChatManager.getInstance() != null){
            CopyOnWriteArrayList<IChatUser> chatGroups = ChatManager.getInstance().getContactsSynchronizer().getContacts();
            if (chatGroups.size() > 0){
                availabelObjectList.add("Players");
                availabelObjectList.addAll(chatGroups);
            }
        }
    }
    /**
     * Adds the synced chat groups under a "Groups" header; this is the source for group-invite
     * mode.
     */
    private void getMyGroupList() {
        if (ChatManager.getInstance() != null){
            List<ChatGroup> chatGroups = ChatManager.getInstance().getGroupsSyncronizer().getChatGroups();
            if (chatGroups.size() > 0){
                availabelObjectList.add("Groups");
                availabelObjectList.addAll(chatGroups);
            }
        }
    }

    /**
     * True when a direct conversation's id equals the user's id, ignoring case; group
     * conversations and headers are skipped.
     */
    private boolean isContactExist(IChatUser iChatUser) {

        for (Object object : availabelObjectList) {
            if (object instanceof Conversation) {
                if (((Conversation) object).getChannelType().equalsIgnoreCase("direct")) {
                    if (((Conversation) object).getConversationId().equalsIgnoreCase(iChatUser.getId())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
