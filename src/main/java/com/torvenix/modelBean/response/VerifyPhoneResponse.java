/*
 * Holds a result code and message with plain accessors; the empty constructor leaves the code at 0
 * and message null.
 */
package com.torvenix.modelBean.response;

public class VerifyPhoneResponse {
	/** 0:成功  1:失败 */
	private int isSucceed;
	private String msg;

	public VerifyPhoneResponse(){

	}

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
