package com.base.common.http;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.base.BaseApplication;

import java.nio.charset.Charset;

/**
 * Sends API calls through the Volley queue of BaseApplication: an HTTP POST to the server url of
 * RequestHelper + apiName, the request bean as JSON ("{}" for none). The cancel key is
 * "<CallbackClass>-<apiName>"; its class part is the request's tag.
 */
public final class RequestExecutor {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private RequestExecutor() {
    }

    public static void execute(String apiName, Object request, Class<?> returnClass, ApiCallback callback, String cancelKey) {
        executeWithPriority(apiName, request, returnClass, callback, cancelKey, Request.Priority.NORMAL);
    }

    public static void executeWithPriority(final String apiName, Object request, Class<?> returnClass, final ApiCallback callback,
                                           String cancelKey, Request.Priority priority) {
        String body = request == null ? "{}" : ApiRequest.GSON.toJson(request);
        ApiRequest apiRequest = new ApiRequest(Request.Method.POST, RequestHelper.getInstance().getServerUrl() + apiName, apiName,
                body.getBytes(UTF_8), "application/json; charset=utf-8", returnClass, callback, cancelKey, priority, false);
        if (cancelKey != null) {
            int index = cancelKey.indexOf('-');
            apiRequest.setTag(index < 0 ? cancelKey : cancelKey.substring(0, index));
        }
        if (callback != null) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    callback.onResponeStart(apiName);
                }
            });
        }
        queue().add(apiRequest);
    }

    /**
     * Cancels every pending call sent with this key; a cancelled call reports nothing.
     */
    public static void cancelByKey(final String key) {
        if (key == null) {
            return;
        }
        queue().cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return request instanceof ApiRequest && key.equals(((ApiRequest) request).cancelKey);
            }
        });
    }

    /**
     * Cancels every pending call whose callback class has this simple name; a null tag cancels every pending call.
     */
    public static void cancelByTag(final String tag) {
        queue().cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return request instanceof ApiRequest && (tag == null || tag.equals(request.getTag()));
            }
        });
    }

    static RequestQueue queue() {
        return BaseApplication.getInstance().getRequestQueue();
    }

    static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
