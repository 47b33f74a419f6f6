/*
 * Returns a success code, a message and a payUrl string, each stored and returned as set, with
 * payUrl null unless provided.
 */
package com.torvenix.modelBean.response;

/**
 * 真人认证
 */
public class VerifyIdentityResponse {

	private int isSucceed;
	private String msg;
	private String payUrl;

	public int getIsSucceed() {
		return isSucceed;
	}

	public String getMsg() {
		return msg;
	}

	public String getPayUrl() {
		return payUrl;
	}

	public void setIsSucceed(int isSucceed) {
		this.isSucceed = isSucceed;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setPayUrl(String payUrl) {
		this.payUrl = payUrl;
	}
}
