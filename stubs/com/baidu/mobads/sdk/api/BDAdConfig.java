// Stand-in for the Baidu Mobads ad SDK, which is an ad service and can't be had:
// the configuration the SDK is started with; init succeeds.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class BDAdConfig {

    private BDAdConfig() {
    }

    /** Nothing to start: the stand-in serves its ads without a server. */
    public void init() {
    }

    public static class Builder {

        public Builder setAppName(String appName) {
            return this;
        }

        public Builder setAppsid(String appsid) {
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig();
        }
    }
}
