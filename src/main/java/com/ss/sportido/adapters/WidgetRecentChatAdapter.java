/*
 * Binds a list of chat Conversation objects into rows of a RecyclerView: each row gets a picture,
 * a display name, a sender label for group chats, the last message, a timestamp and a click
 * action. Pictures come from ChatManager's synchronized contacts or groups. When a direct-chat
 * contact isn't synced yet, it is read once from the Firebase contacts node and then handed to
 * ChatManager. The row view is tagged with the conversation's partner id before any async read
 * starts, so a late reply can tell whether the row still shows that conversation. New (unread)
 * conversations are drawn in bold and show an unread dot.
 */
package com.ss.sportido.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.ss.sportido.R;
import com.ss.sportido.adapters.ViewHolders.RecentChatItemViewHolder;

import java.util.ArrayList;
import java.util.Map;

import org.ixnoto.android.core.ChatManager;
import org.ixnoto.android.core.chat_groups.models.ChatGroup;
import org.ixnoto.android.core.conversations.models.Conversation;
import org.ixnoto.android.core.exception.ChatFieldNotFoundException;
import org.ixnoto.android.core.users.models.ChatUser;
import org.ixnoto.android.core.users.models.IChatUser;
import org.ixnoto.android.ui.messages.activities.MessageListActivity;
import org.ixnoto.android.utils.StringUtils;
import org.ixnoto.android.utils.TimeUtils;
import org.ixnoto.android.utils.image.CropCircleTransformation;

public class WidgetRecentChatAdapter extends RecyclerView.Adapter<RecentChatItemViewHolder> {

    private static final String TAG = "WidgetRecentChatAdapter";
    /**
     * Backing list owned by the caller; entries may be null and are then skipped when binding.
     */
    private ArrayList<Conversation> serviceList;
    /**
     * Context used to start the message screen; row views use their own context for everything
     * else.
     */
    private Context mContext;

    public WidgetRecentChatAdapter(Context context, ArrayList<Conversation> serviceList) {
        this.serviceList = serviceList;
        this.mContext = context;
    }

    /**
     * Inflate row view for the recent chat list
     *
     * @param viewGroup
     * @param viewType
     * @return recent chat viewholder
     */

