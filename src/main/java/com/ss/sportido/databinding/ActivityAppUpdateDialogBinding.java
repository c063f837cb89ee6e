/*
 * Exposes the views of the activity_app_update_dialog layout as final fields: two images, a
 * message text and two text buttons. A concrete subclass fills the fields after mapping the
 * inflated views. Every static factory ends in ViewDataBinding. Each one either inflates
 * R.layout.activity_app_update_dialog or wraps a view already inflated from it, using
 * DataBindingUtil's default component unless one is passed.
 */
package com.ss.sportido.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ss.sportido.R;

@SuppressWarnings("unchecked")
public abstract class ActivityAppUpdateDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView confirmMsgTxt;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final AppCompatImageView imgUpdate;

  @NonNull
  public final TextView okBtn;

  /**
   * Stores the five view arguments exactly as the subclass supplies them, already cast.
   */
  protected ActivityAppUpdateDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancelBtn, TextView confirmMsgTxt, AppCompatImageView imgClose,
      AppCompatImageView imgUpdate, TextView okBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.confirmMsgTxt = confirmMsgTxt;
    this.imgClose = imgClose;
    this.imgUpdate = imgUpdate;
    this.okBtn = okBtn;
  }

  /**
   * Delegates with the default component; when attachToRoot is true the dialog content is added to
   * root.
   */
  @NonNull
  public static ActivityAppUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The single point where the parent, attach flag and component reach inflateInternal for this
   * layout id.
   */
  @Deprecated
  @NonNull
  public static ActivityAppUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAppUpdateDialogBinding>inflateInternal(inflater, R.layout.activity_app_update_dialog, root, attachToRoot, component);
  }

  /**
   * The result is not attached, so the caller must place its root view.
   */
  @NonNull
  public static ActivityAppUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is used, so the root view receives no parent layout params.
   */
  @Deprecated
  @NonNull
  public static ActivityAppUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAppUpdateDialogBinding>inflateInternal(inflater, R.layout.activity_app_update_dialog, null, false, component);
  }

  /**
   * For a view already inflated from this layout, using the default component.
   */
  public static ActivityAppUpdateDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppUpdateDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the general binding that ViewDataBinding.bind returns for the layout id.
    return (ActivityAppUpdateDialogBinding)bind(component, view, R.layout.activity_app_update_dialog);
  }
}
