/*
 * Builds a FragmentSportGroupsBinding by collecting the views of the sport groups layout into a
 * 29-slot array and passing them to the superclass. Slot 0 is the root and slot 1 is a private
 * LinearLayout. Slots 2 to 28 come from the static id table. Nothing is bound from variables or
 * observables, so the state is a single dirty flag guarded by this object's lock. invalidateAll
 * sets the flag and asks for a rebind, executeBindings clears it, and hasPendingBindings tests
 * whether it is nonzero.
 */
package com.ss.sportido.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ss.sportido.R;

public class FragmentSportGroupsBindingImpl extends FragmentSportGroupsBinding  {

    /**
     * Null because the layout pulls in no included layouts with bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // View id to slot mapping; the highest slot, 28, is why mapBindings is asked for 29
        // entries, and adding a view means raising both.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shimmer_view_container, 2);
        sViewsWithIds.put(R.id.nested_scroll_view, 3);
        sViewsWithIds.put(R.id.group_help_rl, 4);
        sViewsWithIds.put(R.id.group_help_rl_, 5);
        sViewsWithIds.put(R.id.hey_img, 6);
        sViewsWithIds.put(R.id.group_help_txt, 7);
        sViewsWithIds.put(R.id.cancel_img, 8);
        sViewsWithIds.put(R.id.ll_sort_filter, 9);
        sViewsWithIds.put(R.id.rl_search_sort, 10);
        sViewsWithIds.put(R.id.tv_service_counts, 11);
        sViewsWithIds.put(R.id.rl_filter, 12);
        sViewsWithIds.put(R.id.img_filter, 13);
        sViewsWithIds.put(R.id.tv_filter, 14);
        sViewsWithIds.put(R.id.img_filter_applied, 15);
        sViewsWithIds.put(R.id.rl_sort, 16);
        sViewsWithIds.put(R.id.or_txt, 17);
        sViewsWithIds.put(R.id.tv_sort, 18);
        sViewsWithIds.put(R.id.img_sort_applied, 19);
        sViewsWithIds.put(R.id.rl_filter_by_type, 20);
        sViewsWithIds.put(R.id.ll_subtype_filter, 21);
        sViewsWithIds.put(R.id.rv_subtype_filter, 22);
        sViewsWithIds.put(R.id.rl_other_filter, 23);
        sViewsWithIds.put(R.id.rv_other_filter, 24);
        sViewsWithIds.put(R.id.recyclerViewPlayers, 25);
        sViewsWithIds.put(R.id.ll_no_group, 26);
        sViewsWithIds.put(R.id.tv_no_groups, 27);
        sViewsWithIds.put(R.id.tv_request_group, 28);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentSportGroupsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the views before the delegating call, since the superclass fields are final and
        // set only in its constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentSportGroupsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Ordered by the superclass parameter list, not by slot: cancelImg comes first from slot
        // 8, then the root from slot 0.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[18]
            );
        // The root is found by its tag rather than by an id entry, so the tag is cleared once
        // mapping has placed it.
        this.cvRootView.setTag(null);
        // Slot 1 has no id entry and no public field, so it is kept here and its tag is cleared.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Replaces the all-ones value set by the field initializer with 1, so the binding starts
        // dirty and a rebind is queued.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is set under the lock that hasPendingBindings and executeBindings also take.
        synchronized(this) {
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
        // There are no variables, so any id with any value is accepted and ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the entire rebind; hasPendingBindings stays false until
        // invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
