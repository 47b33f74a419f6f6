/*
 * Holds a voice upload result: success code, message and a voiceUrl string, each stored and
 * returned unchanged, with voiceUrl null unless set.
 */
package com.torvenix.modelBean.response;

public class UploadVoiceResponse {
	/** 0：成功
	   1:失败*/
	private int isSucceed;
	private String msg;
	private String voiceUrl;
	public int getIsSucceed() {
		return isSucceed;
	}
	public String getMsg() {
		return msg;
	}
	public String getVoiceUrl() {
		return voiceUrl;
	}
	public void setIsSucceed(int isSucceed) {
		this.isSucceed = isSucceed;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setVoiceUrl(String voiceUrl) {
		this.voiceUrl = voiceUrl;
	}

}
