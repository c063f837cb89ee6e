/*
 * Holds the four views of the view-all-groups screen as typed final fields and gives static ways
 * to build the binding. The inflate overloads reach inflateInternal with
 * R.layout.activity_view_all_groups, and the bind overloads reach the base bind with the same id.
 * The overloads without a component use DataBindingUtil.getDefaultComponent().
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
 * View references for the activity_view_all_groups layout. Each field is assigned once in the
 * constructor and stays set for the life of the binding.
 */
@SuppressWarnings("unchecked")
public abstract class ActivityViewAllGroupsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final RecyclerView recyclerViewGroups;

  @NonNull
  public final TextView tvGroupSkill;

  @NonNull
  public final TextView tvGroupType;

  /**
   * The parameter order must match the casts in the subclass constructor, because the views are
   * passed by position.
   */
  protected ActivityViewAllGroupsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imgBack, RecyclerView recyclerViewGroups, TextView tvGroupSkill,
      TextView tvGroupType) {
    // ActivityViewAllGroupsBindingImpl passes 0 as the observable field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.recyclerViewGroups = recyclerViewGroups;
    this.tvGroupSkill = tvGroupSkill;
    this.tvGroupType = tvGroupType;
  }

  @NonNull
  public static ActivityViewAllGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false leaves it detached, with root, if given,
    // supplying only layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityViewAllGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component passes through unchanged and may be null.
    return ViewDataBinding.<ActivityViewAllGroupsBinding>inflateInternal(inflater, R.layout.activity_view_all_groups, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityViewAllGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned tree is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityViewAllGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityViewAllGroupsBinding>inflateInternal(inflater, R.layout.activity_view_all_groups, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from activity_view_all_groups.
   */
  public static ActivityViewAllGroupsBinding bind(@NonNull View view) {
    // Wraps an existing tree rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityViewAllGroupsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is typed as ViewDataBinding; the cast throws ClassCastException if it returns
    // another binding type.
    return (ActivityViewAllGroupsBinding)bind(component, view, R.layout.activity_view_all_groups);
  }
}
