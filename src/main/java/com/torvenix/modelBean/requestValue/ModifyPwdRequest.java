package com.torvenix.modelBean.requestValue;

/**
 * 修改密码
 */
public class ModifyPwdRequest {

    private String oldPwd; // 旧密码
    private String newPwd; // 新密码

    /**
     * Order is oldPwd, newPwd. Both are sent as plain text, unchecked.
     */
    public ModifyPwdRequest(String oldPwd, String newPwd) {
        this.oldPwd = oldPwd;
        this.newPwd = newPwd;
    }

    public String getNewPwd() {
        return newPwd;
    }

    public String getOldPwd() {
        return oldPwd;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }

    public void setOldPwd(String oldPwd) {
        this.oldPwd = oldPwd;
    }
}
