/*
 * Carries a page of UserBase entries in a list that only its getter and setter expose, and the
 * list stays null until set.
 */
package com.torvenix.modelBean.response;

import com.torvenix.modelBean.UserBase;

import java.util.List;

public class VideoTabUserResponse {

    private int pageNum;
    private int pageSize;
    private int totalCount;
    private List<UserBase> userViewList;

    public List<UserBase> getUserViewList() {
        return userViewList;
    }

    public void setUserViewList(List<UserBase> userViewList) {
        this.userViewList = userViewList;
    }

}
