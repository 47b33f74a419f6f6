/*
 * Keeps its own list of MsgBox, filled through clearData and setData and shortened by
 * removeMsgBoxById. Of these three, only removeMsgBoxById redraws the list; after the other two,
 * the caller must call notifyDataSetChanged. getView reuses rows through a ViewHolder stored as
 * the view's tag and fills them from the MsgBox at that position.
 */
package com.torvenix.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.util.text.StringUtil;
import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.modelBean.Image;
import com.torvenix.modelBean.MsgBox;
import com.torvenix.modelBean.UserBase;
import com.torvenix.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Inbox rows, one per conversation: the other user's avatar and name, the last message, its time
 * and the unread count (hidden at 0). getItem gives the row's MsgBox.
 */
public class PersonalLetterListAdapter extends BaseAdapter {
    /**
     * Owned by the adapter; setData copies entries in, so the caller's list is not kept.
     */
    private List<MsgBox> msgBoxList = new ArrayList<>();

    /**
     * No redraw here, so the list view may go on showing old rows until the caller notifies.
     */
    public void clearData() {
        msgBoxList.clear();
    }

    /**
     * Appends; callers clear first to replace and notify afterwards.
     */
    public void setData(List<MsgBox> list) {
        if (list != null) {
            msgBoxList.addAll(list);
        }
    }

    /**
     * Drops the conversation with this id and redraws the list.
     */
    public void removeMsgBoxById(String id) {
        // Removes the first match only and stops; a null id matches nothing, but the list is
        // redrawn anyway.
        for (int i = 0; i < msgBoxList.size(); i++) {
            // Calling equals on id means a MsgBox with a null id simply does not match.
            if (id != null && id.equals(msgBoxList.get(i).getId())) {
                msgBoxList.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return msgBoxList.size();
    }

    @Override
    public Object getItem(int position) {
        return msgBoxList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are looked up once, when the row is inflated, and kept in the tag; a recycled row
        // reads them back from it.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.personal_letter_list_item, parent, false);
            holder = new ViewHolder();
            holder.head = (ImageView) convertView.findViewById(ViewIds.iv_match_msgbox_item_head);
            holder.name = (TextView) convertView.findViewById(ViewIds.tv_match_msgbox_item_name);
            holder.content = (TextView) convertView.findViewById(ViewIds.tv_match_msgbox_item_content);
            holder.time = (TextView) convertView.findViewById(ViewIds.tv_match_msgbox_item_time);
            holder.unread = (TextView) convertView.findViewById(ViewIds.tv_match_msgbox_item_unread);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MsgBox msgBox = msgBoxList.get(position);
        UserBase userBase = msgBox.getUserBase();
        // A recycled row first gets the default avatar, so no earlier user's picture stays on it.
        ImageLoader.getInstance().loadResource(holder.head, R.drawable.default_head_round);
        // Stays null when the conversation has no user, which clears the name text.
        String name = null;
        if (userBase != null) {
            name = userBase.getNickName();
            Image image = userBase.getImage();
            // Without an image the row keeps the default avatar set above.
            if (image != null) {
                // Thumbnail first, with the full image as a fallback.
                String url = image.getThumbnailUrl();
                if (StringUtil.isEmpty(url)) {
                    url = image.getImageUrl();
                }
                ImageLoader.getInstance().displayAvatar(parent.getContext(), holder.head, url);
            }
        }
        holder.name.setText(name);
        holder.content.setText(msgBox.getLastMsg());
        holder.time.setText(msgBox.getTime());
        int unreadCount = msgBox.getUnreadCount();
        // Zero or negative counts hide the badge; a count of 3 shows "3".
        if (unreadCount > 0) {
            holder.unread.setText(String.valueOf(unreadCount));
            holder.unread.setVisibility(View.VISIBLE);
        } else {
            // Hidden rather than emptied, so a recycled row that had a badge loses it here.
            holder.unread.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView head;
        TextView name, content, time, unread;
    }
}
