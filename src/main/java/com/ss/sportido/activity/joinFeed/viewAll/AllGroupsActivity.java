/*
 * Shows a swipeable tab for each sport in DataConstants.feedSportList, where each page is an
 * AllGroupsFragment built from that sport, a flag, and the "FeedType" extra. initUi builds the
 * pager adapter, fills it, and then jumps to the sport passed in the "Sport_model" extra. The
 * toolbar buttons open search, the location picker, chat, or go back. Two pieces of shared static
 * state steer the screen: the sport list decides the tabs and their order, and
 * LocationChange.isPlayerLocationUpdate makes onResume rebuild every page once after a location
 * change.
 */
package com.ss.sportido.activity.joinFeed.viewAll;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ss.sportido.R;
import com.ss.sportido.activity.home.LocationChange;
import com.ss.sportido.activity.joinFeed.FeedGroupsTabDetails;
import com.ss.sportido.activity.location.NewLocationActivity;
import com.ss.sportido.activity.mySports.SportsSettings;
import com.ss.sportido.activity.search.NewSearchActivity;
import com.ss.sportido.baseClasses.BaseActivity;
import com.ss.sportido.constants.DataConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.databinding.ActivityAllGroupsBinding;
import com.ss.sportido.firebasechat.ChatUserModel;
import com.ss.sportido.firebasechat.FireChatSignUpActivity;
import com.ss.sportido.models.SportModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.ixnoto.android.core.messages.models.MessageBroadcast;

public class AllGroupsActivity extends BaseActivity {

