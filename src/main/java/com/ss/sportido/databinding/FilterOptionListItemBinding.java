/*
 * Holds typed references to the eight id'd views of filter_option_list_item and offers static ways
 * to get them. The inflate overloads create the view tree, and the bind overloads wrap a tree that
 * already exists. The overloads without a component fetch DataBindingUtil's default one and
 * forward to the deprecated overloads, which call into ViewDataBinding with this layout's id. A
 * subclass constructor supplies the views, since this class is abstract and its constructor
 * protected.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ss.sportido.R;

/**
 * View references for the filter_option_list_item layout. Each field is assigned once in the
 * constructor and stays set for the life of the binding.
 */
@SuppressWarnings("unchecked")
public abstract class FilterOptionListItemBinding extends ViewDataBinding {
  /**
   * Fields are in alphabetical order of name, and the constructor takes them in that same order.
   */
  @NonNull
  public final AppCompatImageView imgCheck;

  @NonNull
  public final LinearLayout llDateTime;

  @NonNull
  public final LinearLayout llOptions;

  @NonNull
  public final RelativeLayout rlDate;

  @NonNull
  public final RelativeLayout rlTime;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFilterOption;

  @NonNull
  public final TextView tvTime;

  /**
   * The parameter order must match the casts in the subclass constructor, because the views are
   * passed by position.
   */
  protected FilterOptionListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imgCheck, LinearLayout llDateTime, LinearLayout llOptions,
      RelativeLayout rlDate, RelativeLayout rlTime, TextView tvDate, TextView tvFilterOption,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCheck = imgCheck;
    this.llDateTime = llDateTime;
    this.llOptions = llOptions;
    this.rlDate = rlDate;
    this.rlTime = rlTime;
    this.tvDate = tvDate;
    this.tvFilterOption = tvFilterOption;
    this.tvTime = tvTime;
  }

  @NonNull
  public static FilterOptionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers without one share the same inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FilterOptionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root. With false, LayoutInflater uses root
    // only to build layout parameters for the new root view.
    return ViewDataBinding.<FilterOptionListItemBinding>inflateInternal(inflater, R.layout.filter_option_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static FilterOptionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FilterOptionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the root view's layout_ attributes produce no
    // layout parameters at this point.
    return ViewDataBinding.<FilterOptionListItemBinding>inflateInternal(inflater, R.layout.filter_option_list_item, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from filter_option_list_item.
   */
  public static FilterOptionListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilterOptionListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the binding the library creates for this layout id extends this
    // class.
    return (FilterOptionListItemBinding)bind(component, view, R.layout.filter_option_list_item);
  }
}
