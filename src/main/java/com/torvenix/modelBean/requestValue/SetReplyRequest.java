/*
 * Builds multipart form parameters for a reply setting from a type, a duration, a size and an
 * uploaded file stream. The no-argument constructor leaves params null, so getParams returns null
 * unless setParams is called first. The five-argument constructor fills params and stores type and
 * time in their fields.
 */
package com.torvenix.modelBean.requestValue;

import com.base.util.http.RequestParams;

import java.io.InputStream;

public class SetReplyRequest {

    private RequestParams params = null;
    private int type;
    private String suffix;
    private long time;
    private InputStream file;
    private int size;
    public SetReplyRequest() {
    }


    public SetReplyRequest(int type, long time, InputStream file, String suffix, long size) {
        this.type = type;
        this.time = time;
        if (params == null) params = new RequestParams();
        params.put("type", String.valueOf(type));
        params.put("time", String.valueOf(time));
        // size arrives as a long and is sent as its decimal text; for example, 2048 becomes
        // "2048".
        params.put("size", String.valueOf(size));
        // The upload name is the current milliseconds, a dot and suffix, so each call yields a new
        // name.
        params.put("file", file, System.currentTimeMillis() + "." + suffix);
    }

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

    public int getType() {
        return type;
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

    public void setType(int type) {
        this.type = type;
    }


}
