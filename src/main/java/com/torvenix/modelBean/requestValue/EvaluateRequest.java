/*
 * Request data holding a channelId, an int score, a list of tag strings and a giftId, all set in
 * one constructor call.
 */
package com.torvenix.modelBean.requestValue;

import java.util.List;

/**
 * 评价请求数据
 */

public class EvaluateRequest {
    private String channelId;
    private int score;
    /**
     * The list is stored by reference, not copied, so changes the caller makes after construction
     * show here. A null list stays null.
     */
    private List<String> tags;
    private String giftId;

    public EvaluateRequest(String channelId, int score, List<String> tags,
            String giftId) {
        this.channelId = channelId;
        this.score = score;
        this.tags = tags;
        this.giftId = giftId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getGiftId() {
        return giftId;
    }

    public int getScore() {
        return score;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
