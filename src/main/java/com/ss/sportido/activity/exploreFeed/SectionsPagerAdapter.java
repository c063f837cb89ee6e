/*
 * Backs a tabbed pager with a list of HomeTabDetails, each supplying a fragment and a tab name.
 * Callers add tabs through addFragment, and the pager reads count, fragments and titles from that
 * list. getTabView builds a custom tab view that styles only position 0 as selected.
 */
package com.ss.sportido.activity.exploreFeed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ss.sportido.R;

import java.util.ArrayList;
import java.util.List;

public class SectionsPagerAdapter extends FragmentStatePagerAdapter {

    private final List<HomeTabDetails> tabs = new ArrayList<>();
    private Context mContext;

    public SectionsPagerAdapter(Context context, FragmentManager fm) {
        // With this behavior only the visible fragment reaches RESUMED, and off-screen pages stay
        // at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        return tabs.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    /**
     * Tabs should be added before the adapter is attached, or notifyDataSetChanged called
     * afterwards, because getCount reads the list size directly.
     */
    public void addFragment(HomeTabDetails tabDetails) {
        tabs.add(tabDetails);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTabName();
    }

    public View getTabView(int position) {


        // Inflating with a null root ignores the layout parameters set on the root of tab_layout.
        View v = LayoutInflater.from(mContext).inflate(R.layout.tab_layout, null);

        TextView tv = v.findViewById(R.id.title);
        ImageView imageView = v.findViewById(R.id.icon);
        LinearLayout mainLayout = v.findViewById(R.id.layout);
        tv.setText(getPageTitle(position));


        // For example, position 2 gets the unselected background, a hidden icon and grey text,
        // while position 0 gets the selected background, a visible icon and white text.
        if (position==0){
            mainLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.tab_bg_selected_2));
            imageView.setVisibility(View.VISIBLE);
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        }else {
            mainLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.tab_bg_unselected_2));
            imageView.setVisibility(View.GONE);
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.tab_unselect));

        }

        return v;

    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every notifyDataSetChanged drop and recreate all fragments instead
        // of keeping existing ones.
        return POSITION_NONE;
    }
}
