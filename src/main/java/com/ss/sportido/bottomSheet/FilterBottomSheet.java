/*
 * Shows a list of FilterModel options in a bottom sheet and reports the tapped option back to a
 * host fragment. The arguments bundle supplies the options under "models" and a mode string under
 * "type". The mode sets the header text, is passed to FilterSelectionAdapter, and is returned with
 * the selection. The adapter calls back into setItemSelection, which forwards the model to the
 * FilterSelectionListener and closes the sheet. The listener is set only when the Fragment
 * constructor gets a NewSportGroupsFragment, and it is cleared on detach.
 */
package com.ss.sportido.bottomSheet;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ss.sportido.R;
import com.ss.sportido.activity.joinFeed.NewSportGroupsFragment;
import com.ss.sportido.adapters.FilterSelectionAdapter;
import com.ss.sportido.callbacks.FilterSelectionCallback;
import com.ss.sportido.databinding.SelectionBottomSheetBinding;
import com.ss.sportido.models.FilterModel;

import java.util.ArrayList;

public class FilterBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener, FilterSelectionCallback {

    public static final String TAG = FilterBottomSheet.class.getName();
    private SelectionBottomSheetBinding binding;
    private FilterSelectionAdapter selectionAdapter;
    private ArrayList<FilterModel> filterModels = new ArrayList<>();
    /**
     * Stays null unless the arguments carry "type". While it is null, a tap only dismisses the
     * sheet and nothing is delivered.
     */
    private String callType = null;
    /**
     * Set only by the Fragment constructor. An instance built with the no-argument constructor or
     * newInstance never delivers a selection.
     */
    private FilterSelectionListener selectionListener;

    public interface FilterSelectionListener {
        void onFilterClick(FilterModel data, String callType);
    }

    public FilterBottomSheet() {

    }

    /**
     * Only a NewSportGroupsFragment host becomes the listener, and the cast requires it to
     * implement FilterSelectionListener. Any other fragment leaves the listener null.
     */
    public FilterBottomSheet(Fragment activity) {
        if (activity instanceof NewSportGroupsFragment) {
            selectionListener = (FilterSelectionListener) activity;
        }
    }

    public static FilterBottomSheet newInstance() {
        return new FilterBottomSheet();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Make the sheet container transparent so the layout's own background shows.
        ((View) binding.getRoot().getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.selection_bottom_sheet, container, false);
        // Without arguments, only the bare layout is returned. The close button gets no handler,
        // the header keeps its layout text and the list has no adapter.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            // The "models" entry must be an ArrayList of FilterModel, because this is an unchecked
            // cast of the serialized value.
            filterModels = (ArrayList<FilterModel>) bundle.getSerializable("models");
            callType = bundle.getString("type");
            binding.imgClose.setOnClickListener(view -> dismiss());

            // Matching ignores case. An unrecognised or null type leaves the header text that
            // comes from the layout.
            if (callType != null && callType.equalsIgnoreCase("FILTER_SKILL")) {
                binding.tvSelectionType.setText("Select Skill");
            } else if (callType != null && callType.equalsIgnoreCase("FILTER_TIME")) {
                binding.tvSelectionType.setText("Select Start Time");
            } else if (callType != null && callType.equalsIgnoreCase("FILTER_RELEVANCE")) {
                binding.tvSelectionType.setText("Sort By");
            }
            binding.rvSelectionOptions.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The adapter receives this sheet as its FilterSelectionCallback, so each tap comes
            // back through setItemSelection.
            selectionAdapter = new FilterSelectionAdapter(getActivity(), filterModels, this, callType);
            binding.rvSelectionOptions.setAdapter(selectionAdapter);
        }
        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the listener on detach keeps a later tap from calling a host the sheet is no
        // longer attached to.
        selectionListener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void setItemSelection(@Nullable FilterModel model, int position) {
        // The selection is forwarded only when both a mode and a listener exist. The sheet is
        // dismissed in every case, so a tap never leaves it open.
        if (callType != null && selectionListener != null) {
            selectionListener.onFilterClick(model, callType);
        }
        dismiss();
    }
}
