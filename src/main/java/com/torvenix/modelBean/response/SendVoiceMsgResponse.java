/*
 * Has the same four fields as the text send result: error type, success code, message and URL.
 * Each is stored and returned unchanged, and ints left unset read as 0.
 */
package com.torvenix.modelBean.response;

/**
 * 发送语音私信
 */
public class SendVoiceMsgResponse {

	private int errType;
	private int isSucceed;
	private String msg;
	private String url;

	public int getErrType() {
		return errType;
	}

	public int getIsSucceed() {
		return isSucceed;
	}

	public String getMsg() {
		return msg;
	}

	public String getUrl() {
		return url;
	}

	public void setErrType(int errType) {
		this.errType = errType;
	}

	public void setIsSucceed(int isSucceed) {
		this.isSucceed = isSucceed;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
