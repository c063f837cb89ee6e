/*
 * Builds the after_join_bottom_sheet binding: the public constructor walks the root view with
 * mapBindings, collects the views into an array indexed by the table in sViewsWithIds, and passes
 * them by index to the parent constructor. The binding has no variables and observes no fields, so
 * its rebind cycle only toggles mDirtyFlags. invalidateAll sets a bit and schedules requestRebind,
 * and executeBindings clears that bit without touching any view.
 */
package com.ss.sportido.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ss.sportido.R;

public class AfterJoinBottomSheetBindingImpl extends AfterJoinBottomSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is not listed because it
        // belongs to the root view, so numbering starts at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_check, 1);
        sViewsWithIds.put(R.id.tv_added_to_group, 2);
        sViewsWithIds.put(R.id.img_close, 3);
        sViewsWithIds.put(R.id.rv_going_people, 4);
        sViewsWithIds.put(R.id.progress_rl, 5);
        sViewsWithIds.put(R.id.progress_ll_base, 6);
        sViewsWithIds.put(R.id.progress_ll, 7);
        sViewsWithIds.put(R.id.tv_join_players, 8);
        sViewsWithIds.put(R.id.rl_start_chat, 9);
        sViewsWithIds.put(R.id.tv_start_chat, 10);
        sViewsWithIds.put(R.id.img_start_chat_arrow, 11);
    }

    public AfterJoinBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size: one slot for the root plus the 11 ids above. The array must be
        // filled before super runs, because the parent takes the views as final constructor
        // arguments.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private AfterJoinBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example,
        // R.id.img_close maps to 3, so bindings[3] goes in third as imgClose, while bindings[11]
        // goes fourth as imgStartChatArrow. The 0 means no local fields are observed.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the layout tag on the root once the views are mapped. setRootTag then stores this
        // binding on root, so DataBindingUtil.getBinding(root) can find it.
        this.bsLayout.setTag(null);
        setRootTag(root);
        // Runs last so the first scheduled pass sees a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with one bit, so hasPendingBindings reports
                // true until executeBindings runs.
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
        // Nothing is stored for any id, and true is returned whatever the id.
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
            // Resets under the same lock that invalidateAll and hasPendingBindings use.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
