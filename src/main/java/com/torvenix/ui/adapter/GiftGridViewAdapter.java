/*
 * Shows one page of a paged gift grid by viewing the given gift list through a window of pageSize
 * items starting at curIndex * pageSize, so several instances can each cover one page of the same
 * list. getCount, getItem, getItemId and getView all translate the page-local position into that
 * list index, and getView recycles rows through a tagged ViewHolder. One highlighted cell is
 * tracked by its page-local position in positionUpdate, set through setItemPositionUpdate. The
 * caller must notify the adapter afterwards for the new frame to appear.
 */
package com.torvenix.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.modelBean.Gift;
import com.torvenix.util.ImageLoader;

import java.util.List;

public class GiftGridViewAdapter extends BaseAdapter {
    private Context context;
    private List<Gift> mDatas;
    // 每个页面显示多少个item
    private int pageSize;
    // 当前显示第几个Page
    private int curIndex;
    private LayoutInflater inflater;
    /**
     * Page-local position of the highlighted cell; the initial -1 matches no position, so nothing
     * starts highlighted.
     */
    private int positionUpdate = -1;

    public GiftGridViewAdapter(Context context, List<Gift> datas, int curIndex,
                               int pageSize) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        mDatas = datas;
        this.curIndex = curIndex;
        this.pageSize = pageSize;
    }

    /**
     * Full pages return pageSize and the last page returns the remainder. With 10 gifts and
     * pageSize 8, page 0 gives 8 and page 1 gives 10 - 8 = 2.
     */
    @Override
    public int getCount() {
        // 判断是不是最后一个Page
        return mDatas.size() <= (curIndex + 1) * pageSize ? mDatas.size()
                - curIndex * pageSize : pageSize;
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position + curIndex * pageSize);
    }

    @Override
    public long getItemId(int position) {
        // Ids are absolute indexes into the full list, so on page 1 with pageSize 8, position 0
        // has id 8.
        return position + curIndex * pageSize;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if (view == null) {
            view = inflater
                    .inflate(R.layout.gift_item_gridview, parent, false);
            holder = new ViewHolder();
            holder.tv_name = (TextView) view.findViewById(ViewIds.tv_gift_name);
            holder.tv_diamonds = (TextView) view
                    .findViewById(ViewIds.tv_gift_diamonds);
            holder.iv = ((ImageView) view.findViewById(ViewIds.imageView));
            holder.ll_item_frame = (LinearLayout) view.findViewById(ViewIds.ll_item_frame);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Uses the same window offset as getItem; position 2 on page 1 with pageSize 8 reads gift
        // 10.
        int postionItem = curIndex * pageSize + position;
        Gift gift = mDatas.get(postionItem);
        holder.tv_name.setText(gift.getGiftName());
        holder.tv_diamonds.setText(gift.getCost() + "");
        setImageByUrl(holder.iv, gift.getImageUrl());
        // Both branches set a frame, which resets a recycled cell that was highlighted before.
        if (positionUpdate == position) {
            holder.ll_item_frame.setBackground(context.getResources().getDrawable(R.drawable.gift_shappe));
        } else {
            holder.ll_item_frame.setBackground(context.getResources().getDrawable(R.drawable.gift_frame));
        }
        return view;
    }

    /**
     * url must be non-null. A url not starting with "http" clears the image view.
     */
    public void setImageByUrl(ImageView imageView, String url) {
        if (url.startsWith("http")) {
            ImageLoader.getInstance().loadImage(context, imageView, url);
        } else {
            imageView.setImageDrawable(null);
        }
    }

    class ViewHolder {
        public LinearLayout ll_item_frame;
        public TextView tv_name;
        public ImageView iv;
        public TextView tv_diamonds;
    }

    public void setItemPositionUpdate(int position) {
        this.positionUpdate = position;
    }
}
