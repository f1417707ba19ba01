// Stand-in for the React Native community package RNFetchBlobPackage (its views and JS-side modules belong to the
// renderer, which is not part of this build): it registers nothing.
package com.RNFetchBlob;

import com.facebook.react.ReactPackage;

public class RNFetchBlobPackage implements ReactPackage {}
