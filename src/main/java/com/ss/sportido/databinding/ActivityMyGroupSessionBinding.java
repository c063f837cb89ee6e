/*
 * Holds the four views of activity_my_group_session that code reaches by field, and offers static
 * ways to get a binding: inflate builds a new view tree, bind wraps one already inflated. Each
 * form without a component passes the default component from DataBindingUtil and delegates to its
 * deprecated twin.
 */
package com.ss.sportido.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;

/**
 * View references for the activity_my_group_session layout. Each field is assigned once in the
 * constructor and stays set for the life of the binding.
 */
@SuppressWarnings("unchecked")
public abstract class ActivityMyGroupSessionBinding extends ViewDataBinding {
  /**
   * Fields are public and final, so callers reach the views directly and cannot swap them.
   */
  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final LinearLayout llNoGroup;

  @NonNull
  public final RecyclerView rvGroups;

  @NonNull
  public final TextView tvJoinGroup;

  /**
   * The parameter order must match the casts in the subclass constructor, because the views are
   * passed by position.
   */
  protected ActivityMyGroupSessionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView imgBack, LinearLayout llNoGroup,
      RecyclerView rvGroups, TextView tvJoinGroup) {
    // Passes the root and the count of observed fields to ViewDataBinding before the views are
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.llNoGroup = llNoGroup;
    this.rvGroups = rvGroups;
    this.tvJoinGroup = tvJoinGroup;
  }

  @NonNull
  public static ActivityMyGroupSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyGroupSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityMyGroupSessionBinding>inflateInternal(inflater, R.layout.activity_my_group_session, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyGroupSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyGroupSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the tree is built unattached and without parent layout
    // parameters.
    return ViewDataBinding.<ActivityMyGroupSessionBinding>inflateInternal(inflater, R.layout.activity_my_group_session, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from activity_my_group_session.
   */
  public static ActivityMyGroupSessionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyGroupSessionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id given here decides the binding class that comes back, which is why the result
    // can be cast to this type.
    return (ActivityMyGroupSessionBinding)bind(component, view, R.layout.activity_my_group_session);
  }
}
