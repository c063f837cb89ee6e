/*
 * Shows sport groups as a swipeable pager with one NewSportGroupsFragment page per sport in
 * DataConstants.feedSportList, with a styled TabLayout above it, a location label, search, drawer
 * and chat buttons, and an add-sport strip. initUi and onResume each create a fresh
 * SectionsPagerAdapter and call populateViewPager, which fills the adapter, attaches it and
 * re-wires the tab and page listeners. onResume rebuilds only after
 * LocationChange.isPlayerLocationUpdate has been set. Results from screens started through the
 * host activity reach the fragment via ActivityResultBus, which it listens to between onStart and
 * onStop. Other code can switch pages with moveToSport, read the page with getViewPagerPosition
 * and set the chat badge with updateChatNoti.
 */
package com.ss.sportido.activity.joinFeed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.squareup.otto.Subscribe;
import com.ss.sportido.R;
import com.ss.sportido.activity.home.LocationChange;
import com.ss.sportido.activity.location.NewLocationActivity;
import com.ss.sportido.activity.mySports.SportsSettings;
import com.ss.sportido.activity.search.NewSearchActivity;
import com.ss.sportido.activityResultEvent.ActivityResultBus;
import com.ss.sportido.activityResultEvent.ActivityResultEvent;
import com.ss.sportido.baseClasses.BaseFragment;
import com.ss.sportido.constants.DataConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.databinding.FragmentHomeGroupsBinding;
import com.ss.sportido.firebasechat.ChatUserModel;
import com.ss.sportido.firebasechat.FireChatSignUpActivity;
import com.ss.sportido.models.SportModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.ixnoto.android.core.messages.models.MessageBroadcast;

public class HomeGroupsFragment extends BaseFragment {

    private static final String TAG = HomeGroupsFragment.class.getName();

