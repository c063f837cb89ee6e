/*
 * Connects an inflated view tree to this binding. The static id table tells mapBindings which of
 * 14 slots each identified view fills, and the private constructor casts those slots into the
 * superclass's view fields. One dirty-flag word, shared under the instance lock by invalidateAll,
 * hasPendingBindings and executeBindings, records whether a rebind is still pending. Nothing is
 * copied into views, so a rebind only clears that flag.
 */
package com.ss.sportido.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentHomeEventsBindingImpl extends FragmentHomeEventsBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slot 0 is kept for the root, so the 13 ids
     * take slots 1 to 13.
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

    public FragmentHomeEventsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings searches the tree under root and returns 14 slots: the root plus one per id
        // above. The count must stay one above the highest slot number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentHomeEventsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable local fields, then casts each slot to the type its field expects. If
        // a view with one of these ids has another type, construction fails with a
        // ClassCastException.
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
        // Slot 0 is the root, so this clears the root's tag before setRootTag stores this binding
        // on the root view.
        this.coordinatorLayoutHomeFeed.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with the single bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use to
            // write it. The flag is non-zero from invalidateAll until the next executeBindings.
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
        // No observed fields exist, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to views; clearing the flags is the whole rebind. After this,
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
