/*
 * Holds a result code, a message, a content string and a waiting hint, each kept in its own field
 * and returned unchanged. No field is read to set another, and an unset isSucceed reads as 0.
 */
package com.torvenix.modelBean.response;

/**
 * 发送真心话
 */
public class SendMsgAnswerResponse {

	private String content;
	private int isSucceed;
	private String msg;
	private String waitReplyHint;

	public String getContent() {
		return content;
	}

	public int getIsSucceed() {
		return isSucceed;
	}

	public String getMsg() {
		return msg;
	}

	public String getWaitReplyHint() {
		return waitReplyHint;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setIsSucceed(int isSucceed) {
		this.isSucceed = isSucceed;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setWaitReplyHint(String waitReplyHint) {
		this.waitReplyHint = waitReplyHint;
	}
}
