/*
 * Exposes five views of landing_session_item_view, including its CardView root, as final fields.
 * The static inflate overloads create the layout and its binding, and the bind overloads wrap a
 * tree that is already inflated. The overloads without a component pass DataBindingUtil's default
 * component to their deprecated forms. Those forms call ViewDataBinding with this layout's id, and
 * the concrete binding it creates fills the fields through the constructor.
 */
package com.ss.sportido.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ss.sportido.R;

/**
 * View references for the landing_session_item_view layout. Each field is assigned once in the
 * constructor and stays set for the life of the binding.
 */
@SuppressWarnings("unchecked")
public abstract class LandingSessionItemViewBinding extends ViewDataBinding {
  /**
   * This is the root of the item, because the subclass passes slot 0 here.
   */
  @NonNull
  public final CardView glCvSession;

  /**
   * This comes from slot 3 (gl_ll_venue_booked) in the subclass table.
   */
  @NonNull
  public final LinearLayout glLlVenueBooked;

  @NonNull
  public final TextView glTvSlotTime;

  @NonNull
  public final TextView glTvVenue;

  /**
   * This comes from slot 1 (tv_day_date), the first id in the subclass table, but it is the last
   * parameter.
   */
  @NonNull
  public final TextView tvDayDate;

  /**
   * The parameter order must match the casts in the subclass constructor, because the views are
   * passed by position.
   */
  protected LandingSessionItemViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView glCvSession, LinearLayout glLlVenueBooked,
      TextView glTvSlotTime, TextView glTvVenue, TextView tvDayDate) {
    super(_bindingComponent, _root, _localFieldCount);
    // The fields are final and set only here, so each field stays tied to the one inflated tree.
    this.glCvSession = glCvSession;
    this.glLlVenueBooked = glLlVenueBooked;
    this.glTvSlotTime = glTvSlotTime;
    this.glTvVenue = glTvVenue;
    this.tvDayDate = tvDayDate;
  }

  @NonNull
  public static LandingSessionItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true, the item is added to root. If it is false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LandingSessionItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates landing_session_item_view and returns the binding created for it,
    // cast to this type.
    return ViewDataBinding.<LandingSessionItemViewBinding>inflateInternal(inflater, R.layout.landing_session_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static LandingSessionItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The item is inflated with no parent, so it comes back detached and has no parent layout
    // params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LandingSessionItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot set to false.
    return ViewDataBinding.<LandingSessionItemViewBinding>inflateInternal(inflater, R.layout.landing_session_item_view, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from landing_session_item_view.
   */
  public static LandingSessionItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LandingSessionItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view coming from landing_session_item_view.
    return (LandingSessionItemViewBinding)bind(component, view, R.layout.landing_session_item_view);
  }
}
