package com.torvenix.modelBean.requestValue;

/**
 * 上传推送 token
 * Nothing in the app builds this request yet, so it has no fields and is sent as an empty object.
 */
public class FirebaseUploadTokenRequest {
}
