/*
 * Creates cacheDir/video-cache; mkdirs does nothing when the folder already exists, and its result
 * is ignored.
 */
package com.app.ffcs.manager;

import android.content.Context;

import java.io.File;

/**
 * Makes the folder the video player caches into.
 */
public class VideoCacheManager {
    private static final VideoCacheManager instance = new VideoCacheManager();

    private VideoCacheManager() {}

    public static VideoCacheManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        new File(context.getCacheDir(), "video-cache").mkdirs();
    }
}
