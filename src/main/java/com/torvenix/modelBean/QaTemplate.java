/*
 * Pairs one question text with a list of candidate answer strings and can be serialized. The
 * answer list is stored and returned by reference, not copied.
 */
package com.torvenix.modelBean;

import java.io.Serializable;
import java.util.ArrayList;

public class QaTemplate implements Serializable {


	private static final long serialVersionUID = -1204406487326066852L;
	private String question;
	private ArrayList<String> listAnswer;

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public ArrayList<String> getListAnswer() {
		return listAnswer;
	}

	public void setListAnswer(ArrayList<String> listAnswer) {
		this.listAnswer = listAnswer;
	}

}
