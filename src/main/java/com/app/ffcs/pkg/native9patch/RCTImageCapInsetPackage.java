package com.app.ffcs.pkg.native9patch;

import com.facebook.react.ReactPackage;

/**
 * Its view manager belongs to React's UI layer, which this build does not have: it registers nothing.
 */
public class RCTImageCapInsetPackage implements ReactPackage {
}
