/*
 * Shows a friend's sports as rows, one per SportModel, each with the sport name and a skill label.
 * getView reuses a recycled row through the ViewHolder kept in its tag, clears both texts, then
 * fills them from the model at that position. Any exception while filling, such as a skill that is
 * not a number, is printed and the row keeps the cleared texts.
 */
package com.ss.sportido.activity.friends;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ss.sportido.R;
import com.ss.sportido.models.SportModel;

import java.util.ArrayList;

public class Friends_sportsAdapter extends BaseAdapter {
    /**
     * The caller's list is stored by reference, so getCount and getView read its current contents.
     */
    ArrayList<SportModel> SportList;
    /**
     * Indexed directly by the numeric skill string: "0" and "1" both show Beginner, "2"
     * Intermediate, "3" Advanced and "4" Pro.
     */
    private String[] skillArr = {"Beginner", "Beginner", "Intermediate", "Advanced", "Pro"};
    Context mContext;
    private LayoutInflater mInflater;

    public Friends_sportsAdapter(Context context, ArrayList<SportModel> playewrsList) {
        this.mContext = context;
        this.SportList = playewrsList;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return SportList.size();
    }

    @Override
    public Object getItem(int arg0) {
        return SportList.get(arg0);
    }

    @Override
    public long getItemId(int location) {
        return location;
    }

    private int[] drawables = { R.drawable.redcircle,
            R.drawable.greencircle, R.drawable.yellowcircle, R.drawable.circle};

    class ViewHolder {
        TextView mTextView_sports;
        TextView skill_tv;
        ImageView imageview;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View gridView = null;
        // Only a fresh row is inflated and searched for its child views; the holder goes into the
        // tag so recycled rows skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            gridView = mInflater.inflate(R.layout.friends_sportslist, null);
            holder.mTextView_sports = (TextView) gridView.findViewById(R.id.grid_text);
            holder.skill_tv = (TextView) gridView.findViewById(R.id.skill_text);
            holder.imageview=gridView.findViewById(R.id.color);
            gridView.setTag(holder);
        } else {
            gridView = convertView;
            holder = (ViewHolder) gridView.getTag();
        }
        SportModel checkListItem = SportList.get(position);
        // Both texts are cleared first so a recycled row cannot keep the previous item's values if
        // the code below throws.
        holder.mTextView_sports.setText("");
        holder.skill_tv.setText("");
        try {
            // A sport name that is the literal text "null" is shown as Multiple Sports; a real
            // null reference throws here and lands in the catch, leaving blank texts.
            if(checkListItem.getSport_Name().equalsIgnoreCase("null")){
                holder.mTextView_sports.setText("Multiple Sports");
            }
            else {
                holder.mTextView_sports.setText(checkListItem.getSport_Name());
            }


            // a missing or "null" skill is shown as Beginner
            if (null!=checkListItem.getSportSkill()){
                if(!checkListItem.getSportSkill().equalsIgnoreCase("null")){
                    // parseInt throws for text that is not a number, and the lookup throws for
                    // values outside 0..4 such as "7"; both end in the catch with the skill text
                    // left blank.
                    holder.skill_tv.setText(skillArr[Integer.parseInt(checkListItem.getSportSkill())]);
                    holder.skill_tv.setVisibility(View.VISIBLE);
                }
                else{
                    holder.skill_tv.setText("Beginner");
                    holder.skill_tv.setVisibility(View.VISIBLE);
                }

            }
            else{
                holder.skill_tv.setText("Beginner");
                holder.skill_tv.setVisibility(View.VISIBLE);
            }

            } catch(Exception e){
            e.printStackTrace();
        }

        return gridView;
    }

}
