// Stand-in for React Native's main package (core modules and views, which belong to the renderer).
package com.facebook.react.modules.network;

import com.facebook.react.ReactPackage;

public class NewMainReactPackage implements ReactPackage {
}
