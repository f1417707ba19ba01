// Stand-in for Facebook's SoLoader: there are no native React libraries to load here.
package com.facebook.soloader;

import android.content.Context;

public class SoLoader {
    /**
     * Does nothing, where SoLoader's init sets up native library loading.
     */
    public static void init(Context context, boolean nativeExopackage) {
    }
}
