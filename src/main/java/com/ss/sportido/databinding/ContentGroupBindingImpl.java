/*
 * Wraps an inflated content_group tree. The public constructor has mapBindings fill a 50-entry
 * array from the root and the ids in sViewsWithIds. The private constructor casts every slot, the
 * root included, to its view type and passes them to the superclass by position. The root, slot 0,
 * goes in as a NestedScrollView rather than being kept in a local field, so its tag is cleared
 * through the inherited nestedScroll. invalidateAll then marks one dirty bit and requests a
 * rebind, which executeBindings settles by clearing that bit under the instance lock.
 */
package com.ss.sportido.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ss.sportido.R;

/**
 * Binding for content_group. It declares no variables and observes no fields, so it only holds view
 * references and tracks whether a rebind is pending.
 */
public class ContentGroupBindingImpl extends ContentGroupBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; each id below maps to its slot in the bindings array.
        sViewsWithIds = new SparseIntArray();
        // Slots run from 1 to 49 with no gaps. Each number is both the index mapBindings writes
        // the view to and the index the private constructor casts from.
        sViewsWithIds.put(R.id.ll_pre_booked, 1);
        sViewsWithIds.put(R.id.img_is_booked_check, 2);
        sViewsWithIds.put(R.id.tv_pre_booked, 3);
        sViewsWithIds.put(R.id.ll_time, 4);
        sViewsWithIds.put(R.id.tv_group_timing, 5);
        sViewsWithIds.put(R.id.tv_days, 6);
        sViewsWithIds.put(R.id.ll_skill_age, 7);
        sViewsWithIds.put(R.id.tv_skill_age, 8);
        sViewsWithIds.put(R.id.ll_venue, 9);
        sViewsWithIds.put(R.id.tv_venue, 10);
        sViewsWithIds.put(R.id.tv_about_venue, 11);
        sViewsWithIds.put(R.id.rl_going_players, 12);
        sViewsWithIds.put(R.id.tv_going_and_left, 13);
        sViewsWithIds.put(R.id.progress_rl, 14);
        sViewsWithIds.put(R.id.progress_ll_base, 15);
        sViewsWithIds.put(R.id.progress_ll, 16);
        sViewsWithIds.put(R.id.rv_going_people, 17);
        sViewsWithIds.put(R.id.ll_invite_friend_left, 18);
        sViewsWithIds.put(R.id.img_gift, 19);
        // Slot 20 is handed to the superclass first, so the cast order follows the superclass
        // parameter list, not these slot numbers.
        sViewsWithIds.put(R.id.cv_interest_show, 20);
        sViewsWithIds.put(R.id.tv_member_count, 21);
        sViewsWithIds.put(R.id.ll_invite_friend, 22);
        sViewsWithIds.put(R.id.tv_quick_join, 23);
        sViewsWithIds.put(R.id.ll_next_sessions, 24);
        sViewsWithIds.put(R.id.tv_next_session_head, 25);
        sViewsWithIds.put(R.id.tv_show_all, 26);
        sViewsWithIds.put(R.id.rv_sessions, 27);
        sViewsWithIds.put(R.id.rv_features, 28);
        sViewsWithIds.put(R.id.ll_how_group_works, 29);
        sViewsWithIds.put(R.id.tv_how_works_head, 30);
        sViewsWithIds.put(R.id.tv_how_group_work, 31);
        sViewsWithIds.put(R.id.ll_host, 32);
        // Slot 33 is cast to the app's RoundImage, so the view with this id must be that type or a
        // subclass. Otherwise the cast throws ClassCastException when the binding is built.
        sViewsWithIds.put(R.id.img_host, 33);
        sViewsWithIds.put(R.id.tv_host, 34);
        sViewsWithIds.put(R.id.tv_host_since, 35);
        sViewsWithIds.put(R.id.tv_contact_host, 36);
        sViewsWithIds.put(R.id.ll_faq_section, 37);
        sViewsWithIds.put(R.id.ll_faq, 38);
        sViewsWithIds.put(R.id.tv_faq_head, 39);
        sViewsWithIds.put(R.id.rv_faq, 40);
        sViewsWithIds.put(R.id.rl_faq_view_all, 41);
        sViewsWithIds.put(R.id.tv_faq_view_all, 42);
        sViewsWithIds.put(R.id.img_view_all, 43);
        sViewsWithIds.put(R.id.ll_cancellation, 44);
        sViewsWithIds.put(R.id.tv_cancellation_head, 45);
        sViewsWithIds.put(R.id.tv_cancellation_policy, 46);
        sViewsWithIds.put(R.id.ll_other_groups, 47);
        sViewsWithIds.put(R.id.tv_other_groups, 48);
        // The highest slot is 49, so the constructor asks mapBindings for 50 entries. A new id
        // would take slot 50 and need the count raised to 51.
        sViewsWithIds.put(R.id.rv_other_groups, 49);
    }

    public ContentGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings has to run before this object exists, so the array is built inside the
        // this(...) call and reaches the private constructor as a parameter.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    private ContentGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields. With none registered, onFieldChange has
        // nothing to react to and returns false.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (com.ss.sportido.utilities.RoundImage) bindings[33]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[43]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[41]
            , (android.widget.RelativeLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[40]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[49]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            );
        this.nestedScroll.setTag(null);
        // Stores this binding on the root under the library's own tag key, which is how
        // DataBindingUtil.getBinding finds it later. This is separate from the plain tag cleared
        // just above.
        setRootTag(root);
        // Called last, once every view field is assigned, so the scheduled rebind cannot meet an
        // unset field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used because the layout has no variables, and any nonzero value
                // means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        // Runs outside the synchronized block, so scheduling the rebind does not hold this
        // object's monitor.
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
            // Clearing the flag is the whole rebind. After it, hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
