// Stand-in for React Native's Promise handed to a @ReactMethod.
package com.facebook.react.bridge;

public interface Promise {
    void resolve(Object value);
}
