/*
 * Renders a group's question-and-answer entries in a RecyclerView, one row per entry, each bound
 * to the group_extra_item_view layout through data binding. An entry whose type is "text" puts its
 * answer in a description TextView with a "read more" label. Any other type splits the answer on
 * commas and shows the parts as a vertical nested list driven by FaqAdapter. Each bind sets the
 * visibility of both views, so a recycled row shows only the one that fits its entry. The list and
 * context are kept by reference and read on every bind.
 */
package com.ss.sportido.activity.joinFeed.landing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.devs.readmoreoption.ReadMoreOption;
import com.ss.sportido.R;
import com.ss.sportido.activity.joinFeed.GroupDataModel;
import com.ss.sportido.databinding.GroupExtraItemViewBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The list passed in must be non-null, because getItemCount and onBindViewHolder read it directly.
 */
public class GroupExtraAdapter extends RecyclerView.Adapter<GroupExtraAdapter.ViewHolder> {
    private Context mContext;
    private List<GroupDataModel.GroupExtraData> userModelArrayList;

    public GroupExtraAdapter(Context mContext, List<GroupDataModel.GroupExtraData> userModelArrayList) {
        this.userModelArrayList = userModelArrayList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public GroupExtraAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        GroupExtraItemViewBinding v = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.group_extra_item_view, parent, false);
        return new GroupExtraAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupExtraAdapter.ViewHolder holder, int position) {
        // A null entry is skipped, so its row is left with whatever a previous bind put in it.
        GroupDataModel.GroupExtraData groupModel = userModelArrayList.get(position);
        if (groupModel != null) {
            // The type is compared ignoring case, so "TEXT" and "Text" also pick this branch;
            // questionType must be non-null here.
            if (groupModel.questionType.equalsIgnoreCase("text")) {
                holder.binding.tvHead.setText(String.format("%s", groupModel.question));
                // Both visibilities are set because a recycled row may last have been bound to a
                // list-type entry.
                holder.binding.tvDescription.setVisibility(View.VISIBLE);
                holder.binding.rvAnswer.setVisibility(View.GONE);
                addReadMore(holder.binding.tvDescription, groupModel.answer);
            } else if (groupModel.questionType.equalsIgnoreCase("checks")) {
                holder.binding.tvHead.setText(String.format("%s", groupModel.question));
                ArrayList<String> arrayList = new ArrayList<>();
                // For example, "Mon,Wed" becomes ["Mon", "Wed"] and "Mon" becomes ["Mon"]. Parts
                // are not trimmed, so "Mon, Wed" yields " Wed" with a leading space.
                if (groupModel.answer.contains(",")) {
                    String questionSet[] = groupModel.answer.split(",");
                    arrayList.addAll(Arrays.asList(questionSet));
                } else
                    arrayList.add(groupModel.answer);

                // A new layout manager and FaqAdapter are created on every bind, replacing
                // whatever the recycled row held.
                holder.binding.rvAnswer.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
                FaqAdapter faqAdapter = new FaqAdapter(mContext, arrayList, "answer");
                holder.binding.rvAnswer.setAdapter(faqAdapter);
                faqAdapter.notifyDataSetChanged();
                holder.binding.rvAnswer.setVisibility(View.VISIBLE);
                holder.binding.tvDescription.setVisibility(View.GONE);
            } else {
                holder.binding.tvHead.setText(String.format("%s", groupModel.question));
                ArrayList<String> arrayList = new ArrayList<>();
                if (groupModel.answer.contains(",")) {
                    String questionSet[] = groupModel.answer.split(",");
                    arrayList.addAll(Arrays.asList(questionSet));
                } else
                    arrayList.add(groupModel.answer);

                holder.binding.rvAnswer.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
                FaqAdapter faqAdapter = new FaqAdapter(mContext, arrayList, "answer");
                holder.binding.rvAnswer.setAdapter(faqAdapter);
                faqAdapter.notifyDataSetChanged();
                holder.binding.rvAnswer.setVisibility(View.VISIBLE);
                holder.binding.tvDescription.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hands the whole answer to ReadMoreOption, which shortens it and adds the "read more" label.
     * The label colours are resolved through mContext, so it must be able to load app resources.
     */
    private void addReadMore(TextView tvDescription, String briefInfo) {
        new ReadMoreOption.Builder(mContext)
                .textLength(100, 2)
                .moreLabel("read more")
                .lessLabel("")
                .moreLabelColor(ContextCompat.getColor(mContext, R.color.BlueV3))
                .lessLabelColor(ContextCompat.getColor(mContext, R.color.text_dark_gray))
                .labelUnderLine(true)
                .expandAnimation(false)
                .build()
                .addReadMoreTo(tvDescription, briefInfo);
    }

    @Override
    public int getItemCount() {
        return userModelArrayList.size();
    }


    /**
     * Keeps the generated binding so onBindViewHolder can reach the child views without looking
     * them up.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private GroupExtraItemViewBinding binding;

        public ViewHolder(GroupExtraItemViewBinding gymItemViewBinding) {
            super(gymItemViewBinding.getRoot());
            binding = gymItemViewBinding;
        }
    }


}
