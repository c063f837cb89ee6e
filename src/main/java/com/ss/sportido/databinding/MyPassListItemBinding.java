/*
 * Exposes nine views of my_pass_list_item as final fields: two LinearLayouts and seven TextViews.
 * The static inflate overloads create the layout and its binding, and the bind overloads wrap a
 * tree that is already inflated. Each overload without a component passes DataBindingUtil's
 * default component to its deprecated form. That form calls ViewDataBinding with this layout's id,
 * and the concrete binding created for that id fills the fields through the constructor.
 */
package com.ss.sportido.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ss.sportido.R;

/**
 * View references for the my_pass_list_item layout. Each field is assigned once in the constructor
 * and stays set for the life of the binding.
 */
@SuppressWarnings("unchecked")
public abstract class MyPassListItemBinding extends ViewDataBinding {
  /**
   * Both LinearLayout fields come first in the constructor, before the TextViews.
   */
  @NonNull
  public final LinearLayout llPassCredit;

  @NonNull
  public final LinearLayout llPassInfo;

  @NonNull
  public final TextView tvAvailableDays;

  @NonNull
  public final TextView tvBuyAnother;

  @NonNull
  public final TextView tvDaysLeft;

  @NonNull
  public final TextView tvExpireDate;

  @NonNull
  public final TextView tvPassId;

  @NonNull
  public final TextView tvPassName;

  /**
   * This is the last parameter in the constructor. Reordering the parameters would also need
   * matching changes wherever the constructor is called.
   */
  @NonNull
  public final TextView tvViewTransactions;

  /**
   * The parameter order must match the casts in the subclass constructor, because the views are
   * passed by position.
   */
  protected MyPassListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llPassCredit, LinearLayout llPassInfo, TextView tvAvailableDays,
      TextView tvBuyAnother, TextView tvDaysLeft, TextView tvExpireDate, TextView tvPassId,
      TextView tvPassName, TextView tvViewTransactions) {
    super(_bindingComponent, _root, _localFieldCount);
    // The fields are final and set only here, so each one stays bound to the single inflated tree.
    this.llPassCredit = llPassCredit;
    this.llPassInfo = llPassInfo;
    this.tvAvailableDays = tvAvailableDays;
    this.tvBuyAnother = tvBuyAnother;
    this.tvDaysLeft = tvDaysLeft;
    this.tvExpireDate = tvExpireDate;
    this.tvPassId = tvPassId;
    this.tvPassName = tvPassName;
    this.tvViewTransactions = tvViewTransactions;
  }

  @NonNull
  public static MyPassListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true, the item is added to root. If it is false, root only supplies
    // layout params, and a null root supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyPassListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates my_pass_list_item and returns the binding created for it, cast to
    // this type.
    return ViewDataBinding.<MyPassListItemBinding>inflateInternal(inflater, R.layout.my_pass_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static MyPassListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The item is inflated with no parent, so it has no parent layout params until a container
    // adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyPassListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot set to false.
    return ViewDataBinding.<MyPassListItemBinding>inflateInternal(inflater, R.layout.my_pass_list_item, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from my_pass_list_item.
   */
  public static MyPassListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyPassListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view coming from my_pass_list_item, so that the binding created for
    // it has this type.
    return (MyPassListItemBinding)bind(component, view, R.layout.my_pass_list_item);
  }
}
