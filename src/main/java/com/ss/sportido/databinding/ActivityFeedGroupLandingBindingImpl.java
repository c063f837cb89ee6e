/*
 * Maps the inflated landing-page view tree into an array and hands the needed entries to the
 * abstract parent, then coordinates the three nested bindings for included layouts. No values are
 * written to this layout's own views, so every binding pass consists only of running the children.
 * A 64-bit dirty mask records pending work. Bits 0 to 2 are set when a child reports a change
 * through onFieldChange, and bit 3 is set by invalidateAll. executeBindings clears the mask and
 * runs each child, while hasPendingBindings and setLifecycleOwner forward to the same three
 * children.
 */
package com.ss.sportido.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityFeedGroupLandingBindingImpl extends ActivityFeedGroupLandingBinding  {

    /**
     * Lists the three layouts included directly in the root view at index 0; their bindings land
     * at array slots 2, 3 and 4.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 33 is the array size: slots 0 and 1 hold the two privately kept views, 2 to 4 the
        // includes, and 5 to 32 the views with ids listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(33);
        sIncludes.setIncludes(0, 
            new String[] {"content_group", "joined_group_bottom_sheet", "after_join_bottom_sheet"},
            new int[] {2, 3, 4},
            new int[] {com.ss.sportido.R.layout.content_group, com.ss.sportido.R.layout.joined_group_bottom_sheet, com.ss.sportido.R.layout.after_join_bottom_sheet});
        // Maps each view id to its array slot. The private constructor reads the slots back by
        // index; for example, anim_toolbar goes to slot 15, which becomes the animToolbar
        // argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ss.sportido.R.id.app_bar_layout, 5);
        sViewsWithIds.put(com.ss.sportido.R.id.collapsing_toolbar, 6);
        sViewsWithIds.put(com.ss.sportido.R.id.banner_rl, 7);
        sViewsWithIds.put(com.ss.sportido.R.id.imgViewPager, 8);
        sViewsWithIds.put(com.ss.sportido.R.id.imageShadow, 9);
        sViewsWithIds.put(com.ss.sportido.R.id.indicator_layout, 10);
        sViewsWithIds.put(com.ss.sportido.R.id.ll_coach_group, 11);
        sViewsWithIds.put(com.ss.sportido.R.id.img_coach, 12);
        sViewsWithIds.put(com.ss.sportido.R.id.tv_group_type, 13);
        sViewsWithIds.put(com.ss.sportido.R.id.tv_group_title, 14);
        sViewsWithIds.put(com.ss.sportido.R.id.anim_toolbar, 15);
        sViewsWithIds.put(com.ss.sportido.R.id.img_back, 16);
        sViewsWithIds.put(com.ss.sportido.R.id.tv_group_title_2, 17);
        sViewsWithIds.put(com.ss.sportido.R.id.img_share, 18);
        sViewsWithIds.put(com.ss.sportido.R.id.ll_is_member, 19);
        sViewsWithIds.put(com.ss.sportido.R.id.tv_session_left, 20);
        sViewsWithIds.put(com.ss.sportido.R.id.tv_by_session_now, 21);
        sViewsWithIds.put(com.ss.sportido.R.id.ll_bottom_action, 22);
        sViewsWithIds.put(com.ss.sportido.R.id.ll_make_interest, 23);
        sViewsWithIds.put(com.ss.sportido.R.id.img_check, 24);
        sViewsWithIds.put(com.ss.sportido.R.id.tv_make_interest, 25);
        sViewsWithIds.put(com.ss.sportido.R.id.ll_join_group, 26);
        sViewsWithIds.put(com.ss.sportido.R.id.tv_join_group, 27);
        sViewsWithIds.put(com.ss.sportido.R.id.ll_join_group_sticky, 28);
        sViewsWithIds.put(com.ss.sportido.R.id.tv_join_group_sticky, 29);
        sViewsWithIds.put(com.ss.sportido.R.id.shimmer_view_container, 30);
        sViewsWithIds.put(com.ss.sportido.R.id.bottom_sheet_bg, 31);
        sViewsWithIds.put(com.ss.sportido.R.id.bottom_sheet_bg_aj, 32);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    /**
     * mapBindings walks the tree under root once and fills a 33-slot array from sIncludes and
     * sViewsWithIds; that array is then passed to the private constructor.
     */
    public ActivityFeedGroupLandingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivityFeedGroupLandingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed local fields, matching ids 0 to 2 in onFieldChange. Slots
        // are cast and passed in the parent's parameter order, not in slot order.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.Toolbar) bindings[15]
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[32]
            , (com.ss.sportido.databinding.AfterJoinBottomSheetBinding) bindings[4]
            , (com.ss.sportido.databinding.JoinedGroupBottomSheetBinding) bindings[3]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[6]
            , (com.ss.sportido.databinding.ContentGroupBinding) bindings[2]
            , (android.view.View) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.viewpager.widget.ViewPager) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[23]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[30]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[20]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // The views in slots 0 and 1 have no public field in the parent, so they are kept
        // privately here, and their tags are reset to null once mapping is done.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Tags the root with this binding, after which invalidateAll schedules the first binding
        // pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces any pending bits with bit 3 alone, which no child owns. It then invalidates each
     * child and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        contentGroup.invalidateAll();
        bsJoinedGroup.invalidateAll();
        bsAfterJoin.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own mask first, under the same lock the setters use, then asks
        // each child in turn; any pending work makes the result true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (contentGroup.hasPendingBindings()) {
            return true;
        }
        if (bsJoinedGroup.hasPendingBindings()) {
            return true;
        }
        if (bsAfterJoin.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the same owner, including null, to all three children so they observe under the
        // same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        contentGroup.setLifecycleOwner(lifecycleOwner);
        bsJoinedGroup.setLifecycleOwner(lifecycleOwner);
        bsAfterJoin.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is bsJoinedGroup, 1 is bsAfterJoin and 2 is contentGroup. Any other id
        // returns false, meaning no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeBsJoinedGroup((com.ss.sportido.databinding.JoinedGroupBottomSheetBinding) object, fieldId);
            case 1 :
                return onChangeBsAfterJoin((com.ss.sportido.databinding.AfterJoinBottomSheetBinding) object, fieldId);
            case 2 :
                return onChangeContentGroup((com.ss.sportido.databinding.ContentGroupBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBsJoinedGroup(com.ss.sportido.databinding.JoinedGroupBottomSheetBinding BsJoinedGroup, int fieldId) {
        // Only field id 0 counts as a change. It sets bit 0 and returns true so a rebind follows;
        // any other id returns false and leaves the mask alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBsAfterJoin(com.ss.sportido.databinding.AfterJoinBottomSheetBinding BsAfterJoin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Same rule as for bsJoinedGroup, but it marks bit 1.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContentGroup(com.ss.sportido.databinding.ContentGroupBinding ContentGroup, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Same rule again, marking bit 2.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is cleared before the children run, so a change reported while they execute
        // sets a fresh bit instead of being wiped out.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(contentGroup);
        executeBindingsOn(bsJoinedGroup);
        executeBindingsOn(bsAfterJoin);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bsJoinedGroup
        flag 1 (0x2L): bsAfterJoin
        flag 2 (0x4L): contentGroup
        flag 3 (0x8L): null
    flag mapping end*/
}
