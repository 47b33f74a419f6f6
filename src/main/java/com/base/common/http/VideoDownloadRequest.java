/*
 * Fetches a video with a single uncached GET, writes the bytes to a file in the video cache while
 * Volley parses the response off the main thread, and hands the file's path to the listener.
 */
package com.base.common.http;

import android.net.Uri;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.base.common.file.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Downloads a video into the video cache and delivers the local file path. It adds itself to the
 * given queue when created.
 */
public class VideoDownloadRequest extends Request<String> {

    private final Response.Listener<String> listener;

    public VideoDownloadRequest(RequestQueue queue, String url, Response.Listener<String> listener,
                                Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.listener = listener;
        setShouldCache(false);
        // 30-second timeout and no retries.
        setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1f));
        // Construction also puts the request in the queue, so the caller must not add it again;
        // listener is assigned before this line because delivery can follow at any time.
        queue.add(this);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String path = Uri.parse(getUrl()).getPath();
        String suffix = path == null ? "" : FileUtil.getSuffix(path);
        // The name is the hex hash of the full url plus the extension of the url's path, so the
        // same url always maps to the same file and overwrites it. For example, ".../clip.mp4?x=1"
        // gives "<hex>.mp4"; the query is left out of the suffix but included in the hash.
        File file = new File(FileUtil.getVideoCacheDir(),
                Integer.toHexString(getUrl().hashCode()) + (suffix.length() > 0 ? "." + suffix : ""));
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(response.data);
        } catch (IOException e) {
            // A failed write becomes a VolleyError and goes to the error listener.
            return Response.error(new VolleyError(e));
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        return Response.success(file.getAbsolutePath(), null);
    }

    @Override
    protected void deliverResponse(String path) {
        if (listener != null) {
            listener.onResponse(path);
        }
    }
}
