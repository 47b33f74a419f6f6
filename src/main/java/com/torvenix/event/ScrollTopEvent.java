package com.torvenix.event;

/**
 * Asks the lists of a tab to scroll to the top (type 1 = the home grid).
 */
public class ScrollTopEvent {

    private int type;

    public ScrollTopEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