    private SectionsPagerAdapter mSectionsPagerAdapter;
    private FragmentHomeGroupsBinding binding;
    private UserPreferences pref;
    /**
     * Half the device width in pixels, set in populateViewPager; onPageSelected compares a tab's
     * left edge with it to decide where to scroll the tab row.
     */
    private int myScreenCenter;
    private ProgressDialog progress;
    /**
     * Kept so populateViewPager can remove the previous listener before adding a new one; without
     * that, each rebuild would stack another listener on the same tab layout.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener;
    /**
     * Kept for the same reason as the tab listener: a rebuild removes the old page listener before
     * adding the new one.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;


    private Object mActivityResultSubscriber = new Object() {
        @Subscribe
        public void onActivityResultReceived(ActivityResultEvent event) {
            int requestCode = event.getRequestCode();
            int resultCode = event.getResultCode();
            Intent data = event.getData();

            onActivityResult(requestCode, resultCode, data);
        }
    };

    @Override
    protected void initUi() {

        // viewDataBinding comes from the base class for the layout named by getLayoutById; every
        // later binding access relies on this cast having run.
        binding = (FragmentHomeGroupsBinding) viewDataBinding;

        pref = new UserPreferences(mContext);
        progress = CustomProgressBar.createProgressDialog(getActivity());
        progress.dismiss();

        binding.tvSelectedLocation.setOnClickListener(this);
        binding.llSelectedLocation.setOnClickListener(this);

        binding.tvChatNotiCount.setVisibility(View.GONE);
        binding.searchButton.setOnClickListener(this);
        binding.messageButton.setOnClickListener(this);
        binding.drawerImgBtn.setOnClickListener(this);

        // Without a stored name, the label keeps the text from its layout.
        if (pref.getSelectedLocationName() != null) {
            binding.tvSelectedLocation.setText(pref.getSelectedLocationName());
        }


        //SectionsPagerAdapter class object

        mSectionsPagerAdapter = new SectionsPagerAdapter(mContext, getChildFragmentManager());
        // populateViewPager only appends tabs, so it must be given a new, empty adapter; false is
        // passed through to each page's newInstance.
        populateViewPager(false);



        binding.idAppbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // The offset is 0 when the bar is expanded and falls to minus the total scroll
                // range when it is fully collapsed. For a range of 200, only an offset of -200
                // gives 0 here and switches both backgrounds to home_feed_bg; any other offset
                // restores AppThemeHead.
                if (Math.abs(offset) - appBarLayout.getTotalScrollRange() == 0) {
                    binding.coordinatorLayoutHomeFeed.setBackground(ContextCompat.getDrawable(mContext, R.color.home_feed_bg));
                    binding.tabHorizontalScroll.setBackground(ContextCompat.getDrawable(mContext, R.color.home_feed_bg));

                } else {
                    binding.coordinatorLayoutHomeFeed.setBackground(ContextCompat.getDrawable(mContext, R.color.AppThemeHead));
                    binding.tabHorizontalScroll.setBackground(ContextCompat.getDrawable(mContext, R.color.AppThemeHead));
                }
            }
        });


    }

    private void addSportOptionActivate() {
        binding.tabLayoutAddSport.setVisibility(View.VISIBLE);
        // The add-sport TabLayout's first child is the strip holding its tab views, and each of
        // those views gets the touch listener below.
        LinearLayout toplinearLayout = (LinearLayout) binding.tabLayoutAddSport.getChildAt(0);

        for (int i = 0; i < toplinearLayout.getChildCount(); i++) {
            toplinearLayout.getChildAt(i).setOnTouchListener(new View.OnTouchListener()
            {
                public boolean onTouch(View v, MotionEvent event)

                {
                    // Only ACTION_DOWN opens SportsSettings, with request code 956 and marked as
                    // called from the home feed. Returning true for every event consumes the
                    // touch, so the tab view's own click handling does not run.
                    switch (event.getAction())
                    {
                        case MotionEvent.ACTION_DOWN:
                        {
                            Intent intent = new Intent(mContext, SportsSettings.class);
                            intent.putExtra("AddSport","CALL_FROM_HOME_FEED");
                            (getActivity()).startActivityForResult(intent, 956);

                            break;
                        }
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_MOVE:
                        {
                            break;
                        }
                    }
                    return true;
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop limits result delivery to the time the
        // fragment is started.
        ActivityResultBus.getInstance().register(mActivityResultSubscriber);
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityResultBus.getInstance().unregister(mActivityResultSubscriber);
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by id. The location label and its container open the same screen,
        // started from the activity with request code 901.
        if (v.getId() == binding.searchButton.getId()) {
            startActivity(new Intent(mContext, NewSearchActivity.class));
        } else if (v.getId() == binding.llSelectedLocation.getId() || v.getId() == binding.tvSelectedLocation.getId()) {

            Intent startLocationActivity = new Intent(mContext, NewLocationActivity.class);
            getActivity().startActivityForResult(startLocationActivity, 901);
        } else if (v.getId() == binding.drawerImgBtn.getId()) {
            DrawerLayout drawer = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
            drawer.openDrawer(Gravity.LEFT);
        } else if (v.getId() == binding.messageButton.getId()) {

            // Pressing chat always hides the badge. While the stored chat flag is set, a press
            // clears it and opens the first-message flow; once it is clear, presses go to the
            // normal chat login.
            binding.tvChatNotiCount.setVisibility(View.GONE);
            if (pref.getChatWtVisibility()) {
                pref.setChatWtVisibility(false);
                notifyUserForMessage();
            } else {
                loginToFirebaseChat(pref);
            }
        }
    }


    /**
     * The binding check skips calls made before initUi. A positive count shows that number.
     * Otherwise the badge stays visible only while the stored chat flag is set, and it keeps its
     * previous text, so a count of 0 with the flag set leaves the old number showing.
     */
    public void updateChatNoti(int totalCount) {
        if (binding != null) {
            if (totalCount > 0) {
                binding.tvChatNotiCount.setVisibility(View.VISIBLE);
                binding.tvChatNotiCount.setText(String.valueOf(totalCount));
            } else if (pref.getChatWtVisibility()) {
                binding.tvChatNotiCount.setVisibility(View.VISIBLE);
            } else {
                binding.tvChatNotiCount.setVisibility(View.GONE);
            }
        }
    }

