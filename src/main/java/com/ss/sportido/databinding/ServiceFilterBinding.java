/*
 * Exposes the views of the service_filter layout as typed, final public fields, and offers static
 * factories that either inflate that layout or wrap a view already inflated from it. Each short
 * factory fills in DataBindingUtil's default component and forwards to its deprecated overload,
 * which calls into ViewDataBinding with R.layout.service_filter. The fields are assigned once in
 * the constructor, so a binding keeps pointing at the same view objects for its whole life.
 */
package com.ss.sportido.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ss.sportido.R;

public abstract class ServiceFilterBinding extends ViewDataBinding {
  /**
   * Root of the layout; the concrete subclass fills it from slot 0 of its bindings array, not from
   * an id lookup.
   */
  @NonNull
  public final RelativeLayout filterBottomSheetLayout;

  @NonNull
  public final AppCompatImageView imgDistanceSort;

  @NonNull
  public final AppCompatImageView imgPriceSort;

  @NonNull
  public final AppCompatImageView imgRecommendedSort;

  @NonNull
  public final RelativeLayout rlDistanceSort;

  @NonNull
  public final RelativeLayout rlPriceSort;

  @NonNull
  public final RelativeLayout rlRecommendedSort;

  @NonNull
  public final TextView tvHeadSortBy;

  /**
   * Protected, so only a subclass that has already located each view can build it; the arguments
   * come in field order, which is alphabetical rather than the order the views appear in the
   * layout.
   */
  protected ServiceFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout filterBottomSheetLayout, AppCompatImageView imgDistanceSort,
      AppCompatImageView imgPriceSort, AppCompatImageView imgRecommendedSort,
      RelativeLayout rlDistanceSort, RelativeLayout rlPriceSort, RelativeLayout rlRecommendedSort,
      TextView tvHeadSortBy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterBottomSheetLayout = filterBottomSheetLayout;
    this.imgDistanceSort = imgDistanceSort;
    this.imgPriceSort = imgPriceSort;
    this.imgRecommendedSort = imgRecommendedSort;
    this.rlDistanceSort = rlDistanceSort;
    this.rlPriceSort = rlPriceSort;
    this.rlRecommendedSort = rlRecommendedSort;
    this.tvHeadSortBy = tvHeadSortBy;
  }

  @NonNull
  public static ServiceFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ServiceFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, parent still lends its layout params to the new root; the
    // annotation allows a null parent.
    return ViewDataBinding.<ServiceFilterBinding>inflateInternal(inflater, R.layout.service_filter, parent, attachToParent, component);
  }

  @NonNull
  public static ServiceFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ServiceFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the root has no parent layout params until the caller adds it
    // to a view tree.
    return ViewDataBinding.<ServiceFilterBinding>inflateInternal(inflater, R.layout.service_filter, null, false, component);
  }

  @NonNull
  public static ServiceFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static ServiceFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The data binding mapper picks the concrete class for R.layout.service_filter; the cast only
    // narrows its return type.
    return (ServiceFilterBinding)bind(component, view, R.layout.service_filter);
  }
}
