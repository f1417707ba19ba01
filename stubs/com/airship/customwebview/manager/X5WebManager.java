// Stand-in for the X5 browser engine's manager: the engine is not part of this build.
package com.airship.customwebview.manager;

import android.content.Context;

public class X5WebManager {
    private static final X5WebManager INSTANCE = new X5WebManager();

    public static X5WebManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }
}
