/*
 * Shows the services home screen as sport tabs, with one pager page for each entry in
 * DataConstants.feedSportList, under a header for location, search, chat and the navigation
 * drawer. initUi builds the pager once. onResume rebuilds it with a fresh adapter when the
 * location-change flag is set. Results posted on ActivityResultBus are passed to onActivityResult,
 * but only while the fragment is between onStart and onStop. A sport requested before the pager
 * exists is held in notiSportModel and applied when populateViewPager finishes.
 */
package com.ss.sportido.activity.servicesFeed.servicesBySport;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import androidx.viewpager.widget.PagerAdapter;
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
import com.ss.sportido.databinding.FragmentHomeServicesBinding;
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

public class HomeServicesFragment extends BaseFragment {

    private static final String TAG = HomeServicesFragment.class.getName();
    private UserPreferences pref;
    /**
     * Half the device width in pixels; onPageSelected compares a tab's left edge against it.
     */
    private int myScreenCenter;
    /**
     * Both listeners are kept so that populateViewPager can remove the previous ones before adding
     * new ones; otherwise each rebuild would stack another listener.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private ProgressDialog progress;
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private FragmentHomeServicesBinding binding;
    /**
     * Sport requested through moveToSport while no adapter exists; it is applied at the end of
     * populateViewPager and cleared once used.
     */
    private SportModel notiSportModel = null;
    @Override
    protected void initUi() {
        binding = (FragmentHomeServicesBinding) viewDataBinding;
        pref = new UserPreferences(mContext);
        progress = CustomProgressBar.createProgressDialog(getActivity());
        progress.dismiss();
        binding.tvSelectedLocation.setOnClickListener(this);
        binding.llSelectedLocation.setOnClickListener(this);
        binding.tvChatNotiCount.setVisibility(View.GONE);

        binding.searchButton.setOnClickListener(this);
        binding.messageButton.setOnClickListener(this);
        binding.drawerImgBtn.setOnClickListener(this);
        // When no location name is stored, the label keeps the text from its layout.
        if (pref.getSelectedLocationName()!=null){
            binding.tvSelectedLocation.setText(pref.getSelectedLocationName());
        }
        // The adapter must exist before populateViewPager runs, because that method appends one
        // tab per sport to it.
        mSectionsPagerAdapter = new SectionsPagerAdapter(mContext, getChildFragmentManager());
        populateViewPager(false);

        // Switch to a white background once the app bar is fully collapsed
        binding.idAppbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // num is zero only when the app bar is fully collapsed. For example, with a scroll
            // range of 300 an offset of -300 gives 0 and a white background, while an offset of
            // -120 gives -180 and the theme colour.
            int num = Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange();
            if (num==0){
                binding.coordinatorLayoutHomeFeed.setBackground(ContextCompat.getDrawable(mContext,R.color.white));
                binding.tabHorizontalScroll.setBackground(ContextCompat.getDrawable(mContext,R.color.white));
            }else{
                binding.coordinatorLayoutHomeFeed.setBackground(ContextCompat.getDrawable(mContext,R.color.AppThemeHead));
                binding.tabHorizontalScroll.setBackground(ContextCompat.getDrawable(mContext,R.color.AppThemeHead));
            }
        });
    }



    private void addSportOptionActivate() {
        binding.tabLayoutAddSport.setVisibility(View.VISIBLE);
        LinearLayout vg = (LinearLayout) binding.tabLayoutAddSport.getChildAt(0); //reference first child here is TabStrip Layout
        for (int i = 0; i < vg.getChildCount(); i++) {
            // The listener returns true for every event, so these tabs are never selected. Only
            // ACTION_DOWN opens SportsSettings, and it is started from the host activity with
            // request code 956, so the result goes to the activity's onActivityResult.
            vg.getChildAt(i).setOnTouchListener((view, motionEvent) -> {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    Intent intent = new Intent(mContext, SportsSettings.class);
                    intent.putExtra("AddSport", "CALL_FROM_HOME_FEED");
                    getActivity().startActivityForResult(intent, 956);
                }
                return true;
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // This call is paired with the unregister in onStop, so bus results are received only
        // while the fragment is started.
        ActivityResultBus.getInstance().register(mActivityResultSubscriber);
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityResultBus.getInstance().unregister(mActivityResultSubscriber);
    }

    @Override
    protected int getLayoutById() {
        return R.layout.fragment_home_services;
    }

    @Override
    public void onClick(View view) {
        // Each branch compares view ids against the bound views; a click from a view with none of
        // these ids is ignored.
        if(view.getId() == binding.searchButton.getId()) {
            Intent locationIntent = new Intent(mContext, NewSearchActivity.class);
            startActivity(locationIntent);
        } else if(view.getId() == binding.llSelectedLocation.getId()||
                view.getId() == binding.tvSelectedLocation.getId()) {
            Intent i = new Intent(mContext, NewLocationActivity.class);
            // The activity is started from the host activity, so request code 901 is answered in
            // the activity's onActivityResult, not in this fragment's.
            getActivity().startActivityForResult(i, 901);
        }else if(view.getId() == binding.drawerImgBtn.getId()) {
            DrawerLayout drawer = getActivity().findViewById(R.id.drawer_layout);
            drawer.openDrawer(Gravity.LEFT);
        } else if(view.getId() == binding.messageButton.getId()){
            // The badge is hidden on every tap. When the stored chat flag is set it is cleared
            // first, so the first-message flow opens only once and later taps go to chat sign-in.
            binding.tvChatNotiCount.setVisibility(View.GONE);
            if (pref.getChatWtVisibility()) {
                pref.setChatWtVisibility(false);
                notifyUserForMessage();
            } else {
                loginToFirebaseChat(pref);
            }
        }
    }

    public void updateChatNoti(int count) {
        // This can be called before initUi has bound the layout; the null check skips the update
        // in that case. With a count of 3 the badge shows "3". With 0 or less the badge stays
        // visible only if the chat flag is still set, and it keeps whatever text it had.
        if (binding != null) {
            if (count > 0) {
                binding.tvChatNotiCount.setVisibility(View.VISIBLE);
                binding.tvChatNotiCount.setText(String.valueOf(count));
            } else {
                binding.tvChatNotiCount.setVisibility(pref.getChatWtVisibility() ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * The subscriber is kept as a field so the same instance is registered and unregistered. It
     * passes each event's request code, result code and data to this fragment's onActivityResult.
     */
    private Object mActivityResultSubscriber = new Object() {
        @Subscribe
        public void onActivityResultReceived(ActivityResultEvent event) {
            int requestCode = event.getRequestCode();
            int resultCode = event.getResultCode();
            Intent data = event.getData();

            onActivityResult(requestCode, resultCode, data);
        }
    };

    private void notifyUserForMessage() {
        Intent intent = new Intent(mContext, FireChatSignUpActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("Type", "FIRST_MESSAGE_CLICKED");
        intent.putExtra("Player_id", "68");
        MessageBroadcast message = new MessageBroadcast();
        message.setSportName("Customer Support");
        message.setRecieverName(pref.getUserName());
        message.setType("FirstTimeMessage");
        intent.putExtra("MESSAGE_BROADCAST", message);
        startActivity(intent);
    }

    private void loginToFirebaseChat(UserPreferences pref) {

        // The chat user is built from stored preferences. The last name is always blank, and the
        // image URL comes from ImageUrl.getProfilePic with the getUserFbId and getUserDpImage
        // values.
        ChatUserModel user = new ChatUserModel();
        user.setFirstName(pref.getUserName());
        user.setSportidoId(pref.getUserId());
        user.setEmail(pref.getUserEmail());
        user.setImageUrl(ImageUrl.getProfilePic(pref.getUserFbId(), pref.getUserDpImage()));

        user.setLastName("");
        Intent intent = new Intent(mContext, FireChatSignUpActivity.class);
        intent.putExtra("ChatUserModel", user);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The static flag is reset before the rebuild, so one location change causes one rebuild.
        // A new adapter is needed because addFragment only appends; reusing the old adapter would
        // list every sport twice.
        if (LocationChange.isProviderLocationUpdate) {
            LocationChange.isProviderLocationUpdate = false;
            mSectionsPagerAdapter = new SectionsPagerAdapter(mContext, getChildFragmentManager());
            populateViewPager(true);
            if (pref.getSelectedLocationName()!=null){
                binding.tvSelectedLocation.setText(pref.getSelectedLocationName());
            }
        }

    }

    public void moveToSport(SportModel sportModel){
        if (mSectionsPagerAdapter != null) {
            for(SportModel model : DataConstants.feedSportList){
                // Sports are matched by id. The index of the match in the list is also its page
                // index, because populateViewPager adds pages in list order. If several entries
                // share the id, the pager ends on the last one.
                if (model.getSport_id().equals(sportModel.getSport_id())){
                    binding.viewPager.setCurrentItem(DataConstants.feedSportList.indexOf(model),true);
                }
            }
            notiSportModel = null;
        } else {
            notiSportModel = sportModel;
        }
    }

    public void moveToSport(int pos){
        // Nothing happens until the adapter exists; unlike the other overload, this one does not
        // queue the request for later.
        if (mSectionsPagerAdapter != null) {
            binding.viewPager.setCurrentItem(pos, true);
        }
    }

    public int getViewPagerPosition(){
        // Returns 0 while no adapter exists.
        int pos = 0;
        if (mSectionsPagerAdapter != null) {
            pos = binding.viewPager.getCurrentItem();
        }
        return pos;
    }

    private void populateViewPager(boolean isRefresh) {
        // Adds one tab per sport in list order, and each tab holds the fragment instance created
        // here. isRefresh is passed through to every SportWiseServicesFragment.
        for(SportModel model : DataConstants.feedSportList){
            mSectionsPagerAdapter.addFragment(new ServicesTabDetails(model.getSport_Name(),SportWiseServicesFragment.newInstance(R.layout.fragment_sports_wise_services, model, isRefresh)));
        }
        binding.viewPager.setAdapter(mSectionsPagerAdapter);
        binding.viewPager.getAdapter().notifyDataSetChanged();
        binding.tabLayout.setSmoothScrollingEnabled(true);
        // setupWithViewPager recreates the tabs from the adapter's titles, so the custom views
        // must be attached after this call.
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            tab.setCustomView(mSectionsPagerAdapter.getTabView(i));
        }

        // Removing the old listener first stops repeated calls from onResume from stacking
        // listeners on the same TabLayout.
        if (tabSelectedListener != null) binding.tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View v = tab.getCustomView();
                if (v != null) {
                    TextView title = v.findViewById(R.id.title);
                    ImageView icon = v.findViewById(R.id.icon);
                    LinearLayout bg = v.findViewById(R.id.layout);

                    // Applies the selected style; onTabUnselected reverts it, and both match the
                    // styles that getTabView uses.
                    bg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.tab_bg_selected_2));
                    icon.setVisibility(View.VISIBLE);
                    title.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View v = tab.getCustomView();
                if (v != null) {
                    TextView title = v.findViewById(R.id.title);
                    ImageView icon = v.findViewById(R.id.icon);
                    LinearLayout bg = v.findViewById(R.id.layout);

                    bg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.tab_bg_unselected_2));
                    icon.setVisibility(View.GONE);
                    title.setTextColor(ContextCompat.getColor(mContext, R.color.tab_unselect));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // For example, on a screen 1080 pixels wide the center is 540.
        myScreenCenter = Utilities.deviceDimensions(mContext).x / 2;
        if (pageChangeListener != null) binding.viewPager.removeOnPageChangeListener(pageChangeListener);
        binding.viewPager.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Child 0 of the TabLayout is the strip of tab views, which uses the same indexes
                // as the pages.
                ViewGroup tabStrip = (ViewGroup) binding.tabLayout.getChildAt(0);
                View tabView = tabStrip.getChildAt(i);
                int left = tabView.getLeft();
                // A tab whose left edge lies past the center is scrolled so that edge sits at the
                // start of the scroll view. With a center of 540, a tab at 700 scrolls to 700 and
                // a tab at 300 scrolls back to 0.
                if (left > myScreenCenter)
                    binding.tabHorizontalScroll.smoothScrollTo(left, 0);
                else
                    binding.tabHorizontalScroll.smoothScrollTo(0, 0);
                // An analytics event is logged on every page change, including changes made
                // through moveToSport.
                AddAnalytics.addFireBaseAppsFlyerEvent(mContext, "sport_switch_explore", pref.getUserId());
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        addSportOptionActivate();
        // Keeps one page on each side of the visible page alive.
        binding.viewPager.setOffscreenPageLimit(1);
        // Applies a sport that was requested before the adapter existed.
        if (notiSportModel != null) {
            moveToSport(notiSportModel);
        }
    }


    /**
     * Pager adapter that stores the tab name and fragment for each sport in the order they were
     * added; pages and tab titles are looked up by the same index.
     */
    public static class SectionsPagerAdapter extends FragmentStatePagerAdapter {

        private final List<ServicesTabDetails> tabs = new ArrayList<>();

        private Context mContext;

        public SectionsPagerAdapter(Context ctxt, FragmentManager fm) {
            // With this behaviour only the visible page's fragment reaches RESUMED; the other
            // pages stop at STARTED.
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            mContext = ctxt;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance instead of creating a new one, so each tab keeps the
            // fragment built in populateViewPager.
            return tabs.get(position).getFragment();
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        public void addFragment(ServicesTabDetails tabDetails) {
            tabs.add(tabDetails);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).getTabName();
        }

        public View getTabView(int position) {
            // The layout is inflated with no parent, so the layout parameters on the root of
            // tab_layout are not applied.
            View tabLayout = LayoutInflater.from(mContext).inflate(R.layout.tab_layout, null);
            TextView title = tabLayout.findViewById(R.id.title);
            ImageView icon = tabLayout.findViewById(R.id.icon);
            LinearLayout bg = tabLayout.findViewById(R.id.layout);
            title.setText(getPageTitle(position));
            // Position 0 gets the selected style because the pager starts on the first page; every
            // other position gets the unselected style that onTabUnselected also applies.
            if (position==0){
                bg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.tab_bg_selected_2));
                icon.setVisibility(View.VISIBLE);
                title.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            }else{
                bg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.tab_bg_unselected_2));
                icon.setVisibility(View.GONE);
                title.setTextColor(ContextCompat.getColor(mContext, R.color.tab_unselect));
            }
            return tabLayout;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged,
            // so it drops and recreates all page fragments.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
