/*
 * Binds the home services fragment layout to typed view fields, without any binding variables. A
 * static table maps thirteen view ids to slots 1 to 13 of the array that mapBindings fills, and
 * slot 0 holds the root. The private constructor casts each slot into the final fields of
 * FragmentHomeServicesBinding. The dirty flag is the only state: invalidateAll sets it and
 * schedules a rebind, executeBindings only clears it, and hasPendingBindings reports whether it is
 * still set.
 */
package com.ss.sportido.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ss.sportido.R;

public class FragmentHomeServicesBindingImpl extends FragmentHomeServicesBinding  {

    /**
     * Stays null because the layout has no included layouts that need their own bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array, so the size 14 passed to
        // mapBindings must stay above the highest slot, 13.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.id_appbar, 1);
        sViewsWithIds.put(R.id.drawerImgBtn, 2);
        sViewsWithIds.put(R.id.ll_selected_location, 3);
        sViewsWithIds.put(R.id.tv_selected_location, 4);
        sViewsWithIds.put(R.id.searchButton, 5);
        sViewsWithIds.put(R.id.messageButton, 6);
        sViewsWithIds.put(R.id.tv_chat_noti_count, 7);
        sViewsWithIds.put(R.id.tab_horizontal_scroll, 8);
        sViewsWithIds.put(R.id.banner_rl, 9);
        sViewsWithIds.put(R.id.tab_layout, 10);
        sViewsWithIds.put(R.id.tab_layout_add_sport, 11);
        sViewsWithIds.put(R.id.add_sport, 12);
        sViewsWithIds.put(R.id.view_pager, 13);
    }

    public FragmentHomeServicesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills the bindings array before delegating, because the superclass fields are final and
        // can only be set through the super call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentHomeServicesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass constructor's parameter order, not slot order, and
        // 0 says no observable fields are tracked; if a view's type in the layout changes, its
        // cast here throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.google.android.material.tabs.TabItem) bindings[12]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.HorizontalScrollView) bindings[8]
            , (com.google.android.material.tabs.TabLayout) bindings[10]
            , (com.google.android.material.tabs.TabLayout) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[13]
            );
        // Slot 0, the root, has no entry in sViewsWithIds, so mapBindings places it by its tag;
        // that tag is cleared here, and setRootTag then records this binding on the root.
        this.coordinatorLayoutHomeFeed.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the all-ones flag becomes 1 before the first rebind
        // is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Takes the same lock as hasPendingBindings and executeBindings, so the flag is never read
        // while half written.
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
        // No variables are declared, so any id is accepted, the value is ignored and true comes
        // back.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions to evaluate, so clearing the flag is the whole rebind, and
            // hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
