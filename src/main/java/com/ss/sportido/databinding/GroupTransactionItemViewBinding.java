/*
 * Holds typed references to the six views of one group_transaction_item_view row: an arrow image
 * and five text views for date, days, session, start date and end date. The static inflate and
 * bind methods give a row binding either from a fresh inflation or from an existing view tree. The
 * methods without a component argument supply DataBindingUtil.getDefaultComponent(), while the
 * deprecated ones pass the given component straight to ViewDataBinding. The concrete subclass
 * assigns every field through the protected constructor.
 */
package com.ss.sportido.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ss.sportido.R;

/**
 * View references for the group_transaction_item_view layout. Each field is assigned once in the
 * constructor and stays set for the life of the binding.
 */
@SuppressWarnings("unchecked")
public abstract class GroupTransactionItemViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgArrow;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvSession;

  @NonNull
  public final TextView tvStartDate;

  /**
   * The parameter order must match the casts in the subclass constructor, because the views are
   * passed by position.
   */
  protected GroupTransactionItemViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView imgArrow, TextView tvDate, TextView tvDays,
      TextView tvEndDate, TextView tvSession, TextView tvStartDate) {
    // The base class receives the root and the observed-field count before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgArrow = imgArrow;
    // Five parameters are TextViews, so an argument passed out of position would still compile and
    // would silently land in the wrong field.
    this.tvDate = tvDate;
    this.tvDays = tvDays;
    this.tvEndDate = tvEndDate;
    this.tvSession = tvSession;
    this.tvStartDate = tvStartDate;
  }

  @NonNull
  public static GroupTransactionItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For a list row, passing the parent with attachToRoot false lets the row take the parent's
    // layout parameters without being added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GroupTransactionItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // R.layout.group_transaction_item_view selects which binding class the library builds for the
    // inflated tree.
    return ViewDataBinding.<GroupTransactionItemViewBinding>inflateInternal(inflater, R.layout.group_transaction_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static GroupTransactionItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with the default component, which leads to a detached inflation with no
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GroupTransactionItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, no container's layout parameters are applied to the row's root.
    return ViewDataBinding.<GroupTransactionItemViewBinding>inflateInternal(inflater, R.layout.group_transaction_item_view, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from group_transaction_item_view.
   */
  public static GroupTransactionItemViewBinding bind(@NonNull View view) {
    // The default component keeps bind consistent with the inflate paths when no custom component
    // is in use.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GroupTransactionItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // This builds the binding for the given view under this layout id and narrows the result to
    // this class.
    return (GroupTransactionItemViewBinding)bind(component, view, R.layout.group_transaction_item_view);
  }
}
