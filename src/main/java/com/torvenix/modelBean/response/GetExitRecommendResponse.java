/*
 * Carries a list of Search entries under listUser; the getter and setter pass the ArrayList
 * through unchanged, and it is null until set.
 */
package com.torvenix.modelBean.response;

import com.torvenix.modelBean.Search;

import java.util.ArrayList;

public class GetExitRecommendResponse {

	private ArrayList<Search> listUser;

	public ArrayList<Search> getListUser() {
		return listUser;
	}

	public void setListUser(ArrayList<Search> listUser) {
		this.listUser = listUser;
	}
	
}
