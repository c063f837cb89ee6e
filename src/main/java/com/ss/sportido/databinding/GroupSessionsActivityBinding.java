/*
 * Holds typed references to the five views of the group_sessions_activity layout: a back image,
 * the group name text, two RecyclerViews and a separator layout. It offers static ways to get an
 * instance. The inflate overloads without a component argument forward to a deprecated twin with
 * DataBindingUtil.getDefaultComponent(). Those twins hand R.layout.group_sessions_activity to
 * ViewDataBinding, which builds the concrete subclass. That subclass sets every field once through
 * the protected constructor.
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
 * View references for the group_sessions_activity layout. Each field is assigned once in the
 * constructor and stays set for the life of the binding.
 */
@SuppressWarnings("unchecked")
public abstract class GroupSessionsActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final RelativeLayout rlPastSessionSeparator;

  @NonNull
  public final RecyclerView rvPastSessions;

  @NonNull
  public final RecyclerView rvUpcomingSessions;

  @NonNull
  public final TextView tvGroupName;

  /**
   * The parameter order must match the casts in the subclass constructor, because the views are
   * passed by position.
   */
  protected GroupSessionsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imgBack, RelativeLayout rlPastSessionSeparator,
      RecyclerView rvPastSessions, RecyclerView rvUpcomingSessions, TextView tvGroupName) {
    // _localFieldCount tells the base class how many observed fields to track, and the subclass
    // shown passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.rlPastSessionSeparator = rlPastSessionSeparator;
    // rvPastSessions and rvUpcomingSessions share a type, so swapping their argument positions
    // would compile but give the wrong list to each field.
    this.rvPastSessions = rvPastSessions;
    this.rvUpcomingSessions = rvUpcomingSessions;
    this.tvGroupName = tvGroupName;
  }

  @NonNull
  public static GroupSessionsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Follows LayoutInflater rules: with attachToRoot true the new tree is added to root, and with
    // false root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GroupSessionsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class is built, and the returned value is typed by the
    // generic argument.
    return ViewDataBinding.<GroupSessionsActivityBinding>inflateInternal(inflater, R.layout.group_sessions_activity, root, attachToRoot, component);
  }

  @NonNull
  public static GroupSessionsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned tree is detached until the caller adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GroupSessionsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a view that has no layout parameters from a
    // container.
    return ViewDataBinding.<GroupSessionsActivityBinding>inflateInternal(inflater, R.layout.group_sessions_activity, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from group_sessions_activity.
   */
  public static GroupSessionsActivityBinding bind(@NonNull View view) {
    // Uses the default component so callers without a custom DataBindingComponent get the same
    // setup as inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GroupSessionsActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base return type to this class, and it holds only when the view really
    // came from this layout.
    return (GroupSessionsActivityBinding)bind(component, view, R.layout.group_sessions_activity);
  }
}
