/*
 * Shows the groups of one feed section that arrive in the launching intent, with no network call.
 * initUi reads a FeedGroupsModel from the "FEED_GROUPS_MODEL" extra and sets up a two-column grid.
 * When that extra is present, fillAllAdapter sets two headings from the feed name and binds the
 * section's group list to an adapter. Tapping a group opens its landing screen by group id, and
 * the back image behaves like the back button.
 */
package com.ss.sportido.activity.joinFeed.viewAll;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ss.sportido.R;
import com.ss.sportido.activity.joinFeed.FeedGroupCallback;
import com.ss.sportido.activity.joinFeed.FeedGroupsDataModel;
import com.ss.sportido.activity.joinFeed.FeedGroupsModel;
import com.ss.sportido.activity.joinFeed.landing.FeedGroupLandingActivity;
import com.ss.sportido.baseClasses.BaseActivity;
import com.ss.sportido.databinding.ActivityViewAllGroupsBinding;
import com.ss.sportido.models.FeedGroupModel;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;

public class ViewAllGroupsActivity extends BaseActivity implements FeedGroupCallback {
    private ActivityViewAllGroupsBinding binding;
    private Context mContext;
    private FeedGroupsModel feedGroupsModel;

    /**
     * Replaced wholesale in fillAllAdapter by the model's own groups list, so the adapter works on
     * the list held inside the intent's model.
     */
    private ArrayList<FeedGroupModel> feedGroupsModelArrayList = new ArrayList<>();

    private AllGroupsAdapter adapter;


    @Override
    protected void initUi() {
        mContext = this;
        binding = (ActivityViewAllGroupsBinding) viewBaseBinding;
        Utilities.ChangeStatusBarLight(this);

        feedGroupsModel = (FeedGroupsModel) getIntent().getSerializableExtra("FEED_GROUPS_MODEL");
        binding.recyclerViewGroups.setLayoutManager(new GridLayoutManager(mContext, 2));

        // Without the extra, the grid gets no adapter and the headings keep their layout values.
        if (feedGroupsModel != null) {
            fillAllAdapter();
        }
        binding.imgBack.setOnClickListener(v -> onBackPressed());
    }

    private void fillAllAdapter() {

        // The feed name sets a time-of-day heading and a skill heading; case is ignored. For
        // example, "pro_groups_evening" gives "Evening Groups" and "For Pro". Any other name
        // leaves both headings unchanged.
        if (feedGroupsModel.getFeedName().equalsIgnoreCase("beginner_groups_evening")) {
            binding.tvGroupType.setText("Evening Groups");
            binding.tvGroupSkill.setText("For Beginners");
        } else if (feedGroupsModel.getFeedName().equalsIgnoreCase("beginner_groups_morning")) {
            binding.tvGroupType.setText("Morning Groups");
            binding.tvGroupSkill.setText("For Beginners");
        } else if (feedGroupsModel.getFeedName().equalsIgnoreCase("pro_groups_morning")) {
            binding.tvGroupType.setText("Morning Groups");
            binding.tvGroupSkill.setText("For Pro");
        } else if (feedGroupsModel.getFeedName().equalsIgnoreCase("pro_groups_evening")) {
            binding.tvGroupType.setText("Evening Groups");
            binding.tvGroupSkill.setText("For Pro");
        } else if (feedGroupsModel.getFeedName().equalsIgnoreCase("intermediate_groups_morning")) {
            binding.tvGroupType.setText("Morning Groups");
            binding.tvGroupSkill.setText("For Intermediate & Advanced");
        } else if (feedGroupsModel.getFeedName().equalsIgnoreCase("intermediate_groups_evening")) {
            binding.tvGroupType.setText("Evening Groups");
            binding.tvGroupSkill.setText("For Intermediate & Advanced");
        } else if (feedGroupsModel.getFeedName().equalsIgnoreCase("coaches_groups_morning")) {
            binding.tvGroupType.setText("Morning Groups");
            binding.tvGroupSkill.setText("For Coaches");
        } else if (feedGroupsModel.getFeedName().equalsIgnoreCase("coaches_groups_evening")) {
            binding.tvGroupType.setText("Evening Groups");
            binding.tvGroupSkill.setText("For Coaches");
        }

        // The feed data must be a FeedGroupsDataModel.GroupBaseModel, or this cast throws
        // ClassCastException.
        feedGroupsModelArrayList = ((FeedGroupsDataModel.GroupBaseModel) feedGroupsModel.getFeedData()).groups;

        // An empty list sets no adapter and leaves the grid's visibility as the layout defines it.
        if (feedGroupsModelArrayList.size() > 0) {
            adapter = new AllGroupsAdapter(mContext, feedGroupsModelArrayList, this);
            binding.recyclerViewGroups.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            binding.recyclerViewGroups.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void onClick(View v) {

    }

    @Override
    protected int getLayoutById() {
        return R.layout.activity_view_all_groups;
    }


    @Override
    public void openGroupLanding(FeedGroupModel feedGroupsModel) {
        Intent intent = new Intent(mContext, FeedGroupLandingActivity.class);
        intent.putExtra("FEED_GROUP_ID", feedGroupsModel.group_id);
        startActivity(intent);

    }

    @Override
    public void viewAllGroup(FeedGroupsModel feedGroupsModel) {

    }

    @Override
    public void requestGroup() {

    }
}
