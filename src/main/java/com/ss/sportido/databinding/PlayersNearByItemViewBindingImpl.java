/*
 * Fills the parent's view fields from the players_near_by_item_view tree and tracks one dirty bit.
 * mapBindings locates each id in the table below. The constructor passes the resulting slots,
 * including the root, to the parent constructor by position, then clears baseLl's tag, records the
 * binding on the root and marks it dirty. There are no variables or observed fields, so
 * executeBindings only resets the flags.
 */
package com.ss.sportido.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ss.sportido.R;

/**
 * Binding for players_near_by_item_view. It declares no variables and observes no fields, so it
 * only holds view references and tracks whether a rebind is pending.
 */
public class PlayersNearByItemViewBindingImpl extends PlayersNearByItemViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout includes no other layouts.
        sIncludes = null;
        // Slot 0 is the root; each id below maps to its slot in the bindings array.
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is left for the root; these 21 ids fill slots 1 to 21.
        sViewsWithIds.put(R.id.player_card_rl, 1);
        sViewsWithIds.put(R.id.player_details_ly, 2);
        sViewsWithIds.put(R.id.profile_image, 3);
        sViewsWithIds.put(R.id.player_name_tv, 4);
        sViewsWithIds.put(R.id.img_skill, 5);
        sViewsWithIds.put(R.id.players_sports, 6);
        sViewsWithIds.put(R.id.player_distance, 7);
        sViewsWithIds.put(R.id.mutual_friend_rl, 8);
        sViewsWithIds.put(R.id.mutual_friend_img, 9);
        sViewsWithIds.put(R.id.mutual_friend_tv, 10);
        sViewsWithIds.put(R.id.ll_action, 11);
        sViewsWithIds.put(R.id.ll_request_actions, 12);
        sViewsWithIds.put(R.id.tv_connect, 13);
        sViewsWithIds.put(R.id.img_check, 14);
        sViewsWithIds.put(R.id.ll_response_action, 15);
        sViewsWithIds.put(R.id.img_accept, 16);
        sViewsWithIds.put(R.id.img_reject, 17);
        sViewsWithIds.put(R.id.rl_broadcats, 18);
        sViewsWithIds.put(R.id.img_broadcast, 19);
        sViewsWithIds.put(R.id.tv_broadcast, 20);
        sViewsWithIds.put(R.id.view_divider, 21);
    }

    public PlayersNearByItemViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 = root plus the 21 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private PlayersNearByItemViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 goes to the parent as its first view rather than into a private field
        // here. Slot 3, profile_image, must be a RoundImage in the layout, or the cast fails when
        // the binding is built.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (com.ss.sportido.utilities.RoundImage) bindings[3]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[21]
            );
        // baseLl is a field of the parent; its tag is cleared here because this class keeps no
        // private root field.
        this.baseLl.setTag(null);
        setRootTag(root);
        // Marks the binding dirty, so the first frame runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id; nothing is stored, because no variables exist.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because nothing is registered for observation.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, resetting the flags completes the pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
