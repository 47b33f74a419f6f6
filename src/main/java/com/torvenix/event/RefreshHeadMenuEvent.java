package com.torvenix.event;

/**
 * Posted after a head menu was saved; the head-menu bar reads the menus again.
 */
public class RefreshHeadMenuEvent {
}
