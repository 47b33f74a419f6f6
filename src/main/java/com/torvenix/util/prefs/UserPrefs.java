/*
 * Keeps the member's session, account markers, polling intervals, inbox cursors and start-up flags
 * in the private "user_prefs" file. Every accessor opens the file again through prefs() from the
 * application object, and each public getter and setter names its own literal key, so a pair must
 * use the same string. Reads fall back to a default when a key was never written; writes go
 * through apply(). getGender and getDeviceInfo read from the application instead of the file.
 */
package com.torvenix.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.base.DeviceInfo;
import com.torvenix.BCApplication;
import com.torvenix.modelBean.User;

/**
 * The current member's settings, in the SharedPreferences file "user_prefs". The session id is
 * kept under "sessionId"; the HTTP layer reads it from there for every request.
 */
public class UserPrefs {

    /**
     * Public so other classes, such as the HTTP layer, can open the same file and read the same
     * session key directly.
     */
    public static final String PREFS_NAME = "user_prefs";
    public static final String KEY_SESSION_ID = "sessionId";

    /**
     * The class has no instance fields; all state lives in the file, so every instance reads and
     * writes the same values.
     */
    private static UserPrefs instance;

    public static UserPrefs getInstance() {
        if (instance == null) {
            instance = new UserPrefs();
        }
        return instance;
    }

    /** The device's metrics. */
    public static DeviceInfo getDeviceInfo() {
        // Only the screen width is filled in, taken from the application's display metrics in
        // pixels.
        DeviceInfo info = new DeviceInfo();
        info.setScreenWidth(BCApplication.getInstance().getResources().getDisplayMetrics().widthPixels);
        return info;
    }

    private SharedPreferences prefs() {
        return BCApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    private void putString(String key, String value) {
        // apply() changes the in-memory values at once and writes the file in the background, so a
        // get right after a put already sees the new value.
        prefs().edit().putString(key, value).apply();
    }

    private int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    /**
     * Public, unlike the other helpers, so callers can store an int under any key of this file.
     */
    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    private long getLong(String key, long def) {
        return prefs().getLong(key, def);
    }

    private void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    private boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    private void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    // ------------------------------ session / account ------------------------------

    public String getMemberId() {
        return getString("memberId", "");
    }

    public void setMemberId(String memberId) {
        putString("memberId", memberId);
    }

    public String getSessionId() {
        // An empty string when no session was stored, for example before the first login.
        return getString(KEY_SESSION_ID, "");
    }

    public void setSessionId(String sessionId) {
        putString(KEY_SESSION_ID, sessionId);
    }

    public void setLoginTime(String loginTime) {
        putString("loginTime", loginTime);
    }

    public void setLoginToken(String loginToken) {
        putString("loginToken", loginToken);
    }

    public void setLoggedIn(boolean loggedIn) {
        putBoolean("loggedIn", loggedIn);
    }

    public boolean isRelationChanged() {
        // Stays false until setRelationChanged(true) is called.
        return getBoolean("relationChanged", false);
    }

    public void setRelationChanged(boolean changed) {
        putBoolean("relationChanged", changed);
    }

    public void setLastMsgId(String id) {
        putString("lastMsgId", id);
    }

    public void setLastNoticeId(String id) {
        putString("lastNoticeId", id);
    }

    public void setLastLoopTime(String time) {
        putString("lastLoopTime", time);
    }

    public void setLastFollowId(String id) {
        putString("lastFollowId", id);
    }

    public void setLastVisitorId(String id) {
        putString("lastVisitorId", id);
    }

    // ------------------------------ push config ------------------------------

    public void setLoopTime(long time) {
        putLong("loopTime", time);
    }

    public long getLoopTime() {
        // 0 when the interval was never stored.
        return getLong("loopTime", 0);
    }

    public void setBgLoopTime(long time) {
        putLong("bgLoopTime", time);
    }

    public long getBgLoopTime() {
        return getLong("bgLoopTime", 0);
    }

    public void setVideoLoopTime(long time) {
        putLong("videoLoopTime", time);
    }

    public void setOpenGT(int openGT) {
        putInt("openGT", openGT);
    }

    // ------------------------------ inbox ------------------------------

    public void setLastTime(String time) {
        putString("lastTime", time);
    }

    public String getLastTime() {
        // An empty string before the first setLastTime.
        return getString("lastTime", "");
    }

    public void setLastMsgBoxId(String id) {
        putString("lastMsgBoxId", id);
    }

    public String getLastMsgBoxId() {
        return getString("lastMsgBoxId", "");
    }

    public boolean isMsgDialogEnabled() {
        // Defaults to true, so the dialog appears until setShowMoreMsgDialog(false) is stored.
        return getBoolean("showMoreMsgDialog", true);
    }

    public void setShowMoreMsgDialog(boolean show) {
        putBoolean("showMoreMsgDialog", show);
    }

    public void saveSentUserId(String userId) {
        putString("sentUserId", userId);
    }

    public int getUnlockStatus() {
        // 0 when no unlock status was ever stored.
        return getInt("unlockStatus", 0);
    }

    // ------------------------------ start-up routing ------------------------------

    public boolean isRegisterLeadPending() {
        return getBoolean("registerLeadPending", false);
    }

    public void setRegisterLeadPending(boolean pending) {
        putBoolean("registerLeadPending", pending);
    }

    public boolean isRegisterLeadShown() {
        return getBoolean("registerLeadShown", false);
    }

    public boolean isFreshStart() {
        // True on a new install until setFreshStart(false) is written.
        return getBoolean("freshStart", true);
    }

    public void setFreshStart(boolean freshStart) {
        putBoolean("freshStart", freshStart);
    }

    public boolean hasRegistered() {
        return getBoolean("hasRegistered", false);
    }

    public boolean isFirstLaunchHandled() {
        return getBoolean("firstLaunchHandled", false);
    }

    public void setFirstLaunchHandled(boolean handled) {
        putBoolean("firstLaunchHandled", handled);
    }

    /** The Facebook login switch from /sys/initApp; getFbLoginSwitch reads it back. */
    public void setFbLoginFlag(int flag) {
        putInt("fbLoginFlag", flag);
    }

    public int getFbLoginSwitch() {
        // 0 when /sys/initApp never gave a value.
        return getInt("fbLoginFlag", 0);
    }

    // ------------------------------ misc ------------------------------

    /** The logged-in member's gender (0 male, 1 female). */
    public int getGender() {
        User user = BCApplication.getInstance().getCurrentUser();
        // Falls back to 0 (male) when no member is logged in.
        return user != null ? user.getGender() : 0;
    }

    public String getLocalHeadPath() {
        // An empty string when no local head picture path was stored.
        return getString("localHeadPath", "");
    }

    public void setHeadUrl(String url) {
        putString("headUrl", url);
    }

    public String getUploadGuideFlag() {
        // An empty string until setUploadGuideFlag stores a flag.
        return getString("uploadGuideFlag", "");
    }

    public void setUploadGuideFlag(String flag) {
        putString("uploadGuideFlag", flag);
    }

    public void setProvinceId(int provinceId) {
        putInt("provinceId", provinceId);
    }
}
