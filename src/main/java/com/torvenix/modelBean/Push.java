/*
 * Carries one push notification and has no logic. It holds the video chat payload, the sending and
 * receiving users, display texts, routing codes, ids and a counter. Every field is null or 0 until
 * its setter runs. Getters return the stored reference, so a caller that changes a nested object
 * it read also changes this push.
 */
package com.torvenix.modelBean;

import com.torvenix.modelBean.response.UserPush;

public class Push {

	private VideoChatPushMsg videoMsg;//视频聊天推送消息
	private UserPush pushedUser;//  Object 推送给的用户信息
	private UserBase sendUser;//   Object 推送者的用户信息
	private String iconUrl;//   String  通知图标Url
	private String title;//	String 通知标题
	private String pushContent;//	String 通知内容
	private String text ;//	String 本地通知时的内容
	private int type;//    Int        1 跳转 APP 商店评价  2 跳转网页(url)
	private int code;//    Int        状态码
	/**
	 * msgType and type are separate fields. msgType classifies the message, while type picks what
	 * a tap does.
	 */
	private int msgType;//   Int  1  message 2 语音呼叫视频呼叫3 系统推送
	private String url;//type = 2 时的url
	private String nickName;
	private int vibrationFlag;// 1 iphone 手机响铃和震动 ， 2 Android手机响铃和震动
	private String sendUserId;//推送者的用户Id
	/**
	 * The receiver's id is held as a plain string next to pushedUser. The two are set
	 * independently, and nothing here keeps them in sync.
	 */
	private String receiUserId;
	private String pushMsgId;//推送消息的Id

	/**
	 * The getter for pushMsgId sits here, ahead of the appPushType and count fields. Its setter is
	 * setPushMsgId near the end of the class.
	 */
	public String getPushMsgId() {
		return pushMsgId;
	}
	/** 在添加推送消息的追溯  0:无追溯   1:之前的推送  */
	private int appPushType;

	/**
	 * count has no note and no logic. It is a plain int that starts at 0 and changes only through
	 * setCount.
	 */
	private int count;

	public VideoChatPushMsg getVideoMsg() {
		return videoMsg;
	}

	public void setVideoMsg(VideoChatPushMsg videoMsg) {
		this.videoMsg = videoMsg;
	}

	public UserPush getPushedUser() {
		return pushedUser;
	}

	public void setPushedUser(UserPush pushedUser) {
		this.pushedUser = pushedUser;
	}

	public UserBase getSendUser() {
		return sendUser;
	}

	public void setSendUser(UserBase sendUser) {
		this.sendUser = sendUser;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPushContent() {
		return pushContent;
	}

	public void setPushContent(String pushContent) {
		this.pushContent = pushContent;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public int getMsgType() {
		return msgType;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}


	public int getVibrationFlag() {
		return vibrationFlag;
	}

	public void setVibrationFlag(int vibrationFlag) {
		this.vibrationFlag = vibrationFlag;
	}

	public String getSendUserId() {
		return sendUserId;
	}

	public void setSendUserId(String sendUserId) {
		this.sendUserId = sendUserId;
	}

	public String getReceiUserId() {
		return receiUserId;
	}

	public void setReceiUserId(String receiUserId) {
		this.receiUserId = receiUserId;
	}

	public int getAppPushType() {
		return appPushType;
	}

	public void setAppPushType(int appPushType) {
		this.appPushType = appPushType;
	}

	public void setPushMsgId(String pushMsgId) {
		this.pushMsgId = pushMsgId;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
