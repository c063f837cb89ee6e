/*
 * Holds final references to the views of fragment_sports_wise_players that carry ids: a
 * blank-state container with two texts, a RecyclerView, a ShimmerFrameLayout and a shadow View.
 * The static inflate and bind methods take the same route as other bindings, ending in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_sports_wise_players. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.ss.sportido.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ss.sportido.R;

public abstract class FragmentSportsWisePlayersBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout blankRl;

  @NonNull
  public final TextView blankText;

  @NonNull
  public final TextView blankTextHead;

  @NonNull
  public final RecyclerView recyclerViewPlayers;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final View viewShadow;

  /**
   * The first three arguments go to ViewDataBinding, and the six views are stored in matching
   * fields. blankText and blankTextHead are both TextView, so swapping them still compiles.
   */
  protected FragmentSportsWisePlayersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout blankRl, TextView blankText, TextView blankTextHead,
      RecyclerView recyclerViewPlayers, ShimmerFrameLayout shimmerViewContainer, View viewShadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blankRl = blankRl;
    this.blankText = blankText;
    this.blankTextHead = blankTextHead;
    this.recyclerViewPlayers = recyclerViewPlayers;
    this.shimmerViewContainer = shimmerViewContainer;
    this.viewShadow = viewShadow;
  }

  /**
   * Inflates a new tree from this layout; with attachToRoot false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentSportsWisePlayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSportsWisePlayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSportsWisePlayersBinding>inflateInternal(inflater, R.layout.fragment_sports_wise_players, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSportsWisePlayersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent and attachToRoot false give a detached tree without parent layout parameters.
   */
  @Deprecated
  @NonNull
  public static FragmentSportsWisePlayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSportsWisePlayersBinding>inflateInternal(inflater, R.layout.fragment_sports_wise_players, null, false, component);
  }

  /**
   * Wraps an existing tree inflated from this layout, using the default component.
   */
  public static FragmentSportsWisePlayersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSportsWisePlayersBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSportsWisePlayersBinding)bind(component, view, R.layout.fragment_sports_wise_players);
  }
}
