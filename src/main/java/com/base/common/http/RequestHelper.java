/*
 * Keeps the server base url and sends the two kinds of call that are not bean-to-JSON calls: a raw
 * string request and a multipart upload. Both build an ApiRequest, report onResponeStart on the
 * main thread, add the request to the shared Volley queue from RequestExecutor and return a
 * RequestTask that can cancel it. Addresses are formed as serverUrl + apiName, so setServerUrl has
 * to come before any call.
 */
package com.base.common.http;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.base.util.http.RequestParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Map;

/**
 * Holds the server url and sends the calls that are not plain JSON calls: raw string requests and
 * multipart uploads.
 */
public class RequestHelper {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private static RequestHelper instance;

    /**
     * Joined directly to apiName with no separator, so it must carry any trailing '/' the server
     * needs.
     */
    private String serverUrl;

    /**
     * Synchronized so that two threads making the first call at once get the same instance.
     */
    public static synchronized RequestHelper getInstance() {
        if (instance == null) {
            instance = new RequestHelper();
        }
        return instance;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    /**
     * Sends params as they are: the query string of a GET, the body of a POST. No cipher is set up,
     * so hasEncipher changes nothing. The answer text (or the refusal) reaches the callback.
     */
    public RequestTask sendRequest(final String apiName, RequestMethod method, String params, boolean hasEncipher,
                                   int connectionTimeOut, final ApiCallback callBack) {
        String url = serverUrl + apiName;
        byte[] body = null;
        int httpMethod = Request.Method.POST;
        // Only GET puts params in the query string, with no body; any other method, null included,
        // sends params as a UTF-8 body. For example, GET with apiName "list" and params "a=1"
        // requests serverUrl + "list?a=1".
        if (method == RequestMethod.GET) {
            httpMethod = Request.Method.GET;
            if (params != null && params.length() > 0) {
                url = url + "?" + params;
            }
        } else if (params != null) {
            body = params.getBytes(UTF_8);
        }
        // A null returnClass makes ApiRequest pass back the answer text unparsed. With no cancel
        // key, only the returned RequestTask can cancel the call. The content type stays JSON even
        // for a GET.
        ApiRequest request = new ApiRequest(httpMethod, url, apiName, body, "application/json; charset=utf-8", null,
                callBack, null, Request.Priority.NORMAL, false);
        // Zero or a negative value keeps ApiRequest's 20-second timeout; a positive value replaces
        // it, still with no retries.
        if (connectionTimeOut > 0) {
            request.setRetryPolicy(new DefaultRetryPolicy(connectionTimeOut, 0, 1f));
        }
        if (callBack != null) {
            RequestExecutor.runOnMain(new Runnable() {
                @Override
                public void run() {
                    callBack.onResponeStart(apiName);
                }
            });
        }
        RequestExecutor.queue().add(request);
        return new RequestTask(request);
    }

    /**
     * Multipart upload of the text fields and files of params. The file streams are read here,
     * before this returns, so the caller may close them afterwards. onLoading reports the body size
     * with 0 bytes sent at the start and all bytes sent when the answer arrives.
     */
    public RequestTask uploadFile(final String apiName, RequestParams params, Class<?> returnClass, final ApiCallback callBack) {
        // The boundary is based on the time, so separate uploads use different boundaries.
        final String boundary = "----upload" + System.currentTimeMillis();
        final byte[] body;
        try {
            // The whole body, files included, is built in memory before anything is sent.
            body = multipartBody(params, boundary);
        } catch (final IOException e) {
            if (callBack != null) {
                RequestExecutor.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFailure(apiName, e, -1, e.getMessage());
                    }
                });
            }
            return new RequestTask(null);
        }
        // upload=true makes ApiRequest report onLoading(length, length) just before onSuccess.
        ApiRequest request = new ApiRequest(Request.Method.POST, serverUrl + apiName, apiName, body,
                "multipart/form-data; boundary=" + boundary, returnClass, callBack, null, Request.Priority.NORMAL, true);
        if (callBack != null) {
            RequestExecutor.runOnMain(new Runnable() {
                @Override
                public void run() {
                    callBack.onResponeStart(apiName);
                    // count is the full body size and current is 0, since nothing has been sent
                    // yet.
                    callBack.onLoading(apiName, body.length, 0);
                }
            });
        }
        RequestExecutor.queue().add(request);
        return new RequestTask(request);
    }

    private static byte[] multipartBody(RequestParams params, String boundary) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (params != null) {
            // Text parts come first, then file parts. Each part is a boundary line, its headers, a
            // blank line, the content and a CRLF.
            for (Map.Entry<String, String> entry : params.getTextParams().entrySet()) {
                write(out, "--" + boundary + "\r\n");
                write(out, "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n");
                write(out, entry.getValue());
                write(out, "\r\n");
            }
            for (Map.Entry<String, RequestParams.FileWrapper> entry : params.getFileParams().entrySet()) {
                RequestParams.FileWrapper file = entry.getValue();
                write(out, "--" + boundary + "\r\n");
                write(out, "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\"" + file.fileName + "\"\r\n");
                write(out, "Content-Type: application/octet-stream\r\n\r\n");
                // The stream is read to its end but not closed here; it still belongs to the
                // caller.
                InputStream in = file.inputStream;
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                write(out, "\r\n");
            }
        }
        // The closing delimiter ends the body; with no params the body is only this line.
        write(out, "--" + boundary + "--\r\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes(UTF_8));
    }
}
