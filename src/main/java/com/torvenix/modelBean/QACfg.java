/*
 * Holds the question-and-answer settings: a question, its answer text, a voice URL and two int
 * switches. Both switches start at 0. For isShowIntercept, 0 means chat is not intercepted.
 */
package com.torvenix.modelBean;

import java.io.Serializable;

public class QACfg implements Serializable {

	/**
	 * Fixed serialization version id. Changing it stops earlier serialized QACfg objects from
	 * being read back.
	 */
	private static final long serialVersionUID = 8343039159517386852L;
	private String question;
	private String answer;
	private String voiceUrl;
	private int isShowQA = 0;
	/**是否拦截聊天 1拦截 0不拦截 */
	private int isShowIntercept;

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getVoiceUrl() {
		return voiceUrl;
	}

	public void setVoiceUrl(String voiceUrl) {
		this.voiceUrl = voiceUrl;
	}

	public int getIsShowQA() {
		return isShowQA;
	}

	public void setIsShowQA(int isShowQA) {
		this.isShowQA = isShowQA;
	}

	public int getIsShowIntercept() {
		return isShowIntercept;
	}

	public void setIsShowIntercept(int isShowIntercept) {
		this.isShowIntercept = isShowIntercept;
	}

}
