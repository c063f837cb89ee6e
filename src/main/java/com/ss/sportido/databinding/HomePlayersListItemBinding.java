/*
 * Declares typed public view fields for the home_players_list_item layout and static factories
 * that create them. Each inflate and bind overload without a component forwards to its deprecated
 * sibling with DataBindingUtil.getDefaultComponent(). Those siblings call
 * ViewDataBinding.inflateInternal or bind with R.layout.home_players_list_item, which produce the
 * concrete subclass. The subclass constructor supplies each view to the protected constructor
 * here, so both classes share the field set and the parameter order.
 */
package com.ss.sportido.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;

/**
 * View references for the home_players_list_item layout. Each field is assigned once in the
 * constructor and stays set for the life of the binding.
 */
@SuppressWarnings("unchecked")
public abstract class HomePlayersListItemBinding extends ViewDataBinding {
  /**
   * The three card containers come first, in the same order as their constructor parameters:
   * broadcast, groups nearby, players nearby.
   */
  @NonNull
  public final CardView cvBroadcast;

  @NonNull
  public final CardView cvGroupsNearby;

  @NonNull
  public final CardView cvPlayersNearby;

  @NonNull
  public final LinearLayout llDiscoverContacts;

  @NonNull
  public final LinearLayout llDiscoverFacebook;

  @NonNull
  public final LinearLayout llDiscoverWhatsapp;

  @NonNull
  public final LinearLayout llInviteContact;

  @NonNull
  public final LinearLayout llInviteFacebook;

  @NonNull
  public final LinearLayout llInviteFriend;

  @NonNull
  public final LinearLayout llInviteWhatsapp;

  /**
   * There is one list each for friends, groups and players; nothing in this binding sets an
   * adapter or layout manager on them.
   */
  @NonNull
  public final RecyclerView recyclerViewFriends;

  @NonNull
  public final RecyclerView recyclerViewGroups;

  @NonNull
  public final RecyclerView recyclerViewPlayers;

  @NonNull
  public final RelativeLayout rlBroadcast;

  @NonNull
  public final TextView tvCreateGroup;

  @NonNull
  public final TextView tvDiscoverMoreConnection;

  @NonNull
  public final TextView tvFriendsCountHead;

  @NonNull
  public final TextView tvInviteFriend;

  @NonNull
  public final TextView tvViewAllGroup;

  @NonNull
  public final TextView tvViewAllPlayer;

  /**
   * The parameter order must match the casts in the subclass constructor, because the views are
   * passed by position.
   */
  protected HomePlayersListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvBroadcast, CardView cvGroupsNearby, CardView cvPlayersNearby,
      LinearLayout llDiscoverContacts, LinearLayout llDiscoverFacebook,
      LinearLayout llDiscoverWhatsapp, LinearLayout llInviteContact, LinearLayout llInviteFacebook,
      LinearLayout llInviteFriend, LinearLayout llInviteWhatsapp, RecyclerView recyclerViewFriends,
      RecyclerView recyclerViewGroups, RecyclerView recyclerViewPlayers, RelativeLayout rlBroadcast,
      TextView tvCreateGroup, TextView tvDiscoverMoreConnection, TextView tvFriendsCountHead,
      TextView tvInviteFriend, TextView tvViewAllGroup, TextView tvViewAllPlayer) {
    // The local field count passes straight through to ViewDataBinding; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.cvBroadcast = cvBroadcast;
    this.cvGroupsNearby = cvGroupsNearby;
    this.cvPlayersNearby = cvPlayersNearby;
    this.llDiscoverContacts = llDiscoverContacts;
    this.llDiscoverFacebook = llDiscoverFacebook;
    this.llDiscoverWhatsapp = llDiscoverWhatsapp;
    this.llInviteContact = llInviteContact;
    this.llInviteFacebook = llInviteFacebook;
    this.llInviteFriend = llInviteFriend;
    this.llInviteWhatsapp = llInviteWhatsapp;
    this.recyclerViewFriends = recyclerViewFriends;
    this.recyclerViewGroups = recyclerViewGroups;
    this.recyclerViewPlayers = recyclerViewPlayers;
    this.rlBroadcast = rlBroadcast;
    this.tvCreateGroup = tvCreateGroup;
    this.tvDiscoverMoreConnection = tvDiscoverMoreConnection;
    this.tvFriendsCountHead = tvFriendsCountHead;
    this.tvInviteFriend = tvInviteFriend;
    this.tvViewAllGroup = tvViewAllGroup;
    this.tvViewAllPlayer = tvViewAllPlayer;
  }

  @NonNull
  public static HomePlayersListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot follow LayoutInflater rules: with attachToRoot true the new tree is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomePlayersListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and then binds it, returning the subclass instance typed
    // as this class.
    return ViewDataBinding.<HomePlayersListItemBinding>inflateInternal(inflater, R.layout.home_players_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static HomePlayersListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent and does not attach, so the caller must add the returned root
    // view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomePlayersListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, layout parameters on the layout's root element are not resolved against
    // any container.
    return ViewDataBinding.<HomePlayersListItemBinding>inflateInternal(inflater, R.layout.home_players_list_item, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from home_players_list_item.
   */
  public static HomePlayersListItemBinding bind(@NonNull View view) {
    // This uses the app-wide default component, which stays null unless one has been set through
    // DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomePlayersListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns ViewDataBinding; it succeeds when the view
    // maps to this layout's binding.
    return (HomePlayersListItemBinding)bind(component, view, R.layout.home_players_list_item);
  }
}
