/*
 * Holds only a result code and a message with plain accessors; the code reads 0 until setIsSucceed
 * is called.
 */
package com.torvenix.modelBean.response;

public class SetReplyResponse {
	/** 	0 : 执行成功 
		1:执行失败
		2:长时间未联系,无法执行*/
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
