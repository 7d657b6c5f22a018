/*
 * Shows a swipeable series of full-screen guide images and lets the user continue to MainActivity
 * from an entry view that appears only on the last page. onCreate builds one ImageView per image
 * resource and hands the array to the pager adapter. This activity listens for page changes and
 * shows or hides the entry layout on each one. Tapping the entry starts MainActivity and finishes
 * the guide.
 */
package com.garvolix.peoplespolice.lunch;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garvolix.peoplespolice.R;
import com.garvolix.peoplespolice.base.BaseActivity;
import com.garvolix.peoplespolice.lunch.adapter.GuidePagerAdapter;
import com.garvolix.peoplespolice.main.MainActivity;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Image resources, one pager page each and in this order; the array length also decides which
     * position counts as the last page in onPageSelected.
     */
    private final int[] mPageRes = { R.drawable.icon_guide_one,
            R.drawable.icon_guide_two, R.drawable.icon_guide_threen };

    private ViewPager mViewPager;

    private LinearLayout entryLayout;

    /**
     * Filled by initPageView with one ImageView per resource, so it must be built before initData
     * passes it to the adapter.
     */
    private View[] mPageViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_layout);
        // initView must run first because it creates mPageViews, which initData hands to the
        // adapter.
        this.initView();
        this.initData();
    }

    private void initView() {
        this.mViewPager = (ViewPager) this.findViewById(R.id.viewpager);
        this.entryLayout = (LinearLayout) this.findViewById(R.id.entry_layout);
        this.entryLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                enterMainActivity();
            }
        });
        this.initPageView();
    }

    private void initPageView() {
        // A single params object is shared by every page, and each page fills its parent.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        mPageViews = new View[mPageRes.length];
        for (int i = 0; i < mPageRes.length; i++) {
            ImageView iv = new ImageView(this);
            iv.setLayoutParams(params);
            iv.setImageResource(mPageRes[i]);
            // FIT_XY stretches each image to the page bounds without keeping its aspect ratio.
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            mPageViews[i] = iv;
        }
    }

    private void initData() {
        GuidePagerAdapter adapter = new GuidePagerAdapter(mPageViews);
        mViewPager.setAdapter(adapter);
        // Registers this activity so that onPageSelected can toggle the entry view.
        mViewPager.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // With three images, position 2 shows the entry and positions 0 and 1 hide it; GONE also
        // removes it from layout.
        if (position == this.mPageRes.length - 1) {
            this.entryLayout.setVisibility(View.VISIBLE);
        } else {
            this.entryLayout.setVisibility(View.GONE);
        }
    }

    public void enterMainActivity() {
        startActivity(new Intent(GuideActivity.this, MainActivity.class));
        // Finishing removes the guide from the back stack, so Back from MainActivity does not
        // return here.
        this.finish();
    }

}
