package com.torvenix.modelBean;

import java.io.Serializable;

/**
 * 消息框 (一个会话)
 * Passed between screens as the extra msgBox, so it must stay Serializable.
 * The flags are ints, not booleans, and read 0 when unset.
 */
public class MsgBox implements Serializable {

    /**
     * The fixed serialVersionUID keeps stored message boxes readable.
     */
    private static final long serialVersionUID = 7505172626501222396L;

    private String id; // 消息框ID
    private String uid; // 对方用户ID
    /** Int 条目类型, 2 可打开聊天 */
    private int itemType;
    private UserBase userBase; // 对方用户基本信息
    private int isBlackList; // 是否已拉黑 1 是
    private int isFollow; // 是否已关注 1 是
    private int replyType; // 回复类型0普通,1 qa,2 qa问答
    private int isShowMsgGuide; // 是否显示消息引导
    private String lastMsg; // 最后一条消息
    private String time; // 最后一条消息时间
    private int unreadCount; // 未读数

    public String getId() {
        return id;
    }

    public int getIsBlackList() {
        return isBlackList;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public int getIsShowMsgGuide() {
        return isShowMsgGuide;
    }

    public int getItemType() {
        return itemType;
    }

    public String getLastMsg() {
        return lastMsg;
    }

    public int getReplyType() {
        return replyType;
    }

    public String getTime() {
        return time;
    }

    public String getUid() {
        return uid;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public UserBase getUserBase() {
        return userBase;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsBlackList(int isBlackList) {
        this.isBlackList = isBlackList;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setIsShowMsgGuide(int isShowMsgGuide) {
        this.isShowMsgGuide = isShowMsgGuide;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
    }

    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setUserBase(UserBase userBase) {
        this.userBase = userBase;
    }
}
