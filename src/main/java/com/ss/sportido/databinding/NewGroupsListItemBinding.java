/*
 * Declares typed public handles to the views of the new_groups_list_item layout, plus static
 * factories that inflate that layout or wrap an already inflated tree. The inflate and bind
 * overloads without a component parameter fill in DataBindingUtil's default component. They then
 * forward to the deprecated overload that takes one, which calls the library's inflateInternal or
 * bind with R.layout.new_groups_list_item. Because the class is abstract, instances come from a
 * subclass that passes the views to the protected constructor.
 */
package com.ss.sportido.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ss.sportido.R;

/**
 * View references for the new_groups_list_item layout. Each field is assigned once in the
 * constructor and stays set for the life of the binding.
 */
@SuppressWarnings("unchecked")
public abstract class NewGroupsListItemBinding extends ViewDataBinding {
  /**
   * Views are public and final, so callers read them directly and cannot replace them once the
   * constructor has run.
   */
  @NonNull
  public final LinearLayout cardDetailsLl;

  @NonNull
  public final RelativeLayout cardLl;

  @NonNull
  public final AppCompatImageView imgGroup;

  @NonNull
  public final AppCompatImageView imgPerson;

  @NonNull
  public final LinearLayout llBase;

  @NonNull
  public final LinearLayout llGroupForYou;

  @NonNull
  public final LinearLayout llNoGroup;

  @NonNull
  public final LinearLayout llViewMore;

  @NonNull
  public final LinearLayout progressLl;

  @NonNull
  public final LinearLayout progressLlBase;

  @NonNull
  public final RelativeLayout progressRl;

  @NonNull
  public final RelativeLayout rlGroupImage;

  @NonNull
  public final TextView tvDayAvailable;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvGroupId;

  @NonNull
  public final TextView tvLocality;

  @NonNull
  public final TextView tvNoGroups;

  @NonNull
  public final TextView tvRequestGroup;

  @NonNull
  public final TextView tvSkill;

  @NonNull
  public final TextView tvSlot;

  @NonNull
  public final TextView tvSpotLeft;

  /**
   * The parameter order must match the casts in the subclass constructor, because the views are
   * passed by position.
   */
  protected NewGroupsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cardDetailsLl, RelativeLayout cardLl, AppCompatImageView imgGroup,
      AppCompatImageView imgPerson, LinearLayout llBase, LinearLayout llGroupForYou,
      LinearLayout llNoGroup, LinearLayout llViewMore, LinearLayout progressLl,
      LinearLayout progressLlBase, RelativeLayout progressRl, RelativeLayout rlGroupImage,
      TextView tvDayAvailable, TextView tvDiscount, TextView tvGroupId, TextView tvLocality,
      TextView tvNoGroups, TextView tvRequestGroup, TextView tvSkill, TextView tvSlot,
      TextView tvSpotLeft) {
    // _localFieldCount sizes the base class's table of observed objects; a subclass with nothing
    // to watch passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardDetailsLl = cardDetailsLl;
    this.cardLl = cardLl;
    this.imgGroup = imgGroup;
    this.imgPerson = imgPerson;
    this.llBase = llBase;
    this.llGroupForYou = llGroupForYou;
    this.llNoGroup = llNoGroup;
    this.llViewMore = llViewMore;
    this.progressLl = progressLl;
    this.progressLlBase = progressLlBase;
    this.progressRl = progressRl;
    this.rlGroupImage = rlGroupImage;
    this.tvDayAvailable = tvDayAvailable;
    this.tvDiscount = tvDiscount;
    this.tvGroupId = tvGroupId;
    this.tvLocality = tvLocality;
    this.tvNoGroups = tvNoGroups;
    this.tvRequestGroup = tvRequestGroup;
    this.tvSkill = tvSkill;
    this.tvSlot = tvSlot;
    this.tvSpotLeft = tvSpotLeft;
  }

  @NonNull
  public static NewGroupsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever was last set with DataBindingUtil.setDefaultComponent,
    // or null if nothing was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewGroupsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters for the inflated root and, when attachToRoot is true, also
    // receives it as a child. The result is the binding created for this layout.
    return ViewDataBinding.<NewGroupsListItemBinding>inflateInternal(inflater, R.layout.new_groups_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static NewGroupsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root is inflated unattached, and its layout_ attributes are not
    // resolved against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewGroupsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<NewGroupsListItemBinding>inflateInternal(inflater, R.layout.new_groups_list_item, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from new_groups_list_item.
   */
  public static NewGroupsListItemBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads above.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewGroupsListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning a binding of this type for
    // R.layout.new_groups_list_item; passing a view from another layout breaks that assumption.
    return (NewGroupsListItemBinding)bind(component, view, R.layout.new_groups_list_item);
  }
}
