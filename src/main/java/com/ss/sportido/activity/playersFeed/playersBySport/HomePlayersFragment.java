/*
 * Shows the home players screen as a swipeable pager with one tab per sport in
 * DataConstants.feedSportList, each tab holding a SportsWisePlayersFragment for that sport. The
 * same tab order is used by moveToSport, so a tab's position equals its sport's index in that
 * list. The toolbar buttons open search, location, the side drawer or chat. The pager is rebuilt
 * in onResume when the shared LocationChange flag reports a new player location. Activity results
 * reach this fragment through ActivityResultBus while it is between onStart and onStop, and are
 * then handled by onActivityResult.
 */
package com.ss.sportido.activity.playersFeed.playersBySport;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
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
import com.ss.sportido.databinding.FragmentHomePlayersBinding;
import com.ss.sportido.firebasechat.ChatUserModel;
import com.ss.sportido.firebasechat.FireChatSignUpActivity;
import com.ss.sportido.models.SportModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.Utilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.ixnoto.android.core.messages.models.MessageBroadcast;

public class HomePlayersFragment extends BaseFragment {

    private static final String TAG = HomePlayersFragment.class.getName();
    private FragmentHomePlayersBinding binding;
    private ProgressDialog progress;
    private SectionsPagerAdapter mSectionsPagerAdapter;
    /**
     * Half the device width in pixels, recomputed on every pager rebuild and used in
     * onPageSelected to decide whether the tab strip scrolls.
     */
    private int myScreenCenter;
    private UserPreferences pref;
    /**
     * Kept so a rebuild can remove the previous listener before adding a new one; otherwise each
     * rebuild would add another listener and one page switch would log the analytics event several
     * times.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;


    @Override
    protected void initUi() {
        // viewDataBinding is cast to this fragment's generated binding, so getLayoutById must keep
        // returning the matching layout.
        binding = (FragmentHomePlayersBinding) viewDataBinding;
        pref = new UserPreferences(mContext);
        progress = CustomProgressBar.createProgressDialog(getActivity());
        progress.dismiss();
        binding.tvSelectedLocation.setOnClickListener(this);
        binding.llSelectedLocation.setOnClickListener(this);
        binding.tvChatNotiCount.setVisibility(View.GONE);
        binding.searchButton.setOnClickListener(this);
        binding.messageButton.setOnClickListener(this);
        binding.drawerImgBtn.setOnClickListener(this);
        if (pref.getSelectedLocationName() != null) {
            binding.tvSelectedLocation.setText(pref.getSelectedLocationName());
        }
        // The adapter starts empty, and populateViewPager fills it from the current sport list.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());
        populateViewPager(false);
        binding.idAppbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // The difference is zero only when the app bar is fully collapsed, e.g. offset -300
            // with a scroll range of 300; in that state both backgrounds switch to the feed
            // colour, and at any other offset they use the header colour.
            if (Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() == 0) {
                binding.coordinatorLayoutHomeFeed.setBackground(ContextCompat.getDrawable(mContext, R.color.home_feed_bg));
                binding.tabHorizontalScroll.setBackground(ContextCompat.getDrawable(mContext, R.color.home_feed_bg));
            } else {
                binding.coordinatorLayoutHomeFeed.setBackground(ContextCompat.getDrawable(mContext, R.color.AppThemeHead));
                binding.tabHorizontalScroll.setBackground(ContextCompat.getDrawable(mContext, R.color.AppThemeHead));
            }
        });
    }

    /*Custom tab for Add Sports*/

