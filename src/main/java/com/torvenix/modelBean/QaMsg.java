/*
 * Represents one QA message that is either text or voice. It carries a hint line, the post time,
 * the audio URL and length, and the sending user.
 */
package com.torvenix.modelBean;

/**
 * QA消息
 *
 */
public class QaMsg {

	/** 文本 */
	public static final int QAMSG_TYPE_TEXT = 1;
	/** 语音 */
	public static final int QAMSG_TYPE_AUDIO = 2;

	private String qHit;//Q消息提示 eg我 说 ：这是我对你的QA声音答案
	private String msg;//	text文本类型
	private String time;//	发布时间
	/**
	 * QAMSG_TYPE_TEXT and QAMSG_TYPE_AUDIO give the values 1 and 2 for this field. setType accepts
	 * any int without checking it.
	 */
	private int type;//  消息类型  1 文本消息 2语音消息
	private String audioUrl;//	语音消息 url
	/**
	 * The value is in milliseconds, so a 3.5 second clip is stored as 3500.
	 */
	private long auidoTime;//语音消息 时间 单位毫秒
	private UserBase userBase;

	/**
	 * getqHit and setqHit keep the lowercase q after get and set, following the field name qHit.
	 */
	public String getqHit() {
		return qHit;
	}

	public void setqHit(String qHit) {
		this.qHit = qHit;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getAudioUrl() {
		return audioUrl;
	}

	public void setAudioUrl(String audioUrl) {
		this.audioUrl = audioUrl;
	}

	public long getAuidoTime() {
		return auidoTime;
	}

	public void setAuidoTime(long auidoTime) {
		this.auidoTime = auidoTime;
	}

	public UserBase getUserBase() {
		return userBase;
	}

	public void setUserBase(UserBase userBase) {
		this.userBase = userBase;
	}


}
