/*
 * Holds, for the whole process, the state that screens share: the logged-in user, the server
 * config and version responses, the flags copied from the login response, tab and filter state,
 * app and device info, and unread and notice counters. onCreate stores the instance first, then
 * points ApiManager at getBaseUrl, reads the version info and starts the Branch and Facebook SDKs.
 * Every field is a plain in-memory value with no locking, so nothing here survives the process.
 * The clear methods each reset only their own group of fields.
 */
package com.torvenix;

import android.Manifest;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.base.BaseApplication;
import com.torvenix.config.Constants;
import com.torvenix.modelBean.Country;
import com.torvenix.modelBean.LocationInfo;
import com.torvenix.modelBean.OnlinePlayComment;
import com.torvenix.modelBean.User;
import com.torvenix.modelBean.UserBase;
import com.torvenix.modelBean.response.GetConfigInfoResponse;
import com.torvenix.modelBean.response.UpdateVersionResponse;
import com.torvenix.net.ApiManager;

import com.facebook.FacebookSdk;

import io.branch.referral.Branch;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The application: holds the logged-in user, the server config, the login flags and the app's
 * own state for the screens, and points ApiManager at the server when the process starts.
 */
public class BCApplication extends BaseApplication {

    /**
     * Set at the start of onCreate. AccountInfoStore and DBTaskManager reach the application
     * through getInstance, so they must not run before this assignment.
     */
    private static BCApplication instance;

    // user and config
    private User user;
    /**
     * Null until setConfigInfo is called; the getter returns the stored object itself.
     */
    private GetConfigInfoResponse configInfoResponse;
    private UpdateVersionResponse updateVersionResponse;
    /** Comments rolled over a played video; none are held until the app receives some. */
    private List<OnlinePlayComment> onlinePlayComments;

    // flags of the login response (ApiManager)
    private int auditReleaseFlag;
    private int powerRecommendFlag;
    private int exposureBetweenTime;
    private String whoLikeRemindContent;
    private String whoLikeDialogContent;
    private int showTabFlag;
    private int isShowNearByTab;
    private int floatRedWrap;
    private int nearByTabFlag;
    private int isOnlineTabFlag;
    /**
     * listUser and countryList stay null until their setters run. getCountryList returns the very
     * list passed to setCountryList, so a change made by one holder is seen by the other.
     */
    private ArrayList<UserBase> listUser;
    private List<Country> countryList;

    // country / tab state of the home screens
    private int tabIndex;
    private int maxAge;
    private int userRole;
    private List<UserBase> recommendList;
    private boolean dialogShown;
    private boolean loggedIn;

    // location and app info
    private LocationInfo locationInfo = new LocationInfo();
    /**
     * Only this class can write these private fields, and only initPlatformInfo assigns any of
     * them (appVersion and versionName). So adMode stays 0, and fid, release and product stay
     * empty strings.
     */
    private int adMode;
    private String fid = "";
    private String release = "";
    private String appVersion = "";
    private String product = "";
    private String versionName = "";
    // 1: the visitors page is reached from the me tab (the messages tab here has no visitors page)
    private int requestType = 1;

    // counters
    private long sessionTime;
    private int unreadCount;
    private int inviteCount;
    private int notifyCount;
    private int sayHelloCount;
    private String sourceUrl;
    private boolean flagChanged;
    private boolean toggleChanged;

    /**
     * One Cache lives for the application's lifetime. getCache hands out this same instance, so
     * all callers share it.
     */
    private final Cache cache = new Cache();

    /** In-memory items kept for the logged-in member; cleared when the member changes. */
    public static class Cache {
        /**
         * The list is returned directly, and callers add to it or clear it themselves.
         */
        private final List<Object> items = new ArrayList<Object>();

        public List<Object> getItems() {
            return items;
        }
    }

