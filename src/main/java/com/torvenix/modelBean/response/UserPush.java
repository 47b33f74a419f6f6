package com.torvenix.modelBean.response;

/**
 * 推送给的用户信息 (Push.pushedUser)
 * Not a response of its own; no field is read by the app yet.
 */
public class UserPush {
}
