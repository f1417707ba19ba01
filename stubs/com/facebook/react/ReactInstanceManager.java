// Stand-in for React Native's ReactInstanceManager. There is no JS engine here: creating the
// context makes the native modules of every package and logs the bundle JS would run.
package com.facebook.react;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike React Native's, which builds the context on a background thread, this stub builds it
 * synchronously, creating each package's modules and only logging the bundle path rather than
 * running it.
 */
public class ReactInstanceManager {
    private final Context context;
    private final List<ReactPackage> packages;
    private final String jsBundleFile;
    private ReactApplicationContext currentReactContext;
    private Activity currentActivity;

    ReactInstanceManager(Context context, List<ReactPackage> packages, String jsBundleFile) {
        this.context = context;
        this.packages = packages;
        this.jsBundleFile = jsBundleFile;
    }

    public void createReactContextInBackground() {
        ReactApplicationContext reactContext = new ReactApplicationContext(context);
        List<String> names = new ArrayList<>();
        for (ReactPackage reactPackage : packages) {
            for (NativeModule module : reactPackage.createNativeModules(reactContext)) {
                reactContext.addNativeModule(module);
                names.add(module.getName());
            }
        }
        reactContext.setCurrentActivity(currentActivity);
        currentReactContext = reactContext;
        Log.i("ReactNative", "JS bundle: " + (jsBundleFile != null ? jsBundleFile
                : "assets://index.android.bundle") + "; native modules: " + names);
    }

    public ReactContext getCurrentReactContext() {
        return currentReactContext;
    }

    public void onHostResume(Activity activity) {
        currentActivity = activity;
        if (currentReactContext != null) currentReactContext.setCurrentActivity(activity);
    }
}
