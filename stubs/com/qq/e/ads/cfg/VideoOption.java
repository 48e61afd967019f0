// Stand-in for the GDT (Tencent Youlianghui) ad SDK: the video options of an ad.
// The stand-in's ads play no video, so the options are taken and not used.
package com.qq.e.ads.cfg;

public class VideoOption {

    public static class Builder {

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
