package com.torvenix.modelBean;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torvenix.ui.activity.HomeActivity;
import com.torvenix.util.ImageLoader;

import java.util.ArrayList;

/**
 * 广告 (我的页面)
 * An advert is an image and a link. Tool binds the image into a view and opens the link in the
 * in-app web page.
 */
public class Advert {

    /**
     * Int 1 自动打开. Any other value, 0 included, shows the advert in its view instead.
     */
    private int autoOpen;
    private String imageUrl; // 广告图片地址
    private String title; // 打开链接时的标题
    private String url; // 广告链接

    public int getAutoOpen() {
        return autoOpen;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setAutoOpen(int autoOpen) {
        this.autoOpen = autoOpen;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Static helpers that show an advert and open its link.
     */
    public static class Tool {

        /**
         * Binds the first advert of items into view. With a null view there is nothing to show it
         * in, so the first advert is opened at once through the activity instead. An empty list
         * does nothing.
         */
        public static void bindAdView(ArrayList<Advert> items, View view, int imgHeightPx, HomeActivity activity) {
            if (items == null || items.isEmpty()) return;
            if (view != null) {
                bindAdView(items.get(0), view, imgHeightPx);
            } else {
                execAdvert(items.get(0), null, activity);
            }
        }

        /**
         * Sets the view's height to imgHeightPx and loads the advert image into it. Only an
         * ImageView can show the image; another view keeps only the new height.
         */
        public static void bindAdView(Advert advert, View view, int imgHeightPx) {
            if (advert == null || view == null) return;
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null) {
                params.height = imgHeightPx;
                view.setLayoutParams(params);
            }
            if (view instanceof ImageView) {
                ImageLoader.getInstance().loadImage(view.getContext(), (ImageView) view, advert.getImageUrl());
            }
        }

        /**
         * Opens the advert link in the in-app web page, titled with the advert title. v is the
         * clicked view and is not used. An advert without a link opens nothing.
         */
        public static void execAdvert(Advert advert, View v, HomeActivity activity) {
            if (advert == null || activity == null || advert.getUrl() == null || advert.getUrl().length() == 0) return;
            activity.showWebViewActivity(advert.getUrl(), advert.getTitle());
        }
    }
}
