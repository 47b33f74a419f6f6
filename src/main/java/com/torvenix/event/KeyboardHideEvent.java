package com.torvenix.event;

/**
 * Asks the chat page to hide the soft keyboard when hide is true.
 */
public class KeyboardHideEvent {

    private boolean hide;

    public KeyboardHideEvent(boolean hide) {
        this.hide = hide;
    }

    public boolean isHide() {
        return hide;
    }
}
