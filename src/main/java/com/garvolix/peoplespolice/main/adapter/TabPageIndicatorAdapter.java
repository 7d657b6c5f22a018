/*
 * Supplies one NewsFragment per news type to a fragment pager, with tab titles taken from a
 * parallel array. The count comes from titles while fragments come from types, so types needs at
 * least as many entries as titles for getItem to work at every position.
 */
package com.garvolix.peoplespolice.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.garvolix.peoplespolice.base.BaseFragment;
import com.garvolix.peoplespolice.main.menu.NewsFragment;

import java.util.ArrayList;
import java.util.List;

public class TabPageIndicatorAdapter extends FragmentPagerAdapter {

    private String[] titles;

    private String[] newsTypes;

    private List<BaseFragment> fragments;

    private int mCount;

    public TabPageIndicatorAdapter(FragmentManager fm, String[] titles, String[] types) {
        super(fm);
        this.titles = titles;
        this.newsTypes = types;
        mCount = this.titles.length;
        fragments = new ArrayList<BaseFragment>();
        for (int i = 0; i < newsTypes.length; i++) {
            fragments.add(NewsFragment.getInstance(newsTypes[i]));
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo wraps an out-of-range position, so position 4 with 3 titles gives title 1;
        // within the count it is the position itself.
        int index = position % titles.length;
        return titles[index];
    }

    @Override
    public int getCount() {
        return mCount;
    }
}
