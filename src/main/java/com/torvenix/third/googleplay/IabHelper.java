/*
 * Runs Google Play billing operations through InAppBillingService. startSetup must succeed first:
 * every purchase, query and consume checks setupDone and throws IllegalStateException otherwise. A
 * purchase takes a buy bundle from the service and feeds its data back through
 * handleActivityResult, which builds a Purchase and reports it. queryInventoryAsync fills an
 * Inventory from the owned items, and consumeAsync spends an in-app purchase by its token.
 * flagStartAsync and flagEndAsync share the asyncInProgress flag that lets these operations run
 * one at a time.
 */
package com.torvenix.third.googleplay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.android.vending.billing.InAppBillingService;
import com.base.util.LogUtil;

import org.json.JSONException;

import java.util.ArrayList;

/**
 * The app's helper around Google Play in-app billing (version 3): set up, buy an item or a
 * subscription (the server's order id travels as the developer payload), list the owned items
 * and consume an item once the server has accepted its receipt. It talks to the store through
 * {@link InAppBillingService}. One operation runs at a time; a second one started meanwhile
 * throws IabAsyncInProgressException. Listeners are called on the main thread.
 */
public class IabHelper {

    /**
     * The store's success code; the IABHELPER_ codes below are negative, so they stay apart from
     * the store's own codes.
     */
    public static final int BILLING_RESPONSE_RESULT_OK = 0;

    public static final int IABHELPER_BAD_RESPONSE = -1002;
    public static final int IABHELPER_USER_CANCELLED = -1005;
    public static final int IABHELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;
    public static final int IABHELPER_MISSING_TOKEN = -1007;
    public static final int IABHELPER_SUBSCRIPTIONS_NOT_AVAILABLE = -1009;
    public static final int IABHELPER_INVALID_CONSUMPTION = -1010;

    public static final String ITEM_TYPE_INAPP = "inapp";
    public static final String ITEM_TYPE_SUBS = "subs";

    private static final int API_VERSION = 3;

    private final Context context;
    /**
     * Bound to the main looper, so posted listener calls run on the UI thread whichever thread
     * started the operation.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InAppBillingService service;
    private boolean debugLog;
    private boolean setupDone;
    private boolean subscriptionsSupported;
    /**
     * True from flagStartAsync until flagEndAsync; asyncOperation names the running operation for
     * the exception message.
     */
    private boolean asyncInProgress;
    private String asyncOperation = "";

    /**
     * Saved by a purchase launch so that handleActivityResult can tell its own result from other
     * activity results; purchasingItemType becomes the item type of the Purchase.
     */
    private int requestCode;
    private String purchasingItemType;
    private OnIabPurchaseFinishedListener purchaseListener;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    /**
     * base64PublicKey is the app's licence key from the Play console; the receipts are checked
     * by the app's server.
     */
    public IabHelper(Context ctx, String base64PublicKey) {
        // Keeps the application context, so the helper holds no activity; the public key is not
        // stored.
        context = ctx.getApplicationContext();
    }

