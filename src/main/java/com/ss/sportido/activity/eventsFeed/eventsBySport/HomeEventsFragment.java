/*
 * Home feed screen that shows one tab of events per sport, in the order of
 * DataConstants.feedSportList, inside a ViewPager linked to a scrolling tab strip, plus top-bar
 * buttons for search, location, drawer and chat. populateViewPager fills the adapter, wires the
 * tabs and replaces the page-change listener, and it runs both at setup and again when onResume
 * finds LocationChange.isGameEventLocationUpdate set. Activity results arrive through a bus
 * subscriber that is registered only between onStart and onStop and are forwarded to
 * onActivityResult. The chat button opens either a first-message flow or the chat sign-in screen,
 * depending on a stored flag that updateChatNoti also reads when deciding whether to show the
 * badge.
 */
package com.ss.sportido.activity.eventsFeed.eventsBySport;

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
import com.ss.sportido.databinding.FragmentHomeEventsBinding;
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

public class HomeEventsFragment extends BaseFragment {

    private static final String TAG = HomeEventsFragment.class.getName();

    private SectionsPagerAdapter mSectionsPagerAdapter;

    private FragmentHomeEventsBinding binding;

    private UserPreferences pref;

    private ProgressDialog progress;

    /**
     * Half the device width in pixels, used to decide whether the tab strip should scroll to keep
     * the selected tab in view.
     */
    private int myScreenCenter;

    /**
     * Kept so a rebuild can remove the previous listener; without that, every rebuild would add
     * another listener and send the analytics event several times per swipe.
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

        // viewDataBinding comes from BaseFragment, built from the layout returned by
        // getLayoutById, so the cast matches that layout.
        binding = (FragmentHomeEventsBinding) viewDataBinding;

        pref = new UserPreferences(mContext);

        progress = CustomProgressBar.createProgressDialog(getActivity());
        progress.dismiss();

        binding.tvSelectedLocation.setOnClickListener(this);
        binding.llSelectedLocation.setOnClickListener(this);

        binding.tvChatNotiCount.setVisibility(View.GONE);

        binding.searchButton.setOnClickListener(this);
        binding.messageButton.setOnClickListener(this);
        binding.drawerImgBtn.setOnClickListener(this);

        // The label is replaced only when a name is stored; otherwise the layout's default text
        // stays.
        if (pref.getSelectedLocationName() != null)
            binding.tvSelectedLocation.setText(pref.getSelectedLocationName());

        mSectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());

        // false marks the first load, as opposed to a rebuild after the location changes.
        populateViewPager(false);

        binding.idAppbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // verticalOffset runs from 0 down to minus the total scroll range, so equality means
            // fully collapsed. With a range of 300, an offset of -300 gives white, while -120
            // keeps the theme colour.
            if (Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() == 0) {
                binding.coordinatorLayoutHomeFeed.setBackground(ContextCompat.getDrawable(mContext, R.color.white));
                binding.tabHorizontalScroll.setBackground(ContextCompat.getDrawable(mContext, R.color.white));
            } else {
                binding.coordinatorLayoutHomeFeed.setBackground(ContextCompat.getDrawable(mContext, R.color.AppThemeHead));
                binding.tabHorizontalScroll.setBackground(ContextCompat.getDrawable(mContext, R.color.AppThemeHead));
            }
        });
    }

    /**
     * Child 0 of the tab layout is the strip of tab views. A touch-down on any tab opens sports
     * settings, and returning true consumes every touch, so these tabs never become selected.
     */
    private void addSportOptionActivate() {

        binding.tabLayoutAddSport.setVisibility(View.VISIBLE);

        LinearLayout ll = (LinearLayout) binding.tabLayoutAddSport.getChildAt(0);

        for (int i = 0; i < ll.getChildCount(); i++) {
            ll.getChildAt(i).setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {

                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        Intent intent = new Intent(mContext, SportsSettings.class);
                        intent.putExtra("AddSport", "CALL_FROM_HOME_FEED");
                        // Started through the activity, so the result with code 956 goes to the
                        // activity rather than directly to this fragment.
                        getActivity().startActivityForResult(intent, 956);
                    }
                    return true;
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registration is paired with unregister in onStop, so results are handled only while the
        // fragment is started.
        ActivityResultBus.getInstance().register(mActivityResultSubscriber);
    }

    @Override
    public void onStop() {
        super.onStop();

        ActivityResultBus.getInstance().unregister(mActivityResultSubscriber);
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == binding.searchButton.getId()) {
            startActivity(new Intent(mContext, NewSearchActivity.class));

        } else if (view.getId() == binding.llSelectedLocation.getId() || view.getId() == binding.tvSelectedLocation.getId()) {
            Intent intent = new Intent(mContext, NewLocationActivity.class);
            // Opens the location picker through the activity with request code 901.
            getActivity().startActivityForResult(intent, 901);

        } else if (view.getId() == binding.drawerImgBtn.getId()) {
            DrawerLayout drawer = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
            drawer.openDrawer(Gravity.LEFT);

        } else if (view.getId() == binding.messageButton.getId()) {

            binding.tvChatNotiCount.setVisibility(View.GONE);

            // The flag is cleared before the first-message screen opens, so that flow runs once
            // and later taps go to chat sign-in.
            if (pref.getChatWtVisibility()) {
                pref.setChatWtVisibility(false);
                notifyUserForMessage();

            } else {
                loginToFirebaseChat(pref);
            }
        }
    }

