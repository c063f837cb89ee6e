/*
 * Gives typed handles to the views of R.layout.fragment_home_groups and offers static factories
 * that either inflate that layout or wrap a view already inflated from it. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(). The fourteen final view
 * fields are filled only through the protected constructor, which FragmentHomeGroupsBindingImpl
 * calls with views it has already looked up.
 */
package com.ss.sportido.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.ss.sportido.R;

/**
 * Abstract so callers can hold these view fields, while FragmentHomeGroupsBindingImpl supplies the
 * rebind and dirty-flag logic.
 */
public abstract class FragmentHomeGroupsBinding extends ViewDataBinding {
  @NonNull
  public final TabItem addSport;

  @NonNull
  public final RelativeLayout bannerRl;

  /**
   * Root view of the layout; the subclass takes it from slot 0 of its mapped bindings.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayoutHomeFeed;

  @NonNull
  public final AppCompatImageView drawerImgBtn;

  @NonNull
  public final AppBarLayout idAppbar;

  @NonNull
  public final LinearLayout llSelectedLocation;

  @NonNull
  public final AppCompatImageView messageButton;

  @NonNull
  public final AppCompatImageView searchButton;

  @NonNull
  public final HorizontalScrollView tabHorizontalScroll;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * A second TabLayout, separate from tabLayout. The subclass fills it from slot 11, while
   * tabLayout comes from slot 10.
   */
  @NonNull
  public final TabLayout tabLayoutAddSport;

  /**
   * Text view the subclass fills from slot 7 of its mapped bindings.
   */
  @NonNull
  public final TextView tvChatNotiCount;

  @NonNull
  public final TextView tvSelectedLocation;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Stores each view exactly as given. Parameters follow field-name order, not slot order, so the
   * subclass's casts must follow this parameter list position by position.
   */
  protected FragmentHomeGroupsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabItem addSport, RelativeLayout bannerRl, CoordinatorLayout coordinatorLayoutHomeFeed,
      AppCompatImageView drawerImgBtn, AppBarLayout idAppbar, LinearLayout llSelectedLocation,
      AppCompatImageView messageButton, AppCompatImageView searchButton,
      HorizontalScrollView tabHorizontalScroll, TabLayout tabLayout, TabLayout tabLayoutAddSport,
      TextView tvChatNotiCount, TextView tvSelectedLocation, ViewPager viewPager) {
    // _localFieldCount sets how many observable fields the base class can track; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.addSport = addSport;
    this.bannerRl = bannerRl;
    this.coordinatorLayoutHomeFeed = coordinatorLayoutHomeFeed;
    this.drawerImgBtn = drawerImgBtn;
    this.idAppbar = idAppbar;
    this.llSelectedLocation = llSelectedLocation;
    this.messageButton = messageButton;
    this.searchButton = searchButton;
    this.tabHorizontalScroll = tabHorizontalScroll;
    this.tabLayout = tabLayout;
    this.tabLayoutAddSport = tabLayoutAddSport;
    this.tvChatNotiCount = tvChatNotiCount;
    this.tvSelectedLocation = tvSelectedLocation;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentHomeGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the root is added to parent. With false, parent only supplies
    // layout parameters, and parent may be null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_home_groups and returns the binding created for
    // it, typed as this class.
    return ViewDataBinding.<FragmentHomeGroupsBinding>inflateInternal(inflater, R.layout.fragment_home_groups, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentHomeGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a view tree itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the four-argument overload, with a null parent and attachToParent fixed to
    // false.
    return ViewDataBinding.<FragmentHomeGroupsBinding>inflateInternal(inflater, R.layout.fragment_home_groups, null, false, component);
  }

  public static FragmentHomeGroupsBinding bind(@NonNull View view) {
    // Wraps views already inflated from R.layout.fragment_home_groups instead of inflating new
    // ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeGroupsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for this layout id; the cast assumes that binding is a
    // FragmentHomeGroupsBinding.
    return (FragmentHomeGroupsBinding)bind(component, view, R.layout.fragment_home_groups);
  }
}
