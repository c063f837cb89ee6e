/*
 * Concrete binding for the pass listing screen that also owns the binding of an included
 * how_pass_works layout and keeps it in step. Construction maps the tree into a 13-slot array and
 * creates the nested binding in slot 2. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each act on this binding and then on the nested one. The nested binding is
 * observed as local field 0, so a whole-object change there sets bit 0x1 of the shared dirty word.
 */
package com.ss.sportido.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ss.sportido.R;

public class PassListingActivityBindingImpl extends PassListingActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Size 13 matches the slot count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // Slot 1 holds the view that contains the include. The how_pass_works binding goes to slot
        // 2, and both the name and the layout id identify the included layout.
        sIncludes.setIncludes(1, 
            new String[] {"how_pass_works"},
            new int[] {2},
            new int[] {com.ss.sportido.R.layout.how_pass_works});
        // Id slots start at 3 because slots 0, 1 and 2 are taken by the root, the include's parent
        // and the nested binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_header_image, 3);
        sViewsWithIds.put(R.id.img_category, 4);
        sViewsWithIds.put(R.id.img_back, 5);
        sViewsWithIds.put(R.id.ll_locality, 6);
        sViewsWithIds.put(R.id.img_location, 7);
        sViewsWithIds.put(R.id.tv_locality, 8);
        sViewsWithIds.put(R.id.img_pass, 9);
        sViewsWithIds.put(R.id.tv_pass_name, 10);
        sViewsWithIds.put(R.id.tv_pass_id, 11);
        sViewsWithIds.put(R.id.rv_passes, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public PassListingActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private PassListingActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable field: the nested binding, watched as local field 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.ss.sportido.databinding.HowPassWorksBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // mboundView1 is the include's parent named in sIncludes, and its tag is cleared just like
        // the root's.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1, which maps to no variable. Flag 0 is set only by
                // onChangeLlHowItWorks.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the nested binding as well, so a full rebind refreshes it too.
        llHowItWorks.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when the nested binding has some, even if this binding's own flags
        // are clear.
        if (llHowItWorks.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout uses the same lifecycle owner.
        llHowItWorks.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, so any other id falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeLlHowItWorks((com.ss.sportido.databinding.HowPassWorksBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLlHowItWorks(com.ss.sportido.databinding.HowPassWorksBinding LlHowItWorks, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true marks the change as handled, so a rebind is requested.
            return true;
        }
        // A change to a single property of the nested binding sets no flag.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Clears this binding's flags, then runs the nested binding's pending work. For example,
        // flags of 0x3 (invalidated and a child change) become 0, and then the child rebinds.
        executeBindingsOn(llHowItWorks);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): llHowItWorks
        flag 1 (0x2L): null
    flag mapping end*/
}