    /**
     * The binding check covers calls that arrive before initUi has run. A positive count shows
     * that number; zero keeps the badge visible, with its previous text, only while the
     * first-message flag is set.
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

    private void notifyUserForMessage() {

        String SPORTIDO_ADMIN = "68";

        Intent intent = new Intent(mContext, FireChatSignUpActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("Type", "FIRST_MESSAGE_CLICKED");
        intent.putExtra("Player_id", SPORTIDO_ADMIN);

        // Marks the chat as a first-time support message addressed to the user by their stored
        // name.
        MessageBroadcast broadcastObj = new MessageBroadcast();
        broadcastObj.setSportName("Customer Support");
        broadcastObj.setRecieverName(pref.getUserName());
        broadcastObj.setType("FirstTimeMessage");

        intent.putExtra("MESSAGE_BROADCAST", broadcastObj);

        startActivity(intent);
    }

    private void loginToFirebaseChat(UserPreferences pref) {

        // Builds the chat profile from stored preferences, with an empty last name and a picture
        // URL derived from the stored Facebook id and profile image.
        ChatUserModel chatUserModel = new ChatUserModel();
        chatUserModel.setFirstName(pref.getUserName());
        chatUserModel.setSportidoId(pref.getUserId());
        chatUserModel.setEmail(pref.getUserEmail());
        chatUserModel.setImageUrl(ImageUrl.getProfilePic(pref.getUserFbId(), pref.getUserDpImage()));
        chatUserModel.setLastName("");

        Intent intent = new Intent(mContext, FireChatSignUpActivity.class);
        intent.putExtra("ChatUserModel", chatUserModel);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is consumed here so that one location change causes one rebuild. A new adapter
        // is needed because addFragment only appends, and reusing the old adapter would duplicate
        // every tab.
        if (LocationChange.isGameEventLocationUpdate) {
            LocationChange.isGameEventLocationUpdate = false;
            mSectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());

            populateViewPager(true);

            if (pref.getSelectedLocationName() != null)
                binding.tvSelectedLocation.setText(pref.getSelectedLocationName());
        }
    }

    /**
     * Finds the sport by id; its index in feedSportList equals its page index because
     * populateViewPager adds pages in that order. Does nothing before the adapter exists.
     */
    public void moveToSport(SportModel model) {
        if (mSectionsPagerAdapter != null) {
            for (SportModel sportModel : DataConstants.feedSportList) {
                if (sportModel.getSport_id().equals(model.getSport_id())) {
                    binding.viewPager.setCurrentItem(DataConstants.feedSportList.indexOf(sportModel), true);
                }
            }
        }
    }

    private void populateViewPager(boolean isLocationChange) {

        // One tab per sport in list order, each child told whether this build follows a location
        // change.
        for (SportModel sportModel : DataConstants.feedSportList) {

            EventsTabDetails fragment = new EventsTabDetails(sportModel.getSport_Name(), SportsWiseEventsFragment.newInstance(R.layout.fragment_sports_wise_events, sportModel, isLocationChange));
            mSectionsPagerAdapter.addFragment(fragment);
        }

        binding.viewPager.setAdapter(mSectionsPagerAdapter);
        binding.viewPager.getAdapter().notifyDataSetChanged();
        binding.tabLayout.setSmoothScrollingEnabled(true);
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        myScreenCenter = Utilities.deviceDimensions(mContext).x / 2;
        if (pageChangeListener != null)
            binding.viewPager.removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Reads the left edge of the selected tab within the strip. On a 1080 px screen
                // the centre is 540: a tab at 700 scrolls the strip to 700, while a tab at 300
                // scrolls it back to 0.
                int tabPos = ((ViewGroup) binding.tabLayout.getChildAt(0)).getChildAt(position).getLeft();
                if (tabPos > myScreenCenter) {
                    binding.tabHorizontalScroll.smoothScrollTo(tabPos, 0);
                } else {
                    binding.tabHorizontalScroll.smoothScrollTo(0, 0);
                }

                // Track sport switch analytics
                AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "sport_switch_explore", pref.getUserId());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        };
        binding.viewPager.addOnPageChangeListener(pageChangeListener);

        addSportOptionActivate();

        // Keeps one page on each side of the current page in memory.
        binding.viewPager.setOffscreenPageLimit(1);
    }

    @Override
    protected int getLayoutById() {
        return R.layout.fragment_home_events;
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible sport page is resumed and the
     * other live pages stay at STARTED.
     */
    public static class SectionsPagerAdapter extends FragmentStatePagerAdapter {

        private final List<EventsTabDetails> tabs = new ArrayList<>();

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            return tabs.get(position).getFragment();
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        public void addFragment(EventsTabDetails fragment) {
            tabs.add(fragment);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).getTabName();
        }

        /**
         * POSITION_NONE makes every notifyDataSetChanged treat all pages as removed, so the pager
         * rebuilds them through getItem.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
