/*
 * Request data for a page of nearby users: a LocationInfo, a page number, a page size and a
 * countryType.
 */
package com.torvenix.modelBean.requestValue;

import com.torvenix.modelBean.LocationInfo;

/**
 * 获取附近用户请求数据
 */

public class GetNearbyUserRequest {
    /**
     * The LocationInfo object is stored by reference, not copied.
     */
    private LocationInfo  locationInfo;
    private int pageNum;
    private int pageSize;
    private int countryType;

    /**
     * Arguments come in the order pageNum, pageSize, locationInfo, countryType. GetYuanfenRequest
     * puts its Area first instead, and the two adjacent int page arguments can be swapped without
     * any compile error.
     */
    public GetNearbyUserRequest(int pageNum, int pageSize, LocationInfo locationInfo, int countryType) {
        this.locationInfo = locationInfo;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.countryType = countryType;
    }

    public int getCountryType() {
        return countryType;
    }

    public LocationInfo getLocationInfo() {
        return locationInfo;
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

    public void setLocationInfo(LocationInfo locationInfo) {
        this.locationInfo = locationInfo;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
