/*
 * Carries a list of RedWrap entries, read and replaced through one getter and one setter; the
 * class implements Serializable.
 */
package com.torvenix.modelBean.response;

import com.torvenix.modelBean.RedWrap;

import java.io.Serializable;
import java.util.List;

public class RedWrapMyselfResponse implements Serializable {

	private int isSucceed;
	private String msg;

	private List<RedWrap> redWrapList;

	public List<RedWrap> getRedWrapList() {
		return redWrapList;
	}

	public void setRedWrapList(List<RedWrap> redWrapList) {
		this.redWrapList = redWrapList;
	}
}
