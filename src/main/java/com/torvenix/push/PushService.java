package com.torvenix.push;

import android.content.Context;
import android.content.Intent;

import com.base.util.LogUtil;
import com.torvenix.BCApplication;
import com.torvenix.modelBean.VideoChatPushMsg;
import com.torvenix.modelBean.response.GetLoopMsgResponse;
import com.torvenix.realcall.VideoInvitationActivity;

/**
 * Entry point of the push client. ApiManager starts it (on a worker thread) when the server's push
 * config turns push on. This build carries no push client library, so there is no channel to open
 * and no client id to upload: start() only records that push was asked for. The events a push
 * would bring come with the poll instead (onLoopMsg).
 */
public class PushService {

    private static volatile boolean started;

    public static void start() {
        if (started) {
            return;
        }
        started = true;
        LogUtil.log("PushService", "push requested; no push client in this build");
    }

    /**
     * The poller hands each answer of /msg/getLoopMsg here: a call ringing for the user
     * (videoMsg, as a push carries it) opens VideoInvitationActivity.
     */
    public static void onLoopMsg(GetLoopMsgResponse response) {
        VideoChatPushMsg videoMsg = response == null ? null : response.getVideoMsg();
        if (videoMsg == null) {
            return;
        }
        Context context = BCApplication.getInstance();
        Intent intent = new Intent(context, VideoInvitationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("videoChatPushMsg", videoMsg);
        context.startActivity(intent);
    }
}
