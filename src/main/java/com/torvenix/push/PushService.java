package com.torvenix.push;

import com.base.util.LogUtil;

/**
 * Entry point of the push client. ApiManager starts it (on a worker thread) when the server's push
 * config turns push on. This build carries no push client library, so there is no channel to open
 * and no client id to upload: start() only records that push was asked for.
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
}
