/*
 * Shows the players tab: a header with the chosen location and sport, and a two-page pager (a
 * users list and a groups list) built for that sport. initElements picks the starting sport from
 * the shared lists in DataConstants and builds the pager only when a sport is found. Sport changes
 * arrive in onActivityResult, either straight from the filter screen or forwarded from
 * ActivityResultBus while the fragment is started, or through updateSportFilter. Each change
 * pushes the new sport into the existing child pages. A location change, flagged in
 * LocationChange, rebuilds the pager on resume.
 */
package com.ss.sportido.activity.playersFeed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.squareup.otto.Subscribe;
import com.ss.sportido.R;
import com.ss.sportido.activity.chatGroups.GroupsFragment;
import com.ss.sportido.activity.filterUi.BySportFilterActivity;
import com.ss.sportido.activity.filterUi.SelectedSportModel;
import com.ss.sportido.activity.home.LocationChange;
import com.ss.sportido.activity.location.NewLocationActivity;
import com.ss.sportido.activity.playersFeed.players.PlayerListFragment;
import com.ss.sportido.activityResultEvent.ActivityResultBus;
import com.ss.sportido.activityResultEvent.ActivityResultEvent;
import com.ss.sportido.constants.AppConstants;
import com.ss.sportido.constants.DataConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.SportModel;
import com.ss.sportido.utilities.CustomProgressBar;

import java.util.ArrayList;
import java.util.List;

public class PlayersFragment extends Fragment {


    private static final String TAG=PlayersFragment.class.getSimpleName();

    private TextView tv_selected_sport , tv_head_location;
    private SportModel selectedSportModel;
    /**
     * Sent to the filter screen under "By sport" and replaced by the list it returns; normally
     * holds the one current sport marked true.
     */
    private ArrayList<SelectedSportModel> selectedSport = new ArrayList<>();
    private ProgressDialog progress;
    private RelativeLayout rl_selected_sport;
    /**
     * Candidates built in initElements, a copy of a shared list with the "My Sports" entry (id
     * "0") at index 0, so editing it leaves the DataConstants lists unchanged.
     */
    private ArrayList<SportModel> sportList = new ArrayList<>();
    private Context mContext;
    UserPreferences pref;
    Adapter adapter;


    /**
     * Request code for the sport filter; onActivityResult matches on it.
     */
    private static  int EVENT_BYSPORT_CATEGORY = 501  ;

