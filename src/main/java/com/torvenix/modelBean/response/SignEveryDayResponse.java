/*
 * Holds a diamond count, a success code and a message; every accessor stores or returns its field
 * unchanged, and ints left unset read as 0.
 */
package com.torvenix.modelBean.response;

public class SignEveryDayResponse {
	private int diamondCount;
	private int isSucceed;
	private String msg;
	public int getDiamondCount() {
		return diamondCount;
	}
	public int getIsSucceed() {
		return isSucceed;
	}
	public String getMsg() {
		return msg;
	}
	public void setDiamondCount(int diamondCount) {
		this.diamondCount = diamondCount;
	}
	public void setIsSucceed(int isSucceed) {
		this.isSucceed = isSucceed;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}


}
