/*
 * Holds an int result code and a message, and implements Serializable without an explicit
 * serialVersionUID.
 */
package com.torvenix.modelBean.response;

import java.io.Serializable;

public class ReturnMsgResponse implements Serializable {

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
