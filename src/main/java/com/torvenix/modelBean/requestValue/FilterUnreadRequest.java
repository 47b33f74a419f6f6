package com.torvenix.modelBean.requestValue;

/**
 * 过滤未读私信
 * Nothing in the app builds this request yet, so it has no fields and is sent as an empty object.
 */
public class FilterUnreadRequest {
}
