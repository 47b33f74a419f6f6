/*
 * Holds an int result code and a message for a report action, with plain accessors.
 */
package com.torvenix.modelBean.response;

public class ReportResponse {
	private int isSucceed;
	private String msg;

	public int getIsSucceed() {
		return this.isSucceed;
	}

	public String getMsg() {
		return this.msg;
	}

	public void setIsSucceed(int isSucceed) {
		this.isSucceed = isSucceed;
	}

	public void setMsg(String med) {
		this.msg = med;
	}
}
