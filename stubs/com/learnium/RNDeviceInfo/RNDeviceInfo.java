// Stand-in for the React Native community package RNDeviceInfo (its views and JS-side modules belong to the
// renderer, which is not part of this build): it registers nothing.
package com.learnium.RNDeviceInfo;

import com.facebook.react.ReactPackage;

public class RNDeviceInfo implements ReactPackage {

    /**
     * The flag is ignored; the real package uses it to load constants asynchronously.
     */
    public RNDeviceInfo(boolean loadConstantsAsynchronously) {
    }
}
