/*
 * Holds the result code and message of an image send; an unset code reads as 0.
 */
package com.torvenix.modelBean.response;

public class SendImageResponse {
	/** 0:成功 1:失败 */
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
