// Stand-in for the WeChat open SDK's WXLaunchMiniProgram (WeChat is not installed here).
package com.tencent.mm.opensdk.modelbiz;

public class WXLaunchMiniProgram {
    public static class Req {
        public String userName;
        public String path;
        public int miniprogramType;
    }
}
