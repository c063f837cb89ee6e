/*
 * Exposes the seven views of the pass-transactions screen as typed final fields and offers static
 * ways to get an instance. Each inflate overload ends in inflateInternal with
 * R.layout.activity_pass_transactions, and each bind overload ends in the base bind with the same
 * layout id. The overloads that take no component fetch DataBindingUtil.getDefaultComponent() and
 * forward. ActivityPassTransactionsBindingImpl finds the views and hands them to the protected
 * constructor.
 */
package com.ss.sportido.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;

/**
 * View references for the activity_pass_transactions layout. Each field is assigned once in the
 * constructor and stays set for the life of the binding.
 */
@SuppressWarnings("unchecked")
public abstract class ActivityPassTransactionsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeImg;

  @NonNull
  public final RecyclerView recyclerViewTransaction;

  @NonNull
  public final RelativeLayout rlTransactionHead;

  @NonNull
  public final TextView tvBuyAnother;

  @NonNull
  public final TextView tvDaysLeft;

  @NonNull
  public final TextView tvExpireDate;

  @NonNull
  public final TextView tvPassName;

  /**
   * The parameter order must match the casts in the subclass constructor, because the views are
   * passed by position.
   */
  protected ActivityPassTransactionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView closeImg, RecyclerView recyclerViewTransaction,
      RelativeLayout rlTransactionHead, TextView tvBuyAnother, TextView tvDaysLeft,
      TextView tvExpireDate, TextView tvPassName) {
    // The base class receives the count of observable fields to track;
    // ActivityPassTransactionsBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeImg = closeImg;
    this.recyclerViewTransaction = recyclerViewTransaction;
    this.rlTransactionHead = rlTransactionHead;
    this.tvBuyAnother = tvBuyAnother;
    this.tvDaysLeft = tvDaysLeft;
    this.tvExpireDate = tvExpireDate;
    this.tvPassName = tvPassName;
  }

  @NonNull
  public static ActivityPassTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated tree is added to root; when false, root only supplies
    // layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPassTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPassTransactionsBinding>inflateInternal(inflater, R.layout.activity_pass_transactions, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPassTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the returned root view is not attached
    // anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPassTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPassTransactionsBinding>inflateInternal(inflater, R.layout.activity_pass_transactions, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from activity_pass_transactions.
   */
  public static ActivityPassTransactionsBinding bind(@NonNull View view) {
    // Builds a binding for a tree that is already inflated rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPassTransactionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is typed as ViewDataBinding, so the result is narrowed here; a binding of
    // another type would throw ClassCastException.
    return (ActivityPassTransactionsBinding)bind(component, view, R.layout.activity_pass_transactions);
  }
}
