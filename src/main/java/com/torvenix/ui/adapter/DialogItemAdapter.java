/*
 * Adapts a caller's list of MoreCityCountryBean to rows that each show a country name, with the
 * position serving as both item id and index into that list.
 */
package com.torvenix.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.modelBean.MoreCityCountryBean;

import java.util.List;

/**
 * Rows of the test-country picker: one country name each; the caller reads back the tapped row's index.
 */
public class DialogItemAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Kept by reference, not copied, so changes the caller makes to the list show when the list is
     * next redrawn.
     */
    private List<MoreCityCountryBean> datas;

    public DialogItemAdapter(Context mContext, List<MoreCityCountryBean> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is offered; the name is set on every call,
        // so a reused row shows its new country.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.city_more_layout_item, null);
        }
        ((TextView) convertView.findViewById(ViewIds.city_name)).setText(datas.get(position).getCountryName());
        return convertView;
    }
}
