/*
 * Exposes five child views of joined_group_item_view as final fields. The root layout itself has
 * no public field here. Static inflate overloads create the layout together with its binding, and
 * bind overloads wrap a tree that is already inflated. The overloads without a component pass
 * DataBindingUtil's default component to their deprecated forms, which call ViewDataBinding with
 * this layout's id so that the matching concrete binding fills these fields.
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
 * View references for the joined_group_item_view layout. Each field is assigned once in the
 * constructor and stays set for the life of the binding.
 */
@SuppressWarnings("unchecked")
public abstract class JoinedGroupItemViewBinding extends ViewDataBinding {
  /**
   * This comes from slot 5 (img_checked) in the subclass table.
   */
  @NonNull
  public final AppCompatImageView imgChecked;

  @NonNull
  public final TextView tvDays;

  /**
   * This comes from slot 2 (tv_skill_and_member).
   */
  @NonNull
  public final TextView tvSkillAndMember;

  @NonNull
  public final TextView tvSlotTime;

  /**
   * tv_venue is slot 1, the first id in the subclass table, but this is the last parameter.
   */
  @NonNull
  public final TextView tvVenue;

  /**
   * The parameter order must match the casts in the subclass constructor, because the views are
   * passed by position.
   */
  protected JoinedGroupItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imgChecked, TextView tvDays, TextView tvSkillAndMember,
      TextView tvSlotTime, TextView tvVenue) {
    super(_bindingComponent, _root, _localFieldCount);
    // The fields are final, so they keep pointing at the views of the tree this binding was built
    // from.
    this.imgChecked = imgChecked;
    this.tvDays = tvDays;
    this.tvSkillAndMember = tvSkillAndMember;
    this.tvSlotTime = tvSlotTime;
    this.tvVenue = tvVenue;
  }

  @NonNull
  public static JoinedGroupItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true, the row is added to root. If it is false, root only supplies layout
    // params for the row.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static JoinedGroupItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates joined_group_item_view and returns the binding created for it, cast
    // to this type.
    return ViewDataBinding.<JoinedGroupItemViewBinding>inflateInternal(inflater, R.layout.joined_group_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static JoinedGroupItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The row is inflated with no parent, so it has no parent layout params until a container adds
    // it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static JoinedGroupItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot set to false.
    return ViewDataBinding.<JoinedGroupItemViewBinding>inflateInternal(inflater, R.layout.joined_group_item_view, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from joined_group_item_view.
   */
  public static JoinedGroupItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static JoinedGroupItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the layout id matching the view that is passed in.
    return (JoinedGroupItemViewBinding)bind(component, view, R.layout.joined_group_item_view);
  }
}
