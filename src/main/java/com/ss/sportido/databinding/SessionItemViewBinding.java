/*
 * Exposes the 28 views of the session_item_view layout that carry ids as typed, final public
 * fields, and offers static factories that inflate that layout or wrap a view already inflated
 * from it. The short factories add DataBindingUtil's default component and forward to the
 * deprecated overloads, which call ViewDataBinding with R.layout.session_item_view. The layout's
 * root view has no field here; the concrete subclass keeps it privately.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ss.sportido.R;

public abstract class SessionItemViewBinding extends ViewDataBinding {
  /**
   * Held in slot 1 of the subclass's bindings array, the first id that subclass registers.
   */
  @NonNull
  public final CardView glCvSession;

  @NonNull
  public final AppCompatImageView glImgChecked;

  /**
   * The only RelativeLayout among the fields; every other container here is a CardView or a
   * LinearLayout.
   */
  @NonNull
  public final RelativeLayout glLlSessionDetails;

  @NonNull
  public final LinearLayout glLlVenueBooked;

  @NonNull
  public final TextView glTvSlotTime;

  @NonNull
  public final TextView glTvStatus;

  @NonNull
  public final TextView glTvVenue;

  @NonNull
  public final TextView glTvVenueChange;

  @NonNull
  public final AppCompatImageView imgAccept;

  @NonNull
  public final AppCompatImageView imgAlert;

  @NonNull
  public final AppCompatImageView imgChecked;

  @NonNull
  public final AppCompatImageView imgReject;

  @NonNull
  public final AppCompatImageView imgSessionInfo;

  @NonNull
  public final AppCompatImageView imgStar;

  @NonNull
  public final AppCompatImageView imgVenueChange;

  @NonNull
  public final LinearLayout llCompensatorySession;

  @NonNull
  public final LinearLayout llSession;

  @NonNull
  public final LinearLayout llSessionAction;

  @NonNull
  public final LinearLayout llSessionDetails;

  @NonNull
  public final LinearLayout llVenueChanged;

  /**
   * Typed as an image view rather than a plain View, so callers can set a drawable on it directly.
   */
  @NonNull
  public final AppCompatImageView sideView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDayDate;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvSlotTime;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvVenue;

  @NonNull
  public final TextView tvVenueChange;

  /**
   * Views arrive already located and in field order; many parameters share a type, so passing two
   * of them in swapped positions would still compile and silently point a field at the wrong view.
   */
  protected SessionItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView glCvSession, AppCompatImageView glImgChecked, RelativeLayout glLlSessionDetails,
      LinearLayout glLlVenueBooked, TextView glTvSlotTime, TextView glTvStatus, TextView glTvVenue,
      TextView glTvVenueChange, AppCompatImageView imgAccept, AppCompatImageView imgAlert,
      AppCompatImageView imgChecked, AppCompatImageView imgReject, AppCompatImageView imgSessionInfo,
      AppCompatImageView imgStar, AppCompatImageView imgVenueChange,
      LinearLayout llCompensatorySession, LinearLayout llSession, LinearLayout llSessionAction,
      LinearLayout llSessionDetails, LinearLayout llVenueChanged, AppCompatImageView sideView,
      TextView tvDate, TextView tvDayDate, TextView tvDays, TextView tvSlotTime, TextView tvStatus,
      TextView tvVenue, TextView tvVenueChange) {
    super(_bindingComponent, _root, _localFieldCount);
    this.glCvSession = glCvSession;
    this.glImgChecked = glImgChecked;
    this.glLlSessionDetails = glLlSessionDetails;
    this.glLlVenueBooked = glLlVenueBooked;
    this.glTvSlotTime = glTvSlotTime;
    this.glTvStatus = glTvStatus;
    this.glTvVenue = glTvVenue;
    this.glTvVenueChange = glTvVenueChange;
    this.imgAccept = imgAccept;
    this.imgAlert = imgAlert;
    this.imgChecked = imgChecked;
    this.imgReject = imgReject;
    this.imgSessionInfo = imgSessionInfo;
    this.imgStar = imgStar;
    this.imgVenueChange = imgVenueChange;
    this.llCompensatorySession = llCompensatorySession;
    this.llSession = llSession;
    this.llSessionAction = llSessionAction;
    this.llSessionDetails = llSessionDetails;
    this.llVenueChanged = llVenueChanged;
    this.sideView = sideView;
    this.tvDate = tvDate;
    this.tvDayDate = tvDayDate;
    this.tvDays = tvDays;
    this.tvSlotTime = tvSlotTime;
    this.tvStatus = tvStatus;
    this.tvVenue = tvVenue;
    this.tvVenueChange = tvVenueChange;
  }

  /**
   * Supplies DataBindingUtil's default component and delegates, so this and the deprecated
   * overload build the same kind of binding.
   */
  @NonNull
  public static SessionItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static SessionItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Passing attachToParent true adds the root to parent and still returns the binding, not the
    // parent.
    return ViewDataBinding.<SessionItemViewBinding>inflateInternal(inflater, R.layout.session_item_view, parent, attachToParent, component);
  }

  @NonNull
  public static SessionItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static SessionItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add the returned root to a view tree itself.
    return ViewDataBinding.<SessionItemViewBinding>inflateInternal(inflater, R.layout.session_item_view, null, false, component);
  }

  @NonNull
  public static SessionItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static SessionItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the binding the data binding mapper creates for this layout id.
    return (SessionItemViewBinding)bind(component, view, R.layout.session_item_view);
  }
}
