package com.torvenix.event;

/**
 * Posted when the own profile changed.
 */
public class ProfileEvent {
}
