/*
 * Holds a result code and a message; setIsSucceed accepts any int without checking it against the
 * listed codes.
 */
package com.torvenix.modelBean.response;

/**
 * 打招呼
 */
public class SetSayHelloResponse {
	/** 0 : 执行成功 1:执行失败 2:长时间未联系,无法执行 3:消息已发送*/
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
