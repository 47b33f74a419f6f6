/*
 * Builds multipart form parameters for a voice message: its duration, the target uid, its size and
 * the audio stream. The constructor stores time in its field and puts all four values into params,
 * which getParams returns. Setters change only the fields, never the params already built.
 */
package com.torvenix.modelBean.requestValue;

import com.base.util.http.RequestParams;

import java.io.InputStream;

/**
 * 发送语音消息
 * {time:4,uid:10,size:125}
 */

public class SendVoiceMsgRequest {

    private long time;
    private String uid;
    private long size;
    private String suffix;
    private InputStream file;
    private RequestParams params = null;

    public SendVoiceMsgRequest(long time, String uid, long size, InputStream file, String suffix) {
        this.time = time;
        // params starts null from its initializer, so a new RequestParams is always made here.
        if (this.params == null) this.params = new RequestParams();
        this.params.put("time", String.valueOf(time));
        this.params.put("uid", uid);
        this.params.put("size", String.valueOf(size));
        // The upload name is the current milliseconds, a dot and suffix; for example, suffix "amr"
        // gives "<millis>.amr", and a null suffix gives "<millis>.null".
        this.params.put("file", file, System.currentTimeMillis() + "." + suffix);
    }

    public InputStream getFile() {
        return file;
    }

    public RequestParams getParams() {
        return params;
    }

    public long getSize() {
        return size;
    }

    public String getSuffix() {
        return suffix;
    }

    public long getTime() {
        return time;
    }

    public String getUid() {
        return uid;
    }

    public void setFile(InputStream file) {
        this.file = file;
    }

    public void setParams(RequestParams params) {
        this.params = params;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

}
