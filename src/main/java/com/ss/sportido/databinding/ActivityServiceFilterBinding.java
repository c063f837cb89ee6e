/*
 * Holds the six views of the service-filter screen as typed final fields, two of them
 * RecyclerViews, rvFilterType and rvFilterOption. Every inflate overload reaches inflateInternal
 * with R.layout.activity_service_filter, and every bind overload reaches the base bind with the
 * same id. The overloads without a component add DataBindingUtil.getDefaultComponent() and
 * forward.
 */
package com.ss.sportido.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;

/**
 * View references for the activity_service_filter layout. Each field is assigned once in the
 * constructor and stays set for the life of the binding.
 */
@SuppressWarnings("unchecked")
public abstract class ActivityServiceFilterBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final LinearLayout llApplyFilter;

  @NonNull
  public final RecyclerView rvFilterOption;

  @NonNull
  public final RecyclerView rvFilterType;

  @NonNull
  public final TextView tvClearAll;

  @NonNull
  public final TextView tvFilterCount;

  /**
   * The parameter order must match the casts in the subclass constructor, because the views are
   * passed by position.
   */
  protected ActivityServiceFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imgBack, LinearLayout llApplyFilter, RecyclerView rvFilterOption,
      RecyclerView rvFilterType, TextView tvClearAll, TextView tvFilterCount) {
    // The count of observable fields goes to the base class; ActivityServiceFilterBindingImpl
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.llApplyFilter = llApplyFilter;
    this.rvFilterOption = rvFilterOption;
    this.rvFilterType = rvFilterType;
    this.tvClearAll = tvClearAll;
    this.tvFilterCount = tvFilterCount;
  }

  @NonNull
  public static ActivityServiceFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree joins root; with false it stays detached, and root, when not
    // null, only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityServiceFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component is forwarded unchanged and may be null.
    return ViewDataBinding.<ActivityServiceFilterBinding>inflateInternal(inflater, R.layout.activity_service_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityServiceFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned tree is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityServiceFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityServiceFilterBinding>inflateInternal(inflater, R.layout.activity_service_filter, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from activity_service_filter.
   */
  public static ActivityServiceFilterBinding bind(@NonNull View view) {
    // Wraps a tree that was already inflated instead of inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityServiceFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding; this cast narrows it and fails with
    // ClassCastException for any other binding type.
    return (ActivityServiceFilterBinding)bind(component, view, R.layout.activity_service_filter);
  }
}
