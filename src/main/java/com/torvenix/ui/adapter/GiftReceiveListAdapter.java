/*
 * Lists received gifts as rows of image, trimmed name and "×" count, recycling rows through a
 * tagged ViewHolder. The list comes from the constructor and grows through setMyGifts, which
 * appends without notifying, so the caller refreshes. clearMyGifts empties the list in place and
 * refreshes the view. Images load through the application-wide image loader at a square size read
 * from one dimension resource. A placeholder bitmap is decoded once in the constructor and shared
 * by every row.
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
import com.torvenix.ui.fragment.GiftReceiveFragment;

import java.util.List;

public class GiftReceiveListAdapter extends BaseAdapter {

    private List<MyGift> myGifts;

    private Context context;

    private GiftReceiveFragment fragment;

    /**
     * Both are read from yf_advertise_img_height, so requested images are square.
     */
    private int imageWidht, imageHeight;
    private Bitmap defaultImage;

    public static class ViewHolder {
        ImageView iv_gift;
        TextView tv_name;
        TextView tv_count;
        public MyGift myGift;
    }

    public GiftReceiveListAdapter(GiftReceiveFragment fragment, List<MyGift> temmyGifts, Activity activity) {
        this.fragment = fragment;
        this.myGifts = temmyGifts;
        // Only the application context is kept, and it is also the context that inflates rows in
        // getView.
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
        // Assumes a non-null list, unlike clearMyGifts and getView, which check for null.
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
            convertView = View.inflate(this.context, R.layout.gift_send_list_item, null);
            holder = new ViewHolder();
            holder.iv_gift = (ImageView) convertView.findViewById(ViewIds.iv_gift_send_item);
            holder.tv_name = (TextView) convertView.findViewById(ViewIds.tv_name_gift_send_item);
            holder.tv_count = (TextView) convertView.findViewById(ViewIds.tv_count_gift_send_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (myGifts != null && myGifts.size() > 0) {
            MyGift gift = myGifts.get(position);
            if (gift != null) {
                String imageurl = gift.getImageUrl();
                // Views are filled only when the image URL is non-empty; otherwise a recycled row
                // keeps the name, count and image of the gift it showed before.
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
        // A URL not starting with "http" is ignored, and the view keeps whatever image it had. The
        // URL is stored as the view's tag before the load is started.
        if (url.startsWith("http")) {
            imageView.setTag(url);
            ImageOptions imageOptions = ImageOptions.create(imageView, null, defaultImage, false);
            BCApplication.getInstance().getImageLoader().loadImage(url, imageOptions, width, height, false);
        }
    }

    public void setMyGifts(List<MyGift> temmyGifts) {
        // Appends rather than replaces; a null argument throws NullPointerException.
        this.myGifts.addAll(temmyGifts);
    }
}
