/*
 * Holds an int type and two string markers, lastMsgBoxId and lastTime, all set together by the
 * constructor.
 */
package com.torvenix.modelBean.requestValue;

/**
 * 轮询消息请求数据
 */

public class GetLoopMsgRequest {
    private int type;//轮询事件类型
    private String lastMsgBoxId;//最后一条消息框ID
    /**
     * Kept as a string rather than a number, so it holds whatever form the caller gave it.
     */
    private String lastTime;//最后一条消息时间


    public GetLoopMsgRequest(int type, String lastMsgBoxId, String lastTime) {
        this.type = type;
        this.lastMsgBoxId = lastMsgBoxId;
        this.lastTime = lastTime;
    }

    public String getLastMsgBoxId() {
        return lastMsgBoxId;
    }

    public String getLastTime() {
        return lastTime;
    }

    public int getType() {
        return type;
    }

    public void setLastMsgBoxId(String lastMsgBoxId) {
        this.lastMsgBoxId = lastMsgBoxId;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public void setType(int type) {
        this.type = type;
    }
}
