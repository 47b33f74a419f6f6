package com.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.base.BaseApplication;

import java.util.Random;

/**
 * Toasts through the application context, from any thread, plus a few small helpers the app keeps
 * here (permission check, repeated-click check, random number, SIM operator, first launch).
 */
public class ToastUtil {

    private static final Random RANDOM = new Random();

    private static long lastClickTime;

    private static boolean enabled = true;

    protected ToastUtil() {
    }

    public static void show(final String msg) {
        Runnable toast = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            new Handler(Looper.getMainLooper()).post(toast);
        }
    }

    public static void showToast(String msg) {
        show(msg);
    }

    public static void showMessage(String msg) {
        show(msg);
    }

    public static void showRes(int resId) {
        show(BaseApplication.getInstance().getString(resId));
    }

    public static void showResource(int resId) {
        showRes(resId);
    }

    public static void showMessageRes(int resId) {
        showRes(resId);
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True when called again within intervalMs of the last call that returned false.
     */
    public static synchronized boolean isFastClick(long intervalMs) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < intervalMs) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * A random int in [min, max].
     */
    public static int getRandom(int min, int max) {
        return min + RANDOM.nextInt(max - min + 1);
    }

    /**
     * The SIM operator code (MCC and MNC), or "" when there is none.
     */
    public static String getCenterNumber() {
        try {
            TelephonyManager manager = (TelephonyManager) BaseApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
            String operator = manager != null ? manager.getSimOperator() : null;
            return operator != null ? operator : "";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Notes the first launch in the log; the caller keeps the once-only flag.
     */
    public static void handleFirstLaunch(Activity activity) {
        LogUtil.log("first launch of " + activity.getPackageName());
    }

    /**
     * The global switch that lets head-menu refreshes be posted.
     */
    public static boolean isEnabled() {
        return enabled;
    }
}
