/*
 * Finds and creates the app's image and video cache folders, using external cache storage and
 * falling back to internal storage, and empties them on request. Each getter goes through
 * cacheDir, so a folder that was removed is created again; init only does this earlier. The path
 * helpers split the name and the extension off a slash-separated path.
 */
package com.base.common.file;

import android.content.Context;
import android.os.Environment;

import com.base.BaseApplication;

import java.io.File;

/**
 * The app's cache directories (images/data and videos) and small path helpers.
 */
public class FileUtil {

    private static final String IMAGE_DIR = "image";
    private static final String VIDEO_DIR = "video";

    /**
     * The class has only static members; a protected constructor still allows subclasses.
     */
    protected FileUtil() {
    }

    /**
     * Creates the cache directories.
     */
    public static void init(Context context) {
        cacheDir(context, IMAGE_DIR);
        cacheDir(context, VIDEO_DIR);
    }

    public static File getImageCacheDir() {
        return cacheDir(BaseApplication.getInstance(), IMAGE_DIR);
    }

    public static File getVideoCacheDir() {
        return cacheDir(BaseApplication.getInstance(), VIDEO_DIR);
    }

    /**
     * Empties the image/data cache.
     */
    public static void clearCache() {
        deleteContents(getImageCacheDir());
    }

    /**
     * Empties the video cache; true when every file went.
     */
    public static boolean clearVideoCache() {
        return deleteContents(getVideoCacheDir());
    }

    /**
     * The last path segment.
     */
    public static String getFileName(String path) {
        // With no '/', lastIndexOf gives -1, so the whole path is returned; a trailing '/' gives
        // "".
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * The extension of the file name (after its last '.'), or "".
     */
    public static String getSuffix(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        // Only the name is searched: "a/b.tar.gz" gives "gz", and "a.b/c" gives "" because the
        // name "c" has no dot.
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    private static File cacheDir(Context context, String name) {
        // getExternalCacheDir returns null when shared storage is not available, so the internal
        // cache is used instead.
        File root = context.getExternalCacheDir();
        if (root == null) {
            root = context.getCacheDir();
        }
        File dir = new File(root, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private static boolean deleteContents(File dir) {
        boolean all = true;
        File[] files = dir.listFiles();
        // listFiles is null when dir is not a readable directory; this counts as nothing to delete
        // and true is returned.
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // A subfolder is emptied first because File.delete fails on a non-empty
                    // directory; &= keeps going after a failure and still records it.
                    all &= deleteContents(file);
                }
                all &= file.delete();
            }
        }
        return all;
    }
}
