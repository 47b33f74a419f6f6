/*
 * Describes an available update: whether to update, the new version code, release date, update
 * type, notes and package URL, each behind a plain getter and setter. isUpdate and type are
 * separate ints, and neither setter changes the other.
 */
package com.torvenix.modelBean.response;

import java.io.Serializable;

public class UpdateVersionResponse implements Serializable{
	/**
	 * An explicit value stops Java serialization from computing one from the class shape, so
	 * streams stay readable across field changes while this number is kept.
	 */
	private static final long serialVersionUID = 5628926489420342113L;
	/**	版本是否升级 1或-1：是   0：否 */
	private int isUpdate = 0;
	/**	最新的版本号 */
	private String newVersionCode;
	/**	发布时间 */
	private String releaseDate;
	/**	升级类型 0:不升级   1:检测升级  2:强制升级 */
	private int type;
	/**	版本更新信息 */
	private String updateInfo;
	/**	安装包下载地址 */
	private String url;
	
	public int getIsUpdate() {
		return isUpdate;
	}
	public String getNewVersionCode() {
		return newVersionCode;
	}
	public String getReleaseDate() {
		return releaseDate;
	}
	public int getType() {
		return type;
	}
	public String getUpdateInfo() {
		return updateInfo;
	}
	public String getUrl() {
		return url;
	}
	public void setIsUpdate(int isUpdate) {
		this.isUpdate = isUpdate;
	}
	public void setNewVersionCode(String newVersionCode) {
		this.newVersionCode = newVersionCode;
	}
	public void setReleaseDate(String releaseDate) {
		this.releaseDate = releaseDate;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setUpdateInfo(String updateInfo) {
		this.updateInfo = updateInfo;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
	
	

}
