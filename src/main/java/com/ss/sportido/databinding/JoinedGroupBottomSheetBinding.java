/*
 * Exposes the five views of joined_group_bottom_sheet as final fields and offers static ways to
 * get a binding, either by inflating the layout or by wrapping a tree that is already inflated.
 * Each inflate and bind overload without a component argument forwards to its deprecated twin with
 * DataBindingUtil's default component. Those overloads hand the layout id to ViewDataBinding,
 * which creates the concrete binding, and that binding's constructor fills these fields.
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
 * View references for the joined_group_bottom_sheet layout. Each field is assigned once in the
 * constructor and stays set for the life of the binding.
 */
@SuppressWarnings("unchecked")
public abstract class JoinedGroupBottomSheetBinding extends ViewDataBinding {
  /**
   * This is the sheet's root view, because the subclass passes slot 0 of its bindings array here.
   */
  @NonNull
  public final LinearLayout bsLayout;

  @NonNull
  public final AppCompatImageView imgClose;

  /**
   * This comes from the rv_groups id, which is slot 3 in the subclass table.
   */
  @NonNull
  public final RecyclerView rvGroups;

  @NonNull
  public final TextView tvAlreadyJoinHead;

  @NonNull
  public final TextView tvProceed;

  /**
   * The parameter order must match the casts in the subclass constructor, because the views are
   * passed by position.
   */
  protected JoinedGroupBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bsLayout, AppCompatImageView imgClose,
      RecyclerView rvGroups, TextView tvAlreadyJoinHead, TextView tvProceed) {
    super(_bindingComponent, _root, _localFieldCount);
    // The fields are final and set only here, so one binding never mixes views from two
    // inflations.
    this.bsLayout = bsLayout;
    this.imgClose = imgClose;
    this.rvGroups = rvGroups;
    this.tvAlreadyJoinHead = tvAlreadyJoinHead;
    this.tvProceed = tvProceed;
  }

  @NonNull
  public static JoinedGroupBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true, the new tree is added to root. If it is false, root only supplies
    // layout params, and a null root supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static JoinedGroupBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout through DataBindingUtil and returns the binding created
    // for it, typed by the argument in angle brackets.
    return ViewDataBinding.<JoinedGroupBottomSheetBinding>inflateInternal(inflater, R.layout.joined_group_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static JoinedGroupBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the tree comes back detached and has no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static JoinedGroupBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot set to false.
    return ViewDataBinding.<JoinedGroupBottomSheetBinding>inflateInternal(inflater, R.layout.joined_group_bottom_sheet, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from joined_group_bottom_sheet.
   */
  public static JoinedGroupBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static JoinedGroupBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the binding created for joined_group_bottom_sheet has this type.
    return (JoinedGroupBottomSheetBinding)bind(component, view, R.layout.joined_group_bottom_sheet);
  }
}
