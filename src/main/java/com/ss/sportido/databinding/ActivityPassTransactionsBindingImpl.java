/*
 * Turns an inflated pass-transactions tree into a binding: mapBindings fills an eight-slot array,
 * the private constructor casts slots 1 to 7 into the parent's fields, and slot 0 is kept as the
 * root LinearLayout. The only mutable state is mDirtyFlags, which invalidateAll sets together with
 * a rebind request, executeBindings clears, and hasPendingBindings reads.
 */
package com.ss.sportido.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ss.sportido.R;

/**
 * Binding for activity_pass_transactions. It declares no variables and observes no fields, so it
 * only holds view references and tracks whether a rebind is pending.
 */
public class ActivityPassTransactionsBindingImpl extends ActivityPassTransactionsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; each id below maps to its slot in the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_img, 1);
        sViewsWithIds.put(R.id.rl_transaction_head, 2);
        sViewsWithIds.put(R.id.tv_pass_name, 3);
        sViewsWithIds.put(R.id.tv_days_left, 4);
        sViewsWithIds.put(R.id.tv_expire_date, 5);
        sViewsWithIds.put(R.id.tv_buy_another, 6);
        sViewsWithIds.put(R.id.recycler_view_transaction, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPassTransactionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the root slot plus the seven ids above; the array is built first because it is the
        // private constructor's argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityPassTransactionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are picked by slot, not by parameter order: closeImg is slot 1 while
        // recyclerViewTransaction, the second view parameter, is slot 7. Changing the id table
        // without these indices gives a field the wrong view or throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears whatever tag the root view carried; setRootTag then stores this binding on the
        // root, so a later lookup from that view finds this instance.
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
            // Any nonzero value counts, so this is true from construction until executeBindings
            // writes 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is stored, and true is returned for every
        // variableId and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a field count of 0 nothing is registered for observation, so no change ever marks
        // the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is copied to the views; clearing under the same lock as invalidateAll means
            // an invalidate that runs after this stays pending.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
