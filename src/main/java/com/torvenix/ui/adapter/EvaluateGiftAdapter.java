/*
 * Shows IdNamePair items as gift images. Each item's name is passed to ImageLoader as the image
 * source, and its checked flag chooses between a highlighted and a plain background. The backing
 * list is whatever the constructor or setData was given, held by reference. Changing that list or
 * its check flags and then notifying the adapter redraws the selection.
 */
package com.torvenix.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.modelBean.IdNamePair;
import com.torvenix.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class EvaluateGiftAdapter extends BaseAdapter {

    /**
     * The default empty list is overwritten by the constructor, so it can become null; getCount
     * and getItem treat null as empty.
     */
    private List<IdNamePair> datas = new ArrayList<>();

    private Context context;

    public EvaluateGiftAdapter(Context context, List<IdNamePair> datas) {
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
        // Every item reports id 0, so ids do not distinguish rows.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every call inflates a new row and ignores convertView, so no row view is reused.
        convertView = View.inflate(context, R.layout.evaluate_gift_item, null);
        RelativeLayout rv_evaluate_gift_item = (RelativeLayout) convertView.findViewById(ViewIds.rv_evaluate_gift_item);
        ImageView iv_evaluate_gift_image = (ImageView) convertView.findViewById(ViewIds.iv_evaluate_gift_image);
        IdNamePair idNamePair = datas.get(position);
        if (idNamePair != null) {
            ImageLoader.getInstance().displayImage(context, iv_evaluate_gift_image, idNamePair.getName());
            if (idNamePair.isCheck()) {
                rv_evaluate_gift_item.setBackgroundResource(R.drawable.shape_round_theme_bg);
            } else {
                rv_evaluate_gift_item.setBackgroundResource(R.drawable.gift_back_color);
            }
        }
        return convertView;
    }

    public void setData(List<IdNamePair> datas) {
        this.datas = datas;
    }
}
