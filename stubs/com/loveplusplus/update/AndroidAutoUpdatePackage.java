// Stand-in for the React Native community package AndroidAutoUpdatePackage (its views and JS-side modules belong to the
// renderer, which is not part of this build): it registers nothing.
package com.loveplusplus.update;

import com.facebook.react.ReactPackage;

public class AndroidAutoUpdatePackage implements ReactPackage {}