    @NonNull
    @Override
    public RecentChatItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext()); //view group represents recycler view
        View view = layoutInflater.inflate(R.layout.widget_recent_chat_list_view, viewGroup, false); //inflate layout
        RecentChatItemViewHolder recentChatItemViewHolder = new RecentChatItemViewHolder(view);
        return recentChatItemViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecentChatItemViewHolder holder, int position) {

        // A null entry skips every setter below, so the row keeps whatever the view already
        // showed.
        if (serviceList.get(position) != null) {

            final Conversation conversation = serviceList.get(position);

            // Must run first: it sets the row tag that the async contact read in fetchProfilePic
            // compares against.
            setRecipientPicture(holder, conversation);
            setRecipientDisplayName(holder, conversation);
            setGroupSenderName(holder, conversation);
            setLastMessageText(holder, conversation);
            setTimestamp(holder, conversation.getIs_new(), conversation.getTimestampLong());

            setConversationCLickAction(holder, conversation);
        }
    }

    private void setRecipientPicture(RecentChatItemViewHolder holder, Conversation conversation) {
        // Tags the row with the partner id; fetchProfilePic checks this tag after its Firebase
        // read to see whether the view was rebound meanwhile.
        holder.itemView.setTag(conversation.getConvers_with());
        // A conversation is a direct chat, a group chat, or neither; the last case only shows a
        // toast and leaves the picture as it was.
        if (conversation.isDirectChannel()) {
            // set the user image
            IChatUser recipient = ChatManager.getInstance().getContactsSynchronizer().findById(conversation.getConvers_with());

            // A null recipient means the contact isn't in the local synchronizer yet, so it is
            // read from Firebase instead.
            if(recipient != null){
               String pictureUrl = recipient.getProfilePictureUrl();
                Glide.with(holder.itemView.getContext())
                        .load(pictureUrl)
                        .placeholder(R.drawable.ic_person_avatar)
                        .bitmapTransform(new CropCircleTransformation(holder.itemView.getContext()))
                        .into(holder.recipientPicture);
            }else {
                // contact not synced yet: load it from firebase
                fetchProfilePic(holder, conversation);
            }


        } else if (conversation.isGroupChannel()) {
            // set the group icon
            ChatGroup group = ChatManager.getInstance()
                    .getGroupsSyncronizer()
                    .getById(conversation.getConversationId());

            // Stays empty when the groups synchronizer has no group for this conversation id.
            String groupIconUrl = "";
            if (group != null) {
                groupIconUrl = group.getIconURL();
            }
            Glide.with(holder.itemView.getContext())
                    .load(groupIconUrl)
                    .placeholder(R.drawable.ic_group_avatar)
                    .bitmapTransform(new CropCircleTransformation(holder.itemView.getContext()))
                    .into(holder.recipientPicture);

        } else {
            Toast.makeText(holder.itemView.getContext(), "channel type is undefined", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the person placeholder at once, then does a one-shot read of this partner's node under
     * the contacts path and loads the decoded picture when it arrives.
     */
    public void fetchProfilePic(final RecentChatItemViewHolder holder, final Conversation conversation)  {

        DatabaseReference contactsNode;
        // Uses the configured database URL when it is valid, otherwise the app's default Firebase
        // database; both point at the same apps/<appId>/contacts path.
        if (StringUtils.isValid(ChatManager.Configuration.firebaseUrl)) {
            contactsNode = FirebaseDatabase.getInstance().getReferenceFromUrl(ChatManager.Configuration.firebaseUrl)
                    .child("/apps/" + ChatManager.Configuration.appId + "/contacts/");
        } else {
            contactsNode = FirebaseDatabase.getInstance().getReference()
                    .child("/apps/" + ChatManager.Configuration.appId + "/contacts/");
        }
        // Cancels any Glide load still bound to this recycled image view, so an older request
        // can't overwrite the placeholder.
        Glide.clear(holder.recipientPicture);
        holder.recipientPicture.setImageResource(R.drawable.ic_person_avatar);
        contactsNode.child(conversation.getConvers_with())
                .addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    try {
                        IChatUser contact = decodeContactSnapShop(dataSnapshot);
                        // Passes the decoded contact to ChatManager before the tag check, so the
                        // fetched data is stored even if this row has since been rebound.
                        ChatManager.getInstance().initContactsSyncronizer(contact);
                        // The holder may now show another conversation; if its tag no longer
                        // matches, the picture is not applied.
                        if (!conversation.getConvers_with().equals(holder.itemView.getTag())) {
                            return;
                        }
                        Glide.with(holder.itemView.getContext())
                                .load(contact.getProfilePictureUrl())
                                .placeholder(R.drawable.ic_person_avatar)
                                .bitmapTransform(new CropCircleTransformation(holder.itemView.getContext()))
                                .into(holder.recipientPicture);
                        Log.d("CHAT21_D_CONTACTS_SYNC", "ContactsSynchronizer.connect.onChildAdded.contact : " + contact);
                    } catch (final Exception e) {
                        Log.w("CHAT21_D_CONTACTS_SYNC", "Error decoding contact on onChildAdded " + e.getMessage());
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });

    }

    /**
     * Turns a contacts snapshot into a ChatUser; uid is required and its absence throws
     * ChatFieldNotFoundException, while every other field may be null.
     */
    public static IChatUser decodeContactSnapShop(DataSnapshot dataSnapshot) throws ChatFieldNotFoundException {

        Log.v("CHAT21_D_CONTACTS_SYNC", "decodeContactSnapShop called");

        Map<String, String> contactNode;
        // Assumes the node's value is a map of string fields; any other shape fails here and is
        // caught by the caller's catch block.
        contactNode = (Map<String,String>) dataSnapshot.getValue();
        String contactId = dataSnapshot.getKey();

        String uid = contactNode.get("uid");
        if (uid == null) {
            // manage the null pointer exception
            throw new ChatFieldNotFoundException("Required uid field is null for contact id : " + contactId);
        }

        String firstname = contactNode.get("firstname");
        String lastname     = contactNode.get("lastname");
        String imageurl     = contactNode.get("imageurl");
        String email        = contactNode.get("email");
        String sportido_id = null;
        if (contactNode.containsKey("sportidoid")) {
            sportido_id = contactNode.get("sportidoid");
        }

        // Example: firstname "Ann" and lastname "Lee" give the full name "Ann Lee"; sportidoid is
        // set only when that key is present.
        IChatUser contact = new ChatUser();
        contact.setId(uid);
        contact.setFullName(firstname + " " + lastname);
        contact.setProfilePictureUrl(imageurl);
        contact.setEmail(email);
        contact.setSportido_id(sportido_id);

        Log.v("CHAT21_D_CONTACTS_SYNC", "decodeContactSnapShop.contact : " + contact);

        return contact;
    }

    /**
     * Picks the name to show: the conversation's full name when valid, else the partner id; group
     * chats without a valid full name use the synced group name if one exists.
     */
    private void setRecipientDisplayName(RecentChatItemViewHolder holder, Conversation conversation) {
        // set recipient fullname
        String conversWithFullname = conversation.getConvers_with_fullname();
        String recipientDisplayName;
        if (StringUtils.isValid(conversWithFullname)) {
            recipientDisplayName = conversWithFullname;
        } else {
            // show the user id
            recipientDisplayName = conversation.getConvers_with();
        }

        if (conversation.isGroupChannel()) {
            if (!StringUtils.isValid(conversWithFullname)) {
                // get the group name
                ChatGroup group = ChatManager.getInstance().getGroupsSyncronizer().getById(conversation.getConversationId());
                if (group != null) {
                    recipientDisplayName = group.getName();
                }
            }

            // New conversations are wrapped in bold tags and parsed with Html.fromHtml; read ones
            // are set as plain text.
            if (conversation.getIs_new()) {
                holder.recipientDisplayName.setText(Html.fromHtml("<b>" + recipientDisplayName + "</b>"));
            } else {
                holder.recipientDisplayName.setText(recipientDisplayName);
            }
        } else {
            if (conversation.getIs_new()) {
                holder.recipientDisplayName.setText(Html.fromHtml("<b>" + recipientDisplayName + "</b>"));
            } else {
                holder.recipientDisplayName.setText(recipientDisplayName);
            }
        }
    }

    /**
     * A missing or invalid last message becomes an empty string, so the row never shows null.
     */
    private void setLastMessageText(RecentChatItemViewHolder holder, Conversation conversation) {
        // set last message text
        String lastMessageText = "";
        if (StringUtils.isValid(conversation.getLast_message_text())) {
            lastMessageText = conversation.getLast_message_text();
        }

        if (conversation.getIs_new()) {
            // The message is HTML-encoded first so characters such as < or & in it show as text
            // and don't break the bold/black markup around it.
            holder.lastTextMessage.setText(Html.fromHtml("<b>" + "<font color='black'>" + TextUtils.htmlEncode(lastMessageText) + "</font>" + "</b>"));
        } else {
            holder.lastTextMessage.setText(lastMessageText);
        }
    }

    /**
     * Only group chats show a sender label; it is hidden with INVISIBLE, which keeps its space in
     * the layout, whenever there is nothing to show.
     */
    private void setGroupSenderName(RecentChatItemViewHolder holder, Conversation conversation) {
        // if group set the sender name of the last message
        if (conversation.isGroupChannel()) {
            String senderFullname;
            // set the sender name
            senderFullname = conversation.getSender();
            // check if is 'you'
            if (conversation.getSender() != null) {
                // If the logged-in user sent the last message, the label becomes the localized
                // "you" string.
                if (conversation.getSender().equals(ChatManager.getInstance().getLoggedUser().getId())) {
                    // last message sent by current user
                    senderFullname = holder.itemView.getContext().getString(R.string.activity_conversation_list_adapter_you_label);
                }
                // get the sender name
                else if (StringUtils.isValid(conversation.getSender()) && !conversation.getSender().equals("system")) {
                    // For any other non-empty sender id except "system", the sender's full name
                    // replaces the raw id.
                    senderFullname = conversation.getSender_fullname();
                }
            }

            if (senderFullname != null) {
                // A sender of "system" reaches here unchanged and hides the label; otherwise the
                // name is trimmed and suffixed, e.g. " Ann " becomes "Ann: ".
                if (senderFullname.equalsIgnoreCase("system")) {
                    // set an empty sender label
                    holder.senderDisplayName.setText("");
                    holder.senderDisplayName.setVisibility(View.INVISIBLE);
                } else {
                    holder.senderDisplayName.setText(String.format("%s: ", senderFullname.trim()));
                    holder.senderDisplayName.setVisibility(View.VISIBLE);
                }
            } else {
                // set an empty sender label
                holder.senderDisplayName.setText("");
                holder.senderDisplayName.setVisibility(View.INVISIBLE);
            }

        } else {
            // set an empty sender label
            holder.senderDisplayName.setText("");
            holder.senderDisplayName.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Formats the timestamp via TimeUtils; new conversations get a bold time and a visible unread
     * dot, read ones plain text and a dot set to GONE.
     */
    private void setTimestamp(RecentChatItemViewHolder holder, boolean isNew, long timestamp) {
        // set the timestamp
        String formattedTimestamp = TimeUtils.getFormattedTimestamp(holder.itemView.getContext(), timestamp);
        if (isNew) {
            holder.lastMessageTimestamp.setText(Html.fromHtml("<b>" + formattedTimestamp + "</b>"));
            holder.unreadDotImage.setVisibility(View.VISIBLE);
        } else {
            holder.lastMessageTimestamp.setText(formattedTimestamp);
            holder.unreadDotImage.setVisibility(View.GONE);
        }
    }

    private void setConversationCLickAction(RecentChatItemViewHolder holder, final Conversation conversation) {
        // Opens the message screen first, then marks the conversation read if ChatManager has a
        // conversations handler.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // start the conversation details activity
                startMessageActivity(conversation);

                // mark the conversation as read
                if (ChatManager.getInstance().getConversationsHandler() != null) {
                    ChatManager.getInstance().getConversationsHandler().setConversationRead(conversation.getConversationId());
                }
            }
        });
    }

    /**
     * Builds a ChatUser from the partner id and full name and passes it, with the channel type, as
     * extras to MessageListActivity.
     */
    private void startMessageActivity(Conversation conversation) {

        Log.d(TAG, "StartMessageActivity: conversation == "+conversation.toString());
        Intent messageActivityIntent = new Intent(mContext, MessageListActivity.class);
        ChatUser recipient = new ChatUser(conversation.getConvers_with(), conversation.getConvers_with_fullname());
        messageActivityIntent.putExtra("BUNDLE_RECIPIENT", recipient);
        messageActivityIntent.putExtra("BUNDLE_CHANNEL_TYPE", conversation.getChannelType());
        mContext.startActivity(messageActivityIntent);
    }



    /**
     * A null backing list counts as an empty list.
     */
    @Override
    public int getItemCount() {
        if (serviceList != null) {
            return serviceList.size();
        }
        return 0;
    }

    /**
     * Returns the position itself, so every row has its own view type.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
