/*
 * Returns a success code and message together with a SetDisturbStateRequest object, so the request
 * values travel back inside the response; each field is held and returned as set.
 */
package com.torvenix.modelBean.response;

import com.torvenix.modelBean.requestValue.SetDisturbStateRequest;

public class SetDisturbStateResponse {
	private int isSucceed;
	private String msg;
	private SetDisturbStateRequest request;
	public int getIsSucceed() {
		return isSucceed;
	}
	public String getMsg() {
		return msg;
	}
	public SetDisturbStateRequest getRequest() {
		return request;
	}
	public void setIsSucceed(int isSucceed) {
		this.isSucceed = isSucceed;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setRequest(SetDisturbStateRequest request) {
		this.request = request;
	}
	

}
