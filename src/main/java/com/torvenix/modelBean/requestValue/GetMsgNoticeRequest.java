package com.torvenix.modelBean.requestValue;

/**
 * 消息通知
 * Nothing in the app builds this request yet, so it has no fields and is sent as an empty object.
 */
public class GetMsgNoticeRequest {
}
