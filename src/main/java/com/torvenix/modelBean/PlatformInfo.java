package com.torvenix.modelBean;

/**
 * 平台信息
 * No field is read or set by the app yet, so it serializes to an empty object.
 */
public class PlatformInfo {
}
