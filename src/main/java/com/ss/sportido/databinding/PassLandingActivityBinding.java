/*
 * Declares typed public handles to the views of the pass_landing_activity layout and static ways
 * to obtain them. Callers either inflate the layout or wrap a tree that is already inflated.
 * Overloads without a component argument fill in DataBindingUtil's default component and delegate
 * to the deprecated overloads. These call ViewDataBinding.inflateInternal or bind with
 * R.layout.pass_landing_activity. Being abstract, the class receives its views from a subclass
 * constructor, which passes them in parameter order.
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

import com.ss.sportido.R;

/**
 * View references for the pass_landing_activity layout. Each field is assigned once in the
 * constructor and stays set for the life of the binding.
 */
@SuppressWarnings("unchecked")
public abstract class PassLandingActivityBinding extends ViewDataBinding {
  /**
   * Public final fields: callers read views straight from the binding, and none can be reassigned
   * after construction.
   */
  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgShowVenue;

  @NonNull
  public final RelativeLayout rlBuyNow;

  @NonNull
  public final TextView tvBuyNow;

  @NonNull
  public final TextView tvPassDescription;

  @NonNull
  public final TextView tvPassId;

  @NonNull
  public final TextView tvPassName;

  @NonNull
  public final TextView tvShowVenues;

  @NonNull
  public final TextView tvSportsName;

  @NonNull
  public final TextView tvTermsValue;

  @NonNull
  public final TextView tvValidityValues;

  @NonNull
  public final TextView tvVenueHead;

  @NonNull
  public final TextView tvVenuesCount;

  @NonNull
  public final TextView tvViewOtherOption;

  /**
   * The parameter order must match the casts in the subclass constructor, because the views are
   * passed by position.
   */
  protected PassLandingActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imgBack, AppCompatImageView imgShowVenue, RelativeLayout rlBuyNow,
      TextView tvBuyNow, TextView tvPassDescription, TextView tvPassId, TextView tvPassName,
      TextView tvShowVenues, TextView tvSportsName, TextView tvTermsValue,
      TextView tvValidityValues, TextView tvVenueHead, TextView tvVenuesCount,
      TextView tvViewOtherOption) {
    // _localFieldCount tells the base class how many observed objects the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.imgShowVenue = imgShowVenue;
    this.rlBuyNow = rlBuyNow;
    this.tvBuyNow = tvBuyNow;
    this.tvPassDescription = tvPassDescription;
    this.tvPassId = tvPassId;
    this.tvPassName = tvPassName;
    this.tvShowVenues = tvShowVenues;
    this.tvSportsName = tvSportsName;
    this.tvTermsValue = tvTermsValue;
    this.tvValidityValues = tvValidityValues;
    this.tvVenueHead = tvVenueHead;
    this.tvVenuesCount = tvVenuesCount;
    this.tvViewOtherOption = tvViewOtherOption;
  }

  @NonNull
  public static PassLandingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, which is null unless DataBindingUtil.setDefaultComponent was
    // called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PassLandingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<PassLandingActivityBinding>inflateInternal(inflater, R.layout.pass_landing_activity, root, attachToRoot, component);
  }

  @NonNull
  public static PassLandingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PassLandingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<PassLandingActivityBinding>inflateInternal(inflater, R.layout.pass_landing_activity, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from pass_landing_activity.
   */
  public static PassLandingActivityBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PassLandingActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the library returns a binding of this type for
    // R.layout.pass_landing_activity, so view should come from that layout.
    return (PassLandingActivityBinding)bind(component, view, R.layout.pass_landing_activity);
  }
}
