/*
 * Holds the paging values pageNum and pageSize, plus an int countryType, for a video list request.
 */
package com.torvenix.modelBean.requestValue;

public class VideoPlayRequest {
    private int pageNum;
    private int pageSize;
    private int countryType;

    /**
     * All three arguments are ints, so the compiler does not check their order of pageNum,
     * pageSize, countryType.
     */
    public VideoPlayRequest(int pageNum, int pageSize, int countryType) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.countryType = countryType;
    }

    public int getCountryType() {
        return countryType;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setCountryType(int countryType) {
        this.countryType = countryType;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
