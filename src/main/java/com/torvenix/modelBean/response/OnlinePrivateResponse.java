/*
 * Holds a page of OnlinePrivate entries together with the page number, page size, total count, a
 * result value and a message, all set and read through plain accessors.
 */
package com.torvenix.modelBean.response;

import com.torvenix.modelBean.OnlinePrivate;

import java.util.List;

public class OnlinePrivateResponse {
    /**
     * Unlike most sibling classes, isSucceed is a String here, so it reads null rather than 0 when
     * unset.
     */
    private String isSucceed;
    private String msg;
    private int pageNum;
    private int pageSize;
    private List<OnlinePrivate> privateVideoViewList;

    /**
     * Kept separately from the list; nothing checks it against the list size or the page values.
     */
    private int totalCount;

    public String getIsSucceed() {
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

    public List<OnlinePrivate> getPrivateVideoViewList() {
        return privateVideoViewList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setIsSucceed(String isSucceed) {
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

    public void setPrivateVideoViewList(List<OnlinePrivate> privateVideoViewList) {
        this.privateVideoViewList = privateVideoViewList;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
