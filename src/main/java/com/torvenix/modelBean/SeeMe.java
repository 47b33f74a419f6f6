/*
 * Models one entry in the list of who viewed the user. It carries the visitor's base info, labels,
 * a greeting flag and a time string.
 */
package com.torvenix.modelBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 谁看过我 模型
 * 
 */
public class SeeMe implements Serializable {

	private static final long serialVersionUID = -4372947279658043128L;
	/** Int 是否打过招呼 1 打过招呼 2 用过招呼 */
	private int isSayHello; 
	/** ArrayList<String> 标签 */
	private ArrayList<String> listLabel; 
	/** 时间 */
	private String time; // String 回复过，评论，预约  返回对应的文案
	private UserBase userBase; // UserBase 用户基本信息


	public int getIsSayHello() {
		return isSayHello;
	}

	public ArrayList<String> getListLabel() {
		return listLabel;
	}

	/**
	 * time is free text. Besides a time, it may hold the wording for replied, commented or booked,
	 * so it is not a date value in every case.
	 */
	public String getTime() {
		return time;
	}

	public UserBase getUserBase() {
		return userBase;
	}

	public void setIsSayHello(int isSayHello) {
		this.isSayHello = isSayHello;
	}

	public void setListLabel(ArrayList<String> listLabel) {
		this.listLabel = listLabel;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setUserBase(UserBase userBase) {
		this.userBase = userBase;
	}

}
