/*
 * Holds a received amount, a text, a result code and a message. It is Serializable without an
 * explicit serialVersionUID.
 */
package com.torvenix.modelBean.response;

import java.io.Serializable;

public class RedWrapReceiveResponse implements Serializable {

	private int isSucceed;
	private String msg;

	/** 红包金额 */
	private double amount;
	/** 文案 */
	private String desc;

	public double getAmount() {
		return amount;
	}

	public String getDesc() {
		return desc;
	}

	public int getIsSucceed() {
		return isSucceed;
	}

	public String getMsg() {
		return msg;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setIsSucceed(int isSucceed) {
		this.isSucceed = isSucceed;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

}
