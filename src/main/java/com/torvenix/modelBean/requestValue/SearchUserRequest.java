/*
 * Wraps matcher criteria and paging values for a user search, and clears the city and area ids of
 * the criteria's Area before storing it.
 */
package com.torvenix.modelBean.requestValue;

import com.torvenix.modelBean.Area;
import com.torvenix.modelBean.MatcherInfo;

public class SearchUserRequest {

    /**
     * matcherInfo : {"minAge":18,"maxAge":25,"maxIncome":2,"minIncome":1,"area":{}}
     * pageNum : 1
     * pageSize : 30
     */

    private MatcherInfo matcherInfo;
    private int pageNum;
    private int pageSize;

    public SearchUserRequest(MatcherInfo matcherInfo, int pageNum, int pageSize) {

        // matcherInfo must not be null, because getArea is called on it. A null Area is allowed
        // and skipped. Otherwise cityId and areaId are set to 0 on the Area object that getArea
        // returns, and its other fields keep their values.
        Area area = matcherInfo.getArea();
        if (area != null) {
            area.setCityId(0);
            area.setAreaId(0);
        }
        this.matcherInfo = matcherInfo;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    public MatcherInfo getMatcherInfo() {
        return matcherInfo;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setMatcherInfo(MatcherInfo matcherInfo) {
        this.matcherInfo = matcherInfo;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

}
