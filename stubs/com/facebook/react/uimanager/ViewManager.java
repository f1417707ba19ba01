// Stand-in for React Native's ViewManager: the renderer is not part of this build.
package com.facebook.react.uimanager;

public abstract class ViewManager {
}
