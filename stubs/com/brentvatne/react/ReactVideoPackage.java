// Stand-in for the React Native community package ReactVideoPackage (its views and JS-side modules belong to the
// renderer, which is not part of this build): it registers nothing.
package com.brentvatne.react;

import com.facebook.react.ReactPackage;

public class ReactVideoPackage implements ReactPackage {}
