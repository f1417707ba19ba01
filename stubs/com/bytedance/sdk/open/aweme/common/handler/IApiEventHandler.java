// Stand-in for the Douyin open SDK's event handler: receives the answer Douyin sends back.
package com.bytedance.sdk.open.aweme.common.handler;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;

public interface IApiEventHandler {
    void onResp(Authorization.Response response);
}
