package com.app.ffcs.pkg.share;

import android.app.Activity;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * React Native module "ShareModule"; it keeps the activity that share flows start from.
 */
public class ShareModule extends ReactContextBaseJavaModule {
    /**
     * Static, so it is shared by every module instance and keeps the activity until initActivity
     * is called again.
     */
    private static Activity mActivity;

    public ShareModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ShareModule";
    }

    /**
     * The activity must be handed in from outside.
     */
    public static void initActivity(Activity activity) {
        mActivity = activity;
    }
}
