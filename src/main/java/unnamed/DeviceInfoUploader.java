/*
 * Builds a bid-style request describing one ad slot, the host app and the device, turns it into
 * JSON and posts it through the SDK's secured request builder. The parsed reply, or the error
 * message, goes to the caller's listener. One lazily created instance is held by a nested holder
 * class and bound to the application from AdSdkFacade. uploadDeviceInfo fills the request in a
 * fixed order before any network call: the impression with video size and slot id, then app
 * identity, then device details including network class and identifiers, then the buyer extension.
 */
package unnamed;

import static com.obraren.step_obraren.StringTransformUtils.transformString;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.base.utils.device.Machine;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfoUploader extends BaseNetController {

    private DeviceInfoUploader() {
        super(AdSdkFacade.getApplication());
    }

    /**
     * The holder defers construction until getInstance first reads INSTANCE, and JVM class
     * initialization runs that construction once even when callers race.
     */
    private static class InstanceHolder {
        private static final DeviceInfoUploader INSTANCE = new DeviceInfoUploader();
    }

    public static DeviceInfoUploader getInstance() {
        if (Build.BRAND.equals("")
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        for (int i = 0; i < 10; i++) {
        }
        return InstanceHolder.INSTANCE;
    }

    @Override
    protected String getFunName() {
        if (Build.BRAND.equals("")
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return null;
    }

    /**
     * appId becomes app.appId, slotId becomes the tagId of the only impression, and sdk becomes
     * ext.buyerId. The result arrives asynchronously. If the request cannot be turned into a
     * JSONObject, the JSONException is swallowed, nothing is sent and the listener is never
     * called.
     */
    public final void uploadDeviceInfo(String appId, String slotId, String sdk, ICommonRequestListener<UploadResponse> requestListener){
        BidRequest data = new BidRequest();
        BidRequest.Impression impression = new BidRequest.Impression();
        impression.bidFloorCurrency = transformString("");
        BidRequest.Impression.Video video = new BidRequest.Impression.Video();
        // Video size uses the app screen height and width. The device block below takes its height
        // from the full screen height but its width from the app screen width.
        video.height = ScreenUtils.getAppScreenHeight();
        video.width = ScreenUtils.getAppScreenWidth();
        impression.video = video;
        impression.tagId = slotId;
        List<BidRequest.Impression> impressions = new ArrayList<>();
        impressions.add(impression);
        data.impressions = impressions;

        BidRequest.App app = new BidRequest.App();
        app.appId = appId;
        app.bundle = AppUtils.getAppPackageName();
        app.appName = AppUtils.getAppName();
        data.app = app;

        BidRequest.Device device =  new BidRequest.Device();
        device.userAgent = Machine.getUserAgentWeb();
        device.height = ScreenUtils.getScreenHeight();
        device.width = ScreenUtils.getAppScreenWidth();
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();

        // Maps the network class to a numeric code: ethernet 1, wifi 2, 2G 4, 3G 5, 4G 6, and any
        // other type, such as no connection or unknown, gives 0. For example, a phone on LTE
        // reports NETWORK_4G and is sent as 6. The code 3 is never assigned.
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            device.connectionType = 1;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            device.connectionType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            device.connectionType = 4;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            device.connectionType = 5;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            device.connectionType = 6;
        } else {
            device.connectionType = 0;
        }

        // The advertisingId field is filled from Machine.getIMEI rather than from a separate
        // advertising identifier.
        device.advertisingId = Machine.getIMEI(AdSdkFacade.getApplication());

        BidRequest.Device.Geo geo =  new BidRequest.Device.Geo();
        geo.country = transformString("");
        device.geo = geo;

        device.make = Build.MANUFACTURER;
        device.model = Build.MODEL;
        device.os = transformString("");
        device.osVersion = Build.VERSION.RELEASE;
        device.deviceType = transformString("");
        device.language = transformString("");

        BidRequest.Device.DeviceExt deviceExt =  new BidRequest.Device.DeviceExt();

        // The device extension carries the OAID held by the SDK's device-id store and the Android
        // ID.
        deviceExt.oaid = AdSdkFacade.getDeviceIds().getOaid();
        deviceExt.androidId = NetSeverUtils.getAndroidId(AdSdkFacade.getApplication());

        device.ext = deviceExt;

        data.device = device;

        BidRequest.BidExt bidExt =  new BidRequest.BidExt();
        bidExt.buyerId = sdk;
        data.ext = bidExt;


        // The target URL combines the third configured host with two fixed path segments.
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHost3(), transformString(""), transformString(""));
        JSONObject jsonObject;
        try {
            // fastjson serializes the object graph to a string, which is re-parsed into an
            // org.json JSONObject because the request builder's Json() takes that type.
            jsonObject = new JSONObject(JSON.toJSONString(data));
            SecurityNetRequest netRequest = SecurityNetRequest.requestBuilder(mContext)
                    .Url(url)
                    .Json(jsonObject)
                    .Method(Request.Method.POST)
                    .Success(new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // The response text is parsed by fastjson into UploadResponse before
                            // it is handed on.
                            requestListener.onSuccess(JSON.parseObject(response.toString(), UploadResponse.class));
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }
                    })
                    .Fail(new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Only the Volley error's message is forwarded, so the listener gets a
                            // string that may be null.
                            requestListener.onFail(error.getMessage());
                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("no, I am going to eat launch");
                            }
                        }
                    })
                    .build();

            // request() only queues the call. uploadDeviceInfo returns before either callback
            // runs.
            netRequest.request();
        } catch (JSONException e) {
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
