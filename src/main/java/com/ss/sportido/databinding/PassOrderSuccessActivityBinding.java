/*
 * Gives code typed access to the nineteen views of the pass order success screen. Each is stored
 * in a final public field by the constructor, which concrete subclasses call with views already
 * found in the tree. The static inflate methods create an instance from the
 * pass_order_success_activity layout, and bind wraps a tree that already exists. The overloads
 * that take no component fill in DataBindingUtil's default component and forward to the deprecated
 * versions that take one.
 */
package com.ss.sportido.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ss.sportido.R;

public abstract class PassOrderSuccessActivityBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Header views: the action bar row and its close image.
   */
  @NonNull
  public final android.widget.RelativeLayout actionBarRl;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView closeImg;

  /**
   * Views of the confirmation block: the check image and, further down, the success text.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgChecked;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgInfo;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgSport;

  /**
   * The employee detail group uses the same view ids as the pass list item layout: the sport,
   * venue and day rows, their counts, and the info image.
   */
  @NonNull
  public final android.widget.LinearLayout llEmployeeDetail;

  @NonNull
  public final android.widget.RelativeLayout rlBookingSuccessful;

  @NonNull
  public final android.widget.RelativeLayout rlDays;

  @NonNull
  public final android.widget.RelativeLayout rlSportImage;

  @NonNull
  public final android.widget.RelativeLayout rlSports;

  @NonNull
  public final android.widget.RelativeLayout rlVenues;

  @NonNull
  public final android.widget.TextView textBookSuccessful;

  /**
   * The single text view below the detail rows, at slot 19 in the subclass's id table.
   */
  @NonNull
  public final android.widget.TextView tvBookASlot;

  @NonNull
  public final android.widget.TextView tvDayCount;

  @NonNull
  public final android.widget.TextView tvDays;

  @NonNull
  public final android.widget.TextView tvSportCount;

  @NonNull
  public final android.widget.TextView tvSports;

  @NonNull
  public final android.widget.TextView tvVenueCount;

  @NonNull
  public final android.widget.TextView tvVenues;

  /**
   * _localFieldCount tells the superclass how many observable fields to track. Every view argument
   * is marked non-null at its field, and the arguments are stored as given, with no checks.
   */
  protected PassOrderSuccessActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.RelativeLayout actionBarRl,
      androidx.appcompat.widget.AppCompatImageView closeImg,
      androidx.appcompat.widget.AppCompatImageView imgChecked,
      androidx.appcompat.widget.AppCompatImageView imgInfo,
      androidx.appcompat.widget.AppCompatImageView imgSport,
      android.widget.LinearLayout llEmployeeDetail,
      android.widget.RelativeLayout rlBookingSuccessful,
      android.widget.RelativeLayout rlDays, android.widget.RelativeLayout rlSportImage,
      android.widget.RelativeLayout rlSports, android.widget.RelativeLayout rlVenues,
      android.widget.TextView textBookSuccessful, android.widget.TextView tvBookASlot,
      android.widget.TextView tvDayCount, android.widget.TextView tvDays,
      android.widget.TextView tvSportCount, android.widget.TextView tvSports,
      android.widget.TextView tvVenueCount, android.widget.TextView tvVenues) {
    // The superclass is constructed first, as Java requires. Each final field is then assigned
    // exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBarRl = actionBarRl;
    this.closeImg = closeImg;
    this.imgChecked = imgChecked;
    this.imgInfo = imgInfo;
    this.imgSport = imgSport;
    this.llEmployeeDetail = llEmployeeDetail;
    this.rlBookingSuccessful = rlBookingSuccessful;
    this.rlDays = rlDays;
    this.rlSportImage = rlSportImage;
    this.rlSports = rlSports;
    this.rlVenues = rlVenues;
    this.textBookSuccessful = textBookSuccessful;
    this.tvBookASlot = tvBookASlot;
    this.tvDayCount = tvDayCount;
    this.tvDays = tvDays;
    this.tvSportCount = tvSportCount;
    this.tvSports = tvSports;
    this.tvVenueCount = tvVenueCount;
    this.tvVenues = tvVenues;
  }

  @NonNull
  public static PassOrderSuccessActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root is used only for layout parameters and the caller adds the
    // view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PassOrderSuccessActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates pass_order_success_activity and hands the component through unchanged.
    return ViewDataBinding.<PassOrderSuccessActivityBinding>inflateInternal(inflater, R.layout.pass_order_success_activity, root, attachToRoot, component);
  }

  @NonNull
  public static PassOrderSuccessActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PassOrderSuccessActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Nothing is attached, so the returned binding's root has no parent until the caller adds it.
    return ViewDataBinding.<PassOrderSuccessActivityBinding>inflateInternal(inflater, R.layout.pass_order_success_activity, null, false, component);
  }

  public static PassOrderSuccessActivityBinding bind(@NonNull View view) {
    // Wraps a view tree that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PassOrderSuccessActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of a pass_order_success_activity layout, and the result
    // is cast to this type.
    return (PassOrderSuccessActivityBinding)bind(component, view, R.layout.pass_order_success_activity);
  }
}
