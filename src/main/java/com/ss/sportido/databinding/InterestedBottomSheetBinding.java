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
 * View references for the interested_bottom_sheet layout. Each field is assigned once in the
 * constructor and stays set for the life of the binding.
 */
@SuppressWarnings("unchecked")
public abstract class InterestedBottomSheetBinding extends ViewDataBinding {
  /**
   * The parameter order must match the casts in the subclass constructor, because the views are
   * passed by position.
   */
  protected InterestedBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static InterestedBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InterestedBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InterestedBottomSheetBinding>inflateInternal(inflater, R.layout.interested_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static InterestedBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InterestedBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<InterestedBottomSheetBinding>inflateInternal(inflater, R.layout.interested_bottom_sheet, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from interested_bottom_sheet.
   */
  public static InterestedBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InterestedBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    return (InterestedBottomSheetBinding)bind(component, view, R.layout.interested_bottom_sheet);
  }
}
