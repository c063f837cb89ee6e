package com.ss.sportido.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ss.sportido.R;

/**
 * View references for the selection_adapter layout. Each field is assigned once in the constructor
 * and stays set for the life of the binding.
 */
@SuppressWarnings("unchecked")
public abstract class SelectionAdapterBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final RelativeLayout rlTag;

  @NonNull
  public final TextView tvSportName;

  /**
   * The parameter order must match the casts in the subclass constructor, because the views are
   * passed by position.
   */
  protected SelectionAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, RelativeLayout rlTag, TextView tvSportName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.rlTag = rlTag;
    this.tvSportName = tvSportName;
  }

  @NonNull
  public static SelectionAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SelectionAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SelectionAdapterBinding>inflateInternal(inflater, R.layout.selection_adapter, root, attachToRoot, component);
  }

  @NonNull
  public static SelectionAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SelectionAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SelectionAdapterBinding>inflateInternal(inflater, R.layout.selection_adapter, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from selection_adapter.
   */
  public static SelectionAdapterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectionAdapterBinding bind(@NonNull View view, @Nullable Object component) {
    return (SelectionAdapterBinding)bind(component, view, R.layout.selection_adapter);
  }
}
