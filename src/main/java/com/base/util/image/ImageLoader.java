package com.base.util.image;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;

/**
 * Volley's image loader over an in-memory LRU cache (an eighth of the heap), with loadImage, which
 * can hand the listener a round crop of the image.
 */
public class ImageLoader extends com.android.volley.toolbox.ImageLoader {

    public ImageLoader(RequestQueue queue) {
        super(queue, new BitmapCache());
    }

    /**
     * Loads url scaled to fit maxWidth x maxHeight (0 = no limit); with round the listener gets the
     * image cut to a circle.
     */
    public ImageContainer loadImage(String url, ImageListener listener, int maxWidth, int maxHeight, boolean round) {
        return get(url, round ? new RoundListener(listener) : listener, maxWidth, maxHeight);
    }

    private class RoundListener implements ImageListener {

        private final ImageListener listener;

        RoundListener(ImageListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(ImageContainer response, boolean isImmediate) {
            Bitmap bitmap = response.getBitmap();
            if (bitmap == null) {
                listener.onResponse(response, isImmediate);
                return;
            }
            listener.onResponse(ImageLoader.this.new ImageContainer(BitmapUtil.toRoundBitmap(bitmap),
                    response.getRequestUrl(), null, null), isImmediate);
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            listener.onErrorResponse(error);
        }
    }

    private static class BitmapCache extends LruCache<String, Bitmap> implements ImageCache {

        BitmapCache() {
            super((int) (Runtime.getRuntime().maxMemory() / 8));
        }

        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }

        @Override
        public Bitmap getBitmap(String url) {
            return get(url);
        }

        @Override
        public void putBitmap(String url, Bitmap bitmap) {
            put(url, bitmap);
        }
    }
}
