/*
 * Binds a RecyclerView list of SportModel entries, each showing a sport name and a skill label.
 * Forward and back arrows step the skill through levels 1 to 4 and wrap around at either end. Each
 * click reads the level from the model, updates the label through updateSkillLevel and writes the
 * new level back into the same list as a string, so getUpdatedSportList hands the caller the
 * edited entries. Skill strings must parse as integers, or binding and clicks throw.
 */
package com.ss.sportido.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;
import com.ss.sportido.adapters.ViewHolders.SportSkillViewHolder;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.SportModel;

import java.util.ArrayList;

public class SportSkillAdapter extends RecyclerView.Adapter<SportSkillViewHolder> {

    private ArrayList<SportModel> sportModelArrayList;

    private Context mContext;
    /**
     * Scratch value recomputed from the model at the start of every arrow click, so it carries
     * nothing from one row to another.
     */
    private int skill = 1;
    UserPreferences pref;

    public SportSkillAdapter(Context context, ArrayList<SportModel> sportModelArrayList) {
        this.sportModelArrayList = sportModelArrayList;
        mContext = context;
        pref = new UserPreferences(context);
    }

    @NonNull
    @Override
    public SportSkillViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_sport_skill_item_view, parent, false);
        return new SportSkillViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SportSkillViewHolder holder, int position) {

        SportModel sportModel = sportModelArrayList.get(position);
        holder.sportName.setText(sportModel.getSportName());

        updateSkillLevel(holder, Integer.parseInt(sportModel.getSportSkill()));

        // Arrows cycle the skill level through 1..4
        holder.frWrdImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A stored 0 is raised to 1 before stepping, so "0" becomes 2 and "4" wraps to 1.
                skill = Math.max(1, Integer.parseInt(sportModel.getSportSkill()));
                if (skill < 4) {
                    skill++;
                } else {
                    skill = 1;
                }

                updateSkillLevel(holder, skill);

                sportModel.setSportSkill(String.valueOf(skill));
                // getAdapterPosition looks up the row's position at click time, since the listener
                // was created at bind time and the row may have moved since.
                sportModelArrayList.set(holder.getAdapterPosition(), sportModel);
            }
        });
        holder.backWrdImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A stored 0 or 1 both wrap down to 4, because "0" is first raised to 1.
                skill = Math.max(1, Integer.parseInt(sportModel.getSportSkill()));
                if (skill > 1) {
                    skill--;
                } else {
                    skill = 4;
                }

                updateSkillLevel(holder, skill);

                sportModel.setSportSkill(String.valueOf(skill));
                sportModelArrayList.set(holder.getAdapterPosition(), sportModel);
            }
        });

    }

    /**
     * Maps a skill string to a seek-bar progress value: "0" and "1" give 1, "2" gives 6, "3" gives
     * 12, "4" gives 17; any other string leaves the progress unchanged.
     */
    private void setSkillOnSeekBar(SportSkillViewHolder holder, String sportSkill) {
        if (sportSkill.equalsIgnoreCase("0")) {
            holder.seekBar.setProgress(1);
        } else if (sportSkill.equalsIgnoreCase("1")) {
            holder.seekBar.setProgress(1);
        } else if (sportSkill.equalsIgnoreCase("2")) {
            holder.seekBar.setProgress(6);
        } else if (sportSkill.equalsIgnoreCase("3")) {
            holder.seekBar.setProgress(12);
        } else if (sportSkill.equalsIgnoreCase("4")) {
            holder.seekBar.setProgress(17);
        }

    }

    private void updateSkillLevel(SportSkillViewHolder holder, int skill) {

        // 0 and 1 both read as Beginner; values outside 0 to 4 leave the label as it was.
        if (skill == 0 || skill == 1) {
            holder.skill_tv.setText("Beginner");
        } else if (skill == 2) {
            holder.skill_tv.setText("Intermediate");
        } else if (skill == 3) {
            holder.skill_tv.setText("Advanced");
        } else if (skill == 4) {
            holder.skill_tv.setText("Pro");
        }

    }

    private void resetColor(SportSkillViewHolder holder) {
        holder.beginner_tv.setTextColor(ContextCompat.getColor(mContext, R.color.info_text_color));
        holder.intermediate_tv.setTextColor(ContextCompat.getColor(mContext, R.color.info_text_color));
        holder.advance_tv.setTextColor(ContextCompat.getColor(mContext, R.color.info_text_color));
        holder.pro_tv.setTextColor(ContextCompat.getColor(mContext, R.color.info_text_color));
    }

    @Override
    public int getItemCount() {
        return sportModelArrayList.size();
    }

    public ArrayList<SportModel> getUpdatedSportList() {
        return sportModelArrayList;
    }

}
