/*
 * Carries a set of display and state values, mostly int switches plus a few text fields, a payment
 * link and a string list, each held in a private field with a plain getter and setter. No method
 * checks, converts or combines values; a setter overwrites its field and the getter returns
 * whatever was last stored. Int fields left unset read as 0, except the two that start at -1.
 */
package com.torvenix.modelBean.response;

import java.util.List;

public class SelectUserRelationshipResponse {

	private String btnText;
	private String content;
	private String dialogMsg;
	/**
	 * Starts at -1 rather than Java's default 0, so an instance whose setter never ran differs
	 * from one explicitly given 0.
	 */
	private int dialogShow = -1;
	private List<String> giftShuffList;
	private int isFollow;
	private int isLookMap;
	private int isShowQa;
	private int isTyping;
	private String payUrl;
	private int replyType;
	private int showGiftBtn;
	private int showVoiceBtn;
	/**
	 * 个人资料右上角按钮类型
	 */
	private int userInfoBtnType = 0;
	/**
	 * Also starts at -1, so an unset count is distinct from a count of 0 that was set.
	 */
	private int writeCardCount = -1;


	public String getBtnText() {
		return btnText;
	}


	public String getContent() {
		return content;
	}


	public String getDialogMsg() {
		return dialogMsg;
	}


	public int getDialogShow() {
		return dialogShow;
	}


	public List<String> getGiftShuffList() {
		return giftShuffList;
	}


	public int getIsFollow() {
		return isFollow;
	}


	public int getIsLookMap() {
		return isLookMap;
	}


	public int getIsShowQa() {
		return isShowQa;
	}


	public int getIsTyping() {
		return isTyping;
	}


	public String getPayUrl() {
		return payUrl;
	}


	public int getReplyType() {
		return replyType;
	}


	public int getShowGiftBtn() {
		return showGiftBtn;
	}


	public int getShowVoiceBtn() {
		return showVoiceBtn;
	}


	public int getUserInfoBtnType() {
		return userInfoBtnType;
	}


	public int getWriteCardCount() {
		return writeCardCount;
	}


	public void setBtnText(String btnText) {
		this.btnText = btnText;
	}


	public void setContent(String content) {
		this.content = content;
	}


	public void setDialogMsg(String dialogMsg) {
		this.dialogMsg = dialogMsg;
	}


	public void setDialogShow(int dialogShow) {
		this.dialogShow = dialogShow;
	}


	/**
	 * Keeps the caller's list reference itself with no copy, so later changes to that list show
	 * through getGiftShuffList, and null is stored as given.
	 */
	public void setGiftShuffList(List<String> giftShuffList) {
		this.giftShuffList = giftShuffList;
	}


	public void setIsFollow(int isFollow) {
		this.isFollow = isFollow;
	}


	public void setIsLookMap(int isLookMap) {
		this.isLookMap = isLookMap;
	}


	public void setIsShowQa(int isShowQa) {
		this.isShowQa = isShowQa;
	}


	public void setIsTyping(int isTyping) {
		this.isTyping = isTyping;
	}


	public void setPayUrl(String payUrl) {
		this.payUrl = payUrl;
	}


	public void setReplyType(int replyType) {
		this.replyType = replyType;
	}


	public void setShowGiftBtn(int showGiftBtn) {
		this.showGiftBtn = showGiftBtn;
	}


	public void setShowVoiceBtn(int showVoiceBtn) {
		this.showVoiceBtn = showVoiceBtn;
	}


	public void setUserInfoBtnType(int userInfoBtnType) {
		this.userInfoBtnType = userInfoBtnType;
	}


	public void setWriteCardCount(int writeCardCount) {
		this.writeCardCount = writeCardCount;
	}


}
