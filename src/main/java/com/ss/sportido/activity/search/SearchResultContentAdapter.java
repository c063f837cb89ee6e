/*
 * Binds a mixed list of search results into one RecyclerView, where every row holds two cards and
 * each bind shows one and hides the other. Sub-types, players and chat conversations fill the
 * small card (image plus name). Search providers and recently viewed providers fill the provider
 * card (name, locality, price, image). onBindViewHolder dispatches on each item's runtime class,
 * then wires a click that calls the SeeMoreResults callback, opens a screen or opens a chat.
 * Conversation rows read the chat library's contact and group caches, and fall back to a one-shot
 * Firebase read when a direct contact is not cached.
 */
package com.ss.sportido.activity.search;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.activity.playersFeed.PlayersProfile;
import com.ss.sportido.activity.servicesFeed.ProviderLandingActivity;
import com.ss.sportido.activity.servicesFeed.callBacks.CallSubTypeListing;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.ProviderModel;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.Utilities;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import org.ixnoto.android.core.ChatManager;
import org.ixnoto.android.core.chat_groups.models.ChatGroup;
import org.ixnoto.android.core.conversations.models.Conversation;
import org.ixnoto.android.core.exception.ChatFieldNotFoundException;
import org.ixnoto.android.core.users.models.ChatUser;
import org.ixnoto.android.core.users.models.IChatUser;
import org.ixnoto.android.ui.messages.activities.MessageListActivity;
import org.ixnoto.android.utils.StringUtils;

public class SearchResultContentAdapter extends RecyclerView.Adapter<SearchResultContentViewHolder> {

    private Context mContext;
    private List<Object> serviceList;
    private CallSubTypeListing callSubTypeListing = null;
    /**
     * Read only for the current user's id, which is sent with the player and provider click
     * analytics events.
     */
    UserPreferences pref;
    /**
     * Receives sub-type clicks; it is called without a null check, so it must be non-null whenever
     * sub-type rows are shown.
     */
    private SeeMoreResults moreResults;


    /**
     * Keeps a reference to the caller's list rather than copying it, so later edits show once the
     * caller notifies the adapter; a null list gives zero items.
     */
    public SearchResultContentAdapter(Context mContext, List<Object> serviceList, SeeMoreResults call_back) {
        this.serviceList = serviceList;
        this.mContext = mContext;
        pref = new UserPreferences(mContext);
        this.moreResults = call_back;
    }

