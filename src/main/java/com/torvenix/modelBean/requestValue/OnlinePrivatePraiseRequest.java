package com.torvenix.modelBean.requestValue;

/**
 * 私密视频 点赞
 * Nothing in the app builds this request yet, so it has no fields and is sent as an empty object.
 */
public class OnlinePrivatePraiseRequest {
}
