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
 * View references for the widget_friends_list layout. Each field is assigned once in the
 * constructor and stays set for the life of the binding.
 */
@SuppressWarnings("unchecked")
public abstract class WidgetFriendsListBinding extends ViewDataBinding {
  @NonNull
  public final RoundImage playerImage;

  @NonNull
  public final TextView playerName;

  /**
   * The parameter order must match the casts in the subclass constructor, because the views are
   * passed by position.
   */
  protected WidgetFriendsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImage playerImage, TextView playerName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerImage = playerImage;
    this.playerName = playerName;
  }

  @NonNull
  public static WidgetFriendsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetFriendsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WidgetFriendsListBinding>inflateInternal(inflater, R.layout.widget_friends_list, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetFriendsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetFriendsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WidgetFriendsListBinding>inflateInternal(inflater, R.layout.widget_friends_list, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from widget_friends_list.
   */
  public static WidgetFriendsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetFriendsListBinding bind(@NonNull View view, @Nullable Object component) {
    return (WidgetFriendsListBinding)bind(component, view, R.layout.widget_friends_list);
  }
}
