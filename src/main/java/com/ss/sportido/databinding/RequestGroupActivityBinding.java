/*
 * Holds typed references to the views of the request_group_activity layout and offers static
 * factories that either inflate that layout or wrap a tree that is already inflated. Every inflate
 * and bind overload ends in the ViewDataBinding helpers with R.layout.request_group_activity. The
 * concrete subclass fills the final fields through the protected constructor. The shorter
 * overloads pass DataBindingUtil.getDefaultComponent(), so a caller that needs another component
 * uses the deprecated forms that take it as an Object.
 */
package com.ss.sportido.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ss.sportido.R;

/**
 * View references for the request_group_activity layout. Each field is assigned once in the
 * constructor and stays set for the life of the binding.
 */
@SuppressWarnings("unchecked")
public abstract class RequestGroupActivityBinding extends ViewDataBinding {
  /**
   * The subclass fills this from slot 11 of its bindings array, the view whose id is
   * checked_max_time.
   */
  @NonNull
  public final CheckedTextView checkedMaxTime;

  @NonNull
  public final CheckedTextView checkedMinTime;

  @NonNull
  public final CheckedTextView ctFri;

  @NonNull
  public final CheckedTextView ctMon;

  @NonNull
  public final CheckedTextView ctSat;

  @NonNull
  public final CheckedTextView ctSun;

  @NonNull
  public final CheckedTextView ctThu;

  @NonNull
  public final CheckedTextView ctTue;

  @NonNull
  public final CheckedTextView ctWed;

  /**
   * imgClose and imgCloseAlert are separate views, taken from slots 2 and 18.
   */
  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final AppCompatImageView imgCloseAlert;

  @NonNull
  public final LinearLayout llRequestForm;

  @NonNull
  public final LinearLayout llSuccess;

  @NonNull
  public final RadioButton rbCoachNo;

  @NonNull
  public final RadioButton rbCoachYes;

  @NonNull
  public final RadioButton rbPrivateNo;

  @NonNull
  public final RadioButton rbPrivateYes;

  @NonNull
  public final TextView tvSubmit;

  /**
   * The parameter order must match the casts in the subclass constructor, because the views are
   * passed by position.
   */
  protected RequestGroupActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckedTextView checkedMaxTime, CheckedTextView checkedMinTime, CheckedTextView ctFri,
      CheckedTextView ctMon, CheckedTextView ctSat, CheckedTextView ctSun, CheckedTextView ctThu,
      CheckedTextView ctTue, CheckedTextView ctWed, AppCompatImageView imgClose,
      AppCompatImageView imgCloseAlert, LinearLayout llRequestForm, LinearLayout llSuccess,
      RadioButton rbCoachNo, RadioButton rbCoachYes, RadioButton rbPrivateNo,
      RadioButton rbPrivateYes, TextView tvSubmit) {
    // The subclass passes 0 as _localFieldCount because it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkedMaxTime = checkedMaxTime;
    this.checkedMinTime = checkedMinTime;
    this.ctFri = ctFri;
    this.ctMon = ctMon;
    this.ctSat = ctSat;
    this.ctSun = ctSun;
    this.ctThu = ctThu;
    this.ctTue = ctTue;
    this.ctWed = ctWed;
    this.imgClose = imgClose;
    this.imgCloseAlert = imgCloseAlert;
    this.llRequestForm = llRequestForm;
    this.llSuccess = llSuccess;
    this.rbCoachNo = rbCoachNo;
    this.rbCoachYes = rbCoachYes;
    this.rbPrivateNo = rbPrivateNo;
    this.rbPrivateYes = rbPrivateYes;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static RequestGroupActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. With attachToRoot true the inflated tree is added to
    // root; with false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RequestGroupActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id through DataBindingUtil and returns the binding
    // created for it, typed as this class.
    return ViewDataBinding.<RequestGroupActivityBinding>inflateInternal(inflater, R.layout.request_group_activity, root, attachToRoot, component);
  }

  @NonNull
  public static RequestGroupActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the root view gets no layout
    // parameters from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RequestGroupActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the caller must add the returned root to a parent itself.
    return ViewDataBinding.<RequestGroupActivityBinding>inflateInternal(inflater, R.layout.request_group_activity, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from request_group_activity.
   */
  public static RequestGroupActivityBinding bind(@NonNull View view) {
    // Defers to the two-argument form with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RequestGroupActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls the inherited static bind(Object, View, int) with this layout id and narrows the
    // result to this type.
    return (RequestGroupActivityBinding)bind(component, view, R.layout.request_group_activity);
  }
}
