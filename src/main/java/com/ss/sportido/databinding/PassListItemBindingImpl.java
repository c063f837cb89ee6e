/*
 * Binds the pass list item layout to fixed view references and holds no data variables. The public
 * constructor walks the inflated tree once and collects views into an array, using the slot
 * numbers in sViewsWithIds. The private constructor then hands those views to the superclass.
 * After that the only state is a dirty-flag word: invalidating sets it, executing bindings clears
 * it, and no view is ever changed.
 */
package com.ss.sportido.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ss.sportido.R;

public class PassListItemBindingImpl extends PassListItemBinding {

    /**
     * Null here, so mapBindings creates no nested bindings for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id in the layout to its slot in the bindings array. Slot 0 is the root,
        // so the ids fill slots 1 to 18.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_pass_name, 1);
        sViewsWithIds.put(R.id.ll_employee_detail, 2);
        sViewsWithIds.put(R.id.rl_sports, 3);
        sViewsWithIds.put(R.id.rl_sport_image, 4);
        sViewsWithIds.put(R.id.img_sport, 5);
        sViewsWithIds.put(R.id.tv_sport_count, 6);
        sViewsWithIds.put(R.id.img_info, 7);
        sViewsWithIds.put(R.id.tv_sports, 8);
        sViewsWithIds.put(R.id.rl_venues, 9);
        sViewsWithIds.put(R.id.tv_venue_count, 10);
        sViewsWithIds.put(R.id.tv_venues, 11);
        sViewsWithIds.put(R.id.rl_days, 12);
        sViewsWithIds.put(R.id.tv_day_count, 13);
        sViewsWithIds.put(R.id.tv_days, 14);
        sViewsWithIds.put(R.id.rl_price, 15);
        sViewsWithIds.put(R.id.tv_pass_price, 16);
        sViewsWithIds.put(R.id.tv_base_price, 17);
        sViewsWithIds.put(R.id.img_options, 18);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public PassListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 19 is the array size: the root in slot 0 plus the 18 id slots. A slot number
        // of 19 or more in the table would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private PassListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero is the number of observable fields. Each bindings[n] is cast to the type expected
        // at its argument position, so a layout view of another type makes the cast throw.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag, which was read while mapping. setRootTag then stores this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Both arguments are ignored, and true is returned for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to apply, a rebind only resets the flags to zero.
            // hasPendingBindings stays false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
