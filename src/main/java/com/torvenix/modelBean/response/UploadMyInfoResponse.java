/*
 * Response to saving profile data: a success flag, a message and the updated User.
 */
package com.torvenix.modelBean.response;

import com.torvenix.modelBean.User;

/**
 * 上传资料
 */
public class UploadMyInfoResponse {

    /**
     * Reads 0 when left out, which differs from the success value 1; the User likewise stays null
     * unless its setter is called.
     */
    private int isSucceed; // 1 成功
    private String msg; // 提示信息
    private User user; // 更新后的用户资料

    public int getIsSucceed() {
        return isSucceed;
    }

    public String getMsg() {
        return msg;
    }

    public User getUser() {
        return user;
    }

    public void setIsSucceed(int isSucceed) {
        this.isSucceed = isSucceed;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
