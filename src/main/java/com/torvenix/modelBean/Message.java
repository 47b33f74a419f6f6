package com.torvenix.modelBean;

import java.io.Serializable;

/**
 * 聊天消息
 * Passed between screens as the extra tempMessage, so it must stay Serializable.
 */
public class Message implements Serializable {

    /**
     * The fixed serialVersionUID keeps stored messages readable.
     */
    private static final long serialVersionUID = 5069782567502095398L;

    private String id; // 消息ID
    private String uid; // 发送者的用户ID
    private String msg; // 文本内容
    private int type; // 消息类型
    private String time; // 发送时间
    private int voiceTime; // 语音时长（秒）

    public String getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public int getVoiceTime() {
        return voiceTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVoiceTime(int voiceTime) {
        this.voiceTime = voiceTime;
    }
}
