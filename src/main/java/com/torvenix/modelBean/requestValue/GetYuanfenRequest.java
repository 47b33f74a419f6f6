/*
 * Holds an Area, a page number, a page size and a countryType for a paged request.
 */
package com.torvenix.modelBean.requestValue;

import com.torvenix.modelBean.Area;

/**
 * 获取缘分用户请求数据
 */

public class GetYuanfenRequest {
    private Area  area;
    private int pageNum;
    /**
     * pageSize is not checked, so zero or negative values are stored as given.
     */
    private int pageSize;
    private int countryType;

    /**
     * The Area comes first here, while GetNearbyUserRequest takes its location third. Both classes
     * keep the object by reference.
     */
    public GetYuanfenRequest(Area area, int pageNum, int pageSize, int countryType) {
        this.area = area;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.countryType = countryType;
    }

    public Area getArea() {
        return area;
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

    public void setArea(Area area) {
        this.area = area;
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
