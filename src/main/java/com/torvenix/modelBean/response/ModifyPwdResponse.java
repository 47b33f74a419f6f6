/*
 * Holds an int result code and a message for a password change, with plain accessors.
 */
package com.torvenix.modelBean.response;

public class ModifyPwdResponse {

	private int isSucceed;
	private String msg;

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
