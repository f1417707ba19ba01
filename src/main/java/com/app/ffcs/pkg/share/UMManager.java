/*
 * A lazily created singleton that sets up the Umeng SDK and its sharing platforms, and passes
 * activity results on to UMShareAPI. The app must call init with the platform credentials before
 * any sharing happens.
 */
package com.app.ffcs.pkg.share;

import android.content.Context;
import android.content.Intent;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

public class UMManager {

    private static UMManager instance;

    private UMManager() {}

    public static UMManager getInstance() {
        if (instance == null) {
            instance = new UMManager();
        }

        return instance;
    }

    /**
     * Hands the result unchanged to the UMShareAPI instance for the given context.
     */
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sets the global share type, initialises UMConfigure with the "umeng" channel and the phone
     * device type, then registers the WeChat, QQ and Sina Weibo credentials passed in.
     */
    public void init(Context context, String weixinId, String weixinSecret, String qqId, String qqKey, String weiboKey, String weiboSecret) {
        String channel = "umeng";
        Config.shareType = "react native";
        UMConfigure.init(context, "YOUR_UMENG_APP_KEY",channel, UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setWeixin(weixinId, weixinSecret);
        PlatformConfig.setQQZone(qqId, qqKey);
        PlatformConfig.setSinaWeibo(weiboKey, weiboSecret, "www.baidu.com");
    }

}
