/*
 * Lists RedWrap entries filled through clearData and setData, with the owning
 * RedWrapMyselfActivity serving both as the inflater's context and as the rows' click listener.
 * getView reuses rows through a ViewHolder tag and puts the current RedWrap on each row's item
 * layout, so the activity's onClick can read the tapped packet from the clicked view's tag.
 */
package com.torvenix.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.modelBean.RedWrap;
import com.torvenix.ui.activity.RedWrapMyselfActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of my red packets (coupons): "use now" while unused (useFlag 0), otherwise "used". The
 * row view carries its RedWrap as tag and reports taps to the activity's onClick.
 */
public class RedWrapListAdapter extends BaseAdapter {
    /**
     * Typed as this activity so that it can be passed to setOnClickListener.
     */
    private RedWrapMyselfActivity activity;
    private List<RedWrap> redWrapList = new ArrayList<>();

    public RedWrapListAdapter(RedWrapMyselfActivity activity) {
        this.activity = activity;
    }

    /**
     * Does not notify; the caller calls notifyDataSetChanged after refilling.
     */
    public void clearData() {
        redWrapList.clear();
    }

    /**
     * Appends; callers clear first to replace and notify afterwards.
     */
    public void setData(List<RedWrap> list) {
        if (list != null) {
            redWrapList.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return redWrapList.size();
    }

    @Override
    public Object getItem(int position) {
        return redWrapList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.red_wrap_list_item, parent, false);
            holder = new ViewHolder();
            holder.itemLayout = convertView.findViewById(ViewIds.rv_red_wrap_item_layout);
            holder.use = (TextView) convertView.findViewById(ViewIds.tv_red_wrap_item_use);
            // The listener is set once per new row; recycled rows keep it and only their tag
            // changes.
            holder.itemLayout.setOnClickListener(activity);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RedWrap redWrap = redWrapList.get(position);
        // Reset on every bind so that a recycled row reports the packet it shows now, not one it
        // showed before.
        holder.itemLayout.setTag(redWrap);
        // Any useFlag other than 0 shows the "used" text.
        holder.use.setText(redWrap.getUseFlag() == 0 ? R.string.adp_red_wrap_use : R.string.adp_red_wrap_used);
        return convertView;
    }

    static class ViewHolder {
        View itemLayout;
        TextView use;
    }
}
