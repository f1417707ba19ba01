// Stand-in for the Douyin open SDK's Authorization (sign-in service, not part of this build).
package com.bytedance.sdk.open.aweme.authorize.model;

public class Authorization {
    public static class Request {
        public String scope;
        public String state;
    }

    public static class Response {
        public String authCode;
    }
}
