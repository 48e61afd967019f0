/*
 * Immutable UROI ad event built through Builder. build copies eight of the builder's settings into
 * a JSON object once, while operate stays a separate field. UroiEventSender uses operate for the
 * event's name and toJson for its properties. Unset builder strings and enums are null, and
 * isAdShow defaults to false.
 */
package unnamed;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;

import org.json.JSONException;
import org.json.JSONObject;

/** 一条 UROI 广告事件 */
public final class UroiEvent {

    /**
     * Package-private so UroiEventSender can read it directly.
     */
    final UROIAdEnum.Operate operate;
    private final JSONObject params = new JSONObject();

    private UroiEvent(Builder builder) {
        this.operate = builder.operate;
        // put throws JSONException only for a null key or a non-finite number, and all keys here
        // are fixed strings. Following org.json, a null value drops its key.
        try {
            params.put("adId", builder.adId).put("adn", builder.adn).put("isAdShow", builder.isAdShow)
                    .put("sceneId", builder.sceneId).put("sdkVersion", builder.sdkVersion).put("md5", builder.md5)
                    .put("unionType", builder.unionType).put("price", builder.price);
        } catch (JSONException ignore) {
        }
    }

    /**
     * Returns the event's own object, not a copy, so changes made by a caller alter the event.
     */
    JSONObject toJson() {
        return params;
    }

    /**
     * Setters return the builder for chaining and may be called in any order or repeated, with the
     * last value winning. Setter calls after build leave events already built unchanged.
     */
    public static final class Builder {
        private String adId;
        private UROIAdEnum.Operate operate;
        private UROIAdEnum.ADN adn;
        private boolean isAdShow;
        private String sceneId;
        private String sdkVersion;
        private String md5;
        private UROIAdEnum.UnionType unionType;
        private String price;

        public Builder setAdId(String adId) {
            this.adId = adId;
            return this;
        }

        public Builder setOperate(UROIAdEnum.Operate operate) {
            this.operate = operate;
            return this;
        }

        public Builder setAdn(UROIAdEnum.ADN adn) {
            this.adn = adn;
            return this;
        }

        public Builder setIsAdShow(boolean isAdShow) {
            this.isAdShow = isAdShow;
            return this;
        }

        public Builder setSceneId(String sceneId) {
            this.sceneId = sceneId;
            return this;
        }

        public Builder setSdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
            return this;
        }

        public Builder setMd5(String md5) {
            this.md5 = md5;
            return this;
        }

        public Builder setUnionType(UROIAdEnum.UnionType unionType) {
            this.unionType = unionType;
            return this;
        }

        public Builder setPrice(String price) {
            this.price = price;
            return this;
        }

        public UroiEvent build() {
            return new UroiEvent(this);
        }
    }
}
