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
 * View references for the going_player_item_view layout. Each field is assigned once in the
 * constructor and stays set for the life of the binding.
 */
@SuppressWarnings("unchecked")
public abstract class GoingPlayerItemViewBinding extends ViewDataBinding {
  @NonNull
  public final RoundImage playerImage;

  @NonNull
  public final TextView tvPlayerImage;

  /**
   * The parameter order must match the casts in the subclass constructor, because the views are
   * passed by position.
   */
  protected GoingPlayerItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImage playerImage, TextView tvPlayerImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerImage = playerImage;
    this.tvPlayerImage = tvPlayerImage;
  }

  @NonNull
  public static GoingPlayerItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GoingPlayerItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GoingPlayerItemViewBinding>inflateInternal(inflater, R.layout.going_player_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static GoingPlayerItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GoingPlayerItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GoingPlayerItemViewBinding>inflateInternal(inflater, R.layout.going_player_item_view, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from going_player_item_view.
   */
  public static GoingPlayerItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GoingPlayerItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (GoingPlayerItemViewBinding)bind(component, view, R.layout.going_player_item_view);
  }
}
