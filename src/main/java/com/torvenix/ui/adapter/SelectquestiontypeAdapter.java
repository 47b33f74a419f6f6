/*
 * Binds a caller-owned list of ReportTypeBean to single TextView chips, keeping each chip's
 * TextView as its row's tag. The selection is one index applied again on every getView, so the
 * caller calls selectPosition and then notifyDataSetChanged to repaint.
 */
package com.torvenix.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.modelBean.ReportTypeBean;

import java.util.List;

/**
 * Report reasons as chips; the chip at the selected position is highlighted. Nothing is selected
 * until selectPosition is called.
 */
public class SelectquestiontypeAdapter extends BaseAdapter {
    /**
     * The caller's list is kept by reference; changes to it appear after a notify.
     */
    private List<ReportTypeBean> list;
    private Context context;
    /**
     * -1 matches no position, so at first no chip is highlighted.
     */
    private int selectedPosition = -1;

    public SelectquestiontypeAdapter(List<ReportTypeBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Marks the chip to highlight; the caller notifies afterwards.
     */
    public void selectPosition(int position) {
        // No range check; a position outside the list simply highlights nothing.
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.selectquestiontype_item, parent, false);
            textView = (TextView) convertView.findViewById(ViewIds.Selectquestiontype_tv);
            convertView.setTag(textView);
        } else {
            textView = (TextView) convertView.getTag();
        }
        textView.setText(list.get(position).getReportTypeStr());
        // Both branches set background and text colour, so a recycled chip that was highlighted
        // loses the highlight.
        if (position == selectedPosition) {
            textView.setBackgroundResource(R.color.color_5742AC);
            textView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            textView.setBackgroundResource(R.color.white);
            textView.setTextColor(context.getResources().getColor(R.color.color_333333));
        }
        return convertView;
    }
}
