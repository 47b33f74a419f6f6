package com.torvenix.modelBean;

/**
 * 定位信息 (请求的一部分)
 * No field is read or set by the app yet, so it is sent as an empty object.
 */
public class LocationInfo {
}
