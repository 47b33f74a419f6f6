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
import com.torvenix.modelBean.User;
import com.torvenix.ui.BCBaseActivity;
import com.torvenix.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's photos in one row of cells. Unless albumFlag is 1 (the viewer may see the album) each
 * photo is blurred and carries a lock. Each cell's tag is its ViewHolder, which holds the cell's
 * Image.
 */
public class SpacePhotoAdapter extends BaseAdapter {
    private BCBaseActivity activity;
    private List<Image> photos = new ArrayList<>();
    private int albumFlag;
    /** The viewer (the current user); the lock follows albumFlag alone. */
    private User myInfo;

    public SpacePhotoAdapter(BCBaseActivity activity) {
        this.activity = activity;
    }

    public void setMyInfo(User myInfo) {
        this.myInfo = myInfo;
    }

    public void clearData() {
        photos.clear();
    }

    /**
     * Appends; callers clear first to replace and notify afterwards.
     */
    public void setData(List<Image> list, int albumFlag) {
        photos.addAll(list);
        this.albumFlag = albumFlag;
    }

    public void setAlbumFlag(int albumFlag) {
        this.albumFlag = albumFlag;
    }

    /**
     * The adapter's own list, in cell order.
     */
    public List<Image> getPhotos() {
        return photos;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.space_photo_item, parent, false);
            holder = new ViewHolder();
            holder.photo = (ImageView) convertView.findViewById(ViewIds.iv_space_photo_item);
            holder.lock = (ImageView) convertView.findViewById(ViewIds.iv_space_photo_suo_im);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Image image = photos.get(position);
        holder.image = image;
        String url = image.getThumbnailUrl();
        if (StringUtil.isEmpty(url)) {
            url = image.getImageUrl();
        }
        // A recycled cell first loses the earlier photo.
        ImageLoader.getInstance().loadResource(holder.photo, R.drawable.user_icon_default);
        if (albumFlag == 1) {
            ImageLoader.getInstance().loadImage(activity, holder.photo, url);
            holder.lock.setVisibility(View.GONE);
        } else {
            ImageLoader.getInstance().loadBackgroundImage(activity, holder.photo, url);
            holder.lock.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    public static class ViewHolder {
        public Image image;
        ImageView photo, lock;
    }
}
