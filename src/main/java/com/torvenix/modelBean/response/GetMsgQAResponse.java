/*
 * Holds the state of one scene-question exchange: the reply status, hint texts, a button type, the
 * Q&A messages and a count of people who filled the card. It also carries answer options, a pay
 * URL and a distance string. All accessors pass values straight through with no checks.
 */
package com.torvenix.modelBean.response;

import com.torvenix.modelBean.QaMsg;

import java.util.ArrayList;

public class GetMsgQAResponse {

    /**
     * isReply takes any int; the three meanings in its comment are not enforced here.
     */
    private int isReply; //0、未回答 1、已回答 2、已无回复机会
	private String waitHit; //等待回答文案
	private String replyHint; //回复文案提示
	/**
	 * Set to 0 explicitly, which matches the int default; a value outside the listed ones is
	 * stored unchanged.
	 */
	private int btnType= 0; //0默认，1向Ta赔罪
    private ArrayList<QaMsg> listQaMsg;
	private int writeCardCount; //填写情景卡片人数
	private ArrayList<String> listAnswer;
	private String payUrl; //返回支付地址
    private String distance; //显示匹配度距离

    public String getReplyHint() {
		return replyHint;
	}

	public void setReplyHint(String replyHint) {
		this.replyHint = replyHint;
	}

	public int getIsReply() {
		return isReply;
	}

	public void setIsReply(int isReply) {
		this.isReply = isReply;
	}

	public String getWaitHit() {
		return waitHit;
	}

	public void setWaitHit(String waitHit) {
		this.waitHit = waitHit;
	}

	public int getBtnType() {
		return btnType;
	}

	public void setBtnType(int btnType) {
		this.btnType = btnType;
	}

	public ArrayList<QaMsg> getListQaMsg() {
		return listQaMsg;
	}

	public void setListQaMsg(ArrayList<QaMsg> listQaMsg) {
		this.listQaMsg = listQaMsg;
	}

	public int getWriteCardCount() {
		return writeCardCount;
	}

	public void setWriteCardCount(int writeCardCount) {
		this.writeCardCount = writeCardCount;
	}

	public ArrayList<String> getListAnswer() {
		return listAnswer;
	}

	public void setListAnswer(ArrayList<String> listAnswer) {
		this.listAnswer = listAnswer;
	}

	public String getPayUrl() {
		return payUrl;
	}

	public void setPayUrl(String payUrl) {
		this.payUrl = payUrl;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}
}
