/*
 * Screen for a group the user belongs to. It reads a GroupDataModel from the "GroupModel" intent
 * extra, requests the landing data, and on success fills the header, membership, provider, session
 * and member sections, then binds every click listener. groupDataModel is shared state: the intent
 * sets it first, each landing response replaces it, and the session accept and reject requests and
 * sharing read its group id. Accept and reject come back from SessionAdapter through
 * SessionActionCallback, and a successful reply reloads the whole landing. A result from the
 * package screen started with code 977 is passed back to this screen's caller, which then closes.
 */
package com.ss.sportido.activity.joinFeed.myGroup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.activity.joinFeed.GroupDataModel;
import com.ss.sportido.activity.joinFeed.GroupSessionsActivity;
import com.ss.sportido.activity.joinFeed.GroupTransactionsActivity;
import com.ss.sportido.activity.joinFeed.MemberCallback;
import com.ss.sportido.activity.joinFeed.MyGroupLandingModel;
import com.ss.sportido.activity.joinFeed.PlayersData;
import com.ss.sportido.activity.joinFeed.SessionActionCallback;
import com.ss.sportido.activity.joinFeed.UpcomingSession;
import com.ss.sportido.activity.joinFeed.landing.FeedGroupLandingActivity;
import com.ss.sportido.activity.joinFeed.landing.MembersAdapter;
import com.ss.sportido.activity.joinFeed.landing.SessionAdapter;
import com.ss.sportido.activity.joinFeed.packages.GroupPackagesActivity;
import com.ss.sportido.activity.joinFeed.packages.PackageLandingActivity;
import com.ss.sportido.activity.share.ShareOutSide;
import com.ss.sportido.apiConnections.ApiCallBack;
import com.ss.sportido.apiConnections.ApiResponseErrorCallback;
import com.ss.sportido.apiConnections.RequestGenerator;
import com.ss.sportido.baseClasses.BaseActivity;
import com.ss.sportido.baseClasses.BaseResponseModel;
import com.ss.sportido.constants.ApiConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.databinding.ActivityMyGroupLandingBinding;
import com.ss.sportido.firebasechat.FireChatSignUpActivity;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.Utilities;

import java.util.List;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import org.ixnoto.android.core.users.models.ChatUser;
import org.ixnoto.android.core.users.models.IChatUser;

public class MyGroupLandingActivity extends BaseActivity implements ApiResponseErrorCallback, SessionActionCallback, MemberCallback {

    private ActivityMyGroupLandingBinding binding;
    private Context mContext;
    private UserPreferences pref;
    private String TAG = MyGroupLandingActivity.class.getName();
    /**
     * Set from the intent in initUi, then replaced by groupData on each successful landing
     * response, so later requests use the most recent group data.
     */
    private GroupDataModel groupDataModel;

    @Override
    protected int getLayoutById() {
        return R.layout.activity_my_group_landing;
    }

    @Override
    protected void initUi() {

        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // The base class supplies the inflated binding, so this cast only holds while
        // getLayoutById returns the layout that generates ActivityMyGroupLandingBinding.
        binding = (ActivityMyGroupLandingBinding) viewBaseBinding;
        mContext = this;
        Utilities.ChangeStatusBarHome(this);
        pref = new UserPreferences(mContext);

        binding.imgBack.setOnClickListener(view -> {
            onBackPressed();
        });

        // This must run before getGroupLandingData, which reads groupDataModel.groupId to build
        // the request.
        groupDataModel = (GroupDataModel) getIntent().getSerializableExtra("GroupModel");

        getGroupLandingData();
    }

    private void getGroupLandingData(){

        // The reply goes to getApiResponse or getApiError with MY_GROUP_LANDING as the request
        // code, which falls into the landing branch there.
        ApiConstants.API_INTERFACE.getMyGroupLanding(RequestGenerator.getGroupCommonObject(pref.getUserId(), String.valueOf(groupDataModel.groupId))).
                enqueue(new ApiCallBack<>(this, this, ApiConstants.MY_GROUP_LANDING, true));
    }

