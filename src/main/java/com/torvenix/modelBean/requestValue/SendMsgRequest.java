/*
 * Holds a text message request: the target uid, the content and the message box id, plus an
 * integer type that stays 0 unless the four-argument constructor or setType supplies another
 * value.
 */
package com.torvenix.modelBean.requestValue;

public class SendMsgRequest {

    /**
     * uid : 1
     * content : 请在请在正
     * msgBoxId : 21231231312313
     */

    private String uid;
    private String content;
    private String msgBoxId;
    private int type = 0;

    public SendMsgRequest(String uid, String content, String msgBoxId) {

        this.uid = uid;
        this.content = content;
        this.msgBoxId = msgBoxId;
        // Repeats the field initializer's value, so requests from the three-argument constructor
        // always start with type 0.
        type = 0;
    }

    public String getContent() {
        return content;
    }

    public String getMsgBoxId() {
        return msgBoxId;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMsgBoxId(String msgBoxId) {
        this.msgBoxId = msgBoxId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Use this constructor when a type other than 0 is needed; the value is stored without any
     * check.
     */
    public SendMsgRequest(String uid, String content, String msgBoxId, int type) {

        this.uid = uid;
        this.content = content;
        this.msgBoxId = msgBoxId;
        this.type = type;
    }

}
