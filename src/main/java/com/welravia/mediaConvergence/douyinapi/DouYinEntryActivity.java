/*
 * Hands the intent that opened this activity to the Douyin open SDK, which reports the sign-in
 * result through onResp. The activity sets no layout and closes again in onCreate.
 */
package com.welravia.mediaConvergence.douyinapi;

import android.app.Activity;
import android.os.Bundle;

import com.app.ffcs.model.RNEvent;
import com.app.ffcs.rxjava.RxBus;
import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;

/**
 * The activity Douyin returns to after sign-in: posts the answer as RNEvent "douyin" with
 * "response", then finishes.
 */
public class DouYinEntryActivity extends Activity implements IApiEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DouYinOpenApiFactory.create(this).handleIntent(getIntent(), this);
        // finish follows the hand-over at once, so this activity does not remain open.
        finish();
    }

    @Override
    public void onResp(Authorization.Response response) {
        RNEvent event = new RNEvent("douyin");
        // The whole SDK response object is posted unparsed, so subscribers read its fields
        // themselves.
        event.put("response", response);
        RxBus.getInstance().post(event);
    }
}
