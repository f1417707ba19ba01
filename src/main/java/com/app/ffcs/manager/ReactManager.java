/*
 * The single instance keeps whatever init and the setters last stored, unchanged and unchecked.
 */
package com.app.ffcs.manager;

import android.app.Application;

import com.facebook.react.ReactNativeHost;

/**
 * Holds the application's ReactNativeHost and channel id for code outside the application class.
 */
public class ReactManager {
    private static final ReactManager instance = new ReactManager();
    private Application application;
    private ReactNativeHost reactNativeHost;
    private String channelId;

    private ReactManager() {}

    public static ReactManager getInstance() {
        return instance;
    }

    public void init(Application application) {
        this.application = application;
    }

    /**
     * Must be set before any PreLoadReactActivity is created, since its onCreate reads this host's
     * ReactInstanceManager at once.
     */
    public void setReactNativeHost(ReactNativeHost reactNativeHost) {
        this.reactNativeHost = reactNativeHost;
    }

    /**
     * Returns null until setReactNativeHost has run.
     */
    public ReactNativeHost getReactNativeHost() {
        return reactNativeHost;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
