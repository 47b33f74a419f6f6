/*
 * Wraps a list of QaTemplate entries under listTemplate; the accessors pass the ArrayList through
 * as is, and it is null until set.
 */
package com.torvenix.modelBean.response;

import com.torvenix.modelBean.QaTemplate;

import java.util.ArrayList;

public class GetQaTemplateResponse {

	private ArrayList<QaTemplate> listTemplate;

	public ArrayList<QaTemplate> getListTemplate() {
		return listTemplate;
	}

	public void setListTemplate(ArrayList<QaTemplate> listTemplate) {
		this.listTemplate = listTemplate;
	}
	
}
