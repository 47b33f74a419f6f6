package com.torvenix.modelBean.response;

import com.torvenix.modelBean.SeeMe;

import java.util.ArrayList;

/**
 * 谁看过我 列表
 */
public class GetSeeMeListResponse {

    /**
     * 访客列表. Stays null, not empty, when the response leaves it out.
     */
    private ArrayList<SeeMe> listSeeMe;
    private int totalCount; // 访客总数

    public ArrayList<SeeMe> getListSeeMe() {
        return listSeeMe;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setListSeeMe(ArrayList<SeeMe> listSeeMe) {
        this.listSeeMe = listSeeMe;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
