/*
 * Gives typed access to the views of the activity_connect_phonebook layout through final fields
 * filled by a concrete subclass. The views are two action bar containers, a back image, a skip
 * image and text, and a connect row. The static helpers either inflate
 * R.layout.activity_connect_phonebook or wrap an existing view of it. All of them go through
 * ViewDataBinding and use DataBindingUtil's default component unless a component is given.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ss.sportido.R;

@SuppressWarnings("unchecked")
public abstract class ActivityConnectPhonebookBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionbarRl;

  @NonNull
  public final RelativeLayout actionbarRl1;

  @NonNull
  public final AppCompatImageView backImgBtn;

  @NonNull
  public final AppCompatImageView imgSkip;

  @NonNull
  public final LinearLayout rlConnect;

  @NonNull
  public final TextView tvSkip;

  /**
   * Stores each view the subclass passes. actionbarRl is a LinearLayout while actionbarRl1 is a
   * RelativeLayout, so their types differ even though their names are similar.
   */
  protected ActivityConnectPhonebookBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout actionbarRl, RelativeLayout actionbarRl1,
      AppCompatImageView backImgBtn, AppCompatImageView imgSkip, LinearLayout rlConnect,
      TextView tvSkip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionbarRl = actionbarRl;
    this.actionbarRl1 = actionbarRl1;
    this.backImgBtn = backImgBtn;
    this.imgSkip = imgSkip;
    this.rlConnect = rlConnect;
    this.tvSkip = tvSkip;
  }

  /**
   * When attachToRoot is false and root is non-null, the view takes root's layout params but is
   * not added to it.
   */
  @NonNull
  public static ActivityConnectPhonebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path that takes a parent ends here, with the layout id fixed.
   */
  @Deprecated
  @NonNull
  public static ActivityConnectPhonebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityConnectPhonebookBinding>inflateInternal(inflater, R.layout.activity_connect_phonebook, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller places the returned root.
   */
  @NonNull
  public static ActivityConnectPhonebookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes null and false, which inflateInternal forwards to the inflater.
   */
  @Deprecated
  @NonNull
  public static ActivityConnectPhonebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityConnectPhonebookBinding>inflateInternal(inflater, R.layout.activity_connect_phonebook, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static ActivityConnectPhonebookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConnectPhonebookBinding bind(@NonNull View view,
      @Nullable Object component) {
    // A narrowing cast of the binding that ViewDataBinding.bind finds or creates for the view.
    return (ActivityConnectPhonebookBinding)bind(component, view, R.layout.activity_connect_phonebook);
  }
}
