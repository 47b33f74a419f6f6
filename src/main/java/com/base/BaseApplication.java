package com.base;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.base.common.http.RequestHelper;
import com.base.util.image.ImageLoader;
import com.base.util.text.StringUtil;

/**
 * Application base of the base library: the process-wide instance, the Volley request queue and
 * image loader, and the web (WAP) address of the server.
 */
public class BaseApplication extends Application {

    /**
     * Per-process marker; WelcomeActivity sets it once.
     */
    public static Object launchToken;

    private static BaseApplication instance;

    private RequestQueue requestQueue;
    private ImageLoader imageLoader;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        return requestQueue;
    }

    public ImageLoader getImageLoader() {
        if (imageLoader == null) {
            imageLoader = new ImageLoader(getRequestQueue());
        }
        return imageLoader;
    }

    /**
     * Web pages are served by the same server as the API.
     */
    public String getWapUrl() {
        return RequestHelper.getInstance().getServerUrl();
    }

    /**
     * A page of our own server (isChannel) gets the stored session id as the sessionId query
     * parameter; any other url is returned as it is.
     */
    public String formatUrl(boolean isChannel, String url) {
        if (!isChannel) {
            return url;
        }
        String sessionId = AccountManager.getInstance().getSessionId();
        if (StringUtil.isEmpty(sessionId)) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "sessionId=" + sessionId;
    }
}
