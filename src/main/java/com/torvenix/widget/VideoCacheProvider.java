package com.torvenix.widget;

import com.base.BaseApplication;
import com.base.common.file.FileUtil;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

/**
 * The one disk cache of the feed videos, in FileUtil's video cache folder: at most MAX_BYTES, the
 * least recently used clips go first. A folder can hold only one SimpleCache, so every player
 * shares this instance.
 */
public class VideoCacheProvider {

    private static final long MAX_BYTES = 200L * 1024 * 1024;

    private static SimpleCache cache;

    private VideoCacheProvider() {
    }

    public static synchronized Cache getCache() {
        if (cache == null) {
            cache = new SimpleCache(FileUtil.getVideoCacheDir(),
                    new LeastRecentlyUsedCacheEvictor(MAX_BYTES),
                    new ExoDatabaseProvider(BaseApplication.getInstance()));
        }
        return cache;
    }
}
