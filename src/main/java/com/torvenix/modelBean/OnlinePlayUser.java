package com.torvenix.modelBean;

/**
 * 动态
 * No field is read by the app yet.
 */
public class OnlinePlayUser {
}
