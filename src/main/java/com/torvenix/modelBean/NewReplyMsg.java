package com.torvenix.modelBean;

/**
 * 新的回复 (魅力点弹窗)
 * No field is read by the app yet.
 */
public class NewReplyMsg {
}
