/*
 * Concrete binding for request_group_activity that finds the 18 views with ids, plus the root, in
 * one pass and hands them to the parent constructor by slot. A static table maps each view id to
 * its slot, and mapBindings fills a 19-element array from it. The private constructor then casts
 * each slot to its widget type. Dirty state is a single flag that invalidateAll sets,
 * executeBindings clears and hasPendingBindings reads. Because there are no variables or observed
 * fields, nothing else changes the views.
 */
package com.ss.sportido.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ss.sportido.R;

/**
 * Binding for request_group_activity. It declares no variables and observes no fields, so it only
 * holds view references and tracks whether a rebind is pending.
 */
public class RequestGroupActivityBindingImpl extends RequestGroupActivityBinding  {

    /**
     * Null, so no included layouts are mapped.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; each id below maps to its slot in the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_request_form, 1);
        sViewsWithIds.put(R.id.img_close, 2);
        sViewsWithIds.put(R.id.ct_mon, 3);
        sViewsWithIds.put(R.id.ct_tue, 4);
        sViewsWithIds.put(R.id.ct_wed, 5);
        sViewsWithIds.put(R.id.ct_thu, 6);
        sViewsWithIds.put(R.id.ct_fri, 7);
        sViewsWithIds.put(R.id.ct_sat, 8);
        sViewsWithIds.put(R.id.ct_sun, 9);
        sViewsWithIds.put(R.id.checked_min_time, 10);
        sViewsWithIds.put(R.id.checked_max_time, 11);
        sViewsWithIds.put(R.id.rb_coach_yes, 12);
        sViewsWithIds.put(R.id.rb_coach_no, 13);
        sViewsWithIds.put(R.id.rb_private_yes, 14);
        sViewsWithIds.put(R.id.rb_private_no, 15);
        sViewsWithIds.put(R.id.tv_submit, 16);
        sViewsWithIds.put(R.id.ll_success, 17);
        sViewsWithIds.put(R.id.img_close_alert, 18);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public RequestGroupActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the array size: slot 0 for the root plus slots 1 through 18 from the table. Adding
        // an id to the table needs a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private RequestGroupActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, not slot order. For example, checkedMaxTime
        // is the first parameter and takes slot 11, while checkedMinTime takes slot 10.
        super(bindingComponent, root, 0
            , (android.widget.CheckedTextView) bindings[11]
            , (android.widget.CheckedTextView) bindings[10]
            , (android.widget.CheckedTextView) bindings[7]
            , (android.widget.CheckedTextView) bindings[3]
            , (android.widget.CheckedTextView) bindings[8]
            , (android.widget.CheckedTextView) bindings[9]
            , (android.widget.CheckedTextView) bindings[6]
            , (android.widget.CheckedTextView) bindings[4]
            , (android.widget.CheckedTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.TextView) bindings[16]
            );
        // The root RelativeLayout is kept here because the parent has no field for it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // mapBindings has already found the views, so the root's plain tag is cleared.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so that a later lookup of the view's binding finds it.
        setRootTag(root);
        // Starts dirty so that one binding pass gets scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x1 is the only flag.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later frame instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts as all ones, and only executeBindings sets it to zero, so this is
            // true from construction until the first binding pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as set and stores nothing, because the layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock that hasPendingBindings uses keeps the two consistent
            // across threads. There are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
