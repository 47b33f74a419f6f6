package com.torvenix.modelBean.requestValue;

/**
 * 获取短信验证码
 * Nothing in the app builds this request yet, so it has no fields and is sent as an empty object.
 */
public class SmsCodeGetRequest {
}
