package com.ss.sportido.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ss.sportido.R;

/**
 * View references for the activity_rate_app layout. Each field is assigned once in the constructor
 * and stays set for the life of the binding.
 */
@SuppressWarnings("unchecked")
public abstract class ActivityRateAppBinding extends ViewDataBinding {
  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvGiveSuggestion;

  @NonNull
  public final TextView tvRateNow;

  /**
   * The parameter order must match the casts in the subclass constructor, because the views are
   * passed by position.
   */
  protected ActivityRateAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RatingBar ratingBar, TextView tvCancel, TextView tvGiveSuggestion, TextView tvRateNow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ratingBar = ratingBar;
    this.tvCancel = tvCancel;
    this.tvGiveSuggestion = tvGiveSuggestion;
    this.tvRateNow = tvRateNow;
  }

  @NonNull
  public static ActivityRateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRateAppBinding>inflateInternal(inflater, R.layout.activity_rate_app, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRateAppBinding>inflateInternal(inflater, R.layout.activity_rate_app, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from activity_rate_app.
   */
  public static ActivityRateAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRateAppBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRateAppBinding)bind(component, view, R.layout.activity_rate_app);
  }
}
