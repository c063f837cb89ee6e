/*
 * Builds the activity_my_group_landing binding in one pass: mapBindings walks the inflated tree
 * and fills a 50-slot array by the ids in sViewsWithIds, the private constructor hands those views
 * to the superclass fields and tags the root, and invalidateAll queues a first rebind. With no
 * variables, setVariable, onFieldChange and executeBindings change no views, and mDirtyFlags only
 * records whether a rebind is still pending, guarded by this object's lock.
 */
package com.ss.sportido.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ss.sportido.R;

/**
 * Binding for activity_my_group_landing. It declares no variables and observes no fields, so it
 * only holds view references and tracks whether a rebind is pending.
 */
public class ActivityMyGroupLandingBindingImpl extends ActivityMyGroupLandingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layout carries its own binding, so mapBindings has none to create.
        sIncludes = null;
        // Slot 0 is the root; each id below maps to its slot in the bindings array.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must stay unique and below the array size of 50 passed in the public
        // constructor; a new id at slot 50 would need that count raised to 51.
        sViewsWithIds.put(R.id.rl_action_bar, 1);
        sViewsWithIds.put(R.id.img_back, 2);
        sViewsWithIds.put(R.id.tv_head, 3);
        sViewsWithIds.put(R.id.img_more, 4);
        sViewsWithIds.put(R.id.rl_head, 5);
        sViewsWithIds.put(R.id.card_ll, 6);
        sViewsWithIds.put(R.id.img_group, 7);
        sViewsWithIds.put(R.id.tv_group_name, 8);
        sViewsWithIds.put(R.id.tv_group_by, 9);
        sViewsWithIds.put(R.id.tv_location, 10);
        sViewsWithIds.put(R.id.rl_basic_details, 11);
        sViewsWithIds.put(R.id.ll_going_bar, 12);
        sViewsWithIds.put(R.id.tv_going_count, 13);
        sViewsWithIds.put(R.id.tv_going_and_left, 14);
        sViewsWithIds.put(R.id.tv_spot_left, 15);
        sViewsWithIds.put(R.id.progress_rl, 16);
        sViewsWithIds.put(R.id.progress_ll_base, 17);
        sViewsWithIds.put(R.id.progress_ll, 18);
        sViewsWithIds.put(R.id.line_going_bar, 19);
        sViewsWithIds.put(R.id.ll_group_demand, 20);
        sViewsWithIds.put(R.id.tv_group_demand, 21);
        sViewsWithIds.put(R.id.ll_membership, 22);
        sViewsWithIds.put(R.id.rl_membership_detail, 23);
        sViewsWithIds.put(R.id.tv_session_left, 24);
        sViewsWithIds.put(R.id.ll_start_end_date, 25);
        sViewsWithIds.put(R.id.tv_start_date, 26);
        sViewsWithIds.put(R.id.tv_end_date, 27);
        sViewsWithIds.put(R.id.tv_extend_validity, 28);
        sViewsWithIds.put(R.id.ll_next_sessions, 29);
        sViewsWithIds.put(R.id.tv_upcoming_session, 30);
        sViewsWithIds.put(R.id.tv_session_view_all, 31);
        sViewsWithIds.put(R.id.rv_sessions, 32);
        sViewsWithIds.put(R.id.tv_the_venue, 33);
        sViewsWithIds.put(R.id.provider_image, 34);
        sViewsWithIds.put(R.id.tv_provider_name, 35);
        sViewsWithIds.put(R.id.tv_meeting_point, 36);
        sViewsWithIds.put(R.id.img_call, 37);
        sViewsWithIds.put(R.id.img_direction, 38);
        sViewsWithIds.put(R.id.rl_going_players, 39);
        sViewsWithIds.put(R.id.tv_members, 40);
        sViewsWithIds.put(R.id.rv_members, 41);
        sViewsWithIds.put(R.id.ll_invite_friend, 42);
        sViewsWithIds.put(R.id.ll_cancellation, 43);
        sViewsWithIds.put(R.id.ll_faq, 44);
        sViewsWithIds.put(R.id.ll_bottom_action, 45);
        sViewsWithIds.put(R.id.ll_group_chat, 46);
        sViewsWithIds.put(R.id.tv_group_chat, 47);
        sViewsWithIds.put(R.id.ll_invite_friends, 48);
        sViewsWithIds.put(R.id.tv_invite_friends, 49);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityMyGroupLandingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 50 is one root slot plus the 49 id slots; mapBindings returns the array that the private
        // constructor reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    private ActivityMyGroupLandingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero says no observable fields are tracked; the casts follow the superclass
        // parameter order, not slot order, so card_ll from slot 6 comes first and img_back from
        // slot 2 second, and moving one cast hands a view to the wrong field or fails the cast.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[37]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[38]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.view.View) bindings[19]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[41]
            , (androidx.recyclerview.widget.RecyclerView) bindings[32]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[30]
            );
        // Slot 0 holds the root, kept here as a RelativeLayout.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag the root carried from the inflated layout, now that mapping is done.
        this.mboundView0.setTag(null);
        // Tags the root with this binding so it can be found again from the view.
        setRootTag(root);
        // Runs after the field initializer has set every flag bit and narrows them to bit 0, so
        // the new binding reports pending until its first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock pairs with the ones in hasPendingBindings and executeBindings, so the flag is
        // read and written under one monitor.
        synchronized(this) {
                // Bit 0 is the only flag this binding has.
                mDirtyFlags = 0x1L;
        }
        // Asks the library to run executeBindings later rather than at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means invalidateAll has run since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables declared, any id and value are accepted, nothing is stored, and true
        // comes back.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags; no view is written, so after this pass hasPendingBindings
            // returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
