package com.torvenix.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.base.util.text.StringUtil;
import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.modelBean.Image;
import com.torvenix.modelBean.SeeMe;
import com.torvenix.ui.BCBaseActivity;
import com.torvenix.util.ImageLoader;

import java.util.ArrayList;

/**
 * Photo grid of the users who looked at my profile. Unless the pay state is 1 the photos are
 * blurred and carry a lock. Each cell's tag is its ViewHolder, which holds the cell's SeeMe.
 */
public class VisitorMeNewAdapter extends BaseAdapter {
    private BCBaseActivity activity;
    private ArrayList<SeeMe> seeMeList = new ArrayList<>();
    private int isPayState;

    public VisitorMeNewAdapter(BCBaseActivity activity) {
        this.activity = activity;
    }

    public void clear() {
        seeMeList.clear();
    }

    public void setIsPayState(int isPayState) {
        this.isPayState = isPayState;
    }

    /**
     * Appends; callers clear first to replace and notify afterwards.
     */
    public void setData(ArrayList<SeeMe> list) {
        if (list != null) {
            seeMeList.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return seeMeList.size();
    }

    @Override
    public Object getItem(int position) {
        return seeMeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.visitor_me_grid_item, parent, false);
            holder = new ViewHolder();
            holder.head = (ImageView) convertView.findViewById(ViewIds.iv_visit_head);
            holder.lock = (ImageView) convertView.findViewById(ViewIds.img_visitor);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SeeMe seeMe = seeMeList.get(position);
        holder.seeMe = seeMe;
        String url = null;
        Image image = seeMe.getUserBase().getImage();
        if (image != null) {
            url = image.getImageUrl();
            if (StringUtil.isEmpty(url)) {
                url = image.getThumbnailUrl();
            }
        }
        // A recycled cell first gets the default picture, so no earlier visitor's photo stays on it.
        ImageLoader.getInstance().loadResource(holder.head, R.drawable.user_icon_default);
        if (isPayState == 1) {
            ImageLoader.getInstance().loadImage(activity, holder.head, url);
            holder.lock.setVisibility(View.GONE);
        } else {
            ImageLoader.getInstance().loadBackgroundImage(activity, holder.head, url);
            holder.lock.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    public static class ViewHolder {
        public SeeMe seeMe;
        ImageView head, lock;
    }
}
