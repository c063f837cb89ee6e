/*
 * Shows a list of answers, each row with its text and a checkbox bound to the answer's checked
 * flag. Tapping the text or the checkbox changes the selection. For the "time_slot" category only
 * that answer's flag is flipped, so several can be checked. For any other category the whole list
 * is replaced with new copies in which only the tapped answer is checked. Callers read the result
 * through getUpdateAnswerList.
 */
package com.ss.sportido.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ss.sportido.R;
import com.ss.sportido.models.AnswerSelectionModel;

import java.util.ArrayList;

public class FtQuestionAdapter extends BaseAdapter {
    ArrayList<AnswerSelectionModel> answerList= new ArrayList<>();
    /**
     * One holder field is shared by all getView calls and reset on each call. The listeners do not
     * read it; they use the captured position.
     */
    ViewHolder holder;
    ArrayList<AnswerSelectionModel> selectedAnswer=new ArrayList<>();
    Context cntxt;
    private String selected_category;
    private LayoutInflater mInflater;
    /**
     * The caller's list is used directly, so the clear and addAll calls in single-choice mode
     * change the list object the caller holds.
     */
    public  FtQuestionAdapter(Context context, String selected_category, ArrayList<AnswerSelectionModel> answerList) {
        this.answerList=answerList;
        this.cntxt=context;
        this.selected_category=selected_category;
        this.mInflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return answerList.size();
    }

    @Override
    public Object getItem(int position) {
        return answerList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    private class ViewHolder {
        TextView code;
        CheckBox chk;
    }
    @Override
    public View getView( int position, View convertView, ViewGroup parent) {
        holder = null;
        Log.v("ConvertView", String.valueOf(position));
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.answer_list_item, null);
            holder = new ViewHolder();
            holder.code = (TextView) convertView.findViewById(R.id.answerText);
            holder.chk = (CheckBox) convertView.findViewById(R.id.ansCheckBox);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final AnswerSelectionModel answerSelectionModel = answerList.get(position);
        holder.code.setText(answerSelectionModel.getSelectedAnswer());
        // The checkbox is always set from the model, so a reused row never shows the flag of the
        // answer it showed before.
        holder.chk.setChecked(answerSelectionModel.isCheckedAnswer());
        holder.chk.setTag(answerSelectionModel);

        // A new listener replaces the old one on every bind. It captures this call's position to
        // pick the answer.
        holder.chk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // equalsIgnoreCase makes "TIME_SLOT" behave the same as "time_slot".
                if (selected_category.equalsIgnoreCase("time_slot")){
                    AnswerSelectionModel answerSelectionModel1 = answerList.get(position);
                    // Flips the flag on the same model object, so setting it back at the same
                    // index keeps the same entry.
                    if (!answerSelectionModel1.isCheckedAnswer()) {
                        answerSelectionModel1.setCheckedAnswer(true);
                        answerList.set(position, answerSelectionModel1);
                    } else {
                        answerSelectionModel1.setCheckedAnswer(false);
                        answerList.set(position, answerSelectionModel1);
                    }
                    notifyDataSetChanged();
                }else{
                    // The new list is built before clear(), because clear() empties the list it is
                    // copied from. Example: A checked, B and C unchecked, tap C, giving A false, B
                    // false, C true.
                    ArrayList<AnswerSelectionModel> tmpList=getOnlyOneSelectedAnswerList(position);
                    answerList.clear();
                    answerList.addAll(tmpList);
                    notifyDataSetChanged();
                }
            }
        });

        // Tapping the text behaves exactly like tapping the checkbox.
        holder.code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (selected_category.equalsIgnoreCase("time_slot")){
                    AnswerSelectionModel answerSelectionModel1 = answerList.get(position);
                if (!answerSelectionModel1.isCheckedAnswer()) {
                    answerSelectionModel1.setCheckedAnswer(true);
                    answerList.set(position, answerSelectionModel1);
                } else {
                    answerSelectionModel1.setCheckedAnswer(false);
                    answerList.set(position, answerSelectionModel1);
                }

                    notifyDataSetChanged();
                }else{
                    ArrayList<AnswerSelectionModel> tmpList=  getOnlyOneSelectedAnswerList(position);
                    answerList.clear();
                    answerList.addAll(tmpList);
                    notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }

    /**
     * Returns new objects carrying only the answer text and the checked flag. Once they are
     * swapped in, older references to the previous entries no longer belong to the list.
     */
    private ArrayList<AnswerSelectionModel> getOnlyOneSelectedAnswerList(int pos)
    {
        ArrayList<AnswerSelectionModel> upList=new ArrayList<>();
        for(int i=0;i<answerList.size();i++)
        {
            if(i==pos) {
                upList.add(new AnswerSelectionModel(answerList.get(i).getSelectedAnswer(), true));
            }else{
                upList.add(new AnswerSelectionModel(answerList.get(i).getSelectedAnswer(), false));
            }

        }
        return upList;
    }
    /**
     * Searches selectedAnswer for the answer text, ignoring case. Returns the first matching
     * index, or -1 when there is none or the list is empty.
     */
    private int getIndexToRemove(AnswerSelectionModel answerSelectionModel1)
    {
        int found=-1;
        for(int i=0;i<selectedAnswer.size();i++)
        {
            if(answerSelectionModel1.getSelectedAnswer().equalsIgnoreCase(selectedAnswer.get(i).getSelectedAnswer()))
            {
                found=i;
                break;
            }
        }
        return found;
    }
    /**
     * Returns the live list rather than a copy.
     */
    public ArrayList<AnswerSelectionModel> getUpdateAnswerList() {
        return answerList;
    }

    public ArrayList<AnswerSelectionModel> getSelectedSlotsList() {
        return selectedAnswer;
    }

}
