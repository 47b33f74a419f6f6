package com.torvenix.event;

/**
 * Asks the home screen to show the message tab; subTab is the page in it (-1 = keep).
 */
public class ShowMessageTabEvent {

    private boolean show;
    private int subTab;

    public ShowMessageTabEvent(boolean show, int subTab) {
        this.show = show;
        this.subTab = subTab;
    }

    public boolean isShow() {
        return show;
    }

    public int getSubTab() {
        return subTab;
    }
}
