/*
 * Plain data model for a bid request that fastjson turns into or reads from JSON. Each @JSONField
 * maps a descriptive Java field to its short wire key, for example impressions to "imp" and
 * advertisingId to "ifa". The request holds app, device, impression and extension objects, and the
 * device in turn holds geo and ext objects. No logic lives here: callers fill the public fields
 * directly.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.List;

public class BidRequest {
    @JSONField(name = "id")
    public String bidId;

    @JSONField(name = "app")
    public App app;

    @JSONField(name = "imp")
    public List<Impression> impressions;

    /**
     * Marked nullable: unlike bidId or app, a request may leave its currency list out entirely.
     */
    @Nullable
    @JSONField(name = "cur")
    public List<String> currencies;

    @JSONField(name = "device")
    public Device device;

    @JSONField(name = "ext")
    public BidExt ext;

    public static class Device {
        @JSONField(name = "make")
        @Nullable
        public String make;
        @JSONField(name = "model")
        @Nullable
        public String model;
        /**
         * The only field in the whole model given a value at construction, taken from
         * StringTransformUtils; every other field keeps its Java default until a caller sets it.
         */
        @JSONField(name = "os")
        @Nullable
        public String os = StringTransformUtils.transformString("");
        @JSONField(name = "osv")
        @Nullable
        public String osVersion;
        @JSONField(name = "language")
        @Nullable
        public String language;
        /**
         * Height and width are primitive ints, so an unset size stays 0 rather than null and
         * cannot be told apart from a real zero.
         */
        @JSONField(name = "h")
        public int height;
        @JSONField(name = "w")
        public int width;
        @Nullable
        @JSONField(name = "devicetype")
        public String deviceType;
        @JSONField(name = "ua")
        public String userAgent;
        @JSONField(name = "ip")
        public String ip;
        @JSONField(name = "ifa")
        public String advertisingId;
        @JSONField(name = "ipv6")
        public String ipv6;
        /**
         * Also primitive, so it defaults to 0 when the caller never sets a connection type.
         */
        @JSONField(name = "connectiontype")
        public int connectionType;
        @JSONField(name = "geo")
        @Nullable
        public Geo geo;
        @JSONField(name = "ext")
        public DeviceExt ext;

        /**
         * Extra device identifiers sent under the device's "ext" key; timeZone is the only one
         * marked nullable.
         */
        public static class DeviceExt {
            @JSONField(name = "android_id")
            public String androidId;
            @Nullable
            @JSONField(name = "time_zone")
            public String timeZone;
            @JSONField(name = "oaid")
            public String oaid;
        }

        /**
         * Latitude and longitude are kept as strings, so whatever text the caller stores is passed
         * through as-is with no numeric check.
         */
        public static class Geo {

            @JSONField(name = "lat")
            public String latitude;
            @JSONField(name = "long")
            public String longitude;

            @JSONField(name = "country")
            public String country;
        }
    }

    public static class App {
        @JSONField(name = "id")
        public String appId;
        @JSONField(name = "name")
        @Nullable
        public String appName;
        @JSONField(name = "bundle")
        public String bundle;

    }

    /**
     * One requested ad slot; video is nullable, so a slot may omit it.
     */
    public static class Impression {
        @JSONField(name = "id")
        public String impId;
        @JSONField(name = "tagid")
        public String tagId;
        @JSONField(name = "video")
        @Nullable
        public Video video;
        @JSONField(name = "bidfloorcur")
        public String bidFloorCurrency;

        public static class Video {
            @JSONField(name = "w")
            public int width;
            @JSONField(name = "h")
            public int height;
            /**
             * Boxed Integer so the duration bounds can be left null when absent, unlike the
             * primitive width and height above, which default to 0.
             */
            @JSONField(name = "minduration")
            @Nullable
            public Integer minDuration;
            @JSONField(name = "maxduration")
            @Nullable
            public Integer maxDuration;
        }
    }


    /**
     * Request-level extension fields; the Boolean wrappers allow three states (true, false, or
     * null when the capability is not reported).
     */
    public static class BidExt {
        @JSONField(name = "buyer_id")
        public String buyerId;
        @Nullable
        @JSONField(name = "opensdk_ver")
        public String openSdkVersion;
        @JSONField(name = "support_splash_zoomout")
        @Nullable
        public Boolean supportSplashZoomout;
        @JSONField(name = "support_h265")
        @Nullable
        public Boolean supportH265;
        @JSONField(name = "wx_installed")
        @Nullable
        public Boolean wxInstalled;
    }

}
