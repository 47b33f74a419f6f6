/*
 * Records named app events (log-in, register, payment dialog, orders and payments) as lines in the
 * app log under one tag. Each public method fixes its event name and passes any purchase id,
 * currency and amount on as text.
 */
package com.torvenix.third.fackbook;

import com.base.util.LogUtil;

/**
 * App events for Facebook (login, register, payment dialog, orders and payments). Written to the
 * app log: the Facebook SDK needs the app's Facebook id to send them.
 */
public class FaceBookEventUtil {

    private static final String TAG = "FaceBookEvent";

    private static FaceBookEventUtil instance;

    /**
     * Lazy creation without a lock; the object keeps no state, so whichever instance a caller
     * gets, the same line is logged.
     */
    public static FaceBookEventUtil getInstance() {
        if (instance == null) {
            instance = new FaceBookEventUtil();
        }
        return instance;
    }

    private void log(String event, String detail) {
        // A null detail logs the bare event name; otherwise the name and the detail are joined by
        // one space, e.g. "purchase_order A1".
        LogUtil.log(TAG, detail == null ? event : event + " " + detail);
    }

    public void logApp_loginEvent() {
        log("app_login", null);
    }

    public void logApp_fb_loginEvent() {
        log("app_fb_login", null);
    }

    public void logApp_regEvent() {
        log("app_reg", null);
    }

    public void logPayment_dialogEvent() {
        log("payment_dialog", null);
    }

    public void logPurchase_orderEvent(String purchaseId) {
        log("purchase_order", purchaseId);
    }

    public void logSubscribe_orderEvent(String purchaseId) {
        log("subscribe_order", purchaseId);
    }

    public void logDokyPurchase_orderEvent(String purchaseId) {
        log("doky_purchase_order", purchaseId);
    }

    public void logDokySubscribe_orderEvent(String purchaseId) {
        log("doky_subscribe_order", purchaseId);
    }

    public void logPurchase_payEvent(String purchaseId, String currency, double amount) {
        // The amount is joined as a double: order A1 for 4.99 USD logs "purchase_pay A1 USD 4.99",
        // and an amount of 5 shows as "5.0".
        log("purchase_pay", purchaseId + " " + currency + " " + amount);
    }

    public void logSubscribe_payEvent(String purchaseId, String currency, double amount) {
        log("subscribe_pay", purchaseId + " " + currency + " " + amount);
    }
}
