/*
 * Builds the all_groups_grid_view binding by mapping the view tree once into an array of views and
 * handing each slot to the matching parent field. The root CardView carries no id in the table, so
 * it sits in slot 0 and is kept in a private field rather than a public one. With no variables or
 * observed fields, rebinding only sets and clears mDirtyFlags under a lock.
 */
package com.ss.sportido.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ss.sportido.R;

public class AllGroupsGridViewBindingImpl extends AllGroupsGridViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-to-slot table used by mapBindings; slots run from 1 to 13 because slot 0 is taken by
        // the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_ll, 1);
        sViewsWithIds.put(R.id.img_group, 2);
        sViewsWithIds.put(R.id.img_location, 3);
        sViewsWithIds.put(R.id.tv_distance, 4);
        sViewsWithIds.put(R.id.card_details_ll, 5);
        sViewsWithIds.put(R.id.tv_day_available, 6);
        sViewsWithIds.put(R.id.tv_slot, 7);
        sViewsWithIds.put(R.id.tv_group_name, 8);
        sViewsWithIds.put(R.id.progress_rl, 9);
        sViewsWithIds.put(R.id.progress_ll_base, 10);
        sViewsWithIds.put(R.id.progress_ll, 11);
        sViewsWithIds.put(R.id.img_person, 12);
        sViewsWithIds.put(R.id.tv_interested, 13);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public AllGroupsGridViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root plus the 13 listed ids. If an id is added to the table without
        // raising this size, its slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private AllGroupsGridViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order. For example, R.id.card_details_ll maps to
        // 5, so bindings[5] is the first view passed (cardDetailsLl), and tv_distance maps to 4,
        // so bindings[4] becomes tvDistance.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            );
        // The only reference this binding keeps to the root card; no public field exposes it.
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Removes the root's layout tag now that mapping is done. setRootTag then records this
        // binding on root for DataBindingUtil.getBinding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after the root tag is set, so the scheduled rebind works on a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets one pending bit, which hasPendingBindings reads as true until the next
                // executeBindings.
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
        // Stores nothing and returns true for every variable id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, since the parent was told there are 0 local fields.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The whole bind step is this reset, taken under the lock shared with invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
