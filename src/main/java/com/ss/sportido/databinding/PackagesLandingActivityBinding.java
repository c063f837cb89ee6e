/*
 * Holds typed references to the views of the packages_landing_activity layout, including a nested
 * binding for an included layout, and supplies static inflate and bind entry points. The
 * constructor stores each reference once and links the nested binding to this one. Every inflate
 * and bind overload ends in a ViewDataBinding call keyed by R.layout.packages_landing_activity.
 * The overloads without a component argument pass DataBindingUtil's default component.
 */
package com.ss.sportido.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ss.sportido.R;

public abstract class PackagesLandingActivityBinding extends ViewDataBinding {
  /**
   * Every field is final and set once by the constructor, so references stay fixed for the life of
   * the binding.
   */
  @NonNull
  public final Toolbar animToolbar;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RelativeLayout bannerRl;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CheckedTextView ctPersonCount;

  /**
   * Typed as plain View, as is viewLine, so only View methods apply without a cast.
   */
  @NonNull
  public final View imageShadow;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final AppCompatImageView imgGift;

  @NonNull
  public final AppCompatImageView imgGroup;

  @NonNull
  public final AppCompatImageView imgShare;

  @NonNull
  public final AppCompatImageView imgStartChatArrow;

  @NonNull
  public final AppCompatImageView imgViewAll;

  @NonNull
  public final LinearLayout llAdded;

  @NonNull
  public final LinearLayout llAddedToGroup;

  @NonNull
  public final LinearLayout llFaq;

  @NonNull
  public final LinearLayout llFaqSection;

  @NonNull
  public final LinearLayout llGoingData;

  @NonNull
  public final LinearLayout llGroupDemand;

  /**
   * A binding rather than a view: reach the included layout's views through its own fields, or its
   * top view through getRoot().
   */
  @NonNull
  public final HowGroupWorksBinding llHowItWorks;

  @NonNull
  public final LinearLayout llInviteFriend;

  @NonNull
  public final LinearLayout llPerson;

  @NonNull
  public final LinearLayout llStartChat;

  @NonNull
  public final LinearLayout progressLl;

  @NonNull
  public final LinearLayout progressLlBase;

  @NonNull
  public final RelativeLayout progressRl;

  @NonNull
  public final RelativeLayout rlActionBar;

  @NonNull
  public final RelativeLayout rlBookSession;

  @NonNull
  public final RelativeLayout rlFaqViewAll;

  @NonNull
  public final RelativeLayout rlGoingPlayers;

  @NonNull
  public final RelativeLayout rlStep1;

  /**
   * Neither RecyclerView gets an adapter or layout manager from this class; callers must attach
   * them before items can show.
   */
  @NonNull
  public final RecyclerView rvFaq;

  @NonNull
  public final RecyclerView rvGoingPeople;

