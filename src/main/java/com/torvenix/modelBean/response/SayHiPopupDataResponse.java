/*
 * Holds an ArrayList of UserBase entries and an int type for a popup. The getter returns the
 * stored list object itself.
 */
package com.torvenix.modelBean.response;

import com.torvenix.modelBean.UserBase;

import java.util.ArrayList;

public class SayHiPopupDataResponse {
    private ArrayList<UserBase> listUser;
    private int type;

    public ArrayList<UserBase> getListUser() {
        return listUser;
    }

    public int getType() {
        return type;
    }

    public void setListUser(ArrayList<UserBase> listUser) {
        this.listUser = listUser;
    }

    public void setType(int type) {
        this.type = type;
    }
}
