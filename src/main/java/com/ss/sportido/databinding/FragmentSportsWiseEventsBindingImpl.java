/*
 * Concrete binding for fragment_sports_wise_events: it finds every view in a single pass, passes
 * them to the abstract parent's constructor, and then runs the usual dirty-flag cycle with nothing
 * to bind. mapBindings walks the root tree and fills a 33-slot array. Each view with an id lands
 * at the slot given by sViewsWithIds, while slots 0 and 1 hold the root and a LinearLayout that
 * have no id entry. The layout declares no variables or observable fields. As a result,
 * executeBindings only clears mDirtyFlags, and setVariable and onFieldChange change nothing.
 */
package com.ss.sportido.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ss.sportido.R;

public class FragmentSportsWiseEventsBindingImpl extends FragmentSportsWiseEventsBinding  {

    /**
     * Null means the layout has no included layouts, so mapBindings builds no nested bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. For example, R.id.tv_view maps to 7, so
     * bindings[7] is cast to TextView and becomes tvView. Slots 0 and 1 are absent because those
     * views are not found by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_events, 2);
        sViewsWithIds.put(R.id.rl_event_request_count_, 3);
        sViewsWithIds.put(R.id.rl_event_request_count, 4);
        sViewsWithIds.put(R.id.tv_event_request_count, 5);
        sViewsWithIds.put(R.id.tv_pending_request, 6);
        sViewsWithIds.put(R.id.tv_view, 7);
        sViewsWithIds.put(R.id.img_close_request, 8);
        sViewsWithIds.put(R.id.row_request_count, 9);
        sViewsWithIds.put(R.id.rl_event_invite_count, 10);
        sViewsWithIds.put(R.id.rl_event_invite, 11);
        sViewsWithIds.put(R.id.tv_event_invite_count, 12);
        sViewsWithIds.put(R.id.tv_pending_invite, 13);
        sViewsWithIds.put(R.id.tv_view_invite, 14);
        sViewsWithIds.put(R.id.img_close_invite, 15);
        sViewsWithIds.put(R.id.row_invite_count, 16);
        sViewsWithIds.put(R.id.rl_upcoming_game_count, 17);
        sViewsWithIds.put(R.id.rl_upcoming_game, 18);
        sViewsWithIds.put(R.id.tv_upcoming_game_count, 19);
        sViewsWithIds.put(R.id.tv_upcoming_game, 20);
        sViewsWithIds.put(R.id.tv_view_upcoming_game, 21);
        sViewsWithIds.put(R.id.img_close_upcoming_game, 22);
        sViewsWithIds.put(R.id.row_upcoming_game_count, 23);
        sViewsWithIds.put(R.id.rl_host_game, 24);
        sViewsWithIds.put(R.id.tv_game_count, 25);
        sViewsWithIds.put(R.id.tv_host_game, 26);
        sViewsWithIds.put(R.id.shimmer_view_container, 27);
        sViewsWithIds.put(R.id.recyclerViewEvents, 28);
        sViewsWithIds.put(R.id.view_shadow, 29);
        sViewsWithIds.put(R.id.blankRl, 30);
        sViewsWithIds.put(R.id.blankTextHead, 31);
        sViewsWithIds.put(R.id.blankText, 32);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // all bits set until the first executeBindings
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * 33 is the array size: one more than the highest slot, 32 (blankText), so every mapped index
     * fits.
     */
    public FragmentSportsWiseEventsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    /**
     * Local field count 0 means no observable fields are tracked. The casts follow the parent's
     * parameter order exactly; for example, bindings[30] is blankRl and bindings[32] is blankText,
     * not their slot order.
     */
    private FragmentSportsWiseEventsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[23]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[27]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[21]
            , (android.view.View) bindings[29]
            );
        // The root and mboundView1 have their tags reset to null once captured, so any later
        // getTag on them starts from an empty tag.
        this.coordinatorLayoutHomeFeed.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Records this binding on the root view, so later lookups from that root find this object
        // rather than creating another.
        setRootTag(root);
        // Runs last, after every field is assigned, so the rebind it schedules works on a fully
        // built binding.
        invalidateAll();
    }

    /**
     * Sets the flags to the single bit 0x1 rather than all bits; any nonzero value marks work as
     * pending. requestRebind then schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads mDirtyFlags under the same lock the writers use. It is true from construction until
     * the first executeBindings, and again after each invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so this returns true for any id and keeps no value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * With a local field count of 0, no field is observed, and returning false never triggers a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There is nothing to push into views; clearing the flags under the lock is what makes
     * hasPendingBindings report false afterwards.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
