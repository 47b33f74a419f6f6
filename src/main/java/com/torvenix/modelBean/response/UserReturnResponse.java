/*
 * Gathers what a user call returns: a success code and message, a session id, the User itself, a
 * list of UserBase entries, a country list, several int switches and two text prompts. Every field
 * has a plain getter and setter that store or return it unchanged. Fields are declared in between
 * the accessors, which Java allows, so a declaration can sit below methods that use it. All int
 * switches start at 0 and both lists start null until set.
 */
package com.torvenix.modelBean.response;

import com.torvenix.modelBean.Country;
import com.torvenix.modelBean.User;
import com.torvenix.modelBean.UserBase;

import java.util.ArrayList;

public class UserReturnResponse  {
	/**
	 * The no-argument constructor does nothing, so fields keep their defaults until setters run.
	 */
	public UserReturnResponse(){
	}
	private ArrayList<UserBase> listUser;
	/** 0: 成功
	  1: 失败 */
	private int isSucceed;
	private String msg;
	private String sessionId;
	private User user;
	private int auditReleaseFlag;
	private int exposureBetweenTime;
	/**
	 * Held as a String, not a date type, so it comes back in whatever text form was set.
	 */
	private String regTime;
	/**
	 * Reads isOnlineTabFlag, declared just below; the order of members in a class body does not
	 * matter to methods.
	 */
	public int getIsOnlineTabFlag() {
		return isOnlineTabFlag;
	}
	public void setIsOnlineTabFlag(int isOnlineTabFlag) {
		this.isOnlineTabFlag = isOnlineTabFlag;
	}
	/**
	 * 在线特权开关(1开启)
	 */
	private int isOnlineTabFlag;
	/**
	 * 0 关闭 1打开
	 * 				个人信息页的只能推荐开关
	 */
	private int powerRecommendFlag;
	
	/***
	 * 是否开启悬浮红包 0关 1开
	 */
	private int floatRedWrap;
	
	//新朋友标签开关，0代表关闭
	private int nearByTabFlag;
	//新朋友中是否展示在线状态开关   0关闭  1打开
	private int showTabFlag;
	//在线打招呼  开关  0关闭  1打开
	private int isShowNearByTab; 
	 /**
     * 速配推荐弹窗文案
     */
	 private String whoLikeDialogContent;

	 
	 /**
	  * 速配功能按钮文案
	  */
	 private String whoLikeRemindContent;

	public String getWhoLikeRemindContent() {
		return whoLikeRemindContent;
	}
	
	public int getPowerRecommendFlag() {
		return powerRecommendFlag;
	}
	public void setPowerRecommendFlag(int powerRecommendFlag) {
		this.powerRecommendFlag = powerRecommendFlag;
	}
	public String getWhoLikeDialogContent() {
		return whoLikeDialogContent;
	}
	public void setWhoLikeRemindContent(String whoLikeRemindContent) {
		this.whoLikeRemindContent = whoLikeRemindContent;
	}
	public void setWhoLikeDialogContent(String whoLikeDialogContent) {
		this.whoLikeDialogContent = whoLikeDialogContent;
	}
	public int getIsShowNearByTab() {
		return isShowNearByTab;
	}
	public void setIsShowNearByTab(int isShowNearByTab) {
		this.isShowNearByTab = isShowNearByTab;
	}
	public int getNearByTabFlag() {
		return nearByTabFlag;
	}
	public void setNearByTabFlag(int nearByTabFlag) {
		this.nearByTabFlag = nearByTabFlag;
	}

	public int getShowTabFlag() {
		return showTabFlag;
	}
	public void setShowTabFlag(int showTabFlag) {
		this.showTabFlag = showTabFlag;
	}
	public int getFloatRedWrap() {
		return floatRedWrap;
	}
	public void setFloatRedWrap(int floatRedWrap) {
		this.floatRedWrap = floatRedWrap;
	}

	/**
	 * Declared between methods like the other late fields; it stays null until setCountryList is
	 * called.
	 */
	private ArrayList<Country> countryList;
	public ArrayList<Country> getCountryList() {
		return countryList;
	}
	public void setCountryList(ArrayList<Country> countryList) {
		this.countryList = countryList;
	}
	public int getExposureBetweenTime() {
		return exposureBetweenTime;
	}
	public void setExposureBetweenTime(int exposureBetweenTime) {
		this.exposureBetweenTime = exposureBetweenTime;
	}
	public String getRegTime() {
		return regTime;
	}
	public void setRegTime(String regTime) {
		this.regTime = regTime;
	}
	public int getAuditReleaseFlag() {
		return auditReleaseFlag;
	}
	public void setAuditReleaseFlag(int auditReleaseFlag) {
		this.auditReleaseFlag = auditReleaseFlag;
	}
	public ArrayList<UserBase> getListUser() {
		return listUser;
	}
	/**
	 * Stores the caller's ArrayList reference without copying, so later edits to that list show
	 * through getListUser.
	 */
	public void setListUser(ArrayList<UserBase> listUser) {
		this.listUser = listUser;
	}
	public int getIsSucceed() {
		return isSucceed;
	}
	public void setIsSucceed(int isSucceed) {
		this.isSucceed = isSucceed;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public String getSessionId() {
		return sessionId;
	}
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	public User getUser() {
		return user;
	}
	public void setUser(User user) {
		this.user = user;
	}
	
}
