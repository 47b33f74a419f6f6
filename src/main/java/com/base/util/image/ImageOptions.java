package com.base.util.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;

/**
 * Listener for the image loader that shows the loading bitmap while the image loads, the error
 * bitmap when it fails and the image when it comes; the result is only shown while the view's tag
 * still equals the url (callers tag the view first).
 */
public class ImageOptions implements ImageListener {

    private final ImageView imageView;
    private final Bitmap loadingBitmap;
    private final Bitmap errorBitmap;
    private final boolean round;
    private String requestUrl;

    private ImageOptions(ImageView imageView, Bitmap loadingBitmap, Bitmap errorBitmap, boolean round) {
        this.imageView = imageView;
        this.loadingBitmap = loadingBitmap;
        this.errorBitmap = errorBitmap;
        this.round = round;
    }

    /**
     * With round, the image is shown cut to a circle.
     */
    public static ImageOptions create(ImageView imageView, Bitmap loadingBitmap, Bitmap errorBitmap, boolean round) {
        return new ImageOptions(imageView, loadingBitmap, errorBitmap, round);
    }

    public static ImageListener createListener(ImageView imageView, Bitmap loadingBitmap, Bitmap errorBitmap) {
        return new ImageOptions(imageView, loadingBitmap, errorBitmap, false);
    }

    /**
     * Volley's listener with a loading and an error drawable resource.
     */
    public static ImageListener getImageListener(ImageView imageView, int loadingResId, int errorResId) {
        return com.android.volley.toolbox.ImageLoader.getImageListener(imageView, loadingResId, errorResId);
    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        requestUrl = response.getRequestUrl();
        Bitmap bitmap = response.getBitmap();
        if (bitmap != null) {
            if (isCurrent(response.getRequestUrl())) {
                imageView.setImageBitmap(round ? BitmapUtil.toRoundBitmap(bitmap) : bitmap);
            }
        } else if (loadingBitmap != null) {
            imageView.setImageBitmap(loadingBitmap);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (errorBitmap != null && isCurrent(requestUrl)) {
            imageView.setImageBitmap(errorBitmap);
        }
    }

    private boolean isCurrent(String url) {
        Object tag = imageView.getTag();
        return tag != null && tag.equals(url);
    }
}