    /**
     * chat notify
     */
    private void notifyUserForMessage() {

        // Opens the chat sign-up screen marked FIRST_MESSAGE_CLICKED, with a fixed player id and a
        // MessageBroadcast of type FirstTimeMessage addressed to the current user's name.
        Intent intent = new Intent(mContext, FireChatSignUpActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("Type", "FIRST_MESSAGE_CLICKED");
        intent.putExtra("Player_id", "68");
        MessageBroadcast messageBroadcastObject = new MessageBroadcast();
        messageBroadcastObject.setSportName("Customer Support");
        messageBroadcastObject.setRecieverName(pref.getUserName());
        messageBroadcastObject.setType("FirstTimeMessage");
        intent.putExtra("MESSAGE_BROADCAST", messageBroadcastObject);
        startActivity(intent);
    }

    /**
     * start chat module
     */
    private void loginToFirebaseChat(UserPreferences preferences) {
        // Fills the chat user from stored preferences. ImageUrl builds the picture URL from the
        // Facebook id and the stored image, and the last name is left empty.
        final ChatUserModel userModel = new ChatUserModel();
        userModel.setFirstName(preferences.getUserName());
        userModel.setSportidoId(preferences.getUserId());
        userModel.setEmail(preferences.getUserEmail());
        userModel.setImageUrl(ImageUrl.getProfilePic(preferences.getUserFbId(), preferences.getUserDpImage()));
        userModel.setLastName("");

        Intent intent = new Intent(mContext, FireChatSignUpActivity.class);
        intent.putExtra("ChatUserModel", userModel);
        startActivity(intent);
    }

    @Override
    protected int getLayoutById() {
        return R.layout.fragment_home_groups;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The static flag is cleared before rebuilding, so one location change causes one rebuild.
        // A new adapter is needed because populateViewPager appends to it, and true is passed to
        // each page's newInstance.
        if (LocationChange.isPlayerLocationUpdate) {
            LocationChange.isPlayerLocationUpdate = false;

            mSectionsPagerAdapter = new SectionsPagerAdapter(mContext, getChildFragmentManager());
            populateViewPager(true);
            if (pref.getSelectedLocationName() != null) {
                binding.tvSelectedLocation.setText(pref.getSelectedLocationName());

            }
        }
    }


    /**
     * Selects the page whose sport id equals the model's. The page index is the sport's position
     * in feedSportList, which matches the adapter while that list is unchanged since the last
     * populateViewPager, because tabs are added one per entry in order. An unknown id leaves the
     * page as it is.
     */
    public void moveToSport(SportModel model) {
        if (mSectionsPagerAdapter != null) {
            // checking if that sport is in list
            for (SportModel newModel : DataConstants.feedSportList) {
                if (newModel.getSport_id().equals(model.getSport_id())) {
                    binding.viewPager.setCurrentItem(DataConstants.feedSportList.indexOf(newModel), true);
                }
            }
        }
    }


    public void moveToSport(int position) {
        if (mSectionsPagerAdapter != null) {
            binding.viewPager.setCurrentItem(position, true);
        }
    }

    /**
     * Returns 0 before initUi has created the adapter.
     */
    public int getViewPagerPosition() {
        if (mSectionsPagerAdapter != null) {
            return binding.viewPager.getCurrentItem();
        }

        return 0;
    }


    /**
     * Adds one tab per sport in list order, attaches the adapter, gives every tab a custom view
     * from getTabView, and replaces the tab and page listeners. Because tabs are only appended,
     * the adapter in the field must be new, or each sport would appear twice.
     */
    private void populateViewPager(boolean isRefresh) {
        //Set the viewpager

        for (SportModel newModel : DataConstants.feedSportList) {
            FeedGroupsTabDetails model = new FeedGroupsTabDetails(newModel.getSport_Name(), NewSportGroupsFragment.newInstance(newModel, isRefresh));
            mSectionsPagerAdapter.addFragment(model);
        }

        binding.viewPager.setAdapter(mSectionsPagerAdapter);
        // Because getItemPosition returns POSITION_NONE, this makes the pager treat every existing
        // page as gone and build pages from the new tabs.
        binding.viewPager.getAdapter().notifyDataSetChanged();

        //setting tabs
        binding.tabLayout.setSmoothScrollingEnabled(true);
        // setupWithViewPager recreates the tabs from the adapter's page titles, so the custom
        // views must be set after it.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            binding.tabLayout.getTabAt(i).setCustomView(mSectionsPagerAdapter.getTabView(i));
        }

        if (tabSelectedListener != null) {
            binding.tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        }
        // The selected and unselected styling here must match getTabView, which sets each tab's
        // first look before any selection event.
        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View v = tab.getCustomView();
                if (v != null) {
                    TextView textView = v.findViewById(R.id.title);
                    ImageView img = v.findViewById(R.id.icon);
                    LinearLayout layout = v.findViewById(R.id.layout);

                    layout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.tab_bg_selected_2));
                    img.setVisibility(View.VISIBLE);
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View v = tab.getCustomView();
                if (v != null) {
                    TextView textView = v.findViewById(R.id.title);
                    ImageView img = v.findViewById(R.id.icon);
                    LinearLayout layout = v.findViewById(R.id.layout);
                    layout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.tab_bg_unselected_2));

                    img.setVisibility(View.GONE);
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.tab_unselect));
                }

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener);

        Point deviceDisplay = Utilities.deviceDimensions(mContext);
        // Example: a display 1080 px wide gives a center of 540.
        myScreenCenter = deviceDisplay.x / 2;
        if (pageChangeListener != null) {
            binding.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The TabLayout's first child is the strip with one view per tab. With a center of
                // 540, a tab whose left edge is at 700 scrolls the outer scroll view to 700, and
                // one at 300 scrolls it back to 0.
                ViewGroup tabStrip = (ViewGroup) binding.tabLayout.getChildAt(0);
                View selectedChild = tabStrip.getChildAt(position);
                int left = selectedChild.getLeft();
                if (left > myScreenCenter) {
                    binding.tabHorizontalScroll.smoothScrollTo(left, 0);
                } else
                    binding.tabHorizontalScroll.smoothScrollTo(0, 0);

                // Analytics failures, including a position outside feedSportList, are caught and
                // printed so the page switch still completes.
                try {
                    AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "Switched_sport_groupnew", new HashMap<String, Object>() {
                        {
                            put("player_id", pref.getUserId());
                            put("sport_id", DataConstants.feedSportList.get(position).getSport_id());
                        }
                    });
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        binding.viewPager.addOnPageChangeListener(pageChangeListener);

        // Runs on every rebuild; setOnTouchListener replaces the earlier listener on each
        // add-sport view.
        addSportOptionActivate();

        // Keeps one page on each side of the current one alive.
        binding.viewPager.setOffscreenPageLimit(1);
    }

    /**
     * Holds FeedGroupsTabDetails in insertion order, and the page, title and tab view for a
     * position all index into this list. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the
     * visible page resumed.
     */
    public static class SectionsPagerAdapter extends FragmentStatePagerAdapter {

        private final List<FeedGroupsTabDetails> tabs = new ArrayList<>();
        private Context mContext;

        public SectionsPagerAdapter(Context context, FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.mContext = context;
        }

        @Override
        public Fragment getItem(int position) {

            // Returns the fragment created in populateViewPager rather than making a new one.
            return tabs.get(position).getFragment();
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        public void addFragment(FeedGroupsTabDetails model) {
            tabs.add(model);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).getTabName();
        }

        public View getTabView(int position) {
            // Inflated without a parent. Position 0 gets the selected style because the first tab
            // is selected after setup, and the tab listener restyles the tabs on later changes.
            View v = LayoutInflater.from(mContext).inflate(R.layout.tab_layout, null);
            TextView textView = v.findViewById(R.id.title);
            ImageView img = v.findViewById(R.id.icon);
            LinearLayout layout = v.findViewById(R.id.layout);

            textView.setText(getPageTitle(position));
            if (position == 0) {
                layout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.tab_bg_selected_2));
                img.setVisibility(View.VISIBLE);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.white));

            } else {
                layout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.tab_bg_unselected_2));
                img.setVisibility(View.GONE);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.tab_unselect));

            }
            return v;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE marks every page as removed on notifyDataSetChanged, so the pager
            // rebuilds the pages instead of keeping the old ones.
            return POSITION_NONE;

        }
    }


}
