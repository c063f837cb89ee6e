/*
 * Locates every view of the group checkout layout, including the views of one included layout, and
 * keeps that included binding in step with this one. The static tables tell mapBindings which slot
 * each id and the include go to. The private constructor then casts the slots for the base class
 * and tags the root. One dirty-flag long, guarded by synchronizing on this, uses two bits: 0x1 for
 * a change reported by the included binding and 0x2 for a full invalidation. Invalidation, pending
 * checks, the lifecycle owner and execution are each also forwarded to the included binding.
 */
package com.ss.sportido.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ss.sportido.R;

public class ActivityGroupCheckoutBindingImpl extends ActivityGroupCheckoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 56 to match the binding array, because the include table is indexed by slot and
        // not by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(56);
        // Slot 1, the LinearLayout kept as mboundView1, holds the how_group_works_checkout
        // include, and the include's binding goes into slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"how_group_works_checkout"},
            new int[] {2},
            new int[] {R.layout.how_group_works_checkout});
        // Covers slots 3 to 55. Slots 0, 1 and 2 are the root, the include's parent and the
        // include itself, and none of them has an entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_checkout, 3);
        sViewsWithIds.put(R.id.actionBar_rl, 4);
        sViewsWithIds.put(R.id.close_img, 5);
        sViewsWithIds.put(R.id.headScroll, 6);
        sViewsWithIds.put(R.id.et_name, 7);
        sViewsWithIds.put(R.id.et_email, 8);
        sViewsWithIds.put(R.id.et_mobile, 9);
        sViewsWithIds.put(R.id.tv_group_details, 10);
        sViewsWithIds.put(R.id.ll_time, 11);
        sViewsWithIds.put(R.id.tv_group_timing, 12);
        sViewsWithIds.put(R.id.tv_days, 13);
        sViewsWithIds.put(R.id.ll_locality, 14);
        sViewsWithIds.put(R.id.tv_locality, 15);
        sViewsWithIds.put(R.id.ll_sport, 16);
        sViewsWithIds.put(R.id.tv_sport, 17);
        sViewsWithIds.put(R.id.tv_skill, 18);
        sViewsWithIds.put(R.id.tv_session_details, 19);
        sViewsWithIds.put(R.id.ll_session_1, 20);
        sViewsWithIds.put(R.id.img_session_1, 21);
        sViewsWithIds.put(R.id.tv_session_info_1, 22);
        sViewsWithIds.put(R.id.ll_session_2, 23);
        sViewsWithIds.put(R.id.img_session_2, 24);
        sViewsWithIds.put(R.id.tv_session_info_2, 25);
        sViewsWithIds.put(R.id.pricing_details_ll, 26);
        sViewsWithIds.put(R.id.session_rl, 27);
        sViewsWithIds.put(R.id.tv_person_count, 28);
        sViewsWithIds.put(R.id.tv_show_price, 29);
        sViewsWithIds.put(R.id.tax_rl, 30);
        sViewsWithIds.put(R.id.tax_head, 31);
        sViewsWithIds.put(R.id.tax_amount_txt, 32);
        sViewsWithIds.put(R.id.ll_wallet, 33);
        sViewsWithIds.put(R.id.wallet_rl, 34);
        sViewsWithIds.put(R.id.wallet_chkBox, 35);
        sViewsWithIds.put(R.id.ll_use_sportido_cash, 36);
        sViewsWithIds.put(R.id.text_wallet_balance, 37);
        sViewsWithIds.put(R.id.wallet_info_img, 38);
        sViewsWithIds.put(R.id.wallet_used_txt, 39);
        sViewsWithIds.put(R.id.ll_wallet_list, 40);
        sViewsWithIds.put(R.id.rv_wallet_list, 41);
        sViewsWithIds.put(R.id.app_offer_ll, 42);
        sViewsWithIds.put(R.id.view_app_offer_line, 43);
        sViewsWithIds.put(R.id.effective_price_rl_top, 44);
        sViewsWithIds.put(R.id.wallet_img_top, 45);
        sViewsWithIds.put(R.id.effective_price_tv_top, 46);
        sViewsWithIds.put(R.id.sportido_discount_rl, 47);
        sViewsWithIds.put(R.id.discount_radio_btn, 48);
        sViewsWithIds.put(R.id.sportido_discount_head, 49);
        sViewsWithIds.put(R.id.sportido_discount_txt, 50);
        sViewsWithIds.put(R.id.next_rl, 51);
        sViewsWithIds.put(R.id.pay_now_ll, 52);
        sViewsWithIds.put(R.id.pay_txt, 53);
        sViewsWithIds.put(R.id.final_pay_txt, 54);
        sViewsWithIds.put(R.id.view_refund_policy, 55);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityGroupCheckoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 56 slots cover indices 0 through 55.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 56, sIncludes, sViewsWithIds));
    }
    private ActivityGroupCheckoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observed-field count. The included binding in slot 2 becomes local field 0,
        // which onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[42]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.RadioButton) bindings[48]
            , (android.widget.RelativeLayout) bindings[44]
            , (android.widget.TextView) bindings[46]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[54]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (com.ss.sportido.databinding.HowGroupWorksCheckoutBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.RelativeLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.TextView) bindings[53]
            , (android.widget.LinearLayout) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[41]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.TextView) bindings[49]
            , (android.widget.RelativeLayout) bindings[47]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[43]
            , (android.widget.TextView) bindings[55]
            , (android.widget.RadioButton) bindings[35]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[45]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[38]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.TextView) bindings[39]
            );
        // The root and the include's parent have no public field, so they are kept privately and
        // their marker tags are cleared.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so a lookup by view finds it.
        setRootTag(root);
        // Sets the full-invalidation bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is replaced by the 0x2
                // full-invalidation bit, the next free bit after flag 0 in the mapping below.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so a full pass here refreshes its views as
        // well.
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
        // Pending work in the included binding counts as pending here, since executeBindings is
        // what runs it.
        if (llHowItWorks.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is held, so the value is ignored and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so it observes with the same lifecycle as this
        // binding.
        llHowItWorks.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the included binding; any other id leaves the flags alone and returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeLlHowItWorks((com.ss.sportido.databinding.HowGroupWorksCheckoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 makes this binding dirty. Any other field id returns false and leaves the
     * flags unchanged.
     */
    private boolean onChangeLlHowItWorks(com.ss.sportido.databinding.HowGroupWorksCheckoutBinding LlHowItWorks, int fieldId) {
        switch (fieldId) {
            // 0 stands for a change of all fields
            case 0: {
                synchronized(this) {
                    // ORs so that a pending 0x2 bit survives. For example, flags of 0x2 become
                    // 0x3.
                    mDirtyFlags |= 0x1L;
                }
                // True tells the caller that the change needs a rebind.
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing before the child runs means a change reported during that run sets a new
            // bit that outlives this pass.
            mDirtyFlags = 0;
        }
        // The only work is running the included binding's pending bindings, because no view of
        // this layout has an expression.
        executeBindingsOn(llHowItWorks);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): llHowItWorks
    flag mapping end*/
}
