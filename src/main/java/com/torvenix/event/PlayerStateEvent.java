package com.torvenix.event;

/**
 * The home screen switched to the tab tabId (2000 = the video tab).
 */
public class PlayerStateEvent {

    private int tabId;

    public PlayerStateEvent(int tabId) {
        this.tabId = tabId;
    }

    public int getTabId() {
        return tabId;
    }
}
