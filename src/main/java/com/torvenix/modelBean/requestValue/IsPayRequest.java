/*
 * Holds a userId string and an int visitUserId, set only through the constructor.
 */
package com.torvenix.modelBean.requestValue;

public class IsPayRequest {
    private String userId;
    private int visitUserId;

    public IsPayRequest(String userId, int visitUserId) {
        this.userId = userId;
        this.visitUserId = visitUserId;
    }
}
