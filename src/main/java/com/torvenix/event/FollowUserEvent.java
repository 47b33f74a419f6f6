/*
 * Holds one user's id and new follow state, set once by the constructor; no method changes them
 * afterwards, only getters read them.
 */
package com.torvenix.event;

/**
 * The follow state of one user changed.
 */
public class FollowUserEvent {

    private String userId;
    private boolean followed;

    public FollowUserEvent(String userId, boolean followed) {
        this.userId = userId;
        this.followed = followed;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isFollowed() {
        return followed;
    }
}
