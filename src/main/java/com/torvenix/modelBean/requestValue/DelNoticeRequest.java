/*
 * Request body naming one notice record by its int id; the id is stored as given, zero and
 * negatives included, with no range check.
 */
package com.torvenix.modelBean.requestValue;

/**
 * 删除通知
 */
public class DelNoticeRequest {

    private int noticeId; // 公告记录ID

    public DelNoticeRequest(int noticeId) {
        this.noticeId = noticeId;
    }

    public int getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(int noticeId) {
        this.noticeId = noticeId;
    }
}
