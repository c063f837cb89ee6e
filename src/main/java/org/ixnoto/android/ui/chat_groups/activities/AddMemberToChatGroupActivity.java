/*
 * Lets the user name a new chat group, pick its members from the synced contacts and store the
 * group through ChatManager. After the write succeeds, the group goes to another activity started
 * by class name, and when that activity returns with any result the group's chat opens and this
 * screen closes. chatGroup is kept in the saved state between those steps, because
 * onActivityResult needs it even if this activity was recreated meanwhile.
 */
package org.ixnoto.android.ui.chat_groups.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;

import org.ixnoto.android.R;
import org.ixnoto.android.core.ChatManager;
import org.ixnoto.android.core.chat_groups.models.ChatGroup;
import org.ixnoto.android.core.messages.models.Message;
import org.ixnoto.android.core.users.models.ChatUser;
import org.ixnoto.android.core.users.models.IChatUser;
import org.ixnoto.android.ui.contacts.adapters.ContactListAdapter;
import org.ixnoto.android.ui.messages.activities.MessageListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates a chat group: a name and the contacts to add. Once the group is stored, the app's
 * group details form (sport, type, restrictions) registers it with the app, and then the new
 * group's chat opens.
 */
public class AddMemberToChatGroupActivity extends AppCompatActivity {

    /**
     * Started by class name, so this screen needs no compile-time reference to that activity.
     */
    private static final String APP_BRIDGE = "com.ss.sportido.firebasechat.FireChatToSportidoActivity";
    /**
     * Request code matched in onActivityResult; it only has to agree on both sides.
     */
    private static final int REQUEST_GROUP_DETAILS = 938;
    private static final String STATE_CHAT_GROUP = "STATE_CHAT_GROUP";

    private EditText groupName;
    private ContactListAdapter adapter;
    private ChatGroup chatGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before the ChatManager check, so a recreated screen still knows the group that
        // is waiting for the details result.
        if (savedInstanceState != null) {
            chatGroup = (ChatGroup) savedInstanceState.getSerializable(STATE_CHAT_GROUP);
        }
        setContentView(R.layout.activity_contact_list);
        // Without a ChatManager there are no contacts and nowhere to write, so the screen closes
        // at once.
        if (ChatManager.getInstance() == null) {
            finish();
            return;
        }
        setTitle("New group");
        groupName = findViewById(R.id.group_name);

        // Copies the contact list, so sync events arriving later do not change the adapter's data
        // underneath it.
        List<IChatUser> contacts = new ArrayList<>(ChatManager.getInstance().getContactsSynchronizer().getContacts());
        // The empty-state view shows only when there are no contacts.
        findViewById(R.id.no_contacts).setVisibility(contacts.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView contactsList = findViewById(R.id.contacts_list);
        contactsList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ContactListAdapter(contacts, true, null);
        contactsList.setAdapter(adapter);

        findViewById(R.id.create_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createGroup();
            }
        });
    }

    private void createGroup() {
        // Trimmed, so a name made only of spaces is rejected as empty.
        String name = groupName.getText().toString().trim();
        if (name.isEmpty()) {
            Toast.makeText(this, "Please enter a group name", Toast.LENGTH_SHORT).show();
            return;
        }
        if (adapter.getSelectedContacts().isEmpty()) {
            Toast.makeText(this, "Please select at least one member", Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabled while the write runs, so a second tap cannot start a second group; it is
        // enabled again only on failure.
        findViewById(R.id.create_group).setEnabled(false);
        chatGroup = new ChatGroup();
        chatGroup.setName(name);
        // A copy of the selection, so later taps in the list do not change the members being
        // written.
        chatGroup.setMembersList(new ArrayList<>(adapter.getSelectedContacts()));
        ChatManager.getInstance().createGroup(chatGroup, new DatabaseReference.CompletionListener() {
            @Override
            public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                if (databaseError != null) {
                    findViewById(R.id.create_group).setEnabled(true);
                    Toast.makeText(AddMemberToChatGroupActivity.this, "Group creation failed", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent();
                intent.setClassName(AddMemberToChatGroupActivity.this, APP_BRIDGE);
                intent.putExtra("Type", "EDIT_GROUP_DETAILS");
                // ChatGroup is Serializable, as onSaveInstanceState also relies on, so the whole
                // group travels as an extra.
                intent.putExtra("BUNDLE_CHAT_GROUP", chatGroup);
                startActivityForResult(intent, REQUEST_GROUP_DETAILS);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving chatGroup lets onActivityResult build the recipient even if this screen was
        // recreated while the details form was open.
        outState.putSerializable(STATE_CHAT_GROUP, chatGroup);
    }

    /**
     * The chat group exists whether or not the details were completed, so its chat opens either
     * way.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_GROUP_DETAILS) {
            Intent intent = new Intent(this, MessageListActivity.class);
            // The group is wrapped as a ChatUser whose id is the group id and whose name is the
            // group name, the recipient form the message screen takes.
            intent.putExtra(MessageListActivity.BUNDLE_RECIPIENT, new ChatUser(chatGroup.getGroupId(), chatGroup.getName()));
            intent.putExtra(MessageListActivity.BUNDLE_CHANNEL_TYPE, Message.GROUP_CHANNEL_TYPE);
            startActivity(intent);
            // finish removes this screen, so going back from the chat does not return to the
            // creation form.
            finish();
        }
    }
}