    @NonNull
    @Override
    public SearchResultContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_result_content_list_view, parent, false);
        return new SearchResultContentViewHolder(itemView);
    }


    /**
     * Each position counts as its own view type, so RecyclerView reuses a holder only for the same
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Chooses the binding by the item's runtime class: SearchSubTypeModel, UserModel and
     * Conversation use the small card, while SearchProviderModel and SearchRecentViewedModel use
     * the provider card. A null entry, or an entry of any other class, binds nothing and leaves
     * the row as inflated or as last bound.
     */
    @Override
    public void onBindViewHolder(@NonNull SearchResultContentViewHolder holder, int position) {
        if (serviceList.get(position) != null) {
            if (serviceList.get(position) instanceof SearchSubTypeModel) {
                SearchSubTypeModel subTypeModel = (SearchSubTypeModel) serviceList.get(position);

                // Every row contains both cards, so each branch sets both visibilities to keep a
                // reused row from showing the card of a different item type.
                holder.subtype_card_details_rl.setVisibility(View.VISIBLE);
                holder.provider_details_rl.setVisibility(View.GONE);

                // The load is skipped when the image name is null or empty.
                if (subTypeModel.getImage() != null && !subTypeModel.getImage().isEmpty()) {
                    Picasso.get()
                            .load("http://media.example/" + subTypeModel.getImage())
                            .fit()
                            .transform(new RoundedCornersTransformation(15, 0))
                            .into(holder.subtype_image);
                }

                if (subTypeModel.getSubtype() != null) {
                    holder.subtype_name_tv.setText(Utilities.getDesiredPlurals(subTypeModel.getSubtype()));
                }

                // Sub-type clicks are handed to the SeeMoreResults callback instead of starting a
                // screen here.
                holder.subtype_card_details_rl.setOnClickListener(view -> {
                    moreResults.onSubTypeClick(subTypeModel);
                });
            } else if (serviceList.get(position) instanceof UserModel) {
                UserModel userModel = (UserModel) serviceList.get(position);
                holder.subtype_card_details_rl.setVisibility(View.VISIBLE);
                holder.provider_details_rl.setVisibility(View.GONE);

                // The picture URL needs both the display image and the fb id; if either is
                // missing, no load is started.
                if ((userModel.getDp_image() != null) && (userModel.getFb_id() != null))
                    Picasso.get().load(ImageUrl.getProfilePicSmall(userModel.getFb_id(), userModel.getDp_image())).placeholder(ContextCompat.getDrawable(mContext, R.drawable.ic_user_placeholder_v3)).transform(new CropCircleTransformation()).into(holder.subtype_image);

                if (userModel.getName() != null)
                    holder.subtype_name_tv.setText(userModel.getName());

                holder.subtype_card_details_rl.setOnClickListener(view -> {
                    Intent intent1 = new Intent(mContext, PlayersProfile.class);
                    // The context may not be an Activity, and starting an activity from a
                    // non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent1.putExtra("Player_id", userModel.getUser_id());
                    mContext.startActivity(intent1);
                    // Logs the click with both the viewer's id and the opened player's id after
                    // the profile screen is requested.
                    AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_player_search",
                            new HashMap<String, Object>() {{
                                put("player_id", pref.getUserId());
                                put("other_player_id", userModel.getUser_id());
                            }});
                });
            } else if (serviceList.get(position) instanceof Conversation) {
                Conversation conversation = (Conversation) serviceList.get(position);

                holder.subtype_card_details_rl.setVisibility(View.VISIBLE);
                holder.provider_details_rl.setVisibility(View.GONE);

                // The recipient name goes to subtype_name_tv and, for group channels, the sender
                // label to sender_name_tv below it.
                setRecipientPicture(holder, conversation);
                // set the recipient display name
                setRecipientDisplayName(holder, conversation);
                // set the group message sender name
                setGroupSenderName(holder, conversation);
                // setup the on click action to open the conversation detail
                setConversationCLickAction(holder, conversation);
            } else if (serviceList.get(position) instanceof SearchProviderModel) {
                holder.subtype_card_details_rl.setVisibility(View.GONE);
                holder.provider_details_rl.setVisibility(View.VISIBLE);

                SearchProviderModel provider = (SearchProviderModel) serviceList.get(position);

                if (provider != null) {
                    if (provider.getService_name() != null) {
                        // With a service name the title reads, for example, provider "Arena" and
                        // service "Football" as "Arena (Football)"; without one it is the provider
                        // name alone.
                        holder.providerNameTv.setText(String.format("%s (%s)", provider.getProvider_name(), provider.getService_name()));
                    } else {
                        holder.providerNameTv.setText(provider.getProvider_name());
                    }

                    if (provider.getLocality() != null) {
                        holder.providerLocation_tv.setText(provider.getLocality());
                    }

                    // The literal text "null" is treated like a missing price. For example,
                    // "1500.75" parses to 1500.75, is cut to the int 1500 and is passed on as
                    // "1500" for comma formatting, then prefixed with the rupee string and
                    // followed by "onwards".
                    if (provider.getStarting_from() != null && !provider.getStarting_from().equals("null")) {
                        holder.providerCost_tv.setVisibility(View.VISIBLE);
                        holder.providerCost_tv.setText(String.format("%s%s onwards", mContext.getString(R.string.rs),
                                Utilities.commaSeparatedPrice(String.valueOf((int) Double.parseDouble(provider.getStarting_from())))));
                    } else {
                        holder.providerCost_tv.setVisibility(View.GONE);
                    }

                    if (provider.getImage() != null) {
                        Picasso.get()
                                .load("http://media.example/" + provider.getImage())
                                .fit()
                                .transform(new RoundedCornersTransformation(15, 0))
                                .placeholder(R.color.appBackground)
                                .into(holder.providerImage);
                    }

                    holder.provider_details_rl.setOnClickListener(view -> {
                        // The landing screen receives only the provider id, the service ids and
                        // the parent service id, packed into a new ProviderModel under the extra
                        // "Provider_model".
                        ProviderModel providerModel = new ProviderModel();
                        providerModel.setProvider_id(provider.getProvider_id());
                        providerModel.setProvider_service_id(provider.getService_ids());
                        providerModel.setProvider_parent_service_id(provider.getParent_service_id());

                        Intent intent = new Intent(mContext, ProviderLandingActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("Provider_model", providerModel);
                        mContext.startActivity(intent);

                        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_service_search",
                                new HashMap<String, Object>() {{
                            put("player_id", pref.getUserId());
                            put("service_id", provider.getService_ids());
                            put("parent_service_id", provider.getParent_service_id());
                        }});
                    });
                }
            } else if (serviceList.get(position) instanceof SearchRecentViewedModel) {
                holder.subtype_card_details_rl.setVisibility(View.GONE);
                holder.provider_details_rl.setVisibility(View.VISIBLE);

                // Recently viewed providers show the bare provider name with no service suffix,
                // and their click logs no analytics event.
                SearchRecentViewedModel provider = (SearchRecentViewedModel) serviceList.get(position);

                if (provider != null) {
                    holder.providerNameTv.setText(provider.getProvider_name());

                    if (provider.getLocality() != null) {
                        holder.providerLocation_tv.setText(provider.getLocality());
                    }

                    if (provider.getService_price() != null) {
                        holder.providerCost_tv.setVisibility(View.VISIBLE);
                        // A Java null hides the price here; a non-numeric value, including
                        // "null", fails to parse and hides it too.
                        try {
                            holder.providerCost_tv.setText(String.format("%s%s onwards", mContext.getString(R.string.rs),
                                    Utilities.commaSeparatedPrice(String.valueOf((int) Double.parseDouble(provider.getService_price())))));
                        } catch (NumberFormatException e) {
                            holder.providerCost_tv.setVisibility(View.GONE);
                        }
                    } else {
                        holder.providerCost_tv.setVisibility(View.GONE);
                    }

                    if (provider.getService_image() != null) {
                        Picasso.get()
                                .load("http://media.example/" + provider.getService_image())
                                .fit()
                                .transform(new RoundedCornersTransformation(15, 0))
                                .placeholder(R.color.appBackground)
                                .into(holder.providerImage);
                    }

                    holder.provider_details_rl.setOnClickListener(view -> {
                        ProviderModel providerModel = new ProviderModel();
                        providerModel.setProvider_id(provider.getProvider_id());
                        // This model exposes a single service id, unlike the search provider
                        // branch, which passes getService_ids.
                        providerModel.setProvider_service_id(provider.getService_id());
                        providerModel.setProvider_parent_service_id(provider.getParent_service_id());

                        Intent intent = new Intent(mContext, ProviderLandingActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("Provider_model", providerModel);
                        mContext.startActivity(intent);
                    });
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so RecyclerView never calls onBindViewHolder against it.
        if (serviceList != null) {
            return serviceList.size();
        } else {
            return 0;
        }
    }

    /**
     * Direct chats show the recipient's cached profile picture, or start an asynchronous Firebase
     * lookup when the recipient is not in the contacts cache. Group chats show the cached group
     * icon, with an empty URL when the group is not cached. Any other channel type shows a toast
     * and loads no image.
     */
    private void setRecipientPicture(SearchResultContentViewHolder viewHolder, Conversation conversation) {
        // set the recipient profile picture
        if (conversation.isDirectChannel()) {
            String imageUrl = "";
            IChatUser recipient = ChatManager.getInstance().getContactsSynchronizer().findById(conversation.getConvers_with());
            if (recipient != null) {
                imageUrl = recipient.getProfilePictureUrl();

                Glide
                        .with(viewHolder.itemView.getContext())
                        .load(imageUrl)
                        .placeholder(R.drawable.ic_person_avatar)
                        .bitmapTransform(new org.ixnoto.android.utils.image.CropCircleTransformation(viewHolder.itemView.getContext()))
                        .into(viewHolder.subtype_image);
            } else {
                // Returns at once; the image is filled in later by the Firebase callback, if the
                // read succeeds.
                fetchProfilePic(viewHolder, conversation);
            }
        } else if (conversation.isGroupChannel()) {
            // Groups are looked up by conversation id, not by the convers_with id used for direct
            // chats.
            ChatGroup group = ChatManager.getInstance().getGroupsSyncronizer().getById(conversation.getConversationId());
            String groupIconUrl = "";
            if (group != null) {
                groupIconUrl = group.getIconURL();
            }

            // group conversation
            Glide
                    .with(viewHolder.itemView.getContext())
                    .load(groupIconUrl)
                    .placeholder(R.drawable.ic_group_avatar)
                    .bitmapTransform(new org.ixnoto.android.utils.image.CropCircleTransformation(viewHolder.itemView.getContext()))
                    .into(viewHolder.subtype_image);
        } else {
            // No image is loaded for a channel that is neither direct nor group.
            Toast.makeText(viewHolder.itemView.getContext(), "channel type is undefined", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the recipient's contact record once from Firebase, decodes it, passes it to
     * initContactsSyncronizer and loads its picture into the holder's small image. A missing uid
     * or any other decoding error is caught and logged, which leaves the image unchanged.
     */
    public void fetchProfilePic(SearchResultContentViewHolder viewHolder, Conversation conversation) {
        DatabaseReference mFirebaseFriendsDatabaseReference;
        // A configured custom database URL takes precedence; otherwise the app's default database
        // root is used. In both cases the path is apps/<appId>/contacts/.
        if (StringUtils.isValid(ChatManager.Configuration.firebaseUrl)) {
            // from custom url (app id custom)
            mFirebaseFriendsDatabaseReference = FirebaseDatabase.getInstance().getReferenceFromUrl(
                    ChatManager.Configuration.firebaseUrl)
                    .child("/apps/" + ChatManager.Configuration.appId + "/contacts/");
        } else {
            // from default url
            mFirebaseFriendsDatabaseReference = FirebaseDatabase.getInstance().getReference().
                    child("/apps/" + ChatManager.Configuration.appId + "/contacts/");
        }

        // A single-value listener fires once and then detaches, so later changes to the contact do
        // not update this row.
        mFirebaseFriendsDatabaseReference.child(conversation.getConvers_with()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                try {
                    IChatUser contact = decodeContactSnapShop(dataSnapshot);
                    // add the contact to synchronizer
                    ChatManager.getInstance().initContactsSyncronizer(contact);
                    String imageUrl = contact.getProfilePictureUrl();

                    Glide
                            .with(viewHolder.itemView.getContext())
                            .load(imageUrl)
                            .placeholder(R.drawable.ic_person_avatar)
                            .bitmapTransform(new org.ixnoto.android.utils.image.CropCircleTransformation(viewHolder.itemView.getContext()))
                            .into(viewHolder.subtype_image);

                    Log.d("CHAT21_D_CONTACTS_SYNC", "ContactsSynchronizer.connect.onChildAdded.contact : " + contact);
                } catch (Exception e) {
                    Log.w("CHAT21_D_CONTACTS_SYNC", "Error decoding contact on onChildAdded " + e.getMessage());
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /**
     * Decodes the data snapshot into a user object.
     */
    public static IChatUser decodeContactSnapShop(DataSnapshot dataSnapshot) throws ChatFieldNotFoundException {
        Log.v("CHAT21_D_CONTACTS_SYNC", "decodeContactSnapShop called");
        Map mapContact = (Map) dataSnapshot.getValue();
        String contactId = dataSnapshot.getKey();

        String uid = (String) mapContact.get("uid");
        if (uid == null) {
            throw new ChatFieldNotFoundException("Required uid field is null for contact id : " + contactId);
        }

        String firstname = (String) mapContact.get("firstname");
        String lastname = (String) mapContact.get("lastname");
        String profilePictureUrl = (String) mapContact.get("imageurl");
        String email = (String) mapContact.get("email");
        String sportidoId = null;
        // The sportidoid key is optional; when it is absent the contact keeps a null value for it.
        if (mapContact.containsKey("sportidoid")) {
            sportidoId = (String) mapContact.get("sportidoid");
        }

        IChatUser contact = new ChatUser();
        contact.setId(uid);
        contact.setFullName(firstname == null ? (lastname == null ? "" : lastname)
                : (lastname == null ? firstname : firstname + " " + lastname));
        contact.setProfilePictureUrl(profilePictureUrl);
        contact.setEmail(email);
        contact.setSportido_id(sportidoId);
        Log.v("CHAT21_D_CONTACTS_SYNC", "decodeContactSnapShop.contact : " + contact);
        return contact;
    }

    /**
     * Uses the conversation's full name when valid and falls back to the convers_with id. Group
     * chats without a valid full name use the cached group's name instead, and use that same
     * fallback only when the group is not cached.
     */
    private void setRecipientDisplayName(SearchResultContentViewHolder viewHolder, Conversation conversation) {
        String fullNameRecipient = conversation.getConvers_with_fullname();
        String displayName = StringUtils.isValid(fullNameRecipient) ? fullNameRecipient : conversation.getConvers_with();
        if (conversation.isGroupChannel()) {
            // Group chats fall back to the cached group's name, or the recipient id when the
            // group is not cached.
            if (!StringUtils.isValid(fullNameRecipient)) {
                ChatGroup group = ChatManager.getInstance().getGroupsSyncronizer().getById(conversation.getConversationId());
                fullNameRecipient = group != null ? group.getName() : displayName;
            }
            // Conversations flagged as new show the name in bold by wrapping it in <b> and parsing
            // it as HTML.
            if (conversation.getIs_new()) {
                viewHolder.subtype_name_tv.setText(Html.fromHtml("<b>" + fullNameRecipient + "</b>"));
            } else {
                viewHolder.subtype_name_tv.setText(fullNameRecipient);
            }
        } else {
            if (conversation.getIs_new()) {
                viewHolder.subtype_name_tv.setText(Html.fromHtml("<b>" + displayName + "</b>"));
            } else {
                viewHolder.subtype_name_tv.setText(displayName);
            }
        }
    }

    /**
     * Only group chats touch the sender label. The current user's own messages read as the
     * localized "you" label. Other valid senders except "system" use the sender's full name, and
     * an invalid sender keeps the raw sender value.
     */
    private void setGroupSenderName(SearchResultContentViewHolder viewHolder, Conversation conversation) {
        if (conversation.isGroupChannel()) {
            String sender_fullname = conversation.getSender();
            // For example, a sender equal to the logged user's id becomes "<you label>: ", while a
            // sender of "system" keeps "system" and so hides the label below.
            if (conversation.getSender() != null && conversation.getSender().equals(ChatManager.getInstance().getLoggedUser().getId())) {
                sender_fullname = viewHolder.itemView.getContext().getString(R.string.activity_conversation_list_adapter_you_label);
            } else if (StringUtils.isValid(conversation.getSender()) && !conversation.getSender().equals("system")) {
                sender_fullname = conversation.getSender_fullname();
            }
            // A null sender leaves the sender label as it was.
            if (sender_fullname != null) {
                if (sender_fullname.equalsIgnoreCase("system")) {
                    viewHolder.sender_name_tv.setText("");
                    // system messages hide the sender label
                    viewHolder.sender_name_tv.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.sender_name_tv.setText(String.format("%s: ", sender_fullname.trim()));
                    viewHolder.sender_name_tv.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * The listener is set on the whole row view, not on the small card that the other item types
     * use for their clicks.
     */
    private void setConversationCLickAction(SearchResultContentViewHolder viewHolder, final Conversation conversation) {
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startMessageActivity(conversation);
                // The conversation is marked read after the chat screen is requested, and only
                // when a conversations handler exists.
                if (ChatManager.getInstance().getConversationsHandler() != null) {
                    ChatManager.getInstance().getConversationsHandler().setConversationRead(conversation.getConversationId());
                }
            }
        });
    }

    /**
     * Passes the recipient as a ChatUser built from the convers_with id and full name, together
     * with the channel type. Any exception while starting the screen is printed and swallowed, so
     * the click then does nothing.
     */
    private void startMessageActivity(Conversation conversation) {
        try {
            Intent intent = new Intent(mContext, MessageListActivity.class);
            intent.putExtra("BUNDLE_RECIPIENT", new ChatUser(conversation.getConvers_with(), conversation.getConvers_with_fullname()));
            intent.putExtra("BUNDLE_CHANNEL_TYPE", conversation.getChannelType());
            // The adapter's context may not be an Activity, which makes FLAG_ACTIVITY_NEW_TASK
            // required here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
