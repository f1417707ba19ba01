// Stand-in for the React Native community package AsyncStoragePackage (its views and JS-side modules belong to the
// renderer, which is not part of this build): it registers nothing.
package com.reactnativecommunity.asyncstorage;

import com.facebook.react.ReactPackage;

public class AsyncStoragePackage implements ReactPackage {}
