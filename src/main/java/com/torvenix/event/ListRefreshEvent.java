package com.torvenix.event;

import java.util.List;

/**
 * The message lists should reload: list carries new entries (may be null), type 2 follows a
 * successful greeting.
 */
public class ListRefreshEvent {

    private List<?> list;
    private int type;

    public ListRefreshEvent(List<?> list, int type) {
        this.list = list;
        this.type = type;
    }

    public List<?> getList() {
        return list;
    }

    public int getType() {
        return type;
    }

    /**
     * Called by the chat page when the event reaches it. The event carries no reload work of its
     * own: the subscribers that keep a list reload it themselves, so this does nothing.
     */
    public void refresh() {
    }
}
