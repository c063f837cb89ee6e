/*
 * Connects the views of one list-item layout to a binding object. A static table gives each view
 * ID a slot, and the constructor fills a 21-slot array from the inflated tree. It then passes
 * those views to the superclass and sets a dirty-flag word that records whether a binding pass is
 * due. No variables or observed fields are kept, so a pass only clears that flag.
 */
package com.ss.sportido.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ss.sportido.R;

public class NewGroupsListItemBindingImpl extends NewGroupsListItemBinding {

    /**
     * Null, so mapBindings is told there are no included layouts to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view IDs and values are slots in the bindings array. The slots run from 1 to 20
        // with no gaps, and slot 0 is not in the table, which is why the array is sized 21.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_group_for_you, 1);
        sViewsWithIds.put(R.id.card_ll, 2);
        sViewsWithIds.put(R.id.rl_group_image, 3);
        sViewsWithIds.put(R.id.img_group, 4);
        sViewsWithIds.put(R.id.tv_group_id, 5);
        sViewsWithIds.put(R.id.tv_discount, 6);
        sViewsWithIds.put(R.id.card_details_ll, 7);
        sViewsWithIds.put(R.id.tv_day_available, 8);
        sViewsWithIds.put(R.id.tv_slot, 9);
        sViewsWithIds.put(R.id.tv_skill, 10);
        sViewsWithIds.put(R.id.tv_locality, 11);
        sViewsWithIds.put(R.id.progress_rl, 12);
        sViewsWithIds.put(R.id.progress_ll_base, 13);
        sViewsWithIds.put(R.id.progress_ll, 14);
        sViewsWithIds.put(R.id.tv_spot_left, 15);
        sViewsWithIds.put(R.id.ll_view_more, 16);
        sViewsWithIds.put(R.id.img_person, 17);
        sViewsWithIds.put(R.id.ll_no_group, 18);
        sViewsWithIds.put(R.id.tv_no_groups, 19);
        sViewsWithIds.put(R.id.tv_request_group, 20);
    }

    public NewGroupsListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns an array of length 21, where each
        // slot holds the view whose ID this table maps to it. The private constructor then picks
        // views by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private NewGroupsListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is a slot cast to the view type the superclass expects, in the
        // superclass's parameter order rather than slot order: slot 7 comes first and slot 2
        // second. A view whose type differs from its cast makes construction throw
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            );
        // Clears the plain tag on llBase, then records this binding on the root view for later
        // binding lookups on it.
        this.llBase.setTag(null);
        setRootTag(root);
        // Field initializers run once super returns, so mDirtyFlags already holds all ones here.
        // invalidateAll narrows it to 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with the check in hasPendingBindings or the
        // reset in executeBindings when they run on different threads.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is due. This is true right after construction, when the
            // flag is 1, and false once executeBindings has reset it to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any id and value while storing nothing, since this class has no
        // variable fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given a field count of 0, so no field is observed and no change ever
        // asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to copy into views, a pass only resets the flag to 0, ending what
        // invalidateAll started.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
