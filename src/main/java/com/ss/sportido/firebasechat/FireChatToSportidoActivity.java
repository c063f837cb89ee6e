/*
 * Receives a launch from the chat layer that carries a "Type" string extra, and forwards the user
 * to the matching app screen along with whatever ids or objects that screen needs. onCreate reads
 * the type, pulls out its extras and calls one routing method. Almost every route starts the next
 * activity and finishes at once, so this window only shows during the hand-off. The group-editing
 * route stays open through two startActivityForResult steps, first picking a sport and then
 * editing the group, and reports RESULT_OK to its caller only when both steps succeed. The
 * chatGroup field carries the group from the launching intent to that second step.
 */
package com.ss.sportido.firebasechat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.google.firebase.auth.FirebaseAuth;
import com.ss.sportido.R;
import com.ss.sportido.activity.addEvent.CreateEventActivity;
import com.ss.sportido.activity.addEvent.SelectEventSportActivity;
import com.ss.sportido.activity.chatGroups.GroupLanding;
import com.ss.sportido.activity.chatGroups.ShareEventInChatActivity;
import com.ss.sportido.activity.chatGroups.SportIdoGroupCreateActivity;
import com.ss.sportido.activity.eventsFeed.PaidEvent.SportidoEventLanding;
import com.ss.sportido.activity.servicesFeed.ProviderLandingActivity;
import com.ss.sportido.activity.servicesFeed.booking.BookPageActivity;
import com.ss.sportido.activity.servicesFeed.booking.BookingActivity;
import com.ss.sportido.activity.servicesFeed.subtype.SubtypeListActivity;
import com.ss.sportido.activity.share.ShareOutSide;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.EventModel;
import com.ss.sportido.models.ProviderModel;
import com.ss.sportido.models.SportModel;
import com.ss.sportido.models.UserModel;

import java.util.Map;

import org.ixnoto.android.core.Sharable;
import org.ixnoto.android.core.chat_groups.models.ChatGroup;
import org.ixnoto.android.core.users.models.IChatUser;

