/*
 * Builds the parameters for a voice file upload. The four-argument constructor packs time, size
 * and the stream into a RequestParams, and callers read that set back through getParams.
 */
package com.torvenix.modelBean.requestValue;

import com.base.util.http.RequestParams;

import java.io.InputStream;

public class UploadVoiceRequest {
    private int size;
    private String suffix;
    private long time;
    /**
     * Leaves params null, so getParams returns null until setParams is called.
     */
    public UploadVoiceRequest() {
    }
    private InputStream file;

    private RequestParams params = null;

    public InputStream getFile() {
        return file;
    }

    public RequestParams getParams() {
        return params;
    }

    public int getSize() {
        return size;
    }

    public String getSuffix() {
        return suffix;
    }

    public long getTime() {
        return time;
    }

    public void setFile(InputStream file) {
        this.file = file;
    }

    public void setParams(RequestParams params) {
        this.params = params;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Only time is copied to a field here. File, suffix and size go only into params, so their
     * getters return whatever their setters last stored.
     */
    public UploadVoiceRequest(long time, InputStream file, String suffix, long size) {
        this.time = time;
        // The field initializer runs before this body, so params is null at this point and a new
        // RequestParams is made for each instance.
        if (this.params == null) {
            params = new RequestParams();
        }
        params.put("time", String.valueOf(time));
        params.put("size", String.valueOf(size));
        // The file's name is the current time in milliseconds, a dot and the suffix. For example,
        // 5000 and "mp3" give "5000.mp3".
        params.put("file", file, System.currentTimeMillis() + "." + suffix);
    }
}
