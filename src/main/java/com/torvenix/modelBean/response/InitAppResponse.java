/*
 * Holds values returned at app start: two int flags, a result code and a message, all exposed
 * through plain accessors.
 */
package com.torvenix.modelBean.response;

public class InitAppResponse {
	/**
	 * Stored as an int rather than a boolean, so the getter returns whatever number was set, and 0
	 * if none was.
	 */
	private int fbLoginFlag;
	private int isHasMobileReg; // 手机号是否注册

	private int isSucceed;
	private String msg;

	public int getFbLoginFlag() {
		return fbLoginFlag;
	}

	public int getIsHasMobileReg() {
		return isHasMobileReg;
	}

	public int getIsSucceed() {
		return isSucceed;
	}

	public String getMsg() {
		return msg;
	}

	public void setFbLoginFlag(int fbLoginFlag) {
		this.fbLoginFlag = fbLoginFlag;
	}

	public void setIsHasMobileReg(int isHasMobileReg) {
		this.isHasMobileReg = isHasMobileReg;
	}

	public void setIsSucceed(int isSucceed) {
		this.isSucceed = isSucceed;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
