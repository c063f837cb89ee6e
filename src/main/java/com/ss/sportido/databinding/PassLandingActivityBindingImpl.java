/*
 * Fills the fields declared by PassLandingActivityBinding from the view tree of
 * pass_landing_activity. mapBindings walks the tree once using the id table below, and the
 * constructor casts each slot into the parent's constructor. It then clears the root's marker tag,
 * records the binding on the root and marks it dirty. With no variables or observed fields, the
 * remaining overrides only maintain the one dirty bit.
 */
package com.ss.sportido.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ss.sportido.R;

/**
 * Binding for pass_landing_activity. It declares no variables and observes no fields, so it only
 * holds view references and tracks whether a rebind is pending.
 */
public class PassLandingActivityBindingImpl extends PassLandingActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No include tags in this layout, so no nested bindings are created.
        sIncludes = null;
        // Slot 0 is the root; each id below maps to its slot in the bindings array.
        sViewsWithIds = new SparseIntArray();
        // These slot numbers are the indexes cast below; for example, R.id.tv_pass_name gets slot
        // 2, and bindings[2] becomes tvPassName.
        sViewsWithIds.put(R.id.img_back, 1);
        sViewsWithIds.put(R.id.tv_pass_name, 2);
        sViewsWithIds.put(R.id.tv_pass_id, 3);
        sViewsWithIds.put(R.id.tv_pass_description, 4);
        sViewsWithIds.put(R.id.tv_sports_name, 5);
        sViewsWithIds.put(R.id.tv_venue_head, 6);
        sViewsWithIds.put(R.id.tv_venues_count, 7);
        sViewsWithIds.put(R.id.tv_show_venues, 8);
        sViewsWithIds.put(R.id.img_show_venue, 9);
        sViewsWithIds.put(R.id.tv_validity_values, 10);
        sViewsWithIds.put(R.id.tv_terms_value, 11);
        sViewsWithIds.put(R.id.tv_view_other_option, 12);
        sViewsWithIds.put(R.id.rl_buy_now, 13);
        sViewsWithIds.put(R.id.tv_buy_now, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public PassLandingActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 = the root in slot 0 plus the 14 ids in slots 1 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private PassLandingActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow PassLandingActivityBinding's parameter order, starting with imgBack.
        // Reordering either side pairs a field with the wrong view or fails a cast.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's marker tag; setRootTag then lets the binding be looked up from the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit, so hasPendingBindings reports true until executeBindings has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it inline.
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
        boolean variableSet = true;
            // There are no variables, so nothing is stored; the result is true for any id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, because the layout has no bound expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
