/*
 * Binds one RecyclerView row layout in two modes chosen by the type string. With "faq" (case
 * ignored), it shows question rows from GroupFaqs and opens AlertMessageActivity with the question
 * and answer on tap. With any other type, it shows plain text rows shortened by ReadMoreOption.
 * getItemCount and onBindViewHolder read only the list that matches the type, so a type must be
 * paired with the constructor that fills that list.
 */
package com.ss.sportido.activity.joinFeed.landing;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.devs.readmoreoption.ReadMoreOption;
import com.ss.sportido.R;
import com.ss.sportido.activity.dialogActivity.AlertMessageActivity;
import com.ss.sportido.activity.joinFeed.GroupDataModel;
import com.ss.sportido.databinding.FaqItemViewBinding;

import java.util.List;

public class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.ViewHolder> {
    private Context mContext;
    private List<String> stringList;
    private List<GroupDataModel.GroupFaqs> groupFaqs;
    private ReadMoreOption readMoreOption;
    private String calltype;

    /**
     * Text mode: rows come from the string list, and groupFaqs is left unset.
     */
    public FaqAdapter(Context context, List<String> mtrings, String type) {
        this.stringList = mtrings;
        this.mContext = context;
        this.calltype = type;
    }

    /**
     * FAQ mode when type is "faq": rows come from groupFaqs, and the string list is left unset.
     */
    public FaqAdapter(Context context, String type, List<GroupDataModel.GroupFaqs> groupFaqs) {
        this.groupFaqs = groupFaqs;
        this.mContext = context;
        this.calltype = type;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FaqItemViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.faq_item_view, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (calltype.equalsIgnoreCase("faq")) {
            GroupDataModel.GroupFaqs item = groupFaqs.get(position);
            // Both visibilities are set on every bind because a recycled row keeps whatever state
            // its previous bind left.
            holder.binding.llAnswer.setVisibility(View.GONE);
            holder.binding.rlQuestion.setVisibility(View.VISIBLE);
            holder.binding.tvQuestion.setText(String.format("%s", item.question));
            holder.binding.tvQuestion.setOnClickListener(v -> {
                // The answer is never shown in the row; it travels with the question as extras to
                // AlertMessageActivity, which opens on tap.
                Intent i = new Intent(mContext, AlertMessageActivity.class);
                i.putExtra("Type", "FAQ");
                i.putExtra("Message_title", item.question);
                i.putExtra("Message", item.answer);
                mContext.startActivity(i);
            });

        } else {

            String item = stringList.get(position);
            holder.binding.llAnswer.setVisibility(View.VISIBLE);
            holder.binding.rlQuestion.setVisibility(View.GONE);
            holder.binding.tvDescription.setText(String.format("%s", item));

            // A new ReadMoreOption is built on every bind and overwrites the field. Text beyond
            // length 100 gets an underlined "read more" label, and the empty less label leaves no
            // visible link to collapse it again.
            readMoreOption = new ReadMoreOption.Builder(mContext).textLength(100, 2).moreLabel("read more").lessLabel("").moreLabelColor(ContextCompat.getColor(mContext, R.color.BlueV3)).lessLabelColor(ContextCompat.getColor(mContext, R.color.text_dark_gray)).labelUnderLine(true).expandAnimation(true).build();
            readMoreOption.addReadMoreTo(holder.binding.tvDescription, item);
        }
    }

    @Override
    public int getItemCount() {
        // The count uses the same type test as binding, so each mode counts only its own list.
        if (calltype.equalsIgnoreCase("faq")) {
            return groupFaqs.size();
        } else {
            return stringList.size();
        }
    }


    public class ViewHolder extends
            RecyclerView.ViewHolder
    {

        private FaqItemViewBinding binding;

        public ViewHolder(@NonNull FaqItemViewBinding viewBinding) {
            super(viewBinding.getRoot());
            binding = viewBinding;
        }
    }

}
