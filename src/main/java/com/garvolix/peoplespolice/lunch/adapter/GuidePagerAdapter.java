package com.garvolix.peoplespolice.lunch.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pages of the guide: one page a view of the array it is given, in array order.
 */
public class GuidePagerAdapter extends PagerAdapter {

	private View[] pageViews;

	public GuidePagerAdapter(View[] pageViews) {
		this.pageViews = pageViews;
	}

	@Override
	public int getCount() {
		return pageViews.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page object is its view, so a view matches only the object instantiateItem returned
		// for it.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A view can have only one parent, so destroyItem must remove it before the pager adds it
		// again.
		container.addView(pageViews[position]);
		return pageViews[position];
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
