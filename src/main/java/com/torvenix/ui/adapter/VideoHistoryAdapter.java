/*
 * Lists past video chats, each row showing the other user's avatar, nickname, province name and
 * pay time. getView inflates a row once, keeps its views in a VideoHistoryViewHolder set as the
 * view's tag, and reuses it for recycled rows. setData appends incoming entries to the list and
 * clearData empties it, so replacing the content takes a clear before the next setData. Positions
 * double as item ids.
 */
package com.torvenix.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.modelBean.response.VideoHistoryResponse;
import com.torvenix.ui.BCBaseActivity;
import com.torvenix.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class VideoHistoryAdapter extends BaseAdapter {
    /**
     * Created empty in the constructor and never reassigned, so it is never null.
     */
    private List<VideoHistoryResponse.VideoChatListBean> videoHistoryResponseslist;

    private BCBaseActivity activity;

    public VideoHistoryAdapter(BCBaseActivity activity) {
        this.activity = activity;
        this.videoHistoryResponseslist = new ArrayList<>();
    }

    public void clearData() {
        videoHistoryResponseslist.clear();
    }

    @Override
    public int getCount() {
        return videoHistoryResponseslist.size();
    }

    @Override
    public Object getItem(int position) {
        return videoHistoryResponseslist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Two of the holder's image views are looked up but not bound below, so they keep their
        // layout defaults.
        VideoHistoryViewHolder holder = null;
        View view;
        if (convertView == null) {
            holder = new VideoHistoryViewHolder();
            view = View.inflate(activity, R.layout.video_history_adapter_layout, null);
            holder.video_history_car_user_icon = (ImageView) view.findViewById(ViewIds.video_history_car_user_icon);
            holder.video_history_car_user_name = ((TextView) view.findViewById(ViewIds.video_history_car_user_name));
            holder.video_history_user_signature = ((TextView) view.findViewById(ViewIds.video_history_user_signature));
            holder.video_history_times_tv = ((TextView) view.findViewById(ViewIds.video_history_times_tv));
            holder.video_image_icon = ((ImageView) view.findViewById(ViewIds.video_image_icon));
            holder.hietory_call_yijieandweijie_image = ((ImageView) view.findViewById(ViewIds.hietory_call_yijieandweijie_image));
            view.setTag(holder);
        } else {
            // Recycled rows must carry a VideoHistoryViewHolder tag, which only this method sets.
            holder = (VideoHistoryViewHolder) convertView.getTag();
            view = convertView;
        }
        // The list holds getCount entries, so any position the list view asks for is in range.
        if (videoHistoryResponseslist != null && videoHistoryResponseslist.size() > 0) {
            VideoHistoryResponse.VideoChatListBean bean = videoHistoryResponseslist.get(position);
            if (bean != null) {
                // Each bound entry needs non-null userBase, its image, man and that area, or these
                // chained calls throw.
                ImageLoader.getInstance().displayAvatar(activity, holder.video_history_car_user_icon, bean.getUserBase().getImage().getThumbnailUrl());
                holder.video_history_car_user_name.setText(bean.getUserBase().getNickName());
                holder.video_history_user_signature.setText(bean.getMan().getArea().getProvinceName());
                // Appending "" turns the pay time into text before it goes to setText.
                holder.video_history_times_tv.setText(bean.getPayTime() + "");


            }

        }
        return view;
    }

    /**
     * Non-empty lists are copied item by item onto the end; a null argument leaves the list
     * unchanged.
     */
    public void setData(List<VideoHistoryResponse.VideoChatListBean> videoHistoryResponse) {
        if (videoHistoryResponse != null && videoHistoryResponse.size() > 0) {
            for (int i = 0; i < videoHistoryResponse.size(); i++) {
                videoHistoryResponseslist.add(videoHistoryResponse.get(i));
            }
        } else if (videoHistoryResponse != null) {
            // Reached only with an empty non-null list, so nothing is added.
            videoHistoryResponseslist.addAll(videoHistoryResponseslist.size(), videoHistoryResponse);
        }
    }

    /**
     * Inner non-static class, so each holder also keeps a reference to its adapter.
     */
    public class VideoHistoryViewHolder {
        private ImageView
                video_history_car_user_icon
                        ;
        private TextView
                        video_history_car_user_name
                        , video_history_user_signature
                        ,video_history_times_tv;
        private ImageView video_image_icon;
         private ImageView
                        hietory_call_yijieandweijie_image;

    }
}
