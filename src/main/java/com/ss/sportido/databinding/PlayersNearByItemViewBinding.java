/*
 * Gives code typed access to the views of one nearby-player card in the players_near_by_item_view
 * layout. Each public field holds a single view that a concrete subclass finds and passes to the
 * protected constructor, which stores it once in a final field. The static inflate methods create
 * the binding by inflating that layout, and bind wraps a tree that is already inflated. The
 * overloads without a component use DataBindingUtil's default component and forward to the
 * deprecated overloads.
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

public abstract class PlayersNearByItemViewBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Outer container of the card.
   */
  @NonNull
  public final android.widget.LinearLayout baseLl;

  /**
   * Accept, reject and check images, shown alongside the request and response action rows below.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgAccept;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgBroadcast;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgCheck;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgReject;

  /**
   * Skill image for the player.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgSkill;

  /**
   * Three action rows: a general one, one for requests and one for responses.
   */
  @NonNull
  public final android.widget.LinearLayout llAction;

  @NonNull
  public final android.widget.LinearLayout llRequestActions;

  @NonNull
  public final android.widget.LinearLayout llResponseAction;

  /**
   * Mutual-friend group: a container, its image and its text.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView mutualFriendImg;

  @NonNull
  public final android.widget.RelativeLayout mutualFriendRl;

  @NonNull
  public final android.widget.TextView mutualFriendTv;

  /**
   * Card body: the container, the details row, and the text views for distance, name and sports.
   */
  @NonNull
  public final android.widget.RelativeLayout playerCardRl;

  @NonNull
  public final android.widget.LinearLayout playerDetailsLy;

  @NonNull
  public final android.widget.TextView playerDistance;

  @NonNull
  public final android.widget.TextView playerNameTv;

  @NonNull
  public final android.widget.TextView playersSports;

  /**
   * Uses the app's own RoundImage view type instead of a platform image view, so a subclass must
   * pass that type.
   */
  @NonNull
  public final com.ss.sportido.utilities.RoundImage profileImage;

  /**
   * Broadcast row with its image and text. The field name rlBroadcats is spelled as in the layout
   * id it mirrors.
   */
  @NonNull
  public final android.widget.RelativeLayout rlBroadcats;

  @NonNull
  public final android.widget.TextView tvBroadcast;

  /**
   * Connect action text.
   */
  @NonNull
  public final android.widget.TextView tvConnect;

  /**
   * A plain View, not a more specific widget type.
   */
  @NonNull
  public final android.view.View viewDivider;

  /**
   * _localFieldCount tells the superclass how many observable fields the subclass watches. The 22
   * views follow in the order of the parameter list, and each is stored unchanged.
   */
  protected PlayersNearByItemViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.LinearLayout baseLl,
      androidx.appcompat.widget.AppCompatImageView imgAccept,
      androidx.appcompat.widget.AppCompatImageView imgBroadcast,
      androidx.appcompat.widget.AppCompatImageView imgCheck,
      androidx.appcompat.widget.AppCompatImageView imgReject,
      androidx.appcompat.widget.AppCompatImageView imgSkill,
      android.widget.LinearLayout llAction, android.widget.LinearLayout llRequestActions,
      android.widget.LinearLayout llResponseAction,
      androidx.appcompat.widget.AppCompatImageView mutualFriendImg,
      android.widget.RelativeLayout mutualFriendRl, android.widget.TextView mutualFriendTv,
      android.widget.RelativeLayout playerCardRl,
      android.widget.LinearLayout playerDetailsLy, android.widget.TextView playerDistance,
      android.widget.TextView playerNameTv, android.widget.TextView playersSports,
      com.ss.sportido.utilities.RoundImage profileImage, android.widget.RelativeLayout rlBroadcats,
      android.widget.TextView tvBroadcast, android.widget.TextView tvConnect,
      android.view.View viewDivider) {
    // The superclass is constructed before any field assignment, and each final field is assigned
    // exactly once after it.
    super(_bindingComponent, _root, _localFieldCount);
    this.baseLl = baseLl;
    this.imgAccept = imgAccept;
    this.imgBroadcast = imgBroadcast;
    this.imgCheck = imgCheck;
    this.imgReject = imgReject;
    this.imgSkill = imgSkill;
    this.llAction = llAction;
    this.llRequestActions = llRequestActions;
    this.llResponseAction = llResponseAction;
    this.mutualFriendImg = mutualFriendImg;
    this.mutualFriendRl = mutualFriendRl;
    this.mutualFriendTv = mutualFriendTv;
    this.playerCardRl = playerCardRl;
    this.playerDetailsLy = playerDetailsLy;
    this.playerDistance = playerDistance;
    this.playerNameTv = playerNameTv;
    this.playersSports = playersSports;
    this.profileImage = profileImage;
    this.rlBroadcats = rlBroadcats;
    this.tvBroadcast = tvBroadcast;
    this.tvConnect = tvConnect;
    this.viewDivider = viewDivider;
  }

  @NonNull
  public static PlayersNearByItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the card is added to root. With false, root only supplies layout
    // parameters, which is the usual choice for list items.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayersNearByItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates players_near_by_item_view with the given component.
    return ViewDataBinding.<PlayersNearByItemViewBinding>inflateInternal(inflater, R.layout.players_near_by_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static PlayersNearByItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the card with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayersNearByItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The card is not attached, so the caller must place the returned root view.
    return ViewDataBinding.<PlayersNearByItemViewBinding>inflateInternal(inflater, R.layout.players_near_by_item_view, null, false, component);
  }

  public static PlayersNearByItemViewBinding bind(@NonNull View view) {
    // Wraps a view tree that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayersNearByItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of a players_near_by_item_view layout, and the result is cast to
    // this type.
    return (PlayersNearByItemViewBinding)bind(component, view, R.layout.players_near_by_item_view);
  }
}