    private static final String TAG = AllGroupsActivity.class.getName();
    private ActivityAllGroupsBinding binding;
    private Context mContext;
    private SectionsPagerAdapter mSectionsPagerAdapter;
    /**
     * Half the device width in pixels, set in populateViewPager; onPageSelected compares each
     * tab's left edge against it.
     */
    private int myScreenCenter;
    private SportModel selectedSportModel;
    private UserPreferences pref;
    /**
     * Read from the launching intent and handed unchanged to every page fragment.
     */
    private String feedType;
    private ProgressDialog progress;
    /**
     * Kept so that a later populateViewPager call can remove the old listener before adding a new
     * one; otherwise each rebuild would stack listeners and repeat scrolling and analytics on
     * every page switch.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    @Override
    protected int getLayoutById() {
        return R.layout.activity_all_groups;
    }

    @Override
    protected void initUi() {
        mContext = this;
        // viewBaseBinding is inflated by BaseActivity from the layout returned by getLayoutById,
        // so this cast matches that layout.
        binding = (ActivityAllGroupsBinding) viewBaseBinding;
        pref = new UserPreferences(mContext);

        Utilities.ChangeStatusBarHome(this);
        // Created and then dismissed at once, so no dialog is showing when the screen opens.
        progress = CustomProgressBar.createProgressDialog(mContext);
        progress.dismiss();

        // moveToSport below reads this model's sport id, so callers are expected to supply this
        // extra.
        selectedSportModel = (SportModel) getIntent().getSerializableExtra("Sport_model");
        feedType = getIntent().getStringExtra("FeedType");


        binding.tvSelectedLocation.setOnClickListener(this);
        binding.llSelectedLocation.setOnClickListener(this);
        binding.tvChatNotiCount.setVisibility(View.GONE);
        binding.searchButton.setOnClickListener(this);
        binding.messageButton.setOnClickListener(this);
        binding.drawerImgBtn.setOnClickListener(this);

        if (pref.getSelectedLocationName() != null)
            binding.tvSelectedLocation.setText(pref.getSelectedLocationName());

        // The order matters: the adapter must exist before populateViewPager appends tabs, and
        // moveToSport needs the pager adapter set before setCurrentItem can land on a page.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        populateViewPager(false);
        moveToSport(selectedSportModel);

        // The offset is negative while collapsing, and its absolute value equals the total scroll
        // range only when the bar is fully collapsed. For example, with a range of 200 and an
        // offset of -200, both views switch to home_feed_bg; any other offset uses AppThemeHead.
        binding.idAppbar.addOnOffsetChangedListener((appBarLayout, i) -> {
            if (Math.abs(i) - appBarLayout.getTotalScrollRange() == 0) {
                binding.coordinatorLayoutHomeFeed.setBackground(ContextCompat.getDrawable(mContext, R.color.home_feed_bg));
                binding.tabHorizontalScroll.setBackground(ContextCompat.getDrawable(mContext, R.color.home_feed_bg));
            } else {
                binding.coordinatorLayoutHomeFeed.setBackground(ContextCompat.getDrawable(mContext, R.color.AppThemeHead));
                binding.tabHorizontalScroll.setBackground(ContextCompat.getDrawable(mContext, R.color.AppThemeHead));
            }
        });
    }

    /**
     * Shows the add-sport tab row, and gives every tab view in its strip a touch listener that
     * opens SportsSettings for a result (request 956) on ACTION_DOWN. Returning true consumes
     * every touch, so these tabs never become selected the normal way.
     */
    private void addSportOptionActivate() {
        binding.tabLayoutAddSport.setVisibility(View.VISIBLE);
        LinearLayout tabStrip = ((LinearLayout) binding.tabLayoutAddSport.getChildAt(0));
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            tabView.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Intent sportsSettings = new Intent(mContext, SportsSettings.class);
                    sportsSettings.putExtra("AddSport", "CALL_FROM_HOME_FEED");
                    startActivityForResult(sportsSettings, 956);
                }
                return true;
            });
        }
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == binding.searchButton.getId()) {
            startActivity(new Intent(mContext, NewSearchActivity.class));

        } else if (view.getId() == binding.llSelectedLocation.getId() || view.getId() == binding.tvSelectedLocation.getId()) {
            startActivityForResult(new Intent(mContext, NewLocationActivity.class), 901);

        } else if (view.getId() == binding.drawerImgBtn.getId()) {
            onBackPressed();
        } else if (view.getId() == binding.messageButton.getId()) {
            // The badge is hidden on every tap. While the chat preference flag is set, the flag is
            // cleared and the first-message flow opens, so only the first tap after the flag is
            // set takes that path; later taps go to chat sign-up.
            binding.tvChatNotiCount.setVisibility(View.GONE);
            if (pref.getChatWtVisibility()) {
                pref.setChatWtVisibility(false);
                notifyUserForMessage();
            } else
                loginToFirebaseChat(pref);
        }

    }


    /**
     * The null check lets this be called before initUi has set the binding. A positive count shows
     * the number. A zero count shows the badge with its earlier text only while the chat
     * preference flag is set, and hides it otherwise.
     */
    public void updateChatNoti(int count) {
        if (binding != null) {
            if (count > 0) {
                binding.tvChatNotiCount.setVisibility(View.VISIBLE);
                binding.tvChatNotiCount.setText(String.valueOf(count));
            } else if (pref.getChatWtVisibility()) {
                binding.tvChatNotiCount.setVisibility(View.VISIBLE);
            } else
                binding.tvChatNotiCount.setVisibility(View.GONE);
        }
    }

    /**
     * Starts chat sign-up in first-message mode, as a new task, carrying a MessageBroadcast
     * addressed to the stored user name.
     */
    private void notifyUserForMessage() {
        Intent messageActivity = new Intent(mContext, FireChatSignUpActivity.class);
        messageActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        messageActivity.putExtra("Type", "FIRST_MESSAGE_CLICKED");
        messageActivity.putExtra("Player_id", "68");

        MessageBroadcast messageBroadcast = new MessageBroadcast();
        messageBroadcast.setSportName("Customer Support");
        messageBroadcast.setRecieverName(pref.getUserName());
        messageBroadcast.setType("FirstTimeMessage");
        messageActivity.putExtra("MESSAGE_BROADCAST", messageBroadcast);
        startActivity(messageActivity);
    }

    /**
     * Builds the chat user from stored preferences, with an empty last name and a picture URL
     * derived from the stored social id and display image.
     */
    private void loginToFirebaseChat(UserPreferences pref) {
        ChatUserModel chatUserModel = new ChatUserModel();
        chatUserModel.setFirstName(pref.getUserName());
        chatUserModel.setSportidoId(pref.getUserId());
        chatUserModel.setEmail(pref.getUserEmail());
        chatUserModel.setImageUrl(ImageUrl.getProfilePic(pref.getUserFbId(), pref.getUserDpImage()));
        chatUserModel.setLastName("");

        Intent signUoIntent = new Intent(mContext, FireChatSignUpActivity.class);
        signUoIntent.putExtra("ChatUserModel", chatUserModel);
        startActivity(signUoIntent);
    }


    @Override
    public void onResume() {
        super.onResume();

        // The static flag is cleared before rebuilding, so a single location change causes only
        // one rebuild. A fresh adapter is needed because populateViewPager only appends tabs, and
        // the old fragments were built for the previous location.
        if (LocationChange.isPlayerLocationUpdate) {
            LocationChange.isPlayerLocationUpdate = false;
            mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
            populateViewPager(true);
            if (pref.getSelectedLocationName() != null)
                binding.tvSelectedLocation.setText(pref.getSelectedLocationName());


        }
    }

    /**
     * Does nothing before the adapter exists or when no sport id matches. The sport ids are
     * compared with equals; if several entries match, the last match decides the page, since
     * indexOf returns the first element equal to that model.
     */
    public void moveToSport(SportModel selectedSportModel) {

        if (mSectionsPagerAdapter != null) {
            for (SportModel sportModel : DataConstants.feedSportList) {
                if (sportModel.getSport_id().equals(selectedSportModel.getSport_id())) {
                    binding.viewPager.setCurrentItem(DataConstants.feedSportList.indexOf(sportModel), true);

                }
            }
        }
    }

    /**
     * Adds one tab per sport in list order, passing isButtonSports to every fragment. The caller
     * must supply an empty adapter, as both call sites do.
     */
    private void populateViewPager(boolean isButtonSports) {
        for (SportModel sportModel : DataConstants.feedSportList) {
            FeedGroupsTabDetails facilityTabDetails =
                    new FeedGroupsTabDetails(sportModel.getSport_Name(), AllGroupsFragment.newInstance(sportModel, isButtonSports, feedType));
            mSectionsPagerAdapter.addFragment(facilityTabDetails);
        }

        binding.viewPager.setAdapter(mSectionsPagerAdapter);
        // Because getItemPosition returns POSITION_NONE, this notify makes the pager discard and
        // recreate its pages.
        binding.viewPager.getAdapter().notifyDataSetChanged();
        binding.tabLayout.setSmoothScrollingEnabled(true);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        Point point = Utilities.deviceDimensions(mContext);
        // For example, a device 1080 pixels wide gives a center of 540.
        myScreenCenter = point.x / 2;

        if (pageChangeListener != null)
            binding.viewPager.removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // A tab whose left edge is past the center is scrolled to the strip's start; any
                // other tab resets the strip to 0. With a center of 540, a tab at x=700 scrolls to
                // 700, and a tab at x=300 scrolls to 0. Each selection also logs an analytics
                // event with the user id.
                View selectedTab = ((ViewGroup) binding.tabLayout.getChildAt(0)).getChildAt(position);
                int xLeft = selectedTab.getLeft();
                if (xLeft > myScreenCenter)
                    binding.tabHorizontalScroll.smoothScrollTo(xLeft, 0);
                else
                    binding.tabHorizontalScroll.smoothScrollTo(0, 0);

                AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "sport_switch_explore", pref.getUserId());

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
        binding.viewPager.addOnPageChangeListener(pageChangeListener);

        addSportOptionActivate();
        // Keeps one page on each side of the current page alive.
        binding.viewPager.setOffscreenPageLimit(1);

    }


    /**
     * Holds fragment instances created in advance in tabs and returns them from getItem.
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT moves only the visible page to the resumed state.
     */
    public static class SectionsPagerAdapter extends FragmentStatePagerAdapter {

        private final List<FeedGroupsTabDetails> tabs = new ArrayList<>();

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            return tabs.get(position).getGroupFragment();
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        public void addFragment(FeedGroupsTabDetails fragment) {
            tabs.add(fragment);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).getTabName();
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every item as changed forces a full page rebuild whenever the data set is
            // notified.
            return POSITION_NONE;
        }
    }
}
