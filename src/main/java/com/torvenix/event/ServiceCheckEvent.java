package com.torvenix.event;

/**
 * Asks the subscribers to check the VIP service again.
 */
public class ServiceCheckEvent {
}
