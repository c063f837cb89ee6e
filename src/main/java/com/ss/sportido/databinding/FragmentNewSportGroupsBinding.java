/*
 * Declares the typed view handles for the new sport groups layout and the static entry points that
 * inflate or bind that layout. Each field is final and set once in the constructor, which
 * subclasses call with views already found in the inflated tree. The inflate overloads hand
 * R.layout.fragment_new_sport_groups to ViewDataBinding.inflateInternal. The bind overloads wrap a
 * view that is already inflated. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so callers normally use those.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ss.sportido.R;

/**
 * Abstract because the view lookup and rebinding logic live in the subclass; callers should hold
 * this type, not the implementation.
 */
public abstract class FragmentNewSportGroupsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView cancelImg;

  /**
   * The layout root, which FragmentNewSportGroupsBindingImpl takes from slot 0 of its bindings
   * array.
   */
  @NonNull
  public final CoordinatorLayout cvRootView;

  @NonNull
  public final RelativeLayout groupHelpRl;

  /**
   * Bound to the view whose id is group_help_rl_, which is separate from the one behind
   * groupHelpRl.
   */
  @NonNull
  public final RelativeLayout groupHelpRl1;

  @NonNull
  public final TextView groupHelpTxt;

  @NonNull
  public final AppCompatImageView heyImg;

  @NonNull
  public final AppCompatImageView imgEmptyGroup;

  @NonNull
  public final LinearLayout llAllLevel;

  @NonNull
  public final LinearLayout llAllTimings;

  @NonNull
  public final LinearLayout llGroups;

  @NonNull
  public final LinearLayout llNoGroups;

  @NonNull
  public final LinearLayout llSort;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView rvUpcomingGroups;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TextView tvGroupCount;

  @NonNull
  public final TextView tvJoinGroup;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvNoGroups;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final TextView tvTimings;

  /**
   * Parameters arrive in alphabetical order of field name, and the subclass's super call must
   * match that order exactly, since several neighbours share a type and a swap would still
   * compile.
   */
  protected FragmentNewSportGroupsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView cancelImg, CoordinatorLayout cvRootView, RelativeLayout groupHelpRl,
      RelativeLayout groupHelpRl1, TextView groupHelpTxt, AppCompatImageView heyImg,
      AppCompatImageView imgEmptyGroup, LinearLayout llAllLevel, LinearLayout llAllTimings,
      LinearLayout llGroups, LinearLayout llNoGroups, LinearLayout llSort,
      NestedScrollView nestedScrollView, RecyclerView rvUpcomingGroups,
      ShimmerFrameLayout shimmerViewContainer, TextView tvGroupCount, TextView tvJoinGroup,
      TextView tvLevel, TextView tvNoGroups, TextView tvSort, TextView tvTimings) {
    // _localFieldCount is the number of observable fields the binding may track; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelImg = cancelImg;
    this.cvRootView = cvRootView;
    this.groupHelpRl = groupHelpRl;
    this.groupHelpRl1 = groupHelpRl1;
    this.groupHelpTxt = groupHelpTxt;
    this.heyImg = heyImg;
    this.imgEmptyGroup = imgEmptyGroup;
    this.llAllLevel = llAllLevel;
    this.llAllTimings = llAllTimings;
    this.llGroups = llGroups;
    this.llNoGroups = llNoGroups;
    this.llSort = llSort;
    this.nestedScrollView = nestedScrollView;
    this.rvUpcomingGroups = rvUpcomingGroups;
    this.shimmerViewContainer = shimmerViewContainer;
    this.tvGroupCount = tvGroupCount;
    this.tvJoinGroup = tvJoinGroup;
    this.tvLevel = tvLevel;
    this.tvNoGroups = tvNoGroups;
    this.tvSort = tvSort;
    this.tvTimings = tvTimings;
  }

  /**
   * Delegates with the default component; with attachToRoot true the inflated tree is added to
   * root, and the returned binding's root is then the inflated layout, not root.
   */
  @NonNull
  public static FragmentNewSportGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewSportGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding through the data binding mapper,
    // so the cast to this type relies on the layout id matching.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_new_sport_groups, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false, so the layout is inflated detached and the caller must attach
   * it, for example by returning getRoot() from a fragment.
   */
  @NonNull
  public static FragmentNewSportGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewSportGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, layout parameters on the root element are not resolved against a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_new_sport_groups, null, false, component);
  }

  /**
   * Expects the root view of an inflated fragment_new_sport_groups layout rather than any view
   * inside it.
   */
  public static FragmentNewSportGroupsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewSportGroupsBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by layout id and casts the result to this class.
    return (FragmentNewSportGroupsBinding)bind(component, view, R.layout.fragment_new_sport_groups);
  }
}
