/*
 * Binds link items to rows of a list view. getView reuses a row's child views through a holder
 * kept in the row's tag, then loads the item's image with the link image options and sets its
 * title.
 */
package com.garvolix.peoplespolice.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvolix.peoplespolice.R;
import com.garvolix.peoplespolice.network.request.HttpPublicSecurityLinkCmd.HttpPublicSecurityLinkModel.HttpPublicSecurityLinkModelData;
import com.garvolix.peoplespolice.util.ImageLoaderUtil;

import java.util.List;

/**
 * Rows of public security links, each its image and title. The caller's list is used directly.
 */
public class NewsPublicSecurityLinkAdapter extends BaseAdapter {

	private Context context;
	private List<HttpPublicSecurityLinkModelData> mDataList;

	public NewsPublicSecurityLinkAdapter(Context context, List<HttpPublicSecurityLinkModelData> list) {
		this.context = context;
		this.mDataList = list;
	}

	@Override
	public int getCount() {
		return mDataList.size();
	}

	@Override
	public HttpPublicSecurityLinkModelData getItem(int position) {
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an item's id changes whenever items before it are
		// added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means no row is free to recycle: one is inflated without attaching to
		// parent, since the list attaches it. Its two child views are cached in the tag so later
		// reuse skips findViewById.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_news_public_security_link_layout, parent, false);
			holder = new ViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.image_view);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		HttpPublicSecurityLinkModelData data = mDataList.get(position);
		// Both views are rebound on every call because a recycled row still shows the previous
		// item's image and title.
		ImageLoaderUtil.getInstance().displayImage(context, data.getImage(), holder.imageView,
				ImageLoaderUtil.getInstance().getPublicSecurityLinkOptions());
		holder.titleView.setText(data.getTitle());
		return convertView;
	}

	private static class ViewHolder {
		ImageView imageView;
		TextView titleView;
	}
}
