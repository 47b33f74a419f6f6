package com.torvenix.modelBean;

/**
 * 头条消息
 * No field is read by the app yet.
 */
public class HeaderNotice {
}
