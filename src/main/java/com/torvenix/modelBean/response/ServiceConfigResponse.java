/*
 * Bundles a list of ServiceConfig entries with a success code, a VIP flag, a usable count and a
 * message. Each value is stored by its setter and returned by its getter with no check or
 * derivation.
 */
package com.torvenix.modelBean.response;

import com.torvenix.modelBean.ServiceConfig;

import java.util.List;

/**
 * 付费服务配置返回集合
 */
public class ServiceConfigResponse {

	private List<ServiceConfig> configViews;
	private int isSucceed;
	private int isVip;
	private String msg;
	private int usableCount;

	public List<ServiceConfig> getConfigViews() {
		return configViews;
	}

	public int getIsSucceed() {
		return isSucceed;
	}

	public int getIsVip() {
		return isVip;
	}

	public String getMsg() {
		return msg;
	}

	public int getUsableCount() {
		return usableCount;
	}

	/**
	 * Stores the given list reference without copying, so null or later edits by the caller are
	 * what getConfigViews returns.
	 */
	public void setConfigViews(List<ServiceConfig> configViews) {
		this.configViews = configViews;
	}

	public void setIsSucceed(int isSucceed) {
		this.isSucceed = isSucceed;
	}

	public void setIsVip(int isVip) {
		this.isVip = isVip;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setUsableCount(int usableCount) {
		this.usableCount = usableCount;
	}
}
