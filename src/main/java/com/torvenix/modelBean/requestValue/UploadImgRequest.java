/*
 * Builds multipart form parameters for an image upload from an isMain kind, an image stream and a
 * file name, and keeps the raw values in fields too. getParams and getHttpRequestParams both
 * return the same params object.
 */
package com.torvenix.modelBean.requestValue;

import com.base.util.http.RequestParams;

import java.io.InputStream;

public class UploadImgRequest {

    /**
     * 1、上传图片
     * isMain=1，上传的图片是头像;
     * isMain=2，上传的图片是生活照
     * isMain=3，上传的图片是青春照
     */

    private int isMain;
    private InputStream file;
    private String fileName;
    private RequestParams params = null;

    public UploadImgRequest(int isMain, InputStream file, String fileName) {
        this.isMain = isMain;
        this.file = file;
        this.fileName = fileName;
        // params is always null at this point, so a new RequestParams is always created.
        if (params == null) params = new RequestParams();
        // params holds the value given here, so a later setIsMain does not change what is sent.
        params.put("isMain", String.valueOf(this.isMain));
        // The upload name is the current milliseconds, a dot and fileName; for example, "me.png"
        // gives "<millis>.me.png".
        params.put("file", file, System.currentTimeMillis() + "." + fileName);
    }

    public InputStream getFile() {
        return file;
    }

    public String getFileName() {
        return fileName;
    }

    public RequestParams getHttpRequestParams() {
        return params;
    }

    public int getIsMain() {
        return isMain;
    }

    public RequestParams getParams() {
        return params;
    }

    public void setFile(InputStream file) {
        this.file = file;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setIsMain(int isMain) {
        this.isMain = isMain;
    }

    /**
     * Replacing params drops the isMain and file entries that the constructor built.
     */
    public void setParams(RequestParams params) {
        this.params = params;
    }


}
