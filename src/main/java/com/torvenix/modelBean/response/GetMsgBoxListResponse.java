/*
 * Holds one page of the message-box list: the boxes, the last box id and a time to send back on
 * the next request, paging numbers, and unread and like counts. It also carries a banner flag,
 * text returned by the matchmaker call and a list of users. Every accessor only stores or returns
 * its field, with no copying or checks.
 */
package com.torvenix.modelBean.response;

import com.torvenix.modelBean.MsgBox;
import com.torvenix.modelBean.UserBase;

import java.util.ArrayList;
import java.util.List;

public class GetMsgBoxListResponse {
	private String lastTime; // 返回当前点赞更新时间
    private ArrayList<MsgBox> listMsgBox;
    private String lastMsgBoxId; // 返回消息框最后一条信息id，下次请求时带给下次接口
    private int totalCount; // 列表总条目数
    /**
     * pageNum and pageSize are stored as given; nothing here checks them against totalCount or the
     * size of listMsgBox.
     */
    private int pageNum;
    private int pageSize;
    private int friendMsgUnreadNum; // 亲密度未读消息数 总数为 “@” 符号
	private int likeMeCount;
	/**
	 * Defaults to -1 instead of 0, so a response where it is never set reads -1 and not 0.
	 */
	private int dialogShow = -1;// 是否显示横幅
	private String matchHelperContent;//月老接口返回内容
	/**
	 * The list is shared with whoever set it, not copied, and is null until set.
	 */
	private List<UserBase> voiceChatUsers;
	
	public String getLastTime() {
		return lastTime;
	}
	public void setLastTime(String lastTime) {
		this.lastTime = lastTime;
	}
	
	public ArrayList<MsgBox> getListMsgBox() {
		return listMsgBox;
	}
	public void setListMsgBox(ArrayList<MsgBox> listMsgBox) {
		this.listMsgBox = listMsgBox;
	}
	public String getLastMsgBoxId() {
		return lastMsgBoxId;
	}
	public void setLastMsgBoxId(String lastMsgBoxId) {
		this.lastMsgBoxId = lastMsgBoxId;
	}
	public int getTotalCount() {
		return totalCount;
	}
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
	public int getPageNum() {
		return pageNum;
	}
	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}
	public int getPageSize() {
		return pageSize;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	public int getFriendMsgUnreadNum() {
		return friendMsgUnreadNum;
	}
	public void setFriendMsgUnreadNum(int friendMsgUnreadNum) {
		this.friendMsgUnreadNum = friendMsgUnreadNum;
	}
	public int getLikeMeCount() {
		return likeMeCount;
	}
	public void setLikeMeCount(int likeMeCount) {
		this.likeMeCount = likeMeCount;
	}
	public int getDialogShow() {
		return dialogShow;
	}
	public void setDialogShow(int dialogShow) {
		this.dialogShow = dialogShow;
	}
	public String getMatchHelperContent() {
		return matchHelperContent;
	}
	public void setMatchHelperContent(String matchHelperContent) {
		this.matchHelperContent = matchHelperContent;
	}
	public List<UserBase> getVoiceChatUsers() {
		return voiceChatUsers;
	}
	public void setVoiceChatUsers(List<UserBase> voiceChatUsers) {
		this.voiceChatUsers = voiceChatUsers;
	}
}
