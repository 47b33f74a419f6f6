/*
 * Holds one OnlinePlayUser entry together with two separate comment lists, myTrendsCommentList and
 * trendsCommentList. The class keeps the two lists apart and does not merge, sort or copy them.
 */
package com.torvenix.modelBean.response;

import com.torvenix.modelBean.OnlinePlayComment;
import com.torvenix.modelBean.OnlinePlayUser;

import java.util.List;

public class OnlinePlayDetailsResponse {
    /**
     * Both lists and trendsView stay null until set, so readers must handle null before iterating.
     */
    private List<OnlinePlayComment> myTrendsCommentList;
    private List<OnlinePlayComment> trendsCommentList;
    private OnlinePlayUser trendsView;

    public List<OnlinePlayComment> getMyTrendsCommentList() {
        return myTrendsCommentList;
    }

    public List<OnlinePlayComment> getTrendsCommentList() {
        return trendsCommentList;
    }

    public OnlinePlayUser getTrendsView() {
        return trendsView;
    }

    public void setMyTrendsCommentList(List<OnlinePlayComment> myTrendsCommentList) {
        this.myTrendsCommentList = myTrendsCommentList;
    }

    public void setTrendsCommentList(List<OnlinePlayComment> trendsCommentList) {
        this.trendsCommentList = trendsCommentList;
    }

    public void setTrendsView(OnlinePlayUser trendsView) {
        this.trendsView = trendsView;
    }
}
