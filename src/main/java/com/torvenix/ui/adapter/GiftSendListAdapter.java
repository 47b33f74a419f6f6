/*
 * Lists sent gifts as rows of image, trimmed name and "×" count, using the same row layout and ids
 * as the received-gift list, with row views recycled through a tagged ViewHolder. The list passed
 * to the constructor is kept by reference. setMyGifts appends to it without notifying, while
 * clearMyGifts empties it and calls notifyDataSetChanged. Images are requested from the
 * application's image loader at a square size, with one placeholder bitmap decoded at construction
 * and passed for every load.
 */
package com.torvenix.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.util.text.StringUtil;
import com.base.util.image.ImageOptions;
import com.torvenix.BCApplication;
import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.modelBean.MyGift;
import com.torvenix.ui.fragment.GiftSendFragment;

import java.util.List;

public class GiftSendListAdapter extends BaseAdapter {

    private List<MyGift> myGifts;

    private Context context;

    private GiftSendFragment fragment;

    /**
     * Both come from the same dimension resource, so each image request is square.
     */
    private int imageWidht, imageHeight;
    private Bitmap defaultImage;

    public static class ViewHolder {
        ImageView iv_gift;
        TextView tv_name;
        TextView tv_count;
        public MyGift myGift;
    }

    public GiftSendListAdapter(GiftSendFragment fragment, List<MyGift> temmyGifts, Activity activity) {
        this.fragment = fragment;
        this.myGifts = temmyGifts;
        // Keeps only the application context, which getView later uses for inflation.
        this.context = activity.getApplicationContext();
        imageWidht = (int) activity.getResources().getDimension(R.dimen.yf_advertise_img_height);
        imageHeight = (int) activity.getResources().getDimension(R.dimen.yf_advertise_img_height);
        defaultImage = BitmapFactory.decodeResource(activity.getResources(), R.drawable.picture_ico);
    }

    public void clearMyGifts() {
        if (myGifts != null) {
            this.myGifts.clear();
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // A null list would throw here, though clearMyGifts and getView guard against null.
        return myGifts.size();
    }

    @Override
    public Object getItem(int position) {
        return myGifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(this.context, com.torvenix.R.layout.gift_send_list_item, null);
            holder = new ViewHolder();
            holder.iv_gift = (ImageView) convertView.findViewById(com.torvenix.ViewIds.iv_gift_send_item);
            holder.tv_name = (TextView) convertView.findViewById(com.torvenix.ViewIds.tv_name_gift_send_item);
            holder.tv_count = (TextView) convertView.findViewById(com.torvenix.ViewIds.tv_count_gift_send_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (myGifts != null && myGifts.size() > 0) {
            MyGift gift = myGifts.get(position);
            if (gift != null) {
                String imageurl = gift.getImageUrl();
                // Rows whose gift has an empty image URL are left untouched, so a recycled view
                // still shows the previous gift's content.
                if (!StringUtil.isEmpty(imageurl)) {
                    setImageByUrl(holder.iv_gift, imageurl, imageWidht, imageHeight);
                    holder.tv_name.setText(gift.getGiftName().trim());
                    holder.tv_count.setText("×" + gift.getNum());
                    holder.myGift = gift;
                }
            }
        }
        return convertView;
    }

    public void setImageByUrl(ImageView imageView, String url, int width, int height) {
        // Non-http URLs skip loading entirely, leaving the view's current image. The view is
        // tagged with its URL before the request.
        if (url.startsWith("http")) {
            imageView.setTag(url);
            com.base.util.image.ImageLoader imageLoader = BCApplication.getInstance().getImageLoader();
            // The placeholder bitmap is passed in both bitmap slots here, whereas the
            // received-gift list passes null for the first one.
            ImageOptions imageOptions = ImageOptions.create(imageView, defaultImage, defaultImage, false);
            imageLoader.loadImage(url, imageOptions, width, height, false);
        }
    }

    public void setMyGifts(List<MyGift> temmyGifts) {
        // Adds to the end of the current list; passing null throws NullPointerException.
        this.myGifts.addAll(temmyGifts);
    }
}
