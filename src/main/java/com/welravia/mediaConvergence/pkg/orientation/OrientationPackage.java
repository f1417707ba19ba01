package com.welravia.mediaConvergence.pkg.orientation;

import com.facebook.react.ReactPackage;

/**
 * Registered with the React host; no module of it is called from the app, so it registers nothing.
 */
public class OrientationPackage implements ReactPackage {
}