    /**
     * Called on every successful landing reply, including the reload after a session accept or
     * reject, so the whole screen is rebuilt and each listener is replaced with one bound to the
     * newest groupModel.
     */
    private void updateGroupLanding(MyGroupLandingModel groupModel){

        groupDataModel = groupModel.groupData;
        binding.tvGroupName.setText(String.format("%s", groupModel.groupData.groupName));
        binding.tvGroupBy.setText(String.format("By %s", groupModel.groupData.hostPlayerName));
        Picasso.get().load(ImageUrl.getDbImageUrl(groupModel.membershipData.groupImage)).into(binding.imgGroup);

        // A null value or "0" hides the banner; any other string is inserted in bold as the
        // payment deadline text.
        if (groupModel.highDemand != null && !groupModel.highDemand.equalsIgnoreCase("0")){
            binding.llGroupDemand.setVisibility(View.VISIBLE);
            binding.tvGroupDemand.setText(Html.fromHtml(String.format("This group is in high demand. Please make the payment within <b>%s</b>, else we may have to give your spot to someone else.", groupModel.highDemand)));
        }else {
            binding.llGroupDemand.setVisibility(View.GONE);
        }

        // A joinStatus of "2" switches the card to purchase wording and hides the membership date
        // range; any other value shows the current membership.
        if (groupModel.joinStatus != null && groupModel.joinStatus.equalsIgnoreCase("2")){

            binding.tvHead.setText(String.format("%s", "To start playing, pay the session fees now:"));
            binding.tvExtendValidity.setText(String.format("%s", "Buy Sessions"));
            binding.tvSessionLeft.setText(String.format("%s", "Start Playing Now"));

            binding.llStartEndDate.setVisibility(View.GONE);

        }else {

            binding.tvHead.setText(String.format("%s", "Your Membership"));
            binding.tvExtendValidity.setText(String.format("%s", "Extend Validity"));
            // Only exactly 1 gets the singular label, so 0 reads "0 Sessions Left".
            if (groupModel.membershipData.sessionsLeft == 1){
                binding.tvSessionLeft.setText(String.format("%s Session Left", groupModel.membershipData.sessionsLeft));
            }else {
                binding.tvSessionLeft.setText(String.format("%s Sessions Left", groupModel.membershipData.sessionsLeft));
            }

            // The date range is shown only once the member count reaches the group's minimum, for
            // example 6 members with a minimum of 6.
            if (groupModel.membersData.minPlayers <= groupModel.membersData.membersCount){
                binding.llStartEndDate.setVisibility(View.VISIBLE);
            }else {
                binding.llStartEndDate.setVisibility(View.GONE);
            }

        }

        // As in the transaction rows, the comma before the year in the pattern is replaced with an
        // apostrophe.
        binding.tvStartDate.setText(String.format("%s", Utilities.getDesireFormatFromFullDate("dd MMM ,yy", groupModel.membershipData.startDate).replace(",", "'")));
        binding.tvEndDate.setText(String.format("%s", Utilities.getDesireFormatFromFullDate("dd MMM ,yy", groupModel.membershipData.endDate).replace(",", "'")));


        // provider details
        Picasso.get().load(ImageUrl.getDbImageUrl(groupModel.membershipData.groupImage)).
                fit().
                transform(new RoundedCornersTransformation(10, 0)).
                into(binding.providerImage);

        binding.tvProviderName.setText(String.format("%s", groupModel.groupData.placeName));
        binding.tvLocation.setText(String.format("%s", groupModel.groupData.city));
        // The label is bold and the meeting point plus the arrival note follow in normal weight,
        // both in dark gray.
        binding.tvMeetingPoint.setText(getFirstBoldText("Meeting Point: ", groupModel.groupData.meetingPoint+". Please reach 10 minutes before the session."));

        // Session - next
        showNextSessions(groupModel.upcomingSessions);

        // Members
        showMembers(groupModel);

        // The progress bar appears only while members are below the minimum, for example "3 of 8
        // Spots filled".
        int goingCount =  groupModel.membersData.membersCount;
        if (groupModel.membersData.minPlayers > goingCount){
            binding.tvGoingCount.setText(String.format("%s of %s Spots filled", goingCount, groupModel.membersData.minPlayers));
            binding.lineGoingBar.setVisibility(View.VISIBLE);
            binding.llGoingBar.setVisibility(View.VISIBLE);
            updateGoingProgress(groupModel);
            binding.llInviteFriend.setOnClickListener(view -> {
                inviteParticipant();
            });
        }else {
            binding.lineGoingBar.setVisibility(View.GONE);
            binding.llGoingBar.setVisibility(View.GONE);
        }

        //click-listener

        binding.tvExtendValidity.setOnClickListener(view -> {

            Intent i;
            // Status "2" opens PackageLandingActivity and first marks groupData.isAlreadyAdded,
            // which the model carries into the intent extra; any other status opens
            // GroupPackagesActivity. Both use request code 977, which onActivityResult checks.
            if (groupModel.joinStatus != null && groupModel.joinStatus.equalsIgnoreCase("2")){
                i = new Intent(mContext, PackageLandingActivity.class);
                groupModel.groupData.isAlreadyAdded = true;
            }else {
                i = new Intent(mContext, GroupPackagesActivity.class);
            }
            i.putExtra("Type", "MyGroupLanding");
            i.putExtra("GroupModel", groupModel.groupData);
            startActivityForResult(i, 977);
        });

        binding.tvSessionViewAll.setOnClickListener(view -> {
            Intent i = new Intent(mContext, GroupSessionsActivity.class);
            i.putExtra("GroupModel", groupModel.groupData);
            startActivity(i);
        });

        binding.imgMore.setOnClickListener(view -> {
            showOptionPopup(binding.imgMore, groupModel);
        });

        binding.llGroupChat.setOnClickListener(view -> {
            // Without a chat id the tap does nothing.
            if (groupModel.groupData.groupFirebaseId != null)
            startGroupChat(groupModel.groupData.groupFirebaseId);
        });

        binding.llInviteFriends.setOnClickListener(view -> {
            inviteParticipant();
        });

        binding.llInviteFriend.setOnClickListener(view -> {
            inviteParticipant();
        });

        binding.imgCall.setOnClickListener(view -> {
            callHost(groupModel.groupData.hostMobile);
        });

        binding.imgDirection.setOnClickListener(view -> {

            // Only the latitude is checked before the navigation URI is built as "lat,long", and
            // setClassName sends the intent to the Google Maps app itself.
            if (groupModel.groupData.locLat != null){
                String str = "google.navigation:q="+groupModel.groupData.locLat+","+groupModel.groupData.locLong;
                Intent navigation = new Intent(Intent.ACTION_VIEW, Uri.parse(str));
                navigation.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                mContext.startActivity(navigation);
            }
        });
    }

