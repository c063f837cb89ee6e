/*
 * Handles Firebase Cloud Messaging callbacks for the app. A new registration token is saved in
 * user preferences and passed to CleverTap and AppsFlyer. An incoming data message that carries
 * both "sender" and "channel_type" takes the chat path, which shows a direct or group notification
 * unless that conversation is already open. Any other data message with an "nt" key takes the
 * CleverTap path: a CleverTap message with non-empty "nm" text gets custom RemoteViews layouts
 * filled with downloaded images, while the rest log an analytics event and get a plain
 * notification. The instance fields hold per-message state between these steps, so each message
 * overwrites what the previous one left, and each posting path creates its channel on Android O
 * and later just before notifying.
 */
package com.ss.sportido.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;
import androidx.core.content.ContextCompat;

import com.appsflyer.AppsFlyerLib;
import com.clevertap.android.sdk.CleverTapAPI;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ss.sportido.R;
import com.ss.sportido.activity.LaunchActivity;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.utilities.AddAnalytics;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Date;
import java.util.Map;
import java.util.Random;

import org.ixnoto.android.core.ChatManager;
import org.ixnoto.android.core.users.models.ChatUser;
import org.ixnoto.android.ui.messages.activities.MessageListActivity;
import org.ixnoto.android.utils.StringUtils;

public class MyFcmListenerService extends FirebaseMessagingService {
    /**
     * Built anew for each CleverTap message that passes the display check and kept as fields
     * afterwards. The small view is the collapsed layout and the big view the expanded one, and
     * both receive the same title and text.
     */
    RemoteViews contentViewBig;
    RemoteViews contentViewSmall;
    /**
     * These are instance fields, not locals. They are cleared before each CleverTap message is
     * read, so a message that lacks one of these keys gets an empty value.
     */
    String imgUrl = "", appImgUrl = "", notificationTitle = "", notificationText = "";
    /**
     * Key of the free-text RemoteInput attached to direct chat notifications; the reply the user
     * types is delivered to the reply broadcast under this key in the remote input results.
     */
    String KEY_REPLY = "key_reply";

    private String TAG = MyFcmListenerService.class.getName();

