package com.torvenix.event;

/**
 * Posted after a chat message was sent; the inbox reloads.
 */
public class MessageSentEvent {
}
