/*
 * Holds one eagerly created instance whose init starts the JPush SDK with the given context.
 */
package com.welravia.jpush.manager;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

public class PushManager {
    private static final PushManager instance = new PushManager();

    private PushManager() {}

    public static PushManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        JPushInterface.init(context);
    }
}
