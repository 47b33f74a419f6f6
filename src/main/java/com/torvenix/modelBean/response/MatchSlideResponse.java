/*
 * Carries a result code, a message and a User. It implements Serializable without declaring a
 * serialVersionUID, so the runtime derives one from the class structure.
 */
package com.torvenix.modelBean.response;

import com.torvenix.modelBean.User;

import java.io.Serializable;

public class MatchSlideResponse implements Serializable {

	private int isSucceed;
	private String msg;

	private User user;

	public int getIsSucceed() {
		return isSucceed;
	}

	public String getMsg() {
		return msg;
	}

	public User getUser() {
		return user;
	}

	public void setIsSucceed(int isSucceed) {
		this.isSucceed = isSucceed;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setUser(User user) {
		this.user = user;
	}

}
