package com.ss.sportido.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ss.sportido.R;
import com.ss.sportido.utilities.RoundImage;

/**
 * View references for the friends_near_by_item_view layout. Each field is assigned once in the
 * constructor and stays set for the life of the binding.
 */
@SuppressWarnings("unchecked")
public abstract class FriendsNearByItemViewBinding extends ViewDataBinding {
  @NonNull
  public final RoundImage playerImage;

  @NonNull
  public final TextView playerName;

  /**
   * The parameter order must match the casts in the subclass constructor, because the views are
   * passed by position.
   */
  protected FriendsNearByItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImage playerImage, TextView playerName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerImage = playerImage;
    this.playerName = playerName;
  }

  @NonNull
  public static FriendsNearByItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FriendsNearByItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FriendsNearByItemViewBinding>inflateInternal(inflater, R.layout.friends_near_by_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static FriendsNearByItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FriendsNearByItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FriendsNearByItemViewBinding>inflateInternal(inflater, R.layout.friends_near_by_item_view, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from friends_near_by_item_view.
   */
  public static FriendsNearByItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FriendsNearByItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FriendsNearByItemViewBinding)bind(component, view, R.layout.friends_near_by_item_view);
  }
}
