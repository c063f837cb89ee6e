/*
 * Exposes typed references to the views of the activity_feed_group_landing layout, so callers read
 * fields instead of looking views up by id. A caller gets an instance from one of the inflate
 * overloads, which inflate the layout, or from bind, which wraps a view tree already inflated from
 * that layout. Both paths go through the ViewDataBinding base class with this layout's resource
 * id. The constructor only stores what it is given. Three of the fields hold nested bindings for
 * included layouts rather than views, and these are registered with this binding as they are
 * stored.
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
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ss.sportido.R;

public abstract class ActivityFeedGroupLandingBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar animToolbar;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RelativeLayout bannerRl;

  @NonNull
  public final View bottomSheetBg;

  @NonNull
  public final View bottomSheetBgAj;

  /**
   * Nested binding of an included layout, not a View, so the included views are reached through
   * its own fields; bsJoinedGroup and contentGroup work the same way.
   */
  @NonNull
  public final AfterJoinBottomSheetBinding bsAfterJoin;

  @NonNull
  public final JoinedGroupBottomSheetBinding bsJoinedGroup;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ContentGroupBinding contentGroup;

  @NonNull
  public final View imageShadow;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgCheck;

  @NonNull
  public final AppCompatImageView imgCoach;

  @NonNull
  public final AppCompatImageView imgShare;

  @NonNull
  public final ViewPager imgViewPager;

  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final LinearLayout llBottomAction;

  @NonNull
  public final LinearLayout llCoachGroup;

  @NonNull
  public final LinearLayout llIsMember;

  @NonNull
  public final LinearLayout llJoinGroup;

  @NonNull
  public final LinearLayout llJoinGroupSticky;

  @NonNull
  public final LinearLayout llMakeInterest;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TextView tvBySessionNow;

  @NonNull
  public final TextView tvGroupTitle;

  /**
   * A separate view from tvGroupTitle, so setting text on one leaves the other unchanged.
   */
  @NonNull
  public final TextView tvGroupTitle2;

  @NonNull
  public final TextView tvGroupType;

  @NonNull
  public final TextView tvJoinGroup;

  @NonNull
  public final TextView tvJoinGroupSticky;

  @NonNull
  public final TextView tvMakeInterest;

  @NonNull
  public final TextView tvSessionLeft;

  /**
   * Takes every view already resolved by the caller and only stores it. _localFieldCount tells the
   * base class how many observed fields it tracks; the concrete subclass passes 3, one per nested
   * binding.
   */
  protected ActivityFeedGroupLandingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Toolbar animToolbar, AppBarLayout appBarLayout,
      RelativeLayout bannerRl, View bottomSheetBg, View bottomSheetBgAj,
      AfterJoinBottomSheetBinding bsAfterJoin, JoinedGroupBottomSheetBinding bsJoinedGroup,
      CollapsingToolbarLayout collapsingToolbar, ContentGroupBinding contentGroup,
      View imageShadow, AppCompatImageView imgBack, AppCompatImageView imgCheck,
      AppCompatImageView imgCoach, AppCompatImageView imgShare, ViewPager imgViewPager,
      LinearLayout indicatorLayout, LinearLayout llBottomAction, LinearLayout llCoachGroup,
      LinearLayout llIsMember, LinearLayout llJoinGroup, LinearLayout llJoinGroupSticky,
      LinearLayout llMakeInterest, ShimmerFrameLayout shimmerViewContainer,
      TextView tvBySessionNow, TextView tvGroupTitle, TextView tvGroupTitle2, TextView tvGroupType,
      TextView tvJoinGroup, TextView tvJoinGroupSticky, TextView tvMakeInterest,
      TextView tvSessionLeft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animToolbar = animToolbar;
    this.appBarLayout = appBarLayout;
    this.bannerRl = bannerRl;
    this.bottomSheetBg = bottomSheetBg;
    this.bottomSheetBgAj = bottomSheetBgAj;
    this.bsAfterJoin = bsAfterJoin;
    // Registers the nested binding with the base class as a child of this one. The same call is
    // made straight after each of the three nested fields is stored.
    setContainedBinding(this.bsAfterJoin);
    this.bsJoinedGroup = bsJoinedGroup;
    setContainedBinding(this.bsJoinedGroup);
    this.collapsingToolbar = collapsingToolbar;
    this.contentGroup = contentGroup;
    setContainedBinding(this.contentGroup);
    this.imageShadow = imageShadow;
    this.imgBack = imgBack;
    this.imgCheck = imgCheck;
    this.imgCoach = imgCoach;
    this.imgShare = imgShare;
    this.imgViewPager = imgViewPager;
    this.indicatorLayout = indicatorLayout;
    this.llBottomAction = llBottomAction;
    this.llCoachGroup = llCoachGroup;
    this.llIsMember = llIsMember;
    this.llJoinGroup = llJoinGroup;
    this.llJoinGroupSticky = llJoinGroupSticky;
    this.llMakeInterest = llMakeInterest;
    this.shimmerViewContainer = shimmerViewContainer;
    this.tvBySessionNow = tvBySessionNow;
    this.tvGroupTitle = tvGroupTitle;
    this.tvGroupTitle2 = tvGroupTitle2;
    this.tvGroupType = tvGroupType;
    this.tvJoinGroup = tvJoinGroup;
    this.tvJoinGroupSticky = tvJoinGroupSticky;
    this.tvMakeInterest = tvMakeInterest;
    this.tvSessionLeft = tvSessionLeft;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout
   * parameters and the returned root view is not added to it.
   */
  @NonNull
  public static ActivityFeedGroupLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here or in the parentless variant below. Both name
   * R.layout.activity_feed_group_landing so the base class inflates and maps that layout;
   * component may be null.
   */
  @NonNull
  @Deprecated
  public static ActivityFeedGroupLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFeedGroupLandingBinding>inflateInternal(inflater, R.layout.activity_feed_group_landing, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view takes no layout parameters from one until it is
   * added somewhere.
   */
  @NonNull
  public static ActivityFeedGroupLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedGroupLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFeedGroupLandingBinding>inflateInternal(inflater, R.layout.activity_feed_group_landing, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from this layout instead of inflating a new one, using the
   * default binding component.
   */
  public static ActivityFeedGroupLandingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedGroupLandingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to the base class with this layout id and narrows the result to this binding type.
    return (ActivityFeedGroupLandingBinding)bind(component, view, R.layout.activity_feed_group_landing);
  }
}
