/*
 * Shows a mixed RecyclerView list in which entries with a null sport_id are category headers and
 * the rest are sport cells with an image, a name and a skill badge. The picked sports are not
 * stored here but in SportModel's shared temp sport list, matched by sport_id ignoring case, and
 * every bind and toggle reads that list afresh. Tapping a sport image removes the sport if it is
 * picked; otherwise, under a cap of 20, it hands the sport to the UpdateSportText callback's
 * OnSportClick. updateSkill writes a sport with a skill code into the temp list, replacing any
 * earlier entry. Each change rebinds all rows and reports the new picked count through
 * SportSelectionCallBack.
 */
package com.ss.sportido.activity.mySports;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.callbacks.UpdateSportText;
import com.ss.sportido.models.SportModel;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class SelectSportAdapter extends RecyclerView.Adapter<SelectSportViewHolder> {

    private Context mContext;
    /**
     * Position keys read by getSelectedItemCount and getSelectedItems; toggleSelection only
     * deletes from this set and clearSelections empties it.
     */
    private SparseBooleanArray selectedItems;
    /**
     * Working reference to the temp sport list: it is re-read from SportModel before each edit and
     * stored back with setTempSportList afterwards.
     */
    private ArrayList<SportModel> SelectedSportsModelList = new ArrayList<>();
    /**
     * Rows to display; every position passed to the callbacks and to updateSkill indexes this
     * list.
     */
    private ArrayList<SportModel> MainSportsList = new ArrayList<>();
    private SportModel sportModel = new SportModel();
    private UpdateSportText mUpdateSportTextCallback;


    /**
     * An empty sportList falls back to SportModel.getFreshSportList(); a non-empty one is kept by
     * reference, so setSportSkill in updateSkill also changes the objects in the caller's list.
     */
    public SelectSportAdapter(Context context, int adtp_result, UpdateSportText updateSportText, ArrayList<SportModel> sportList) {
        this.mContext = context;
        mUpdateSportTextCallback = updateSportText;
        selectedItems = new SparseBooleanArray();

        if (sportList.size() > 0) {
            MainSportsList = sportList;
        } else {
            MainSportsList = SportModel.getFreshSportList();
        }
    }

    @Override
    public SelectSportViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // The same cell layout serves headers and sports, and viewType is not consulted;
        // onBindViewHolder decides which part is visible.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_sport_cell, parent, false);
        SelectSportViewHolder vh = new SelectSportViewHolder(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(SelectSportViewHolder holder, final int position) {
        SportModel item = MainSportsList.get(position);

        // A null sport_id marks a category header, handled in the else branch at the bottom.
        if (item.getSport_id() != null) {
            holder.rlCategory.setVisibility(View.GONE);
            holder.rlSportDetails.setVisibility(View.VISIBLE);
            holder.txtSportName.setVisibility(View.VISIBLE);

            holder.txtSportName.setText(item.getSport_Name());
            String imageUrl = item.getSportsImage();
            String baseImageUrl = "http://media.example/"; // Base URL

            // A null image clears the drawable, so a recycled cell does not keep the previous
            // sport's picture.
            if (imageUrl != null) {
                // Corner radius 15 with margin 0.
                RoundedCornersTransformation transformation = new RoundedCornersTransformation(15, 0);

                Picasso.get()
                        .load(baseImageUrl + imageUrl)
                        .fit()
                        .placeholder(R.drawable.image_bg)
                        .transform(transformation)
                        .into(holder.imageSport);
            } else {
                // Handle case where imageUrl is null
                holder.imageSport.setImageDrawable(null);
            }


            // Sports in the my_sports category get the badge and no tap handler; the listener must
            // be cleared because holders are recycled and may still carry one from an earlier row.
            if (item.getSportMainCategory().equalsIgnoreCase("my_sports")) {
                holder.imgMySports.setVisibility(View.VISIBLE);
                holder.rlSkillSelection.setVisibility(View.GONE);
                holder.imageSport.setOnClickListener(null);
            } else {
                holder.imgMySports.setVisibility(View.GONE);
                // A sport counts as picked when an entry with the same sport_id is in the temp
                // list.
                boolean isExist = isExist(item);

                if (isExist) {
                    holder.rlSkillSelection.setVisibility(View.VISIBLE);

                    // Skill codes map as follows: 0 or 1 is Beginner, 2 Intermediate, 3 Advanced
                    // and 4 Pro; any other code leaves txtSkill and imgSkillUp as they were.
                    if (item.getSportSkill().equalsIgnoreCase("0") || item.getSportSkill().equalsIgnoreCase("1")) {
                        holder.txtSkill.setText(mContext.getString(R.string.player_beginner));
                        holder.imgSkillUp.setVisibility(View.VISIBLE);
                    } else if (item.getSportSkill().equalsIgnoreCase("2")) {
                        holder.txtSkill.setText(mContext.getString(R.string.player_intermediate));
                        holder.imgSkillUp.setVisibility(View.VISIBLE);
                    } else if (item.getSportSkill().equalsIgnoreCase("3")) {
                        holder.txtSkill.setText(mContext.getString(R.string.player_advance));
                        holder.imgSkillUp.setVisibility(View.VISIBLE);
                    } else if (item.getSportSkill().equalsIgnoreCase("4")) {
                        holder.txtSkill.setText(mContext.getString(R.string.skill_pro));
                        holder.imgSkillUp.setVisibility(View.VISIBLE);
                    }

                    // The position is captured at bind time. notifyDataSetChanged after every
                    // change rebinds all rows, which keeps it current.
                    holder.imageSport.setOnClickListener(view -> {
                        CustomDialog(position);

                    });
                } else {
                    holder.rlSkillSelection.setVisibility(View.GONE);
                    if (!item.getSportMainCategory().equalsIgnoreCase("my_sports")) {
                        holder.imageSport.setOnClickListener(view -> {
                            CustomDialog(position);
                        });

                    }

                }
            }
        } else {
            // For a header row, the main category is the visible text.
            holder.txtCategory.setText(item.getSportMainCategory());
            holder.rlCategory.setVisibility(View.VISIBLE);
            holder.rlSportDetails.setVisibility(View.GONE);
            holder.txtSportName.setVisibility(View.GONE);

        }
    }

    /**
     * Linear scan of the temp list comparing ids without case; it returns true on the first match
     * and false for an empty list.
     */
    private boolean isExist(SportModel item) {
        boolean result = false;
        for (SportModel model :
                SportModel.getTempSportList()) {
            if (model.getSport_id().equalsIgnoreCase(item.getSport_id())) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Refreshes SelectedSportsModelList from the shared list before toggling, so the removal path
     * in toggleSelection edits the current list.
     */
    private void CustomDialog(int position) {
        SelectedSportsModelList = SportModel.getTempSportList();
        toggleSelection(position, 1);
    }

    /**
     * Positions at or beyond the list size are ignored. Example: the temp list holds football at
     * skill 1 and updateSkill(pos, 3) runs for football. The old entry is found by id and removed,
     * a new copy with skill "3" is added, the row's own model also gets "3" so its badge reads
     * Advanced, and the callback receives the unchanged count.
     */
    public void updateSkill(int position, int skillCode) {
        if (MainSportsList.size() > position) {

            SelectedSportsModelList = SportModel.getTempSportList();
            // Returns the temp-list entry with the same id, or the row model itself when there is
            // none; in that case there is nothing matching to remove and the sport is added as
            // new.
            SportModel modelDetails = getModelDetails(MainSportsList.get(position));

            SelectedSportsModelList.remove(modelDetails);

            // The temp list receives a separate object copied field by field from the row, not the
            // row model itself.
            SportModel model = new SportModel();
            model.setSportName(MainSportsList.get(position).getSport_Name());
            model.setSportSkill(String.valueOf(skillCode));
            model.setSportsImage(MainSportsList.get(position).getSportsImage());
            model.setSport_id(MainSportsList.get(position).getSport_id());
            model.setSport_category(MainSportsList.get(position).getSport_category());
            model.setSport_Description(MainSportsList.get(position).getSport_Description());

            MainSportsList.get(position).setSportSkill(String.valueOf(skillCode));

            SelectedSportsModelList.add(model);
            SportModel.setTempSportList(SelectedSportsModelList);
            notifyDataSetChanged();

            // Reported after the rebind, with the size of the list just stored.
            mUpdateSportTextCallback.SportSelectionCallBack(SelectedSportsModelList.size());

        }
    }


    @Override
    public int getItemViewType(int position) {
        // 1 for sport rows; 0 for headers and out-of-range positions.
        if (position < MainSportsList.size() && MainSportsList.get(position) != null && MainSportsList.size() > position
                && MainSportsList.get(position).getSport_id() != null) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        return MainSportsList.size();
    }


    /**
     * A picked sport is removed here directly, but an unpicked one is only passed to the callback,
     * so adding it happens elsewhere. The cap counts the shared list: with 19 picked the callback
     * runs, with 20 a toast is shown. Any exception is printed and the tap is dropped.
     */
    public void toggleSelection(int pos, int adapterType) {
        try {
            boolean isExist = isExist(MainSportsList.get(pos));

            if (isExist) {
                selectedItems.delete(pos);
                SportModel modelDetails = getModelDetails(MainSportsList.get(pos));
                SelectedSportsModelList.remove(modelDetails);
                SportModel.setTempSportList(SelectedSportsModelList);
                notifyDataSetChanged();
                mUpdateSportTextCallback.SportSelectionCallBack(SelectedSportsModelList.size());
            } else {
                if (SportModel.getTempSportList().size() < 20) {
                    mUpdateSportTextCallback.OnSportClick(pos, MainSportsList.get(pos));
                } else {

                    Toast.makeText(mContext, "Select up to only 20 sports here. \nWe\u2019ll introduce you to a few more along your journey!", Toast.LENGTH_LONG).show();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Falls back to the given item when no temp-list entry has its id, so the result is never
     * null.
     */
    private SportModel getModelDetails(SportModel item) {
        SportModel model = item;
        for (SportModel xs : SportModel.getTempSportList()) {
            if (xs.getSport_id().equalsIgnoreCase(item.getSport_id())) {
                model = xs;
                break;
            }
        }
        return model;
    }


    /**
     * Empties only the position set; the shared temp sport list keeps its entries.
     */
    public void clearSelections() {
        selectedItems.clear();
        notifyDataSetChanged();
    }

    public int getSelectedItemCount() {
        return selectedItems.size();
    }

    /**
     * Keys come out in ascending position order, because SparseBooleanArray keeps them sorted.
     */
    public List<Integer> getSelectedItems() {
        List<Integer> items =
                new ArrayList<Integer>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++) {
            items.add(selectedItems.keyAt(i));
        }
        return items;
    }

}