    /**
     * Invoked when FCM issues or rotates the registration token. The token is stored and forwarded
     * before logging, and the log line never includes the token value itself.
     */
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        sendRegistrationToServer(s);
        Log.e(TAG, "New FCM token received");
    }


    /**
     * Saves the token locally first, then hands it to CleverTap and to AppsFlyer for uninstall
     * tracking. Each SDK call has its own try block, so a CleverTap failure still lets the
     * AppsFlyer update run, and neither failure escapes to onNewToken.
     */
    private void sendRegistrationToServer(String token) {
        new UserPreferences(getApplicationContext()).setUserFcmRefeshToken(token);
        try {
            CleverTapAPI.getDefaultInstance(getApplicationContext()).pushFcmRegistrationId(token, true);
            Log.d("CleverTap", "Register Token done");
        } catch (Exception e) {
            Log.e("CleverTap", e.getMessage());
        }
        try {
            AppsFlyerLib.getInstance().updateServerUninstallToken(getApplicationContext(), token);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Messages with an empty data map are ignored here, so notification-only payloads produce
     * nothing from this method. A non-null "sender" and "channel_type" together select the chat
     * path; every other data message goes to the CleverTap path, which itself does nothing unless
     * the payload has an "nt" key.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "Message Received: " + remoteMessage.getData());
        if (remoteMessage.getData().size() > 0) {
            if (remoteMessage.getData().get("sender") != null && remoteMessage.getData().get("channel_type") != null)
                createChatNotification(remoteMessage);
            else {
                createCleverTapNotification(remoteMessage);
            }
        }
    }

    /**
     * Uses the current epoch time in milliseconds narrowed to int, which keeps only the low 32
     * bits, so the ID can be negative and values repeat; for example 4,294,967,297 ms casts to 1.
     * Two notifications posted in the same millisecond get the same ID, and the later one replaces
     * the earlier.
     */
    private int getNotificationId() {
        Date now = new Date();
        return (int) now.getTime();
    }

    /**
     * Downloads the URL synchronously and decodes the whole stream, and try-with-resources closes
     * the stream even when decoding fails. Network errors reach the caller as IOException, and
     * BitmapFactory returns null for data it cannot decode.
     */
    private Bitmap decodeBitmap(URL url) throws IOException {
        try (InputStream in = url.openConnection().getInputStream()) {
            return BitmapFactory.decodeStream(in);
        }
    }


    /**
     * Any Throwable raised while building the rich notification, including a failed image
     * download, a malformed URL or a ClassCastException from the launcher icon, is caught at the
     * bottom and only logged, so that message shows no notification. The fallback branch has its
     * own inner try.
     */
    private void createCleverTapNotification(RemoteMessage remoteMessage) {
        try {
            if (remoteMessage.getData().size() > 0) {
                if (remoteMessage.getData().containsKey("nt")) {
                    Map<String, String> response = remoteMessage.getData();
                    Intent pushNotificationIntent = new Intent(this, LaunchActivity.class);

                    // Copies every data entry into the launch intent as strings, so a tap on the
                    // notification opens LaunchActivity with the full payload as extras.
                    Bundle bundle = new Bundle();
                    for (Object obj : response.keySet()
                    ) {
                        bundle.putString(String.valueOf(obj), String.valueOf(response.get(obj)));

                    }
                    pushNotificationIntent.putExtras(bundle);
                    // NEW_TASK is needed to start an activity from a service context, and
                    // CLEAR_TOP removes any activities above an existing LaunchActivity instance.
                    pushNotificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // A second bundle built from the same map feeds CleverTap's
                    // getNotificationInfo check, while the key scan below picks the display
                    // values: "wzrk_bp" for the big view's picture, "ico" for the app image in
                    // both views, "nt" for the title and "nm" for the body.
                    Bundle extras = new Bundle();
                    imgUrl = appImgUrl = notificationTitle = notificationText = "";
                    for (Map.Entry<String, String> data : remoteMessage.getData().entrySet()
                    ) {
                        extras.putString(data.getKey(), data.getValue());
                        if (data.getKey().equals("wzrk_bp"))
                            imgUrl = data.getValue();
                        if (data.getKey().equals("ico"))
                            appImgUrl = data.getValue();
                        if (data.getKey().equals("nt"))
                            notificationTitle = data.getValue();
                        if (data.getKey().equals("nm"))
                            notificationText = data.getValue();
                    }

                    // The custom layout is used only when CleverTap recognises the payload and
                    // "nm" is non-empty. For example, a CleverTap payload with "nt" but an empty
                    // "nm" falls to the else branch and gets a plain notification with empty text.
                    if (CleverTapAPI.getNotificationInfo(extras).fromCleverTap && !notificationText.isEmpty()) {
                        // One timestamp serves both as the PendingIntent request code and as the
                        // notification's displayed time.
                        long when = System.currentTimeMillis();
                        contentViewBig = new RemoteViews(getPackageName(), R.layout.custom_notification);
                        contentViewSmall = new RemoteViews(getPackageName(), R.layout.custom_notification_small);

                        // Each image is set only when its URL is present. The downloads run on the
                        // calling thread before anything is posted, so a slow server delays the
                        // notification.
                        if (imgUrl != null && !imgUrl.isEmpty()) {
                            URL url = new URL(imgUrl);

                            Bitmap bmp = decodeBitmap(url);
                            contentViewBig.setImageViewBitmap(R.id.image_pic, bmp);
                        }
                        if (appImgUrl != null && !appImgUrl.isEmpty()) {
                            // The app image URL is fetched twice, once for each view, so each
                            // RemoteViews gets its own Bitmap.
                            URL url = new URL(appImgUrl);
                            Bitmap bmp = decodeBitmap(url);
                            contentViewBig.setImageViewBitmap(R.id.image_app, bmp);
                            contentViewSmall.setImageViewBitmap(R.id.image_app,
                                    decodeBitmap(url));
                        }
                        if (notificationTitle != null && !notificationTitle.isEmpty()) {
                            contentViewBig.setTextViewText(R.id.title, notificationTitle);
                            contentViewSmall.setTextViewText(R.id.title, notificationTitle);
                        }
                        if (notificationText != null && !notificationText.isEmpty()) {
                            contentViewBig.setTextViewText(R.id.text, notificationText);
                            contentViewSmall.setTextViewText(R.id.text, notificationText);
                        }


                        // The time-based request code keeps this PendingIntent separate from
                        // earlier ones. With flags 0 and an equal request code, Android would
                        // return the existing PendingIntent, which carries the older message's
                        // extras.
                        final PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), (int) when, pushNotificationIntent, 0);
                        Drawable d = ContextCompat.getDrawable(this, R.drawable.ic_launcher_noti);
                        // The cast requires ic_launcher_noti to resolve to a BitmapDrawable; any
                        // other drawable type throws here, and the outer handler catches it.
                        Bitmap largeIcon = ((BitmapDrawable) d).getBitmap();
                        // The channel ID "com.ss.sportido" must match the channel created below,
                        // or Android O and later drop the notification. The custom views replace
                        // the standard layout, and the content title and text stay as fallback
                        // content.
                        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "com.ss.sportido")
                                .setSmallIcon(R.drawable.ic_launcher_small)
                                .setLargeIcon(largeIcon)
                                .setContentTitle("Sportido")
                                .setCustomContentView(contentViewSmall)
                                .setCustomBigContentView(contentViewBig)
                                .setContentText(notificationText)
                                .setContentIntent(pendingIntent)
                                .setAutoCancel(true)
                                .setWhen(when)
                                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

                        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

                        // Creating a channel whose ID already exists does not change its
                        // importance, so IMPORTANCE_HIGH only takes effect on the first creation;
                        // repeat calls are harmless.
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // Configure the notification channel.
                            int importance = NotificationManager.IMPORTANCE_HIGH;
                            NotificationChannel mChannel = new NotificationChannel("com.ss.sportido", "Notification", importance);

                            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                            notificationManager.createNotificationChannel(mChannel);
                        }
                        notificationManager.notify(getNotificationId(), builder.build());
                    } else {
                        try {
                            // Non-CleverTap payloads, and CleverTap ones without body text, log an
                            // analytics event for their "noti_type" and then get a plain
                            // notification. Failures here are printed and do not reach the outer
                            // handler.
                            addEventPushNotificationReceived(this, response);
                            // Data-only messages have no notification part, so their "nm" text is
                            // shown instead.
                            createNotification(remoteMessage.getNotification() != null ? remoteMessage.getNotification().getBody() : notificationText, response);
                        } catch (Exception Ex) {
                            Ex.printStackTrace();
                        }

                    }
                }
            }
        } catch (Throwable t) {
            Log.d("FCM", "Error parsing FCM message", t);
        }
    }

    /**
     * Builds a plain notification that opens LaunchActivity with every entry of response copied in
     * as string extras; String.valueOf turns a null value into the text "null". A null response
     * gives an intent without extras.
     */
    public void createNotification(String messageBody, Map response) {
        Intent intent = new Intent(this, LaunchActivity.class);
        if (response != null) {
            Bundle extras = new Bundle();
            for (Object obj : response.keySet()) {
                extras.putString(String.valueOf(obj),String.valueOf(response.get(obj)));
            }
            intent.putExtras(extras);
        }
        else {
            intent = new Intent(this, LaunchActivity.class);
        }
        long when = System.currentTimeMillis();
        // The request code is the current time narrowed to int, so each call normally gets its own
        // PendingIntent rather than reusing one that carries older extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) when, intent,
                0);
        Drawable d = ContextCompat.getDrawable(this, R.drawable.ic_launcher_noti);
        Bitmap largeIcon = ((BitmapDrawable) d).getBitmap();

        // PRIORITY_MAX affects only devices before Android O. From O onward, the channel's
        // IMPORTANCE_HIGH decides how prominently the notification appears.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "com.ss.sportido")
                .setSmallIcon(R.drawable.ic_launcher_small)
                .setLargeIcon(largeIcon)
                .setCategory("msg")
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setWhen(System.currentTimeMillis())
                .setContentTitle("Sportido")
                .setContentText(messageBody)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        notificationBuilder.setContentIntent(pendingIntent);

        notificationBuilder.setAutoCancel(true);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Configure the notification channel.
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel("com.ss.sportido", "Notification", importance);

            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(mChannel);
        }
        // The ID comes from getNotificationId, so a later message does not replace this one unless
        // both fall in the same millisecond.
        notificationManager.notify(getNotificationId(), notificationBuilder.build());
    }


    /**
     * region Create a Chat Notification
     */

    private void createChatNotification(RemoteMessage remoteMessage) {
        // Picks a layout by "channel_type". "group" shows the group name as title and decides
        // suppression by the recipient ID, while "direct" and any other type decide it by the
        // sender. channelType is non-null here because onMessageReceived checks it.
        Log.d("CHAT21_D_NOTIFICATION", "Message data payload: " + remoteMessage.getData());
        try {
            String senderId = remoteMessage.getData().get("sender");
            String senderFullName = remoteMessage.getData().get("sender_fullname");
            String channelType = remoteMessage.getData().get("channel_type");
            String messageTxt = remoteMessage.getData().get("text");
            String recipientFullName = remoteMessage.getData().get("recipient_fullname");
            String recipientId = remoteMessage.getData().get("recipient");

            // ID of the conversation currently open in the chat UI, if any; a message for that
            // conversation gets no notification.
            String currOpenConversationId = ChatManager.getInstance().getConversationsHandler().getCurrentOpenConversationId();
            if (channelType.equals("direct")) {
                // Together these two branches notify unless a valid open conversation ID equals
                // the sender. Example: with "u1" open, a message from "u2" notifies and one from
                // "u1" does nothing, and with no open conversation every message notifies.
                if (StringUtils.isValid(currOpenConversationId) && !currOpenConversationId.equals(senderId)) {
                    sendDirectNotification(senderId, senderFullName, messageTxt, channelType);
                } else if (!StringUtils.isValid(currOpenConversationId)) {
                    sendDirectNotification(senderId, senderFullName, messageTxt, channelType);
                }
            } else if (channelType.equals("group")) {
                if (StringUtils.isValid(currOpenConversationId) && !currOpenConversationId.equals(recipientId)) {
                    sendGroupNotification(recipientId, recipientFullName, senderFullName, messageTxt, channelType);
                } else if (!StringUtils.isValid(currOpenConversationId)) {
                    sendGroupNotification(recipientId, recipientFullName, senderFullName, messageTxt, channelType);
                }
            } else {
                if (StringUtils.isValid(currOpenConversationId) && !currOpenConversationId.equals(senderId)) {
                    sendDirectNotification(senderId, senderFullName, messageTxt, channelType);
                } else if (!StringUtils.isValid(currOpenConversationId)) {
                    sendDirectNotification(senderId, senderFullName, messageTxt, channelType);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * region Send private Notification
     */

    private void sendDirectNotification(String senderId, String senderFullName, String messageTxt, String channelType) {

        // The time-based ID is both the notification's ID and the "notificationId" extra sent with
        // a reply, so the reply broadcast can refer to this notification.
        final int notificationID = (int) (new Date().getTime());

        Intent intent = new Intent(this, MessageListActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The sender becomes the BUNDLE_RECIPIENT extra, the other party of the conversation that
        // a tap opens.
        ChatUser chatUser = new ChatUser(senderId, senderFullName);
        intent.putExtra("BUNDLE_RECIPIENT", chatUser);
        intent.putExtra("BUNDLE_CHANNEL_TYPE", channelType);

        long when = System.currentTimeMillis();
        // FLAG_UPDATE_CURRENT replaces the extras of a matching PendingIntent, and the time-based
        // request code mostly keeps each chat notification's intent separate.
        PendingIntent contentIntent = PendingIntent.getActivity(this, (int) when, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // The channel ID is the channelType itself, for example "direct". It matches the channel
        // created below, which uses that same string as both ID and name.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelType)
                .setSmallIcon(R.drawable.ic_launcher_small)
                .setContentTitle(senderFullName)
                .setContentText(messageTxt)
                .setAutoCancel(true)
                .setSound(soundUri)
                .setWhen(when)
                .setContentIntent(contentIntent);

        RemoteInput remoteInput = new RemoteInput.Builder(KEY_REPLY)
                .setLabel("Reply...")
                .build();
        // Random request code from 0 to 54324 for the reply broadcast. Two notifications that draw
        // the same number share one PendingIntent, and FLAG_UPDATE_CURRENT leaves it carrying the
        // newer notification's extras.
        int eventId = new Random().nextInt(54325);

        Intent notificationIntent = new Intent(this, ChatReplyReceiver.class);
        notificationIntent.putExtra("notificationId", notificationID);
        notificationIntent.putExtra("channel", channelType);

        PendingIntent pi = PendingIntent.getBroadcast(this, eventId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The REPLY action carries the RemoteInput, so the text typed in the notification reaches
        // ChatReplyReceiver together with the notification ID and channel.
        // setAllowGeneratedReplies lets the system offer suggested replies.
        notificationBuilder.addAction(new NotificationCompat.Action.Builder(android.R.drawable.sym_action_chat, "REPLY", pi).addRemoteInput(remoteInput).setAllowGeneratedReplies(true).build());
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Configure the notification channel.
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // The raw channel type serves as both the channel ID and the channel name shown to the
            // user.
            NotificationChannel mChannel = new NotificationChannel(channelType, channelType, importance);
            notificationManager.createNotificationChannel(mChannel);
        }
        notificationManager.notify(notificationID, notificationBuilder.build());
    }

    /**
     * region Send Group Notification
     */

    private void sendGroupNotification(String recipientId, String recipientFullName, String senderFullName, String messageTxt, String channelType) {

        final int notificationID = (int) (new Date().getTime());

        String title = recipientFullName;
        // A sender named "system", in any case, shows the text alone; otherwise the sender's name
        // is prefixed. Example: sender "Coach" with text "Game at 6" gives "Coach: Game at 6". A
        // null senderFullName throws here.
        String message = senderFullName.equalsIgnoreCase("system") ? messageTxt : (senderFullName + ": " + messageTxt);

        Intent intent = new Intent(this, MessageListActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // For groups, the group ID and name go into BUNDLE_RECIPIENT, so a tap opens the group
        // conversation rather than the sender's.
        ChatUser chatUser = new ChatUser(recipientId, recipientFullName);
        intent.putExtra("BUNDLE_RECIPIENT", chatUser);
        intent.putExtra("BUNDLE_CHANNEL_TYPE", channelType);
        // FLAG_ONE_SHOT lets this PendingIntent fire only once, and the notification ID doubles as
        // its request code. Group notifications get no reply action.
        PendingIntent contentIntent = PendingIntent.getActivity(this, notificationID, intent,
                PendingIntent.FLAG_ONE_SHOT);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelType)
                .setSmallIcon(R.drawable.ic_launcher_small)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(soundUri)
                .setContentIntent(contentIntent);


        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Configure the notification channel.
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(channelType, channelType, importance);
            notificationManager.createNotificationChannel(mChannel);
        }
        notificationManager.notify(notificationID, notificationBuilder.build());
    }

    /**
     * Logs one Firebase/AppsFlyer event for a known "noti_type", compared case-insensitively. A
     * missing key or an unrecognised type logs nothing, and because the first matching branch
     * wins, each message produces at most one event.
     */
    private void addEventPushNotificationReceived(Context applicationContext, Map response) {
        if (response.get("noti_type") != null) {
            if (String.valueOf(response.get("noti_type")).equalsIgnoreCase("New_join_player")) {
                AddAnalytics.addFireBaseAppsFlyerEvent(applicationContext, "Received_push_newjoin", "");
            } else if (String.valueOf(response.get("noti_type")).equalsIgnoreCase("Friend_join_player")) {
                AddAnalytics.addFireBaseAppsFlyerEvent(applicationContext, "Received_push_friendjoin", "");
            } else if (String.valueOf(response.get("noti_type")).equalsIgnoreCase("Challenge_request_player")) {
                AddAnalytics.addFireBaseAppsFlyerEvent(applicationContext, "Received_push_challengerequest", "");
            } else if (String.valueOf(response.get("noti_type")).equalsIgnoreCase("Challenge_match_player")) {
                AddAnalytics.addFireBaseAppsFlyerEvent(applicationContext, "Received_push_challengeaccepted", "");
            } else if (String.valueOf(response.get("noti_type")).equalsIgnoreCase("Highfive_match_player")) {
                AddAnalytics.addFireBaseAppsFlyerEvent(applicationContext, "Received_push_highfived", "");
            } else if (String.valueOf(response.get("noti_type")).equalsIgnoreCase("Host_accepted_event")) {
                AddAnalytics.addFireBaseAppsFlyerEvent(applicationContext, "Received_push_hostaccepted", "");
            } else if (String.valueOf(response.get("noti_type")).equalsIgnoreCase("Invitee_accepted_event")) {
                AddAnalytics.addFireBaseAppsFlyerEvent(applicationContext, "Received_push_inviteaccepted", "");
            } else if (String.valueOf(response.get("noti_type")).equalsIgnoreCase("Join_request_event")) {
                AddAnalytics.addFireBaseAppsFlyerEvent(applicationContext, "Received_push_eventjoinrequest", "");
            } else if (String.valueOf(response.get("noti_type")).equalsIgnoreCase("Host_invited_event")) {
                AddAnalytics.addFireBaseAppsFlyerEvent(applicationContext, "Received_push_eventinvited", "");
            } else if (String.valueOf(response.get("noti_type")).equalsIgnoreCase("Sportido_event")) {
                AddAnalytics.addFireBaseAppsFlyerEvent(applicationContext, "Received_push_sportidoevent", "");
            } else if (String.valueOf(response.get("noti_type")).equalsIgnoreCase("Subtype_listing")) {
                AddAnalytics.addFireBaseAppsFlyerEvent(applicationContext, "Received_push_subtype", "");
            } else if (String.valueOf(response.get("noti_type")).equalsIgnoreCase("Provider_landing")) {
                AddAnalytics.addFireBaseAppsFlyerEvent(applicationContext, "Received_push_provider", "");
            } else if (String.valueOf(response.get("noti_type")).equalsIgnoreCase("Missyou_sportido")) {
                AddAnalytics.addFireBaseAppsFlyerEvent(applicationContext, "Received_push_missyou", "");
            } else if (String.valueOf(response.get("noti_type")).equalsIgnoreCase("Shortlisted_sportido")) {
                AddAnalytics.addFireBaseAppsFlyerEvent(applicationContext, "Received_push_shortlisted", "");
            } else if (String.valueOf(response.get("noti_type")).equalsIgnoreCase("My_bookings")) {
                AddAnalytics.addFireBaseAppsFlyerEvent(applicationContext, "Received_push_mybookings", "");
            } else if (String.valueOf(response.get("noti_type")).equalsIgnoreCase("Notification_pending")) {
                AddAnalytics.addFireBaseAppsFlyerEvent(applicationContext, "Received_push_notipending", "");
            } else if (String.valueOf(response.get("noti_type")).equalsIgnoreCase("Reminder_event")) {
                AddAnalytics.addFireBaseAppsFlyerEvent(applicationContext, "Received_push_eventreminder", "");
            } else if (String.valueOf(response.get("noti_type")).equalsIgnoreCase("Reminder_service")) {
                AddAnalytics.addFireBaseAppsFlyerEvent(applicationContext, "Received_push_servicereminder", "");
            } else if (String.valueOf(response.get("noti_type")).equalsIgnoreCase("Player_suggest")) {
                AddAnalytics.addFireBaseAppsFlyerEvent(applicationContext, "Received_push_playersuggest", "");
            } else if (String.valueOf(response.get("noti_type")).equalsIgnoreCase("Subtype_suggest")) {
                AddAnalytics.addFireBaseAppsFlyerEvent(applicationContext, "Received_push_subtypesuggest", "");
            } else if (String.valueOf(response.get("noti_type")).equalsIgnoreCase("Playerevent_created")) {
                AddAnalytics.addFireBaseAppsFlyerEvent(applicationContext, "Received_push_eventcreate_P", "");
            } else if (String.valueOf(response.get("noti_type")).equalsIgnoreCase("Servicebooking_failed")) {
                AddAnalytics.addFireBaseAppsFlyerEvent(applicationContext, "Received_push_servicefail_1", "");
            } else if (String.valueOf(response.get("noti_type")).equalsIgnoreCase("Eventbooking_failed")) {
                AddAnalytics.addFireBaseAppsFlyerEvent(applicationContext, "Received_push_eventfail", "");
            } else if (String.valueOf(response.get("noti_type")).equalsIgnoreCase("Sportidoevent_created")) {
                AddAnalytics.addFireBaseAppsFlyerEvent(applicationContext, "Received_push_eventcreate_S", "");
            } else if (String.valueOf(response.get("noti_type")).equalsIgnoreCase("Servicebooking_try")) {
                AddAnalytics.addFireBaseAppsFlyerEvent(applicationContext, "Received_push_servicefail_2", "");
            } else if (String.valueOf(response.get("noti_type")).equalsIgnoreCase("Getmobile_widget")) {
                AddAnalytics.addFireBaseAppsFlyerEvent(applicationContext, "Received_push_getmobile", "");
            } else if (String.valueOf(response.get("noti_type")).equalsIgnoreCase("Silent")) {
                AddAnalytics.addFireBaseAppsFlyerEvent(applicationContext, "Received_push_silent", "");
            }
        }
    }


}
