// Stand-in for the React Native community package RNFSPackage (its views and JS-side modules belong to the
// renderer, which is not part of this build): it registers nothing.
package com.rnfs;

import com.facebook.react.ReactPackage;

public class RNFSPackage implements ReactPackage {}
