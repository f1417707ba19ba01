/*
 * Wraps JPush's custom notification builder setup in a single static call.
 */
package com.welravia.jpush.utils;

import android.content.Context;

import com.welravia.mediaConvergence.R;

import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

public class JpushNotifictionUtil {
    /**
     * Registers under builderId a notification layout whose icon, title and text views push fills.
     */
    public static void customPushNotification(Context context, int builderId, int layoutId, int statusIcon, int largeIcon) {
        // The layout passed as layoutId must contain views with the app's icon, title and text
        // ids, because those ids are handed to the builder.
        CustomPushNotificationBuilder builder = new CustomPushNotificationBuilder(context, layoutId,
                R.id.icon, R.id.title, R.id.text);
        builder.statusBarDrawable = statusIcon;
        builder.layoutIconDrawable = largeIcon;
        JPushInterface.setPushNotificationBuilder(builderId, builder);
    }
}
