// Stand-in for the Baidu Mobads ad SDK, which is an ad service and can't be had:
// the options of an ad request. The stand-in's ads have no size or layout of their own, so the
// options are taken and not used.
package com.baidu.mobads.sdk.api;

public class RequestParameters {

    public static class Builder {

        public Builder setWidth(int width) {
            return this;
        }

        public Builder setHeight(int height) {
            return this;
        }

        public Builder addExtra(String key, String value) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
