/*
 * Request data selecting one page of a list by pageNum, pageSize and category.
 */
package com.torvenix.modelBean.requestValue;

public class GetMsgBoxListRequest {

    /**
     * None of the paging values is checked, so zero or negative numbers are stored as given.
     */
    private int pageNum;
    private int pageSize;
    private int category;

    public GetMsgBoxListRequest(int pageNum, int pageSize, int category) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.category = category;
    }

    public int getCategory() {
        return category;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
