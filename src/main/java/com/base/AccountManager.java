package com.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The logged-in account as the base library sees it: the session id that UserPrefs stores in
 * the "user_prefs" file under "sessionId".
 */
public class AccountManager {

    private static AccountManager instance;

    public static synchronized AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    /**
     * The stored session id, or "" when none is stored.
     */
    public String getSessionId() {
        SharedPreferences prefs = BaseApplication.getInstance().getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
        return prefs.getString("sessionId", "");
    }
}
