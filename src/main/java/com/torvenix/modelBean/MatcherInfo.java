package com.torvenix.modelBean;

import java.io.Serializable;

/**
 * 择偶条件
 */
public class MatcherInfo implements Serializable {

    /**
     * The fixed serialVersionUID keeps stored records readable.
     */
    private static final long serialVersionUID = 2025227257075688950L;

    /**
     * SearchUserRequest clears cityId and areaId of this Area in place.
     */
    private Area area;

    public Area getArea() {
        return area;
    }

    public void setArea(Area area) {
        this.area = area;
    }
}
