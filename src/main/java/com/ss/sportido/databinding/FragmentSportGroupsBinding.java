/*
 * Declares typed view handles for the sport groups layout, which has sort and filter controls,
 * subtype and other filter lists, a players list and an empty-state block. It also provides the
 * static inflate and bind entry points for that layout. A subclass passes the views into the
 * protected constructor, which assigns them once to final fields. Inflation goes through
 * ViewDataBinding.inflateInternal with R.layout.fragment_sport_groups. Binding wraps an existing
 * root view. Overloads without a component use DataBindingUtil.getDefaultComponent().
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ss.sportido.R;

/**
 * Abstract so that view lookup and rebind logic stay in FragmentSportGroupsBindingImpl while
 * callers see only the typed fields.
 */
public abstract class FragmentSportGroupsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView cancelImg;

  /**
   * The layout root, slot 0 of the implementation's bindings array.
   */
  @NonNull
  public final CoordinatorLayout cvRootView;

  @NonNull
  public final RelativeLayout groupHelpRl;

  /**
   * Bound to the view with id group_help_rl_, kept apart from groupHelpRl.
   */
  @NonNull
  public final RelativeLayout groupHelpRl1;

  @NonNull
  public final TextView groupHelpTxt;

  @NonNull
  public final AppCompatImageView heyImg;

  @NonNull
  public final AppCompatImageView imgFilter;

  @NonNull
  public final AppCompatImageView imgFilterApplied;

  @NonNull
  public final AppCompatImageView imgSortApplied;

  @NonNull
  public final LinearLayout llNoGroup;

  @NonNull
  public final LinearLayout llSortFilter;

  @NonNull
  public final LinearLayout llSubtypeFilter;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Held as an AppCompatImageView, matching the cast the implementation applies to the or_txt
   * view.
   */
  @NonNull
  public final AppCompatImageView orTxt;

  /**
   * Bound to the recyclerViewPlayers id, one of three RecyclerView fields that differ only by
   * name.
   */
  @NonNull
  public final RecyclerView recyclerViewPlayers;

  @NonNull
  public final RelativeLayout rlFilter;

  @NonNull
  public final RelativeLayout rlFilterByType;

  @NonNull
  public final RelativeLayout rlOtherFilter;

  @NonNull
  public final RelativeLayout rlSearchSort;

  @NonNull
  public final RelativeLayout rlSort;

  @NonNull
  public final RecyclerView rvOtherFilter;

  @NonNull
  public final RecyclerView rvSubtypeFilter;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvNoGroups;

  @NonNull
  public final TextView tvRequestGroup;

  @NonNull
  public final TextView tvServiceCounts;

  @NonNull
  public final TextView tvSort;

  /**
   * Parameters follow the alphabetical order of the field names; the implementation's super call
   * must use the same order, since many neighbouring parameters share a type and a swap would
   * compile but wire the wrong view.
   */
  protected FragmentSportGroupsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView cancelImg, CoordinatorLayout cvRootView, RelativeLayout groupHelpRl,
      RelativeLayout groupHelpRl1, TextView groupHelpTxt, AppCompatImageView heyImg,
      AppCompatImageView imgFilter, AppCompatImageView imgFilterApplied,
      AppCompatImageView imgSortApplied, LinearLayout llNoGroup, LinearLayout llSortFilter,
      LinearLayout llSubtypeFilter, NestedScrollView nestedScrollView, AppCompatImageView orTxt,
      RecyclerView recyclerViewPlayers, RelativeLayout rlFilter, RelativeLayout rlFilterByType,
      RelativeLayout rlOtherFilter, RelativeLayout rlSearchSort, RelativeLayout rlSort,
      RecyclerView rvOtherFilter, RecyclerView rvSubtypeFilter,
      ShimmerFrameLayout shimmerViewContainer, TextView tvFilter, TextView tvNoGroups,
      TextView tvRequestGroup, TextView tvServiceCounts, TextView tvSort) {
    // _localFieldCount sizes the observable-field tracking in the base class, and the
    // implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelImg = cancelImg;
    this.cvRootView = cvRootView;
    this.groupHelpRl = groupHelpRl;
    this.groupHelpRl1 = groupHelpRl1;
    this.groupHelpTxt = groupHelpTxt;
    this.heyImg = heyImg;
    this.imgFilter = imgFilter;
    this.imgFilterApplied = imgFilterApplied;
    this.imgSortApplied = imgSortApplied;
    this.llNoGroup = llNoGroup;
    this.llSortFilter = llSortFilter;
    this.llSubtypeFilter = llSubtypeFilter;
    this.nestedScrollView = nestedScrollView;
    this.orTxt = orTxt;
    this.recyclerViewPlayers = recyclerViewPlayers;
    this.rlFilter = rlFilter;
    this.rlFilterByType = rlFilterByType;
    this.rlOtherFilter = rlOtherFilter;
    this.rlSearchSort = rlSearchSort;
    this.rlSort = rlSort;
    this.rvOtherFilter = rvOtherFilter;
    this.rvSubtypeFilter = rvSubtypeFilter;
    this.shimmerViewContainer = shimmerViewContainer;
    this.tvFilter = tvFilter;
    this.tvNoGroups = tvNoGroups;
    this.tvRequestGroup = tvRequestGroup;
    this.tvServiceCounts = tvServiceCounts;
    this.tvSort = tvSort;
  }

  /**
   * Uses the default component; when attachToRoot is true the layout is added to root, but the
   * binding still wraps the inflated layout's own root.
   */
  @NonNull
  public static FragmentSportGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSportGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which binding class the mapper creates, and the result is returned as
    // this type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_sport_groups, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, leaving the caller to place getRoot() in the
   * hierarchy.
   */
  @NonNull
  public static FragmentSportGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSportGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root element's layout parameters are not resolved against any
    // container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_sport_groups, null, false, component);
  }

  /**
   * The view passed in should be the root of an inflated fragment_sport_groups layout.
   */
  public static FragmentSportGroupsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSportGroupsBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding through the layout id, then casts it to this class.
    return (FragmentSportGroupsBinding)bind(component, view, R.layout.fragment_sport_groups);
  }
}
