package com.app.ffcs.pkg.location;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.WritableMap;

/**
 * Answers a JS callback with an error map {"error": message} or with a plain result.
 */
public class ResponseHelper {
    public void invokeError(Callback callback, String error) {
        WritableMap response = Arguments.createMap();
        response.putString("error", error);
        // Errors go back as a map and results as a bare string, so JS can test for the "error"
        // key.
        callback.invoke(response);
    }

    public void invokeAlive(Callback callback, String result) {
        callback.invoke(result);
    }
}
