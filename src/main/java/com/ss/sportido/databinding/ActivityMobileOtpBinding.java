/*
 * Exposes the eleven id-bearing views of activity_mobile_otp as final fields set once by the
 * constructor; four of them are the EditTexts etOtpCode1 to etOtpCode4. Static inflate overloads
 * create a binding from the layout, passing DataBindingUtil's default component when none is
 * given, and reach ViewDataBinding.inflateInternal with R.layout.activity_mobile_otp. bind
 * attaches to a view already inflated from that layout and casts the result.
 */
package com.ss.sportido.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ss.sportido.R;

public abstract class ActivityMobileOtpBinding extends ViewDataBinding {
  @NonNull
  public final EditText etOtpCode1;

  @NonNull
  public final EditText etOtpCode2;

  @NonNull
  public final EditText etOtpCode3;

  @NonNull
  public final EditText etOtpCode4;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final LinearLayout llResend;

  @NonNull
  public final TextView tvHead;

  @NonNull
  public final TextView tvOtpNote;

  @NonNull
  public final TextView tvResendIt;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvWaitingFor;

  /**
   * Parameters are positional. The four EditText parameters share a type, so passing them out of
   * order still compiles but binds etOtpCode1 to a different view.
   */
  protected ActivityMobileOtpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etOtpCode1, EditText etOtpCode2, EditText etOtpCode3, EditText etOtpCode4,
      AppCompatImageView imgBack, LinearLayout llResend, TextView tvHead, TextView tvOtpNote,
      TextView tvResendIt, TextView tvSubmit, TextView tvWaitingFor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etOtpCode1 = etOtpCode1;
    this.etOtpCode2 = etOtpCode2;
    this.etOtpCode3 = etOtpCode3;
    this.etOtpCode4 = etOtpCode4;
    this.imgBack = imgBack;
    this.llResend = llResend;
    this.tvHead = tvHead;
    this.tvOtpNote = tvOtpNote;
    this.tvResendIt = tvResendIt;
    this.tvSubmit = tvSubmit;
    this.tvWaitingFor = tvWaitingFor;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityMobileOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMobileOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMobileOtpBinding>inflateInternal(inflater, R.layout.activity_mobile_otp, root, attachToRoot, component);
  }

  /**
   * Passes no parent and does not attach, so the caller must add getRoot() to the window or a
   * container.
   */
  @NonNull
  public static ActivityMobileOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMobileOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMobileOtpBinding>inflateInternal(inflater, R.layout.activity_mobile_otp, null, false, component);
  }

  /**
   * Only meaningful for the root view of an inflated activity_mobile_otp layout; the deprecated
   * overload casts the returned binding to this type.
   */
  public static ActivityMobileOtpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMobileOtpBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMobileOtpBinding)bind(component, view, R.layout.activity_mobile_otp);
  }
}
