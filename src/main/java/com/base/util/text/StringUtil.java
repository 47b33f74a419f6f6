package com.base.util.text;

import android.webkit.URLUtil;

/**
 * String checks.
 */
public class StringUtil {

    protected StringUtil() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * True when the text is not an http(s) url with a host.
     */
    public static boolean isInvalidUrl(String url) {
        if (isEmpty(url) || !URLUtil.isNetworkUrl(url)) {
            return true;
        }
        String host = android.net.Uri.parse(url).getHost();
        return isEmpty(host);
    }
}
