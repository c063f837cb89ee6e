/*
 * Declares typed public references to the views of pass_list_item and static factories that create
 * or attach the binding for that layout. The non-deprecated inflate and bind overloads supply
 * DataBindingUtil's default component and hand off to the deprecated ones. Those call
 * inflateInternal or bind with R.layout.pass_list_item. The abstract class is instantiated through
 * a subclass that supplies the views, in parameter order, to the protected constructor.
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
 * View references for the pass_list_item layout. Each field is assigned once in the constructor and
 * stays set for the life of the binding.
 */
@SuppressWarnings("unchecked")
public abstract class PassListItemBinding extends ViewDataBinding {
  /**
   * Exposed as public final, so code using the binding reads views directly and cannot swap them
   * out.
   */
  @NonNull
  public final AppCompatImageView imgInfo;

  @NonNull
  public final AppCompatImageView imgOptions;

  @NonNull
  public final AppCompatImageView imgSport;

  @NonNull
  public final LinearLayout llEmployeeDetail;

  @NonNull
  public final RelativeLayout rlDays;

  @NonNull
  public final RelativeLayout rlPrice;

  @NonNull
  public final RelativeLayout rlSportImage;

  @NonNull
  public final RelativeLayout rlSports;

  @NonNull
  public final RelativeLayout rlVenues;

  @NonNull
  public final TextView tvBasePrice;

  @NonNull
  public final TextView tvDayCount;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvPassName;

  @NonNull
  public final TextView tvPassPrice;

  @NonNull
  public final TextView tvSportCount;

  @NonNull
  public final TextView tvSports;

  @NonNull
  public final TextView tvVenueCount;

  @NonNull
  public final TextView tvVenues;

  /**
   * The parameter order must match the casts in the subclass constructor, because the views are
   * passed by position.
   */
  protected PassListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imgInfo, AppCompatImageView imgOptions, AppCompatImageView imgSport,
      LinearLayout llEmployeeDetail, RelativeLayout rlDays, RelativeLayout rlPrice,
      RelativeLayout rlSportImage, RelativeLayout rlSports, RelativeLayout rlVenues,
      TextView tvBasePrice, TextView tvDayCount, TextView tvDays, TextView tvPassName,
      TextView tvPassPrice, TextView tvSportCount, TextView tvSports, TextView tvVenueCount,
      TextView tvVenues) {
    // The base class uses _localFieldCount to size its list of observed objects.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgInfo = imgInfo;
    this.imgOptions = imgOptions;
    this.imgSport = imgSport;
    this.llEmployeeDetail = llEmployeeDetail;
    this.rlDays = rlDays;
    this.rlPrice = rlPrice;
    this.rlSportImage = rlSportImage;
    this.rlSports = rlSports;
    this.rlVenues = rlVenues;
    this.tvBasePrice = tvBasePrice;
    this.tvDayCount = tvDayCount;
    this.tvDays = tvDays;
    this.tvPassName = tvPassName;
    this.tvPassPrice = tvPassPrice;
    this.tvSportCount = tvSportCount;
    this.tvSports = tvSports;
    this.tvVenueCount = tvVenueCount;
    this.tvVenues = tvVenues;
  }

  @NonNull
  public static PassListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was registered with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PassListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives the inflated view its layout parameters; attachToRoot decides whether the view is
    // also added to root.
    return ViewDataBinding.<PassListItemBinding>inflateInternal(inflater, R.layout.pass_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static PassListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflated view is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PassListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<PassListItemBinding>inflateInternal(inflater, R.layout.pass_list_item, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from pass_list_item.
   */
  public static PassListItemBinding bind(@NonNull View view) {
    // view must carry the layout's tags, so it should come from an inflation of pass_list_item.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PassListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library yields this binding type for R.layout.pass_list_item.
    return (PassListItemBinding)bind(component, view, R.layout.pass_list_item);
  }
}
