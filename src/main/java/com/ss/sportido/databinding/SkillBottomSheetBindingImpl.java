/*
 * Concrete binding for skill_bottom_sheet with no variables: the constructor maps the tree into an
 * 11-slot array, hands the slots to the superclass in field order, tags the root and marks itself
 * dirty, and the remaining methods only keep a one-bit dirty flag that executeBindings clears.
 */
package com.ss.sportido.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ss.sportido.R;

public class SkillBottomSheetBindingImpl extends SkillBottomSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets a slot from 1 to 10; the radio-button ids end in an underscore, unlike the
        // superclass fields they fill.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_bs_head, 1);
        sViewsWithIds.put(R.id.img_close_bs, 2);
        sViewsWithIds.put(R.id.tv_head, 3);
        sViewsWithIds.put(R.id.rl_sport_bs, 4);
        sViewsWithIds.put(R.id.tv_sport_name, 5);
        sViewsWithIds.put(R.id.img_sport_info, 6);
        sViewsWithIds.put(R.id.rb_beginner_, 7);
        sViewsWithIds.put(R.id.rb_intermediate_, 8);
        sViewsWithIds.put(R.id.rb_advanced_, 9);
        sViewsWithIds.put(R.id.rb_pro_, 10);
    }

    public SkillBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root at 0 plus the ten ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SkillBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and argument order differ, e.g. rbAdvanced, the third argument, reads
        // bindings[9] because rb_advanced_ was registered at 9, while rbBeginner reads
        // bindings[7].
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // skillBottomSheet is the root, so its tag is cleared before setRootTag stores this
        // binding there.
        this.skillBottomSheet.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single dirty bit; requestRebind then schedules executeBindings to clear
                // it.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
