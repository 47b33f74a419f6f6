/*
 * Holds push settings: a main on/off switch, a second switch, a quiet window and several delay
 * values in seconds. By default isOpen is 1, startTime is 0 and endTime is 23. The other fields
 * stay 0 until set.
 */
package com.torvenix.modelBean;

import java.io.Serializable;

/** 推送相关配置*/
public class PushCfg implements Serializable {

	/**
	 * Fixed serialization version id. Changing it breaks reading PushCfg objects that were
	 * serialized earlier.
	 */
	private static final long serialVersionUID = -5438097341240181786L;
	/**
	 * 是否开启推送 1 开启 0 关闭
	 **/
	private int isOpen = 1;
	/**是否开启个推 1 开启 2 关闭 */
	private int isOpenGT;

	/** 推送免打扰开始时间*/
	private int startTime = 0;
	/** 推送免打扰结束时间*/
	private int endTime = 23;

	/** 延时时间 单位秒 */
	private int delayedTime;
	/** 循环间隔时间 单位秒 */
	private long loopTime;

	/**
	 * tweetMsgTime has no note. Like the other timing fields, it is a long that stays 0 until
	 * setTweetMsgTime is called.
	 */
	private long tweetMsgTime;
	/** 后台延时时间   单位秒 */
	private long bgLoopTime;
	/** 发布微视频后台延时时间   单位秒*/
	private long videoLoopTime;

	public long getBgLoopTime() {
		return bgLoopTime;
	}

	public void setBgLoopTime(long bgLoopTime) {
		this.bgLoopTime = bgLoopTime;
	}

	public long getVideoLoopTime() {
		return videoLoopTime;
	}

	public void setVideoLoopTime(long videoLoopTime) {
		this.videoLoopTime = videoLoopTime;
	}

	public int getIsOpen() {
		return isOpen;
	}

	public void setIsOpen(int isOpen) {
		this.isOpen = isOpen;
	}

	/**
	 * startTime and endTime are plain ints that default to 0 and 23. Nothing here checks their
	 * range or requires startTime to be below endTime.
	 */
	public int getStartTime() {
		return startTime;
	}

	public void setStartTime(int startTime) {
		this.startTime = startTime;
	}

	public int getEndTime() {
		return endTime;
	}

	public void setEndTime(int endTime) {
		this.endTime = endTime;
	}

	public long getLoopTime() {
		return loopTime;
	}

	public void setLoopTime(long loopTime) {
		this.loopTime = loopTime;
	}

	public int getDelayedTime() {
		return delayedTime;
	}

	public void setDelayedTime(int delayedTime) {
		this.delayedTime = delayedTime;
	}

	public int getIsOpenGT() {
		return isOpenGT;
	}

	public void setIsOpenGT(int isOpenGT) {
		this.isOpenGT = isOpenGT;
	}

	public long getTweetMsgTime() {
		return tweetMsgTime;
	}

	public void setTweetMsgTime(long tweetMsgTime) {
		this.tweetMsgTime = tweetMsgTime;
	}

}
