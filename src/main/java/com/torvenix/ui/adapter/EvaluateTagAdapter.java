/*
 * Renders IdNamePair items as text tags whose background and text color show whether each one is
 * checked. The list is held by reference from the constructor or setData, and getView reads it on
 * every call. Toggling a pair's check flag and then notifying the adapter restyles that tag.
 */
package com.torvenix.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.modelBean.IdNamePair;

import java.util.ArrayList;
import java.util.List;

public class EvaluateTagAdapter extends BaseAdapter {
    /**
     * Replaced by the constructor's argument, which may be null; the count then drops to zero.
     */
    private List<IdNamePair> datas = new ArrayList<>();

    private Context context;

    public EvaluateTagAdapter(Context context, List<IdNamePair> datas) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public int getCount() {
        if (datas != null) {
            return datas.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        if (datas != null) {
            return datas.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // All items share id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on each call; convertView is not reused.
        convertView = View.inflate(context, R.layout.online_play_tag_item, null);
        TextView tv_text_tag = (TextView) convertView.findViewById(ViewIds.tv_text_tag);
        IdNamePair idNamePair = datas.get(position);
        if (idNamePair != null) {
            tv_text_tag.setText(idNamePair.getName());
            if (idNamePair.isCheck()) {
                tv_text_tag.setBackgroundResource(R.drawable.tag_back_color);
                tv_text_tag.setTextColor(context.getResources().getColor(R.color.color_EC572D));
            } else {
                tv_text_tag.setBackgroundResource(R.drawable.register_bak_qianhui_circle);
                tv_text_tag.setTextColor(context.getResources().getColor(R.color.color_B9B9B9));
            }
        }
        return convertView;
    }

    public void setData(List<IdNamePair> datas) {
        this.datas = datas;
    }
}
