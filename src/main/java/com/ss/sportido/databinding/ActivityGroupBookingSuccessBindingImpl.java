/*
 * Holds direct references to the views of the group booking success screen, found in one walk over
 * the inflated view tree. It also runs the binding cycle for a layout with no bound expressions.
 * The static id table tells mapBindings which array slot each view goes into, and the private
 * constructor casts those slots to the types the base class expects. A single dirty-flag long,
 * guarded by synchronizing on this, records whether a pass is pending: invalidateAll sets it and
 * executeBindings clears it.
 */
package com.ss.sportido.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ss.sportido.R;

public class ActivityGroupBookingSuccessBindingImpl extends ActivityGroupBookingSuccessBinding  {

    /**
     * Stays null because this layout has no include, so mapBindings fills every slot from the id
     * table or the root.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root RelativeLayout, so ids start at slot 1 and run to 31, which
        // is why 32 slots are requested below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_action_bar, 1);
        sViewsWithIds.put(R.id.img_back, 2);
        sViewsWithIds.put(R.id.rl_booking_successful, 3);
        sViewsWithIds.put(R.id.img_checked, 4);
        sViewsWithIds.put(R.id.text_book_successful, 5);
        sViewsWithIds.put(R.id.tv_host, 6);
        sViewsWithIds.put(R.id.tv_host_since, 7);
        sViewsWithIds.put(R.id.img_host, 8);
        sViewsWithIds.put(R.id.line_going_bar, 9);
        sViewsWithIds.put(R.id.ll_going_bar, 10);
        sViewsWithIds.put(R.id.tv_going_count, 11);
        sViewsWithIds.put(R.id.progress_rl, 12);
        sViewsWithIds.put(R.id.progress_ll_base, 13);
        sViewsWithIds.put(R.id.progress_ll, 14);
        sViewsWithIds.put(R.id.rl_going_players, 15);
        sViewsWithIds.put(R.id.tv_going_and_left, 16);
        sViewsWithIds.put(R.id.ll_invite_friend, 17);
        sViewsWithIds.put(R.id.ll_next_sessions, 18);
        sViewsWithIds.put(R.id.tv_upcoming_session, 19);
        sViewsWithIds.put(R.id.tv_session_view_all, 20);
        sViewsWithIds.put(R.id.rv_sessions, 21);
        sViewsWithIds.put(R.id.tv_members, 22);
        sViewsWithIds.put(R.id.tv_member_view_all, 23);
        sViewsWithIds.put(R.id.rv_members, 24);
        sViewsWithIds.put(R.id.ll_bottom_action, 25);
        sViewsWithIds.put(R.id.ll_cancellation, 26);
        sViewsWithIds.put(R.id.ll_faq, 27);
        sViewsWithIds.put(R.id.ll_invite_friends, 28);
        sViewsWithIds.put(R.id.tv_invite_friends, 29);
        sViewsWithIds.put(R.id.ll_group_chat, 30);
        sViewsWithIds.put(R.id.tv_group_chat, 31);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityGroupBookingSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size must be at least one more than the highest slot index in sViewsWithIds,
        // or the walk would index past the end.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivityGroupBookingSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields, since nothing here is watched. Each cast must
        // match the view type in the layout, or a ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.ss.sportido.utilities.RoundImage) bindings[8]
            , (android.view.View) bindings[9]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's marker tag once the view has been taken into the array.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later lookup by view finds it.
        setRootTag(root);
        // Marks the binding dirty and schedules the first, empty pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs because 0x1 is the only flag this binding uses, meaning
        // invalidate everything.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later frame instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings runs, since both the field
            // initializer and invalidateAll leave the flags nonzero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is held by this binding, so the value is discarded and true is returned for
        // any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change can make this binding dirty.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags: with no expressions to evaluate, no view is touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
