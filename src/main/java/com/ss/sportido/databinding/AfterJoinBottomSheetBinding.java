/*
 * Holds typed references to the views of the after_join_bottom_sheet layout, plus static factories
 * that either inflate that layout or attach to a view already inflated from it. Each overload
 * passes R.layout.after_join_bottom_sheet down to ViewDataBinding, and the returned object is a
 * concrete subclass whose constructor supplies every view field. The fields are final and set
 * once, so callers read them straight off the returned binding.
 */
package com.ss.sportido.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;

public abstract class AfterJoinBottomSheetBinding extends ViewDataBinding {
  /**
   * The root of the layout; the concrete subclass fills it from slot 0 of its view array, the slot
   * kept for the root view.
   */
  @NonNull
  public final RelativeLayout bsLayout;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final AppCompatImageView imgStartChatArrow;

  @NonNull
  public final LinearLayout progressLl;

  @NonNull
  public final LinearLayout progressLlBase;

  @NonNull
  public final RelativeLayout progressRl;

  @NonNull
  public final RelativeLayout rlStartChat;

  @NonNull
  public final RecyclerView rvGoingPeople;

  @NonNull
  public final TextView tvAddedToGroup;

  @NonNull
  public final TextView tvJoinPlayers;

  @NonNull
  public final TextView tvStartChat;

  /**
   * Parameters follow the fields in alphabetical order. Several share a type, such as bsLayout,
   * progressRl and rlStartChat, which are all RelativeLayouts, so swapped arguments would compile
   * and bind the wrong view. _localFieldCount is the number of observable fields the base class
   * tracks.
   */
  protected AfterJoinBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bsLayout, ImageView imgCheck, AppCompatImageView imgClose,
      AppCompatImageView imgStartChatArrow, LinearLayout progressLl, LinearLayout progressLlBase,
      RelativeLayout progressRl, RelativeLayout rlStartChat, RecyclerView rvGoingPeople,
      TextView tvAddedToGroup, TextView tvJoinPlayers, TextView tvStartChat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bsLayout = bsLayout;
    this.imgCheck = imgCheck;
    this.imgClose = imgClose;
    this.imgStartChatArrow = imgStartChatArrow;
    this.progressLl = progressLl;
    this.progressLlBase = progressLlBase;
    this.progressRl = progressRl;
    this.rlStartChat = rlStartChat;
    this.rvGoingPeople = rvGoingPeople;
    this.tvAddedToGroup = tvAddedToGroup;
    this.tvJoinPlayers = tvJoinPlayers;
    this.tvStartChat = tvStartChat;
  }

  @NonNull
  public static AfterJoinBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app set one through
    // DataBindingUtil.setDefaultComponent. With attachToRoot true and a non-null root, the sheet
    // is added to root, and the binding is returned either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AfterJoinBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class inflateInternal builds, so the typed result
    // matches this class.
    return ViewDataBinding.<AfterJoinBottomSheetBinding>inflateInternal(inflater, R.layout.after_join_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static AfterJoinBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned view is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AfterJoinBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the root's layout_* attributes are not resolved against any
    // parent at this point.
    return ViewDataBinding.<AfterJoinBottomSheetBinding>inflateInternal(inflater, R.layout.after_join_bottom_sheet, null, false, component);
  }

  public static AfterJoinBottomSheetBinding bind(@NonNull View view) {
    // Wraps a view already inflated from after_join_bottom_sheet instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AfterJoinBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of this layout.
    return (AfterJoinBottomSheetBinding)bind(component, view, R.layout.after_join_bottom_sheet);
  }
}
