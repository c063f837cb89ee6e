/*
 * Holds typed references to the three named views of the group_transactions_activity screen: the
 * back image, the transaction RecyclerView and the group name text. Its static methods give an
 * instance either by inflating R.layout.group_transactions_activity or by binding a view already
 * inflated from it. The overloads without a component forward to the deprecated ones with
 * DataBindingUtil.getDefaultComponent(). The subclass built by the library fills the fields once
 * through the protected constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;

/**
 * View references for the group_transactions_activity layout. Each field is assigned once in the
 * constructor and stays set for the life of the binding.
 */
@SuppressWarnings("unchecked")
public abstract class GroupTransactionsActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final RecyclerView rvTransactions;

  @NonNull
  public final TextView tvGroupName;

  /**
   * The parameter order must match the casts in the subclass constructor, because the views are
   * passed by position.
   */
  protected GroupTransactionsActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView imgBack, RecyclerView rvTransactions,
      TextView tvGroupName) {
    // The base class is set up with the root and the observed-field count before the three view
    // fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.rvTransactions = rvTransactions;
    this.tvGroupName = tvGroupName;
  }

  @NonNull
  public static GroupTransactionsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true inserts the result into root, while false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GroupTransactionsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is what ties this call to the group_transactions_activity binding class.
    return ViewDataBinding.<GroupTransactionsActivityBinding>inflateInternal(inflater, R.layout.group_transactions_activity, root, attachToRoot, component);
  }

  @NonNull
  public static GroupTransactionsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // This goes through the default component to the parentless inflate below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GroupTransactionsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return a detached tree, as used when an activity sets
    // the root as its content view.
    return ViewDataBinding.<GroupTransactionsActivityBinding>inflateInternal(inflater, R.layout.group_transactions_activity, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from group_transactions_activity.
   */
  public static GroupTransactionsActivityBinding bind(@NonNull View view) {
    // This supplies the default component so the result matches a binding from inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GroupTransactionsActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base type, and it succeeds only for a view inflated from this layout.
    return (GroupTransactionsActivityBinding)bind(component, view, R.layout.group_transactions_activity);
  }
}
