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
 * View references for the how_pass_works layout. Each field is assigned once in the constructor and
 * stays set for the life of the binding.
 */
@SuppressWarnings("unchecked")
public abstract class HowPassWorksBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llHowItWorks;

  /**
   * The parameter order must match the casts in the subclass constructor, because the views are
   * passed by position.
   */
  protected HowPassWorksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llHowItWorks) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llHowItWorks = llHowItWorks;
  }

  @NonNull
  public static HowPassWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HowPassWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HowPassWorksBinding>inflateInternal(inflater, R.layout.how_pass_works, root, attachToRoot, component);
  }

  @NonNull
  public static HowPassWorksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HowPassWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HowPassWorksBinding>inflateInternal(inflater, R.layout.how_pass_works, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from how_pass_works.
   */
  public static HowPassWorksBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HowPassWorksBinding bind(@NonNull View view, @Nullable Object component) {
    return (HowPassWorksBinding)bind(component, view, R.layout.how_pass_works);
  }
}
