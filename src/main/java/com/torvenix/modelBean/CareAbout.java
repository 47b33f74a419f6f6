package com.torvenix.modelBean;

/**
 * 择偶关注项 (资料上传请求的一部分)
 * No field is set by the app yet, so it is sent as an empty object.
 */
public class CareAbout {
}
