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

/**
 * View references for the venue_list_item layout. Each field is assigned once in the constructor
 * and stays set for the life of the binding.
 */
@SuppressWarnings("unchecked")
public abstract class VenueListItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView providerImage;

  @NonNull
  public final TextView tvLocality;

  @NonNull
  public final TextView tvProvider;

  /**
   * The parameter order must match the casts in the subclass constructor, because the views are
   * passed by position.
   */
  protected VenueListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView providerImage, TextView tvLocality, TextView tvProvider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.providerImage = providerImage;
    this.tvLocality = tvLocality;
    this.tvProvider = tvProvider;
  }

  @NonNull
  public static VenueListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VenueListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VenueListItemBinding>inflateInternal(inflater, R.layout.venue_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static VenueListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VenueListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VenueListItemBinding>inflateInternal(inflater, R.layout.venue_list_item, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from venue_list_item.
   */
  public static VenueListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VenueListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (VenueListItemBinding)bind(component, view, R.layout.venue_list_item);
  }
}
