/*
 * Holds one user entry in search results. It carries the user's base info, labels, followed,
 * recommended and greeted flags, and an image count.
 */
package com.torvenix.modelBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 搜索用户
 * 
 */
public class Search implements Serializable
{

	private static final long serialVersionUID = -6317109887023651484L;
	private int imgCount;   //Int 后缀编号
	/**
	 * The flags here use 1 and 2 as their codes. A new object starts at 0, which matches neither
	 * state until a setter runs.
	 */
	private int isFollow; // Int 是否关注该用户 1 已关注  2 未关注
	private int isRecUser; // Int 推荐用户： 1 推荐 2 非推荐
	private int isSayHello; // Int 是否打过招呼 1 打过招呼 2 用过招呼
	/**
	 * listLabel is null until setListLabel is called. It is stored and returned by reference, so
	 * changes made through the getter affect this object.
	 */
	private ArrayList<String> listLabel; // ArrayList<String> 标签

	private UserBase userBase; // UserBase 用户基本信息

	
	public int getImgCount()
	{
		return imgCount;
	}

	public int getIsFollow()
	{
		return isFollow;
	}

	public int getIsRecUser()
	{
		return isRecUser;
	}

	public int getIsSayHello()
	{
		return isSayHello;
	}

	public ArrayList<String> getListLabel()
	{
		return listLabel;
	}

	public UserBase getUserBase()
	{
		return userBase;
	}

	public void setImgCount(int imgCount)
	{
		this.imgCount = imgCount;
	}

	public void setIsFollow(int isFollow)
	{
		this.isFollow = isFollow;
	}

	public void setIsRecUser(int isRecUser)
	{
		this.isRecUser = isRecUser;
	}

	public void setIsSayHello(int isSayHello)
	{
		this.isSayHello = isSayHello;
	}

	public void setListLabel(ArrayList<String> listLabel)
	{
		this.listLabel = listLabel;
	}

	public void setUserBase(UserBase userBase)
	{
		this.userBase = userBase;
	}

}
