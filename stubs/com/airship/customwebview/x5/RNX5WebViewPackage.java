// Stand-in for the React Native community package RNX5WebViewPackage (its views and JS-side modules belong to the
// renderer, which is not part of this build): it registers nothing.
package com.airship.customwebview.x5;

import com.facebook.react.ReactPackage;

public class RNX5WebViewPackage implements ReactPackage {}