  /**
   * Comes from the shimmer library; this class never starts or stops its animation.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TextView tvAddedToGroup;

  @NonNull
  public final TextView tvBasePrice;

  @NonNull
  public final TextView tvCompleteInfo;

  @NonNull
  public final TextView tvCourtFees;

  @NonNull
  public final TextView tvFaqHead;

  @NonNull
  public final TextView tvFaqViewAll;

  @NonNull
  public final TextView tvGoingAndLeft;

  @NonNull
  public final TextView tvGroupDemand;

  @NonNull
  public final TextView tvJoinPlayers;

  @NonNull
  public final TextView tvPaySessionFeeHead;

  @NonNull
  public final TextView tvPersonText;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSessions;

  @NonNull
  public final TextView tvStartChat;

  @NonNull
  public final View viewLine;

  /**
   * Parameters come in alphabetical field order, and a subclass must supply views in exactly this
   * order. Swapping two arguments of the same type would still compile but would wire the wrong
   * views. _localFieldCount goes to ViewDataBinding to size its observed-field table.
   */
  protected PackagesLandingActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Toolbar animToolbar, AppBarLayout appBarLayout, RelativeLayout bannerRl,
      CollapsingToolbarLayout collapsingToolbar, CheckedTextView ctPersonCount, View imageShadow,
      AppCompatImageView imgBack, ImageView imgCheck, AppCompatImageView imgGift,
      AppCompatImageView imgGroup, AppCompatImageView imgShare,
      AppCompatImageView imgStartChatArrow, AppCompatImageView imgViewAll, LinearLayout llAdded,
      LinearLayout llAddedToGroup, LinearLayout llFaq, LinearLayout llFaqSection,
      LinearLayout llGoingData, LinearLayout llGroupDemand, HowGroupWorksBinding llHowItWorks,
      LinearLayout llInviteFriend, LinearLayout llPerson, LinearLayout llStartChat,
      LinearLayout progressLl, LinearLayout progressLlBase, RelativeLayout progressRl,
      RelativeLayout rlActionBar, RelativeLayout rlBookSession, RelativeLayout rlFaqViewAll,
      RelativeLayout rlGoingPlayers, RelativeLayout rlStep1, RecyclerView rvFaq,
      RecyclerView rvGoingPeople, ShimmerFrameLayout shimmerViewContainer, TextView tvAddedToGroup,
      TextView tvBasePrice, TextView tvCompleteInfo, TextView tvCourtFees, TextView tvFaqHead,
      TextView tvFaqViewAll, TextView tvGoingAndLeft, TextView tvGroupDemand,
      TextView tvJoinPlayers, TextView tvPaySessionFeeHead, TextView tvPersonText, TextView tvPrice,
      TextView tvSessions, TextView tvStartChat, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animToolbar = animToolbar;
    this.appBarLayout = appBarLayout;
    this.bannerRl = bannerRl;
    this.collapsingToolbar = collapsingToolbar;
    this.ctPersonCount = ctPersonCount;
    this.imageShadow = imageShadow;
    this.imgBack = imgBack;
    this.imgCheck = imgCheck;
    this.imgGift = imgGift;
    this.imgGroup = imgGroup;
    this.imgShare = imgShare;
    this.imgStartChatArrow = imgStartChatArrow;
    this.imgViewAll = imgViewAll;
    this.llAdded = llAdded;
    this.llAddedToGroup = llAddedToGroup;
    this.llFaq = llFaq;
    this.llFaqSection = llFaqSection;
    this.llGoingData = llGoingData;
    this.llGroupDemand = llGroupDemand;
    this.llHowItWorks = llHowItWorks;
    // Links the included binding to this one as its container, so its rebind requests are routed
    // here. This has to follow the assignment above, which supplies the reference.
    setContainedBinding(this.llHowItWorks);
    this.llInviteFriend = llInviteFriend;
    this.llPerson = llPerson;
    this.llStartChat = llStartChat;
    this.progressLl = progressLl;
    this.progressLlBase = progressLlBase;
    this.progressRl = progressRl;
    this.rlActionBar = rlActionBar;
    this.rlBookSession = rlBookSession;
    this.rlFaqViewAll = rlFaqViewAll;
    this.rlGoingPlayers = rlGoingPlayers;
    this.rlStep1 = rlStep1;
    this.rvFaq = rvFaq;
    this.rvGoingPeople = rvGoingPeople;
    this.shimmerViewContainer = shimmerViewContainer;
    this.tvAddedToGroup = tvAddedToGroup;
    this.tvBasePrice = tvBasePrice;
    this.tvCompleteInfo = tvCompleteInfo;
    this.tvCourtFees = tvCourtFees;
    this.tvFaqHead = tvFaqHead;
    this.tvFaqViewAll = tvFaqViewAll;
    this.tvGoingAndLeft = tvGoingAndLeft;
    this.tvGroupDemand = tvGroupDemand;
    this.tvJoinPlayers = tvJoinPlayers;
    this.tvPaySessionFeeHead = tvPaySessionFeeHead;
    this.tvPersonText = tvPersonText;
    this.tvPrice = tvPrice;
    this.tvSessions = tvSessions;
    this.tvStartChat = tvStartChat;
    this.viewLine = viewLine;
  }

  @NonNull
  public static PackagesLandingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the tree is added to root or only sized from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, otherwise behavior is the same as
   * {@link PackagesLandingActivityBinding#inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static PackagesLandingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is typed as Object and is passed on unchanged to the binding that the layout
    // id selects.
    return ViewDataBinding.<PackagesLandingActivityBinding>inflateInternal(inflater, R.layout.packages_landing_activity, root, attachToRoot, component);
  }

  @NonNull
  public static PackagesLandingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, this ends in inflateInternal with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, otherwise behavior is the same as
   * {@link PackagesLandingActivityBinding#inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static PackagesLandingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the top view's layout_ attributes are not applied until it joins a
    // hierarchy.
    return ViewDataBinding.<PackagesLandingActivityBinding>inflateInternal(inflater, R.layout.packages_landing_activity, null, false, component);
  }

  public static PackagesLandingActivityBinding bind(@NonNull View view) {
    // Maps a tree already inflated from packages_landing_activity instead of inflating it again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, otherwise behavior is the same as
   * {@link PackagesLandingActivityBinding#bind(View)}.
   */
  @Deprecated
  public static PackagesLandingActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding that maps the view, and the cast expects that binding to
    // be this type.
    return (PackagesLandingActivityBinding)bind(component, view, R.layout.packages_landing_activity);
  }
}
