package com.torvenix.event;

/**
 * Posted when the head-menu bar is closed.
 */
public class CloseHeadMenuEvent {
}
