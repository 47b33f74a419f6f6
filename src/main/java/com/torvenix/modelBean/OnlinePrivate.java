package com.torvenix.modelBean;

/**
 * 私密视频
 * No field is read by the app yet.
 */
public class OnlinePrivate {
}
