/*
 * Exposes typed references to the views of the activity_group_booking_success layout, so calling
 * code reads fields instead of searching by id. Instances come from the inflate overloads, which
 * inflate that layout through the ViewDataBinding base class, or from bind, which wraps a view
 * tree already inflated from it. Unlike the feed group landing binding, every field here is a
 * plain view rather than a nested binding, so the constructor only assigns fields and registers no
 * children.
 */
package com.ss.sportido.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.ss.sportido.utilities.RoundImage;

public abstract class ActivityGroupBookingSuccessBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgChecked;

  /**
   * Typed as the app's RoundImage class rather than a platform image view, so callers reach that
   * class's members without a cast.
   */
  @NonNull
  public final RoundImage imgHost;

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

  /**
   * llInviteFriend and llInviteFriends are two separate views, so check the exact field name
   * before changing either one.
   */
  @NonNull
  public final LinearLayout llInviteFriend;

  @NonNull
  public final LinearLayout llInviteFriends;

  @NonNull
  public final LinearLayout llNextSessions;

  @NonNull
  public final LinearLayout progressLl;

  @NonNull
  public final LinearLayout progressLlBase;

  @NonNull
  public final RelativeLayout progressRl;

  @NonNull
  public final RelativeLayout rlActionBar;

  @NonNull
  public final RelativeLayout rlBookingSuccessful;

  @NonNull
  public final RelativeLayout rlGoingPlayers;

  /**
   * Both lists are exposed as plain RecyclerView fields; no adapter or layout manager is set in
   * this class, so the caller must attach them.
   */
  @NonNull
  public final RecyclerView rvMembers;

  @NonNull
  public final RecyclerView rvSessions;

  @NonNull
  public final TextView textBookSuccessful;

  @NonNull
  public final TextView tvGoingAndLeft;

  @NonNull
  public final TextView tvGoingCount;

  @NonNull
  public final TextView tvGroupChat;

  @NonNull
  public final TextView tvHost;

  @NonNull
  public final TextView tvHostSince;

  @NonNull
  public final TextView tvInviteFriends;

  @NonNull
  public final TextView tvMemberViewAll;

  @NonNull
  public final TextView tvMembers;

  @NonNull
  public final TextView tvSessionViewAll;

  @NonNull
  public final TextView tvUpcomingSession;

  /**
   * Stores each view it receives, with no null checks and no child registration. _localFieldCount
   * goes straight to the base class for its observed-field tracking.
   */
  protected ActivityGroupBookingSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView imgBack, AppCompatImageView imgChecked,
      RoundImage imgHost, View lineGoingBar, LinearLayout llBottomAction,
      LinearLayout llCancellation, LinearLayout llFaq, LinearLayout llGoingBar,
      LinearLayout llGroupChat, LinearLayout llInviteFriend, LinearLayout llInviteFriends,
      LinearLayout llNextSessions, LinearLayout progressLl, LinearLayout progressLlBase,
      RelativeLayout progressRl, RelativeLayout rlActionBar, RelativeLayout rlBookingSuccessful,
      RelativeLayout rlGoingPlayers, RecyclerView rvMembers, RecyclerView rvSessions,
      TextView textBookSuccessful, TextView tvGoingAndLeft, TextView tvGoingCount,
      TextView tvGroupChat, TextView tvHost, TextView tvHostSince, TextView tvInviteFriends,
      TextView tvMemberViewAll, TextView tvMembers, TextView tvSessionViewAll,
      TextView tvUpcomingSession) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.imgChecked = imgChecked;
    this.imgHost = imgHost;
    this.lineGoingBar = lineGoingBar;
    this.llBottomAction = llBottomAction;
    this.llCancellation = llCancellation;
    this.llFaq = llFaq;
    this.llGoingBar = llGoingBar;
    this.llGroupChat = llGroupChat;
    this.llInviteFriend = llInviteFriend;
    this.llInviteFriends = llInviteFriends;
    this.llNextSessions = llNextSessions;
    this.progressLl = progressLl;
    this.progressLlBase = progressLlBase;
    this.progressRl = progressRl;
    this.rlActionBar = rlActionBar;
    this.rlBookingSuccessful = rlBookingSuccessful;
    this.rlGoingPlayers = rlGoingPlayers;
    this.rvMembers = rvMembers;
    this.rvSessions = rvSessions;
    this.textBookSuccessful = textBookSuccessful;
    this.tvGoingAndLeft = tvGoingAndLeft;
    this.tvGoingCount = tvGoingCount;
    this.tvGroupChat = tvGroupChat;
    this.tvHost = tvHost;
    this.tvHostSince = tvHostSince;
    this.tvInviteFriends = tvInviteFriends;
    this.tvMemberViewAll = tvMemberViewAll;
    this.tvMembers = tvMembers;
    this.tvSessionViewAll = tvSessionViewAll;
    this.tvUpcomingSession = tvUpcomingSession;
  }

  /**
   * Inflates with the default component. When attachToRoot is false, root only lends layout
   * parameters and the returned view is not added to it.
   */
  @NonNull
  public static ActivityGroupBookingSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends here or in the parentless overload below, each naming
   * R.layout.activity_group_booking_success; component may be null.
   */
  @NonNull
  @Deprecated
  public static ActivityGroupBookingSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupBookingSuccessBinding>inflateInternal(inflater, R.layout.activity_group_booking_success, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the inflated root gets no layout parameters from one.
   */
  @NonNull
  public static ActivityGroupBookingSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupBookingSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupBookingSuccessBinding>inflateInternal(inflater, R.layout.activity_group_booking_success, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from this layout, using the default component, instead of
   * inflating anything new.
   */
  public static ActivityGroupBookingSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupBookingSuccessBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to the base class with this layout id and narrows the result to this binding type.
    return (ActivityGroupBookingSuccessBinding)bind(component, view, R.layout.activity_group_booking_success);
  }
}
