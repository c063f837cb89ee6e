/*
 * Declares typed handles for the six views of the group onboarding layout and the ways to obtain
 * them. They come either from inflating R.layout.activity_group_onboard or from wrapping an
 * already inflated view. Fields are final and are set once by the protected constructor from views
 * a subclass has located. Overloads without a component argument use DataBindingUtil's default
 * component.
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
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;
import com.ss.sportido.R;

public abstract class ActivityGroupOnboardBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final AppCompatImageView imgNext;

  /**
   * Its type comes from the com.rd library, not the platform, so its methods are that library's.
   */
  @NonNull
  public final PageIndicatorView pageIndicatorView;

  @NonNull
  public final RelativeLayout rlNext;

  @NonNull
  public final TextView tvNext;

  /**
   * Shows no page until the caller gives it an adapter.
   */
  @NonNull
  public final ViewPager vpGroupTutorial;

  protected ActivityGroupOnboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imgClose, AppCompatImageView imgNext,
      PageIndicatorView pageIndicatorView, RelativeLayout rlNext, TextView tvNext,
      ViewPager vpGroupTutorial) {
    // _localFieldCount is passed to the base class unchanged. The six views are then stored as
    // they are.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClose = imgClose;
    this.imgNext = imgNext;
    this.pageIndicatorView = pageIndicatorView;
    this.rlNext = rlNext;
    this.tvNext = tvNext;
    this.vpGroupTutorial = vpGroupTutorial;
  }

  @NonNull
  public static ActivityGroupOnboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated views are added to root at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupOnboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument assumes that this layout id maps to this binding class.
    return ViewDataBinding.<ActivityGroupOnboardBinding>inflateInternal(inflater, R.layout.activity_group_onboard, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupOnboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupOnboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is supplied, so the views come back detached.
    return ViewDataBinding.<ActivityGroupOnboardBinding>inflateInternal(inflater, R.layout.activity_group_onboard, null, false, component);
  }

  public static ActivityGroupOnboardBinding bind(@NonNull View view) {
    // Wraps views already inflated from activity_group_onboard instead of inflating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupOnboardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGroupOnboardBinding)bind(component, view, R.layout.activity_group_onboard);
  }
}
