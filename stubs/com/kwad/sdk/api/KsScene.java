// Stand-in for the Kuaishou ad SDK (com.kwad.sdk): an ad request (position id and options).
package com.kwad.sdk.api;

import java.util.Map;

public class KsScene {

    final long posId;
    final int adNum;

    private KsScene(Builder builder) {
        posId = builder.posId;
        adNum = builder.adNum;
    }

    public static class Builder {
        private final long posId;
        private int adNum = 1;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder adNum(int adNum) {
            this.adNum = adNum;
            return this;
        }

        /** The stand-in's ads have no layout of their own to fit to a width. */
        public Builder width(int width) {
            return this;
        }

        /** A server-to-server bid's answer; the stand-in serves the same ad with or without one. */
        public Builder setBidResponse(String bidResponse) {
            return this;
        }

        /** What the ad server passes on when it verifies a reward; the stand-in has no ad server. */
        public Builder rewardCallbackExtraData(Map<String, String> extraData) {
            return this;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
