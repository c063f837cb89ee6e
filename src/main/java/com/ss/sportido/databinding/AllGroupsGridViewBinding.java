/*
 * Exposes typed view references for the all_groups_grid_view layout, plus static factories that
 * inflate it or bind to a view already built from it. Every factory passes
 * R.layout.all_groups_grid_view to ViewDataBinding, which picks the concrete subclass; that
 * subclass's constructor is the only place the final fields are filled. After a factory returns,
 * callers set text and images directly through the fields.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ss.sportido.R;

public abstract class AllGroupsGridViewBinding extends ViewDataBinding {
  /**
   * cardDetailsLl and cardLl are both LinearLayouts, as are progressLl and progressLlBase, so only
   * the argument order keeps them apart.
   */
  @NonNull
  public final LinearLayout cardDetailsLl;

  @NonNull
  public final LinearLayout cardLl;

  @NonNull
  public final ImageView imgGroup;

  /**
   * imgLocation and imgPerson are AppCompatImageView, while imgGroup is a plain ImageView, so the
   * two kinds are not interchangeable when a view is passed in.
   */
  @NonNull
  public final AppCompatImageView imgLocation;

  @NonNull
  public final AppCompatImageView imgPerson;

  @NonNull
  public final LinearLayout progressLl;

  @NonNull
  public final LinearLayout progressLlBase;

  @NonNull
  public final RelativeLayout progressRl;

  @NonNull
  public final TextView tvDayAvailable;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvInterested;

  @NonNull
  public final TextView tvSlot;

  /**
   * Each parameter is stored into the field of the same name, in alphabetical order. The root card
   * view is not among them, because the concrete subclass holds it privately.
   */
  protected AllGroupsGridViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cardDetailsLl, LinearLayout cardLl, ImageView imgGroup,
      AppCompatImageView imgLocation, AppCompatImageView imgPerson, LinearLayout progressLl,
      LinearLayout progressLlBase, RelativeLayout progressRl, TextView tvDayAvailable,
      TextView tvDistance, TextView tvGroupName, TextView tvInterested, TextView tvSlot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardDetailsLl = cardDetailsLl;
    this.cardLl = cardLl;
    this.imgGroup = imgGroup;
    this.imgLocation = imgLocation;
    this.imgPerson = imgPerson;
    this.progressLl = progressLl;
    this.progressLlBase = progressLlBase;
    this.progressRl = progressRl;
    this.tvDayAvailable = tvDayAvailable;
    this.tvDistance = tvDistance;
    this.tvGroupName = tvGroupName;
    this.tvInterested = tvInterested;
    this.tvSlot = tvSlot;
  }

  @NonNull
  public static AllGroupsGridViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null unless one was set app-wide. When
    // attachToRoot is true and root is non-null, the card is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AllGroupsGridViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, typed through the explicit type
    // argument.
    return ViewDataBinding.<AllGroupsGridViewBinding>inflateInternal(inflater, R.layout.all_groups_grid_view, root, attachToRoot, component);
  }

  @NonNull
  public static AllGroupsGridViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the card comes back detached and must be added by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AllGroupsGridViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the card's layout_* attributes take effect only once it is added to a
    // ViewGroup.
    return ViewDataBinding.<AllGroupsGridViewBinding>inflateInternal(inflater, R.layout.all_groups_grid_view, null, false, component);
  }

  public static AllGroupsGridViewBinding bind(@NonNull View view) {
    // Attaches to an existing card view, for example one inflated earlier, instead of inflating a
    // new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AllGroupsGridViewBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an all_groups_grid_view inflation for the cast to hold.
    return (AllGroupsGridViewBinding)bind(component, view, R.layout.all_groups_grid_view);
  }
}
