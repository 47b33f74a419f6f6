package com.torvenix.modelBean.requestValue;

/**
 * 最近来访 (发送聊天消息)
 * Nothing in the app builds this request yet, so it has no fields and is sent as an empty object.
 */
public class GetRecentlyVisitorRequest {
}
