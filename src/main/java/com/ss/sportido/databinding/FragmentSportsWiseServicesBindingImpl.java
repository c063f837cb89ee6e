/*
 * Builds the binding for the sports-wise services screen, a layout with 38 views that have ids,
 * plus its root. The public constructor has mapBindings scan the inflated tree once into a 39-slot
 * array keyed by the id table. The private constructor passes all 38 non-root slots, cast to their
 * view types, to the parent in its parameter order, then tags the root and schedules a first
 * rebind. There are no variables or expressions, so executeBindings only clears the dirty flag.
 */
package com.ss.sportido.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ss.sportido.R;

/**
 * Binding for fragment_sports_wise_services. It declares no variables and observes no fields, so it
 * only holds view references and tracks whether a rebind is pending.
 */
public class FragmentSportsWiseServicesBindingImpl extends FragmentSportsWiseServicesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; each id below maps to its slot in the bindings array.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must be unique and below the array size passed to mapBindings; the cast
        // list in the private constructor reads these same numbers.
        sViewsWithIds.put(R.id.nested_scroll_view, 1);
        sViewsWithIds.put(R.id.wallet_bal_rl, 2);
        sViewsWithIds.put(R.id.wallet_bal_rl_1, 3);
        sViewsWithIds.put(R.id.wallet_info_txt, 4);
        sViewsWithIds.put(R.id.rv_offers_banner, 5);
        sViewsWithIds.put(R.id.ll_sort_filter, 6);
        sViewsWithIds.put(R.id.rl_search_sort, 7);
        sViewsWithIds.put(R.id.rl_sort, 8);
        sViewsWithIds.put(R.id.tv_sort, 9);
        sViewsWithIds.put(R.id.img_sort_applied, 10);
        sViewsWithIds.put(R.id.rl_filter, 11);
        sViewsWithIds.put(R.id.img_filter, 12);
        sViewsWithIds.put(R.id.tv_filter, 13);
        sViewsWithIds.put(R.id.img_filter_applied, 14);
        sViewsWithIds.put(R.id.ll_subtype_filter, 15);
        sViewsWithIds.put(R.id.rl_filter_by_type, 16);
        sViewsWithIds.put(R.id.rv_subtype_filter, 17);
        sViewsWithIds.put(R.id.or_txt, 18);
        sViewsWithIds.put(R.id.rl_other_filter, 19);
        sViewsWithIds.put(R.id.rv_other_filter, 20);
        sViewsWithIds.put(R.id.tv_service_counts, 21);
        sViewsWithIds.put(R.id.service_recycler_view, 22);
        sViewsWithIds.put(R.id.no_date_rl, 23);
        sViewsWithIds.put(R.id.img_no_result, 24);
        sViewsWithIds.put(R.id.hey_img, 25);
        sViewsWithIds.put(R.id.no_date_txt, 26);
        sViewsWithIds.put(R.id.cancel_img, 27);
        sViewsWithIds.put(R.id.shimmer_view_container, 28);
        // bottom_sheet_bg at slot 29 is later cast to a plain View, so any view type fits it.
        sViewsWithIds.put(R.id.bottom_sheet_bg, 29);
        sViewsWithIds.put(R.id.rl_filter_bottom_layout, 30);
        sViewsWithIds.put(R.id.tv_head_sort_by, 31);
        sViewsWithIds.put(R.id.img_close_sort, 32);
        sViewsWithIds.put(R.id.rl_recommended_sort, 33);
        sViewsWithIds.put(R.id.img_recommended_sort, 34);
        sViewsWithIds.put(R.id.rl_price_sort, 35);
        sViewsWithIds.put(R.id.img_price_sort, 36);
        sViewsWithIds.put(R.id.rl_distance_sort, 37);
        sViewsWithIds.put(R.id.img_distance_sort, 38);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentSportsWiseServicesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count is the highest slot plus one: 38 + 1 = 39; a slot at or beyond the count would
        // not fit the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private FragmentSportsWiseServicesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: bindings[29] comes first
        // and bindings[4] last. Each cast must match the view type in the layout, or construction
        // throws ClassCastException. Ten AppCompatImageView arguments follow one another right
        // after the first, so a swapped slot there compiles and runs but binds the wrong view.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[38]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[36]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.TextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[28]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Slot 0 holds the root, which is not among the parent's constructor arguments, so it is
        // kept here.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and requests a rebind, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier flags, including the all-ones initial value, with bit 0,
                // the only flag this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, so both the all-ones initial value and 0x1
            // report true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Every variable id is reported as set, though nothing is stored or bound.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always returns false and never triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, since no view takes a value from an
            // expression.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
