/*
 * Holds one sport row of a selection list: the sport name, the sport image, a selection marker
 * image, a category label, and the containers for the sport details and the category. All of them
 * are looked up once at construction, so binding code only has to set their content and
 * visibility.
 */
package com.ss.sportido.adapters.ViewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.sportido.R;

public class EventSportSelectionViewHolder  extends RecyclerView.ViewHolder {
    public TextView textView,categoryTxt;
    public ImageView sportsImage,selectView;
    public RelativeLayout sportDetailsRl,rlCategory;

    public EventSportSelectionViewHolder(View view) {
        super(view);
        textView = view.findViewById(R.id.txt_sport_name);
        sportsImage = view.findViewById(R.id.img_sport);
        selectView = view.findViewById(R.id.img_my_sports);
        categoryTxt = view.findViewById(R.id.category_txt);
        sportDetailsRl = view.findViewById(R.id.rl_sport_details);
        rlCategory = view.findViewById(R.id.rl_category);

    }
}
