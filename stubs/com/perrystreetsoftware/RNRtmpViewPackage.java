// Stand-in for the React Native community package RNRtmpViewPackage (its views and JS-side modules belong to the
// renderer, which is not part of this build): it registers nothing.
package com.perrystreetsoftware;

import com.facebook.react.ReactPackage;

public class RNRtmpViewPackage implements ReactPackage {}
