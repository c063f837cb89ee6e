/*
 * Gives typed access to four views of subtype_filters_list_item: a CardView, a RelativeLayout and
 * two TextViews. Every inflate and bind overload ends in the ViewDataBinding helpers with
 * R.layout.subtype_filters_list_item. The concrete subclass fills the final fields through the
 * protected constructor, and the shorter overloads supply DataBindingUtil.getDefaultComponent().
 */
package com.ss.sportido.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ss.sportido.R;

/**
 * View references for the subtype_filters_list_item layout. Each field is assigned once in the
 * constructor and stays set for the life of the binding.
 */
@SuppressWarnings("unchecked")
public abstract class SubtypeFiltersListItemBinding extends ViewDataBinding {
  /**
   * Typed as CardView and filled from slot 1.
   */
  @NonNull
  public final CardView llSubType;

  /**
   * Filled from slot 3, a nested RelativeLayout that is separate from the root, which sits in slot
   * 0.
   */
  @NonNull
  public final RelativeLayout rlFilters;

  @NonNull
  public final TextView tvFilterName;

  @NonNull
  public final TextView tvSubType;

  /**
   * The parameter order must match the casts in the subclass constructor, because the views are
   * passed by position.
   */
  protected SubtypeFiltersListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView llSubType, RelativeLayout rlFilters, TextView tvFilterName,
      TextView tvSubType) {
    // The subclass passes 0 because it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.llSubType = llSubType;
    this.rlFilters = rlFilters;
    this.tvFilterName = tvFilterName;
    this.tvSubType = tvSubType;
  }

  @NonNull
  public static SubtypeFiltersListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; with false, root is used only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SubtypeFiltersListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout id and returns the binding made for it.
    return ViewDataBinding.<SubtypeFiltersListItemBinding>inflateInternal(inflater, R.layout.subtype_filters_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static SubtypeFiltersListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the caller must add the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SubtypeFiltersListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SubtypeFiltersListItemBinding>inflateInternal(inflater, R.layout.subtype_filters_list_item, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from subtype_filters_list_item.
   */
  public static SubtypeFiltersListItemBinding bind(@NonNull View view) {
    // Defers to the two-argument form with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubtypeFiltersListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the result of the inherited bind to this type.
    return (SubtypeFiltersListItemBinding)bind(component, view, R.layout.subtype_filters_list_item);
  }
}