    public IabHelper enableDebugLogging(boolean enable) {
        debugLog = enable;
        return this;
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        service = InAppBillingService.getInstance();
        String packageName = context.getPackageName();
        // Only the in-app answer decides setupDone. Subscription support is kept separately and
        // checked later by subscription purchases and by inventory queries.
        int response = service.isBillingSupported(API_VERSION, packageName, ITEM_TYPE_INAPP);
        subscriptionsSupported = service.isBillingSupported(API_VERSION, packageName, ITEM_TYPE_SUBS)
                == BILLING_RESPONSE_RESULT_OK;
        setupDone = response == BILLING_RESPONSE_RESULT_OK;
        logDebug("Setup finished, response " + response);
        // For example, an in-app response of 3 leaves setupDone false, and the listener gets
        // IabResult 3 with the error message.
        final IabResult result = new IabResult(response,
                setupDone ? "Setup successful." : "Error checking for billing v3 support.");
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onIabSetupFinished(result);
                }
            });
        }
    }

    public void dispose() {
        // With setupDone false, every later purchase, query or consume throws until startSetup
        // runs again. Dropping the listener makes handleActivityResult return false for a pending
        // purchase.
        setupDone = false;
        service = null;
        purchaseListener = null;
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData)
            throws IabAsyncInProgressException {
        launchPurchaseFlow(act, sku, ITEM_TYPE_INAPP, requestCode, listener, extraData);
    }

    public void launchSubscriptionPurchaseFlow(Activity act, String sku, int requestCode,
                                               OnIabPurchaseFinishedListener listener, String extraData)
            throws IabAsyncInProgressException {
        launchPurchaseFlow(act, sku, ITEM_TYPE_SUBS, requestCode, listener, extraData);
    }

    private void launchPurchaseFlow(Activity act, String sku, String itemType, int requestCode,
                                    OnIabPurchaseFinishedListener listener, String extraData)
            throws IabAsyncInProgressException {
        // Setup is checked before the async flag is taken, so a helper that is not set up throws
        // without leaving the flag set.
        checkSetupDone("launchPurchaseFlow");
        flagStartAsync("launchPurchaseFlow");
        // Every early return clears the flag first; otherwise each later operation would throw
        // IabAsyncInProgressException.
        if (ITEM_TYPE_SUBS.equals(itemType) && !subscriptionsSupported) {
            flagEndAsync();
            if (listener != null) {
                listener.onIabPurchaseFinished(new IabResult(IABHELPER_SUBSCRIPTIONS_NOT_AVAILABLE,
                        "Subscriptions are not available."), null);
            }
            return;
        }
        logDebug("Buying " + sku + " (" + itemType + ")");
        Bundle buy = service.getBuyIntent(API_VERSION, context.getPackageName(), sku, itemType, extraData);
        // Bundle.getInt gives 0 for a missing key, so a bundle without RESPONSE_CODE counts as OK.
        int response = buy.getInt(InAppBillingService.RESPONSE_CODE);
        if (response != BILLING_RESPONSE_RESULT_OK) {
            flagEndAsync();
            if (listener != null) {
                listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item"), null);
            }
            return;
        }
        // These are stored only once the buy request has succeeded. The async flag stays set until
        // handleActivityResult clears it.
        this.requestCode = requestCode;
        purchaseListener = listener;
        purchasingItemType = itemType;
        // The store's purchase screen answers with these extras; the answer is handled as the
        // activity's result.
        final int code = requestCode;
        final Intent data = new Intent();
        data.putExtra(InAppBillingService.RESPONSE_CODE, response);
        data.putExtra(InAppBillingService.RESPONSE_INAPP_PURCHASE_DATA,
                buy.getString(InAppBillingService.RESPONSE_INAPP_PURCHASE_DATA));
        data.putExtra(InAppBillingService.RESPONSE_INAPP_SIGNATURE,
                buy.getString(InAppBillingService.RESPONSE_INAPP_SIGNATURE));
        // Posted rather than called, so the result reaches the listener on the main thread after
        // launchPurchaseFlow has returned.
        handler.post(new Runnable() {
            @Override
            public void run() {
                handleActivityResult(code, Activity.RESULT_OK, data);
            }
        });
    }

    /**
     * Hands the result of a purchase flow to its listener. False when the result is not one of
     * this helper's purchase flows.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns false for another request code, or when no purchase is pending, and leaves the
        // flag untouched so the caller can handle the result itself.
        if (requestCode != this.requestCode || purchaseListener == null) {
            return false;
        }
        OnIabPurchaseFinishedListener listener = purchaseListener;
        // The listener is cleared and the flag released before any branch runs. Each result is
        // delivered once, and the listener may start a new operation.
        purchaseListener = null;
        flagEndAsync();
        if (data == null) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Null data in IAB result"), null);
            return true;
        }
        // A missing response code counts as OK here too.
        int responseCode = data.getIntExtra(InAppBillingService.RESPONSE_CODE, BILLING_RESPONSE_RESULT_OK);
        // Success needs both RESULT_OK and response 0, plus non-null data and signature.
        if (resultCode == Activity.RESULT_OK && responseCode == BILLING_RESPONSE_RESULT_OK) {
            String purchaseData = data.getStringExtra(InAppBillingService.RESPONSE_INAPP_PURCHASE_DATA);
            String signature = data.getStringExtra(InAppBillingService.RESPONSE_INAPP_SIGNATURE);
            if (purchaseData == null || signature == null) {
                listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE,
                        "IAB returned null purchaseData or dataSignature"), null);
                return true;
            }
            Purchase purchase;
            try {
                // Purchase parses the JSON; malformed data reaches the listener as
                // IABHELPER_BAD_RESPONSE instead of an exception.
                purchase = new Purchase(purchasingItemType, purchaseData, signature);
            } catch (JSONException e) {
                listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE,
                        "Failed to parse purchase data."), null);
                return true;
            }
            logDebug("Purchase successful: " + purchase.getSku());
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
        } else if (resultCode == Activity.RESULT_OK) {
            listener.onIabPurchaseFinished(new IabResult(responseCode, "Problem purchasing item."), null);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
        } else {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE,
                    "Unknown purchase response."), null);
        }
        return true;
    }

    public void queryInventoryAsync(final QueryInventoryFinishedListener listener)
            throws IabAsyncInProgressException {
        checkSetupDone("queryInventory");
        // The whole query runs on the calling thread; only the listener call is posted.
        flagStartAsync("refresh inventory");
        final Inventory inventory = new Inventory();
        int response = queryPurchases(inventory, ITEM_TYPE_INAPP);
        // Subscriptions are read only when the in-app query succeeded and setup found them
        // supported. Both types fill the same Inventory, so a SKU present in both keeps the
        // subscription entry.
        if (response == BILLING_RESPONSE_RESULT_OK && subscriptionsSupported) {
            response = queryPurchases(inventory, ITEM_TYPE_SUBS);
        }
        flagEndAsync();
        // The result carries the code of the last query that ran; after a failure the inventory
        // may hold some of the items.
        final IabResult result = new IabResult(response,
                response == BILLING_RESPONSE_RESULT_OK ? "Inventory refresh successful." : "Error refreshing inventory.");
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onQueryInventoryFinished(result, inventory);
                }
            });
        }
    }

    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener)
            throws IabAsyncInProgressException {
        checkSetupDone("consume");
        flagStartAsync("consume");
        final IabResult result;
        // Only in-app items can be consumed. A subscription or an empty token yields a helper
        // error without calling the service.
        if (!ITEM_TYPE_INAPP.equals(purchase.getItemType())) {
            result = new IabResult(IABHELPER_INVALID_CONSUMPTION,
                    "Items of type '" + purchase.getItemType() + "' can't be consumed.");
        } else if (purchase.getToken() == null || purchase.getToken().length() == 0) {
            result = new IabResult(IABHELPER_MISSING_TOKEN, "PurchaseInfo is missing token for sku: " + purchase.getSku());
        } else {
            int response = service.consumePurchase(API_VERSION, context.getPackageName(), purchase.getToken());
            result = new IabResult(response, response == BILLING_RESPONSE_RESULT_OK
                    ? "Successful consume of sku " + purchase.getSku() : "Error consuming sku " + purchase.getSku());
        }
        // The flag clears before the listener is posted, so the listener may start another
        // operation.
        flagEndAsync();
        logDebug(result.toString());
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onConsumeFinished(purchase, result);
                }
            });
        }
    }

    private int queryPurchases(Inventory inventory, String itemType) {
        // A null continuation token requests the first page of owned items.
        Bundle owned = service.getPurchases(API_VERSION, context.getPackageName(), itemType, null);
        int response = owned.getInt(InAppBillingService.RESPONSE_CODE);
        if (response != BILLING_RESPONSE_RESULT_OK) {
            return response;
        }
        // The two lists are parallel: entry i of the data belongs to signature i.
        ArrayList<String> data = owned.getStringArrayList(InAppBillingService.INAPP_PURCHASE_DATA_LIST);
        ArrayList<String> signatures = owned.getStringArrayList(InAppBillingService.INAPP_DATA_SIGNATURE_LIST);
        if (data == null || signatures == null) {
            return IABHELPER_BAD_RESPONSE;
        }
        // Stops at the first entry that is not valid JSON; the entries added before it stay in the
        // inventory.
        for (int i = 0; i < data.size(); i++) {
            try {
                inventory.addPurchase(new Purchase(itemType, data.get(i), signatures.get(i)));
            } catch (JSONException e) {
                return IABHELPER_BAD_RESPONSE;
            }
        }
        return BILLING_RESPONSE_RESULT_OK;
    }

    private void checkSetupDone(String operation) {
        if (!setupDone) {
            throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
        }
    }

    /**
     * synchronized, so the check and the set cannot interleave between threads; a second start
     * while one runs throws with both operation names.
     */
    private synchronized void flagStartAsync(String operation) throws IabAsyncInProgressException {
        if (asyncInProgress) {
            throw new IabAsyncInProgressException("Can't start async operation (" + operation
                    + ") because another async operation (" + asyncOperation + ") is in progress.");
        }
        asyncOperation = operation;
        asyncInProgress = true;
    }

    private synchronized void flagEndAsync() {
        asyncOperation = "";
        asyncInProgress = false;
    }

    private void logDebug(String msg) {
        // Prints only after enableDebugLogging(true).
        if (debugLog) {
            LogUtil.debug("IabHelper", msg);
        }
    }
}
