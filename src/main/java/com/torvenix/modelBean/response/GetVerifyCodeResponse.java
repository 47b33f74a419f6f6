/*
 * Carries a verification code, a message and an int success flag as plain fields with pass-through
 * accessors. isSucceed reads 0 and both strings read null until set.
 */
package com.torvenix.modelBean.response;

public class GetVerifyCodeResponse {
	private String verifyCode;
	private String msg;
	private int isSucceed;

	public String getVerifyCode() {
		return verifyCode;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public int getIsSucceed() {
		return isSucceed;
	}

	public void setIsSucceed(int isSucceed) {
		this.isSucceed = isSucceed;
	}
}
