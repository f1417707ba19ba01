// Stand-in for the React Native community package LinearGradientPackage (its views and JS-side modules belong to the
// renderer, which is not part of this build): it registers nothing.
package com.BV.LinearGradient;

import com.facebook.react.ReactPackage;

public class LinearGradientPackage implements ReactPackage {}
