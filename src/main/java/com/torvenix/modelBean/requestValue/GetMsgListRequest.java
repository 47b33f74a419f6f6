/*
 * Holds a request type, a conversation uid and an optional lastMsgId.
 */
package com.torvenix.modelBean.requestValue;

/**
 * 消息页面请求数据
 */

public class GetMsgListRequest {
    private int type;//请求类型
    private String uid;//消息会话对象
    private String lastMsgId;//最后一条消息ID

    /**
     * This form leaves lastMsgId null; the three-argument form sets it as well.
     */
    public GetMsgListRequest(int type, String uid) {
        this.type = type;
        this.uid = uid;
    }

    public GetMsgListRequest(int type, String uid, String lastMsgId) {
        this.type = type;
        this.uid = uid;
        this.lastMsgId = lastMsgId;
    }

    public String getLastMsgId() {
        return lastMsgId;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public void setLastMsgId(String lastMsgId) {
        this.lastMsgId = lastMsgId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
