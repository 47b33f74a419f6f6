/*
 * Holds an int slideType and a uid string, set together by the constructor with slideType first.
 */
package com.torvenix.modelBean.requestValue;

/**
 * 滑动请求数据
 */

public class MatchSlideRequest {
    /**
     * Any int is accepted; no set of slide types is enforced here.
     */
    private int slideType;// 滑动类型
    private String uid;// 被滑动用户的ID

    public MatchSlideRequest(int slideType, String uid) {
        this.slideType = slideType;
        this.uid = uid;
    }

    public int getSlideType() {
        return slideType;
    }

    public String getUid() {
        return uid;
    }

    public void setSlideType(int slideType) {
        this.slideType = slideType;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
