/*
 * One comment: the commenter as a UserBase, plus the comment text and its time, both kept as
 * received Strings and never parsed.
 */
package com.torvenix.modelBean;

/**
 * 动态评论
 */
public class OnlinePlayComment {

    private UserBase userView; // 评论者
    private String comment; // 评论内容
    /**
     * Stored as a String and never parsed here; it is null until set.
     */
    private String addTime; // 评论时间

    public String getAddTime() {
        return addTime;
    }

    public String getComment() {
        return comment;
    }

    public UserBase getUserView() {
        return userView;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setUserView(UserBase userView) {
        this.userView = userView;
    }
}
