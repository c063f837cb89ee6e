/*
 * Caches the views of one select_sport_cell row so SelectSportAdapter can bind without repeated
 * lookups. One holder type serves both kinds of row. For a header, the adapter shows rlCategory
 * with txtCategory. For a sport, it shows rlSportDetails with the image, name and skill views, and
 * hides the other part.
 */
package com.ss.sportido.activity.mySports;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;

public class SelectSportViewHolder extends RecyclerView.ViewHolder {

    public TextView txtSportName, txtCategory, txtSkill;
    public ImageView imgRemoveSelection, imageSport, imgSkillUp, imgSkillDown, imgMySports;
    public RelativeLayout rlSportDetails, rlSkillSelection, rlCategory;

    public SelectSportViewHolder(View view) {
        super(view);

        txtSportName = (TextView) view.findViewById(R.id.txt_sport_name);
        imgRemoveSelection = view.findViewById(R.id.img_remove_selection);
        imageSport = view.findViewById(R.id.img_sport);
        imgSkillUp = view.findViewById(R.id.img_skill_up);
        imgSkillDown = view.findViewById(R.id.img_skill_down);
        imgMySports = view.findViewById(R.id.img_my_sports);

        txtCategory = view.findViewById(R.id.category_txt);
        txtSkill = view.findViewById(R.id.text_skill);

        rlSportDetails = view.findViewById(R.id.rl_sport_details);
        rlSkillSelection = view.findViewById(R.id.rl_skill_selection);
        rlCategory = view.findViewById(R.id.rl_category);

    }
}
