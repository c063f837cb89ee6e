/*
 * Maps the home_players_list_item tree into a 21-slot array and passes twenty of those views to
 * the base class, leaving out slot 0. The base class orders its parameters by field name rather
 * than by slot. The root LinearLayout stays in a private field. No expressions are bound:
 * construction sets one dirty bit and requests a rebind, executeBindings only clears it, and
 * hasPendingBindings reports whether that has happened yet.
 */
package com.ss.sportido.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ss.sportido.R;

/**
 * Binding for home_players_list_item. It declares no variables and observes no fields, so it only
 * holds view references and tracks whether a rebind is pending.
 */
public class HomePlayersListItemBindingImpl extends HomePlayersListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; each id below maps to its slot in the bindings array.
        sViewsWithIds = new SparseIntArray();
        // Slots follow the order in which ids are registered here, not the base constructor's
        // parameter order; the private constructor bridges the two by index.
        sViewsWithIds.put(R.id.cv_broadcast, 1);
        sViewsWithIds.put(R.id.rl_broadcast, 2);
        sViewsWithIds.put(R.id.cv_players_nearby, 3);
        sViewsWithIds.put(R.id.tv_view_all_player, 4);
        sViewsWithIds.put(R.id.recycler_view_players, 5);
        sViewsWithIds.put(R.id.cv_groups_nearby, 6);
        sViewsWithIds.put(R.id.tv_view_all_group, 7);
        sViewsWithIds.put(R.id.recycler_view_groups, 8);
        sViewsWithIds.put(R.id.tv_create_group, 9);
        sViewsWithIds.put(R.id.ll_invite_friend, 10);
        sViewsWithIds.put(R.id.tv_invite_friend, 11);
        sViewsWithIds.put(R.id.tv_friends_count_head, 12);
        sViewsWithIds.put(R.id.recycler_view_friends, 13);
        sViewsWithIds.put(R.id.ll_invite_whatsapp, 14);
        sViewsWithIds.put(R.id.ll_invite_facebook, 15);
        sViewsWithIds.put(R.id.ll_invite_contact, 16);
        sViewsWithIds.put(R.id.tv_discover_more_connection, 17);
        sViewsWithIds.put(R.id.ll_discover_whatsapp, 18);
        sViewsWithIds.put(R.id.ll_discover_facebook, 19);
        sViewsWithIds.put(R.id.ll_discover_contacts, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HomePlayersListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the slot total: the root at 0 plus twenty ids, the highest being
        // ll_discover_contacts at slot 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private HomePlayersListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // As an example of the reordering, the second argument is cvGroupsNearby, so it reads
        // bindings[6], where cv_groups_nearby was registered, and the fourth, llDiscoverContacts,
        // reads bindings[20]. Adding a view needs a new slot, a larger count above and a cast at
        // the matching parameter position.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // This clears the root's tag after mapping; setRootTag then ties the root to this binding
        // instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after field initialization, so it overwrites the all-ones initial flag with 0x1 and
        // queues the first executeBindings.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Stores nothing and returns true for every id and value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change ever sets the dirty flag.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag; no view is written, so a rebind costs one locked assignment.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
