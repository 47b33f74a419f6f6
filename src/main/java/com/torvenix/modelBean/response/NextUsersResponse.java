/*
 * Response body wrapping one ArrayList of User; the getter returns the stored list object itself,
 * or null when none was set.
 */
package com.torvenix.modelBean.response;

import com.torvenix.modelBean.User;

import java.util.ArrayList;

/**
 * 下一批用户
 */
public class NextUsersResponse {

    private ArrayList<User> listUser; // 用户列表, 可能为 null

    public ArrayList<User> getListUser() {
        return listUser;
    }

    public void setListUser(ArrayList<User> listUser) {
        this.listUser = listUser;
    }
}
