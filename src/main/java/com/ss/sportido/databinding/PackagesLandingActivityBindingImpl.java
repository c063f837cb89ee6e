/*
 * Maps packages_landing_activity's views into the generated parent and manages one included
 * layout, how_group_works, whose binding is created into slot 2 under the LinearLayout in slot 1.
 * The static tables tell mapBindings where each id and the include belong. The constructor casts
 * the resulting array into the parent's fields, clears marker tags and marks everything dirty.
 * Invalidation, pending checks, the lifecycle owner and execution are each passed on to
 * llHowItWorks, a HowGroupWorksBinding, so the include rebinds together with this binding. A
 * change that the include reports sets flag 0x1 through onFieldChange.
 */
package com.ss.sportido.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ss.sportido.R;

/**
 * Binding for packages_landing_activity. It has no variables; it keeps the included bindings' dirty
 * state in step with its own.
 */
public class PackagesLandingActivityBindingImpl extends PackagesLandingActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 51 is the total slot count, the same number mapBindings receives. setIncludes(1, ...)
        // declares that the view in slot 1 contains an include tagged how_group_works; its binding
        // goes into slot 2 and is inflated from R.layout.how_group_works.
        sIncludes = new ViewDataBinding.IncludedLayouts(51);
        sIncludes.setIncludes(1, 
            new String[] {"how_group_works"},
            new int[] {2},
            new int[] {R.layout.how_group_works});
        // Slot 0 is the root; each id below maps to its slot in the bindings array.
        sViewsWithIds = new SparseIntArray();
        // Id slots start at 3, because slot 0 is the root, slot 1 the include's container and slot
        // 2 the included binding.
        sViewsWithIds.put(R.id.app_bar_layout, 3);
        sViewsWithIds.put(R.id.collapsing_toolbar, 4);
        sViewsWithIds.put(R.id.banner_rl, 5);
        sViewsWithIds.put(R.id.img_group, 6);
        sViewsWithIds.put(R.id.image_shadow, 7);
        sViewsWithIds.put(R.id.anim_toolbar, 8);
        sViewsWithIds.put(R.id.rl_action_bar, 9);
        sViewsWithIds.put(R.id.img_back, 10);
        sViewsWithIds.put(R.id.img_share, 11);
        sViewsWithIds.put(R.id.tv_pay_session_fee_head, 12);
        sViewsWithIds.put(R.id.ll_person, 13);
        sViewsWithIds.put(R.id.ct_person_count, 14);
        sViewsWithIds.put(R.id.tv_person_text, 15);
        sViewsWithIds.put(R.id.tv_sessions, 16);
        sViewsWithIds.put(R.id.tv_court_fees, 17);
        sViewsWithIds.put(R.id.tv_price, 18);
        sViewsWithIds.put(R.id.tv_base_price, 19);
        sViewsWithIds.put(R.id.tv_complete_info, 20);
        sViewsWithIds.put(R.id.ll_group_demand, 21);
        sViewsWithIds.put(R.id.tv_group_demand, 22);
        sViewsWithIds.put(R.id.ll_going_data, 23);
        sViewsWithIds.put(R.id.rl_going_players, 24);
        sViewsWithIds.put(R.id.tv_going_and_left, 25);
        sViewsWithIds.put(R.id.progress_rl, 26);
        sViewsWithIds.put(R.id.progress_ll_base, 27);
        sViewsWithIds.put(R.id.progress_ll, 28);
        sViewsWithIds.put(R.id.rv_going_people, 29);
        sViewsWithIds.put(R.id.tv_join_players, 30);
        sViewsWithIds.put(R.id.ll_added_to_group, 31);
        sViewsWithIds.put(R.id.ll_added, 32);
        sViewsWithIds.put(R.id.img_check, 33);
        sViewsWithIds.put(R.id.tv_added_to_group, 34);
        sViewsWithIds.put(R.id.ll_start_chat, 35);
        sViewsWithIds.put(R.id.tv_start_chat, 36);
        sViewsWithIds.put(R.id.img_start_chat_arrow, 37);
        sViewsWithIds.put(R.id.rl_step_1, 38);
        sViewsWithIds.put(R.id.view_line, 39);
        sViewsWithIds.put(R.id.ll_invite_friend, 40);
        sViewsWithIds.put(R.id.img_gift, 41);
        sViewsWithIds.put(R.id.ll_faq_section, 42);
        sViewsWithIds.put(R.id.ll_faq, 43);
        sViewsWithIds.put(R.id.tv_faq_head, 44);
        sViewsWithIds.put(R.id.rv_faq, 45);
        sViewsWithIds.put(R.id.rl_faq_view_all, 46);
        sViewsWithIds.put(R.id.tv_faq_view_all, 47);
        sViewsWithIds.put(R.id.img_view_all, 48);
        sViewsWithIds.put(R.id.shimmer_view_container, 49);
        sViewsWithIds.put(R.id.rl_book_session, 50);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * Slot 1, the container of the how_group_works include, kept here so its tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public PackagesLandingActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 51 = 3 fixed slots (root, container, include) + 48 ids mapped in slots 3 to 50.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    private PackagesLandingActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the base class reserves a single observed slot, which onFieldChange
        // treats as the included binding under id 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[4]
            , (android.widget.CheckedTextView) bindings[14]
            , (android.view.View) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.ImageView) bindings[33]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[41]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[37]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[48]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[21]
            , (com.ss.sportido.databinding.HowGroupWorksBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[50]
            , (android.widget.RelativeLayout) bindings[46]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[38]
            , (androidx.recyclerview.widget.RecyclerView) bindings[45]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[49]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[36]
            , (android.view.View) bindings[39]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Both the root and the container lose their marker tags before setRootTag stores this
        // binding on the root.
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks this binding and the include dirty, so the first executeBindings also runs the
        // include's bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, this binding's own bit. Assigning it drops any pending 0x1 from
                // the include, whose state is reset by invalidating it on the next line.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the include here keeps the two in step; without this line the include would
        // not rebind on a full invalidation.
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
        // A pending include counts as pending here, so callers get one answer for the whole tree
        // even when only the include changed.
        if (llHowItWorks.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the include is tied to the same lifecycle owner as this binding.
        llHowItWorks.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only case; any other id falls through to false and triggers no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLlHowItWorks((com.ss.sportido.databinding.HowGroupWorksBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLlHowItWorks(com.ss.sportido.databinding.HowGroupWorksBinding LlHowItWorks, int fieldId) {
        switch (fieldId) {
            // 0 stands for a change of all fields
            case 0: {
                synchronized(this) {
                    // Records the include's change in flag 0. Returning true lets the base class
                    // schedule a rebind.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the include runs, so a change reported
            // during executeBindingsOn sets a fresh bit that stays pending.
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings now, in the same pass as this binding.
        executeBindingsOn(llHowItWorks);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): llHowItWorks
        flag 1 (0x2L): null
    flag mapping end*/
}
