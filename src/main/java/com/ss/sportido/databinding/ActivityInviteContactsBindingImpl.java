/*
 * Wires the invite contacts layout to the parent binding. The public constructor has mapBindings
 * collect the root and fourteen id-bearing views into a fifteen-slot array. The private
 * constructor casts each slot to its declared type, passes the views to the parent, tags the root
 * with this binding and schedules a rebind. Nothing is bound from data, so setVariable accepts
 * every id without storing it, onFieldChange ignores all changes, and executeBindings only clears
 * mDirtyFlags under the instance lock.
 */
package com.ss.sportido.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ss.sportido.R;

public class ActivityInviteContactsBindingImpl extends ActivityInviteContactsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.actionbar_rl, 1);
        // The id actionbar_rl_, with its trailing underscore, fills slot 2 and ends up in the
        // actionbarRl1 field.
        sViewsWithIds.put(R.id.actionbar_rl_, 2);
        sViewsWithIds.put(R.id.back_img_btn, 3);
        sViewsWithIds.put(R.id.tv_skip, 4);
        sViewsWithIds.put(R.id.img_skip, 5);
        sViewsWithIds.put(R.id.cv_your_friends, 6);
        sViewsWithIds.put(R.id.tv_your_friends_title, 7);
        sViewsWithIds.put(R.id.recycler_view_friends, 8);
        sViewsWithIds.put(R.id.tv_head, 9);
        sViewsWithIds.put(R.id.tv_subhead, 10);
        sViewsWithIds.put(R.id.players_recyclerView, 11);
        sViewsWithIds.put(R.id.blankText, 12);
        sViewsWithIds.put(R.id.rl_sync_contact, 13);
        sViewsWithIds.put(R.id.shadow_line_img, 14);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityInviteContactsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 covers slots 0 through 14: the root in slot 0 and the highest mapped id,
        // shadow_line_img, in slot 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityInviteContactsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // blankText is slot 12 but fourth in the argument list, because arguments follow the
        // parent's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            );
        // The root must be a RelativeLayout; a layout whose root view is another type would make
        // this cast throw ClassCastException during construction.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single set bit is enough to make hasPendingBindings report true until
                // executeBindings clears it.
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
