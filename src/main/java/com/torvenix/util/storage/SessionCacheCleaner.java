package com.torvenix.util.storage;

import android.content.Context;

import com.torvenix.BCApplication;

import java.io.File;

/**
 * Empties the per-session cache folder (cache/session) when the member changes or the inbox
 * closes.
 */
public class SessionCacheCleaner {

    private static final String DIR_NAME = "session";

    /** Returns true when every cached file of the session is gone. */
    public static boolean clear(Context context) {
        return delete(new File(context.getCacheDir(), DIR_NAME));
    }

    public static void clear() {
        clear(BCApplication.getInstance());
    }

    private static boolean delete(File file) {
        boolean ok = true;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                ok &= delete(child);
            }
        }
        return (!file.exists() || file.delete()) && ok;
    }
}
