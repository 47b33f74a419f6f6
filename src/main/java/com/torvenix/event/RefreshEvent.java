package com.torvenix.event;

/**
 * Asks the pages to reload their data, e.g. after a purchase. type is 0 unless given; the home
 * grid reloads on 17 and 18.
 */
public class RefreshEvent {

    private int type;

    public RefreshEvent() {
    }

    public RefreshEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
