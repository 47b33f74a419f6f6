/*
 * Wraps a User object with two int flags, albumFlag and showVideoBtn; the user reference is stored
 * and returned as given, and the flags read 0 until set.
 */
package com.torvenix.modelBean.response;

import com.torvenix.modelBean.User;

public class UserInfoResponse  {
	private int albumFlag;
	private int showVideoBtn;
	private User user;
	public int getAlbumFlag() {
		return albumFlag;
	}
	public int getShowVideoBtn() {
		return showVideoBtn;
	}
	public User getUser() {
		return user;
	}
	public void setAlbumFlag(int albumFlag) {
		this.albumFlag = albumFlag;
	}
	public void setShowVideoBtn(int showVideoBtn) {
		this.showVideoBtn = showVideoBtn;
	}
	public void setUser(User user) {
		this.user = user;
	}

	
}
