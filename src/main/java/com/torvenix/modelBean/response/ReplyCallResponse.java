/*
 * Holds content, a result code, a message and a message code, all through plain accessors.
 */
package com.torvenix.modelBean.response;

public class ReplyCallResponse {
    private String content;
    private int isSucceed;
    private String msg;
    private int msgCode;

    /**
     * Sets msgCode to 0, which is already the int default, so a new instance starts with every
     * numeric field at 0.
     */
    public ReplyCallResponse() {
        this.msgCode = 0;
    }

    public String getContent() {
        return content;
    }

    public int getIsSucceed() {
        return this.isSucceed;
    }

    public String getMsg() {
        return msg;
    }

    public int getMsgCode() {
        return msgCode;
    }

    public void setContent(String medContre) {
        this.content = medContre;
    }

    public void setIsSucceed(int sucsess) {
        this.isSucceed = sucsess;
    }

    public void setMsg(String med) {
        this.msg = med;
    }

    public void setMsgCode(int msgCode) {
        this.msgCode = msgCode;
    }
}
