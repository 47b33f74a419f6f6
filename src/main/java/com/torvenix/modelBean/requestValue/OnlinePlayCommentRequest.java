/*
 * Holds the three string values of a comment request: the post id, the publishing user's id and
 * the comment text, all set by the constructor and read or replaced through plain accessors.
 */
package com.torvenix.modelBean.requestValue;

public class OnlinePlayCommentRequest {

    /**
     * trendsId : 贴子id
     * publishUserId : 女主id
     * comment : 评论内容
     */

    private String trendsId;
    private String publishUserId;
    private String comment;

    /**
     * Stores each argument as given, with no null or empty check, so callers must validate the
     * comment text before building the request.
     */
    public OnlinePlayCommentRequest(String trendsId, String publishUserId, String comment) {

        this.trendsId = trendsId;
        this.publishUserId = publishUserId;
        this.comment = comment;
    }

    public String getComment() {
        return comment;
    }

    public String getPublishUserId() {
        return publishUserId;
    }

    public String getTrendsId() {
        return trendsId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setPublishUserId(String publishUserId) {
        this.publishUserId = publishUserId;
    }

    public void setTrendsId(String trendsId) {
        this.trendsId = trendsId;
    }

}
