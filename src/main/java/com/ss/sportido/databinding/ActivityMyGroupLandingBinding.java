/*
 * Gives typed access to the 49 id-bearing views of activity_my_group_landing as final fields set
 * once by the protected constructor, so a subclass must supply every view in the constructor's
 * parameter order. Static factories build a binding in one of two ways: by inflating that layout,
 * with or without a parent, or by attaching to a root already inflated from it. Each overload
 * lacking a component fetches DataBindingUtil's default one. It then forwards to a deprecated
 * overload that calls ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_my_group_landing.
 */
package com.ss.sportido.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;

public abstract class ActivityMyGroupLandingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cardLl;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgCall;

  @NonNull
  public final AppCompatImageView imgDirection;

  @NonNull
  public final AppCompatImageView imgGroup;

  @NonNull
  public final AppCompatImageView imgMore;

  /**
   * Declared as a plain View, so it accepts any view type from the layout, but callers get only
   * View methods without a cast.
   */
  @NonNull
  public final View lineGoingBar;

  @NonNull
  public final LinearLayout llBottomAction;

  @NonNull
  public final LinearLayout llCancellation;

  @NonNull
  public final LinearLayout llFaq;

  @NonNull
  public final LinearLayout llGoingBar;

  @NonNull
  public final LinearLayout llGroupChat;

  @NonNull
  public final LinearLayout llGroupDemand;

  /**
   * llInviteFriend and llInviteFriends are two separate fields whose names differ by one letter,
   * each with its own constructor parameter.
   */
  @NonNull
  public final LinearLayout llInviteFriend;

  @NonNull
  public final LinearLayout llInviteFriends;

  @NonNull
  public final LinearLayout llMembership;

  @NonNull
  public final LinearLayout llNextSessions;

  @NonNull
  public final LinearLayout llStartEndDate;

  @NonNull
  public final LinearLayout progressLl;

  @NonNull
  public final LinearLayout progressLlBase;

  @NonNull
  public final RelativeLayout progressRl;

  /**
   * providerImage is an ImageView while the other image fields are AppCompatImageView. The
   * subclass's cast for each slot must match the view the layout really holds, or construction
   * throws ClassCastException.
   */
  @NonNull
  public final ImageView providerImage;

  @NonNull
  public final RelativeLayout rlActionBar;

  @NonNull
  public final RelativeLayout rlBasicDetails;

  @NonNull
  public final RelativeLayout rlGoingPlayers;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final RelativeLayout rlMembershipDetail;

  /**
   * rvMembers and rvSessions are handed over as bare RecyclerViews; this class sets nothing on
   * them.
   */
  @NonNull
  public final RecyclerView rvMembers;

  @NonNull
  public final RecyclerView rvSessions;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvExtendValidity;

  @NonNull
  public final TextView tvGoingAndLeft;

  @NonNull
  public final TextView tvGoingCount;

  @NonNull
  public final TextView tvGroupBy;

  @NonNull
  public final TextView tvGroupChat;

  @NonNull
  public final TextView tvGroupDemand;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvHead;

  @NonNull
  public final TextView tvInviteFriends;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvMeetingPoint;

  @NonNull
  public final TextView tvMembers;

  @NonNull
  public final TextView tvProviderName;

  @NonNull
  public final TextView tvSessionLeft;

  @NonNull
  public final TextView tvSessionViewAll;

  @NonNull
  public final TextView tvSpotLeft;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvTheVenue;

  @NonNull
  public final TextView tvUpcomingSession;

  /**
   * The 49 views arrive by position, and most share a type such as TextView or LinearLayout.
   * Swapping two such arguments compiles but points each field at the other's view, so the order
   * here must match the subclass's call exactly.
   */
  protected ActivityMyGroupLandingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout cardLl, AppCompatImageView imgBack,
      AppCompatImageView imgCall, AppCompatImageView imgDirection, AppCompatImageView imgGroup,
      AppCompatImageView imgMore, View lineGoingBar, LinearLayout llBottomAction,
      LinearLayout llCancellation, LinearLayout llFaq, LinearLayout llGoingBar,
      LinearLayout llGroupChat, LinearLayout llGroupDemand, LinearLayout llInviteFriend,
      LinearLayout llInviteFriends, LinearLayout llMembership, LinearLayout llNextSessions,
      LinearLayout llStartEndDate, LinearLayout progressLl, LinearLayout progressLlBase,
      RelativeLayout progressRl, ImageView providerImage, RelativeLayout rlActionBar,
      RelativeLayout rlBasicDetails, RelativeLayout rlGoingPlayers, RelativeLayout rlHead,
      RelativeLayout rlMembershipDetail, RecyclerView rvMembers, RecyclerView rvSessions,
      TextView tvEndDate, TextView tvExtendValidity, TextView tvGoingAndLeft, TextView tvGoingCount,
      TextView tvGroupBy, TextView tvGroupChat, TextView tvGroupDemand, TextView tvGroupName,
      TextView tvHead, TextView tvInviteFriends, TextView tvLocation, TextView tvMeetingPoint,
      TextView tvMembers, TextView tvProviderName, TextView tvSessionLeft,
      TextView tvSessionViewAll, TextView tvSpotLeft, TextView tvStartDate, TextView tvTheVenue,
      TextView tvUpcomingSession) {
    // _localFieldCount tells ViewDataBinding how many observed fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardLl = cardLl;
    this.imgBack = imgBack;
    this.imgCall = imgCall;
    this.imgDirection = imgDirection;
    this.imgGroup = imgGroup;
    this.imgMore = imgMore;
    this.lineGoingBar = lineGoingBar;
    this.llBottomAction = llBottomAction;
    this.llCancellation = llCancellation;
    this.llFaq = llFaq;
    this.llGoingBar = llGoingBar;
    this.llGroupChat = llGroupChat;
    this.llGroupDemand = llGroupDemand;
    this.llInviteFriend = llInviteFriend;
    this.llInviteFriends = llInviteFriends;
    this.llMembership = llMembership;
    this.llNextSessions = llNextSessions;
    this.llStartEndDate = llStartEndDate;
    this.progressLl = progressLl;
    this.progressLlBase = progressLlBase;
    this.progressRl = progressRl;
    this.providerImage = providerImage;
    this.rlActionBar = rlActionBar;
    this.rlBasicDetails = rlBasicDetails;
    this.rlGoingPlayers = rlGoingPlayers;
    this.rlHead = rlHead;
    this.rlMembershipDetail = rlMembershipDetail;
    this.rvMembers = rvMembers;
    this.rvSessions = rvSessions;
    this.tvEndDate = tvEndDate;
    this.tvExtendValidity = tvExtendValidity;
    this.tvGoingAndLeft = tvGoingAndLeft;
    this.tvGoingCount = tvGoingCount;
    this.tvGroupBy = tvGroupBy;
    this.tvGroupChat = tvGroupChat;
    this.tvGroupDemand = tvGroupDemand;
    this.tvGroupName = tvGroupName;
    this.tvHead = tvHead;
    this.tvInviteFriends = tvInviteFriends;
    this.tvLocation = tvLocation;
    this.tvMeetingPoint = tvMeetingPoint;
    this.tvMembers = tvMembers;
    this.tvProviderName = tvProviderName;
    this.tvSessionLeft = tvSessionLeft;
    this.tvSessionViewAll = tvSessionViewAll;
    this.tvSpotLeft = tvSpotLeft;
    this.tvStartDate = tvStartDate;
    this.tvTheVenue = tvTheVenue;
    this.tvUpcomingSession = tvUpcomingSession;
  }

  /**
   * root supplies layout parameters; with attachToRoot true the inflated tree is also added to
   * root as a child, and the returned binding's views still come from the inflated layout.
   */
  @NonNull
  public static ActivityMyGroupLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the component object to inflateInternal together with the layout id, parent and attach
   * flag.
   */
  @Deprecated
  @NonNull
  public static ActivityMyGroupLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyGroupLandingBinding>inflateInternal(inflater, R.layout.activity_my_group_landing, root, attachToRoot, component);
  }

  /**
   * No parent and no attach: the caller must add getRoot() to a hierarchy, for example through
   * setContentView.
   */
  @NonNull
  public static ActivityMyGroupLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Behaves like the four-argument overload with root null and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static ActivityMyGroupLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyGroupLandingBinding>inflateInternal(inflater, R.layout.activity_my_group_landing, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_my_group_landing layout.
   */
  public static ActivityMyGroupLandingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyGroupLandingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes ViewDataBinding.bind returns the binding made for this layout id.
    return (ActivityMyGroupLandingBinding)bind(component, view, R.layout.activity_my_group_landing);
  }
}
