/*
 * Exposes seven views of my_group_session_item_view as final fields, with the LinearLayout root
 * among them. The static inflate overloads create the layout and its binding, and the bind
 * overloads wrap a tree that is already inflated. The overloads without a component pass
 * DataBindingUtil's default component to their deprecated forms. Those forms call ViewDataBinding
 * with this layout's id, and the concrete binding it creates fills the fields through the
 * constructor.
 */
package com.ss.sportido.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ss.sportido.R;

/**
 * View references for the my_group_session_item_view layout. Each field is assigned once in the
 * constructor and stays set for the life of the binding.
 */
@SuppressWarnings("unchecked")
public abstract class MyGroupSessionItemViewBinding extends ViewDataBinding {
  /**
   * This is the item's root, because the subclass passes slot 0 here.
   */
  @NonNull
  public final LinearLayout cardLl;

  /**
   * This comes from slot 1 (img_group) in the subclass table.
   */
  @NonNull
  public final AppCompatImageView imgGroup;

  /**
   * tv_days is slot 5, but it is the third parameter, so the slot order and the parameter order
   * differ.
   */
  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvSlotTime;

  /**
   * This comes from slot 6 (tv_status), the last slot in the subclass table.
   */
  @NonNull
  public final TextView tvStatus;

  /**
   * The parameter order must match the casts in the subclass constructor, because the views are
   * passed by position.
   */
  protected MyGroupSessionItemViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout cardLl, AppCompatImageView imgGroup, TextView tvDays,
      TextView tvGroupName, TextView tvLocation, TextView tvSlotTime, TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    // The fields are final and set only here, so each one stays bound to the single inflated tree.
    this.cardLl = cardLl;
    this.imgGroup = imgGroup;
    this.tvDays = tvDays;
    this.tvGroupName = tvGroupName;
    this.tvLocation = tvLocation;
    this.tvSlotTime = tvSlotTime;
    this.tvStatus = tvStatus;
  }

  @NonNull
  public static MyGroupSessionItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true, the item is added to root. If it is false, root only supplies
    // layout params, and a null root supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyGroupSessionItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates my_group_session_item_view and returns the binding created for it,
    // cast to this type.
    return ViewDataBinding.<MyGroupSessionItemViewBinding>inflateInternal(inflater, R.layout.my_group_session_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static MyGroupSessionItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The item is inflated with no parent, so it comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyGroupSessionItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot set to false.
    return ViewDataBinding.<MyGroupSessionItemViewBinding>inflateInternal(inflater, R.layout.my_group_session_item_view, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from my_group_session_item_view.
   */
  public static MyGroupSessionItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyGroupSessionItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view coming from my_group_session_item_view.
    return (MyGroupSessionItemViewBinding)bind(component, view, R.layout.my_group_session_item_view);
  }
}
