// Stand-in for the React Native community package ImagePickerPackage (its views and JS-side modules belong to the
// renderer, which is not part of this build): it registers nothing.
package com.imagepicker;

import com.facebook.react.ReactPackage;

public class ImagePickerPackage implements ReactPackage {}
