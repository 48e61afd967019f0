// Stand-in for the Kuaishou ad SDK (com.kwad.sdk): how a full-screen ad plays its video.
// The stand-in's ads play no video, so the options are taken and not used.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {

    public void setVideoSoundEnable(boolean enable) {
    }

    public static class Builder {

        public Builder showLandscape(boolean landscape) {
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
