/*
 * Holds the outcome of a greeting request: a result code, an error type, a message and a prompt
 * message. It also declares named negative int constants.
 */
package com.torvenix.modelBean.response;

public class SayHelloResponse {

	/**
	 * All ten constants have different negative values. errType is an int of the same kind, but
	 * nothing in this class compares it to them.
	 */
	public final static int ERROR_VERIFY_QQ = -99;
	public final static int ERROR_VERIFY_PHONE = -6;
	public final static int ERROR_SET_SAYHELLO_TEMPLATE = -13;
	public final static int ERROR_SAY_HELLO_DIALOG = -30;
	public final static int ERROR_WRITE_MSG_GIFT_BAG = -100;
	public final static int ERROR_SET_CUSTOM_SAYHI = -101;
	public final static int ERROR_SET_CUSTOM_SAYHELLO = -19;
	public final static int ERROR_VERIFY_IDENTITY = -21;
    public final static int ERROR_PAYED_REAL_AUTH = -102;
	public final static int ERROR_UPLOAD_IMAGE = -40;

	private String contactMsg; // 返回的提示消息
	private int errType;
	private int isSucceed;
	private String msg;

	public String getContactMsg() {
		return contactMsg;
	}

	public int getErrType() {
		return errType;
	}

	public int getIsSucceed() {
		return isSucceed;
	}

	public String getMsg() {
		return msg;
	}

	public void setContactMsg(String contactMsg) {
		this.contactMsg = contactMsg;
	}

	public void setErrType(int errType) {
		this.errType = errType;
	}

	public void setIsSucceed(int isSucceed) {
		this.isSucceed = isSucceed;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

}
