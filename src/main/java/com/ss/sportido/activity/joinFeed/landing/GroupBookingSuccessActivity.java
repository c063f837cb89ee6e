/*
 * Fills a booking confirmation screen from the serialized GroupBookingModel. updatePackages writes
 * the host line, builds the session and member lists through SessionAdapter and MembersAdapter,
 * and wires the view-all, chat and invite actions. When fewer players are going than the minimum,
 * it shows a spots-filled counter and a progress bar whose width is set after layout. Invites from
 * the screen and from the member list, which reaches back through MemberCallback, both share the
 * group through ShareOutSide. The back action and a matching result for request 977 both end in
 * setResult.
 */
package com.ss.sportido.activity.joinFeed.landing;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ss.sportido.R;
import com.ss.sportido.activity.joinFeed.GroupBookingModel;
import com.ss.sportido.activity.joinFeed.GroupDataModel;
import com.ss.sportido.activity.joinFeed.GroupSessionsActivity;
import com.ss.sportido.activity.joinFeed.MemberCallback;
import com.ss.sportido.activity.joinFeed.PlayersData;
import com.ss.sportido.activity.joinFeed.UpcomingSession;
import com.ss.sportido.activity.share.ShareOutSide;
import com.ss.sportido.apiConnections.ApiResponseErrorCallback;
import com.ss.sportido.baseClasses.BaseActivity;
import com.ss.sportido.baseClasses.BaseResponseModel;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.databinding.ActivityGroupBookingSuccessBinding;
import com.ss.sportido.firebasechat.FireChatSignUpActivity;
import com.ss.sportido.utilities.Utilities;

import java.util.List;

import org.ixnoto.android.core.users.models.ChatUser;
import org.ixnoto.android.core.users.models.IChatUser;

/**
 * Shown after a group booking. It reads a GroupBookingModel from the "GroupModel" extra and
 * shows the host, upcoming sessions, members and fill progress. Closing always returns result 1
 * with Result=Ok.
 */
public class GroupBookingSuccessActivity extends BaseActivity implements ApiResponseErrorCallback, MemberCallback {

    private String TAG = GroupBookingSuccessActivity.class.getName();
    /**
     * Kept in a field so that inviteParticipant can read it later, whether it is called from a
     * click here or from MembersAdapter.
     */
    private GroupBookingModel groupBookingModel;
    private ActivityGroupBookingSuccessBinding binding;
    private Context mContext;
    private UserPreferences pref;


    @Override
    protected void initUi() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        binding = (ActivityGroupBookingSuccessBinding) viewBaseBinding;
        mContext = this;
        Utilities.ChangeStatusBarHome(this);
        pref= new UserPreferences(mContext);
        binding.imgBack.setOnClickListener(v -> {
            onBackPressed();
        });

