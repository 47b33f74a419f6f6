/*
 * Holds a report about a user: the target uid, an integer content id and free text, all stored
 * unchanged by the constructor.
 */
package com.torvenix.modelBean.requestValue;

public class ReportRequest {

    private String uid;
    /**
     * contentId is an int while uid is a String; any int is accepted, with no range check.
     */
    private int contentId;
    private String content;

    public ReportRequest(String uid, int contentId, String content) {

        this.uid = uid;
        this.contentId = contentId;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public int getContentId() {
        return contentId;
    }

    public String getUid() {
        return uid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

}
