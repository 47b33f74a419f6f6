/*
 * Holds the outcome of a gift send: a success code, a message, two info strings and a count, each
 * stored and returned unchanged.
 */
package com.torvenix.modelBean.response;

public class SendGiftResponse {
	private String info1;
	private String info2;
	/** 0:成功  1:失败 */
	private String isSucceed;
	private String msg;
	/**
	 * Starts at -1 instead of 0, so an unset count stays distinct from zero.
	 */
	private int writeCardCount = -1;

	public String getInfo1() {
		return info1;
	}

	public String getInfo2() {
		return info2;
	}

	/**
	 * Returns text, not an int, so checks compare strings such as "0", and an unset value is null.
	 */
	public String getIsSucceed() {
		return isSucceed;
	}

	public String getMsg() {
		return msg;
	}

	public int getWriteCardCount() {
		return writeCardCount;
	}

	public void setInfo1(String info1) {
		this.info1 = info1;
	}

	public void setInfo2(String info2) {
		this.info2 = info2;
	}

	public void setIsSucceed(String isSucceed) {
		this.isSucceed = isSucceed;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setWriteCardCount(int writeCardCount) {
		this.writeCardCount = writeCardCount;
	}



}
