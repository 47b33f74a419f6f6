package com.torvenix.event;

/**
 * Posted to close the screens that subscribe to it (logout, forced re-login).
 */
public class CloseActivityEvent {
}
