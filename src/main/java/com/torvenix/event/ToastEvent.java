package com.torvenix.event;

/**
 * A message for the chat page to show as a toast.
 */
public class ToastEvent {

    public String message;

    public ToastEvent(String message) {
        this.message = message;
    }
}
