/*
 * Holds typed references to the ten views of one groups_near_by_list_view entry: a group image,
 * name and sports text, a member-count area, a status text and a plain divider view. The static
 * methods return an instance either by inflating R.layout.groups_near_by_list_view or by binding a
 * view already built from it. Overloads without a component forward to the deprecated ones with
 * DataBindingUtil.getDefaultComponent(), and those call into ViewDataBinding. The protected
 * constructor stores each view once.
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
 * View references for the groups_near_by_list_view layout. Each field is assigned once in the
 * constructor and stays set for the life of the binding.
 */
@SuppressWarnings("unchecked")
public abstract class GroupsNearByListViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout groupDetailsLy;

  @NonNull
  public final AppCompatImageView groupImage;

  @NonNull
  public final TextView groupNameTv;

  @NonNull
  public final TextView groupSports;

  @NonNull
  public final LinearLayout llMemberCount;

  @NonNull
  public final TextView memberCountText;

  @NonNull
  public final RelativeLayout memberRl;

  @NonNull
  public final TextView memberText;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final View viewDivider;

  /**
   * The parameter order must match the casts in the subclass constructor, because the views are
   * passed by position.
   */
  protected GroupsNearByListViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout groupDetailsLy, AppCompatImageView groupImage, TextView groupNameTv,
      TextView groupSports, LinearLayout llMemberCount, TextView memberCountText,
      RelativeLayout memberRl, TextView memberText, TextView tvStatus, View viewDivider) {
    // The base class takes the root and the observed-field count before the ten view fields are
    // set.
    super(_bindingComponent, _root, _localFieldCount);
    this.groupDetailsLy = groupDetailsLy;
    this.groupImage = groupImage;
    // Five parameters are TextViews and two are LinearLayouts, so positional mistakes in the
    // caller still compile. Each argument must line up with the field it is meant for.
    this.groupNameTv = groupNameTv;
    this.groupSports = groupSports;
    this.llMemberCount = llMemberCount;
    this.memberCountText = memberCountText;
    this.memberRl = memberRl;
    this.memberText = memberText;
    this.tvStatus = tvStatus;
    // This is the last positional parameter, so adding a view field means extending both this
    // signature and the caller's cast list.
    this.viewDivider = viewDivider;
  }

  @NonNull
  public static GroupsNearByListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the list's parent with false applies its layout parameters without attaching the
    // entry.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GroupsNearByListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class is built for the inflated entry.
    return ViewDataBinding.<GroupsNearByListViewBinding>inflateInternal(inflater, R.layout.groups_near_by_list_view, root, attachToRoot, component);
  }

  @NonNull
  public static GroupsNearByListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // This goes through the default component to the parentless inflate below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GroupsNearByListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false return a detached entry with no container layout
    // parameters.
    return ViewDataBinding.<GroupsNearByListViewBinding>inflateInternal(inflater, R.layout.groups_near_by_list_view, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from groups_near_by_list_view.
   */
  public static GroupsNearByListViewBinding bind(@NonNull View view) {
    // This uses the default component so bound and inflated entries are set up alike.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GroupsNearByListViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base binding, and it holds only for a view inflated from
    // groups_near_by_list_view.
    return (GroupsNearByListViewBinding)bind(component, view, R.layout.groups_near_by_list_view);
  }
}
