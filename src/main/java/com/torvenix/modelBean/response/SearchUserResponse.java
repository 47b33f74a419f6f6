package com.torvenix.modelBean.response;

/**
 * 搜索用户
 * Only the result fields; nothing in the app reads more of it yet.
 */
public class SearchUserResponse {

    private int isSucceed; // 1 成功
    private String msg; // 提示信息

    public int getIsSucceed() {
        return isSucceed;
    }

    public String getMsg() {
        return msg;
    }

    public void setIsSucceed(int isSucceed) {
        this.isSucceed = isSucceed;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
