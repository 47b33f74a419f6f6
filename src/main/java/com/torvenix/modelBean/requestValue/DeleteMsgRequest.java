package com.torvenix.modelBean.requestValue;

/**
 * 删除消息
 */
public class DeleteMsgRequest {

    private String type; // 删除类型 "1" 删除整个会话
    private String uid; // 对方用户ID
    private String msgId; // 消息ID, 空表示全部

    /**
     * Order is type, uid, msgId. All three are Strings and are stored unchecked.
     */
    public DeleteMsgRequest(String type, String uid, String msgId) {
        this.type = type;
        this.uid = uid;
        this.msgId = msgId;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
