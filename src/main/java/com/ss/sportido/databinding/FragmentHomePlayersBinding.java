/*
 * Gives typed handles to the views of R.layout.fragment_home_players and offers static factories
 * that inflate that layout or bind a view already inflated from it. Each factory reaches
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. Overloads without a
 * component fall back to DataBindingUtil.getDefaultComponent(). The protected constructor is the
 * only place the fourteen final view fields are set, and FragmentHomePlayersBindingImpl calls it
 * with views it has already mapped.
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
 * Abstract so callers can hold these view fields, while FragmentHomePlayersBindingImpl carries the
 * dirty-flag and rebind logic.
 */
public abstract class FragmentHomePlayersBinding extends ViewDataBinding {
  @NonNull
  public final TabItem addSport;

  @NonNull
  public final RelativeLayout bannerRl;

  /**
   * Root of the layout; the subclass fills it from slot 0 of its mapped bindings.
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
   * Second TabLayout, kept apart from tabLayout. The subclass reads it from slot 11 and tabLayout
   * from slot 10.
   */
  @NonNull
  public final TabLayout tabLayoutAddSport;

  /**
   * Text view the subclass takes from slot 7 of its mapped bindings.
   */
  @NonNull
  public final TextView tvChatNotiCount;

  @NonNull
  public final TextView tvSelectedLocation;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Assigns each view unchanged. The parameter order is by field name, not by slot, so the
   * subclass's casts must line up with this list one position at a time.
   */
  protected FragmentHomePlayersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabItem addSport, RelativeLayout bannerRl, CoordinatorLayout coordinatorLayoutHomeFeed,
      AppCompatImageView drawerImgBtn, AppBarLayout idAppbar, LinearLayout llSelectedLocation,
      AppCompatImageView messageButton, AppCompatImageView searchButton,
      HorizontalScrollView tabHorizontalScroll, TabLayout tabLayout, TabLayout tabLayoutAddSport,
      TextView tvChatNotiCount, TextView tvSelectedLocation, ViewPager viewPager) {
    // _localFieldCount tells the base class how many observable fields to track; the subclass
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
  public static FragmentHomePlayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the root becomes a child of parent. When false, parent only
    // lends layout parameters, and a null parent is allowed.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomePlayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_home_players and returns its binding typed as
    // this class.
    return ViewDataBinding.<FragmentHomePlayersBinding>inflateInternal(inflater, R.layout.fragment_home_players, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentHomePlayersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must place the returned root into a view tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomePlayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Follows the four-argument path with the parent forced to null and attachToParent to false.
    return ViewDataBinding.<FragmentHomePlayersBinding>inflateInternal(inflater, R.layout.fragment_home_players, null, false, component);
  }

  public static FragmentHomePlayersBinding bind(@NonNull View view) {
    // Wraps views already inflated from R.layout.fragment_home_players rather than inflating new
    // ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomePlayersBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind finds the binding for this layout id; the cast assumes that binding is a
    // FragmentHomePlayersBinding.
    return (FragmentHomePlayersBinding)bind(component, view, R.layout.fragment_home_players);
  }
}