    private ViewPager viewPager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance and its fields survive activity recreation, so selectedSportModel may
        // already be set when initElements runs again, and the selection loop then reuses it.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_players, container, false);
        initElements(view);
        return view;
    }

    private void initElements(View view) {
        pref = new UserPreferences(getActivity());
        progress = CustomProgressBar.createProgressDialog(getActivity());
        // Created and dismissed at once so the dialog starts hidden; CloseProgressBar closes it
        // later if it is showing.
        progress.dismiss();
        tv_selected_sport=view.findViewById(R.id.tv_selected_sport);
        tv_head_location = view.findViewById(R.id.tv_head_location);
        tv_head_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent geoLocation = new Intent(mContext, NewLocationActivity.class);
                // Started from the host activity with code 901, so the result goes to the
                // activity; this header is refreshed in onResume once
                // LocationChange.isPlayerLocationUpdate is set.
                getActivity().startActivityForResult(geoLocation,901);
            }
        });
        rl_selected_sport=view.findViewById(R.id.rl_selected_sport);
        rl_selected_sport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callSportChange();
            }
        });

        if(pref.getSelectedLocationName()!=null) {
            tv_head_location.setText(pref.getSelectedLocationName());
        }

        // Marker entry with id "0"; it is prepended only when the list does not already start with
        // id "0", so it never appears twice.
        SportModel allSport=new SportModel();
        allSport.setSport_id("0");
        allSport.setSport_Name("My Sports");
        allSport.setSportSkill("1");
        sportList.clear();
        selectedSport.clear();
        // With no feed sports but some user sports, the user list is used and index 0 ("My
        // Sports") is always selected; otherwise the feed list is used even when it is empty.
        if(DataConstants.feedSportList.size()==0 && DataConstants.mysportList.size()>0) {
            sportList.addAll(DataConstants.mysportList);
            if (!sportList.get(0).getSport_id().equalsIgnoreCase("0")) {
                sportList.add(0, allSport);
            }
            selectedSportModel = sportList.get(0);
            tv_selected_sport.setText(sportList.get(0).getSport_Name());
            selectedSport.add(new SelectedSportModel(sportList.get(0), true));
        }else{
            sportList.addAll(DataConstants.feedSportList);
            if(sportList.size()>0) {
                if (!sportList.get(0).getSport_id().equalsIgnoreCase("0")) {
                    sportList.add(0, allSport);
                }
            }
            // Priority is playerTabSelectedSport, then a retained selectedSportModel, then the
            // first sport whose is_primary is null or "1". For [A "0", B "1", C "1"] with nothing
            // preset, A is skipped, B is chosen, and at C the second branch breaks, so B stays. An
            // empty list chooses nothing.
            for(SportModel sportModel : sportList){

                if(DataConstants.playerTabSelectedSport!=null){
                    selectedSportModel = DataConstants.playerTabSelectedSport;
                    tv_selected_sport.setText(selectedSportModel.getSport_Name());
                    selectedSport.add(new SelectedSportModel(selectedSportModel, true));
                    break;
                }else  if(selectedSportModel!=null){
                    tv_selected_sport.setText(selectedSportModel.getSport_Name());
                    selectedSport.add(new SelectedSportModel(selectedSportModel, true));
                    break;
                }else if (sportModel.getIs_primary() == null) {
                    selectedSportModel = sportModel;
                    tv_selected_sport.setText(sportModel.getSport_Name());
                    selectedSport.add(new SelectedSportModel(sportModel, true));
                } else if(sportModel.getIs_primary() != null){
                    if (sportModel.getIs_primary().equalsIgnoreCase("1")) {
                        selectedSportModel = sportModel;
                        tv_selected_sport.setText(sportModel.getSport_Name());
                        selectedSport.add(new SelectedSportModel(sportModel, true));
                    }
                }
            }
        }

        // With no sport chosen, viewPager and adapter stay null; onResume and
        // updateFragmentsForSport check for that.
        if(selectedSportModel!=null) {
            viewPager = (ViewPager) view.findViewById(R.id.viewpager);
            // With two pages, a limit of 1 keeps both pages alive.
            viewPager.setOffscreenPageLimit(1);
            setupViewPager();
            TabLayout tabLayout = (TabLayout) view.findViewById(R.id.result_tabs);
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

            Bundle extras = getArguments();
            if (extras != null) {
                if (extras.get("noti_type") != null) {
                    String Notitype = String.valueOf(extras.get("noti_type"));
                    if (Notitype.equalsIgnoreCase("find_group")) {
                        // Index 1 is the Groups page, following the add order in setupViewPager.
                        viewPager.setCurrentItem(1);
                    }
                }
            }
        }
    }


    public void callSportChange() {
        /**
         * Opens the sport filter with the currently selected sport
         */
        Intent aboutUs = new Intent(mContext, BySportFilterActivity.class);
        aboutUs.putExtra("By sport", selectedSport);
        // The fragment's own call, so the result comes back to this onActivityResult with code
        // 501.
        startActivityForResult(aboutUs, EVENT_BYSPORT_CATEGORY);
    }

    private void setupViewPager() {


        Bundle bundle = new Bundle();
        // Both child pages get the same bundle, holding the current sport under "Sport_model".
        bundle.putSerializable("Sport_model", selectedSportModel);


        PlayerListFragment playerListFragment = new PlayerListFragment();
        playerListFragment.setArguments(bundle);

        GroupsFragment groupsFragment = new GroupsFragment();
        groupsFragment.setArguments(bundle);

        // A new adapter on every call; fresh ids from sNextItemId give new fragment tags, so
        // FragmentPagerAdapter creates the new pages instead of reattaching the old ones.
        adapter = new Adapter(getChildFragmentManager());
        adapter.addFragment(playerListFragment, "\t\t Users \t\t");
        adapter.addFragment(groupsFragment, "\t\t Groups \t\t");

        viewPager.setAdapter(adapter);
    }

    private void updateFragmentsForSport() {
        if(adapter != null){
            // getItem returns the stored instances, not new ones; these casts rely on users at 0
            // and groups at 1.
            PlayerListFragment playerListFragment = (PlayerListFragment)  adapter.getItem(0);
            playerListFragment.updateSports(selectedSportModel);

            GroupsFragment myGroupsFragment = (GroupsFragment) adapter.getItem(1);
            myGroupsFragment.updateSports(selectedSportModel);

            // Because getItemPosition returns POSITION_NONE, every page is treated as changed.
            viewPager.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so results posted while the fragment is
        // stopped do not reach it.
        ActivityResultBus.getInstance().register(mActivityResultSubscriber);
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityResultBus.getInstance().unregister(mActivityResultSubscriber);
    }

    private Object mActivityResultSubscriber = new Object(){
        @Subscribe
        public void onActivityResultReceived(ActivityResultEvent event) {
            int requestCode = event.getRequestCode();
            int resultCode = event.getResultCode();
            Intent data = event.getData();
            // Bus results and direct results share one handling path.
            onActivityResult(requestCode, resultCode, data);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        if(LocationChange.isPlayerLocationUpdate){
            // This one-shot flag is cleared first, so each location change rebuilds the pager
            // once.
            LocationChange.isPlayerLocationUpdate = false;
            if(pref.getSelectedLocationName()!=null) {
                tv_head_location.setText(pref.getSelectedLocationName());
            }
            if (viewPager != null) {
                setupViewPager();
            }
        }
    }

    public void updateSportFilter() {
        try{
            if(AppConstants.IS_VIEW_ALL_PLAYER_CLICKED) {
                // The flag is cleared before the work; any exception is printed and swallowed, and
                // the flag stays cleared.
                AppConstants.IS_VIEW_ALL_PLAYER_CLICKED =false;
                selectedSportModel = DataConstants.playerTabSelectedSport;
                tv_selected_sport.setText(selectedSportModel.getSport_Name());
                selectedSport.clear();
                selectedSport.add(new SelectedSportModel(selectedSportModel, true));
                updateFragmentsForSport();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        /**
         * Update the details from filter interface
         */
        if (requestCode == EVENT_BYSPORT_CATEGORY) {
            // Only result code 1 applies; any other code, cancel included, leaves the selection
            // unchanged.
            if (resultCode == 1) {
                ArrayList<SelectedSportModel> arrayList = (ArrayList<SelectedSportModel>) data.getSerializableExtra("By sport");
                // An empty list is ignored; otherwise its first entry becomes the current sport.
                if(arrayList.size()>0) {
                    selectedSport = arrayList;
                    selectedSportModel=arrayList.get(0).getSelectedSport();
                    tv_selected_sport.setText(selectedSportModel.getSport_Name());

                    // Saved to the shared field so the next initElements picks it first.
                    DataConstants.playerTabSelectedSport = selectedSportModel;
                    updateFragmentsForSport();
                }
            }
        }
    }


    static class Adapter extends FragmentPagerAdapter {
        /**
         * Static, so it is shared by every Adapter instance and ids never repeat across pager
         * rebuilds in the process.
         */
        private static long sNextItemId = 0;
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();
        private final List<Long> mFragmentIds = new ArrayList<>();

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
            mFragmentIds.add(sNextItemId++);
        }

        @Override
        public long getItemId(int position) {
            return mFragmentIds.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // On notifyDataSetChanged every page is re-instantiated; unchanged ids let
            // FragmentPagerAdapter find the existing fragments by tag.
            return POSITION_NONE;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Used as the Intent context; onAttach runs before onCreateView, so it is set before any
        // click.
        mContext = context;
    }


    /**
     * Function to close progress bar dialog box
     */
    private void CloseProgressBar() {
        try {
            // Dismisses only while the host is not finishing; any exception, including one from a
            // null getActivity() after detach, is printed and swallowed.
            if(!getActivity().isFinishing()) {
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
