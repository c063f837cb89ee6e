/*
 * Exposes the sport_groups_list_item layout's views, including a RecyclerView, as typed, final
 * public fields, and provides static factories that inflate that layout or wrap a view already
 * inflated from it. The short factories supply DataBindingUtil's default component and forward to
 * the deprecated overloads, which call ViewDataBinding with R.layout.sport_groups_list_item.
 */
package com.ss.sportido.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;

public abstract class SportGroupsListItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvGroupsNearby;

  @NonNull
  public final LinearLayout llNoGroup;

  /**
   * Only the view reference is held; an adapter and layout manager must be attached by the caller
   * before it shows items.
   */
  @NonNull
  public final RecyclerView recyclerViewGroups;

  @NonNull
  public final TextView tvGroupNearby;

  @NonNull
  public final TextView tvGroupSkill;

  @NonNull
  public final TextView tvNoGroups;

  @NonNull
  public final TextView tvRequestGroup;

  @NonNull
  public final TextView tvViewAllGroup;

  /**
   * Views arrive already located; several TextView parameters sit side by side, so passing them in
   * the wrong order would still compile.
   */
  protected SportGroupsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvGroupsNearby, LinearLayout llNoGroup, RecyclerView recyclerViewGroups,
      TextView tvGroupNearby, TextView tvGroupSkill, TextView tvNoGroups, TextView tvRequestGroup,
      TextView tvViewAllGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvGroupsNearby = cvGroupsNearby;
    this.llNoGroup = llNoGroup;
    this.recyclerViewGroups = recyclerViewGroups;
    this.tvGroupNearby = tvGroupNearby;
    this.tvGroupSkill = tvGroupSkill;
    this.tvNoGroups = tvNoGroups;
    this.tvRequestGroup = tvRequestGroup;
    this.tvViewAllGroup = tvViewAllGroup;
  }

  @NonNull
  public static SportGroupsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fills in the default component and delegates, so both overloads produce the same kind of
    // binding.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static SportGroupsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true the root is added to parent and the binding is still returned.
    return ViewDataBinding.<SportGroupsListItemBinding>inflateInternal(inflater, R.layout.sport_groups_list_item, parent, attachToParent, component);
  }

  @NonNull
  public static SportGroupsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static SportGroupsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root to a view tree
    // itself.
    return ViewDataBinding.<SportGroupsListItemBinding>inflateInternal(inflater, R.layout.sport_groups_list_item, null, false, component);
  }

  @NonNull
  public static SportGroupsListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static SportGroupsListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The data binding mapper chooses the concrete class for this layout id; the cast only narrows
    // the type.
    return (SportGroupsListItemBinding)bind(component, view, R.layout.sport_groups_list_item);
  }
}
