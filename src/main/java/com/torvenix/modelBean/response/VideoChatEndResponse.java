/*
 * Carries the results of ending a chat: diamonds spent, a gift list, voice tags, the talk time and
 * a success code with message, each held as set. Because the class is Serializable, full Java
 * serialization also needs every held Gift and list to be serializable.
 */
package com.torvenix.modelBean.response;

import com.torvenix.modelBean.Gift;

import java.io.Serializable;
import java.util.List;

/**
 * 结束聊天接口返回实体类
 */
public class VideoChatEndResponse implements Serializable{
	private int diamondCost;
	private List<Gift> gifts;
	private int isSucceed;
	private String msg;
	/**
	 * Kept as a String, unlike the int diamondCost, so it comes back in whatever text form was
	 * set.
	 */
	private String talkTime;
	private List<String> voiceTags;
	public int getDiamondCost() {
		return diamondCost;
	}
	public List<Gift> getGifts() {
		return gifts;
	}
	public int getIsSucceed() {
		return isSucceed;
	}
	public String getMsg() {
		return msg;
	}
	public String getTalkTime() {
		return talkTime;
	}

	public List<String> getVoiceTags() {
		return voiceTags;
	}

	public void setDiamondCost(int diamondCost) {
		this.diamondCost = diamondCost;
	}
	public void setGifts(List<Gift> gifts) {
		this.gifts = gifts;
	}
	public void setIsSucceed(int isSucceed) {
		this.isSucceed = isSucceed;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setTalkTime(String talkTime) {
		this.talkTime = talkTime;
	}

	public void setVoiceTags(List<String> voiceTags) {
		this.voiceTags = voiceTags;
	}
}
