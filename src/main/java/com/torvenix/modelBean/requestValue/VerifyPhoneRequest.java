/*
 * Holds a phone number, a verification code and an int cmd for a phone check. The one constructor
 * sets all three, and the setters can change each of them.
 */
package com.torvenix.modelBean.requestValue;

public class VerifyPhoneRequest {
    private String phone;
    private String verifyCode;
    private int cmd;

    public VerifyPhoneRequest(String phone, String verifyCode, int cmd) {
        this.phone = phone;
        this.verifyCode = verifyCode;
        this.cmd = cmd;
    }

    public int getCmd() {
        return cmd;
    }

    public String getPhone() {
        return phone;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
