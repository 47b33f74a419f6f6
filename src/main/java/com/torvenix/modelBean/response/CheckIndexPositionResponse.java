/*
 * Response body with a single Area field, filled through its setter and returned unchanged by its
 * getter.
 */
package com.torvenix.modelBean.response;

import com.torvenix.modelBean.Area;

/**
 * 首页位置检查
 */
public class CheckIndexPositionResponse {

    private Area area; // 当前位置所在地区, 可能为 null

    public Area getArea() {
        return area;
    }

    public void setArea(Area area) {
        this.area = area;
    }
}
