/*
 * Lists the signed-in user's conversations and redraws them whenever the conversations handler
 * reports a change or the screen resumes. The activity registers itself as a listener in onCreate
 * and removes itself in onDestroy, so updates arrive only while it exists. Its menu starts a new
 * chat or group, with app-supplied listeners taking over where set, and sends invite and game
 * requests to an app activity named by class.
 */
package org.ixnoto.android.ui.conversations.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.adapters.WidgetRecentChatAdapter;

import org.ixnoto.android.R;
import org.ixnoto.android.core.ChatManager;
import org.ixnoto.android.core.conversations.listeners.ConversationsListener;
import org.ixnoto.android.core.conversations.models.Conversation;
import org.ixnoto.android.ui.ChatUI;
import org.ixnoto.android.ui.chat_groups.activities.AddMemberToChatGroupActivity;
import org.ixnoto.android.ui.contacts.activites.ContactListActivity;

import java.util.ArrayList;

/**
 * The logged user's conversations, newest first, kept current while on screen. Rows are drawn by
 * the app's recent-chat adapter, which opens the conversation and marks it read.
 */
public class ConversationListActivity extends AppCompatActivity implements ConversationsListener {

    /**
     * Activity reached by class name inside this app's own package; its "Type" extra tells it what
     * to open.
     */
    private static final String APP_BRIDGE = "com.ss.sportido.firebasechat.FireChatToSportidoActivity";

    /**
     * Menu ids start at Menu.FIRST and differ by one, so each maps to a single branch in
     * onOptionsItemSelected.
     */
    private static final int MENU_NEW_CONVERSATION = Menu.FIRST;
    private static final int MENU_NEW_GROUP = Menu.FIRST + 1;
    private static final int MENU_INVITE_FRIEND = Menu.FIRST + 2;
    private static final int MENU_CREATE_GAME = Menu.FIRST + 3;

    private RecyclerView conversationsList;
    private TextView noConversations;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation_list);
        // Every later step reads the chat manager, so without one the screen closes before any
        // view or listener is set up.
        if (ChatManager.getInstance() == null) {
            finish();
            return;
        }
        setTitle("Chats");
        conversationsList = findViewById(R.id.conversations_list);
        conversationsList.setLayoutManager(new LinearLayoutManager(this));
        noConversations = findViewById(R.id.no_conversations);
        ChatManager.getInstance().getConversationsHandler().addConversationsListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ChatManager.getInstance() != null) {
            // Draws the list on every return to the screen, including the first one after
            // onCreate.
            onConversationsChanged();
        }
    }

    @Override
    protected void onDestroy() {
        if (ChatManager.getInstance() != null) {
            // Unregistering here pairs with onCreate's registration, so the handler no longer
            // calls into a destroyed activity.
            ChatManager.getInstance().getConversationsHandler().removeConversationsListener(this);
        }
        super.onDestroy();
    }

    @Override
    public void onConversationsChanged() {
        // Each change copies the handler's list and builds a new adapter rather than updating the
        // old one in place.
        ArrayList<Conversation> conversations = new ArrayList<>(ChatManager.getInstance().getConversationsHandler().getConversations());
        conversationsList.setAdapter(new WidgetRecentChatAdapter(this, conversations));
        noConversations.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_NEW_CONVERSATION, Menu.NONE, "New message");
        // The group item only appears when groups are enabled in the chat UI settings.
        if (ChatUI.getInstance().areGroupsEnabled()) {
            menu.add(Menu.NONE, MENU_NEW_GROUP, Menu.NONE, "New group");
        }
        menu.add(Menu.NONE, MENU_INVITE_FRIEND, Menu.NONE, "Invite friends");
        menu.add(Menu.NONE, MENU_CREATE_GAME, Menu.NONE, "Create a game");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == MENU_NEW_CONVERSATION) {
            // The app may replace the contact picker with its own listener.
            if (ChatUI.getInstance().getOnNewConversationClickListener() != null) {
                ChatUI.getInstance().getOnNewConversationClickListener().onNewConversationClicked();
            } else {
                startActivity(new Intent(this, ContactListActivity.class));
            }
        } else if (id == MENU_NEW_GROUP) {
            // An app listener, when set, is notified, and the member picker opens in either case.
            if (ChatUI.getInstance().getOnCreateGroupClickListener() != null) {
                ChatUI.getInstance().getOnCreateGroupClickListener().onCreateGroupClicked();
            }
            startActivity(new Intent(this, AddMemberToChatGroupActivity.class));
        } else if (id == MENU_INVITE_FRIEND || id == MENU_CREATE_GAME) {
            Intent intent = new Intent();
            intent.setClassName(this, APP_BRIDGE);
            // One bridge entry serves both items; only the Type value differs.
            intent.putExtra("Type", id == MENU_INVITE_FRIEND ? "INVITE_FRIEND" : "CALL_CREATE_EVENT");
            startActivity(intent);
        } else {
            // Ids not added above go to the default handling, and its result is returned.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
