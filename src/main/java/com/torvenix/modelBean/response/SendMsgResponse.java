/*
 * Holds a send result: success code, error type, message and a URL, with one getter and setter per
 * field and no logic between them. Both int codes read 0 when never set, and no setter updates one
 * from the other.
 */
package com.torvenix.modelBean.response;

public class SendMsgResponse {
	/** 1:该内容已被警告多次，账号已被禁用!
				2:您上传过的照片有6张多次警告，账号已被禁用!
				3:该照片已被警告多次，账号已被禁用! */
	private int errType;
	/**0 : 发送成功   1: 发送失败*/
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
