/*
 * Concrete binding for session_item_view, which declares no variables. The constructor maps the
 * view tree into a 29-slot array, passes slots 1 to 28 to the superclass as its public views,
 * keeps slot 0 as the private root FrameLayout, tags the root and marks the binding dirty. From
 * then on the dirty flag only tracks whether a rebind is pending; executeBindings has nothing to
 * set and just clears it.
 */
package com.ss.sportido.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ss.sportido.R;

public class SessionItemViewBindingImpl extends SessionItemViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow the registrations below, 1 through 28; slot 0 is the root, which
        // needs no id entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gl_cv_session, 1);
        sViewsWithIds.put(R.id.gl_ll_session_details, 2);
        sViewsWithIds.put(R.id.tv_day_date, 3);
        sViewsWithIds.put(R.id.gl_tv_slot_time, 4);
        sViewsWithIds.put(R.id.gl_tv_status, 5);
        sViewsWithIds.put(R.id.gl_tv_venue, 6);
        sViewsWithIds.put(R.id.gl_ll_venue_booked, 7);
        sViewsWithIds.put(R.id.gl_img_checked, 8);
        sViewsWithIds.put(R.id.gl_tv_venue_change, 9);
        sViewsWithIds.put(R.id.ll_session, 10);
        sViewsWithIds.put(R.id.tv_days, 11);
        sViewsWithIds.put(R.id.tv_date, 12);
        sViewsWithIds.put(R.id.side_view, 13);
        sViewsWithIds.put(R.id.ll_session_details, 14);
        sViewsWithIds.put(R.id.ll_venue_changed, 15);
        sViewsWithIds.put(R.id.img_venue_change, 16);
        sViewsWithIds.put(R.id.tv_venue_change, 17);
        sViewsWithIds.put(R.id.ll_compensatory_session, 18);
        sViewsWithIds.put(R.id.img_star, 19);
        sViewsWithIds.put(R.id.tv_slot_time, 20);
        sViewsWithIds.put(R.id.tv_status, 21);
        sViewsWithIds.put(R.id.img_alert, 22);
        sViewsWithIds.put(R.id.tv_venue, 23);
        sViewsWithIds.put(R.id.img_checked, 24);
        sViewsWithIds.put(R.id.img_session_info, 25);
        sViewsWithIds.put(R.id.ll_session_action, 26);
        sViewsWithIds.put(R.id.img_accept, 27);
        sViewsWithIds.put(R.id.img_reject, 28);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public SessionItemViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the array size, the root plus the 28 registered ids; it must grow with any new id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private SessionItemViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass field order, not slot order, e.g. the ninth is
        // imgAccept, read from bindings[27] because img_accept was registered at 27.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[17]
            );
        // The root must be a FrameLayout; a different root type in the layout would make this cast
        // throw ClassCastException.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag mapBindings used to locate the root, then setRootTag stores this binding
        // on it so lookups from the view find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The flag was set under the lock first, so hasPendingBindings reports true until the
        // scheduled run clears it.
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
        // Nothing observable is registered, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions to evaluate, so clearing the flags is all a rebind does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
