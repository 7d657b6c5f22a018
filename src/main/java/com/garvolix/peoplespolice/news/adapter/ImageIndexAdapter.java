/*
 * Feeds a pager with one full-size picture a page for an image news item. The pager asks for each
 * page's view when needed: a new ImageView is added to the container and filled from that
 * picture's url by the shared image loader. destroyItem removes it again.
 */
package com.garvolix.peoplespolice.news.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvolix.peoplespolice.network.request.HttpNewsIndexImageCmd.HttpNewsIndexImageModel.HttpNewsIndexImageModelData;
import com.garvolix.peoplespolice.util.ImageLoaderUtil;

import java.util.List;

/**
 * Pages of an image news item: one image a page, loaded from its url.
 */
public class ImageIndexAdapter extends PagerAdapter {

	private Context context;
	private List<HttpNewsIndexImageModelData> images;

	public ImageIndexAdapter(Context context, List<HttpNewsIndexImageModelData> images) {
		this.context = context;
		this.images = images;
	}

	@Override
	public int getCount() {
		// The count follows the list's current size; after changing the list, notifyDataSetChanged
		// must be called or the pager's state no longer matches.
		return images.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself, so identity is the whole test.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		ImageLoaderUtil.getInstance().displayImage(context, images.get(position).getUrl(),
				imageView, ImageLoaderUtil.getInstance().getNewsImageOptions());
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
