/*
 * Holds typed, non-null references to the views of the fragment_sports_wise_events layout, so a
 * fragment can reach them without repeated view lookups. The static inflate and bind methods are
 * the entry points. Each one ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * this layout's id, and that call yields a concrete subclass instance whose protected constructor
 * fills every field. Overloads that take no component pass DataBindingUtil.getDefaultComponent(),
 * so both routes get the same component handling. All fields are final, so the set of views is
 * fixed for the life of one binding object.
 */
package com.ss.sportido.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ss.sportido.R;

public abstract class FragmentSportsWiseEventsBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout blankRl;

  @NonNull
  public final TextView blankText;

  @NonNull
  public final TextView blankTextHead;

  /**
   * This is the layout's root view; in FragmentSportsWiseEventsBindingImpl it comes from slot 0 of
   * the bindings array, which is the view passed in as root.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayoutHomeFeed;

  @NonNull
  public final AppCompatImageView imgCloseInvite;

  @NonNull
  public final AppCompatImageView imgCloseRequest;

  @NonNull
  public final AppCompatImageView imgCloseUpcomingGame;

  @NonNull
  public final RecyclerView recyclerViewEvents;

  @NonNull
  public final RelativeLayout rlEventInvite;

  @NonNull
  public final RelativeLayout rlEventInviteCount;

  /**
   * Filled from slot 3, the view whose id is rl_event_request_count_ (trailing underscore).
   * rlEventRequestCount1 below gets slot 4, the view with id rl_event_request_count, so check the
   * id rather than the field suffix before changing either.
   */
  @NonNull
  public final RelativeLayout rlEventRequestCount;

  @NonNull
  public final RelativeLayout rlEventRequestCount1;

  @NonNull
  public final RelativeLayout rlEvents;

  @NonNull
  public final RelativeLayout rlHostGame;

  @NonNull
  public final RelativeLayout rlUpcomingGame;

  @NonNull
  public final RelativeLayout rlUpcomingGameCount;

  /**
   * A plain View, not a layout container, so only View methods such as visibility and background
   * are available on it without a cast.
   */
  @NonNull
  public final View rowInviteCount;

  @NonNull
  public final View rowRequestCount;

  @NonNull
  public final View rowUpcomingGameCount;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TextView tvEventInviteCount;

  @NonNull
  public final TextView tvEventRequestCount;

  @NonNull
  public final TextView tvGameCount;

  @NonNull
  public final TextView tvHostGame;

  @NonNull
  public final TextView tvPendingInvite;

  @NonNull
  public final TextView tvPendingRequest;

  @NonNull
  public final TextView tvUpcomingGame;

  @NonNull
  public final TextView tvUpcomingGameCount;

  @NonNull
  public final TextView tvView;

  @NonNull
  public final TextView tvViewInvite;

  @NonNull
  public final TextView tvViewUpcomingGame;

  @NonNull
  public final View viewShadow;

  /**
   * Only the first three arguments go to ViewDataBinding; every other argument is stored unchanged
   * in the field of the same name. Many parameters share a type (RelativeLayout, TextView,
   * AppCompatImageView), so a swapped argument still compiles but binds the wrong view. Keep this
   * order in step with the subclass that calls it.
   */
  protected FragmentSportsWiseEventsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout blankRl, TextView blankText, TextView blankTextHead,
      CoordinatorLayout coordinatorLayoutHomeFeed, AppCompatImageView imgCloseInvite,
      AppCompatImageView imgCloseRequest, AppCompatImageView imgCloseUpcomingGame,
      RecyclerView recyclerViewEvents, RelativeLayout rlEventInvite, RelativeLayout rlEventInviteCount,
      RelativeLayout rlEventRequestCount, RelativeLayout rlEventRequestCount1, RelativeLayout rlEvents,
      RelativeLayout rlHostGame, RelativeLayout rlUpcomingGame, RelativeLayout rlUpcomingGameCount,
      View rowInviteCount, View rowRequestCount, View rowUpcomingGameCount,
      ShimmerFrameLayout shimmerViewContainer, TextView tvEventInviteCount,
      TextView tvEventRequestCount, TextView tvGameCount, TextView tvHostGame,
      TextView tvPendingInvite, TextView tvPendingRequest, TextView tvUpcomingGame,
      TextView tvUpcomingGameCount, TextView tvView, TextView tvViewInvite, TextView tvViewUpcomingGame,
      View viewShadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blankRl = blankRl;
    this.blankText = blankText;
    this.blankTextHead = blankTextHead;
    this.coordinatorLayoutHomeFeed = coordinatorLayoutHomeFeed;
    this.imgCloseInvite = imgCloseInvite;
    this.imgCloseRequest = imgCloseRequest;
    this.imgCloseUpcomingGame = imgCloseUpcomingGame;
    this.recyclerViewEvents = recyclerViewEvents;
    this.rlEventInvite = rlEventInvite;
    this.rlEventInviteCount = rlEventInviteCount;
    this.rlEventRequestCount = rlEventRequestCount;
    this.rlEventRequestCount1 = rlEventRequestCount1;
    this.rlEvents = rlEvents;
    this.rlHostGame = rlHostGame;
    this.rlUpcomingGame = rlUpcomingGame;
    this.rlUpcomingGameCount = rlUpcomingGameCount;
    this.rowInviteCount = rowInviteCount;
    this.rowRequestCount = rowRequestCount;
    this.rowUpcomingGameCount = rowUpcomingGameCount;
    this.shimmerViewContainer = shimmerViewContainer;
    this.tvEventInviteCount = tvEventInviteCount;
    this.tvEventRequestCount = tvEventRequestCount;
    this.tvGameCount = tvGameCount;
    this.tvHostGame = tvHostGame;
    this.tvPendingInvite = tvPendingInvite;
    this.tvPendingRequest = tvPendingRequest;
    this.tvUpcomingGame = tvUpcomingGame;
    this.tvUpcomingGameCount = tvUpcomingGameCount;
    this.tvView = tvView;
    this.tvViewInvite = tvViewInvite;
    this.tvViewUpcomingGame = tvViewUpcomingGame;
    this.viewShadow = viewShadow;
  }

  /**
   * Inflates a fresh view tree from this layout with the default component. With attachToRoot true
   * the tree is added to root; with false, root only supplies layout parameters.
   */
  @NonNull
  public static FragmentSportsWiseEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the form above but with an explicit component, which goes straight to inflateInternal
   * with R.layout.fragment_sports_wise_events.
   */
  @Deprecated
  @NonNull
  public static FragmentSportsWiseEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSportsWiseEventsBinding>inflateInternal(inflater, R.layout.fragment_sports_wise_events, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and attachToRoot false, so the returned tree is detached and gets no
   * layout parameters from a parent.
   */
  @NonNull
  public static FragmentSportsWiseEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSportsWiseEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSportsWiseEventsBinding>inflateInternal(inflater, R.layout.fragment_sports_wise_events, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from this layout, using the default component,
   * instead of inflating a new one.
   */
  public static FragmentSportsWiseEventsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id tells ViewDataBinding.bind which binding to build for the view, and the result
   * is then cast to this type. The view must therefore be the root of a
   * fragment_sports_wise_events tree.
   */
  @Deprecated
  public static FragmentSportsWiseEventsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSportsWiseEventsBinding)bind(component, view, R.layout.fragment_sports_wise_events);
  }
}
