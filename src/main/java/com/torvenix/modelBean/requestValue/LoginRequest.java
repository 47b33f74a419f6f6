/*
 * Holds account and password strings, an int loginType and adverAaid for a login call.
 */
package com.torvenix.modelBean.requestValue;

public class LoginRequest {
    private String account;//登录的用户名
    private String password;//登录的密码
    private int loginType;//登录类型
    private String adverAaid;

    /**
     * adverAaid can be set only through this constructor, while the other three fields also have
     * setters.
     */
    public LoginRequest(String account, String password, int loginType, String adverAaid) {
        this.account = account;
        this.password = password;
        this.loginType = loginType;
        this.adverAaid = adverAaid;
    }

    public String getAccount() {
        return account;
    }

    public int getLoginType() {
        return loginType;
    }

    public String getPassword() {
        return password;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
