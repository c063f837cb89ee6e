/*
 * Concrete binding for activity_connected_players. The public constructor maps the root into an
 * eleven-slot array using sViewsWithIds. The private constructor casts slots 1 to 10 into the base
 * fields and keeps slot 0, the RelativeLayout root, in mboundView0. The only state is the dirty
 * flag. invalidateAll sets it to 1 and requests a rebind, executeBindings clears it and
 * hasPendingBindings reads it, each under this object's lock.
 */
package com.ss.sportido.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ss.sportido.R;

@SuppressWarnings("unchecked")
public class ActivityConnectedPlayersBindingImpl extends ActivityConnectedPlayersBinding  {

    /**
     * Null because no included layouts are mapped into slots.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ten ids map to slots 1 to 10. With the root in slot 0, that gives the size 11 passed to
     * mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.actionbar_rl, 1);
        sViewsWithIds.put(R.id.actionbar_rl_, 2);
        sViewsWithIds.put(R.id.back_img_btn, 3);
        sViewsWithIds.put(R.id.tv_skip, 4);
        sViewsWithIds.put(R.id.img_skip, 5);
        sViewsWithIds.put(R.id.tv_count_head, 6);
        sViewsWithIds.put(R.id.players_recyclerView, 7);
        sViewsWithIds.put(R.id.blankText, 8);
        sViewsWithIds.put(R.id.rl_sync_contact, 9);
        sViewsWithIds.put(R.id.shadow_line_img, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityConnectedPlayersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityConnectedPlayersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observables are registered. Each cast must match the
        // view at its slot; shadowLineImg is cast to the plain ImageView type, not
        // AppCompatImageView.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // Holds the root privately because it has no public field, and its tag must be cleared.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Ties this binding to the root view so later bind lookups can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1 marks a single pending pass, replacing the all-ones initial value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that writers take.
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
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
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
