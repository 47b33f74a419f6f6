/*
 * Pairs an int success flag with one UserBase. The fields are declared after their accessors,
 * which Java allows, and they start at 0 and null.
 */
package com.torvenix.modelBean.response;

import com.torvenix.modelBean.UserBase;

public class GetRecentlyVisitor {

	public int getIsSucceed() {
		return isSucceed;
	}

	public void setIsSucceed(int isSucceed) {
		this.isSucceed = isSucceed;
	}

	public UserBase getUserBase() {
		return userBase;
	}

	public void setUserBase(UserBase userBase) {
		this.userBase = userBase;
	}

	private int isSucceed;
	private UserBase userBase;
}
