package com.torvenix.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Asks again and again, every interval milliseconds on the main thread, whether the other side of
 * a chat is typing (the given check does the asking and shows the answer), until stop().
 */
public class TypingWatcher {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable loop;

    public TypingWatcher(final Runnable check, final long interval) {
        loop = new Runnable() {
            @Override
            public void run() {
                check.run();
                handler.postDelayed(this, interval);
            }
        };
        handler.post(loop);
    }

    public void stop() {
        handler.removeCallbacks(loop);
    }
}
