/*
 * Pager adapter that inflates one photo page per url and hands the url to ImageLoaderUtil to load
 * into that page. The constructor also rebuilds the given dots layout as a page indicator.
 * setCurrentPage only restyles the dots, and the adapter never calls it after construction, so
 * whoever drives the pager must call it when the page changes.
 */
package com.garvolix.peoplespolice.wedgit.adpter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garvolix.peoplespolice.R;
import com.garvolix.peoplespolice.util.ImageLoaderUtil;

import java.util.List;

/**
 * Pages of photos, one url a page; it fills the dots layout with one dot a page (none for a single
 * page), the first one checked, and setCurrentPage moves the check.
 */
public class ImagePreviewAdapter extends PagerAdapter {

	private Context context;
	private LinearLayout dotsLayout;
	/**
	 * Kept as passed. The dots are built once from its size, so a later change to the list does
	 * not update them.
	 */
	private List<String> urls;

	public ImagePreviewAdapter(Context context, LinearLayout dotsLayout, List<String> urls) {
		this.context = context;
		this.dotsLayout = dotsLayout;
		this.urls = urls;
		createDots();
	}

	private void createDots() {
		// Removes dots left by any earlier adapter on the same layout, so they do not pile up.
		dotsLayout.removeAllViews();
		if (urls.size() > 1) {
			// Converts 4dp to pixels; for example, at density 3.0 each dot gets 12px on its left
			// and its right.
			int margin = (int) (4 * context.getResources().getDisplayMetrics().density);
			for (int i = 0; i < urls.size(); i++) {
				ImageView dot = new ImageView(context);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.leftMargin = margin;
				params.rightMargin = margin;
				dotsLayout.addView(dot, params);
			}
			setCurrentPage(0);
		}
	}

	/**
	 * Checks the dot of the given page and unchecks the others.
	 */
	public void setCurrentPage(int page) {
		// A page out of range, or an empty layout (one url), leaves no dot checked.
		for (int i = 0; i < dotsLayout.getChildCount(); i++) {
			dotsLayout.getChildAt(i).setBackgroundResource(i == page
					? R.drawable.icon_image_preview_page_checked
					: R.drawable.icon_image_preview_page_normal);
		}
	}

	@Override
	public int getCount() {
		return urls.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page's key object is the inflated view itself, which instantiateItem returns.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_image_preview_item,
				container, false);
		ImageView photoView = (ImageView) view.findViewById(R.id.iv_photo);
		ImageLoaderUtil.getInstance().displayImage(context, urls.get(position), photoView,
				ImageLoaderUtil.getInstance().getNewsImageOptions());
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
