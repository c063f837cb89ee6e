/*
 * Runs one chat screen from two realtime database listeners: a child listener under the signed-in
 * user's copy of this conversation feeds a time-ordered message list, and, for groups, a value
 * listener keeps the group's details and title current. onCreate validates the intent, builds the
 * list and starts both listeners, and onDestroy removes them. While resumed, the conversation is
 * marked open and read in the conversations handler.
 */
package org.ixnoto.android.ui.messages.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import org.ixnoto.android.R;
import org.ixnoto.android.core.ChatManager;
import org.ixnoto.android.core.Sharable;
import org.ixnoto.android.core.chat_groups.models.ChatGroup;
import org.ixnoto.android.core.messages.models.Message;
import org.ixnoto.android.core.messages.models.MessageBroadcast;
import org.ixnoto.android.core.users.models.IChatUser;
import org.ixnoto.android.ui.ChatUI;
import org.ixnoto.android.ui.messages.adapters.MessageListAdapter;
import org.ixnoto.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The messages exchanged with one user ("direct") or inside one group ("group"), with a box to
 * send new ones. BUNDLE_RECIPIENT holds the user, or for a group an IChatUser whose id is the
 * group id. The menu leads to the app's screens (plan a game, find a venue, invites, group info)
 * through FireChatToSportidoActivity, which is looked up by name.
 */
public class MessageListActivity extends AppCompatActivity {

    private static final String TAG = MessageListActivity.class.getName();

    /**
     * Intent keys callers use to start this screen; BUNDLE_SPORT_NAME carries a MessageBroadcast,
     * not a string.
     */
    public static final String BUNDLE_RECIPIENT = "BUNDLE_RECIPIENT";
    public static final String BUNDLE_CHANNEL_TYPE = "BUNDLE_CHANNEL_TYPE";
    public static final String BUNDLE_SPORT_NAME = "BUNDLE_SPORT_NAME";

    private static final String APP_BRIDGE = "com.ss.sportido.firebasechat.FireChatToSportidoActivity";
    /**
     * Loaded with Class.forName rather than named on an intent, unlike the bridge.
     */
    private static final String APP_GROUP_LANDING = "com.ss.sportido.activity.chatGroups.GroupLanding";

    /**
     * Ids run from Menu.FIRST to Menu.FIRST + 5; direct chats show four of these items and groups
     * show five.
     */
    private static final int MENU_PLAN_GAME = Menu.FIRST;
    private static final int MENU_FIND_VENUE = Menu.FIRST + 1;
    private static final int MENU_BOOK_FACILITY = Menu.FIRST + 2;
    private static final int MENU_INVITE_TO_GROUP = Menu.FIRST + 3;
    private static final int MENU_INVITE_PEOPLE = Menu.FIRST + 4;
    private static final int MENU_GROUP_INFO = Menu.FIRST + 5;

    private IChatUser recipient;
    private String channelType;
    /**
     * Null until the group node's first value arrives, and always null for direct chats; code
     * reading it falls back to the recipient.
     */
    private ChatGroup chatGroup;

    /**
     * Shared with the adapter, which sees each insertion after notifyDataSetChanged; kept in
     * ascending timestamp order.
     */
    private final List<Message> messages = new ArrayList<>();
    private MessageListAdapter adapter;
    private RecyclerView recyclerView;
    private EditText messageInput;

