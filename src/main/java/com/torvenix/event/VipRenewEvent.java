package com.torvenix.event;

/**
 * Posted when the server asks the user to renew the VIP membership.
 */
public class VipRenewEvent {
}
