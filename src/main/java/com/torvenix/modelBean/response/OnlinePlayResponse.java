/*
 * Holds a page of OnlinePlayUser entries together with the page number, page size, a result code
 * and a message. It has no total count field, so paging relies only on pageNum and pageSize.
 */
package com.torvenix.modelBean.response;

import com.torvenix.modelBean.OnlinePlayUser;

import java.util.List;

public class OnlinePlayResponse {
    private int isSucceed;
    private String msg;
    /**
     * Stored as given; nothing here computes offsets or checks that the values are positive.
     */
    private int pageNum;
    private int pageSize;
    private List<OnlinePlayUser> trendsViewList;

    public int getIsSucceed() {
        return isSucceed;
    }

    public String getMsg() {
        return msg;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<OnlinePlayUser> getTrendsViewList() {
        return trendsViewList;
    }

    public void setIsSucceed(int isSucceed) {
        this.isSucceed = isSucceed;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTrendsViewList(List<OnlinePlayUser> trendsViewList) {
        this.trendsViewList = trendsViewList;
    }
}
