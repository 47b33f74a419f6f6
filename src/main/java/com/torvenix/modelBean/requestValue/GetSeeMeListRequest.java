package com.torvenix.modelBean.requestValue;

/**
 * 谁看过我 列表
 */
public class GetSeeMeListRequest {

    private int pageNum; // 页码
    private int pageSize; // 每页条数

    /**
     * Order is pageNum, pageSize. Page values are not bounds-checked.
     */
    public GetSeeMeListRequest(int pageNum, int pageSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