    /**
     * The fill width depends on the container's measured width, so the work waits for a global
     * layout pass, when that width is known.
     */
    private void updateGoingProgress(MyGroupLandingModel groupModel){

        binding.progressLl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, because setLayoutParams below triggers
                // another layout pass that would otherwise run this again and shrink the bar from
                // its already reduced width.
                binding.progressLl.getViewTreeObserver().removeOnGlobalLayoutListener( this );
                int minPlayer = groupModel.membersData.minPlayers;
                int totalSlots = (groupModel.membersData.membersCount + groupModel.membersData.nextSlotCount);
                int membersCount = groupModel.membersData.membersCount;
                int slotsFilledCount;

                if (minPlayer > membersCount){
                    // Integer arithmetic truncates: 3 members with a minimum of 8 gives 300 / 8 =
                    // 37 percent.
                    slotsFilledCount = (membersCount * 100)/minPlayer;
                }else {
                    slotsFilledCount = (membersCount * 100)/totalSlots;
                }

                // With a measured width of 400 px and 37 percent, the bar becomes 148 px wide at
                // its original height.
                int minWidth = (binding.progressLl.getMeasuredWidth() * slotsFilledCount)/100;

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(minWidth, binding.progressLl.getMeasuredHeight());
                binding.progressLl.setLayoutParams(params);

                // Yellow while members are at or below half the minimum, using integer division: a
                // minimum of 8 gives yellow for up to 4 members, and a minimum of 7 gives yellow
                // for up to 3.
                if ((minPlayer/2) >= membersCount) {
                    binding.progressLl.setBackgroundTintList(AppCompatResources.getColorStateList(mContext, R.color.event_progress_yellow));
                }else {
                    binding.progressLl.setBackgroundTintList(AppCompatResources.getColorStateList(mContext, R.color.event_progress_green));
                }
            }
        });
    }

    /**
     * "View group" opens the public group page with the id as a string extra, and "view
     * transactions" passes the whole landing model. The listener returns true for every item, so
     * every click counts as handled.
     */
    private void showOptionPopup(AppCompatImageView v, MyGroupLandingModel groupModel) {

        PopupMenu menu = new PopupMenu(mContext, v);
        menu.getMenuInflater().inflate(R.menu.popup_menu_my_group_action, menu.getMenu());
        menu.setOnMenuItemClickListener(item -> {
            int id = item.getItemId();
            if (id == R.id.view_group) {
                Intent i = new Intent(mContext, FeedGroupLandingActivity.class);
                i.putExtra("FEED_GROUP_ID", String.valueOf(groupModel.groupData.groupId));
                startActivity(i);
            } else if (id == R.id.view_transaction) {
                Intent i = new Intent(mContext, GroupTransactionsActivity.class);
                i.putExtra("GroupModel", groupModel);
                startActivity(i);
            }
            return true;
        });
        menu.show();
    }

    /**
     * Each part gets its own style and color spans over its full length before it is appended, so
     * bold stays on the first part only.
     */
    public SpannableStringBuilder getFirstBoldText(String boldText, String normalText) {

        SpannableStringBuilder sb = new SpannableStringBuilder();
        SpannableString firstBold = new SpannableString(boldText);
        firstBold.setSpan(new StyleSpan(Typeface.BOLD), 0, firstBold.length(), 0);
        firstBold.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.text_dark_gray)), 0, firstBold.length(), 0);

        sb.append(firstBold);

        SpannableString spannableNormal = new SpannableString(normalText);
        spannableNormal.setSpan(new StyleSpan(Typeface.NORMAL), 0, spannableNormal.length(), 0);
        spannableNormal.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.text_dark_gray)), 0, spannableNormal.length(), 0);

        sb.append(spannableNormal);

        return sb;
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and does not place the call; any
     * exception while starting it shows a toast instead.
     */
    private void callHost(String mobile){

        try {
            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
            startActivity(callIntent);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Call can not connect!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a UserModel from the stored user id and referral code and shares it with the
     * "ReferAndEarn" type.
     */
    private void InviteContacts() {
        UserModel userModel = new UserModel();
        userModel.setUser_id(pref.getUserId());
        userModel.setReferralCode(pref.getReferalCode());
        new ShareOutSide(mContext, userModel, "ReferAndEarn")
                .sharePostOutSide("Others");
    }

    /**
     * Wraps the group's chat id in a ChatUser and sends it, typed as IChatUser, to the chat
     * sign-up screen with the "GroupMessage" type.
     */
    private void startGroupChat(String chatId) {

        ChatUser chatUser = new ChatUser();
        chatUser.setId(chatId);

        Intent i = new Intent(mContext, FireChatSignUpActivity.class);
        i.putExtra("Type", "GroupMessage");
        i.putExtra("ChatUserModel", (IChatUser) chatUser);
        mContext.startActivity(i);
    }

    /**
     * The member heading counts the entries in playersData, not membersCount. nextSlotCount sets
     * the spots label and also goes to MembersAdapter along with joinStatus and this screen as its
     * MemberCallback.
     */
    private void showMembers(MyGroupLandingModel groupModel){


        List<PlayersData> itemList = groupModel.membersData.playersData;

        if (itemList.size() == 1){
            binding.tvMembers.setText(String.format("Member (%s)", itemList.size()));
        }else {
            binding.tvMembers.setText(String.format("Members (%s)", itemList.size()));
        }

        if(groupModel.membersData.nextSlotCount == 1){
            binding.tvSpotLeft.setText(String.format("%s Spot Left", groupModel.membersData.nextSlotCount));
        }else {
            binding.tvSpotLeft.setText(String.format("%s Spots Left", groupModel.membersData.nextSlotCount));
        }
        binding.rvMembers.setLayoutManager(new LinearLayoutManager(
                mContext, RecyclerView.VERTICAL, false));

        MembersAdapter adapter = new MembersAdapter(mContext, itemList, groupModel.membersData.nextSlotCount, this, groupModel.joinStatus);
        binding.rvMembers.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * This screen is passed as the SessionActionCallback, so accept and reject taps in the list
     * come back to onSessionAccept and onSessionReject below.
     */
    private void showNextSessions(List<UpcomingSession> list){

        binding.rvSessions.setLayoutManager(new LinearLayoutManager(
                mContext, RecyclerView.VERTICAL, false));

        SessionAdapter adapter = new SessionAdapter(mContext, list, "MyGroupLanding", this);
        binding.rvSessions.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getApiResponse(Object response, int requestCode) {

        // 119: accept session, 120: reject session; anything else is the landing data
        if (requestCode == ApiConstants.GROUP_SESSION_ACCEPT || requestCode == ApiConstants.GROUP_SESSION_REJECT) {

            // On success the whole landing is reloaded rather than patched, so the session list
            // and counts come from the server. A success of 0 shows the server message, and any
            // other value is ignored.
            BaseResponseModel resp = (BaseResponseModel) response;
            if (resp.success == 1){
                getGroupLandingData();
            }else if (resp.success == 0){
                showToast(resp.message);
            }
        }else {

            BaseResponseModel resp = (BaseResponseModel) response;
            if (resp.success == 1) {
                // For the landing request, data holds a MyGroupLandingModel, which rebuilds the
                // screen.
                MyGroupLandingModel item = (MyGroupLandingModel) resp.data;
                updateGroupLanding(item);

            } else if (resp.success == 0) {
                showToast(resp.message);
            }
        }
    }

    @Override
    public void getApiError(Throwable error, int requestCode) {
        // Every request code gets the same generic message, and nothing is retried.
        showToast("Something went wrong, please try again later.");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The reverse slide mirrors the enter animation set in initUi.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 1 from the package screen is handled. An "Ok" result is passed on to
        // this screen's caller with the same code, and this screen closes.
        if (requestCode == 977 && resultCode == 1){

            if (data.getStringExtra("Result").equalsIgnoreCase("Ok")) {
                Intent i = new Intent();
                i.putExtra("Result", "Ok");
                setResult(1, i);
                finish();
            }
        }
    }

    @Override
    public void onSessionAccept(int position, UpcomingSession sessionData) {

        // The group id comes from groupDataModel, which the latest landing response has already
        // refreshed.
        ApiConstants.API_INTERFACE.acceptGroupSession(RequestGenerator.getGroupAcceptObject(pref.getUserId(), String.valueOf(groupDataModel.groupId) , String.valueOf(sessionData.sessionId) )).
                enqueue(new ApiCallBack<>(this, this, ApiConstants.GROUP_SESSION_ACCEPT, true));
    }

    @Override
    public void onSessionReject(int position, UpcomingSession sessionData) {

        // Only the text before the first whitespace in sessionDate is sent, which drops anything
        // after the first space.
        ApiConstants.API_INTERFACE.rejectGroupSession(RequestGenerator.getGroupRejectObject(pref.getUserId(), String.valueOf(groupDataModel.groupId) , String.valueOf(sessionData.sessionId) , sessionData.sessionDate.split("\\s+")[0])).
                enqueue(new ApiCallBack<>(this, this, ApiConstants.GROUP_SESSION_REJECT, true));
    }

    @Override
    public void onSessionClick(int position, UpcomingSession sessionData) {
        //NO ACTION REQUIRED
    }

    @Override
    public void onPlayerClick(int position, PlayersData playersData) {
        //NO ACTION REQUIRED
    }

    /**
     * Shares the current groupDataModel with the "FeedGroup" type. Both invite rows call it, and
     * because it overrides a callback method it can also be reached through that interface.
     */
    @Override
    public void inviteParticipant() {

        new ShareOutSide(mContext, groupDataModel, "FeedGroup")
                .sharePostOutSide("Others");
    }
}
