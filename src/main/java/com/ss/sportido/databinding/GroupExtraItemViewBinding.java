package com.ss.sportido.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;

/**
 * View references for the group_extra_item_view layout. Each field is assigned once in the
 * constructor and stays set for the life of the binding.
 */
@SuppressWarnings("unchecked")
public abstract class GroupExtraItemViewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvAnswer;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvHead;

  /**
   * The parameter order must match the casts in the subclass constructor, because the views are
   * passed by position.
   */
  protected GroupExtraItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvAnswer, TextView tvDescription, TextView tvHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvAnswer = rvAnswer;
    this.tvDescription = tvDescription;
    this.tvHead = tvHead;
  }

  @NonNull
  public static GroupExtraItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GroupExtraItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GroupExtraItemViewBinding>inflateInternal(inflater, R.layout.group_extra_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static GroupExtraItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GroupExtraItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GroupExtraItemViewBinding>inflateInternal(inflater, R.layout.group_extra_item_view, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from group_extra_item_view.
   */
  public static GroupExtraItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GroupExtraItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (GroupExtraItemViewBinding)bind(component, view, R.layout.group_extra_item_view);
  }
}
