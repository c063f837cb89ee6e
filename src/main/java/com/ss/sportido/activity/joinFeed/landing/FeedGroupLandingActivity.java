/*
 * Shows the landing screen for one feed group. It reads a group id from the launching intent, asks
 * the server for the group's details, and fills the collapsing header, schedule, venue, player
 * progress, sessions, extras, FAQ and host sections from the reply. Replies come back through
 * getApiResponse, which routes by request code either to updateGroupDetails or, after a
 * mark-interest call, to the package purchase screen. The loaded GroupDataModel sits in a field
 * that the buy, chat and invite actions all read, so those actions need a details reply to have
 * arrived first. Two bottom sheets start hidden and open or close together with their dimmed
 * backgrounds, and returning from the purchase screen with result code 1 reloads the details.
 */
package com.ss.sportido.activity.joinFeed.landing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.devs.readmoreoption.ReadMoreOption;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.activity.joinFeed.FeedGroupCallback;
import com.ss.sportido.activity.joinFeed.FeedGroupsModel;
import com.ss.sportido.activity.joinFeed.GroupDataModel;
import com.ss.sportido.activity.joinFeed.GroupLandingModel;
import com.ss.sportido.activity.joinFeed.GroupSessionsActivity;
import com.ss.sportido.activity.joinFeed.GroupsAdapter;
import com.ss.sportido.activity.joinFeed.SessionActionCallback;
import com.ss.sportido.activity.joinFeed.UpcomingSession;
import com.ss.sportido.activity.joinFeed.packages.PackageLandingActivity;
import com.ss.sportido.activity.servicesFeed.ProviderLandingActivity;
import com.ss.sportido.activity.share.ShareOutSide;
import com.ss.sportido.apiConnections.ApiCallBack;
import com.ss.sportido.apiConnections.ApiResponseErrorCallback;
import com.ss.sportido.apiConnections.RequestGenerator;
import com.ss.sportido.baseClasses.BaseActivity;
import com.ss.sportido.baseClasses.BaseResponseModel;
import com.ss.sportido.constants.ApiConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.databinding.ActivityFeedGroupLandingBinding;
import com.ss.sportido.firebasechat.FireChatSignUpActivity;
import com.ss.sportido.models.FeedGroupModel;
import com.ss.sportido.models.ProviderModel;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.ixnoto.android.core.users.models.ChatUser;
import org.ixnoto.android.core.users.models.IChatUser;
import org.ixnoto.android.model.GoingData;
import org.ixnoto.android.model.PlayersData;

public class FeedGroupLandingActivity extends BaseActivity implements ApiResponseErrorCallback, FeedGroupCallback, SessionActionCallback {
    
    /**
     * One indicator dot per header image, indexed by pager position; setIndicatorLayout rebuilds
     * it and the page listener reads it each time a page is selected.
     */
    private TextView[] mIndicatorView;
    private ActivityFeedGroupLandingBinding binding;
    /**
     * Set only by updateGroupDetails from the latest reply; it stays null until the first
     * successful details reply, and every buy, invite and session action reads it.
     */
    GroupDataModel groupDataModel;
    /**
     * Taken from the "FEED_GROUP_ID" intent extra and sent with every details and mark-interest
     * request.
     */
    private String groupId;
    private Context mContext;
    private String TAG = FeedGroupLandingActivity.class.getName();
    /**
     * Written by the app bar offset listener: true while less than 470 pixels of the header have
     * scrolled away, false once that much or more has.
     */
    private Boolean appBarExpanded;
    /**
     * The first sheet lists the groups already joined and its proceed button leads to buying
     * sessions; the second is shown after joining and offers group chat.
     */
    private BottomSheetBehavior bottomSheetBehavior, bottomSheetAfterJoin;
    UserPreferences pref;

    /**
     * Makes the status bar transparent on Lollipop and later, so the header image can draw behind
     * it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = getWindow();
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect,
            // and the translucent flag is cleared so the transparent colour is used instead of a
            // system tint.
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Wires the screen and starts the first details request; data-dependent views are filled later
     * by updateGroupDetails once the reply arrives.
     */
    @Override
    protected void initUi() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // The cast only succeeds while viewBaseBinding holds an ActivityFeedGroupLandingBinding;
        // every other method reaches its views through this field.
        binding = (ActivityFeedGroupLandingBinding) viewBaseBinding;
        mContext = this;
        pref = new UserPreferences(this);
        binding.imgBack.setOnClickListener(v -> onBackPressed());

        bottomSheetBehavior = BottomSheetBehavior.from(binding.bsJoinedGroup.bsLayout);
        // State 5 is BottomSheetBehavior.STATE_HIDDEN, so both sheets start off screen; the same
        // value hides them again in each close handler below.
        bottomSheetBehavior.setState(5);

        bottomSheetAfterJoin = BottomSheetBehavior.from(binding.bsAfterJoin.bsLayout);
        bottomSheetAfterJoin.setState(5);

        binding.bottomSheetBg.setVisibility(View.GONE);
        // Closing a sheet also hides its dimmed background, because the background is a separate
        // view whose visibility the sheet does not manage.
        binding.bsJoinedGroup.imgClose.setOnClickListener(v -> {
            bottomSheetBehavior.setState(5);
            binding.bottomSheetBg.setVisibility(View.GONE);
        });
        // If the extra is missing, groupId stays null and getGroupDetails sends nothing, so the
        // shimmer placeholder stays on screen.
        groupId = getIntent().getStringExtra("FEED_GROUP_ID");

