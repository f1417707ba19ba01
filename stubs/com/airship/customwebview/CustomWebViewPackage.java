// Stand-in for the React Native community package CustomWebViewPackage (its views and JS-side modules belong to the
// renderer, which is not part of this build): it registers nothing.
package com.airship.customwebview;

import com.facebook.react.ReactPackage;

public class CustomWebViewPackage implements ReactPackage {}
