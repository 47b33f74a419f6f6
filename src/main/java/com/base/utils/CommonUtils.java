/*
 * Shortcuts that need no Context, over the system display metrics and ToastUtil.
 */
package com.base.utils;

import android.content.res.Resources;

import com.base.util.ToastUtil;

/**
 * Helpers that need no Context.
 */
public class CommonUtils {

    protected CommonUtils() {
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isFastClick(long intervalMs) {
        return ToastUtil.isFastClick(intervalMs);
    }

    public static void showToast(String msg) {
        ToastUtil.show(msg);
    }
}
