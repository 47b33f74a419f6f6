/*
 * Holds one store purchase. It keeps the item type given by the caller and the raw purchase JSON
 * and signature as received. The product id, token and developer payload are read from that JSON
 * once, in the constructor.
 */
package com.torvenix.third.googleplay;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as the store reports it: the purchase data (JSON) and its signature, both sent to
 * the app's server for checking.
 */
public class Purchase {

    private final String itemType;
    private final String originalJson;
    private final String signature;
    private final String sku;
    private final String token;
    private final String developerPayload;

    public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
        this.itemType = itemType;
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        // Invalid JSON throws JSONException here, so no Purchase is built; IabHelper turns that
        // into IABHELPER_BAD_RESPONSE.
        JSONObject json = new JSONObject(jsonPurchaseInfo);
        // optString gives an empty string, never null, for a missing key. A purchase without a
        // token therefore has token "", which consumeAsync rejects.
        this.sku = json.optString("productId");
        this.token = json.optString("purchaseToken");
        this.developerPayload = json.optString("developerPayload");
    }

    public String getItemType() {
        return itemType;
    }

    public String getSku() {
        return sku;
    }

    public String getToken() {
        return token;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    @Override
    public String toString() {
        return "PurchaseInfo(type:" + itemType + "):" + originalJson;
    }
}
