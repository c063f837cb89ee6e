/*
 * Holds the ten views of the register-venue screen as typed final fields, including two
 * RelativeLayout panels, rlRegisterVenue and rlRegisterVenueSuccess. Each inflate overload reaches
 * inflateInternal with R.layout.activity_register_venue, and each bind overload reaches the base
 * bind with the same id. The shorter forms add DataBindingUtil.getDefaultComponent() and forward.
 * ActivityRegisterVenueBindingImpl supplies the views to the protected constructor.
 */
package com.ss.sportido.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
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
 * View references for the activity_register_venue layout. Each field is assigned once in the
 * constructor and stays set for the life of the binding.
 */
@SuppressWarnings("unchecked")
public abstract class ActivityRegisterVenueBinding extends ViewDataBinding {
  @NonNull
  public final CheckedTextView checkedSport;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final LinearLayout llCity;

  @NonNull
  public final RelativeLayout rlRegisterVenue;

  @NonNull
  public final RelativeLayout rlRegisterVenueSuccess;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvSubmit;

  /**
   * The parameter order must match the casts in the subclass constructor, because the views are
   * passed by position.
   */
  protected ActivityRegisterVenueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckedTextView checkedSport, EditText etMobile, AppCompatImageView imgBack,
      AppCompatImageView imgClose, LinearLayout llCity, RelativeLayout rlRegisterVenue,
      RelativeLayout rlRegisterVenueSuccess, TextView tvCity, TextView tvClose, TextView tvSubmit) {
    // The base class is told how many observable fields to track; ActivityRegisterVenueBindingImpl
    // passes 0, so nothing is watched.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkedSport = checkedSport;
    this.etMobile = etMobile;
    this.imgBack = imgBack;
    this.imgClose = imgClose;
    this.llCity = llCity;
    this.rlRegisterVenue = rlRegisterVenue;
    this.rlRegisterVenueSuccess = rlRegisterVenueSuccess;
    this.tvCity = tvCity;
    this.tvClose = tvClose;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static ActivityRegisterVenueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new tree to root; false inflates it detached, with root, if not
    // null, only providing layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRegisterVenueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument is passed to inflateInternal unchanged and may be null.
    return ViewDataBinding.<ActivityRegisterVenueBinding>inflateInternal(inflater, R.layout.activity_register_venue, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegisterVenueBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned tree is detached and gets no layout parameters from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRegisterVenueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRegisterVenueBinding>inflateInternal(inflater, R.layout.activity_register_venue, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from activity_register_venue.
   */
  public static ActivityRegisterVenueBinding bind(@NonNull View view) {
    // Wraps an already inflated tree instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterVenueBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is typed as ViewDataBinding; the cast narrows it and throws ClassCastException
    // if the result is another binding type.
    return (ActivityRegisterVenueBinding)bind(component, view, R.layout.activity_register_venue);
  }
}