    public static BCApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        // The instance is assigned before super.onCreate, so code run during the base
        // initialization can already call getInstance.
        instance = this;
        super.onCreate();
        // ApiManager gets its server address here, before any activity is created and can send a
        // request.
        ApiManager.getInstance().setServerUrl(getBaseUrl());
        initPlatformInfo();
        Branch.getAutoInstance(this);
        FacebookSdk.sdkInitialize(this);
    }

    /**
     * Public and not final: onCreate reads the address through this method, so a subclass can
     * override it to point ApiManager elsewhere.
     */
    public String getBaseUrl() {
        return Constants.DEFAULT_BASE_URL;
    }

    // ------------------------------ user ------------------------------

    public User getCurrentUser() {
        return user;
    }

    /**
     * setCurrentUser and setUser both write the same field.
     */
    public void setCurrentUser(User user) {
        this.user = user;
    }

    /** The current user is read with getCurrentUser(): Context already has a getUser(). */
    public void setUser(User user) {
        this.user = user;
    }

    // ------------------------------ config ------------------------------

    public void setConfigInfo(GetConfigInfoResponse configInfoResponse) {
        this.configInfoResponse = configInfoResponse;
    }

    public GetConfigInfoResponse getConfigInfoResponse() {
        return configInfoResponse;
    }

    public List<OnlinePlayComment> getOnlinePlayComments() {
        return onlinePlayComments;
    }

    public void setUpdateVersionResponse(UpdateVersionResponse updateVersionResponse) {
        this.updateVersionResponse = updateVersionResponse;
    }

    // ------------------------------ login flags ------------------------------

    public void setAuditReleaseFlag(int auditReleaseFlag) {
        this.auditReleaseFlag = auditReleaseFlag;
    }

    public void setPowerRecommendFlag(int powerRecommendFlag) {
        this.powerRecommendFlag = powerRecommendFlag;
    }

    public void setExposureBetweenTime(int exposureBetweenTime) {
        this.exposureBetweenTime = exposureBetweenTime;
    }

    public void setWhoLikeRemindContent(String whoLikeRemindContent) {
        this.whoLikeRemindContent = whoLikeRemindContent;
    }

    public void setWhoLikeDialogContent(String whoLikeDialogContent) {
        this.whoLikeDialogContent = whoLikeDialogContent;
    }

    public void setShowTabFlag(int showTabFlag) {
        this.showTabFlag = showTabFlag;
    }

    public void setIsShowNearByTab(int isShowNearByTab) {
        this.isShowNearByTab = isShowNearByTab;
    }

    public void setFloatRedWrap(int floatRedWrap) {
        this.floatRedWrap = floatRedWrap;
    }

    public int getNearByTabFlag() {
        return nearByTabFlag;
    }

    public void setNearByTabFlag(int nearByTabFlag) {
        this.nearByTabFlag = nearByTabFlag;
    }

    public void setIsOnlineTabFlag(int isOnlineTabFlag) {
        this.isOnlineTabFlag = isOnlineTabFlag;
    }

    public void setListUser(ArrayList<UserBase> listUser) {
        this.listUser = listUser;
    }

    public void setCountryList(ArrayList<Country> countryList) {
        this.countryList = countryList;
    }

    public List<Country> getCountryList() {
        return countryList;
    }

    // ------------------------------ country / tab state ------------------------------

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public void setMaxAge(int maxAge) {
        this.maxAge = maxAge;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }

    public void setRecommendList(List<UserBase> recommendList) {
        this.recommendList = recommendList;
    }

    public boolean isDialogShown() {
        return dialogShown;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    // ------------------------------ location / locale ------------------------------

    /** The device's last known position, once the app may read it (coarse location); empty before. */
    public LocationInfo getLocationInfo() {
        // Without coarse-location permission the stored LocationInfo comes back unchanged. It is
        // empty at first, or holds whatever a previous call filled in.
        if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
            // Only enabled providers are asked, in the order the manager returns them. The first
            // one with a last known fix wins. If none has a fix, earlier coordinates remain.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    // The same LocationInfo object is updated and returned on every call, so a
                    // caller holding it sees later updates.
                    locationInfo.setLatitude(location.getLatitude());
                    locationInfo.setLongitude(location.getLongitude());
                    break;
                }
            }
        }
        return locationInfo;
    }

    /** The device's language when lang is true, else its country code (e.g. "PH"). */
    public String getLocaleLanguage(boolean lang) {
        Locale locale = Locale.getDefault();
        // Example: on a device set to English for the Philippines, true gives "en".
        return lang ? locale.getLanguage() : locale.getCountry();
    }

    /** Reads the app's version from the package manager. */
    public void initPlatformInfo() {
        try {
            // A failed lookup is printed and leaves appVersion and versionName as empty strings.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            // versionName can be null in the package info; it is stored as "" so getVersionName
            // never returns null.
            versionName = info.versionName == null ? "" : info.versionName;
            // The version code is kept as text, for example 42 becomes "42".
            appVersion = String.valueOf(info.versionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ------------------------------ app info ------------------------------

    public int getAdMode() {
        return adMode;
    }

    public String getFid() {
        return fid;
    }

    public String getRelease() {
        return release;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getProduct() {
        return product;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getRequestType() {
        return requestType;
    }

    // ------------------------------ counters / session ------------------------------

    public long getSessionTime() {
        return sessionTime;
    }

    public void setSessionTime(long sessionTime) {
        this.sessionTime = sessionTime;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getInviteCount() {
        return inviteCount;
    }

    public void setInviteCount(int inviteCount) {
        this.inviteCount = inviteCount;
    }

    public int getNotifyCount() {
        return notifyCount;
    }

    public void setNotifyCount(int notifyCount) {
        this.notifyCount = notifyCount;
    }

    public int getSayHelloCount() {
        return sayHelloCount;
    }

    public void setSayHelloCount(int sayHelloCount) {
        this.sayHelloCount = sayHelloCount;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void onFlagChanged(boolean changed) {
        this.flagChanged = changed;
    }

    public void onToggleChanged(boolean changed) {
        this.toggleChanged = changed;
    }

    // ------------------------------ caches ------------------------------

    /** Drops the per-session counters and head-menu stamp. */
    public void clearSession() {
        // Only the session time and three counters are reset. unreadCount is reset separately by
        // clearMsgCache.
        sessionTime = 0;
        sayHelloCount = 0;
        inviteCount = 0;
        notifyCount = 0;
    }

    public void clearMsgCache() {
        unreadCount = 0;
    }

    public void clearUserCache() {
        // The user and both user lists are dropped. Config, flags, counters and the Cache are
        // kept.
        user = null;
        listUser = null;
        recommendList = null;
    }

    public Cache getCache() {
        return cache;
    }

    public void clearYuanfenResponse() {
        // Drops only the recommendation list, which clearUserCache also drops, and leaves the user
        // in place.
        recommendList = null;
    }
}
