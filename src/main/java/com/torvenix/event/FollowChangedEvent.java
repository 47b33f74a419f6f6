package com.torvenix.event;

/**
 * The own follow count changed: type 1 = followed someone, 0 = unfollowed.
 */
public class FollowChangedEvent {

    private int type;

    public FollowChangedEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
