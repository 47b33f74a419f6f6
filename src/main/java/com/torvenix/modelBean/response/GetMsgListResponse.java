/*
 * Holds one page of chat messages, int flags for which send buttons to show, a flag for whether
 * the other side is typing, and the id of the last message. It also carries question-and-answer
 * data: a question, answer strings, gift strings and a reply type. Each accessor stores or returns
 * its field directly; lists are shared rather than copied and are null until set.
 */
package com.torvenix.modelBean.response;

import com.torvenix.modelBean.Message;

import java.util.ArrayList;
import java.util.List;

public class GetMsgListResponse {

    private ArrayList<Message> listMsg;
    /**
     * These int flags read 0 until set, and nothing here limits them to 0 or 1.
     */
    private int showVoiceBtn; // 是否显示发送语音按钮
    private int showVideoBtn; // 是否显示发送小视频按钮
    private int inputting; //是否正在输入
    private int showGiftBtn; // 是否显示发送礼物按钮
    private String lastMsgId; // 返回当前方的最后一条消息id
    private String question; // 问题
	private List<String> answerList;
	private List<String> giftShuffList;
	/**
	 * Any int is accepted; the three meanings in the comment are not enforced here.
	 */
	private int replyType; // 回复类型0普通,1 qa,2 qa问答

	public int getShowVoiceBtn() {
		return showVoiceBtn;
	}

	public void setShowVoiceBtn(int showVoiceBtn) {
		this.showVoiceBtn = showVoiceBtn;
	}

	public int getShowVideoBtn() {
		return showVideoBtn;
	}

	public void setShowVideoBtn(int showVideoBtn) {
		this.showVideoBtn = showVideoBtn;
	}

	public int getInputting() {
		return inputting;
	}

	public void setInputting(int inputting) {
		this.inputting = inputting;
	}

	public int getShowGiftBtn() {
		return showGiftBtn;
	}

	public void setShowGiftBtn(int showGiftBtn) {
		this.showGiftBtn = showGiftBtn;
	}

	public String getLastMsgId() {
		return lastMsgId;
	}

	public void setLastMsgId(String lastMsgId) {
		this.lastMsgId = lastMsgId;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public List<String> getAnswerList() {
		return answerList;
	}

	public void setAnswerList(List<String> answerList) {
		this.answerList = answerList;
	}

	public List<String> getGiftShuffList() {
		return giftShuffList;
	}

	public void setGiftShuffList(List<String> giftShuffList) {
		this.giftShuffList = giftShuffList;
	}

	public ArrayList<Message> getListMsg() {
		return listMsg;
	}

	public void setListMsg(ArrayList<Message> listMsg) {
		this.listMsg = listMsg;
	}

	public int getReplyType() {
		return replyType;
	}

	public void setReplyType(int replyType) {
		this.replyType = replyType;
	}
}