    private void addSportOptionActivate() {
        binding.tabLayoutAddSport.setVisibility(View.VISIBLE);
        // Child 0 of the add-sport tab layout holds the tab views; each one gets the same touch
        // handler.
        LinearLayout linearLayout = (LinearLayout) binding.tabLayoutAddSport.getChildAt(0);
        for (int j = 0; j < linearLayout.getChildCount(); j++) {
            linearLayout.getChildAt(j).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // Only ACTION_DOWN opens the sports settings screen, so a single tap starts
                    // the screen once rather than once per touch event.
                    if(event.getAction() == MotionEvent.ACTION_DOWN) {
                        Intent intent = new Intent(mContext, SportsSettings.class);
                        intent.putExtra("AddSport", "CALL_FROM_HOME_FEED");
                        // The listener returns true for every event, so the tab's own touch
                        // handling never runs and the add-sport tab is never selected.
                        getActivity().startActivityForResult(intent, 956);
                    }   return true;
                }

            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is matched by unregistering in onStop, so events are delivered only while
        // the fragment is started.
        ActivityResultBus.getInstance().register(mActivityResultSubscriber);

    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityResultBus.getInstance().unregister(mActivityResultSubscriber);
    }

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
    public void onClick(View v) {
        if (v.getId() == binding.searchButton.getId()) {
            Intent intent = new Intent(mContext, NewSearchActivity.class);
            startActivity(intent);
        } else if (v.getId() == binding.llSelectedLocation.getId() || v.getId() == binding.tvSelectedLocation.getId()) {
            Intent intent = new Intent(mContext, NewLocationActivity.class);
            // The location screen is started from the host activity with request code 901, not
            // from the fragment.
            getActivity().startActivityForResult(intent, 901);
        } else if (v.getId() == binding.drawerImgBtn.getId()) {
            DrawerLayout drawer = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
            drawer.openDrawer(Gravity.LEFT);
        } else if (v.getId() == binding.messageButton.getId()) {
            // The unread badge is hidden on any message-button tap, before either chat path is
            // chosen.
            binding.tvChatNotiCount.setVisibility(View.GONE);
            // The preference flag gates a one-time path: it is cleared before the support chat
            // opens, so later taps go to the chat sign-up screen instead.
            if (pref.getChatWtVisibility()) {
                pref.setChatWtVisibility(false);
                notifyUserForMessage();
            } else {
                loginToFirebaseChat(pref);
            }

        }
    }

