package com.ss.sportido.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ss.sportido.R;

/**
 * View references for the activity_wallet_use_option layout. Each field is assigned once in the
 * constructor and stays set for the life of the binding.
 */
@SuppressWarnings("unchecked")
public abstract class ActivityWalletUseOptionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final LinearLayout llBookVenue;

  @NonNull
  public final LinearLayout llJoinGroup;

  /**
   * The parameter order must match the casts in the subclass constructor, because the views are
   * passed by position.
   */
  protected ActivityWalletUseOptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView imgBack, LinearLayout llBookVenue,
      LinearLayout llJoinGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.llBookVenue = llBookVenue;
    this.llJoinGroup = llJoinGroup;
  }

  @NonNull
  public static ActivityWalletUseOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWalletUseOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWalletUseOptionBinding>inflateInternal(inflater, R.layout.activity_wallet_use_option, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWalletUseOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWalletUseOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWalletUseOptionBinding>inflateInternal(inflater, R.layout.activity_wallet_use_option, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from activity_wallet_use_option.
   */
  public static ActivityWalletUseOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWalletUseOptionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWalletUseOptionBinding)bind(component, view, R.layout.activity_wallet_use_option);
  }
}
