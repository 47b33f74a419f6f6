package com.torvenix.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.android.volley.VolleyError;
import com.base.BaseApplication;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Loads an image URL into an ImageView through the application's Volley image loader (memory
 * cache and request queue of BaseApplication). The view keeps what it shows (its default image)
 * until the bitmap arrives; a failed load leaves it as it is. When a view is given a new URL
 * before the old one answered (recycled list rows), the old answer is dropped.
 *
 * The many method names are the names the screens use for the same job: plain, avatar (round),
 * rounded corners (radius in dp) and blurred background.
 */
public class ImageLoader {

    private static final int SHAPE_PLAIN = 0;
    private static final int SHAPE_CIRCLE = 1;
    private static final int SHAPE_CORNERS = 2;
    private static final int SHAPE_BLUR = 3;

    private static ImageLoader instance;

    /** The URL each view waits for, so that a late answer for an older URL is dropped. */
    private final Map<ImageView, String> pending = new WeakHashMap<ImageView, String>();

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void loadImage(Context context, ImageView view, String url) {
        load(view, url, SHAPE_PLAIN, 0);
    }

    public void loadImage(Context context, ImageView view, String url, int radius) {
        load(view, url, SHAPE_CORNERS, radius);
    }

    public void display(Context context, ImageView view, String url) {
        load(view, url, SHAPE_PLAIN, 0);
    }

    public void display(Context context, ImageView view, String url, int radius) {
        load(view, url, SHAPE_CORNERS, radius);
    }

    public void displayImage(Context context, ImageView view, String url) {
        load(view, url, SHAPE_PLAIN, 0);
    }

    public void displayImage(Context context, ImageView view, String url, int radius) {
        load(view, url, SHAPE_CORNERS, radius);
    }

    public void displayIcon(Context context, ImageView view, String url) {
        load(view, url, SHAPE_PLAIN, 0);
    }

    public void load(Context context, ImageView view, String url) {
        load(view, url, SHAPE_PLAIN, 0);
    }

    public void loadLargeImage(Context context, ImageView view, String url) {
        load(view, url, SHAPE_PLAIN, 0);
    }

    /** The cover picture of a video (its image URL). */
    public void loadVideoCover(Context context, ImageView view, String url) {
        load(view, url, SHAPE_PLAIN, 0);
    }

    public void displayAvatar(Context context, ImageView view, String url) {
        load(view, url, SHAPE_CIRCLE, 0);
    }

    public void loadAvatar(Context context, ImageView view, String url) {
        load(view, url, SHAPE_CIRCLE, 0);
    }

    public void loadHeadImage(Context context, ImageView view, String url) {
        load(view, url, SHAPE_CIRCLE, 0);
    }

    /** The image blurred, as the background behind a chat or call. */
    public void loadBackgroundImage(Context context, ImageView view, String url) {
        load(view, url, SHAPE_BLUR, 0);
    }

    public void loadRoundImage(Context context, ImageView view, String url, int radius) {
        load(view, url, SHAPE_CORNERS, radius);
    }

    public void loadRounded(Context context, ImageView view, String url, int radius) {
        load(view, url, SHAPE_CORNERS, radius);
    }

    /** A drawable of the app instead of a URL. */
    public void loadResource(ImageView view, int drawableRes) {
        if (view == null) {
            return;
        }
        pending.remove(view);
        view.setImageResource(drawableRes);
    }

    private void load(final ImageView view, final String url, final int shape, final int radiusDp) {
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        pending.put(view, url);
        BaseApplication.getInstance().getImageLoader().get(url,
                new com.android.volley.toolbox.ImageLoader.ImageListener() {
                    @Override
                    public void onResponse(com.android.volley.toolbox.ImageLoader.ImageContainer response,
                            boolean isImmediate) {
                        Bitmap bitmap = response.getBitmap();
                        // An immediate answer without a bitmap only says the request is on its way.
                        if (bitmap == null || !url.equals(pending.get(view))) {
                            return;
                        }
                        pending.remove(view);
                        show(view, bitmap, shape, radiusDp);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (url.equals(pending.get(view))) {
                            pending.remove(view);
                        }
                    }
                });
    }

    private void show(ImageView view, Bitmap bitmap, int shape, int radiusDp) {
        if (shape == SHAPE_PLAIN) {
            view.setImageBitmap(bitmap);
        } else if (shape == SHAPE_BLUR) {
            view.setImageBitmap(blur(bitmap));
        } else {
            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(view.getResources(), bitmap);
            drawable.setAntiAlias(true);
            if (shape == SHAPE_CIRCLE) {
                drawable.setCircular(true);
            } else {
                drawable.setCornerRadius(radiusDp * view.getResources().getDisplayMetrics().density);
            }
            view.setImageDrawable(drawable);
        }
    }

    /**
     * Shrinks the bitmap to about 1/8 of its size and averages every pixel with its neighbours
     * (box blur, two passes); the view scales the small result up smoothly.
     */
    private static Bitmap blur(Bitmap source) {
        int w = Math.max(1, source.getWidth() / 8);
        int h = Math.max(1, source.getHeight() / 8);
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 2; pass++) {
            pixels = boxBlur(pixels, w, h, 2);
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    private static int[] boxBlur(int[] in, int w, int h, int r) {
        int[] out = new int[in.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, red = 0, green = 0, blue = 0, n = 0;
                for (int dy = -r; dy <= r; dy++) {
                    int yy = Math.min(h - 1, Math.max(0, y + dy));
                    for (int dx = -r; dx <= r; dx++) {
                        int xx = Math.min(w - 1, Math.max(0, x + dx));
                        int c = in[yy * w + xx];
                        a += c >>> 24;
                        red += (c >> 16) & 0xff;
                        green += (c >> 8) & 0xff;
                        blue += c & 0xff;
                        n++;
                    }
                }
                out[y * w + x] = ((a / n) << 24) | ((red / n) << 16) | ((green / n) << 8) | (blue / n);
            }
        }
        return out;
    }
}
