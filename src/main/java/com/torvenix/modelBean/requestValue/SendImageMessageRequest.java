/*
 * Builds multipart form parameters for an image message from a woman id, a photo type, a locale
 * language and an image stream. params is filled once in the constructor, and getParams hands out
 * that same object. Setters change only the fields, so what params holds stays as the constructor
 * built it unless setParams replaces it.
 */
package com.torvenix.modelBean.requestValue;

import com.base.util.http.RequestParams;

import java.io.InputStream;
import java.io.Serializable;

public class SendImageMessageRequest implements Serializable {

    /**
     * womanId : 1
     */
    private RequestParams params = null;
    private int womanId;
    private InputStream file;
    private String photoType;
    private String fileName;
    private String localeLanguage;

    public SendImageMessageRequest(int womanId, String photoType, String localeLanguage, InputStream file, String fileName) {
        this.womanId = womanId;
        this.fileName = fileName;
        // The field initializer leaves params null, so a new RequestParams is always created here.
        if (params == null) params = new RequestParams();
        params.put("womanId", String.valueOf(womanId));
        params.put("photoType", photoType);
        params.put("localeLanguage", localeLanguage);
        params.put("womanId", String.valueOf(womanId));
        // The upload name is the current time in milliseconds, a dot and fileName; for example,
        // fileName "a.jpg" becomes "<millis>.a.jpg". Repeated sends of the same file therefore get
        // distinct names unless they fall in the same millisecond.
        params.put("file", file, System.currentTimeMillis() + "." + fileName);
    }

    public InputStream getFile() {
        return file;
    }

    public String getFileName() {
        return fileName;
    }

    public String getLocaleLanguage() {
        return localeLanguage;
    }

    public RequestParams getParams() {
        return params;
    }

    public String getPhotoType() {
        return photoType;
    }

    public int getWomanId() {
        return womanId;
    }

    public void setFile(InputStream file) {
        this.file = file;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setLocaleLanguage(String localeLanguage) {
        this.localeLanguage = localeLanguage;
    }

    public void setParams(RequestParams params) {
        this.params = params;
    }

    public void setPhotoType(String photoType) {
        this.photoType = photoType;
    }

    public void setWomanId(int womanId) {
        this.womanId = womanId;
    }

}
