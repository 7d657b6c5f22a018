/*
 * Shows a read-only list of news rows, each with a thumbnail loaded through the shared image
 * loader, a title and a description, read by position from the list passed in.
 */
package com.garvolix.peoplespolice.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvolix.peoplespolice.R;
import com.garvolix.peoplespolice.network.request.HttpNewsListCmd.HttpNewsListModel.HttpNewsListModelData;
import com.garvolix.peoplespolice.util.ImageLoaderUtil;

import java.util.List;

public class NewsListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Kept by reference, so changes the caller makes to this list appear once notifyDataSetChanged
     * is called on the adapter.
     */
    private List<HttpNewsListModelData> mDataList;

    public NewsListAdapter(Context c, List<HttpNewsListModelData> list) {
        this.context = c;
        mDataList = list;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public HttpNewsListModelData getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a row's id changes when items are inserted or removed before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is passed; otherwise the holder in its
        // tag supplies the child views without another lookup.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_news_list_layout, parent, false);
            holder = new ViewHolder();
            holder.photoIv = (ImageView) convertView.findViewById(R.id.iv_news_photo);
            holder.titleTv = (TextView) convertView.findViewById(R.id.tv_news_title);
            holder.contentTv = (TextView) convertView.findViewById(R.id.tv_news_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HttpNewsListModelData modelData = mDataList.get(position);
        ImageLoaderUtil.getInstance().displayImage(context, modelData.getSimage(),
                holder.photoIv, ImageLoaderUtil.getInstance().getNewsListOptions());
        holder.titleTv.setText(modelData.getTitle());
        holder.contentTv.setText(modelData.getDescription());
        return convertView;
    }

    private static class ViewHolder {
        ImageView photoIv;
        TextView titleTv;
        TextView contentTv;
    }
}
