package com.torvenix;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Google advertising id, sent with login and register. Blocks, so callers run it off the main
 * thread; it throws when Google Play services are missing, and callers catch that.
 */
public class AdIdUtil {

    public static String getAdId(Context context) throws Exception {
        AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
        return info.getId();
    }
}
