package com.torvenix.modelBean;

/**
 * 本地保存的登录账号
 * Not Serializable and not a request or response: AccountInfoStore keeps it on the device.
 * The password is stored as given, in plain text; an empty password means none is kept.
 */
public class AccountInfo {

    private String account; // 账号
    private String password; // 密码
    private String memberId; // 用户ID
    private String time; // 保存时间 yyyy-MM-dd HH:mm:ss

    public String getAccount() {
        return account;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getPassword() {
        return password;
    }

    public String getTime() {
        return time;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
