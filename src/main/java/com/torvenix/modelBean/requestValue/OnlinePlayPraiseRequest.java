/*
 * Pairs a post id with its publisher's id for a praise request; both strings are stored as given,
 * with no null check, and can be replaced through setters.
 */
package com.torvenix.modelBean.requestValue;

public class OnlinePlayPraiseRequest {

    private String trendsId;
    private String publishUserId;

    public OnlinePlayPraiseRequest(String trendsId, String publishUserId) {

        this.trendsId = trendsId;
        this.publishUserId = publishUserId;
    }

    public String getPublishUserId() {
        return publishUserId;
    }

    public String getTrendsId() {
        return trendsId;
    }

    public void setPublishUserId(String publishUserId) {
        this.publishUserId = publishUserId;
    }

    public void setTrendsId(String trendsId) {
        this.trendsId = trendsId;
    }
}
