/*
 * Asks the package manager for this app's own ApplicationInfo with meta-data included, and reads
 * one value from it.
 */
package com.app.ffcs.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AppUtils {

    // Meta-data string of the application for key, or null when missing.
    public static String getChannel(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data at all.
            if (info.metaData == null) {
                return null;
            }
            // Bundle.getString also gives null when the value was stored as another type, such as
            // a number.
            return info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
