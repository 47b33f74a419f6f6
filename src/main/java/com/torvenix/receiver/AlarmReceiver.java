/*
 * Schedules two wake-up broadcasts aimed at this receiver and, on each one, restores the member
 * when the process has a stored session but no member in memory. scheduleAlarm and
 * scheduleRepeatAlarm share interval() for the delay and pendingIntent() for the target. Their
 * different request codes keep the one-shot and the repeating alarm as separate pending intents,
 * so setting one does not replace the other.
 */
package com.torvenix.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.base.common.http.ApiCallback;
import com.base.util.text.StringUtil;
import com.torvenix.BCApplication;
import com.torvenix.modelBean.response.UserReturnResponse;
import com.torvenix.net.ApiManager;
import com.torvenix.util.prefs.UserPrefs;

/**
 * Background wake-up. The app schedules a one-shot and a repeating alarm at start; the interval is
 * the push config's background loop time (seconds), or 15 minutes before the config is known.
 * When an alarm finds a stored session but no member in memory (the process was started for the
 * alarm), it restores the member through /user/bgLogin.
 */
public class AlarmReceiver extends BroadcastReceiver {

    /**
     * The two intents are equal, so only these request codes tell the PendingIntents apart; with
     * one code for both, the second schedule would reuse the first.
     */
    private static final int REQUEST_ALARM = 1;
    private static final int REQUEST_REPEAT_ALARM = 2;

    public static void scheduleAlarm() {
        Context context = BCApplication.getInstance();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME counts from boot, sleep included, but does not wake the device, so a
        // due alarm is delivered at the next wake.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + interval(),
                pendingIntent(context, REQUEST_ALARM));
    }

    public static void scheduleRepeatAlarm() {
        Context context = BCApplication.getInstance();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        long interval = interval();
        // Inexact repeating lets the system batch the wake-ups; the first comes about one interval
        // from now, then roughly once per interval.
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + interval,
                interval, pendingIntent(context, REQUEST_REPEAT_ALARM));
    }

    private static long interval() {
        long seconds = UserPrefs.getInstance().getBgLoopTime();
        // A loop time of 300 gives 300000 ms; 0 or a negative value falls back to 15 minutes.
        return seconds > 0 ? seconds * 1000 : AlarmManager.INTERVAL_FIFTEEN_MINUTES;
    }

    private static PendingIntent pendingIntent(Context context, int requestCode) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        // FLAG_UPDATE_CURRENT reuses an existing pending intent for the same request code;
        // FLAG_IMMUTABLE stops the receiver of the pending intent from filling in the intent.
        return PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Returns early when a member is already loaded, so there is nothing to restore, or when
        // no session id is stored, so there is nothing to restore it with.
        if (BCApplication.getInstance().getCurrentUser() != null
                || StringUtil.isEmpty(UserPrefs.getInstance().getSessionId())) {
            return;
        }
        // All four callbacks are empty, so success and failure of bgLogin are ignored here.
        ApiManager.getInstance().bgLogin(UserReturnResponse.class, new ApiCallback() {
            @Override
            public void onResponeStart(String apiName) {
            }

            @Override
            public void onLoading(String apiName, long count, long current) {
            }

            @Override
            public void onSuccess(String apiName, Object response) {
            }

            @Override
            public void onFailure(String apiName, Throwable t, int errorNo, String strMsg) {
            }
        });
    }
}
