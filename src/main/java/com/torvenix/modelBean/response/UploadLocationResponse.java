/*
 * Holds the result code and message of a location upload; the accessors only store and return
 * them.
 */
package com.torvenix.modelBean.response;

public class UploadLocationResponse {
	/** 0 : 上传成功
		1：上传失败 */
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
