/*
 * Holds a talk-time value, a success code and a message; each is stored and returned unchanged,
 * with ints reading 0 until set.
 */
package com.torvenix.modelBean.response;

public class VideoCanTalkTimeResponse {
	private int canTalkTime;
	private int isSucceed;
	private String msg;
	public int getCanTalkTime() {
		return canTalkTime;
	}
	public int getIsSucceed() {
		return isSucceed;
	}
	public String getMsg() {
		return msg;
	}
	public void setCanTalkTime(int canTalkTime) {
		this.canTalkTime = canTalkTime;
	}
	public void setIsSucceed(int isSucceed) {
		this.isSucceed = isSucceed;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	
}
