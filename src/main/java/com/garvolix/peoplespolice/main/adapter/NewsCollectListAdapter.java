/*
 * Backs a flat list of collected news rows drawn like the message rows, with an edit mode that
 * shows a checkbox per row. The adapter keeps the list reference it is given, so removing selected
 * items here also changes the caller's list. Checkbox changes are stored in each item's edit flag,
 * which the id-collection, delete and select-all methods read.
 */
package com.garvolix.peoplespolice.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvolix.peoplespolice.R;
import com.garvolix.peoplespolice.main.menu.NewsFragment;
import com.garvolix.peoplespolice.network.request.HttpNewsListCmd.HttpNewsListModel.HttpNewsListModelData;
import com.garvolix.peoplespolice.util.ImageLoaderUtil;

import java.util.List;

public class NewsCollectListAdapter extends BaseAdapter {

    private Context context;
    private List<HttpNewsListModelData> mDataList;
    /**
     * Whether rows show their checkbox; the selection itself is stored per item.
     */
    private boolean isEdit;

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public void notifyDataSetChangedEdit(boolean isEdit) {
        this.isEdit = isEdit;
        super.notifyDataSetChanged();
    }

    /**
     * Comma-joins the uuids of selected items and drops the trailing comma, so "x,y," becomes
     * "x,y". A null list or no selection gives an empty string.
     */
    public String getDeleteSelectedItem() {
        StringBuffer stringBuffer = new StringBuffer();
        if (null != mDataList) {
            for (int i = 0; i < mDataList.size(); i++) {
                HttpNewsListModelData modelData = mDataList.get(i);
                if (modelData.isEdit()) {
                    stringBuffer.append(modelData.getUuid());
                    stringBuffer.append(",");
                }
            }
        }
        if (stringBuffer.lastIndexOf(",") != -1) {
            stringBuffer.delete(stringBuffer.lastIndexOf(","), stringBuffer.length());
        }
        return stringBuffer.toString();
    }

    /**
     * Removes selected items in place without notifying, so the view updates only on a later
     * notify call.
     */
    public void deleteSelectedItem() {
        if (null != mDataList) {
            for (int i = 0; i < mDataList.size(); i++) {
                HttpNewsListModelData modelData = mDataList.get(i);
                if (modelData.isEdit()) {
                    mDataList.remove(i);
                    // Stepping i back rechecks the item that shifted into slot i, so two selected
                    // neighbours are both removed.
                    i--;
                }
            }
        }
    }

    /**
     * The list is stored as given, not copied. getCount, getItem and getView read it without a
     * null check.
     */
    public NewsCollectListAdapter(Context c, List<HttpNewsListModelData> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_news_collect_list_layout, parent, false);
            holder = new ViewHolder();
            holder.editCb = (CheckBox) convertView.findViewById(R.id.cb_news_item);
            holder.photoIv = (ImageView) convertView.findViewById(R.id.iv_news_photo);
            holder.titleTv = (TextView) convertView.findViewById(R.id.tv_news_title);
            holder.contentTv = (TextView) convertView.findViewById(R.id.tv_news_content);
            holder.typeIv = (ImageView) convertView.findViewById(R.id.iv_news_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HttpNewsListModelData modelData = mDataList.get(position);
        holder.titleTv.setText(modelData.getTitle());
        if (isEdit()) {
            // Binding the listener before setChecked makes the change event fired by setChecked
            // update this row's item, not the item a recycled view showed earlier.
            setEditListener(holder.editCb, modelData);
            holder.editCb.setVisibility(View.VISIBLE);
            holder.editCb.setChecked(modelData.isEdit());
        } else {
            holder.editCb.setVisibility(View.GONE);
        }
        // Image-type news hides the description and shows the type icon. Both views are set in
        // both branches because rows are reused.
        if (NewsFragment.NewsType.NEWS_IMAGES.getType().equals(modelData.getType())) {
            holder.contentTv.setVisibility(View.GONE);
            holder.typeIv.setVisibility(View.VISIBLE);
        } else {
            holder.contentTv.setText(modelData.getDescription());
            holder.contentTv.setVisibility(View.VISIBLE);
            holder.typeIv.setVisibility(View.GONE);
        }
        ImageLoaderUtil.getInstance().displayImage(context, modelData.getSimage(),
                holder.photoIv, ImageLoaderUtil.getInstance().getNewsListOptions());
        return convertView;
    }

    private static class ViewHolder {
        CheckBox editCb;
        ImageView photoIv;
        TextView titleTv;
        TextView contentTv;
        ImageView typeIv;
    }

    /**
     * Sets every item's selection and redraws; with a null list nothing is changed or redrawn.
     */
    public void notifyDataSetChangedSelectedAll(boolean isSelectedAll) {
        if (mDataList != null) {
            for (HttpNewsListModelData httpNewsListModelData : mDataList) {
                httpNewsListModelData.setEdit(isSelectedAll);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * The captured item receives each checked change, which is how selections reach
     * getDeleteSelectedItem and deleteSelectedItem.
     */
    private void setEditListener(CheckBox editCb, final HttpNewsListModelData data) {
        editCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                data.setEdit(isChecked);
            }
        });
    }
}
