// Stand-in for the GDT (Tencent Youlianghui) ad SDK: what the ad server passes on to the media's
// server when it verifies a reward. The stand-in has no ad server, so nothing is passed on.
package com.qq.e.ads.rewardvideo;

public class ServerSideVerificationOptions {

    public static class Builder {

        public Builder setUserId(String userId) {
            return this;
        }

        public Builder setCustomData(String customData) {
            return this;
        }

        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions();
        }
    }
}
