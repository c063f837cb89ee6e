/*
 * Connects an inflated view tree to this binding. A static table of 13 view ids lets mapBindings
 * fill a 14-slot array, and the private constructor hands those slots, cast to their view types,
 * to the superclass fields. A single dirty-flag field is set by invalidateAll, read by
 * hasPendingBindings and cleared by executeBindings, always under the instance lock. Because no
 * values are copied into views, a rebind only resets that flag.
 */
package com.ss.sportido.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentHomeGroupsBindingImpl extends FragmentHomeGroupsBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each entry sends one view id to a slot number. Slot 0 belongs to the root, so these ids fill
     * slots 1 through 13.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.ss.sportido.R.id.id_appbar, 1);
        sViewsWithIds.put(com.ss.sportido.R.id.drawerImgBtn, 2);
        sViewsWithIds.put(com.ss.sportido.R.id.ll_selected_location, 3);
        sViewsWithIds.put(com.ss.sportido.R.id.tv_selected_location, 4);
        sViewsWithIds.put(com.ss.sportido.R.id.searchButton, 5);
        sViewsWithIds.put(com.ss.sportido.R.id.messageButton, 6);
        sViewsWithIds.put(com.ss.sportido.R.id.tv_chat_noti_count, 7);
        sViewsWithIds.put(com.ss.sportido.R.id.tab_horizontal_scroll, 8);
        sViewsWithIds.put(com.ss.sportido.R.id.banner_rl, 9);
        sViewsWithIds.put(com.ss.sportido.R.id.tab_layout, 10);
        sViewsWithIds.put(com.ss.sportido.R.id.tab_layout_add_sport, 11);
        sViewsWithIds.put(com.ss.sportido.R.id.add_sport, 12);
        sViewsWithIds.put(com.ss.sportido.R.id.view_pager, 13);
    }

    public FragmentHomeGroupsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 passed to mapBindings is the array length: one root slot plus the 13 id slots. A
        // new id entry would need this count raised to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentHomeGroupsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields are passed. Each cast must match the view type found under
        // that id, or a ClassCastException ends construction.
        super(bindingComponent, root, 0
            , (com.google.android.material.tabs.TabItem) bindings[12]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.HorizontalScrollView) bindings[8]
            , (com.google.android.material.tabs.TabLayout) bindings[10]
            , (com.google.android.material.tabs.TabLayout) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[13]
            );
        // bindings[0] is the root; its tag is cleared before setRootTag attaches this binding to
        // the root.
        this.coordinatorLayoutHomeFeed.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty so a first rebind is scheduled right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Narrows the flags to bit 1, the only bit used here, before requestRebind
                // schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag means a rebind is pending; the flag stays non-zero from
            // invalidateAll until executeBindings resets it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change notification ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is updated; resetting the flags to 0 is all a rebind does, so
            // hasPendingBindings then answers false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
