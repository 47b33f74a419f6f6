package com.android.vending.billing;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Google Play's in-app billing service (version 3: the store side that the app's own
 * IabHelper talks to). Google Play can't be reached here, so this class answers in its place,
 * with the same response codes and bundle keys.
 *
 * It answers unpaid: billing is supported (setup works), nothing is owned (the inventory is
 * empty) and every purchase ends without a purchase (the buyer cancels). Only test code may turn
 * it to paid with {@link #setPaid(boolean)}; then a purchase succeeds, is owned until consumed,
 * and carries the fixed signature {@link #TEST_SIGNATURE}. As the store does, an item owned and
 * not yet consumed can't be bought again (ITEM_ALREADY_OWNED).
 */
public class InAppBillingService {

    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;
    public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;

    public static final String RESPONSE_CODE = "RESPONSE_CODE";
    public static final String INAPP_PURCHASE_ITEM_LIST = "INAPP_PURCHASE_ITEM_LIST";
    public static final String INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
    public static final String INAPP_DATA_SIGNATURE_LIST = "INAPP_DATA_SIGNATURE_LIST";
    public static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
    public static final String RESPONSE_INAPP_SIGNATURE = "INAPP_DATA_SIGNATURE";

    /** The signature of every purchase made while paid. */
    public static final String TEST_SIGNATURE = "stand-in-signature";

    private static final InAppBillingService instance = new InAppBillingService();

    private static boolean paid;

    /** Owned purchases by purchase token: item type, purchase data (JSON) and SKU. */
    private final Map<String, String[]> owned = new LinkedHashMap<String, String[]>();
    private int orderCount;

    public static InAppBillingService getInstance() {
        return instance;
    }

    /** Test code only: true lets purchases succeed; false (the default) also drops owned items. */
    public static synchronized void setPaid(boolean isPaid) {
        paid = isPaid;
        if (!isPaid) {
            instance.owned.clear();
        }
    }

    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return BILLING_RESPONSE_RESULT_OK;
    }

    /**
     * Buys sku. Owned: RESPONSE_CODE is ITEM_ALREADY_OWNED. Unpaid: USER_CANCELED. Paid: OK and the
     * bundle holds what the store's purchase screen returns, INAPP_PURCHASE_DATA and
     * INAPP_DATA_SIGNATURE.
     */
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                               String developerPayload) {
        Bundle result = new Bundle();
        synchronized (InAppBillingService.class) {
            for (String[] purchase : owned.values()) {
                if (purchase[2].equals(sku)) {
                    result.putInt(RESPONSE_CODE, BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED);
                    return result;
                }
            }
            if (!paid) {
                result.putInt(RESPONSE_CODE, BILLING_RESPONSE_RESULT_USER_CANCELED);
                return result;
            }
            orderCount++;
            String token = "token-" + orderCount + "-" + sku;
            JSONObject data = new JSONObject();
            try {
                data.put("orderId", "GPA.STAND-IN-" + orderCount);
                data.put("packageName", packageName);
                data.put("productId", sku);
                data.put("purchaseTime", System.currentTimeMillis());
                data.put("purchaseState", 0);
                data.put("developerPayload", developerPayload);
                data.put("purchaseToken", token);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            owned.put(token, new String[]{type, data.toString(), sku});
            result.putInt(RESPONSE_CODE, BILLING_RESPONSE_RESULT_OK);
            result.putString(RESPONSE_INAPP_PURCHASE_DATA, data.toString());
            result.putString(RESPONSE_INAPP_SIGNATURE, TEST_SIGNATURE);
        }
        return result;
    }

    /** The owned purchases of the item type, with their data and signatures. */
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> skus = new ArrayList<String>();
        ArrayList<String> data = new ArrayList<String>();
        ArrayList<String> signatures = new ArrayList<String>();
        synchronized (InAppBillingService.class) {
            for (String[] purchase : owned.values()) {
                if (purchase[0].equals(type)) {
                    try {
                        skus.add(new JSONObject(purchase[1]).getString("productId"));
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                    data.add(purchase[1]);
                    signatures.add(TEST_SIGNATURE);
                }
            }
        }
        Bundle result = new Bundle();
        result.putInt(RESPONSE_CODE, BILLING_RESPONSE_RESULT_OK);
        result.putStringArrayList(INAPP_PURCHASE_ITEM_LIST, skus);
        result.putStringArrayList(INAPP_PURCHASE_DATA_LIST, data);
        result.putStringArrayList(INAPP_DATA_SIGNATURE_LIST, signatures);
        return result;
    }

    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        synchronized (InAppBillingService.class) {
            return owned.remove(purchaseToken) != null
                    ? BILLING_RESPONSE_RESULT_OK : BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED;
        }
    }
}
