package com.torvenix.modelBean.requestValue;

import com.base.o.l.e_2;

import java.io.InputStream;

public class UploadVoiceRequest {
    private int size;
    private String suffix;
    private long time;
    public UploadVoiceRequest() {
    }
    private InputStream file;

    private e_2 params = null;

    public InputStream getFile() {
        return file;
    }

    public e_2 getParams() {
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

    public void setParams(e_2 params) {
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
     * Only time is kept in a field. size and file go into params alone, so getSize and getFile
     * keep their defaults. The file entry is named current milliseconds + "." + suffix, and a null
     * suffix gives "null".
     */
    public UploadVoiceRequest(long time, InputStream file, String suffix, long size) {
        this.time = time;
        // The field initializer has already set params to null, so every instance gets a new one
        // here.
        if (this.params == null) {
            params = new e_2();
        }
        params.a("time", String.valueOf(time));
        params.a("size", String.valueOf(size));
        params.a("file", file, System.currentTimeMillis() + "." + suffix);
    }
}
