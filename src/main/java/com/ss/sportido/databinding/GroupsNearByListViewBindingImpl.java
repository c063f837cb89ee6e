/*
 * Maps the groups_near_by_list_view tree into an 11-slot array, hands slots 1 to 10 to the base
 * class as typed view fields and keeps slot 0 as the root layout. Construction ends by setting the
 * dirty flag and requesting a rebind, and executeBindings later clears the flag without writing to
 * any view. After construction the dirty flag is the only state that changes, and
 * hasPendingBindings just reports it.
 */
package com.ss.sportido.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ss.sportido.R;

/**
 * Binding for groups_near_by_list_view. It declares no variables and observes no fields, so it only
 * holds view references and tracks whether a rebind is pending.
 */
public class GroupsNearByListViewBindingImpl extends GroupsNearByListViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; each id below maps to its slot in the bindings array.
        sViewsWithIds = new SparseIntArray();
        // The slot numbers here and the indices cast in the private constructor must agree;
        // group_details_ly at slot 1 becomes the first view argument.
        sViewsWithIds.put(R.id.group_details_ly, 1);
        sViewsWithIds.put(R.id.group_image, 2);
        sViewsWithIds.put(R.id.group_name_tv, 3);
        sViewsWithIds.put(R.id.group_sports, 4);
        sViewsWithIds.put(R.id.ll_member_count, 5);
        sViewsWithIds.put(R.id.member_count_text, 6);
        sViewsWithIds.put(R.id.member_rl, 7);
        sViewsWithIds.put(R.id.member_text, 8);
        sViewsWithIds.put(R.id.tv_status, 9);
        sViewsWithIds.put(R.id.view_divider, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public GroupsNearByListViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the slot count: the root in slot 0 plus the ten ids registered above in slots 1 to
        // 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private GroupsNearByListViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed; each cast throws ClassCastException if the
        // widget at that id is of another type.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after field initialization, so it replaces the all-ones initial flag with 0x1 and
        // schedules the first executeBindings.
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
            // This is true from construction until executeBindings runs, and again after each
            // invalidateAll.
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
