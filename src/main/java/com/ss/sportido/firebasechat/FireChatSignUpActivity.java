/*
 * Serves as a transparent, dialog-themed trampoline activity that signs the player into the chat
 * backend and then routes by the intent's "Type" extra: it sends or shares messages, opens a
 * conversation, or returns a result to the caller. Accounts live in Firebase Authentication under
 * an email built from the player id plus a fixed domain suffix, with one shared password. Profile
 * data goes to Realtime Database under apps/<appId>/players and apps/<appId>/contacts. signIn
 * looks up the contact record, then starts ChatManager and ChatUI. A missing account falls back to
 * autoSignUp, and a missing contact falls back to writePlayerInFirebase; both loop back into
 * signIn. Async callbacks read shared fields (chatUserModel, message, message_type,
 * selectedContacts, indexValue), so onCreate must set them before the work it starts calls back.
 */
package com.ss.sportido.firebasechat;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthException;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.ss.sportido.R;
import com.ss.sportido.activity.chatGroups.EventChatShareSelectionModel;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.backThreadServices.BroadcastReadService;
import com.ss.sportido.constants.DataConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.Utilities;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.ixnoto.android.core.ChatManager;
import org.ixnoto.android.core.authentication.task.RefreshFirebaseInstanceIdTask;
import org.ixnoto.android.core.chat_groups.models.ChatGroup;
import org.ixnoto.android.core.conversations.models.Conversation;
import org.ixnoto.android.core.exception.ChatFieldNotFoundException;
import org.ixnoto.android.core.exception.ChatRuntimeException;
import org.ixnoto.android.core.messages.listeners.SendMessageListener;
import org.ixnoto.android.core.messages.models.Message;
import org.ixnoto.android.core.messages.models.MessageBroadcast;
import org.ixnoto.android.core.users.models.ChatUser;
import org.ixnoto.android.core.users.models.IChatUser;
import org.ixnoto.android.ui.ChatUI;
import org.ixnoto.android.ui.contacts.activites.ContactListActivity;
import org.ixnoto.android.ui.conversations.listeners.OnNewConversationClickListener;
import org.ixnoto.android.ui.messages.activities.MessageListActivity;
import org.ixnoto.android.ui.messages.listeners.OnMessageClickListener;
import org.ixnoto.android.utils.ChatUtils;
import org.ixnoto.android.utils.IOUtils;
import org.ixnoto.android.utils.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FireChatSignUpActivity extends Activity {

    private static final String TAG = FireChatSignUpActivity.class.getName();
    private FirebaseAuth mAuth;
    /**
     * Model read by the sign-up and sign-in callbacks through FireChatSignUpActivity.this. It is
     * set only by the ChatSignUp, ChatSignIn and no-Type branches of onCreate. The SentMessage
     * branches build a local model of the same name and leave this field unset.
     */
    ChatUserModel chatUserModel = null;
    private UserPreferences pref;
    /**
     * Cursor into DataConstants.id_data_list for the updateUsers/getData batch. It moves forward
     * past each entry already marked written and after each successful write.
     */
    int indexValue = 0;
    private Context mContext;
    private RelativeLayout loadingRl;
    private JSONArray playerIdsArray;

    /**
     * Every account this activity creates or signs in uses this one password, paired with the
     * email derived from the player id, so creation and later sign-in must agree on it.
     */
    private String DEFAULT_PASSWORD = "<chat_default_password>";
    /**
     * Text to send in the SentMessage and SentMessageOnly flows, taken from the "Message" extra.
     * The send helpers read it later from their callbacks.
     */
    private String message = null;
    /**
     * Holds the "Type" extra so that asynchronous callbacks can pick the action.
     * checkUserAndMessage and startEventMessageOneByOne call equalsIgnoreCase on it, so it must be
     * set before either runs.
     */
    private String message_type = null;
    /**
     * Queue of share targets. The head is removed after each successful send, and the sharing ends
     * when the queue is empty.
     */
    private ArrayList<EventChatShareSelectionModel> selectedContacts = new ArrayList<>();

    private RelativeLayout progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The dialog theme and the no-title feature are applied before setContentView. Android
        // rejects window features requested after the content has been set.
        setTheme(R.style.DialogCancelableOutsideTheme);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_firebase_chat_signup);


        loadingRl = findViewById(R.id.loading_rl);
        pref = new UserPreferences(FireChatSignUpActivity.this);
        progress = findViewById(R.id.progressBar);

        // The spinner stays hidden by default and is shown only for the ChatSignUp and ChatSignIn
        // flows, whose callers wait for a result code.
        progress.setVisibility(View.GONE);

        mAuth = FirebaseAuth.getInstance();

        mContext = FireChatSignUpActivity.this;

        // This is read once here and used only by the branch with no Type extra, to decide whether
        // a session already exists.
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        Intent intent = getIntent();

        // The Type extra selects the flow. Every comparison below ignores case, so "chatsignin"
        // and "ChatSignIn" take the same branch.
        String intentType = intent.getStringExtra("Type");

        if (intentType != null) {

            // Each of the three message flows turns the passed UserModel into a ChatUserModel with
            // an empty last name. The model describes the recipient, not the signed-in player.
            if (intentType.equalsIgnoreCase("SentMessage") || intentType.equalsIgnoreCase("SentMessageOnly") || intentType.equalsIgnoreCase("OpenMessage")) {
                // The extra must be present, because its fields are read without a null check.
                UserModel userModel = (UserModel) intent.getSerializableExtra("ChatUserModel");
                ChatUserModel chatUserModel = new ChatUserModel();
                chatUserModel.setSportidoId(userModel.getUser_id());
                chatUserModel.setFirstName(userModel.getName());
                chatUserModel.setLastName("");
                chatUserModel.setEmail(userModel.getEmail());
                chatUserModel.setImageUrl(ImageUrl.getProfilePic(userModel.getFb_id(), userModel.getDp_image()));
                message = intent.getStringExtra("Message");
                message_type = intentType;
                // checkUserAndMessage finds the recipient under players/<id>, then sends, sends
                // silently, or opens the chat according to message_type.
                checkUserAndMessage(chatUserModel, message);
            } else if (intentType.equalsIgnoreCase("MESSAGE_EVENT_SHARE") || intentType.equalsIgnoreCase("MESSAGE_SERVICE_SHARE") || intentType.equalsIgnoreCase("MESSAGE_GROUP_SHARE")) {
                // The share flows receive the selected targets and a prebuilt Message.
                // shareEventInChats sends to them one at a time, each send starting from the
                // previous one's completion.
                selectedContacts = (ArrayList<EventChatShareSelectionModel>) intent.getSerializableExtra("SELECTED_CHAT_CONTACTS");
                Message eventMessage = (Message) intent.getSerializableExtra("MESSAGE_MODEL");
                message_type = intentType;
                shareEventInChats(eventMessage);
            } else if (intentType.equalsIgnoreCase("ChatSignUp")) {

                // The loading layout is swapped for the spinner while authentication runs. Both
                // outcomes end with setResult (RESULT_OK or RESULT_CANCELED) and finish, except
                // for the error toasts left on screen by a contact write.
                progress.setVisibility(View.VISIBLE);
                loadingRl.setVisibility(View.GONE);

                chatUserModel = (ChatUserModel) intent.getSerializableExtra("ChatUserModel");
                // autoSignUp tries to create the account first. An email collision means the
                // account already exists, and control then passes to signIn.
                autoSignUp(chatUserModel, "ChatSignUp");
            } else if (intentType.equalsIgnoreCase("ChatSignIn")) {

                progress.setVisibility(View.VISIBLE);
                loadingRl.setVisibility(View.GONE);

                chatUserModel = (ChatUserModel) intent.getSerializableExtra("ChatUserModel");
                // signIn falls back to autoSignUp with "ChatSignUp" when Firebase reports the user
                // as not found, so the caller still receives a result.
                signIn(chatUserModel, "ChatSignIn");
            } else if (intentType.equalsIgnoreCase("Message_notify") || intentType.equalsIgnoreCase("FIRST_MESSAGE_CLICKED")) {
                // Notification taps carry the other player's id. The broadcast is null for a plain
                // message, which opens a normal direct chat.
                String playerId = intent.getStringExtra("Player_id");
                MessageBroadcast broadcast = (MessageBroadcast) intent.getSerializableExtra("MESSAGE_BROADCAST");
                // This rereads the same Type extra, so type always equals intentType here.
                String type = intent.getStringExtra("Type");
                directMessageToUser(playerId, broadcast, type);
            } else if (intentType.equalsIgnoreCase("GroupMessage")) {
                // The group flow receives the IChatUser directly and opens it on the "group"
                // channel with no database lookup.
                IChatUser chatUser = (IChatUser) getIntent().getSerializableExtra("ChatUserModel");
                startGroupMessageActivity(chatUser);
            }

        } else {

            // With no Type extra and an existing Firebase session plus ChatUI instance, the
            // conversations list opens straight away, without signing in again.
            if (firebaseUser != null && ChatUI.getInstance() != null) {
                ChatUI.getInstance().openConversationsListActivity();
                finish();

                NotificationManager notificationManager = (NotificationManager) getApplicationContext()
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                // cancelAll clears every notification this app has posted, not only chat ones.
                notificationManager.cancelAll();
            } else {
                // Otherwise the activity signs up or signs in with an empty sendTo. After success,
                // signIn then opens the conversations list instead of setting a result. If the
                // extra is absent, nothing starts.
                chatUserModel = (ChatUserModel) intent.getSerializableExtra("ChatUserModel");
                if (chatUserModel != null) {
                    autoSignUp(chatUserModel, "");
                }
            }
        }

    }

    public void autoSignUp(ChatUserModel chatUserModel, String sendTo) {
        // The email is the player id plus a fixed domain suffix: id 123 becomes "123@" followed by
        // the domain. signIn, writePlayerInfo and getData build the same string, so the records
        // line up.
        createUserOnFirebaseAuthentication(chatUserModel.getSportidoId() + "@players.example",
                DEFAULT_PASSWORD,
                new OnUserCreatedOnFirebaseCallback() {
                    @Override
                    public void onUserCreatedSuccess(final String userUID) {
                        // The uid issued by Firebase is stored on the model first, because
                        // writePlayerInfo and the contact map both read it.
                        chatUserModel.setuId(userUID);
                        // This writes players/<playerId> and the device instance node. Neither
                        // write is awaited.
                        writePlayerInfo(chatUserModel);

                        // The contact keys match what decodeContactSnapShop reads back: uid is
                        // required and firstname, lastname, imageurl and email are optional. Last
                        // name is always empty here.
                        Map<String, Object> contact = new HashMap<>();
                        contact.put("email", chatUserModel.getEmail());
                        contact.put("firstname", chatUserModel.getFirstName());
                        contact.put("imageurl", chatUserModel.getImageUrl());
                        contact.put("lastname", "");
                        contact.put("timestamp", new Date().getTime());
                        contact.put("sportidoid", chatUserModel.getSportidoId());
                        contact.put("uid", chatUserModel.getuId());

                        createUserOnContacts(userUID, contact, new OnUserCreatedOnContactsCallback() {
                            @Override
                            public void onUserCreatedSuccess() {
                                // This signs in with the field, not the parameter. Every caller in
                                // onCreate and signIn passes the field itself, so both name the
                                // same object.
                                signIn(FireChatSignUpActivity.this.chatUserModel, sendTo);
                            }

                            @Override
                            public void onUserCreatedError(Exception e) {
                                // A failed contact write only shows a toast. The activity stays
                                // open and no result is set.
                                Toast.makeText(FireChatSignUpActivity.this, "Saving user on contacts failed." + e, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onUserCreatedError(Exception e) {
                        // A collision means the derived email is already registered, so the same
                        // credentials are used to sign in. Nothing happens if the field is null.
                        if (e instanceof FirebaseAuthUserCollisionException) {
                            // email already registered, sign in instead
                            if (FireChatSignUpActivity.this.chatUserModel != null) {

                                signIn(FireChatSignUpActivity.this.chatUserModel, sendTo);
                            }
                        } else {
                            // Any other creation error cancels the result and closes the activity.
                            Log.w(TAG, "createUserWithEmail:failure", e);
                            Toast.makeText(FireChatSignUpActivity.this, "Authentication failed.", Toast.LENGTH_SHORT).show();
                            progress.setVisibility(View.GONE);
                            setResult(RESULT_CANCELED, null);
                            finish();
                        }
                    }
                });
    }

    /**
     * Used when sign-in succeeded but no contact record exists. The caller has already put the uid
     * on the model. The method writes the player and contact nodes and then calls signIn again,
     * whose lookup now finds the contact.
     */
    private void writePlayerInFirebase(ChatUserModel chatUserModel, String sendTo) {
        writePlayerInfo(chatUserModel);

        Map<String, Object> contact = new HashMap<>();
        contact.put("email", chatUserModel.getEmail());
        contact.put("firstname", chatUserModel.getFirstName());
        contact.put("imageurl", chatUserModel.getImageUrl());
        contact.put("lastname", "");
        contact.put("timestamp", new Date().getTime());
        contact.put("sportidoid", chatUserModel.getSportidoId());
        contact.put("uid", chatUserModel.getuId());

        createUserOnContacts(chatUserModel.getuId(), contact, new OnUserCreatedOnContactsCallback() {
            @Override
            public void onUserCreatedSuccess() {
                // signIn runs only after the contact write completes, so its lookUpContactById
                // sees the new record.
                signIn(FireChatSignUpActivity.this.chatUserModel, sendTo);
            }

            @Override
            public void onUserCreatedError(Exception e) {
                Toast.makeText(FireChatSignUpActivity.this, "Saving user on contacts failed." + e, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Variant for batch creation that reports to a caller-supplied callback instead of signing in.
     * onCreatedSuccess fires twice: once with "Success" as soon as the account exists, and again
     * with the player id after the contact write.
     */
    public void autoSignUpAll(ChatUserModel chatUserModel, OnUserCreatedOnCallback onCreatedOnFirebaseCallback) {
        createUserOnFirebaseAuthentication(chatUserModel.getSportidoId() + "@players.example",
                DEFAULT_PASSWORD,
                new OnUserCreatedOnFirebaseCallback() {
                    @Override
                    public void onUserCreatedSuccess(final String userUID) {
                        // This first success call arrives before any database write has been
                        // issued.
                        onCreatedOnFirebaseCallback.onCreatedSuccess("Success");
                        chatUserModel.setuId(userUID);
                        writePlayerInfo(chatUserModel);

                        Map<String, Object> contact = new HashMap<>();
                        contact.put("email", chatUserModel.getEmail());
                        contact.put("firstname", chatUserModel.getFirstName());
                        contact.put("imageurl", chatUserModel.getImageUrl());
                        contact.put("lastname", "");
                        contact.put("timestamp", new Date().getTime());
                        contact.put("sportidoid", chatUserModel.getSportidoId());
                        contact.put("uid", chatUserModel.getuId());

                        createUserOnContacts(userUID, contact, new OnUserCreatedOnContactsCallback() {
                            @Override
                            public void onUserCreatedSuccess() {
                                onCreatedOnFirebaseCallback.onCreatedSuccess(chatUserModel.getSportidoId());

                            }

                            @Override
                            public void onUserCreatedError(Exception e) {
                                Toast.makeText(FireChatSignUpActivity.this, "Saving user on contacts failed." + e, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onUserCreatedError(Exception e) {
                        // Only a collision reaches onCreatedError. Other creation failures produce
                        // no callback at all.
                        if (e instanceof FirebaseAuthUserCollisionException) {
                            // email already registered
                            onCreatedOnFirebaseCallback.onCreatedError(e);

                        }
                    }
                });
    }

    /**
     * Resolves the recipient by player id, enriches the found user with picture and email from the
     * model, starts contact syncing, then dispatches on message_type. An unknown type does
     * nothing. A lookup failure shows a toast and leaves the activity open.
     */
    public void checkUserAndMessage(ChatUserModel chatUserModel, String message) {
        searchContactById(chatUserModel.getSportidoId(),
                new OnUserSearchComplete() {
                    @Override
                    public void onUserSearchSuccess(IChatUser chatUser) {
                        // The players node holds only uid and fullname, so picture and email come
                        // from the incoming model.
                        chatUser.setProfilePictureUrl(chatUserModel.getImageUrl());
                        chatUser.setEmail(chatUserModel.getEmail());
                        // start Contacts Synchronizer service
                        ChatManager.getInstance().initContactsSyncronizer(chatUser);

                        // forward current chatUser
                        if (message_type.equalsIgnoreCase("SentMessage")) {
                            startMessageActivityWithMessage(chatUser);
                        } else if (message_type.equalsIgnoreCase("SentMessageOnly")) {
                            sendOnlyMessageInBg(chatUser);
                        } else if (message_type.equalsIgnoreCase("OpenMessage")) {
                            startMessageActivity(chatUser);
                        }
                    }

                    @Override
                    public void onUserSearchError(Exception e) {
                        Toast.makeText(FireChatSignUpActivity.this, "Message failed." + e, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Processes the head of selectedContacts. Each successful send removes that head and calls
     * back here, so three targets give three sends and then a fourth call that finds the list
     * empty, shows the success toast and finishes.
     */
    private void shareEventInChats(Message eventMessage) {

        if (selectedContacts.size() > 0) {
            Object childMessage = selectedContacts.get(0).getSelectionObject();
            // Conversations keep their own channel type: "group" (any case) stays group and any
            // other value is sent as direct. Plain users are always direct and ChatGroups are
            // always group.
            if (childMessage instanceof Conversation) {
                Conversation chatList = (Conversation) childMessage;
                if (chatList.getChannelType().equalsIgnoreCase("group")) {
                    startEventMessageOneByOne(chatList.getConversationId(),
                            chatList.getConvers_with_fullname(),
                            "group", eventMessage);
                } else {
                    startEventMessageOneByOne(chatList.getConversationId(),
                            chatList.getConvers_with_fullname(),
                            "direct", eventMessage);
                }
            } else if (childMessage instanceof IChatUser) {
                IChatUser recipients = (IChatUser) childMessage;
                startEventMessageOneByOne(recipients.getId(), recipients.getFullName(),
                        "direct", eventMessage);
            } else if (childMessage instanceof ChatGroup) {
                ChatGroup chatGroup = (ChatGroup) childMessage;
                startEventMessageOneByOne(chatGroup.getGroupId(), chatGroup.getName(),
                        "group", eventMessage);
            }
        } else {
            Utilities.showToast(mContext, "Shared Successfully!");
            finish();
        }
    }

    /**
     * Sends the shared message to the first selected recipient, then continues
     * with the remaining ones.
     */
    private void startEventMessageOneByOne(String recipientId, String recipientName, String channelType, Message messageModel) {


        // message_type chooses among the event, service and group send calls. Each gets the same
        // text, channel type and metadata from the shared Message. A type matching none of them
        // sends nothing.
        if (message_type.equalsIgnoreCase("MESSAGE_EVENT_SHARE")) {
            ChatManager.getInstance().sendEventTextMessage(
                    recipientId,
                    recipientName,
                    messageModel.getText(),
                    channelType,
                    messageModel.getMetadata(),
                    new SendMessageListener() {
                        @Override
                        public void onBeforeMessageSent(Message message, ChatRuntimeException e) {

                        }

                        @Override
                        public void onMessageSentComplete(Message message, ChatRuntimeException e) {
                            // The first failed send stops the whole share. Targets already sent
                            // keep their message and the remaining ones are skipped.
                            if (e != null) {
                                Toast.makeText(FireChatSignUpActivity.this, "Sharing failed." + e, Toast.LENGTH_SHORT).show();
                                finish();
                                return;
                            }

                            // The head is removed before recursing, which is what moves the next
                            // call to the next target and lets the recursion end.
                            selectedContacts.remove(0);
                            shareEventInChats(messageModel);

                        }
                    }
            );
        } else if (message_type.equalsIgnoreCase("MESSAGE_SERVICE_SHARE")) {

            ChatManager.getInstance().sendServiceTextMessage(
                    recipientId,
                    recipientName,
                    messageModel.getText(),
                    channelType,
                    messageModel.getMetadata(),
                    new SendMessageListener() {
                        @Override
                        public void onBeforeMessageSent(Message message, ChatRuntimeException e) {

                        }

                        @Override
                        public void onMessageSentComplete(Message message, ChatRuntimeException e) {
                            if (e != null) {
                                Toast.makeText(FireChatSignUpActivity.this, "Sharing failed." + e, Toast.LENGTH_SHORT).show();
                                finish();
                                return;
                            }
                            // Same queue advance as the event branch: drop the target just served,
                            // then send to the new head.
                            selectedContacts.remove(0);
                            shareEventInChats(messageModel);

                        }
                    }
            );
        } else if (message_type.equalsIgnoreCase("MESSAGE_GROUP_SHARE")) {

            ChatManager.getInstance().sendGroupTextMessage(
                    recipientId,
                    recipientName,
                    messageModel.getText(),
                    channelType,
                    messageModel.getMetadata(),
                    new SendMessageListener() {
                        @Override
                        public void onBeforeMessageSent(Message message, ChatRuntimeException e) {

                        }

                        @Override
                        public void onMessageSentComplete(Message message, ChatRuntimeException e) {
                            if (e != null) {
                                Toast.makeText(FireChatSignUpActivity.this, "Sharing failed." + e, Toast.LENGTH_SHORT).show();
                                finish();
                                return;
                            }
                            // Same queue advance for group shares. The recursion stops when
                            // shareEventInChats finds the list empty.
                            selectedContacts.remove(0);
                            shareEventInChats(messageModel);

                        }
                    }
            );
        }
    }

    /**
     * Sends the stored text on the "direct" channel and opens the chat when the send completes.
     * The error argument is ignored, so the chat opens either way.
     */
    private void startMessageActivityWithMessage(IChatUser chatUser) {
        // SEND MESSAGE
        ChatManager.getInstance().sendTextMessage(
                chatUser.getId(), // recipientId
                chatUser.getFullName(), // recipient fullname
                message, // text
                "direct", // channel type
                null, // attributes
                new SendMessageListener() {
                    @Override
                    public void onBeforeMessageSent(Message message, ChatRuntimeException e) {

                    }

                    @Override
                    public void onMessageSentComplete(Message message, ChatRuntimeException e) {
                        startMessageActivity(chatUser);
                    }
                }
        );
    }

    /**
     * Sends the stored text and closes without opening any screen, whether or not the send
     * reported an error.
     */
    private void sendOnlyMessageInBg(IChatUser chatUser) {
        // SEND MESSAGE
        ChatManager.getInstance().sendTextMessage(
                chatUser.getId(), // recipientId
                chatUser.getFullName(), // recipient fullname
                message, // text
                "direct", // channel type
                null, // attributes
                new SendMessageListener() {
                    @Override
                    public void onBeforeMessageSent(Message message, ChatRuntimeException e) {
                    }

                    @Override
                    public void onMessageSentComplete(Message message, ChatRuntimeException e) {
                        finish();
                    }
                }
        );
    }

    /**
     * Opens the chat with the notifying player. With a broadcast attached, the broadcast object
     * travels in the BUNDLE_SPORT_NAME extra. Only the Message_notify type also reports the read
     * and logs an analytics event. FIRST_MESSAGE_CLICKED just opens the chat.
     */
    private void directMessageToUser(final String sportidoUserId, MessageBroadcast messageBroadcast, String type) {
        searchContactById(sportidoUserId,
                new OnUserSearchComplete() {
                    @Override
                    public void onUserSearchSuccess(IChatUser chatUser) {

                        if (messageBroadcast == null) {
                            startMessageActivity(chatUser);
                        } else {

                            Intent intent = new Intent(FireChatSignUpActivity.this, MessageListActivity.class);
                            intent.putExtra("BUNDLE_RECIPIENT", chatUser);
                            intent.putExtra("BUNDLE_CHANNEL_TYPE", "direct");
                            intent.putExtra("BUNDLE_SPORT_NAME", messageBroadcast);
                            startActivity(intent);
                            // finish only schedules the close, so the read report and analytics
                            // below still run.
                            finish();

                            if (type.equalsIgnoreCase("Message_notify")) {
                                // The query string carries the reader's id from preferences, the
                                // sender's player id and the broadcast's sport name.
                                String query = "read_by=" + pref.getUserId() + "&sent_to=" + sportidoUserId + "&sport_name=" + messageBroadcast.getSportName() + "&sport_id=" + messageBroadcast.getSportName();
                                BroadcastReadService.startActionBroadcastRead(mContext, query);

                                // The double-brace initializer builds the event parameters in an
                                // anonymous HashMap subclass.
                                AddAnalytics.addFireBaseAppsFlyerEvent(FireChatSignUpActivity.this, "Clicked_broadcast_noti", new HashMap<String, Object>() {{
                                    put("sport", messageBroadcast.getSportName());
                                    put("locality", messageBroadcast.getLocality());
                                    put("receiver_id", pref.getUserId());
                                    put("sender_id", sportidoUserId);
                                }});
                            }

                        }
                    }

                    @Override
                    public void onUserSearchError(Exception e) {
                        Toast.makeText(FireChatSignUpActivity.this, "Message failed." + e, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Start a chat to display the list of messages exchanged
     * with the recipient defined in the conversation parameter.
     */
    private void startMessageActivity(IChatUser conversation) {
        Log.d(TAG, "ConversationListFragment.startMessageActivity: conversation == " + conversation.toString());

        // The recipient goes on the "direct" channel. Finishing removes this trampoline, so Back
        // from the chat does not return to it.
        Intent intent = new Intent(FireChatSignUpActivity.this, MessageListActivity.class);
        intent.putExtra("BUNDLE_RECIPIENT", conversation);
        intent.putExtra("BUNDLE_CHANNEL_TYPE", "direct");
        startActivity(intent);
        finish();
    }

    private void startGroupMessageActivity(IChatUser conversation) {

        Log.d(TAG, "ConversationListFragment.startGroupMessageActivity: conversation == " + conversation.toString());

        // Same as startMessageActivity, but on the "group" channel for a group recipient.
        Intent intent = new Intent(FireChatSignUpActivity.this, MessageListActivity.class);
        intent.putExtra("BUNDLE_RECIPIENT", conversation);
        intent.putExtra("BUNDLE_CHANNEL_TYPE", "group");
        startActivity(intent);
        finish();
    }

    /**
     * Step level 1.
     * Sign up on Firebase Authentication, be aware, this is not the Contacts of Chat21 app.
     */
    private void createUserOnFirebaseAuthentication(String email, String password, final OnUserCreatedOnFirebaseCallback what) {
        // The listener is bound to this activity, so it is dropped if the activity stops before
        // the task completes.
        mAuth.createUserWithEmailAndPassword(email, password)
                .addOnCompleteListener(this, task -> {
                    if (!task.isSuccessful()) {
                        what.onUserCreatedError(task.getException());
                    } else {
                        // A successful creation also signs the new account in, which is why
                        // getCurrentUser returns its uid here.
                        String uid = mAuth.getCurrentUser().getUid();
                        what.onUserCreatedSuccess(uid);
                    }
                });
    }

    /**
     * Step level 2.
     * Sign up on Contacts app Firebase Realtime Database.
     */
    private void createUserOnContacts(
            final String userUID,
            Map<String, Object> contact,
            final OnUserCreatedOnContactsCallback on) {

        DatabaseReference firebase;
        // A configured firebaseUrl selects that database, otherwise the default instance is used.
        // Both resolve to the same apps/<appId>/contacts path.
        if (StringUtils.isValid(ChatManager.Configuration.firebaseUrl)) {
            firebase = FirebaseDatabase.getInstance().getReferenceFromUrl(ChatManager.Configuration.firebaseUrl)
                    .child("/apps/" + ChatManager.Configuration.appId + "/contacts");
        } else {
            firebase = FirebaseDatabase.getInstance().getReference()
                    .child("/apps/" + ChatManager.Configuration.appId + "/contacts");
        }
        // setValue replaces the whole node at contacts/<uid>, so any fields not in the map are
        // removed.
        firebase
                .child(userUID)
                .setValue(contact, new DatabaseReference.CompletionListener() {
                    @Override
                    public void onComplete(DatabaseError error, DatabaseReference newRef) {
                        if (error == null) {
                            on.onUserCreatedSuccess();
                        } else {
                            on.onUserCreatedError(error.toException());
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void autoLogin() {


        // The chat configuration comes from string resources: app id, database URL and storage
        // bucket.
        ChatManager.Configuration configuration = new ChatManager.Configuration
                .Builder(getString(R.string.chat_firebase_appId))
                .firebaseUrl(getString(R.string.chat_firebase_url))
                .storageBucket(getString(R.string.chat_firebase_storage_bucket))
                .build();

        FirebaseUser firebaseUserLoggedIn = FirebaseAuth.getInstance().getCurrentUser();
        // This runs only with an existing Firebase session. The logged-in chat user is then read
        // back from a serialized local file.
        if (firebaseUserLoggedIn != null) {
            // read the logged user from local storage
            IChatUser chatUserLoggedIn = (IChatUser) IOUtils.getObjectFromFile(
                    this,
                    "_SERIALIZED_CHAT_CONFIGURATION_LOGGED_USER");
            // ..and start the Chat
            ChatManager.start(this, configuration, chatUserLoggedIn);
            Log.i(TAG, "chat has been initialized with success");

            // start Contacts Synchronizer service
            ChatManager.getInstance().initContactsSyncronizer();

            // chat successfully initialized
            // ..and start the ChatUI, which is the actual entry point for the Chat SDK .
            ChatUI.getInstance().setContext(this);
            // Groups are enabled before the listeners are installed and before the conversations
            // list opens.
            ChatUI.getInstance().enableGroups(true);


            ChatUI.getInstance().setOnMessageClickListener(new OnMessageClickListener()

            {
                @Override
                public void onMessageLinkClick(TextView textView, ClickableSpan clickableSpan) {
                    // open the clicked link in an external viewer
                    URLSpan span = (URLSpan) clickableSpan;
                    Uri uri = Uri.parse(span.getURL());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });

            // (OPTIONAL) set the listener of the new group button
            ChatUI.getInstance().setOnNewConversationClickListener(new OnNewConversationClickListener() {
                @Override
                public void onNewConversationClicked() {

                    IChatUser receiver = null;
                    // receiver is always null here, so tapping the new-conversation button always
                    // opens ContactListActivity.
                    if (receiver != null) {
                        ChatUI.getInstance().openConversationMessagesActivity((IChatUser) null);
                    } else {
                        Intent intent = new Intent(FireChatSignUpActivity.this, ContactListActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
            });


            Log.i(TAG, "ChatUI has been initialized with success");

            // The list is opened and this activity closed only in the signed-in case. Otherwise
            // only a warning is logged.
            ChatUI.getInstance().openConversationsListActivity();
            finish();

        } else {
            Log.w(TAG, "chat can't be initialized because chatUser is null");
        }
    }

    private void signIn(final ChatUserModel chatUserModel, String sendTo) {

        // This uses the same derived email and password that autoSignUp used to create the
        // account.
        String email = chatUserModel.getSportidoId() + "@players.example";
        String password = DEFAULT_PASSWORD;
        Log.d(TAG, "signIn:" + email);

        mAuth.signInWithEmailAndPassword(email, password).addOnCompleteListener(FireChatSignUpActivity.this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(Task<AuthResult> task) {

                if (task.isSuccessful()) {
                    // Sign in success, update UI with the signed-in user's information
                    Log.d(TAG, "signInWithEmail:success");
                    // The contact is read by the Firebase uid, not by the player id. The players
                    // node is keyed by player id, the contacts node by uid.
                    FirebaseUser firebaseUser = mAuth.getCurrentUser();
                    // step 0: read contact registered
                    lookUpContactById(firebaseUser.getUid(),
                            new OnUserLookUpComplete() {
                                @Override
                                public void onUserRetrievedSuccess(IChatUser loggedUser) {
                                    Log.d(TAG, "ChatLoginActivity.signInWithEmail.onUserRetrievedSuccess: loggedUser == " + loggedUser.toString());
                                    // ChatManager must be started with the user decoded from the
                                    // contacts node before ChatUI is configured and the FCM
                                    // refresh runs.
                                    ChatManager.Configuration configuration = new ChatManager.Configuration
                                            .Builder(getString(R.string.chat_firebase_appId))
                                            .firebaseUrl(getString(R.string.chat_firebase_url))
                                            .storageBucket(getString(R.string.chat_firebase_storage_bucket))
                                            .build();

                                    ChatManager.start(FireChatSignUpActivity.this, configuration, loggedUser);
                                    Log.i(TAG, "chat has been initialized with success");

                                    // refresh FCM Instance Id on Firebase realtime database
                                    new RefreshFirebaseInstanceIdTask(FireChatSignUpActivity.this).execute();

                                    ChatUI.getInstance().setContext(FireChatSignUpActivity.this);
                                    // (OPTIONAL) set the listener of the new group button
                                    Log.i(TAG, "ChatUI has been initialized with success");
                                    ChatUI.getInstance().enableGroups(true);
                                    ChatUI.getInstance().setOnNewConversationClickListener(new OnNewConversationClickListener() {
                                        @Override
                                        public void onNewConversationClicked() {

                                            // chatUser is always null here, so the button always
                                            // opens the contact list.
                                            IChatUser chatUser = null;
                                            if (chatUser != null) {
                                                ChatUI.getInstance().openConversationMessagesActivity((IChatUser) null);
                                            } else {
                                                Intent intent = new Intent(getApplicationContext(), ContactListActivity.class);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                startActivity(intent);
                                            }
                                        }
                                    });

                                    // ChatSignUp and ChatSignIn callers receive RESULT_OK. Any
                                    // other sendTo, such as the empty one from onCreate, opens the
                                    // conversations list. The activity finishes in both cases.
                                    if (!sendTo.equalsIgnoreCase("ChatSignUp") && !sendTo.equalsIgnoreCase("ChatSignIn")) {
                                        ChatUI.getInstance().openConversationsListActivity();
                                    } else {
                                        setResult(RESULT_OK, null);

                                    }
                                    progress.setVisibility(View.GONE);
                                    finish();
                                }

                                @Override
                                public void onUserRetrievedError(Exception e) {
                                    Log.d(TAG, "ChatLoginActivity.signInWithEmail.onUserRetrievedError: " + e.toString());
                                    // *creating* contact registration
                                    chatUserModel.setuId(firebaseUser.getUid());
                                    writePlayerInFirebase(chatUserModel, sendTo);
                                }
                            }
                    );

                    try {

                        // Firebase accepts this only before the database instance is first used. A
                        // later call throws DatabaseException, which is logged and ignored. This
                        // runs right after the lookup is started, not after it completes.
                        FirebaseDatabase.getInstance().setPersistenceEnabled(true);

                    } catch (DatabaseException dbException) {
                        Log.w(TAG, dbException.toString());
                    } catch (Exception e) {
                        Log.w(TAG, e.toString());
                    }

                } else {

                    Exception e = task.getException();
                    // A "user not found" code switches to sign-up with "ChatSignUp". The flow then
                    // ends with RESULT_OK and finish, even if the original sendTo was empty.
                    if (e instanceof FirebaseAuthException
                            && ((FirebaseAuthException) e).getErrorCode().equalsIgnoreCase("ERROR_USER_NOT_FOUND")) {
                        autoSignUp(FireChatSignUpActivity.this.chatUserModel, "ChatSignUp");
                    } else {

                        // If sign in fails, display a message to the user.
                        Log.w(TAG, "signInWithEmail:failure", task.getException());
                        Toast.makeText(FireChatSignUpActivity.this, "Authentication failed.", Toast.LENGTH_SHORT).show();

                        // Other failures close the activity only for the result-returning flows.
                        // The message flows stay open showing the toast.
                        if (sendTo.equalsIgnoreCase("ChatSignUp") || sendTo.equalsIgnoreCase("ChatSignIn")) {
                            setResult(RESULT_CANCELED, null);
                            FireChatSignUpActivity.this.finish();
                        }
                    }
                }

            }
        });
    }

    private void existingSignIn(ChatUserModel chatUserModel, String sendTo) {

        // Signs in to a single fixed account, unrelated to the player, and on success seeds the
        // friends data from the bundled asset.
        String email = "demo@players.example";
        String password = DEFAULT_PASSWORD;
        Log.d(TAG, "signIn:" + email);

        mAuth.signInWithEmailAndPassword(email, password).addOnCompleteListener(FireChatSignUpActivity.this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(Task<AuthResult> task) {

                if (task.isSuccessful()) {
                    // Sign in success, upload the friends data
                    Log.d(TAG, "signInWithEmail:success");

                    fillFriendData();

                } else {
                    // If sign in fails, display a message to the user.
                    Log.w(TAG, "signInWithEmail:failure", task.getException());
                    Toast.makeText(FireChatSignUpActivity.this, "Authentication failed.", Toast.LENGTH_SHORT).show();


                }

                // Failure runs the cancel-and-finish step only for the ChatSignUp and ChatSignIn
                // callers.
                if (!task.isSuccessful()) {
                    if (sendTo.equalsIgnoreCase("ChatSignUp") || sendTo.equalsIgnoreCase("ChatSignIn")) {
                        setResult(RESULT_CANCELED, null);
                        FireChatSignUpActivity.this.finish();
                    }
                }

            }
        });
    }

    private void updateDataInDatabase(final ChatUserModel chatUserModel, final String userUID, final String sendTo) {

        // Writes the player, contact and device records for a known uid, then reads the contact
        // back and starts the chat in the same way as signIn. A failed read-back is only logged,
        // and the activity stays open.
        chatUserModel.setuId(userUID);
        writePlayerInfo(chatUserModel);

        Map<String, Object> contact = new HashMap<>();
        contact.put("email", chatUserModel.getEmail());
        contact.put("firstname", chatUserModel.getFirstName());
        contact.put("imageurl", chatUserModel.getImageUrl());
        contact.put("lastname", "");
        contact.put("timestamp", new Date().getTime());
        contact.put("sportidoid", chatUserModel.getSportidoId());
        contact.put("uid", chatUserModel.getuId());

        createUserOnContacts(userUID, contact, new OnUserCreatedOnContactsCallback() {
            @Override
            public void onUserCreatedSuccess() {
                lookUpContactById(userUID,
                        new OnUserLookUpComplete() {
                            @Override
                            public void onUserRetrievedSuccess(IChatUser loggedUser) {
                                Log.d(TAG, "ChatLoginActivity.signInWithEmail.onUserRetrievedSuccess: loggedUser == " + loggedUser.toString());
                                ChatManager.Configuration configuration = new ChatManager.Configuration
                                        .Builder(getString(R.string.chat_firebase_appId))
                                        .firebaseUrl(getString(R.string.chat_firebase_url))
                                        .storageBucket(getString(R.string.chat_firebase_storage_bucket))
                                        .build();

                                ChatManager.start(FireChatSignUpActivity.this, configuration, loggedUser);
                                Log.i(TAG, "chat has been initialized with success");

                                // refresh FCM Instance Id on Firebase realtime database
                                new RefreshFirebaseInstanceIdTask(mContext).execute();

                                ChatUI.getInstance().setContext(FireChatSignUpActivity.this);
                                Log.i(TAG, "ChatUI has been initialized with success");
                                ChatUI.getInstance().enableGroups(true);
                                ChatUI.getInstance().setOnNewConversationClickListener(new OnNewConversationClickListener() {
                                    @Override
                                    public void onNewConversationClicked() {


                                        IChatUser chatUser = null;
                                        if (chatUser != null) {
                                            ChatUI.getInstance().openConversationMessagesActivity((IChatUser) null);
                                        } else {
                                            Intent intent = new Intent(getApplicationContext(), ContactListActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                        }
                                    }
                                });

                                if (!sendTo.equalsIgnoreCase("ChatSignUp") && !sendTo.equalsIgnoreCase("ChatSignIn")) {
                                    ChatUI.getInstance().openConversationsListActivity();

                                } else {
                                    setResult(RESULT_OK, null);

                                }


                                // Closes for both sendTo outcomes after the result is set or the
                                // list is opened.
                                FireChatSignUpActivity.this.finish();
                            }

                            @Override
                            public void onUserRetrievedError(Exception e) {
                                Log.d(TAG, "ChatLoginActivity.signInWithEmail.onUserRetrievedError: " + e.toString());
                            }
                        }
                );
            }

            @Override
            public void onUserCreatedError(Exception e) {
                Toast.makeText(FireChatSignUpActivity.this, "Saving user on contacts failed." + e, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Retrieves the contact with the given uid
     * from Firebase Realtime Database.
     */
    private void lookUpContactById(String uid, final OnUserLookUpComplete onUserLookUpComplete) {

        DatabaseReference reference;

        // The lookup goes to contacts/<uid> under the configured database URL when one is set, or
        // the default database otherwise.
        if (StringUtils.isValid(ChatManager.Configuration.firebaseUrl)) {
            reference = FirebaseDatabase.getInstance().getReferenceFromUrl(ChatManager.Configuration.firebaseUrl)
                    .child("/apps/" + ChatManager.Configuration.appId + "/contacts/" + uid);
        } else {
            reference = FirebaseDatabase.getInstance().getReference()
                    .child("/apps/" + ChatManager.Configuration.appId + "/contacts/" + uid);
        }

        // A single-value listener fires once with the current data and then detaches, so later
        // changes do not re-run the callback.
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Log.d("CHAT21_D_LOGIN", "ChatLoginActivity.lookUpContactById: dataSnapshot == " + dataSnapshot.toString());
                // Get user information
                if (dataSnapshot.getValue() != null) {
                    try {
                        IChatUser loggedUser = decodeContactSnapShop(dataSnapshot);
                        Log.d("CHAT21_D_LOGIN", "ChatLoginActivity.lookUpContactById.onDataChange: loggedUser == " + loggedUser.toString());
                        onUserLookUpComplete.onUserRetrievedSuccess(loggedUser);
                    } catch (ChatFieldNotFoundException e) {
                        Log.e("CHAT21_D_LOGIN", "ChatLoginActivity.lookUpContactById.onDataChange: " + e.toString());
                        onUserLookUpComplete.onUserRetrievedError(e);
                    }
                } else {
                    Log.e("CHAT21_D_LOGIN", "ChatLoginActivity.lookUpContactById: DataSnapshot value null");
                    onUserLookUpComplete.onUserRetrievedError(new ChatFieldNotFoundException());
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Reading failed, log a message
                Log.e("CHAT21_D_LOGIN", "ChatLoginActivity.lookUpContactById: " + databaseError.toString());
                onUserLookUpComplete.onUserRetrievedError(databaseError.toException());
            }
        });
    }

    /**
     * Retrieves the player with the given id
     * from Firebase Realtime Database.
     */
    private void searchContactById(String userId, final OnUserSearchComplete onUserSearchComplete) {

        DatabaseReference reference;

        // Player records are keyed by player id and hold the uid and fullname written by
        // writePlayerInfo.
        if (StringUtils.isValid(ChatManager.Configuration.firebaseUrl)) {
            reference = FirebaseDatabase.getInstance().getReferenceFromUrl(ChatManager.Configuration.firebaseUrl)
                    .child("/apps/" + ChatManager.Configuration.appId + "/players");
        } else {
            reference = FirebaseDatabase.getInstance().getReference()
                    .child("/apps/" + ChatManager.Configuration.appId + "/players");
        }

        reference.child(userId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // Get user information
                if (dataSnapshot.getValue() != null) {
                    try {

                        // A missing uid or fullname child makes getValue() return null and
                        // toString() throw. The catch below turns that into onUserSearchError.
                        IChatUser loggedUser = new ChatUser(
                                dataSnapshot.child("uid").getValue().toString(),
                                dataSnapshot.child("fullname").getValue().toString());

                        // The player id is kept on the chat user so later screens can map it back
                        // to the player.
                        loggedUser.setSportido_id(userId);
                        Log.d("CHAT21_D_LOGIN", "ChatLoginActivity.lookUpContactById.onDataChange: loggedUser == " + loggedUser.toString());
                        onUserSearchComplete.onUserSearchSuccess(loggedUser);
                    } catch (Exception e) {
                        Log.e("CHAT21_D_LOGIN", "ChatLoginActivity.lookUpContactById.onDataChange: " + e.toString());
                        onUserSearchComplete.onUserSearchError(e);
                    }
                } else {
                    onUserSearchComplete.onUserSearchError(new ChatFieldNotFoundException());
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Reading failed, log a message
                Log.e("CHAT21_D_LOGIN", "ChatLoginActivity.lookUpContactById: " + databaseError.toString());
                onUserSearchComplete.onUserSearchError(databaseError.toException());
            }
        });
    }

    /**
     * This method parse the <code>DataSnapshot</code> parameter to retrieve
     * the Contact's info.
     *
     * @param dataSnapshot firebase database datasnapshot
     * @return an user
     */
    private IChatUser decodeContactSnapShop(DataSnapshot dataSnapshot) throws ChatFieldNotFoundException {
        Log.v(TAG, "decodeContactSnapShop called");
        // The cast assumes the contact node is an object. A plain value at that path would throw
        // ClassCastException, which the caller does not catch.
        Map<String, Object> map = (Map<String, Object>) dataSnapshot.getValue();


        String id = (String) map.get("uid");
        // uid is the only required field. The others may be null and pass through as null.
        if (id == null) {
            throw new ChatFieldNotFoundException("Required uid field is null for contact id : " + id);
        }
        String lastname = (String) map.get("lastname");
        String firstname = (String) map.get("firstname");
        String imageurl = (String) map.get("imageurl");
        String email = (String) map.get("email");

        IChatUser contact = new ChatUser();
        contact.setId(id);
        contact.setEmail(email);
        // The full name is first name, a space and last name: first name "A" with an empty last
        // name gives "A " with a trailing space, and a missing last name gives "A null".
        contact.setFullName(firstname + " " + lastname);
        contact.setProfilePictureUrl(imageurl);

        Log.v(TAG, "decodeContactSnapShop.contact : " + contact);

        return contact;
    }

    private void writePlayerInfo(ChatUserModel chatUser) {

        DatabaseReference firebase;
        if (StringUtils.isValid(ChatManager.Configuration.firebaseUrl)) {
            firebase = FirebaseDatabase.getInstance().getReferenceFromUrl(ChatManager.Configuration.firebaseUrl);
        } else {
            firebase = FirebaseDatabase.getInstance().getReference();
        }
        // The player node maps the player id to the Firebase uid, the derived email as identifier,
        // and only the first name as fullname. setValue replaces the node.
        DatabaseReference myUserReference = firebase.child("apps/" + ChatManager.Configuration.appId + "/players/" + chatUser.getSportidoId());
        Map<String, Object> myUserDetail = new HashMap<>();
        myUserDetail.put("uid", chatUser.getuId());
        myUserDetail.put("identifier", chatUser.getSportidoId() + "@players.example");
        myUserDetail.put("fullname", chatUser.getFirstName());
        myUserReference.setValue(myUserDetail);


        // set the FCM device info
        DatabaseReference myUserReference1 = firebase.child("apps/" + ChatManager.Configuration.appId + "/users/" + chatUser.getuId() + "/instances/" + chatUser.getFcmId());
        Map<String, Object> myUserDetail1 = new HashMap<>();
        myUserDetail1.put("device_model", ChatUtils.getDeviceModel());
        myUserDetail1.put("platform", "Android");
        myUserDetail1.put("platform_version", ChatUtils.getSystemVersion());
        myUserDetail1.put("language", ChatUtils.getSystemLanguage(getResources()));
        myUserReference1.setValue(myUserDetail1);

    }

    private void writePlayerInfoAll(ChatUserModel chatUser) {

        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        String appId = ChatManager.Configuration.appId;
        // This returns early with no signed-in Firebase user or an invalid app id. Unlike
        // writePlayerInfo, it writes only the player node.
        if (firebaseUser == null || !StringUtils.isValid(appId)) return;

        DatabaseReference firebase;
        if (StringUtils.isValid(ChatManager.Configuration.firebaseUrl)) {
            firebase = FirebaseDatabase.getInstance().getReferenceFromUrl(ChatManager.Configuration.firebaseUrl);
        } else {
            firebase = FirebaseDatabase.getInstance().getReference();
        }
        DatabaseReference myUserReference = firebase.child("apps/" + ChatManager.Configuration.appId + "/players/" + chatUser.getSportidoId());
        Map<String, Object> myUserDetail = new HashMap<>();
        myUserDetail.put("uid", chatUser.getuId());
        myUserDetail.put("identifier", chatUser.getSportidoId() + "@players.example");
        myUserDetail.put("fullname", chatUser.getFirstName());
        myUserReference.setValue(myUserDetail);
    }

    private void updateUsers() {

        try {
            // Entries already marked written are skipped by recursion. An unwritten entry starts a
            // getData task, whose success advances indexValue and calls back here. For [written,
            // unwritten, written] the walk goes 0→1 (fetch), then 2→3 after success. At 3, get
            // throws IndexOutOfBoundsException, the catch swallows it, and the walk stops.
            if (DataConstants.id_data_list.size() > 0) {
                if (!DataConstants.id_data_list.get(indexValue).getWrite()) {
                    new getData(DataConstants.id_data_list.get(indexValue).getId()).execute();
                } else {
                    indexValue++;
                    updateUsers();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fillFriendData() {

        DatabaseReference firebase;
        if (StringUtils.isValid(ChatManager.Configuration.firebaseUrl)) {
            firebase = FirebaseDatabase.getInstance().getReferenceFromUrl(ChatManager.Configuration.firebaseUrl);
        } else {
            firebase = FirebaseDatabase.getInstance().getReference();
        }

        // Both branches of the conditional yield the same apps/<appId>/friends reference.
        DatabaseReference myFriendReference = StringUtils.isValid(ChatManager.Configuration.firebaseUrl) ? firebase.child("/apps/" + ChatManager.Configuration.appId + "/friends") : firebase.child("/apps/" + ChatManager.Configuration.appId + "/friends");


        AssetManager assetManager = getAssets();
        try {
            InputStream is = assetManager.open("friends.json");
            // available() sets the buffer size for the bundled friends.json asset, which is then
            // read in one call.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            String json = new String(buffer);
            Log.d(TAG, json);


            // The expected shape is {uid: {friendId: {name, image_url, player_id}}}, and each
            // friend is written to friends/<uid>/<friendId>.
            JSONObject obj = new JSONObject(json);
            Iterator<String> keys = obj.keys();

            while (keys.hasNext()) {
                String uId = keys.next();
                JSONObject objFriend = obj.getJSONObject(uId);
                DatabaseReference myFriendnewId = myFriendReference.child(uId);
                Iterator<String> keyFriends = objFriend.keys();
                while (keyFriends.hasNext()) {
                    String friendId = keyFriends.next();
                    JSONObject objFriends = objFriend.getJSONObject(friendId);

                    Map<String, Object> myFriendDetail = new HashMap<>();
                    // getString throws JSONException when a key is missing. That ends the loop,
                    // while writes already issued still complete.
                    myFriendDetail.put("name", objFriends.getString("name"));
                    myFriendDetail.put("image_url", objFriends.getString("image_url"));
                    myFriendDetail.put("player_id", objFriends.getString("player_id"));

                    myFriendnewId.child(friendId).setValue(myFriendDetail, new DatabaseReference.CompletionListener() {
                        @Override
                        public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                            if (databaseError != null) {
                                System.out.println("Data could not be saved " + databaseError.getMessage());
                            } else {
                                System.out.println("Data saved successfully.");
                            }
                        }
                    });
                }
            }


        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches a user from the server, signs in as that user and writes
     * its player, contact and device info, then moves on to the next user.
     */
    private class getData extends AsyncTask<Object, Object, JSONObject> {
        /**
         * Identifier from the batch list, appended to the fetch path.
         */
        String id;

        public getData(String id) {
            this.id = id;
        }

        @Override
        protected JSONObject doInBackground(Object... params) {
            // Runs off the main thread. A null response finishes the activity in onPostExecute.
            return new WSMain().getJsonObjectViaGetCall("http://api.players.example/firebase/user/" + id);
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            try {
                Log.d(TAG, String.valueOf(jsonObject));
                if (jsonObject != null) {
                    ChatUserModel chatUserModel = new ChatUserModel();
                    // Every one of these keys must be present. A missing one throws JSONException,
                    // and the catch finishes the activity.
                    chatUserModel.setSportidoId(jsonObject.getString("player_id"));
                    chatUserModel.setFirstName(jsonObject.getString("player_name"));
                    chatUserModel.setLastName("");
                    chatUserModel.setEmail(jsonObject.getString("email"));
                    chatUserModel.setFcmId(jsonObject.getString("device_id"));
                    chatUserModel.setImageUrl(ImageUrl.getProfilePic(jsonObject.getString("fb_id"),
                            jsonObject.getString("dp_image")));

                    // Signing in as each fetched user replaces the current Firebase session, so
                    // the writes below run under that user's uid.
                    mAuth.signInWithEmailAndPassword(chatUserModel.getSportidoId() + "@players.example", DEFAULT_PASSWORD)
                            .addOnCompleteListener((Activity) mContext, new OnCompleteListener<AuthResult>() {
                                @Override
                                public void onComplete(Task<AuthResult> task) {
                                    if (task.isSuccessful()) {
                                        Log.d(TAG, "signInWithEmail:success");
                                        FirebaseUser firebaseUser = mAuth.getCurrentUser();
                                        chatUserModel.setuId(firebaseUser.getUid());
                                        writePlayerInfo(chatUserModel);

                                        Map<String, Object> contact = new HashMap<>();
                                        contact.put("email", chatUserModel.getEmail());
                                        contact.put("firstname", chatUserModel.getFirstName());
                                        contact.put("imageurl", chatUserModel.getImageUrl());
                                        contact.put("lastname", "");
                                        contact.put("timestamp", new Date().getTime());
                                        contact.put("sportidoid", chatUserModel.getSportidoId());
                                        contact.put("uid", chatUserModel.getuId());

                                        DatabaseReference firebase;
                                        if (StringUtils.isValid(ChatManager.Configuration.firebaseUrl)) {
                                            firebase = FirebaseDatabase.getInstance().getReferenceFromUrl(ChatManager.Configuration.firebaseUrl);
                                        } else {
                                            firebase = FirebaseDatabase.getInstance().getReference();
                                        }
                                        // The contact is written without a completion listener, so
                                        // the batch moves on without waiting for the write.
                                        DatabaseReference contactsReference = StringUtils.isValid(ChatManager.Configuration.firebaseUrl) ? firebase.child("/apps/" + ChatManager.Configuration.appId + "/contacts") : firebase.child("/apps/" + ChatManager.Configuration.appId + "/contacts");
                                        contactsReference.child(firebaseUser.getUid()).setValue(contact);

                                        // set the FCM device info
                                        if (!chatUserModel.getFcmId().isEmpty()) {
                                            DatabaseReference instanceReference = firebase.child("apps/" + ChatManager.Configuration.appId + "/users/" + firebaseUser.getUid() + "/instances/" + chatUserModel.getFcmId());
                                            Map<String, Object> instanceDetail = new HashMap<>();
                                            instanceDetail.put("device_model", ChatUtils.getDeviceModel());
                                            instanceDetail.put("platform", "Android");
                                            instanceDetail.put("platform_version", ChatUtils.getSystemVersion());
                                            instanceDetail.put("language", ChatUtils.getSystemLanguage(getResources()));
                                            instanceReference.setValue(instanceDetail);
                                        }

                                        Log.d(TAG, "Data Write :success");
                                        // The entry is replaced with a written marker before
                                        // advancing, so a rerun of updateUsers skips it.
                                        DataConstants.id_data_list.set(indexValue, new dummyModel(chatUserModel.getSportidoId(), true));
                                        indexValue++;
                                        updateUsers();
                                        Toast.makeText(FireChatSignUpActivity.this, chatUserModel.getSportidoId(), Toast.LENGTH_SHORT).show();
                                    } else {
                                        // A failed sign-in neither marks the entry nor advances
                                        // indexValue, so the batch stops at that user.
                                        Log.w(TAG, "signInWithEmail:failure", task.getException());
                                        Toast.makeText(FireChatSignUpActivity.this, "Authentication failed.", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                } else {
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                finish();
            }
        }
    }

    /**
     * One batch entry: an id plus a flag saying whether its records have already been written.
     */
    public class dummyModel {
        private String id;
        private Boolean isWrite;

        public dummyModel(String id, Boolean isWrite) {
            this.id = id;
            this.isWrite = isWrite;
        }

        public String getId() {
            return id;
        }

        public Boolean getWrite() {
            return isWrite;
        }
    }

    /**
     * Result of searchContactById on the players node. Exactly one of the two methods is called
     * per search.
     */
    private interface OnUserSearchComplete {
        void onUserSearchError(Exception e);

        void onUserSearchSuccess(IChatUser user);
    }

    /**
     * Result of lookUpContactById on the contacts node. Errors include a missing node, a missing
     * uid and a cancelled read.
     */
    private interface OnUserLookUpComplete {
        void onUserRetrievedError(Exception e);

        void onUserRetrievedSuccess(IChatUser user);
    }

    /**
     * Completion of the contact write in createUserOnContacts, carrying the database error as an
     * exception.
     */
    private interface OnUserCreatedOnContactsCallback {
        void onUserCreatedError(Exception e);

        void onUserCreatedSuccess();
    }

    /**
     * Callback for autoSignUpAll. Its success method can fire twice for one sign-up.
     */
    private interface OnUserCreatedOnCallback {
        void onCreatedError(Exception e);

        void onCreatedSuccess(String result);
    }

    /**
     * Completion of account creation. Success carries the new Firebase uid.
     */
    private interface OnUserCreatedOnFirebaseCallback {
        void onUserCreatedError(Exception e);

        void onUserCreatedSuccess(String userUID);
    }

}
