/*
 * Shows the signed-in user's contacts as a plain tap-to-pick list and, on a tap, opens a direct
 * chat with that contact and closes itself.
 */
package org.ixnoto.android.ui.contacts.activites;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.ixnoto.android.R;
import org.ixnoto.android.core.ChatManager;
import org.ixnoto.android.core.messages.models.Message;
import org.ixnoto.android.core.users.models.IChatUser;
import org.ixnoto.android.ui.contacts.adapters.ContactListAdapter;
import org.ixnoto.android.ui.messages.activities.MessageListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a chat contact to start a direct conversation with.
 */
public class ContactListActivity extends AppCompatActivity implements ContactListAdapter.OnContactClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_list);
        // Every later step reads the chat manager, so without one the screen closes before any
        // view or list is set up.
        if (ChatManager.getInstance() == null) {
            finish();
            return;
        }
        setTitle("New message");
        // Hides the group-name field and create button, which a one-contact pick does not use.
        findViewById(R.id.group_name).setVisibility(View.GONE);
        findViewById(R.id.create_group).setVisibility(View.GONE);

        // Copies the synchronizer's contacts so the adapter keeps its own list; an empty copy
        // shows the no-contacts text instead.
        List<IChatUser> contacts = new ArrayList<>(ChatManager.getInstance().getContactsSynchronizer().getContacts());
        findViewById(R.id.no_contacts).setVisibility(contacts.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView contactsList = findViewById(R.id.contacts_list);
        contactsList.setLayoutManager(new LinearLayoutManager(this));
        // Passing false turns selection off, so each tap reaches onContactClicked below.
        contactsList.setAdapter(new ContactListAdapter(contacts, false, this));
    }

    @Override
    public void onContactClicked(IChatUser contact) {
        Intent intent = new Intent(this, MessageListActivity.class);
        intent.putExtra(MessageListActivity.BUNDLE_RECIPIENT, contact);
        intent.putExtra(MessageListActivity.BUNDLE_CHANNEL_TYPE, Message.DIRECT_CHANNEL_TYPE);
        startActivity(intent);
        // Finishing removes the picker from the back stack, so leaving the chat returns to the
        // screen before it.
        finish();
    }
}
