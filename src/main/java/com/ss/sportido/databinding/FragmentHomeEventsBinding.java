/*
 * Exposes fourteen views of the home events screen as final fields, among them an app bar, two tab
 * layouts, a view pager and three image views. Static methods inflate fragment_home_events or bind
 * a tree of it that already exists. The fields are set once from constructor arguments whose order
 * a subclass must follow. Every inflate and bind overload ends in inflateInternal or the base bind
 * with this layout id.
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
 * View references for the fragment_home_events layout. Each field is assigned once in the
 * constructor and stays set for the life of the binding.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentHomeEventsBinding extends ViewDataBinding {
  /**
   * TabItem comes from the Material components library; TabLayout reads it from the layout to
   * create a tab.
   */
  @NonNull
  public final TabItem addSport;

  @NonNull
  public final RelativeLayout bannerRl;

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
   * This is a second TabLayout, distinct from tabLayout; both have the same type, so swapping them
   * in the constructor call would compile but bind the wrong view.
   */
  @NonNull
  public final TabLayout tabLayoutAddSport;

  @NonNull
  public final TextView tvChatNotiCount;

  @NonNull
  public final TextView tvSelectedLocation;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The parameter order must match the casts in the subclass constructor, because the views are
   * passed by position.
   */
  protected FragmentHomeEventsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabItem addSport, RelativeLayout bannerRl, CoordinatorLayout coordinatorLayoutHomeFeed,
      AppCompatImageView drawerImgBtn, AppBarLayout idAppbar, LinearLayout llSelectedLocation,
      AppCompatImageView messageButton, AppCompatImageView searchButton,
      HorizontalScrollView tabHorizontalScroll, TabLayout tabLayout, TabLayout tabLayoutAddSport,
      TextView tvChatNotiCount, TextView tvSelectedLocation, ViewPager viewPager) {
    // _localFieldCount tells the base how many observable fields the subclass tracks.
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
  public static FragmentHomeEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root is used only for
    // layout parameters, as LayoutInflater does.
    return ViewDataBinding.<FragmentHomeEventsBinding>inflateInternal(inflater, R.layout.fragment_home_events, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout parameters from one and is not attached.
    return ViewDataBinding.<FragmentHomeEventsBinding>inflateInternal(inflater, R.layout.fragment_home_events, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from fragment_home_events.
   */
  public static FragmentHomeEventsBinding bind(@NonNull View view) {
    // Same as the two-argument bind, using DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeEventsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding class for this layout id, and the cast requires that
    // class to extend this one.
    return (FragmentHomeEventsBinding)bind(component, view, R.layout.fragment_home_events);
  }
}
