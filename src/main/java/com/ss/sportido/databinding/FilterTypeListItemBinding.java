package com.ss.sportido.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ss.sportido.R;

/**
 * View references for the filter_type_list_item layout. Each field is assigned once in the
 * constructor and stays set for the life of the binding.
 */
@SuppressWarnings("unchecked")
public abstract class FilterTypeListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvFilterType;

  /**
   * The parameter order must match the casts in the subclass constructor, because the views are
   * passed by position.
   */
  protected FilterTypeListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvFilterType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFilterType = tvFilterType;
  }

  @NonNull
  public static FilterTypeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FilterTypeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FilterTypeListItemBinding>inflateInternal(inflater, R.layout.filter_type_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static FilterTypeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FilterTypeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FilterTypeListItemBinding>inflateInternal(inflater, R.layout.filter_type_list_item, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from filter_type_list_item.
   */
  public static FilterTypeListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilterTypeListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (FilterTypeListItemBinding)bind(component, view, R.layout.filter_type_list_item);
  }
}