        // The shimmer stays visible and the content hidden until updateGroupDetails swaps them
        // after a reply that carries group data.
        binding.shimmerViewContainer.setVisibility(View.VISIBLE);
        binding.contentGroup.nestedScroll.setVisibility(View.GONE);
        getGroupDetails();
        // verticalOffset is zero when fully expanded and grows more negative as the bar collapses,
        // hence Math.abs. Example: an offset of -500 has absolute value 500, which is at least
        // 470, so the small title replaces the large one.
        binding.appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            Log.d(TAG, "onOffsetChanged: verticalOffset: " + verticalOffset);
            final int slashOffset = 470;
            if (Math.abs(verticalOffset) >= slashOffset) {
                appBarExpanded = false;
                binding.tvGroupTitle2.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the large title's space in the layout, so the
                // header does not shift while the titles swap.
                binding.tvGroupTitle.setVisibility(View.INVISIBLE);
            } else {
                appBarExpanded = true;
                binding.tvGroupTitle2.setVisibility(View.GONE);
                binding.tvGroupTitle.setVisibility(View.VISIBLE);
            }
        });
        binding.bottomSheetBg.setOnClickListener(v -> {
            bottomSheetBehavior.setState(5);
            binding.bottomSheetBg.setVisibility(View.GONE);
        });
        // Hides the joined-groups sheet before leaving for the purchase screen, so it is not still
        // open on return.
        binding.bsJoinedGroup.tvProceed.setOnClickListener(v -> {
            bottomSheetBehavior.setState(5);
            binding.bottomSheetBg.setVisibility(View.GONE);
            goForBuySessions(groupDataModel);
        });
    }
    
    /**
     * Sends the current user's id and last saved coordinates with the group id; the reply comes
     * back through getApiResponse with GET_FEED_GROUPS_DETAILS. Also called again after the
     * purchase screen returns and when the after-join sheet closes, to refresh the page.
     */
    private void getGroupDetails() {
        if (groupId != null) {
            ApiConstants.API_INTERFACE.getFeedGroupLanding(RequestGenerator.getFeedGroupLandingObject(
                    pref.getUserId(), pref.getLastLatitude(), pref.getLastLongitude(), groupId))
                    .enqueue(new ApiCallBack<>(this, FeedGroupLandingActivity.this, ApiConstants.GET_FEED_GROUPS_DETAILS, false));
        }
    }
    
    /**
     * Routes each reply by its request code. Only success values 1 and 0 are handled; any other
     * success value, or any other request code, is ignored without feedback.
     */
    @Override
    public void getApiResponse(Object object, int requestCode) {
        if (requestCode == ApiConstants.GET_FEED_GROUPS_DETAILS) {
            BaseResponseModel responseModel = ((BaseResponseModel) object);
            if (responseModel.success == 1) {
                // The cast assumes the details endpoint places a GroupLandingModel in data.
                updateGroupDetails((GroupLandingModel)responseModel.data);
            } else if (responseModel.success == 0) {
                showToast(responseModel.message);
            }
        } else if (requestCode == ApiConstants.MARK_INTEREST) {
            BaseResponseModel responseModel = (BaseResponseModel) object;
            if (responseModel.success == 1) {
                // A successful mark-interest reply leads straight to the package screen, using the
                // group data already loaded.
                goForBuySessions(groupDataModel);
            } else if (responseModel.success == 0) {
                showToast(responseModel.message);
            }
        }
    }

    /**
     * groupDataModel must already be loaded, because its sport name goes into the sheet header.
     */
    private void updateGroupsAdapter(ArrayList<GroupDataModel> playerGroups) {
        binding.bsJoinedGroup.tvAlreadyJoinHead.setText(String.format("You have already joined 3 %s groups.", groupDataModel.sportName));
        binding.bsJoinedGroup.rvGroups.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        JoinedGroupsAdapter adapter = new JoinedGroupsAdapter(mContext, playerGroups);
        binding.bsJoinedGroup.rvGroups.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
    
    /**
     * Fills the whole page from one reply. When groupData is null, every data-dependent section is
     * skipped, but the show-all and about-venue listeners below are still attached.
     */
    private void updateGroupDetails(GroupLandingModel info) {
        groupDataModel = info.groupData;
        // The shimmer is swapped for content only inside this check, so a reply without group data
        // leaves the placeholder showing.
        if (groupDataModel != null) {
            AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Viewed_groupnew_landing", new HashMap<String, Object>() {{
                put("player_id", pref.getUserId()); put("group_id", groupId); put("sport_id", groupDataModel.sportId);
            }});

            binding.shimmerViewContainer.setVisibility(View.GONE);
            binding.contentGroup.nestedScroll.setVisibility(View.VISIBLE);

            updateImageViews(groupDataModel.images);
            if (groupDataModel.isCoaching == 1) {
                binding.imgCoach.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_coach));
                binding.tvGroupType.setText(String.format("%s", getString(R.string.coaching_group)));
            } else {
                binding.imgCoach.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_goal));
                // Non-coaching groups show sport and skill, for example a sport name and skill
                // value that become "<sport> Group (<skill name>)".
                binding.tvGroupType.setText(String.format("%s Group (%s)", groupDataModel.sportName, Utilities.getSkillNameFromValue(String.valueOf(groupDataModel.skill))));
            }
            // Both titles get the same text so the scroll-driven swap between them shows no change
            // in wording; the group id is appended as "(#id)".
            binding.tvGroupTitle.setText(Utilities.getLargeSmallText(groupDataModel.groupName, " " + ("(#" + groupDataModel.groupId + ")")));
            binding.tvGroupTitle2.setText(Utilities.getLargeSmallText(groupDataModel.groupName, " " + ("(#" + groupDataModel.groupId + ")")));
            binding.contentGroup.tvGroupTiming.setText(String.format("%s", Utilities.changeSlotTimeInAmPm(groupDataModel.slotApplicable)));
            // getSortDay shortens the stored day names, so "monday,friday" is shown as "Every
            // Mon,Fri".
            binding.contentGroup.tvDays.setText(String.format("Every %s", getSortDay(groupDataModel.daysApplicable)));
            binding.contentGroup.tvVenue.setText(String.format("%s", groupDataModel.placeName));
            // A null isBooked hides the badge. "1" shows the badge with its layout defaults, "0"
            // shows it as pending with a gray icon and text, and any other string leaves its
            // visibility unchanged.
            if (groupDataModel.isBooked == null) {
                binding.contentGroup.llPreBooked.setVisibility(View.GONE);
            } else {
                if (groupDataModel.isBooked.equals("1")) {
                    binding.contentGroup.llPreBooked.setVisibility(View.VISIBLE);
                } else if (groupDataModel.isBooked.equals("0")){
                    binding.contentGroup.llPreBooked.setVisibility(View.VISIBLE);
                    binding.contentGroup.imgIsBookedCheck.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_pending_info));
                    binding.contentGroup.tvPreBooked.setText(String.format("%s", "Pending Booking"));
                    binding.contentGroup.tvPreBooked.setTextColor(ContextCompat.getColor(mContext, R.color.text_dark_gray));
                }
            }

            // Only the exact range 0 to 100 counts as all ages; any other pair is printed, for
            // example 18 and 40 give "Age (18-40)".
            if (groupDataModel.maxAge == 100 && groupDataModel.minAge == 0) {
                binding.contentGroup.tvSkillAge.setText(String.format("For %s Players, All ages", Utilities.getFullSkillNameFromValue(String.valueOf(groupDataModel.skill))));
            } else {
                binding.contentGroup.tvSkillAge.setText(String.format("For %s Players, Age (%s-%s)", Utilities.getFullSkillNameFromValue(String.valueOf(groupDataModel.skill)), groupDataModel.minAge, groupDataModel.maxAge));
            }
            // relation picks the bottom bar. Value 2 shows Group Chat and Buy Sessions, values 0
            // and 3 show only the sticky join bar, value 1 shows Invite Friends, Group Chat and
            // the sessions-left line; any other value leaves both bars as the layout set them.
            if (groupDataModel.relation == 2) {
                binding.llBottomAction.setVisibility(View.VISIBLE);
                binding.llJoinGroupSticky.setVisibility(View.GONE);

                binding.llMakeInterest.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_bg_red_stroke));
                binding.tvMakeInterest.setTextColor(ContextCompat.getColor(mContext, R.color.AppThemeRed));

                binding.tvMakeInterest.setText(String.format("%s", "Group Chat"));
                binding.llMakeInterest.setOnClickListener(v -> {
                    // Chat opens only when the group has a Firebase id; otherwise the tap does
                    // nothing.
                    if (info.groupData.groupFirebaseId != null) {
                        startGroupChat(info.groupData.groupFirebaseId);
                    }
                });

                binding.tvJoinGroup.setText(String.format("%s", "Buy Sessions"));
                binding.llIsMember.setVisibility(View.VISIBLE);
                binding.tvSessionLeft.setText(String.format("%s", "But you’re not playing yet. To start,"));
                binding.tvBySessionNow.setText(String.format("%s", "buy sessions now."));
                // Both this link and the join button send a mark-interest request first; the
                // purchase screen opens only after getApiResponse sees success 1.
                binding.tvBySessionNow.setOnClickListener(v -> {
                    ApiConstants.API_INTERFACE.setMarkInterest(RequestGenerator.getGroupCommonObject(pref.getUserId(), groupId))
                            .enqueue(new ApiCallBack<>(FeedGroupLandingActivity.this, FeedGroupLandingActivity.this, ApiConstants.MARK_INTEREST, true));
                });

                binding.llJoinGroup.setOnClickListener(v -> {
                    ApiConstants.API_INTERFACE.setMarkInterest(RequestGenerator.getGroupCommonObject(pref.getUserId(), groupId))
                            .enqueue(new ApiCallBack<>(FeedGroupLandingActivity.this, FeedGroupLandingActivity.this, ApiConstants.MARK_INTEREST, true));
                });
                // The interest banner is only considered for relations 0, 2 and 3; relation 1
                // never calls it, so the banner keeps its layout visibility there.
                showInterestedBanner(groupDataModel);
            } else if (groupDataModel.relation == 0 || groupDataModel.relation == 3) {
                binding.llBottomAction.setVisibility(View.GONE);
                binding.llJoinGroupSticky.setVisibility(View.VISIBLE);
                // Also logs a click event with the player and group ids, sent as soon as the
                // request is queued rather than after its reply.
                binding.tvJoinGroupSticky.setOnClickListener(v -> {
                    if (groupDataModel != null) {
                        ApiConstants.API_INTERFACE.setMarkInterest(RequestGenerator.getGroupCommonObject(pref.getUserId(), groupId))
                                .enqueue(new ApiCallBack<>(FeedGroupLandingActivity.this, FeedGroupLandingActivity.this, ApiConstants.MARK_INTEREST, false));
                        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_group_interested", new HashMap<String, Object>() {{
                            put("player_id", pref.getUserId());
                            put("group_id", groupDataModel.groupId);
                        }});
                    }
                });
                showInterestedBanner(groupDataModel);
            } else if (groupDataModel.relation == 1) {
                binding.llBottomAction.setVisibility(View.VISIBLE);
                binding.llJoinGroupSticky.setVisibility(View.GONE);

                binding.llMakeInterest.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_bg_red_stroke));
                binding.tvMakeInterest.setTextColor(ContextCompat.getColor(mContext, R.color.AppThemeRed));

                binding.tvMakeInterest.setText(String.format("%s", "Invite Friends"));
                binding.tvJoinGroup.setText(String.format("%s", "Group Chat"));
                binding.imgCheck.setVisibility(View.GONE);
                binding.llIsMember.setVisibility(View.VISIBLE);

                // Picks singular or plural wording, for example 1 gives "1 session left" and 4
                // gives "4 sessions left".
                if (groupDataModel.sessionsLeft == 1) {
                    binding.tvSessionLeft.setText(String.format("You have %s session left. View your session", groupDataModel.sessionsLeft));
                } else {
                    binding.tvSessionLeft.setText(String.format("You have %s sessions left. View your sessions", groupDataModel.sessionsLeft));
                }
                binding.llJoinGroup.setOnClickListener(v -> {
                    if (info.groupData.groupFirebaseId != null) {
                        startGroupChat(info.groupData.groupFirebaseId);
                    }
                });
                // Opens the session list for this group, passing the loaded model under the
                // "GroupModel" extra.
                binding.llIsMember.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, GroupSessionsActivity.class);
                    intent.putExtra("GroupModel", groupDataModel);
                    startActivity(intent);
                });
                binding.llMakeInterest.setOnClickListener(v -> InviteContacts(groupDataModel));
            }

            // These three buttons share one invite flow regardless of relation.
            binding.imgShare.setOnClickListener(v -> InviteContacts(groupDataModel));
            binding.contentGroup.llInviteFriend.setOnClickListener(v -> InviteContacts(groupDataModel));
            binding.contentGroup.llInviteFriendLeft.setOnClickListener(v -> InviteContacts(groupDataModel));

            // Shows the group size range from the going data, for example 6 and 12 give "6-12
            // people".
            binding.contentGroup.tvMemberCount.setText(String.format("%s-%s people", groupDataModel.goingData.minPlayers, groupDataModel.goingData.maxPlayers));
            updateGoingPlayers(groupDataModel.goingData);

            showNextSessions(groupDataModel.upcomingSessions);
            showGroupExtra(groupDataModel.groupExtraData);
            binding.contentGroup.tvHost.setText(String.format("Hosted by %s", groupDataModel.hostPlayerName));
            Picasso.get().load(ImageUrl.getProfilePicSmall(groupDataModel.fbId, groupDataModel.dpImage))
                    .into(binding.contentGroup.imgHost);

            binding.contentGroup.tvContactHost.setOnClickListener(v -> sendMessage(groupDataModel));
            // Only the first cancellation policy entry is shown; an empty list hides the section.
            if (groupDataModel.cancellationPolicy.size() > 0) {
                binding.contentGroup.llCancellation.setVisibility(View.VISIBLE);
                binding.contentGroup.tvCancellationPolicy.setText(String.format("%s", groupDataModel.cancellationPolicy.get(0).text));
            } else {
                binding.contentGroup.llCancellation.setVisibility(View.GONE);
            }

            showGroupFaq(groupDataModel.groupFaqData);
            // The other-groups heading is filled in here while the list itself is filled by
            // showOtherGroups.
            binding.contentGroup.tvOtherGroups.setText(String.format("Other Groups by %s", groupDataModel.hostPlayerName));
            binding.contentGroup.tvShowAll.setText(String.format("Show all %s groups", groupDataModel.sportName));
        }
        binding.contentGroup.tvShowAll.setOnClickListener(v -> {

        });
        // Reads info.groupData at tap time and opens the venue's provider page, converting the
        // provider and place ids to strings for ProviderModel.
        binding.contentGroup.tvAboutVenue.setOnClickListener(v -> {
            ProviderModel providerModel = new ProviderModel();
            providerModel.setProvider_id(String.valueOf(info.groupData.providerId));
            providerModel.setProvider_service_id(String.valueOf(info.groupData.placeId));
            Intent intent = new Intent(mContext, ProviderLandingActivity.class);
            intent.putExtra("Provider_model", providerModel);
            intent.putExtra("Type", "FEED_GROUP_LANDING");
            startActivity(intent);
        });
    }

    /**
     * Builds a chat user with only the group's Firebase id set and opens the chat sign-up screen
     * in group-message mode.
     */
    private void startGroupChat(String groupFirebaseId) {
        IChatUser mChatUser = new ChatUser();
        mChatUser.setId(groupFirebaseId);
        Intent signUp = new Intent(mContext, FireChatSignUpActivity.class);
        signUp.putExtra("Type", "GroupMessage");
        signUp.putExtra("ChatUserModel", mChatUser);
        mContext.startActivity(signUp);
    }

    /**
     * Request code 977 is matched in onActivityResult so a finished purchase can reload the page.
     */
    private void goForBuySessions(GroupDataModel info) {
        Intent intent = new Intent(mContext, PackageLandingActivity.class);
        intent.putExtra("GroupModel", info);
        startActivityForResult(intent, 977);
    }

    /**
     * Before showing the after-join sheet, a group with no going players gets the current user
     * added as its single player with one filled spot, so the sheet never shows an empty list.
     */
    private void goForJoinGroup(GroupDataModel info) {
        if (info.goingData.playersData.size() == 0) {
            List<PlayersData> playersData = new ArrayList<>();
            PlayersData post = new PlayersData();
            // Integer.parseInt throws NumberFormatException if the stored user id is not numeric
            // text.
            post.playerId = Integer.parseInt(pref.getUserId());
            post.playerName = pref.getUserName();
            post.fbId = pref.getUserFbId();
            post.dpImage = pref.getUserDpImage();
            playersData.add(post);
            info.goingData.playersData = playersData;
            info.goingData.filledSpots = 1;
        }
        updateJoinedPlayers(groupDataModel.goingData);
        // State 3 is BottomSheetBehavior.STATE_EXPANDED, and the sheet's own dimmed background is
        // shown with it.
        bottomSheetAfterJoin.setState(3);
        binding.bottomSheetBgAj.setVisibility(View.VISIBLE);
        // Closing the after-join sheet reloads the details, so the page shows the player's new
        // relation to the group.
        binding.bsAfterJoin.imgClose.setOnClickListener(v -> {
            bottomSheetAfterJoin.setState(5);
            binding.bottomSheetBgAj.setVisibility(View.GONE);
            getGroupDetails();
        });
        // Unlike startGroupChat, this chat user also carries the group id and going data.
        binding.bsAfterJoin.rlStartChat.setOnClickListener(v -> {
            if (info.groupFirebaseId != null) {
                IChatUser mChatUser = new ChatUser();
                mChatUser.setId(info.groupFirebaseId);
                mChatUser.setSportidoGroupId(groupId);
                mChatUser.setGoingData(info.goingData);
                Intent signUp = new Intent(mContext, FireChatSignUpActivity.class);
                signUp.putExtra("Type", "GroupMessage");
                signUp.putExtra("ChatUserModel", mChatUser);
                mContext.startActivity(signUp);
            }
            // The sheet is hidden and the details reloaded 100 ms after starting the chat screen,
            // on the looper of the calling thread.
            Handler h = new Handler(Looper.myLooper());
            h.postDelayed(() -> {
                bottomSheetAfterJoin.setState(5);
                binding.bottomSheetBgAj.setVisibility(View.GONE);
                getGroupDetails();
            }, 100);
        });
    }

    /**
     * Only request code 977 together with result code 1 triggers a reload; other results leave the
     * page as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 977 && resultCode == 1) {
            getGroupDetails();
        }
    }

    /**
     * Shares the group through ShareOutSide using the "FeedGroup" and "Others" labels as given.
     */
    private void InviteContacts(GroupDataModel info) {
        ShareOutSide shareOutSide;
        shareOutSide = new ShareOutSide(mContext, info, "FeedGroup");
        shareOutSide.sharePostOutSide("Others");
    }

    /**
     * Opens a direct chat with the host only when the host has a non-empty Firebase id; otherwise
     * the tap does nothing and no event is logged.
     */
    private void sendMessage(GroupDataModel groupDataModel) {
        if (groupDataModel.hostFirebaseId != null && !groupDataModel.hostFirebaseId.isEmpty()) {
            UserModel userModel = new UserModel();
            userModel.setUser_id(String.valueOf(groupDataModel.hostPlayerId));
            userModel.setName(groupDataModel.hostPlayerName);
            userModel.setUserFirebaseId(groupDataModel.hostFirebaseId);
            userModel.setDp_image(groupDataModel.dpImage);
            Intent signUp = new Intent(mContext, FireChatSignUpActivity.class);
            signUp.putExtra("Type", "OpenMessage");
            signUp.putExtra("ChatUserModel", userModel);
            // An empty message is passed so the chat opens without prefilled text.
            signUp.putExtra("Message", "");
            mContext.startActivity(signUp);
            AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_groupnew_hostchat_landing", new HashMap<String, Object>() {{
                put("player_id", pref.getUserId()); put("group_id", groupId); put("sport_id", groupDataModel.sportId);
            }});
        }
    }

    /**
     * An empty list hides both the heading and the list. The adapter gets this activity as its
     * callback, and openGroupLanding starts a new landing screen for the chosen group id.
     */
    private void showOtherGroups(ArrayList<FeedGroupModel> groups) {
        if (groups.size() > 0) {
            binding.contentGroup.rvOtherGroups.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));

            GroupsAdapter adapter = new GroupsAdapter(mContext, groups, this);
            binding.contentGroup.rvOtherGroups.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            binding.contentGroup.tvOtherGroups.setVisibility(View.VISIBLE);
            binding.contentGroup.rvOtherGroups.setVisibility(View.VISIBLE);
        } else {
            binding.contentGroup.tvOtherGroups.setVisibility(View.GONE);
            binding.contentGroup.rvOtherGroups.setVisibility(View.GONE);
        }
    }

    /**
     * A null FAQ object or a null title hides the whole FAQ section; an empty title hides only the
     * how-it-works block, and the FAQ list is still set up below.
     */
    private void showGroupFaq(GroupDataModel.GroupFaqData groupFaqData) {
        if (groupFaqData != null && groupFaqData.faqTitle != null) {
            if (!groupFaqData.faqTitle.isEmpty()) {
                binding.contentGroup.llHowGroupWorks.setVisibility(View.VISIBLE);
                binding.contentGroup.tvHowWorksHead.setText(String.format("%s", groupFaqData.faqTitle));
                // Collapse to three lines with a "read more" label
                ReadMoreOption readMoreOption = new ReadMoreOption.Builder(mContext)
                        .textLength(3, 1)
                        .moreLabel("read more")
                        .lessLabel("")
                        .moreLabelColor(ContextCompat.getColor(mContext, R.color.BlueV3))
                        .lessLabelColor(ContextCompat.getColor(mContext, R.color.text_dark_gray))
                        .labelUnderLine(true)
                        .expandAnimation(true)
                        .build();
                readMoreOption.addReadMoreTo(binding.contentGroup.tvHowGroupWork, groupFaqData.faqTitleText);
            } else {
                binding.contentGroup.llHowGroupWorks.setVisibility(View.GONE);
            }

            binding.contentGroup.rvFaq.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            // A null FAQ list hides the list block; up to three entries are shown in full with no
            // view-all link.
            if (groupFaqData.groupFaqs == null) {
                binding.contentGroup.llFaq.setVisibility(View.GONE);
            } else if (groupFaqData.groupFaqs.size() <= 3) {
                FaqAdapter adapter = new FaqAdapter(mContext, "faq", groupFaqData.groupFaqs);
                binding.contentGroup.rvFaq.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                binding.contentGroup.llFaq.setVisibility(View.VISIBLE);
                binding.contentGroup.rlFaqViewAll.setVisibility(View.GONE);
            } else {
                binding.contentGroup.llFaq.setVisibility(View.VISIBLE);
                binding.contentGroup.rlFaqViewAll.setVisibility(View.VISIBLE);
                binding.contentGroup.tvFaqViewAll.setPaintFlags(binding.contentGroup.tvFaqViewAll.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                // subList returns a view backed by groupFaqs rather than a copy.
                FaqAdapter adapter = new FaqAdapter(mContext, "faq", groupFaqData.groupFaqs.subList(0, 2));
                binding.contentGroup.rvFaq.setAdapter(adapter);
                adapter.notifyDataSetChanged();

                // View all swaps in a new adapter over the full list and then hides the link, so
                // it can only be used once per page load.
                binding.contentGroup.rlFaqViewAll.setOnClickListener(v -> {
                    FaqAdapter adapter1 = new FaqAdapter(mContext, "faq", groupFaqData.groupFaqs);
                    binding.contentGroup.rvFaq.setAdapter(adapter1);
                    adapter1.notifyDataSetChanged();
                    binding.contentGroup.rlFaqViewAll.setVisibility(View.GONE);
                });
            }
        } else {
            binding.contentGroup.llFaqSection.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the features list with every extra entry the reply carries.
     */
    private void showGroupExtra(List<GroupDataModel.GroupExtraData> groupExtraData) {
        binding.contentGroup.rvFeatures.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        GroupExtraAdapter adapter = new GroupExtraAdapter(mContext, groupExtraData);
        binding.contentGroup.rvFeatures.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void showNextSessions(List<UpcomingSession> upcomingSessions) {
        // Exactly one session gives the singular heading; zero or several give the plural one.
        if (upcomingSessions.size() == 1) {
            binding.contentGroup.tvNextSessionHead.setText(String.format("%s", "Upcoming Game for this Group"));
        } else {
            binding.contentGroup.tvNextSessionHead.setText(String.format("%s", "Upcoming Games for this Group"));
        }
        binding.contentGroup.rvSessions.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        binding.contentGroup.rvSessions.setHasFixedSize(true);
        // This activity is passed as the SessionActionCallback, so a tapped session reaches
        // onSessionClick, which opens the purchase screen.
        LandingSessionAdapter adapter = new LandingSessionAdapter(mContext, upcomingSessions, "GroupLanding", this);
        binding.contentGroup.rvSessions.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the banner only when more people are interested than there are free spots. Example: 8
     * interested, 10 max, 4 filled gives 6 free spots; 8 is more than 6, so the banner reads "8
     * people have shown interest in this group so the remaining 6 spots will fill up fast! Join
     * now to save your spot."
     */
    private void showInterestedBanner(GroupDataModel groupDataModel) {
        GoingData groupModel = groupDataModel.goingData;
        if (groupModel.interestedCount > (groupModel.maxPlayers - groupModel.filledSpots)) {
            binding.contentGroup.cvInterestShow.setVisibility(View.VISIBLE);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            String people = (groupModel.interestedCount + " people have shown interest ");
            String leftPeople = ((groupModel.maxPlayers - groupModel.filledSpots) + " spots ");
            SpannableString spannableString1 = new SpannableString(people);
            spannableString1.setSpan(new StyleSpan(Typeface.BOLD), 0, people.length(), 0);
            spannableString1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_dark_gray)), 0, people.length(), 0);
            spannableStringBuilder.append(spannableString1);
            SpannableString spannableString12 = new SpannableString("in this group so the remaining ");
            // The fixed span ends 31, 19, 8 and 19 equal the lengths of the literal pieces they
            // cover, so they must change whenever the wording changes.
            spannableString12.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_dark_gray)), 0, 31, 0);
            spannableStringBuilder.append(spannableString12);
            SpannableString spannableString2 = new SpannableString(leftPeople);
            spannableString2.setSpan(new StyleSpan(Typeface.BOLD), 0, leftPeople.length(), 0);
            spannableString2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_dark_gray)), 0, leftPeople.length(), 0);
            spannableStringBuilder.append(spannableString2);
            SpannableString spannableString4 = new SpannableString("will fill up fast! ");
            spannableString4.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_dark_gray)), 0, 19, 0);
            spannableStringBuilder.append(spannableString4);
            SpannableString spannableString3 = new SpannableString("Join now");
            // Tapping "Join now" goes straight to the purchase screen without a mark-interest
            // request; the underline is turned off so the link is shown by colour and bold only.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    goForBuySessions(groupDataModel);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };
            spannableString3.setSpan(clickableSpan, 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString3.setSpan(new StyleSpan(Typeface.BOLD), 0, 8, 0);
            spannableString3.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.BlueV3)), 0, 8, 0);
            spannableStringBuilder.append(spannableString3);
            SpannableString spannableString5 = new SpannableString(" to save your spot.");
            spannableString5.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_dark_gray)), 0, 19, 0);
            spannableStringBuilder.append(spannableString5);

            // LinkMovementMethod is what lets the ClickableSpan receive taps; without it the text
            // is not clickable.
            binding.contentGroup.tvQuickJoin.setMovementMethod(LinkMovementMethod.getInstance());
            binding.contentGroup.tvQuickJoin.setText(spannableStringBuilder);
        } else {
            binding.contentGroup.cvInterestShow.setVisibility(View.GONE);
        }
    }

    /**
     * With no going players, the progress bar and player list are hidden and the left-side invite
     * button is shown instead.
     */
    private void updateGoingPlayers(GoingData groupModel) {
        if (groupModel.playersData.size() > 0) {
            binding.contentGroup.rvGoingPeople.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            GoingPlayersAdapter adapter = new GoingPlayersAdapter(mContext, groupModel.playersData);
            binding.contentGroup.rvGoingPeople.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            int leftSpots;
            // Free spots count toward the minimum until it is reached, then toward the maximum.
            // Example: min 4, max 10, filled 3 gives 1 ("3 Going, 1 Spot Left"); filled 5 gives 5.
            if (groupModel.filledSpots < groupModel.minPlayers) {
                leftSpots = groupModel.minPlayers - groupModel.filledSpots;
            } else {
                leftSpots = groupModel.maxPlayers - groupModel.filledSpots;
            }
            // With nobody filled, the text uses the maximum as spots left and shows the interested
            // count only when it is above zero.
            if (groupModel.filledSpots == 0) {
                if (groupModel.interestedCount == 0) {
                    binding.contentGroup.tvGoingAndLeft.setText(String.format("%s Spots Left", groupModel.maxPlayers));
                } else {
                    binding.contentGroup.tvGoingAndLeft.setText(String.format("%s Interested, %s Spots Left", groupModel.interestedCount, groupModel.maxPlayers));
                }
            } else if (leftSpots == 1) {
                binding.contentGroup.tvGoingAndLeft.setText(String.format("%s Going, %s Spot Left", groupModel.filledSpots, leftSpots));
            } else
                binding.contentGroup.tvGoingAndLeft.setText(String.format("%s Going, %s Spots Left", groupModel.filledSpots, leftSpots));

            updateGoingProgress(groupModel);
            binding.contentGroup.progressRl.setVisibility(View.VISIBLE);
            binding.contentGroup.rvGoingPeople.setVisibility(View.VISIBLE);
            binding.contentGroup.rlGoingPlayers.setVisibility(View.VISIBLE);
            binding.contentGroup.llInviteFriendLeft.setVisibility(View.GONE);
        } else {
            binding.contentGroup.progressRl.setVisibility(View.GONE);
            binding.contentGroup.rvGoingPeople.setVisibility(View.GONE);
            binding.contentGroup.rlGoingPlayers.setVisibility(View.GONE);
            binding.contentGroup.llInviteFriendLeft.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sizes the progress fill as a share of the bar's measured width. A global layout listener is
     * used because the width is not known before layout.
     */
    private void updateGoingProgress(GoingData groupModel) {
        ViewTreeObserver vto = binding.contentGroup.progressLl.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the sizing runs once per call.
                binding.contentGroup.progressLl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int minSpot = groupModel.minPlayers;
                int maxSpot = groupModel.maxPlayers;
                int filledSpot = groupModel.filledSpots;
                // When nobody is filled yet, the interested count drives the bar, matching the
                // "Interested" wording in updateGoingPlayers.
                if (filledSpot == 0 && groupModel.interestedCount > 0) filledSpot = groupModel.interestedCount;
                int progress;
                // The share is of the minimum until it is met, then of the maximum. Example: min
                // 4, max 10, filled 2 gives 50; filled 6 gives 60. Integer division drops
                // fractions.
                if (minSpot > filledSpot) {
                    progress = (filledSpot * 100 / minSpot);
                } else {
                    progress = (filledSpot * 100 / maxSpot);
                }
                // Example: a measured width of 300 pixels and progress 50 gives a 150-pixel fill.
                int progressWidth = ((binding.contentGroup.progressLl.getMeasuredWidth()) * progress) / 100;

                // New RelativeLayout params replace the old ones, setting the measured width and
                // keeping the measured height.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(progressWidth, binding.contentGroup.progressLl.getMeasuredHeight());
                binding.contentGroup.progressLl.setLayoutParams(params);
                // Yellow below the minimum, red when exactly full, green otherwise; for example
                // min 4, max 10 gives yellow at 2, green at 6 and red at 10.
                if (minSpot > filledSpot) {
                    binding.contentGroup.progressLl.setBackgroundTintList(AppCompatResources.getColorStateList(mContext, R.color.event_progress_yellow));
                } else if (maxSpot == filledSpot) {
                    binding.contentGroup.progressLl.setBackgroundTintList(AppCompatResources.getColorStateList(mContext, R.color.event_progress_red));
                } else {
                    binding.contentGroup.progressLl.setBackgroundTintList(AppCompatResources.getColorStateList(mContext, R.color.event_progress_green));
                }
            }
        });
    }

    /**
     * Fills the after-join sheet's player summary and list; a null player list hides its progress
     * bar and list.
     */
    private void updateJoinedPlayers(GoingData groupModel) {
        if (groupModel.playersData != null) {
            // Wording depends on the player count. Example: names A, B, C give "You have joined A,
            // B & 1 other"; five players give "A, B & 3 others".
            if (groupModel.playersData.size() == 1) {
                binding.bsAfterJoin.tvJoinPlayers.setText(String.format("%s", "We're waiting for other members"));
            } else if (groupModel.playersData.size() == 2) {
                binding.bsAfterJoin.tvJoinPlayers.setText(String.format("You have joined %s & %s", groupModel.playersData.get(0).playerName, groupModel.playersData.get(1).playerName));
            } else if (groupModel.playersData.size() == 3) {
                binding.bsAfterJoin.tvJoinPlayers.setText(String.format("You have joined %s, %s & %s other", groupModel.playersData.get(0).playerName, groupModel.playersData.get(1).playerName, groupModel.playersData.size() - 2));
            } else {
                binding.bsAfterJoin.tvJoinPlayers.setText(String.format("You have joined %s, %s & %s others", groupModel.playersData.get(0).playerName, groupModel.playersData.get(1).playerName, groupModel.playersData.size() - 2));
            }
            binding.bsAfterJoin.rvGoingPeople.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            GoingPlayersAdapter adapter = new GoingPlayersAdapter(mContext, groupModel.playersData);
            binding.bsAfterJoin.rvGoingPeople.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // The sheet's bar uses the same sizing and colours as updateGoingProgress, but without
            // the interested-count fallback.
            updateGoingProgressBs(groupModel);
            binding.bsAfterJoin.progressRl.setVisibility(View.VISIBLE);
            binding.bsAfterJoin.rvGoingPeople.setVisibility(View.VISIBLE);
        } else {
            binding.bsAfterJoin.progressRl.setVisibility(View.GONE);
            binding.bsAfterJoin.rvGoingPeople.setVisibility(View.GONE);
        }
    }

    /**
     * Same measured-width sizing as updateGoingProgress, applied to the after-join sheet's bar and
     * driven only by filled spots.
     */
    private void updateGoingProgressBs(GoingData groupModel) {
        ViewTreeObserver vto = binding.bsAfterJoin.progressLl.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                binding.bsAfterJoin.progressLl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int minSpot = groupModel.minPlayers;
                int maxSpot = groupModel.maxPlayers;
                int filledSpot = groupModel.filledSpots;
                // Example: min 4, max 8, filled 1 gives 1 * 100 / 4 = 25, so the fill is a quarter
                // of the bar and tinted yellow.
                int progress;
                if (minSpot > filledSpot) {
                    progress = (filledSpot * 100 / minSpot);
                } else {
                    progress = (filledSpot * 100 / maxSpot);
                }
                int progressWidth = ((binding.bsAfterJoin.progressLl.getMeasuredWidth()) * progress) / 100;

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(progressWidth, binding.bsAfterJoin.progressLl.getMeasuredHeight());
                binding.bsAfterJoin.progressLl.setLayoutParams(params);
                if (minSpot > filledSpot) {
                    binding.bsAfterJoin.progressLl.setBackgroundTintList(AppCompatResources.getColorStateList(mContext, R.color.event_progress_yellow));
                } else if (maxSpot == filledSpot) {
                    binding.bsAfterJoin.progressLl.setBackgroundTintList(AppCompatResources.getColorStateList(mContext, R.color.event_progress_red));
                } else {
                    binding.bsAfterJoin.progressLl.setBackgroundTintList(AppCompatResources.getColorStateList(mContext, R.color.event_progress_green));
                }
            }
        });
    }

    /**
     * Matching is by lowercase substring, and output always follows Monday to Sunday order
     * whatever order the input lists them in.
     */
    private String getSortDay(String daysAppeared) {
        StringBuilder day = new StringBuilder();
        // Each check is independent, so several days can be appended; for example "sunday,monday"
        // gives "Mon,Sun,".
        if (daysAppeared.contains("monday")) {
            day.append("Mon,");
        }
        if (daysAppeared.contains("tuesday")) {
            day.append("Tue,");
        }
        if (daysAppeared.contains("wednesday")) {
            day.append("Wed,");
        }
        if (daysAppeared.contains("thursday")) {
            day.append("Thu,");
        }
        if (daysAppeared.contains("friday")) {
            day.append("Fri,");
        }
        if (daysAppeared.contains("saturday")) {
            day.append("Sat,");
        }
        if (daysAppeared.contains("sunday")) {
            day.append("Sun,");
        }
        // Drops the trailing comma. Example: "monday,friday" becomes "Mon,Fri". Input with no
        // full lowercase weekday name gives an empty string.
        String value = day.length() == 0 ? "" : day.substring(0, day.length() - 1);
        return value;
    }

    /**
     * An empty image list leaves the pager and indicator untouched.
     */
    private void updateImageViews(List<String> eventImages) {
        if (eventImages.size() > 0) {
            ImagePagerAdapter adapter = new ImagePagerAdapter(mContext, eventImages);
            binding.imgViewPager.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            // The dots are rebuilt before the listener is added, so position indexes a dot that
            // exists.
            setIndicatorLayout(eventImages.size());
            binding.imgViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Every dot is reset to unfilled before the selected one is filled, so only
                    // one dot is filled at a time.
                    for (int i = 0; i < mIndicatorView.length; i++) {
                        mIndicatorView[i].setBackgroundResource(R.drawable.rounded_cell_white_unfilled);
                    }
                    mIndicatorView[position].setBackgroundResource(R.drawable.rounded_cell_white_filled);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * Rebuilds one dot per image, each sized by indicator_dimen with half that size as left and
     * right margin; the first dot starts filled to match page 0.
     */
    private void setIndicatorLayout(int noOfTabs) {
        // Old dots are removed first, so a reload does not add a second row.
        binding.indicatorLayout.removeAllViews();
        mIndicatorView = new TextView[noOfTabs];
        for (int i = 0; i < mIndicatorView.length; i++) {
            mIndicatorView[i] = new TextView(this);
            mIndicatorView[i].setWidth((int) getResources().getDimension(R.dimen.indicator_dimen));
            mIndicatorView[i].setHeight((int) getResources().getDimension(R.dimen.indicator_dimen));
            mIndicatorView[i].setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            int margin = (int) getResources().getDimension(R.dimen.indicator_dimen) / 2;
            params.setMargins(margin, 0, margin, 0);
            mIndicatorView[i].setLayoutParams(params);
            mIndicatorView[i].setBackgroundResource(R.drawable.rounded_cell_white_unfilled);
            binding.indicatorLayout.addView(mIndicatorView[i]);
        }
        // Index 0 exists because the only caller passes a size above zero.
        mIndicatorView[0].setBackgroundResource(R.drawable.rounded_cell_white_filled);
        mIndicatorView[0].setGravity(Gravity.CENTER);
    }

    /**
     * Every failed request, details or mark-interest, shows the same generic toast and leaves the
     * screen as it was.
     */
    @Override
    public void getApiError(Throwable throwable, int requestCode) {
        showToast("Something went wrong, please try again later.");
    }

    /**
     * The toolbar home button behaves like back, including its slide animation.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the reverse of the slide used when opening, so entering and leaving look
        // symmetric.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void requestGroup() {

    }

    @Override
    public void viewAllGroup(FeedGroupsModel item) {

    }

    /**
     * Opens a fresh landing screen for another group, passing its id under the same
     * "FEED_GROUP_ID" key that initUi reads.
     */
    @Override
    public void openGroupLanding(FeedGroupModel item) {
        Intent intent = new Intent(mContext, FeedGroupLandingActivity.class);
        intent.putExtra("FEED_GROUP_ID", item.group_id);
        startActivity(intent);
    }

    /**
     * Supplies the layout resource for this screen's binding.
     */
    @Override
    protected int getLayoutById() {
        return R.layout.activity_feed_group_landing;
    }

    /**
     * Any upcoming session tap opens the purchase screen for the whole group, whatever the
     * position, and logs the tap with player, group and sport ids.
     */
    @Override
    public void onSessionClick(int position, UpcomingSession session) {
        goForBuySessions(groupDataModel);
        AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Clicked_groupnew_upcominggame_landing", new HashMap<String, Object>() {{
            put("player_id", pref.getUserId()); put("group_id", groupId); put("sport_id", groupDataModel.sportId);
        }});
    }

    @Override
    public void onSessionAccept(int position, UpcomingSession session) {

    }

    @Override
    public void onSessionReject(int position, UpcomingSession session) {

    }
}
