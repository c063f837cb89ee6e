/*
 * Declares typed view references for the packages_item_view layout and the static ways to obtain
 * them, either by inflating the layout or by wrapping a view tree that already exists. Each
 * inflate and bind overload without a component argument fetches DataBindingUtil's default
 * component. It then delegates to the deprecated overload, which asks ViewDataBinding to build the
 * binding keyed by R.layout.packages_item_view.
 */
package com.ss.sportido.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ss.sportido.R;

public abstract class PackagesItemViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llBase;

  @NonNull
  public final RadioButton rbSelection;

  @NonNull
  public final TextView tvBasePrice;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvPackageName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvSessions;

  /**
   * Stores each view once; all fields are final. _localFieldCount goes to ViewDataBinding to size
   * its table of observed fields, and PackagesItemViewBindingImpl passes 0.
   */
  protected PackagesItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llBase, RadioButton rbSelection, TextView tvBasePrice, TextView tvDays,
      TextView tvDiscount, TextView tvPackageName, TextView tvPrice, TextView tvSelect,
      TextView tvSessions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBase = llBase;
    this.rbSelection = rbSelection;
    this.tvBasePrice = tvBasePrice;
    this.tvDays = tvDays;
    this.tvDiscount = tvDiscount;
    this.tvPackageName = tvPackageName;
    this.tvPrice = tvPrice;
    this.tvSelect = tvSelect;
    this.tvSessions = tvSessions;
  }

  @NonNull
  public static PackagesItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated tree is added to root; when false, root only
    // supplies layout parameters for the top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, otherwise behavior is the same as
   * {@link PackagesItemViewBinding#inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static PackagesItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is typed as Object and is passed on unchanged to the binding that the layout
    // id selects.
    return ViewDataBinding.<PackagesItemViewBinding>inflateInternal(inflater, R.layout.packages_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static PackagesItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so this ends in inflateInternal with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, otherwise behavior is the same as
   * {@link PackagesItemViewBinding#inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static PackagesItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the top view's layout_ attributes have no parent to resolve against, so
    // they are not applied until the view joins a hierarchy.
    return ViewDataBinding.<PackagesItemViewBinding>inflateInternal(inflater, R.layout.packages_item_view, null, false, component);
  }

  public static PackagesItemViewBinding bind(@NonNull View view) {
    // Takes a view already inflated from packages_item_view and maps that tree rather than
    // inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, otherwise behavior is the same as
   * {@link PackagesItemViewBinding#bind(View)}.
   */
  @Deprecated
  public static PackagesItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding maps the view; the cast expects that binding to be this
    // type.
    return (PackagesItemViewBinding)bind(component, view, R.layout.packages_item_view);
  }
}
