/*
 * Concrete binding for activity_all_groups. The public constructor asks mapBindings to walk the
 * root into a 14-slot array. The private constructor casts each slot to its view type for the base
 * class. No values are bound, so the binding's only state is a dirty flag. invalidateAll sets the
 * flag and requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it
 * is set.
 */
package com.ss.sportido.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ss.sportido.R;

@SuppressWarnings("unchecked")
public class ActivityAllGroupsBindingImpl extends ActivityAllGroupsBinding  {

    /**
     * Null because no included layouts are mapped; mapBindings fills slots only from sViewsWithIds
     * and the root.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the ids
     * use slots 1 to 13. If an id is added here, the size passed to mapBindings and the casts
     * below must change to match.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.id_appbar, 1);
        sViewsWithIds.put(R.id.drawerImgBtn, 2);
        sViewsWithIds.put(R.id.ll_selected_location, 3);
        sViewsWithIds.put(R.id.tv_selected_location, 4);
        sViewsWithIds.put(R.id.searchButton, 5);
        sViewsWithIds.put(R.id.messageButton, 6);
        sViewsWithIds.put(R.id.tv_chat_noti_count, 7);
        sViewsWithIds.put(R.id.tab_horizontal_scroll, 8);
        sViewsWithIds.put(R.id.banner_rl, 9);
        sViewsWithIds.put(R.id.tab_layout, 10);
        sViewsWithIds.put(R.id.tab_layout_add_sport, 11);
        sViewsWithIds.put(R.id.add_sport, 12);
        sViewsWithIds.put(R.id.view_pager, 13);
    }

    public ActivityAllGroupsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count, one more than the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityAllGroupsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, meaning nothing is observed. Each cast must match the
        // view found at its slot or a ClassCastException is thrown. Unlike the other layouts, the
        // root in slot 0 is exposed publicly here as coordinatorLayoutHomeFeed.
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
        // Clears the tag that mapBindings read from the root. setRootTag then records this binding
        // on the root so later bind calls on the same view can find it.
        this.coordinatorLayoutHomeFeed.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 1 and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This lock guards mDirtyFlags, which hasPendingBindings and executeBindings also access
        // under the same monitor.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until executeBindings runs, since only executeBindings
        // sets the flag to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Handles no variable ids and stores nothing; the result is true for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    /**
     * With no bound values there is nothing to write to the views, so clearing the flag is the
     * whole rebind.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