public class FireChatToSportidoActivity extends Activity {
    private static final String TAG = FireChatToSportidoActivity.class.getName();
    private Context mContext;
    /**
     * Filled from the launching intent on the edit and invite-people routes. onActivityResult
     * reads it when the sport pick returns, so it must be set before editGroupDetails runs.
     */
    private ChatGroup chatGroup = null;
    private FirebaseAuth mAuth;
    private RelativeLayout loadingRl;
    private RelativeLayout progress;
    private UserPreferences pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme and the no-title feature are applied before setContentView, because
        // requestWindowFeature throws once content has been added.
        setTheme(R.style.DialogCancelableOutsideTheme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_firebase_chat_signup);
        loadingRl = findViewById(R.id.loading_rl);
        pref = new UserPreferences(this);
        progress=findViewById(R.id.progressBar);
        progress.setVisibility(View.GONE);
        mAuth= FirebaseAuth.getInstance();
        mContext = FireChatToSportidoActivity.this;
        FirebaseAuth.getInstance().getCurrentUser();
        Intent intent = getIntent();
        // An absent or unmatched Type leaves the activity open with nothing started. Matching
        // ignores case, so "call_plan_game" also selects planGame.
        String type = intent.getStringExtra("Type");
        if (type != null) {
            if (type.equalsIgnoreCase("INVITE_FRIEND")) {
                // The platform name is fixed here rather than read from the intent.
                // setOutSideShareResult finishes right after handing off.
                setOutSideShareResult("WhatsApp");
            } else if (type.equalsIgnoreCase("EDIT_GROUP_DETAILS")) {
                // Kept in the field rather than a local, because the callback for request 932
                // forwards it to the group editor.
                chatGroup = (ChatGroup) intent.getSerializableExtra("BUNDLE_CHAT_GROUP");
                editGroupDetails();
            } else if (type.equalsIgnoreCase("CALL_EVENT_LANDING")) {
                // METADATA must be present as a serialized map, since goToEvent reads its
                // "event_id" entry directly.
                Map<String, Object> map = (Map<String, Object>) intent.getSerializableExtra("METADATA");
                goToEvent(map);
            } else if (type.equalsIgnoreCase("CALL_EVENT_LANDING_FROM_GROUP")) {
                String groupEventID = intent.getStringExtra("GROUP_EVENT_ID");
                goToEvent(groupEventID);
            } else if (type.equalsIgnoreCase("CALL_SERVICE_LANDING")) {
                Map<String, Object> map = (Map<String, Object>) intent.getSerializableExtra("METADATA");
                goToProviderLanding(map);
            } else if (type.equalsIgnoreCase("CALL_GROUP_LANDING")) {
                Map<String, Object> map = (Map<String, Object>) intent.getSerializableExtra("METADATA");
                goToGroupLanding(map);
            } else if (type.equalsIgnoreCase("CALL_CREATE_EVENT")) {
                createEvent();
            } else if (type.equalsIgnoreCase("CALL_PLAN_GAME")) {
                planGame();
            } else if (type.equalsIgnoreCase("CALL_INVITE_TO_GROUP")) {
                IChatUser plain_user = (IChatUser) intent.getSerializableExtra("BUNDLE_RECIPIENT");
                inviteToGroup(plain_user);
            } else if (type.equalsIgnoreCase("CALL_INVITE_PEOPLE")) {
                ChatGroup chatGroup = (ChatGroup) intent.getSerializableExtra("BUNDLE_GROUP");
                this.chatGroup = chatGroup;
                invitePeople(chatGroup);
            } else if (type.equalsIgnoreCase("CALL_FIND_VENUE")) {
                // The venue route passes the recipient, the optional group subtype and the chat
                // partner through unchanged. goToSubTypeListing picks the screen according to
                // whether the subtype is null.
                String recipient = intent.getStringExtra("BUNDLE_RECIPIENT");
                String groupSubtype = intent.getStringExtra("GROUP_SUBTYPE");
                Sharable chatWith=(Sharable)intent.getSerializableExtra("OBJECT_CHAT_WITH");
                goToSubTypeListing(recipient, groupSubtype,chatWith);
            } else if (type.equalsIgnoreCase("CALL_BOOK_FACILITY")) {
                bookFacility();
            }

        }

    }

    /**
     * Forwards the recipient to the share-in-chat screen under the same type key, then finishes so
     * back navigation skips this relay.
     */
    private void inviteToGroup(IChatUser bot) {
        Intent intent = new Intent(mContext, ShareEventInChatActivity.class);
        intent.putExtra("Type", "CALL_INVITE_TO_GROUP");
        intent.putExtra("BUNDLE_RECIPIENT", bot);
        startActivity(intent);
        finish();
    }

    /**
     * Same hand-off as inviteToGroup, but it carries the group under "BUNDLE_GROUP" instead of a
     * recipient.
     */
    private void invitePeople(ChatGroup chatGroup) {
        Intent intent = new Intent(mContext, ShareEventInChatActivity.class);
        intent.putExtra("Type", "CALL_INVITE_PEOPLE");
        intent.putExtra("BUNDLE_GROUP", chatGroup);
        startActivity(intent);
        finish();
    }

    /**
     * With a subtype it opens the subtype listing and passes the subtype along. Without one it
     * opens the booking screen, which gets no GROUP_SUBTYPE extra. Both routes send the same
     * "CALL_FIND_VENUE" type and chat partner.
     */
    private void goToSubTypeListing(String recipient, String groupSubtype,Sharable chatWith) {
        if (groupSubtype != null) {
            Intent intent = new Intent(mContext, SubtypeListActivity.class);
            intent.putExtra("Type", "CALL_FIND_VENUE");
            intent.putExtra("BUNDLE_RECIPIENT", recipient);
            intent.putExtra("GROUP_SUBTYPE", groupSubtype);
            intent.putExtra("OBJECT_CHAT_WITH",chatWith);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(mContext, BookingActivity.class);
            intent.putExtra("Type", "CALL_FIND_VENUE");
            intent.putExtra("BUNDLE_RECIPIENT", recipient);
            intent.putExtra("OBJECT_CHAT_WITH",chatWith);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Reuses the event creation screen under the "CALL_PLAN_GAME" type. The chat partner is copied
     * straight from this activity's own launching intent, so it arrives as null if the caller
     * supplied no OBJECT_CHAT_WITH.
     */
    private void planGame() {
        Intent intent = new Intent(mContext, CreateEventActivity.class);
        intent.putExtra("Type", "CALL_PLAN_GAME");
        intent.putExtra("Players Invited", "INVITE_FRIEND");
        intent.putExtra("OBJECT_CHAT_WITH", getIntent().getSerializableExtra("OBJECT_CHAT_WITH"));
        mContext.startActivity(intent);
        finish();
    }

    /**
     * Opens the booking page with no extras at all, so nothing from the chat context reaches it.
     */
    private void bookFacility() {
        Intent intent = new Intent(mContext, BookPageActivity.class);
        mContext.startActivity(intent);
        finish();
    }

    /**
     * Builds an EventModel that holds only the event id taken from the map, and hands that partial
     * model to the landing screen. A map without "event_id" yields a model with a null id.
     */
    private void goToEvent(Map<String, Object> map) {
        EventModel eventModel = new EventModel();
        eventModel.setEvent_id((String) map.get("event_id"));
        Intent intent = new Intent(mContext, SportidoEventLanding.class);
        intent.putExtra("EventModel", eventModel);
        startActivity(intent);
        finish();
    }

    /**
     * Same as the map overload, for callers that already hold the id as a string. goToGroupLanding
     * also routes through here.
     */
    private void goToEvent(String groupEventID) {
        EventModel eventModel = new EventModel();
        eventModel.setEvent_id(groupEventID);
        Intent intent = new Intent(mContext, SportidoEventLanding.class);
        intent.putExtra("EventModel", eventModel);
        startActivity(intent);
        finish();
    }

    /**
     * Copies five metadata entries into a fresh ProviderModel. Each value is cast to String, so a
     * non-string entry throws ClassCastException, while a missing entry simply becomes null.
     */
    private void goToProviderLanding(Map<String, Object> map) {
        ProviderModel providerModel = new ProviderModel();
        providerModel.setProvider_id((String) map.get("provider_id"));
        providerModel.setProvider_service_id((String) map.get("service_id"));
        providerModel.setProvider_parent_service_id(map.get("parent_service_id") == null ? null : (String) map.get("parent_service_id"));
        providerModel.setProvider_locality((String) map.get("locality"));
        providerModel.setProvider_subtype((String) map.get("subtype"));
        Intent intent = new Intent(mContext, ProviderLandingActivity.class);
        intent.putExtra("Provider_model", providerModel);
        startActivity(intent);
        finish();
    }

    /**
     * A group tied to an event goes to the event landing instead of the group screen, and the
     * ChatGroup built below is then dropped. For example, {group_id: "g1", event_id: "e7"} opens
     * event e7, while {group_id: "g1"} opens GroupLanding with that group.
     */
    private void goToGroupLanding(Map<String, Object> map) {
        ChatGroup chatGroup = new ChatGroup();
        chatGroup.setGroupId((String) map.get("group_id"));
        chatGroup.setSportIdoGroupId((String) map.get("sportido_group_id"));
        chatGroup.setGroupEventId((String) map.get("event_id"));
        chatGroup.setGroupSubtype((String) map.get("subtype"));
        if (map.get("event_id") != null) {
            goToEvent((String) map.get("event_id"));
        } else {
            Intent intent = new Intent(mContext, GroupLanding.class);
            intent.putExtra("BUNDLE_GROUP", chatGroup);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Opens event creation in plain "EventCreate" mode, with no chat partner or recipient
     * attached.
     */
    private void createEvent() {
        Intent intent = new Intent(mContext, CreateEventActivity.class);
        intent.putExtra("Type", "EventCreate");
        mContext.startActivity(intent);
        finish();
    }

    /**
     * Does not finish, because the activity must stay alive to receive request 932 and continue
     * into the group editor.
     */
    private void editGroupDetails() {
        Intent intent = new Intent(mContext, SelectEventSportActivity.class);
        intent.putExtra("Type", "EDIT_GROUP_DETAILS");
        startActivityForResult(intent, 932);
    }

    /**
     * Chains the two-step edit. Request 932 returns the chosen sport, which is sent with the
     * stored chatGroup to the group editor under request 938. A RESULT_OK from 938 is passed on to
     * this activity's caller, and the activity finishes. A cancelled step at either stage leaves
     * the activity open with no result set.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 932) {
            if (resultCode == Activity.RESULT_OK) {
                // data is read only after RESULT_OK, and the sport picker is expected to put a
                // SportModel under "Sport_model".
                SportModel sportModel = (SportModel) data.getSerializableExtra("Sport_model");
                Intent intent = new Intent(mContext, SportIdoGroupCreateActivity.class);
                intent.putExtra("Type", "EDIT_GROUP_DETAILS");
                intent.putExtra("BUNDLE_CHAT_GROUP", chatGroup);
                intent.putExtra("Sport_model", sportModel);
                startActivityForResult(intent, 938);
            }
        } else if (requestCode == 938) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * Builds a minimal profile from saved preferences that holds only the user id and referral
     * code, which is all the share helper receives. It then starts a "ReferAndEarn" share to the
     * named platform and finishes.
     */
    private void setOutSideShareResult(String sharePlatform) {
        UserModel profileModel = new UserModel();
        profileModel.setUser_id(pref.getUserId());
        profileModel.setReferralCode(pref.getReferalCode());
        ShareOutSide shareOutSide = new ShareOutSide(mContext, profileModel, "ReferAndEarn");
        shareOutSide.sharePostOutSide(sharePlatform);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
