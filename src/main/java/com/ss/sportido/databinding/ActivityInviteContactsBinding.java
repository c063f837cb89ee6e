/*
 * Holds typed references to the fourteen id-bearing views of activity_invite_contacts and offers
 * static factories that build a binding, either by inflating that layout or by attaching to a root
 * already inflated from it. Overloads without a component argument fetch DataBindingUtil's default
 * component and forward to the matching deprecated overload. That overload calls
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id. The views are final
 * fields filled once by the constructor, so a subclass must supply every one in parameter order.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;

public abstract class ActivityInviteContactsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionbarRl;

  @NonNull
  public final RelativeLayout actionbarRl1;

  @NonNull
  public final AppCompatImageView backImgBtn;

  @NonNull
  public final TextView blankText;

  @NonNull
  public final CardView cvYourFriends;

  @NonNull
  public final AppCompatImageView imgSkip;

  @NonNull
  public final RecyclerView playersRecyclerView;

  @NonNull
  public final RecyclerView recyclerViewFriends;

  @NonNull
  public final LinearLayout rlSyncContact;

  @NonNull
  public final ImageView shadowLineImg;

  @NonNull
  public final TextView tvHead;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvSubhead;

  @NonNull
  public final TextView tvYourFriendsTitle;

  /**
   * Views are matched by position only: swapping two arguments of the same type, such as tvHead
   * and tvSkip, still compiles but wires the wrong view to each field. _localFieldCount is handed
   * to ViewDataBinding as the number of observed fields.
   */
  protected ActivityInviteContactsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionbarRl, RelativeLayout actionbarRl1, AppCompatImageView backImgBtn,
      TextView blankText, CardView cvYourFriends, AppCompatImageView imgSkip,
      RecyclerView playersRecyclerView, RecyclerView recyclerViewFriends,
      LinearLayout rlSyncContact, ImageView shadowLineImg, TextView tvHead, TextView tvSkip,
      TextView tvSubhead, TextView tvYourFriendsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionbarRl = actionbarRl;
    this.actionbarRl1 = actionbarRl1;
    this.backImgBtn = backImgBtn;
    this.blankText = blankText;
    this.cvYourFriends = cvYourFriends;
    this.imgSkip = imgSkip;
    this.playersRecyclerView = playersRecyclerView;
    this.recyclerViewFriends = recyclerViewFriends;
    this.rlSyncContact = rlSyncContact;
    this.shadowLineImg = shadowLineImg;
    this.tvHead = tvHead;
    this.tvSkip = tvSkip;
    this.tvSubhead = tvSubhead;
    this.tvYourFriendsTitle = tvYourFriendsTitle;
  }

  /**
   * root supplies layout parameters for the inflated tree; with attachToRoot true the tree is also
   * added to root as a child.
   */
  @NonNull
  public static ActivityInviteContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInviteContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInviteContactsBinding>inflateInternal(inflater, R.layout.activity_invite_contacts, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place getRoot() into a view
   * hierarchy itself.
   */
  @NonNull
  public static ActivityInviteContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInviteContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityInviteContactsBinding>inflateInternal(inflater, R.layout.activity_invite_contacts, null, false, component);
  }

  /**
   * view must be the root of an already inflated activity_invite_contacts layout; the cast in the
   * deprecated overload depends on bind producing the binding for that layout id.
   */
  public static ActivityInviteContactsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInviteContactsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityInviteContactsBinding)bind(component, view, R.layout.activity_invite_contacts);
  }
}
