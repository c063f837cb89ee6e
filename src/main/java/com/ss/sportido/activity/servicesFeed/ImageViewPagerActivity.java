/*
 * Shows a full-screen pager of images whose URL list arrives as the "ImageUrl" serializable extra,
 * with an "n of total" counter and a row of dot indicators under it. initElement reads the list,
 * sets up the pager, calls loadDots to build one dot per image, then keeps the counter and dots in
 * step each time a page is selected. The dots array and dotsCount are shared between loadDots and
 * that listener, so loadDots must run before any page change. With an empty list the counter and
 * dots are hidden. The close icon, the home item and back all go through onBackPressed, which adds
 * a slide-out transition.
 */
package com.ss.sportido.activity.servicesFeed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.ss.sportido.R;
import com.ss.sportido.adapters.ImagePagerAdapter;

import java.util.ArrayList;

public class ImageViewPagerActivity extends Activity {


    private ImageView close_img;
    ArrayList<String> images = new ArrayList<>();
    private Context mContext;
    private LinearLayout ll_dot_count;
    private int dotsCount;
    private TextView[] dotsTextView;
    private TextView count_text;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; Android throws if content was
        // already added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_image_pager);
        // mContext must be set before initElement, because loadDots and the page listener use it
        // to resolve colours.
        mContext=this;
        initElement();
    }

    @SuppressWarnings("unchecked")
    @SuppressLint("SetTextI18n")
    private void initElement() {
        count_text=(TextView) findViewById(R.id.count_text);
        ll_dot_count=(LinearLayout) findViewById(R.id.ll_dot_count);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager_images);
        // If the extra is missing, images is null and the size check throws; the catch only prints
        // it, so the counter and dots keep their layout visibility. The close button is still
        // wired because that code sits after the try.
        try {
            Intent intent = getIntent();
            images = (ArrayList<String>) intent.getSerializableExtra("ImageUrl");
            if(images.size()>0) {
                ImagePagerAdapter adapter = new ImagePagerAdapter(this, images);
                viewPager.setAdapter(adapter);
                // The pager opens on page 0, so the counter starts at 1; with three images it
                // reads "1 of 3".
                count_text.setText(String.format("%s of %s", String.valueOf(1), String.valueOf(images.size())));
                // Dots are built before the listener is attached because onPageSelected indexes
                // dotsTextView.
                loadDots();
                count_text.setVisibility(View.VISIBLE);
                ll_dot_count.setVisibility(View.VISIBLE);
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float positionOffset, int positionOffsetIntel) {

                    }

                    @Override
                    public void onPageSelected(int i) {
                        // i is zero-based, so selecting the second of three images (i = 1) shows
                        // "2 of 3".
                        count_text.setText(String.format("%s of %s", String.valueOf(i+1), String.valueOf(images.size())));
                        // Every dot is reset to white, then only the selected one is turned red,
                        // so exactly one dot is highlighted.
                        for (int j = 0; j < dotsCount; j++) {
                            dotsTextView[j].setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        }
                        dotsTextView[i].setTextColor(ContextCompat.getColor(mContext, R.color.AppThemeRed));
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });
            }
            else {
                count_text.setVisibility(View.GONE);
                ll_dot_count.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        close_img = (ImageView) findViewById(R.id.close_img);
        close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }

        });

    }

    protected void loadDots() {

        // Old dots are removed so that calling this again does not add a second row.
        ll_dot_count.removeAllViews();
        dotsCount = images.size();
        dotsTextView = new TextView[dotsCount];

        for (int i = 0; i < dotsCount; i++) {

            dotsTextView[i] = new TextView(mContext);
            dotsTextView[i].setText(R.string.dot);
            dotsTextView[i].setTextSize(45);
            dotsTextView[i].setTypeface(null, Typeface.BOLD);
            dotsTextView[i].setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ll_dot_count.addView(dotsTextView[i]);
        }
        // The first dot starts red to match the first page. This needs at least one image, which
        // initElement ensures by calling this only when the list is not empty.
        dotsTextView[0].setTextColor(ContextCompat.getColor(mContext, R.color.AppThemeRed));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // super.onBackPressed finishes the activity; the transition set here replaces the default
        // exit animation.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

}
