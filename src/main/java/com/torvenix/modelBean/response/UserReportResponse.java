/*
 * Holds a report result code and message; being Serializable lets instances pass through Java
 * object serialization, and the accessors only store and return.
 */
package com.torvenix.modelBean.response;

import java.io.Serializable;

public class UserReportResponse implements Serializable{

	/** 0 : 执行成功 1:执行失败*/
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
