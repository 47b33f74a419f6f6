/*
 * Gathers the values of a user report and copies them, with an attached file, into a RequestParams
 * that getParams returns. Setters later change only the fields, so params keeps the values it was
 * given at construction.
 */
package com.torvenix.modelBean.requestValue;

import com.base.util.http.RequestParams;

import java.io.InputStream;

public class UserReportRequest {

    private InputStream file;
    /**
     * The constructor does not set this, so it stays null until setFileName is called.
     */
    private String fileName;
    private RequestParams params = null;

    private int classify;
    private String localeLanguage;
    private long reportedUserId;
    private int reportType;
    private String reportReason;

    /**
     * files is used only as the extension of the uploaded file's name.
     */
    public UserReportRequest(int classify, String localeLanguage, long reportedUserId, int reportType, String reportReason, InputStream file, String files) {
        this.classify = classify;
        this.localeLanguage = localeLanguage;
        this.reportedUserId = reportedUserId;
        this.reportType = reportType;
        this.reportReason = reportReason;
        this.file = file;
        // The initializer runs first, so params is always null here and each report gets its own
        // new set.
        if(params == null){
            params = new RequestParams();
        }
        params.put("classify", String.valueOf(classify));
        // String.valueOf on a null String gives the text "null", so a null locale is sent as that
        // word.
        params.put("localeLanguage", String.valueOf(localeLanguage));
        params.put("reportedUserId", String.valueOf(reportedUserId));
        params.put("reportType", String.valueOf(reportType));
        // Unlike the other values, reportReason is put as it is, without String.valueOf.
        params.put("reportReason", reportReason);
        // The part is named "file0". Its file name is the current milliseconds, a dot and files;
        // for example, 5000 and "jpg" give "5000.jpg".
        params.put("file0",file, System.currentTimeMillis() +"."+ files);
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

    public String getReportReason() {
        return reportReason;
    }

    public int getReportType() {
        return reportType;
    }

    public long getReportedUserId() {
        return reportedUserId;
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

    public void setReportReason(String reportReason) {
        this.reportReason = reportReason;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public void setReportedUserId(long reportedUserId) {
        this.reportedUserId = reportedUserId;
    }
}
