/*
 * Request body for one page of video chat records: a page number, a page size and a record type,
 * all plain ints set together in the constructor and each readable or replaceable through its own
 * getter and setter.
 */
package com.torvenix.modelBean.requestValue;

/**
 * 视频聊天记录 列表
 */
public class GetVideoHistoryListRequest {

    private int pageNum; // 页码
    private int pageSize; // 每页条数
    /**
     * Any int is stored here as given, zero included; no set of allowed values is enforced in this
     * class.
     */
    private int type; // 记录类型

    /**
     * Order is pageNum, pageSize, type. Page values are not bounds-checked.
     */
    public GetVideoHistoryListRequest(int pageNum, int pageSize, int type) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.type = type;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getType() {
        return type;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setType(int type) {
        this.type = type;
    }
}
