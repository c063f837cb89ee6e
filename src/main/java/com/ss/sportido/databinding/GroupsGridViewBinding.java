/*
 * Holds typed references to the eight views of a groups_grid_view cell: the cell's own root layout
 * (cardLl), a group image, four text views and two progress layouts. The static inflate and bind
 * methods produce an instance from a new inflation or from an existing view. The methods without a
 * component argument pass DataBindingUtil.getDefaultComponent() to the deprecated overloads, which
 * call ViewDataBinding with this layout's id. The subclass sets all fields once via the protected
 * constructor.
 */
package com.ss.sportido.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ss.sportido.R;

/**
 * View references for the groups_grid_view layout. Each field is assigned once in the constructor
 * and stays set for the life of the binding.
 */
@SuppressWarnings("unchecked")
public abstract class GroupsGridViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cardLl;

  @NonNull
  public final ImageView imgGroup;

  @NonNull
  public final LinearLayout progressLl;

  @NonNull
  public final RelativeLayout progressRl;

  @NonNull
  public final TextView tvDayAvailable;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvSlot;

  /**
   * The parameter order must match the casts in the subclass constructor, because the views are
   * passed by position.
   */
  protected GroupsGridViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cardLl, ImageView imgGroup, LinearLayout progressLl, RelativeLayout progressRl,
      TextView tvDayAvailable, TextView tvDistance, TextView tvGroupName, TextView tvSlot) {
    // _root and cardLl are the same view here, because the subclass passes the root in both roles.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardLl = cardLl;
    // Four parameters are TextViews, so swapping any two still compiles but mislabels the cell's
    // fields.
    this.imgGroup = imgGroup;
    this.progressLl = progressLl;
    this.progressRl = progressRl;
    this.tvDayAvailable = tvDayAvailable;
    this.tvDistance = tvDistance;
    this.tvGroupName = tvGroupName;
    this.tvSlot = tvSlot;
  }

  @NonNull
  public static GroupsGridViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // In a grid adapter, passing the parent with false gives the cell the parent's layout
    // parameters without adding it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GroupsGridViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id R.layout.groups_grid_view selects the binding class the library builds.
    return ViewDataBinding.<GroupsGridViewBinding>inflateInternal(inflater, R.layout.groups_grid_view, root, attachToRoot, component);
  }

  @NonNull
  public static GroupsGridViewBinding inflate(@NonNull LayoutInflater inflater) {
    // This uses the default component and reaches the parentless inflate below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GroupsGridViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the cell comes back detached and without container layout parameters.
    return ViewDataBinding.<GroupsGridViewBinding>inflateInternal(inflater, R.layout.groups_grid_view, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from groups_grid_view.
   */
  public static GroupsGridViewBinding bind(@NonNull View view) {
    // The default component keeps views bound this way consistent with inflated ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GroupsGridViewBinding bind(@NonNull View view, @Nullable Object component) {
    // This narrows the base binding type to this class, and it is valid only for a view from
    // groups_grid_view.
    return (GroupsGridViewBinding)bind(component, view, R.layout.groups_grid_view);
  }
}
