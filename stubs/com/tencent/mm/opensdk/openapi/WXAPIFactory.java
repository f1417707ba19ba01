// Stand-in for the WeChat open SDK's WXAPIFactory. WeChat is not installed here, so a request is
// logged and not sent.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.util.Log;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, final String appId) {
        return req -> {
            Log.i("IWXAPI", "sendReq " + appId + " " + req.userName + " " + req.path + " "
                    + req.miniprogramType);
            // Always false, the value the real sendReq gives for a request not sent.
            return false;
        };
    }
}
