package com.ss.sportido.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ss.sportido.R;

/**
 * View references for the how_group_works_checkout layout. Each field is assigned once in the
 * constructor and stays set for the life of the binding.
 */
@SuppressWarnings("unchecked")
public abstract class HowGroupWorksCheckoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llFaq;

  /**
   * The parameter order must match the casts in the subclass constructor, because the views are
   * passed by position.
   */
  protected HowGroupWorksCheckoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llFaq) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llFaq = llFaq;
  }

  @NonNull
  public static HowGroupWorksCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HowGroupWorksCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HowGroupWorksCheckoutBinding>inflateInternal(inflater, R.layout.how_group_works_checkout, root, attachToRoot, component);
  }

  @NonNull
  public static HowGroupWorksCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HowGroupWorksCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HowGroupWorksCheckoutBinding>inflateInternal(inflater, R.layout.how_group_works_checkout, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from how_group_works_checkout.
   */
  public static HowGroupWorksCheckoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HowGroupWorksCheckoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (HowGroupWorksCheckoutBinding)bind(component, view, R.layout.how_group_works_checkout);
  }
}
