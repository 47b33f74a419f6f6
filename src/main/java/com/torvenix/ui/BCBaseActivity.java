package com.torvenix.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.base.ui.BaseActivity;
import com.base.util.ToastUtil;
import com.base.util.text.StringUtil;
import com.torvenix.BCApplication;
import com.torvenix.event.CloseActivityEvent;
import com.torvenix.modelBean.User;
import com.torvenix.ui.activity.WebViewNewActivity;
import com.torvenix.ui.activity.WelcomeActivity;
import com.torvenix.util.EventBusHelper;
import com.torvenix.util.prefs.UserPrefs;

/**
 * Base of the app's screens. Every screen closes on "com.alw.CLOSE_ACTIVITY"; the screen in the
 * foreground answers a lost session ("com.base.RESET_LOGIN": replaced by a newer login,
 * "com.base.AUTH_FAILED": unknown session) by showing the server's message and restarting the
 * login.
 */
public class BCBaseActivity extends BaseActivity {

    public static final String ACTION_CLOSE_ACTIVITY = "com.alw.CLOSE_ACTIVITY";
    public static final String ACTION_RESET_LOGIN = "com.base.RESET_LOGIN";
    public static final String ACTION_AUTH_FAILED = "com.base.AUTH_FAILED";

    private final BroadcastReceiver closeActivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    private final BroadcastReceiver sessionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String msg = intent.getStringExtra("errorMsg");
            if (!StringUtil.isEmpty(msg)) {
                ToastUtil.show(msg);
            }
            restartLogin();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerReceiver(closeActivityReceiver, new IntentFilter(ACTION_CLOSE_ACTIVITY));
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter(ACTION_RESET_LOGIN);
        filter.addAction(ACTION_AUTH_FAILED);
        registerReceiver(sessionReceiver, filter);
    }

    @Override
    protected void onPause() {
        unregisterReceiver(sessionReceiver);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(closeActivityReceiver);
        super.onDestroy();
    }

    /** A member is logged in in this process. */
    public boolean isCheckCurrentMember() {
        User user = BCApplication.getInstance().getCurrentUser();
        return user != null && !StringUtil.isEmpty(user.getId());
    }

    /**
     * Drops the session, closes every screen and starts the app's start-up again, which logs in
     * with the saved account or opens the login guide.
     */
    public void restartLogin() {
        UserPrefs prefs = UserPrefs.getInstance();
        prefs.setSessionId("");
        prefs.setLoggedIn(false);
        BCApplication.getInstance().setUser(null);
        EventBusHelper.getInstance().post(new CloseActivityEvent());
        sendBroadcast(new Intent(ACTION_CLOSE_ACTIVITY));
        Intent intent = new Intent(this, WelcomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    public void showWebViewActivity(String url, String title) {
        Intent intent = new Intent(this, WebViewNewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }
}
