// Stand-in for the JPush Android SDK's JPushInterface (push service, not part of this build): it
// keeps the notification builders it is given.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class JPushInterface {
    public static final Map<Integer, CustomPushNotificationBuilder> BUILDERS = new HashMap<>();

    /**
     * Only logs; JPush starts its service.
     */
    public static void init(Context context) {
        Log.i("JPushInterface", "init " + context.getPackageName());
    }

    public static void setPushNotificationBuilder(Integer id, CustomPushNotificationBuilder builder) {
        BUILDERS.put(id, builder);
    }
}
