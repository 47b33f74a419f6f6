/*
 * Carries a post id and its publisher's id for a details request, with paging fields fixed by the
 * constructor.
 */
package com.torvenix.modelBean.requestValue;

public class OnlinePlayDetailsRequest {

    private String trendsId;
    private String publishUserId;
    private int pageNum;
    private int pageSize;

    public OnlinePlayDetailsRequest(String trendsId, String publishUserId) {

        this.trendsId = trendsId;
        this.publishUserId = publishUserId;
        // Paging is fixed at page 1 with 30 items, and no accessor reads or changes these two
        // fields, so every instance asks for that same page.
        pageNum = 1;
        pageSize = 30;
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
