/*
 * Runs a three-page group tutorial in a ViewPager. initUi fills the pager with page keys 0, 1 and
 * 2 through GroupOnBoardAdapter and registers the activity as its page listener. onPageSelected
 * then restyles the bottom button and swaps its click handler, so the button moves forward one
 * page on the first two pages and closes the screen on the last. The close icon and the final
 * button both leave through onBackPressed.
 */
package com.ss.sportido.activity.joinFeed.groupFeed;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.ss.sportido.R;
import com.ss.sportido.baseClasses.BaseActivity;
import com.ss.sportido.databinding.ActivityGroupOnboardBinding;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;

public class GroupOnBoardActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Page keys handed to GroupOnBoardAdapter, which maps each key 0, 1 or 2 to its own heading,
     * image and description.
     */
    private ArrayList<Integer> pages = new ArrayList<>();
    private ActivityGroupOnboardBinding binding;
    private Context mContext;
    @Override
    protected void initUi() {
        binding=(ActivityGroupOnboardBinding) viewBaseBinding;
        mContext=this;
        binding.imgClose.setOnClickListener(view -> {
            onBackPressed();
        });
        // Registered before the adapter is set so that every later page change reaches
        // onPageSelected; setting the adapter does not fire it for the first page, so page 0's
        // button handler is set separately below.
        binding.vpGroupTutorial.addOnPageChangeListener(this);
        Utilities.ChangeStatusBarHome(this);

        pages.add(0);
        pages.add(1);
        pages.add(2);
        fillViewPager(pages);
        // Handler for page 0 only; onPageSelected replaces it on each page change, so it applies
        // only until the user first moves.
        binding.rlNext.setOnClickListener(view -> {
            binding.vpGroupTutorial.setCurrentItem(1,true);
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void fillViewPager(ArrayList<Integer> mValues) {
        // An empty list leaves the pager without any adapter.
        if (mValues.size()>0){
            GroupOnBoardAdapter adapter = new GroupOnBoardAdapter(mContext, mValues);
            binding.vpGroupTutorial.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Index 2 is the last of the three pages, so the button becomes filled red, shows the "got
        // it" text and icon, and closes the screen when tapped.
        if (position==2){
            binding.rlNext.setBackground(ContextCompat.getDrawable(mContext,R.drawable.button_bg_semioval_red));
            binding.tvNext.setTextColor(ContextCompat.getColor(mContext,R.color.white));
            binding.tvNext.setText(getString(R.string.got_it));
            binding.imgNext.setVisibility(View.VISIBLE);
            binding.rlNext.setOnClickListener(view -> {
                onBackPressed();
            });
        }else {
            binding.rlNext.setBackground(ContextCompat.getDrawable(mContext,R.drawable.button_bg_semioval_red_stroke));
            binding.tvNext.setTextColor(ContextCompat.getColor(mContext,R.color.AppThemeRed));
            binding.tvNext.setText(getString(R.string.next));
            binding.imgNext.setVisibility(View.GONE);
            // position is captured for this selection, so on page 1 a tap moves to page 2; each
            // selection replaces the previous handler, so the target always matches the current
            // page.
            binding.rlNext.setOnClickListener(view -> {
                 binding.vpGroupTutorial.setCurrentItem(position+1,true);
            });

        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected int getLayoutById() {
        return R.layout.activity_group_onboard;
    }
}
