/*
 * Gives code typed access to the views of the pass listing screen. Each public field holds one
 * view, except llHowItWorks, which holds the binding of an included layout. The constructor,
 * called by concrete subclasses, sets each field once. The static inflate methods build an
 * instance by inflating pass_listing_activity, and bind attaches to a tree that already exists.
 * The overloads that take no component pass DataBindingUtil's default component to the deprecated
 * ones.
 */
package com.ss.sportido.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ss.sportido.R;

public abstract class PassListingActivityBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgBack;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgCategory;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgLocation;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgPass;

  @NonNull
  public final android.widget.RelativeLayout llHeaderImage;

  /**
   * Nullable, unlike every other field here, and it is a whole binding for the included layout
   * rather than a view.
   */
  @Nullable
  public final com.ss.sportido.databinding.HowPassWorksBinding llHowItWorks;

  @NonNull
  public final android.widget.LinearLayout llLocality;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvPasses;

  @NonNull
  public final android.widget.TextView tvLocality;

  @NonNull
  public final android.widget.TextView tvPassId;

  @NonNull
  public final android.widget.TextView tvPassName;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The view arguments
   * are stored in the order given.
   */
  protected PassListingActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView imgBack,
      androidx.appcompat.widget.AppCompatImageView imgCategory,
      androidx.appcompat.widget.AppCompatImageView imgLocation,
      androidx.appcompat.widget.AppCompatImageView imgPass,
      android.widget.RelativeLayout llHeaderImage,
      com.ss.sportido.databinding.HowPassWorksBinding llHowItWorks,
      android.widget.LinearLayout llLocality, androidx.recyclerview.widget.RecyclerView rvPasses,
      android.widget.TextView tvLocality, android.widget.TextView tvPassId,
      android.widget.TextView tvPassName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.imgCategory = imgCategory;
    this.imgLocation = imgLocation;
    this.imgPass = imgPass;
    this.llHeaderImage = llHeaderImage;
    this.llHowItWorks = llHowItWorks;
    // Records this binding as the container of the included one. It runs after the field is
    // assigned because it needs that reference.
    setContainedBinding(this.llHowItWorks);
    this.llLocality = llLocality;
    this.rvPasses = rvPasses;
    this.tvLocality = tvLocality;
    this.tvPassId = tvPassId;
    this.tvPassName = tvPassName;
  }

  @NonNull
  public static PassListingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PassListingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the pass_listing_activity layout and passes the component through unchanged.
    return ViewDataBinding.<PassListingActivityBinding>inflateInternal(inflater, R.layout.pass_listing_activity, root, attachToRoot, component);
  }

  @NonNull
  public static PassListingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PassListingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must add the returned root view to a hierarchy.
    return ViewDataBinding.<PassListingActivityBinding>inflateInternal(inflater, R.layout.pass_listing_activity, null, false, component);
  }

  public static PassListingActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PassListingActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated pass_listing_activity layout.
    return (PassListingActivityBinding)bind(component, view, R.layout.pass_listing_activity);
  }
}
