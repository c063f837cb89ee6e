/*
 * Declares typed references to the views of the content_group layout, which gathers a scroll
 * container, several lists and many text and image views into one binding object. Static inflate
 * and bind overloads all end in ViewDataBinding with R.layout.content_group, and the layout id
 * there selects the concrete class that is returned. That object's constructor call fills every
 * final field once, and callers then fill lists, set text and toggle sections through these
 * fields.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.utilities.RoundImage;

public abstract class ContentGroupBinding extends ViewDataBinding {
  /**
   * The only CardView field; it is reached through this reference with its card-specific API.
   */
  @NonNull
  public final CardView cvInterestShow;

  @NonNull
  public final AppCompatImageView imgGift;

  /**
   * Typed as the app's own RoundImage class, so callers use its methods without casting.
   */
  @NonNull
  public final RoundImage imgHost;

  /**
   * A plain ImageView, unlike the AppCompatImageView fields imgGift and imgViewAll.
   */
  @NonNull
  public final ImageView imgIsBookedCheck;

  @NonNull
  public final AppCompatImageView imgViewAll;

  /**
   * The ll* fields are all LinearLayouts, so the constructor can swap any two of them without a
   * compile error; only argument order ties each one to its field.
   */
  @NonNull
  public final LinearLayout llCancellation;

  @NonNull
  public final LinearLayout llFaq;

  @NonNull
  public final LinearLayout llFaqSection;

  @NonNull
  public final LinearLayout llHost;

  @NonNull
  public final LinearLayout llHowGroupWorks;

  @NonNull
  public final LinearLayout llInviteFriend;

  @NonNull
  public final LinearLayout llInviteFriendLeft;

  @NonNull
  public final LinearLayout llNextSessions;

  @NonNull
  public final LinearLayout llOtherGroups;

  @NonNull
  public final LinearLayout llPreBooked;

  @NonNull
  public final LinearLayout llSkillAge;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LinearLayout llVenue;

  /**
   * The scroll container, typed as androidx.core's NestedScrollView, so its scroll position is
   * read and set through this reference.
   */
  @NonNull
  public final NestedScrollView nestedScroll;

  /**
   * progressLl, progressLlBase and progressRl have the same names and types as the fields of the
   * same names in the other bindings shown, but each binding class declares its own copies, and no
   * shared type covers them.
   */
  @NonNull
  public final LinearLayout progressLl;

  @NonNull
  public final LinearLayout progressLlBase;

  @NonNull
  public final RelativeLayout progressRl;

  @NonNull
  public final RelativeLayout rlFaqViewAll;

  @NonNull
  public final RelativeLayout rlGoingPlayers;

  /**
   * rvFaq, rvFeatures, rvGoingPeople, rvOtherGroups and rvSessions are RecyclerViews. Nothing in
   * this class sets an adapter on them, so they show no rows until a caller attaches one.
   */
  @NonNull
  public final RecyclerView rvFaq;

  @NonNull
  public final RecyclerView rvFeatures;

  /**
   * Shares its name with the field in the after-join sheet binding, but it refers to a separate
   * view in a separate layout.
   */
  @NonNull
  public final RecyclerView rvGoingPeople;

  @NonNull
  public final RecyclerView rvOtherGroups;

  @NonNull
  public final RecyclerView rvSessions;

  /**
   * The tv* fields are TextViews written directly by callers; this class binds no expressions to
   * them, so their text is whatever the layout or the caller sets.
   */
  @NonNull
  public final TextView tvAboutVenue;

  @NonNull
  public final TextView tvCancellationHead;

  @NonNull
  public final TextView tvCancellationPolicy;

  @NonNull
  public final TextView tvContactHost;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvFaqHead;

  @NonNull
  public final TextView tvFaqViewAll;

  @NonNull
  public final TextView tvGoingAndLeft;

  @NonNull
  public final TextView tvGroupTiming;

  @NonNull
  public final TextView tvHost;

  @NonNull
  public final TextView tvHostSince;

  @NonNull
  public final TextView tvHowGroupWork;

  @NonNull
  public final TextView tvHowWorksHead;

  @NonNull
  public final TextView tvMemberCount;

  @NonNull
  public final TextView tvNextSessionHead;

  @NonNull
  public final TextView tvOtherGroups;

  @NonNull
  public final TextView tvPreBooked;

  @NonNull
  public final TextView tvQuickJoin;

  @NonNull
  public final TextView tvShowAll;

  @NonNull
  public final TextView tvSkillAge;

  @NonNull
  public final TextView tvVenue;

  /**
   * Each parameter is stored into the field of the same name, in alphabetical order. Because many
   * parameters share a type, a reordered call would still compile and misassign views.
   */
  protected ContentGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvInterestShow, AppCompatImageView imgGift, RoundImage imgHost,
      ImageView imgIsBookedCheck, AppCompatImageView imgViewAll, LinearLayout llCancellation,
      LinearLayout llFaq, LinearLayout llFaqSection, LinearLayout llHost,
      LinearLayout llHowGroupWorks, LinearLayout llInviteFriend, LinearLayout llInviteFriendLeft,
      LinearLayout llNextSessions, LinearLayout llOtherGroups, LinearLayout llPreBooked,
      LinearLayout llSkillAge, LinearLayout llTime, LinearLayout llVenue,
      NestedScrollView nestedScroll, LinearLayout progressLl, LinearLayout progressLlBase,
      RelativeLayout progressRl, RelativeLayout rlFaqViewAll, RelativeLayout rlGoingPlayers,
      RecyclerView rvFaq, RecyclerView rvFeatures, RecyclerView rvGoingPeople,
      RecyclerView rvOtherGroups, RecyclerView rvSessions, TextView tvAboutVenue,
      TextView tvCancellationHead, TextView tvCancellationPolicy, TextView tvContactHost,
      TextView tvDays, TextView tvFaqHead, TextView tvFaqViewAll, TextView tvGoingAndLeft,
      TextView tvGroupTiming, TextView tvHost, TextView tvHostSince, TextView tvHowGroupWork,
      TextView tvHowWorksHead, TextView tvMemberCount, TextView tvNextSessionHead,
      TextView tvOtherGroups, TextView tvPreBooked, TextView tvQuickJoin, TextView tvShowAll,
      TextView tvSkillAge, TextView tvVenue) {
    // Must run before the assignments below, since it sets up the base binding state that the
    // factories rely on.
    super(_bindingComponent, _root, _localFieldCount);
    this.cvInterestShow = cvInterestShow;
    this.imgGift = imgGift;
    this.imgHost = imgHost;
    this.imgIsBookedCheck = imgIsBookedCheck;
    this.imgViewAll = imgViewAll;
    this.llCancellation = llCancellation;
    this.llFaq = llFaq;
    this.llFaqSection = llFaqSection;
    this.llHost = llHost;
    this.llHowGroupWorks = llHowGroupWorks;
    this.llInviteFriend = llInviteFriend;
    this.llInviteFriendLeft = llInviteFriendLeft;
    this.llNextSessions = llNextSessions;
    this.llOtherGroups = llOtherGroups;
    this.llPreBooked = llPreBooked;
    this.llSkillAge = llSkillAge;
    this.llTime = llTime;
    this.llVenue = llVenue;
    this.nestedScroll = nestedScroll;
    this.progressLl = progressLl;
    this.progressLlBase = progressLlBase;
    this.progressRl = progressRl;
    this.rlFaqViewAll = rlFaqViewAll;
    this.rlGoingPlayers = rlGoingPlayers;
    this.rvFaq = rvFaq;
    this.rvFeatures = rvFeatures;
    this.rvGoingPeople = rvGoingPeople;
    this.rvOtherGroups = rvOtherGroups;
    this.rvSessions = rvSessions;
    this.tvAboutVenue = tvAboutVenue;
    this.tvCancellationHead = tvCancellationHead;
    this.tvCancellationPolicy = tvCancellationPolicy;
    this.tvContactHost = tvContactHost;
    this.tvDays = tvDays;
    this.tvFaqHead = tvFaqHead;
    this.tvFaqViewAll = tvFaqViewAll;
    this.tvGoingAndLeft = tvGoingAndLeft;
    this.tvGroupTiming = tvGroupTiming;
    this.tvHost = tvHost;
    this.tvHostSince = tvHostSince;
    this.tvHowGroupWork = tvHowGroupWork;
    this.tvHowWorksHead = tvHowWorksHead;
    this.tvMemberCount = tvMemberCount;
    this.tvNextSessionHead = tvNextSessionHead;
    this.tvOtherGroups = tvOtherGroups;
    this.tvPreBooked = tvPreBooked;
    this.tvQuickJoin = tvQuickJoin;
    this.tvShowAll = tvShowAll;
    this.tvSkillAge = tvSkillAge;
    this.tvVenue = tvVenue;
  }

  @NonNull
  public static ContentGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, null unless one was registered app-wide. attachToRoot true with
    // a non-null root adds the content to root immediately.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument gives a ContentGroupBinding result without a cast at the call
    // site.
    return ViewDataBinding.<ContentGroupBinding>inflateInternal(inflater, R.layout.content_group, root, attachToRoot, component);
  }

  @NonNull
  public static ContentGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the caller to add the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return a detached view whose layout_* attributes apply only once it
    // has a parent.
    return ViewDataBinding.<ContentGroupBinding>inflateInternal(inflater, R.layout.content_group, null, false, component);
  }

  public static ContentGroupBinding bind(@NonNull View view) {
    // Wraps an existing view tree inflated from content_group instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when view is the root of a content_group inflation.
    return (ContentGroupBinding)bind(component, view, R.layout.content_group);
  }
}
