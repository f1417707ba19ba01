// Stand-in for React Native's ReactNativeHost: builds the one ReactInstanceManager of the app from
// its packages and JS bundle.
package com.facebook.react;

import android.app.Application;

import java.util.List;

public abstract class ReactNativeHost {
    private final Application application;
    private ReactInstanceManager reactInstanceManager;

    protected ReactNativeHost(Application application) {
        this.application = application;
    }

    public ReactInstanceManager getReactInstanceManager() {
        if (reactInstanceManager == null) {
            reactInstanceManager = new ReactInstanceManager(application, getPackages(), getJSBundleFile());
        }
        return reactInstanceManager;
    }

    /** Null means the bundle shipped in the app's assets. */
    protected String getJSBundleFile() {
        return null;
    }

    /**
     * Unread here; React Native loads from the packager when true.
     */
    public abstract boolean getUseDeveloperSupport();

    protected abstract List<ReactPackage> getPackages();

    /** The entry module a packager would serve; there is no packager here. */
    protected String getJSMainModuleName() {
        return "index.android";
    }
}
