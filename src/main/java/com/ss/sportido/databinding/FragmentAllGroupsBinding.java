/*
 * Exposes the five named views of the all-groups screen as final fields. Static entry points
 * either inflate fragment_all_groups or attach to a tree that is already inflated. Every overload
 * funnels into inflateInternal or the base bind with this layout id, and uses the default
 * component when none is given. The data binding library then creates the concrete subclass that
 * fills the fields.
 */
package com.ss.sportido.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ss.sportido.R;

/**
 * View references for the fragment_all_groups layout. Each field is assigned once in the
 * constructor and stays set for the life of the binding.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentAllGroupsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llNoGroup;

  @NonNull
  public final RecyclerView recyclerViewPlayers;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TextView tvNoGroups;

  @NonNull
  public final TextView tvServiceCounts;

  /**
   * The parameter order must match the casts in the subclass constructor, because the views are
   * passed by position.
   */
  protected FragmentAllGroupsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llNoGroup, RecyclerView recyclerViewPlayers,
      ShimmerFrameLayout shimmerViewContainer, TextView tvNoGroups, TextView tvServiceCounts) {
    // The base constructor receives the count of observable fields, and the subclass shown passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.llNoGroup = llNoGroup;
    this.recyclerViewPlayers = recyclerViewPlayers;
    this.shimmerViewContainer = shimmerViewContainer;
    this.tvNoGroups = tvNoGroups;
    this.tvServiceCounts = tvServiceCounts;
  }

  @NonNull
  public static FragmentAllGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil and may be null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAllGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned tree is not
    // added to it, as with LayoutInflater.
    return ViewDataBinding.<FragmentAllGroupsBinding>inflateInternal(inflater, R.layout.fragment_all_groups, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAllGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAllGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent, so the root view gets no layout parameters from a parent.
    return ViewDataBinding.<FragmentAllGroupsBinding>inflateInternal(inflater, R.layout.fragment_all_groups, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from fragment_all_groups.
   */
  public static FragmentAllGroupsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAllGroupsBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the base bind with this layout id; the result is cast, so the binding
    // registered for that id must extend this class.
    return (FragmentAllGroupsBinding)bind(component, view, R.layout.fragment_all_groups);
  }
}
