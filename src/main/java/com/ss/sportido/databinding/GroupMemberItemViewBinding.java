/*
 * Gives typed access to the five identified views of the group_member_item_view layout, and
 * creates that binding either by inflating the layout or by wrapping a tree that is already
 * inflated. Each overload without a component argument fills in DataBindingUtil's default
 * component. It then forwards to the overload that takes one, which asks ViewDataBinding to
 * inflate or bind by this layout's resource id. The concrete subclass is the only caller of the
 * protected constructor, which fills every field.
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

import com.ss.sportido.R;
import com.ss.sportido.utilities.RoundImage;

/**
 * View references for the group_member_item_view layout. Each field is assigned once in the
 * constructor and stays set for the life of the binding.
 */
@SuppressWarnings("unchecked")
public abstract class GroupMemberItemViewBinding extends ViewDataBinding {
  /**
   * Typed as LinearLayout, so the subclass must cast its slot to that type or construction fails
   * with a ClassCastException.
   */
  @NonNull
  public final LinearLayout llFindPeople;

  @NonNull
  public final RoundImage profileImage;

  @NonNull
  public final TextView tvPlayerName;

  @NonNull
  public final TextView tvSkill;

  @NonNull
  public final TextView tvSpotLeft;

  /**
   * The parameter order must match the casts in the subclass constructor, because the views are
   * passed by position.
   */
  protected GroupMemberItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llFindPeople, RoundImage profileImage, TextView tvPlayerName, TextView tvSkill,
      TextView tvSpotLeft) {
    // The superclass is set up before any field is assigned; _localFieldCount is the number of
    // observable fields the binding tracks, and the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.llFindPeople = llFindPeople;
    this.profileImage = profileImage;
    this.tvPlayerName = tvPlayerName;
    this.tvSkill = tvSkill;
    this.tvSpotLeft = tvSpotLeft;
  }

  @NonNull
  public static GroupMemberItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns null when no default was set, and that null is passed through
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GroupMemberItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root; with false, root only supplies
    // layout parameters and the caller adds the view itself.
    return ViewDataBinding.<GroupMemberItemViewBinding>inflateInternal(inflater, R.layout.group_member_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static GroupMemberItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GroupMemberItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false yields a detached view that has no parent layout parameters.
    return ViewDataBinding.<GroupMemberItemViewBinding>inflateInternal(inflater, R.layout.group_member_item_view, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from group_member_item_view.
   */
  public static GroupMemberItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GroupMemberItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The library looks up the binding registered for this layout id and the result is cast, so a
    // view from another layout does not yield this type.
    return (GroupMemberItemViewBinding)bind(component, view, R.layout.group_member_item_view);
  }
}
