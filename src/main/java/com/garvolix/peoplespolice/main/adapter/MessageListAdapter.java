/*
 * Feeds an expandable list of messages grouped under day headers (today, yesterday, history), each
 * child drawn as a news row with a title, a thumbnail and either a description or an image-type
 * icon. Three day lists collect items across calls to notifyDataSetChanged(boolean, ...), and
 * groupList and childList are rebuilt from them so group i always pairs with child list i. In edit
 * mode each row shows a checkbox whose state is written into the item's own edit flag. The
 * select-all, selection-check, id-collection and delete methods then read that flag.
 */
package com.garvolix.peoplespolice.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvolix.peoplespolice.R;
import com.garvolix.peoplespolice.main.menu.NewsFragment;
import com.garvolix.peoplespolice.network.request.HttpMessageListCmd.HttpMessageListModel;
import com.garvolix.peoplespolice.network.request.HttpNewsListCmd.HttpNewsListModel.HttpNewsListModelData;
import com.garvolix.peoplespolice.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<String> groupList;
    private List<List<HttpNewsListModelData>> childList;
    private List<HttpNewsListModelData> todayList, yesterdayList, historyList;
    /**
     * Edit mode of the whole list: when true, rows show a checkbox. The per-item selection lives
     * in each item's isEdit flag instead.
     */
    private boolean isEdit;

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public MessageListAdapter(Context c) {
        this.context = c;
        // Both fields are still null here, so these helpers create empty lists; no group shows
        // until notifyDataSetChanged(boolean, ...) fills them.
        groupList = getGroupList(c);
        childList = getChildListData();
    }

    private List<String> getGroupList(Context c) {
        if (groupList == null) {
            groupList = new ArrayList<String>();
        }
        return groupList;
    }

    /**
     * Creates the three day lists together with childList, so they exist whenever childList does.
     * childList later holds references to these same day lists, not copies.
     */
    private List<List<HttpNewsListModelData>> getChildListData() {
        if (childList == null) {
            childList = new ArrayList<List<HttpNewsListModelData>>();
            todayList = new ArrayList<HttpNewsListModelData>();
            yesterdayList = new ArrayList<HttpNewsListModelData>();
            historyList = new ArrayList<HttpNewsListModelData>();
        }
        return childList;
    }

    /**
     * A pull-down refresh (isDownRefresh true) replaces the items; otherwise the new items are
     * appended to the existing day lists, as when loading more pages. The groups are rebuilt from
     * the kept day lists, so a day keeps its header while it holds items.
     */
    public void notifyDataSetChanged(boolean isDownRefresh, HttpMessageListModel listModelData) {
        // Groups and child lists are emptied and re-added in the same order below, keeping index i
        // of groupList matched with index i of childList.
        groupList.clear();
        childList.clear();
        if (isDownRefresh) {
            todayList.clear();
            yesterdayList.clear();
            historyList.clear();
        }
        // addAll throws if the model returns null for a day, so each day's list is expected even
        // when empty.
        todayList.addAll(listModelData.getToday());
        yesterdayList.addAll(listModelData.getYesterday());
        historyList.addAll(listModelData.getHistory());
        // Only days with items get a header. For example, with 0 today, 2 yesterday and 5 history
        // items there are two groups, and group 0 is yesterday with 2 children.
        if (todayList.size() != 0) {
            groupList.add(context.getResources().getString(R.string.message_today_text));
            childList.add(todayList);
        }
        if (yesterdayList.size() != 0) {
            groupList.add(context.getResources().getString(R.string.message_yesterday_text));
            childList.add(yesterdayList);
        }
        if (historyList.size() != 0) {
            groupList.add(context.getResources().getString(R.string.message_history_text));
            childList.add(historyList);
        }
        super.notifyDataSetChanged();
    }

    public List<String> getGroupList() {
        return groupList;
    }

    public List<List<HttpNewsListModelData>> getChildList() {
        return childList;
    }

    /**
     * Total number of child rows across all groups, summing each group's list size; for example,
     * groups of 2 and 5 give 7.
     */
    public int getCount() {
        int count = 0;
        for (int i = 0; i < groupList.size(); i++) {
             count += childList.get(i).size();
        }
        return count;
    }

    /**
     * Joins the uuids of selected items with commas, then cuts from the last comma onward. For
     * example, selected a and c give "a,c," and then "a,c". With no selection the result is an
     * empty string.
     */
    public String getDeleteSelectedItem() {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < childList.size(); i++) {
            for(int j = 0; j < childList.get(i).size(); j++) {
                HttpNewsListModelData modelData = childList.get(i).get(j);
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
     * Removes selected items straight from the day lists that childList points to. It neither
     * rebuilds the groups nor notifies the view, so the screen changes only on a later notify
     * call.
     */
    public void deleteSelectedItem() {
        for (int i = 0; i < childList.size(); i++) {
            for(int j = 0; j < childList.get(i).size(); j++) {
                HttpNewsListModelData modelData = childList.get(i).get(j);
                if (modelData.isEdit()) {
                    childList.get(i).remove(j);
                    // Stepping j back keeps the item that shifted into slot j from being skipped.
                    // For example, removing index 1 of [a,b,c] moves c to index 1, which is
                    // checked next.
                    j--;
                }
            }
        }
    }

    /**
     * True as soon as any item is selected; false when none is or when there are no groups.
     */
    public boolean isDeleteSelectedItem() {
        for (int i = 0; i < childList.size(); i++) {
            for(int j = 0; j < childList.get(i).size(); j++) {
                HttpNewsListModelData modelData = childList.get(i).get(j);
                if (modelData.isEdit()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in each group, so they are not unique; hasStableIds returning
        // false tells the list not to rely on them.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // A header layout is inflated only when no recycled view is given; otherwise the holder
        // stored in the view's tag supplies the title view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_message_layout, parent, false);
            holder = new GroupViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.titleView.setText(groupList.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_news_collect_list_layout, parent, false);
            holder = new ChildViewHolder();
            holder.editCb = (CheckBox) convertView.findViewById(R.id.cb_news_item);
            holder.photoView = (ImageView) convertView.findViewById(R.id.iv_news_photo);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_news_title);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_news_content);
            holder.typeIv = (ImageView) convertView.findViewById(R.id.iv_news_type);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        HttpNewsListModelData modelData = childList.get(groupPosition).get(childPosition);
        holder.titleView.setText(modelData.getTitle());
        if (isEdit()) {
            // The listener is swapped to this row's item before setChecked, because setChecked
            // fires the listener when the state changes. Without that order, a recycled view would
            // write the new state into the item it showed before.
            setEditListener(holder.editCb, modelData);
            holder.editCb.setVisibility(View.VISIBLE);
            holder.editCb.setChecked(modelData.isEdit());
        } else {
            // Outside edit mode the checkbox is only hidden; its listener is left as is and its
            // checked state is not touched here.
            holder.editCb.setVisibility(View.GONE);
        }
        // Image-type news shows the type icon in place of the description; every other type shows
        // its description and hides the icon. Both branches set both views because the row may be
        // a recycled one.
        if (NewsFragment.NewsType.NEWS_IMAGES.getType().equals(modelData.getType())) {
            holder.contentView.setVisibility(View.GONE);
            holder.typeIv.setVisibility(View.VISIBLE);
        } else {
            holder.contentView.setText(modelData.getDescription());
            holder.contentView.setVisibility(View.VISIBLE);
            holder.typeIv.setVisibility(View.GONE);
        }
        ImageLoaderUtil.getInstance().displayImage(context, modelData.getSimage(),
                holder.photoView, ImageLoaderUtil.getInstance().getNewsListOptions());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class GroupViewHolder {
        TextView titleView;
    }

    class ChildViewHolder {
        CheckBox editCb;
        ImageView photoView;
        TextView titleView;
        TextView contentView;
        ImageView typeIv;
    }

    /**
     * The listener holds the item it was made for, so checking a box sets that item's selection
     * flag, which the delete and select-all methods read.
     */
    private void setEditListener(CheckBox editCb, final HttpNewsListModelData data) {
        editCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                data.setEdit(isChecked);
            }
        });
    }

    /**
     * Switches checkbox display for all rows and redraws. Items keep their selection flags, so
     * leaving and re-entering edit mode shows the same checks.
     */
    public void notifyDataSetChangedEdit(boolean isEdit) {
        this.isEdit = isEdit;
        super.notifyDataSetChanged();
    }

    /**
     * Sets every item's selection flag to the given value and redraws, so visible checkboxes
     * follow.
     */
    public void notifyDataSetChangedSelectedAll(boolean isSelected) {
        for (int i = 0; i < childList.size(); i++) {
            for(int j = 0; j < childList.get(i).size(); j++) {
                childList.get(i).get(j).setEdit(isSelected);
            }
        }
        super.notifyDataSetChanged();
    }
}
