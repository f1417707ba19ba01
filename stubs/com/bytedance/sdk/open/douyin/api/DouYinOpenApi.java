// Stand-in for the Douyin open SDK's DouYinOpenApi. Douyin is not installed here: authorize logs
// the request and answers false; handleIntent reads the answer Douyin would send back.
package com.bytedance.sdk.open.douyin.api;

import android.content.Intent;
import android.util.Log;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;

public class DouYinOpenApi {
    private final String clientKey;

    public DouYinOpenApi(String clientKey) {
        this.clientKey = clientKey;
    }

    public boolean authorize(Authorization.Request request) {
        Log.i("DouYinOpenApi", "authorize " + clientKey + " scope=" + request.scope + " state=" + request.state);
        return false;
    }

    public boolean handleIntent(Intent intent, IApiEventHandler handler) {
        if (intent == null || !intent.hasExtra("authCode")) return false;
        Authorization.Response response = new Authorization.Response();
        response.authCode = intent.getStringExtra("authCode");
        handler.onResp(response);
        return true;
    }
}
