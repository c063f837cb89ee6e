/*
 * Gives typed access to four identified views of the group_packages_dates_activity layout: a
 * CalendarView, a back image, a RelativeLayout and a proceed label. The binding is created either
 * by inflating the layout or by wrapping a view that is already inflated. Overloads without a
 * component argument supply DataBindingUtil's default component and forward to the overload that
 * takes one. That overload calls into ViewDataBinding with this layout's resource id. The fields
 * are assigned only through the protected constructor.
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

import com.applandeo.materialcalendarview.CalendarView;
import com.ss.sportido.R;

/**
 * View references for the group_packages_dates_activity layout. Each field is assigned once in the
 * constructor and stays set for the life of the binding.
 */
@SuppressWarnings("unchecked")
public abstract class GroupPackagesDatesActivityBinding extends ViewDataBinding {
  /**
   * The calendar widget comes from the applandeo material calendar library, not from the platform.
   */
  @NonNull
  public final CalendarView calendarView;

  /**
   * Typed as AppCompatImageView, so the view passed in for it must be of that type.
   */
  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final RelativeLayout rlProgress;

  @NonNull
  public final TextView tvProceed;

  /**
   * The parameter order must match the casts in the subclass constructor, because the views are
   * passed by position.
   */
  protected GroupPackagesDatesActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CalendarView calendarView, AppCompatImageView imgBack,
      RelativeLayout rlProgress, TextView tvProceed) {
    // The superclass is set up before the fields are assigned; _localFieldCount counts the
    // observable fields that are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarView = calendarView;
    this.imgBack = imgBack;
    this.rlProgress = rlProgress;
    this.tvProceed = tvProceed;
  }

  @NonNull
  public static GroupPackagesDatesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent is null unless a default component was set, and that null is forwarded
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GroupPackagesDatesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the tree is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<GroupPackagesDatesActivityBinding>inflateInternal(inflater, R.layout.group_packages_dates_activity, root, attachToRoot, component);
  }

  @NonNull
  public static GroupPackagesDatesActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GroupPackagesDatesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns a detached tree that the caller must attach.
    return ViewDataBinding.<GroupPackagesDatesActivityBinding>inflateInternal(inflater, R.layout.group_packages_dates_activity, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from group_packages_dates_activity.
   */
  public static GroupPackagesDatesActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GroupPackagesDatesActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding registered for this layout id is looked up and cast, so a view inflated from
    // another layout does not give this type.
    return (GroupPackagesDatesActivityBinding)bind(component, view, R.layout.group_packages_dates_activity);
  }
}