    /**
     * Node and listener are kept so onDestroy can detach exactly what was attached; they stay null
     * when onCreate finishes early.
     */
    private DatabaseReference messagesNode;
    private ChildEventListener messagesListener;
    private DatabaseReference groupNode;
    private ValueEventListener groupListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);

        recipient = (IChatUser) getIntent().getSerializableExtra(BUNDLE_RECIPIENT);
        // The chat must be started (a signed-in chat user) and a recipient given.
        if (ChatManager.getInstance() == null || recipient == null) {
            finish();
            return;
        }
        // A missing channel type means a direct chat.
        channelType = getIntent().getStringExtra(BUNDLE_CHANNEL_TYPE);
        if (channelType == null) {
            channelType = Message.DIRECT_CHANNEL_TYPE;
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // A sport name from a broadcast wins over the going count; with neither, no subtitle
            // is set.
            MessageBroadcast broadcast = (MessageBroadcast) getIntent().getSerializableExtra(BUNDLE_SPORT_NAME);
            if (broadcast != null) {
                actionBar.setSubtitle(broadcast.getSportName());
            } else if (recipient.getGoingData() != null) {
                // Formats filledSpots with %s, so a value of 3 reads "3 Going".
                actionBar.setSubtitle(String.format("%s Going", recipient.getGoingData().filledSpots));
            }
        }
        // Before group data loads, this uses the recipient's name, or its id when the name is not
        // valid.
        updateTitle();

        recyclerView = findViewById(R.id.messages_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacking from the end anchors the list to its bottom, where the newest messages sit.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MessageListAdapter(messages, ChatManager.getInstance().getLoggedUser().getId(),
                ChatUI.getInstance().getOnMessageClickListener());
        recyclerView.setAdapter(adapter);

        messageInput = findViewById(R.id.message_input);
        findViewById(R.id.button_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });

        // Listeners start only after the adapter and views exist, since their callbacks use them.
        listenToMessages();
        if (isGroup()) {
            listenToGroup();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Opened again for another chat (e.g. from a notification): show that one instead.
        setIntent(intent);
        recreate();
    }

    private boolean isGroup() {
        return Message.GROUP_CHANNEL_TYPE.equals(channelType);
    }

    private String getRecipientName() {
        // A loaded group name wins; otherwise, for both kinds of chat, the recipient's full name
        // is used.
        if (chatGroup != null && StringUtils.isValid(chatGroup.getName())) {
            return chatGroup.getName();
        }
        return recipient.getFullName();
    }

    private void updateTitle() {
        String name = getRecipientName();
        setTitle(StringUtils.isValid(name) ? name : recipient.getId());
    }

    private void listenToMessages() {
        String loggedUserId = ChatManager.getInstance().getLoggedUser().getId();
        // Path users/<signed-in id>/messages/<recipient id>, one child per message; for groups the
        // recipient id is the group id.
        messagesNode = ChatManager.getAppReference().child("users/" + loggedUserId + "/messages/" + recipient.getId());
        messagesListener = new ChildEventListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String previousChildName) {
                // Children that are not maps cannot become messages and are skipped.
                if (!(dataSnapshot.getValue() instanceof Map)) {
                    return;
                }
                Message message = Message.fromMap(dataSnapshot.getKey(), (Map<String, Object>) dataSnapshot.getValue());
                // oldest first
                int index = messages.size();
                // Walks back past later messages to keep ascending order. With timestamps [10, 30]
                // and a new 20, index goes from 2 to 1 and the list becomes [10, 20, 30]; an equal
                // timestamp lands after the existing one.
                while (index > 0 && timestampOf(messages.get(index - 1)) > timestampOf(message)) {
                    index--;
                }
                messages.add(index, message);
                // Whole-list refresh, then a scroll to the last item, so the latest message shows
                // even if the new one landed earlier.
                adapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(messages.size() - 1);
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String previousChildName) {
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String previousChildName) {
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.w(TAG, "messages: " + databaseError.getMessage());
            }
        };
        messagesNode.addChildEventListener(messagesListener);
    }

    private static long timestampOf(Message message) {
        // A message without a timestamp sorts as time 0, ahead of every message with a positive
        // timestamp.
        return message.getTimestamp() != null ? message.getTimestamp() : 0L;
    }

    /**
     * Follows the group node for its name and details.
     */
    private void listenToGroup() {
        // Only the group's own node is read here; its key is the recipient id.
        groupNode = ChatManager.getAppReference().child("groups/" + recipient.getId());
        groupListener = new ValueEventListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A missing or non-map group leaves any earlier chatGroup and title in place.
                if (dataSnapshot.getValue() instanceof Map) {
                    chatGroup = ChatGroup.fromMap(recipient.getId(), (Map<String, Object>) dataSnapshot.getValue());
                    updateTitle();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.w(TAG, "group: " + databaseError.getMessage());
            }
        };
        groupNode.addValueEventListener(groupListener);
    }

    private void sendMessage() {
        // Trimming makes whitespace-only input count as empty, and the sent text loses leading and
        // trailing spaces.
        String text = messageInput.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        // Sends with this chat's channel type and the current recipient name, which for a loaded
        // group is the group name.
        ChatManager.getInstance().sendTextMessage(recipient.getId(), getRecipientName(), text, channelType, null, null);
        // The box clears right after the hand-off, without waiting for any result.
        messageInput.setText("");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ChatManager.getInstance() != null && recipient != null) {
            // Marks this conversation as the open one and as read; onPause clears the open mark,
            // so it holds only while the screen is in front.
            ChatManager.getInstance().getConversationsHandler().setCurrentOpenConversationId(recipient.getId());
            ChatManager.getInstance().getConversationsHandler().setConversationRead(recipient.getId());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (ChatManager.getInstance() != null) {
            ChatManager.getInstance().getConversationsHandler().setCurrentOpenConversationId(null);
        }
    }

    @Override
    protected void onDestroy() {
        // The listeners are null when onCreate finished early, and the group one also for direct
        // chats, so each is removed only if attached.
        if (messagesListener != null) {
            messagesNode.removeEventListener(messagesListener);
        }
        if (groupListener != null) {
            groupNode.removeEventListener(groupListener);
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_PLAN_GAME, Menu.NONE, "Plan a game");
        menu.add(Menu.NONE, MENU_FIND_VENUE, Menu.NONE, "Find a venue");
        menu.add(Menu.NONE, MENU_BOOK_FACILITY, Menu.NONE, "Book a facility");
        // Groups get member and info items; a direct chat instead gets an item to invite the user
        // to a group.
        if (isGroup()) {
            menu.add(Menu.NONE, MENU_INVITE_PEOPLE, Menu.NONE, "Invite people");
            menu.add(Menu.NONE, MENU_GROUP_INFO, Menu.NONE, "Group info");
        } else {
            menu.add(Menu.NONE, MENU_INVITE_TO_GROUP, Menu.NONE, "Invite to a group");
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The action bar's up arrow behaves like back.
            onBackPressed();
        } else if (id == MENU_PLAN_GAME) {
            Intent intent = bridgeIntent("CALL_PLAN_GAME");
            // The target is wrapped in Sharable under OBJECT_CHAT_WITH, the same key the venue
            // item uses.
            intent.putExtra("OBJECT_CHAT_WITH", new Sharable(getChatTarget()));
            startActivity(intent);
        } else if (id == MENU_FIND_VENUE) {
            Intent intent = bridgeIntent("CALL_FIND_VENUE");
            intent.putExtra("BUNDLE_RECIPIENT", getRecipientName());
            // The subtype is null until group data has loaded, and always null for direct chats.
            intent.putExtra("GROUP_SUBTYPE", chatGroup != null ? chatGroup.getGroupSubtype() : null);
            intent.putExtra("OBJECT_CHAT_WITH", new Sharable(getChatTarget()));
            startActivity(intent);
        } else if (id == MENU_BOOK_FACILITY) {
            startActivity(bridgeIntent("CALL_BOOK_FACILITY"));
        } else if (id == MENU_INVITE_TO_GROUP) {
            Intent intent = bridgeIntent("CALL_INVITE_TO_GROUP");
            // For direct chats the recipient user itself is passed, not a Sharable.
            intent.putExtra("BUNDLE_RECIPIENT", recipient);
            startActivity(intent);
        } else if (id == MENU_INVITE_PEOPLE) {
            Intent intent = bridgeIntent("CALL_INVITE_PEOPLE");
            // Only shown for groups, so getChatTarget yields a ChatGroup here, either loaded or
            // built from the recipient.
            intent.putExtra("BUNDLE_GROUP", getChatTarget());
            startActivity(intent);
        } else if (id == MENU_GROUP_INFO) {
            openGroupInfo();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * What the app's screens share back into this chat: the group, or the user.
     */
    private java.io.Serializable getChatTarget() {
        if (!isGroup()) {
            return recipient;
        }
        if (chatGroup != null) {
            return chatGroup;
        }
        // Before group data arrives, a group is assembled from the recipient's id, name and app
        // group id so callers still get one.
        ChatGroup group = new ChatGroup();
        group.setGroupId(recipient.getId());
        group.setName(recipient.getFullName());
        group.setSportIdoGroupId(recipient.getSportidoGroupId());
        return group;
    }

    /**
     * A group made for a game opens the game; a group known to the app opens its landing; a group
     * the app doesn't know yet opens the details form that registers it.
     */
    private void openGroupInfo() {
        // The cast holds because this is reached only from the group-info item, which is added
        // only for groups.
        ChatGroup group = (ChatGroup) getChatTarget();
        // Prefers the group's own app group id, then the recipient's.
        String sportidoGroupId = StringUtils.isValid(group.getSportIdoGroupId())
                ? group.getSportIdoGroupId() : recipient.getSportidoGroupId();
        // An event id takes priority over any app group id.
        if (StringUtils.isValid(group.getGroupEventId())) {
            Intent intent = bridgeIntent("CALL_EVENT_LANDING_FROM_GROUP");
            intent.putExtra("GROUP_EVENT_ID", group.getGroupEventId());
            startActivity(intent);
        } else if (StringUtils.isValid(sportidoGroupId)) {
            // When chatGroup has loaded, this writes into that same object, so the chosen id stays
            // on it for later calls.
            group.setSportIdoGroupId(sportidoGroupId);
            try {
                Intent intent = new Intent(this, Class.forName(APP_GROUP_LANDING));
                intent.putExtra("Type", "GROUP_LANDING_FROM_GROUP");
                intent.putExtra("BUNDLE_GROUP", group);
                startActivity(intent);
            } catch (ClassNotFoundException e) {
                // A missing landing class only logs; nothing opens.
                Log.e(TAG, e.toString());
            }
        } else {
            Intent intent = bridgeIntent("EDIT_GROUP_DETAILS");
            intent.putExtra("BUNDLE_CHAT_GROUP", group);
            startActivity(intent);
        }
    }

    /**
     * Every bridge call shares this shape: the bridge activity, addressed by class name in this
     * app's package, plus a Type naming the action.
     */
    private Intent bridgeIntent(String type) {
        Intent intent = new Intent();
        intent.setClassName(this, APP_BRIDGE);
        intent.putExtra("Type", type);
        return intent;
    }
}
