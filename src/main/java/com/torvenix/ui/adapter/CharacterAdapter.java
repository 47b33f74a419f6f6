/*
 * List adapter that shows IdNamePair names as grid cells, drawing checked items with the selected
 * background and text colour and all others with the normal background.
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

public class CharacterAdapter extends BaseAdapter {
    private List<IdNamePair> datas = new ArrayList<IdNamePair>();
    private Context context;

    public CharacterAdapter(Context context, List<IdNamePair> data) {
        this.datas = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return datas != null ? datas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return datas != null ? datas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is ignored, so the unchecked branch
        // need not reset the text colour; the layout's default applies.
        View view = View.inflate(context, R.layout.dialog_item_view, null);
        TextView textView = (TextView) view.findViewById(ViewIds.item_text);
        IdNamePair item = datas.get(position);
        if (item != null) {
            textView.setText(item.getName());
            if (item.isCheck()) {
                textView.setBackgroundResource(R.drawable.grid_button_s);
                textView.setTextColor(context.getResources().getColor(R.color.characteradapter_text));
            } else {
                textView.setBackgroundResource(R.drawable.grid_button_n);
            }
        }
        return view;
    }

    /**
     * Replaces the list without calling notifyDataSetChanged; the caller must notify for the grid
     * to redraw.
     */
    public void setData(List<IdNamePair> data) {
        this.datas = data;
    }
}