        // The extra must be present, because updatePackages reads the model and its lists at once.
        groupBookingModel = (GroupBookingModel) getIntent().getSerializableExtra("GroupModel");
        updatePackages(groupBookingModel);
    }

    private void updatePackages(GroupBookingModel model) {
        binding.tvHost.setText(String.format("Hosted by %s", model.hostPlayerName));
        showNextSessions(model.upcomingSessions);
        showMembers(model);
        binding.tvSessionViewAll.setOnClickListener(view -> {
            // Only the id and name are copied into a new GroupDataModel, which
            // GroupSessionsActivity receives under the same "GroupModel" key.
            GroupDataModel dataModel = new GroupDataModel();
            dataModel.groupId = model.groupId;
            dataModel.groupName = model.groupName;
            Intent intent = new Intent(mContext, GroupSessionsActivity.class);
            intent.putExtra("GroupModel", dataModel);
            startActivity(intent);
        });
        binding.llGroupChat.setOnClickListener(v -> {
            // Without a groupFirebaseId, the chat button does nothing.
            if (model.groupFirebaseId != null) {
                startGroupChat(model.groupFirebaseId);
            }
        });
        binding.llInviteFriends.setOnClickListener(v -> {
            inviteParticipant();
        });

        int maxPlayers = model.maxPlayers;
        int minPlayers = model.minPlayers;
        int nextEvent = model.nextSlotCount;
        // nextSlotCount is read as free spots, so going is the maximum minus the free spots; for
        // example, a maximum of 10 with 6 free gives 4 going.
        int going = maxPlayers - nextEvent;

        // Below the minimum, the counter compares against minPlayers: a minimum of 6 with 4 going
        // reads "4 of 6 Spots filled". Once the minimum is reached, both bar views are hidden.
        if (minPlayers > going) {
            binding.tvGoingCount.setText(String.format("%s of %s Spots filled", going, minPlayers));
            binding.lineGoingBar.setVisibility(View.VISIBLE);
            binding.llGoingBar.setVisibility(View.VISIBLE);
            updateGoingProgress(model);
            // This second invite view is wired only when the bar is shown.
            binding.llInviteFriend.setOnClickListener(v -> {
                inviteParticipant();
            });
        } else {
            binding.lineGoingBar.setVisibility(View.GONE);
            binding.llGoingBar.setVisibility(View.GONE);
        }

    }
    private void updateGoingProgress(GroupBookingModel groupModel) {
        // The width is read in a global layout callback because the measured width is not known
        // until the view has been laid out.
        binding.progressLl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the bar is resized once, not again on each layout pass that the
                // new layout params trigger.
                binding.progressLl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int minPlayers = groupModel.minPlayers;
                int maxPlayers = groupModel.maxPlayers;
                int nextEvent = groupModel.maxPlayers - groupModel.nextSlotCount;
                int going = nextEvent;
                int progress = 0;
                // updatePackages calls this only below the minimum, so the minimum branch applies:
                // 4 going of a minimum of 6 gives 4*100/6 = 66 by integer division.
                if (minPlayers > going) {
                    progress = going * 100 / minPlayers;
                } else {
                    progress = going * 100 / maxPlayers;
                }
                int mWidth = binding.progressLl.getMeasuredWidth();
                // For example, a measured width of 300 px at 66 gives 198 px; the bar keeps its
                // measured height.
                int calcWidth = mWidth * progress / 100;
                // New RelativeLayout params carry no rules or margins, so they replace any the bar
                // had in its layout.
                RelativeLayout.LayoutParams layoutParams =
                        new RelativeLayout.LayoutParams(calcWidth, binding.progressLl.getMeasuredHeight());
                binding.progressLl.setLayoutParams(layoutParams);

                // Half the minimum by integer division: with a minimum of 6, the bar stays yellow
                // up to 3 going and turns green at 4.
                if (minPlayers / 2 >= going) {
                    binding.progressLl.setBackgroundTintList(AppCompatResources.getColorStateList(mContext, R.color.event_progress_yellow));


                } else
                    binding.progressLl.setBackgroundTintList(AppCompatResources.getColorStateList(mContext, R.color.event_progress_green));

            }
        });

    }
    private void startGroupChat(String group_firebase_id) {
        // The ChatUser carries only the group's firebase id and is passed as an IChatUser extra
        // with the Type "GroupMessage".
        ChatUser chatUser = new ChatUser();
        chatUser.setId(group_firebase_id);
        Intent intent = new Intent(mContext, FireChatSignUpActivity.class);
        intent.putExtra("Type", "GroupMessage");
        intent.putExtra("ChatUserModel", (IChatUser) chatUser);
        mContext.startActivity(intent);
    }
    private void showMembers(GroupBookingModel model) {
        List<PlayersData> memberList = model.membersData.playersData;
        // The singular is used only for exactly one member; zero or more than one uses the plural,
        // for example "0 Members".
        if (memberList.size() == 1) {
            binding.tvMembers.setText(String.format("%s Member", memberList.size()));
        } else {
            binding.tvMembers.setText(String.format("%s Members", memberList.size()));
        }

        binding.rvMembers.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // MembersAdapter gets nextSlotCount and this activity as its MemberCallback, so invites
        // started from the list reach inviteParticipant.
        MembersAdapter memberAdapter = new MembersAdapter(mContext, memberList, model.nextSlotCount, this);
        binding.rvMembers.setAdapter(memberAdapter);
        memberAdapter.notifyDataSetChanged();
    }


    private void showNextSessions(List<UpcomingSession> list) {
        if (list.size() == 1) {
            binding.tvUpcomingSession.setText(String.format("Next %s Session", list.size()));
        } else {
            binding.tvUpcomingSession.setText(String.format("Next %s Sessions", list.size()));
        }
        binding.rvSessions.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        SessionAdapter sessionAdaper = new SessionAdapter(mContext, list, "GroupBookingSuccess", null);
        binding.rvSessions.setAdapter(sessionAdaper);
        sessionAdaper.notifyDataSetChanged();
    }

    @Override
    public void getApiResponse(Object response, int requestCode) {
        // The cast expects every response delivered here to be a BaseResponseModel; a success
        // value of 0 shows the server's message.
        BaseResponseModel model = (BaseResponseModel) response;
        if (model.success == 1) {

        } else if (model.success == 0) {
            showToast(model.message);
        }
    }

    @Override
    public void getApiError(Throwable error, int requestCode) {
        showToast("Something went wrong, please try again later.");
    }

    @Override
    public void onBackPressed() {
        // setResult calls finish, and overridePendingTransition must come after finish for the
        // reverse slide to apply.
        setResult();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 977 that ends with result 1 and Result "Ok" passes the same result up and closes
        // this screen as well.
        if (requestCode == 977) {
            if (resultCode == 1) {
                String result = data.getStringExtra("Result");
                if (result.equalsIgnoreCase("Ok")) {
                    setResult();
                }
            }
        }
    }

    /**
     * This no-argument overload calls the two-argument Activity.setResult and then finish, so each
     * caller ends the screen.
     */
    private void setResult() {
        Intent intent = new Intent();
        intent.putExtra("Result", "Ok");
        setResult(1, intent);
        finish();
    }

    @Override
    protected int getLayoutById() {
        return R.layout.activity_group_booking_success;
    }

    @Override
    public void onPlayerClick(int position, PlayersData item) {

    }

    @Override
    public void inviteParticipant() {
        // Builds a GroupDataModel from the booking's host, group, skill, slot, day and place
        // fields, because the ShareOutSide constructor takes that type rather than
        // GroupBookingModel.
        GroupDataModel groupDataModel = new GroupDataModel();
        groupDataModel.hostPlayerName = groupBookingModel.hostPlayerName;
        groupDataModel.groupId = groupBookingModel.groupId;
        groupDataModel.skill = groupBookingModel.skill;
        groupDataModel.slotApplicable = groupBookingModel.slotApplicable;
        groupDataModel.daysApplicable = groupBookingModel.daysApplicable;
        groupDataModel.placeName = groupBookingModel.placeName;
        new ShareOutSide(mContext, groupDataModel, "FeedGroup").sharePostOutSide("Others");


    }

}
