package com.base.common.http;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.base.AccountManager;
import com.base.util.text.StringUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * One call to the server over Volley. The body is sent as given, with the stored session id in
 * the "sessionId" header. An answer that is a JSON object with a non-zero "errNo" is a refusal and
 * reaches onFailure(apiName, null, errNo, errMsg); any other answer is read with Gson into the
 * return class (the text itself when there is none) and reaches onSuccess. Transport and HTTP
 * errors reach onFailure with the HTTP status, or -1 without one. Volley delivers on the main
 * thread.
 */
class ApiRequest extends Request<Object> {

    static final Gson GSON = new Gson();

    private static final int TIMEOUT_MS = 20000;

    private final String apiName;
    private final byte[] body;
    private final String contentType;
    private final Class<?> returnClass;
    private final ApiCallback callback;
    private final Priority priority;
    private final boolean upload;

    /** Key given by ApiManager ("<CallbackClass>-<apiName>"), may be null. */
    final String cancelKey;

    ApiRequest(int method, String url, String apiName, byte[] body, String contentType, Class<?> returnClass,
               ApiCallback callback, String cancelKey, Priority priority, boolean upload) {
        super(method, url, null);
        this.apiName = apiName;
        this.body = body;
        this.contentType = contentType;
        this.returnClass = returnClass;
        this.callback = callback;
        this.cancelKey = cancelKey;
        this.priority = priority;
        this.upload = upload;
        setShouldCache(false);
        // A POST changes state on the server, so it is never sent twice.
        setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, 1f));
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        String sessionId = AccountManager.getInstance().getSessionId();
        if (!StringUtil.isEmpty(sessionId)) {
            headers.put("sessionId", sessionId);
        }
        return headers;
    }

    @Override
    public String getBodyContentType() {
        return contentType;
    }

    @Override
    public byte[] getBody() {
        return body;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    @Override
    protected Response<Object> parseNetworkResponse(NetworkResponse response) {
        String text = new String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8")));
        try {
            JsonElement json = null;
            try {
                json = JsonParser.parseString(text);
            } catch (RuntimeException e) {
                if (returnClass != null) {
                    throw e;
                }
            }
            if (json != null && json.isJsonObject()) {
                JsonObject object = json.getAsJsonObject();
                JsonElement errNo = object.get("errNo");
                if (errNo != null && errNo.isJsonPrimitive() && errNo.getAsInt() != 0) {
                    JsonElement errMsg = object.get("errMsg");
                    String message = errMsg != null && errMsg.isJsonPrimitive() ? errMsg.getAsString() : null;
                    return Response.success((Object) new Refusal(errNo.getAsInt(), message), null);
                }
            }
            if (returnClass == null) {
                return Response.success((Object) text, null);
            }
            return Response.success(GSON.fromJson(json, returnClass), null);
        } catch (RuntimeException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(Object result) {
        if (callback == null) {
            return;
        }
        if (result instanceof Refusal) {
            Refusal refusal = (Refusal) result;
            callback.onFailure(apiName, null, refusal.errNo, refusal.errMsg);
            return;
        }
        if (upload) {
            callback.onLoading(apiName, body.length, body.length);
        }
        callback.onSuccess(apiName, result);
    }

    @Override
    public void deliverError(VolleyError error) {
        if (callback == null) {
            return;
        }
        int status = error.networkResponse != null ? error.networkResponse.statusCode : -1;
        String message = error.getMessage() != null ? error.getMessage() : error.toString();
        callback.onFailure(apiName, error, status, message);
    }

    /**
     * The server's refusal of a call.
     */
    private static class Refusal {
        final int errNo;
        final String errMsg;

        Refusal(int errNo, String errMsg) {
            this.errNo = errNo;
            this.errMsg = errMsg;
        }
    }
}
