/*
 * Exposes the views of the activity_connected_players layout as final fields. These are action bar
 * containers, back and skip images, three TextViews, a RecyclerView, a LinearLayout row and an
 * ImageView. A concrete subclass casts the mapped views and hands them to the protected
 * constructor. The static helpers reach that subclass through ViewDataBinding using
 * R.layout.activity_connected_players. This class holds only view references; any adapter or list
 * state belongs to its callers.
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

@SuppressWarnings("unchecked")
public abstract class ActivityConnectedPlayersBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionbarRl;

  @NonNull
  public final RelativeLayout actionbarRl1;

  @NonNull
  public final AppCompatImageView backImgBtn;

  @NonNull
  public final TextView blankText;

  @NonNull
  public final AppCompatImageView imgSkip;

  @NonNull
  public final RecyclerView playersRecyclerView;

  @NonNull
  public final LinearLayout rlSyncContact;

  @NonNull
  public final ImageView shadowLineImg;

  @NonNull
  public final TextView tvCountHead;

  @NonNull
  public final TextView tvSkip;

  /**
   * Fields are assigned in parameter order, while the subclass supplies the views by slot; for
   * example, blankText comes from slot 8 and playersRecyclerView from slot 7.
   */
  protected ActivityConnectedPlayersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout actionbarRl, RelativeLayout actionbarRl1,
      AppCompatImageView backImgBtn, TextView blankText, AppCompatImageView imgSkip,
      RecyclerView playersRecyclerView, LinearLayout rlSyncContact, ImageView shadowLineImg,
      TextView tvCountHead, TextView tvSkip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionbarRl = actionbarRl;
    this.actionbarRl1 = actionbarRl1;
    this.backImgBtn = backImgBtn;
    this.blankText = blankText;
    this.imgSkip = imgSkip;
    this.playersRecyclerView = playersRecyclerView;
    this.rlSyncContact = rlSyncContact;
    this.shadowLineImg = shadowLineImg;
    this.tvCountHead = tvCountHead;
    this.tvSkip = tvSkip;
  }

  /**
   * Inflates with the default component. When root is null, attachToRoot has no effect.
   */
  @NonNull
  public static ActivityConnectedPlayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The shared end point for inflation with a parent; inflateInternal applies the layout id and
   * component.
   */
  @Deprecated
  @NonNull
  public static ActivityConnectedPlayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityConnectedPlayersBinding>inflateInternal(inflater, R.layout.activity_connected_players, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attach; getRoot() returns the view for the caller to place.
   */
  @NonNull
  public static ActivityConnectedPlayersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The explicit-component variant, with a null parent.
   */
  @Deprecated
  @NonNull
  public static ActivityConnectedPlayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityConnectedPlayersBinding>inflateInternal(inflater, R.layout.activity_connected_players, null, false, component);
  }

  /**
   * Builds or reuses the binding for a view inflated from this layout.
   */
  public static ActivityConnectedPlayersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConnectedPlayersBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to create, and the result is cast to this
    // type.
    return (ActivityConnectedPlayersBinding)bind(component, view, R.layout.activity_connected_players);
  }
}