    /**
     * Shows the unread count when it is above zero. At zero or below, the badge stays visible
     * while the chat preference flag is set, but its text is left unchanged; otherwise the badge
     * is hidden.
     */
    public void updateChatNoti(int count) {
        if (binding != null) {
            if (count > 0) {
                binding.tvChatNotiCount.setVisibility(View.VISIBLE);
                binding.tvChatNotiCount.setText(String.valueOf(count));
            } else {
                if (pref.getChatWtVisibility()) {
                    binding.tvChatNotiCount.setVisibility(View.VISIBLE);
                } else {
                    binding.tvChatNotiCount.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Opens the chat with customer support, carrying a first-time message broadcast.
     */
    private void notifyUserForMessage() {
        Intent intent = new Intent(mContext, FireChatSignUpActivity.class);
        // The activity is started in a new task with a fixed player id string and a broadcast
        // naming the current user as receiver.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("Type", "FIRST_MESSAGE_CLICKED");
        intent.putExtra("Player_id", "68");
        MessageBroadcast messageBroadcast = new MessageBroadcast();
        messageBroadcast.setSportName("Customer Support");
        messageBroadcast.setRecieverName(pref.getUserName());
        messageBroadcast.setType("FirstTimeMessage");
        intent.putExtra("MESSAGE_BROADCAST", messageBroadcast);
        startActivity(intent);
    }

    /**
     * Opens the chat sign-up screen with the current user's details.
     *
     * @param pref preferences holding the user's details
     */
    private void loginToFirebaseChat(UserPreferences pref) {
        ChatUserModel chatUserModel = new ChatUserModel();
        chatUserModel.setFirstName(pref.getUserName());
        chatUserModel.setSportidoId(pref.getUserId());
        chatUserModel.setEmail(pref.getUserEmail());
        chatUserModel.setImageUrl(ImageUrl.getProfilePic(pref.getUserFbId(), pref.getUserDpImage()));
        // The whole stored user name goes into the first name, and the last name is left empty.
        chatUserModel.setLastName("");
        Intent intent = new Intent(mContext, FireChatSignUpActivity.class);
        intent.putExtra("ChatUserModel", chatUserModel);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // LocationChange.isPlayerLocationUpdate is a shared static flag. It is reset before the
        // rebuild so one location change triggers only one rebuild.
        if (LocationChange.isPlayerLocationUpdate) {
            LocationChange.isPlayerLocationUpdate = false;
            // A fresh adapter is needed because SectionsPagerAdapter only appends tabs and has no
            // way to clear them; refilling the old one would duplicate every sport tab.
            mSectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());
            populateViewPager(true);
            if (pref.getSelectedLocationName() != null) {
                binding.tvSelectedLocation.setText(pref.getSelectedLocationName());
            }
        }
    }

    /**
     * Finds the tab whose sport id equals the given sport's id and scrolls the pager to it with
     * animation. Nothing happens before initUi has created the adapter or when no id matches; the
     * loop does not stop at the first match.
     */
    public void moveToSport(SportModel category) {
        if (mSectionsPagerAdapter != null) {
            for (SportModel sport : DataConstants.feedSportList) {
                if (sport.getSport_id().equals(category.getSport_id())) {
                    binding.viewPager.setCurrentItem(DataConstants.feedSportList.indexOf(sport), true);
                }
            }
        }
    }

    private void populateViewPager(boolean isChange) {
        for (SportModel sport : DataConstants.feedSportList) {
            // Each sport gets a new page fragment, and isChange is passed through so a rebuild
            // after a location change can be told apart from the first build.
            PlayersTabDetails details = new PlayersTabDetails(sport.getSport_Name(), SportsWisePlayersFragment.newInstance(R.layout.fragment_sports_wise_events, sport, isChange));
            mSectionsPagerAdapter.addFragment(details);
        }
        binding.viewPager.setAdapter(mSectionsPagerAdapter);
        // getItemPosition returns POSITION_NONE, so this notify makes the pager drop and recreate
        // every page instead of reusing fragments from the old adapter.
        Objects.requireNonNull(binding.viewPager.getAdapter()).notifyDataSetChanged();
        binding.tabLayout.setSmoothScrollingEnabled(true);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // For example, a 1080-pixel-wide screen gives a center of 540.
        myScreenCenter = Utilities.deviceDimensions(mContext).x / 2;
        if (pageChangeListener != null) {
            binding.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keep the selected tab visible in the horizontal scroll
                ViewGroup vg = (ViewGroup) binding.tabLayout.getChildAt(0);
                // Child 0 of the TabLayout is its tab strip, and the child at the page position is
                // that page's tab view.
                View vi = vg.getChildAt(position);
                int x = vi.getLeft();
                // With a center of 540, a tab whose left edge is 700 scrolls the strip to x = 700,
                // while a tab at 300 scrolls it back to 0.
                if (x > myScreenCenter) {
                    binding.tabHorizontalScroll.smoothScrollTo(x, 0);
                } else {
                    binding.tabHorizontalScroll.smoothScrollTo(0, 0);
                }
                // Logs a sport-switch analytics event with the user id on every page selection,
                // including programmatic ones from moveToSport.
                AddAnalytics.addFireBaseAppsFlyerEvent(mContext,"sport_switch_explore",pref.getUserId());

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
        binding.viewPager.addOnPageChangeListener(pageChangeListener);
        addSportOptionActivate();
        // One page is kept on each side of the current one, and with
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed.
        binding.viewPager.setOffscreenPageLimit(1);
    }

    @Override
    protected int getLayoutById() {
        return R.layout.fragment_home_players;
    }

    /**
     * Holds the tab list in insertion order; a position passed to getItem or getPageTitle must be
     * below getCount.
     */
    public static class SectionsPagerAdapter extends FragmentStatePagerAdapter {
        private final List<PlayersTabDetails> tabs = new ArrayList<>();

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            return tabs.get(position).getFragment();
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        public void addFragment(PlayersTabDetails tabDetails) {
            tabs.add(tabDetails);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).getTabName();
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone forces full page recreation on each data change, which
            // the rebuild after a location change relies on.
            return POSITION_NONE;
        }
    }
}
