/*
 * Holds a list of QaInfo entries and one question string; the accessors pass both through
 * unchanged, and each is null until set.
 */
package com.torvenix.modelBean.response;

import com.torvenix.modelBean.QaInfo;

import java.util.ArrayList;

public class GetRegisterQAResponse {

	private ArrayList<QaInfo> qaList;
	private String qaQuestion;

	public ArrayList<QaInfo> getQaList() {
		return qaList;
	}

	public String getQaQuestion() {
		return qaQuestion;
	}

	public void setQaList(ArrayList<QaInfo> qaList) {
		this.qaList = qaList;
	}

	public void setQaQuestion(String qaQuestion) {
		this.qaQuestion = qaQuestion;
	}
}
