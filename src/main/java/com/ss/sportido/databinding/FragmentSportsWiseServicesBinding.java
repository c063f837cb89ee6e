/*
 * Holds final references to the views of the fragment_sports_wise_services layout, including sort
 * and filter controls, four RecyclerViews, a NestedScrollView, a shimmer placeholder and several
 * wallet and no-result panels. It follows the same scheme as the other bindings. inflate either
 * creates a new tree or wraps an existing one through inflateInternal or bind with
 * R.layout.fragment_sports_wise_services, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent(). A concrete subclass supplies every view through the
 * protected constructor, and each field is final after that.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ss.sportido.R;

public abstract class FragmentSportsWiseServicesBinding extends ViewDataBinding {
  /**
   * A plain View, so only View methods such as visibility and click handling apply without a cast.
   */
  @NonNull
  public final View bottomSheetBg;

  @NonNull
  public final AppCompatImageView cancelImg;

  @NonNull
  public final AppCompatImageView heyImg;

  @NonNull
  public final AppCompatImageView imgCloseSort;

  @NonNull
  public final AppCompatImageView imgDistanceSort;

  @NonNull
  public final AppCompatImageView imgFilter;

  @NonNull
  public final AppCompatImageView imgFilterApplied;

  @NonNull
  public final AppCompatImageView imgNoResult;

  @NonNull
  public final AppCompatImageView imgPriceSort;

  @NonNull
  public final AppCompatImageView imgRecommendedSort;

  @NonNull
  public final AppCompatImageView imgSortApplied;

  @NonNull
  public final LinearLayout llSortFilter;

  @NonNull
  public final LinearLayout llSubtypeFilter;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RelativeLayout noDateRl;

  @NonNull
  public final TextView noDateTxt;

  /**
   * Despite its name, this holds an AppCompatImageView, not a TextView, so text setters are not
   * available on it.
   */
  @NonNull
  public final AppCompatImageView orTxt;

  @NonNull
  public final RelativeLayout rlDistanceSort;

  @NonNull
  public final RelativeLayout rlFilter;

  @NonNull
  public final RelativeLayout rlFilterBottomLayout;

  @NonNull
  public final RelativeLayout rlFilterByType;

  @NonNull
  public final RelativeLayout rlOtherFilter;

  @NonNull
  public final RelativeLayout rlPriceSort;

  @NonNull
  public final RelativeLayout rlRecommendedSort;

  @NonNull
  public final RelativeLayout rlSearchSort;

  @NonNull
  public final RelativeLayout rlSort;

  /**
   * This is one of four RecyclerView fields (with rvOtherFilter, rvSubtypeFilter and
   * serviceRecyclerView); each needs its own adapter and layout manager set by the caller.
   */
  @NonNull
  public final RecyclerView rvOffersBanner;

  @NonNull
  public final RecyclerView rvOtherFilter;

  @NonNull
  public final RecyclerView rvSubtypeFilter;

  @NonNull
  public final RecyclerView serviceRecyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvHeadSortBy;

  @NonNull
  public final TextView tvServiceCounts;

  @NonNull
  public final TextView tvSort;

  /**
   * walletBalRl and walletBalRl1 are two separate RelativeLayouts, so a change to one does not
   * affect the other.
   */
  @NonNull
  public final RelativeLayout walletBalRl;

  @NonNull
  public final RelativeLayout walletBalRl1;

  @NonNull
  public final TextView walletInfoTxt;

  /**
   * The first three arguments go to ViewDataBinding, and the rest fill the field of the same name
   * in order. With eleven AppCompatImageView and twelve RelativeLayout parameters, a misplaced
   * argument still compiles, so the caller's order must match this list exactly.
   */
  protected FragmentSportsWiseServicesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomSheetBg, AppCompatImageView cancelImg,
      AppCompatImageView heyImg, AppCompatImageView imgCloseSort, AppCompatImageView imgDistanceSort,
      AppCompatImageView imgFilter, AppCompatImageView imgFilterApplied,
      AppCompatImageView imgNoResult, AppCompatImageView imgPriceSort,
      AppCompatImageView imgRecommendedSort, AppCompatImageView imgSortApplied,
      LinearLayout llSortFilter, LinearLayout llSubtypeFilter, NestedScrollView nestedScrollView,
      RelativeLayout noDateRl, TextView noDateTxt, AppCompatImageView orTxt,
      RelativeLayout rlDistanceSort, RelativeLayout rlFilter, RelativeLayout rlFilterBottomLayout,
      RelativeLayout rlFilterByType, RelativeLayout rlOtherFilter, RelativeLayout rlPriceSort,
      RelativeLayout rlRecommendedSort, RelativeLayout rlSearchSort, RelativeLayout rlSort,
      RecyclerView rvOffersBanner, RecyclerView rvOtherFilter, RecyclerView rvSubtypeFilter,
      RecyclerView serviceRecyclerView, ShimmerFrameLayout shimmerViewContainer, TextView tvFilter,
      TextView tvHeadSortBy, TextView tvServiceCounts, TextView tvSort, RelativeLayout walletBalRl,
      RelativeLayout walletBalRl1, TextView walletInfoTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetBg = bottomSheetBg;
    this.cancelImg = cancelImg;
    this.heyImg = heyImg;
    this.imgCloseSort = imgCloseSort;
    this.imgDistanceSort = imgDistanceSort;
    this.imgFilter = imgFilter;
    this.imgFilterApplied = imgFilterApplied;
    this.imgNoResult = imgNoResult;
    this.imgPriceSort = imgPriceSort;
    this.imgRecommendedSort = imgRecommendedSort;
    this.imgSortApplied = imgSortApplied;
    this.llSortFilter = llSortFilter;
    this.llSubtypeFilter = llSubtypeFilter;
    this.nestedScrollView = nestedScrollView;
    this.noDateRl = noDateRl;
    this.noDateTxt = noDateTxt;
    this.orTxt = orTxt;
    this.rlDistanceSort = rlDistanceSort;
    this.rlFilter = rlFilter;
    this.rlFilterBottomLayout = rlFilterBottomLayout;
    this.rlFilterByType = rlFilterByType;
    this.rlOtherFilter = rlOtherFilter;
    this.rlPriceSort = rlPriceSort;
    this.rlRecommendedSort = rlRecommendedSort;
    this.rlSearchSort = rlSearchSort;
    this.rlSort = rlSort;
    this.rvOffersBanner = rvOffersBanner;
    this.rvOtherFilter = rvOtherFilter;
    this.rvSubtypeFilter = rvSubtypeFilter;
    this.serviceRecyclerView = serviceRecyclerView;
    this.shimmerViewContainer = shimmerViewContainer;
    this.tvFilter = tvFilter;
    this.tvHeadSortBy = tvHeadSortBy;
    this.tvServiceCounts = tvServiceCounts;
    this.tvSort = tvSort;
    this.walletBalRl = walletBalRl;
    this.walletBalRl1 = walletBalRl1;
    this.walletInfoTxt = walletInfoTxt;
  }

  /**
   * Inflates a new tree from this layout with the default component; with attachToRoot true the
   * tree joins root, and with false root only supplies layout parameters.
   */
  @NonNull
  public static FragmentSportsWiseServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * An explicit component goes straight to inflateInternal with this layout's id.
   */
  @Deprecated
  @NonNull
  public static FragmentSportsWiseServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSportsWiseServicesBinding>inflateInternal(inflater, R.layout.fragment_sports_wise_services, root, attachToRoot, component);
  }

  /**
   * A null parent and attachToRoot false give a detached tree with no parent layout parameters.
   */
  @NonNull
  public static FragmentSportsWiseServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSportsWiseServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSportsWiseServicesBinding>inflateInternal(inflater, R.layout.fragment_sports_wise_services, null, false, component);
  }

  /**
   * Wraps a tree already inflated from this layout, using the default component.
   */
  public static FragmentSportsWiseServicesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id selects which binding ViewDataBinding.bind builds for the view before the cast,
   * so the view must be the root of a fragment_sports_wise_services tree.
   */
  @Deprecated
  public static FragmentSportsWiseServicesBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSportsWiseServicesBinding)bind(component, view, R.layout.fragment_sports_wise_services);
  }
}
