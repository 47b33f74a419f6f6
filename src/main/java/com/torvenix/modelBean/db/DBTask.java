/*
 * Holds a per-login record in the db_task table, with counters and strings tied to that login;
 * only loginTime has an explicit column mapping. Every field has a default, so the no-argument
 * constructor yields zero counts, an empty loginTime and null strings.
 */
package com.torvenix.modelBean.db;

import com.base.common.db.orm.annotation.DbColumn;
import com.base.common.db.orm.annotation.DbTable;

import java.io.Serializable;

@DbTable(name = "db_task")
public class DBTask implements Serializable{

	/**
	 * Fixed, so Java serialization keeps accepting stored instances while this value stays the
	 * same.
	 */
	private static final long serialVersionUID = -7495790868142747944L;
	@DbColumn(column = "loginTime")
	private String loginTime = "";

	private int showSayHelloDialogCount = 0;  // 批量打招呼引导弹框显示次数
	private String sayHelloRecommendData = null;
	/**
	 * Held as a string, so any comparison with a date needs the same format that wrote it.
	 */
	private String lastSayHelloTime = null;		// 上次批量打招呼日期
	private int exitTimes = 0; // 登出次数
	/**
	 * An int rather than a boolean, defaulting to zero.
	 */
	private int isSeeAgain = 0;


	public DBTask() {
	}

	public DBTask(String loginTime) {
		this.loginTime = loginTime;
	}

	public int getExitTimes() {
		return exitTimes;
	}

	public void setExitTimes(int exitTimes) {
		this.exitTimes = exitTimes;
	}

	public String getLoginTime() {
		return this.loginTime;
	}

	public void setLoginTime(String loginTime) {
		this.loginTime = loginTime;
	}

	public int getIsSeeAgain() {
		return isSeeAgain;
	}

	public void setIsSeeAgain(int isSeeAgain) {
		this.isSeeAgain = isSeeAgain;
	}

	public int getShowSayHelloDialogCount() {
		return showSayHelloDialogCount;
	}

	public void setShowSayHelloDialogCount(int showSayHelloDialogCount) {
		this.showSayHelloDialogCount = showSayHelloDialogCount;
	}

	public String getSayHelloRecommendData() {
		return sayHelloRecommendData;
	}

	public void setSayHelloRecommendData(String sayHelloRecommendData) {
		this.sayHelloRecommendData = sayHelloRecommendData;
	}

	public String getLastSayHelloTime() {
		return lastSayHelloTime;
	}

	public void setLastSayHelloTime(String lastSayHelloTime) {
		this.lastSayHelloTime = lastSayHelloTime;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
}
