package com.ss.sportido.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ss.sportido.R;

/**
 * View references for the inventory_bottom_sheet layout. Each field is assigned once in the
 * constructor and stays set for the life of the binding.
 */
@SuppressWarnings("unchecked")
public abstract class InventoryBottomSheetBinding extends ViewDataBinding {
  /**
   * The parameter order must match the casts in the subclass constructor, because the views are
   * passed by position.
   */
  protected InventoryBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static InventoryBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InventoryBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InventoryBottomSheetBinding>inflateInternal(inflater, R.layout.inventory_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static InventoryBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InventoryBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<InventoryBottomSheetBinding>inflateInternal(inflater, R.layout.inventory_bottom_sheet, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from inventory_bottom_sheet.
   */
  public static InventoryBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InventoryBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    return (InventoryBottomSheetBinding)bind(component, view, R.layout.inventory_bottom_sheet);
  }
}
