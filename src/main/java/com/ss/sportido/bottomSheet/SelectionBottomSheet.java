/*
 * Shows a list of SportModel entries in a bottom sheet, in one of three modes chosen by the "type"
 * argument. In MULTI_SPORT mode each tap toggles the sport's isSelected flag, and the whole list
 * goes to the ItemClickListener when the close button is tapped. With any other non-null type, a
 * tap is passed straight to the SportSelectionListener, which then dismisses the sheet. With no
 * type, the tapped entry becomes the only selected one, the list goes to the ItemClickListener,
 * and the sheet closes. The constructor picks which listener to fill from the host activity's
 * class.
 */
package com.ss.sportido.bottomSheet;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ss.sportido.R;
import com.ss.sportido.activity.filterUi.FilterActivity;
import com.ss.sportido.activity.home.RegisterVenueActivity;
import com.ss.sportido.activity.joinFeed.RequestGroupActivity;
import com.ss.sportido.adapters.SelectionAdapter;
import com.ss.sportido.callbacks.SelectionCallback;
import com.ss.sportido.databinding.SelectionBottomSheetBinding;
import com.ss.sportido.models.SportModel;

import java.util.ArrayList;

public class SelectionBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener, SelectionCallback {
    public static final String TAG = SelectionBottomSheet.class.getName();
    private SelectionBottomSheetBinding binding;
    private SelectionAdapter selectionAdapter;
    private ArrayList<SportModel> selectionModels = new ArrayList<>();
    private String callType = null;
    /**
     * Set for FilterActivity and RegisterVenueActivity hosts. It receives the whole list with its
     * isSelected flags, not a single item.
     */
    private ItemClickListener mListener;
    /**
     * Set only for a RequestGroupActivity host. It receives one tapped model together with the
     * mode string.
     */
    private SportSelectionListener mSportListener;

    public interface SportSelectionListener {
        void onSportClick(SportModel item, String callType);
    }

    public interface ItemClickListener {
        void onItemClick(ArrayList<SportModel> selectedSports);
    }


    public SelectionBottomSheet() {
    }

    @SuppressLint("ValidFragment")
    public SelectionBottomSheet(Activity activity) {
        if (activity instanceof FilterActivity) {
            mListener = (ItemClickListener) activity;
        } else if (activity instanceof RequestGroupActivity) {
            mSportListener = (SportSelectionListener) activity;
        } else if(activity instanceof RegisterVenueActivity){
            mListener = (ItemClickListener) activity;
        }
    }

    public static SelectionBottomSheet newInstance() {
        return new SelectionBottomSheet();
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
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            selectionModels = (ArrayList<SportModel>) bundle.getSerializable("models");
            callType = bundle.getString("type");
            // In MULTI_SPORT mode, closing the sheet is what delivers the toggled list. In other
            // modes the close button only dismisses.
            binding.imgClose.setOnClickListener(view -> {
                if (callType != null && callType.equalsIgnoreCase("MULTI_SPORT") && mListener != null) {
                    mListener.onItemClick(selectionModels);
                }
                dismiss();
            });

            // Only this exact mode text, compared without case, replaces the header. Every other
            // mode keeps the layout's header.
            if (callType != null && callType.equalsIgnoreCase("Select sport skill")) {
                binding.tvSelectionType.setText("Select Skill");
            }
            binding.rvSelectionOptions.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The adapter gets this sheet as its SelectionCallback, so taps arrive at
            // setItemSelection.
            selectionAdapter = new SelectionAdapter(getActivity(), selectionModels, this, callType);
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
        // Only the ItemClickListener is cleared on detach.
        mListener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void setItemSelection(@Nullable SportModel model, int position) {
        if (callType != null) {
            if (callType.equalsIgnoreCase("MULTI_SPORT")) {
                // Toggle the tapped sport; the selection is delivered when the sheet is closed.
                for (SportModel data : selectionModels) {
                    // Entries are matched by sportId ignoring case, so every entry sharing the
                    // tapped id flips. For example, tapping a sport that is already selected sets
                    // it back to false.
                    if (data.sportId.equalsIgnoreCase(model.sportId)) {
                        if (data.isSelected) {
                            data.isSelected = false;
                        } else {
                            data.isSelected = true;
                        }
                    }
                }
                // Refreshes every row, so each toggled flag shows at once.
                selectionAdapter.notifyDataSetChanged();
                // After a toggle the close icon becomes the check drawable. Tapping it still runs
                // the close handler, which delivers the list.
                binding.imgClose.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_circle_check));
            } else {
                // Without a SportSelectionListener the tap is ignored and the sheet stays open.
                if (mSportListener != null) {
                    mSportListener.onSportClick(model, callType);
                    dismiss();
                }
            }
        } else {
            // With no mode, selection is single-choice: all flags are cleared, then the tapped one
            // is set. For example, tapping position 2 of four entries leaves only index 2 true.
            for (SportModel data : selectionModels) {
                data.isSelected = false;
            }
            model.isSelected = true;
            // Writes the tapped model into its slot, so the delivered list holds the object marked
            // selected.
            selectionModels.set(position, model);
            selectionAdapter.notifyDataSetChanged();
            if (mListener != null) {
                // The whole list is delivered, and the receiver finds the choice by its isSelected
                // flag.
                mListener.onItemClick(selectionModels);
            }
            dismiss();
        }
    }
}
