package com.torvenix.modelBean.requestValue;

/**
 * QA 消息
 * Nothing in the app builds this request yet, so it has no fields and is sent as an empty object.
 */
public class GetMsgQARequest {
}
