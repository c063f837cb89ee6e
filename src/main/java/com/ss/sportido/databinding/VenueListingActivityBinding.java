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
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;

/**
 * View references for the venue_listing_activity layout. Each field is assigned once in the
 * constructor and stays set for the life of the binding.
 */
@SuppressWarnings("unchecked")
public abstract class VenueListingActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeImg;

  @NonNull
  public final RecyclerView rvVenues;

  @NonNull
  public final TextView tvPassTitle;

  /**
   * The parameter order must match the casts in the subclass constructor, because the views are
   * passed by position.
   */
  protected VenueListingActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeImg, RecyclerView rvVenues, TextView tvPassTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeImg = closeImg;
    this.rvVenues = rvVenues;
    this.tvPassTitle = tvPassTitle;
  }

  @NonNull
  public static VenueListingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VenueListingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VenueListingActivityBinding>inflateInternal(inflater, R.layout.venue_listing_activity, root, attachToRoot, component);
  }

  @NonNull
  public static VenueListingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VenueListingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VenueListingActivityBinding>inflateInternal(inflater, R.layout.venue_listing_activity, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from venue_listing_activity.
   */
  public static VenueListingActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VenueListingActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (VenueListingActivityBinding)bind(component, view, R.layout.venue_listing_activity);
  }
}
