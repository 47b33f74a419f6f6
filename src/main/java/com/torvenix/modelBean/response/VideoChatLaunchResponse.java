/*
 * Holds what starting a video chat returns: a channel id, a response code, a message, a timeout, a
 * per-second diamond rate and an allowed talk time, each behind a plain getter and setter. Unlike
 * most responses here, the outcome comes through respCode rather than an isSucceed field. No
 * method combines the values; for example, nothing computes a cost from diamondPerSecond and
 * canTalkTime.
 */
package com.torvenix.modelBean.response;

public class VideoChatLaunchResponse {
	private int canTalkTime;
	private String channelId;
	private int diamondPerSecond;
	private String msg;
	private int respCode;
	private int timeout;
	public int getCanTalkTime() {
		return canTalkTime;
	}
	public String getChannelId() {
		return channelId;
	}
	public int getDiamondPerSecond() {
		return diamondPerSecond;
	}
	public String getMsg() {
		return msg;
	}
	public int getRespCode() {
		return respCode;
	}
	public int getTimeout() {
		return timeout;
	}
	public void setCanTalkTime(int canTalkTime) {
		this.canTalkTime = canTalkTime;
	}
	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}
	public void setDiamondPerSecond(int diamondPerSecond) {
		this.diamondPerSecond = diamondPerSecond;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setRespCode(int respCode) {
		this.respCode = respCode;
	}
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

}
