/*
 * Turns the new sport groups layout into a FragmentNewSportGroupsBinding by locating each view and
 * passing it to the superclass constructor. mapBindings fills a 22-slot array: slot 0 is the root,
 * slot 1 is a private LinearLayout, and slots 2 to 21 come from the id table. The layout declares
 * no variables, so binding reduces to a dirty flag. invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reads it, all under the same lock.
 */
package com.ss.sportido.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ss.sportido.R;

public class FragmentNewSportGroupsBindingImpl extends FragmentNewSportGroupsBinding  {

    /**
     * Null since no included layout carries a binding of its own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots; group_help_rl_ takes slot 6, and the size 22 given to
        // mapBindings leaves room for slot 21.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shimmer_view_container, 2);
        sViewsWithIds.put(R.id.nested_scroll_view, 3);
        sViewsWithIds.put(R.id.ll_groups, 4);
        sViewsWithIds.put(R.id.group_help_rl, 5);
        sViewsWithIds.put(R.id.group_help_rl_, 6);
        sViewsWithIds.put(R.id.hey_img, 7);
        sViewsWithIds.put(R.id.group_help_txt, 8);
        sViewsWithIds.put(R.id.cancel_img, 9);
        sViewsWithIds.put(R.id.ll_all_level, 10);
        sViewsWithIds.put(R.id.tv_level, 11);
        sViewsWithIds.put(R.id.ll_all_timings, 12);
        sViewsWithIds.put(R.id.tv_timings, 13);
        sViewsWithIds.put(R.id.ll_sort, 14);
        sViewsWithIds.put(R.id.tv_sort, 15);
        sViewsWithIds.put(R.id.tv_group_count, 16);
        sViewsWithIds.put(R.id.rv_upcoming_groups, 17);
        sViewsWithIds.put(R.id.ll_no_groups, 18);
        sViewsWithIds.put(R.id.img_empty_group, 19);
        sViewsWithIds.put(R.id.tvNoGroups, 20);
        sViewsWithIds.put(R.id.tv_join_group, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentNewSportGroupsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array is built first because the final fields in the superclass can only be
        // assigned in the super call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentNewSportGroupsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are listed in the superclass's parameter order, so the slot numbers jump around; a
        // layout type change here surfaces as ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            );
        // The root has no id entry and is found by its tag, which is cleared once mapping is done.
        this.cvRootView.setTag(null);
        // Slot 1 has no id and no public field, so this subclass keeps it privately and clears its
        // tag the same way.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Field initializers have already run, so this replaces the all-ones flag with 1 and
        // schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means work is pending; 1 is the only bit, since nothing else
                // can be dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Declares no variables, so every id is reported as set and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Observes no fields, so changes never trigger a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The only work a rebind does, since no view values are bound.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
