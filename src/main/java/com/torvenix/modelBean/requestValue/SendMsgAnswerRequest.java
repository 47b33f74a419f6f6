package com.torvenix.modelBean.requestValue;

/**
 * 发送 QA 答案
 * Nothing in the app builds this request yet, so it has no fields and is sent as an empty object.
 */
public class SendMsgAnswerRequest {
}
