/*
 * Models one push message: display text, routing codes, one user, one message box, a list of
 * message boxes and a reply payload. The int constants name the message kinds. clone returns a
 * field-by-field copy, and hashCode keeps Object's identity hash.
 */
package com.torvenix.modelBean;

import java.util.ArrayList;

/**
 * push msg
 * 
 */
public class PushMsg implements Cloneable {

	/**
	 * The constants here and below cover the values 1 through 9 with each number used exactly
	 * once. Types 1 and 2 are declared below with their own names.
	 */
	public static final int PUSH_MESSAGE_TYPE_NEW_REPLY = 4;//新的回复（内容）
	public static final int PUSH_MESSAGE_TYPE_NOTICE = 5;//公告
	public static final int PUSH_MESSAGE_TYPE_RECALL = 6;//召回用户
	public static final int PUSH_MESSAGE_TYPE_RECOMMEND = 3;//广场推荐用户

	/** 私聊消息 */
	public static final int PUSH_MSG_TYPE_PIVATE_CHAT = 1;
	/** 谁看过我 */
	public static final int PUSH_MSG_TYPE_VISITS = 2;
	public static final int PUSH_TYPE_FOLLOW = 7;
	public static final int PUSH_TYPE_NEW_THING = 8;
	public static final int PUSH_TYPE_QA = 9;

	private String iconUrl;//   String  通知图标Url
	private String title;//	String 通知标题
	private String text ;//	String 本地通知时的内容
	private int type;//    Int        1 跳转 APP 商店评价  2 跳转网页(url)
	private int code;//    Int        状态码
	private int msgType;//   Int  1  message 2 语音呼叫视频呼叫3 系统推送
	private String url;//type = 2 时的url
	private UserBase userBase;
	private MsgBox msgBox;
	/**
	 * The list is stored and returned by reference. Changes made through getListMsgBox show up in
	 * this object and in any clone made from it.
	 */
	private ArrayList<MsgBox> listMsgBox;
	private NewReplyMsg newReplyMsg;

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public int getMsgType() {
		return msgType;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public UserBase getUserBase() {
		return userBase;
	}

	public void setUserBase(UserBase userBase) {
		this.userBase = userBase;
	}

	public MsgBox getMsgBox() {
		return msgBox;
	}

	public void setMsgBox(MsgBox msgBox) {
		this.msgBox = msgBox;
	}

	public ArrayList<MsgBox> getListMsgBox() {
		return listMsgBox;
	}

	public void setListMsgBox(ArrayList<MsgBox> listMsgBox) {
		this.listMsgBox = listMsgBox;
	}

	public NewReplyMsg getNewReplyMsg() {
		return newReplyMsg;
	}


	public void setNewReplyMsg(NewReplyMsg newReplyMsg) {
		this.newReplyMsg = newReplyMsg;
	}

	/**
	 * Delegates to Object.hashCode, so two PushMsg objects with equal fields still hash
	 * differently. Together with the inherited equals, this gives identity semantics.
	 */
	@Override
	public int hashCode() {
		return super.hashCode();
	}

	/**
	 * super.clone copies each field shallowly. Strings and ints are copied, but userBase, msgBox,
	 * listMsgBox and newReplyMsg point at the same objects as the original. Because the class
	 * implements Cloneable, the declared CloneNotSupportedException is not raised by this call.
	 */
	@Override
	public PushMsg clone() throws CloneNotSupportedException {
		return (PushMsg) super.clone();
	}
}
