/*
 * Gives typed access to nine identified views of the group_packages_activity layout: a back image,
 * three LinearLayout rows, a RecyclerView and four TextViews. The binding is built either by
 * inflating the layout or by wrapping a view that is already inflated. Overloads without a
 * component argument supply DataBindingUtil's default component and forward to the overload that
 * takes one. That overload asks ViewDataBinding to inflate or bind by this layout's resource id.
 * Only the generated subclass fills the fields, through the protected constructor.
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
 * View references for the group_packages_activity layout. Each field is assigned once in the
 * constructor and stays set for the life of the binding.
 */
@SuppressWarnings("unchecked")
public abstract class GroupPackagesActivityBinding extends ViewDataBinding {
  /**
   * Typed as AppCompatImageView, so the subclass must cast its slot to that exact type or
   * construction throws.
   */
  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final LinearLayout llCancellation;

  @NonNull
  public final LinearLayout llFaq;

  @NonNull
  public final LinearLayout llWhyPay;

  /**
   * Nothing here sets an adapter or layout manager on this list, so whoever holds the binding must
   * do it.
   */
  @NonNull
  public final RecyclerView rvPackages;

  @NonNull
  public final TextView tvNext;

  /**
   * tvPkg1, tvPkg2 and tvPkg3 come from slots 2, 3 and 4 of the subclass's bindings array, in that
   * order.
   */
  @NonNull
  public final TextView tvPkg1;

  @NonNull
  public final TextView tvPkg2;

  @NonNull
  public final TextView tvPkg3;

  /**
   * The parameter order must match the casts in the subclass constructor, because the views are
   * passed by position.
   */
  protected GroupPackagesActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imgBack, LinearLayout llCancellation, LinearLayout llFaq,
      LinearLayout llWhyPay, RecyclerView rvPackages, TextView tvNext, TextView tvPkg1,
      TextView tvPkg2, TextView tvPkg3) {
    // The superclass is set up first; _localFieldCount is the number of observable fields tracked,
    // and the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.llCancellation = llCancellation;
    this.llFaq = llFaq;
    this.llWhyPay = llWhyPay;
    this.rvPackages = rvPackages;
    this.tvNext = tvNext;
    this.tvPkg1 = tvPkg1;
    this.tvPkg2 = tvPkg2;
    this.tvPkg3 = tvPkg3;
  }

  @NonNull
  public static GroupPackagesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns null when no default component was set, and that null is
    // forwarded as is.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GroupPackagesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the tree is added to root; with false, root only provides layout
    // parameters.
    return ViewDataBinding.<GroupPackagesActivityBinding>inflateInternal(inflater, R.layout.group_packages_activity, root, attachToRoot, component);
  }

  @NonNull
  public static GroupPackagesActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GroupPackagesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false gives a detached view that the caller must attach.
    return ViewDataBinding.<GroupPackagesActivityBinding>inflateInternal(inflater, R.layout.group_packages_activity, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from group_packages_activity.
   */
  public static GroupPackagesActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GroupPackagesActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is looked up by this layout id and then cast, so a view from another layout does
    // not produce this type.
    return (GroupPackagesActivityBinding)bind(component, view, R.layout.group_packages_activity);
  }
}
